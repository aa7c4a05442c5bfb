/*
 * Connects SecondaryPickGoodsOperateActivity's annotated fields and click methods to the views of
 * a given root view, in the form used by ButterKnife. The constructor looks up each required view,
 * casts it and assigns it to the activity; it also installs debounced click listeners that call
 * btn_confirm, return_click, btn_operateRecord, btn_searchGoods and tv_unit. unbind undoes this
 * once: it nulls every field and removes the listeners, and a second call throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SecondaryPickGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value is how a repeated unbind is detected.
     */
    private SecondaryPickGoodsOperateActivity target;

    /**
     * Views with click listeners are kept here so unbind can remove those listeners later.
     */
    private View confirmView;
    private View returnView;
    private View recordView;
    private View searchView;
    private View unitClickView;

    /**
     * The lookups fail at once when an id is missing from the inflated layout, so both layouts
     * chosen in onCreate need every id listed here.
     */
    public SecondaryPickGoodsOperateActivity_ViewBinding(SecondaryPickGoodsOperateActivity target, View source) {
        this.target = target;
        // Utils.c looks the view up by id and casts it to the given type; the string names the field
        // for error messages.
        target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
        target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
        // tv_unit is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        this.unitClickView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being debounced, so a quick double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.tv_unit();
            }
        });
        target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
        target.btn_confirm = Utils.castView(view2, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        this.confirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.btn_confirm();
            }
        });
        // btn_return, btn_operateRecord and btn_searchGoods have no field in the activity; only
        // their click methods are bound.
        this.returnView = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        this.returnView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.return_click();
            }
        });
        this.recordView = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
        this.recordView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.btn_operateRecord();
            }
        });
        this.searchView = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
        this.searchView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.btn_searchGoods();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled first, so a second call reaches the IllegalStateException below instead
        // of clearing the fields again.
        SecondaryPickGoodsOperateActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.layout_navTitle = null;
            target.tv_navTitle = null;
            target.tv_receiverName = null;
            target.tv_totalNum = null;
            target.tv_totalLeftNum = null;
            target.tv_totalOperateNum = null;
            target.tv_storageLocation = null;
            target.listView = null;
            target.layout_operate = null;
            target.segmentControlView1 = null;
            target.ll_searchGoods = null;
            target.et_search = null;
            target.btn_scan = null;
            target.ll_operateNum = null;
            target.tv_operateNumText = null;
            target.et_operateNum = null;
            target.tv_unit = null;
            target.ll_operateButton = null;
            target.btn_confirm = null;
            // Removing each listener stops the views from holding a reference to the activity
            // through these anonymous classes.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.returnView.setOnClickListener(null);
            this.returnView = null;
            this.recordView.setOnClickListener(null);
            this.recordView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.unitClickView.setOnClickListener(null);
            this.unitClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
