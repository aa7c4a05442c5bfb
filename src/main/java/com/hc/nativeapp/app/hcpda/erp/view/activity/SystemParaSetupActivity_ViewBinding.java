/*
 * Connects SystemParaSetupActivity to its inflated layout: the constructor looks up each required
 * view by resource id under the given root, stores it in the matching activity field, and for
 * clickable rows also attaches a debouncing listener that calls the activity's handler of the same
 * name. Twelve of those clickable views are also kept in this object's own fields. After unbind
 * nulls every activity field the constructor set, it uses those twelve fields to detach the
 * listeners. unbind may run only once. A missing id or a view of another type makes the lookup
 * throw, so the layout must contain every id named here with the expected type.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Holds the bound activity and the click-bound views from construction until unbind; one instance
 * supports a single successful unbind.
 */
public class SystemParaSetupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads a null value here as proof that the
     * bindings were already cleared.
     */
    private SystemParaSetupActivity target;
    /**
     * Each of these twelve fields keeps a view that received a click listener, so that unbind can
     * remove it again; the constructor sets all of them, because every required lookup either
     * returns a view or throws.
     */
    private View verifyControlCharModeView;
    private View matchGoodsNumView;
    private View minBarCodeLengthView;
    private View pickBillSortTypeView;
    private View autoReturnTimeView;
    private View erpSystemParaView;
    private View authCodeView;
    /**
     * The five views stored from here on are bound only for their click handler; the activity gets
     * no field for them, so this object is where the binding keeps them.
     */
    private View returnClickView;
    private View saveView;
    private View networkTimeoutView;
    private View maxNetRequestGoodsNumView;
    private View navTitleView;

    /**
     * view is the root searched for every id. Lookups run in order, so a missing id throws before
     * any later field or listener is set, and the thrown message includes the description string
     * passed with that lookup.
     */
    public SystemParaSetupActivity_ViewBinding(SystemParaSetupActivity systemParaSetupActivity, View view) {
        this.target = systemParaSetupActivity;
        // findRequiredViewAsType combines the lookup with a checked cast; a view that is not a
        // ToggleButton makes it throw here instead of failing later inside the activity.
        systemParaSetupActivity.tb_autoAddZero = Utils.findRequiredViewAsType(view, R.id.tb_autoAddZero, "field 'tb_autoAddZero'", ToggleButton.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // cast separately for the field. The same instance is then used for the listener and kept
        // for unbind.
        View verifyControlCharMode = Utils.findRequiredView(view, R.id.ll_verifyControlCharMode, "field 'll_verifyControlCharMode' and method 'll_verifyControlCharMode'");
        systemParaSetupActivity.ll_verifyControlCharMode = Utils.castView(verifyControlCharMode, R.id.ll_verifyControlCharMode, "field 'll_verifyControlCharMode'", LinearLayout.class);
        this.verifyControlCharModeView = verifyControlCharMode;
        // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
        // main thread, so a quick double tap calls the handler only once.
        verifyControlCharMode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The handler calls the captured constructor argument, not target, so the listener
                // keeps the activity reachable until unbind removes it from the view.
                systemParaSetupActivity.ll_verifyControlCharMode();
            }
        });
        systemParaSetupActivity.tv_verifyControlCharMode = Utils.findRequiredViewAsType(view, R.id.tv_verifyControlCharMode, "field 'tv_verifyControlCharMode'", TextView.class);
        // Plain field bindings like this one attach no listener; reading a toggle's checked state
        // or reacting to it is left entirely to the activity.
        systemParaSetupActivity.tb_firstLoginShowUpdateGoodsEveryday = Utils.findRequiredViewAsType(view, R.id.tb_firstLoginShowUpdateGoodsEveryday, "field 'tb_firstLoginShowUpdateGoodsEveryday'", ToggleButton.class);
        systemParaSetupActivity.tb_enableSwitchGoodsScanMode = Utils.findRequiredViewAsType(view, R.id.tb_enableSwitchGoodsScanMode, "field 'tb_enableSwitchGoodsScanMode'", ToggleButton.class);
        systemParaSetupActivity.tb_goodsScanSort = Utils.findRequiredViewAsType(view, R.id.tb_goodsScanSort, "field 'tb_goodsScanSort'", ToggleButton.class);
        systemParaSetupActivity.tb_unfoldCurrentGoods = Utils.findRequiredViewAsType(view, R.id.tb_unfoldCurrentGoods, "field 'tb_unfoldCurrentGoods'", ToggleButton.class);
        // Same field-plus-click pattern as the control-character row: the row's LinearLayout
        // becomes the field and its click runs ll_matchGoodsNum.
        View matchGoodsNum = Utils.findRequiredView(view, R.id.ll_matchGoodsNum, "field 'll_matchGoodsNum' and method 'll_matchGoodsNum'");
        systemParaSetupActivity.ll_matchGoodsNum = Utils.castView(matchGoodsNum, R.id.ll_matchGoodsNum, "field 'll_matchGoodsNum'", LinearLayout.class);
        this.matchGoodsNumView = matchGoodsNum;
        matchGoodsNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_matchGoodsNum();
            }
        });
        systemParaSetupActivity.tx_matchGoodsNum = Utils.findRequiredViewAsType(view, R.id.tx_matchGoodsNum, "field 'tx_matchGoodsNum'", TextView.class);
        // The id and the handler are named ll_minBarCodeLengthByFuzzyMatch, while this object
        // stores the view as minBarCodeLengthView; unbind clears it under that shorter name.
        View minBarCodeLength = Utils.findRequiredView(view, R.id.ll_minBarCodeLengthByFuzzyMatch, "field 'll_minBarCodeLengthByFuzzyMatch' and method 'll_minBarCodeLengthByFuzzyMatch'");
        systemParaSetupActivity.ll_minBarCodeLengthByFuzzyMatch = Utils.castView(minBarCodeLength, R.id.ll_minBarCodeLengthByFuzzyMatch, "field 'll_minBarCodeLengthByFuzzyMatch'", LinearLayout.class);
        this.minBarCodeLengthView = minBarCodeLength;
        minBarCodeLength.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_minBarCodeLengthByFuzzyMatch();
            }
        });
        systemParaSetupActivity.tx_minBarCodeLengthByFuzzyMatch = Utils.findRequiredViewAsType(view, R.id.tx_minBarCodeLengthByFuzzyMatch, "field 'tx_minBarCodeLengthByFuzzyMatch'", TextView.class);
        // From here down to the pick-bill row, only fields are set. Containers and their toggles
        // are bound as separate lookups, and nothing in this class links them.
        systemParaSetupActivity.ll_goodsConstinuesScan = Utils.findRequiredViewAsType(view, R.id.ll_goodsConstinuesScan, "field 'll_goodsConstinuesScan'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsConstinuesScan = Utils.findRequiredViewAsType(view, R.id.tb_goodsConstinuesScan, "field 'tb_goodsConstinuesScan'", ToggleButton.class);
        systemParaSetupActivity.layout_goodsScanConfirm = Utils.findRequiredViewAsType(view, R.id.layout_goodsScanConfirm, "field 'layout_goodsScanConfirm'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsScanConfirm = Utils.findRequiredViewAsType(view, R.id.tb_goodsScanConfirm, "field 'tb_goodsScanConfirm'", ToggleButton.class);
        systemParaSetupActivity.layout_goodsManualConstinuesScan = Utils.findRequiredViewAsType(view, R.id.layout_goodsManualConstinuesScan, "field 'layout_goodsManualConstinuesScan'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsManualConstinuesScan = Utils.findRequiredViewAsType(view, R.id.tb_goodsManualConstinuesScan, "field 'tb_goodsManualConstinuesScan'", ToggleButton.class);
        systemParaSetupActivity.tb_doneSoundEffect = Utils.findRequiredViewAsType(view, R.id.tb_doneSoundEffect, "field 'tb_doneSoundEffect'", ToggleButton.class);
        systemParaSetupActivity.tb_warning_sound_effect = Utils.findRequiredViewAsType(view, R.id.tb_warning_sound_effect, "field 'tb_warning_sound_effect'", ToggleButton.class);
        systemParaSetupActivity.tb_btn_click_sound_effect = Utils.findRequiredViewAsType(view, R.id.tb_btn_click_sound_effect, "field 'tb_btn_click_sound_effect'", ToggleButton.class);
        systemParaSetupActivity.ll_stocktaking = Utils.findRequiredViewAsType(view, R.id.ll_stocktaking, "field 'll_stocktaking'", LinearLayout.class);
        systemParaSetupActivity.ll_multiGoodsRecord = Utils.findRequiredViewAsType(view, R.id.ll_multiGoodsRecord, "field 'll_multiGoodsRecord'", LinearLayout.class);
        systemParaSetupActivity.tb_multiGoodsRecord = Utils.findRequiredViewAsType(view, R.id.tb_multiGoodsRecord, "field 'tb_multiGoodsRecord'", ToggleButton.class);
        systemParaSetupActivity.tb_stocktaking_negative = Utils.findRequiredViewAsType(view, R.id.tb_stocktaking_negative, "field 'tb_stocktaking_negative'", ToggleButton.class);
        systemParaSetupActivity.ll_orderGoods = Utils.findRequiredViewAsType(view, R.id.ll_orderGoods, "field 'll_orderGoods'", LinearLayout.class);
        systemParaSetupActivity.tb_orderGoodsShowOperateBills = Utils.findRequiredViewAsType(view, R.id.tb_orderGoodsShowOperateBills, "field 'tb_orderGoodsShowOperateBills'", ToggleButton.class);
        systemParaSetupActivity.ll_rgByBox = Utils.findRequiredViewAsType(view, R.id.ll_rgByBox, "field 'll_rgByBox'", LinearLayout.class);
        systemParaSetupActivity.tb_rgScanConfirm = Utils.findRequiredViewAsType(view, R.id.tb_rgScanConfirm, "field 'tb_rgScanConfirm'", ToggleButton.class);
        systemParaSetupActivity.tb_rgShowCheckGoods = Utils.findRequiredViewAsType(view, R.id.tb_rgShowCheckGoods, "field 'tb_rgShowCheckGoods'", ToggleButton.class);
        systemParaSetupActivity.tb_rgCheckNext = Utils.findRequiredViewAsType(view, R.id.tb_rgCheckNext, "field 'tb_rgCheckNext'", ToggleButton.class);
        systemParaSetupActivity.tb_rgEnterSummarizing = Utils.findRequiredViewAsType(view, R.id.tb_rgEnterSummarizing, "field 'tb_rgEnterSummarizing'", ToggleButton.class);
        systemParaSetupActivity.ll_ditribution = Utils.findRequiredViewAsType(view, R.id.ll_ditribution, "field 'll_ditribution'", LinearLayout.class);
        systemParaSetupActivity.tb_batchSetDistributionNum = Utils.findRequiredViewAsType(view, R.id.tb_batchSetDistributionNum, "field 'tb_batchSetDistributionNum'", ToggleButton.class);
        systemParaSetupActivity.ll_pickChcek = Utils.findRequiredViewAsType(view, R.id.ll_pickChcek, "field 'll_pickChcek'", LinearLayout.class);
        // The pick-bill sort row follows the field-plus-click pattern; its current text goes to
        // tv_pickBillSortType, which is bound separately just after.
        View pickBillSortType = Utils.findRequiredView(view, R.id.ll_pickBillSortType, "field 'll_pickBillSortType' and method 'll_pickBillSortType'");
        systemParaSetupActivity.ll_pickBillSortType = Utils.castView(pickBillSortType, R.id.ll_pickBillSortType, "field 'll_pickBillSortType'", LinearLayout.class);
        this.pickBillSortTypeView = pickBillSortType;
        pickBillSortType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_pickBillSortType();
            }
        });
        systemParaSetupActivity.tv_pickBillSortType = Utils.findRequiredViewAsType(view, R.id.tv_pickBillSortType, "field 'tv_pickBillSortType'", TextView.class);
        systemParaSetupActivity.tb_autoReturn = Utils.findRequiredViewAsType(view, R.id.tb_autoReturn, "field 'tb_autoReturn'", ToggleButton.class);
        // tv_autoReturnTime is bound before its clickable row layout_autoReturnTime. Order between
        // lookups only affects which one throws first, because each searches the same root on its
        // own.
        systemParaSetupActivity.tv_autoReturnTime = Utils.findRequiredViewAsType(view, R.id.tv_autoReturnTime, "field 'tv_autoReturnTime'", TextView.class);
        View autoReturnTime = Utils.findRequiredView(view, R.id.layout_autoReturnTime, "field 'layout_autoReturnTime' and method 'layout_autoReturnTime'");
        systemParaSetupActivity.layout_autoReturnTime = Utils.castView(autoReturnTime, R.id.layout_autoReturnTime, "field 'layout_autoReturnTime'", LinearLayout.class);
        this.autoReturnTimeView = autoReturnTime;
        autoReturnTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.layout_autoReturnTime();
            }
        });
        systemParaSetupActivity.tb_logPrint = Utils.findRequiredViewAsType(view, R.id.tb_logPrint, "field 'tb_logPrint'", ToggleButton.class);
        systemParaSetupActivity.ll_logView = Utils.findRequiredViewAsType(view, R.id.ll_logView, "field 'll_logView'", LinearLayout.class);
        systemParaSetupActivity.tb_logView = Utils.findRequiredViewAsType(view, R.id.tb_logView, "field 'tb_logView'", ToggleButton.class);
        systemParaSetupActivity.ll_debugUserPermission = Utils.findRequiredViewAsType(view, R.id.ll_debugUserPermission, "field 'll_debugUserPermission'", LinearLayout.class);
        systemParaSetupActivity.tb_debugUserPermission = Utils.findRequiredViewAsType(view, R.id.tb_debugUserPermission, "field 'tb_debugUserPermission'", ToggleButton.class);
        systemParaSetupActivity.ll_dataCopy = Utils.findRequiredViewAsType(view, R.id.ll_dataCopy, "field 'll_dataCopy'", LinearLayout.class);
        systemParaSetupActivity.tb_dataCopy = Utils.findRequiredViewAsType(view, R.id.tb_dataCopy, "field 'tb_dataCopy'", ToggleButton.class);
        // tv_networkTimeout is a field only. Clicks are taken by its row ll_networkTimeout, which
        // is bound further down as a handler without any activity field.
        systemParaSetupActivity.tv_networkTimeout = Utils.findRequiredViewAsType(view, R.id.tv_networkTimeout, "field 'tv_networkTimeout'", TextView.class);
        systemParaSetupActivity.ll_goodsFileImport = Utils.findRequiredViewAsType(view, R.id.ll_goodsFileImport, "field 'll_goodsFileImport'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsFileImport = Utils.findRequiredViewAsType(view, R.id.tb_goodsFileImport, "field 'tb_goodsFileImport'", ToggleButton.class);
        // Like the network-timeout pair: this TextView is a field only, and its row
        // ll_maxNetRequestGoodsNum is bound below for clicks alone.
        systemParaSetupActivity.tv_maxNetRequestGoodsNum = Utils.findRequiredViewAsType(view, R.id.tv_maxNetRequestGoodsNum, "field 'tv_maxNetRequestGoodsNum'", TextView.class);
        systemParaSetupActivity.ll_others = Utils.findRequiredViewAsType(view, R.id.ll_others, "field 'll_others'", LinearLayout.class);
        // ll_erpSystemPara and ll_authCode are the last two views that become both an activity
        // field and a click target.
        View erpSystemPara = Utils.findRequiredView(view, R.id.ll_erpSystemPara, "field 'll_erpSystemPara' and method 'll_erpSystemPara'");
        systemParaSetupActivity.ll_erpSystemPara = Utils.castView(erpSystemPara, R.id.ll_erpSystemPara, "field 'll_erpSystemPara'", LinearLayout.class);
        this.erpSystemParaView = erpSystemPara;
        erpSystemPara.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_erpSystemPara();
            }
        });
        View authCode = Utils.findRequiredView(view, R.id.ll_authCode, "field 'll_authCode' and method 'll_authCode'");
        systemParaSetupActivity.ll_authCode = Utils.castView(authCode, R.id.ll_authCode, "field 'll_authCode'", LinearLayout.class);
        this.authCodeView = authCode;
        authCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_authCode();
            }
        });
        // return_click, btn_save, ll_networkTimeout, ll_maxNetRequestGoodsNum and tv_navTitle are
        // method-only bindings. Their description names just the method, and the view is kept only
        // in this object's field.
        View returnClick = Utils.findRequiredView(view, R.id.return_click, "method 'return_click'");
        this.returnClickView = returnClick;
        returnClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.return_click();
            }
        });
        // The save handler is debounced like the others, so a double tap does not run btn_save
        // twice.
        View save = Utils.findRequiredView(view, R.id.btn_save, "method 'btn_save'");
        this.saveView = save;
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.btn_save();
            }
        });
        View networkTimeout = Utils.findRequiredView(view, R.id.ll_networkTimeout, "method 'll_networkTimeout'");
        this.networkTimeoutView = networkTimeout;
        networkTimeout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_networkTimeout();
            }
        });
        View maxNetRequestGoodsNum = Utils.findRequiredView(view, R.id.ll_maxNetRequestGoodsNum, "method 'll_maxNetRequestGoodsNum'");
        this.maxNetRequestGoodsNumView = maxNetRequestGoodsNum;
        maxNetRequestGoodsNum.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_maxNetRequestGoodsNum();
            }
        });
        // A TextView serves as a click target here; its click runs tv_navTitle on the activity.
        View navTitle = Utils.findRequiredView(view, R.id.tv_navTitle, "method 'tv_navTitle'");
        this.navTitleView = navTitle;
        navTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.tv_navTitle();
            }
        });
    }

    @Override
    public void unbind() {
        SystemParaSetupActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so that the check above fails on any later call.
        this.target = null;

        // After this the activity's view fields read null, and activity code that uses them after
        // unbind would throw a NullPointerException.
        target.tb_autoAddZero = null;
        target.ll_verifyControlCharMode = null;
        target.tv_verifyControlCharMode = null;
        target.tb_firstLoginShowUpdateGoodsEveryday = null;
        target.tb_enableSwitchGoodsScanMode = null;
        target.tb_goodsScanSort = null;
        target.tb_unfoldCurrentGoods = null;
        target.ll_matchGoodsNum = null;
        target.tx_matchGoodsNum = null;
        target.ll_minBarCodeLengthByFuzzyMatch = null;
        target.tx_minBarCodeLengthByFuzzyMatch = null;
        target.ll_goodsConstinuesScan = null;
        target.tb_goodsConstinuesScan = null;
        target.layout_goodsScanConfirm = null;
        target.tb_goodsScanConfirm = null;
        target.layout_goodsManualConstinuesScan = null;
        target.tb_goodsManualConstinuesScan = null;
        target.tb_doneSoundEffect = null;
        target.tb_warning_sound_effect = null;
        target.tb_btn_click_sound_effect = null;
        target.ll_stocktaking = null;
        target.ll_multiGoodsRecord = null;
        target.tb_multiGoodsRecord = null;
        target.tb_stocktaking_negative = null;
        target.ll_orderGoods = null;
        target.tb_orderGoodsShowOperateBills = null;
        target.ll_rgByBox = null;
        target.tb_rgScanConfirm = null;
        target.tb_rgShowCheckGoods = null;
        target.tb_rgCheckNext = null;
        target.tb_rgEnterSummarizing = null;
        target.ll_ditribution = null;
        target.tb_batchSetDistributionNum = null;
        target.ll_pickChcek = null;
        target.ll_pickBillSortType = null;
        target.tv_pickBillSortType = null;
        target.tb_autoReturn = null;
        target.tv_autoReturnTime = null;
        target.layout_autoReturnTime = null;
        target.tb_logPrint = null;
        target.ll_logView = null;
        target.tb_logView = null;
        target.ll_debugUserPermission = null;
        target.tb_debugUserPermission = null;
        target.ll_dataCopy = null;
        target.tb_dataCopy = null;
        target.tv_networkTimeout = null;
        target.ll_goodsFileImport = null;
        target.tb_goodsFileImport = null;
        target.tv_maxNetRequestGoodsNum = null;
        target.ll_others = null;
        target.ll_erpSystemPara = null;
        target.ll_authCode = null;
        // setOnClickListener(null) removes the debouncing listener, which holds the activity;
        // nulling the field then releases the view itself. The null check turns a block into a
        // no-op for a view that is already cleared.
        if (verifyControlCharModeView != null) {
            verifyControlCharModeView.setOnClickListener(null);
            verifyControlCharModeView = null;
        }
        if (matchGoodsNumView != null) {
            matchGoodsNumView.setOnClickListener(null);
            matchGoodsNumView = null;
        }
        if (minBarCodeLengthView != null) {
            minBarCodeLengthView.setOnClickListener(null);
            minBarCodeLengthView = null;
        }
        if (pickBillSortTypeView != null) {
            pickBillSortTypeView.setOnClickListener(null);
            pickBillSortTypeView = null;
        }
        if (autoReturnTimeView != null) {
            autoReturnTimeView.setOnClickListener(null);
            autoReturnTimeView = null;
        }
        if (erpSystemParaView != null) {
            erpSystemParaView.setOnClickListener(null);
            erpSystemParaView = null;
        }
        if (authCodeView != null) {
            authCodeView.setOnClickListener(null);
            authCodeView = null;
        }
        // The five method-only views are released the same way, even though the activity never had
        // fields for them.
        if (returnClickView != null) {
            returnClickView.setOnClickListener(null);
            returnClickView = null;
        }
        if (saveView != null) {
            saveView.setOnClickListener(null);
            saveView = null;
        }
        if (networkTimeoutView != null) {
            networkTimeoutView.setOnClickListener(null);
            networkTimeoutView = null;
        }
        if (maxNetRequestGoodsNumView != null) {
            maxNetRequestGoodsNumView.setOnClickListener(null);
            maxNetRequestGoodsNumView = null;
        }
        if (navTitleView != null) {
            navTitleView.setOnClickListener(null);
            navTitleView = null;
        }
    }
}
