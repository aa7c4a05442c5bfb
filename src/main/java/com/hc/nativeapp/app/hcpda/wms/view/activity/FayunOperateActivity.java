/*
 * Drives a shipping screen for one delivery bill held in the static currentBill. It lists the
 * boxes or orders still to ship, matches each scanned or typed code against that list, confirms
 * the match with the WMS server and offers to print a waybill. menuType, read from the launching
 * intent, picks the mode: 17 ships orders by externalSaleNo and may first need a logistics company
 * and tracking number, 26 only shows orders already scanned, and other values ship boxes by boxNo.
 * onCreate binds views and defers initData, which fills items and the adapter. Scans flow through
 * handleScanCode to selectBox or selectOrder and then submitOperate, whose success path removes
 * the row, resets the selection and may call printBill, after which onPrintFinished decides
 * between a reprint and leaving.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.printer.PrintMessage;

import app.config.AuthInfo2;

import com.hc.nativeapp.R;
import app.billing.CompanyInfo;
import app.billing.DeliveryBill;
import app.billing.PackageBox;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.wms.adapter.FayunAdapter;
import com.hc.nativeapp.app.hcpda.wms.view.activity.printer.BluetoothPrinterActivity;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import app.base.BaseActivity;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FayunOperateActivity extends BluetoothPrinterActivity {
    /**
     * Must be set before this activity starts; initData closes the page when it is null or lacks
     * the list the current menuType needs. Its flagged field is raised in submitOperate once the
     * server reports the bill finished.
     */
    public static DeliveryBill currentBill;

    @BindView(R.id.btn_boxNo)
    ImageView btn_boxNo;

    @BindView(R.id.btn_logisticsId)
    ImageView btn_logisticsId;

    @BindView(R.id.btn_operateRecord)
    TextView btn_operateRecord;

    @BindView(R.id.et_boxNo)
    ClearEditText et_boxNo;

    @BindView(R.id.et_logisticsId)
    ClearEditText et_logisticsId;

    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;

    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;

    @BindView(R.id.listView)
    ExpandableListView listView;

    @BindView(R.id.ll_boxNo)
    LinearLayout ll_boxNo;

    @BindView(R.id.ll_companyNo)
    LinearLayout ll_companyNo;

    @BindView(R.id.ll_logisticsId)
    LinearLayout ll_logisticsId;

    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;

    @BindView(R.id.tv_LeftNumText)
    TextView tv_LeftNumText;

    @BindView(R.id.tv_companyNo)
    TextView tv_companyNo;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.tv_noTitle)
    TextView tv_noTitle;

    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;

    @BindView(R.id.tv_receiverTitle)
    TextView tv_receiverTitle;

    @BindView(R.id.tv_storeageLocation)
    TextView tv_storeageLocation;

    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;

    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;

    @BindView(R.id.tv_totalNumText)
    TextView tv_totalNumText;

    private FayunAdapter adapter;
    /**
     * Set after any successful confirmation; finishWithResult returns result 1006 with
     * isUpdateBills only when it is true.
     */
    private boolean isUpdated = false;
    /**
     * selectedItem is the row being confirmed and sits at index 0 of items once chosen;
     * operatingItem is the last item passed to printBill, reused for a reprint.
     */
    private PackageBox selectedItem, operatingItem;
    /**
     * Chosen in selectCompanyNo for type 17 orders that lack a logistics number; btn_cancel resets
     * it to null.
     */
    private CompanyInfo selectedCompany;
    private int menuType;
    /**
     * logisticsId caches the trimmed tracking number read in validateBeforeSubmit, and
     * submitOperate sends it only for a non-docking company.
     */
    private String operateName = "",logisticsId="";  // 当前操作的名称
    /**
     * Set by the two camera buttons so onActivityResult knows whether a camera result fills
     * et_logisticsId or goes through handleScanCode.
     */
    private boolean scanToLogistics = false; // 是否扫物流单号
    /**
     * Rows still to ship, or for type 26 the rows already scanned; the adapter shows them and a
     * selected row is moved to the front.
     */
    private List<PackageBox> items = new ArrayList<>();

    /**
     * Validates, then posts the confirmation for selectedItem; validateBeforeSubmit shows its own
     * tip, so a false result just returns.
     */
    private void submitOperate() {
        if (!validateBeforeSubmit())
            return;


        LoadingOverlay.toggle((ViewGroup) findViewById(android.R.id.content), false);
        HashMap<String, Object> params = new HashMap<>();
        String methodName="";
        // Every type other than 17 confirms a single box by box number. Type 17 confirms an order by
        // externalSaleNo and sends a company only when the order has no logistics number yet.
        if(menuType!=17){
            params.put("deliveryBillId", currentBill.deliveryBillId);
            params.put("boxNo",selectedItem.boxNo);
            params.put("deliveryType", getDeliveryType());
            methodName="wolfwms/servlet/rfDeveryConfirm";
        }else{
            params.put("deliveryBillId", currentBill.deliveryBillId);
            params.put("externalSaleNo", selectedItem.externalSaleNo);
            if(TextUtils.isEmpty(selectedItem.logisticsId)){
                params.put("companyNo", selectedCompany.companyNo);
                // A docking company needs no typed tracking number, so logisticsId is sent only
                // for the others.
                if(!selectedCompany.beDocking){
                    params.put("logisticsId",logisticsId );
                }
            }
            methodName="wolfwms/servlet/rfDeliveryByCargoConfirm";
        }

        DialogUtil.showLoadingDialog(this, "提交中...", false);
        HttpClient.request(AppPaths.wmsServerUrl, methodName,
                params, true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object node) {
                        final JsonObject result = (JsonObject) node;
                        LogUtils.logData(tag, node, "发运提交返回数据");

                        // Kept because selectedItem is cleared below; later printing uses this
                        // reference.
                        final PackageBox operatedItem = selectedItem;
                        // If the row had no tracking number, take the one typed in et_logisticsId;
                        // a non-empty value returned by the server further down overrides it.
                        operatedItem.logisticsId=  TextUtils.isEmpty(selectedItem.logisticsId)?et_logisticsId.getText().toString().trim():selectedItem.logisticsId;
                        // Copied now because setSelectedItem(null) below calls btn_cancel, which
                        // nulls selectedCompany, so printBill would lose the chosen company and
                        // fall back to this field.
                        if (selectedCompany != null) operatedItem.companyName = selectedCompany.companyName;

                        boolean dockType=false;
                        if(selectedCompany!=null)
                            dockType=selectedCompany.beDocking;

                        // boxOrBillNo names the confirmed row in the success message that follows.
                        String boxOrBillNo = "";
                        if (menuType == 17) {
                            items.remove(selectedItem);
                            boxOrBillNo = selectedItem.externalSaleNo;
                        } else {
                            items.remove(selectedItem);
                            boxOrBillNo = selectedItem.boxNo;
                        }
                        // Clearing the selection also hides the company and tracking inputs and
                        // refocuses et_boxNo through btn_cancel.
                        setSelectedItem(null);

                        et_boxNo.setText("");
                        isUpdated = true;
                        // Passing true recounts tv_totalLeftNum from the now shorter items list.
                        refreshList(true);

                        final boolean isFinished = NodeValues.getBoolean(result.get("isFinish"));
                        final String tempLogisticsId=NodeValues.getString(result.get("logisticsId"));

                        // An empty server value keeps the tracking number set above.
                        if(!TextUtils.isEmpty(tempLogisticsId)){
                            operatedItem.logisticsId=tempLogisticsId;
                        }

                        ErrorHandler.getInstance().onSuccess(FayunOperateActivity.this);

                        if (isFinished) {
                            // flagged makes onPrintFinished offer a reprint and then leave the
                            // page, instead of showing a plain notice.
                            currentBill.flagged=true;
                            DialogUtil.showConfirmDialog(FayunOperateActivity.this,
                                    "温馨提示", "此单据已全部" + operateName + "完成，是否去打印面单?", "打印面单", "返回",
                                    true, false, new DialogUtil.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                            finishWithResult();
                                        }

                                        @Override
                                        public void onConfirm() {
                                            printBill(operatedItem);
                                        }
                                    });
                        } else {
                            // Box shipping of type 16 only shows a toast; other types, such as 17
                            // and 19, ask whether to print the waybill for the confirmed item.
                            if (menuType == 16) {
                                DialogUtil.showToast("箱子" + boxOrBillNo + operateName + "成功");
                            }else{
                                DialogUtil.showConfirmDialog(FayunOperateActivity.this,
                                        "温馨提示", "订单" + boxOrBillNo + operateName + "成功，是否去打印面单?", "打印面单", "继续发运",
                                        true, false, new DialogUtil.ConfirmListener() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onConfirm() {
                                                printBill(operatedItem);
                                            }
                                        });
                            }
                        }
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // On failure the list and selection stay as they were, so the same code
                        // can be scanned again.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(errMsg);
                        onRefresh();
                        ErrorHandler.getInstance().onError(FayunOperateActivity.this);
                    }
                });
    }

    /**
     * tv_totalLeftNum counts remaining work. For type 26 items holds scanned rows, so the
     * remainder is count minus items, e.g. count 10 with 3 scanned shows 7; other types show
     * items.size() directly.
     */
    private void refreshList(boolean needRefreshStat) {
        if (needRefreshStat) {
            if (menuType == 26) {
                tv_totalLeftNum.setText((currentBill.count - items.size()) + "");
            } else {
                tv_totalLeftNum.setText(items.size() + "");
            }
        }
        refreshView();

        adapter.setGroups(items);
        // The selected row was moved to index 0, so expanding and selecting group 0 reveals it.
        if (selectedItem != null && items.size() > 0) {
            listView.expandGroup(0);
            listView.setSelectedGroup(0);
        }
    }

    /**
     * Keeps the checked flag on at most one row: the previous selection is unchecked before the
     * new one is marked. Passing null also resets the company inputs through btn_cancel.
     */
    private void setSelectedItem(PackageBox itm) {
        if (selectedItem != null)
            selectedItem.checked = false;

        selectedItem = itm;
        if (itm != null) {
            itm.checked = true;
        } else {
            btn_cancel();
        }
    }

    private void refreshView() {
        onRefresh();
    }

    /**
     * Moves the matched box to the top, selects it and submits at once, so a box scan needs no
     * further tap.
     */
    private void selectBox(PackageBox box) {
        if (box != null) {
            items.remove(box);
            items.add(0, box);
            setSelectedItem(box);
            refreshList(false);

            // 选择好箱子后立即确认发运
            submitOperate();
        }

    }

    /**
     * Same reordering as selectBox; an order without a tracking number then waits for btn_confirm
     * after a company is picked.
     */
    private void selectOrder(PackageBox box) {
        if (box != null) {
            items.remove(box);
            items.add(0, box);
            setSelectedItem(box);
            refreshList(false);

            // 选择好订单后立即选择发运物流公司
            if (TextUtils.isEmpty(box.logisticsId)) {
                ll_companyNo.setVisibility(View.VISIBLE);
                ll_operateButton.setVisibility(View.VISIBLE);
                ll_boxNo.setVisibility(View.GONE);
                selectCompanyNo();
            } else {
                // 已有物流单号就直接发运
                submitOperate();
            }
        }

    }

    // 获取发运类型
    private String getDeliveryType() {
        // Maps the box modes to the server's deliveryType: 16 gives "0", 19 gives "1", and any
        // other type gives an empty string.
        return menuType == 16 ? "0" : (menuType == 19 ? "1" : "");
    }

    /**
     * Checks that currentBill has data for the mode before any view is filled: type 17 needs a
     * non-empty cargoList, 26 only a bill, and the others a non-empty boxList; otherwise
     * showNoBillError closes the page.
     */
    private void initData() {
        if (menuType == 17) {
            if (currentBill == null || currentBill.cargoList == null || currentBill.cargoList.size() <= 0) {
                showNoBillError();
                return;
            }
        } else if (menuType == 26) {
            if (currentBill == null) {
                showNoBillError();
                return;
            }
        } else if (currentBill == null || currentBill.boxList == null || currentBill.boxList.size() <= 0) {
            showNoBillError();
            return;
        }

        initScanner();

        operateName = "发运";

        tv_receiverName.setText(currentBill.toName);
        tv_totalNum.setText(currentBill.count + "");
        tv_storeageLocation.setText(currentBill.shipLocationCode);
        if (menuType == 17) {// 发运订单
            tv_noTitle.setText("订单号：");
            et_boxNo.setHint(" 输入或扫描订单号");

            tv_receiverTitle.setText("销售门店：");
            tv_totalNumText.setText("计划单数：");
            tv_LeftNumText.setText("待扫单数：");

            // Only unscanned orders remain to ship.
            for (PackageBox item : currentBill.cargoList) {
                if (!item.isScan)
                    items.add(item);
            }
        } else {
            if (menuType == 26) {
                tv_noTitle.setText("订单号：");
                tv_receiverTitle.setText("销售门店：");
                tv_totalNumText.setText("计划单数：");
                tv_LeftNumText.setText("待扫单数：");

                btn_operateRecord.setVisibility(View.GONE);
                layout_operate.setVisibility(View.GONE);

                // Type 26 keeps the opposite subset, the rows already scanned, and hides the
                // record button and operate area above.
                for (PackageBox objItem : currentBill.cargoList) {
                    if (objItem.isScan)
                        items.add(objItem);
                }
            } else
                for (PackageBox item : currentBill.boxList) {
                    if (!item.isScan)
                        items.add(item);
                }
        }

        adapter = new FayunAdapter(this);
        adapter.mode = menuType;
        // A print tap on any row goes through printBill, so list reprints share the
        // onPrintFinished flow.
        adapter.printListener = new FayunAdapter.OnPrintClickListener() {
            @Override
            public void onPrintClick(PackageBox itm) {
                printBill(itm);
            }
        };
        listView.setAdapter(adapter);
        listView.setGroupIndicator(null);

        refreshList(true);
    }

    private void initScanner() {
        SearchUtils.bindSearch(this, et_boxNo, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                handleScanCode(result);
            }
        });
    }

    private void onRefresh() {
    }

    /**
     * Entry point for typed or hardware searches and camera results. An empty code only refocuses
     * the input; otherwise spaces are stripped and the cleaned code is shown selected so the next
     * scan overwrites it.
     */
    public void handleScanCode(String code) {
        if (TextUtils.isEmpty(code)) {
            SearchUtils.requestFocusDelayed(et_boxNo);
            return;
        }
        code = code.replaceAll(" ", "");
        et_boxNo.setText(code);
        et_boxNo.selectAll();

        // Shadows the field; the loops below have no break, so if several rows match, the last one
        // wins.
        PackageBox selectedItem = null;
        if (menuType == 17) {
            for (PackageBox o : items) {
                if (o.externalSaleNo.contentEquals(code))
                    selectedItem = o;
            }

            if (selectedItem != null) {
                selectOrder(selectedItem);
            } else {
                // An unmatched code gets an alert with the PdaUtils.codeMessage text plus an error
                // signal, and the selection is left as it was.
                final String errMsg = PdaUtils.codeMessage(code);
                DialogUtil.showAlert(
                        FayunOperateActivity.this,
                        "单据中没有包含该单号的订单",
                        errMsg, "我知道了");
                ErrorHandler.getInstance().onError(FayunOperateActivity.this);
            }
        } else {
            for (PackageBox o : items) {
                if (o.boxNo.contentEquals(code))
                    selectedItem = o;
            }

            if (selectedItem != null) {
                selectBox(selectedItem);
            } else {
                final String errMsg = PdaUtils.codeMessage(code);
                DialogUtil.showAlert(
                        FayunOperateActivity.this,
                        "单据中没有包含该箱号的箱子",
                        errMsg, "我知道了");
                ErrorHandler.getInstance().onError(FayunOperateActivity.this);
            }
        }
    }

    @Override
    protected void startScan(int requestCode) {
        // Only request code 100, the one openScanner passes to checkPermissions, opens
        // ScanActivity.
        if (requestCode == 100)
            ScanActivity.start(this, requestCode);
    }

    /**
     * Returns true when the selection can be submitted, otherwise shows one tip and returns false.
     * For type 17 an order that already has a tracking number passes at once; otherwise a company
     * list must exist, a company must be chosen, and a non-docking company needs a typed tracking
     * number, cached in logisticsId here. Other types need only a bill and a selected box.
     */
    boolean validateBeforeSubmit() {
        String errorMsg = null;
        if (menuType == 17) {
            if (currentBill != null) {
                if (selectedItem == null) {
                    errorMsg = "请先扫描订单号";
                } else {
                    if (!TextUtils.isEmpty(selectedItem.logisticsId))
                        return true;

                    if (currentBill.logisticsList == null || currentBill.logisticsList.size() == 0) {
                        errorMsg = "未找到物流公司信息";
                    } else {
                        if (selectedCompany == null) {
                            errorMsg = "请选择物流公司";
                        } else {
                            logisticsId = et_logisticsId.getText().toString().trim();
                            if (selectedCompany.beDocking || !TextUtils.isEmpty(logisticsId))
                                return true;

                            errorMsg = "请输入物流单号";
                        }
                    }
                }
            } else {
                errorMsg = "请先扫描" + operateName + "单号再操作";
            }
        } else {
            if (currentBill != null) {
                if (selectedItem == null) {
                    errorMsg = "请先扫描箱号";
                } else
                    return true;
            } else {
                errorMsg = "请先扫描" + operateName + "单号再操作";
            }
        }

        DialogUtil.showTip(this, errorMsg);
        return false;
    }


    @Override
    protected void onPrintFinished() {
        // flagged is raised only when the server reported the bill finished; then the user may
        // reprint operatingItem or leave with the result.
        if (currentBill.flagged) {
            DialogUtil.showConfirmDialog(this,
                    "温馨提示", "请确认面单是否打印完成", "再次打印", "返回", false, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            finishWithResult();
                        }

                        @Override
                        public void onConfirm() {
                            printBill(operatingItem);
                        }
                    });
        } else {
            // Otherwise a single acknowledgment with no listener keeps the user on the page.
            DialogUtil.showConfirmDialog(this,
                    "温馨提示", "请确认面单是否打印完成", "我知道了", "", true, false,
                    null);
        }
    }

    @OnClick
    void btn_cancel() {
        ll_companyNo.setVisibility(View.GONE);
        ll_logisticsId.setVisibility(View.GONE);
        ll_operateButton.setVisibility(View.GONE);
        ll_boxNo.setVisibility(View.VISIBLE);

        tv_companyNo.setText("");
        et_logisticsId.setText("");

        selectedCompany = null;

        SearchUtils.requestFocusDelayed(et_boxNo);
    }

    @OnClick
    void btn_confirm() {
        submitOperate();
    }

    @OnClick
    void btn_operateRecord() {
        // Opens the operation record for this bill; type 17 sends billsType "1" and the box modes
        // reuse getDeliveryType, so 16 sends "0" and 19 sends "1".
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        String billsType = "";
        if (menuType == 17) {
            bundle.putString("billsId", currentBill.deliveryBillId);
            billsType = "1";
        } else {
            bundle.putString("billsId", currentBill.deliveryBillId);
            billsType = getDeliveryType();
        }
        bundle.putString("billsType", billsType);
        bundle.putInt("mainMenuType", 7);
        bundle.putInt("menuType", menuType);
        intent.putExtras(bundle);
        openActivity(intent, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "resultCode = " + resultCode);
        // Camera scans come back with result code 100 and the code under "data"; other result
        // codes are ignored.
        if (resultCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String code = bundle.getString("data");
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().onError(this);
            } else {
                LogUtils.d("扫一扫返回数据 = ", code);
                // The flag set by the tapped camera button decides whether the code is a tracking
                // number or a box or order code.
                if (scanToLogistics)
                    et_logisticsId.setText(code);
                else
                    handleScanCode(code);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppPaths.useAlternateLayout ? R.layout.fayunOperateAlt : R.layout.fayunOperate);
        BaseActivity.setColor(this, getResources().getColor(R.color.statusBar));

        ButterKnife.bind(this);

        // When camera scanning is hidden, both camera buttons disappear and only typed or hardware
        // input remains.
        if (!AppPaths.hideCameraScan) {
            btn_boxNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanToLogistics = false;
                    openScanner();
                }
            });
            btn_logisticsId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scanToLogistics = true;
                    openScanner();
                }
            });
        } else {
            btn_boxNo.setVisibility(View.GONE);
            btn_logisticsId.setVisibility(View.GONE);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle localBundle = getIntent().getExtras();
        if (localBundle != null) {
            // Without extras menuType stays 0, which takes the box path.
            menuType = localBundle.getInt("menuType");
        }

        // initData runs from a Handler 40 ms after onCreate, so a missing bill closes the page
        // only after creation has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to return_click instead of the superclass handler, so leaving goes
        // through its confirmation, or exits at once for type 26.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick
    void return_click() {
        if (menuType == 26) {
            finishWithResult();
        } else {
            DialogUtil.showConfirmDialog(this,
                    "温馨提示", "确认退出" + operateName + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            finishWithResult();
                        }
                    });
        }
    }

    void finishWithResult() {
        // Result 1006 with isUpdateBills is set only after at least one successful confirmation;
        // closePage(8) runs either way.
        if (isUpdated) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", isUpdated);
            data.putExtras(bundle);
            setResult(1006, data);
        }
        closePage(8);
    }

    /**
     * 选择发运物流公司
     */
    @OnClick
    void selectCompanyNo(){
        // Shows the bill's logistics companies by name; the chosen index maps back into the same
        // list.
        final List<CompanyInfo> companies = currentBill.logisticsList;
        List<String> params=new ArrayList<>();
        for (CompanyInfo item:companies){
            params.add(item.companyName);
        }

        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog<>(FayunOperateActivity.this, R.style.dialog, params);
        singleChoiceDialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {

            @Override
            public void onItemSelected(int which) {
                // Guards against an index outside the company list.
                if (which < companies.size()) {
                    FayunOperateActivity.this.selectedCompany = companies.get(which);
                    FayunOperateActivity.this.tv_companyNo.setText(selectedCompany.companyName);

                    // A non-docking company needs a tracking number, so its input is shown and
                    // focused; a docking company hides it.
                    if (!FayunOperateActivity.this.selectedCompany.beDocking) {
                        ll_logisticsId.setVisibility(View.VISIBLE);
                        SearchUtils.requestFocusDelayed(et_logisticsId);
                    } else {
                        ll_logisticsId.setVisibility(View.GONE);
                    }
                }
            }
        });

        singleChoiceDialog.setTitleText("请选择物流公司");
        singleChoiceDialog.show();
    }

    /**
     * Used when currentBill lacks data for the mode: shows a message, signals an error and closes
     * the page.
     */
    void showNoBillError() {
        DialogUtil.showMessage("请先选择单据");
        ErrorHandler.getInstance().onError(this);
        closePage(8);
    }
    void openScanner(){

        // Requests the camera permission with code 100, the code startScan accepts.
        checkPermissions(new String[]{ "android.permission.CAMERA"},100);
    }

    /**
     * operatingItem is kept so a reprint from onPrintFinished uses the same item. A company
     * chosen on this page takes priority over the item's own companyName.
     */
    void printBill(PackageBox itm) {
        operatingItem = itm;
        AuthInfo2 authInfo = AppSession.getInstance().permissions;
        PrintMessage msg = new PrintMessage();
        // The header falls back to a fixed title when the permission set has no billTitle.
        msg.header = TextUtils.isEmpty(authInfo.billTitle) ? "发运单" : authInfo.billTitle;
        msg.line3 = currentBill.toName;

        if (selectedCompany != null)
            msg.extraLine1 = selectedCompany.companyName;

        // A null item still prints the header, receiver, company and remark.
        if (itm != null) {
            msg.barCode = itm.logisticsId;
            msg.line4 = itm.shopMobile;
            msg.line5 = itm.orderCreateDate;
            msg.line1 = itm.customerName;
            msg.line2 = itm.customerMobile;
            msg.setAddress(itm.consumerDeliveryAddress);
            msg.extraLine2 = itm.logisticsId;

            if (TextUtils.isEmpty(msg.extraLine1))
                msg.extraLine1 = itm.companyName;
        }

        msg.setRemark("请将货物核对清楚，发现问题请及时与我们联系");
        // When printing ends, onPrintFinished decides between a reprint of operatingItem and a
        // plain notice.
        startPrint(msg, 1);
    }
}
