package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import binding.ClickListener;
import binding.ViewFinder;

import app.res.IdRes;

/**
 * Binds views from the inflated layout into the activity's fields and routes button clicks to its
 * handler methods. It keeps each click-wired view so the listeners have a reference to detach
 * from; the class does not define unbind.
 */
public class SecondaryPickAllocationOperateActivity_ViewBinding implements Unbinder {
    private SecondaryPickAllocationOperateActivity target;

    private View unitView;
    private View confirmView;

    private View returnView;
    private View operateRecordView;
    private View searchGoodsView;
    private View printView;
    private View printAltView;

    /**
     * All lookups run in the constructor, so source must already hold every id used here; views
     * with a click handler are looked up through findView, whose description names both the field
     * and the method.
     */
    public SecondaryPickAllocationOperateActivity_ViewBinding(SecondaryPickAllocationOperateActivity target, View source) {
        this.target = target;
        target.layout_navTitle = ViewFinder.findViewAsType(source, IdRes.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = ViewFinder.findViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_billsNo = ViewFinder.findViewAsType(source, IdRes.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_totalNum = ViewFinder.findViewAsType(source, IdRes.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_totalLeftNum = ViewFinder.findViewAsType(source, IdRes.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
        target.tv_totalOperateNum = ViewFinder.findViewAsType(source, IdRes.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_receiverName = ViewFinder.findViewAsType(source, IdRes.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.tv_dateTime = ViewFinder.findViewAsType(source, IdRes.tv_dateTime, "field 'tv_dateTime'", TextView.class);
        target.tv_customerName = ViewFinder.findViewAsType(source, IdRes.tv_customerName, "field 'tv_customerName'", TextView.class);
        target.tv_mobile = ViewFinder.findViewAsType(source, IdRes.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_address = ViewFinder.findViewAsType(source, IdRes.tv_address, "field 'tv_address'", TextView.class);
        target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
        target.ll_gridView = ViewFinder.findViewAsType(source, IdRes.ll_gridView, "field 'll_gridView'", LinearLayout.class);
        target.gridView = ViewFinder.findViewAsType(source, IdRes.gridView, "field 'gridView'", GridView.class);
        target.layout_operate = ViewFinder.findViewAsType(source, IdRes.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.segmentControlView1 = ViewFinder.findViewAsType(source, IdRes.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
        target.ll_searchGoods = ViewFinder.findViewAsType(source, IdRes.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = ViewFinder.findViewAsType(source, IdRes.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = ViewFinder.findViewAsType(source, IdRes.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_operateNum = ViewFinder.findViewAsType(source, IdRes.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.tv_operateNumText = ViewFinder.findViewAsType(source, IdRes.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.et_operateNum = ViewFinder.findViewAsType(source, IdRes.et_operateNum, "field 'et_operateNum'", ClearEditText.class);

        // tv_unit is both stored in a field and made clickable, so it is found once as a plain
        // View and then cast, letting the same instance get the listener.
        int id = IdRes.tv_unit;
        View view = ViewFinder.findView(source, id, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = ViewFinder.castView(view, id, "field 'tv_unit'", TextView.class);
        // unitView and target.tv_unit are the same view, one typed for clicks and one as a
        // TextView.
        unitView = view;
        // The listener keeps the target it was given, so any click calls back into that activity.
        unitView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_unit();
            }
        });

        target.ll_operateButton = ViewFinder.findViewAsType(source, IdRes.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);

        // id and view are reused from the tv_unit step; they must be reassigned before the cast so
        // the error text and the cast refer to btn_confirm.
        id = IdRes.btn_confirm;
        view = ViewFinder.findView(source, id, "field 'btn_confirm' and method 'btn_confirm'");
        target.btn_confirm = ViewFinder.castView(view, id, "field 'btn_confirm'", Button.class);
        confirmView = view;
        confirmView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_confirm();
            }
        });


        target.layout_operate1 = ViewFinder.findViewAsType(source, IdRes.layout_operate1, "field 'layout_operate1'", LinearLayout.class);

        // btn_return, btn_operateRecord and btn_searchGoods have only a click handler, so only the
        // View is kept and no activity field is set.
        returnView = ViewFinder.findView(source, IdRes.btn_return, "method 'return_click'");
        returnView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.return_click();
            }
        });

        operateRecordView = ViewFinder.findView(source, IdRes.btn_operateRecord, "method 'btn_operateRecord'");
        operateRecordView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_operateRecord();
            }
        });

        searchGoodsView = ViewFinder.findView(source, IdRes.btn_searchGoods, "method 'btn_searchGoods'");
        searchGoodsView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_searchGoods();
            }
        });

        // Two separate print buttons share the same handler.
        printView = ViewFinder.findView(source, IdRes.btn_print, "method 'btn_print'");
        printView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_print();
            }
        });

        // A second view, btn_printAlt, is wired to the same btn_print handler, so the handler gets
        // the clicked view only as the unused doClick argument and cannot tell the two buttons
        // apart.
        printAltView = ViewFinder.findView(source, IdRes.btn_printAlt, "method 'btn_print'");
        printAltView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_print();
            }
        });
    }

}
