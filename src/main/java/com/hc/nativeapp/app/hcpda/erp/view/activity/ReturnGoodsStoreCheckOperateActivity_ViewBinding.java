/*
 * Connects the layout's views and buttons to ReturnGoodsStoreCheckOperateActivity. The constructor
 * looks up each required view by id, assigns it to the matching activity field, and wires four
 * buttons to the activity's click methods through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching the listeners. The button views are kept in fields only so
 * that unbind can reach them.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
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
public class ReturnGoodsStoreCheckOperateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released, so a second unbind
     * throws.
     */
    private ReturnGoodsStoreCheckOperateActivity target;

    private View returnView;
    private View setStoreNumView;
    private View cleanGoodsView;
    private View confirmView;

    public ReturnGoodsStoreCheckOperateActivity_ViewBinding(ReturnGoodsStoreCheckOperateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field in its description string when the id
        // is missing or the view has another type.
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        // btn_scan gets no listener here; the activity attaches one itself in onCreate unless the
        // scan button is hidden.
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        // Buttons are looked up without a type because only a click listener is set on them; each
        // listener calls the matching activity method.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        returnView = view;
        // DebouncingOnClickListener ignores repeat clicks until the first one has been handled, so
        // a quick double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setStoreNum, "method 'btn_setStoreNum'");
        setStoreNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_setStoreNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cleanGoods, "method 'btn_cleanGoods'");
        cleanGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_cleanGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be cleared before the views are released.
        ReturnGoodsStoreCheckOperateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.segmentControlView = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.layout_goodsBarCode = null;
        target.et_search = null;
        target.btn_scan = null;
        target.layout_totalNum = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        returnView.setOnClickListener(null);
        returnView = null;
        setStoreNumView.setOnClickListener(null);
        setStoreNumView = null;
        cleanGoodsView.setOnClickListener(null);
        cleanGoodsView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
