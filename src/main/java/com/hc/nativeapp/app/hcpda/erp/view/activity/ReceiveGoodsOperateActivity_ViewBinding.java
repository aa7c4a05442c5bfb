/*
 * Wires the receive-goods operating screen to ReceiveGoodsOperateActivity. The constructor finds
 * each required view under the given root, casts it into a field of the activity, and attaches
 * debounced click listeners that call the activity's same-named methods for nine controls. Seven
 * of those controls are also stored as fields, while the return and export controls are reached
 * only through their click methods. Every clickable view is also kept privately so unbind can
 * detach its listener; unbind runs once and throws if called again.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Same contract as any Unbinder: the holder calls unbind when the views are destroyed, and never
 * twice.
 */
public class ReceiveGoodsOperateActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is the already-cleared signal checked there.
   */
  private ReceiveGoodsOperateActivity target;

  /**
   * This and the eight view fields below hold clickable views solely so unbind can call
   * setOnClickListener(null) on them; nothing else in this class reads them.
   */
  private View viewBtnDiffTop;

  private View viewLayoutReceiver;

  private View viewBtnDeleteAll;

  private View viewBtnSave;

  private View viewBtnPartSubmit;

  private View viewBtnSubmit;

  private View viewBtnReceivedGoods;

  private View viewReturnClick;

  private View viewBtnExport;

  /**
   * A required lookup that finds no view, or a view of another type, throws IllegalStateException
   * with the quoted description; binding stops there and fields set earlier stay assigned.
   */
  public ReceiveGoodsOperateActivity_ViewBinding(final ReceiveGoodsOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // ll_navi is the only RelativeLayout here; changing its type in the layout requires changing
    // this class argument or the cast check fails.
    target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.ll_billsMode = Utils.findRequiredViewAsType(source, R.id.ll_billsMode, "field 'll_billsMode'", LinearLayout.class);
    // tb_billsMode and tb_matchMode are bound as ToggleButton fields only; this binding attaches
    // no listener to either.
    target.tb_billsMode = Utils.findRequiredViewAsType(source, R.id.tb_billsMode, "field 'tb_billsMode'", ToggleButton.class);
    // Pattern for a view that is both field and click target: one findRequiredView call, castView
    // for the field, then the listener on that same instance, so field and listener always refer
    // to one object.
    view = Utils.findRequiredView(source, R.id.btn_diff_top, "field 'btn_diff_top' and method 'btn_diff_top'");
    target.btn_diff_top = Utils.castView(view, R.id.btn_diff_top, "field 'btn_diff_top'", TextView.class);
    viewBtnDiffTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_diff_top();
      }
    });
    target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
    target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
    target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_receiveGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_receiveGoodsStatus, "field 'tv_receiveGoodsStatus'", TextView.class);
    // Here the listener is set through viewLayoutReceiver rather than the local view; both name
    // the same object at this point.
    view = Utils.findRequiredView(source, R.id.layout_receiver, "field 'layout_receiver' and method 'layout_receiver'");
    target.layout_receiver = Utils.castView(view, R.id.layout_receiver, "field 'layout_receiver'", LinearLayout.class);
    viewLayoutReceiver = view;
    viewLayoutReceiver.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_receiver();
      }
    });
    target.tv_receiverNameText = Utils.findRequiredViewAsType(source, R.id.tv_receiverNameText, "field 'tv_receiverNameText'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", LinearLayout.class);
    target.tv_submitOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_submitOperateNum, "field 'tv_submitOperateNum'", TextView.class);
    target.tv_leftOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_leftOperateNum, "field 'tv_leftOperateNum'", TextView.class);
    target.tv_billsName = Utils.findRequiredViewAsType(source, R.id.tv_billsName, "field 'tv_billsName'", TextView.class);
    target.tv_operateBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_operateBillsNo, "field 'tv_operateBillsNo'", TextView.class);
    // layout_goodsScanType and layout_goodsBarCode map to ids layout_goods_scan_type and
    // layout_goods_barcode, not ids matching the field names, so a rename in either place must
    // update this pairing.
    target.layout_goodsScanType = Utils.findRequiredViewAsType(source, R.id.layout_goods_scan_type, "field 'layout_goodsScanType'", LinearLayout.class);
    // fragment_btn1 and fragment_btn2 are bound as plain LinearLayouts with no listeners here.
    target.fragment_btn1 = Utils.findRequiredViewAsType(source, R.id.fragment_btn1, "field 'fragment_btn1'", LinearLayout.class);
    target.fragment_text1 = Utils.findRequiredViewAsType(source, R.id.fragment_text1, "field 'fragment_text1'", TextView.class);
    target.fragment_btn2 = Utils.findRequiredViewAsType(source, R.id.fragment_btn2, "field 'fragment_btn2'", LinearLayout.class);
    target.fragment_text2 = Utils.findRequiredViewAsType(source, R.id.fragment_text2, "field 'fragment_text2'", TextView.class);
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goods_barcode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNumText = Utils.findRequiredViewAsType(source, R.id.ll_operateNumText, "field 'll_operateNumText'", LinearLayout.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    // The delete-all control is a LinearLayout, so it is cast to that type rather than Button
    // while still receiving clicks.
    view = Utils.findRequiredView(source, R.id.btn_deleteAll, "field 'btn_deleteAll' and method 'btn_deleteAll'");
    target.btn_deleteAll = Utils.castView(view, R.id.btn_deleteAll, "field 'btn_deleteAll'", LinearLayout.class);
    viewBtnDeleteAll = view;
    // The debouncing listeners share one enabled state, so after any debounced click a second
    // click on any of these controls before the main thread releases it is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deleteAll();
      }
    });
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_partSubmit, "field 'btn_partSubmit' and method 'btn_partSubmit'");
    target.btn_partSubmit = Utils.castView(view, R.id.btn_partSubmit, "field 'btn_partSubmit'", Button.class);
    viewBtnPartSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_partSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receivedGoods, "field 'btn_receivedGoods' and method 'btn_receivedGoods'");
    target.btn_receivedGoods = Utils.castView(view, R.id.btn_receivedGoods, "field 'btn_receivedGoods'", Button.class);
    viewBtnReceivedGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_receivedGoods();
      }
    });
    // Method-only binding: the description names just the method, and the view is stored only in a
    // private field for later listener removal.
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    this.viewReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    // Export has a click method on the activity but no field in this binding.
    view = Utils.findRequiredView(source, R.id.btn_export, "method 'btn_export'");
    this.viewBtnExport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_export();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveGoodsOperateActivity target = this.target;
    // A repeated unbind reaches this check and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard fires on any later call, even one after a failure further down.
    this.target = null;

    // Listeners go before fields because each one holds the activity, which would otherwise stay
    // reachable from its view; the order among the nine views does not matter.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnPartSubmit.setOnClickListener(null);
    viewBtnPartSubmit = null;
    viewBtnDeleteAll.setOnClickListener(null);
    viewBtnDeleteAll = null;
    viewLayoutReceiver.setOnClickListener(null);
    viewLayoutReceiver = null;
    viewBtnReceivedGoods.setOnClickListener(null);
    viewBtnReceivedGoods = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
    viewBtnDiffTop.setOnClickListener(null);
    viewBtnDiffTop = null;
    viewBtnExport.setOnClickListener(null);
    viewBtnExport = null;

    // Nulling the fields drops the activity's references to the destroyed view hierarchy.
    target.ll_navi = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.ll_billsMode = null;
    target.tb_billsMode = null;
    target.btn_diff_top = null;
    target.tb_matchMode = null;
    target.tv_matchMode = null;
    target.listView = null;
    target.layout_billsNo = null;
    target.tv_billsNoText = null;
    target.tv_billsNo = null;
    target.tv_receiveGoodsStatus = null;
    target.layout_receiver = null;
    target.tv_receiverNameText = null;
    target.tv_receiverName = null;
    target.iv_receiverName = null;
    target.layout_status = null;
    target.tv_submitOperateNum = null;
    target.tv_leftOperateNum = null;
    target.tv_billsName = null;
    target.tv_operateBillsNo = null;
    target.layout_goodsScanType = null;
    target.fragment_btn1 = null;
    target.fragment_text1 = null;
    target.fragment_btn2 = null;
    target.fragment_text2 = null;
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateNumText = null;
    target.tv_operateNumText = null;
    target.layout_totalNum = null;
    target.tv_totalGoodsNum = null;
    target.tv_totalOperateNum = null;
    target.btn_deleteAll = null;
    target.layout_operateButton = null;
    target.btn_save = null;
    target.btn_partSubmit = null;
    target.btn_submit = null;
  }
}
