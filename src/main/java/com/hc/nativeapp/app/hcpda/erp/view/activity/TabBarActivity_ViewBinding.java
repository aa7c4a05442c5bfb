package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.jpeng.jptabbar.JPTabBar;

import j0.ViewFinder;

import app.res.IdRes;

public class TabBarActivity_ViewBinding implements Unbinder {
    private TabBarActivity target;

    /**
     * Binds the tab bar, which must be present in the layout or binding fails.
     */
    public TabBarActivity_ViewBinding(TabBarActivity tabBarActivity, View view) {
        this.target = tabBarActivity;
        tabBarActivity.tabbar = ViewFinder.findRequiredViewAsType(view, IdRes.tabbar, "field 'tabbar'", JPTabBar.class);
    }
}
