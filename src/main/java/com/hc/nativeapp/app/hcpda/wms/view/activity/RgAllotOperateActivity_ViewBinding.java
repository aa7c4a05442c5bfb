/*
 * Connects an RgAllotOperateActivity to the views of its layout. The constructor looks up each
 * view by id, stores it in the matching activity field, and gives ten views a debouncing click
 * listener that calls a method on the activity. Those ten views are also kept in private fields
 * here, five of them with no activity field, so unbind can detach each listener after nulling the
 * activity's fields. unbind works once; a second call throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class RgAllotOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind nulls it first, so a null value here means the bindings are
   * already cleared.
   */
  private RgAllotOperateActivity target;

  /**
   * Each View field below holds one clicked view from construction until unbind, and none is
   * reassigned in between.
   */
  private View viewUnit;

  private View viewGoodsStatus;

  private View viewAddRemark;

  private View viewAddBatchNo;

  private View viewConfirm;

  private View viewReturn;

  private View viewOperateRecord;

  private View viewSearchGoods;

  private View viewProduceDate;

  private View viewDispatchGoods;

  /**
   * Any id missing from source, or holding a view of another class, makes the lookup throw with
   * the quoted description, so construction fails instead of leaving a null field.
   */
  public RgAllotOperateActivity_ViewBinding(final RgAllotOperateActivity target, View source) {
    this.target = target;

    View view;
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // Bound as an ExpandableListView, whereas the receive detail binder casts the same id to a
    // plain ListView. The layout for this screen must declare that class under listView, or the
    // cast fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    // This screen binds et_produceDate inside ll_period, where the receive detail binder binds
    // et_periodDate.
    target.et_produceDate = Utils.findRequiredViewAsType(source, R.id.et_produceDate, "field 'et_produceDate'", ClearEditText.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // tv_unit is both an activity field and a click target. It is fetched once untyped, cast for
    // the field, and the raw view is kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewUnit = view;
    // A debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap calls tv_unit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_unit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'");
    target.tv_goodsStatus = Utils.castView(view, R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
    viewGoodsStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_goodsStatus();
      }
    });
    target.ll_remarkAndBatchNo = Utils.findRequiredViewAsType(source, R.id.ll_remarkAndBatchNo, "field 'll_remarkAndBatchNo'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addRemark, "field 'tv_addRemark' and method 'tv_addRemark'");
    target.tv_addRemark = Utils.castView(view, R.id.tv_addRemark, "field 'tv_addRemark'", TextView.class);
    viewAddRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_addRemark();
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_batchNo = Utils.findRequiredViewAsType(source, R.id.ll_batchNo, "field 'll_batchNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addBatchNo, "field 'tv_addBatchNo' and method 'tv_addBatchNo'");
    target.tv_addBatchNo = Utils.castView(view, R.id.tv_addBatchNo, "field 'tv_addBatchNo'", TextView.class);
    viewAddBatchNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_addBatchNo();
      }
    });
    target.tv_batchNo = Utils.findRequiredViewAsType(source, R.id.tv_batchNo, "field 'tv_batchNo'", TextView.class);
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
    // The remaining five views are bound for their click only. No activity field is set for them,
    // so the private field here is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    viewOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    viewSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_searchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_produceDate, "method 'btn_produceDate'");
    viewProduceDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_produceDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dispatchGoods, "method 'btn_dispatchGoods'");
    viewDispatchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_dispatchGoods();
      }
    });
  }

  /**
   * The local copy lets clearing go on after this.target is nulled, and nulling it first makes a
   * repeated call fail at the check.
   */
  @Override
  public void unbind() {
    RgAllotOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor filled; activity code that reads them afterwards
    // gets null.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.listView = null;
    target.segmentControlView = null;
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
    target.ll_remarkAndBatchNo = null;
    target.ll_remark = null;
    target.tv_addRemark = null;
    target.tv_remark = null;
    target.ll_batchNo = null;
    target.tv_addBatchNo = null;
    target.tv_batchNo = null;
    target.ll_operateButton = null;
    target.btn_confirm = null;

    // Each anonymous listener holds the activity, so removing all ten drops the views' references
    // back to it.
    viewUnit.setOnClickListener(null);
    viewUnit = null;
    viewGoodsStatus.setOnClickListener(null);
    viewGoodsStatus = null;
    viewAddRemark.setOnClickListener(null);
    viewAddRemark = null;
    viewAddBatchNo.setOnClickListener(null);
    viewAddBatchNo = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewOperateRecord.setOnClickListener(null);
    viewOperateRecord = null;
    viewSearchGoods.setOnClickListener(null);
    viewSearchGoods = null;
    viewProduceDate.setOnClickListener(null);
    viewProduceDate = null;
    viewDispatchGoods.setOnClickListener(null);
    viewDispatchGoods = null;
  }
}
