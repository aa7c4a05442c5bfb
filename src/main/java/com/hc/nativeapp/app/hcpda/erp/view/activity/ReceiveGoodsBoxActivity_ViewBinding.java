/*
 * Connects ReceiveGoodsBoxActivity's fifteen view fields and four click handlers to an already
 * inflated view hierarchy. The constructor fills the activity's fields with typed lookups under
 * source. It then looks up btn_save, btn_submit, btn_submitBox and return_click again and attaches
 * debounced listeners that call the activity methods of the same names. Those four views are kept
 * here so unbind can remove their listeners after nulling the activity fields. Binding happens
 * once per hierarchy and unbind once per binding.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsBoxAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;
import ezy.ui.layout.LoadingLayout;
import app.base.BaseActivity;
import app.config.AppSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.inventory.UserInfo;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ReceiveGoodsBoxActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class ReceiveGoodsBoxActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null only through unbind, and that null is the guard against unbinding twice.
     */
    private ReceiveGoodsBoxActivity target;

    private View view_btn_save;
    private View view_btn_submit;
    private View view_btn_submitBox;
    private View view_return_click;

    /**
     * A missing id or a view of another class makes the required lookups throw
     * IllegalStateException quoting the field name, so the layout must give listView as a ListView
     * and loadingLayout as a LoadingLayout.
     */
    public ReceiveGoodsBoxActivity_ViewBinding(final ReceiveGoodsBoxActivity target, View source) {
        this.target = target;
        View view;
        // btn_scan, et_search, the list and the layout fields get no listener here, so any
        // handling for them has to be set up by the activity itself.
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_totalBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_totalBoxNum, "field 'tv_totalBoxNum'", TextView.class);
        target.tv_totalOperateBoxNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateBoxNum, "field 'tv_totalOperateBoxNum'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_submitBox = Utils.findRequiredViewAsType(source, R.id.btn_submitBox, "field 'btn_submitBox'", Button.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        // The three action buttons are bound twice, once as typed Button fields and once here for
        // clicks, and both lookups resolve to the same view.
        view = Utils.findRequiredView(source, R.id.btn_save, "method");
        view_btn_save = view;
        // Debounced, so a quick double tap on save calls btn_save only once; the listener holds
        // target until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_save();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submitBox, "method");
        view_btn_submitBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submitBox();
            }
        });
        // return_click has no activity field and gets only this click binding.
        view = Utils.findRequiredView(source, R.id.return_click, "method");
        view_return_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    /**
     * Nulls the activity's fields, then detaches the four listeners through the saved references,
     * since by then the activity's own button fields are already null.
     */
    @Override
    public void unbind() {
        ReceiveGoodsBoxActivity target = this.target;
        // Unbinding a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound even if a later step fails.
        this.target = null;
        target.btn_scan = null;
        target.tv_navTitle = null;
        target.tv_billsNo = null;
        target.tv_totalBoxNum = null;
        target.tv_totalOperateBoxNum = null;
        target.et_search = null;
        target.ll_navi = null;
        target.listView = null;
        target.layout_totalNum = null;
        target.btn_save = null;
        target.btn_submit = null;
        target.btn_submitBox = null;
        target.loadingLayout = null;
        target.ll_filterView = null;
        target.layout_operateButton = null;
        view_btn_save.setOnClickListener(null);
        view_btn_save = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_btn_submitBox.setOnClickListener(null);
        view_btn_submitBox = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
