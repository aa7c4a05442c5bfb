/*
 * Connects ReceiveGoodsActivity's view fields and click handlers to a view hierarchy that already
 * contains them. The constructor looks up each id under source and puts the typed views straight
 * into the activity's fields. It then looks up the seven clickable ids again and attaches
 * debounced listeners that call the matching no-argument activity methods. Each clickable view is
 * also kept in a private field, so unbind can detach its listener later. The constructor must run
 * once the layout is in place, and unbind may run only once; after it, the activity's bound fields
 * are null.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentReceiveGoods;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;
import app.config.AppConfig;
import app.config.AuthInfo2;
import app.dialog.FilterUtil;
import app.inventory.ShopItem;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.res.ResourceIdGroupH;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.VersionChecker;
import app.base.BaseActivity;
import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds ReceiveGoodsActivity's annotated views and click handlers (what ButterKnife's processor generates). */
public class ReceiveGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind; a null here is what marks the binding as already
     * cleared.
     */
    private ReceiveGoodsActivity target;

    /**
     * These are the views that carry a listener, kept so unbind removes exactly the listeners
     * installed here; btn_scan, et_search and the layout and text fields get no listener from this
     * class.
     */
    private View view_btn_draft;
    private View view_btn_historyBills;
    private View view_btn_receiveGoodsBox;
    private View view_fragment_btn1;
    private View view_fragment_btn2;
    private View view_fragment_btn3;
    private View view_fragment_btn4;
    private View view_return_click;

    /**
     * Every lookup is required: if an id is missing from source, or its view is not of the stated
     * class, ButterKnife throws IllegalStateException naming the quoted field. So a layout change
     * that drops or retypes one of these views fails here at bind time, not later with a
     * NullPointerException in the activity.
     */
    public ReceiveGoodsActivity_ViewBinding(final ReceiveGoodsActivity target, View source) {
        this.target = target;
        View view;
        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.btn_draft = Utils.findRequiredViewAsType(source, R.id.btn_draft, "field 'btn_draft'", Button.class);
        target.btn_historyBills = Utils.findRequiredViewAsType(source, R.id.btn_historyBills, "field 'btn_historyBills'", Button.class);
        target.btn_receiveGoodsBox = Utils.findRequiredViewAsType(source, R.id.btn_receiveGoodsBox, "field 'btn_receiveGoodsBox'", Button.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.layout_navFragment = Utils.findRequiredViewAsType(source, R.id.layout_navFragment, "field 'layout_navFragment'", LinearLayout.class);
        target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.fragment_btn1 = Utils.findRequiredViewAsType(source, R.id.fragment_btn1, "field 'fragment_btn1'", LinearLayout.class);
        target.fragment_btn2 = Utils.findRequiredViewAsType(source, R.id.fragment_btn2, "field 'fragment_btn2'", LinearLayout.class);
        target.fragment_btn3 = Utils.findRequiredViewAsType(source, R.id.fragment_btn3, "field 'fragment_btn3'", LinearLayout.class);
        target.fragment_btn4 = Utils.findRequiredViewAsType(source, R.id.fragment_btn4, "field 'fragment_btn4'", LinearLayout.class);
        target.fragment_text1 = Utils.findRequiredViewAsType(source, R.id.fragment_text1, "field 'fragment_text1'", TextView.class);
        target.fragment_text2 = Utils.findRequiredViewAsType(source, R.id.fragment_text2, "field 'fragment_text2'", TextView.class);
        target.fragment_text3 = Utils.findRequiredViewAsType(source, R.id.fragment_text3, "field 'fragment_text3'", TextView.class);
        target.fragment_text4 = Utils.findRequiredViewAsType(source, R.id.fragment_text4, "field 'fragment_text4'", TextView.class);
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        // btn_draft is looked up a second time as a plain View for its click binding; both lookups
        // return the same view, so the typed field and the listener target are one button.
        view = Utils.findRequiredView(source, R.id.btn_draft, "method");
        view_btn_draft = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread
        // re-enables it, so a quick double tap calls btn_draft once. The anonymous listener
        // captures target, which keeps the activity reachable from the view until unbind removes
        // the listener.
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
        view = Utils.findRequiredView(source, R.id.btn_receiveGoodsBox, "method");
        view_btn_receiveGoodsBox = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_receiveGoodsBox();
            }
        });
        // The four fragment_btn layouts act as clickable containers, and each routes to its own
        // fragment_btnN method; fragment_text1 to fragment_text4 are bound only as fields and take
        // no clicks.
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
        view = Utils.findRequiredView(source, R.id.fragment_btn3, "method");
        view_fragment_btn3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragment_btn3();
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_btn4, "method");
        view_fragment_btn4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fragment_btn4();
            }
        });
        // return_click is bound only for its click and has no matching activity field, so it
        // appears in unbind only in the listener section.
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
     * Clears the binding in two stages, first the activity's fields and then the listeners on the
     * kept views, so that no view is left with a listener pointing back to the activity.
     */
    @Override
    public void unbind() {
        ReceiveGoodsActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding already counts as unbound even if a later
        // step throws.
        this.target = null;
        target.ll_navi = null;
        target.btn_scan = null;
        target.btn_draft = null;
        target.btn_historyBills = null;
        target.btn_receiveGoodsBox = null;
        target.et_search = null;
        target.layout_navFragment = null;
        target.layout_navTitle = null;
        target.tv_navTitle = null;
        target.fragment_btn1 = null;
        target.fragment_btn2 = null;
        target.fragment_btn3 = null;
        target.fragment_btn4 = null;
        target.fragment_text1 = null;
        target.fragment_text2 = null;
        target.fragment_text3 = null;
        target.fragment_text4 = null;
        target.ll_filterView = null;
        // Listeners are removed through the saved view references, not the activity fields,
        // because those were nulled just above.
        view_btn_draft.setOnClickListener(null);
        view_btn_draft = null;
        view_btn_historyBills.setOnClickListener(null);
        view_btn_historyBills = null;
        view_btn_receiveGoodsBox.setOnClickListener(null);
        view_btn_receiveGoodsBox = null;
        view_fragment_btn1.setOnClickListener(null);
        view_fragment_btn1 = null;
        view_fragment_btn2.setOnClickListener(null);
        view_fragment_btn2 = null;
        view_fragment_btn3.setOnClickListener(null);
        view_fragment_btn3 = null;
        view_fragment_btn4.setOnClickListener(null);
        view_fragment_btn4 = null;
        view_return_click.setOnClickListener(null);
        view_return_click = null;
    }
}
