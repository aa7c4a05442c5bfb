/*
 * Binds the widgets of an Android layout to fields of RgGoodsAllotOperateActivity1 and wires its
 * clickable controls to the activity's handler methods, then undoes all of it on unbind. The
 * constructor looks up every view in the given source view by resource id, stores it on the
 * activity, and for clickable controls also keeps the view locally and attaches a debouncing click
 * listener that calls back into the activity. unbind must run once, after binding, and clears both
 * the activity's fields and these stored listener views.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class RgGoodsAllotOperateActivity1_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Set by the constructor and cleared by unbind, so a null value marks a
   * binding already released.
   */
  private RgGoodsAllotOperateActivity1 target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can detach it later;
   * views bound only as fields are not kept here.
   */
  private View unitView;
  private View goodsStatusView;
  private View periodView;
  private View periodDateView;
  private View addRemarkView;
  private View confirmView;
  private View returnView;
  private View operateRecordView;
  private View searchGoodsView;
  private View dispatchGoodsView;

  /**
   * Every lookup is a required one: if the layout under source lacks an id, ButterKnife throws,
   * and the quoted description string names the missing field or method in that error.
   */
  public RgGoodsAllotOperateActivity1_ViewBinding(final RgGoodsAllotOperateActivity1 target, View source) {
    this.target = target;
    // Reused scratch variable: each clickable lookup assigns it, and the next statements stash it
    // and attach the listener to that same view.
    View view;

    // Plain field bindings fetch the view and cast it to the declared widget type in one call,
    // with no listener.
    target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.layout_goods = Utils.findRequiredViewAsType(source, R.id.layout_goods, "field 'layout_goods'", LinearLayout.class);
    target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
    target.layout_datuoshu = Utils.findRequiredViewAsType(source, R.id.layout_datuoshu, "field 'layout_datuoshu'", LinearLayout.class);
    target.tv_datuoshu = Utils.findRequiredViewAsType(source, R.id.tv_datuoshu, "field 'tv_datuoshu'", TextView.class);
    target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
    target.layout_brand = Utils.findRequiredViewAsType(source, R.id.layout_brand, "field 'layout_brand'", LinearLayout.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
    target.tv_productDate = Utils.findRequiredViewAsType(source, R.id.tv_productDate, "field 'tv_productDate'", TextView.class);
    target.layout_number = Utils.findRequiredViewAsType(source, R.id.layout_number, "field 'layout_number'", LinearLayout.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
    target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
    target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
    target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
    // Two ClearEditText inputs, the search box and the operation quantity; only their references
    // are bound here, with no listeners.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
    target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
    // A view that is both a field and a click target is found once, then cast for the field, so
    // the same instance is both stored and given the listener.
    target.tv_unit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'"), R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // Kept so unbind can reach this exact view to remove its listener.
    unitView = view;
    // DebouncingOnClickListener drops a further click that arrives while an earlier one is still
    // being handled, so quick double taps call tv_unit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tv_unit();
      }
    });
    target.tv_goodsStatus = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'"), R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
    goodsStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tv_goodsStatus();
      }
    });
    // Container rows such as ll_period and ll_remark are bound only as fields, presumably so the
    // activity can show or hide them; their child text views carry the clicks.
    target.ll_period = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'll_period'", LinearLayout.class);
    target.tv_period = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_period, "field 'tv_period' and method 'tv_period'"), R.id.tv_period, "field 'tv_period'", TextView.class);
    periodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tv_period();
      }
    });
    target.tv_periodDate = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_periodDate, "field 'tv_periodDate' and method 'tv_periodDate'"), R.id.tv_periodDate, "field 'tv_periodDate'", TextView.class);
    periodDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tv_periodDate();
      }
    });
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_addRemark = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_addRemark, "field 'tv_addRemark' and method 'tv_addRemark'"), R.id.tv_addRemark, "field 'tv_addRemark'", TextView.class);
    addRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.tv_addRemark();
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
    // Confirm is the last control here that is both a field and a click target; the four buttons
    // after it exist only as click targets.
    target.btn_confirm = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'"), R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.btn_confirm();
      }
    });
    // btn_return, btn_operateRecord, btn_searchGoods and btn_dispatchGoods have no activity field;
    // they are found without a cast and kept only in this binding for listener removal.
    returnView = view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.return_click();
      }
    });
    operateRecordView = view = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.btn_operateRecord();
      }
    });
    searchGoodsView = view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.btn_searchGoods();
      }
    });
    // Last listener wired; after this the activity has every field set and every handler reachable
    // from its view.
    dispatchGoodsView = view = Utils.findRequiredView(source, R.id.btn_dispatchGoods, "method 'btn_dispatchGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.btn_dispatchGoods();
      }
    });
  }

  /**
   * Releases the binding; calling it a second time throws instead of silently doing nothing,
   * because target is already null.
   */
  public void unbind() {
    // Local copy keeps the activity reachable for the clearing steps below after the field itself
    // has been nulled.
    RgGoodsAllotOperateActivity1 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Field is cleared before the clearing work, so a repeated call fails at the check above.
    this.target = null;

    // Nulling each bound field lets the activity drop its widget references; the four
    // listener-only buttons have no field and so are absent from this list.
    target.layout_navTitle = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.layout_goods = null;
    target.tv_barCode = null;
    target.layout_datuoshu = null;
    target.tv_datuoshu = null;
    target.tv_goodsName = null;
    target.layout_brand = null;
    target.tv_brandName = null;
    target.tv_goodsCode = null;
    target.tv_productDate = null;
    target.layout_number = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
    target.layout_operate = null;
    target.segmentControlView1 = null;
    target.ll_searchGoods = null;
    target.et_search = null;
    target.btn_scan = null;
    target.ll_operateNum = null;
    target.et_operateNum = null;
    target.tv_unit = null;
    target.tv_goodsStatus = null;
    target.ll_period = null;
    target.tv_period = null;
    target.tv_periodDate = null;
    target.ll_remark = null;
    target.tv_addRemark = null;
    target.tv_remark = null;
    target.ll_operateButton = null;
    target.btn_confirm = null;

    // Setting each listener to null breaks the view-to-activity reference held by the anonymous
    // DebouncingOnClickListener; skipping any of these keeps that activity alive through its view.
    unitView.setOnClickListener(null);
    // Each stored view is nulled after its listener is removed, so this binding holds no views
    // once unbind returns.
    unitView = null;
    goodsStatusView.setOnClickListener(null);
    goodsStatusView = null;
    periodView.setOnClickListener(null);
    periodView = null;
    periodDateView.setOnClickListener(null);
    periodDateView = null;
    addRemarkView.setOnClickListener(null);
    addRemarkView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    operateRecordView.setOnClickListener(null);
    operateRecordView = null;
    searchGoodsView.setOnClickListener(null);
    searchGoodsView = null;
    dispatchGoodsView.setOnClickListener(null);
    dispatchGoodsView = null;
  }
}
