package com.hc.nativeapp.app.shop_ops_manage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.hc.nativeapp.utils.ClearEditText;

import j0.ClickListener;
import j0.ViewFinder;

import app.res.IdRes;

public class LoginActity_ViewBinding implements Unbinder {
    private LoginActity target;
    private View forgetPasswordView;
    private View loginButtonView;
    private View authorizationView;
    private View urlSetupView;

    public LoginActity_ViewBinding(LoginActity target, View view) {
        this.target = target;
        target.tv_navTitle = ViewFinder.findRequiredViewAsType(view, IdRes.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        target.iv_logo = ViewFinder.findRequiredViewAsType(view, IdRes.iv_logo, "field 'iv_logo'", ImageView.class);
        target.et_username = ViewFinder.findRequiredViewAsType(view, IdRes.et_username, "field 'et_username'", ClearEditText.class);
        target.et_password = ViewFinder.findRequiredViewAsType(view, IdRes.et_password, "field 'et_password'", ClearEditText.class);

        int forgetPasswordId = IdRes.tv_forgetPassword;
        View view1 = ViewFinder.findRequiredView(view, forgetPasswordId, "field 'tv_forgetPassword' and method 'tv_forgetPassword'");
        target.tv_forgetPassword = ViewFinder.castView(view1, forgetPasswordId, "field 'tv_forgetPassword'", TextView.class);
        this.forgetPasswordView = view1;
        this.forgetPasswordView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_forgetPassword();
            }
        });
        int i = IdRes.btn_login;
        View view2 = ViewFinder.findRequiredView(view, i, "field 'btn_login' and method 'btn_login'");
        target.btn_login = ViewFinder.castView(view2, i, "field 'btn_login'", Button.class);
        this.loginButtonView = view2;
        this.loginButtonView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_login();
            }
        });
        int authorizationId = IdRes.tv_authorization;
        View view3 = ViewFinder.findRequiredView(view, authorizationId, "field 'tv_authorization' and method 'tv_authorization'");

        target.tv_authorization = ViewFinder.castView(view3, authorizationId, "field 'tv_authorization'", TextView.class);
        this.authorizationView = view3;
        this.authorizationView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_authorization();
            }
        });

        int urlSetupId = IdRes.tv_urlSetup;
        View view4 = ViewFinder.findRequiredView(view, urlSetupId, "field 'tv_urlSetup' and method 'tv_urlSetup'");
        target.tv_urlSetup = ViewFinder.castView(view4, urlSetupId, "field 'tv_urlSetup'", TextView.class);
        this.urlSetupView = view4;
        this.urlSetupView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_urlSetup();
            }
        });
        target.tv_version = ViewFinder.findRequiredViewAsType(view, IdRes.tv_version, "field 'tv_version'", TextView.class);
        target.ll_connectServer = ViewFinder.findRequiredViewAsType(view, IdRes.ll_connectServer, "field 'll_connectServer'", LinearLayout.class);
        target.tv_connectServerText = ViewFinder.findRequiredViewAsType(view, IdRes.tv_connectServerText, "field 'tv_connectServerText'", TextView.class);
        target.tb_connectServer = ViewFinder.findRequiredViewAsType(view, IdRes.tb_connectServer, "field 'tb_connectServer'", ToggleButton.class);
    }

}
