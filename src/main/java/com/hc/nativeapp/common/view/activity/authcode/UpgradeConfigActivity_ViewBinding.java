/*
 * Connects UpgradeConfigActivity's @BindView fields and @OnClick methods to the views inside a
 * given root view. The constructor looks up each id in source and lets Utils fail if a required
 * view is missing or has the wrong type. It also sets click listeners on btn_more and btn_return
 * that call the activity's methods. unbind reverses all of this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class UpgradeConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private UpgradeConfigActivity target;

    public UpgradeConfigActivity_ViewBinding(UpgradeConfigActivity target, View source) {
        this.target = target;

        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
        moreView = view;
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a double tap triggers the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_more();
            }
        });

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_navTitle = null;
        target.btn_more = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;

        target.ll_filterView = null;
        target.et_search = null;
        target.btn_scan = null;

        moreView.setOnClickListener(null);
        moreView = null;

        returnView.setOnClickListener(null);
        returnView = null;
    }

    /**
     * Kept so that unbind can detach the click listeners set in the constructor.
     */
    private View moreView;
    private View returnView;
}
