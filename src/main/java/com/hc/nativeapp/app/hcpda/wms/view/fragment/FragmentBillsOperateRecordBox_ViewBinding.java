/*
 * Binds the box fragment's refresh layout, loading layout and expandable list to their views by
 * id, and clears them on unbind. The constructor fails if a view is missing or has another type;
 * unbind clears the target first, so a second call throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FragmentBillsOperateRecordBox_ViewBinding implements Unbinder {
    private FragmentBillsOperateRecordBox target;

    public FragmentBillsOperateRecordBox_ViewBinding(FragmentBillsOperateRecordBox target, View source) {
        this.target = target;

        // The field description passed with each id is used to name the field when a lookup fails.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        FragmentBillsOperateRecordBox target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
    }
}
