/*
 * Connects the detail screen's layout to DistributionBillsDetailActivity. The constructor looks up
 * each view by id, stores it in the activity's field and attaches click listeners that call the
 * activity's handler methods, and unbind reverses all of this. Every lookup is required, so the
 * constructor fails if source does not contain each id with the expected view type. The view_
 * fields exist only so unbind can find the clicked views again and detach their listeners.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.content.Context;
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
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import app.base.BaseActivity;
import app.config.ExportColumn;
import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.UserInfo;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;
import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DistributionBillsDetailActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class DistributionBillsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; null after unbind, which is how a second unbind is detected.
     */
    private DistributionBillsDetailActivity target;

    /**
     * Each view_ field holds a view that was given a click listener, kept so unbind can set that
     * listener back to null.
     */
    private View view_btn_deliver;
    private View view_btn_export;
    private View view_btn_save;
    private View view_btn_submit;
    private View view_layout_delivery;
    private View view_layout_goods;
    private View view_layout_manualBillsNo;
    private View view_layout_receiver;
    private View view_return_click;

    /**
     * source is the view tree searched for every id. The string argument of each lookup only names
     * the field or method in the error raised when the id is missing.
     */
    public DistributionBillsDetailActivity_ViewBinding(final DistributionBillsDetailActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType also casts the found view to the given class, so a layout view of
        // a different type fails here rather than later in the activity.
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.iv_deliveryName = Utils.findRequiredViewAsType(source, R.id.iv_deliveryName, "field 'iv_deliveryName'", ImageView.class);
        target.tv_deliveryName = Utils.findRequiredViewAsType(source, R.id.tv_deliveryName, "field 'tv_deliveryName'", TextView.class);
        target.layout_delivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layout_delivery'", LinearLayout.class);
        target.iv_receiverName = Utils.findRequiredViewAsType(source, R.id.iv_receiverName, "field 'iv_receiverName'", ImageView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.layout_receiver = Utils.findRequiredViewAsType(source, R.id.layout_receiver, "field 'layout_receiver'", LinearLayout.class);
        target.tv_totalOperateNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNumText, "field 'tv_totalOperateNumText'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.iv_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.iv_manualBillsNo, "field 'iv_manualBillsNo'", ImageView.class);
        target.tv_manualBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_manualBillsNo, "field 'tv_manualBillsNo'", TextView.class);
        target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
        target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        target.btn_export = Utils.findRequiredViewAsType(source, R.id.btn_export, "field 'btn_export'", TextView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_deliver = Utils.findRequiredViewAsType(source, R.id.btn_deliver, "field 'btn_deliver'", Button.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // btn_deliver is looked up a second time as a plain View for its listener. The same holds
        // for the other buttons, layout_delivery and layout_receiver, which are both fields and
        // click targets.
        view = Utils.findRequiredView(source, R.id.btn_deliver, "method");
        view_btn_deliver = view;
        // DebouncingOnClickListener lets one click through and drops others until a message posted
        // to the view re-enables clicks. That flag is shared by all such listeners, so a quick
        // second tap here, or on another button, in that window is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures the constructor's target parameter, not the
                // field, so it keeps the activity reachable until the listener is removed.
                target.btn_deliver();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_export, "method");
        view_btn_export = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_export();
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
        view = Utils.findRequiredView(source, R.id.btn_submit, "method");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });
        // This click calls the activity's layout_delivery() method, which shares its name with the
        // LinearLayout field bound above; Java keeps fields and methods apart, so both coexist.
        view = Utils.findRequiredView(source, R.id.layout_delivery, "method");
        view_layout_delivery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_delivery();
            }
        });
        // layout_goods, layout_manualBillsNo and return_click are click targets only, and the
        // activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.layout_goods, "method");
        view_layout_goods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_goods();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_manualBillsNo, "method");
        view_layout_manualBillsNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_manualBillsNo();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_receiver, "method");
        view_layout_receiver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_receiver();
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
    }

    /**
     * Clears everything the constructor set up; a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Reads the field into a local before clearing it, so the activity's fields can still be
        // nulled after this.target is gone.
        DistributionBillsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind stops at the check above instead of running the
        // nulling again.
        this.target = null;
        // Nulling these fields drops the activity's references to the view tree, so handler code
        // running after unbind must expect null here.
        target.ll_navi = null;
        target.tv_navTitle = null;
        target.scrollView = null;
        target.iv_deliveryName = null;
        target.tv_deliveryName = null;
        target.layout_delivery = null;
        target.iv_receiverName = null;
        target.tv_receiverName = null;
        target.layout_receiver = null;
        target.tv_totalOperateNumText = null;
        target.tv_totalOperateNum = null;
        target.iv_manualBillsNo = null;
        target.tv_manualBillsNo = null;
        target.layout_billsNo = null;
        target.tv_billsNoText = null;
        target.tv_billsNo = null;
        target.layout_operateButton = null;
        target.btn_export = null;
        target.btn_save = null;
        target.btn_submit = null;
        target.btn_deliver = null;
        target.et_remark = null;
        // Removing each listener is what frees the captured activity from the views. The view_
        // field is then nulled so this binding no longer holds the view.
        view_btn_deliver.setOnClickListener(null);
        view_btn_deliver = null;
        view_btn_export.setOnClickListener(null);
        view_btn_export = null;
        view_btn_save.setOnClickListener(null);
        view_btn_save = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_layout_delivery.setOnClickListener(null);
        view_layout_delivery = null;
        view_layout_goods.setOnClickListener(null);
        view_layout_goods = null;
        view_layout_manualBillsNo.setOnClickListener(null);
        view_layout_manualBillsNo = null;
        view_layout_receiver.setOnClickListener(null);
        view_layout_receiver = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
