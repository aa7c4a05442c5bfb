/*
 * Lets the user set up the four-part authorization connection (domain, port, user name, password)
 * before opening the management or upgrade screens. Shortly after creation it reads the four
 * values from the default MMKV store into the public static fields. If any value is empty, it
 * offers a choice between pasting a JSON connection string and filling a four-field form. Both
 * paths end in saveConnectConfig, which updates the fields and the store and sets the configured
 * flag. The PDA, WMS PDA and upgrade buttons check that flag first, and the more menu reopens
 * either dialog at any time.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;

import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.NodeValues;
import app.util.ScreenUtils;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
public class AuthConnectActivity extends BaseActivity {
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_more)
    ImageView btn_more;
    @BindView(R.id.btn_PDA)
    TextView btn_PDA;
    @BindView(R.id.btn_WMSPDA)
    TextView btn_WMSPDA;
    @BindView(R.id.btn_upgradeConfig)
    TextView btn_upgradeConfig;

    /**
     * Built lazily on the first tap of the more button and reused afterwards, so the menu size is
     * computed only once per activity.
     */
    private ActionMenu moreMenu = null;

    /**
     * Read from the launching intent's extras in onCreate and left at 0 when no extras are passed.
     */
    private int channelType;

    // 连接配置
    public static String connectUrl = "";
    public static String connectPort = "";
    public static String connectUsername = "";
    public static String connectPassword = "";
    /**
     * Becomes true only when all four stored values are non-empty at load time or after a save. If
     * the setup dialog is cancelled it stays false, and each guarded button then shows an alert
     * instead of navigating.
     */
    private boolean configured = false;

    /**
     * Runs from the delayed runnable posted in onCreate rather than directly during creation.
     */
    private void initConnectConfig() {
        loadConnectConfig();
    }

    /**
     * A missing key reads as the empty string, so a first launch counts as unconfigured and opens
     * the choice dialog.
     */
    private void loadConnectConfig() {
        MMKV mmkv = MMKV.defaultMMKV();
        connectUrl = mmkv.getString("pdaAuthConnectUrl","");
        connectPort = mmkv.getString("pdaAuthConnectPort","");
        connectUsername = mmkv.getString("pdaAuthConnectUsername","");
        connectPassword = mmkv.getString("pdaAuthConnectPassword","");

        // A single empty value is enough to treat the whole configuration as absent. The values
        // just read stay in the static fields and prefill the manual form.
        if(TextUtils.isEmpty(connectUrl) || TextUtils.isEmpty(connectPort) || TextUtils.isEmpty(connectUsername) || TextUtils.isEmpty(connectPassword)) {
            DialogUtil.showChoiceDialog(this, "温馨提示",
                    "请选择连接设置方式", "导入连接", "输入连接", "取消",
                    new DialogUtil.ThreeButtonListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFirstButton() {
                            showConnectConfigDialog(true);
                        }

                        @Override
                        public void onSecondButton() {
                            showConnectConfigDialog(false);
                        }
                    });
        }else {
            configured = true;
        }
    }

    /**
     * The channel type travels in a bundle under the key "channelType": btn_PDA passes 0 and
     * btn_WMSPDA passes 4.
     */
    private void openManageActivity(int channelType) {
        Intent intent = new Intent(this, AuthManageActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("channelType", channelType);
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 4);
    }

    /**
     * true shows the single-field JSON import, false shows the four-field form prefilled with the
     * current static values.
     */
    private void showConnectConfigDialog(boolean isImportConnect) {
        if (isImportConnect) {
            InputDialogs.showSingleInputDialog(this, "导入连接配置", "请输入连接串", new InputDialogs.SingleInputCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm(String input) {
                    JsonParser parser = new JsonParser();
                    try{
                        // Malformed text makes the parser throw, and valid JSON that is not an
                        // object fails this cast. Both land in the catch below, which shows the
                        // exception message in a dialog.
                        JsonObject jsonObject = (JsonObject) parser.parse(input);
                        String connectUrlTemp = NodeValues.asString(jsonObject.get("connectUrl"));
                        String connectPortTemp = NodeValues.asString(jsonObject.get("connectPort"));
                        String connectUsernameTemp = NodeValues.asString(jsonObject.get("connectUsername"));
                        String connectPasswordTemp = NodeValues.asString(jsonObject.get("connectPassword"));

                        // All four keys must yield non-empty text; otherwise nothing is saved and
                        // the current values are kept.
                        if(TextUtils.isEmpty(connectUrlTemp) || TextUtils.isEmpty(connectPortTemp)
                                || TextUtils.isEmpty(connectUsernameTemp) || TextUtils.isEmpty(connectPasswordTemp)
                        ) {
                            DialogUtil.showError("连接串字段不能为空");
                            return;
                        }
                        saveConnectConfig(
                                connectUrlTemp, connectPortTemp,
                                connectUsernameTemp, connectPasswordTemp
                        );
                        DialogUtil.showSuccess("连接串导入成功");
                    }catch (Exception e) {
                        DialogUtil.showDialog(AuthConnectActivity.this,
                                "导入连接串失败", e.getMessage(), "我知道了", "", null);
                    }
                }

                @Override
                public boolean validate(String input) {
                    if (TextUtils.isEmpty(input)) {
                        DialogUtil.showError("输入不能为空");
                        return false;
                    }
                    return true;
                }
            });
        }else {
            // Changes are saved only through onConfirm; cancelling leaves the fields, the store
            // and the configured flag untouched.
            InputDialogs.showFourInputDialog(this, "授权连接配置",
                    connectUrl, "请输入域名",
                    connectPort, "请输入端口号",
                    connectUsername, "请输入用户名",
                    connectPassword, "请输入密码",
                    "确认修改", new InputDialogs.FourFieldCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm(String url, String port, String user, String pwd) {
                            saveConnectConfig(url, port, user, pwd);
                            DialogUtil.showSuccess("修改连接配置成功");
                        }

                        @Override
                        public boolean validate(String url, String port, String user, String pwd) {
                            // Fields are checked in form order and only the first failure is
                            // reported. For example, domain "example.com" (11 chars) and port
                            // "1234567" (7 chars) stop at the port rule, because the port limit is
                            // 6 while the other three limits are 20.
                            String msg;
                            if (TextUtils.isEmpty(url)) {
                                msg = "域名不能为空";
                            } else if (url.length() > 20) {
                                msg = "请输入合法的域名";
                            } else if (TextUtils.isEmpty(port)) {
                                msg = "端口号不能为空";
                            } else if (port.length() > 6) {
                                msg = "请输入合法的端口号";
                            } else if (TextUtils.isEmpty(user)) {
                                msg = "用户名不能为空";
                            } else if (user.length() > 20) {
                                msg = "请输入合法的用户名";
                            } else if (TextUtils.isEmpty(pwd)) {
                                msg = "密码不能为空";
                            } else if (pwd.length() > 20) {
                                msg = "请输入合法的密码";
                            } else {
                                return true;
                            }
                            DialogUtil.showError(msg);
                            return false;
                        }
                    });
        }
    }

    /**
     * Updates the in-memory statics before the store, so later dialogs prefill with the new values
     * even without a reload.
     */
    private void saveConnectConfig(String url, String port, String user, String pwd) {
        connectUrl = url;
        connectPort = port;
        connectUsername = user;
        connectPassword = pwd;

        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("pdaAuthConnectUrl", connectUrl);
        mmkv.encode("pdaAuthConnectPort", connectPort);
        mmkv.encode("pdaAuthConnectUsername", connectUsername);
        mmkv.encode("pdaAuthConnectPassword", connectPassword);

        // Marks the activity as configured straight away, so the guarded buttons work without
        // restarting the screen.
        configured = true;
    }

    /**
     * 检查连接配置是否已完成，未配置则给出提示。
     *
     * @return true=已配置, false=未配置
     */
    boolean isConfigured() {
        if (!configured) {
            DialogUtil.showAlert(this, "授权连接还未配置");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_PDA)
    void btn_PDA() {
        // The guard reads only the in-memory flag and does not re-read storage.
        if (!isConfigured()) return;
        openManageActivity(0);
    }

    @OnClick(R.id.btn_WMSPDA)
    void btn_WMSPDA() {
        if (!isConfigured()) return;
        openManageActivity(4);
    }

    @OnClick(R.id.btn_more)
    void btn_more() {
        if (null == moreMenu) {
            int menuWidth = 6;
            int layTopMargin = 80;
            int menuHeight;
            if (AppPaths.useFixedMenuSize) {
                menuHeight = 240;
            } else {
                // Height scales with the screen: on a 1920-pixel-tall screen it is 1920 / 3 + 80 =
                // 720; a fixed-size setting uses 240 instead.
                menuHeight = (ScreenUtils.getScreenHeight(this)) / 3 + layTopMargin;
            }

            moreMenu = new ActionMenu(this, -14, menuWidth, menuHeight);

            // Each item closes the menu after opening its dialog.
            moreMenu.addItem("修改连接配置", 0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConnectConfigDialog(false);
                    moreMenu.dismiss();
                }
            });
            moreMenu.addItem("导入连接配置", 0, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConnectConfigDialog(true);
                    moreMenu.dismiss();
                }
            });
        }

        // Anchors the cached menu to the more button on every tap.
        moreMenu.showAt(btn_more);
    }

    @OnClick(R.id.btn_upgradeConfig)
    void btn_upgradeConfig() {
        // The upgrade screen uses the same configured guard as the two channel buttons.
        if (!isConfigured()) return;
        Intent intentSettings = new Intent(this, UpgradeConfigActivity.class);
        startActivityWithAnim(intentSettings, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_connect);
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // ADJUST_PAN shifts the window rather than resizing it when the soft keyboard opens for
        // the input dialogs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            channelType = extras.getInt("channelType");
        }

        // The Handler is tied to the main looper, so the config check and any dialog run on the UI
        // thread 40 ms after onCreate returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initConnectConfig();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same animated finish as the on-screen return button, and
        // returning false keeps the default back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        finishWithAnim(8);
    }
}
