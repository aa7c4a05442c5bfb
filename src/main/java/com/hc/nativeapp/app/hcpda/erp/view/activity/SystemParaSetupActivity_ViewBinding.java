package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import j0.ClickListener;
import j0.ViewFinder;

import app.res.IdRes;

/**
 * Binds the settings screen's views to the activity's fields and routes their clicks to its
 * handler methods. Each lookup is "required", so a layout without one of these ids fails here at
 * construction rather than later at first use.
 */
public class SystemParaSetupActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in by this binding; kept as a reference alongside the
     * listened-to views.
     */
    private SystemParaSetupActivity target;
    /**
     * Each of these fields keeps a view that was given a click listener, so the binding holds
     * every clickable view it wired.
     */
    private View verifyControlCharModeView;
    private View matchGoodsNumView;
    private View minBarCodeLengthView;
    private View pickBillSortTypeView;
    private View autoReturnTimeView;
    private View erpSystemParaView;
    private View authCodeView;
    private View returnClickView;
    private View saveView;
    private View networkTimeoutView;
    private View maxNetRequestGoodsNumView;
    private View navTitleView;

    /**
     * Lookups run in source order against the inflated root; a missing id or a view of the wrong
     * class stops binding at that point, leaving the remaining fields of the activity unset.
     */
    public SystemParaSetupActivity_ViewBinding(SystemParaSetupActivity systemParaSetupActivity, View view) {
        this.target = systemParaSetupActivity;
        systemParaSetupActivity.tb_autoAddZero = ViewFinder.findRequiredViewAsType(view, IdRes.tb_autoAddZero, "field 'tb_autoAddZero'", ToggleButton.class);
        // Rows bound as both field and handler are found once as a plain View, then cast, so the
        // same instance is both stored and listened to. The description string names both uses and
        // is what the lookup reports if the row is absent.
        View verifyControlCharMode = ViewFinder.findRequiredView(view, IdRes.ll_verifyControlCharMode, "field 'll_verifyControlCharMode' and method 'll_verifyControlCharMode'");
        systemParaSetupActivity.ll_verifyControlCharMode = ViewFinder.castView(verifyControlCharMode, IdRes.ll_verifyControlCharMode, "field 'll_verifyControlCharMode'", LinearLayout.class);
        this.verifyControlCharModeView = verifyControlCharMode;
        // The listener calls the activity's no-argument handler, so the clicked view is not passed
        // on.
        verifyControlCharMode.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_verifyControlCharMode();
            }
        });
        systemParaSetupActivity.tv_verifyControlCharMode = ViewFinder.findRequiredViewAsType(view, IdRes.tv_verifyControlCharMode, "field 'tv_verifyControlCharMode'", TextView.class);
        systemParaSetupActivity.tb_firstLoginShowUpdateGoodsEveryday = ViewFinder.findRequiredViewAsType(view, IdRes.tb_firstLoginShowUpdateGoodsEveryday, "field 'tb_firstLoginShowUpdateGoodsEveryday'", ToggleButton.class);
        systemParaSetupActivity.tb_enableSwitchGoodsScanMode = ViewFinder.findRequiredViewAsType(view, IdRes.tb_enableSwitchGoodsScanMode, "field 'tb_enableSwitchGoodsScanMode'", ToggleButton.class);
        systemParaSetupActivity.tb_goodsScanSort = ViewFinder.findRequiredViewAsType(view, IdRes.tb_goodsScanSort, "field 'tb_goodsScanSort'", ToggleButton.class);
        systemParaSetupActivity.tb_unfoldCurrentGoods = ViewFinder.findRequiredViewAsType(view, IdRes.tb_unfoldCurrentGoods, "field 'tb_unfoldCurrentGoods'", ToggleButton.class);
        View matchGoodsNum = ViewFinder.findRequiredView(view, IdRes.ll_matchGoodsNum, "field 'll_matchGoodsNum' and method 'll_matchGoodsNum'");
        systemParaSetupActivity.ll_matchGoodsNum = ViewFinder.castView(matchGoodsNum, IdRes.ll_matchGoodsNum, "field 'll_matchGoodsNum'", LinearLayout.class);
        this.matchGoodsNumView = matchGoodsNum;
        matchGoodsNum.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_matchGoodsNum();
            }
        });
        systemParaSetupActivity.tx_matchGoodsNum = ViewFinder.findRequiredViewAsType(view, IdRes.tx_matchGoodsNum, "field 'tx_matchGoodsNum'", TextView.class);
        // The field and handler names differ from the local variable name; the description strings
        // carry the activity member names, not this variable.
        View minBarCodeLength = ViewFinder.findRequiredView(view, IdRes.ll_minBarCodeLengthByFuzzyMatch, "field 'll_minBarCodeLengthByFuzzyMatch' and method 'll_minBarCodeLengthByFuzzyMatch'");
        systemParaSetupActivity.ll_minBarCodeLengthByFuzzyMatch = ViewFinder.castView(minBarCodeLength, IdRes.ll_minBarCodeLengthByFuzzyMatch, "field 'll_minBarCodeLengthByFuzzyMatch'", LinearLayout.class);
        this.minBarCodeLengthView = minBarCodeLength;
        minBarCodeLength.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_minBarCodeLengthByFuzzyMatch();
            }
        });
        systemParaSetupActivity.tx_minBarCodeLengthByFuzzyMatch = ViewFinder.findRequiredViewAsType(view, IdRes.tx_minBarCodeLengthByFuzzyMatch, "field 'tx_minBarCodeLengthByFuzzyMatch'", TextView.class);
        // These rows are bound only as fields without listeners; the activity is expected to
        // change their visibility or read them, not to receive clicks from them.
        systemParaSetupActivity.ll_goodsConstinuesScan = ViewFinder.findRequiredViewAsType(view, IdRes.ll_goodsConstinuesScan, "field 'll_goodsConstinuesScan'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsConstinuesScan = ViewFinder.findRequiredViewAsType(view, IdRes.tb_goodsConstinuesScan, "field 'tb_goodsConstinuesScan'", ToggleButton.class);
        systemParaSetupActivity.layout_goodsScanConfirm = ViewFinder.findRequiredViewAsType(view, IdRes.layout_goodsScanConfirm, "field 'layout_goodsScanConfirm'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsScanConfirm = ViewFinder.findRequiredViewAsType(view, IdRes.tb_goodsScanConfirm, "field 'tb_goodsScanConfirm'", ToggleButton.class);
        systemParaSetupActivity.layout_goodsManualConstinuesScan = ViewFinder.findRequiredViewAsType(view, IdRes.layout_goodsManualConstinuesScan, "field 'layout_goodsManualConstinuesScan'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsManualConstinuesScan = ViewFinder.findRequiredViewAsType(view, IdRes.tb_goodsManualConstinuesScan, "field 'tb_goodsManualConstinuesScan'", ToggleButton.class);
        systemParaSetupActivity.tb_doneSoundEffect = ViewFinder.findRequiredViewAsType(view, IdRes.tb_doneSoundEffect, "field 'tb_doneSoundEffect'", ToggleButton.class);
        systemParaSetupActivity.tb_warning_sound_effect = ViewFinder.findRequiredViewAsType(view, IdRes.tb_warning_sound_effect, "field 'tb_warning_sound_effect'", ToggleButton.class);
        systemParaSetupActivity.tb_btn_click_sound_effect = ViewFinder.findRequiredViewAsType(view, IdRes.tb_btn_click_sound_effect, "field 'tb_btn_click_sound_effect'", ToggleButton.class);
        systemParaSetupActivity.ll_stocktaking = ViewFinder.findRequiredViewAsType(view, IdRes.ll_stocktaking, "field 'll_stocktaking'", LinearLayout.class);
        systemParaSetupActivity.ll_multiGoodsRecord = ViewFinder.findRequiredViewAsType(view, IdRes.ll_multiGoodsRecord, "field 'll_multiGoodsRecord'", LinearLayout.class);
        systemParaSetupActivity.tb_multiGoodsRecord = ViewFinder.findRequiredViewAsType(view, IdRes.tb_multiGoodsRecord, "field 'tb_multiGoodsRecord'", ToggleButton.class);
        systemParaSetupActivity.tb_stocktaking_negative = ViewFinder.findRequiredViewAsType(view, IdRes.tb_stocktaking_negative, "field 'tb_stocktaking_negative'", ToggleButton.class);
        systemParaSetupActivity.ll_orderGoods = ViewFinder.findRequiredViewAsType(view, IdRes.ll_orderGoods, "field 'll_orderGoods'", LinearLayout.class);
        systemParaSetupActivity.tb_orderGoodsShowOperateBills = ViewFinder.findRequiredViewAsType(view, IdRes.tb_orderGoodsShowOperateBills, "field 'tb_orderGoodsShowOperateBills'", ToggleButton.class);
        systemParaSetupActivity.ll_rgByBox = ViewFinder.findRequiredViewAsType(view, IdRes.ll_rgByBox, "field 'll_rgByBox'", LinearLayout.class);
        systemParaSetupActivity.tb_rgScanConfirm = ViewFinder.findRequiredViewAsType(view, IdRes.tb_rgScanConfirm, "field 'tb_rgScanConfirm'", ToggleButton.class);
        systemParaSetupActivity.tb_rgShowCheckGoods = ViewFinder.findRequiredViewAsType(view, IdRes.tb_rgShowCheckGoods, "field 'tb_rgShowCheckGoods'", ToggleButton.class);
        systemParaSetupActivity.tb_rgCheckNext = ViewFinder.findRequiredViewAsType(view, IdRes.tb_rgCheckNext, "field 'tb_rgCheckNext'", ToggleButton.class);
        systemParaSetupActivity.tb_rgEnterSummarizing = ViewFinder.findRequiredViewAsType(view, IdRes.tb_rgEnterSummarizing, "field 'tb_rgEnterSummarizing'", ToggleButton.class);
        systemParaSetupActivity.ll_ditribution = ViewFinder.findRequiredViewAsType(view, IdRes.ll_ditribution, "field 'll_ditribution'", LinearLayout.class);
        systemParaSetupActivity.tb_batchSetDistributionNum = ViewFinder.findRequiredViewAsType(view, IdRes.tb_batchSetDistributionNum, "field 'tb_batchSetDistributionNum'", ToggleButton.class);
        systemParaSetupActivity.ll_pickChcek = ViewFinder.findRequiredViewAsType(view, IdRes.ll_pickChcek, "field 'll_pickChcek'", LinearLayout.class);
        View pickBillSortType = ViewFinder.findRequiredView(view, IdRes.ll_pickBillSortType, "field 'll_pickBillSortType' and method 'll_pickBillSortType'");
        systemParaSetupActivity.ll_pickBillSortType = ViewFinder.castView(pickBillSortType, IdRes.ll_pickBillSortType, "field 'll_pickBillSortType'", LinearLayout.class);
        this.pickBillSortTypeView = pickBillSortType;
        pickBillSortType.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_pickBillSortType();
            }
        });
        systemParaSetupActivity.tv_pickBillSortType = ViewFinder.findRequiredViewAsType(view, IdRes.tv_pickBillSortType, "field 'tv_pickBillSortType'", TextView.class);
        systemParaSetupActivity.tb_autoReturn = ViewFinder.findRequiredViewAsType(view, IdRes.tb_autoReturn, "field 'tb_autoReturn'", ToggleButton.class);
        systemParaSetupActivity.tv_autoReturnTime = ViewFinder.findRequiredViewAsType(view, IdRes.tv_autoReturnTime, "field 'tv_autoReturnTime'", TextView.class);
        View autoReturnTime = ViewFinder.findRequiredView(view, IdRes.layout_autoReturnTime, "field 'layout_autoReturnTime' and method 'layout_autoReturnTime'");
        systemParaSetupActivity.layout_autoReturnTime = ViewFinder.castView(autoReturnTime, IdRes.layout_autoReturnTime, "field 'layout_autoReturnTime'", LinearLayout.class);
        this.autoReturnTimeView = autoReturnTime;
        autoReturnTime.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.layout_autoReturnTime();
            }
        });
        systemParaSetupActivity.tb_logPrint = ViewFinder.findRequiredViewAsType(view, IdRes.tb_logPrint, "field 'tb_logPrint'", ToggleButton.class);
        systemParaSetupActivity.ll_logView = ViewFinder.findRequiredViewAsType(view, IdRes.ll_logView, "field 'll_logView'", LinearLayout.class);
        systemParaSetupActivity.tb_logView = ViewFinder.findRequiredViewAsType(view, IdRes.tb_logView, "field 'tb_logView'", ToggleButton.class);
        systemParaSetupActivity.ll_debugUserPermission = ViewFinder.findRequiredViewAsType(view, IdRes.ll_debugUserPermission, "field 'll_debugUserPermission'", LinearLayout.class);
        systemParaSetupActivity.tb_debugUserPermission = ViewFinder.findRequiredViewAsType(view, IdRes.tb_debugUserPermission, "field 'tb_debugUserPermission'", ToggleButton.class);
        systemParaSetupActivity.ll_dataCopy = ViewFinder.findRequiredViewAsType(view, IdRes.ll_dataCopy, "field 'll_dataCopy'", LinearLayout.class);
        systemParaSetupActivity.tb_dataCopy = ViewFinder.findRequiredViewAsType(view, IdRes.tb_dataCopy, "field 'tb_dataCopy'", ToggleButton.class);
        // Only the text of the timeout row is a field; its container is wired further down with a
        // handler but no field.
        systemParaSetupActivity.tv_networkTimeout = ViewFinder.findRequiredViewAsType(view, IdRes.tv_networkTimeout, "field 'tv_networkTimeout'", TextView.class);
        systemParaSetupActivity.ll_goodsFileImport = ViewFinder.findRequiredViewAsType(view, IdRes.ll_goodsFileImport, "field 'll_goodsFileImport'", LinearLayout.class);
        systemParaSetupActivity.tb_goodsFileImport = ViewFinder.findRequiredViewAsType(view, IdRes.tb_goodsFileImport, "field 'tb_goodsFileImport'", ToggleButton.class);
        systemParaSetupActivity.tv_maxNetRequestGoodsNum = ViewFinder.findRequiredViewAsType(view, IdRes.tv_maxNetRequestGoodsNum, "field 'tv_maxNetRequestGoodsNum'", TextView.class);
        systemParaSetupActivity.ll_others = ViewFinder.findRequiredViewAsType(view, IdRes.ll_others, "field 'll_others'", LinearLayout.class);
        View erpSystemPara = ViewFinder.findRequiredView(view, IdRes.ll_erpSystemPara, "field 'll_erpSystemPara' and method 'll_erpSystemPara'");
        systemParaSetupActivity.ll_erpSystemPara = ViewFinder.castView(erpSystemPara, IdRes.ll_erpSystemPara, "field 'll_erpSystemPara'", LinearLayout.class);
        this.erpSystemParaView = erpSystemPara;
        erpSystemPara.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_erpSystemPara();
            }
        });
        View authCode = ViewFinder.findRequiredView(view, IdRes.ll_authCode, "field 'll_authCode' and method 'll_authCode'");
        systemParaSetupActivity.ll_authCode = ViewFinder.castView(authCode, IdRes.ll_authCode, "field 'll_authCode'", LinearLayout.class);
        this.authCodeView = authCode;
        authCode.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_authCode();
            }
        });
        // From here on the views are bound only for clicks, so the activity has no field for them
        // and the description mentions only the method.
        View returnClick = ViewFinder.findRequiredView(view, IdRes.return_click, "method 'return_click'");
        this.returnClickView = returnClick;
        returnClick.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.return_click();
            }
        });
        View save = ViewFinder.findRequiredView(view, IdRes.btn_save, "method 'btn_save'");
        this.saveView = save;
        save.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.btn_save();
            }
        });
        View networkTimeout = ViewFinder.findRequiredView(view, IdRes.ll_networkTimeout, "method 'll_networkTimeout'");
        this.networkTimeoutView = networkTimeout;
        networkTimeout.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_networkTimeout();
            }
        });
        View maxNetRequestGoodsNum = ViewFinder.findRequiredView(view, IdRes.ll_maxNetRequestGoodsNum, "method 'll_maxNetRequestGoodsNum'");
        this.maxNetRequestGoodsNumView = maxNetRequestGoodsNum;
        maxNetRequestGoodsNum.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.ll_maxNetRequestGoodsNum();
            }
        });
        // The title text is clickable as well and routes to its own handler.
        View navTitle = ViewFinder.findRequiredView(view, IdRes.tv_navTitle, "method 'tv_navTitle'");
        this.navTitleView = navTitle;
        navTitle.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                systemParaSetupActivity.tv_navTitle();
            }
        });
    }
}
