/*
 * Binds a ReceiveGoodsOperateActivity to its layout. This screen shows the goods' identity,
 * counts, pallet, status, period, remark and batch controls alongside the operate buttons. The
 * constructor resolves 51 required views by id into activity fields, in layout order. Twelve of
 * those views, or views bound for clicks only, get debounced listeners that call the activity
 * method of the same name, and those twelve are remembered here. Unbind later nulls the 51 fields
 * and then detaches the twelve listeners. Build one instance per inflated layout and call unbind
 * exactly once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
/**
 * All members named below are assigned or invoked directly from this class. They must therefore
 * keep their names and stay non-private, and every referenced id must exist in the layout.
 */
public class ReceiveGoodsOperateActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: it is set by the constructor and nulled first thing in unbind.
   */
  private ReceiveGoodsOperateActivity target;

  /**
   * The twelve viewXxx fields below mirror the twelve listeners attached in the constructor.
   * Unbind is their only reader.
   */
  private View viewBtnSearchPallet;

  private View viewTvUnit;

  private View viewTvGoodsStatus;

  private View viewTvPeriod;

  private View viewTvAddRemark;

  private View viewTvAddBatchNo;

  private View viewBtnCreateShelfBill;

  private View viewBtnConfirm;

  private View viewReturn;

  private View viewBtnOperateRecord;

  private View viewBtnSearchGoods;

  private View viewBtnPeriodDate;

  /**
   * Precondition: every id below is present in source and has a compatible type. A failing lookup
   * throws IllegalStateException at that line, leaving the earlier fields assigned and the later
   * ones unset.
   */
  public ReceiveGoodsOperateActivity_ViewBinding(final ReceiveGoodsOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds, type-checks and returns the view. The quoted label
    // is used only in the failure message.
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // This screen binds two segment controls: segmentControlView here and segmentControlView1
    // further down. Keep the two ids distinct in the layout.
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    // The list is typed as a plain ListView. If the layout is changed to a subclass, it still
    // passes the cast, but any other widget type fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ll_rejection = Utils.findRequiredViewAsType(source, R.id.ll_rejection, "field 'll_rejection'", LinearLayout.class);
    // The rejection toggle is bound as a field only. Any change handling for it is not attached
    // here.
    target.tb_isRejection = Utils.findRequiredViewAsType(source, R.id.tb_isRejection, "field 'tb_isRejection'", ToggleButton.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    // The goods block from here down to tv_totalLeftNum consists of display rows and labels bound
    // as fields without listeners.
    target.layout_datuoshu = Utils.findRequiredViewAsType(source, R.id.layout_datuoshu, "field 'layout_datuoshu'", LinearLayout.class);
    target.tv_datuoshu = Utils.findRequiredViewAsType(source, R.id.tv_datuoshu, "field 'tv_datuoshu'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);
    target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
    target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);
    target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
    target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);
    target.layout_brand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_codeName = Utils.findRequiredViewAsType(source, R.id.tv_codeName, "field 'tv_codeName'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    // The pallet row binds a label, a text box and two controls. Only the search control gets a
    // click handler.
    target.ll_searchPallet = Utils.findRequiredViewAsType(source, R.id.ll_searchPallet, "field 'll_searchPallet'", LinearLayout.class);
    target.tv_palletNo = Utils.findRequiredViewAsType(source, R.id.tv_palletNo, "field 'tv_palletNo'", TextView.class);
    target.et_searchPallet = Utils.findRequiredViewAsType(source, R.id.et_searchPallet, "field 'et_searchPallet'", ClearEditText.class);
    // The pallet search control is a TextView that acts as a button. castView therefore checks for
    // TextView, and the field must be declared with a compatible type.
    view = Utils.findRequiredView(source, R.id.btn_searchPallet, "field 'btn_searchPallet' and method 'btn_searchPallet'");
    target.btn_searchPallet = Utils.castView(view, R.id.btn_searchPallet, "field 'btn_searchPallet'", TextView.class);
    viewBtnSearchPallet = view;
    // Debounced: a tap that follows another too quickly is dropped until the library re-enables
    // clicks on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_searchPallet();
      }
    });
    // The pallet scan icon gets a field but no listener here.
    target.btn_scanPallet = Utils.findRequiredViewAsType(source, R.id.btn_scanPallet, "field 'btn_scanPallet'", ImageView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // For unit, goods status, period, add-remark and add-batch, the view is looked up once and
    // then cast. The same instance becomes the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewTvUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_unit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'");
    target.tv_goodsStatus = Utils.castView(view, R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
    viewTvGoodsStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_goodsStatus();
      }
    });
    // The period row binds its container, a clickable period label and a date text box. Only the
    // label gets a listener in this block.
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_period, "field 'tv_period' and method 'tv_period'");
    target.tv_period = Utils.castView(view, R.id.tv_period, "field 'tv_period'", TextView.class);
    viewTvPeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_period();
      }
    });
    // The date text box is a field with no listener. Taps meant to pick a date go to
    // btn_periodDate, which is bound for clicks only at the end of the constructor.
    target.et_periodDate = Utils.findRequiredViewAsType(source, R.id.et_periodDate, "field 'et_periodDate'", ClearEditText.class);
    // The remark and batch-number rows each pair a clickable "add" label with a plain text field
    // that shows the value.
    target.ll_remarkAndBatchNo = Utils.findRequiredViewAsType(source, R.id.ll_remarkAndBatchNo, "field 'll_remarkAndBatchNo'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addRemark, "field 'tv_addRemark' and method 'tv_addRemark'");
    target.tv_addRemark = Utils.castView(view, R.id.tv_addRemark, "field 'tv_addRemark'", TextView.class);
    viewTvAddRemark = view;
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
    viewTvAddBatchNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_addBatchNo();
      }
    });
    target.tv_batchNo = Utils.findRequiredViewAsType(source, R.id.tv_batchNo, "field 'tv_batchNo'", TextView.class);
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // The create-shelf-bill and confirm buttons are both fields and click targets, so each is
    // cleared twice in unbind: the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_createShelfBill, "field 'btn_createShelfBill' and method 'btn_createShelfBill'");
    target.btn_createShelfBill = Utils.castView(view, R.id.btn_createShelfBill, "field 'btn_createShelfBill'", Button.class);
    viewBtnCreateShelfBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_createShelfBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
    // From here on, return, operation record, goods search and period date are bound for clicks
    // only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    viewBtnOperateRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    viewBtnSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_searchGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_periodDate, "method 'btn_periodDate'");
    viewBtnPeriodDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_periodDate();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local before this.target is nulled, because the field clearing
    // below still needs it.
    ReceiveGoodsOperateActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 51 activity fields in the same order the constructor set them, so the old layout's
    // views are no longer held by the activity.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.listView = null;
    target.ll_rejection = null;
    target.tb_isRejection = null;
    target.layout_goods = null;
    target.tv_barCode = null;
    target.layout_datuoshu = null;
    target.tv_datuoshu = null;
    target.tv_goodsName = null;
    target.ll_detailInfo = null;
    target.ll_productCode = null;
    target.tv_productCode = null;
    target.ll_dimension = null;
    target.tv_dimension = null;
    target.layout_brand = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_codeName = null;
    target.tv_productDate = null;
    target.layout_number = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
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

    // Each listener holds the activity through the constructor's captured target. Detaching all
    // twelve stops taps on retained views from calling into an unbound activity, and then the view
    // references here are dropped as well.
    viewBtnSearchPallet.setOnClickListener(null);
    viewBtnSearchPallet = null;
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewTvGoodsStatus.setOnClickListener(null);
    viewTvGoodsStatus = null;
    viewTvPeriod.setOnClickListener(null);
    viewTvPeriod = null;
    viewTvAddRemark.setOnClickListener(null);
    viewTvAddRemark = null;
    viewTvAddBatchNo.setOnClickListener(null);
    viewTvAddBatchNo = null;
    viewBtnCreateShelfBill.setOnClickListener(null);
    viewBtnCreateShelfBill = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewBtnOperateRecord.setOnClickListener(null);
    viewBtnOperateRecord = null;
    viewBtnSearchGoods.setOnClickListener(null);
    viewBtnSearchGoods = null;
    viewBtnPeriodDate.setOnClickListener(null);
    viewBtnPeriodDate = null;
  }
}
