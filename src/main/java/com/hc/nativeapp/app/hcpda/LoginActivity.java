/*
 * Drives the handheld login screen for two back ends, ERP and WMS, chosen by a tab whose index is
 * kept in tabIndex and remembered between launches. A login runs as a chain of asynchronous calls,
 * each started from the previous call's success callback. The chain first re-checks the stored
 * authorization with the authorization server. For ERP it then fetches the user, system
 * parameters, server version and operate permissions before opening the ERP main screen. For WMS
 * it logs in, picks a warehouse and loads the menu before opening the WMS main screen.
 * Authorization and domain dialogs update the shared AppSession permissions, which decide which
 * tabs the screen shows.
 */
package com.hc.nativeapp.app.hcpda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.app.hcpda.erp.view.activity.MainActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import app.config.AppConfig;
import app.config.AuthInfo2;
import com.hc.nativeapp.R;
import app.res.ResourceIdGroupL;

import app.config.MenuInfo;
import app.billing.Warehouse;
import app.inventory.UserInfo;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.UmengStatistics;
import app.util.VersionChecker;

import app.base.BaseActivity;
import app.network.HttpClient;
import app.log.Logger;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The loading dialog is opened once per login attempt. Every branch that ends the chain, whether
 * by success, error or a prompt, must dismiss it, or the screen stays blocked.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_username) ClearEditText et_username;
    @BindView(R.id.et_password) ClearEditText et_password;
    @BindView(R.id.et_wms_username) ClearEditText et_wms_username;
    @BindView(R.id.et_wms_password) ClearEditText et_wms_password;
    @BindView(R.id.btn_login) Button btn_login;
    @BindView(R.id.layout_input) LinearLayout layout_input;
    @BindView(R.id.layout_wms_input) LinearLayout layout_wms_input;
    @BindView(R.id.tb_connectServer) ToggleButton tb_connectServer;
    @BindView(R.id.ll_connectServer) LinearLayout ll_connectServer;
    @BindView(R.id.tv_connectServerText) TextView tv_connectServerText;
    @BindView(R.id.tv_authorization) TextView tv_authorization;
    @BindView(R.id.tv_logo) TextView tv_logo;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.tv_urlSetup) TextView tv_urlSetup;
    @BindView(R.id.tv_version) TextView tv_version;
    /**
     * Time of the last back press that only showed the exit toast. It starts at 0, so the first
     * press never exits.
     */
    private long lastBackPressTime;
    /**
     * 0 selects ERP and 1 selects WMS. It decides which input fields are read and saved, which
     * login path runs, which domain the domain dialog edits and which main activity opens.
     */
    private int tabIndex = 0;
    /**
     * Only the two password keys are blanked. Usernames stay cached, so onCreate still pre-fills
     * them.
     */
    public static void clearSavedPasswords() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("user_pwd","");
        kv.encode("wmsPassword","");
    }

    /**
     * Setting a domain requires an authorization ID, because the domain is stored on the session's
     * permission object.
     */
    private void showDomainSettingDialog() {
        AuthInfo2 permission = AppSession.getInstance().permissions;
        if (permission == null || TextUtils.isEmpty(permission.authId)) {
            DialogUtil.showAlert("请先进行授权后，再设置域名");
            return;
        }
        // The dialog is pre-filled with the domain of the tab that is currently active, so each
        // tab's domain is edited separately.
        String domain = tabIndex == 0 ? permission.erpDomain:permission.wmsDomain;
        String title = "设置" + (tabIndex == 0 ? "ERP" : "WMS") + "域名";
        InputDialogs.showInput(this, title, domain, "请输入域名", "确定", "取消", true, true, 0,0, new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String content) {
                // Returning false rejects an empty entry. Any non-empty text is accepted as a
                // domain without further checks.
                if (TextUtils.isEmpty(content)) {
                    DialogUtil.showAlert("输入不能为空");
                    return false;
                }
                return true;
            }
            @Override
            public void onConfirm(String inputText) {
                // The session's permission object is changed in place for the active tab only, and
                // the other tab's domain is left as it was. It is then stored back in the session
                // and applyDomains(false) is called on it.
                AuthInfo2 authBean = AppSession.getInstance().permissions;
                if (tabIndex == 0) {
                    authBean.erpDomain = inputText;
                } else {
                    authBean.wmsDomain = inputText;
                }
                AppSession.getInstance().setPermissions(authBean);
                authBean.applyDomains(false);
                DialogUtil.showNotice("设置域名成功");
            }
            @Override
            public void onCancel() {}
        });
        }

    /**
     * Public and static so screens other than the login screen can reuse it to switch warehouses.
     * loadUserMenu picks the "switching" wording when the activity is not a LoginActivity.
     */
    public static void showRepositoryDialog(BaseActivity activity, List<Warehouse> warehouses) {
        List<String> repositoryNames = new ArrayList<>();
        // Names are added in list order, so a dialog position maps straight to the same index in
        // warehouses.
        for (int index = 0, size = warehouses.size(); index < size; index++) {
            String name = warehouses.get(index).name;
            repositoryNames.add(name);
        }
        SingleChoiceDialog<String> mRepositoryDialog = new SingleChoiceDialog<>(activity, ResourceIdGroupL.resIdFirst, repositoryNames);
        mRepositoryDialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            public void onItemSelected(int position) {
                // The bounds check drops any position outside the warehouse list.
                if (position < warehouses.size()) {
                    Warehouse repository = warehouses.get(position);
                    LoginActivity.setCurrentRepository(activity, repository);
                }
            }
        });
        mRepositoryDialog.setMessage("请选择登录仓库");
        mRepositoryDialog.show();
    }

    /**
     * Handles the result of a WMS login. An empty or missing warehouse list is reported as an
     * error. Exactly one warehouse is chosen automatically and several open a picker.
     */
    private void handleLoginResponse(app.billing.UserInfo loginInfo) {
        String message;
        if (loginInfo == null) {
            message = "获取登录信息失败，请检查用户名密码后重试";
        } else {
            List<Warehouse> warehouses = loginInfo.wareHouseList;
            if (warehouses!=null && warehouses.size() > 0) {
                // With one warehouse the loading dialog stays open, because setCurrentRepository
                // goes straight on to loadUserMenu, which shows its own loading and dismisses it
                // when done.
                if (warehouses.size() == 1) {
                    Warehouse repository = warehouses.get(0);
                    setCurrentRepository(this, repository);
                } else {
                    // With several warehouses the login loading is dismissed while the user
                    // chooses. Picking an entry starts loadUserMenu with a new loading dialog.
                    showRepositoryDialog(this, warehouses);
                    DialogUtil.dismissLoading();
                }
                return;
            } else {
                message = "获取登录仓库失败，请稍后重试";
            }
        }
        DialogUtil.showError(message);
        DialogUtil.dismissLoading();
    }

    private void addTab(String name, boolean selected) {
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(name);
        tabLayout.addTab(tab, selected);
    }

    /**
     * mobileSystem false opens the ERP MainActivity and true opens the WMS one. NEW_TASK together
     * with CLEAR_TASK empties the back stack, so Back from the main screen cannot return to this
     * screen or to the screen that switched warehouses.
     */
    public static void startMainActivity(BaseActivity activity, boolean mobileSystem) {
       Class activityClass = !mobileSystem ? MainActivity.class : com.hc.nativeapp.app.hcpda.wms.view.activity.MainActivity.class;
        Intent intent = new Intent(activity, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.launch(intent, 0);
        activity.finish();
    }

    /**
     * Stores the chosen warehouse in the session before the menu request, so the main screen
     * started afterwards sees it.
     */
    private static void setCurrentRepository(BaseActivity activity, Warehouse repository) {
        AppSession.getInstance().stockConfig = repository;
        loadUserMenu(activity);
    }

    /**
     * Runs once, from the delayed runnable in onCreate, after the cached tab index has been
     * restored. Tab setup therefore selects the tab that was last used.
     */
    private void initAllView() {
        updateLoginTabs();
        String appVersion = AppPaths.getVersionName();
        if (!TextUtils.isEmpty(appVersion)) {
            tv_version.setText("version " + appVersion);
        }
        Logger.info(tag + " initAllView local version: " + appVersion);
    }

    /**
     * Replaces the session permissions as a whole. onCreate calls this right after clearing the
     * session, so the tab layout always starts from the default authorization.
     */
    public static void useDefaultConfig() {
        AppSession.getInstance().setPermissions(AuthInfo2.defaultConfig());
    }

    /**
     * Replaces the session permissions with the test configuration. Only the built-in account
     * check in btn_login uses it.
     */
    public static void useTestConfig() {
        AppSession.getInstance().setPermissions(AuthInfo2.testConfig());
    }

    /**
     * Rebuilds the tabs from the current domains. Tabs are shown only when both domains are set. A
     * WMS domain on its own forces tab 1. Every other case, including a missing permission object,
     * falls back to tab 0. Example: both domains set and tabIndex 1 gives two tabs with "登录WMS"
     * selected and the WMS inputs visible.
     */
    private void updateLoginTabs() {
        // Called again after each authorization change, so old tabs are removed before new ones
        // are added, to avoid duplicates.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        AuthInfo2 permission = AppSession.getInstance().permissions;
        if (permission != null) {
            if (!TextUtils.isEmpty(permission.erpDomain) && !TextUtils.isEmpty(permission.wmsDomain)) {
                tabLayout.setVisibility(View.VISIBLE);
                // Adding a tab with selected true fires the listener registered in onCreate. The
                // explicit selectTab call below still runs, so the inputs match even if no event
                // was sent.
                addTab("登录ERP", tabIndex == 0);
                addTab("登录WMS", tabIndex == 1);
            } else {
                tabLayout.setVisibility(View.GONE);
                // When only WMS is configured, the button names the system, because there is no
                // visible tab to show the choice.
                if (!TextUtils.isEmpty(permission.wmsDomain)) {
                    selectTab(1);
                    btn_login.setText("登录WMS");
                    return;
                }
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // When the tabs are hidden, the selected position is ignored and tab 0 is used. This
        // covers the ERP-only case, the no-domain case and the no-permission case.
        selectTab(tabLayout.getVisibility() == View.VISIBLE ? tabLayout.getSelectedTabPosition() : 0);
        btn_login.setText("登 录");
    }


    /**
     * Shows the input group for the given index and moves focus to its username only when that
     * field is empty. Pre-filled usernames therefore keep the cursor where onCreate put it.
     * tabIndex is updated last for any index.
     */
    private void selectTab(int index) {
        Log.d(tag, "onTabSelected index = " + index);
        if (index == 0) {
            layout_input.setVisibility(View.VISIBLE);
            layout_wms_input.setVisibility(View.GONE);
            if (TextUtils.isEmpty(et_username.getText().toString())) {
                et_username.requestFocus();
            }
        } else if (index == 1) {
            layout_input.setVisibility(View.GONE);
            layout_wms_input.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(et_wms_username.getText().toString())) {
                et_wms_username.requestFocus();
            }
        }
        tabIndex = index;

    }

    /**
     * Last step of the ERP chain. The parsed permissions are stored in the session before the ERP
     * main screen opens. A failure stops the login with error code 02.
     */
    private void loadOperatePermissions() {
        AppSession session = AppSession.getInstance();
        String baseUrl = AppPaths.erpBaseUrl;
        String _url = "camel/hasOperatePermissionMap";
         HttpClient.ResponseCallback callback = new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object apiObject) {
                LogUtils.logResponse(tag,apiObject,"ERP用户角色权限");
                session.operatePermissions = AppConfig.parsePermissions(apiObject);
                DialogUtil.dismissLoading();
                enterMainActivity();
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showError("登录失败<02>：" + message);
            }
        };
        // The trailing true argument is passed the same way as in the other POST calls of the
        // login chain.
        HttpClient.post(baseUrl, _url, AppConfig.permissionParams(), true, callback);
    }

    /**
     * Second step of the ERP chain, started from erpLogin's success. A response that does not
     * parse keeps the previous serverParams and the chain goes on. A request failure stops it with
     * error code 01.
     */
    private void fetchSystemParams() {
        String baseUrl = AppPaths.erpBaseUrl;
        String _url = "camel/getParamByKeys";
        HttpClient.ResponseCallback callback = new HttpClient.ResponseCallback(){
            @Override
            public void onSuccess(Object apiObject) {
                LogUtils.logResponse(tag,apiObject,"后台系统参数返回数据");
                ServerSystemParaModal systemParaModal = ServerSystemParaModal.getModalFromJsonObject(apiObject);
                if(systemParaModal!=null){
                    AppSession.getInstance().serverParams = systemParaModal;
                }
                checkServerVersion();
            }
            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showError("登录失败<01>：" + message);
            }
        };
        HttpClient.post(baseUrl,_url, ServerSystemParaModal.keyValueMap(), true, callback);
    }

    /**
     * With skipServerCheck set, both the version request and the permission request are skipped,
     * so operatePermissions is never loaded and the main screen opens at once.
     */
    private void checkServerVersion() {
        if(AppPaths.skipServerCheck){
            DialogUtil.dismissLoading();
            enterMainActivity();
            return;
        }
        String _url = "camel/project/version";
        HttpClient.get(AppPaths.erpBaseUrl, _url, null, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object apiObject) {
                // The response is cast straight to JsonObject, and the server version is read from
                // its productVersion field.
                JsonObject data = (JsonObject) apiObject;
                LogUtils.logResponse(tag,apiObject,"后台服务器版本");
                String serverVersion = NodeValues.getString(data.get("productVersion"));
                VersionChecker.setServerVersion(serverVersion);
                loadOperatePermissions();
            }

            @Override
            public void onFailure(String message) {
                // A failed version request does not stop the login. The version cached under
                // "serverVersion" is used instead, and an empty string if none is cached, and the
                // chain continues.
                VersionChecker.setServerVersion(MMKV.defaultMMKV().getString("serverVersion", ""));
                loadOperatePermissions();
            }
        });
    }

    /**
     * Loads the WMS menu and always opens the WMS main screen. It serves both first login and
     * warehouse switching, and only the messages differ, based on whether the caller is exactly
     * LoginActivity.
     */
    private static void loadUserMenu(final BaseActivity activity) {
        final boolean isLoginPage;
        String dialogMessage;
        // Compares exact classes, so a subclass of LoginActivity would be treated as a switch
        // rather than a login.
        if(activity.getClass() == LoginActivity.class){
            isLoginPage = true;
            dialogMessage = "登录中...";
        }else{
            isLoginPage = false;
            dialogMessage = "切换中...";
        }
        DialogUtil.showLoading(activity, dialogMessage);
        String _url = "wolfwms/servlet/rfMenuPage";
        HttpClient.post(AppPaths.wmsBaseUrl, _url, null, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object apiObject) {
                JsonObject data = (JsonObject) apiObject;
                DialogUtil.dismissLoading();
                LogUtils.logResponse("requestUserRights",data,"用户菜单权限");
                // A response without a parsable "menuList" leaves the user on the current screen
                // with an info message. The main activity is not started.
                MenuInfo menuInfo = MenuInfo.fromJson(data, "menuList");
                if (menuInfo != null) {
                    AppSession.getInstance().menuInfo = menuInfo;
                    startMainActivity(activity, true);
                    DialogUtil.showNotice(isLoginPage ? "登录成功":"切换成功");
                } else {
                    DialogUtil.showInfo(isLoginPage ? "获取用户权限信息失败":"切换失败，获取用户权限信息失败");
                }
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showError(message);
            }
        });
    }


    /**
     * Only an explicit logout button press clears the stored passwords. Other sign-offs keep them
     * so the fields are pre-filled next time. The session instance is cleared in both cases.
     */
    public static void logoutUser(boolean fromLogoutButton) {
        if(fromLogoutButton){
            clearSavedPasswords();
        }
        MobclickAgent.onProfileSignOff();
        AppSession.clearInstance();
    }

    /**
     * Called only after a login response arrives, so credentials are cached only after a login
     * attempt reaches the server. ERP and WMS use separate keys, so switching tabs keeps both
     * sets.
     */
    public void saveLoginInfo() {
        AppSession session = AppSession.getInstance();
        MMKV kv = MMKV.defaultMMKV();
        boolean mobileSystem = false;
        String username,password;
        if(tabIndex == 0) {
            username = et_username.getText().toString();
            password = et_password.getText().toString();
            kv.encode("user_name", username);
            kv.encode("user_pwd", password);
        } else {
            mobileSystem = true;
            username = et_wms_username.getText().toString();
            password = et_wms_password.getText().toString();
            kv.encode("wmsUsername", username);
            kv.encode("wmsPassword", password);
        }
        // wmsMode mirrors the tab, true for WMS and false for ERP, and username and password are
        // copied into the session from the same fields.
        session.wmsMode = mobileSystem;
        session.userName = username;
        session.password = password;
        // Persisted so onCreate can restore the same tab on the next launch.
        kv.encode("tabLayoutIndexType", tabIndex);
    }

    @OnClick(R.id.tv_logo) void tv_logo() {
    }

    /**
     * Tapping the version label starts an update check through VersionChecker.
     */
    @OnClick(R.id.tv_version) void tv_version() {
        Logger.info(tag + " tv_version");
        VersionChecker.checkUpdate(this, false);
    }

    /**
     * The online authorization flow. The offline variant below differs only in the flag.
     */
    @OnClick(R.id.tv_authorization) void tv_authorization(){
        showAuthorizationDialog(false);
     }

    @OnClick(R.id.tv_urlSetup) void tv_urlSetup() {
        showDomainSettingDialog();
    }

    @OnClick(R.id.tv_offlineAuthorization) void tv_offlineAuthorization(){
        showAuthorizationDialog(true);
    }

     /**
      * flagLocal true stores the entered ID and code locally without contacting the server. false
      * verifies them online first.
      */
     void showAuthorizationDialog(final boolean flagLocal) {
         InputDialogs.showTwoFieldInput(this, "授权配置", "", "请输入授权ID", "", "请输入授权码",flagLocal ? "确认离线授权" : "确认授权", true, 0,2, new InputDialogs.TwoFieldCallback() {
             @Override
             public boolean validate(String text1, String text2) {
                 // Both fields must be 1 to 20 characters long. Anything else keeps the dialog
                 // open with an alert.
                 if (TextUtils.isEmpty(text1)) {
                     DialogUtil.showAlert("授权ID不能为空");
                     return false;
                 }
                 if (text1.length() > 20) {
                     DialogUtil.showAlert("请输入合法的授权ID");
                     return false;
                 }
                 if (TextUtils.isEmpty(text2)) {
                     DialogUtil.showAlert("授权码不能为空");
                     return false;
                 }
                 if (text2.length() > 20) {
                     DialogUtil.showAlert("请输入合法的授权码");
                     return false;
                 }
                 return true;
             }
             @Override
             public void onConfirm(String text1, String text2) {
                 // The authorization ID is upper-cased before submission, so "ab12" is sent and
                 // stored as "AB12". The code is passed as typed.
                 submitAuthorization(flagLocal, text1.toUpperCase(), text2);
             }
             @Override
             public void onCancel() {

             }
         });
        }

    void submitAuthorization(final boolean flagLocal, final String authId, final String authCode) {
        Logger.info("on submitAuthorization isOffline: " + flagLocal + " authId: " + authId);
        if (authId == null || authCode == null) {
            DialogUtil.showAlert("授权参数不能为空");
        } else {
            // Offline authorization stores empty ERP and WMS domains. updateLoginTabs then hides
            // the tabs and selects ERP until a later online check supplies real domains.
            if (flagLocal) {
                AuthInfo2 permission = new AuthInfo2();
                permission.authId = authId;
                permission.authCode = authCode;
                permission.erpDomain = "";
                permission.wmsDomain = "";
                saveAuthorization(permission);
                DialogUtil.showConfirm(this, "离线授权成功", "登录后将自动更新授权信息", "前往登录", null, new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        updateLoginTabs();
                    }
                });
            } else {
                String baseUrl = "http://203.0.113.10:8157/";
                String _url = "app/v1/server";
                HashMap<String, Object> params = new HashMap<>();
                params.put("auth_id", authId);
                params.put("auth_code", authCode);
                // Same request parameters as the check in verifyAuthorizationAndLogin, so both get
                // their AuthInfo2 from the same kind of response.
                params.put("channel", "PDA");
                DialogUtil.showLoading(this, "授权中...");
                HttpClient.post(baseUrl, _url, params, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object apiObject) {
                        LogUtils.logResponse(tag, apiObject, "授权返回");
                        // fromResponse receives the submitted ID and code alongside the response.
                        // A null result means the data could not be used, and nothing is saved.
                        AuthInfo2 authBean = AuthInfo2.fromResponse(apiObject, authId, authCode);
                        if (authBean != null) {
                            saveAuthorization(authBean);
                            // A logo text from the server replaces the header at once. An empty
                            // value keeps the current logo.
                            if (!TextUtils.isEmpty(authBean.logoText)) {
                                tv_logo.setText(authBean.logoText);
                            }
                            DialogUtil.showConfirm(LoginActivity.this, "恭喜您，授权成功!", null, "前往登录", null, new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    updateLoginTabs();
                                }
                            });
                        } else {
                            DialogUtil.showInfo("授权失败，返回数据异常，请联系管理员");
                        }
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showError(message);
                    }
                });
            }
        }
    }

    /**
     * Every successful authorization, online or offline, replaces the session permissions,
     * persists them through save() and resets the local database.
     */
    void saveAuthorization(AuthInfo2 config) {
        AppSession session = AppSession.getInstance();
        session.setPermissions(config);
        config.save();
        DatabaseUtil.resetDatabase();
    }

    /**
     * When the ID or the code is missing, it alerts and opens the online authorization dialog
     * itself, then returns false so the caller stops.
     */
    boolean checkAuthorized() {
        AuthInfo2 permission = AppSession.getInstance().permissions;
        if (permission == null || TextUtils.isEmpty(permission.authId) || TextUtils.isEmpty(permission.authCode)) {
            DialogUtil.showAlert("请先进行授权");
            tv_authorization();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Startup clears the session and applies the default authorization before anything reads
     * permissions, so the logo and later the tabs depend on that default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginLayout);
        ButterKnife.bind(this);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));

        AppSession.clearInstance();
        useDefaultConfig();
        AuthInfo2 entity = AppSession.getInstance().permissions;
        if (entity != null && !TextUtils.isEmpty(entity.logoText)) {
            tv_logo.setText(entity.logoText);
        } else {
            tv_logo.setText("示例PDA");
        }

        MMKV loginCache = MMKV.defaultMMKV();
        // Cached credentials pre-fill both tabs' fields. The cursor is then moved to the end of
        // each field.
        et_username.setText(loginCache.getString("user_name",  ""));
        et_password.setText(loginCache.getString("user_pwd",  ""));
        et_wms_username.setText(loginCache.getString("wmsUsername",  ""));
         et_wms_password.setText(loginCache.getString("wmsPassword","") );
        et_username.setSelection(et_username.getText().length());
        et_password.setSelection(et_password.getText().length());
        et_wms_username.setSelection(et_wms_username.getText().length());
        et_wms_password.setSelection(et_wms_password.getText().length());
        // The search key on either password field submits the login, same as the button.
        SearchUtils.bindSearch(this, et_password, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String keyCode) {
                btn_login();
            }
        });
        SearchUtils.bindSearch(this, et_wms_password, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String keyCode) {
                btn_login();
            }
        });
        // Tab changes read the selected position from the layout rather than from the event's tab.
        // Unselect and reselect events are ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(tag, "onTabSelected");
                int position = tabLayout.getSelectedTabPosition();
                selectTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // tabIndex is restored before initAllView runs, so the rebuilt tabs preselect the last
        // used system.
        int lastTabIndex = loginCache.getInt("tabLayoutIndexType", 0);
        tabIndex = lastTabIndex;
        // A database that is not ready produces only a warning. Login is not blocked.
        if (!DatabaseUtil.databaseReady){
            DialogUtil.showMessage(this, "异常提示", "本地数据库需更新升级才能正常使用，请安装最新版本的App", "我知道了");
        }
        //特别延迟执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // initAllView runs through a Handler on the main thread 40 ms after onCreate
                // returns, not inside onCreate.
                initAllView();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long curTimeMills = System.currentTimeMillis();
            // Exit needs two back presses within 2000 ms. For example, presses at 0 and 1500 exit,
            // while presses at 0 and 2500 show the toast again and restart the window at 2500.
            if ((curTimeMills - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = curTimeMills;
            } else {
                System.exit(0);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused text field the soft keyboard is hidden, and the event is
        // still delivered normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than a press go to the window first, and fall back to onTouchEvent only
        // when the window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Only a focused EditText can count. For any other view, or null, it returns false. Bounds are
     * strict. For a field at (100, 200) of size 300x50, a touch at x=250, y=220 is inside, but
     * x=100 counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    /**
     * Entry point of every login. It validates the active tab's fields, reads its credentials and
     * starts the chain.
     */
    @OnClick(R.id.btn_login)
    public void btn_login() {
        if (!checkLoginInput()) {
            return;
        }
        String username,password;
        if (tabIndex == 0) {
            username = et_username.getText().toString();
            password = et_password.getText().toString();
        } else {
            username = et_wms_username.getText().toString();
            password = et_wms_password.getText().toString();
        }

        //内置账号使用测试配置登录
        boolean useDebugConfig = (username.equals("admin") && password.equals("<ADMIN_PASSWORD>"))
                ||(username.equals("superarm") && password.equals("<SUPERARM_PASSWORD>"));
        if (useDebugConfig) {
           useTestConfig();
           DialogUtil.showLoading(this, "登录中...");
           login(username, password);
        } else {
            verifyAuthorizationAndLogin(username, password);
        }
    }

    /**
     * The authorization is fetched again on every login, so domain changes made on the server
     * apply before the user logs in.
     */
    void verifyAuthorizationAndLogin(final String username, final String password) {
        if (!checkAuthorized()) {
            return;
        }
        AuthInfo2 permission = AppSession.getInstance().permissions;
            final String authId = permission.authId;
        final String authCode = permission.authCode;
        String baseUrl = "http://203.0.113.10:8157/";
        String _url = "app/v1/server";
        HashMap<String, Object> params = new HashMap<>();
        params.put("auth_id", authId);
        params.put("auth_code", authCode);
        params.put("channel", "PDA");
        DialogUtil.showLoading(this,"登录中...");
        HttpClient.post(baseUrl, _url, params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object apiObject) {
                LogUtils.logResponse(tag, apiObject, "授权返回");
                AuthInfo2 authBean = AuthInfo2.fromResponse(apiObject, authId, authCode);
                // The refreshed authorization is saved into the session only when it parses, and
                // applyDomains(false) is called on it.
                if (authBean != null) {
                    AppSession.getInstance().setPermissions(authBean);
                    authBean.applyDomains(false);
                }
                // When the refreshed authorization no longer has a domain for the active tab,
                // login stops. The user is asked to log in again, and confirming rebuilds the tabs
                // for the new domains.
                if ((tabIndex == 0 && TextUtils.isEmpty(authBean.erpDomain)) || (tabIndex == 1 && TextUtils.isEmpty(authBean.wmsDomain))) {
                    DialogUtil.showConfirm(LoginActivity.this, "温馨提示", "授权信息有变更，请重新登录", "前往登录", null, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            updateLoginTabs();
                        }
                    });
                    DialogUtil.dismissLoading();
                    return;
                }

                login(username, password);
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showError("登录失败：" + message);
            }
        });
    }

    /**
     * Sends the request to the ERP or WMS path based on the tab. Both expect the loading dialog to
     * be open already.
     */
    void login(String username, String password) {
        if(tabIndex == 0){
            erpLogin(username, password);
        }else{
            wmsLogin(username, password);
        }
    }

    /**
     * Any index other than 0 is treated as WMS.
     */
    void enterMainActivity(){
        boolean mobileSystem = tabIndex != 0;
        startMainActivity(this, mobileSystem);
    }

     /**
      * First ERP step. The login time, operator ID and password are written into the session
      * settings before the request is sent. The analytics sign-in uses "authId-username".
      */
     void erpLogin(final String username, final String password) {
         final AppSession session = AppSession.getInstance();
         Logger.info("erpLogin authId: " + session.permissions.authId + " username: " + username);
         UserInfo settings = AppSession.getInstance().settings;
         settings.loginTime = String.valueOf(DateUtils.currentTime());
         settings.operId = username;
         settings.operPwd = password;
         String baseUrl = AppPaths.erpBaseUrl;
         String _url = "camel/getUserInfo";
         LogUtils.debug(tag,"连接域名："+baseUrl);
         // loggingIn is set before the request and cleared only when the response parses into a
         // UserInfo.
         AppSession.loggingIn = true;
         HttpClient.request(baseUrl, _url, null, 1, new HttpClient.ResponseCallback() {
             @Override
             public void onSuccess(Object apiObject) {
                 LogUtils.logResponse(tag, apiObject, "登录返回数据");
                 // A parsed user replaces the session settings object. Credentials are saved only
                 // at this point, before the chain moves on to the system parameters.
                 UserInfo userInfo = UserInfo.fromObject(apiObject);
                 if (userInfo != null) {
                     AppSession.loggingIn = false;
                     session.settings = userInfo;
                     session.userId = userInfo.userId;
                     saveLoginInfo();
                     UmengStatistics.getInstance().setAuthId(LoginActivity.this.getApplicationContext(), session.permissions.authId);
                     MobclickAgent.onProfileSignIn(session.permissions.authId + "-" + username);
                     UmengStatistics.getInstance().onLogin(LoginActivity.this);
                     fetchSystemParams();
                 } else {
                     DialogUtil.dismissLoading();
                 }
             }

             @Override
             public void onFailure(String message) {
                 DialogUtil.dismissLoading();
                 DialogUtil.showError(message);
             }
         });
     }

     /**
      * Posts the user code and password to the WMS loading servlet. Any non-null response counts
      * as a reply. Credentials are saved and analytics recorded before the response is parsed.
      */
     void wmsLogin(final String userCode, final String userPwd) {
         final AppSession session = AppSession.getInstance();
         Logger.info("wmsLogin authId: " + session.permissions.authId + " username: " + userCode);
         String baseUrl = AppPaths.wmsBaseUrl;
         String _url = "wolfwms/servlet/rfLoading";
         HashMap<String, Object> params = new HashMap<>();
         params.put("userCode", userCode);
         params.put("userPwd", userPwd);
         LogUtils.debug(tag,"连接域名："+baseUrl);
         HttpClient.post(baseUrl, _url, params, true, new HttpClient.ResponseCallback() {
             @Override
             public void onSuccess(Object apiObject) {
                 LogUtils.logResponse(tag, apiObject, "登录返回数据");
                 if (apiObject != null) {
                     saveLoginInfo();
                     UmengStatistics.getInstance().setAuthId(LoginActivity.this.getApplicationContext(), session.permissions.authId);
                     MobclickAgent.onProfileSignIn(session.permissions.authId + "-" + userCode);
                     UmengStatistics.getInstance().onLogin(LoginActivity.this);
                     // The parsed login info is stored as the session's printConfig and passed on
                     // for warehouse selection. handleLoginResponse then takes over dismissing the
                     // loading dialog, so this method returns early.
                     app.billing.UserInfo loginInfo = app.billing.UserInfo.fromObject(apiObject);
                     if (loginInfo != null) {
                         loginInfo.extraCode = userCode;
                         loginInfo.extraName = userPwd;
                         AppSession.getInstance().printConfig = loginInfo;
                         handleLoginResponse(loginInfo);
                         return;
                     } else {
                         DialogUtil.showError("获取登录信息失败，请检查用户名密码后重试");
                     }
                 } else {
                     DialogUtil.showInfo("登录失败，未授权");
                 }
                 DialogUtil.dismissLoading();
             }

             @Override
             public void onFailure(String message) {
                 DialogUtil.dismissLoading();
                 DialogUtil.showError(message);
             }
         });
     }

     /**
      * Validates only the active tab. The username must be 1 to 32 characters long and the
      * password 1 to 20. An empty username also moves focus back to its field.
      */
     boolean checkLoginInput(){
         String username,password;
         if(tabIndex == 0){
             username = et_username.getText().toString();
             if (TextUtils.isEmpty(username)) {
                 SearchUtils.requestFocusDelayed(et_username);
                 DialogUtil.showAlert("用户名不能为空");
                 return false;
             }else{
                 if (username.length() > 32) {
                     DialogUtil.showAlert("用户名过长");
                     return false;
                 }
             }
             password= et_password.getText().toString();
         }else{
             username = et_wms_username.getText().toString();
             if (TextUtils.isEmpty(username)) {
                 SearchUtils.requestFocusDelayed(et_wms_username);
                 DialogUtil.showAlert("用户名不能为空");
                 return false;
             }else{
                 if (username.length() > 32) {
                     DialogUtil.showAlert("用户名过长");
                     return false;
                 }
             }
             password= et_wms_password.getText().toString();
         }
         // The password rules apply to whichever tab's password was read above.
         if (TextUtils.isEmpty(password)) {
             DialogUtil.showAlert("密码不能为空！");
             return false;
         }else{
             if (password.length() > 20) {
                 DialogUtil.showAlert("请输入合法密码");
                 return false;
             }
         }
         return true;
     }
}
