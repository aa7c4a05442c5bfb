/*
 * Shows a paged list of operation records for one bill, fetched from the WMS server. onCreate
 * reads the menu types, bill id and type, and a record status from the intent extras. A delayed
 * initAdapter then configures the list adapter, wires pull-to-refresh and load-more, and requests
 * the first page. mainMenuType picks both the endpoint and the request fields. loadFirstPage and
 * loadMore share pageNo and records, moving pageNo forward only when a page comes back non-empty.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.BillsOperateRecordGoodsAdapter;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hc.nativeapp.R;
import app.billing.TaskGoods;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
/**
 * 单据操作记录
 */

public class ReceiveGoodsOperateRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Created in initAdapter, not in onCreate, so it stays null until the delayed post runs;
     * refreshAdapter must not be reached before that.
     */
    private BillsOperateRecordGoodsAdapter adapter;
    /**
     * Selects the record family: 1, 3 and 6 each have their own endpoint and request fields. Any
     * other value sends only the paging fields, to an empty path.
     */
    private int mainMenuType;
    private int menuType;
    private String billsId = "";
    private String billsType = "";
    /**
     * Read from the extra named opearateRecordStatus. Values 1 and 2 become a status filter of "0"
     * and "1", and the value is also passed to the adapter as leftNumMode.
     */
    private int operateRecordStatus;
    /**
     * Rows of every page loaded so far. A non-empty first page replaces the list, an empty one
     * clears it, and loadMore appends to it.
     */
    private List records = new ArrayList();
    /**
     * Number of the next page to request, starting at 1. Each non-empty response advances it by
     * one, so after two loaded pages it is 3.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_goods_operate_record);
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);

        // Added before initAdapter calls setAdapter, so the footer is already present when the
        // adapter is attached.
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.list_footer, null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        // Without extras, both menu types and the status stay 0 and the id and type stay empty, so
        // getUrl returns an empty path.
        if (bundle != null){
            mainMenuType = bundle.getInt("mainMenuType");
            menuType = bundle.getInt("menuType");
            billsId = bundle.getString("billsId", "");
            billsType = bundle.getString("billsType", "");
            operateRecordStatus = bundle.getInt("opearateRecordStatus");
        }

        // The Handler is created on the main thread, so initAdapter runs 40 ms later on that
        // thread, after onCreate has returned. Until then adapter is null and the refresh
        // listeners are unset.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initAdapter();
            }
        }, 40);


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the adapter's count are ignored; any other row is cast to TaskGoods
        // and handed to onGoodsSelected.
        if (position < listView.getAdapter().getCount()) {
            onGoodsSelected((TaskGoods) listView.getAdapter().getItem(position));
        }
    }

    public void onGoodsSelected(TaskGoods goods) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag,  "resultCode = " + resultCode);

        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            data.getExtras();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through return_click, so it sets the same result code as the on-screen
        // return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 返回
     */
    @OnClick(R.id.btn_return)
    void return_click() {
        // The caller receives result code 70 with no data intent, then the screen closes through
        // finishWithAnim(8).
        setResult(70);
        finishWithAnim(8);
    }

    /**
     * Builds the request fields from the current mode and pageNo. For example, mainMenuType 1,
     * menuType 2, billsId "A1", status 2 and pageNo 1 give receiveType rfReFast, asnId A1,
     * receiveStatus "1", pageSize "15" and pageNo "1". A menuType outside 1 to 3 still sends
     * receiveType, as an empty string. A status other than 1 or 2 leaves out the status field.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> map = new HashMap<>();
        if (mainMenuType == 1){
            String receiveType = "";
            switch (menuType){
                case 1: {
                    receiveType = "rfReNormal";
                    break;
                }
                case 2:{
                    receiveType = "rfReFast";
                    break;
                }
                case 3:{
                    receiveType = "rfReDis";
                    break;
                }
            }
            map.put("receiveType", receiveType);
            if (billsId != null) {
                map.put("asnId", billsId);
            }
            switch (operateRecordStatus) {
                case 1: {
                    map.put("receiveStatus", "0");
                    break;

                }
                case 2: {
                    map.put("receiveStatus", "1");
                    break;
                }
            }
        }else if (mainMenuType == 3){
            if (billsId != null) {
                map.put("pickBillId", billsId);
            }
            // pickType and reviewType are always sent, even as an empty string, whereas the status
            // filters are left out when the status is not 1 or 2.
            map.put("pickType", billsType);
            switch (operateRecordStatus) {
                case 1: {
                    map.put("pickRecordStatus", "0");
                    break;

                }
                case 2: {
                    map.put("pickRecordStatus", "1");
                    break;
                }
            }
        }else if (mainMenuType == 6){
            if (billsId != null) {
                map.put("reviewBillId", billsId);
            }
            map.put("reviewType", billsType);
        }
        // Every mode pages in fixed blocks of 15. pageNo is read at call time, so the caller must
        // set it before building.
        map.put("pageSize", "15");
        map.put("pageNo", String.valueOf(pageNo));
        return map;
    }

    /**
     * Returns the servlet path passed with AppPaths.wmsServerUrl to HttpClient.request. Modes 1, 3
     * and 6 each map to one path; anything else yields an empty string.
     */
    private String getUrl(){
        String url = "";
        if (mainMenuType == 1){
            url = "wolfwms/servlet/rfReRecord";
        }else if (mainMenuType == 3){
            url = "wolfwms/servlet/rfPickRecord";
        }else if (mainMenuType == 6){
            url = "wolfwms/servlet/rfReviewPendingRecord";
        }
        return url;
    }

    //初始化数据源
    private void initAdapter() {
        // The adapter gets its mode values before it is attached. It must exist before
        // loadFirstPage, whose success path calls refreshAdapter.
        adapter = new BillsOperateRecordGoodsAdapter(this);
        adapter.operationType = mainMenuType;
        adapter.subType = menuType;
        adapter.leftNumMode = operateRecordStatus;
        listView.setAdapter(adapter);

        initRefresh();

        // This loading dialog is dismissed only in loadFirstPage's callbacks, on both success and
        // failure.
        DialogUtil.showLoading(this, "加载中...", true);
        loadFirstPage();//加载首页
    }

    private void initRefresh(){
        //初始化刷新
        RefreshHelper.init(this, refreshLayout, loadingLayout, true, true);
        // Pull-to-refresh restarts from page 1, while load-more fetches whatever page pageNo
        // currently holds.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    //加载首页
    private void loadFirstPage() {
        // pageNo is saved, then reset to 1 before buildParams runs, so the request asks for page
        // 1. If the response cannot be read or the call fails, the saved value is restored. For
        // example, after three pages pageNo is 4; a failed refresh puts it back to 4, so the next
        // load-more still asks for page 4.
        final int previousPageNo = pageNo;
        pageNo = 1;
        HttpClient.request(AppPaths.wmsServerUrl, getUrl(), buildParams(), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.logResponse(tag, result, "单据操作记录列表");
                JsonObject jsonObject = (JsonObject) result;

                List<TaskGoods> list = TaskGoods.parseList(jsonObject, mainMenuType);
                // A null list means the response gave no readable rows. An empty list clears the
                // shown records and leaves pageNo at 1.
                if (list != null){
                    if (list.size() > 0) {
                        // The first page replaces records rather than appending to them, and
                        // pageNo becomes 2.
                        records = list;
                        pageNo++;
                    } else {
                        records.clear();
                    }
                    // updateState is called with the new row count in both the filled and the
                    // empty case.
                    RefreshHelper.updateState(refreshLayout, records.size(), loadingLayout,true);
                    refreshAdapter();
                } else {
                    pageNo = previousPageNo;
                    DialogUtil.showNotice("没有获取到数据");
                }
                // Both the success and the failure path end the refresh animation and dismiss the
                // dialog shown by initAdapter.
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();

            }

            @Override
            public void onFailure(String error) {
                pageNo = previousPageNo;
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showMessage(error);
                ErrorHandler.getInstance().handle(ReceiveGoodsOperateRecordActivity.this);
            }
        });
    }

    //加载更多
    private void loadMore() {
        // Requests the page in pageNo without resetting it. pageNo advances only after a non-empty
        // page, so after a failed or empty load-more the next load-more asks for the same page
        // again.
        HttpClient.request(AppPaths.wmsServerUrl, getUrl(), buildParams(), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.logResponse(tag, result, "单据操作记录列表");
                JsonObject jsonObject = (JsonObject) result;

                List<TaskGoods> list = TaskGoods.parseList(jsonObject, mainMenuType);
                if (list != null && list.size() > 0){
                    records.addAll(list);
                    pageNo++;
                    refreshAdapter();
                    refreshLayout.finishLoadMore();
                } else {
                    // An empty or unreadable page counts as the end of the list, and load-more is
                    // marked as having no more data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showMessage("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String error) {
                refreshLayout.finishLoadMore();
                DialogUtil.showMessage(error);
            }
        });
    }

    /**
     * Hands the current records list to the adapter; after a non-empty first page, that is the
     * list TaskGoods.parseList returned.
     */
    private void refreshAdapter() {
        adapter.setGoodsItems(records);
    }

}
