/*
 * Connects TallyGoodsActivity's fields to the views of its inflated layout and sends eight clicks
 * to its handler methods. The constructor runs once per bind. It first assigns every typed view
 * field on the target. It then looks up each clickable view again as a plain View, keeps it in a
 * private field and attaches a debouncing listener that calls the matching target method. unbind()
 * reverses both steps by nulling the target's fields and detaching every listener, and it may be
 * called only once per binding.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.config.AppConfig;
import com.hc.nativeapp.app.hcpda.erp.adapter.TallyGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;
import ezy.ui.layout.LoadingLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.log.Logger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.dialog.FilterUtil;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds TallyGoodsActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class TallyGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind() runs and is null afterwards, which is how a second
     * unbind() is detected.
     */
    private TallyGoodsActivity target;

    /**
     * These are kept only so unbind() can remove the listeners it attached. They are the same view
     * objects as some target fields, found by the same ids.
     */
    private View view_btn_add;
    private View view_btn_cancel;
    private View view_btn_check;
    private View view_btn_draft;
    private View view_btn_historyBills;
    private View view_btn_submit;
    private View view_cb_selectAll;
    private View view_return_click;

    /**
     * Each required lookup throws if the id is missing from source or the view has another type. A
     * layout change that drops or retypes one of these views therefore fails here, at bind time,
     * instead of leaving a null field to crash later.
     */
    public TallyGoodsActivity_ViewBinding(final TallyGoodsActivity target, View source) {
        this.target = target;
        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        // btn_scan is assigned a field just above but gets no listener in this class, so tapping
        // it calls nothing through this binding.
        target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", ImageView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
        target.btn_draft = Utils.findRequiredViewAsType(source, R.id.btn_draft, "field 'btn_draft'", Button.class);
        target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        target.cb_selectAll = Utils.findRequiredViewAsType(source, R.id.cb_selectAll, "field 'cb_selectAll'", CheckBox.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.btn_historyBills = Utils.findRequiredViewAsType(source, R.id.btn_historyBills, "field 'btn_historyBills'", Button.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        // The btn_add view already assigned to target.btn_add is fetched again untyped, because
        // the click wiring needs only a View.
        view = Utils.findRequiredView(source, R.id.btn_add, "method");
        view_btn_add = view;
        // The debouncing listener ignores a repeat tap that arrives within the same main-thread
        // cycle, so a quick double tap calls btn_add() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_add();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method");
        view_btn_cancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // btn_cancel is a TextView in the field binding, and its click goes to
                // cancel_check_click(), not to a method named after the view.
                target.cancel_check_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check, "method");
        view_btn_check = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.check_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_draft, "method");
        view_btn_draft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_draft();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_historyBills, "method");
        view_btn_historyBills = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_historyBills();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit_click();
            }
        });
        // This is a click listener, not a checked-change listener. selectAll_changed() therefore
        // runs only when the user taps the box, after the box has already toggled its own state.
        // Setting cb_selectAll's checked state from code does not call it.
        view = Utils.findRequiredView(source, R.id.cb_selectAll, "method");
        view_cb_selectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll_changed();
            }
        });
        // return_click has no field on the target; this view is looked up only to receive its
        // listener.
        view = Utils.findRequiredView(source, R.id.return_click, "method");
        view_return_click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        TallyGoodsActivity target = this.target;
        // A second call throws instead of passing silently, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this binding no longer references the activity.
        this.target = null;
        target.listView = null;
        target.loadingLayout = null;
        target.refreshLayout = null;
        target.btn_cancel = null;
        target.btn_scan = null;
        target.btn_check = null;
        target.btn_add = null;
        target.btn_draft = null;
        target.ll_submit = null;
        target.cb_selectAll = null;
        target.tv_navTitle = null;
        target.ll_navi = null;
        target.btn_historyBills = null;
        target.et_search = null;
        // Removing each listener drops the anonymous listener object, which captures target.
        // Without this, a view that outlives the activity would keep the activity reachable.
        view_btn_add.setOnClickListener(null);
        view_btn_add = null;
        view_btn_cancel.setOnClickListener(null);
        view_btn_cancel = null;
        view_btn_check.setOnClickListener(null);
        view_btn_check = null;
        view_btn_draft.setOnClickListener(null);
        view_btn_draft = null;
        view_btn_historyBills.setOnClickListener(null);
        view_btn_historyBills = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_cb_selectAll.setOnClickListener(null);
        view_cb_selectAll = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
