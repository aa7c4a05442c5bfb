/*
 * Drives the login screen: on creation it restores saved credentials and the stored tenant id, and
 * the login button validates input and sends a login request only once a tenant id is present;
 * otherwise it opens the authorization dialog that fetches one. A successful login stores the
 * returned token and permission map in the shared AppSession and saves the credentials. It then
 * chains a second request for user info, whose result completes the flow. AppSession and the
 * default MMKV store are the shared state: the keys "user_name", "user_pwd" and "tenantId" are
 * written here and read back in onCreate. Touch and back-key handling hide the keyboard and
 * require a double back press to exit.
 */
package com.hc.nativeapp.app.shop_ops_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cache.GoodsCache;
import app.cache.OrderCache;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import app.config.AuthInfo2;

import app.base.BaseActivity;
import java.util.HashMap;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.UmengStatistics;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;

public class LoginActity extends BaseActivity {
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.et_username)
    ClearEditText et_username;
    @BindView(R.id.et_password)
    ClearEditText et_password;
    @BindView(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_authorization)
    TextView tv_authorization;
    @BindView(R.id.tv_urlSetup)
    TextView tv_urlSetup;
    @BindView(R.id.tv_version)
    TextView tv_version;


    // 切换连接服务器
    @BindView(R.id.ll_connectServer)
    LinearLayout ll_connectServer;
    @BindView(R.id.tv_connectServerText)
    TextView tv_connectServerText;
    @BindView(R.id.tb_connectServer)
    ToggleButton tb_connectServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the bound fields exist; every later line in onCreate
        // uses them.
        ButterKnife.bind(this);
        setStatusBarColor(this, getResources().getColor(R.color.login_bg));
        AppSession.initialize();
        // INVISIBLE rather than GONE, so the hidden link still keeps its space in the layout.
        tv_forgetPassword.setVisibility(View.INVISIBLE);
        String version = AppUtils.getVersionName(this);
        tv_version.setText("v" + version);
        // Restores the values written by saveCredentials; on first launch the empty defaults leave
        // both fields blank.
        MMKV kv = MMKV.defaultMMKV();
        String userName = kv.getString("user_name", "");
        String userPassword = kv.getString("user_pwd", "");
        et_username.setText(userName);
        et_password.setText(userPassword);
        // searchKeyword holds the tenant id persisted by requestAuthorization; checkAuthorized
        // treats an empty value as not yet authorized.
        AppSession.getInstance().searchKeyword = kv.getString("tenantId", "");
        // Moves the cursor to the end so restored text can be edited without tapping first.
        et_username.setSelection(et_username.getText().length());
        et_password.setSelection(et_password.getText().length());
        // Pressing Enter in the password field submits exactly as the login button does.
        SearchUtils.setOnEnterListener(this, et_password, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String str) {
                btn_login();
            }
        });
        /**
         * 判断用户名是否为空
         */
        if (TextUtils.isEmpty(et_username.getText().toString())) {
            et_username.requestFocus();
        }
        // 隐藏切换服务器入口
        ll_connectServer.setVisibility(View.GONE);
    }

    /**
     * Changes erpDomain on the stored AuthInfo2; it needs permissions to be present, so with no
     * authorization info it only warns and returns.
     */
    private void showDomainSetupDialog() {
        AuthInfo2 app = AppSession.getInstance().permissions;
        if (app == null) {
            DialogUtil.showWarning("请先进行授权后，再设置域名");
            return;
        }
        String msg = "设置域名";

        InputDialogs.showInputDialog(this, msg, app.erpDomain, "请输入域名", "确定", "取消", true, true, 0, 0, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String value) {
                // Empty input is rejected with a warning; any non-empty string is accepted without
                // format checks.
                if (TextUtils.isEmpty(value)) {
                    DialogUtil.showWarning("输入不能为空");
                    return false;
                }
                return true;
            }

            @Override
            public void onConfirm(String value) {
                // Reads permissions again instead of capturing the outer value, then hands it back
                // through setAuthInfo and persists it with save().
                AuthInfo2 app = AppSession.getInstance().permissions;
                app.erpDomain = value;
                AppSession.getInstance().setAuthInfo(app);
                app.save();
                DialogUtil.showSuccess("设置域名成功");
            }

            @Override
            public void onCancel() {
            }
        });

    }

    // 检查用户是否已授权
    boolean checkAuthorized() {
        // Any non-empty searchKeyword counts as authorized; otherwise it warns and opens the
        // authorization dialog itself, so callers only need to return on false.
        if (!TextUtils.isEmpty(AppSession.getInstance().searchKeyword)) {
            return true;
        } else {
            DialogUtil.showWarning("请先进行授权");
            tv_authorization();
            return false;
        }
    }

    /**
     * Compares against the view's window coordinates with strict bounds, so a touch exactly on an
     * edge counts as outside. For example, with left 100 and width 200, x=150 is inside and x=300
     * is outside. A null or non-EditText view returns false, so the keyboard is hidden only while
     * an EditText has focus.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1],
                    bottom = top + view.getHeight(), right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * The loading dialog opened here stays up through the success path and is dismissed in
     * fetchUserInfo's callbacks, or here on a null body or a failure.
     */
    void requestLogin(final String mobile, String password, boolean showDialog) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        if (showDialog) {
            DialogUtil.showLoading(LoginActity.this, "登录中...");
        }
        LogUtils.d(tag, "连接域名：" + AppPaths.camelServerUrl);
        HttpClient.post(AppPaths.camelServerUrl, "app/login", map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast to JsonObject; a null body is the only failure case checked
                // on this path.
                JsonObject data = (JsonObject) response;
                LogUtils.logObject(tag, response, "登录返回数据");
                if (data != null) {
                    AppSession session = AppSession.getInstance();
                    // The token goes into lastLabelCode and the "appPermissionMap" object into
                    // orderCache.
                    session.lastLabelCode = NodeValues.asString(data.get("token"));
                    session.orderCache = OrderCache.fromJson(NodeValues.asJsonObject(data.get("appPermissionMap")));
                    // Credentials are saved only after the server accepts them, so a rejected
                    // attempt never overwrites the stored values.
                    saveCredentials();
                    UmengStatistics.getInstance().init(getApplicationContext(), null);
                    // 账户信息
                    MobclickAgent.onProfileSignIn(mobile);
                    // Passes false because the loading dialog from requestLogin is still showing.
                    fetchUserInfo(false);
                } else {
                    DialogUtil.showError("登录失败，请检查用户名密码后重试");
                    DialogUtil.dismissLoading();
                }

            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissLoading();
                DialogUtil.showMessage(msg);
            }
        });


    }

    /**
     * Writes the current field text, not the arguments given to requestLogin; the two match
     * because btn_login reads both from these same fields.
     */
    public void saveCredentials() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("user_name", et_username.getText().toString());
        kv.encode("user_pwd", et_password.getText().toString());
    }

    /**
     * Second step of login: a GoodsCache parsed from the response is stored in the session, and a
     * null parse result is reported as a failed login.
     */
    private void fetchUserInfo(boolean showDialog) {
        if (showDialog) {
            DialogUtil.showLoading(LoginActity.this, "登录中...");
        }
        HttpClient.get(AppPaths.camelServerUrl, "app/user/info", null, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject data = (JsonObject) response;
                LogUtils.logObject(tag, response, "登录返回数据");
                GoodsCache userCache = GoodsCache.fromJson(data);
                if (userCache != null) {
                    AppSession.getInstance().goodsCache = userCache;
                    DialogUtil.dismissLoading();
                    onLoginSuccess(LoginActity.this);
                } else {
                    DialogUtil.dismissLoading();
                    DialogUtil.showMessage("获取登录信息失败，请检查用户名密码后重试");
                }

            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissLoading();
                DialogUtil.showMessage(msg);
            }
        });

    }

    public static void onLoginSuccess(BaseActivity act) {
    }

    /**
     * 授权
     */
    void requestAuthorization(String authName, String authCode) {
        // Both values must be non-null; empty strings are already filtered out by the dialog's
        // validate in tv_authorization.
        if (authName == null || authCode == null) {
            DialogUtil.showWarning("授权参数不能为空");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("authName", authName);
        map.put("authCode", authCode);
        DialogUtil.showLoading(this, "授权中...");
        HttpClient.post(AppPaths.camelServerUrl, "app/auth", map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object arg) {
                JsonObject data = (JsonObject) arg;
                LogUtils.logObject(tag, arg, "授权返回");
                // A non-empty "TENANT_ID" is the only success signal; it is stored in the session
                // and under the MMKV key "tenantId", so onCreate restores it on the next launch.
                String tenantId = NodeValues.asString(data.get("TENANT_ID"));
                if (!TextUtils.isEmpty(tenantId)) {
                    AppSession.getInstance().searchKeyword = tenantId;
                    MMKV.defaultMMKV().encode("tenantId", tenantId);
                    DialogUtil.showConfirmDialog(LoginActity.this, "恭喜您，授权成功!", null, "前往登录",
                            null, new DialogUtil.ConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    DialogUtil.showError("授权失败，返回数据异常，请联系管理员");
                }
                // Dismissed on both branches, after the result dialog has been shown.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissLoading();
                DialogUtil.showMessage(msg);
            }
        });
    }

    @OnClick(R.id.btn_login)
    void btn_login() {
        // Input is validated before the authorization check, so an empty field is reported even
        // when the app is not yet authorized.
        if (!validateLoginInput()) {
            return;
        }

        String username = et_username.getText().toString();
        String password = et_password.getText().toString();

        if (!checkAuthorized()) {
            return;
        }
        requestLogin(username, password, true);
    }

    /**
     * Username must be 1 to 32 characters and password 1 to 20; for example, a 21-character
     * password fails the second password check. Only an empty username shakes the field.
     */
    boolean validateLoginInput() {
        String userName = et_username.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            SearchUtils.shake(et_username);
            DialogUtil.showWarning("用户名不能为空");
            return false;
        }
        if (!(userName.length() <= 32)) {
            DialogUtil.showWarning("用户名过长");
            return false;
        }
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            DialogUtil.showWarning("密码不能为空！");
            return false;
        }
        if (!(password.length() <= 20)) {
            DialogUtil.showWarning("请输入合法密码");
            return false;
        }
        return true;
    }

    // 点击输入框以外的区域时收起软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, hides the keyboard when the touch lands outside the focused EditText, then
        // dispatches normally so the touched view still receives the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window first and fall back to onTouchEvent when nothing consumed
        // them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the process. For example, presses at 0 ms and 1500
        // ms exit, while a second press at 2500 ms only shows the hint again and restarts the
        // window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // The back key is always consumed here, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_authorization)
    void tv_authorization() {
        // Also opened by checkAuthorized. The ID and code must each be 1 to 20 characters, and
        // only input passing validate reaches requestAuthorization.
        InputDialogs.showDoubleInputDialog(this, "授权配置", "", "请输入授权ID", "", "请输入授权码",
                "确认授权", true, 0, 2, new InputDialogs.TwoFieldCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean validate(String f1, String f2) {
                        if (TextUtils.isEmpty(f1)) {
                            DialogUtil.showWarning("授权ID不能为空");
                            return false;
                        }
                        if (!(f1.length() <= 20)) {
                            DialogUtil.showWarning("请输入合法的授权ID");
                            return false;
                        }
                        if (TextUtils.isEmpty(f2)) {
                            DialogUtil.showWarning("授权码不能为空");
                            return false;
                        }
                        if (!(f2.length() <= 20)) {
                            DialogUtil.showWarning("请输入合法的授权码");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String f1, String f2) {
                        requestAuthorization(f1, f2);
                    }
                });
    }

    @OnClick(R.id.tv_forgetPassword)
    void tv_forgetPassword() {
        // The link is made invisible in onCreate, so this message shows only if the link becomes
        // visible again.
        DialogUtil.showMessage("此功能升级中，尽请期待");
    }

    @OnClick(R.id.tv_urlSetup)
    void tv_urlSetup() {
        // Wired to the URL setup link; showDomainSetupDialog refuses to open when no permissions
        // exist.
        showDomainSetupDialog();
    }
}
