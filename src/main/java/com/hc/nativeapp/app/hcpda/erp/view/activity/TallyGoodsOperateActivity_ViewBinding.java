/*
 * Connects TallyGoodsOperateActivity's fields to its layout views and sends six clicks to its
 * handler methods. The constructor assigns seventeen typed fields. It then looks up each clickable
 * view again by id, keeps it privately and attaches a debouncing listener that calls a target
 * method. unbind() nulls the fields and detaches the listeners, and it may be called only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.hc.nativeapp.app.hcpda.erp.adapter.TallyGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import app.dialog.GoodsSearchDialog;
import app.dialog.SupplierSearchDialog;
import app.inventory.SupplierItem;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.PriceUtil;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.crud.LitePalSupport;
import app.log.Logger;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds TallyGoodsOperateActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class TallyGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). The listeners capture the constructor's
     * target parameter, not this field.
     */
    private TallyGoodsOperateActivity target;

    /**
     * These exist so unbind() can detach the listeners. btn_confirm and return_click have no typed
     * field on the target and are reachable only here.
     */
    private View view_btn_confirm;
    private View view_btn_delete;
    private View view_btn_operate;
    private View view_cb_selectAll;
    private View view_return_click;
    private View view_tv_appendGoods;

    /**
     * Each required lookup throws when the id is missing from source or names a view of another
     * type. A layout that loses or retypes one of these views therefore fails as soon as the
     * screen binds.
     */
    public TallyGoodsOperateActivity_ViewBinding(final TallyGoodsOperateActivity target, View source) {
        this.target = target;
        View view;
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        // btn_scan gets a field but no listener here, so tapping it calls nothing through this
        // binding.
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
        target.btn_operate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btn_operate'", Button.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
        target.cb_selectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cb_selectAll'", CheckBox.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_totalPriceText = Utils.findRequiredViewAsType(source, R.id.tv_totalPriceText, "field 'tv_totalPriceText'", TextView.class);
        target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
        target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
        // tb_matchMode is bound only as a field; its toggling is not wired in this class.
        target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
        target.tv_appendGoods = Utils.findRequiredViewAsType(source, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        // btn_confirm is looked up only as a click source and is not exposed on the target.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method");
        view_btn_confirm = view;
        // The debouncing listener drops a repeat tap that arrives before the current main-thread
        // cycle ends, so a fast double tap calls btn_confirm() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method");
        view_btn_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate, "method");
        view_btn_operate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_operate();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_selectAll, "method");
        view_cb_selectAll = view;
        // This is a click listener rather than a checked-change listener. cb_selectAll() therefore
        // runs only on user taps, after the box has toggled, and setting the checked state from
        // code does not call it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler shares its name with the cb_selectAll field. Java keeps fields and
                // methods apart, so target.cb_selectAll() here is the method, not the view.
                target.cb_selectAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_click, "method");
        view_return_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appendGoods, "method");
        view_tv_appendGoods = view;
        // tv_appendGoods is both a typed field above and a click source here, and both refer to
        // the one view found by R.id.tv_appendGoods.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_appendGoods();
            }
        });
    }

    @Override
    public void unbind() {
        TallyGoodsOperateActivity target = this.target;
        // A second unbind() throws instead of passing silently, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.layout_goodsBarCode = null;
        target.ll_navi = null;
        target.et_search = null;
        target.btn_scan = null;
        target.listView = null;
        target.layout_bottom = null;
        target.btn_operate = null;
        target.btn_delete = null;
        target.cb_selectAll = null;
        target.tv_totalOperateNum = null;
        target.tv_totalPriceText = null;
        target.tv_totalPrice = null;
        target.tv_matchMode = null;
        target.tb_matchMode = null;
        target.tv_appendGoods = null;
        target.tv_navTitle = null;
        target.segmentControlView = null;
        // Removing each listener releases the anonymous listener that holds target, so a view that
        // outlives the activity does not keep the activity reachable.
        view_btn_confirm.setOnClickListener(null);
        view_btn_confirm = null;
        view_btn_delete.setOnClickListener(null);
        view_btn_delete = null;
        view_btn_operate.setOnClickListener(null);
        view_btn_operate = null;
        view_cb_selectAll.setOnClickListener(null);
        view_cb_selectAll = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
        view_tv_appendGoods.setOnClickListener(null);
        view_tv_appendGoods = null;
    }
}
