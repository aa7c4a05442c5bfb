/*
 * Shows and edits one distribution bill, held in the static currentBills that every method here
 * reads and changes. onCreate reads the history flag, initBills loads session settings and fills
 * defaults, and updateViews uses the bill status to choose between an editable mode (operateType
 * 1) and a read-only mode (operateType 0), then fills the labels. The warehouse, receiver and
 * goods pickers open child screens, and their results come back through onActivityResult, which
 * writes into currentBills. Save stores the bill and its goods locally as a draft through LitePal,
 * and submit posts it to the camel server; both first fetch a bill id if the bill has none.
 * Leaving goes through finishWithResult, which hands the bill back to the caller only when
 * billsSaved is set.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;

import app.config.ExportColumn;

import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.UserInfo;

import com.google.gson.JsonObject;
import app.log.Logger;

import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.NodeValues;
import app.util.PdaUtils;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

public class DistributionBillsDetailActivity extends BaseActivity {

    /**
     * Static, so the bill outlives this activity instance and can be set by the caller before
     * launch. initBills creates a blank bill only when this is still null.
     */
    public static DistributionBillsModal currentBills;
    /**
     * 1 means editable and 0 means read-only. updateViews sets it, the delivery, receiver and
     * manual-number handlers return early on 0, and it is passed on to the goods screen.
     */
    public int operateType;

    /**
     * Comes from the "isHistoryBills" extra. When true it forces read-only mode and recolours the
     * navigation bar.
     */
    private boolean historyBills;

    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.iv_deliveryName)
    ImageView iv_deliveryName;
    @BindView(R.id.tv_deliveryName)
    TextView tv_deliveryName;
    @BindView(R.id.layout_delivery)
    LinearLayout layout_delivery;

    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.layout_receiver)
    LinearLayout layout_receiver;

    @BindView(R.id.tv_totalOperateNumText)
    TextView tv_totalOperateNumText;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;

    @BindView(R.id.iv_manualBillsNo)
    ImageView iv_manualBillsNo;
    @BindView(R.id.tv_manualBillsNo)
    TextView tv_manualBillsNo;

    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.btn_export)
    TextView btn_export;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_deliver)
    Button btn_deliver;

    @BindView(R.id.et_remark)
    EditText et_remark;

    /**
     * When non-empty, finishWithResult copies it into currentBills.billsId before returning the
     * bill.
     */
    private String pendingBillsId = "";
    private String emptyText = "";
    private String billsTypeName = "";

    private UserInfo loginUser = null;

    /**
     * Set after a successful local save, a successful server submit, a server reply saying the
     * bill was already handled, or any recount of a local draft. finishWithResult only sets a
     * result when this is true.
     */
    private boolean billsSaved = false;
    /**
     * Defaults used when the session has no serverParams. submitAsDraft changes the submit button
     * text, the confirm prompt and the success wording; joinWMS and enablePicking feed canDeliver.
     */
    private boolean submitAsDraft = true;
    private boolean joinWMS = false;
    private boolean enablePicking = false;
    private boolean unusedFlag = false;

    // 待发货、未接入WMS，且未启用复核或复核已完成时可以直接发货
    private boolean canDeliver;

    // 选择配送仓库
    public static Intent createDeliverySearchIntent(Context activity) {
        // Target of the delivery-warehouse pick. The "delivery" requestCode extra is echoed back
        // in the result bundle, which lets onActivityResult tell it apart from the receiver pick.
        // The data type is "main" for userType 4 and "minor" otherwise.
        Intent intent = new Intent(activity, ShopSearchActivity.class);
        intent.putExtra("shopSearchType", 0);
        intent.putExtra("customDataType", AppSession.getInstance().settings.userType == 4 ? "main" : "minor");
        intent.putExtra("customDeptType", "store");
        intent.putExtra("isSearchAll", true);
        intent.putExtra("requestCode", "delivery");
        return intent;
    }

    // 选择收货门店
    public static Intent createReceiverSearchIntent(Context activity) {
        // Target of the receiver-shop pick. It uses the opposite data type to the delivery search
        // ("minor" for userType 4, otherwise "main") and the "receiver" requestCode.
        Intent intent = new Intent(activity, ShopSearchActivity.class);
        intent.putExtra("shopSearchType", 0);
        intent.putExtra("customDataType", AppSession.getInstance().settings.userType == 4 ? "minor" : "main");
        intent.putExtra("customDeptType", "shop");
        intent.putExtra("isSearchAll", true);
        intent.putExtra("requestCode", "receiver");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the @BindView fields cannot be
        // found.
        setContentView(R.layout.distributionBillsDetail);
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);
        // Pans the window instead of resizing it when the keyboard opens for the remark field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // With no extras, historyBills stays false and the screen opens as a normal bill.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyBills = bundle.getBoolean("isHistoryBills");
        }
        // History bills replace the primary colour set just above with the history colour, on both
        // the status bar and the navigation bar.
        if (historyBills) {
            int color = getResources().getColor(R.color.colorHistoryNavi);
            setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }

        initBills();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            // super is not called, so the default back handling does not run. return_click decides
            // whether to show an exit prompt first.
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initBills() {
        // Later code reads loginUser.shop.id and loginUser.userId directly, so a missing user or
        // shop closes the screen before anything else runs.
        loginUser = AppSession.getInstance().settings;

        if (loginUser==null || loginUser.shop==null) {
            DialogUtil.showInfo("用户信息过期，请重新登录");
            exitWithCode(8);
            return;
        }

        // Without serverParams, the field defaults stay: submit as draft, no WMS, no picking
        // check.
        if (AppSession.getInstance().serverParams != null) {
            submitAsDraft = AppSession.getInstance().serverParams.isDistributionBillsSubmitAsDraft;
            joinWMS = AppSession.getInstance().serverParams.isJoinWMS;
            enablePicking = AppSession.getInstance().serverParams.isEnablePickingAndCheckGoods;
        }
        emptyText = "";
        billsTypeName = "配送";

        if (currentBills == null) {
            // A new bill is created for the login shop's id only when the caller handed no bill
            // in.
            currentBills = DistributionBillsModal.getBlankModal(loginUser.shop.id);
        }

        // For userType 4, a bill without a delivery warehouse gets the login shop as its warehouse
        // (name, id and code). An existing delivery id is kept.
        if (loginUser.userType == 4 && TextUtils.isEmpty(currentBills.deliveryId)) {
            currentBills.deliveryName = loginUser.shop.name;
            currentBills.deliveryId = loginUser.shop.id;
            currentBills.deliveryCode = loginUser.shop.code;
        }

        updateViews();
    }

    private void updateViews() {
        final int status = currentBills.status;

        // Example: status 2, joinWMS false, enablePicking true, isCheckFinished false gives
        // canDeliver false, so the bill falls into the read-only branch below. With
        // isCheckFinished true it becomes editable.
        canDeliver = status == 2 && !joinWMS && (!enablePicking || (enablePicking && currentBills.isCheckFinished));

        // Editable only outside history mode and for status 0, 1 or 3, or for status 2 when
        // canDeliver holds. Any other status, such as 4 after a submit, is read-only.
        if (!historyBills && (status == 1 || status == 3 || status == 0 || canDeliver)) {

            operateType = 1;
            layout_operateButton.setVisibility(View.VISIBLE);

            // A pending-delivery bill can only be sent, not saved locally. Its warehouse, receiver
            // and manual number are locked (their handlers return on status 2), so their edit
            // icons are hidden.
            if (currentBills.status == 2) {
                btn_save.setVisibility(View.GONE);
                tv_totalOperateNumText.setText("发货商品");
                alignLabels();
            } else {
                btn_save.setVisibility(View.VISIBLE);
            }

            btn_deliver.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

            // The remark can only be typed in editable mode. validateBills copies it into the
            // bill.
            et_remark.setEnabled(true);
        } else {

            operateType = 0;

            layout_operateButton.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);

            et_remark.setEnabled(false);

            alignLabels();
        }

        tv_deliveryName.setText(currentBills.deliveryName);

        // A status-0 bill is new, so the receiver, totals and remark are written only in the else
        // branch, for bills that already have them.
        if (currentBills.status == 0) {
            tv_navTitle.setText("添加" + billsTypeName + "单");
            btn_submit.setText(submitAsDraft ? "确认保存" : "确认提交");
        } else {
            if (currentBills.status == 1) {
                // isLocalBills marks a draft stored on the device, as opposed to a draft loaded
                // from the ERP.
                String draft = currentBills.isLocalBills ? "本地草稿单" : "ERP草稿单";
                tv_navTitle.setText("编辑" + billsTypeName + "单 (" + draft + ")");
                btn_submit.setText(submitAsDraft ? "确认保存" : "确认提交");
            } else {

                if (currentBills.status == 2) {
                    tv_navTitle.setText("编辑" + billsTypeName + "单 (待发货)");
                    btn_submit.setText("确认发货");
                } else if (currentBills.status == 3) {
                    tv_navTitle.setText("编辑" + billsTypeName + "单 (被驳回)");
                    btn_submit.setText("重新提交");
                } else {
                    // Statuses without their own title show the model's statusText.
                    tv_navTitle.setText(billsTypeName + "单 (" + currentBills.statusText + ")");
                }
            }

            tv_receiverName.setText(currentBills.receiverName);
            // Example: 3 goods, planned total 10, shipped total 8 gives "3种（配送10件，发货8件）" in
            // editable mode, and "3种（共10件）" in read-only mode, which shows only the planned total.
            if (currentBills.status == 2) {
                if (operateType != 1) {
                    tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalBillsOperateNumber + "件）");
                } else {
                    tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（配送" + currentBills.totalBillsOperateNumber + "件，发货" + currentBills.totalNumber + "件）");
                }
            } else if (currentBills.status == 8) {
                tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（配送" + currentBills.totalBillsOperateNumber + "件，发货" + currentBills.totalNumber + "件）");
            } else if (currentBills.status == 4) {
                // On servers reporting at least 745, status-4 bills also show the received total.
                if (VersionChecker.atLeast745) {
                    tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（发货" + currentBills.totalNumber + "件，收货" + currentBills.totalReceiveNumber + "件）");
                } else {
                    tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（发货" + currentBills.totalNumber + "件）");
                }
            } else {
                tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
            }

            et_remark.setText(currentBills.remark);
            // Puts the cursor after the existing remark text.
            et_remark.setSelection(et_remark.getText().length());
        }

        // The bill number row stays hidden until the bill has an id, which requestNewBillId
        // supplies.
        if (TextUtils.isEmpty(currentBills.billsId)) {
            layout_billsNo.setVisibility(View.GONE);
        } else {
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_billsNo.setText(currentBills.billsId);
        }
        tv_manualBillsNo.setText(currentBills.manualBillsNo);

        // Shown on every updateViews run for a pending bill whose picking check is unfinished,
        // which is also the case where canDeliver is false.
        if (currentBills.status==2 && enablePicking && !currentBills.isCheckFinished) {
            DialogUtil.showMessageDialog(this, "温馨提示", "该单据还未复核完成，暂不能进行发货操作", "我知道了");
        }
        // Posted so the scroll runs after the layout pass triggered by the visibility changes
        // above.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    private void alignLabels() {
        // 10dp converted to pixels becomes the margin that PdaUtils applies to each label after
        // hiding the icon beside it.
        int textLayoutWidth = ScreenUtils.dpToPx(this, 10.0F);

        PdaUtils.hideIconAndSetMargin(iv_deliveryName, tv_deliveryName, textLayoutWidth);

        PdaUtils.hideIconAndSetMargin(iv_receiverName, tv_receiverName, textLayoutWidth);

        PdaUtils.hideIconAndSetMargin(iv_manualBillsNo, tv_manualBillsNo, textLayoutWidth);
    }

    /**
     * With isUpdate true, totals are recomputed from the goods list before display; with false,
     * the totals already on currentBills are re-rendered. Example: two goods with operateNum 5 and
     * 3 and billsOperateNum 6 and 3 give totalNumber 8 and totalBillsOperateNumber 9.
     */
    private void updateTotalNumber(boolean isUpdate) {
        if (isUpdate) {
            List<DistributionGoodsModal> list = currentBills.getGoodsList();
            DistributionGoodsModal goodsModal;
            int totalNumber = 0;
            int totalBillsOperateNumber = 0;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                goodsModal = list.get(i);
                totalNumber += goodsModal.operateNum;
                totalBillsOperateNumber += goodsModal.billsOperateNum;
            }
            currentBills.totalNumber = totalNumber;
            currentBills.totalBillsOperateNumber = totalBillsOperateNumber;
        }
        // Unlike updateViews, statuses other than 2 all use the plain "共 totalNumber" form here.
        if (currentBills.status == 2) {
            if (operateType != 1) {
                tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalBillsOperateNumber + "件）");
            } else {
                tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（配送" + currentBills.totalBillsOperateNumber + "件，发货" + currentBills.totalNumber + "件）");
            }
        } else {
            tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
        }
        // A recount of a local draft marks the bill as saved, so finishWithResult returns it to
        // the caller.
        if (currentBills.status == 1 && currentBills.isLocalBills) {
            billsSaved = true;
        }
    }

    void finishWithResult() {
        // Without billsSaved no result is set, and the caller receives no bill.
        if (billsSaved) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (currentBills != null) {
                if (!TextUtils.isEmpty(pendingBillsId)) {
                    currentBills.billsId = pendingBillsId;
                }
                // The bill goes back serialized under "billsModal" with result code 1006.
                bundle.putSerializable("billsModal", currentBills);
            }
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        // Reached whether or not a result was set.
        exitWithCode(8);
    }

    /**
     * Fetches a new bill id from the camel server, then continues with
     * submitBills(billsRequestType) when isSubmit is true or with saveBills otherwise. The loading
     * indicator is not dismissed on that path, because the follow-up step shows and dismisses its
     * own.
     */
    public void requestNewBillId(boolean isSubmit, final int billsRequestType) {
        DialogUtil.showLoading(this, !isSubmit ? "保存中..." : "提交中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("billType", "returnStore");
        params.put("userOfficeId", loginUser.shop.id);
        HttpClient.request(AppPaths.camelServerUrl, "camel/getNewBillId", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject obj = (JsonObject) response;
                LogUtils.log(tag, response, "获取单据id");
                String newId = NodeValues.getString(obj.get("id"));
                // An empty id counts as a failure: the bill stays without an id and the user can
                // retry.
                if (TextUtils.isEmpty(newId)) {
                    DialogUtil.showInfo("获取" + billsTypeName + "单号失败，请重试");
                    ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
                    DialogUtil.dismissLoading();
                } else {
                    // The id is stored on the bill and shown at once, so a later retry of save or
                    // submit skips this request.
                    currentBills.billsId = newId;
                    tv_billsNo.setText(newId);
                    if (isSubmit) {
                        submitBills(billsRequestType);
                    } else {
                        saveBills();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                DialogUtil.showError(message);
                ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
            }
        });
    }

    @OnClick(R.id.btn_deliver)
    void btn_deliver() {
        // Same picking-check guard as updateViews, repeated because the click can happen after the
        // warning dialog is closed.
        if (currentBills.status == 2 && enablePicking && !currentBills.isCheckFinished) {
            DialogUtil.showMessageDialog(this, "温馨提示", "该单据还未复核完成，暂不能进行发货操作", "我知道了");
            return;
        }
        // validateBills also writes the remark and manual number into the bill, so it must run
        // before anything that sends the bill.
        if (!validateBills()) {
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认将该单据发货?", "确认发货", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Goes straight to submitBills with request type 1, without fetching an id first.
                submitBills(1);
            }
        });
    }

    @OnClick(R.id.btn_export)
    void btn_export() {
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认导出单据商品到本地excel吗？", "确认导出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Each column pairs a sheet header with the name of a getter on the goods model.
                // The file is named from the bill type and the bill id.
                List<ExportColumn> exportColumns = new ArrayList<>();
                exportColumns.add(new ExportColumn("商品名称", "getGoodsName"));
                exportColumns.add(new ExportColumn("商品条码", "getBarCode"));
                exportColumns.add(new ExportColumn("商品编码", "getGoodsCode"));
                exportColumns.add(new ExportColumn("数量", "getOperateNum"));

                ExcelUtil.exportOrderExcel(DistributionBillsDetailActivity.this, exportColumns,
                        currentBills.goodsList, billsTypeName+"单", currentBills.billsId);
            }
        });
    }

    @OnClick(R.id.btn_save)
    void btn_save() {
        // Validation runs before the prompt, so the user only confirms a bill that can be stored.
        if (!validateBills()) {
            return;
        }

        DialogUtil.showConfirmDialog(this, "温馨提示", billsTypeName+"单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // 没有单据号时先获取单据号再保存
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    requestNewBillId(false, 0);
                } else {
                    saveBills();
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    void btn_submit() {
        if (!validateBills()) {
            return;
        }

        // The prompt title, text and button label depend on status: status 2 checks for short
        // shipments, and other statuses depend on submitAsDraft.
        String promptText;
        String promptTitle = "温馨提示";
        boolean isConfirmBtnVisible = true;
        String actionText;
        if (currentBills.status == 2) {
            promptText = "";

            // 未启用复核时，列出缺量发货的商品
            if (!enablePicking) {
                // Numbers each good whose shipped quantity is below plan. Example: plan 10 and
                // shipped 7 add "1、<barcode> <name> 计划：10  实发：7". With picking enabled this list
                // is skipped.
                int personalNumber = 1;
                List<DistributionGoodsModal> goodsList = currentBills.getGoodsList();
                DistributionGoodsModal goods;
                int length = goodsList.size();
                for (int i = 0; i < length; i++) {
                    goods = goodsList.get(i);
                    if (goods.operateNum < goods.billsOperateNum) {
                        promptText += (personalNumber++) + "、" + goods.barCode + " " + goods.goodsName + " 计划：" + goods.billsOperateNum + "  实发：" + goods.operateNum + "\n";
                    }
                }
            }

            // When nothing is short, the prompt instead states the count of goods and totalNumber.
            if (TextUtils.isEmpty(promptText)) {
                promptText = "当前发货" + currentBills.getGoodsList().size() + "种商品，共" + currentBills.totalNumber + "件，确认将"+ billsTypeName + "单发货？";
            } else {
                promptTitle = "如下商品缺量发货，是否继续？";
            }

            actionText = "确认发货";
        } else {
            actionText = "确认提交";
            // The submitAsDraft setting switches the wording between saving to the server and
            // sending for review.
            if (submitAsDraft) {
                actionText = "确认保存";
                promptText = billsTypeName + "单信息将保存到服务器，确认保存？";
            } else {
                promptText = billsTypeName + "单信息将提交后台审核，确认提交？";
            }
        }

        DialogUtil.showConfirmDialogFull(this, promptTitle, promptText, actionText, "取消", isConfirmBtnVisible, false, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // 没有单据号时先获取单据号再提交
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    // Submits from this button always use request type 1, whether or not an id had
                    // to be fetched first.
                    requestNewBillId(true, 1);
                } else {
                    submitBills(1);
                }
            }
        });
    }

    public void saveBills() {
        // Not cancellable. Every branch below dismisses it once its database work ends.
        DialogUtil.showLoadingDialog(this, "保存中...", false);

        Logger.debug(tag + " saveBillsData billsId: " + currentBills.billsId + " tv_totalOperateNum: " + tv_totalOperateNum.getText());

        // 本地草稿单直接更新到数据库
        if (currentBills.status==1 && currentBills.isLocalBills) {
            // A bill that is already a local draft only needs its row updated.
            currentBills.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        billsSaved = true;
                        DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, billsTypeName + "单保存成功", null, "确定");
                    } else {
                        DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, billsTypeName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
                    }
                    DialogUtil.dismissLoading();
                }
            });
        } else {
            // 删除可能存在的旧记录后重新保存
            currentBills.deleteFromDatabase();
            // The bill is turned into a local draft: a fresh creation time in "yyyy-MM-dd
            // HH:mm:ss" format, status 1 and the local flag. The old row was removed just before,
            // so saving creates one new row.
            currentBills.createDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            currentBills.status = 1;
            currentBills.isLocalBills = true;

            // Each good is stamped with the bill id before it is stored. A null goods list is
            // skipped here.
            List<DistributionGoodsModal> goodsList = currentBills.goodsList;
            if (goodsList!=null) {
                for (DistributionGoodsModal goods : goodsList) {
                    goods.billsId = currentBills.billsId;
                }
            }

            // 单据转为本地草稿单保存
            currentBills.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        // Goods are saved only after the bill row succeeds. billsSaved and
                        // updateViews run only when both saves succeed, and updateViews then
                        // re-renders the screen as a local draft.
                        Operator.saveAllAsync(currentBills.goodsList).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {
                                    billsSaved = true;
                                    updateViews();
                                    DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, billsTypeName + "单保存成功", null, "确定");
                                } else {
                                    DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, billsTypeName + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, billsTypeName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Builds the request from the bill with the user id, shop id and request type, then posts it
     * to camel/submitDisBill.
     */
    public void submitBills(int billsRequestType) {
        Logger.debug(tag + " submitBillsData billsId: " + currentBills.billsId + " billsRequestType: " + billsRequestType);
        HashMap<String, Object> params = currentBills.keyValueMap(loginUser.userId, loginUser.shop.id, billsRequestType);
        DialogUtil.showLoading(this, "提交中...");
        HttpClient.request(AppPaths.camelServerUrl, "camel/submitDisBill", params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject obj = (JsonObject) response;
                LogUtils.log(tag, response, "提交成功");
                // On success the status before submit selects the wording, and the bill is then
                // set to status 4 with billsSaved so the caller receives it.
                if (PdaUtils.isSubmitSuccess(response)) {
                    // 根据提交前的单据状态确定提示文字
                    String actionText = "提交";
                    if (currentBills.status == 0 || currentBills.status == 1) {
                        // A submitted local draft now lives on the server, so its local row is
                        // deleted.
                        if (currentBills.isLocalBills) {
                            // 删除本地草稿单
                            currentBills.deleteFromDatabase();
                        }
                        currentBills.status = 4;
                        // Example: submitAsDraft false and enablePicking false gives "拣货";
                        // submitAsDraft true gives "保存" regardless of picking.
                        actionText = submitAsDraft ? "保存" : (enablePicking ? "提交" : "拣货");
                        billsSaved = true;
                    } else if (currentBills.status == 2) {
                        currentBills.status = 4;
                        actionText = "发货";
                        billsSaved = true;
                    } else if (currentBills.status == 3) {
                        currentBills.status = 4;
                        actionText = "提交";
                        billsSaved = true;
                    } else {
                        // Any other status is reported as an error, and this branch returns before
                        // the shared dismissLoading below, so it dismisses here.
                        DialogUtil.dismissLoading();
                        DialogUtil.showInfo(billsTypeName + "单状态错误，请重试");
                        ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);
                        return;
                    }

                    String promptText = billsTypeName + "单" + currentBills.billsId + actionText + "成功";

                    // The dialog has only a confirm button, and confirming leaves the screen with
                    // the bill as result.
                    DialogUtil.showConfirmDialog(DistributionBillsDetailActivity.this, "温馨提示", promptText, "确定", null,
                            new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    finishWithResult();
                                }
                            });
                } else {
                    // errorStatus 1 lists the barcodes the server rejected. The dialog's callback
                    // recomputes the totals from the goods list. Any other errorStatus is shown in
                    // the message.
                    int errorStatus = NodeValues.getInt(obj.get("errorStatus"));
                    if (errorStatus == 1) {
                        List<String> errorBarcodes = PdaUtils.parseErrorBarcodes(obj);
                        PdaUtils.showStatusLimitedDialog(DistributionBillsDetailActivity.this, billsTypeName, errorBarcodes, currentBills.getGoodsList(), new PdaUtils.Callback() {
                            @Override
                            public void execute() {
                                updateTotalNumber(true);
                            }
                        });
                    } else {
                        DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, "提交失败", "有部分商品状态异常，请联系管理员<" + errorStatus + ">", "我知道了");
                    }
                }

                // Dismisses the loading indicator after both the success dialog and the error
                // handling.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message) {
                DialogUtil.dismissLoading();
                ErrorHandler.getInstance().handle(DistributionBillsDetailActivity.this);

                // These server messages mean the bill was already handled on the server. It is
                // marked status 4 and saved so the caller gets the updated bill, and then the
                // screen closes.
                if (message.contains("此单据已提交") || message.contains("当前单据状态不为") || message.contains("请重新创建单据")) {
                    currentBills.status = 4;
                    billsSaved = true;
                    DialogUtil.showConfirmDialog(DistributionBillsDetailActivity.this, "温馨提示", "当前单据已在ERP提交或发货，不能再操作该单据", "我知道了", null, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            finishWithResult();
                        }
                    });
                } else if (message.contains("数量超过仓库")) {
                    // Stock-limit errors get a dialog with the full server message rather than the
                    // short error toast.
                    DialogUtil.showMessageDialog(DistributionBillsDetailActivity.this, "提交失败", message, "我知道了");
                } else {
                    DialogUtil.showError(message);
                }
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is shown. A null bill fails at once, which
     * also stops the later checks from touching it.
     */
    boolean validateBills() {
        String validStr = null;

        if (currentBills == null) {
            validStr = "单据异常，请重试";
        } else if (currentBills.status == 0 || currentBills.status == 1) {

            if (TextUtils.isEmpty(currentBills.deliveryId)) {
                validStr = "请先选择配送仓库";
            } else if (TextUtils.isEmpty(currentBills.receiverId)) {
                validStr = "请先选择接收门店";
            }
        }

        if (validStr == null) {

            List<DistributionGoodsModal> goodsList = currentBills.getGoodsList();
            if (goodsList == null || goodsList.size() == 0) {
                validStr = "请选择" + billsTypeName + "商品";
            }
        }

        // Remarks over 128 characters fail. Otherwise the remark and manual number are copied into
        // the bill, so this check is also how those two fields reach the model.
        if (validStr == null) {
            String remark = et_remark.getText().toString();
            if (remark != null && remark.length() > 128) {
                validStr = "备注最多输入128个字符";
            } else {
                currentBills.remark = remark;
                currentBills.manualBillsNo = tv_manualBillsNo.getText().toString();
            }
        }
        if (validStr != null) {
            DialogUtil.showAlert(validStr);
            return false;
        }
        return true;
    }

    @OnClick(R.id.layout_delivery)
    void layout_delivery() {
        // Read-only bills and pending-delivery bills ignore the tap.
        if (operateType == 0) {
            return;
        }
        if (currentBills.status == 2) {
            // 待发货的单据不能修改
            return;
        }
        Intent intent = createDeliverySearchIntent(this);
        intent.putExtra("selectedId", currentBills.deliveryId);
        // The server setting may limit the search to distribution warehouses. The current delivery
        // id is passed so it shows as selected.
        intent.putExtra("isOnlyShowDistributionStore", AppSession.getInstance().serverParams.isOnlyAllowedDistributionWarehouse);
        startActivityForResult(intent, 0, 4);
    }

    @OnClick(R.id.layout_goods)
    void layout_goods() {

        // On servers reporting at least 739, goods cannot be opened before a delivery warehouse is
        // chosen.
        if (VersionChecker.atLeast739 && TextUtils.isEmpty(currentBills.deliveryId)) {
            DialogUtil.showAlert("请选择配送仓库");
            return;
        }

        Intent intent = new Intent(this, DistributionBillsOperateActivity.class);
        Bundle bundle = new Bundle();

        // For a pending bill with picking enabled, the goods screen is browse-only. Otherwise it
        // gets this screen's mode, plus batch operation when the bill can be delivered and the
        // menu permission allows it.
        if (currentBills.status == 2 && enablePicking) {
            // 启用复核的待发货单据只能浏览
            bundle.putInt("operateType", 0);
        } else {
            bundle.putInt("operateType", operateType);
            if (canDeliver && AppSession.getInstance().menuPermissions.canBatchOperate) {
                bundle.putBoolean("isEnableBatchOperate", true);
            }
        }
        bundle.putBoolean("isHistoryBills", historyBills);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0, 4);
    }

    @OnClick(R.id.layout_manualBillsNo)
    void layout_manualBillsNo() {
        if (operateType == 0) {
            return;
        }
        if (currentBills.status == 2) {
            // 待发货的单据不能修改
            return;
        }
        // The typed value goes only to the label. validateBills copies it into the bill later.
        InputDialogs.showOkCancel(DistributionBillsDetailActivity.this, "请输入手工单号", tv_manualBillsNo.getText().toString(), "最多输入32个字符", new InputDialogs.SingleInputCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String text) {
                // Spaces are removed after validation, so the 32-character check counts them.
                tv_manualBillsNo.setText(text.replaceAll(" ", ""));
            }

            @Override
            public boolean validate(String text) {
                if (text.length() > 32) {
                    DialogUtil.showError("手工单号不能大于32个字符");
                    return false;
                }
                return true;
            }
        });
    }

    @OnClick(R.id.layout_receiver)
    void layout_receiver() {
        if (operateType == 0) {
            return;
        }
        if (currentBills.status == 2) {
            // 待发货的单据不能修改
            return;
        }
        // The receiver depends on the delivery warehouse, so the warehouse must be chosen first.
        if (TextUtils.isEmpty(currentBills.deliveryId)) {
            DialogUtil.showAlert("请先选择配送仓库");
            return;
        }
        Intent intent = createReceiverSearchIntent(this);
        intent.putExtra("selectedId", currentBills.receiverId);
        // When owner warehouses are allowed, the receiver search is narrowed by the chosen
        // delivery id, with owner type "shop".
        if (AppSession.getInstance().serverParams.isAllowedOperateOwnerWarehouse) {
            intent.putExtra("extraKey", "officeId");
            intent.putExtra("extraValue", currentBills.deliveryId);
            intent.putExtra("extraKey2", "operOwnerType");
            intent.putExtra("extraValue2", "shop");
        }
        startActivityForResult(intent, 0, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on resultCode, not requestCode: 1000 carries a shop or warehouse pick, and 1005
        // comes back from the goods screen.
        switch (resultCode) {
            // 门店/仓库选择结果
            case 1000:
                boolean isStorageChanged = false;

                // A 1000 result is expected to carry extras.
                Bundle resultBundle = data.getExtras();
                int shopSearchType = resultBundle.getInt("shopSearchType");

                // Type 0 results are routed by the requestCode string set in the two
                // create*SearchIntent methods.
                if (shopSearchType == 0) { // shop
                    ShopItem selectedShop = (ShopItem) resultBundle.getSerializable("data");
                    if (selectedShop == null) {
                        break;
                    }
                    String requestCodeValue = resultBundle.getString("requestCode");

                    if ("delivery".contentEquals(requestCodeValue)) {
                        // On servers reporting at least 750 with owner warehouses allowed, the
                        // receiver was filtered by delivery id. Picking a different warehouse
                        // therefore clears an already chosen receiver and asks for a new one.
                        if (VersionChecker.atLeast750 && AppSession.getInstance().serverParams.isAllowedOperateOwnerWarehouse) {
                            // 配送仓库变化且已选择接收门店时，清空接收门店
                            if (!currentBills.deliveryId.contentEquals(selectedShop.id) && !TextUtils.isEmpty(currentBills.receiverId)) {
                                currentBills.receiverName = "";
                                currentBills.receiverId = "";
                                currentBills.receiverCode = "";
                                tv_receiverName.setText("");
                                DialogUtil.showError("请重新选择该配送仓库归属门店");
                            }
                        }

                        // Compared before the overwrite. Example: old id A and selected id B give
                        // true, which triggers the stock reset below.
                        isStorageChanged = !currentBills.deliveryId.equals(selectedShop.id);
                        currentBills.deliveryName = selectedShop.name;
                        currentBills.deliveryId = selectedShop.id;
                        currentBills.deliveryCode = selectedShop.code;
                        tv_deliveryName.setText(currentBills.deliveryName);
                    } else if ("receiver".contentEquals(requestCodeValue)) {
                        currentBills.receiverName = selectedShop.name;
                        currentBills.receiverId = selectedShop.id;
                        currentBills.receiverCode = selectedShop.code;
                        tv_receiverName.setText(currentBills.receiverName);
                    }
                } else if (shopSearchType == 1 || shopSearchType == 5) { // shop
                    // Search types 1 and 5 return a shop that becomes the receiver.
                    ShopItem selectedShop = (ShopItem) resultBundle.getSerializable("data");
                    if (selectedShop != null) {
                        currentBills.receiverName = selectedShop.name;
                        currentBills.receiverId = selectedShop.id;
                        currentBills.receiverCode = selectedShop.code;
                        tv_receiverName.setText(currentBills.receiverName);
                    }
                } else if (shopSearchType == 2) {
                    // Search type 2 returns a warehouse item that becomes the delivery side,
                    // tracked for change the same way as the type 0 delivery pick.
                    StoreItem storeItem = (StoreItem) resultBundle.getSerializable("data");
                    if (storeItem != null) {

                        isStorageChanged = !currentBills.deliveryId.equals(storeItem.storeId);
                        currentBills.deliveryName = storeItem.storeName;
                        currentBills.deliveryId = storeItem.storeId;
                        currentBills.deliveryCode = storeItem.storeCode;
                        tv_deliveryName.setText(currentBills.deliveryName);
                    }
                }

                // 仓库变化后重置库存数
                if (isStorageChanged) {
                    // Each good's stockNumber is set to -10000.
                    List<DistributionGoodsModal> list = currentBills.getGoodsList();
                    int length = list.size();
                    for (int i = 0; i < length; i++) {
                        list.get(i).stockNumber = -10000;
                    }
                }
                break;

            case 1005: // 返回当前界面后更新数量
                // Re-renders the totals already on the bill without recounting.
                updateTotalNumber(false);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.return_click)
    void return_click() {
        // New, draft and rejected bills warn that unsaved input is lost before leaving through
        // finishWithResult.
        if (currentBills.status == 1 || currentBills.status == 3 || currentBills.status == 0) {
            DialogUtil.showConfirmDialog(this, "温馨提示", "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出", "取消", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    finishWithResult();
                }
            });
        } else if (operateType == 1 && currentBills.status == 2) {
            DialogUtil.showConfirmDialog(this, "温馨提示", "退出单据编辑界面后，已经修改的信息将不会保存，要继续退出吗？", "继续退出", "取消", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    finishWithResult();
                }
            });
        } else {
            // Read-only bills exit directly, so no result is set even if billsSaved is true.
            exitWithCode(8);
        }
    }
}
