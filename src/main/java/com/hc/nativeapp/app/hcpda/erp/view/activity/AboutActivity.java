/*
 * Shows the about screen: it hides the logo, prints a version line built from the app name, the
 * app's version name, VersionChecker.serverVersion and the session's build type, and opens
 * AgreementActivity from the xieyi row. A hidden gesture on the title toggles
 * AppSession.initialized, which the dialog messages tie to the test account. Turning it on needs a
 * code typed into an input dialog, and turning it off does not.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.AppSession;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.VersionChecker;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
public class AboutActivity extends BaseActivity {
    @BindView(R.id.return_click)
    ImageView return_click;
    @BindView(R.id.logoImageView)
    ImageView logoImageView;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    @BindView(R.id.version_text)
    TextView version_text;
    /**
     * Counts title taps for the activity's whole life and is reset only when it reaches 10, so the
     * taps do not have to be quick.
     */
    int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);

        logoImageView.setVisibility(View.GONE);

        AppSession appSession = AppSession.getInstance();
        String buildType = appSession.permissions.buildType;
        // For example, version name 1.2, server version 7 and build type release give "<app name>
        // v1.2-11-ERP-7-release".
        version_text.setText(getString(R.string.app_name) + " v" + AppUtils.getVersionName(this)+"-11-ERP-"+ VersionChecker.serverVersion+"-"+buildType);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to return_click and false is returned, so super's default back handling
        // never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void return_click() {
        closePage(8);
    }

    // 连续点击标题10次切换正式/测试账号
    @OnClick
    void tv_navTitle(){
        clickCount++;
        // The tenth tap resets the counter before acting, so after a confirm or a cancel another
        // ten taps are needed to toggle again.
        if(clickCount>=10){
            clickCount=0;
            AppSession session = AppSession.getInstance();
            // Leaving test mode needs no code; only entering it opens the authorization dialog.
            if(session.initialized) {
                session.initialized = false;
                DialogUtil.showSuccess("已切换到正式账号");
            }else{
                InputDialogs.showConfirm(this, "内测授权配置", "", " 请输入内测授权码", "确认授权", new InputDialogs.SingleInputCallback() {
                    @Override
                    public void onConfirm(String s) {
                        session.initialized = true;
                        DialogUtil.showSuccess("临时切换到测试账号，仅限调试使用");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean validate(String s) {
                        if(TextUtils.isEmpty(s)){
                            DialogUtil.showAlert("内测授权码不能为空");
                            return false;
                        }
                        // contentEquals compares the typed characters exactly, case included, so
                        // extra spaces make the code fail.
                        if(!"<TEST_AUTH_CODE>".contentEquals(s)){
                            DialogUtil.showInfo("内测授权码错误!");
                            return false;
                        }
                        return true;
                    }
                });

            }
        }
    }

    @OnClick
    void xieyi() {
        Intent intent = new Intent(this, AgreementActivity.class);
        openPage(intent, 4);
    }
}
