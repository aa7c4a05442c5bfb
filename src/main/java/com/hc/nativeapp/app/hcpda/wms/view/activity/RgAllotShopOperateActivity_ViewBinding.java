/*
 * Binds views of an inflated layout into the view fields of RgAllotShopOperateActivity and routes
 * eight clickable views to its handler methods, then undoes both on unbind. The constructor looks
 * up each view by resource id through ButterKnife's Utils and assigns it straight into the
 * activity's field. Clickable views are also kept in this binding's own fields so that unbind can
 * detach their listeners later. The constructor must run once after the layout is inflated, and
 * unbind must run at most once afterwards.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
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
public class RgAllotShopOperateActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and a null value marks the
     * bindings as already cleared.
     */
    private RgAllotShopOperateActivity target;

    /**
     * Kept only so unbind can remove the click listeners. Five of these views (return, search
     * goods, produce date, switch shop, confirm) have no matching field on the activity, so this
     * binding holds the only reference to them.
     */
    private View operateRecordView;
    private View unitView;
    private View goodsStatusView;
    private View returnView;
    private View searchGoodsView;
    private View produceDateView;
    private View switchShopView;
    private View confirmView;

    /**
     * The view argument is the root used for every id lookup. A missing id makes the lookup throw
     * with the quoted description instead of leaving a field null.
     */
    public RgAllotShopOperateActivity_ViewBinding(RgAllotShopOperateActivity target, View view) {
        this.target = target;

        target.layout_navTitle = Utils.findRequiredViewAsType(view, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(view, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        // The description names both the field and the method because this one view fills a field
        // and also receives the click handler, and the text appears in the error if the id is
        // absent.
        View operateRecordButton = Utils.findRequiredView(view, R.id.btn_operateRecord, "field 'btn_operateRecord' and method 'btn_operateRecord'");
        // castView checks that the view found under this id really is a TextView before storing
        // it, so a layout mismatch fails here rather than at first use.
        target.btn_operateRecord = Utils.castView(operateRecordButton, R.id.btn_operateRecord, "field 'btn_operateRecord'", TextView.class);
        this.operateRecordView = operateRecordButton;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap does not run the handler twice.
        this.operateRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls through the constructor parameter, not this.target, so the listener keeps
                // pointing at the activity even after unbind clears the field; that is why unbind
                // must also detach the listener.
                target.btn_operateRecord();
            }
        });
        target.tv_shopName = Utils.findRequiredViewAsType(view, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(view, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_totalLeftNum = Utils.findRequiredViewAsType(view, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
        target.tv_goodsNum = Utils.findRequiredViewAsType(view, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
        target.layout_operate = Utils.findRequiredViewAsType(view, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.segmentControlView1 = Utils.findRequiredViewAsType(view, R.id.segmentControlView1, "field 'segmentControlView1'", SegmentControlView.class);
        target.ll_storageLocation = Utils.findRequiredViewAsType(view, R.id.ll_storageLocation, "field 'll_storageLocation'", LinearLayout.class);
        target.et_storageLocation = Utils.findRequiredViewAsType(view, R.id.et_storageLocation, "field 'et_storageLocation'", ClearEditText.class);
        target.btn_storageLocation = Utils.findRequiredViewAsType(view, R.id.btn_storageLocation, "field 'btn_storageLocation'", ImageView.class);
        target.ll_searchGoods = Utils.findRequiredViewAsType(view, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(view, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_period = Utils.findRequiredViewAsType(view, R.id.ll_period, "field 'll_period'", LinearLayout.class);
        target.et_produceDate = Utils.findRequiredViewAsType(view, R.id.et_produceDate, "field 'et_produceDate'", ClearEditText.class);
        target.ll_operateNum = Utils.findRequiredViewAsType(view, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.et_operateNum = Utils.findRequiredViewAsType(view, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
        // Unit and goods status follow the same pattern as the operate record button: one lookup
        // serves both the field and the click handler.
        View unitButton = Utils.findRequiredView(view, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = Utils.castView(unitButton, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        this.unitView = unitButton;
        this.unitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_unit();
            }
        });
        View goodsStatusButton = Utils.findRequiredView(view, R.id.tv_goodsStatus, "field 'tv_goodsStatus' and method 'tv_goodsStatus'");
        target.tv_goodsStatus = Utils.castView(goodsStatusButton, R.id.tv_goodsStatus, "field 'tv_goodsStatus'", TextView.class);
        this.goodsStatusView = goodsStatusButton;
        this.goodsStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_goodsStatus();
            }
        });
        target.ll_operateButton = Utils.findRequiredViewAsType(view, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
        // This view is looked up only to attach a handler, so its description names a method and
        // no field.
        this.returnView = Utils.findRequiredView(view, R.id.btn_return, "method 'return_click'");
        this.returnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.return_click();
            }
        });
        this.searchGoodsView = Utils.findRequiredView(view, R.id.btn_searchGoods, "method 'btn_searchGoods'");
        this.searchGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_searchGoods();
            }
        });
        this.produceDateView = Utils.findRequiredView(view, R.id.btn_produceDate, "method 'btn_produceDate'");
        this.produceDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_produceDate();
            }
        });
        this.switchShopView = Utils.findRequiredView(view, R.id.btn_switchShop, "method 'btn_switchShop'");
        this.switchShopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_switchShop();
            }
        });
        this.confirmView = Utils.findRequiredView(view, R.id.btn_confirm, "method 'btn_confirm'");
        this.confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_confirm();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local before clearing it, so the null check and the clearing
        // refer to the same activity.
        RgAllotShopOperateActivity target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view fields makes any later unbind call fail at the check
        // above.
        this.target = null;

        // Setting each view field to null stops the activity from holding views of a layout that
        // is being torn down.
        target.layout_navTitle = null;
        target.tv_navTitle = null;
        target.btn_operateRecord = null;
        target.tv_shopName = null;
        target.tv_totalNum = null;
        target.tv_totalLeftNum = null;
        target.tv_goodsNum = null;
        target.listView = null;
        target.layout_operate = null;
        target.segmentControlView1 = null;
        target.ll_storageLocation = null;
        target.et_storageLocation = null;
        target.btn_storageLocation = null;
        target.ll_searchGoods = null;
        target.et_search = null;
        target.btn_scan = null;
        target.ll_period = null;
        target.et_produceDate = null;
        target.ll_operateNum = null;
        target.et_operateNum = null;
        target.tv_unit = null;
        target.tv_goodsStatus = null;
        target.ll_operateButton = null;

        // Each listener is detached before its view reference is dropped. The anonymous listeners
        // capture the activity, so a view that outlives it would otherwise still call into it.
        operateRecordView.setOnClickListener(null);
        operateRecordView = null;
        unitView.setOnClickListener(null);
        unitView = null;
        goodsStatusView.setOnClickListener(null);
        goodsStatusView = null;
        returnView.setOnClickListener(null);
        returnView = null;
        searchGoodsView.setOnClickListener(null);
        searchGoodsView = null;
        produceDateView.setOnClickListener(null);
        produceDateView = null;
        switchShopView.setOnClickListener(null);
        switchShopView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
