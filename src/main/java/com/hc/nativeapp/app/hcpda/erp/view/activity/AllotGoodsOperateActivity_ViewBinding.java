/*
 * Wires AllotGoodsOperateActivity's layout: five views are looked up and stored straight into the
 * activity's fields. The confirm button is also stored and gets a debounced listener calling
 * btn_confirm, and the back view only gets a listener calling return_click. unbind runs once,
 * nulling the six fields and detaching both listeners.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AllotGoodsOperateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind, which is how a second call is
     * detected.
     */
    private AllotGoodsOperateActivity target;

    private View confirmButtonView;

    private View returnClickView;

    public AllotGoodsOperateActivity_ViewBinding(final AllotGoodsOperateActivity activity, View source) {
        this.target = activity;

        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so a mismatched layout fails during binding.
        activity.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);

        activity.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);

        activity.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);

        activity.tv_totalRgNum = Utils.findRequiredViewAsType(source, R.id.tv_totalRgNum, "field 'tv_totalRgNum'", TextView.class);

        activity.tv_totalOperateNum = Utils.findRequiredViewAsType(source, R.id.tv_totalOperateNum, "field 'tv_totalOperateNum'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
        activity.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        this.confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.btn_confirm();
            }
        });

        // The activity has no field for this view, so only the reference kept here lets unbind
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
        this.returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        AllotGoodsOperateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.listView = null;
        target.tv_navTitle = null;
        target.tv_goodsName = null;
        target.tv_totalRgNum = null;
        target.tv_totalOperateNum = null;
        target.btn_confirm = null;

        this.confirmButtonView.setOnClickListener(null);
        this.confirmButtonView = null;

        this.returnClickView.setOnClickListener(null);
        this.returnClickView = null;
    }
}
