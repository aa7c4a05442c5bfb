/*
 * Lists app client version records read straight from a MySQL table, and lets the user filter
 * them, scan into the search box and open a record for editing. onCreate binds the views and,
 * after a short delay, initViews sets up search and refresh and calls loadData. loadData opens a
 * JDBC connection on a worker thread, using the host, port and credentials held by
 * AuthConnectActivity. It then reads the rows on the main thread into UpdateRecord objects and
 * hands them to onDataLoaded. allItems holds the loaded rows and filteredItems holds what the list
 * shows; search text, a scan result, or an edited record coming back from the detail screen each
 * update filteredItems and then call updateList.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.common.adapter.UpgradeConfigAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.config.UpdateRecord;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;
import app.util.SearchFilter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.functions.Func1;
import com.hc.nativeapp.R;
import app.base.BaseActivity;
public class UpgradeConfigActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_more)
    ImageView btn_more;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;// 扫一扫按钮

    private UpgradeConfigAdapter adapter;
    /**
     * Every row from the last load; applySearch filters from it, and after a load or with an empty
     * search filteredItems is this same list object, so replaceItem then changes both.
     */
    private List allItems = new ArrayList();
    private List filteredItems = new ArrayList();
    private SearchFilter pendingFilter = null;

    /**
     * Reset to 1 at the start of each load and raised by one when a load returns rows.
     */
    private int page = 1;

    /* 设置上下拉刷新 */
    private void setupRefresh() {
        RefreshHelper.init(this, refreshLayout,
                loadingLayout, true,
                false);
        // Pull-to-refresh reloads the whole table through loadData rather than fetching a further
        // page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    private void setupSearch() {
        et_search.setHint(" 输入搜索内容");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                SearchUtils.hideKeyboard(UpgradeConfigActivity.this, et_search);
                // Returning false lets the editor action keep its default handling after the
                // keyboard is hidden; the filtering itself happens in the text watcher, not here.
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters at once, with no delay.
                onSearchTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shared between the worker-thread query and the main-thread callbacks so that both onNext and
     * onError can close them; each loadData call overwrites them.
     */
    private Connection connection = null;
    private Statement statement = null;

    void loadData() {
        // Filled by onNext and passed to onDataLoaded by onCompleted, so the list only appears
        // once the rows have been read.
        final List  records = new ArrayList();
        page = 1;

        DialogUtil.showLoadingDialog(this, "加载中...", true);
        LogUtils.d(TAG, "start to connect!");
        Observable
                .just("com.mysql.jdbc.Driver")
                .map(new Func1<String, ResultSet>() {
                    @Override
                    public ResultSet call(String s) {
                        try {
                            Class.forName(s);
                            String url = "jdbc:mysql://" + AuthConnectActivity.connectUrl + ":" + AuthConnectActivity.connectPort;
                            connection = DriverManager.getConnection(url, AuthConnectActivity.connectUsername, AuthConnectActivity.connectPassword);
                            statement = connection.createStatement();
                            // The ResultSet is returned still open; onNext closes it, together
                            // with the statement and the connection, after reading.
                            ResultSet resultSet = statement.executeQuery("select * from armpda_auth.app_client_version;");
                            return resultSet;
                        } catch (ClassNotFoundException e) {
                            // Runs on the worker thread: the failure goes on to onError, which
                            // shows it on the main thread.
                            throw new RuntimeException(e.getMessage(), e);
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                            throw new RuntimeException(throwables.getMessage(), throwables);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber <ResultSet >() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext even when onNext caught a read error, so onDataLoaded
                        // then gets whatever rows were read before it; it does not run after
                        // onError.
                        LogUtils.d(TAG, "connect Completed!");
                        onDataLoaded(records);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Closes whatever the worker thread managed to open before failing; the
                        // finally block shows the connection error whether or not closing
                        // succeeds.
                        try {
                            if (statement != null) {
                                statement.close();
                            }
                            if (connection != null) {
                                connection.close();
                            }
                        } catch (SQLException throwables) {
                            showLoadError(throwable.getMessage());
                            throwables.printStackTrace();
                        } finally {
                            showLoadError("连接失败，" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResultSet resultSet) {
                        try {
                            // A failed connect or query never gets here: it goes to onError.
                            while (resultSet.next()) {
                                // fromResultSet reads the current row; rows for which it returns
                                // null are skipped.
                                UpdateRecord r = UpdateRecord.fromResultSet(resultSet);
                                if (r != null) {
                                    records.add(r);
                                }
                            }
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                            showLoadError(throwables.getMessage());
                        } finally {
                            // Closing happens here, on the main thread, whether reading succeeded
                            // or not.
                            try {
                                if (statement != null) {
                                    statement.close();

                                }
                                if (connection != null) {
                                    connection.close();
                                }
                                if (resultSet != null) {
                                    resultSet.close();
                                }
                            } catch (SQLException throwables) {
                                throwables.printStackTrace();
                                showLoadError(throwables.getMessage());
                            }
                        }

                        LogUtils.d(TAG, "success to connect!");
                    }
                });
    }

    private void showLoadError(String message) {
        // Stops the refresh spinner and the loading dialog so a failed load does not leave the
        // screen busy; an empty message falls back to a generic text.
        refreshLayout.finishRefresh();
        DialogUtil.dismissLoading();
        if (TextUtils.isEmpty(message))
            DialogUtil.showInfo("加载数据失败");
        else {
            DialogUtil.showSuccess(message);
            LogUtils.d(TAG, "加载失败：  " + message);
        }
    }

    /**
     * Example: three rows make that list allItems, set page to 2 and the title to '升级配置列表 (3)';
     * zero rows clear the current allItems in place, so the list and count go to empty; a null
     * list only shows an alert and keeps the old data.
     */
    private void onDataLoaded(List list) {
        if (list != null) {
            if (list.size() > 0) {
                allItems = list;
                page++;
            }
            else
                allItems.clear();
            RefreshHelper.updateLoadState(refreshLayout, allItems.size(), loadingLayout, false);
            // filteredItems is pointed at the new data, which drops any search filter until the
            // text changes again.
            filteredItems = allItems;
            updateList();
        } else
            DialogUtil.showAlert("没有获取到数据");
        refreshLayout.finishRefresh();
        DialogUtil.dismissLoading();
    }

    private void initViews() {
        setupSearch();
        adapter = new UpgradeConfigAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setupRefresh();
        // The adapter must exist before loadData, because onDataLoaded pushes items into it
        // through updateList.
        loadData();
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        finishWithAnim(8);
    }

    @OnClick(R.id.btn_more)
    void btn_more() {

    }


    private void updateList() {
        // The title count follows the shown, filtered rows, not the total.
        tv_navTitle.setText("升级配置列表" + " (" + filteredItems.size() + ")");
        adapter.setItems(filteredItems);
    }

    @Override
    protected void onPermissionsGranted() {
        // Launches the scanner with request code 100 once camera permission is granted; its answer
        // comes back through onActivityResult.
        ScanActivity.start(this, 100);
    }

    @Override
    public void onItemClick(AdapterView <?> adapterView, View view, int i, long l) {
        // Positions at or past the adapter count are ignored; a row that yields a null item
        // reaches openDetail, which returns without doing anything.
        if (i < listView.getAdapter().getCount())
            openDetail((UpdateRecord) listView.getAdapter().getItem(i));
    }

    public void openDetail(UpdateRecord r) {
        if (r == null)
            return;
        // The record travels as a Serializable under "dataModal"; onActivityResult reads an edited
        // record back under the same key when result code 1006 arrives.
        Intent intent = new Intent(this, UpgradeConfigDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataModal", r);
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 0, 4);
    }


    void requestCameraPermission() {
        checkPermissions(new String[]{
                "android.permission.CAMERA"
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same exit as the return button, and returning false skips
        // the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onSearchTextChanged(String searchText) {
        applySearch(searchText, false);
    }

    public void applySearch(String searchText, boolean isFromContainerTool) {
        if (searchText == null)
            return;
        // A leading U+FEFF character, if present, is removed before matching.
        if (searchText.length() > 0 &&
                searchText.charAt(0) == 0xfeff)
            searchText = searchText.substring(1);
        // Typed text filters directly. Text from a scan is instead written into the field, which
        // fires the text watcher and so comes back here through onSearchTextChanged to filter.
        // Example: scanning 'abc' sets the field to 'abc', the watcher calls applySearch('abc',
        // false), and filteredItems becomes the rows that filterByKeyword matches.
        if (!isFromContainerTool) {
            filteredItems = searchText.length() > 0 ?
                    UpdateRecord.filterByKeyword(allItems, searchText) : allItems;
            updateList();
        } else {
            et_search.setText(searchText);
            // Selecting everything means the next typed text or scan replaces the whole search
            // term.
            et_search.selectAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(TAG, "resultCode = " + resultCode);
        // Branches on the result code, not the request code: 100 carries a scan under "data", and
        // 1006 carries an edited record under "dataModal".
        switch (resultCode) {
            case 100: {
                if (data == null)
                    return;
                Bundle extras = data.getExtras();
                String codeString = extras.getString("data");
                // An empty scan result shows a message and reports through ErrorHandler instead of
                // filtering.
                if (TextUtils.isEmpty(codeString)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().notifyError(this);
                } else {
                    LogUtils.d("扫一扫返回数据 = " , codeString);
                    applySearch(codeString, true);
                }
                break;
            }
            case 1006:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    UpdateRecord record = (UpdateRecord) extras.getSerializable("dataModal");
                    replaceItem(record);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Swaps in the edited record at the first position in filteredItems whose id matches by
     * content, then refreshes; with a null record or no match nothing changes. When no search is
     * active, filteredItems is the same list as allItems, so the replacement also survives
     * clearing the search.
     */
    private void replaceItem(UpdateRecord r) {
        if (r == null)
            return;
        int len = filteredItems.size();
        for (int i = 0 ; i < len; ++i) {
            UpdateRecord _r = (UpdateRecord) filteredItems.get(i);
            if (_r.id.contentEquals(r.id)) {
                filteredItems.set(i, r);
                updateList();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityUpgradeConfig);
        BaseActivity.setStatusBarColor(UpgradeConfigActivity.this, getResources().getColor(R.color.statusBar));
        ButterKnife.bind(this);
        // The footer is added here, before initViews sets the adapter.
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.listFooter, null));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // When camera scanning is disabled the scan button is hidden; otherwise a tap first asks
        // for the camera permission, and scanning starts from onPermissionsGranted.
        if (!AppPaths.disableCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        } else
            btn_scan.setVisibility(View.GONE);

        btn_more.setVisibility(View.GONE);

        tv_navTitle.setText("升级配置列表");

        // View setup and the first load run 40 ms after onCreate, posted to the main thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
            }
        }, 40);
    }
}
