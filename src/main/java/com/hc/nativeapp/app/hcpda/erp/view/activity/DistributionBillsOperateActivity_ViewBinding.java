/*
 * Connects the operate screen's layout to DistributionBillsOperateActivity. The constructor fills
 * the activity's view fields by id and attaches click listeners for delete-all, set-all and
 * return. unbind clears the fields and the listeners it kept handles for. Every lookup is
 * required, so the layout in source must contain each id with the expected view type. Only
 * btn_deleteAll and btn_setAll are kept in view_ fields.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.hc.nativeapp.app.hcpda.erp.adapter.DistributionBillsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import app.base.BaseActivity;
import app.log.Logger;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.VersionChecker;
import org.litepal.Operator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds DistributionBillsOperateActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class DistributionBillsOperateActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is the guard against unbinding twice.
     */
    private DistributionBillsOperateActivity target;

    /**
     * Handles to the two views whose listeners unbind detaches.
     */
    private View view_btn_deleteAll;
    private View view_btn_setAll;

    /**
     * Lookups run in the order written, and the first missing id throws, leaving every field after
     * it unset.
     */
    public DistributionBillsOperateActivity_ViewBinding(final DistributionBillsOperateActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType casts to the named class, so segmentControlView must be a
        // SegmentControlView in the layout, and et_search must be a ClearEditText.
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.layout_totalNum1 = Utils.findRequiredViewAsType(source, R.id.layout_totalNum1, "field 'layout_totalNum1'", LinearLayout.class);
        target.layout_sort = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layout_sort'", LinearLayout.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        // btn_deleteAll is bound both as a Button field here and as a plain View for its click
        // below.
        target.btn_deleteAll = Utils.findRequiredViewAsType(source, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        // listView and the totals text views are fields only and get no listener here.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_sortByBand = Utils.findRequiredViewAsType(source, R.id.tv_sortByBand, "field 'tv_sortByBand'", TextView.class);
        target.tv_sortByCategory = Utils.findRequiredViewAsType(source, R.id.tv_sortByCategory, "field 'tv_sortByCategory'", TextView.class);
        target.tv_sortByStorageLoation = Utils.findRequiredViewAsType(source, R.id.tv_sortByStorageLoation, "field 'tv_sortByStorageLoation'", TextView.class);
        target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
        target.tv_appendGoods = Utils.findRequiredViewAsType(source, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_totalGoodsNum1 = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum1, "field 'tv_totalGoodsNum1'", TextView.class);
        target.tv_totalOperateNum1 = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum1, "field 'tv_totalOperateNum1'", TextView.class);
        target.tv_totalBillsOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalBillsOperateNum, "field 'tv_totalBillsOperateNum'", TextView.class);
        target.btn_appendGoods = Utils.findRequiredViewAsType(source, R.id.btn_appendGoods, "field 'btn_appendGoods'", LinearLayout.class);
        // DebouncingOnClickListener drops further clicks until its re-enable message runs, so one
        // tap calls btn_deleteAll once. Its flag is shared with every other such listener, so
        // clicks on other buttons in that window are dropped as well.
        view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method");
        view_btn_deleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
            }
        });
        // btn_setAll has no field in the activity; only its click reaches the activity.
        view = Utils.findRequiredView(source, R.id.btn_setAll, "method");
        view_btn_setAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_setAll();
            }
        });
        // The return button's view is not stored, and its error text uses the "method
        // 'return_click'" form instead of the bare "method" used above.
        Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor parameter target, so it refers to the
                // activity for as long as the view keeps the listener.
                target.return_click();
            }
        });
    }

    /**
     * Reverses the constructor; calling it twice throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's view fields are
        // nulled.
        DistributionBillsOperateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call stops at the check above.
        this.target = null;
        // After this the activity's view fields are null, so any of its code that runs later must
        // check them before use.
        target.segmentControlView = null;
        target.ll_navi = null;
        target.tv_navTitle = null;
        target.tb_matchMode = null;
        target.layout_goodsBarCode = null;
        target.layout_totalNum = null;
        target.layout_totalNum1 = null;
        target.layout_sort = null;
        target.layout_operateButton = null;
        target.btn_deleteAll = null;
        target.listView = null;
        target.tv_sortByBand = null;
        target.tv_sortByCategory = null;
        target.tv_sortByStorageLoation = null;
        target.tv_matchMode = null;
        target.tv_appendGoods = null;
        target.et_search = null;
        target.btn_scan = null;
        target.tv_operateNumText = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;
        target.tv_totalGoodsNum1 = null;
        target.tv_totalOperateNum1 = null;
        target.tv_totalBillsOperateNum = null;
        target.btn_appendGoods = null;
        // Detaching each listener drops the view's reference to the activity; the view_ field is
        // then nulled.
        view_btn_deleteAll.setOnClickListener(null);
        view_btn_deleteAll = null;
        view_btn_setAll.setOnClickListener(null);
        view_btn_setAll = null;
    }
}
