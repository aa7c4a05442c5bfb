/*
 * Fills FragmentDeliverGoods' refresh layout, loading layout and list view fields from the given
 * root by resource id, throwing if any is missing or of another type. unbind nulls them and the
 * stored target, and a second call throws IllegalStateException; no listeners are attached here.
 */
package com.hc.nativeapp.app.hcpda.erp.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class FragmentDeliverGoods_ViewBinding implements Unbinder {
    private FragmentDeliverGoods target;

    public FragmentDeliverGoods_ViewBinding(FragmentDeliverGoods fragmentDeliverGoods, View view) {
        this.target = fragmentDeliverGoods;
        fragmentDeliverGoods.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
        fragmentDeliverGoods.loadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        fragmentDeliverGoods.listView = Utils.findRequiredViewAsType(view, R.id.left_list_view_goods, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        FragmentDeliverGoods fragmentDeliverGoods = this.target;
        // A null target means unbind already ran.
        if (fragmentDeliverGoods == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragmentDeliverGoods.refreshLayout = null;
        fragmentDeliverGoods.loadingLayout = null;
        fragmentDeliverGoods.listView = null;
    }
}
