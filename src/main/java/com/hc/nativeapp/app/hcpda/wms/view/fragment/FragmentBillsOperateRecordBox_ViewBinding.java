package com.hc.nativeapp.app.hcpda.wms.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import refresh.RefreshLayout;

import binder.ViewFinder;

import app.res.IdRes;

/**
 * Binds the three views by id; unbind clears them so the fragment does not keep the old view tree.
 */
public class FragmentBillsOperateRecordBox_ViewBinding implements Unbinder {
    private FragmentBillsOperateRecordBox target;

    public FragmentBillsOperateRecordBox_ViewBinding(FragmentBillsOperateRecordBox target, View source) {
        this.target = target;

        target.refreshLayout = ViewFinder.findViewAsType(source, IdRes.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = ViewFinder.findViewAsType(source, IdRes.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        FragmentBillsOperateRecordBox target = this.target;
        // Calling unbind a second time is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
    }
}
