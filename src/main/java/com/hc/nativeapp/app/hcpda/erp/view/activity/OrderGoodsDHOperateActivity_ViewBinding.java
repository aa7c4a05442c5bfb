/*
 * Connects an order-goods operation screen's layout to its activity: the constructor looks up each
 * required view under `source` by id, stores it in the activity's fields, and attaches click
 * listeners that call the activity's handler methods. Three clickable views are also kept in this
 * object's own fields so that `unbind()` can detach their listeners later. The activity must be
 * bound once before any view field is read. `unbind()` may then be called exactly once; a second
 * call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class OrderGoodsDHOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by `unbind()`; a null value marks this binding as already
   * released.
   */
  private OrderGoodsDHOperateActivity target;

  /**
   * Kept only so `unbind()` can remove the listener; the activity holds the same view as
   * `tv_appendGoods`.
   */
  private View viewAppendGoods;

  private View viewReturn;

  private View viewDeleteAll;

  /**
   * Each lookup fails with an exception when the id is missing under `source` or the view has
   * another type, so a layout lacking any of these ids cannot be bound.
   */
  public OrderGoodsDHOperateActivity_ViewBinding(final OrderGoodsDHOperateActivity target, View source) {
    this.target = target;

    View view;
    target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the same view instance is cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_appendGoods, "field 'tv_appendGoods' and method 'tv_appendGoods'");
    target.tv_appendGoods = Utils.castView(view, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
    viewAppendGoods = view;
    // A debounced listener drops a second tap that arrives before the first has been processed, so
    // a double tap calls `tv_appendGoods()` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_appendGoods();
      }
    });
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    // The return button is looked up only to receive a listener; the activity has no field for it,
    // so this object's `viewReturn` is the only stored reference.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    // The delete-all button is handled like the return button: it gets a listener and no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method 'btn_deleteAll'");
    viewDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsDHOperateActivity target = this.target;
    // Reading `target` into a local and clearing the field first makes a second `unbind()` fail
    // here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_navi = null;
    target.segmentControlView = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.tv_appendGoods = null;
    target.tb_matchMode = null;
    target.tv_matchMode = null;
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
    target.layout_totalNum = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;

    // Each anonymous listener captured `target`, so the listeners must be removed as well as the
    // fields, or the views would keep the activity reachable.
    viewAppendGoods.setOnClickListener(null);
    viewAppendGoods = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewDeleteAll.setOnClickListener(null);
    viewDeleteAll = null;
  }
}
