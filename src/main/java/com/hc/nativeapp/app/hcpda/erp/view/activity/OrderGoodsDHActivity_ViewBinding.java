/*
 * Binds OrderGoodsDHActivity's annotated views. The constructor finds each required view in the
 * source view, casts it, stores it in the activity's fields, and wires the add, draft, history and
 * return buttons to their methods through debounced click listeners. unbind reverses this once,
 * clearing the fields and detaching the listeners.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.R;
public class OrderGoodsDHActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the binding is already cleared, and a second unbind throws.
   */
  private OrderGoodsDHActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners; the return button has no
   * field on the activity, so this is its only reference.
   */
  private View viewBtnAdd;

  private View viewBtnDraft;

  private View viewBtnHistoryBills;

  private View viewReturn;

  public OrderGoodsDHActivity_ViewBinding(final OrderGoodsDHActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing or the view has another type.
    target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
    viewBtnAdd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap starts only one detail,
    // draft or history screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_add();
      }
    });
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_draft, "field 'btn_draft' and method 'btn_draft'");
    target.btn_draft = Utils.castView(view, R.id.btn_draft, "field 'btn_draft'", Button.class);
    viewBtnDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_draft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_historyBills, "field 'btn_historyBills' and method 'btn_historyBills'");
    target.btn_historyBills = Utils.castView(view, R.id.btn_historyBills, "field 'btn_historyBills'", Button.class);
    viewBtnHistoryBills = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_historyBills();
      }
    });
    // The return button is bound only to a method, not to a field.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    OrderGoodsDHActivity target = this.target;
    // Fails fast on a second call rather than clearing null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_navi = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.btn_add = null;
    target.ll_filterView = null;
    target.et_search = null;
    target.btn_scan = null;
    target.btn_draft = null;
    target.btn_historyBills = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // click handlers.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnDraft.setOnClickListener(null);
    viewBtnDraft = null;
    viewBtnHistoryBills.setOnClickListener(null);
    viewBtnHistoryBills = null;
    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
