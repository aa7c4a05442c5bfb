/*
 * Shows a paged list of records fetched from the server in a pull-to-refresh ListView, and loads
 * the first page only once the fragment is both visible and has its view. onCreateView inflates
 * and binds the views once and then reuses that root view. onViewCreated or setUserVisibleHint
 * then calls initList, which wires the adapter and the refresh listeners and requests page 1.
 * loadFirstPage replaces the contents of dataList and loadNextPage appends to it; both post the
 * same request with pageSize 15 and the shared pageNo counter, which goes up by one after each
 * non-empty page. dataLoaded keeps initList from running twice.
 */
package com.hc.nativeapp.common.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.common.adapter.BlankAdapter;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.AuthResultData;
import app.inventory.UserInfo;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
/**
 *
 * 测试空白的列表信息页面
 *
 */
public class FragmentTest extends Fragment implements AdapterView.OnItemClickListener {

    
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private BlankAdapter adapter;

    private String tag = getClass().getSimpleName();

    Context context;

    private View rootView;
    /**
     * Set after the first initList, so later visibility changes or view recreations do not build a
     * second adapter or start another first-page request.
     */
    private boolean dataLoaded = false;


    /**
     * Shared by both loaders and handed to the adapter by refreshList. A first-page load clears it
     * and a next-page load appends to it.
     */
    List dataList = new ArrayList();
  
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and kept across onCreateView calls, so the same
        // views, with their adapter and list, survive when the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragmentTest, null);
        }

        ButterKnife.bind(this, rootView);


        // A reused root view may still be attached to its previous container. Android rejects
        // adding a view that already has a parent, so it is detached here first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        context = this.getActivity();


        LogUtils.debug(tag, "onCreateView");
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        LogUtils.debug(tag, "onViewCreated");


        // Covers the case where the page is already visible before its view exists, because
        // setUserVisibleHint returned early while rootView was still null.
        if (getUserVisibleHint() && !dataLoaded) {
            initList();
            dataLoaded = true;
        }

        super.onViewCreated(view, savedInstanceState);
    }






    // Loads the list the first time the page becomes visible once its view exists.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.debug(tag, "setUserVisibleHint");
        super.setUserVisibleHint(isVisibleToUser);
        // There are no bound views before onCreateView, so loading waits for onViewCreated, which
        // checks the hint again.
        if (rootView == null) {
            return;
        }
        if (!dataLoaded && isVisibleToUser) {
            initList();
            dataLoaded = true;
        }
    }

    private void initList() {

        UserInfo currentUser = AppSession.getInstance().settings;

        adapter = new BlankAdapter(this.getActivity());
        listView.setAdapter(adapter);
 
        listView.setOnItemClickListener(this);

        initRefresh();

        // The loading dialog is dismissed by loadFirstPage's success or failure callback.
        DialogUtil.showLoadingDialog(context, "加载中...", true);
        loadFirstPage();
    }

    private void initRefresh() {

        RefreshHelper.setupRefreshLayout(context, refreshLayout, loadingLayout, true, true);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout _refreshLayout) {

                loadFirstPage();

            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout _refreshLayout) {
                loadNextPage();

            }
        });

    }

    private int pageNo = 1;

    private void loadFirstPage() {
        // Resets paging so a pull-to-refresh starts again from page 1. After a non-empty response
        // pageNo becomes 2, so the next load-more asks for page 2.
        pageNo = 1;

        {

            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("pageSize", "15");
            data.put("pageNo", String.valueOf(pageNo));


            HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/getUserInfo", data, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object result) {
                    LogUtils.logObjectWithMessage(tag, result, "列表");
 
                    refreshList();
 

                    // Records are read from the response's "records" field. A null result leaves
                    // the current list untouched; an empty list clears it and leaves pageNo at 1.
                    final List<AuthResultData> dataNewList = AuthResultData.fromResponse(result, "records");
          
                    if(dataNewList!=null) {
                        dataList.clear();

                        if (dataNewList.size() > 0) {

                            dataList.addAll(dataNewList);
                            pageNo++;
                        }

                        // Passes the new item count so the footer and the loading layout can
                        // reflect how many records are shown.
                        RefreshHelper.updateFooterWithState(refreshLayout, dataList.size(), loadingLayout, false);
                        refreshList();
                    }
                    // Runs whether or not records were parsed, so the refresh spinner and the
                    // loading dialog are ended on every success.
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();

                }

                @Override
                public void onFailure(String result) {
 
                    // Ends the spinner and the dialog, shows the server's message and plays the
                    // default error feedback. dataList and pageNo are left as they were.
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(result);

                    ErrorHandler.getInstance().playDefault(context);
                }
            });


        }
    }



    private void loadNextPage() {
            // Requests the page that pageNo already points at, because each successful load
            // increments it. For example, after pages 1 and 2 have loaded, pageNo is 3.
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("pageSize", "15");
            data.put("pageNo", String.valueOf(pageNo));


            HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/getUserInfo", data, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object result) {
                    LogUtils.logObjectWithMessage(tag, result, "列表");

                     final List<AuthResultData> additonList = AuthResultData.fromResponse(result, "records");



                    // A null or empty page is treated as the end of the data: the footer switches
                    // to no-more-data and pageNo does not change.
                    if (additonList != null && additonList.size() > 0) {
                        dataList.addAll(additonList);
                        pageNo++;
                        refreshList();
                        refreshLayout.finishLoadMore();

                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        DialogUtil.showSuccess("没有更多数据了");

                    }


                }

                @Override
                public void onFailure(String result) {
     
                    // On failure pageNo is unchanged, so the next load-more asks for the same page
                    // again.
                    refreshLayout.finishLoadMore();
                    DialogUtil.showSuccess(result);

   
                }
            });




    }

 

    private void refreshList() {
        adapter.setDataList(dataList);
    }

  


    @Override
    public void onResume() {
        super.onResume();
  
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.debug(tag, "resultCode = " + resultCode);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {

        // Only positions inside the adapter's count are read and cast to a record.
        if (position < listView.getAdapter().getCount()) {
            AuthResultData item = (AuthResultData) listView.getAdapter().getItem(position);


        }
    }
}
