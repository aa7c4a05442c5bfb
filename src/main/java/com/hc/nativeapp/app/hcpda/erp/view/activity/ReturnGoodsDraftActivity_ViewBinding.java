/*
 * Connects ReturnGoodsDraftActivity's list, title, button-bar and clear-all fields to the inflated
 * layout. It wires btn_deleteAll and btn_return to the activity's btn_deleteAll and return_click
 * methods through debouncing click listeners. unbind, allowed once, clears those fields and
 * removes both listeners.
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
public class ReturnGoodsDraftActivity_ViewBinding implements Unbinder {
    private ReturnGoodsDraftActivity target;
    /**
     * These views are kept only so unbind can remove their click listeners; btn_return has no
     * field on the activity.
     */
    private View viewDeleteAll;
    private View viewReturn;

    public ReturnGoodsDraftActivity_ViewBinding(ReturnGoodsDraftActivity returnGoodsDraftActivity, View view) {
        // Each required lookup throws when the id is missing from the layout or the view has
        // another class, and the message names the field.
        this.target = returnGoodsDraftActivity;
        returnGoodsDraftActivity.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", ListView.class);
        returnGoodsDraftActivity.tv_navTitle = Utils.findRequiredViewAsType(view, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        returnGoodsDraftActivity.layout_operateButton = Utils.findRequiredViewAsType(view, R.id.layout_operateButton, "field 'layout_operateButton'", LinearLayout.class);
        View deleteAllButton = Utils.findRequiredView(view, R.id.btn_deleteAll, "field 'btn_deleteAll' and method 'btn_deleteAll'");
        returnGoodsDraftActivity.btn_deleteAll = Utils.castView(deleteAllButton, R.id.btn_deleteAll, "field 'btn_deleteAll'", Button.class);
        this.viewDeleteAll = deleteAllButton;
        deleteAllButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDraftActivity.btn_deleteAll();
            }
        });
        // Looked up without a type because only its click handling is bound.
        View returnButton = Utils.findRequiredView(view, R.id.btn_return, "method 'return_click'");
        this.viewReturn = returnButton;
        returnButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                returnGoodsDraftActivity.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second call throw "Bindings already cleared." instead of
        // running again. The activity fields are cleared before the listeners are removed.
        ReturnGoodsDraftActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tv_navTitle = null;
        target.layout_operateButton = null;
        target.btn_deleteAll = null;
        if (viewDeleteAll != null) {
            viewDeleteAll.setOnClickListener(null);
            viewDeleteAll = null;
        }
        if (viewReturn != null) {
            viewReturn.setOnClickListener(null);
            viewReturn = null;
        }
    }
}
