/*
 * Shows the about screen: the logo is hidden, the version line joins the app name, the version
 * name and a fixed -11 suffix, and the agreement row opens AgreementActivity with request code 4.
 * Both the back key and the return icon leave through return_click with finishWithCode(8). Every
 * tenth tap on the navigation title toggles the shared AppSession.initialized flag. If the flag is
 * set it is cleared at once; otherwise it is set only after a dialog accepts an input equal to a
 * fixed string.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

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

import com.hc.nativeapp.R;
import app.base.BaseActivity;
public class AboutActivity extends BaseActivity {

    //关于
    @BindView(R.id.returnClick)
    ImageView return_click;
    @BindView(R.id.logoImageView)
    ImageView logoImageView;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    @BindView(R.id.versionText)
    TextView version_text;

    /**
     * Title taps since the last trigger: taps 1 to 9 do nothing, and tap 10 runs the toggle and
     * sets this back to 0.
     */
    int tapCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setStatusBarColor(this, getResources().getColor(R.color.primary));
        ButterKnife.bind(this);
        //加载完毕


        logoImageView.setVisibility(View.GONE);
        version_text.setText(getString(R.string.appName) + " v" + AppUtils.getVersionName(this)+"-11");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the same exit as the return icon, and returning false skips the
        // superclass's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.returnClick})
    void return_click() {
        finishWithCode(8);
    }


    @OnClick({R.id.navTitle})
    void tv_navTitle() {
        //内测授权测试跳转


        if (++tapCount >= 10) {
            tapCount = 0;

            // Held in a final local so the dialog callback below can set the flag once the code is
            // confirmed.
            final AppSession session = AppSession.getInstance();
            if (session.initialized) {
                session.initialized = false;
                DialogUtil.showSuccess("已切换到正式账号");

            } else {
                InputDialogs.showConfirm(this, "内测授权配置", "", " 请输入内测授权码", "确认授权", new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String input) {
                        if (TextUtils.isEmpty(input)) {
                            DialogUtil.showAlert("内测授权码不能为空");
                            return false;
                        }
                        // Input is compared character by character with a fixed string; anything
                        // else shows an error and returns false, so validate returns true only for
                        // an exact match.
                        if (!"YOUR_TEST_AUTH_CODE".contentEquals(input)) {
                            DialogUtil.showInfo("内测授权码错误!");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String input) {
                        session.initialized = true;
                        DialogUtil.showSuccess("临时切换到测试账号，仅限调试使用");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }


        }
    }


    @OnClick({R.id.xieyi})
    void xieyi() {


        startForResult(new Intent(this, AgreementActivity.class), 4);
    }


}
