/*
 * Connects RgGoodsAllotOperateActivity2 to its layout: the constructor looks up each required view
 * in source, stores nineteen of them in the activity's fields and attaches debounced click
 * listeners that call the matching activity methods. The nine clicked views are also kept in this
 * object's own fields, so that unbind can later detach their listeners. unbind then reverses the
 * work, clearing the activity fields and the listeners. It may run only once after construction; a
 * second call throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class RgGoodsAllotOperateActivity2_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It stays set until unbind, and null marks bindings that have already
   * been cleared.
   */
  private RgGoodsAllotOperateActivity2 target;

  /**
   * Each of these fields holds a view that has a click listener, so unbind can reach it again to
   * remove that listener.
   */
  private View viewTvUnit;

  private View viewTvGoodsStatus;

  private View viewTvAddRemark;

  private View viewBtnConfirm;

  private View viewReturnClick;

  private View viewBtnOperateRecord;

  private View viewBtnSearchGoods;

  private View viewBtnProduceDate;

  private View viewBtnDispatchGoods;

  /**
   * Every lookup here is required, so the layout must contain every id used below; a missing id
   * stops construction with an error that quotes the description string.
   */
  public RgGoodsAllotOperateActivity2_ViewBinding(final RgGoodsAllotOperateActivity2 target,
      View source) {
    this.target = target;

    View view;
    // Finds the view and casts it to the given class in one step, so a layout view of a different
    // type fails here rather than later in the activity.
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segment_control_view, "field 'segmentControlView'", SegmentControlView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segment_control_view_1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.et_produceDate = Utils.findRequiredViewAsType(source, R.id.et_produceDate, "field 'et_produceDate'", ClearEditText.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewTvUnit = view;
    // A debounced listener ignores a second click that arrives before the earlier debounced click
    // has been released, so a double tap does not run tv_unit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_unit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'");
    target.tv_goodsStatus = Utils.castView(view, R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
    viewTvGoodsStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_goodsStatus();
      }
    });
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addRemark, "field 'tv_addRemark' and method 'tv_addRemark'");
    target.tv_addRemark = Utils.castView(view, R.id.tv_addRemark, "field 'tv_addRemark'", TextView.class);
    viewTvAddRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_addRemark();
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // From here on the views are bound only to click methods, not to activity fields, so the
    // fields of this class are the only place they are kept.
    viewReturnClick = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    viewReturnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    viewBtnOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    viewBtnSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_searchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_produceDate, "method 'btn_produceDate'");
    viewBtnProduceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_produceDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dispatchGoods, "method 'btn_dispatchGoods'");
    viewBtnDispatchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_dispatchGoods();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity while a later call sees null and throws.
    RgGoodsAllotOperateActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the activity from holding views of a layout that is being
    // torn down.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.listView = null;
    target.segmentControlView = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.et_produceDate = null;
    target.ll_operateNum = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.tv_goodsStatus = null;
    target.ll_remark = null;
    target.tv_addRemark = null;
    target.tv_remark = null;
    target.ll_operateButton = null;
    target.btn_confirm = null;

    // Each anonymous listener holds the activity through target, so removing the listener breaks
    // that link; afterwards a tap on these views no longer calls into the activity.
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewTvGoodsStatus.setOnClickListener(null);
    viewTvGoodsStatus = null;
    viewTvAddRemark.setOnClickListener(null);
    viewTvAddRemark = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
    viewBtnOperateRecord.setOnClickListener(null);
    viewBtnOperateRecord = null;
    viewBtnSearchGoods.setOnClickListener(null);
    viewBtnSearchGoods = null;
    viewBtnProduceDate.setOnClickListener(null);
    viewBtnProduceDate = null;
    viewBtnDispatchGoods.setOnClickListener(null);
    viewBtnDispatchGoods = null;
  }
}
