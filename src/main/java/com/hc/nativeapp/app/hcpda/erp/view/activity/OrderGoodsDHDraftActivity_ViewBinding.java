/*
 * Connects OrderGoodsDHDraftActivity's fields and click handlers to views found under a given root
 * view, and releases them again on unbind. The constructor looks up each view by id, casts it to
 * its field type and attaches debouncing listeners that call btn_deleteAll and return_click. It
 * keeps the two clickable views so that unbind can remove their listeners. unbind works only once.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class OrderGoodsDHDraftActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses the null value to detect a second call.
     */
    private OrderGoodsDHDraftActivity target;

    private View deleteAllView;
    private View returnView;

    public OrderGoodsDHDraftActivity_ViewBinding(OrderGoodsDHDraftActivity target, View source) {
        this.target = target;

        // The quoted description goes into the exception that is thrown when the id is missing or
        // the view has the wrong type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.layout_operateButton = Utils.findRequiredViewAsType(source, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the view is found once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.btn_deleteAll,"field 'btn_deleteAll' and method 'btn_deleteAll'");
        target.btn_deleteAll = Utils.castView(view, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        deleteAllView = view;
        // The debouncing listener drops repeat clicks that arrive before the next frame, so a
        // double tap shows the confirm dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_deleteAll();
            }
        });


        // btn_return has no field; only its listener is set, and the view is kept so unbind can
        // remove that listener.
        view = Utils.findRequiredView(source, R.id.btn_return,"method 'return_click'");
        returnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });

    }

    @Override
    public void unbind() {
        OrderGoodsDHDraftActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tv_navTitle = null;
        target.layout_operateButton = null;
        target.btn_deleteAll = null;
        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbind.
        if (deleteAllView != null) {
            deleteAllView.setOnClickListener(null);
            deleteAllView = null;
        }
        if (returnView != null) {
            returnView.setOnClickListener(null);
            returnView = null;
        }
    }
}
