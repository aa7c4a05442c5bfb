/*
 * Binds the views of a secondary pick allocation layout to fields of the activity and routes
 * button taps to its handler methods, then undoes both on teardown. The constructor looks up each
 * view by resource id inside the given root view and assigns it to the matching activity field.
 * For clickable views it also installs a debounced listener that calls the activity's method, and
 * views that carry only a listener are kept in private fields of this binder. unbind must run once
 * after construction: it clears the activity's view fields and removes all seven listeners this
 * binder installed.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SecondaryPickAllocationOperateActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks the binding as already cleared; unbind checks it to refuse a second call.
     */
    private SecondaryPickAllocationOperateActivity target;

    /**
     * Click-target views kept so unbind can remove their listeners. unitView and confirmView are
     * also stored in activity fields; the rest have no field in the activity.
     */
    private View unitView;
    private View confirmView;

    private View returnView;
    private View operateRecordView;
    private View searchGoodsView;
    private View printView;
    private View printAltView;

    /**
     * Each required lookup throws if the id is absent from source or the view has the wrong type,
     * so the layout behind source must contain all these ids. The quoted strings only label the
     * field or method in that error message.
     */
    public SecondaryPickAllocationOperateActivity_ViewBinding(SecondaryPickAllocationOperateActivity target, View source) {
        this.target = target;
        target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.tv_receiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiverName, "field 'tv_receiverName'", TextView.class);
        target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
        target.tv_customerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tv_customerName'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.ll_gridView = Utils.findRequiredViewAsType(source, R.id.ll_gridView, "field 'll_gridView'", LinearLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.segmentControlView1 = Utils.findRequiredViewAsType(source, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
        target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);

        // tv_unit is both a field and a click target, so the view is fetched once, cast for the
        // field, and the same instance gets the listener; id is reused for the next such pair.
        int id = R.id.tv_unit;
        View view = Utils.findRequiredView(source, id, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = Utils.castView(view, id, "field 'tv_unit'", TextView.class);
        unitView = view;
        // The debounced listener ignores further clicks until the UI thread re-enables them, so a
        // quick double tap calls tv_unit once. It captures the constructor parameter target, not
        // the field, so it keeps the activity reachable until unbind detaches it.
        unitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_unit();
            }
        });

        target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);

        id = R.id.btn_confirm;
        view = Utils.findRequiredView(source, id, "field 'btn_confirm' and method 'btn_confirm'");
        target.btn_confirm = Utils.castView(view, id, "field 'btn_confirm'", Button.class);
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_confirm();
            }
        });


        target.layout_operate1 = Utils.findRequiredViewAsType(source, R.id.layout_operate1, "field 'layout_operate1'", LinearLayout.class);

        // btn_return has no activity field, so only the listener is bound, and the view is held in
        // returnView for unbind.
        returnView = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        returnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.return_click();
            }
        });

        operateRecordView = Utils.findRequiredView(source, R.id.btn_operateRecord, "method 'btn_operateRecord'");
        operateRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_operateRecord();
            }
        });

        searchGoodsView = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
        searchGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_searchGoods();
            }
        });

        // Two separate print buttons share the same handler.
        printView = Utils.findRequiredView(source, R.id.btn_print, "method 'btn_print'");
        printView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_print();
            }
        });

        // Stored in its own field even though it calls the same method, because unbind has to
        // detach each view's listener separately.
        printAltView = Utils.findRequiredView(source, R.id.btn_printAlt, "method 'btn_print'");
        printAltView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_print();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local before nulling the field lets the code below keep using the activity.
        // It also makes a second unbind fail fast with IllegalStateException instead of reaching
        // the listener views, which would already be null.
        SecondaryPickAllocationOperateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to the views, so the view tree is
        // not kept alive through them. Activity code must not read these fields after unbind.
        target.layout_navTitle = null;
        target.tv_navTitle = null;
        target.tv_billsNo = null;
        target.tv_totalNum = null;
        target.tv_totalLeftNum = null;
        target.tv_totalOperateNum = null;
        target.tv_receiverName = null;
        target.tv_dateTime = null;
        target.tv_customerName = null;
        target.tv_mobile = null;
        target.tv_address = null;
        target.listView = null;
        target.ll_gridView = null;
        target.gridView = null;
        target.layout_operate = null;
        target.segmentControlView1 = null;
        target.ll_searchGoods = null;
        target.et_search = null;
        target.btn_scan = null;
        target.ll_operateNum = null;
        target.tv_operateNumText = null;
        target.et_operateNum = null;
        target.tv_unit = null;
        target.ll_operateButton = null;
        target.btn_confirm = null;
        target.layout_operate1 = null;

        // Removing listeners matters because each one holds the activity through its captured
        // target; nulling this.target alone would not release it.
        unitView.setOnClickListener(null);
        unitView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        operateRecordView.setOnClickListener(null);
        operateRecordView = null;
        searchGoodsView.setOnClickListener(null);
        searchGoodsView = null;
        printView.setOnClickListener(null);
        printView = null;
        printAltView.setOnClickListener(null);
        printAltView = null;
    }
}
