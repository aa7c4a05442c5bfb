/*
 * Lists the storage locations of one stocktaking task page by page and, when one is tapped,
 * fetches that location's goods data and opens StocktakingOperateActivity. The task arrives in the
 * intent extras. After a short delay, initData checks it, sets up the search box, adapter and
 * pull-to-refresh, and loads page one. loadFirstPage and loadNextPage post to the same endpoint
 * with parameters from buildRequestParams, and they share the pageNo counter and the locations
 * list that refreshAdapter pushes to the adapter. Search text switches the request from paging to
 * a locationCode lookup. Child-screen results set isUpdated, which finishWithResult reports back
 * to the caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.StocktakingLocationAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.billing.LocationCount;
import app.billing.StocktakeCount;
import app.billing.StocktakeMaster;

/**
 * 盘点选择库位选择
 */

public class StocktakingLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.tv_subNavTitle) TextView tv_subNavTitle;
    @BindView(R.id.segmentControlView) SegmentControlView segmentControlView;
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;
    @BindView(R.id.btn_navRight) ImageView btn_navRight;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.et_search) ClearEditText et_search;
    @BindView(R.id.btn_scan) ImageView btn_scan;
    @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;

    /**
     * Read from the extras and passed unchanged to StocktakingOperateActivity in
     * openOperateActivity.
     */
    private int menuType;
    /**
     * Task whose id and code go into every request; when it is null, initData closes the screen
     * before any request is sent.
     */
    private StocktakeCount stocktakeMaster;
    /**
     * Rows shown by the adapter. loadFirstPage replaces or clears this list, and loadNextPage
     * appends to it.
     */
    private List locations = new ArrayList();
    private StocktakingLocationAdapter locationAdapter;
    /**
     * Set once a child screen reports a change; finishWithResult then returns result 1006 with
     * isUpdateBills to the caller.
     */
    private boolean isUpdated = false;
    /**
     * Next page to request. It starts at 1, is reset to 1 by loadFirstPage and grows by one after
     * each non-empty page.
     */
    private int pageNo = 1;

    /**
     * Views are bound before any field is touched, and data loading is deferred to initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocktaking_location);
        setStatusBarColor(this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);
        // Camera scanning is offered only on devices without a built-in scanner; on scanner
        // devices the button is hidden and no listener is set.
        if(!AppPaths.isScanDevice){
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        }else{
            btn_scan.setVisibility(View.GONE);
        }
        // Without extras, stocktakeMaster stays null and initData shows a message and closes the
        // screen.
        Bundle bundle = this.getIntent().getExtras();;
        if(bundle != null) {
            menuType = bundle.getInt("menuType");
            stocktakeMaster = (StocktakeCount) bundle.getSerializable("dataModal");
        }

        tv_navTitle.setVisibility(View.VISIBLE);
        segmentControlView.setVisibility(View.GONE);
        tv_navTitle. setText("选择盘点储位");
        et_search.setHint(" 输入或扫描储位编号搜索");
        /**
         * 延迟加载
         */
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 40);
    }


    /*
   * 开启扫描
   * */
    @Override
    protected void startScan() {
        // Opens the camera scanner. onActivityResult's case 100 reads the scanned text from the
        // "data" extra and treats it as a search.
        ScanActivity.start(this, 100);
    }

    /**
     * 初始化加载数据
     */
    private void initData(){
        // Without a task there are no ids to send, so the screen shows a message and closes before
        // any view setup.
        if(stocktakeMaster == null){
            DialogUtil.showMessage("请先选择盘点任务单再进行操作");
            ErrorHandler.getInstance().notifyError(this);
            finishPage(8);
            return;
        }
        tv_subNavTitle.setVisibility(View.VISIBLE);
        tv_subNavTitle.setText(stocktakeMaster.stocktakeMasterCode);

        initSearch();

        // The adapter must exist before loadFirstPage, because its success callback calls
        // refreshAdapter.
        locationAdapter = new StocktakingLocationAdapter(this);
        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(this);

        initRefreshLayout();
        loadFirstPage();
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout(){
        // Pull-to-refresh reloads from page one, and load-more appends the next page; the loading
        // layout shows an empty state when there are no rows.
        RefreshHelper.initRefreshLayout(this, refreshLayout, null, true, true);
        RefreshHelper.initLoadingLayout(
                loadingLayout,
                R.drawable.noData, "暂无单据", true
        );
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout rl) {
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout rl) {
                loadNextPage();
            }
        });
    }

    /**
     * 初始化搜索框
     */
    private void initSearch(){
        SearchUtils.setOnSearchListener(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String searchResourceId) {
                // A non-empty search is a single locationCode lookup with no paging, so refresh
                // and load-more are enabled only while the search text is empty.
                refreshLayout.setEnableRefresh(TextUtils.isEmpty(searchResourceId));
                refreshLayout.setEnableLoadMore(TextUtils.isEmpty(searchResourceId));
                onSearchText(searchResourceId);
            }
        });
    }

    /**
     * 请求储位列表第一页
     */
    private void loadFirstPage(){
        // Saved so the counter can be restored if the request fails or the response cannot be
        // parsed.
        final int previousPageNo = pageNo;
        // Reset before buildRequestParams runs, so the request asks for page 1. For example, if
        // pageNo was 4, page 1 is sent, and a non-empty result leaves pageNo at 2.
        pageNo = 1;
        DialogUtil.showLoading(StocktakingLocationActivity.this, "加载中...", true);

        String requestUrl = "wolfwms/servlet/rfCountLocationList";

        HttpClient.request(AppPaths.wmsServerUrl,
                requestUrl,
                buildRequestParams(null),
                true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logResponse(tag, response,
                                "储位列表");
                        List newLocations = LocationCount
                                .parseLocationCountsFromObject(response, "locationList");
                        // A null parse result means the response held no usable list, so the
                        // current rows stay unchanged and only pageNo is rolled back.
                        if (newLocations != null) {
                            if (newLocations.size() > 0) {
                                // The parsed list replaces the old rows outright, and later pages
                                // are appended to this same list object.
                                locations = newLocations;
                                pageNo += 1;
                            } else {
                                // An empty first page clears the rows so the empty state can show,
                                // and pageNo stays at 1.
                                locations.clear();
                            }
                            // Receives the row count so the refresh and loading layouts can
                            // reflect whether any rows exist.
                            RefreshHelper.updateLoadState(refreshLayout,
                                    locations.size(), loadingLayout,
                                    false);
                            refreshAdapter();
                        } else {
                            pageNo = previousPageNo;
                        }
                        refreshLayout.finishRefresh();

                        DialogUtil.hideLoading();
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // On failure the earlier page counter is restored and the rows are left as
                        // they were.
                        pageNo = previousPageNo;
                        refreshLayout.finishRefresh();

                        DialogUtil.hideLoading();
                        DialogUtil.showToast(errorInfo);
                        ErrorHandler.getInstance().notifyError(StocktakingLocationActivity.this);
                    }
                }
        );
    }

    /**
     * 请求下一页列表
     */
    private void loadNextPage(){
        // Sends the current pageNo, which already points past the last loaded page. After page 1
        // succeeds it is 2, and a successful page 2 moves it to 3.
        String requestUrl = "wolfwms/servlet/rfCountLocationList";

        HttpClient.request(AppPaths.wmsServerUrl,
                requestUrl,
                buildRequestParams(null),
                true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logResponse(tag, response,
                                "储位列表");
                        List newLocations = LocationCount
                                .parseLocationCountsFromObject(response, "locationList");

                        // A null or empty page ends paging: load-more is marked as having no more
                        // data and pageNo is left unchanged.
                        if (newLocations != null && newLocations.size() > 0) {
                            locations.addAll(newLocations);
                            pageNo += 1;
                            refreshAdapter();
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            DialogUtil.showToast("没有更多数据了");
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // Only the load-more spinner is stopped; pageNo and the rows are
                        // unchanged, so the next pull retries the same page.
                        refreshLayout.finishLoadMore();

                        DialogUtil.showToast(errorInfo);
                    }
                }
        );
    }

    /**
     * 刷新列表数据
     */
    private void refreshAdapter(){
        // Hands the whole list to the adapter each time, so the adapter reflects both replaced and
        // appended pages.
        locationAdapter.setItems(locations);
    }

    /**
     * countLocationId is not read; every caller shown passes null.
     */
    private HashMap<String, Object> buildRequestParams(String countLocationId){
        HashMap<String, Object> param = new HashMap<>();
        if(stocktakeMaster != null) {
            param.put("stocktakeMasterId", stocktakeMaster.stocktakeMasterId);
            param.put("stocktakeMasterCode", stocktakeMaster.stocktakeMasterCode);
        }
        // The search box decides the request shape. Empty text sends pageNo and pageSize 15; any
        // text is sent as locationCode, without paging keys.
        String searchText = et_search.getText().toString().trim();
        String searchKey = "";
        if(TextUtils.isEmpty(searchText)){
            searchKey = "pageNo";
            searchText = String.valueOf(pageNo);
            param.put("pageSize", "15");
        }else{
            searchKey = "locationCode";
        }
        param.put(searchKey, searchText);
        return param;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check keeps taps from reaching getItem with a position beyond the adapter's
        // item count.
        if(position < listView.getAdapter().getCount()){
            onLocationSelected((LocationCount) listView.getAdapter().getItem(position));
        }
    }


    /**
     * Both the back key and the return button end here, so an update flag set by a child screen is
     * reported either way.
     */
    @OnClick({R.id.btn_return}) void return_click(){
        finishWithResult(true);
    }

    @OnClick({R.id.btn_navRight}) void btn_navRight(){
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                return_click();
                // Returning false after return_click skips the default back handling, which would
                // otherwise finish without setting the result.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击关闭当前页面
     * @param isFinishAll
     */
    void finishWithResult(boolean isFinishAll){
        if(isUpdated){
            Intent intent = new Intent();
            Bundle bundle=new Bundle();
            bundle.putBoolean("isUpdateBills", isUpdated);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        if(isFinishAll) {
            finishPage(8);
        }else{
            finishPage(View.VISIBLE);
        }
    }

    /**
     * The task data is handed over through a static field of StocktakingOperateActivity rather
     * than the intent, so it must be set before the activity starts; only menuType travels in the
     * extras.
     */
    public void openOperateActivity(StocktakeMaster data){
        if(data == null) return;
        StocktakingOperateActivity.stocktakeMaster = data;
        Intent intent = new Intent(this, StocktakingOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("menuType", menuType);
        intent.putExtras(bundle);
        openActivityForResult(intent, 0, 4);
    }

    /**
     * 动态权限--调取相机权限
     */
    void requestCameraPermission(){
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    /**
     * 选中某个储位
     * @param selected
     */
    public void onLocationSelected(LocationCount selected){
        // Sends the task ids and the chosen locationCode to a different endpoint, which returns
        // the goods data for that location.
        HashMap<String, Object> param = new HashMap<>();
        if(this.stocktakeMaster != null) {
            param.put("stocktakeMasterId", stocktakeMaster.stocktakeMasterId);
            param.put("stocktakeMasterCode", stocktakeMaster.stocktakeMasterCode);
        }
        if(selected != null){
            param.put("locationCode", selected.locationCode);
        }

        // The final argument differs from the list loads, which pass true.
        DialogUtil.showLoading(StocktakingLocationActivity.this, "加载中...", false);

        final String requestUrl = "wolfwms/servlet/rfcountGoodsList";

        HttpClient.request(AppPaths.wmsServerUrl,
                requestUrl,
                param,
                true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LogUtils.logResponse(tag, response,
                                "盘点商品详情数据");
                        DialogUtil.hideLoading();
                        // The response is cast to JsonObject. A response of another type throws here.
                        StocktakeMaster startStocktakingData = StocktakeMaster.parseMaster((JsonObject) response);
                        // A null parse result opens nothing and shows an alert instead.
                        if(startStocktakingData != null){
                            openOperateActivity(startStocktakingData);
                        }else{
                            DialogUtil.showAlert(StocktakingLocationActivity.this, "获取盘点数据失败，请稍候重试!");
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        DialogUtil.hideLoading();
                        DialogUtil.showToast(errorInfo);
                        ErrorHandler.getInstance().notifyError(StocktakingLocationActivity.this);
                    }
                }
        );
    }

    /**
     * 搜索储位
     * @param searchText
     */
    public void onSearchText(String searchText){
        if(searchText != null){
            // All spaces are removed, and the cleaned text is written back to the box before
            // loading, because buildRequestParams reads the box, not this argument.
            searchText = searchText.replaceAll(" ", "");
            et_search.setText(searchText);
            et_search.selectAll();
        }
        // A null argument still reloads, using whatever text is already in the box.
        loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.d(tag, "resultCode = " + resultCode);
        // The switch is on resultCode, not requestCode, so these cases act on any child screen
        // that returns one of these codes.
        switch (resultCode){
            // A child reported code 70, so the update is recorded and this screen closes with
            // false passed to finishWithResult.
            case 70:
                isUpdated = true;
                finishWithResult(false);
                break;
            // A child reported changes, so the list is reloaded from page one and the caller will
            // later receive the update flag.
            case 1006:
                isUpdated = true;
                loadFirstPage();
                break;
            case 100:
                if(intent == null) break;

                Bundle bundle = intent.getExtras();
                String result = bundle.getString("data");

                // An empty scan result gives feedback; otherwise the scanned text is searched as a
                // location code.
                if (TextUtils.isEmpty(result)) {
                    DialogUtil.showToast("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().notifyError(this);
                } else {
                    LogUtils.d("扫一扫返回数据 = ", result);
                    onSearchText(result);
                }
                break;
            default:
                break;
        }
    }
}
