/*
 * Binds the activity's view fields by id and routes clicks on five views to its handler methods.
 * The constructor looks up each view, stores it into the target and, for clickable ones, keeps the
 * view locally and attaches a debouncing listener. unbind reverses this: it clears the target
 * fields, detaches the five listeners and releases the stored views, and it may be called once
 * only.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class CheckGoodsOpenBoxOperateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private CheckGoodsOpenBoxOperateActivity target;

    /**
     * Kept only so unbind can detach the click listeners set in the constructor.
     */
    private View viewTvUnit;
    private View viewBtnConfirm;
    private View viewReturn;
    private View viewPutOutAll;
    private View viewSearchGoods;

    public CheckGoodsOpenBoxOperateActivity_ViewBinding(final CheckGoodsOpenBoxOperateActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the layout lacks the id or holds a view
        // of another type.
        target.layout_navTitle = Utils.findRequiredViewAsType(source, R.id.layout_navTitle, "field 'layout_navTitle'", LinearLayout.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_boxNo = Utils.findRequiredViewAsType(source, R.id.tv_boxNo, "field 'tv_boxNo'", TextView.class);
        target.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tb_isPutIn = Utils.findRequiredViewAsType(source, R.id.tb_isPutIn, "field 'tb_isPutIn'", ToggleButton.class);
        target.layout_operate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layout_operate'", LinearLayout.class);
        target.ll_searchGoods = Utils.findRequiredViewAsType(source, R.id.ll_searchGoods, "field 'll_searchGoods'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
        target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", ImageView.class);
        target.ll_operateNum = Utils.findRequiredViewAsType(source, R.id.ll_operateNum, "field 'll_operateNum'", LinearLayout.class);
        target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
        target.et_operateNum = Utils.findRequiredViewAsType(source, R.id.et_operateNum, "field 'et_operateNum'", ClearEditText.class);
        // This view is both a bound field and a click target, so it is found once, then cast and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tv_unit' and method 'tv_unit'");
        target.tv_unit = Utils.castView(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        viewTvUnit = view;
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one's
        // dispatch has finished.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_unit();
            }
        });
        target.ll_operateButton = Utils.findRequiredViewAsType(source, R.id.ll_operateButton, "field 'll_operateButton'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
        // Return, take-all and search are click targets only; the activity holds no field for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_putOutAll, "method 'btn_putOutAll'");
        viewPutOutAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_putOutAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_searchGoods, "method 'btn_searchGoods'");
        viewSearchGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_searchGoods();
            }
        });
    }

    @Override
    public void unbind() {
        CheckGoodsOpenBoxOperateActivity target = this.target;
        // A second unbind call throws instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set so the activity no longer points at the view tree.
        target.layout_navTitle = null;
        target.tv_navTitle = null;
        target.tv_boxNo = null;
        target.tv_totalOperateNum = null;
        target.listView = null;
        target.tb_isPutIn = null;
        target.layout_operate = null;
        target.ll_searchGoods = null;
        target.et_search = null;
        target.btn_scan = null;
        target.ll_operateNum = null;
        target.tv_operateNumText = null;
        target.et_operateNum = null;
        target.tv_unit = null;
        target.ll_operateButton = null;
        target.btn_confirm = null;

        // Each listener is removed before its stored view is released, so later clicks never reach
        // the old activity.
        viewTvUnit.setOnClickListener(null);
        viewTvUnit = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewPutOutAll.setOnClickListener(null);
        viewPutOutAll = null;
        viewSearchGoods.setOnClickListener(null);
        viewSearchGoods = null;
    }
}
