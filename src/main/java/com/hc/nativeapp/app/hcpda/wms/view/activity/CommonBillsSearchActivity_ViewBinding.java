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

import refresh.RefreshLayout;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds one CommonBillsSearchActivity to its views: fills the list, refresh, loading, filter and
 * search fields and routes three clicks to its handler methods.
 */
public class CommonBillsSearchActivity_ViewBinding implements Unbinder {
  private CommonBillsSearchActivity target;

  private View addView;

  private View returnView;

  /**
   * Holds the views that got click listeners, one per handler method.
   */
  private View navRightView;

  public CommonBillsSearchActivity_ViewBinding(final CommonBillsSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = ViewFinder.findViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = ViewFinder.findViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = ViewFinder.findViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.segmentControlView = ViewFinder.findViewAsType(source, IdRes.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
    // Looked up once as a View, then cast to ImageView for the field, so the field and the
    // listener share one instance.
    view = ViewFinder.findView(source, IdRes.btn_navRight, "field 'btn_navRight' and method 'btn_navRight'");
    target.btn_navRight = ViewFinder.castView(view, IdRes.btn_navRight, "field 'btn_navRight'", ImageView.class);
    navRightView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_navRight();
      }
    });
    // btn_add is bound as a TextView though named like a button; the cast type must match the
    // layout or the lookup fails.
    view = ViewFinder.findView(source, IdRes.btn_add, "field 'btn_add' and method 'btn_add'");
    target.btn_add = ViewFinder.castView(view, IdRes.btn_add, "field 'btn_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View source) {
        target.btn_add();
      }
    });
    target.ll_filterView = ViewFinder.findViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = ViewFinder.findViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    target.btn_scan = ViewFinder.findViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
    // return_click has no field, so returnView is the only reference kept to this view.
    view = ViewFinder.findView(source, IdRes.return_click, "method 'return_click'");
    returnView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View source) {
        target.return_click();
      }
    });
  }
}
