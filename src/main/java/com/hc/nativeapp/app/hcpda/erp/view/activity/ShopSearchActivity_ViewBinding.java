/*
 * Generated ButterKnife binding for ShopSearchActivity: the constructor looks up each annotated
 * view in the layout and assigns it to the activity's field, and it wires the back button to
 * return_click. unbind clears the same fields and the click listener.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;
  private View returnClickView;

  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // class, so the layout must contain all six views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.return_button, "method 'return_click'");
    returnClickView = view;
    // The debouncing listener drops rapid repeat taps, so return_click does not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    ShopSearchActivity target = this.target;
    if (target != null) {
      // The target is cleared first, so a second unbind call reaches the exception branch rather
      // than clearing the fields again.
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
      throw new IllegalStateException("Bindings already cleared.");
    }
  }

}
