/*
 * Binds the stocktaking operate screen's layout to fields of a StocktakingOperateActivity and
 * connects nine click handlers to its methods. The constructor looks up each view by resource id
 * in the source view and casts it to the field's widget type. For clickable views it attaches a
 * debouncing listener that calls the matching method and keeps the view so the listener can be
 * removed later. unbind nulls every view field on the target, then detaches all nine listeners and
 * drops the target, so it can succeed only once.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
/**
 * Used through ButterKnife's Unbinder, whose unbind is called when the owning screen goes away.
 */
public class StocktakingOperateActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which is what blocks a second unbind.
   */
  private StocktakingOperateActivity target;

  /**
   * These nine View fields exist only so unbind can reach each clicked view again and remove its
   * listener.
   */
  private View viewBtnConfirm;

  private View viewReturnClick;

  private View viewBtnOperateRecord;

  private View viewBtnSwitchLocation;

  private View viewTvUnit;

  private View viewTvGoodsStatus;

  private View viewBtnSearchGoods;

  private View viewBtnProduceDate;

  private View viewBtnReset;

  public StocktakingOperateActivity_ViewBinding(final StocktakingOperateActivity target,
      View source) {
    // Every lookup uses a findRequired variant, so a layout lacking any of these ids makes this
    // constructor throw; the quoted string identifies the field or method in that error.
    this.target = target;

    View view;
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_subNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_subNavTitle, "field 'tv_subNavTitle'", TextView.class);
    target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    target.tv_goodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    target.et_produceDate = Utils.findRequiredViewAsType(source, R.id.et_produceDate, "field 'et_produceDate'", ClearEditText.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // tv_unit is both a field and a click target. The view is fetched once, cast into the field,
    // and also kept in viewTvUnit for unbind.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewTvUnit = view;
    // Debouncing ignores taps that follow in quick succession, so tv_unit runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_unit();
      }
    });
    // tv_goodsStatus follows the same field-plus-method pattern as tv_unit.
    view = Utils.findRequiredView(source, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'");
    target.tv_goodsStatus = Utils.castView(view, R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
    viewTvGoodsStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_goodsStatus();
      }
    });
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // btn_confirm is bound as a Button field and also triggers the target's btn_confirm method;
    // the cast fails if the layout's view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // From here on, the views are bound by method only, so the target has no field for them and
    // the kept View reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
    // A tap calls btn_operateRecord on the target.
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    viewBtnOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_operateRecord();
      }
    });
    // A tap calls btn_switchLocation on the target.
    view = Utils.findRequiredView(source, R.id.btn_switchLocation, "method 'btn_switchLocation'");
    viewBtnSwitchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_switchLocation();
      }
    });
    // A tap calls btn_searchGoods on the target.
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    viewBtnSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_searchGoods();
      }
    });
    // A tap calls btn_produceDate on the target.
    view = Utils.findRequiredView(source, R.id.btn_produceDate, "method 'btn_produceDate'");
    viewBtnProduceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_produceDate();
      }
    });
    // A tap calls btn_reset on the target.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'btn_reset'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_reset();
      }
    });
  }

  @Override
  public void unbind() {
    StocktakingOperateActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding holds no link to the activity afterwards.
    this.target = null;
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.tv_subNavTitle = null;
    target.tv_storageLocation = null;
    target.tv_goodsNum = null;
    target.tv_totalOperateNum = null;
    target.listView = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_period = null;
    target.et_produceDate = null;
    target.ll_operateNum = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.tv_goodsStatus = null;
    target.ll_operateButton = null;
    target.btn_confirm = null;

    // Each listener is removed because the anonymous listeners capture the final target parameter
    // and would otherwise keep the activity reachable from the views.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
    viewBtnOperateRecord.setOnClickListener(null);
    viewBtnOperateRecord = null;
    viewBtnSwitchLocation.setOnClickListener(null);
    viewBtnSwitchLocation = null;
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewTvGoodsStatus.setOnClickListener(null);
    viewTvGoodsStatus = null;
    viewBtnSearchGoods.setOnClickListener(null);
    viewBtnSearchGoods = null;
    viewBtnProduceDate.setOnClickListener(null);
    viewBtnProduceDate = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
