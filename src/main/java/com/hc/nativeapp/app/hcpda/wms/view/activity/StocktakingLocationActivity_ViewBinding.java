/*
 * Binds StocktakingLocationActivity's layout to its view fields and connects two click handlers.
 * The constructor looks up each view by resource id in the source view, casts it to the field's
 * type and assigns it to the activity. It also attaches debouncing listeners to the nav-right and
 * return buttons. unbind nulls each assigned field, detaches both listeners and drops the activity
 * reference, so it may run only once per instance.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.R;
/**
 * The owner calls unbind through ButterKnife's Unbinder when the screen is destroyed.
 */
public class StocktakingLocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already released.
   */
  private StocktakingLocationActivity target;

  /**
   * Held only so unbind can remove the nav-right listener.
   */
  private View viewBtnNavRight;

  /**
   * Held only so unbind can remove the return listener, since btn_return has no field on the
   * activity.
   */
  private View viewReturnClick;

  public StocktakingLocationActivity_ViewBinding(final StocktakingLocationActivity target,
      View source) {
    // Each findRequired lookup throws if its id is missing from source, so the layout must supply
    // all of them.
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.tv_subNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_subNavTitle, "field 'tv_subNavTitle'", TextView.class);
    // btn_navRight is both a field and a click target. It is fetched once as a View, cast for the
    // field, and kept in viewBtnNavRight for unbind.
    view = Utils.findRequiredView(source, R.id.btn_navRight, "field 'btn_navRight' and method 'btn_navRight'");
    target.btn_navRight = Utils.castView(view, R.id.btn_navRight, "field 'btn_navRight'", ImageView.class);
    viewBtnNavRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_navRight();
      }
    });
    target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    // Only the field is bound here; the scan button's click listener is set in the activity's
    // onCreate.
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
    viewReturnClick = view;
    // Debouncing drops rapid repeat taps, so return_click runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    StocktakingLocationActivity target = this.target;
    // Calling unbind a second time throws instead of touching the released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
    target.tv_navTitle = null;
    target.tv_subNavTitle = null;
    target.btn_navRight = null;
    target.segmentControlView = null;
    target.ll_filterView = null;
    target.et_search = null;
    target.btn_scan = null;

    // Detaching the listeners releases the anonymous listeners that capture the activity.
    viewBtnNavRight.setOnClickListener(null);
    viewBtnNavRight = null;
    viewReturnClick.setOnClickListener(null);
    viewReturnClick = null;
  }
}
