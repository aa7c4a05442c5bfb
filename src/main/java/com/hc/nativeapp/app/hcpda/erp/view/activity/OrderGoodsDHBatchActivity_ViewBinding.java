/*
 * Connects OrderGoodsDHBatchActivity to its layout. It looks up the required list, title, alert
 * and add views, assigns them to the activity's fields, and routes clicks on the add, return and
 * confirm views to the activity's handlers through ButterKnife's DebouncingOnClickListener, which
 * drops rapid repeat clicks. unbind undoes all of this.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class OrderGoodsDHBatchActivity_ViewBinding implements Unbinder {
    private OrderGoodsDHBatchActivity target;

    /**
     * Kept only so unbind can remove the click listeners again.
     */
    private View viewReturn;
    private View viewLayoutAdd;
    private View viewConfirm;

    /**
     * A missing required view makes the lookup throw; the description strings only name the
     * binding in that error.
     */
    public OrderGoodsDHBatchActivity_ViewBinding(final OrderGoodsDHBatchActivity target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.tv_alertText = Utils.findRequiredViewAsType(source, R.id.tv_alertText, "field 'tv_alertText'", TextView.class);
        // The add layout is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.layout_add, "field 'layout_add' and method 'layout_add'");
        target.layout_add = Utils.castView(view, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
        viewLayoutAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.layout_add();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
    }

    @Override
    public void unbind() {
        OrderGoodsDHBatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tv_navTitle = null;
        target.tv_alertText = null;
        target.layout_add = null;

        viewLayoutAdd.setOnClickListener(null);
        viewLayoutAdd = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
