/*
 * Lets a user change their password: three inputs are checked locally, then the old and new
 * passwords are posted to the WMS server. On success, saved login passwords are cleared and the
 * screen closes. ButterKnife.bind in onCreate fills the view fields through the companion binding
 * class, which also routes the return and confirm clicks to return_click and btn_confirm. Touch
 * dispatch is overridden so that a tap outside the focused input hides the soft keyboard.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.LoginActivity;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.HashMap;

import app.base.BaseActivity;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;

import com.hc.nativeapp.R;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_oldPassword)
    ClearEditText et_oldPassword;
    @BindView(R.id.et_newPassword)
    ClearEditText et_newPassword;
    @BindView(R.id.et_confirmPassword)
    ClearEditText et_confirmPassword;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    //判断是否需要隐藏键盘
    public boolean isTouchOutside(View v, MotionEvent event) {
        // Only a focused EditText is tested; a null focus or any other view returns false, which
        // also keeps dispatchTouchEvent from calling into a null view. Bounds are the window
        // position plus the view's size, compared strictly, so a tap exactly on an edge counts as
        // outside. Example: left 20, top 100, width 200, height 50 gives 20..220 by 100..150, so a
        // tap at (120,130) returns false and one at (120,300) returns true.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on finger-down, and the event still goes through normal
        // dispatch so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (this.isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super.onKeyDown is skipped, so the key closes the screen through the same path
        // as the on-screen return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));

        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

    }

    @OnClick(R.id.return_click)
    void return_click() {
        closeActivity(8);
    }

    //判断输入是否合法
    boolean validateInputs() {
        // Checks run in a fixed order (old, new, confirm, then match) and stop at the first
        // failure, so only one alert shows at a time. The new password is never compared with the
        // old one.
        String message;

        String strOrigPwd = et_oldPassword.getText().toString();
        if (TextUtils.isEmpty(strOrigPwd)) {
            message = "旧密码不能为空！";
            DialogUtil.showAlert(message);
            return false;
        }

        String strPwd = et_newPassword.getText().toString();
        if (TextUtils.isEmpty(strPwd)) {
            message = "新密码不能为空！";
            DialogUtil.showAlert(message);
            return false;
        }

        String repeatPwd = et_confirmPassword.getText().toString();
        if (TextUtils.isEmpty(repeatPwd)) {
            message = "确认密码不能为空！";
            DialogUtil.showAlert(message);
            return false;
        }

        // contentEquals compares characters exactly, so a difference in case or a trailing space
        // counts as a mismatch.
        if (!strPwd.contentEquals(repeatPwd)) {
            message = "新密码和确认密码不一致！";
            DialogUtil.showAlert(message);
            return false;
        }

        return true;
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        if (!validateInputs())
            return;

        // The texts are read again after validation; the confirmation only matters locally and is
        // not sent.
        String strOrigPwd = et_oldPassword.getText().toString();
        String strPwd = et_newPassword.getText().toString();


        HashMap<String, Object> params = new HashMap<>();
        params.put("origPwd", strOrigPwd);
        params.put("newPwd", strPwd);

        DialogUtil.showLoading(ModifyPasswordActivity.this, "修改中...");
        HttpClient.request(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfUserPwdChange", params, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Saved passwords held by LoginActivity are cleared before the notice
                        // appears and the screen closes.
                        LoginActivity.clearSavedPasswords();
                        DialogUtil.showNotice("修改成功");
                        DialogUtil.dismissLoading();
                        return_click();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the screen stays open for a retry: the loading dialog closes,
                        // the returned message is shown, and ErrorHandler is notified with this
                        // activity.
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(errorMsg);
                        ErrorHandler.getInstance().notifyError(ModifyPasswordActivity.this);
                    }
                });
    }

}
