/*
 * Binds GoodsManageActivity's fields to views in its layout and wires their clicks to the
 * activity's handler methods. The constructor looks up each view by id in source, casts it to the
 * field's type and assigns it. Clickable views get a DebouncingOnClickListener that calls the
 * matching activity method. Those views are also kept in this object so that unbind can detach
 * their listeners and null every field it set.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class GoodsManageActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes any later call to unbind do nothing.
     */
    private GoodsManageActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View navTitleView;
    private View goodsNumView;
    private View updateAllView;
    private View lastUpdateTimeView;
    private View returnView;

    public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

        // The description string names the field and the method, and it is used in the error
        // raised when the view is missing from the layout.
        View navTitle = Utils.findRequiredView(source, R.id.tv_navTitle, "field 'tv_navTitle' and method 'tv_navTitle'");

        target.tv_navTitle = Utils.castView(navTitle, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);

        navTitleView = navTitle;
        navTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_navTitle();
            }
        });

        // Tapping the goods count opens the same log dialog as the title, because it also calls
        // tv_navTitle.
        View goodsNum = Utils.findRequiredView(source, R.id.tv_goodsNum, "field 'tv_goodsNum' and method 'tv_navTitle'");

        target.tv_goodsNum = Utils.castView(goodsNum, R.id.tv_goodsNum, "field 'tv_goodsNum'", TextView.class);

        goodsNumView = goodsNum;
        goodsNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_navTitle();
            }
        });

        View updateAll = Utils.findRequiredView(source, R.id.btn_updateAll, "field 'btn_updateAll' and method 'btn_updateAll'");

        target.btn_updateAll = Utils.castView(updateAll, R.id.btn_updateAll, "field 'btn_updateAll'", TextView.class);

        updateAllView = updateAll;
        updateAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_updateAll();
            }
        });

        // Views without a click handler are only looked up, cast and assigned.
        target.ll_filterView = Utils.findRequiredViewAsType(source, R.id.ll_filterView, "field 'll_filterView'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_searchGoodsNum = Utils.findRequiredViewAsType(source, R.id.ll_searchGoodsNum, "field 'll_searchGoodsNum'", LinearLayout.class);
        target.tv_searchGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_searchGoodsNum, "field 'tv_searchGoodsNum'", TextView.class);

        View lastUpdateTime = Utils.findRequiredView(source, R.id.ll_lastUpdateTime, "field 'll_lastUpdateTime' and method 'll_lastUpdateTime'");

        target.ll_lastUpdateTime = Utils.castView(lastUpdateTime, R.id.ll_lastUpdateTime, "field 'll_lastUpdateTime'", LinearLayout.class);

        lastUpdateTimeView = lastUpdateTime;
        lastUpdateTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_lastUpdateTime();
            }
        });

        target.tv_lastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUpdateTime, "field 'tv_lastUpdateTime'", TextView.class);

        // The return button gets a listener only and no field, since the activity declares none
        // for it.
        View returnButton = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");

        returnView = returnButton;
        returnButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before nulling the field, so the views are cleared on the
        // activity captured here.
        GoodsManageActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.refreshLayout = null;
            target.loadingLayout = null;
            target.listView = null;
            target.tv_navTitle = null;
            target.tv_goodsNum = null;
            target.btn_updateAll = null;
            target.ll_filterView = null;
            target.et_search = null;
            target.btn_scan = null;
            target.ll_searchGoodsNum = null;
            target.tv_searchGoodsNum = null;
            target.ll_lastUpdateTime = null;
            target.tv_lastUpdateTime = null;

            // Removing the listeners stops clicks reaching the activity after unbind.
            this.navTitleView.setOnClickListener(null);
            this.navTitleView = null;
            this.goodsNumView.setOnClickListener(null);
            this.goodsNumView = null;
            this.updateAllView.setOnClickListener(null);
            this.updateAllView = null;
            this.lastUpdateTimeView.setOnClickListener(null);
            this.lastUpdateTimeView = null;
            this.returnView.setOnClickListener(null);
            this.returnView = null;
        }
    }
}
