/*
 * Binds ExpiryStocktakingActivity's view fields to its layout by resource id and routes clicks on
 * the add, return and draft buttons to btn_add, return_click and btn_draft. The constructor stores
 * the activity and the three clicked views. unbind clears the same fields, detaches the three
 * listeners and may run only once; a second call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ExpiryStocktakingActivity_ViewBinding implements Unbinder {
    private ExpiryStocktakingActivity target;

    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    private View btnAddView;
    private View returnView;
    private View draftView;

    public ExpiryStocktakingActivity_ViewBinding(final ExpiryStocktakingActivity target, View source) {
        this.target = target;

        View view;
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // btn_add is both a field and a click target, so it is found once, cast to ImageView for
        // the field, and the same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'btn_add'");
        target.btn_add = Utils.castView(view, R.id.btn_add, "field 'btn_add'", ImageView.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_add();
            }
        });
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.btn_historyBills = Utils.findRequiredViewAsType(source, R.id.btn_historyBills, "field 'btn_historyBills'", Button.class);
        // returnButton and btn_draft have no fields on the activity; only their debounced click
        // listeners are bound.
        view = Utils.findRequiredView(source, R.id.returnButton, "method 'return_click'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_draft, "method 'btn_draft'");
        draftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_draft();
            }
        });
    }

    @Override
    public void unbind() {
        ExpiryStocktakingActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_navi = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.btn_add = null;
        target.ll_filterView = null;
        target.et_search = null;
        target.btn_scan = null;
        target.btn_historyBills = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind, because
        // each listener calls the constructor's captured target.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        draftView.setOnClickListener(null);
        draftView = null;
    }
}
