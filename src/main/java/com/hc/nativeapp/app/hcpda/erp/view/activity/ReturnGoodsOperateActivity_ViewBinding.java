/*
 * Connects the activity's view fields to views in the inflated layout and attaches click handlers
 * to the append, delete-all and return buttons. The constructor looks up each view by id, casts it
 * to the field's type and assigns it to the activity. unbind reverses this, clearing every field
 * and removing the three listeners.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Holds the target activity and the clickable views so unbind can detach them later. Once target
 * has been cleared, it cannot be reused.
 */
public class ReturnGoodsOperateActivity_ViewBinding implements Unbinder {
    private ReturnGoodsOperateActivity target;

    /**
     * Keep the append, delete-all and return buttons, respectively, so their listeners can be
     * removed in unbind.
     */
    private View view, view2, view3;

    /**
     * ButterKnife's required lookups throw when an id is missing from the layout, so the layout
     * must contain every view listed here.
     */
    public ReturnGoodsOperateActivity_ViewBinding(final ReturnGoodsOperateActivity target, View source) {
        this.target = target;

        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        // This lookup serves both as a field and as a click target, so the found view is kept and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.btn_appendGoods, "field 'btn_appendGoods' and method 'btn_appendGoods'");
        target.btn_appendGoods = Utils.castView(view, R.id.btn_appendGoods, "field 'btn_appendGoods'", LinearLayout.class);
        // DebouncingOnClickListener swallows rapid repeat taps before calling the activity's
        // toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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

        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);

        // Delete-all uses the same pattern. The debounce stops a double tap from opening two
        // confirm dialogs.
        view2 = Utils.findRequiredView(source, R.id.btn_deleteAll, "field 'btn_deleteAll' and method 'btn_deleteAll'");
        target.btn_deleteAll = Utils.castView(view2, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
            }
        });
        // The return button has no field. It is found only to route taps to return_click, which
        // runs exitPage.
        view3 = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        ReturnGoodsOperateActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity holds no references to its views.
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
        target.tv_operateNumText = null;
        target.layout_totalNum = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;
        target.btn_deleteAll = null;

        // Each listener is removed before its view reference is dropped, so no callback reaches
        // the activity after unbind.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
