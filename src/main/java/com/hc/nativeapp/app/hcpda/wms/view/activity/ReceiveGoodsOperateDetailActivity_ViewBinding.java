/*
 * Connects a ReceiveGoodsOperateDetailActivity to the views of its inflated layout. The
 * constructor looks up each view by resource id in source and stores it in the matching activity
 * field. It also gives twelve views a debouncing click listener that calls a method on the
 * activity. Those twelve views are also held in private fields of this binder, including four that
 * set no activity field, so unbind can detach every listener later. The constructor needs a source
 * that already holds the layout, and unbind works once; a second call throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReceiveGoodsOperateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private ReceiveGoodsOperateDetailActivity target;

  /**
   * Holds a clicked view only so unbind can remove the listener installed in the constructor. Like
   * the other eleven View fields below, it is non-null from construction until unbind.
   */
  private View viewSearchPallet;

  private View viewReturn;

  private View viewOperateRecord;

  private View viewGoodsStatus;

  private View viewUnit;

  private View viewPeriod;

  private View viewAddRemark;

  private View viewAddBatchNo;

  private View viewCreateShelfBill;

  private View viewConfirm;

  private View viewSearchGoods;

  private View viewPeriodDate;

  /**
   * Each required lookup throws with the quoted description if the id is absent from source or the
   * view is not of the stated class. A layout change that drops or retypes any of these ids
   * therefore fails here, instead of leaving a null field behind.
   */
  public ReceiveGoodsOperateDetailActivity_ViewBinding(ReceiveGoodsOperateDetailActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for every view that needs a listener, whether or not it also
    // becomes an activity field.
    View view;
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_rejection = Utils.findRequiredViewAsType(source, R.id.ll_rejection, "field 'll_rejection'", LinearLayout.class);
    target.tb_isRejection = Utils.findRequiredViewAsType(source, R.id.tb_isRejection, "field 'tb_isRejection'", ToggleButton.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchPallet = Utils.findRequiredViewAsType(source, R.id.ll_searchPallet, "field 'll_searchPallet'", LinearLayout.class);
    target.tv_palletNo = Utils.findRequiredViewAsType(source, R.id.tv_palletNo, "field 'tv_palletNo'", TextView.class);
    target.et_searchPallet = Utils.findRequiredViewAsType(source, R.id.et_searchPallet, "field 'et_searchPallet'", ClearEditText.class);
    // btn_searchPallet is both a field and a click target. It is fetched once untyped, cast
    // separately for the field, and the raw view is kept for the listener. The description names
    // both uses, so a lookup failure reports either.
    view = Utils.findRequiredView(source, R.id.btn_searchPallet, "field 'btn_searchPallet' and method 'btn_searchPallet'");
    target.btn_searchPallet = Utils.castView(view, R.id.btn_searchPallet, "field 'btn_searchPallet'", TextView.class);
    viewSearchPallet = view;
    // A debouncing listener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap calls btn_searchPallet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_searchPallet();
      }
    });
    // Bound as a field only; no listener is attached here, so unbind has nothing to detach for
    // btn_scanPallet.
    target.btn_scanPallet = Utils.findRequiredViewAsType(source, R.id.btn_scanPallet, "field 'btn_scanPallet'", ImageView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewUnit = view;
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
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_period, "field 'tv_period' and method 'tv_period'");
    target.tv_period = Utils.castView(view, R.id.tv_period, "field 'tv_period'", TextView.class);
    viewPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_period();
      }
    });
    target.et_periodDate = Utils.findRequiredViewAsType(source, R.id.et_periodDate, "field 'et_periodDate'", ClearEditText.class);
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
    view = Utils.findRequiredView(source, R.id.btn_createShelfBill, "field 'btn_createShelfBill' and method 'btn_createShelfBill'");
    target.btn_createShelfBill = Utils.castView(view, R.id.btn_createShelfBill, "field 'btn_createShelfBill'", Button.class);
    viewCreateShelfBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_createShelfBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
    // From here on the views are bound for their click only. No activity field is set for them, so
    // the private field in this binder is the only reference unbind can use to reach each one.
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
    view = Utils.findRequiredView(source, R.id.btn_periodDate, "method 'btn_periodDate'");
    viewPeriodDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_periodDate();
      }
    });
  }

  /**
   * Copies target into a local and nulls the field before clearing anything. A second call then
   * fails the null check with IllegalStateException instead of touching views that were already
   * released.
   */
  @Override
  public void unbind() {
    ReceiveGoodsOperateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor filled, so the activity stops referring to the
    // view hierarchy. Activity code that reads these fields after unbind gets null.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.listView = null;
    target.ll_rejection = null;
    target.tb_isRejection = null;
    target.layout_goods = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_searchPallet = null;
    target.tv_palletNo = null;
    target.et_searchPallet = null;
    target.btn_searchPallet = null;
    target.btn_scanPallet = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateNum = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.tv_goodsStatus = null;
    target.ll_period = null;
    target.tv_period = null;
    target.et_periodDate = null;
    target.ll_remarkAndBatchNo = null;
    target.ll_remark = null;
    target.tv_addRemark = null;
    target.tv_remark = null;
    target.ll_batchNo = null;
    target.tv_addBatchNo = null;
    target.tv_batchNo = null;
    target.ll_operateButton = null;
    target.btn_createShelfBill = null;
    target.btn_confirm = null;

    // Each anonymous listener holds the activity. Removing all twelve and then dropping the
    // binder's own view references breaks the links from the views back to the activity.
    viewSearchPallet.setOnClickListener(null);
    viewSearchPallet = null;
    viewUnit.setOnClickListener(null);
    viewUnit = null;
    viewGoodsStatus.setOnClickListener(null);
    viewGoodsStatus = null;
    viewPeriod.setOnClickListener(null);
    viewPeriod = null;
    viewAddRemark.setOnClickListener(null);
    viewAddRemark = null;
    viewAddBatchNo.setOnClickListener(null);
    viewAddBatchNo = null;
    viewCreateShelfBill.setOnClickListener(null);
    viewCreateShelfBill = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewOperateRecord.setOnClickListener(null);
    viewOperateRecord = null;
    viewSearchGoods.setOnClickListener(null);
    viewSearchGoods = null;
    viewPeriodDate.setOnClickListener(null);
    viewPeriodDate = null;
  }
}
