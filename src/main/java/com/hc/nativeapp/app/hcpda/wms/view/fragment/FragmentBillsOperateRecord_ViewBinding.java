/*
 * Binds the list fragment's refresh layout, loading layout, list and total text view by id, and
 * sets them back to null on unbind so the fragment no longer holds these views. A missing or
 * wrongly typed view makes the constructor throw; unbind clears target first, so a second call
 * throws IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.wms.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FragmentBillsOperateRecord_ViewBinding implements Unbinder {
    private FragmentBillsOperateRecord target;

    public FragmentBillsOperateRecord_ViewBinding(FragmentBillsOperateRecord target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // The total view is required here, so the fragment's layout must contain R.id.tv_totalNum.
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentBillsOperateRecord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
        target.tv_totalNum = null;
    }
}
