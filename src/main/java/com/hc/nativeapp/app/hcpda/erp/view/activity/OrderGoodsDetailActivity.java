/*
 * Shows and edits one order-goods (要货) bill kept in the static currentBills, which the submit
 * callback and its dialog listeners share. onCreate binds the views and calls loadBillData, which
 * fills in the user and receiver defaults and the delivery type. It then calls refreshDetailView,
 * which decides from historyMode and the bill status whether the screen is editable
 * (operateLabel), and after that loadReceiverConfig, whose shop config is checked against the bill
 * in checkDeliveryType. Receiver and delivery party are picked in ShopSearchActivity and come back
 * through onActivityResult. Save writes the bill to the local database, while submit and pay post
 * to the server, each fetching a bill id first when there is none. billsChanged decides whether
 * finishWithResult returns the bill to the caller.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.config.ExportColumn;
import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.SupplierItem;
import app.inventory.UserInfo;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.network.HttpClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

/**
 * 订货系统单据详情
 */
public class OrderGoodsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_deliveryName)
    TextView tv_deliveryName;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton; //操作按钮
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_manualBillsNo)
    TextView tv_manualBillsNo;
    @BindView(R.id.iv_manualBillsNo)
    ImageView iv_manualBillsNo;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_deliverDate)
    TextView tv_deliverDate;
    @BindView(R.id.tv_deliveryType)
    TextView tv_deliveryType;
    @BindView(R.id.layout_deliveryType)
    LinearLayout layout_deliveryType;
    @BindView(R.id.iv_deliveryName)
    ImageView iv_deliveryName;
    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;
    @BindView(R.id.iv_deliverDate)
    ImageView iv_deliverDate;
    @BindView(R.id.iv_deliveryType)
    ImageView iv_deliveryType;

    @BindView(R.id.layout_receiver)
    LinearLayout layout_receiver;
    @BindView(R.id.layout_delivery)
    LinearLayout layout_delivery;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.btn_deliver)
    Button btn_deliver;
    @BindView(R.id.btn_export)
    TextView btn_export;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_deliveryNameText)
    TextView tv_deliveryNameText;
    @BindView(R.id.tv_receiverNameText)
    TextView tv_receiverNameText;

    /**
     * Shared by the back arrow and the hardware back key. In history mode, or for statuses outside
     * 0, 1 and 3 (the editable ones in refreshDetailView), the screen closes at once; otherwise
     * the user is first warned that unsaved input will be lost.
     */
    @OnClick(R.id.return_btn)
    void return_click() {
        if(historyMode){
            finishWithResult();
        } else{
            int billStatus = currentBills.status;
            if(1 == billStatus || 3 == billStatus || 0 == billStatus){
                DialogUtil.showConfirmDialog(this, "温馨提示", "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出", "取消", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else{
                finishWithResult();
            }
        }
    }

    /**
     * validateBeforeSave also copies the remark, delivery date and manual bill number into
     * currentBills, so it must pass before saving. A bill with no id gets one from
     * requestNewBillId(false, 0), which then calls saveBillsData itself.
     */
    @OnClick(R.id.btn_save)
    void btn_save() {
        if(!validateBeforeSave()) return;

        DialogUtil.showConfirmDialog(this, "温馨提示", billWord+ "单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    requestNewBillId(false, 0);
                } else {
                    saveBillsData();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same flow as saving, but it ends in submitBillsData with submit type 1 and no payment;
     * requestNewBillId(true, 1) forwards that type once an id is issued.
     */
    @OnClick(R.id.btn_submit)
    void btn_submit() {
        if(!validateBeforeSave()) return;

        DialogUtil.showConfirmDialog(this, "温馨提示", billWord+ "单将提交后台审核，审核期间暂时不能操作该单据", "确认提交", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    requestNewBillId(true, 1);
                } else {
                    submitBillsData(1, false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Read-only screens ignore the tap. The picker opens on deliverCalendar, and the chosen date
     * only goes into the text view and the calendar; currentBills.deliverDate is taken from the
     * text later, in validateBeforeSave.
     */
    @OnClick(R.id.layout_deliverDate)
    void layout_deliverDate() {
        if (operateLabel == 0) return;

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date != null) {
                    tv_deliverDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    deliverCalendar.setTime(date);
                }
            }
        }).setTitleText("请设置交货日期").setDate(deliverCalendar).setContentTextSize(15).build().show();
    }

    /**
     * deliveryTypeHighlighted is only true when the shop config allowed both delivery types
     * (checkDeliveryType with -2), so otherwise the type is fixed.
     */
    @OnClick(R.id.layout_deliveryType)
    void layout_deliveryType() {
        if (!deliveryTypeHighlighted) {
            return;
        }

        final List<String> items = new ArrayList<String>();
        items.add("仓库");
        items.add("供应商");

        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<String>(this, R.style.singleChoiceDialog, items);
        dialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            public void onItemSelected(int pos) {
                if (pos < items.size()) {
                    // Position 0 maps to warehouse (0) and any other position to supplier (1). A
                    // real change clears the chosen delivery party, because its id belongs to the
                    // other type's list.
                    int selectType = pos == 0 ? 0 : 1;
                    if (selectType != deliveryType) {
                        setDeliveryType(selectType);
                        tv_deliveryType.setText(items.get(pos));
                        clearDeliveryName();
                    }
                }
            }
        });
        dialog.setTitle("请选择发货方类型");
        dialog.show();

    }

    @OnClick(R.id.layout_manualBillsNo)
    void layout_manualBillsNo() {
        if (operateLabel == 0) return;

        // The length check runs on the raw input, before all spaces are stripped in onConfirm.
        InputDialogs.showOkCancel(this, "请输入手工单号", tv_manualBillsNo.getText().toString(), "最多输入32个字符",
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String str) {
                        if (str.length() > 32) {
                            DialogUtil.showSuccess("手工单号不能大于32个字符");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String str) {
                        tv_manualBillsNo.setText(str.replaceAll(" ", ""));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @OnClick(R.id.layout_receiver)
    void layout_receiver() {
        // The receiver can only be changed on an editable bill that is not in status 2 and when
        // loadBillData left the receiver unlocked; the choice comes back to onActivityResult
        // tagged with requestCode "receiver".
        if (operateLabel == 0) return;

        if (currentBills.status != 2 && !receiverLocked) {
            Intent intent = buildReceiverIntent(this);
            intent.putExtra("selectedId", currentBills.receiverId);
            startActivityWithAnimation(intent, 0, 4);
        }
    }

    @OnClick(R.id.layout_delivery)
    void layout_delivery() {
        // Nothing opens on a read-only screen or when no delivery type applies (-1).
        if (operateLabel == 0 || deliveryType == -1) return;

        //有些状态不允许修改发货方
        if (currentBills.status == 2) {
            return;
        }

        // buildDeliveryIntent returns null for any type other than 0 or 1.
        Intent intent = buildDeliveryIntent(this, deliveryType);
        if(null == intent) return;

        intent.putExtra("selectedId", currentBills.deliveryId);

        startActivityWithAnimation(intent, 0, 4);
    }

    @OnClick(R.id.layout_goods)
    void layout_goods() {

        // When VersionChecker.atLeast739 is set, goods can only be edited after a receiver is
        // chosen, and also a delivery party whenever a delivery type applies.
        if(VersionChecker.atLeast739){
            if(deliveryType != -1 && TextUtils.isEmpty(currentBills.deliveryId)){
                DialogUtil.showAlert("请选择发货"+deliveryTypeText);
                return;
            }

            if(TextUtils.isEmpty(currentBills.receiverId)){
                DialogUtil.showAlert("请选择要货门店");
                return;
            }
        }

        Intent intent = new Intent(this, OrderGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        // operateLabel tells the goods screen whether editing is allowed, and deliveryType is
        // passed on as orderGoodsType.
        bundle.putInt("operateType", operateLabel);
        bundle.putInt("orderGoodsType", deliveryType);
        intent.putExtras(bundle);
        startActivityWithAnimation(intent, 0, 4);
    }

    @OnClick(R.id.btn_pay)
    void btn_pay(){
        // purchasePriceTotal is divided by 10000 before formatting, e.g. 1234500 becomes 123.45 in
        // the prompt. Confirming submits with type 1 and doPay true, which goes to the pay
        // endpoint instead of the submit endpoint.
        final String moneyText = NumberFormats.getFormatter().format(currentBills.purchasePriceTotal.doubleValue()/10000d);
        DialogUtil.showConfirmDialog(this, "温馨提示", "本单应付"+moneyText+ "元，是否确认支付", "确认支付", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                submitBillsData(1, true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.btn_deliver)
    void btn_deliver(){

    }

    /**
     * Clears the id, name and code together with the label, so no stale delivery party survives a
     * type change or a receiver change.
     */
    void clearDeliveryName() {
        currentBills.deliveryName = "";
        currentBills.deliveryId = "";
        currentBills.deliveryCode = "";
        tv_deliveryName.setText("");
    }

    @OnClick(R.id.btn_export)
    void btn_export() {
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认导出单据商品到本地excel吗？", "确认导出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Each column pairs a header with the name of a getter on the goods model; the
                // unit price column is added only with the showPurchasePrice permission.
                List<ExportColumn> columns = new ArrayList<ExportColumn>();
                columns.add(new ExportColumn("商品名称", "getGoodsName"));
                columns.add(new ExportColumn("商品条码", "getBarCode"));
                columns.add(new ExportColumn("商品编码", "getGoodsCode"));
                columns.add(new ExportColumn("数量", "getOperateNum"));

                if(AppSession.getInstance().operatePermissions.showPurchasePrice){
                    columns.add(new ExportColumn("单价(¥)", "getPurchasePriceStr"));
                }

                // Exports currentBills.goodsList directly, and names the file from the bill word
                // and billsId.
                ExcelUtil.exportOrderExcel(OrderGoodsDetailActivity.this, columns,
                        currentBills.goodsList, billWord+"单", currentBills.billsId);
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Set to "要货" in loadBillData and inserted into every title and dialog text.
     */
    String billWord = "";
    /**
     * "仓库" (warehouse), "供应商" (supplier) or empty, as set by setDeliveryType; used in prompts such
     * as "请先选择发货…".
     */
    private String deliveryTypeText="";
    private boolean deliveryTypeHighlighted;
    /**
     * Recomputed in loadBillData from the user and shop type; while true the receiver row is not
     * tappable and its icon is hidden.
     */
    private boolean receiverLocked = true;

    /**
     * 1 when the bill may be edited and 0 when read-only, set only in refreshDetailView; the click
     * handlers check it and layout_goods forwards it.
     */
    public int operateLabel;
    /**
     * -1 means no delivery party applies and the row is hidden, 0 is warehouse and 1 is supplier.
     * saveBillsData copies it into orderGoodsType, and submitBillsData sends it.
     */
    private int deliveryType = -1;
    private boolean historyMode;

    /**
     * Static, so it outlives this activity and is read directly by BillsSubmitCallback and the
     * listeners in this package; loadBillData creates a blank bill only when it is null.
     */
    public static OrderGoodsBillsModal currentBills;
    private UserInfo userInfo = null;

    public static Intent buildDeliveryIntent(Context context, int orderGoodsType){
        return buildShopSearchIntent(context, orderGoodsType, true);
    }

    /**
     * Type 0 searches distribution stores (shopSearchType 0) and type 1 searches suppliers
     * (shopSearchType 4), with the business extra only when VersionChecker.atLeast746 is set and
     * tryUseExtra is true. Any other type yields null. The requestCode "delivery" lets
     * onActivityResult tell this result apart from a receiver pick.
     */
    public static Intent buildShopSearchIntent(Context context, int orderGoodsType, boolean tryUseExtra){
        Intent intent = new Intent(context, ShopSearchActivity.class);

        AppSession appSession = AppSession.getInstance();
        ServerSystemParaModal serverParams = appSession.serverParams;

        if (0 == orderGoodsType) {
            intent.putExtra("shopSearchType", 0);
            intent.putExtra("customDataType", "minor");
            intent.putExtra("customDeptType", "store");
            intent.putExtra("isSearchAll", true);
            intent.putExtra("isOnlyShowDistributionStore", true);
        } else if (1 == orderGoodsType) {
            intent.putExtra("shopSearchType", 4);

            if(VersionChecker.atLeast746 && tryUseExtra){
                intent.putExtra("extraKey", "businessType");
                intent.putExtra("extraValue", "order");
            }

            if(serverParams.isVerifyValidCompanyOwner){
                intent.putExtra("alwaysReload", true);
            }
        } else {
            return null;
        }

        intent.putExtra("requestCode", "delivery");

        return intent;
    }

    /**
     * Searches all main shops and tags the result with requestCode "receiver".
     */
    public static Intent buildReceiverIntent(Context context){
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("shopSearchType", 0);
        intent.putExtra("customDataType", "main");
        intent.putExtra("customDeptType", "shop");
        intent.putExtra("isSearchAll", true);
        intent.putExtra("requestCode", "receiver");

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderGoodsDetail);

        int orangeColor = getResources().getColor(R.color.statusBar);
        setStatusBarColor(this, orangeColor);
        // Binding has to happen before loadBillData, because it and refreshDetailView write to the
        // bound views.
        ButterKnife.bind(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyMode = bundle.getBoolean("isHistoryBills");
        }

        if(historyMode){
            int historyUploadColor = getResources().getColor(R.color.historyBills);
            setStatusBarColor(this, historyUploadColor);

            ll_navi.setBackgroundColor(historyUploadColor);
        }

        loadBillData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes back through return_click so the unsaved-changes warning also applies, and
        // returns false without passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void loadBillData() {
        AppSession appSession = AppSession.getInstance();

        userInfo = appSession.settings;
        // With no user or shop the screen closes, since later steps read userInfo.shopInfo.
        if (userInfo == null || userInfo.shopInfo == null) {
            DialogUtil.showInfo("用户信息过期，请重新登录");
            finishWithAnimation(8);
            return;
        }

        // A userType 3 user whose shop type is not 1 cannot change the receiver; every other user
        // can.
        if (userInfo.userType == 3 && userInfo.shopInfo.shopType != 1) {
            receiverLocked = true;
        } else{
            receiverLocked = false;
        }

        if (currentBills == null) {
            currentBills = OrderGoodsBillsModal.getBlankModal(userInfo.shopInfo.id, -1);
        }

        // For userType 3, an empty receiver defaults to the user's own shop.
        if(userInfo.userType == 3 && TextUtils.isEmpty(currentBills.receiverId)){
            currentBills.receiverName = userInfo.shopInfo.name;
            currentBills.receiverId = userInfo.shopInfo.id;
            currentBills.receiverCode = userInfo.shopInfo.code;
        }

        deliveryTypeText = "";
        billWord = "要货";
        // Restores the bill's stored type without the highlight; loadReceiverConfig may replace it
        // later.
        applyDeliveryType(currentBills.orderGoodsType, false);

        if(!VersionChecker.atLeast734) layout_receiver.setVisibility(View.GONE);

        // Must run before loadReceiverConfig, because operateLabel, which that method checks, is
        // set here.
        refreshDetailView();

        loadReceiverConfig();
    }

    /**
     * Runs only when VersionChecker.atLeast743 is set, the screen is editable and a receiver is
     * set, because the config is looked up by the receiver's office id.
     */
    void loadReceiverConfig(){
        if(!VersionChecker.atLeast743) return;

        if(operateLabel != 1 || TextUtils.isEmpty(currentBills.receiverId)){
            return;
        }

        DialogUtil.showLoading(this, "加载中...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("officeId", currentBills.receiverId);
        params.put("itemKey", "inv.shop.order.goods.consigner.config");
        HttpClient.get(AppPaths.camelServerUrl, "camel/office-config/query", params,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        int onlySelectDelivery = 0;

                        JsonObject responseObject = (JsonObject) response;
                        LogUtils.logResponse(TAG, response, "门店通用参数");
                        if(null != responseObject){
                            String itemValue = NodeValues.getString(responseObject.get("itemValue"));
                            // Maps the config value to a type code: "hideConsigner" gives -1,
                            // "onlySelectedStore" 0, "onlySelectedSuppliers" 1 and
                            // "selectSuppliersAndStore" -2. An unknown value or an empty response
                            // shows a message and keeps 0.
                            if(itemValue.contentEquals("hideConsigner")){
                                onlySelectDelivery = -1;
                            } else if(itemValue.contentEquals("onlySelectedStore")){
                                onlySelectDelivery = 0;
                            } else if (itemValue.contentEquals("onlySelectedSuppliers")){
                                onlySelectDelivery = 1;
                            } else if (itemValue.contentEquals("selectSuppliersAndStore")){
                                onlySelectDelivery = -2;
                            } else{
                                DialogUtil.showSuccess("该门店未配置发货方类型<01>");
                            }
                        } else{
                            DialogUtil.showSuccess("该门店未配置发货方类型<02>");
                        }

                        checkDeliveryType(onlySelectDelivery);

                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(message);
                        ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);

                        // A failed lookup also falls back to warehouse only (0), so
                        // checkDeliveryType still runs.
                        int onlySelectedStore = 0;
                        checkDeliveryType(onlySelectedStore);
                    }
                });
    }

    /**
     * Checks the bill's stored type against the shop config; on a conflict it shows a dialog whose
     * confirm closes the screen, and returns without applying a type. For example, stored 1 with
     * config -1 or 0 conflicts, while stored 0 with config -1 passes and then hides the delivery
     * row. Config -2 keeps the stored type, or warehouse when none is stored, and highlights it so
     * it can be changed; any other config is applied fixed.
     */
    void checkDeliveryType(int configType){
        if(currentBills.orderGoodsType != -1 && configType == -1){
            if(currentBills.orderGoodsType == 1){
                String msg = "该要货门店不允许选择发货方，请删除该单据";
                DialogUtil.ConfirmListener listener = new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                DialogUtil.showConfirmDialog(this, "温馨提示", msg, "我知道了", "", listener);
                return;
            }
        } else {
            if(currentBills.orderGoodsType == 0
                    && (configType != -2 && configType != 0)){
                String msg = "该要货门店不允许从仓库要货，请删除该单据";
                DialogUtil.ConfirmListener listener = new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                DialogUtil.showConfirmDialog(this, "温馨提示", msg, "我知道了", "", listener);
                return;
            }

            if(currentBills.orderGoodsType == 1
                    && (configType != -2 && configType != 1)){
                String msg = "该要货门店不允许从供应商要货，请删除该单据";
                DialogUtil.ConfirmListener listener = new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                DialogUtil.showConfirmDialog(this, "温馨提示", msg, "我知道了", "", listener);
                return;
            }
        }

        if(configType == -2){
            if(currentBills.orderGoodsType == -1 || currentBills.orderGoodsType == -2){
                applyDeliveryType(0, true);
            } else{
                applyDeliveryType(currentBills.orderGoodsType, true);
            }
        } else {
            applyDeliveryType(configType, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result codes 1000 and 1005 are handled. For 1000, the returned shopSearchType
        // decides how "data" is cast: 0 is a ShopItem (receiver or delivery, by requestCode), and
        // 2 and 4 are delivery picks.
        boolean updatePrice = false;
        if (resultCode == 1000) {
            Bundle bundle = data.getExtras();
            int searchType = bundle.getInt("shopSearchType");
            if(0 == searchType){
                String id = "";
                String name = "";
                String code = "";

                ShopItem shopItem = (ShopItem)bundle.getSerializable("data");
                if(null != shopItem){
                    String resultRequestCode = bundle.getString("requestCode");
                    if("receiver".contentEquals(resultRequestCode)){
                        // updatePrice marks a pick whose id differs from the current one; choosing
                        // the same party again keeps prices.
                        updatePrice = !currentBills.receiverId.equals(shopItem.id);

                        id = shopItem.id;
                        name = shopItem.name;
                        code = shopItem.code;

                        currentBills.receiverName = name;
                        currentBills.receiverId = id;
                        currentBills.receiverCode = code;
                        tv_receiverName.setText(name);

                        if(updatePrice){
                            // When VersionChecker.atLeast743 is set, a new receiver clears the
                            // delivery party and resets orderGoodsType to -1 before reloading the
                            // config, so checkDeliveryType does not reject the bill over the old
                            // receiver's type.
                            if(VersionChecker.atLeast743){
                                clearDeliveryName();
                                currentBills.orderGoodsType = -1;
                            }
                            loadReceiverConfig();
                        }
                    } else if("delivery".contentEquals(resultRequestCode)){
                        updatePrice = !currentBills.deliveryId.equals(shopItem.id);

                        id = shopItem.id;
                        name = shopItem.name;
                        code = shopItem.code;

                        currentBills.deliveryName = name;
                        currentBills.deliveryId = id;
                        currentBills.deliveryCode = code;
                        tv_deliveryName.setText(name);
                    }
                }
            } else if (2 == searchType) {
                StoreItem storeItem = (StoreItem)bundle.getSerializable("data");
                if(null != storeItem){
                    updatePrice = !currentBills.deliveryId.equals(storeItem.storeId);

                    String name = storeItem.storeName;
                    currentBills.deliveryName = name;
                    currentBills.deliveryId = storeItem.storeId;
                    currentBills.deliveryCode = storeItem.storeCode;
                    tv_deliveryName.setText(name);
                }
            } else if (4 == searchType) {
                SupplierItem supplierItem = (SupplierItem)bundle.getSerializable("data");
                if(null != supplierItem){
                    updatePrice = !currentBills.deliveryId.equals(supplierItem.bpSupplierId);

                    String name = supplierItem.bpSupplierName;
                    currentBills.deliveryName = name;
                    currentBills.deliveryId = supplierItem.bpSupplierId;
                    currentBills.deliveryCode = supplierItem.bpSupplierCode;

                    tv_deliveryName.setText(name);

                    // Warns about the supplier's status only when tipsFlag is set and a status
                    // name is present.
                    if (supplierItem.tipsFlag && !TextUtils.isEmpty(supplierItem.statusName)) {
                        DialogUtil.showSuccess("请注意，该供应商处于" + supplierItem.statusName + "状态");
                    }
                }
            }

            // After a receiver or delivery change, each item's stock text and purchase price and
            // the bill's total are cleared, since they were tied to the previous party.
            if(updatePrice){
                List<OrderGoodsModal> goodsList = currentBills.getGoodsList();
                for(OrderGoodsModal modal : goodsList){
                    modal.storeStockStr = null;

                    modal.purchasePriceStr = null;
                    modal.purchasePrice = 0d;
                }
                currentBills.purchasePriceTotal = null;
            }
        } else if (resultCode == 1005) {
            // 1005 only redraws the totals with the stored totalNumber; nothing is recounted.
            refreshTotals(false);
        }
    }

    /**
     * With recalc true, totalNumber is summed from each item's operateNum; e.g. three items with
     * 2, 5 and 1 give "3种（共8件）" (3 kinds, 8 pieces in total). A local draft in status 1 is also
     * marked changed, so finishWithResult returns it.
     */
    final void refreshTotals(boolean recalc){
        if (recalc) {
            int totalNum = 0;
            List<OrderGoodsModal> goodsList = currentBills.getGoodsList();
            for (int i = 0, len = goodsList.size(); i < len; i++) { // 动态重新计算数量
                BaseGoodsModal goodsItem = goodsList.get(i);
                totalNum += goodsItem.operateNum;
            }
            currentBills.totalNumber = totalNum;
        }
        tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");

        if(currentBills.status == 1 && currentBills.isLocalBills){
            billsChanged = true;
        }
    }

    void refreshDetailView(){
        // Read-only when in history mode or when the status is outside 0, 1 and 3. In that case
        // the button bar stays visible only for a status-11 bill with the canPay permission, and
        // only the pay button is made visible there.
        if (historyMode
                || (currentBills.status != 1 && currentBills.status != 3 && currentBills.status != 0)) {
            operateLabel = 0;
            if (!historyMode && AppSession.getInstance().operatePermissions.canPay
                    && currentBills.status == 11) {
                layout_operateButton.setVisibility(View.VISIBLE);
                btn_pay.setVisibility(View.VISIBLE);
            } else {
                layout_operateButton.setVisibility(View.GONE);
            }

            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);

            et_remark.setEnabled(false);

            int leftMargin = ScreenUtils.dpToPx(this, 10.0F);
            PdaUtils.hideIconAndSetMargin(iv_deliveryName, tv_deliveryName, leftMargin);
            PdaUtils.hideIconAndSetMargin(iv_receiverName, tv_receiverName, leftMargin);
            PdaUtils.hideIconAndSetMargin(iv_deliverDate, tv_deliverDate, leftMargin);
            PdaUtils.hideIconAndSetMargin(iv_manualBillsNo, tv_manualBillsNo, leftMargin);
        } else {
            operateLabel = 1;

            layout_operateButton.setVisibility(View.VISIBLE);

            btn_save.setVisibility(View.VISIBLE);
            btn_deliver.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

            et_remark.setEnabled(true);

            // Only when VersionChecker.atLeast743 is false do server params drop the delivery type
            // to -1: either choosing a delivery party is off, or a locked receiver may not choose
            // a supplier while supplier is selected.
            if(!VersionChecker.atLeast743){
                ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;

                if(!serverParams.isOrderGoodsChooseDelivery){
                    setDeliveryType(-1);
                }
                else if(receiverLocked && !serverParams.isOrderGoodsLeagueShopChooseSupplier
                        && deliveryType == 1){
                    setDeliveryType(-1);
                }
            }

            if (receiverLocked) { // 如果门店已经被锁定就隐藏图标
                PdaUtils.hideIconWithDefaultMargin(this, iv_receiverName, tv_receiverName);
            }
        }

        tv_receiverName.setText(currentBills.receiverName);

        // Status 0 is a new bill, so only the title is set; delivery name, totals and remark are
        // filled only for existing bills.
        if (currentBills.status == 0) {
            tv_navTitle.setText("添加"+billWord+"单");
        } else {
            if (currentBills.status == 1) {
                String historyText = currentBills.isLocalBills ? "本地草稿单" : "ERP草稿单";
                tv_navTitle.setText("编辑"+billWord+"单 ("+ historyText +")");
            } else if (currentBills.status == 2) {
                tv_navTitle.setText("编辑"+billWord+"单 (待发货)");
            } else if (currentBills.status == 3) {
                tv_navTitle.setText("编辑"+billWord+"单 (被驳回)");
                btn_submit.setText("重新提交");
            } else {
                tv_navTitle.setText(billWord+"单 ("+currentBills.statusText+")");
            }

            tv_deliveryName.setText(currentBills.deliveryName);

            tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共"
                    + currentBills.totalNumber + "件）");

            et_remark.setText(currentBills.remark);
            et_remark.setSelection(et_remark.getText().length());
        }

        // The bill-number row stays hidden until an id exists; requestNewBillId fills in the label
        // later.
        if(TextUtils.isEmpty(currentBills.billsId)){
            layout_billsNo.setVisibility(View.GONE);
        } else{
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_billsNo.setText(currentBills.billsId);
        }

        // An unparseable date leaves deliverCalendar unchanged (the current time by default),
        // while the raw text is still shown.
        Date deliverDate = DateUtils.parseDate(currentBills.deliverDate, "yyyy-MM-dd");
        if(null != deliverDate) deliverCalendar.setTime(deliverDate);
        tv_deliverDate.setText(currentBills.deliverDate);

        tv_manualBillsNo.setText(currentBills.manualBillsNo);

        // Posted so the scroll runs after the new content has been laid out.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Asks the server for a new bill id for the user's shop. On success the id is stored on the
     * bill and shown, then the flow goes on to submitBillsData(submitType, false) or
     * saveBillsData, leaving the loading dialog for those to close. An empty id or a failed
     * request stops there with an error.
     */
    public void requestNewBillId(final boolean autoSubmit, final int submitType){
        DialogUtil.showLoading(OrderGoodsDetailActivity.this, autoSubmit ? "提交中..." : "保存中...");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("billType", "orderGoods");
        params.put("userOfficeId", userInfo.shopInfo.id);

        HttpClient.post(AppPaths.camelServerUrl, "camel/getNewBillId", params, true, new HttpClient.ResponseCallback() {
            public void onSuccess(Object response) {
                JsonObject responseObject = (JsonObject) response;
                LogUtils.logResponse(TAG, response, "获取单据id");

                 String newBillsId = NodeValues.getString(responseObject.get("id"));
                if(TextUtils.isEmpty(newBillsId)){
                    DialogUtil.showInfo("获取"+billWord+"单号失败，请重试");
                    ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);
                    DialogUtil.dismissLoading();
                } else{
                    currentBills.billsId = newBillsId;
                    tv_billsNo.setText(newBillsId);

                    if (autoSubmit) {
                        submitBillsData(submitType, false);
                    } else {
                        saveBillsData();
                    }
                }
            }

            public void onFailure(String errorMessage) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMessage);
                ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);
            }
        });
    }

    /**
     * Starts at the current time; refreshDetailView sets it from the bill and the date picker
     * updates it.
     */
    private Calendar deliverCalendar = Calendar.getInstance();

    /**
     * Set by ResubmitConfirmListener to the id in use before a replacement is requested;
     * finishWithResult writes it back onto currentBills so the returned bill carries that earlier
     * id.
     */
    String savedBillsId = "";
    /**
     * Set whenever the bill changed locally or on the server; only then does finishWithResult
     * return the bill with result 1006.
     */
    boolean billsChanged = false;
    public void saveBillsData() {
        DialogUtil.showLoadingDialog(OrderGoodsDetailActivity.this, "保存中...", false);

        Logger.log(TAG + " saveBillsData" +
                " billsId: " + currentBills.billsId +
                " tv_totalOperateNum: " + tv_totalOperateNum.getText());

        // The chosen delivery type is stored first, so the saved draft reopens with it.
        currentBills.orderGoodsType = deliveryType;

        // An existing local draft is updated in place; only currentBills.saveAsync is called on
        // this path.
        if(1 == currentBills.status && currentBills.isLocalBills){
            currentBills.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if(success){
                        billsChanged = true;

                        DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, billWord+"单保存成功", null, "确定");
                    } else {
                        DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, billWord+"单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);
                    }

                    DialogUtil.dismissLoading();
                }
            });

            return;
        }

        // Any other bill (new, ERP draft, rejected) is first deleted locally, then saved as a
        // fresh local draft in status 1 with a new create time.
        currentBills.deleteFromDatabase();

        currentBills.createDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        currentBills.status = 1;
        currentBills.isLocalBills = true;

        List<OrderGoodsModal> goodsList = currentBills.goodsList;
        if (null != goodsList) {
            for (OrderGoodsModal orderGoodsModal : goodsList) {
                // Each item is stamped with the bill's id before saving, which links the goods
                // rows to the bill.
                orderGoodsModal.billsId = currentBills.billsId;
            }
        }

        currentBills.saveAsync().listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                if(success){
                    // The goods are saved only after the bill record succeeds; refreshDetailView
                    // then retitles the screen as a local draft. Every branch closes the loading
                    // dialog.
                    Operator.saveAllAsync(currentBills.goodsList).listen(new SaveCallback() {
                        @Override
                        public void onFinish(boolean success) {
                            if(success){
                                billsChanged = true;
                                refreshDetailView();

                                DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, billWord+"单保存成功", null, "确定");
                            } else {
                                DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, billWord+"单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);
                            }

                            DialogUtil.dismissLoading();
                        }
                    });
                } else {
                    DialogUtil.dismissLoading();

                    DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, billWord+"单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                    ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);
                }
            }
        });
    }

    public void submitBillsData(final int submitType, boolean doPay) {
        Logger.log(TAG + " submitBillsData" +
                " billsId: " + currentBills.billsId);

        // Both endpoints receive the same parameters, built from the bill with the user id, shop
        // id, submit type and delivery type.
        HashMap<String, Object> params = currentBills.keyValueMap(userInfo.userId, userInfo.shopInfo.id,
                submitType, deliveryType);

        if(doPay){
            DialogUtil.showLoading(this, "支付中...");

            HttpClient.post(AppPaths.camelServerUrl, "camel/shopOrderPay", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    JsonObject result = (JsonObject) response;
                    LogUtils.logResponse(TAG, response, "支付成功");

                    boolean submitSuccess = PdaUtils.isSubmitSuccess(response);
                    if(submitSuccess){
                        billsChanged = true;
                        String stockText = billWord+"单" + currentBills.billsId +"支付成功";

                        // The bill's status only changes to 14 ("待仓库处理", awaiting warehouse
                        // processing) and the buttons hide after the user confirms this dialog.
                        DialogUtil.showConfirmDialog(OrderGoodsDetailActivity.this, "温馨提示", stockText, "我知道了", null, new DialogUtil.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                currentBills.statusText = "待仓库处理";
                                currentBills.status = 14;
                                tv_navTitle.setText(billWord+"单 ("+currentBills.statusText+")");
                                layout_operateButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else{
                        int errorStatus = NodeValues.getInt(result.get("errorStatus"));
                        DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, "支付失败", "有部分商品状态异常，请联系管理员<"+errorStatus+">", "我知道了");
                    }

                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String errorMessage) {
                    DialogUtil.dismissLoading();
                    ErrorHandler.getInstance().handle(OrderGoodsDetailActivity.this);

                    // An insufficient-balance message gets its own dialog. A bill already paid on
                    // another device gets the same status 14 update as a successful payment, and
                    // then the message.
                    if(errorMessage.contains("您的可用余额不足")){
                        DialogUtil.showMessageDialog(OrderGoodsDetailActivity.this, "温馨提示",
                                errorMessage, "我知道了");
                    } else{
                        if(errorMessage.contains("该订单已在其它设备完成支付")){
                            currentBills.statusText = "待仓库处理";
                            currentBills.status = 14;
                            tv_navTitle.setText(billWord+"单 ("+currentBills.statusText+")");
                            layout_operateButton.setVisibility(View.GONE);
                        }

                        DialogUtil.showSuccess(errorMessage);
                    }
                }
            });
        } else {
            DialogUtil.showLoading(this, "提交中...");

            // BillsSubmitCallback handles the outcome, including status changes and the resubmit
            // path.
            HttpClient.post(AppPaths.camelServerUrl, "camel/submitShopOrder", params, true,
                    new BillsSubmitCallback(this, submitType));
        }
    }

    void applyDeliveryType(int newType, boolean highlight){
        setDeliveryType(newType);
        updateDeliveryTypeView(highlight);
    }

    void setDeliveryType(int newType){
        // Any type other than 0 or 1 hides the delivery row and empties deliveryTypeText, so the
        // label and hint lose their type word.
        String tmpType = "";
        if (newType == 0) {
            tmpType = "仓库";
            layout_delivery.setVisibility(View.VISIBLE);
        } else if (newType == 1) {
            tmpType = "供应商";
            layout_delivery.setVisibility(View.VISIBLE);
        } else {
            layout_delivery.setVisibility(View.GONE);
        }

        deliveryTypeText = tmpType;
        tv_deliveryNameText.setText("* 发货"+deliveryTypeText);
        tv_deliveryName.setHint("请选择"+deliveryTypeText);

        deliveryType = newType;
    }

    /**
     * deliveryTypeHighlighted is stored even for -1. While it is true, the arrow icon is shown and
     * layout_deliveryType opens its chooser.
     */
    void updateDeliveryTypeView(boolean highlight){
        if (deliveryType == -1) {
            layout_deliveryType.setVisibility(View.GONE);
            tv_deliveryType.setText("");
        } else {
            layout_deliveryType.setVisibility(View.VISIBLE);
            tv_deliveryType.setText(deliveryType == 1 ? "供应商" : "仓库");

            int leftMargin = ScreenUtils.dpToPx(this, 10.0F);
            if(highlight){
                PdaUtils.showIconAndSetMargin(iv_deliveryType, tv_deliveryType, leftMargin);
            } else{
                PdaUtils.hideIconAndSetMargin(iv_deliveryType, tv_deliveryType, leftMargin);
            }
        }

        deliveryTypeHighlighted = highlight;
    }

    boolean validateBeforeSave(){
        if(null == currentBills) {
            DialogUtil.showAlert("单据异常，请重试");
            return false;
        }

        // A delivery party is required only for new bills (status 0) and local drafts (status 1),
        // and only when a delivery type applies.
        if((0 == currentBills.status  || (1 == currentBills.status && currentBills.isLocalBills))
                && deliveryType != -1 && TextUtils.isEmpty(currentBills.deliveryId)){
            DialogUtil.showAlert("请先选择发货"+deliveryTypeText);
            return false;
        }

        List<OrderGoodsModal> goodsList = currentBills.getGoodsList();
        if(null == goodsList || goodsList.size() == 0){
            DialogUtil.showAlert("请选择"+ billWord +"商品");
            return false;
        }

        AppSession appSession = AppSession.getInstance();
        ServerSystemParaModal serverParams = appSession.serverParams;
        // With order limits enabled, every offending barcode is collected and shown in one dialog,
        // separated by blank lines, rather than stopping at the first one.
        if(serverParams.isEnableOrderGoodsLimit){
            String invalidGoods = null;

            for(OrderGoodsModal modal : goodsList){
                if(!modal.isEnableLimit(true)){
                    continue;
                }

                if(modal.isInvalidNumber(true, false)){
                    String errorInfo = "条码【"+ modal.barCode +"】"+modal.getLimitNumDesc(true);
                    if(null == invalidGoods){
                        invalidGoods = errorInfo;
                    } else{
                        invalidGoods = invalidGoods+"\n\n"+errorInfo;
                    }
                }
            }

            if(null != invalidGoods){
                DialogUtil.showDialog(this, "如下商品数量不满足订货规则", invalidGoods, "我知道了", null, false, null);
                return false;
            }
        }

        String remarkText = et_remark.getText().toString();
        if(remarkText != null && remarkText.length() > 128){
            DialogUtil.showAlert("备注最多输入128个字符");
            return false;
        }
        // The bill fields are only written after all checks pass; a failed check leaves
        // currentBills unchanged.
        currentBills.remark = remarkText;

        currentBills.deliverDate = tv_deliverDate.getText().toString();
        currentBills.manualBillsNo = tv_manualBillsNo.getText().toString();

        return true;
    }

    void finishWithResult(){
        // Without billsChanged no result is set, so the caller receives nothing. The screen closes
        // in either case.
        if(billsChanged){
            Intent intent = new Intent();
            Bundle tmpbundle = new Bundle();
            if(null != currentBills){
                if(!TextUtils.isEmpty(savedBillsId)){
                    currentBills.billsId = savedBillsId;
                }

                tmpbundle.putSerializable("billsModal", currentBills);
            }
            intent.putExtras(tmpbundle);
            setResult(1006, intent);
        }

        finishWithAnimation(8);
    }

}
