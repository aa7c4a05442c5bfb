/*
 * Binds the nav title text and the TabLayout of BillsOperateRecordActivity to its fields and puts
 * a debounced click listener on the return icon that calls return_click. The return icon has no
 * field in the activity, so its view is kept here only so unbind can remove the listener.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class BillsOperateRecordActivity_ViewBinding implements Unbinder {
    private BillsOperateRecordActivity target;

    private View view;

    public BillsOperateRecordActivity_ViewBinding(BillsOperateRecordActivity activity, View source) {
        this.target = activity;

        activity.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.navTitle, "field 'tv_navTitle'", TextView.class);


        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);

        View view = Utils.findRequiredView(source, R.id.returnClick, "method 'return_click'");

        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.return_click();
            }
        });
    }

    @Override
    public void unbind() {

        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // again.
        BillsOperateRecordActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.tv_navTitle = null;

        activity.tabLayout = null;
        view.setOnClickListener(null);
        view = null;
    }
}
