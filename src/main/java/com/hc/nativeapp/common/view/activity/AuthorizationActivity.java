/*
 * Collects an authorization ID and code, checks them, and either sends them to a server or accepts
 * them with no network call. Both paths end in onAuthSuccess, which stores the result in
 * AppSession, saves it, resets the local database and shows a dialog whose buttons both call
 * finishWithResult. The back key and the return button share return_click. dispatchTouchEvent
 * hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.hc.nativeapp.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.utils.ClearEditText;

import app.config.AuthInfo2;
import java.util.HashMap;

import app.util.DialogUtil;
import app.util.DatabaseUtil;
import app.util.AppSession;
import app.util.LogUtils;
import app.network.HttpClient;
import app.base.BaseActivity;
import com.hc.nativeapp.R;
/**
 * @description：授权页面
 */
public class AuthorizationActivity extends BaseActivity {
    @BindView(R.id.etAuthId)
    ClearEditText et_authId;
    @BindView(R.id.etAuthCode)
    ClearEditText et_authCode;
    @BindView(R.id.btnConfirm)
    Button btn_confirm;
    @BindView(R.id.returnClick)
    ImageView return_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityAuthorization);
        setStatusBarColor(AuthorizationActivity.this, getResources().getColor(R.color.colorWhite));
        ButterKnife.bind(AuthorizationActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to return_click, and false is returned without calling super, so the
        // activity's default back handling is not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnClick)
    void return_click() {
        setNavVisibility(View.GONE);
    }

    void finishWithResult() {
        // Sets result code 500 for the activity that started this one for a result, then makes the
        // same navigation change as return_click.
        setResult(500);
        setNavVisibility(View.GONE);
    }

    //校验输入信息
    boolean validateInput() {
        // Checks run ID first, then code, and stop at the first failure with one message. Each
        // value must be non-empty and at most 20 characters, so a 20-character ID passes and a
        // 21-character one fails.
        String authId = et_authId.getText().toString();
        if (TextUtils.isEmpty(authId)) {
            DialogUtil.showSuccess("授权ID不能为空");
            return false;
        }
        if (authId.length() > 20) {
            DialogUtil.showSuccess("请输入合法的授权ID");
            return false;
        }
        String authCode = et_authCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            DialogUtil.showSuccess("授权码不能为空");
            return false;
        }
        if (authCode.length() > 20) {
            DialogUtil.showSuccess("请输入合法的授权码");
            return false;
        }
        return true;
    }

    /**
     * 授权
     */
    @OnClick(R.id.btnConfirm)
    void btn_confirm() {
        if (!validateInput()) {
            return;
        }
        String authId = et_authId.getText().toString();
        String authCode = et_authCode.getText().toString();

        final HashMap<String, Object> map = new HashMap<>();
        map.put("auth_id", authId);
        map.put("auth_code", authCode);
        DialogUtil.showLoading(AuthorizationActivity.this, "授权中...");
        // The loading dialog shown above is dismissed in both callbacks; on success it is
        // dismissed after the parse and after any dialog opened by onAuthSuccess.
        HttpClient.request("http://203.0.113.10:8157/", "app/v1/server", map, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object jsonObject) {
                LogUtils.logObject(tag, jsonObject, "授权返回");
                // parse also receives the entered ID and code. When it returns null, nothing is
                // stored and only an error message is shown.
                AuthInfo2 authInfo = AuthInfo2.parse(jsonObject, authId, authCode);
                if (authInfo != null) {
                    // 授权完成。
                    onAuthSuccess(authInfo);
                } else {
                    DialogUtil.showInfo("授权失败，返回数据异常，请联系管理员");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMsg);
            }
        });
    }

    // 不用联网，直接授权通过。
    @OnClick(R.id.tvOfflineAuthorization)
    void tv_offlineAuthorization() {
        if (!validateInput()) {
            return;
        }
        String authId = et_authId.getText().toString();
        String authCode = et_authCode.getText().toString();

        // Builds AuthInfo2 from the entered values alone, with both domain fields set to empty
        // strings, and passes it to the same onAuthSuccess as the online path.
        AuthInfo2 authInfo = new AuthInfo2();
        authInfo.authId = authId;
        authInfo.authCode = authCode;
        authInfo.erpDomain = "";
        authInfo.wmsDomain = "";
        onAuthSuccess(authInfo);
    }

    /**
     * 授权成功。
     */
    void onAuthSuccess(AuthInfo2 authInfo) {
        // Permissions are set in AppSession, then the info is saved, then the database is reset,
        // all before the dialog appears. A null argument does nothing, not even the dialog.
        if (authInfo != null) {
            AppSession.getInstance().setPermissions(authInfo);
            authInfo.save();
            DatabaseUtil.resetDatabase();
            DialogUtil.showConfirmDialog(this, "恭喜您，授权成功!", null, "前往登录", null, new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finishWithResult();
                }

                @Override
                public void onCancel() {
                    finishWithResult();
                }
            });
        }
    }

    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // A null focus or a focus that is not an EditText counts as inside, so the keyboard is
        // left alone.
        if ((v == null) || !(v instanceof EditText)) {
            return false;
        }
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
        // The bounds are the view's window coordinates, and the comparisons are strict. For left
        // 100 and width 200, x 150 is inside, but x 100 or x 300 counts as outside.
        return !(event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN checks focus: the keyboard is hidden when the press is outside the
        // focused EditText, and the event is still dispatched normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

}
