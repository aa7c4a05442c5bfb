package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.erp.adapter.DistributionBillsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.Operator;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.inventory.UserInfo;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;
import app.util.SearchUtils;

/**
 * 配送发货单列表（主菜单 5）：本地草稿单在前，服务器单据分页在后；新建、搜索、扫码打开单据，查看历史单据。
 * Bills open in DistributionBillsDetailActivity through its static currentBills.
 */
public class DistributionBillsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    LoadingLayout loadingLayout;
    RefreshLayout refreshLayout;
    ListView listView;
    TextView tv_navTitle;
    ClearEditText et_search;

    private boolean historyBills;
    private DistributionBillsAdapter adapter;
    private List billsList = new ArrayList();
    private String officeId = "";
    private String searchKey;
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry_stocktaking);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // This screen has no generated binding class; the views are looked up directly.
        loadingLayout = findViewById(R.id.loadingLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        listView = findViewById(R.id.listView);
        tv_navTitle = findViewById(R.id.tv_navTitle);
        et_search = findViewById(R.id.et_search);
        ImageView btn_scan = findViewById(R.id.btn_scan);
        View btn_add = findViewById(R.id.btn_add);
        View btn_historyBills = findViewById(R.id.btn_historyBills);
        findViewById(R.id.btn_draft).setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyBills = bundle.getBoolean("isHistoryBills");
        }
        UserInfo user = AppSession.getInstance().settings;
        if (user != null && user.shop != null) {
            officeId = user.shop.id;
        }

        tv_navTitle.setText(historyBills ? "配送单历史单据" : "配送单列表");
        if (historyBills) {
            int color = getResources().getColor(R.color.historyColor);
            setStatusBarColor(this, color);
            findViewById(R.id.ll_navi).setBackgroundColor(color);
            btn_add.setVisibility(View.GONE);
            btn_historyBills.setVisibility(View.GONE);
        }
        if (AppPaths.hasHardwareScanner) {
            btn_scan.setVisibility(View.GONE);
        }
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions(new String[]{Manifest.permission.CAMERA});
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bill makes the detail screen start a new one.
                openBills(null);
            }
        });
        btn_historyBills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DistributionBillsActivity.this, DistributionBillsActivity.class);
                intent.putExtra("isHistoryBills", true);
                startActivityWithAnim(intent, 0, 4);
            }
        });
        findViewById(R.id.returnButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnim(8);
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, 40);
    }

    private void initList() {
        adapter = new DistributionBillsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String text) {
                searchBills(text);
            }
        });
        RefreshHelper.setupRefreshLayout(this, refreshLayout, loadingLayout, true, true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reloadBills();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                fetchBills(false);
            }
        });
        reloadBills();
    }

    private void searchBills(String text) {
        searchKey = text == null ? null : text.replaceAll(" ", "");
        et_search.setText(searchKey);
        et_search.selectAll();
        reloadBills();
    }

    /** Local drafts first (not in history mode), then the first server page. */
    private void reloadBills() {
        billsList = new ArrayList();
        if (!historyBills) {
            List local = TextUtils.isEmpty(searchKey)
                    ? Operator.where("officeId = ?", AppSession.getInstance().lastSyncKey).order("id desc").find(DistributionBillsModal.class)
                    : Operator.where("officeId = ? and billsId like ?", AppSession.getInstance().lastSyncKey, "%" + searchKey + "%").order("id desc").find(DistributionBillsModal.class);
            if (local != null) billsList.addAll(local);
        }
        adapter.setBills(billsList);
        pageNo = 1;
        fetchBills(true);
    }

    private HashMap<String, Object> queryParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userOfficeId", officeId);
        if (!TextUtils.isEmpty(searchKey)) {
            params.put("distributionId", searchKey);
        }
        if (historyBills) {
            params.put("billsDataType", "processedData");
        }
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    private void fetchBills(final boolean firstPage) {
        if (firstPage) DialogUtil.showLoading(this, "加载中...", true);
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/queryDisBillList", queryParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logObjectWithMessage(tag, response, "配送单列表");
                        List page = DistributionBillsModal.getModalsFromJsonObject(response, "records", officeId);
                        if (page != null && page.size() > 0) {
                            billsList.addAll(page);
                            pageNo++;
                        }
                        adapter.setBills(billsList);
                        if (firstPage) {
                            RefreshHelper.updateFooterWithState(refreshLayout, billsList.size(), loadingLayout, true);
                            refreshLayout.finishRefresh();
                            DialogUtil.dismissLoading();
                            // A search that finds exactly one bill opens it.
                            if (!TextUtils.isEmpty(searchKey) && billsList.size() == 1) {
                                openBills((DistributionBillsModal) billsList.get(0));
                            }
                        } else if (page == null || page.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playError(DistributionBillsActivity.this);
                    }
                });
    }

    public void openBills(DistributionBillsModal bills) {
        DistributionBillsDetailActivity.currentBills = bills;
        Intent intent = new Intent(this, DistributionBillsDetailActivity.class);
        intent.putExtra("isHistoryBills", historyBills);
        startActivityWithAnim(intent, 1, 4);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < listView.getAdapter().getCount()) {
            openBills((DistributionBillsModal) listView.getAdapter().getItem(position));
        }
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        ScanActivity.start(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100 && data != null && data.getExtras() != null) {
            String code = data.getExtras().getString("data");
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().playError(this);
            } else {
                searchBills(code);
            }
        } else if (resultCode == 1006) {
            // The detail screen saved or submitted the bill.
            reloadBills();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnim(8);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
