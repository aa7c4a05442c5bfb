/*
 * Binds AuthManageActivity's list, refresh, loading, filter and search views to the inflated
 * layout and wires its two clickable views. Six views go straight into typed activity fields. Only
 * the more and return buttons get debouncing listeners, kept here so unbind can detach them.
 * unbind may run only once and clears every field it set.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AuthManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there, so a repeated unbind throws instead of dereferencing
     * stale views.
     */
    private AuthManageActivity target;

    private View viewReturn;

    private View viewMore;

    /**
     * Each findRequiredViewAsType throws if the id is missing from source or the view is not of
     * the given type.
     */
    public AuthManageActivity_ViewBinding(final AuthManageActivity target, View source) {
        this.target = target;

        View view;
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_more();
            }
        });
        // These six views have no click binding here, so any listeners on them come from the
        // activity itself.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        // The return button has no activity field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthManageActivity target = this.target;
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

        // Only the two views that received listeners in the constructor need detaching here.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
