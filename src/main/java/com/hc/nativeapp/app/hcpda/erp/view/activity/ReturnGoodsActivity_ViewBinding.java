/*
 * Connects ReturnGoodsActivity's annotated fields and click methods to views found under a source
 * root, using ButterKnife's helpers. The constructor looks up every view with required lookups
 * that fail when an id is absent, and for clickable views it also attaches a debouncing listener
 * that calls the matching activity method. The four clickable views are kept here so that unbind
 * can detach their listeners after clearing the activity's view fields.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ReturnGoodsActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which clears it first and then nulls the view fields on the instance it
     * held.
     */
    private ReturnGoodsActivity target;

    /**
     * Kept only so that unbind can remove their click listeners; btn_return has no matching
     * activity field.
     */
    private View returnClickViewSub;
    private View btnHistoryBillsView;
    private View btnDraftViewSub;
    private View btnAddView;

    public ReturnGoodsActivity_ViewBinding(final ReturnGoodsActivity target, View source) {
        this.target = target;

        target.ll_navi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'll_navi'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        int addBtnId = R.id.btn_add;
        // Views that have both a field and a click method are found once and then cast, so the
        // same view object gets the field and the listener.
        View addBtn = Utils.findRequiredView(source, addBtnId, "field 'btn_add' and method 'btn_add'");
        target.btn_add = Utils.castView(addBtn, addBtnId, "field 'btn_add'", ImageView.class);
        this.btnAddView = addBtn;
        // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
        // handled, so a double tap starts one detail screen.
        this.btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View duang) {
                target.btn_add();
            }
        });
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);

        int draftBtnId = R.id.btn_draft;
        View draftBtn = Utils.findRequiredView(source, draftBtnId, "field 'btn_draft' and method 'btn_draft'");
        target.btn_draft = Utils.castView(draftBtn, draftBtnId, "field 'btn_draft'", Button.class);
        this.btnDraftViewSub = draftBtn;
        this.btnDraftViewSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_draft();
            }
        });
        int historyBillsId = R.id.btn_historyBills;
        View historyBills = Utils.findRequiredView(source, historyBillsId, "field 'btn_historyBills' and method 'btn_historyBills'");
        target.btn_historyBills = Utils.castView(historyBills, historyBillsId, "field 'btn_historyBills'", Button.class);
        this.btnHistoryBillsView = historyBills;
        this.btnHistoryBillsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_historyBills();
            }
        });


        int backBtnId = R.id.btn_return;
        // The back button is looked up only for its click method; the activity has no field for
        // it.
        View backBtn = Utils.findRequiredView(source, backBtnId, "method 'return_click'");
        this.returnClickViewSub = backBtn;
        this.returnClickViewSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.return_click();
            }
        });
    }

    /**
     * Nulls every bound field on the activity and detaches the four listeners, so the views no
     * longer call into the activity.
     */
    @Override
    public void unbind() {
        ReturnGoodsActivity target = this.target;
        this.target = null;

        target.ll_navi = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.listView = null;
        target.tv_navTitle = null;
        target.btn_add = null;
        target.ll_filterView = null;
        target.et_search = null;
        target.btn_scan = null;

        target.btn_draft = null;
        target.btn_historyBills = null;
        this.btnAddView.setOnClickListener(null);
        this.btnAddView = null;
        this.btnDraftViewSub.setOnClickListener(null);
        this.btnDraftViewSub = null;
        this.btnHistoryBillsView.setOnClickListener(null);
        this.btnHistoryBillsView = null;
        this.returnClickViewSub.setOnClickListener(null);
        this.returnClickViewSub = null;

    }
}
