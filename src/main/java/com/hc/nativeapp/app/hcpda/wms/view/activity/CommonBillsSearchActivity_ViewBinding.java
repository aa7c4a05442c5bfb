/*
 * Connects the bills search screen's refresh, loading and list views, segment control and search
 * field to a CommonBillsSearchActivity. Clicks on the nav-right, add and return views are sent to
 * its handler methods. The constructor looks every view up under a source view. Afterwards, unbind
 * nulls those fields and removes the three listeners, and it may run only once.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class CommonBillsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then refuses any further call.
   */
  private CommonBillsSearchActivity target;

  /**
   * These three fields are kept only so unbind can detach each listener; returnView has no
   * matching activity field.
   */
  private View addView;

  private View returnView;

  private View navRightView;

  public CommonBillsSearchActivity_ViewBinding(final CommonBillsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the description string in the message, if the
    // id is absent or the view is not of the requested class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    view = Utils.findRequiredView(source, R.id.btn_navRight, "field 'btn_navRight' and method 'btn_navRight'");
    target.btn_navRight = Utils.castView(view, R.id.btn_navRight, "field 'btn_navRight'", ImageView.class);
    navRightView = view;
    // Debounced: a click arriving before the main thread re-enables clicks after a previous one is
    // ignored, so a quick double tap reaches btn_navRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_navRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_add();
      }
    });
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    // Listener-only binding: the activity gets no field for this view, just the return_click
    // callback.
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    CommonBillsSearchActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.segmentControlView = null;
    target.btn_navRight = null;
    target.btn_add = null;
    target.ll_filterView = null;
    target.et_search = null;
    target.btn_scan = null;

    // Detaching each listener drops the anonymous classes' references to the activity, so the
    // views no longer reach it.
    addView.setOnClickListener(null);
    addView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    navRightView.setOnClickListener(null);
    navRightView = null;
  }
}
