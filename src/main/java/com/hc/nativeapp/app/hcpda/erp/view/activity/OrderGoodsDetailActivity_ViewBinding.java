/*
 * Connects an order-goods detail screen's layout to its activity: the constructor finds each
 * required view under `source` by id, writes it into the activity's fields, and attaches debounced
 * click listeners that call the activity's same-named handlers. Twelve clicked views are also kept
 * in private fields of this object so `unbind()` can detach their listeners. Some views, such as
 * the export, save, deliver, pay and submit buttons, are both fields and click targets. Others,
 * such as the return button and the deliver-date, manual bills number and goods rows, only get a
 * listener. `unbind()` nulls every activity field and listener once; a second call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class OrderGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until `unbind()`, which uses a null value to detect a repeated
   * call.
   */
  private OrderGoodsDetailActivity target;

  /**
   * Each of these `view...` fields keeps one clicked view only so `unbind()` can clear its
   * listener.
   */
  private View viewBtnExport;

  private View viewLayoutDeliveryType;

  private View viewLayoutDelivery;

  private View viewLayoutReceiver;

  private View viewBtnSave;

  private View viewBtnDeliver;

  private View viewBtnPay;

  private View viewBtnSubmit;

  /**
   * The last four `view...` fields hold views that have no activity field at all, so these fields
   * are the only way to reach them again.
   */
  private View viewReturn;

  private View viewLayoutDeliverDate;

  private View viewLayoutManualBillsNo;

  private View viewLayoutGoods;

  /**
   * Any id missing from `source`, or a view of the wrong class, makes the lookup throw, so binding
   * fails at once rather than leaving a null field.
   */
  public OrderGoodsDetailActivity_ViewBinding(final OrderGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // The description string names both the field and the method; it appears in the exception
    // message when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_export, "field 'btn_export' and method 'btn_export'");
    // `castView` checks the found view against `TextView`, so a layout that uses another view
    // class for the export id fails here.
    target.btn_export = Utils.castView(view, R.id.btn_export, "field 'btn_export'", TextView.class);
    viewBtnExport = view;
    // Debounced so that a quick double tap on export calls `btn_export()` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_export();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
    // The delivery-type row is a `LinearLayout`, and the whole row is the click target, not the
    // text or icon inside it.
    view = Utils.findRequiredView(source, R.id.layout_deliveryType, "field 'layout_deliveryType' and method 'layout_deliveryType'");
    target.layout_deliveryType = Utils.castView(view, R.id.layout_deliveryType, "field 'layout_deliveryType'", LinearLayout.class);
    viewLayoutDeliveryType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_deliveryType();
      }
    });
    target.tv_deliveryType = Utils.findRequiredViewAsType(source, R.id.tv_deliveryType, "field 'tv_deliveryType'", TextView.class);
    target.iv_deliveryType = Utils.findRequiredViewAsType(source, R.id.iv_deliveryType, "field 'iv_deliveryType'", ImageView.class);
    target.tv_deliveryNameText = Utils.findRequiredViewAsType(source, R.id.tv_deliveryNameText, "field 'tv_deliveryNameText'", TextView.class);
    // The delivery and receiver rows below follow the same pattern: the field is the row, and its
    // click calls the handler of the same name.
    view = Utils.findRequiredView(source, R.id.layout_delivery, "field 'layout_delivery' and method 'layout_delivery'");
    target.layout_delivery = Utils.castView(view, R.id.layout_delivery, "field 'layout_delivery'", LinearLayout.class);
    viewLayoutDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_delivery();
      }
    });
    target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
    target.iv_deliveryName = Utils.findRequiredViewAsType(source, R.id.iv_deliveryName, "field 'iv_deliveryName'", ImageView.class);
    target.tv_receiverNameText = Utils.findRequiredViewAsType(source, R.id.tv_receiverNameText, "field 'tv_receiverNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_receiver, "field 'layout_receiver' and method 'layout_receiver'");
    target.layout_receiver = Utils.castView(view, R.id.layout_receiver, "field 'layout_receiver'", LinearLayout.class);
    viewLayoutReceiver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_receiver();
      }
    });
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
    // The date text and icon are plain fields; the click for this row goes to
    // `layout_deliverDate`, which is bound further down with no field.
    target.tv_deliverDate = Utils.findRequiredViewAsType(source, R.id.tv_deliverDate, "field 'tv_deliverDate'", TextView.class);
    target.iv_deliverDate = Utils.findRequiredViewAsType(source, R.id.iv_deliverDate, "field 'iv_deliverDate'", ImageView.class);
    target.tv_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_manualBillsNo, "field 'tv_manualBillsNo'", TextView.class);
    target.iv_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.iv_manualBillsNo, "field 'iv_manualBillsNo'", ImageView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // This container is bound as a field only, with no listener; the four buttons inside it get
    // their own.
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    // The save, deliver, pay and submit buttons are each stored as a `Button` and call the
    // activity method with the same name as the field.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'btn_save'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deliver, "field 'btn_deliver' and method 'btn_deliver'");
    target.btn_deliver = Utils.castView(view, R.id.btn_deliver, "field 'btn_deliver'", Button.class);
    viewBtnDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_deliver();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'btn_pay'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_pay();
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
    // The return button has no activity field, only a listener kept through `viewReturn`.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    // The deliver-date row, manual bills number row and goods row are listener-only as well, so
    // the activity cannot reach these views through a field.
    view = Utils.findRequiredView(source, R.id.layout_deliverDate, "method 'layout_deliverDate'");
    viewLayoutDeliverDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_deliverDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_manualBillsNo, "method 'layout_manualBillsNo'");
    viewLayoutManualBillsNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_manualBillsNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods, "method 'layout_goods'");
    viewLayoutGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layout_goods();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing `this.target` before the work makes a repeated call throw
    // instead of nulling everything twice.
    OrderGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the 29 view fields keeps the activity from holding the view tree after unbind.
    target.ll_navi = null;
    target.tv_navTitle = null;
    target.btn_export = null;
    target.scrollView = null;
    target.tv_billsNoText = null;
    target.tv_billsNo = null;
    target.layout_billsNo = null;
    target.layout_deliveryType = null;
    target.tv_deliveryType = null;
    target.iv_deliveryType = null;
    target.tv_deliveryNameText = null;
    target.layout_delivery = null;
    target.tv_deliveryName = null;
    target.iv_deliveryName = null;
    target.tv_receiverNameText = null;
    target.layout_receiver = null;
    target.tv_receiverName = null;
    target.iv_receiverName = null;
    target.tv_deliverDate = null;
    target.iv_deliverDate = null;
    target.tv_manualBillsNo = null;
    target.iv_manualBillsNo = null;
    target.tv_totalOperateNum = null;
    target.et_remark = null;
    target.layout_operateButton = null;
    target.btn_save = null;
    target.btn_deliver = null;
    target.btn_pay = null;
    target.btn_submit = null;

    // The listeners captured `target`, so each one is removed and its stored view dropped, or the
    // views would keep the activity reachable.
    viewBtnExport.setOnClickListener(null);
    viewBtnExport = null;
    viewLayoutDeliveryType.setOnClickListener(null);
    viewLayoutDeliveryType = null;
    viewLayoutDelivery.setOnClickListener(null);
    viewLayoutDelivery = null;
    viewLayoutReceiver.setOnClickListener(null);
    viewLayoutReceiver = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnDeliver.setOnClickListener(null);
    viewBtnDeliver = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewLayoutDeliverDate.setOnClickListener(null);
    viewLayoutDeliverDate = null;
    viewLayoutManualBillsNo.setOnClickListener(null);
    viewLayoutManualBillsNo = null;
    viewLayoutGoods.setOnClickListener(null);
    viewLayoutGoods = null;
  }
}
