/*
 * Shows a paged list of AuthResultData records loaded from camel/getUserInfo, with pull-to-refresh
 * and load-more. onCreate sets the title from the navTitle extra, then posts initAdapter, which
 * attaches a BlankAdapter, wires the refresh callbacks and starts the first load. loadFirstPage
 * and loadNextPage share records and pageNo: the first replaces the list and the second appends to
 * it, and both pass the list to the adapter through refreshAdapter. Back and the return button
 * both call return_click.
 */
package com.hc.nativeapp.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.common.adapter.BlankAdapter;

import ezy.ui.layout.LoadingLayout;

import app.config.AuthResultData;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.ErrorHandler;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.LogUtils;
import app.util.RefreshHelper;

import app.network.HttpClient;
import app.base.BaseActivity;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
/**
 * @description：空白页面
 */
public class BlankLoadActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tvNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.btnNavRight)
    ImageView btn_navRight;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;

    private String navTitle = "";

    //列表
    private BlankAdapter adapter;
    //数据列表
    private List<AuthResultData> records = new ArrayList<>();
    //当前页码
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityBlankLoad);
        setStatusBarColor(BlankLoadActivity.this, getResources().getColor(R.color.colorB1));
        ButterKnife.bind(BlankLoadActivity.this);
        View footerView = LayoutInflater.from(this).inflate(R.layout.listFooter, null);
        // The footer is added here in onCreate, before initAdapter calls setAdapter.
        listView.addFooterView(footerView);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // 获取上一个activity传过来的信息。
            navTitle = bundle.getString("navTitle", "");
        }
        tv_navTitle.setText(navTitle);
        // initAdapter runs 40 ms later on this thread's looper, so the list has no adapter and no
        // data until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAdapter();
            }
        }, 40);
    }

    //==============================================初始化列表信息==========================================
    //初始化列表适配器
    private void initAdapter() {
        adapter = new BlankAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setupRefresh();

        //加载数据记录
        DialogUtil.showLoadingDialog(this, "加载中...", true);
        loadFirstPage();
    }

    /**
     * 配置刷新控件
     */
    private void setupRefresh() {
        RefreshHelper.init(this, refreshLayout, loadingLayout, true, true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadNextPage();
            }
        });
    }

    /**
     * 从服务器加载首页
     */
    private void loadFirstPage() {
        // Pull-to-refresh also comes through here, so a refresh always restarts at page 1 before
        // the request is built.
        this.pageNo = 1;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", "15");
        map.put("pageNo", String.valueOf(pageNo));
        HttpClient.request(AppPaths.camelServerUrl, "camel/getUserInfo", map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object jsonResponse) {
                JsonObject map = (JsonObject) jsonResponse;
                LogUtils.logObject(tag, jsonResponse, "列表");
                List<AuthResultData> newRecords = AuthResultData.parseList(map, "records");
                // A null parse result leaves records and the adapter unchanged, while the refresh
                // and the loading dialog are still finished below. An empty list clears the
                // records, and a non-empty one replaces them and advances pageNo from 1 to 2.
                if (newRecords != null) {
                    if (newRecords.size() > 0) {
                        records = newRecords;
                        pageNo++;
                    } else {
                        records.clear();
                    }
                    RefreshHelper.updateLoadingState(refreshLayout, records.size(), loadingLayout, false);
                    refreshAdapter();
                }
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMessage);
                // After the message is shown, the failure is also passed to ErrorHandler with this
                // activity.
                ErrorHandler.getInstance().handle(BlankLoadActivity.this);
            }
        });
    }

    /**
     * 从服务器加载下页
     */
    private void loadNextPage() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", "15");
        // pageNo is not changed before the request, so a failed load-more leaves it as is and the
        // next attempt asks for the same page.
        map.put("pageNo", String.valueOf(pageNo));
        HttpClient.request(AppPaths.camelServerUrl, "camel/getUserInfo", map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object jsonResponse) {
                LogUtils.logObject(tag, jsonResponse, "列表");
                List<AuthResultData> newRecords = AuthResultData.parseList(jsonResponse, "records");
                // An empty or null page ends load-more in the no-more-data state and shows a
                // message; records and pageNo stay as they were.
                if (newRecords != null && newRecords.size() > 0) {
                    records.addAll(newRecords);
                    pageNo++;
                    refreshAdapter();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(errorMessage);
            }
        });
    }

    private void refreshAdapter() {
        // Gives the adapter the current records list, which loadFirstPage may have replaced with a
        // new list.
        adapter.setData(records);
    }
    //==============================================初始化列表信息 end==========================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "resultCode = " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                AuthResultData dataModel = (AuthResultData) bundle.getSerializable("dataModal");
            }
        }
    }

    /**
     * 列表项点击之后执行方法
     *
     * @param recordData 被点击的列表项数据
     */
    public void onRecordClicked(AuthResultData recordData) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only positions below the list adapter's count are handled, and the item at that position
        // is cast to AuthResultData before it is passed to onRecordClicked.
        if (i < listView.getAdapter().getCount()) {
            AuthResultData data = (AuthResultData) listView.getAdapter().getItem(i);
            onRecordClicked(data);
        }
    }

    //==========================================公共方法=============================================
    @OnClick(R.id.btnNavRight)
    void btn_navRight() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to return_click, and false is returned without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnClick)
    void return_click() {
        setNavVisibility(View.GONE);
    }

}
