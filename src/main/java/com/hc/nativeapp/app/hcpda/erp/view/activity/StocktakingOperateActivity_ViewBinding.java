/*
 * Binds the stocktaking operation screen's views to fifteen fields of StocktakingOperateActivity
 * and routes six buttons to its handler methods. The constructor resolves every id in the given
 * root and throws at once if one is missing or of the wrong type. The six clicked views are kept
 * here so unbind can remove their listeners. unbind clears the fields and listeners in one pass
 * and may run only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.R;
public class StocktakingOperateActivity_ViewBinding implements Unbinder {
  private StocktakingOperateActivity target;

  /**
   * One field per clicked view. The listeners hold the activity, so unbind must detach each one
   * before the activity can be collected.
   */
  private View appendGoodsView;

  private View returnView;

  private View exportView;

  private View deleteAllView;

  private View saveView;

  private View submitView;

  public StocktakingOperateActivity_ViewBinding(final StocktakingOperateActivity target,
      View source) {
    this.target = target;

    View view;
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    // The append-goods view is both stored as a LinearLayout field and given a click handler. A
    // layout that swaps it for a widget not extending LinearLayout fails in castView.
    view = Utils.findRequiredView(source, R.id.btn_appendGoods, "field 'btn_appendGoods' and method 'btn_appendGoods'");
    target.btn_appendGoods = Utils.castView(view, R.id.btn_appendGoods, "field 'btn_appendGoods'", LinearLayout.class);
    appendGoodsView = view;
    // Debouncing ignores repeated taps until the first has been handled, so btn_appendGoods runs
    // once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_appendGoods();
      }
    });
    target.tv_appendGoods = Utils.findRequiredViewAsType(source, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    // RefreshLayout is an interface, so the view at this id must implement it or the cast check
    // throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    // btn_scan is bound as a field only; any click handling for it has to be set by the activity.
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.tv_planName = Utils.findRequiredViewAsType(source, R.id.tv_planName, "field 'tv_planName'", TextView.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    // The remaining five views are bound for clicks only and have no fields in the activity.
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_export, "method 'btn_export'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_export();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method 'btn_deleteAll'");
    deleteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_deleteAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn_save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_submit();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field means a repeated call throws
    // IllegalStateException rather than acting on released views.
    StocktakingOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fifteen view fields so the activity stops referencing the view tree.
    target.segmentControlView = null;
    target.btn_appendGoods = null;
    target.tv_appendGoods = null;
    target.tb_matchMode = null;
    target.tv_matchMode = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
    target.tv_planName = null;
    target.layout_operateButton = null;

    // Listener removal relies on all six views being non-null, which holds because the constructor
    // assigns each one or throws.
    appendGoodsView.setOnClickListener(null);
    appendGoodsView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    deleteAllView.setOnClickListener(null);
    deleteAllView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
