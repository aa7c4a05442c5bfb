/*
 * Connects DeliverGoodsOperateActivity's view fields to the views found by id under a source view.
 * It also wires the return, append-toggle and delete-all clicks to the activity's handlers. unbind
 * reverses both, and a second call throws.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class DeliverGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone.
     */
    private DeliverGoodsOperateActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View returnView;
    private View appendGoodsView;
    private View deleteAllView;

    /**
     * Each required lookup throws if the id is missing or the view has the wrong type, so the
     * layout must contain every bound view.
     */
    public DeliverGoodsOperateActivity_ViewBinding(final DeliverGoodsOperateActivity target, View source) {
        this.target = target;

        View view;
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        // This view serves as both a field and a click source, so it is found once and then cast
        // to the field's type.
        view = Utils.findRequiredView(source, R.id.btn_appendGoods, "field 'btn_appendGoods' and method 'btn_appendGoods'");
        target.btn_appendGoods = Utils.castView(view, R.id.btn_appendGoods, "field 'btn_appendGoods'", LinearLayout.class);
        appendGoodsView = view;
        // The debouncing listener ignores rapid repeat taps before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_appendGoods();
            }
        });
        target.tv_appendGoods = Utils.findRequiredViewAsType(source, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
        target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
        target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_deleteAll, "field 'btn_deleteAll' and method 'btn_deleteAll'");
        target.btn_deleteAll = Utils.castView(view, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        deleteAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_deleteAll();
            }
        });
        // btn_return has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        DeliverGoodsOperateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll_navi = null;
        target.segmentControlView = null;
        target.btn_appendGoods = null;
        target.tv_appendGoods = null;
        target.tb_matchMode = null;
        target.tv_matchMode = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.layout_goodsBarCode = null;
        target.et_search = null;
        target.btn_scan = null;
        target.layout_totalNum = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;
        target.btn_deleteAll = null;

        appendGoodsView.setOnClickListener(null);
        appendGoodsView = null;
        deleteAllView.setOnClickListener(null);
        deleteAllView = null;
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
