package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import refresh.RefreshLayout;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds the views and click handlers of UpgradeConfigActivity; unbind undoes this once.
 */
public class UpgradeConfigActivity_ViewBinding implements Unbinder {
    private UpgradeConfigActivity target;

    public UpgradeConfigActivity_ViewBinding(UpgradeConfigActivity target, View source) {
        this.target = target;

        target.tv_navTitle = ViewFinder.findRequiredViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // btn_more is looked up once and used both for the field and for its click handler; the
        // view is kept in moreView so unbind can detach the handler.
        View view = ViewFinder.findRequiredView(source, IdRes.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = ViewFinder.castView(view, IdRes.btn_more, "field 'btn_more'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_more();
            }
        });

        target.refreshLayout = ViewFinder.findRequiredViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = ViewFinder.findRequiredViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = ViewFinder.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);

        target.ll_filterView = ViewFinder.findRequiredViewAsType(source, IdRes.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = ViewFinder.findRequiredViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = ViewFinder.findRequiredViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);

        // btn_return has no field, so this view is kept only in returnView, for clearing its
        // listener in unbind.
        view = ViewFinder.findRequiredView(source, IdRes.btn_return, "method 'return_click'");
        returnView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        UpgradeConfigActivity target = this.target;
        // A second unbind throws because target is already null, so it runs at most once per
        // binding.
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

    private View moreView;
    private View returnView;
}
