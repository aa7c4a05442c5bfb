/*
 * Binds the JPTabBar with id tabbar into TabBarActivity and throws if the layout lacks it. unbind
 * nulls that field and clears target, so a second call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.jpeng.jptabbar.JPTabBar;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class TabBarActivity_ViewBinding implements Unbinder {
    private TabBarActivity target;

    public TabBarActivity_ViewBinding(TabBarActivity tabBarActivity, View view) {
        this.target = tabBarActivity;
        tabBarActivity.tabbar = Utils.findRequiredViewAsType(view, R.id.tabbar, "field 'tabbar'", JPTabBar.class);
    }

    @Override
    public void unbind() {
        TabBarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabbar = null;
    }
}
