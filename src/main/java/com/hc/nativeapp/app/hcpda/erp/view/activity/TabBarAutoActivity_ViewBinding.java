package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jpeng.jptabbar.JPTabBar;

import j0.ViewFinder;

import app.res.IdRes;

public class TabBarAutoActivity_ViewBinding implements Unbinder {
    private TabBarAutoActivity target;

    /**
     * Both views are required, and the pager is later handed to the tab bar as its container.
     */
    public TabBarAutoActivity_ViewBinding(TabBarAutoActivity tabBarAutoActivity, View view) {
        this.target = tabBarAutoActivity;
        tabBarAutoActivity.tabbar = ViewFinder.findRequiredViewAsType(view, IdRes.tabbar, "field 'tabbar'", JPTabBar.class);
        tabBarAutoActivity.view_pager = ViewFinder.findRequiredViewAsType(view, IdRes.view_pager, "field 'view_pager'", ViewPager.class);
    }
}
