/*
 * Shows and edits the app-wide scan, sound, logging and network options held in the session's
 * AppSettings object. onCreate inflates the layout and binds the views. It then calls
 * loadSettings, which copies each setting into its toggle or label and only afterwards attaches
 * this activity as the toggle listener. Toggle changes reach onCheckedChanged, which calls the
 * matching setter and shows or hides dependent rows. The clickable rows open a SingleChoiceDialog
 * whose picked position is turned into a number and written the same way. Every edit goes to the
 * object referenced by AppSession.menuPermissions, not to a private copy.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.logView.LogManager;

import app.config.AppSettings;
import app.config.AuthInfo2;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统参数设置
 */
public class SystemParaSetupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Once loadSettings has run, this is the same instance as
     * AppSession.getInstance().menuPermissions, and every handler mutates it in place. It is null
     * before loadSettings, so no handler may run before onCreate finishes.
     */
    private AppSettings settings;

    /**
     * The generated SystemParaSetupActivity_ViewBinding in the same package assigns these fields
     * directly, so they must not be private. They stay null until ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.tb_autoReturn)
    ToggleButton tb_autoReturn;
    @BindView(R.id.tv_autoReturnTime)
    TextView tv_autoReturnTime;
    @BindView(R.id.layout_autoReturnTime)
    LinearLayout layout_autoReturnTime;
    @BindView(R.id.tb_autoAddZero)
    ToggleButton tb_autoAddZero;
    @BindView(R.id.ll_matchGoodsNum)
    LinearLayout ll_matchGoodsNum;
    @BindView(R.id.tx_matchGoodsNum)
    TextView tx_matchGoodsNum;
    @BindView(R.id.ll_minBarCodeLengthByFuzzyMatch)
    LinearLayout ll_minBarCodeLengthByFuzzyMatch;
    @BindView(R.id.tx_minBarCodeLengthByFuzzyMatch)
    TextView tx_minBarCodeLengthByFuzzyMatch;
    @BindView(R.id.ll_goodsConstinuesScan)
    LinearLayout ll_goodsConstinuesScan;
    @BindView(R.id.tb_goodsConstinuesScan)
    ToggleButton tb_goodsConstinuesScan;
    @BindView(R.id.layout_goodsScanConfirm)
    LinearLayout layout_goodsScanConfirm;
    @BindView(R.id.tb_goodsScanConfirm)
    ToggleButton tb_goodsScanConfirm;
    @BindView(R.id.layout_goodsManualConstinuesScan)
    LinearLayout layout_goodsManualConstinuesScan;
    @BindView(R.id.tb_goodsManualConstinuesScan)
    ToggleButton tb_goodsManualConstinuesScan;
    @BindView(R.id.tb_doneSoundEffect)
    ToggleButton tb_doneSoundEffect;
    @BindView(R.id.tb_warning_sound_effect)
    ToggleButton tb_warning_sound_effect;
    @BindView(R.id.tb_btn_click_sound_effect)
    ToggleButton tb_btn_click_sound_effect;
    @BindView(R.id.ll_stocktaking)
    LinearLayout ll_stocktaking;
    @BindView(R.id.tb_stocktaking_negative)
    ToggleButton tb_stocktaking_negative;
    @BindView(R.id.tb_pickingGoodsNum)
    ToggleButton tb_pickingGoodsNum;
    @BindView(R.id.tb_logPrint)
    ToggleButton tb_logPrint;
    @BindView(R.id.ll_logView)
    LinearLayout ll_logView;
    @BindView(R.id.tb_logView)
    ToggleButton tb_logView;
    @BindView(R.id.ll_dataCopy)
    LinearLayout ll_dataCopy;
    @BindView(R.id.tb_dataCopy)
    ToggleButton tb_dataCopy;
    @BindView(R.id.tv_networkTimeout)
    TextView tv_networkTimeout;
    @BindView(R.id.tb_good_show_setting)
    ToggleButton tb_good_show_setting;
    @BindView(R.id.ll_others)
    LinearLayout ll_others;
    @BindView(R.id.ll_erpSystemPara)
    LinearLayout ll_erpSystemPara;

    /**
     * Stores a settings object in the session: the one returned by AppSettings.load, or a new
     * AppSettings.create result when load returns null. Being static, it can run without this
     * screen open, and it replaces whatever object the session already held.
     */
    public static void setDefaultConfig() {
        AppSettings menuPermissions = AppSettings.load();
        if (menuPermissions == null) {
            menuPermissions = AppSettings.create();
        }
        AppSession.getInstance().menuPermissions = menuPermissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_para_setup);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // Binding must come before loadSettings, which dereferences the bound view fields and
        // would throw a NullPointerException on any that were still unassigned.
        ButterKnife.bind(this);
        loadSettings();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to the same exit path as the on-screen return button. Returning
        // false without calling super means the framework's default back handling is skipped for
        // this key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    void finishWithResult() {
        // Both the return button and the back key end here, so any change to how the screen closes
        // applies to both.
        finishPage(8);
    }

    void loadSettings() {
        ll_others.setVisibility(View.GONE);
        AppSession session = AppSession.getInstance();
        AppSettings menuPermissions = session.menuPermissions;
        // If nothing has put settings into the session yet, for example because setDefaultConfig
        // never ran, a new object is created and published back to the session. After this branch,
        // the screen and the session share one instance.
        if (menuPermissions == null) {
            menuPermissions = AppSettings.create();
            AppSession.getInstance().menuPermissions = menuPermissions;
        }
        settings = menuPermissions;

        AuthInfo2 permissions = session.permissions;
        if (permissions == null) {
            permissions = new AuthInfo2();
        }
        ll_stocktaking.setVisibility(View.GONE);

        // Each toggle is set checked before its listener is attached. setChecked on a
        // CompoundButton fires any attached OnCheckedChangeListener, so attaching first would feed
        // the loaded values back through onCheckedChanged as though the user had changed them.
        tb_autoReturn.setChecked(settings.scanAutoReturn);
        tb_autoReturn.setOnCheckedChangeListener(this);
        // The stored value is in milliseconds, and the dialog in layout_autoReturnTime offers only
        // multiples of 100.
        tv_autoReturnTime.setText(settings.scanAutoReturnTime + "毫秒");

        // The time row is visible only while auto-return is on, and onCheckedChanged applies the
        // same rule when the toggle flips.
        if (settings.scanAutoReturn) {
            layout_autoReturnTime.setVisibility(View.VISIBLE);
        } else {
            layout_autoReturnTime.setVisibility(View.GONE);
        }

        tb_autoAddZero.setChecked(settings.scanAutoAddZero);
        tb_autoAddZero.setOnCheckedChangeListener(this);

        tx_matchGoodsNum.setText(settings.maxMatchGoodsNum + "种");
        tx_minBarCodeLengthByFuzzyMatch.setText(settings.minBarCodeLengthByFuzzyMatch + "个字符");

        // When AppPaths.enableFlagK is true, the continuous-scan block is hidden and none of its
        // three toggles receives its stored state or a listener, so those settings cannot be
        // changed from this screen.
        if (AppPaths.enableFlagK) {
            ll_goodsConstinuesScan.setVisibility(View.GONE);
        } else {
            tb_goodsConstinuesScan.setChecked(settings.goodsContinuesScan);
            tb_goodsConstinuesScan.setOnCheckedChangeListener(this);
            // The confirm row and the manual-continuous row depend on continuous scan and are
            // visible only while it is on.
            if (settings.goodsContinuesScan) {
                layout_goodsScanConfirm.setVisibility(View.VISIBLE);
                layout_goodsManualConstinuesScan.setVisibility(View.VISIBLE);
            } else {
                layout_goodsScanConfirm.setVisibility(View.GONE);
                layout_goodsManualConstinuesScan.setVisibility(View.GONE);
            }

            tb_goodsScanConfirm.setChecked(settings.goodsScanConfirm);
            tb_goodsScanConfirm.setOnCheckedChangeListener(this);

            tb_goodsManualConstinuesScan.setChecked(settings.goodsManualContinuesScan);
            tb_goodsManualConstinuesScan.setOnCheckedChangeListener(this);
        }

        tb_doneSoundEffect.setChecked(settings.doneSoundEffect);
        tb_doneSoundEffect.setOnCheckedChangeListener(this);

        tb_warning_sound_effect.setChecked(settings.warningSoundEffect);
        tb_warning_sound_effect.setOnCheckedChangeListener(this);

        tb_btn_click_sound_effect.setChecked(settings.btnClickSoundEffect);
        tb_btn_click_sound_effect.setOnCheckedChangeListener(this);

        tb_stocktaking_negative.setChecked(settings.stocktakingNegative);
        tb_stocktaking_negative.setOnCheckedChangeListener(this);

        tb_pickingGoodsNum.setChecked(settings.pickingGoodsNum);
        tb_pickingGoodsNum.setOnCheckedChangeListener(this);

        tb_logPrint.setChecked(settings.logPrint);
        tb_logPrint.setOnCheckedChangeListener(this);

        // The log-view row appears only when session.initialized is true. Its toggle reflects
        // LogManager's current state rather than a field of AppSettings.
        ll_logView.setVisibility(session.initialized ? View.VISIBLE : View.GONE);
        tb_logView.setChecked(LogManager.isEnabled());
        tb_logView.setOnCheckedChangeListener(this);

        tb_dataCopy.setChecked(settings.dataCopy);
        tb_dataCopy.setOnCheckedChangeListener(this);

        tv_networkTimeout.setText(settings.networkTimeout + "秒");

        tb_good_show_setting.setChecked(settings.showExpirationDate);
        tb_good_show_setting.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        finishWithResult();
    }

    @OnClick(R.id.layout_autoReturnTime)
    void layout_autoReturnTime() {
        // Builds ten choices from 100 ms to 1000 ms. The dialog position is taken to match the
        // list index, so position p maps back to (p + 1) * 100; position 4, for example, gives
        // 500.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(((i + 1) * 100) + " ms");
        }
        SingleChoiceDialog<String> scd = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.single_choice_dialog, list);
        scd.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                int time = (position + 1) * 100;
                settings.setScanAutoReturnTime(time);
                // The label is read back from settings after the setter rather than taken from
                // time, so it shows whatever value the setter actually kept.
                tv_autoReturnTime.setText(settings.scanAutoReturnTime + "毫秒");
            }
        });
        scd.setMessage("请选择自动回车时间（毫秒）");
        scd.show();
    }

    @OnClick(R.id.ll_networkTimeout)
    void ll_networkTimeout() {
        // Builds ten choices from 10 s to 100 s, and position p becomes (p + 1) * 10 seconds;
        // position 2, for example, gives 30.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(((i + 1) * 10) + " s");
        }
        SingleChoiceDialog<String> scd = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.single_choice_dialog, list);
        scd.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                int timeout = (position + 1) * 10;
                settings.setNetworkTimeout(timeout);
                tv_networkTimeout.setText(settings.networkTimeout + "秒");
            }
        });
        scd.setMessage("请选择网络连接超时时间（秒）");
        scd.show();
    }

    @OnClick(R.id.ll_matchGoodsNum)
    void ll_matchGoodsNum() {
        // Builds ten choices from 10 to 100, and position p stores (p + 1) * 10. Unlike the
        // auto-return dialog, this label is written from num rather than read back from settings.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(((i + 1) * 10) + "种");
        }
        SingleChoiceDialog<String> scd = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.single_choice_dialog, list);
        scd.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                int num = (position + 1) * 10;
                settings.setMaxMatchGoodsNum(num);
                tx_matchGoodsNum.setText(num + "种");
            }
        });
        scd.setMessage("请选择模糊匹配最多展示的商品种数");
        scd.show();
    }

    @OnClick(R.id.ll_minBarCodeLengthByFuzzyMatch)
    void ll_minBarCodeLengthByFuzzyMatch() {
        // Builds seven choices giving lengths 3 to 9, because position p yields (p + 1) + 2.
        // Position 0 is 3 characters and position 6 is 9.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(((i + 1) * 1 + 2) + "个字符");
        }
        SingleChoiceDialog<String> scd = new SingleChoiceDialog<>(SystemParaSetupActivity.this, R.style.single_choice_dialog, list);
        scd.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                int num = ((position + 1) * 1 + 2);
                settings.setMinBarCodeLengthByFuzzyMatch(num);
                tx_minBarCodeLengthByFuzzyMatch.setText(num + "个字符");
            }
        });
        scd.setMessage("请选择模糊匹配最小输入的条码长度");
        scd.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches on the view id, so one listener serves every toggle, and ids not matched here
        // are ignored. Each branch passes the new checked state to the matching setter.
        int i = buttonView.getId();
        if (i == R.id.tb_autoReturn) {
            settings.setScanAutoReturn(isChecked);
            // Visibility follows the value read back from settings, mirroring the rule in
            // loadSettings.
            if (settings.scanAutoReturn) {
                layout_autoReturnTime.setVisibility(View.VISIBLE);
            } else {
                layout_autoReturnTime.setVisibility(View.GONE);
            }
        } else if (i == R.id.tb_autoAddZero) {
            settings.setScanAutoAddZero(isChecked);

        } else if (i == R.id.tb_goodsConstinuesScan) {
            settings.setGoodsContinuesScan(isChecked);
            if (settings.goodsContinuesScan) {
                layout_goodsScanConfirm.setVisibility(View.VISIBLE);
                layout_goodsManualConstinuesScan.setVisibility(View.VISIBLE);
            } else {
                layout_goodsScanConfirm.setVisibility(View.GONE);
                layout_goodsManualConstinuesScan.setVisibility(View.GONE);
            }

        } else if (i == R.id.tb_goodsScanConfirm) {
            settings.setGoodsScanConfirm(isChecked);
        } else if (i == R.id.tb_goodsManualConstinuesScan) {
            settings.setGoodsManualContinuesScan(isChecked);

        } else if (i == R.id.tb_doneSoundEffect) {
            settings.setDoneSoundEffect(isChecked);

        } else if (i == R.id.tb_warning_sound_effect) {
            settings.setWarningSoundEffect(isChecked);

        } else if (i == R.id.tb_btn_click_sound_effect) {
            settings.setBtnClickSoundEffect(isChecked);

        } else if (i == R.id.tb_stocktaking_negative) {
            settings.setStocktakingNegative(isChecked);

        } else if (i == R.id.tb_pickingGoodsNum) {
            settings.setPickingGoodsNum(isChecked);

        } else if (i == R.id.tb_logPrint) {
            settings.setLogPrint(isChecked);

        } else if (i == R.id.tb_logView) {
            // This toggle drives LogManager directly with the application context instead of going
            // through AppSettings, which matches where loadSettings reads its initial state.
            LogManager.setFloatingWindowVisible(getApplicationContext(), isChecked);

        } else if (i == R.id.tb_dataCopy) {
            settings.setDataCopy(isChecked);

        } else if (i == R.id.tb_good_show_setting) {
            settings.setShowExpirationDate(isChecked);
        }
    }

    @OnClick(R.id.btn_save)
    void btn_save() {
    }

    @OnClick(R.id.ll_erpSystemPara)
    void ll_erpSystemPara() {
    }

}
