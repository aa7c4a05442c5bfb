/*
 * Connects OrderGoodsOperateActivity to its layout. The constructor fills the activity's view
 * fields by id and attaches click handlers for appending goods, clearing all goods and returning;
 * unbind undoes both. A layout missing any of these ids fails inside the constructor, before the
 * activity can use a view. One binding serves one activity and can be unbound only once.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.hc.nativeapp.app.hcpda.erp.adapter.OrderGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.VersionChecker;
import app.base.BaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import org.litepal.Operator;
import app.log.Logger;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds OrderGoodsOperateActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class OrderGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null and treats a null target as already unbound.
     */
    private OrderGoodsOperateActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners again.
     */
    private View view_btn_appendGoods;
    private View view_btn_deleteAll;
    private View view_return_click;

    /**
     * Each findRequiredViewAsType call finds the id under source and assigns the view to the
     * activity's field. It throws IllegalStateException naming the field when the view is missing
     * or of another type.
     */
    public OrderGoodsOperateActivity_ViewBinding(final OrderGoodsOperateActivity target, View source) {
        this.target = target;
        View view;
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        // btn_deleteAll and btn_appendGoods are looked up twice: here as fields, and again below
        // to attach their click handlers.
        target.btn_deleteAll = Utils.findRequiredViewAsType(source, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        target.btn_appendGoods = Utils.findRequiredViewAsType(source, R.id.btn_appendGoods, "field 'btn_appendGoods'", LinearLayout.class);
        target.tv_appendGoods = Utils.findRequiredViewAsType(source, R.id.tv_appendGoods, "field 'tv_appendGoods'", TextView.class);
        target.tb_matchMode = Utils.findRequiredViewAsType(source, R.id.tb_matchMode, "field 'tb_matchMode'", ToggleButton.class);
        target.tv_matchMode = Utils.findRequiredViewAsType(source, R.id.tv_matchMode, "field 'tv_matchMode'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.layout_goodsBarCode = Utils.findRequiredViewAsType(source, R.id.layout_goodsBarCode, "field 'layout_goodsBarCode'", LinearLayout.class);
        target.layout_totalNum = Utils.findRequiredViewAsType(source, R.id.layout_totalNum, "field 'layout_totalNum'", LinearLayout.class);
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlView, "field 'segmentControlView'", SegmentControlView.class);
        // The "method" text only names this lookup in the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.btn_appendGoods, "method");
        view_btn_appendGoods = view;
        // Debouncing listeners share one enabled flag, so after a click on any bound view, further
        // clicks are dropped until the main looper re-enables the flag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_appendGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_deleteAll, "method");
        view_btn_deleteAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
            }
        });
        // The return view's id is return_click, the same name as the method it calls.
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
        OrderGoodsOperateActivity target = this.target;
        // A second call throws. The target is cleared first, so the binding counts as unbound even
        // if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to the layout's views.
        target.btn_scan = null;
        target.tv_totalGoodsNum = null;
        target.tv_totalOperateNum = null;
        target.tv_totalPrice = null;
        target.et_search = null;
        target.btn_deleteAll = null;
        target.btn_appendGoods = null;
        target.tv_appendGoods = null;
        target.tb_matchMode = null;
        target.tv_matchMode = null;
        target.listView = null;
        target.layout_goodsBarCode = null;
        target.layout_totalNum = null;
        target.ll_navi = null;
        target.tv_navTitle = null;
        target.segmentControlView = null;
        // Listeners are removed from the stored views so they no longer call into the activity.
        view_btn_appendGoods.setOnClickListener(null);
        view_btn_appendGoods = null;
        view_btn_deleteAll.setOnClickListener(null);
        view_btn_deleteAll = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
