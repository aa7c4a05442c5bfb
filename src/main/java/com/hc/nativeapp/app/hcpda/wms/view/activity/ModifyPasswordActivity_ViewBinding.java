/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up the three password
 * inputs and the confirm button by id, stores them in the activity's fields, and attaches click
 * listeners that call btn_confirm and return_click. unbind reverses this once, nulling the fields
 * and detaching both listeners.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    private View viewReturnClick;
    private View viewBtnConfirm;

    /**
     * Each lookup is required, so a missing id or wrong view type fails here with the quoted
     * description. The confirm button is looked up once and serves as both field and click source;
     * the return view is only a click source, so it gets no field.
     */
    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.et_oldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'et_oldPassword'", ClearEditText.class);
        target.et_newPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'et_newPassword'", ClearEditText.class);
        target.et_confirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmPassword, "field 'et_confirmPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'btn_confirm'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
        viewReturnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_oldPassword = null;
        target.et_newPassword = null;
        target.et_confirmPassword = null;
        target.btn_confirm = null;

        // The listeners hold the constructor's final target, so detaching them is what stops
        // clicks from reaching the activity after unbind.
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewReturnClick.setOnClickListener(null);
        viewReturnClick = null;
    }
}
