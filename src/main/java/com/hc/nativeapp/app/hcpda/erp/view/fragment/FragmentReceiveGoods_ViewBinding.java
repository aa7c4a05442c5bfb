/*
 * Binds the fragment's refresh layout, loading layout and list view by id from the given root
 * view, and clears those three fields again in unbind.
 */
package com.hc.nativeapp.app.hcpda.erp.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FragmentReceiveGoods_ViewBinding implements Unbinder {
  private FragmentReceiveGoods target;

  public FragmentReceiveGoods_ViewBinding(FragmentReceiveGoods target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type; a missing or mismatched view
    // makes ButterKnife throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentReceiveGoods target = this.target;
    // Unbinding works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
  }
}
