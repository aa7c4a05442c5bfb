/*
 * Lists one kind of bill for the user's shop. reloadBills puts the matching local drafts, queried
 * with LitePal by officeId and an optional billsId substring, at the top, and then fetchBills
 * posts the query to the server and appends each page of 15. A search, a scan and pull-to-refresh
 * all go through reloadBills, which resets to page 1, while load-more asks for the next page. The
 * subclass turns responses into bill objects, draws the list and picks the detail screen; result
 * 1006 from that screen reloads everything.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import app.inventory.ShopItem;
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
 * A bill list (layout activity_expiry_stocktaking): local drafts first, then the server's bills page by page;
 * new, search and scan open a bill in the detail screen, and history mode lists processed bills.
 * A subclass names its bill class, endpoint, search key and titles, and supplies its adapter and detail screen.
 */
abstract class BillsListActivity<B> extends BillsScreenActivity implements AdapterView.OnItemClickListener {

    LoadingLayout loadingLayout;
    RefreshLayout refreshLayout;
    ListView listView;
    TextView tv_navTitle;
    ClearEditText et_search;

    private final Class<B> billsClass;
    private final String api, idKey, listTitle, historyTitle;
    /**
     * Local drafts followed by the server pages fetched so far; every reload replaces it with a
     * new list.
     */
    private List billsList = new ArrayList();
    /**
     * Stays empty when no user or shop is found, and then that empty id filters both the local
     * query and the server request.
     */
    private String officeId = "";
    private String searchKey;
    /**
     * The next server page to ask for, starting at 1; it moves on only after a page that held
     * bills.
     */
    private int pageNo = 1;

    BillsListActivity(Class<B> billsClass, String api, String idKey, String listTitle, String historyTitle) {
        this.billsClass = billsClass;
        this.api = api;
        this.idKey = idKey;
        this.listTitle = listTitle;
        this.historyTitle = historyTitle;
    }

    /** The logged-in user's shop, whose id the bills belong to. */
    protected abstract ShopItem shopOf(UserInfo user);

    protected abstract ListAdapter newAdapter();

    protected abstract void showBills(List bills);

    /**
     * Turns one server response into bills for the given office; a null or empty result is taken
     * as no more bills.
     */
    protected abstract List<B> billsFromResponse(Object response, String officeId);

    /** Hands the bill (null for a new one) to its detail screen and returns that screen's class. */
    protected abstract Class<?> detailScreenFor(B bills);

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
        View btn_add = findViewById(R.id.btn_add);
        findViewById(R.id.btn_draft).setVisibility(View.GONE);
        setupHeader(R.id.returnButton, btn_add);
        UserInfo user = AppSession.getInstance().settings;
        if (user != null && shopOf(user) != null) {
            officeId = shopOf(user).id;
        }

        // historyBills is read from the intent inside setupHeader, so the title has to be chosen
        // after that call.
        tv_navTitle.setText(historyBills ? historyTitle : listTitle);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bill makes the detail screen start a new one.
                openBills(null);
            }
        });

        // The list is wired and first loaded 40 ms later through a Handler on the main looper, not
        // inside onCreate itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, 40);
    }

    private void initList() {
        listView.setAdapter(newAdapter());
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
        // Spaces are stripped anywhere in the text, so " AB 12 " becomes "AB12". The cleaned key
        // is written back and selected so that the next typed or scanned code replaces it.
        searchKey = text == null ? null : text.replaceAll(" ", "");
        et_search.setText(searchKey);
        et_search.selectAll();
        reloadBills();
    }

    /** Local drafts first (not in history mode), then the first server page. */
    private void reloadBills() {
        // A new list, so bills from the previous search or pages are dropped before the drafts are
        // added back.
        billsList = new ArrayList();
        if (!historyBills) {
            // With a search key the draft's billsId only has to contain it, so key 12 matches
            // AB123; the newest drafts (highest id) come first.
            List local = TextUtils.isEmpty(searchKey)
                    ? Operator.where("officeId = ?", officeId).order("id desc").find(billsClass)
                    : Operator.where("officeId = ? and billsId like ?", officeId, "%" + searchKey + "%").order("id desc").find(billsClass);
            if (local != null) billsList.addAll(local);
        }
        // Drafts are shown at once, before the server answers.
        showBills(billsList);
        pageNo = 1;
        fetchBills(true);
    }

    private HashMap<String, Object> queryParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userOfficeId", officeId);
        if (!TextUtils.isEmpty(searchKey)) {
            params.put(idKey, searchKey);
        }
        // History mode asks the server only for processed bills, and no drafts are listed in that
        // mode.
        if (historyBills) {
            params.put("billsDataType", "processedData");
        }
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    /**
     * Posts the query for page pageNo and appends what comes back. With firstPage a loading dialog
     * is shown and then closed, the refresh ends, and a search with a single result opens that
     * bill; otherwise the load-more footer ends, with no more data when the page was empty.
     */
    private void fetchBills(final boolean firstPage) {
        if (firstPage) DialogUtil.showLoading(this, "加载中...", true);
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, api, queryParams(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logObjectWithMessage(tag, response, listTitle);
                        List page = billsFromResponse(response, officeId);
                        if (page != null && page.size() > 0) {
                            billsList.addAll(page);
                            // Example: after a reload pageNo is 1; a full page of 15 bills makes
                            // it 2, so the next load-more asks for page 2, while an empty page
                            // leaves it at 1.
                            pageNo++;
                        }
                        showBills(billsList);
                        if (firstPage) {
                            RefreshHelper.updateFooterWithState(refreshLayout, billsList.size(), loadingLayout, true);
                            refreshLayout.finishRefresh();
                            DialogUtil.dismissLoading();
                            // A search that finds exactly one bill opens it.
                            if (!TextUtils.isEmpty(searchKey) && billsList.size() == 1) {
                                // The count includes local drafts, so one matching draft and no
                                // server bill also opens that draft.
                                openBills(billsClass.cast(billsList.get(0)));
                            }
                        } else if (page == null || page.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Both the refresh and the load-more are ended, since the failed request
                        // may have come from either.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playError(BillsListActivity.this);
                    }
                });
    }

    public void openBills(B bills) {
        // detailScreenFor receives null for a new bill, and the detail screen gets the same
        // history flag as this list.
        Intent intent = new Intent(this, detailScreenFor(bills));
        intent.putExtra("isHistoryBills", historyBills);
        startActivityWithAnim(intent, 1, 4);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores a tap position past the adapter's last item.
        if (position < listView.getAdapter().getCount()) {
            openBills(billsClass.cast(listView.getAdapter().getItem(position)));
        }
    }

    @Override
    protected void onScanned(String code) {
        // A scanned code is treated like a typed search, so a single match opens its bill
        // directly.
        searchBills(code);
    }

    @Override
    protected void onDetailResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1006) {
            // The detail screen saved or submitted the bill.
            reloadBills();
        }
    }
}
