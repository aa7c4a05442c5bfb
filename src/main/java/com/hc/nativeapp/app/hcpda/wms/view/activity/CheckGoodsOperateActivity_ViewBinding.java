/*
 * Binds the check-goods operation screen's views to fields of a CheckGoodsOperateActivity and
 * routes clicks on nine views to its handler methods, using ButterKnife's Utils lookups. The
 * constructor does every lookup against a source view and keeps each clicked view in a private
 * field. Later, unbind uses those fields to detach the listeners and nulls the activity's view
 * fields. Construction must come before unbind, and unbind works once only, since a second call
 * finds target null and throws.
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
public class CheckGoodsOperateActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views and clicks; it becomes null after unbind, which is how
   * a repeated unbind is detected.
   */
  private CheckGoodsOperateActivity target;

  /**
   * Each of these View fields keeps a clicked view only so unbind can remove its listener; some
   * belong to views with no matching activity field, such as the return, reset and lock-box
   * buttons.
   */
  private View confirmView;

  private View fastCheckView;

  private View singleCheckView;

  private View operateRecordView;

  private View searchGoodsView;

  private View returnView;

  private View lockBoxView;

  private View unitView;

  private View resetView;

  /**
   * Looks up every view by id under source; each required lookup throws IllegalStateException
   * naming its description string if the id is missing. A layout lacking any of these ids
   * therefore fails here rather than later through a null field.
   */
  public CheckGoodsOperateActivity_ViewBinding(final CheckGoodsOperateActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or a listener only.
    View view;
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_checkDesk = Utils.findRequiredViewAsType(source, R.id.tv_checkDesk, "field 'tv_checkDesk'", TextView.class);
    target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tb_cancelCheck = Utils.findRequiredViewAsType(source, R.id.tb_cancelCheck, "field 'tb_cancelCheck'", ToggleButton.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // Found as a plain View first so the same instance can be cast into the field and also given a
    // listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    unitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after an earlier one, and this state is shared by every such listener, so a rapid
    // double tap calls tv_unit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.tv_unit();
      }
    });
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fastCheck, "field 'btn_fastCheck' and method 'btn_fastCheck'");
    target.btn_fastCheck = Utils.castView(view, R.id.btn_fastCheck, "field 'btn_fastCheck'", Button.class);
    fastCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_fastCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_confirm();
      }
    });
    // The description strings only feed error messages; here they name field mBtnSingleCheck and
    // method singleCheck, while the id is btn_singleCheck.
    view = Utils.findRequiredView(source, R.id.btn_singleCheck, "field 'mBtnSingleCheck' and method 'singleCheck'");
    target.mBtnSingleCheck = Utils.castView(view, R.id.btn_singleCheck, "field 'mBtnSingleCheck'", Button.class);
    singleCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.singleCheck();
      }
    });
    // This and the following lookups bind only a click handler, so the view is kept solely in a
    // private field for unbind and not on the activity.
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.return_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    operateRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_operateRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'btn_reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lockBox, "method 'btn_lockBox'");
    lockBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_lockBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    searchGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_searchGoods();
      }
    });
  }

  @Override
  public void unbind() {
    CheckGoodsOperateActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so even if a later step throws, the binding already
    // counts as released and another unbind call fails.
    this.target = null;

    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.tv_checkDesk = null;
    target.tv_receiverName = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.tv_totalOperateNum = null;
    target.listView = null;
    target.tb_cancelCheck = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateNum = null;
    target.tv_operateNumText = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.ll_operateButton = null;
    target.btn_fastCheck = null;
    target.btn_confirm = null;
    target.mBtnSingleCheck = null;

    // Listeners are removed through the saved views rather than the activity fields, which were
    // nulled above and do not exist at all for the listener-only buttons.
    confirmView.setOnClickListener(null);
    confirmView = null;
    fastCheckView.setOnClickListener(null);
    fastCheckView = null;
    singleCheckView.setOnClickListener(null);
    singleCheckView = null;
    operateRecordView.setOnClickListener(null);
    operateRecordView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    lockBoxView.setOnClickListener(null);
    lockBoxView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
