/*
 * Connects a BlankLoadActivity to its inflated layout. The constructor looks up each required view
 * under source and stores it in the activity's fields. It also wires the navigation-right and
 * return views to debounced click handlers, and unbind undoes all of this. The binding keeps the
 * activity and the two clicked views so that unbind can null the activity's fields and detach the
 * listeners. unbind may run only once: a second call finds target already null and throws.
 */
package com.hc.nativeapp.common.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * 空白页面
 */

public class BlankLoadActivity_ViewBinding implements Unbinder {
    private BlankLoadActivity target;
    private View returnView;
    private View navRightView;

    public BlankLoadActivity_ViewBinding(final BlankLoadActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws an exception naming the quoted field if the id
        // is absent from source or the view has another type, so a mismatch between the layout and
        // the fields fails at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayoutId, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayoutId, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listViewId, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.navTitleId, "field 'tv_navTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.navRightId, "field 'btn_navRight' and method 'btn_navRight'");
        target.btn_navRight = Utils.castView(view, R.id.navRightId, "field 'btn_navRight'", ImageView.class);
        navRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_navRight();
            }
        });
        // The return view is only clicked and is never stored in the activity, so it is looked up
        // with findRequiredView and kept here solely for unbind.
        View view1 = Utils.findRequiredView(source, R.id.returnId, "method 'return_click'");
        returnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        BlankLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.btn_navRight = null;
        // Listeners are removed because the anonymous DebouncingOnClickListener captures target and would
        // otherwise keep the activity reachable from the view.
        navRightView.setOnClickListener(null);
        navRightView = null;
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
