/*
 * Connects TallyGoodsDetailActivity's fields to the views of its layout and sends seven clicks to
 * the activity's handlers. The constructor assigns fifteen typed fields. It then fetches each
 * clickable view again by id, keeps it privately and attaches a debouncing listener that calls one
 * target method. unbind() nulls those fields and detaches the listeners, and it must run exactly
 * once, after the constructor.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;
import app.base.BaseActivity;
import app.config.AppConfig;
import app.config.ExportColumn;
import app.inventory.ShopItem;
import app.inventory.UserInfo;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.ScreenUtils;
import app.util.VersionChecker;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.litepal.Operator;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.callback.SaveCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds TallyGoodsDetailActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class TallyGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check in unbind() depends on this.
     */
    private TallyGoodsDetailActivity target;

    /**
     * Private handles for the views that received listeners, kept so unbind() can detach them.
     * rl_goods, rl_header, btn_export and btn_return have no field on the target and are reachable
     * only through these.
     */
    private View view_btn_export;
    private View view_btn_return;
    private View view_btn_save;
    private View view_btn_submitDraft;
    private View view_btn_submitWaiting;
    private View view_rl_goods;
    private View view_rl_header;

    /**
     * Every required lookup throws when the id is absent from source or names a view of another
     * type. The screen therefore fails at bind time instead of leaving a null field that crashes
     * later.
     */
    public TallyGoodsDetailActivity_ViewBinding(final TallyGoodsDetailActivity target, View source) {
        this.target = target;
        View view;
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_totalOperateNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNumText, "field 'tv_totalOperateNumText'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // btn_save, btn_submitDraft and btn_submitWaiting are bound twice: here as typed Button
        // fields the activity can show, hide or relabel, and below as click sources.
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.btn_submitDraft = Utils.findRequiredViewAsType(source, R.id.btn_submitDraft, "field 'btn_submitDraft'", Button.class);
        target.btn_submitWaiting = Utils.findRequiredViewAsType(source, R.id.btn_submitWaiting, "field 'btn_submitWaiting'", Button.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_export, "method");
        view_btn_export = view;
        // Because the debouncing listener ignores taps until the current main-thread cycle is
        // done, a quick double tap on export calls btn_export() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_export();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return, "method");
        view_btn_return = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // btn_return is routed to return_click(), a handler whose name does not follow the
                // view id.
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method");
        view_btn_save = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_save();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submitDraft, "method");
        view_btn_submitDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submitDraft();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submitWaiting, "method");
        view_btn_submitWaiting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submitWaiting();
            }
        });
        // The goods row and the header row are whole layouts made clickable. The header's click
        // goes to layout_receiver(), not to a method named after rl_header.
        view = Utils.findRequiredView(source, R.id.rl_goods, "method");
        view_rl_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_goods();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_header, "method");
        view_rl_header = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_receiver();
            }
        });
    }

    @Override
    public void unbind() {
        TallyGoodsDetailActivity target = this.target;
        // A second unbind() throws, since the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_navTitle = null;
        target.ll_navi = null;
        target.iv_receiverName = null;
        target.tv_username = null;
        target.tv_receiverName = null;
        target.layout_billsNo = null;
        target.tv_billsNo = null;
        target.tv_totalOperateNumText = null;
        target.tv_totalOperateNum = null;
        target.et_remark = null;
        target.btn_save = null;
        target.btn_submitDraft = null;
        target.btn_submitWaiting = null;
        target.scrollView = null;
        target.layout_operateButton = null;
        // Detaching each listener releases the anonymous listener, which holds target. Otherwise a
        // view kept after the activity ends would keep the activity reachable.
        view_btn_export.setOnClickListener(null);
        view_btn_export = null;
        view_btn_return.setOnClickListener(null);
        view_btn_return = null;
        view_btn_save.setOnClickListener(null);
        view_btn_save = null;
        view_btn_submitDraft.setOnClickListener(null);
        view_btn_submitDraft = null;
        view_btn_submitWaiting.setOnClickListener(null);
        view_btn_submitWaiting = null;
        view_rl_goods.setOnClickListener(null);
        view_rl_goods = null;
        view_rl_header.setOnClickListener(null);
        view_rl_header = null;
    }
}
