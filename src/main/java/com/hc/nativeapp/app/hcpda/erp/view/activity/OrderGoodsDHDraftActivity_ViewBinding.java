package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.res.IdRes;

import binding.ClickListener;
import binding.ViewFinder;

public class OrderGoodsDHDraftActivity_ViewBinding implements Unbinder {
    private OrderGoodsDHDraftActivity target;

    private View deleteAllView;
    private View returnView;

    public OrderGoodsDHDraftActivity_ViewBinding(OrderGoodsDHDraftActivity target, View source) {
        this.target = target;

        // Each lookup names the field it fills, so a missing or mistyped view fails with that name
        // in the message.
        target.listView = ViewFinder.findViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = ViewFinder.findViewAsType(source, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.layout_operateButton = ViewFinder.findViewAsType(source, IdRes.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        View view;
        // The delete-all button is both bound to a field and given a click handler, so one lookup
        // serves both and the view is kept for unbinding.
        view = ViewFinder.findView(source, IdRes.btn_deleteAll,"field 'btn_deleteAll' and method 'btn_deleteAll'");
        target.btn_deleteAll = ViewFinder.castView(view, IdRes.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        deleteAllView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
            }
        });


        // The return button only gets a click handler; no field holds it, but the view is kept.
        view = ViewFinder.findView(source, IdRes.btn_return,"method 'return_click'");
        returnView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });

    }

}
