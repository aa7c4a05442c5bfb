/*
 * Shows transfer bills in two tabs, transfer-out (0) and transfer-in (1), each backed by its own
 * FragmentDeliverGoods that is created on first use and then only hidden or shown. A typed or
 * scanned bill number goes to queryBill, which fetches that bill for the current tab's type and
 * hands it to openBills. openBills stores the bill in DeliverGoodsDetailActivity's static field
 * before starting that screen. The detail screen's result for REQUEST_DETAIL is forwarded to
 * whichever tab is visible.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentDeliverGoods;
import com.hc.nativeapp.utils.ClearEditText;

import com.google.gson.JsonObject;

import java.util.HashMap;

import com.hc.nativeapp.R;
import app.inventory.UserInfo;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.SearchUtils;

/**
 * 调拨发货（主菜单 9）：调出单/调入单两个页签，各由一个 FragmentDeliverGoods 列出本地草稿和服务器单据。
 * A bill opens in DeliverGoodsDetailActivity through its static billsModal; the detail screen's
 * result (1006 with "billsModal") is passed on to the visible list.
 */
public class DeliverGoodsActivity extends BillsScreenActivity {

    private static final int REQUEST_DETAIL = 1;

    TextView[] tabTexts;
    ClearEditText et_search;

    private String officeId = "";
    /**
     * Indexed by tab, which is also the fragment's operateType; an entry stays null until that tab
     * is first shown.
     */
    private FragmentDeliverGoods[] fragments = new FragmentDeliverGoods[2];
    /**
     * The fragment now visible; showTab hides it before showing another, and queryBill takes its
     * operateType.
     */
    private FragmentDeliverGoods currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivegoods);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // No extra views are passed, so nothing besides the history button is hidden in history
        // mode.
        setupHeader(R.id.return_click);
        UserInfo user = AppSession.getInstance().settings;
        if (user != null && user.office != null) {
            // officeId stays empty when there is no logged-in user or office.
            officeId = user.office.id;
        }

        // This screen has no generated binding class; the views are looked up directly.
        et_search = findViewById(R.id.et_search);
        ((TextView) findViewById(R.id.tv_navTitle)).setText(historyBills ? "调拨历史单据" : "调拨发货");
        tabTexts = new TextView[]{findViewById(R.id.fragment_text1), findViewById(R.id.fragment_text2)};
        tabTexts[0].setText("调出单");
        tabTexts[1].setText("调入单");
        findViewById(R.id.fragment_btn3).setVisibility(View.GONE);
        findViewById(R.id.fragment_btn4).setVisibility(View.GONE);
        findViewById(R.id.btn_draft).setVisibility(View.GONE);
        findViewById(R.id.btn_receiveGoodsBox).setVisibility(View.GONE);
        findViewById(R.id.fragment_btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        findViewById(R.id.fragment_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                queryBill(text, true);
            }
        });

        for (int i = 0; i < fragments.length; i++) {
            // The tags match those given in showTab, so fragments the FragmentManager restored are
            // found here instead of being added a second time.
            fragments[i] = (FragmentDeliverGoods) getSupportFragmentManager().findFragmentByTag("deliverGoods" + i);
            if (fragments[i] != null) {
                // a fragment restored after a restart keeps no fields: set them as showTab does
                fragments[i].operateType = i;
                fragments[i].sourceType = 1;
                fragments[i].officeId = officeId;
                fragments[i].processedOnly = historyBills;
                // A restored fragment that was visible becomes current, so the showTab(0) below
                // hides it before showing tab 0.
                if (!fragments[i].isHidden()) currentFragment = fragments[i];
            }
        }
        // Always starts on the transfer-out tab, including after a restore.
        showTab(0);
    }

    /** Tab 0 lists transfer-out bills, tab 1 transfer-in bills; a fragment is created once and then only shown or hidden. */
    private void showTab(int index) {
        FragmentDeliverGoods fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            // Hiding and showing in one transaction keeps both fragments and their loaded lists
            // alive across tab switches.
            transaction.hide(currentFragment);
        }
        if (fragment == null) {
            fragment = new FragmentDeliverGoods();
            fragment.operateType = index;
            fragment.sourceType = 1;
            fragment.officeId = officeId;
            fragment.processedOnly = historyBills;
            fragments[index] = fragment;
            transaction.add(R.id.realtabcontent, fragment, "deliverGoods" + index);
        } else {
            transaction.show(fragment);
        }
        // This is set right away, although commit only schedules the transaction to run later.
        currentFragment = fragment;
        transaction.commit();
        for (int i = 0; i < tabTexts.length; i++) {
            // Only the chosen tab's label is marked selected.
            tabTexts[i].setSelected(i == index);
        }
    }

    /** Called by FragmentDeliverGoods for a bill already loaded (a local draft or a fetched bill). */
    public void openBills(DeliverGoodsBillsModal bills) {
        if (bills == null) return;
        // The bill travels through this static field, not the intent, so it must be set before the
        // detail screen starts.
        DeliverGoodsDetailActivity.billsModal = bills;
        Intent intent = new Intent(this, DeliverGoodsDetailActivity.class);
        intent.putExtra("isHistoryBills", historyBills);
        startActivityWithAnim(intent, REQUEST_DETAIL, 4);
    }

    /** Loads one transfer bill with its goods from the server and opens it. */
    public void queryBill(String billsId, boolean fillSearch) {
        if (TextUtils.isEmpty(billsId)) return;
        // Spaces are stripped anywhere, so "TR 0012" is sent as "TR0012".
        final String id = billsId.replaceAll(" ", "");
        if (fillSearch) {
            et_search.setText(id);
            et_search.selectAll();
        }
        // The bill type asked for follows the visible tab; when no fragment exists yet it falls
        // back to transfer-out (0).
        final int operateType = currentFragment != null ? currentFragment.operateType : 0;
        HashMap<String, Object> params = new HashMap<>();
        params.put("transferId", id);
        params.put("userOfficeId", officeId);
        params.put("queryTransferType", DeliverGoodsBillsModal.getDeliverGoodsOperateType(operateType));
        if (historyBills) {
            params.put("billsDataType", "processedData");
        }
        DialogUtil.showLoading(this, "加载中...", false);
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/queryTransferDetail", params, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismissLoading();
                        LogUtils.logObjectWithMessage(tag, response, "调拨单详情");
                        // Any response that is not a JSON object, such as null or an array, is
                        // treated as no bill found.
                        if (response instanceof JsonObject) {
                            // If the parsed bill is null, openBills returns without opening
                            // anything.
                            openBills(DeliverGoodsBillsModal.getModalFromJsonObject((JsonObject) response, officeId, operateType));
                        } else {
                            DialogUtil.showToast("没有找到该单据，请核对单据号");
                            ErrorHandler.getInstance().playError(DeliverGoodsActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playError(DeliverGoodsActivity.this);
                    }
                });
    }

    @Override
    protected void onScanned(String code) {
        queryBill(code, true);
    }

    @Override
    protected void onDetailResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or results that arrive before any tab exists, are
        // dropped.
        if (requestCode == REQUEST_DETAIL && currentFragment != null) {
            // The detail screen was started by this activity, so its result is handed to the list.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
