/*
 * Splits one goods item across stores. The caller puts the task in the static allotGoods, and the
 * screen shows it and lists the stores whose splitingQtyBu is above zero. A store is chosen by
 * scanning or typing its code or by tapping a row, which moves it to the top of the list. A
 * quantity and unit are then entered and a storage location is scanned. The location is checked on
 * the server, and only on success is it stored on the store and the split submitted, after which
 * local quantities and the list are refreshed; finishWithResult reports back to the caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.GoodsAllotShopAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import app.config.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
import app.billing.CustomerSplit;
import app.billing.SplitTask;
import app.billing.UnitInfo;

import app.network.HttpClient;
import app.base.BaseActivity;
/**
 * 分货操作界面
 */
public class GoodsAllotOperateActivity extends BaseActivity {
    /**
     * Shared input filled in before this screen starts; initGoodsView closes the page when it is
     * null, and successful single-store submits reduce its pending quantity through applySplit.
     */
    public static SplitTask allotGoods;
    //商品
    @BindView(R.id.layout_goods)
    LinearLayout layout_goods;
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.ll_productCode)
    LinearLayout ll_productCode;
    @BindView(R.id.tv_productCode)
    TextView tv_productCode;

    @BindView(R.id.ll_dimension)
    LinearLayout ll_dimension;
    @BindView(R.id.tv_dimension)
    TextView tv_dimension;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.tv_codeName)
    TextView tv_codeName;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;

    @BindView(R.id.ll_detailInfo)
    LinearLayout ll_detailInfo;
    @BindView(R.id.tv_productDate)
    TextView tv_productDate;

    //待分货
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;

    @BindView(R.id.listView)
    ListView listView;
    private GoodsAllotShopAdapter shopAdapter;

    //操作区域
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    //储位
    @BindView(R.id.ll_storageLocation)
    LinearLayout ll_storageLocation;
    @BindView(R.id.et_storageLocation)  //储位
            ClearEditText et_storageLocation;
    @BindView(R.id.btn_storageLocation)
    ImageView btn_storageLocation;

    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;


    //底部按钮
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    // 声明导航栏标题
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    private int menuType;

    /**
     * Stores shown in the list, rebuilt from allotGoods.customerSplits on a full refresh; the
     * selected store is kept at index 0.
     */
    private List shopList = new ArrayList();    //显示列表
    /**
     * The store being split to; its remark holds the verified storage location and its splitedQty
     * the last validated quantity in base units.
     */
    private CustomerSplit selectedShop;   //选中的门店
    /**
     * Set after any successful submit; only then does finishWithResult pass a result back.
     */
    private boolean isUpdated = false;   //是否需要更新

    private String actionName = "";
    /**
     * Result code returned to the caller: 1006 after a successful submit, replaced by 70 or 50
     * from the bill-complete dialog.
     */
    private int resultCode = 0;
    private boolean isExpiryDate = false;  //是否显示过期日期


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings settings = AppSettings.load();
        // Falls back to fresh defaults when nothing is stored, so menuPermissions is not null when
        // read on the next line.
        AppSession.getInstance().menuPermissions = settings == null ? AppSettings.create() : settings;
        isExpiryDate = AppSession.getInstance().menuPermissions.showExpirationDate;

        // 设置布局
        int resId = AppPaths.useAltLayout ? R.layout.activity_goods_allot_operate_alt : R.layout.activity_goods_allot_operate;
        setContentView(resId);

        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));

        // 绑定视图组件
        ButterKnife.bind(this);

        // 设置按钮事件
        if (!AppPaths.hideCameraScan) {
            // 初始化事件
            btn_storageLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestLocationScanPermission();
                }
            });

            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestScanPermission();
                }
            });
        } else {
            btn_storageLocation.setVisibility(View.GONE);
            btn_scan.setVisibility(View.GONE);
        }

        //软键盘弹出时平移窗口，使输入框保持可见
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) menuType = bundle.getInt("menuType");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initGoodsView();
            }
        }, 40);
    }


    // 初始化商品信息
    private void initGoodsView() {
        //加载分货商品
        if (allotGoods == null) {       //当没有分货商品的时候
            // Without a task there is nothing to show, so the page closes before any input
            // listener or adapter is set up.
            DialogUtil.showInfo("请先加载分货商品");
            ErrorHandler.getInstance().notifyError(this);
            closePage(8);
            return;
        }


        bindSearchInputs();

        actionName = "分货";
        shopAdapter = new GoodsAllotShopAdapter(this);
        // Row taps reach the same selection path as a scanned code, but without the space
        // stripping.
        shopAdapter.listener = new GoodsAllotShopAdapter.OnShopClickListener() {
            @Override
            public void onItemClick(CustomerSplit customerSplit) {
                if (customerSplit == null) {
                    return;
                }
                onShopSelected(customerSplit);
            }
        };
        listView.setAdapter(shopAdapter);

        tv_barCode.setText(allotGoods.barCode);
        tv_goodsName.setText(allotGoods.goodsName);

        if (TextUtils.isEmpty(allotGoods.productCode)) {
            ll_productCode.setVisibility(View.GONE);
        } else {
            ll_productCode.setVisibility(View.VISIBLE);
            tv_productCode.setText(allotGoods.productCode);
        }

        if (TextUtils.isEmpty(allotGoods.dimension)) {  //规格
            ll_dimension.setVisibility(View.GONE);
        } else {
            ll_dimension.setVisibility(View.VISIBLE);
            tv_dimension.setText(allotGoods.dimension);
        }

        // With expiration dates enabled, the code line shows the expiry date instead, empty when
        // none is set.
        if (isExpiryDate) {
            tv_codeName.setText("过期日期：");
            tv_goodsCode.setText(TextUtils.isEmpty(allotGoods.expireDate) ? "" : allotGoods.expireDate);
        } else {
            tv_codeName.setText("编码：");
            tv_goodsCode.setText(allotGoods.goodsCode);
        }

        tv_brandName.setText(allotGoods.brandName);

        tv_productDate.setText(allotGoods.productDate);

        // A full refresh builds the first store list and the pending total.
        refreshShopList(true);
    }

    // 检查数据合法性
    boolean validateInput(boolean isAll) {//当全部分货的时候
        if (allotGoods == null) {
            DialogUtil.showWarning(this, "请先加载分货商品");
            return false;
        }
        if (!isAll) {
            if (selectedShop == null) {
                DialogUtil.showWarning(this, "请先扫描分货门店");
                SearchUtils.requestFocusDelayed(et_search);
                return false;
            }

            String numStr = et_operateNum.getText().toString();
            if (TextUtils.isEmpty(numStr)) {
                SearchUtils.requestFocusDelayed(et_operateNum);
                DialogUtil.showWarning(this, "请输入" + actionName + "数量");
                return false;
            }

            // Text that is not a number is rejected in the same way as an empty field.
            float num;
            try {
                num = Float.parseFloat(numStr);
            } catch (NumberFormatException e) {
                SearchUtils.requestFocusDelayed(et_operateNum);
                DialogUtil.showWarning(this, "请输入" + actionName + "数量");
                return false;
            }
            if (num <= 0) {
                SearchUtils.requestFocusDelayed(et_operateNum);
                DialogUtil.showWarning(this, "数量不能小于或等于0");
                return false;
            }

            // Converts entered units to base units before the limit checks: 3 entered with a unit
            // figure of 12 becomes 36, which is rejected if pendingQty is 30.
            if (allotGoods.selectedUnit != null) {
                num *= (float) allotGoods.selectedUnit.figure;
            }

            if (num > allotGoods.pendingQty) {
                SearchUtils.requestFocusDelayed(et_operateNum);
                DialogUtil.showWarning(this, "数量不能大于待" + actionName + "数量");
                return false;
            }

            // The 99999 cap applies to the converted base quantity, not to the typed number.
            if (num > 99999f) {
                SearchUtils.requestFocusDelayed(et_operateNum);
                DialogUtil.showWarning(this, "数量不能大于99999");
                return false;
            }

            // remark is set only by a successful location check, and setCurrentShop clears it on
            // every new selection, so each store needs its own check.
            if (TextUtils.isEmpty(selectedShop.remark)) {
                SearchUtils.requestFocusDelayed(et_storageLocation);
                DialogUtil.showWarning(this, "请输入" + actionName + "储位");
                return false;
            }

            selectedShop.splitedQty = num;
        }
        return true;
    }


    // 绑定输入监听
    private void bindSearchInputs() {
        //门店
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String value) {
                GoodsAllotOperateActivity.this.onSearchInput(value);
            }
        });
        //库位
        SearchUtils.bindSearch(this, et_storageLocation, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String value) {
                GoodsAllotOperateActivity.this.checkStorageLocation(value);
            }
        });
        //操作数量
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String value) {
                GoodsAllotOperateActivity.this.onOperateNumInput(value);
            }
        });
    }

    /**
     * Puts the value back into the field, selected so the next entry replaces it, then moves focus
     * to whichever input is still missing.
     */
    public void onOperateNumInput(String value) {   //操作数量输入
        if (!TextUtils.isEmpty(value)) {
            et_operateNum.setText(value);
            et_operateNum.selectAll();
            focusInput();
        }
    }

    public void onSearchInput(String value) {       //搜索数据输入
        if (TextUtils.isEmpty(value)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        // Only space characters are stripped; matching against customerCode is then exact and
        // case-sensitive.
        String key = value.replaceAll(" ", "");
        et_search.setText(key);
        et_search.selectAll();
        CustomerSplit customerScan = findShopByCode(key, shopList);  //查找shopList中的 customerCode
        if (customerScan != null) {
            ErrorHandler.getInstance().notifySuccess(this);
            setCurrentShop(customerScan);
            return;
        }
        SearchUtils.requestFocusDelayed(et_search);
        DialogUtil.showAlert(this, "温馨提示", "没有找到可分货的门店", "我知道了");
        ErrorHandler.getInstance().notifyError(this);
    }

    //检查输入的库位是否存在
    public void checkStorageLocation(String value) {
        if (selectedShop == null) {
            DialogUtil.showWarning(this, "请先扫描分货门店");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        // An empty value is ignored silently, while one made only of spaces refocuses the location
        // field.
        if (TextUtils.isEmpty(value)) return;
        final String location = value.replaceAll(" ", "");
        if (TextUtils.isEmpty(location)) {
            SearchUtils.requestFocusDelayed(et_storageLocation);
            return;
        }
        et_storageLocation.setText(location);
        HashMap<String, Object> param = new HashMap<>();
        param.put("locationCode", location);

        DialogUtil.showLoadingDialog(this, "校验中...", false);
        HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossSplitCargoLocationCheckByGoods", param, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.logObject(tag, result, "校验储位返回数据");
                if (selectedShop != null) {
                    selectedShop.remark = location;
                }
                // A verified location immediately triggers a single-store submit, so scanning the
                // location acts as the confirm step once a quantity is entered.
                submitAllot(false);
            }

            @Override
            public void onFailure(String detailResp) {
                if (selectedShop != null) {
                    selectedShop.remark = "";
                }
                et_storageLocation.selectAll();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(detailResp);
                ErrorHandler.getInstance().notifyError(GoodsAllotOperateActivity.this);
            }
        });
    }

    /**
     * Validates, then posts either one store's split (type 1, with customer, quantity, goods
     * status, production date, batch and location) or the whole item (type 2, task identifiers
     * only).
     */
    void submitAllot(final boolean isAll) {
        if (!validateInput(isAll)) {       //验证是否有错误
            DialogUtil.dismissLoading();
            return;
        }

        HashMap<String, Object> param = new HashMap<>();
        param.put("asnId", allotGoods.asnId);
        param.put("asnCode", allotGoods.asnCode);
        param.put("goodsId", allotGoods.goodsId);
        param.put("goodsBarCode", allotGoods.barCode);
        param.put("splitCargoType", isAll ? "2" : "1");//1 单个门店分货，2 全部分货
        if (!isAll) {
            param.put("customerId", selectedShop.customerId);
            param.put("customerCode", selectedShop.customerCode);
            // splitedQty was set by validateInput just above, already in base units.
            param.put("splitCargoQty", selectedShop.splitedQty);
            param.put("goodsStatus", allotGoods.goodsStatus);  //商品状态
            param.put("produceDate", allotGoods.productDate);  //生产日期
            param.put("batchCode", allotGoods.batchCode);  //批次号
            param.put("locationCode", selectedShop.remark);  //库位
        }

        DialogUtil.showLoadingDialog(this, actionName + "中...", false);
        HttpClient.request(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossSplitCargoConfirmByGoods", param, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                String custCode = "";
                JsonObject response = (JsonObject) result;
                LogUtils.logObject(tag, result, "分货提交返回数据");
                isUpdated = true;
                resultCode = 1006;
                // Local state changes only for single-store submits: pending quantity drops, the
                // store's split record is updated, the selection is cleared and the list is
                // rebuilt with the splitingQtyBu filter.
                if (!isAll) {
                    allotGoods.applySplit(selectedShop.splitedQty);
                    CustomerSplit.updateSplit(selectedShop);
                    custCode = selectedShop.customerCode;
                    resetSelection(true);
                }

                // isFinish 0 is reported as the whole document finished and 1 as this item
                // finished; any other value only shows a success message with the store code. An
                // all-store submit shows the item-finished dialog unless isFinish is 0.
                int isFinal = NodeValues.getInt(response.get("isFinish"));
                ErrorHandler.getInstance().notifySuccess(GoodsAllotOperateActivity.this);
                if (isFinal == 0) {
                    DialogUtil.showConfirm(GoodsAllotOperateActivity.this, "此单据已全部" + actionName + "完成", "是否查看收货记录", "去查看", "返回", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            // Cancel closes with 70 and confirm with 50, so the caller can tell
                            // which choice was made.
                            resultCode = 70;
                            finishWithResult();
                        }

                        @Override
                        public void onConfirm() {
                            resultCode = 50;
                            finishWithResult();
                        }
                    });

                } else if (isAll || isFinal == 1) {
                    DialogUtil.showConfirm(GoodsAllotOperateActivity.this, "温馨提示", "该商品已全部" + actionName + "完成", "我知道了", "", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            finishWithResult();
                        }
                    });
                } else {
                    DialogUtil.showSuccess(custCode + actionName + "成功");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String detailResp) {
                et_storageLocation.selectAll();
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(detailResp);
                ErrorHandler.getInstance().notifyError(GoodsAllotOperateActivity.this);
            }
        });
    }

    /**
     * Without a successful submit no result is set, so the caller gets the default; after one, it
     * receives isUpdateBills true and the current resultCode.
     */
    void finishWithResult() {
        if (isUpdated) {
            Intent intent = new Intent();  //创建 intent 对象
            Bundle bundle = new Bundle(); //创建 bundle 对象，存取需要传递的数据
            bundle.putBoolean("isUpdateBills", isUpdated);
            intent.putExtras(bundle);
            setResult(resultCode, intent);
        }
        closePage(8);
    }

    /**
     * Linear search returning the first store whose customerCode has the same characters as code;
     * null inputs or no match give null.
     */
    CustomerSplit findShopByCode(String code, List shops) {
        if (code == null || shops == null) return null;
        for (int i = 0, size = shops.size(); i < size; i++) {
            CustomerSplit shop = (CustomerSplit) shops.get(i);
            if (code.contentEquals(shop.customerCode)) {
                return shop;
            }
        }
        return null;
    }

    private void onShopSelected(CustomerSplit customerSplit) {
        et_search.setText(customerSplit.customerCode);
        et_search.selectAll();
        ErrorHandler.getInstance().notifySuccess(this);
        setCurrentShop(customerSplit);
    }

    /**
     * 设置当前门店，并将其移到列表首位
     *
     * @param shop 选中的门店，可以为 null
     */
    private void setCurrentShop(CustomerSplit shop) {
        // checked and remark belong to the previous store, so they are reset before switching; its
        // location must be verified again if it is reselected.
        if (selectedShop != null) {   //清除上一个门店的选中状态和储位
            selectedShop.checked = false;
            selectedShop.remark = "";
        }

        selectedShop = shop;

        // Removing before inserting keeps the store in the list once; passing null only clears the
        // old store and leaves the list and inputs untouched.
        if (selectedShop != null) {
            shopList.remove(shop);
            shopList.add(0, shop);
            selectedShop.checked = true;
            refreshShopList(false);
        }
    }

    //刷新门店信息
    private void refreshShopList(boolean clearList) {
        // The input area is reset on every refresh, which empties the quantity field.
        refreshInputArea();
        // clearList rebuilds from the task, keeping only stores with splitingQtyBu above 0, and
        // updates the pending total; otherwise the current order, with the selection first, goes
        // to the adapter as is.
        if (clearList) {
            shopList.clear();
            for (CustomerSplit shop : allotGoods.customerSplits) {
                if (shop.splitingQtyBu > 0) {
                    shopList.add(shop);
                }
            }
            tv_totalNum.setText(PdaUtils.formatQuantity(allotGoods.pendingQty, allotGoods.baseUnit));
        }
        shopAdapter.setShopList(shopList);
    }

    //刷新输入区域
    private void refreshInputArea() {
        String unit = "";
        TextView textView;
        // With no task, textView points at the search field, so the empty unit string clears it.
        if (allotGoods == null) {
            ll_storageLocation.setVisibility(View.GONE);
            ll_operateNum.setVisibility(View.GONE);
            textView = et_search;
        } else {
            ll_storageLocation.setVisibility(View.VISIBLE);
            ll_operateNum.setVisibility(View.VISIBLE);
            if (selectedShop != null) {
                // Shows the verified location if any, else the store's own locationCode, which
                // still has to pass the server check before validateInput accepts it.
                et_storageLocation.setText(TextUtils.isEmpty(selectedShop.remark) ? selectedShop.locationCode : selectedShop.remark);
            }
            et_operateNum.setText("");
            textView = tv_unit;
            if (allotGoods.selectedUnit != null) {
                unit = allotGoods.selectedUnit.unit;
            }
        }

        textView.setText(unit);

        focusInput();
    }

    // 清空选择内容
    private void resetSelection(boolean clearList) {
        // Clears the selection first so refreshInputArea and focusInput see no store and put focus
        // on the search field.
        setCurrentShop(null);
        et_search.setText("");
        et_storageLocation.setText("");
        refreshShopList(clearList);
        // Scrolls back to the top, where the next selected store will appear.
        listView.setSelectionFromTop(0, 0);
    }

    // 调整焦点工具方法
    private void focusInput() {
        // Focus follows the order of entry: store, then quantity, then location; when all three
        // are present, focus is left where it is.
        ClearEditText focusView = null;
        if (selectedShop == null) {
            focusView = et_search;
        } else if (TextUtils.isEmpty(et_operateNum.getText().toString())) {
            focusView = et_operateNum;
        } else if (TextUtils.isEmpty(selectedShop.remark)) {
            focusView = et_storageLocation;
        }
        if (focusView != null) {
            SearchUtils.requestFocusDelayed(focusView);
        }
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        DialogUtil.showConfirm(this, "温馨提示", "确认退出" + actionName + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                finishWithResult();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        submitAllot(false);
    }

    @OnClick(R.id.btn_dispatchAll)
    void btn_dispatchAll() {
        DialogUtil.showConfirm(this, "温馨提示", "确认全部" + actionName + "吗？", "全部分货", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                submitAllot(true);
            }
        });
    }

    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord() {
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 1);
        bundle.putInt("menuType", menuType);
        // Relies on allotGoods being loaded; its asnId is the bill id for the record screen.
        bundle.putString("billsId", allotGoods.asnId);
        intent.putExtras(bundle);
        startResultActivity(intent, 0, 4);
    }


    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods() {
        onSearchInput(et_search.getText().toString());
    }

    @OnClick(R.id.tv_unit)
    void tv_unit() {
        //弹出单位选择
        if (allotGoods == null) {
            DialogUtil.showWarning(this, "该商品未设置单位");
            return;
        }
        if (allotGoods.unitList == null) {
            DialogUtil.showWarning(this, "该商品未设置单位");
            return;
        }
        //显示选择框
        final List<String> units = new ArrayList<>();
        for (UnitInfo u : allotGoods.unitList) {
            units.add(u.unit);
        }

        SingleChoiceDialog<String> dialog = new SingleChoiceDialog(this, R.style.dialogStyle, units);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Guards against a position beyond either list before reading unitList.
                if (position < units.size() && position < allotGoods.unitList.size()) {
                    allotGoods.selectedUnit = allotGoods.unitList.get(position);
                    tv_unit.setText(allotGoods.selectedUnit.unit);
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }

    @Override
    protected void startScan(int requestCode) {
        ScanActivity.start(this, requestCode);
    }

    /**
     * Request code 121 marks a store-code scan and 100 a location scan.
     */
    void requestScanPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA},
                121);
    }

    void requestLocationScanPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA},
                100); //扫描储位的 requestCode 是 100
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "resultCode = " + resultCode);
        // Routing uses the returned resultCode, matched against those two values, and ignores
        // other codes; an empty scan gives an error notice.
        if (resultCode == 100 || resultCode == 121) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            String value = bundle.getString("data");
            if (!TextUtils.isEmpty(value)) {
                LogUtils.d("扫一扫返回数据 = ", value);
                if (resultCode == 100) {
                    checkStorageLocation(value);
                } else if (resultCode == 121) {
                    onSearchInput(value);
                }
            } else {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().notifyError(this);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the exit confirmation and is not passed to super.onKeyDown, so
        // it does not close the page by itself.
        switch (keyCode) {
            // The back key asks as the back button does.
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
