/*
 * Binds the JPTabBar and ViewPager fields of TabBarAutoActivity by id and throws if either is
 * missing or has another type. unbind nulls both fields and clears target, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.jpeng.jptabbar.JPTabBar;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class TabBarAutoActivity_ViewBinding implements Unbinder {
    private TabBarAutoActivity target;

    public TabBarAutoActivity_ViewBinding(TabBarAutoActivity tabBarAutoActivity, View view) {
        this.target = tabBarAutoActivity;
        tabBarAutoActivity.tabbar = Utils.findRequiredViewAsType(view, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
        tabBarAutoActivity.view_pager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TabBarAutoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabbar = null;
        target.view_pager = null;
    }
}
