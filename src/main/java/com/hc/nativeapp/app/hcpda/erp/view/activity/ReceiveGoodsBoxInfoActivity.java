/*
 * Lists the boxes of the current receiving bill and submits their receipt. onCreate reads extras
 * and posts loadBillDetail after 40 ms; loadBillDetail takes the bill from the static
 * ReceiveGoodsActivity.currentBill, forces mode 0, builds the list and sends the bill's boxes to
 * camel/tempSaveReceiveDetailBoxed. A successful reply becomes updatedBillDetail, then showBoxList
 * filters and shows the boxes and updateTotals recomputes the counts. Tapping a box in status 2 or
 * 3 stores it in the static sharedBox and opens ReceiveGoodsBoxGoodsInfoActivity. Submitting asks
 * for confirmation, posts to one of two endpoints, deletes the local bill and finishes with result
 * 1008 carrying the bill number.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsBoxAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import app.base.BaseActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.RefreshHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 扫描收货，指定配送单/调拨单、扫描收货，查看箱列表界面
 */

public class ReceiveGoodsBoxInfoActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Not read from the extras here; loadBillDetail sets it to 0 before building the list, and it
     * is also passed on to the goods screen.
     */
    public int operateType;  //记录操作类型

    // 界面组件
    @BindView(R.id.listView) ListView listView;        // 箱列表
    @BindView(R.id.et_search) ClearEditText et_search;  // 过滤文本
    @BindView(R.id.btn_scan) ImageView btn_scan;
    @BindView(R.id.tv_navTitle) TextView tv_navTitle,     // 页面标题
                        tv_billsNo,     // 配送单/调拨单号
                        tv_totalBoxNum,             // 总箱数
                        tv_totalOperateBoxNum;      // 已操作箱数
    @BindView(R.id.btn_save) Button btn_save,
                        btn_submit,
                        btn_submitBox;

    // -- 动态视图---------------------------------------------------------------------------------
    @BindView(R.id.ll_filterView) LinearLayout ll_filterView;
    @BindView(R.id.loadingLayout) LoadingLayout loadingLayout;
    @BindView(R.id.layout_totalNum) LinearLayout layout_totalNum, layout_operateButton;

    // -- 数据变量---------------------------------------------------------------------------------
    private int receiveGoodsType;   //(为了获取配送商品详细数据)收货单、配送单、调拨单
    private ReceiveGoodsBoxAdapter adapter;
    private List<ReceiveGoodsBillsBoxModal> boxList = new ArrayList<>();  //箱列表
    /**
     * Raw list; after showBoxList it refers to the same object as boxList, so a removal shows in
     * both.
     */
    private List filteredBoxList = new ArrayList<>();   //显示的箱列表

    private String billTypeName = "";   //(Title)配送单/调拨单/订货单的名称

    private boolean isBatchReceive = false;                  //是否是批量按箱收货
    public boolean isAllowedOverRg = false;                  //是否允许超收
    private boolean isReturnToBills = false;                 //返回时是否带回单据号

    private ReceiveGoodsBillsDetailModal billDetail = null;          //从上级页面获取的收货单数据
    /**
     * Built from the summary response. finishWithBillsNo, updateTotals and the success message all
     * read it, so they need it to be non-null.
     */
    private ReceiveGoodsBillsDetailModal updatedBillDetail = null;   //服务端返回的箱汇总数据

    /**
     * Static, so one value is shared by every instance and outlives this screen; openGoodsInfo
     * sets it just before the goods screen reads it in initData.
     */
    public static ReceiveGoodsBillsBoxModal sharedBox = null;   //共享的箱对象（BoxInfo界面和BoxGoodsInfo界面切换时传输使用）

    // -- 类代码段---------------------------------------------------------------------------------

    //-------------------------------------数据请求------------------------------------------------

    /**
     * 从前级页面获得收货单数据
     */
    private void loadBillDetail() {
        RefreshHelper.showLoading(loadingLayout, true);

        // The bill comes from a static field of the previous screen; if it is null, the screen
        // shows a message and closes with code 8.
        billDetail = ReceiveGoodsActivity.currentBill;
        if (billDetail == null) {
            DialogUtil.showInfo("请选择收货单");
            ErrorHandler.getInstance().notifyError(this);
            closeActivity(8);
            return;
        }

        //bill Data------------------------
        tv_navTitle.setText("配送单" + "收货汇总数据");
        // In batch mode the title set above is replaced.
        if (isBatchReceive) tv_navTitle.setText("汇总信息");
        tv_billsNo.setText(billDetail.distributionId);

        //ListView布局
        operateType = 0;
        // Forcing mode 0 means initListView hides the filter, save and box-submit controls and
        // relabels submit as "确认收货".
        initListView();

        //更新数据
        requestBillSummary();
    }

    /**
     * 请求汇总收货单数据（camel/tempSaveReceiveDetailBoxed）
     */
    private void requestBillSummary() {
        DialogUtil.showLoadingDialog(this, "加载中...", false);

        // The request body is built from the locally held bill and its own box list, plus backType
        // "1" and the device id.
        HashMap<String, Object> params = billDetail.keyValueMap(billDetail.getBoxList(), receiveGoodsType);
        params.put("backType", "1");
        params.put("deviceId", AppUtils.getDeviceId(this));

        HttpClient.request(AppPaths.camelServerUrl, "camel/tempSaveReceiveDetailBoxed", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.printJson(context, object, "收货单汇总数据");
                // The reply is parsed with the bill type and the local bill's haveBoxInfo flag; a
                // null result means the bill was not found. The loading dialog is dismissed in
                // both branches.
                ReceiveGoodsBillsDetailModal tempModal = ReceiveGoodsBillsDetailModal.getModalFromJsonObject(object, receiveGoodsType, billDetail.haveBoxInfo, false);
                if (tempModal != null) {
                    updatedBillDetail = tempModal;
                    showBoxList();
                } else {
                    DialogUtil.showAlert("没有找到该收货单，请核对单据号");
                    ErrorHandler.getInstance().notifyError(ReceiveGoodsBoxInfoActivity.this);
                }
                DialogUtil.dismissLoading();
            }
            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissLoading();
                DialogUtil.showError(msg);
                ErrorHandler.getInstance().notifyError(ReceiveGoodsBoxInfoActivity.this);
            }
        });
    }

    //----------------------------------------结束后返回----------------------------------------------

    /**
     * 关闭当前页面，并将单据号带回上级页面
     */
    private void finishWithBillsNo() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Needs updatedBillDetail, so this is only reachable after a successful summary; the
        // caller reads "billsNo" with result code 1008.
        bundle.putString("billsNo", updatedBillDetail.distributionId);
        intent.putExtras(bundle);
        setResult(1008, intent);
        closeActivity(8);
    }

    //----------------------------------------渲染UI界面----------------------------------------------
    /**
     * 显示箱列表数据（请求之后更新UI）
     */
    private void showBoxList() {
        boxList = updatedBillDetail.getBoxList();

        //如果是批量收配送单，只显示其中已接收的单据号的箱
        if (isBatchReceive) {
            // Two passes run in batch mode. For boxes (A, status 3), (A, 1), (B, 1) and (C, 3),
            // the first pass collects the accepted bills A and C. The second pass then keeps both
            // A boxes and the C box, and drops the B box.
            int nTotalBoxNum = boxList.size();
            List acceptBillsIdList = new ArrayList();
            for (int i = 0; i < nTotalBoxNum; i++) {
                String billId = boxList.get(i).distributionId;
                if (!acceptBillsIdList.contains(billId) && boxList.get(i).status == 3) {
                    acceptBillsIdList.add(billId);
                }
            }
            // Removing from the end means a removal never shifts an index that has not been
            // visited yet.
            for (int i = nTotalBoxNum - 1; i >= 0; i--) {
                if (!acceptBillsIdList.contains(boxList.get(i).distributionId))
                    boxList.remove(i);
            }
        }

        // This is the same list object, not a copy.
        filteredBoxList = boxList;

        // Runs after filtering, so the total box label counts only the boxes that are shown.
        updateTotals();

        layout_operateButton.setVisibility(View.VISIBLE);

        adapter.setItems(filteredBoxList);
    }

    //-------------------------------------提交数据-------------------------------------------------

    /**
     * 判断是否可以执行提交功能
     * @param tempSave  false-提交；true-保存
     */
    public void confirmSubmit(boolean tempSave) {
        // Submitting needs both the local bill and the server summary.
        if (billDetail == null || updatedBillDetail == null) {
            DialogUtil.showError("请先加载单据汇总数据后再提交");
            ErrorHandler.getInstance().notifyError(this);
            return;
        }
        if (isBatchReceive) {
            int nTotalBoxNum = filteredBoxList.size();
            int nReceiveBoxNum = 0;
            // In batch mode at least one shown box must have status 3.
            for (int i = 0; i < nTotalBoxNum; i++) if (((ReceiveGoodsBillsBoxModal)filteredBoxList.get(i)).status == 3) nReceiveBoxNum++;
            if (nReceiveBoxNum == 0) {
                DialogUtil.showAlert("没有已验货的配送单");
                return;
            }
        }
        // Only a real submission (tempSave false) opens the confirmation; confirming calls
        // submitBills(false).
        if (!tempSave) {
            DialogUtil.showConfirm(this,
                    "温馨提示", "" + getString(R.string.str_receive_tips),
                    "确认收货", "取消", new DialogUtil.ConfirmListener() {
                        @Override public void onConfirm() {
                            submitBills(tempSave);
                        }
                        @Override public void onCancel() {}
                    }
            );
        }
    }

    /**
     * Receives the success reply cast to JsonObject; a null object skips the error list and falls
     * through to the success summary.
     */
    private void handleSubmitResult(final boolean tempSave, JsonObject jsonObject) {
        if (!tempSave) {    //提交收货后，删除本地保存的单据数据
            billDetail.deleteFromDatabase();
            String alertTitle = "", alertMsg = "";
            JsonArray receiveErrReasonList = null;
            if (jsonObject != null) receiveErrReasonList = NodeValues.toJsonArray(jsonObject.get("receiveErrReasonList"));
            // Error reasons are shown only in batch mode with a non-empty list, joined by
            // newlines: ["a","b"] becomes "a\nb".
            if (isBatchReceive && receiveErrReasonList != null && receiveErrReasonList.size() > 0) {
                int size = receiveErrReasonList.size();
                for (int i = 0; i < size; i++) {
                    alertMsg += NodeValues.asString(receiveErrReasonList.get(i));
                    if (i < size - 1) alertMsg += "\n";
                }
                alertTitle = "批量按箱收货";
            }else {
                alertTitle = billTypeName + "收货成功";
                // For example: bill number, then "本次收货 4箱", then the kinds of goods received in the
                // boxes, then the total quantity from updateTotals.
                alertMsg = "单据号" + updatedBillDetail.distributionId
                        + "，本次收货" + updatedBillDetail.totalExamineBoxNum + "箱"
                        + "，共"+ReceiveGoodsBillsBoxModal.goodsKinds(filteredBoxList)+"种商品，共计"+updatedBillDetail.totalOperateNum+"件";
            }
            // Both buttons call finishWithBillsNo, so closing the dialog always returns the bill
            // number.
            DialogUtil.showConfirm(this, alertTitle, alertMsg,
                    "我知道了", null, new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finishWithBillsNo();
                }
                @Override
                public void onCancel() {
                    finishWithBillsNo();
                }
            });
        }
        // The loading indicator is dismissed whether or not a submission was handled.
        DialogUtil.dismissLoading();
    }

    /**
     * 向服务端上传箱收货信息
     *      箱：camel/submitIntfInvBoxed；
     *      订货单：camel/submitIntfInvOrderGoods
     */
    public void submitBills(final boolean tempSave) {
        DialogUtil.showProgressSnack(this, (tempSave ? "暂存数据中..." : "正在提交" + billTypeName + "数据..."));

        HashMap<String, Object> params = billDetail.keyValueMap(billDetail.getBoxList(), receiveGoodsType);
        // The tempSave flag selects one of two inStockType codes; receiveGoodsType 2 selects the
        // order-goods endpoint, and any other value selects the box endpoint.
        params.put("inStockType", tempSave ? "GXZX" : "AXSH");
        params.put("deviceId", AppUtils.getDeviceId(this));

        String url = (receiveGoodsType == 2) ? "camel/submitIntfInvOrderGoods" : "camel/submitIntfInvBoxed";
        HttpClient.request(AppPaths.camelServerUrl, url, params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                LogUtils.printJson(context, object, "提交返回数据");

                //处理提交请求结果
                handleSubmitResult(tempSave, (JsonObject) object);
            }
            @Override
            public void onFailure(String msg) {
                DialogUtil.dismissLoading();
                if (msg != null) {
                    // A message longer than 20 characters goes into a dialog that the user must
                    // dismiss, and a shorter one is shown as an error; a null message shows
                    // nothing, but the error is still reported.
                    if (msg.length() > 20) {
                        DialogUtil.showConfirm(ReceiveGoodsBoxInfoActivity.this, "提交失败", msg,
                                "我知道了", "", new DialogUtil.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    } else {
                        DialogUtil.showError(msg);
                    }
                }
                ErrorHandler.getInstance().notifyError(ReceiveGoodsBoxInfoActivity.this);
            }
        });
    }

    //-------------------------------------操作方法------------------------------------------------

    /**
     * 更新汇总数据到界面
     */
    void updateTotals() {
        // Boxes with totalOperateNum 5, 3 and 0 and status 3, 2 and 1 give totalNum 8 and
        // totalBoxNum 2. The sums are written back into updatedBillDetail for the success message.
        int totalNum = 0, totalBoxNum = 0;
        for (ReceiveGoodsBillsBoxModal modal: updatedBillDetail.boxList) {
            totalNum += modal.totalOperateNum;
            if (modal.status == 3 || modal.status == 2) totalBoxNum++;
        }
        updatedBillDetail.totalOperateNum = totalNum;
        updatedBillDetail.totalExamineBoxNum = totalBoxNum;

        // The total box count comes from the shown list, while the examined count is summed over
        // updatedBillDetail.boxList.
        tv_totalBoxNum.setText(""+filteredBoxList.size());
        tv_totalOperateBoxNum.setText(""+updatedBillDetail.totalExamineBoxNum);
    }

    /**
     * 初始化ListView及适配器
     */
    private void initListView() {
        if (operateType != 1) {
            ll_filterView.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_submitBox.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
            btn_submit.setText("确认收货");
        }

        adapter = new ReceiveGoodsBoxAdapter(this);
        // In batch mode each row also shows its own bill number, because the boxes can come from
        // several bills.
        adapter.examineMode = operateType;
        adapter.showBillsNo = isBatchReceive;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 扫码，打开调用系统照相机扫一扫功能~
     */
    @Override
    protected void startScan() {
        // Opens the camera scanner with request code 100.
        ScanActivity.start(ReceiveGoodsBoxInfoActivity.this, 100);
    }

    void openGoodsInfo(ReceiveGoodsBillsBoxModal boxModal) {
        // The box must be stored before launching, because the goods screen reads it as soon as it
        // initializes.
        sharedBox = boxModal;
        Intent intent = new Intent(ReceiveGoodsBoxInfoActivity.this, ReceiveGoodsBoxGoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveGoodsType);
        bundle.putInt("operateType", operateType);
        bundle.putBoolean("isAllowedOverRg", isAllowedOverRg);
        intent.putExtras(bundle);
        launchActivity(intent, 0, 0);
    }

    //----------------------------------------事件响应------------------------------------------------

    @OnClick
    void btn_save() {
    }

    @OnClick
    void btn_submitBox() {
    }

    @OnClick
    void btn_submit() {
        confirmSubmit(false);
    }

    @OnClick
    void return_click() {
        // There are three exits: return with the bill number, close directly in mode 0, or close
        // only after the user confirms that unsaved data will be lost.
        if (isReturnToBills) {
            //将单据号带回上级页面
            finishWithBillsNo();
        } else if (operateType == 0) {
            //直接关闭
            closeActivity(8);
        } else {
            //弹出确认提示框
            DialogUtil.showConfirmDialog(this, "温馨提示", "退出界面后，未保存或未提交的信息将被清空，请慎重选择，如已保存可忽略此提示！", new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    closeActivity(8);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    void requestCameraPermission() {
        // Without a hardware scanner, the scan button asks for camera permission.
        requestPermissionsIfNeeded(new String[]{Manifest.permission.CAMERA});
    }

    //----------------------------------------生命周期------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_goods_box_info);
        changeStatusColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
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
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            receiveGoodsType = bundle.getInt("receiveGoodsType");
            // A missing key gives false, which means single-bill mode with the bill number shown.
            isBatchReceive = bundle.getBoolean("isBatchReceiveGoodsBox");
            isAllowedOverRg = bundle.getBoolean("isAllowedOverRg");
        }
        if (isBatchReceive) {
            //批量按箱收货的情况下，隐藏“单据号”信息
            tv_billsNo.setVisibility(View.GONE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBillDetail();
            }
        }, 40);
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions beyond the adapter's count are ignored. Only boxes in status 2 or 3 open their
        // goods, and for other boxes the message depends on operateType.
        if (i < listView.getAdapter().getCount()) {
            ReceiveGoodsBillsBoxModal boxModal = (ReceiveGoodsBillsBoxModal) listView.getAdapter().getItem(i);
            if (boxModal.status == 3 ||
                    boxModal.status == 2) {
                openGoodsInfo(boxModal);
            } else if (operateType == 1) {
                DialogUtil.showAlert("请先进行验箱");
            } else {
                DialogUtil.showAlert("未验收该箱子");
            }
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Super is skipped for the back key, so return_click decides how the screen closes.
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
