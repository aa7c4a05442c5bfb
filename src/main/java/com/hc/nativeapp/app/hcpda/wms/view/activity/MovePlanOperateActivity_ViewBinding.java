/*
 * Binds a MovePlanOperateActivity to its layout. Each required view is looked up by id under the
 * source view and written into an activity field. Views that handle taps get a debounced listener
 * that calls the activity method of the same name. The seven tappable views are also remembered
 * here, because unbind needs them to detach listeners after it has nulled the 18 activity fields.
 * Construct this once per inflated layout and unbind it exactly once; a repeat unbind throws.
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
 * Every target.x assignment and every click method call below requires those activity members to
 * be non-private and keep their names. The layout must also keep every R.id used here.
 */
public class MovePlanOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings are gone.
   */
  private MovePlanOperateActivity target;

  /**
   * Each viewXxx field mirrors one listener attached in the constructor and is read only by
   * unbind.
   */
  private View viewTvUnit;

  private View viewBtnShangjia;

  private View viewBtnConfirm;

  private View viewReturn;

  private View viewBtnOperateRecord;

  private View viewBtnSearchGoods;

  private View viewBtnSwitchLocation;

  /**
   * Runs top to bottom. If any id is absent from source or has the wrong type, the lookup throws
   * IllegalStateException, and the fields assigned before that point stay set.
   */
  public MovePlanOperateActivity_ViewBinding(final MovePlanOperateActivity target, View source) {
    this.target = target;

    View view;
    // The string argument is used only to describe the failing binding in the error message.
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_storageLocation = Utils.findRequiredViewAsType(source, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
    target.et_storageLocation = Utils.findRequiredViewAsType(source, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
    target.btn_storageLocation = Utils.findRequiredViewAsType(source, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // A single findRequiredView call followed by castView lets the field and the listener share
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
    target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewTvUnit = view;
    // Debounced: quick repeat taps are ignored until the library re-enables clicks on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_unit();
      }
    });
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // The shelving button is both a field on the activity and a click target, so it appears in
    // both halves of unbind.
    view = Utils.findRequiredView(source, R.id.btn_Shangjia, "field 'btn_Shangjia' and method 'btn_Shangjia'");
    target.btn_Shangjia = Utils.castView(view, R.id.btn_Shangjia, "field 'btn_Shangjia'", Button.class);
    viewBtnShangjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Shangjia();
      }
    });
    // Unlike the return, record, search and switch controls below, confirm is also exposed as an
    // activity field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_confirm();
      }
    });
    // Bound for its click only; viewReturn is the sole reference to this view.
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
    view = Utils.findRequiredView(source, R.id.btn_switchLocation, "method 'btn_switchLocation'");
    viewBtnSwitchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_switchLocation();
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before this.target is cleared, so the field nulling below
    // can still reach it.
    MovePlanOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call hit the guard above and throw.
    this.target = null;

    // Drops the activity's references to the 18 bound views so the old layout can be released.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.listView = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_storageLocation = null;
    target.et_storageLocation = null;
    target.btn_storageLocation = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateNum = null;
    target.tv_operateNumText = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.ll_operateButton = null;
    target.btn_Shangjia = null;
    target.btn_confirm = null;

    // Removing each listener breaks the link from the view back to the activity. Each handler
    // captured the constructor's target, so without this a tap could still reach the activity.
    viewTvUnit.setOnClickListener(null);
    viewTvUnit = null;
    viewBtnShangjia.setOnClickListener(null);
    viewBtnShangjia = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewBtnOperateRecord.setOnClickListener(null);
    viewBtnOperateRecord = null;
    viewBtnSearchGoods.setOnClickListener(null);
    viewBtnSearchGoods = null;
    viewBtnSwitchLocation.setOnClickListener(null);
    viewBtnSwitchLocation = null;
  }
}
