/*
 * Binds the stock-query operate screen's layout to fields of a StockQueryOperateActivity and
 * routes two buttons to its methods. The constructor finds each view in the given source view by
 * resource id, casts it to the declared widget type and stores it on the target. It also attaches
 * debouncing click listeners to the return and confirm buttons. unbind reverses all of this: it
 * nulls every view field, detaches both listeners and drops its own reference to the activity, so
 * each binding can be unbound only once.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
/**
 * Implements ButterKnife's Unbinder, so the owner releases the bound views by calling unbind when
 * the screen is torn down.
 */
public class StockQueryOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private StockQueryOperateActivity target;

  /**
   * Kept only so unbind can detach the return button's listener, since that button has no field on
   * the target.
   */
  private View viewReturnClick;

  /**
   * Same role for the confirm button, which is also bound by method only.
   */
  private View viewBtnConfirm;

  /**
   * Every lookup uses a findRequired variant, which throws when the id is absent from source, so
   * the layout must contain all ids listed here. The quoted text names the field or method in that
   * error.
   */
  public StockQueryOperateActivity_ViewBinding(final StockQueryOperateActivity target,
      View source) {
    this.target = target;

    View view;
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    // btn_return is fetched as a plain View because only its click matters.
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so one tap
    // does not run return_click twice.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.ll_locationAndGoods = Utils.findRequiredViewAsType(source, R.id.ll_locationAndGoods, "field 'll_locationAndGoods'", LinearLayout.class);
    target.ll_storageLocationText = Utils.findRequiredViewAsType(source, R.id.ll_storageLocationText, "field 'll_storageLocationText'", LinearLayout.class);
    target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNum1 = Utils.findRequiredViewAsType(source, R.id.tv_operateNum1, "field 'tv_operateNum1'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", ListView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.ll_storageLocation = Utils.findRequiredViewAsType(source, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
    target.et_storageLocation = Utils.findRequiredViewAsType(source, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
    target.btn_storageLocation = Utils.findRequiredViewAsType(source, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // The confirm button is wired the same way as the return button; a tap calls
    // target.btn_confirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // Each lookup is independent, so the order of these assignments does not affect the result.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);

  }

  /**
   * Must be called at most once per binding instance.
   */
  @Override
  public void unbind() {
    StockQueryOperateActivity target = this.target;
    // A second call finds target already cleared and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so afterwards it holds no link to the
    // activity.
    this.target = null;
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.ll_locationAndGoods = null;
    target.ll_storageLocationText = null;
    target.tv_storageLocation = null;
    target.ll_goods = null;
    target.tv_barCode = null;
    target.tv_operateNum = null;
    target.tv_goodsName = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.ll_operateNum = null;
    target.tv_operateNum1 = null;
    target.listView = null;
    target.listView1 = null;
    target.layout_operate = null;
    target.ll_storageLocation = null;
    target.et_storageLocation = null;
    target.btn_storageLocation = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateButton = null;
    target.refreshLayout = null;

    // Removing the listeners stops taps from reaching the activity through the anonymous
    // listeners, which capture the final target parameter and so would otherwise keep it
    // reachable.
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
