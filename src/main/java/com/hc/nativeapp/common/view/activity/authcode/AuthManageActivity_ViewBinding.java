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

import refresh.RefreshLayout;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Connects AuthManageActivity's views. Only btn_more and the return button get click handlers; the
 * list, refresh, filter, search and scan views are bound as fields only.
 */
public class AuthManageActivity_ViewBinding implements Unbinder {
    private AuthManageActivity target;

    private View viewReturn;

    private View viewMore;

    public AuthManageActivity_ViewBinding(final AuthManageActivity target, View source) {
        this.target = target;

        View view;
        target.tv_navTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        view = ViewFinder.findRequiredView(source, IdRes.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = ViewFinder.castView(view, IdRes.btn_more, "field 'btn_more'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_more();
            }
        });
        target.refreshLayout = ViewFinder.findRequiredViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = ViewFinder.findRequiredViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
        target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        // et_search is bound as the app's ClearEditText type, so the layout must use that class
        // for this id, or binding fails.
        target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = ViewFinder.findRequiredViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
        view = ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new ClickListener() {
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

        // Only the two views that had listeners attached are kept and detached here.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
