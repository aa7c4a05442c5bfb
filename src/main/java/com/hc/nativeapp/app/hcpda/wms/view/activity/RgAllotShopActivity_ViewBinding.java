/*
 * Connects RgAllotShopActivity's annotated view fields and its two click handlers to the inflated
 * layout, and undoes both on unbind. The constructor finds each required view by id and casts it
 * to the field's type. For btn_add and btn_return it installs debouncing click listeners that call
 * btn_add() and return_click(), and it keeps both views so unbind can detach those listeners.
 * unbind clears target first, so a second call returns immediately.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class RgAllotShopActivity_ViewBinding implements Unbinder {
    private RgAllotShopActivity target;

    private View returnClickView;
    private View btnAddView;

    /**
     * Every lookup here is required, so a layout missing any of these ids fails while binding.
     */
    public RgAllotShopActivity_ViewBinding(final RgAllotShopActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'",
                LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'",
                ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'",
                TextView.class);
        target.btn_navRight = Utils.findRequiredViewAsType(source, R.id.btn_navRight, "field 'btn_navRight'",
                ImageView.class);

        int btnAddId = R.id.btn_add;
        // btn_add is both a field and a click target. It is looked up once as a plain View, then
        // cast, and the description names both uses for the error message.
        View btnAddView = Utils.findRequiredView(source, btnAddId, "field 'btn_add' and method 'btn_add'");
        target.btn_add = Utils.castView(btnAddView, btnAddId, "field 'btn_add'",
                TextView.class);
        this.btnAddView = btnAddView;
        // DebouncingOnClickListener calls doClick only for the first of several quick taps, so one
        // tap opens the record screen once.
        btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.btn_add();
            }
        });

        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView,
                "field 'segmentControlView'", SegmentControlView.class);
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'",
                LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'",
                ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'",
                ImageView.class);

        // btn_return has no field; only its click is bound, and its view is kept for unbind.
        int returnClickId = R.id.btn_return;
        View returnClickView = Utils.findRequiredView(source, returnClickId,
                "method 'return_click'");
        this.returnClickView = returnClickView;
        returnClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        RgAllotShopActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            return;
        }
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.btn_navRight = null;
        target.btn_add = null;
        target.segmentControlView = null;
        target.ll_filterView = null;
        target.et_search = null;
        target.btn_scan = null;

        // The listeners are removed before the stored views are released, so the views no longer
        // hold the activity through target.
        returnClickView.setOnClickListener(null);
        returnClickView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
