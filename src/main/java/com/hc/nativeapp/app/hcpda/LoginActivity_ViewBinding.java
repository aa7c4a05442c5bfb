/*
 * Wires the login screen's views to LoginActivity. The constructor looks up each required view in
 * the source layout and stores it in the activity's fields, and for some views attaches a click
 * listener that calls the activity's handler method of the same name. The views that get listeners
 * are also kept in this object's own fields, because unbind needs them after the activity's fields
 * have been cleared. unbind may be called only once; it clears all fifteen activity fields this
 * binder set and removes all six click listeners.
 */
package com.hc.nativeapp.app.hcpda;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private LoginActivity target;
    /**
     * Views that get listeners are kept here as well as on the activity, so unbind can still reach
     * them to remove the listeners.
     */
    private View tvLogo;
    private View btnLogin;
    private View tvAuthorization;
    private View tvUrlSetup;
    private View tvVersion;
    private View tvOfflineAuthorization;
    
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException quoting the description text when the
        // id is not in the layout. A layout that lacks any of these views therefore fails at bind
        // time, not later with a null field.
        View view = Utils.findRequiredView(source, R.id.tv_logo, "field 'tv_logo' and method 'tv_logo'");
        // castView checks that the view found is a TextView and throws if the layout declares a
        // different type.
        target.tv_logo = Utils.castView(view, R.id.tv_logo, "field 'tv_logo'", TextView.class);
        tvLogo = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap calls tv_logo only once.
        tvLogo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_logo();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call. These views get
        // no listener, so only the activity field refers to them.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.layout_input = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layout_input'", LinearLayout.class);
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ClearEditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", ClearEditText.class);
        target.layout_wms_input = Utils.findRequiredViewAsType(source, R.id.layout_wms_input, "field 'layout_wms_input'", LinearLayout.class);
        target.et_wms_username = Utils.findRequiredViewAsType(source, R.id.et_wms_username, "field 'et_wms_username'", ClearEditText.class);
        target.et_wms_password = Utils.findRequiredViewAsType(source, R.id.et_wms_password, "field 'et_wms_password'", ClearEditText.class);
        // The button is both stored on the activity and given a listener, so its description names
        // both the field and the method.
        View focusedView = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
        target.btn_login = Utils.castView(focusedView, R.id.btn_login, "field 'btn_login'", Button.class);
        btnLogin = focusedView;
        btnLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_login();
            }
        });
        View selectedView = Utils.findRequiredView(source, R.id.tv_authorization, "field 'tv_authorization' and method 'tv_authorization'");
        target.tv_authorization = Utils.castView(selectedView, R.id.tv_authorization, "field 'tv_authorization'", TextView.class);
        tvAuthorization = selectedView;
        tvAuthorization.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_authorization();
            }
        });
        View activatedView = Utils.findRequiredView(source, R.id.tv_urlSetup, "field 'tv_urlSetup' and method 'tv_urlSetup'");
        target.tv_urlSetup = Utils.castView(activatedView, R.id.tv_urlSetup, "field 'tv_urlSetup'", TextView.class);
        tvUrlSetup = activatedView;
        tvUrlSetup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_urlSetup();
            }
        });
        target.ll_connectServer = Utils.findRequiredViewAsType(source, R.id.ll_connectServer, "field 'll_connectServer'", LinearLayout.class);
        target.tv_connectServerText = Utils.findRequiredViewAsType(source, R.id.tv_connectServerText, "field 'tv_connectServerText'", TextView.class);
        target.tb_connectServer = Utils.findRequiredViewAsType(source, R.id.tb_connectServer, "field 'tb_connectServer'", ToggleButton.class);
        View enabledView = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'tv_version'");
        target.tv_version = Utils.castView(enabledView, R.id.tv_version, "field 'tv_version'", TextView.class);
        tvVersion = enabledView;
        tvVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_version();
            }
        });
        // This view has a click handler but no activity field. It is looked up without a cast, and
        // only this binder keeps a reference to it.
        tvOfflineAuthorization = Utils.findRequiredView(source, R.id.tv_offlineAuthorization, "method 'tv_offlineAuthorization'");
        tvOfflineAuthorization.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_offlineAuthorization();
            }
        });
    }

    /**
     * The anonymous listeners capture the activity. Removing them, and nulling the fields, stops
     * the views and the activity from keeping each other reachable through this binder.
     */
    public void unbind() {
        LoginActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the clearing below after the field has
        // been nulled.
        this.target = null;

        target.tv_logo = null;
        target.tabLayout = null;
        target.layout_input = null;
        target.et_username = null;
        target.et_password = null;
        target.layout_wms_input = null;
        target.et_wms_username = null;
        target.et_wms_password = null;
        target.btn_login = null;
        target.tv_authorization = null;
        target.tv_urlSetup = null;
        target.ll_connectServer = null;
        target.tv_connectServerText = null;
        target.tb_connectServer = null;
        target.tv_version = null;

        // Each listener is removed before its reference is dropped. Otherwise a view that lives on
        // would keep calling into the activity.
        tvLogo.setOnClickListener(null);
        tvLogo = null;
        btnLogin.setOnClickListener(null);
        btnLogin = null;
        tvAuthorization.setOnClickListener(null);
        tvAuthorization = null;
        tvUrlSetup.setOnClickListener(null);
        tvUrlSetup = null;
        tvVersion.setOnClickListener(null);
        tvVersion = null;
        tvOfflineAuthorization.setOnClickListener(null);
        tvOfflineAuthorization = null;
    }
}
