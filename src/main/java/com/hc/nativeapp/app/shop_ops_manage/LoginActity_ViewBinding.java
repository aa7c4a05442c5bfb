/*
 * Connects LoginActity's annotated fields and click handlers to views found under a given root
 * view. The constructor looks up every required view by id and casts it to the field's type. For
 * the four clickable views it also keeps the view and attaches a listener that calls the matching
 * LoginActity method. unbind reverses this by clearing the target's fields and the listeners, and
 * it may run only once per binding.
 */
package com.hc.nativeapp.app.shop_ops_manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class LoginActity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value afterwards marks the binding as already released.
     */
    private LoginActity target;
    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    private View forgetPasswordView;
    private View loginButtonView;
    private View authorizationView;
    private View urlSetupView;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, naming the field in
     * the message, so a layout that lacks one of these views fails at bind time rather than at
     * first use.
     */
    public LoginActity_ViewBinding(LoginActity target, View view) {
        this.target = target;
        target.tv_navTitle = Utils.findRequiredViewAsType(view, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.et_username = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'et_username'", ClearEditText.class);
        target.et_password = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'et_password'", ClearEditText.class);

        int forgetPasswordId = R.id.tv_forgetPassword;
        View view1 = Utils.findRequiredView(view, forgetPasswordId, "field 'tv_forgetPassword' and method 'tv_forgetPassword'");
        target.tv_forgetPassword = Utils.castView(view1, forgetPasswordId, "field 'tv_forgetPassword'", TextView.class);
        this.forgetPasswordView = view1;
        // The debouncing listener filters rapid repeated clicks before calling the activity's
        // handler.
        this.forgetPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_forgetPassword();
            }
        });
        int i = R.id.btn_login;
        View view2 = Utils.findRequiredView(view, i, "field 'btn_login' and method 'btn_login'");
        target.btn_login = Utils.castView(view2, i, "field 'btn_login'", Button.class);
        this.loginButtonView = view2;
        // Calls btn_login, the same method the password field's Enter key triggers.
        this.loginButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_login();
            }
        });
        int authorizationId = R.id.tv_authorization;
        View view3 = Utils.findRequiredView(view, authorizationId, "field 'tv_authorization' and method 'tv_authorization'");

        target.tv_authorization = Utils.castView(view3, authorizationId, "field 'tv_authorization'", TextView.class);
        this.authorizationView = view3;
        this.authorizationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_authorization();
            }
        });

        int urlSetupId = R.id.tv_urlSetup;
        View view4 = Utils.findRequiredView(view, urlSetupId, "field 'tv_urlSetup' and method 'tv_urlSetup'");
        target.tv_urlSetup = Utils.castView(view4, urlSetupId, "field 'tv_urlSetup'", TextView.class);
        this.urlSetupView = view4;
        this.urlSetupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_urlSetup();
            }
        });
        // The remaining fields have no click handler, so only the view reference is stored.
        target.tv_version = Utils.findRequiredViewAsType(view, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.ll_connectServer = Utils.findRequiredViewAsType(view, R.id.ll_connectServer, "field 'll_connectServer'", LinearLayout.class);
        target.tv_connectServerText = Utils.findRequiredViewAsType(view, R.id.tv_connectServerText, "field 'tv_connectServerText'", TextView.class);
        target.tb_connectServer = Utils.findRequiredViewAsType(view, R.id.tb_connectServer, "field 'tb_connectServer'", ToggleButton.class);
    }

    public void unbind() {
        LoginActity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the view references
        // already set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_navTitle = null;
        target.iv_logo = null;
        target.et_username = null;
        target.et_password = null;
        target.tv_forgetPassword = null;
        target.btn_login = null;
        target.tv_authorization = null;
        target.tv_urlSetup = null;
        target.tv_version = null;
        target.ll_connectServer = null;
        target.tv_connectServerText = null;
        target.tb_connectServer = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the released activity.
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        authorizationView.setOnClickListener(null);
        authorizationView = null;
        urlSetupView.setOnClickListener(null);
        urlSetupView = null;
    }
}
