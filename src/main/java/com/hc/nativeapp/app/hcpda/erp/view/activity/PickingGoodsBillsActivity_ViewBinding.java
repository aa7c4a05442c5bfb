/*
 * Connects PickingGoodsBillsActivity to its list layout. The constructor assigns the navigation
 * bar, drop-down filter menu, refresh layout, list, search field, scan button and loading layout
 * to the activity's fields. It also wires the add, history-bills and return buttons, and unbind
 * clears all of it. Every id is required, so a layout without one fails while binding.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hc.nativeapp.app.hcpda.erp.adapter.PickingGoodsBillsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;
import com.hc.nativeapp.common.adapter.GirdDropDownDetailTitleAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import ezy.ui.layout.LoadingLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.TitleItem;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;
import app.dialog.FilterUtil;
import com.hc.nativeapp.R;
import app.res.ResourceIdGroupH;
import app.inventory.OptionItem;
import app.inventory.UserInfo;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.FindMultiCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds PickingGoodsBillsActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class PickingGoodsBillsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; a null here means unbind has already run.
     */
    private PickingGoodsBillsActivity target;

    /**
     * Views that got click listeners, kept so unbind can detach them.
     */
    private View view_btn_add;
    private View view_btn_historyBills;
    private View view_return_click;

    /**
     * Each lookup finds the id under source, checks the view's type and assigns it to the
     * activity's field, throwing IllegalStateException naming the field if either check fails.
     */
    public PickingGoodsBillsActivity_ViewBinding(final PickingGoodsBillsActivity target, View source) {
        this.target = target;
        View view;
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", ImageView.class);
        target.btn_historyBills = Utils.findRequiredViewAsType(source, R.id.btn_historyBills, "field 'btn_historyBills'", Button.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // btn_draft is bound only as a field; no click handler is attached to it here.
        target.btn_draft = Utils.findRequiredViewAsType(source, R.id.btn_draft, "field 'btn_draft'", Button.class);
        target.ll_dropDownMenu = Utils.findRequiredViewAsType(source, R.id.ll_dropDownMenu, "field 'll_dropDownMenu'", LinearLayout.class);
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", CustomDropDownMenu.class);
        target.fl_contentView = Utils.findRequiredViewAsType(source, R.id.fl_contentView, "field 'fl_contentView'", FrameLayout.class);
        // The refresh layout and list live under ids av_refreshLayout and lv_listView, which
        // differ from their field names; a change to either id must be made here as well.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.av_refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_listView, "field 'listView'", ListView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        // btn_scan is bound only as a field; any click handling for it is set up by the activity
        // itself.
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // btn_add and btn_historyBills are looked up again here, this time to attach their click
        // handlers.
        view = Utils.findRequiredView(source, R.id.btn_add, "method");
        view_btn_add = view;
        // All debouncing listeners share one flag, so a click on any bound view blocks further
        // clicks until the main looper re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_add();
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
        // The return view's id matches the name of the method it calls.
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
        // A second call throws IllegalStateException; clearing target first marks the binding as
        // unbound right away.
        PickingGoodsBillsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Releases every view reference held in the activity's fields.
        target.ll_navi = null;
        target.btn_add = null;
        target.btn_historyBills = null;
        target.tv_navTitle = null;
        target.btn_draft = null;
        target.ll_dropDownMenu = null;
        target.dropDownMenu = null;
        target.fl_contentView = null;
        target.refreshLayout = null;
        target.listView = null;
        target.et_search = null;
        target.btn_scan = null;
        target.ll_filterView = null;
        target.loadingLayout = null;
        // Listeners come off the stored views so they stop calling into the activity.
        view_btn_add.setOnClickListener(null);
        view_btn_add = null;
        view_btn_historyBills.setOnClickListener(null);
        view_btn_historyBills = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
