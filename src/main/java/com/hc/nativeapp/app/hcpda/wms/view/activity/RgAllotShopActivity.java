/*
 * Shows the stores that a receiving bill can be allotted to, and opens the per-store goods screen
 * for the store the user picks. onCreate reads menuType and the AsnInfo bill from the intent. A
 * delayed setupViews then wires search, the list adapter and pull-to-refresh, and calls loadShops,
 * which posts the bill's asnId and asnCode and replaces dataList with the returned customerList. A
 * tapped row, a typed code or a scan that returns with result 1006's sibling code 100 is resolved
 * to an AsnItem, and loadCargoList fetches that store's SplitAsn, which openOperateActivity hands
 * over through a static field. Child screens that return 1006 or 70 set updated, so exitPage
 * reports result 1006 to the caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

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

import com.hc.nativeapp.app.hcpda.wms.adapter.RgAllotShopAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.AsnInfo;
import app.billing.AsnItem;
import app.billing.SplitAsn;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
//收配页面-选择门店
public class RgAllotShopActivity extends BaseActivity  implements AdapterView.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.btn_navRight)
    ImageView btn_navRight;

    @BindView(R.id.btn_add)
    TextView btn_add;

    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;

    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;

    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    //从前一页面传递过来的操作类型
    private int menuType;

    /**
     * Stays null when the intent has no extras; loadCargoList and buildQueryParams then send no
     * asnId or asnCode.
     */
    private AsnInfo billsModel;    //从前一页面传递过来的单据信息

    private RgAllotShopAdapter adapter;
    /**
     * Raw list of AsnItem that findCustomer searches. loadShops replaces it with the response list
     * when that list is non-empty, and clears it when the list is empty.
     */
    private List dataList = new ArrayList<>();  //数据结果   AsnItem

    /**
     * Set only by onActivityResult, on result codes 1006 and 70, and never reset; exitPage sends
     * result 1006 only while it is true.
     */
    private boolean updated = false;//单据是否有更新
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rg_allot_shop);

        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        // Without a built-in scanner, the scan button asks for camera permission; with one, the
        // button is hidden.
        if (!AppPaths.hasHardwareScanner) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        // Without extras, menuType keeps its default of 0 and billsModel stays null.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            menuType = extras.getInt("menuType");
            billsModel = (AsnInfo) extras.getSerializable("dataModal");
        }

        //初始化顶部的选择项
        tv_navTitle.setVisibility(View.VISIBLE);
        segmentControlView.setVisibility(View.GONE);
        tv_navTitle.setText("选择分配门店");

        et_search.setHint(" 输入或扫描门店编号搜索");

        btn_add.setVisibility(View.VISIBLE);
        btn_add.setText("收配记录");

        //第一次延迟初始化界面信息
        new Handler().postDelayed(new Runnable() {
            // setupViews runs 40 ms after onCreate returns. The adapter is created there, so
            // refreshAdapter cannot run before then, and the first store load starts only at that
            // point.
            @Override
            public void run() {
                setupViews();  //初始化列表界面
            }
        }, 40);
    }

    @Override
    protected void startScan() {
        // onActivityResult picks out the scan result by result code 100, not by this request code.
        ScanActivity.start(this, 100);
    }

    //isPopPage = true 带动画关闭页面, false 直接关闭页面
    void exitPage(boolean isPopPage){
        if(updated){   //单据已更新,通知前一页更新数据
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", updated);  //如果有数据更新通知前一页面刷新数据页面
            intent.putExtras(bundle);
            setResult(1006, intent);
        }

        //关闭页面
        setContentVisibility(((isPopPage)? View.GONE : View.VISIBLE));
    }

    /**
     * 判断门店是否在列表中, 返回对应的缓存数据.
     */
    AsnItem findCustomer(String customerCode, List customerList) {
        if(customerCode == null || customerList == null){
            return null;
        }
        int size = customerList.size();
        AsnItem customer;
        for(int i = 0; i < size; i++ ){  //循环遍历检查
            customer = (AsnItem)customerList.get(i);
            if(customerCode.contentEquals(customer.customerCode)){
                return customer;
            }
        }
        return null;
    }

    @OnClick({R.id.btn_return})
    void return_click() {
        exitPage(true);
    }


    @OnClick({R.id.btn_add})
    void btn_add() {
        openRecordActivity(0);  //收配记录
    }

    /**
     * Passes mainMenuType 1, the current menuType and the bill id as billsId to the record screen;
     * requestCode is passed on to startPage.
     */
    void openRecordActivity(int requestCode) {
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 1);
        bundle.putInt("menuType", menuType);
        bundle.putString("billsId", billsModel.asnId);
        intent.putExtras(bundle);
        startPage(intent, requestCode, 4);
    }

    /**
     * 跳转到门店收配的详情页面
     * @param model 门店收配的商品详情
     */
    public void openOperateActivity(SplitAsn model) {
        if (model == null) {
            return;
        }
        // The SplitAsn travels through the static currentBill rather than the bundle, so only
        // menuType goes in the intent; it must be set before the page starts.
        RgAllotShopOperateActivity.currentBill = model;  //将商品详情放到静态变量中
        Intent intent = new Intent(this, RgAllotShopOperateActivity.class);
        Bundle bundle = new Bundle();   //跳转到门店收配的详情页面

        bundle.putInt("menuType", menuType);
        intent.putExtras(bundle);
        startPage(intent, 0, 4);
    }

    void requestCameraPermission() {
        requestPermission(new String[]{"android.permission.CAMERA"});
    }

    //根据门店加载商品详情列表
    public void loadCargoList(AsnItem customer) {
        // Posts the bill ids plus the chosen store's customerId; a null customer omits customerId.
        HashMap<String, Object> params = new HashMap<>();

        if (billsModel != null) {
            params.put("asnId", billsModel.asnId);
            params.put("asnCode", billsModel.asnCode);
        }

        if (customer != null) {
            params.put("customerId", customer.customerId);
        }

        DialogUtil.showLoadingDialog(this, "加载中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossSplitCargoListByCustomer", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logObject(tag, response, "门店收配商品详情数据");
                DialogUtil.dismissLoading();

                // A null parse result means the store has nothing to allot, so a message is shown
                // instead of opening the detail page.
                SplitAsn model = SplitAsn.fromJson((JsonObject) response);
                if (model != null) {
                    openOperateActivity(model);
                } else {
                    DialogUtil.showMessage(RgAllotShopActivity.this, "该门店没有可分货的商品!");
                }
            }

            @Override
            public void onFailure(String msg) {
                // The loading dialog is dismissed before the error is shown and passed to
                // ErrorHandler.
                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                ErrorHandler.getInstance().handle(RgAllotShopActivity.this);
            }
        });
    }

    //根据输入或扫描的门店编号搜索门店
    public void searchShop(String code) {
        if (code == null) {
            return;
        }
        // Removes every space, so " S 001 " becomes "S001". The cleaned code is written back and
        // selected, so the next input or scan replaces it.
        code = code.replaceAll(" ", "");
        et_search.setText(code);  //显示输入的结果
        et_search.selectAll();    //选中内容

        // Only stores already in dataList can be found; the search sends no request of its own.
        AsnItem customer = findCustomer(code, dataList);  //判断是否存在该门店编号
        if (customer != null) {
            // A successful match clears any error state that ErrorHandler holds for this page
            // before the goods are loaded.
            ErrorHandler.getInstance().clear(this);

            loadCargoList(customer);
        } else {
            DialogUtil.showMessage(this, "没有搜索到可分货的门店");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtils.debug(tag, "resultCode = " + resultCode);
        // 1006 means a child page changed the bill, so the store list is reloaded. 70 means the
        // child page finished the work, so this page also exits and reports the update. 100
        // carries scan data under the "data" key.
        if(resultCode == 1006) {  //由下一级页面返回并更新了单据
            updated = true;   //需要刷新单据

            loadShops();  //重新加载门店列表
        } else if (resultCode == 70) {  //由下一级页面返回
            updated = true;   //需要刷新单据
            exitPage(false);
        } else if (resultCode == 100) {  //返回扫一扫的数据进行处理
            if(intent == null){
                return;
            }
            Bundle bundle = intent.getExtras();
            String scanCode = bundle.getString("data");  //获取到当前扫码获取到的条码号码或者二维码字符数据

            // An empty or missing scan string is reported as an error rather than searched.
            if (TextUtils.isEmpty(scanCode)) {
                DialogUtil.showError("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handle(this);
            } else {
                LogUtils.debug("扫一扫返回数据 = ", scanCode);
                searchShop(scanCode);
            }
        }
    }

    /**
     * shopCode is added only when it is non-empty. loadShops passes null, so only asnId and
     * asnCode, when present, are sent.
     */
    private HashMap<String, Object> buildQueryParams(String shopCode) {
        HashMap<String, Object> params = new HashMap<>();
        if (billsModel != null) {
            params.put("asnId", billsModel.asnId);
            params.put("asnCode", billsModel.asnCode);
        }

        if (!TextUtils.isEmpty(shopCode)) {
            params.put("shopCode", shopCode);
        }

        return params;
    }

    private void setupViews() {
        initSearch();  //绑定搜索功能(输入或者扫一扫)

        adapter = new RgAllotShopAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        initRefresh();  //初始化刷新部件属性
        loadShops();    //加载门店列表
    }

    private void initSearch() {
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String code) {
                searchShop(code);
            }
        });
    }

    //初始化刷新部件属性
    private void initRefresh() {
        // Sets up the refresh layout and the empty view with the "暂无单据" text that
        // updateLoadingState shows when the list has no entries.
        RefreshHelper.init(this, refreshLayout, null, true, false);
        RefreshHelper.setEmptyView(loadingLayout, R.drawable.ic_no_data, "暂无单据", true);

        // Pull-to-refresh reloads the whole store list through loadShops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadShops();
            }
        });
    }

    //刷新门店列表
    private void loadShops() {
        pageNo = 1;
        DialogUtil.showLoadingDialog(this, "加载中...", true);

        // Used on first display, on pull-to-refresh and after a child page returns 1006.
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossCustomerListByCustomer", buildQueryParams(null), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                LogUtils.logObject(tag, response, "门店列表");

                List<AsnItem> tempList = AsnItem.listFromObject(response, "customerList");
                // When the response has no parsable customerList, dataList and the list view are
                // left unchanged, but the refresh animation and loading dialog are still closed.
                if (tempList != null) {
                    if (tempList.size() > 0) {  //有数据重新绑定数据,到列表上
                        // The response list itself becomes dataList and is handed to the adapter
                        // by refreshAdapter.
                        dataList = tempList;
                        pageNo += 1;
                    } else {   //没有数据隐藏列表显示 暂无单据
                        dataList.clear();
                    }
                    // Passes the new count so the empty view replaces the list when it is zero.
                    RefreshHelper.updateLoadingState(refreshLayout, dataList.size(), loadingLayout, false);

                    refreshAdapter();
                }

                // Runs after the list update so the refresh spinner stops for both empty and
                // non-empty responses.
                refreshLayout.finishRefresh();  //停止刷新动画显示

                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String msg) {
                refreshLayout.finishRefresh();  //停止刷新动画显示

                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                ErrorHandler.getInstance().handle(RgAllotShopActivity.this);
            }
        });
    }

    private void refreshAdapter() {
        // Hands the current dataList to the adapter; adapter is non-null only after setupViews.
        adapter.setShops(dataList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the return button, so the update result is set;
        // returning false passes the event to no further handler in this class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions within the adapter's count are used; the item is cast to AsnItem and its
        // goods are loaded.
        if (position < listView.getAdapter().getCount()) {
            Object obj = listView.getAdapter().getItem(position);
            loadCargoList((AsnItem) obj);
        }
    }

}
