package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import binding.ClickListener;
import binding.ViewFinder;
import app.res.IdRes;
import widget.RefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;
  private View returnClickView;

  /**
   * Every view listed here is required, so binding fails if the layout lacks any of these ids.
   */
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;
    target.refreshLayout = ViewFinder.findRequiredViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = ViewFinder.findRequiredViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
    View view;
    view = ViewFinder.findRequiredView(source, IdRes.return_button, "method 'return_click'");
    returnClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  /**
   * Clears the view fields and the click listener so they no longer hold the activity.
   */
  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.refreshLayout = null;
      target.loadingLayout = null;
      target.listView = null;
      target.tv_navTitle = null;
      target.ll_filterView = null;
      target.et_search = null;
      returnClickView.setOnClickListener(null);
      returnClickView = null;
    } else {
      // unbind may be called only once. A second call throws because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }

}
