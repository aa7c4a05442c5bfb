/*
 * Binds FragmentTest's refresh, loading and list views from the inflated root by id and type, and
 * clears them again in unbind. ButterKnife.bind in onCreateView leads here.
 */
package com.hc.nativeapp.common.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class FragmentTest_ViewBinding implements Unbinder {
  private FragmentTest target;


  public FragmentTest_ViewBinding(FragmentTest target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, so the layout
    // must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

  }

  @Override
  public void unbind() {
    FragmentTest target = this.target;
    // unbind can succeed only once, because target is set to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.listView = null;
  }
}
