package com.hc.nativeapp.common.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import ui.refresh.RefreshLayout;

import app.res.IdRes;
import ui.click.ViewFinder;

public class FragmentTest_ViewBinding implements Unbinder {
  private FragmentTest target;


  public FragmentTest_ViewBinding(FragmentTest target, View source) {
    this.target = target;

    target.refreshLayout = ViewFinder.findViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.loadingLayout = ViewFinder.findViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);

  }
 
}
