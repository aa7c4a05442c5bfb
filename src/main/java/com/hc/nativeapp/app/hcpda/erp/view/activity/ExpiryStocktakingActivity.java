/*
 * Shows a paged list of expiry stocktaking bills from the camel server and lets the user search it
 * by bill number, by typing, a hardware scanner or the camera scanner. Opening a bill loads its
 * goods first. loadBills starts a fresh query at page 1 and remembers the trimmed key.
 * loadMoreBills then fetches later pages with that same key; both share pageNo and billsList,
 * which refreshAdapter pushes into the adapter. openBillDetail loads one bill's goods, totals
 * their quantities and hands the bill to ExpiryStocktakingOperateActivity through its static
 * currentBills field before starting that screen.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ExpiryStocktakingAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonArray;
import app.network.HttpClient;
import com.hc.nativeapp.R;
public class ExpiryStocktakingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;//导航-【主标题】
    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;//历史单据
    @BindView(R.id.btn_add)
    ImageView btn_add;//导航-【新增按钮】
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;//搜索区域
    @BindView(R.id.et_search)
    ClearEditText et_search;//搜索条码
    @BindView(R.id.btn_scan)
    ImageView btn_scan;//搜索区域-【扫一扫按钮】

    private ExpiryStocktakingAdapter adapter;
    /**
     * A raw List of ExpiryStocktakingBillsModal items. A fresh query replaces the list object,
     * while later pages are appended to whichever list is current.
     */
    private List billsList = new ArrayList<ExpiryStocktakingBillsModal>();//单据列表
    /**
     * Filled from the session in onCreate and passed to the model parsers and to new blank bills.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry_stocktaking);
        statusBar(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);

        // On scanning devices the camera button is hidden. On other devices a tap first asks for
        // the camera permission, and onPermissionsGranted opens the scanner once it is granted.
        if (!AppPaths.isScanDevice) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        btn_historyBills.setVisibility(View.GONE);
        userId = AppSession.getInstance().userId;
        tv_navTitle.setText("效期盘点单列表");
        et_search.setHint(" 输入有效期单号搜索");
        // initList runs 40 ms after onCreate on the main thread. The adapter, list listeners and
        // search bar exist only after that delay, so nothing that touches adapter may run earlier.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initList();
            }
        }, 40);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog a pending request left open, so it does not outlive the
        // activity.
        DialogUtil.dismissLoading();
        super.onDestroy();
    }

    @Override
    protected void onPermissionsGranted() {
        // The scanner's answer comes back through onActivityResult, whose case 100 reads the
        // scanned text from the data extras.
        ScanActivity.start(this, 100);// 跳转到扫一扫界面
    }

    /**
     * True after a successful list query made with a non-empty key. initSearchBar uses it so that
     * clearing the box reloads the full list only when a filter was actually applied.
     */
    public boolean hasSearchKeyword = false;

    /**
     * 横幅进入【新增单据】
     */
    @OnClick(R.id.btn_add)
    void btn_add() {
        // The operate screen reads its bill from the static currentBills field, so the field is
        // set before the intent is started. Here it gets a blank model built for the current user.
        ExpiryStocktakingOperateActivity.currentBills = ExpiryStocktakingBillsModal.getBlankModal(userId);
        Intent intent = new Intent(ExpiryStocktakingActivity.this, ExpiryStocktakingOperateActivity.class);
        intent.putExtra("returnGoodsType", 1);
        startActivityWithAnim(intent, 0, 4);
    }

    @OnClick(R.id.btn_draft)
    void btn_draft() {
        Log.d(tag, "btn_draft: 草稿单");
        startActivityWithAnim(new Intent(this, ExpiryStocktakingDraftActivity.class), 0, 4);
    }


    /**
     * 进入操作界面
     */
    private void openOperatePage(ExpiryStocktakingBillsModal bill) {
        // Set before starting the screen for the same reason as in btn_add. The bill already
        // carries the goods list and total that openBillDetail filled in.
        ExpiryStocktakingOperateActivity.currentBills = bill;
        Intent intent = new Intent(this, ExpiryStocktakingOperateActivity.class);
        Bundle pBundle = new Bundle();
        intent.putExtras(pBundle);

        startActivityWithAnim(intent, 0, 4);
    }

    //region <初始化>
    private int pageNo = 1;

    /**
     * Builds the list query with sortType 2, pageSize "15" and the current pageNo as a string.
     * billNo is added only for a non-null key, so a null key lists all bills. For example, pageNo
     * 3 with no key sends pageNo "3", pageSize "15" and no billNo.
     */
    private HashMap<String, Object> buildRequestParams(String paramKey) {
        HashMap<String, Object> params = new HashMap<>();
        if (paramKey != null) {
            params.put("billNo", paramKey);
        }
        params.put("sortType", 2);
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    /**
     * 初始化请求方法
     */
    private void initList() {
        // Order matters: the adapter and listeners must exist before reloadList, because its
        // success callback calls refreshAdapter, which uses adapter.
        initSearchBar();

        adapter = new ExpiryStocktakingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        //下拉刷新，上拉加载更多
        bindRefreshListeners();

        //填充数据
        reloadList();
    }

    /**
     * 刷新监听
     */
    private void bindRefreshListeners() {
        // Enables both pull-to-refresh and load-more. Pulling reloads page 1; reaching the end
        // asks for the next page.
        RefreshHelper.setupRefreshLayout(this, refreshLayout, loadingLayout, true, true);// 是否允许下拉刷新，是否允许上拉加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreBills();
            }
        });
    }


    /**
     * Returns silently for a null bill or one without billsId. Spaces are stripped only for the
     * search box text; the request sends billsId unchanged.
     */
    public void openBillDetail(ExpiryStocktakingBillsModal bills, boolean fillSearch) {
        if (bills == null) return;
        if (bills.billsId == null) return;

        String searchKey = bills.billsId.replaceAll(" ", "");
        if (fillSearch) {
            et_search.setText(searchKey);
            et_search.selectAll();
        }

        // This loading dialog is opened with false, unlike the list query's true; it is closed in
        // both callbacks.
        DialogUtil.showLoadingDialog(ExpiryStocktakingActivity.this, "加载中...", false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("billNo", bills.billsId);
        ExpiryStocktakingActivity _self = this;
        HttpClient.request(
                AppPaths.camelServerUrl,
                "camel/getValidDateStocktakingDetailList",
                params,
                true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object res) {
                        LogUtils.logResponse(tag, res, "效期盘点单详情");
                        // The bill number is passed to the parser along with the array. A null
                        // result is treated below as the bill not being found.
                        List goodsModalList = ExpiryStocktakingGoodsModal.getModalsFromJsonArray((JsonArray) res, bills.billsId);
                        if (goodsModalList != null) {
                            bills.goodsList = goodsModalList;
                            // Copies each item's billsOperateNum into operateNum and sums them
                            // into the bill's totalNumber. Two goods with 3 and 5 give a total of
                            // 8.
                            int totalNumber = 0;
                            int len = goodsModalList.size();
                            for (int i = 0; i < len; i++) {
                                ExpiryStocktakingGoodsModal tempGoodsModal = bills.goodsList.get(i);
                                tempGoodsModal.operateNum = tempGoodsModal.billsOperateNum;
                                totalNumber = totalNumber + tempGoodsModal.operateNum;
                            }
                            bills.totalNumber = totalNumber;
                            // The operate screen opens only after goods and total are filled,
                            // because it reads them from currentBills.
                            openOperatePage(bills);
                        } else {
                            DialogUtil.showAlert("没有找到该单据，请核对单据号");
                            ErrorHandler.getInstance().notifyError(_self);
                        }
                        // Dismissed after either branch so the dialog never stays up on a
                        // successful response.
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorString) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showInfo(errorString);
                        ErrorHandler.getInstance().notifyError(_self);
                    }
                }
        );


    }

    /**
     * 初始化搜索框，输入框扫码/手动输入回车，广播键盘
     */
    private void initSearchBar() {
        // The result listener runs a search that fills the box and may open a single match
        // directly. The text listener reloads the full list only when the box becomes empty after
        // a keyword search, so clearing an unfiltered list sends no request.
        SearchUtils.bindSearchWithWatcher(this, et_search,
                new SearchUtils.OnResultListener() {
                    @Override
                    public void onResult(String value) {
                        loadBills(value, true);
                    }
                },
                new SearchUtils.OnTextChangeListener() {
                    @Override
                    public void onTextChanged2(String text) {
                        if (TextUtils.isEmpty(text) && hasSearchKeyword) {// 搜索框清空，并之前搜索过数据->刷新列表
                            reloadList();
                        }
                    }
                });
    }

    /**
     * A null key sends no billNo, and fillSearch false skips both the no-match dialog and the
     * single-match shortcut.
     */
    private void reloadList() {
        loadBills(null, false);
    }


    /**
     * 上次搜索的单号
     */
    private String lastSearchKey = "";

    //region <单据列表 加载/刷新>
    public void loadBills(final String searchKey, final boolean fillSearch) {
        // replaceAll removes every space, not only the ends, so " 12 34 " becomes "1234". A null
        // key stays null so that no billNo is sent.
        final String searchKey_trim;
        if (searchKey == null) {
            searchKey_trim = null;
        } else {
            searchKey_trim = searchKey.replaceAll(" ", "");
        }
        if (fillSearch) {
            et_search.setText(searchKey_trim);
            et_search.selectAll();
        }

        DialogUtil.showLoadingDialog(ExpiryStocktakingActivity.this, "加载中...", true);

        // Reset before the request so the query fetches page 1. lastSearchKey is stored now, and
        // later loadMoreBills calls reuse it.
        pageNo = 1;
        lastSearchKey = searchKey_trim;


        // 服务端分页

        HttpClient.request(AppPaths.camelServerUrl, "camel/getValidDateStocktakingList", buildRequestParams(searchKey_trim), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                LogUtils.logResponse(tag, res, "效期盘点单列表");
                List tempBillsList = ExpiryStocktakingBillsModal.getModalsFromJsonObject(res, "records", userId);
                if (tempBillsList != null) {
                    if (tempBillsList.size() > 0) {
                        // A non-empty page replaces the list and moves pageNo from 1 to 2. An
                        // empty page clears the list and leaves pageNo at 1.
                        billsList = tempBillsList;
                        pageNo++;
                    } else {
                        billsList.clear();
                    }
                    RefreshHelper.updateLoadState(refreshLayout, billsList.size(), loadingLayout, true);
                    refreshAdapter();

                    // Updated only on a parsed response, so a failed or unparsable query keeps the
                    // previous value.
                    hasSearchKeyword = !TextUtils.isEmpty(searchKey_trim);
                    // Applies only to searches typed or scanned into the box. No match shows a
                    // dialog plus error feedback; exactly one match opens its detail directly; two
                    // or more stay in the list for the user to pick.
                    if (fillSearch) {
                        int billCount = billsList.size();
                        if (billCount == 0) {
                            DialogUtil.showConfirmDialog(ExpiryStocktakingActivity.this,
                                    "没有搜索到对应的单据",
                                    PdaUtils.buildScanInfoMessage(searchKey_trim), "我知道了");
                            ErrorHandler.getInstance().notifyError(ExpiryStocktakingActivity.this);
                        } else if (billCount == 1) {
                            ExpiryStocktakingBillsModal modal = (ExpiryStocktakingBillsModal) billsList.get(0);
                            openBillDetail(modal, false);
                        }
                    }
                } else {
                    // A null parse result leaves the current list and pageNo unchanged.
                    DialogUtil.showAlert("没有获取到数据");
                }
                // Called on every success path, and also in onFailure, so the pull-to-refresh
                // indicator always stops.
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorString) {
                refreshLayout.finishRefresh();
                DialogUtil.dismissLoading();
                DialogUtil.showInfo(errorString);
                ErrorHandler.getInstance().notifyError(ExpiryStocktakingActivity.this);
            }
        });
    }

    /**
     * 加載更多單據
     */
    public void loadMoreBills() {
        // Uses lastSearchKey and the current pageNo without resetting them, so pages keep
        // following the last query. A null or empty page ends loading with no more data and leaves
        // pageNo unchanged, so a later attempt asks for the same page again.
        HttpClient.request(AppPaths.camelServerUrl, "camel/getValidDateStocktakingList", buildRequestParams(lastSearchKey), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                LogUtils.logResponse(tag, res, "效期盘点单列表");
                List tempBillsList = ExpiryStocktakingBillsModal.getModalsFromJsonObject(res, "records", userId);
                if (tempBillsList != null && tempBillsList.size() > 0) {
                    billsList.addAll(tempBillsList);
                    pageNo++;
                    refreshAdapter();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String errorString) {
                // On failure loading is finished normally rather than marked as having no more
                // data, so the user can try loading the same page again.
                refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(errorString);
                ErrorHandler.getInstance().notifyError(ExpiryStocktakingActivity.this);
            }
        });
    }

    private void refreshAdapter() {
        // The adapter receives the list object itself, so it always reflects the latest
        // replacement or appended page.
        adapter.setBills(billsList);
    }
    //endregion <单据列表 加载/刷新>

    //endregion <初始化>

    //region <事件监听>
    @OnClick(R.id.returnButton)
    void return_click() {
        this.finishWithAnim(8);
    }

    void requestCameraPermission() {
        String[] sys = new String[]{
                Manifest.permission.CAMERA,
        };
        requestAppPermissions(sys);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back goes through return_click, so leaving uses the same exit animation as the
                // return button. Other keys fall through to the superclass.
                this.return_click();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int REQUEST_CODE, int RETURN_CODE, Intent data) {
        super.onActivityResult(REQUEST_CODE, RETURN_CODE, data);
        // Branches on the result code. Code 100 carries scanned text in the "data" extra and runs
        // a search that fills the box. Code 1006 reloads the list from page 1. All other codes are
        // ignored.
        switch (RETURN_CODE) {
            case 100: { //扫一扫 条形码 回调结果
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                String result = bundle.getString("data");
                // An empty scan result gives a message and error feedback instead of running a
                // search with an empty key.
                if (TextUtils.isEmpty(result)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().notifyError(this);
                } else {
                    LogUtils.d("扫一扫返回数据 = ", result);
                    loadBills(result, true);
                }
                break;
            }
            case 1006://新增单据1006
                reloadList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored; valid rows load the bill's goods
        // without touching the search box.
        if (position < listView.getAdapter().getCount()) {
            ExpiryStocktakingBillsModal bills = (ExpiryStocktakingBillsModal) listView.getAdapter().getItem(position);

            openBillDetail(bills, false);
        }
    }
    //endregion <事件监听>
}
