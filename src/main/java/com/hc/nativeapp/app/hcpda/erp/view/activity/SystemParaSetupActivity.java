/*
 * Shows and edits the device-side parameters kept in the session's shared AppSettings object,
 * which is stored as AppSession.menuPermissions. onCreate binds the views and calls
 * refreshSettingsUi. That method picks up or creates the settings object, hides rows that
 * permissions, server parameters or build flags rule out, fills the toggles and labels, and only
 * then attaches this activity as the toggles' listener. After that, each toggle change goes
 * through onCheckedChanged to the matching setter, and each picker row opens a SingleChoiceDialog
 * whose chosen index is turned back into a number. A hidden title-tap counter reveals the auth
 * code row, which leads through a check-code prompt to AuthConnectActivity.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.config.AppSettings;
import app.config.AuthInfo2;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.VersionChecker;

import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.view.activity.authcode.AuthConnectActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.logView.LogManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统参数设置
 */
public class SystemParaSetupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_erpSystemPara)
    LinearLayout ll_erpSystemPara; // ERP系统参数设置
    @BindView(R.id.ll_authCode)
    LinearLayout ll_authCode, ll_dataCopy, ll_others, layout_autoReturnTime; // 授权码
    @BindView(R.id.ll_goodsConstinuesScan)
    LinearLayout ll_goodsConstinuesScan, layout_goodsScanConfirm, layout_goodsManualConstinuesScan;
    @BindView(R.id.tb_autoAddZero)
    ToggleButton tb_autoAddZero, tb_firstLoginShowUpdateGoodsEveryday;
    @BindView(R.id.tb_enableSwitchGoodsScanMode)
    ToggleButton tb_enableSwitchGoodsScanMode, tb_goodsScanSort, tb_multiGoodsRecord, tb_unfoldCurrentGoods;
    @BindView(R.id.tb_goodsConstinuesScan)
    ToggleButton tb_goodsConstinuesScan, tb_goodsScanConfirm, tb_goodsManualConstinuesScan;
    @BindView(R.id.tb_doneSoundEffect)
    ToggleButton tb_doneSoundEffect, tb_warning_sound_effect, tb_rgEnterSummarizing,tb_stocktaking_negative, tb_rgShowCheckGoods,tb_rgCheckNext,
            tb_btn_click_sound_effect, tb_batchSetDistributionNum, tb_logView, tb_rgScanConfirm, tb_orderGoodsShowOperateBills;
    @BindView(R.id.tx_minBarCodeLengthByFuzzyMatch)
    TextView tx_minBarCodeLengthByFuzzyMatch, tx_matchGoodsNum, tv_autoReturnTime;
    @BindView(R.id.ll_minBarCodeLengthByFuzzyMatch)
    LinearLayout ll_minBarCodeLengthByFuzzyMatch, ll_multiGoodsRecord, ll_pickChcek, ll_stocktaking, ll_ditribution,ll_orderGoods, ll_goodsFileImport,
            ll_matchGoodsNum, ll_logView, ll_debugUserPermission, ll_rgByBox;

    @BindView(R.id.tb_logPrint)
    ToggleButton tb_logPrint;
    @BindView(R.id.tb_autoReturn)
    ToggleButton tb_autoReturn, tb_dataCopy;
    @BindView(R.id.tv_networkTimeout)
    TextView  tv_networkTimeout,tv_maxNetRequestGoodsNum;
    @BindView(R.id.tb_debugUserPermission)
    ToggleButton tb_debugUserPermission, tb_goodsFileImport;
    @BindView(R.id.ll_pickBillSortType)
    LinearLayout ll_pickBillSortType;
    @BindView(R.id.tv_pickBillSortType)
    TextView tv_pickBillSortType;
    @BindView(R.id.ll_verifyControlCharMode)
    LinearLayout ll_verifyControlCharMode;
    @BindView(R.id.tv_verifyControlCharMode)
    TextView tv_verifyControlCharMode;
    /**
     * Counts title taps, but only while the session is initialized. It goes back to 0 each time it
     * reaches 10.
     */
    int tapCount = 0;
    /**
     * Settings object bound in refreshSettingsUi. Every picker and toggle handler writes into it,
     * so it must be set in onCreate before any of those handlers can run.
     */
    private AppSettings settings;

    /**
     * Loads the stored AppSettings, or creates a default one when load returns null. It installs
     * the result as session.menuPermissions, the same object refreshSettingsUi later reads.
     */
    public static void ensureSettingsLoaded() {
        AppSettings store = AppSettings.load();
        if (store == null) store = AppSettings.create();
        AppSession.getInstance().menuPermissions = store;
    }

    // 连续点击标题10次切换授权码入口的显示
    @OnClick
    void tv_navTitle() {
        // Taps before the session is initialized are ignored. Every 10th counted tap flips the
        // auth code row, so 10 taps show it and 20 taps hide it again.
        if (AppSession.getInstance().initialized) {
            tapCount++;
            if (tapCount >= 10) {
                tapCount = 0;
                if (ll_authCode.getVisibility() == View.VISIBLE) {
                    ll_authCode.setVisibility(View.GONE);
                } else {
                    ll_authCode.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick
    void ll_authCode() {
        // There are three paths. If the session is not initialized, only a toast is shown. If
        // session.syncing is already true, the auth page opens directly. Otherwise the user is
        // asked for a two-field check code first.
        AppSession session = AppSession.getInstance();
        if (!session.initialized) {
            DialogUtil.showToast(this, "暂无数据");
        } else {
            if (session.syncing) {
                startAuthConnect();
            } else {
                final MMKV kv = MMKV.defaultMMKV();
                // Both fields are prefilled from the MMKV keys authCheckContent1 and
                // authCheckContent2, which hold the last accepted pair. After one success, the
                // user only needs to confirm.
                InputDialogs.showTwoFieldInput(this, "请输入查看码", kv.getString("authCheckContent1", ""), "请输入", kv.getString("authCheckContent2", ""), "请输入", "确认", false, 0, 0, new InputDialogs.TwoFieldCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public boolean validate(String v1, String v2) {
                        // An empty first or second field is rejected with the same alert, and
                        // validate returns false.
                        if (TextUtils.isEmpty(v1)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }
                        if (TextUtils.isEmpty(v2)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }
                        // The input is accepted only when both fields match these fixed literals
                        // exactly. On a match, session.syncing is set, so later taps on this row
                        // skip the prompt, and both values are saved for the next prefill.
                        if ("AUTH_CHECK_ID_PLACEHOLDER".contentEquals(v1) && "AUTH_CHECK_CODE_PLACEHOLDER".contentEquals(v2)) {
                            session.syncing = true;
                            kv.encode("authCheckContent1", v1);
                            kv.encode("authCheckContent2", v2);
                            return true;
                        }
                        DialogUtil.showAlert("查看码错误");
                        return false;
                    }

                    @Override
                    public void onConfirm(String v1, String v2) {
                        // Opens the auth connection page with the entered pair; the values
                        // themselves are not passed on.
                        startAuthConnect();
                    }
                });
            }
        }
    }

    void startAuthConnect() {
        // Uses request code 4, the same code ll_erpSystemPara uses for its page.
        Intent intent = new Intent(this, AuthConnectActivity.class);
        launchForResult(intent, 4);
    }

    @OnClick
    void ll_erpSystemPara() {
        Intent intent = new Intent(this, ErpSystemParaActivity.class);
        launchForResult(intent, 4);
    }

    @OnClick
    void ll_maxNetRequestGoodsNum() {
        // Builds 41 choices from 1000 to 5000 in steps of 100. Index i maps to 1000 + i * 100.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 41; i++) {
            items.add((1000 + i * 100) + "");
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Must use the same formula as the list above. For example, index 5 gives 1000 +
                // 500 = 1500, and 1500 is both stored and shown.
                int maxNetRequestGoodsNum = 1000+index*100;
                settings.setMaxNetRequestGoodsNum(maxNetRequestGoodsNum);
                tv_maxNetRequestGoodsNum.setText(maxNetRequestGoodsNum + "");
            }
        });
        dialog.setTitleText("请选择单次更新商品最大数量");
        dialog.show();
    }

    @OnClick
    void ll_minBarCodeLengthByFuzzyMatch() {
        List<String> items = new ArrayList<>();
        // Builds 7 choices using (i + 1) * 1 + 2. Index 0 gives 3 characters and index 6 gives 9.
        for (int i = 0; i < 7; i++) {
            items.add(((i + 1) * 1 + 2) + "个字符");
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Recomputes the length from the index with the list's formula. Index 2 gives (2 +
                // 1) * 1 + 2 = 5 characters.
                int minBarCodeLengthByFuzzyMatch = (index + 1) * 1 + 2;
                settings.setMinBarCodeLengthByFuzzyMatch(minBarCodeLengthByFuzzyMatch);
                tx_minBarCodeLengthByFuzzyMatch.setText(minBarCodeLengthByFuzzyMatch + "个字符");
            }
        });
        dialog.setTitleText("请选择模糊匹配最小输入的条码长度");
        dialog.show();
    }

    @OnClick
    void ll_matchGoodsNum() {
        List<String> items = new ArrayList<>();
        // Builds 10 choices from 10 to 100 kinds in steps of 10. Index 3 maps to (3 + 1) * 10 =
        // 40.
        for (int i = 0; i < 10; i++) {
            items.add(((i + 1) * 10) + "种");
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                int matchGoodsNum = (index + 1) * 10;
                settings.setMatchGoodsNum(matchGoodsNum);
                tx_matchGoodsNum.setText(matchGoodsNum + "种");
            }
        });
        dialog.setTitleText("请选择模糊匹配最多展示的商品种数");
        dialog.show();

    }
    @OnClick
    void ll_networkTimeout() {
        List<String> items = new ArrayList<>();
        // Builds 10 timeout choices from 10 to 100 seconds. The list shows " s", while the row
        // label afterwards uses "秒".
        for (int i = 0; i < 10; i++) {
            items.add(((i + 1) * 10) + " s");
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 0 gives 10 seconds and index 9 gives 100 seconds. The setter receives
                // whole seconds.
                int networkTimeout = (index + 1) * 10;
                settings.setNetworkTimeout(networkTimeout);
                tv_networkTimeout.setText(networkTimeout + "秒");
            }
        });
        dialog.setTitleText("请选择网络连接超时时间（秒）");
        dialog.show();
    }
    @OnClick
    void layout_autoReturnTime() {
        List<String> items = new ArrayList<>();
        // Builds 10 choices from 100 to 1000 milliseconds. Index 4 maps to (4 + 1) * 100 = 500.
        for (int i = 0; i < 10; i++) {
            items.add(((i + 1) * 100) + " ms");
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                int autoReturnTime = (index + 1) * 100;
                settings.setAutoReturnTime(autoReturnTime);
                // Reads autoReturnTime back from settings after the setter runs, so the label
                // shows whatever the setter stored.
                tv_autoReturnTime.setText(settings.autoReturnTime + "毫秒");
            }
        });
        dialog.setTitleText("请选择自动回车时间（毫秒）");
        dialog.show();
    }


    @OnClick
    void ll_pickBillSortType() {
        // The list position is the stored value: 0 is default order, 1 is ascending by location, 2
        // is descending. refreshSettingsUi maps 1 and 2 back to these labels and any other value
        // to the default, so reordering this list changes what stored values mean.
        final List<String> sortOptions = new ArrayList<>();
        sortOptions.add("默认排序");
        sortOptions.add("按库位升序");
        sortOptions.add("按库位降序");
        SingleChoiceDialog<String> d = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, sortOptions);
        d.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                // Ignores an index outside the three options, so nothing is stored or shown for
                // it.
                if (index < sortOptions.size()) {
                    settings.setPickBillSortType(index);
                    tv_pickBillSortType.setText(sortOptions.get(index));
                }

            }
        });
        d.setTitleText("请选择拣货单商品排序方式");
        d.show();
    }

    @OnClick
    void ll_verifyControlCharMode() {
        // Positions 0, 1 and 2 are saved directly as verifyControlCharMode. refreshSettingsUi
        // shows 1 and 2 with the matching labels and treats any other value as "不忽略".
        final List<String> modes = new ArrayList<>();
        modes.add("不忽略");
        modes.add("首尾忽略");
        modes.add("全部忽略");
        SingleChoiceDialog<String> d = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.choiceDialogStyle, modes);
        d.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < modes.size()) {
                    settings.setVerifyControlCharMode(index);
                    tv_verifyControlCharMode.setText(modes.get(index));
                }

            }
        });
        d.setTitleText("请选择忽略控制字符模式");
        d.show();
    }

    @OnClick
    void btn_save() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Picks the affected setting by view id. Most branches pass isChecked straight to one
        // setter, and an unknown id changes nothing.
        int viewId = buttonView.getId();
        if (viewId == R.id.tb_autoAddZero) {
            settings.setAutoAddZero(isChecked);
        } else if (viewId == R.id.tb_firstLoginShowUpdateGoodsEveryday) {
            settings.setFirstLoginShowUpdateGoodsEveryday(isChecked);
        } else if (viewId == R.id.tb_goodsScanSort) {
            settings.setGoodsScanSort(isChecked);
        } else if (viewId == R.id.tb_unfoldCurrentGoods) {
            settings.setUnfoldCurrentGoods(isChecked);
        } else if (viewId == R.id.tb_enableSwitchGoodsScanMode) {
            settings.setEnableSwitchGoodsScanMode(isChecked);
        } else if (viewId == R.id.tb_goodsConstinuesScan) {
            // Turning continuous scan on also shows its confirm and manual sub-rows, and turning
            // it off hides them. This matches what refreshSettingsUi does on entry.
            settings.setGoodsConstinuesScan(isChecked);
            if (settings.goodsConstinuesScan) {
                layout_goodsScanConfirm.setVisibility(View.VISIBLE);
                layout_goodsManualConstinuesScan.setVisibility(View.VISIBLE);
            } else {
                layout_goodsScanConfirm.setVisibility(View.GONE);
                layout_goodsManualConstinuesScan.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.tb_goodsScanConfirm) {
            settings.setGoodsScanConfirm(isChecked);
        } else if (viewId == R.id.tb_goodsManualConstinuesScan) {
            settings.setGoodsManualConstinuesScan(isChecked);
        } else if (viewId == R.id.tb_doneSoundEffect) {
            settings.setDoneSoundEffect(isChecked);
        } else if (viewId == R.id.tb_warning_sound_effect) {
            settings.setWarningSoundEffect(isChecked);
        } else if (viewId == R.id.tb_btn_click_sound_effect) {
            settings.setBtnClickSoundEffect(isChecked);
        } else if (viewId == R.id.tb_multiGoodsRecord) {
            settings.setMultiGoodsRecord(isChecked);
        } else if (viewId == R.id.tb_stocktaking_negative) {
            settings.setStocktakingNegative(isChecked);
        } else if (viewId == R.id.tb_orderGoodsShowOperateBills) {
            settings.setOrderGoodsShowOperateBills(isChecked);
        } else if (viewId == R.id.tb_rgScanConfirm) {
            settings.setRgScanConfirm(isChecked);
        } else if (viewId == R.id.tb_rgShowCheckGoods) {
            settings.setRgShowCheckGoods(isChecked);
        } else if (viewId == R.id.tb_rgCheckNext) {
            settings.setRgCheckNext(isChecked);
        } else if (viewId == R.id.tb_rgEnterSummarizing) {
            settings.setRgEnterSummarizing(isChecked);
        } else if (viewId == R.id.tb_batchSetDistributionNum) {
            settings.setBatchSetDistributionNum(isChecked);
        } else if (viewId == R.id.tb_autoReturn) {
            // Shows the auto-return time row only while auto return is on. The time value itself
            // stays stored while the row is hidden.
            settings.setAutoReturn(isChecked);
            if (settings.autoReturn) {
                layout_autoReturnTime.setVisibility(View.VISIBLE);
            } else {
                layout_autoReturnTime.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.tb_logPrint) {
            settings.setLogPrint(isChecked);
        } else if (viewId == R.id.tb_logView) {
            // This switch is not saved in AppSettings. It goes to LogManager, which
            // refreshSettingsUi also reads when filling this toggle.
            LogManager.setEnabled(getApplicationContext(), isChecked);

        } else if (viewId == R.id.tb_debugUserPermission) {
            // Sets the field directly rather than through a setter. Turning it on resets the
            // session permissions, asks the main activity to refresh them, and shows a success
            // message. Turning it off only clears the flag.
            settings.debugUserPermission = isChecked; // 调试用户权限
            if (isChecked) {
                AppSession.resetPermissions();
                AppSession.getInstance().mainActivity.refreshPermissions();
                DialogUtil.showSuccess("已开启调试用户权限");
            }

        } else if (viewId == R.id.tb_dataCopy) {
            settings.setDataCopy(isChecked);
        } else if (viewId == R.id.tb_goodsFileImport) {
            settings.setGoodsFileImport(isChecked);
        }
    }

    void exitPage() {
        // Every exit from this page, by back key or return button, ends here with code 8.
        finishPage(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.systemParaSetup);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        // Binding must happen before refreshSettingsUi, because that method reads and changes the
        // bound views.
        ButterKnife.bind(this);
        refreshSettingsUi();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit path as the return button and is not passed to the
        // superclass. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void return_click() {
        exitPage();
    }

    void refreshSettingsUi() {
        AppSession session = AppSession.getInstance();
        // Reuses the session's settings object, or creates one and stores it in the session, so
        // this page and the rest of the app work on the same instance.
        AppSettings settings2 = session.menuPermissions;
        if (settings2 == null) {
            settings2 = AppSettings.create();
            session.menuPermissions = settings2;
        }
        this.settings = settings2;

        // Hidden module rows are never shown again here; each one only disappears when the user
        // lacks the matching permission. If no permissions are loaded, a default AuthInfo2
        // decides instead.
        ll_others.setVisibility(!session.initialized ? View.GONE : View.VISIBLE);
        final AuthInfo2 user = session.permissions != null ? session.permissions : new AuthInfo2();
        if (!user.stocktaking) {
            ll_stocktaking.setVisibility(View.GONE);
        }
        if (!user.orderGoods) {
            ll_orderGoods.setVisibility(View.GONE);
        }
        if(!user.distribution){
            ll_ditribution.setVisibility(View.GONE);
        }
        if(!user.pickCheck){
            ll_pickChcek.setVisibility(View.GONE);
        }
        // If no server parameters are loaded, a new ServerSystemParaModal is used, and its default
        // isEnablePeisongRgByBox decides whether the box row stays visible.
        ServerSystemParaModal params = session.serverParams != null ? session.serverParams : new ServerSystemParaModal();
        if (!params.isEnablePeisongRgByBox) {
            ll_rgByBox.setVisibility(View.GONE);
        }

        tb_autoAddZero.setChecked(settings.autoAddZero);
        // Each toggle receives its saved state before the listener is attached. That way, filling
        // the screen does not call the setters through onCheckedChanged.
        tb_autoAddZero.setOnCheckedChangeListener(this);

        // 忽略控制字符模式
        if (settings.verifyControlCharMode == 1) {
            tv_verifyControlCharMode.setText("首尾忽略");
        } else if (settings.verifyControlCharMode == 2) {
            tv_verifyControlCharMode.setText("全部忽略");
        } else {
            tv_verifyControlCharMode.setText("不忽略");
        }


        tb_firstLoginShowUpdateGoodsEveryday.setChecked(settings.firstLoginShowUpdateGoodsEveryday);
        tb_firstLoginShowUpdateGoodsEveryday.setOnCheckedChangeListener(this);

        tb_enableSwitchGoodsScanMode.setChecked(settings.enableSwitchGoodsScanMode);
        tb_enableSwitchGoodsScanMode.setOnCheckedChangeListener(this);

        tb_goodsScanSort.setChecked(settings.goodsScanSort);
        tb_goodsScanSort.setOnCheckedChangeListener(this);

        tb_unfoldCurrentGoods.setChecked(settings.unfoldCurrentGoods);
        tb_unfoldCurrentGoods.setOnCheckedChangeListener(this);

        tx_matchGoodsNum.setText(settings.matchGoodsNum + "种");
        tx_minBarCodeLengthByFuzzyMatch.setText(settings.minBarCodeLengthByFuzzyMatch + "个字符");

        // 商品连扫
        if (AppPaths.hideContinuousScan) {
            // When AppPaths.hideContinuousScan is set, the whole row is hidden, and none of its
            // three toggles gets a state or a listener.
            ll_goodsConstinuesScan.setVisibility(View.GONE);
        } else {
            tb_goodsConstinuesScan.setChecked(settings.goodsConstinuesScan);
            tb_goodsConstinuesScan.setOnCheckedChangeListener(this);
            if (settings.goodsConstinuesScan) {
                layout_goodsScanConfirm.setVisibility(View.VISIBLE);
                layout_goodsManualConstinuesScan.setVisibility(View.VISIBLE);
            } else {
                layout_goodsScanConfirm.setVisibility(View.GONE);
                layout_goodsManualConstinuesScan.setVisibility(View.GONE);
            }

            tb_goodsScanConfirm.setChecked(settings.goodsScanConfirm);
            tb_goodsScanConfirm.setOnCheckedChangeListener(this);

            tb_goodsManualConstinuesScan.setChecked(settings.goodsManualConstinuesScan);
            tb_goodsManualConstinuesScan.setOnCheckedChangeListener(this);
        }

        tb_doneSoundEffect.setChecked(settings.doneSoundEffect);
        tb_doneSoundEffect.setOnCheckedChangeListener(this);

        tb_warning_sound_effect.setChecked(settings.warningSoundEffect);
        tb_warning_sound_effect.setOnCheckedChangeListener(this);
        tb_btn_click_sound_effect.setChecked(settings.btnClickSoundEffect);
        tb_btn_click_sound_effect.setOnCheckedChangeListener(this);

        tb_multiGoodsRecord.setChecked(settings.multiGoodsRecord);
        tb_multiGoodsRecord.setOnCheckedChangeListener(this);

        tb_stocktaking_negative.setChecked(settings.stocktakingNegative);
        tb_stocktaking_negative.setOnCheckedChangeListener(this);

        tb_orderGoodsShowOperateBills.setChecked(settings.orderGoodsShowOperateBills);
        tb_orderGoodsShowOperateBills.setOnCheckedChangeListener(this);

        tb_rgScanConfirm.setChecked(settings.rgScanConfirm);
        tb_rgScanConfirm.setOnCheckedChangeListener(this);

        tb_rgShowCheckGoods.setChecked(settings.rgShowCheckGoods);
        tb_rgShowCheckGoods.setOnCheckedChangeListener(this);

        tb_rgCheckNext.setChecked(settings.rgCheckNext);
        tb_rgCheckNext.setOnCheckedChangeListener(this);

        tb_rgEnterSummarizing.setChecked(settings.rgEnterSummarizing);
        tb_rgEnterSummarizing.setOnCheckedChangeListener(this);

        tb_batchSetDistributionNum.setChecked(settings.batchSetDistributionNum);
        tb_batchSetDistributionNum.setOnCheckedChangeListener(this);
        // 拣货排序方式
        if (settings.pickBillSortType == 1) {
            tv_pickBillSortType.setText("按库位升序");
        } else if (settings.pickBillSortType == 2) {
            tv_pickBillSortType.setText("按库位降序");
        } else {
            tv_pickBillSortType.setText("默认排序");
        }

        tb_autoReturn.setChecked(settings.autoReturn);
        tb_autoReturn.setOnCheckedChangeListener(this);
        // The time label is filled even while its row is hidden, so it is already correct when
        // auto return is turned on.
        tv_autoReturnTime.setText(settings.autoReturnTime + "毫秒");
        if (settings.autoReturn) {
            layout_autoReturnTime.setVisibility(View.VISIBLE);
        } else {
            layout_autoReturnTime.setVisibility(View.GONE);
        }

        tb_logPrint.setChecked(settings.logPrint);
        tb_logPrint.setOnCheckedChangeListener(this);

        // 日志查看
        ll_logView.setVisibility(session.initialized ? View.VISIBLE : View.GONE);
        // This toggle reflects LogManager's current state, not a field of settings.
        tb_logView.setChecked(LogManager.isEnabled());
        tb_logView.setOnCheckedChangeListener(this);

        // The debug-permission row is visible only once the session is initialized, the same
        // condition used for the "others" and log rows.
        ll_debugUserPermission.setVisibility(!session.initialized ? View.GONE : View.VISIBLE);
        tb_debugUserPermission.setChecked(settings.debugUserPermission);
        tb_debugUserPermission.setOnCheckedChangeListener(this);

        tb_dataCopy.setChecked(settings.dataCopy);
        tb_dataCopy.setOnCheckedChangeListener(this);

        tv_networkTimeout.setText(settings.networkTimeout + "秒");
        // The goods file import row is hidden when VersionChecker.atLeast738 is false. Its toggle
        // is still filled and listening below.
        if (!VersionChecker.atLeast738) {
            ll_goodsFileImport.setVisibility(View.GONE);
        }
        tb_goodsFileImport.setChecked(settings.goodsFileImport);
        tb_goodsFileImport.setOnCheckedChangeListener(this);

        // Shows the stored maximum as a plain number, in the same form the picker writes after a
        // selection.
        tv_maxNetRequestGoodsNum.setText(settings.maxNetRequestGoodsNum + "");
    }
}
