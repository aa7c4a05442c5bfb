/*
 * Connects PickingGoodsOperateActivity to its layout. The constructor assigns about forty view
 * fields: navigation, bill number, shop name, two tab buttons, list, totals, status rows,
 * match-mode toggle and operate buttons. It also wires nine click handlers. unbind clears the
 * fields and removes the listeners in the same order. Any missing id or wrong view type stops
 * binding with an IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.hc.nativeapp.app.hcpda.erp.adapter.PickingGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import app.config.ExportColumn;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.base.BaseActivity;
import app.network.HttpClient;
import app.log.Logger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds PickingGoodsOperateActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class PickingGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and a null target makes a second unbind throw.
     */
    private PickingGoodsOperateActivity target;

    /**
     * One stored reference per clickable view, used only by unbind to remove its listener.
     */
    private View view_btn_deleteAll;
    private View view_btn_export;
    private View view_btn_partSubmit;
    private View view_btn_return;
    private View view_btn_save;
    private View view_btn_submit;
    private View view_fragment_btn1;
    private View view_fragment_btn2;
    private View view_tv_sortByStorageLoation;

    /**
     * Each lookup finds the id under source, checks its type and assigns it to the named field of
     * the activity.
     */
    public PickingGoodsOperateActivity_ViewBinding(final PickingGoodsOperateActivity target, View source) {
        this.target = target;
        View view;
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.ll_shop_name = Utils.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'll_shop_name'", LinearLayout.class);
        target.fragment_btn1 = Utils.findRequiredViewAsType(source, R.id.fragment_btn1, "field 'fragment_btn1'", LinearLayout.class);
        target.fragment_btn2 = Utils.findRequiredViewAsType(source, R.id.fragment_btn2, "field 'fragment_btn2'", LinearLayout.class);
        target.fragment_text1 = Utils.findRequiredViewAsType(source, R.id.fragment_text1, "field 'fragment_text1'", TextView.class);
        target.fragment_text2 = Utils.findRequiredViewAsType(source, R.id.fragment_text2, "field 'fragment_text2'", TextView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_navBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_navBillsNo, "field 'tv_navBillsNo'", TextView.class);
        target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
        target.layout_billsNo = Utils.findRequiredViewAsType(source, R.id.layout_billsNo, "field 'layout_billsNo'", LinearLayout.class);
        // The submit, part-submit, save and clear buttons are bound here as fields and again below
        // for their click handlers.
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.btn_partSubmit = Utils.findRequiredViewAsType(source, R.id.btn_partSubmit, "field 'btn_partSubmit'", Button.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.btn_deleteAll = Utils.findRequiredViewAsType(source, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        // btn_export is a TextView, not a Button; the type given here must match the layout or
        // binding fails.
        target.btn_export = Utils.findRequiredViewAsType(source, R.id.btn_export, "field 'btn_export'", TextView.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_receiveGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_receiveGoodsStatus, "field 'tv_receiveGoodsStatus'", TextView.class);
        target.tv_billsNoText = Utils.findRequiredViewAsType(source, R.id.tv_billsNoText, "field 'tv_billsNoText'", TextView.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.layout_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.layout_totalGoodsNum, "field 'layout_totalGoodsNum'", LinearLayout.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        // Two label fields for the goods total are bound next to the value field itself.
        target.tv_totalGoodsNumText1 = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNumText1, "field 'tv_totalGoodsNumText1'", TextView.class);
        target.tv_totalGoodsNumText2 = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNumText2, "field 'tv_totalGoodsNumText2'", TextView.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        // Separate fields for the remaining and submitted quantities sit beside the operate total.
        target.tv_leftOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_leftOperateNum, "field 'tv_leftOperateNum'", TextView.class);
        target.tv_submitOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_submitOperateNum, "field 'tv_submitOperateNum'", TextView.class);
        target.layout_listType = Utils.findRequiredViewAsType(source, R.id.layout_listType, "field 'layout_listType'", LinearLayout.class);
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.layout_operateStatus = Utils.findRequiredViewAsType(source, R.id.layout_operateStatus, "field 'layout_operateStatus'", LinearLayout.class);
        target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", LinearLayout.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        // A second set of totals, numbered 1 and 2, is bound alongside tv_totalGoodsNum and
        // tv_totalOperateNum.
        target.layout_totalGoodsNum1 = Utils.findRequiredViewAsType(source, R.id.layout_totalGoodsNum1, "field 'layout_totalGoodsNum1'", LinearLayout.class);
        target.tv_totalGoodsNum1 = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum1, "field 'tv_totalGoodsNum1'", TextView.class);
        target.tv_totalOperateNum1 = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum1, "field 'tv_totalOperateNum1'", TextView.class);
        target.tv_totalGoodsNum2 = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum2, "field 'tv_totalGoodsNum2'", TextView.class);
        target.tv_totalOperateNum2 = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum2, "field 'tv_totalOperateNum2'", TextView.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
        target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
        // The field, the layout id and the click method below all use the spelling
        // sortByStorageLoation, so they must change together.
        target.tv_sortByStorageLoation = Utils.findRequiredViewAsType(source, R.id.tv_sortByStorageLoation, "field 'tv_sortByStorageLoation'", TextView.class);
        // Each click lookup stores its view in the matching view_ field for unbind and wraps the
        // call in a debouncing listener; all nine share one guard against rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method");
        view_btn_deleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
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
        view = Utils.findRequiredView(source, R.id.btn_partSubmit, "method");
        view_btn_partSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_partSubmit();
            }
        });
        // The view with id btn_return calls return_click; no method named btn_return is involved.
        view = Utils.findRequiredView(source, R.id.btn_return, "method");
        view_btn_return = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = Utils.findRequiredView(source, R.id.btn_submit, "method");
        view_btn_submit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });
        // The two tab buttons call fragment_btn1 and fragment_btn2 respectively.
        view = Utils.findRequiredView(source, R.id.fragment_btn1, "method");
        view_fragment_btn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragment_btn1();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_btn2, "method");
        view_fragment_btn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragment_btn2();
            }
        });
        // The sort text is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_sortByStorageLoation, "method");
        view_tv_sortByStorageLoation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sortByStorageLoation();
            }
        });
    }

    @Override
    public void unbind() {
        PickingGoodsOperateActivity target = this.target;
        // A second call throws IllegalStateException; target is cleared before the fields so the
        // binding counts as unbound at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every view field the constructor set is nulled, releasing the activity's hold on the
        // layout.
        target.et_search = null;
        target.ll_navi = null;
        target.ll_shop_name = null;
        target.fragment_btn1 = null;
        target.fragment_btn2 = null;
        target.fragment_text1 = null;
        target.fragment_text2 = null;
        target.tv_navTitle = null;
        target.tv_navBillsNo = null;
        target.tv_shopName = null;
        target.layout_billsNo = null;
        target.btn_submit = null;
        target.btn_partSubmit = null;
        target.btn_save = null;
        target.btn_deleteAll = null;
        target.btn_export = null;
        target.btn_scan = null;
        target.listView = null;
        target.tv_receiveGoodsStatus = null;
        target.tv_billsNoText = null;
        target.tv_billsNo = null;
        target.layout_totalGoodsNum = null;
        target.layout_totalNum = null;
        target.tv_totalGoodsNumText1 = null;
        target.tv_totalGoodsNumText2 = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;
        target.tv_leftOperateNum = null;
        target.tv_submitOperateNum = null;
        target.layout_listType = null;
        target.layout_goodsBarCode = null;
        target.layout_operateStatus = null;
        target.layout_status = null;
        target.layout_operateButton = null;
        target.layout_totalGoodsNum1 = null;
        target.tv_totalGoodsNum1 = null;
        target.tv_totalOperateNum1 = null;
        target.tv_totalGoodsNum2 = null;
        target.tv_totalOperateNum2 = null;
        target.segmentControlView = null;
        target.tb_matchMode = null;
        target.tv_matchMode = null;
        target.tv_sortByStorageLoation = null;
        // Listeners are detached from the stored views, then the stored references are dropped.
        view_btn_deleteAll.setOnClickListener(null);
        view_btn_deleteAll = null;
        view_btn_export.setOnClickListener(null);
        view_btn_export = null;
        view_btn_partSubmit.setOnClickListener(null);
        view_btn_partSubmit = null;
        view_btn_return.setOnClickListener(null);
        view_btn_return = null;
        view_btn_save.setOnClickListener(null);
        view_btn_save = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_fragment_btn1.setOnClickListener(null);
        view_fragment_btn1 = null;
        view_fragment_btn2.setOnClickListener(null);
        view_fragment_btn2 = null;
        view_tv_sortByStorageLoation.setOnClickListener(null);
        view_tv_sortByStorageLoation = null;
    }
}
