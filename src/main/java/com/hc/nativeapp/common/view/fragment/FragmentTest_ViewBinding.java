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

    target.refreshLayout = Utils.findViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = Utils.findViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = Utils.findViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

  }
 
}
