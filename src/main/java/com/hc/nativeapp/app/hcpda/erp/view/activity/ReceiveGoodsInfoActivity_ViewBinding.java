/*
 * Connects the views of a receive-goods detail screen to fields of ReceiveGoodsInfoActivity and
 * sends two kinds of click back into it. The constructor finds each view by id under the given
 * root view, checks its widget type and stores it on the activity. It then attaches debounced
 * click listeners for the submit button and the return control. The binding's state is the
 * activity and those two clicked views, and unbind clears it exactly once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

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
/**
 * Callers receive this as an Unbinder; the holder must call unbind when the activity's views go
 * away, and only once.
 */
public class ReceiveGoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the marker that bindings
   * were already cleared.
   */
  private ReceiveGoodsInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity also receives this same view as
   * btn_submit.
   */
  private View viewBtnSubmit;

  /**
   * Held solely for listener removal, because the return control has a click method on the
   * activity but no field.
   */
  private View viewReturnClick;

  /**
   * Every lookup is required, so a missing id or a view of another type throws
   * IllegalStateException carrying the quoted description, leaving earlier fields already
   * assigned.
   */
  public ReceiveGoodsInfoActivity_ViewBinding(final ReceiveGoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    // btn_export, btn_save, btn_partSubmit and btn_deleteAll are bound only as fields; this
    // binding attaches no click handling to any of them.
    target.btn_export = Utils.findRequiredViewAsType(source, R.id.btn_export, "field 'btn_export'", LinearLayout.class);
    target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
    target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
    target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
    target.tv_receiveGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_receiveGoodsStatus, "field 'tv_receiveGoodsStatus'", TextView.class);
    target.layout_receiver = Utils.findRequiredViewAsType(source, R.id.layout_receiver, "field 'layout_receiver'", LinearLayout.class);
    target.tv_receiverNameText = Utils.findRequiredViewAsType(source, R.id.tv_receiverNameText, "field 'tv_receiverNameText'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", LinearLayout.class);
    target.tv_submitOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_submitOperateNum, "field 'tv_submitOperateNum'", TextView.class);
    target.tv_leftOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_leftOperateNum, "field 'tv_leftOperateNum'", TextView.class);
    target.tv_billsName = Utils.findRequiredViewAsType(source, R.id.tv_billsName, "field 'tv_billsName'", TextView.class);
    target.tv_operateBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_operateBillsNo, "field 'tv_operateBillsNo'", TextView.class);
    // The field name differs from the layout id layout_goods_barcode, so a rename on either side
    // must keep this pairing.
    target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goods_barcode, "field 'layout_goodsBarCode'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
    target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.btn_deleteAll = Utils.findRequiredViewAsType(source, R.id.btn_deleteAll, "field 'btn_deleteAll'", LinearLayout.class);
    target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.btn_partSubmit = Utils.findRequiredViewAsType(source, R.id.btn_partSubmit, "field 'btn_partSubmit'", Button.class);
    // Looked up once as a plain View so the same instance serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap calls btn_submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    this.viewReturnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveGoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind hits the guard above and throws, even if the
    // steps below failed.
    this.target = null;

    // Each anonymous listener captures the activity, so removing it keeps the activity from
    // staying reachable through the view.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;

    target.segmentControlView = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.btn_export = null;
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
    target.layout_goodsBarCode = null;
    target.et_search = null;
    target.btn_scan = null;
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
