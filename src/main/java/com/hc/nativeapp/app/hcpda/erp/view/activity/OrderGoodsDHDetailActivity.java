/*
 * Shows, edits, saves locally and submits one goods order bill, held in the static currentBills
 * that SubmitCallback and its listeners also read and change. onCreate reads isHistoryBills first;
 * initData then fills the receiver default, decides whether the bill is editable, and calls
 * updateViews to set the title, buttons and fields. The receiver, supplier and goods are picked in
 * other screens and come back through onActivityResult. Save and submit buttons validate first and
 * fetch a bill id through createBillIdThenSubmit when none exists. Saving then writes to the local
 * database, while submitting posts to the server and lets SubmitCallback decide whether
 * finishWithResult returns the bill.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import app.config.AppConfig;
import app.config.ExportColumn;

import app.inventory.ShopItem;
import app.inventory.SupplierItem;
import app.inventory.UserInfo;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import app.log.Logger;
import org.litepal.Operator;
import org.litepal.crud.callback.SaveCallback;

public class OrderGoodsDHDetailActivity extends BaseActivity {

    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.tv_supplierName)
    TextView tv_supplierName;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_modeName)
    TextView tv_modeName;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.layout_gift)
    LinearLayout layout_gift;
    @BindView(R.id.tb_gift)
    ToggleButton tb_gift;
    @BindView(R.id.iv_supplierName)
    ImageView iv_supplierName;
    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;
    @BindView(R.id.iv_modeName)
    ImageView iv_modeName;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_direct)
    Button btn_direct;
    @BindView(R.id.btn_deliver)
    Button btn_deliver;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.btn_export)
    TextView btn_export;
    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_totalOperateNumText)
    TextView tv_totalOperateNumText;
    @BindView(R.id.tv_supplierText)
    TextView tv_supplierText;
    @BindView(R.id.tv_receiverNameText)
    TextView tv_receiverNameText;

    /**
     * The bill on screen. It is static so the callback classes can reach it without a reference,
     * and initData reuses any non-null value left here instead of creating a blank bill.
     */
    public static OrderGoodsDHBillsModal currentBills;

    /**
     * Permissions are read once, when the activity is constructed, so later changes in the session
     * are not picked up.
     */
    public AppConfig sysConfig = AppSession.getInstance().operatePermissions;
    public static List selectedItems = new ArrayList<>();
    /**
     * Set to 1 for editable bills and 0 for read-only ones in updateViews; layout_mode,
     * layout_receiver and layout_supplier return early on 0, and the value is passed on to the
     * goods screen.
     */
    public int operateType;
    private boolean isHistoryBills;//是否是历史单据

    private String deliveryTypeHighlighted = "";
    /**
     * Indexed by orderModeIndex: 0 maps to the type ids order or sOrder, and 1 maps to direct or
     * sDirect.
     */
    public static String[] orderModeNames = new String[]{"订货（不需要供应商审核）", "直入（需要供应商审核）"};

    String billsTypeName = "";
    /**
     * Holds the id the bill had before RetryWithNewIdListener fetched a new one; finishWithResult
     * writes it back onto the bill it returns.
     */
    String savedBillsId = "";
    private UserInfo userSession = null;
    private ShopItem selectedReceiver = null;
    private int orderModeIndex = 0;
    /**
     * True only when the bill is not historical, the user owns it or may edit others' bills, and
     * its status is 0 or 1; see initData.
     */
    private boolean editable = false;
    /**
     * Set by SubmitCallback once the server has accepted the bill or reported it as already
     * submitted; only then does finishWithResult return the bill to the caller.
     */
    boolean needsResult = false;
    /**
     * Copied from the chosen receiver's wmsFlag; when it is true, updateDirectButton hides the
     * direct-entry button.
     */
    private boolean hasSupplierWarning = false;

    //在获取单据id的情况下，提交单据
    public void createBillIdThenSubmit(final boolean isOrder, final boolean isDirect) {
        // isOrder decides whether submitBills or saveBills runs once an id arrives, and isDirect
        // is passed on to submitBills as isStore.
        String msg = "";
        if (isOrder) {
            msg = "提交中...";
        } else {
            msg = "保存中...";
        }
        DialogUtil.showLoading(this, msg);
        HashMap<String, Object> map = new HashMap<>();
        map.put("billType", "orderGoods");
        // selectedReceiver is the login shop set in initData, not a receiver chosen later, so the
        // new id is always requested for that shop.
        map.put("userOfficeId", selectedReceiver.id);

        HttpClient.post(AppPaths.camelServerUrl, "camel/getNewBillId", map, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                JsonObject responseModel = (JsonObject) response;
                LogUtils.logResponse(tag, response, "获取单据id");
                String billId = NodeValues.getString(responseModel.get("id"));
                // An empty id is treated as a failure: the message is shown and control falls
                // through to dismissLoading below.
                if (TextUtils.isEmpty(billId)) {
                    DialogUtil.showInfo("获取" + billsTypeName + "单号失败，请重试");
                    ErrorHandler.getInstance().handleError(OrderGoodsDHDetailActivity.this);
                } else {
                    // The id is stored on the bill and shown before continuing, so saveBills and
                    // submitBills see it.
                    currentBills.billsId = billId;
                    tv_billsNo.setText(billId);
                    if (isOrder) {
                        submitBills(isDirect);
                    } else {
                        saveBills();
                    }
                    // Returning here skips dismissLoading. The loading indicator is closed later
                    // by the save callbacks or by SubmitCallback.
                    return;
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                DialogUtil.dismissLoading();
                DialogUtil.showError(errorMessage);
                ErrorHandler.getInstance().handleError(OrderGoodsDHDetailActivity.this);
            }
        });

    }

    /**
     * Writes the bill to the local database as a draft. The goods rows are saved only after the
     * header row succeeds, and the batches only after the goods rows succeed.
     */
    public void saveBills() {
        DialogUtil.showLoadingDialog(this, "保存中...", false);
        Logger.debug(tag + " saveBillsData billsId: " + currentBills.billsId + " tv_totalOperateNum: " + tv_totalOperateNum.getText());
        // Any bill that is not already a local draft (a new bill, an ERP draft, a rejected bill)
        // is rewritten as a local draft with status 1. A local draft only has its header saved
        // again.
        if (currentBills.status != 1 || !currentBills.isLocalBills) {
            //删除当前的单据
            currentBills.deleteFromDatabase();
            currentBills.officeId = AppSession.getInstance().lastSyncKey;
            currentBills.createDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            // This is computed before status is overwritten. Status 0 (never sent) gives false, so
            // a later submit uses createOrderGoodsBill; any other status, for example 3, gives
            // true, so submit uses updateOrderGoodsBill.
            currentBills.isUpload = currentBills.status != 0;
            currentBills.status = 1;
            //添加了本地字段来区分了
            currentBills.isLocalBills = true;
            if (currentBills.goodsList != null) {
                // Each goods row is tied to the bill through getGoodsBillId(); batches are tied
                // through billsId in saveBatches.
                for (OrderGoodsDHModal goodsModal : currentBills.goodsList) {
                    goodsModal.billsId = currentBills.getGoodsBillId();
                }
            }

            currentBills.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        Operator.saveAllAsync(currentBills.goodsList).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {
                                if (success) {
                                    // saveBatches runs synchronously. updateViews then redraws the
                                    // title, which now reads as a local draft because status is 1
                                    // and isLocalBills is true.
                                    saveBatches();
                                    updateViews();
                                    DialogUtil.showMessageDialog(OrderGoodsDHDetailActivity.this, billsTypeName + "单保存成功", null, "确定");
                                } else {
                                    DialogUtil.showMessageDialog(OrderGoodsDHDetailActivity.this, billsTypeName + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().handleError(OrderGoodsDHDetailActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(OrderGoodsDHDetailActivity.this, billsTypeName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handleError(OrderGoodsDHDetailActivity.this);
                    }
                }
            });

        } else {
            // Only the header row is saved in this branch; goods and batches are not rewritten
            // here.
            currentBills.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    if (success) {
                        DialogUtil.showMessageDialog(OrderGoodsDHDetailActivity.this, billsTypeName + "单保存成功", null, "确定");
                    } else {
                        DialogUtil.showMessageDialog(OrderGoodsDHDetailActivity.this, billsTypeName + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().handleError(OrderGoodsDHDetailActivity.this);
                    }
                    DialogUtil.dismissLoading();
                }
            });
        }

    }

    //把所有商品的生产批号明细挂到当前单据后保存
    private void saveBatches() {
        // Gathers the batch detail lists of every goods row into one list, skipping rows with no
        // list, so they can be saved in one call.
        List<OrderGoodsDHBatchModal> batchList = new ArrayList<>();
        for (OrderGoodsDHModal goods : currentBills.getGoodsList()) {
            if (goods.goodsBatchList != null) {
                batchList.addAll(goods.goodsBatchList);
            }
        }
        if (batchList.size() > 0) {
            for (OrderGoodsDHBatchModal batchModal : batchList) {
                // Batches are keyed by billsId, while goods rows use getGoodsBillId().
                batchModal.billsId = currentBills.billsId;
            }
            Operator.saveAll(batchList);
        }
    }

    public void submitBills(boolean isStore) {

        Logger.debug(tag + " submitBillsData billsId: " + currentBills.billsId);
        HashMap<String, Object> map = currentBills.keyValueMap(1);
        //如果是直入状态
        String url = "";
        // isStore wins over everything else. For example, isStore false with isUpload true posts
        // to updateOrderGoodsBill, and both false posts to createOrderGoodsBill.
        if (isStore) {
            url = "camel/orderInStock";
        } else if (currentBills.isUpload) {
            url = "camel/updateOrderGoodsBill";
        } else {
            url = "camel/createOrderGoodsBill";
        }
        DialogUtil.showLoading(this, "提交中...");
        // SubmitCallback handles the reply and closes the loading indicator. It keeps isStore so
        // that a retry with a new id goes to the same kind of endpoint.
        HttpClient.post(AppPaths.camelServerUrl, url, map, true, new SubmitCallback(this, isStore));
    }

    /**
     * Called when gifts are switched off: it zeroes every gift quantity and gift price, persists
     * them only for a local draft, and recomputes the totals.
     */
    private void resetGiftsAndSave() {
        List<OrderGoodsDHModal> goodsList = currentBills.getGoodsList();
        for (OrderGoodsDHModal goods : goodsList) {
            goods.giftNumber = 0;
            goods.giftPurchasePrice = 0.00;
        }
        //如果是本地单据，重置完更新下数据库
        if (currentBills.status == 1 && currentBills.isLocalBills) {
            currentBills.save();
            Operator.saveAll(currentBills.goodsList);
        }
        // Passing true recalculates totalNumber and totalGiftNumber, so the count line drops the
        // cleared gifts.
        refreshTotals(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutOrderGoodsDetail);
        setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
        // Views must be bound before initData touches them.
        ButterKnife.bind(this);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundleObj = this.getIntent().getExtras();
        //表示是历史单据主页来的，所有商品都不能编辑
        if (bundleObj != null) {
            isHistoryBills = bundleObj.getBoolean("isHistoryBills");
        }
        // History bills get a distinct bar colour and, through initData, are never editable.
        if (isHistoryBills) {
            int colorHistory = getResources().getColor(R.color.colorHistory);
            setStatusBarColor(this, colorHistory);
            ll_navi.setBackgroundColor(colorHistory);
        }
        // Runs after isHistoryBills is set, because editability depends on it.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For back, super is not called, so leaving always goes through return_click and its
        // confirmation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.return_click();
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    private void initData() {
        AppSession appSession = AppSession.getInstance();
        userSession = appSession.settings;
        // Without a logged-in user shop the bill cannot be set up, so the screen closes with code
        // 8.
        if (userSession != null && userSession.shopItem != null) {
            selectedReceiver = userSession.shopItem;
            billsTypeName = "订货";

            // A bill left in the static field, for example one opened from a draft list, is
            // reused; otherwise a blank bill is made for the login shop.
            if (currentBills == null) {
                currentBills = OrderGoodsDHBillsModal.getBlankModal(selectedReceiver.id);
            }
            if (TextUtils.isEmpty(currentBills.userId)) {
                currentBills.userId = userSession.userId;
            }

            // The login shop becomes the receiver only when the bill has none and the user type is
            // 3 or 4; other user types must pick a receiver.
            if (TextUtils.isEmpty(currentBills.receiverCode)) {
                if (userSession.userType == 3 || userSession.userType == 4) {
                    tv_receiverName.setText("[" + selectedReceiver.code + "] " + selectedReceiver.name);
                    currentBills.receiverName = selectedReceiver.name;
                    currentBills.receiverId = selectedReceiver.id;
                    currentBills.receiverCode = selectedReceiver.code;

                    if (userSession.userType == 3) {
                        // orderModeIndex is still 0 at this point, so a new bill starts as sOrder
                        // for type 3 or order for type 4. The s prefix is what layout_mode later
                        // checks.
                        currentBills.orderGoodsTypeId = orderModeIndex == 0 ? "sOrder" : "sDirect";
                        currentBills.isShopOrder = true;
                    } else if (userSession.userType == 4) {
                        currentBills.orderGoodsTypeId = orderModeIndex == 0 ? "order" : "direct";
                        currentBills.isShopOrder = false;
                    }

                }
            } else {
                tv_receiverName.setText("[" + currentBills.receiverCode + "] " + currentBills.receiverName);
            }
            //单据的状态：0-添加  1-草稿
            if (VersionChecker.isNewOrderFlow && appSession.serverParams.isEnableOrderGift) {
                layout_gift.setVisibility(View.VISIBLE);
            } else {
                layout_gift.setVisibility(View.GONE);
            }
            boolean editableBoolean = false;
            // Example: a draft (status 1) owned by someone else is editable only when
            // allowEditOthers is set; a rejected bill (status 3) is never editable, even for its
            // owner.
            if (!isHistoryBills && (userSession.userId.equals(currentBills.userId) || (sysConfig != null && sysConfig.allowEditOthers))) {
                editableBoolean = currentBills.status == 0 || currentBills.status == 1;
            }
            editable = editableBoolean;

            // In read-only mode the mode arrow is hidden, and the mode text gets 10dp margins on
            // both sides in its place.
            if (editableBoolean == false) {
                iv_modeName.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_modeName.getLayoutParams();
                int left = ScreenUtils.dpToPx(this, 10.0F);
                params.setMargins(left, 0, left, 0);
                tv_modeName.setLayoutParams(params);
            }

            // adjustMargins reads editable, so it must run after the line above.
            adjustMargins();

            updateViews();
        } else {

            DialogUtil.showInfo("用户信息过期，请重新登录");
            this.finishWithCode(8);

        }
    }


    private void updateViews() {

        // Called from initData and again after a local save, to redraw everything from
        // currentBills.
        layout_operateButton.setVisibility(View.VISIBLE);
        //修改，继续操作，显示保存和上传
        if (editable) {
            operateType = 1;
            btn_save.setVisibility(View.VISIBLE);


            btn_deliver.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);

        } else {
            //查看单据
            operateType = 0;
            btn_save.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
            et_remark.setEnabled(false);
        }
        String title;
        // A new bill (status 0) only gets its title; the totals, supplier, mode and remark fields
        // are filled only for existing bills.
        if (currentBills.status == 0) {
            title = "添加" + billsTypeName + "单";
            tv_navTitle.setText(title);

        } else {
            title = operateType == 1 ? "编辑" : "查看";
            String statusText = currentBills.statusText;
            if (currentBills.status == 1) {
                // Drafts are labelled as local or ERP by isLocalBills, status 3 as rejected, and
                // other statuses use the server's statusText.
                statusText = currentBills.isLocalBills ? "本地草稿单" : "ERP草稿单";
            } else if (currentBills.status == 3) {
                statusText = "被驳回";
            }
            if (!TextUtils.isEmpty(statusText)) {
                statusText = " (" + statusText + ")";
            }
            title = title + billsTypeName + "单" + statusText;
            tv_navTitle.setText(title);


            tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种" + "（共" + (currentBills.totalNumber + currentBills.getTotalGiftNumber()) + "件）");
            tv_supplierName.setText(currentBills.supplierName);
            // The mode index is restored from the type id only for existing bills; both the plain
            // and the s-prefixed direct ids map to index 1.
            if ("direct".equals(currentBills.orderGoodsTypeId) || "sDirect".equals(currentBills.orderGoodsTypeId))
                orderModeIndex = 1;
            et_remark.setText(currentBills.remark);
            et_remark.setSelection(et_remark.getText().length());
        }

        tv_modeName.setText(orderModeNames[orderModeIndex]);

        // The state is set before the listener is attached, so restoring the stored value does not
        // run the gift logic.
        tb_gift.setChecked(currentBills.showGift);
        tb_gift.setEnabled(editable);
        tb_gift.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //取消勾选赠品，会将已经填写的赠品数量和赠品进价清空
                if (currentBills.getGoodsList().size() > 0 && isChecked == false) {
                    DialogUtil.showConfirmDialog(OrderGoodsDHDetailActivity.this,
                            "温馨提示",
                            "确定要删除该单据商品包含的赠品吗？",
                            "确定",
                            "取消",
                            new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                    tb_gift.setChecked(true);//保持开始的状态
                                }

                                @Override
                                public void onConfirm() {
                                    currentBills.showGift = false;
                                    resetGiftsAndSave();
                                }
                            });
                } else {
                    // With no goods, or when switching gifts on, only the flag changes; it is
                    // persisted at once only for a local draft.
                    currentBills.showGift = isChecked;
                    //如果是本地单据，更新下数据库
                    if (currentBills.status == 1 && currentBills.isLocalBills) {
                        currentBills.save();
                    }
                }
            }
        });

        // The bill number row stays hidden until an id has been fetched.
        if (TextUtils.isEmpty(currentBills.billsId)) {
            layout_billsNo.setVisibility(View.GONE);
        } else {
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_billsNo.setText(currentBills.billsId);
        }
        updateDirectButton();
        //页面滑动到顶部
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    private void updateDirectButton() {
        // Every condition must hold. For example, choosing direct mode (index 1) or a receiver
        // with wmsFlag set hides the button.
        if (VersionChecker.isNewOrderFlow
                && sysConfig.allowDirectButton
                && sysConfig.allowDirectWarehouse
                && editable
                && orderModeIndex == 0
                && hasSupplierWarning == false) {
            btn_direct.setVisibility(View.VISIBLE);
        } else {
            btn_direct.setVisibility(View.GONE);
        }
    }


    final void refreshTotals(boolean recalculateBillTotal) {
        // true recomputes both totals from the goods rows; false only redraws the stored totals,
        // as onActivityResult does for result 1005.
        if (recalculateBillTotal) {
            List<OrderGoodsDHModal> goodsList = currentBills.getGoodsList();
            int totalOperateNum = 0;
            int totalGiftNumber = 0;
            for (OrderGoodsDHModal orderGoodsDHModal : goodsList) {
                totalOperateNum += orderGoodsDHModal.operateNum;
                totalGiftNumber += orderGoodsDHModal.giftNumber;
            }
            currentBills.totalNumber = totalOperateNum;
            currentBills.totalGiftNumber = totalGiftNumber;
        }

        // Example: two goods rows with operateNum 3 and 5 give totalNumber 8; if
        // getTotalGiftNumber() returns 1, the line reads 2种（共9件）.
        tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种" + "（共" + (currentBills.totalNumber + currentBills.getTotalGiftNumber()) + "件）");
        adjustMargins();
    }

    private void adjustMargins() {
        LinearLayout.LayoutParams params;
        TextView view;
        // The arrows show only on an editable bill with no goods, because layout_receiver and
        // layout_supplier refuse changes once goods exist.
        boolean boolVal = (editable && (currentBills.getGoodsList() == null || currentBills.getGoodsList().size() <= 0));
        if (!boolVal) {
            iv_receiverName.setVisibility(View.GONE);
            iv_supplierName.setVisibility(View.GONE);
            params = (LinearLayout.LayoutParams) tv_receiverName.getLayoutParams();
            int left = ScreenUtils.dpToPx(this, 10.0F);
            params.setMargins(left, 0, left, 0);
            tv_receiverName.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) tv_supplierName.getLayoutParams();
            left = ScreenUtils.dpToPx(this, 10.0F);
            params.setMargins(left, 0, left, 0);
            view = tv_supplierName;
        } else {
            iv_receiverName.setVisibility(View.VISIBLE);
            iv_supplierName.setVisibility(View.VISIBLE);
            params = (LinearLayout.LayoutParams) tv_receiverName.getLayoutParams();
            params.rightMargin = ScreenUtils.dpToPx(this, 0.0F);
            tv_receiverName.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) tv_supplierName.getLayoutParams();
            params.rightMargin = ScreenUtils.dpToPx(this, 0.0F);
            view = tv_supplierName;
        }
        // The supplier params are applied here for both branches; the receiver params were applied
        // inside each branch.
        view.setLayoutParams(params);
    }

    /**
     * History bills close directly; any other bill first warns that unsaved changes will be lost.
     */
    @OnClick
    void return_click() {
        if (isHistoryBills) {
            finishWithResult();
        } else {
            DialogUtil.showConfirmDialog(OrderGoodsDHDetailActivity.this,
                    "温馨提示",
                    "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！",
                    "继续退出",
                    "取消",
                    new DialogUtil.ConfirmListener() {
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
        // needsResult is set only by SubmitCallback, so leaving after a plain local save or cancel
        // returns no bill.
        if (needsResult) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            if (currentBills != null) {
                // After a retry with a new id, the bill is returned carrying the id it had before.
                if (!TextUtils.isEmpty(savedBillsId)) {
                    currentBills.billsId = savedBillsId;
                }
                bundle.putSerializable("billsModal", currentBills);
            }
            intent.putExtras(bundle);

            // Result code 1006 tells the caller that a bill is attached under billsModal.
            setResult(1006, intent);
            finishPending = false;
        }
        this.finishWithCode(8);
    }


    /**
     * Save-level check: it skips the order-limit rules and the missing-batch rule, but a quantity
     * that differs from its batch total still blocks.
     */
    boolean validateSave() {
        return validateBills(false, false);
    }

    /**
     * validBatch makes missing batches on batch-required goods fatal; checkEditMultiple applies
     * the server's order-limit rules. The checks run in order, and only the first failure is
     * shown.
     */
    boolean validateBills(boolean validBatch, boolean checkEditMultiple) {
        if (currentBills == null) {
            DialogUtil.showAlert("单据异常，请重试");
            return false;
        }
        if (TextUtils.isEmpty(currentBills.receiverCode)) {
            DialogUtil.showAlert("请选择订货部门");
            return false;
        }
        if (TextUtils.isEmpty(currentBills.supplierCode)) {
            DialogUtil.showAlert("请选择供应商");
            return false;
        }
        List<OrderGoodsDHModal> goodsList = currentBills.getGoodsList();
        if (goodsList == null || goodsList.size() == 0) {
            DialogUtil.showAlert("请选择" + billsTypeName + "商品");
            return false;
        }
        // Every offending row is collected before one dialog is shown, with the entries separated
        // by blank lines.
        if (checkEditMultiple && AppSession.getInstance().serverParams.isEnableOrderGoodsLimit) {
            String alert = null;
            for (OrderGoodsDHModal goods : goodsList) {
                if (goods.isEnableLimit(currentBills.isShopOrder)
                        && goods.isInvalidNumber(currentBills.isShopOrder, false)) {
                    String itemAlert = "条码【" + goods.barCode + "】" + goods.getLimitNumDesc(currentBills.isShopOrder);
                    if (alert == null) {
                        alert = itemAlert;
                    } else {
                        alert += "\n\n" + itemAlert;
                    }
                }
            }
            if (alert != null) {
                DialogUtil.showOptionDialog(this, "如下商品数量不满足订货规则", alert, "我知道了", null, false, null);
                return false;
            }
        }
        String remark = et_remark.getText().toString();
        // The remark is copied onto the bill only after all earlier checks pass and its length is
        // at most 128.
        if (remark.length() > 128) {
            DialogUtil.showAlert("备注最多输入128个字符");
            return false;
        }
        currentBills.remark = remark;
        List<OrderGoodsDHModal> list = currentBills.getGoodsList();
        // Gift quantities count toward the batch total only when the bill shows gifts and the
        // server enables gifts.
        boolean includeGift = currentBills.showGift && AppSession.getInstance().serverParams.isEnableOrderGift;
        String quantityMismatch = "";
        String emptyBatches = "";
        for (OrderGoodsDHModal modal : list) {
            // Example: operateNum 10 and giftNumber 2 with batches of 7 and 5 match when gifts are
            // included (12 = 12), but are a mismatch when gifts are excluded (10 ≠ 12).
            int number = modal.operateNum + (includeGift ? modal.giftNumber : 0);
            // A batch-required row with no batches is recorded and skipped, so it never also shows
            // up as a quantity mismatch.
            if (modal.needGoodsBatch) {
                if (modal.goodsBatchList == null || modal.goodsBatchList.size() == 0) {
                    emptyBatches += "," + modal.barCode;
                    continue;
                }
            }
            if (modal.goodsBatchList != null && modal.goodsBatchList.size() > 0) {
                int batchNumber = 0;
                for (OrderGoodsDHBatchModal batchModal : modal.goodsBatchList) {
                    batchNumber += batchModal.number;
                }

                if (number != batchNumber) {
                    quantityMismatch += "," + modal.barCode;
                }
            }
        }
        //草稿状态可以保存
        if (validBatch && !TextUtils.isEmpty(emptyBatches)) {
            // Missing batches block only direct entry; substring(1) drops the leading comma, so
            // ,A,B is shown as A,B.
            DialogUtil.showMessageDialog(this,
                    "温馨提示",
                    "如下商品为严格管生产日期商品，必须填写生产批号并且数量总和与订货数量相同，请调整后再直接入库! 【" + emptyBatches.substring(1) + "】",
                    "确定");
            return false;
        }
        // A quantity mismatch blocks every caller, including a plain local save.
        if (!TextUtils.isEmpty(quantityMismatch)) {
            DialogUtil.showMessageDialog(this,
                    "温馨提示",
                    "如下商品的数量与生产批号明细数量之和不相等 【" + quantityMismatch.substring(1) + "】",
                    "确定");
            return false;
        }
        return true;
    }


    /**
     * Delivery uses the save-level validation and then submits as non-direct, fetching an id first
     * when the bill has none.
     */
    @OnClick
    void btn_deliver() {

        if (!validateSave()) {
            return;
        }
        DialogUtil.showConfirmDialog(this,
                "温馨提示",
                "确认将该单据发货?",
                "确认发货",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(currentBills.billsId)) {
                            createBillIdThenSubmit(true, false);
                        } else {
                            submitBills(false);
                        }
                    }
                });
    }

    /**
     * Direct entry uses the strictest validation, with both batches and limits enforced, and
     * submits to orderInStock.
     */
    @OnClick
    void btn_direct() {
        if (!validateBills(true, true)) {
            return;
        }
        DialogUtil.showConfirmDialog(this,
                "温馨提示",
                billsTypeName + "单将提交后台审核，审核期间暂时不能操作该单据",
                "确认提交",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(currentBills.billsId)) {
                            createBillIdThenSubmit(true, true);
                        } else {
                            submitBills(true);
                        }
                    }
                });
    }

    /**
     * Exporting needs a logged-in user; the columns depend on permissions and on gift settings.
     */
    @OnClick
    void btn_export() {
        if (AppSession.getInstance().settings == null) {
            return;
        }
        DialogUtil.showConfirmDialog(this,
                "温馨提示",
                "确认导出单据商品到本地excel吗？",
                "确认导出",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {

                        List<ExportColumn> columns = new ArrayList<ExportColumn>();
                        // The second argument names the getter read from each goods row for that
                        // column.
                        columns.add(new ExportColumn("商品名称", "getGoodsName"));
                        columns.add(new ExportColumn("商品条码", "getBarCode"));
                        columns.add(new ExportColumn("商品编码", "getGoodsCode"));
                        columns.add(new ExportColumn("正品数量", "getOperateNum"));
                        // Price columns are added only when price editing is allowed; the gift
                        // columns also need gifts shown on the bill and enabled on the server.
                        if (sysConfig != null && sysConfig.allowPriceEdit) {
                            columns.add(new ExportColumn("正品进价", "getPurchasePrice"));
                        }
                        if (currentBills.showGift && AppSession.getInstance().serverParams.isEnableOrderGift) {
                            columns.add(new ExportColumn("赠品数量", "getGiftNumber"));
                            if (sysConfig != null && sysConfig.allowPriceEdit) {
                                columns.add(new ExportColumn("赠品进价", "getGiftPurchasePrice"));
                            }
                        }
                        columns.add(new ExportColumn("备注", "getRemark"));
                        ExcelUtil.exportOrderExcel(OrderGoodsDHDetailActivity.this, columns, currentBills.goodsList, "订货单", currentBills.billsId);
                    }
                });
    }

    /**
     * Saving uses the save-level validation; with no id yet, createBillIdThenSubmit(false, …)
     * fetches one and then calls saveBills.
     */
    @OnClick
    void btn_save() {
        if (!validateSave()) {
            return;
        }
        DialogUtil.showConfirmDialog(this,
                "温馨提示",
                billsTypeName + "单将保存到本地，您可以在草稿单据里选择该单据继续操作",
                "保存",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(currentBills.billsId)) {
                            createBillIdThenSubmit(false, false);
                        } else {
                            saveBills();
                        }
                    }
                });
    }


    /**
     * Submitting enforces the order limits but not the missing-batch rule, and goes to the create
     * or update endpoint.
     */
    @OnClick
    void btn_submit() {
        if (!validateBills(false, true)) {
            return;
        }
        DialogUtil.showConfirmDialog(this,
                "温馨提示",
                billsTypeName + "单将提交后台审核，审核期间暂时不能操作该单据",
                "确认提交",
                "取消",
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        if (TextUtils.isEmpty(currentBills.billsId)) {
                            createBillIdThenSubmit(true, false);
                        } else {
                            submitBills(false);
                        }
                    }
                });
    }

    @OnClick
    void layout_goods() {
        // The receiver and supplier codes are required because the goods screen is opened with
        // them.
        if (TextUtils.isEmpty(currentBills.receiverCode)) {
            DialogUtil.showAlert("请选择订货部门");
            return;
        }
        if (TextUtils.isEmpty(currentBills.supplierCode)) {
            DialogUtil.showError("请选择供应商");
            return;
        }
        Intent intent = new Intent(this, OrderGoodsDHOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("operateType", operateType);
        bundle.putString("officeCode", currentBills.receiverCode);
        bundle.putString("supplierCode", currentBills.supplierCode);
        if (sysConfig != null && sysConfig.allowPriceEdit) {
            bundle.putBoolean("canEditPrice", true);//是否可以编辑进价
        }
        intent.putExtras(bundle);
        startForResult(intent, 0, 4);

    }

    @OnClick
    void layout_mode() {
        if (operateType == 0) {
            return;
        }
        SingleChoiceDialog dialog = new SingleChoiceDialog<>(this, R.style.dialogStyle, orderModeNames);
        //设置选中之后的回调监听
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                orderModeIndex = position;
                // Example: a bill with type id sOrder and position 1 picked becomes sDirect; order
                // with position 1 becomes direct.
                currentBills.orderGoodsTypeId = currentBills.orderGoodsTypeId.startsWith("s")
                        ? (orderModeIndex == 0 ? "sOrder" : "sDirect")
                        : (orderModeIndex == 0 ? "order" : "direct");
                tv_modeName.setText(orderModeNames[position]);
                updateDirectButton();
            }
        });
        dialog.setMessage("请选择订货方式");
        dialog.show();
    }

    @OnClick
    void layout_receiver() {
        if (operateType == 0) {
            return;
        }
        // The receiver is locked once goods exist, matching the hidden arrow in adjustMargins.
        if (currentBills.getGoodsList() != null && currentBills.getGoodsList().size() > 0) {
            DialogUtil.showError("您已添加了商品，不能更改订货部门");
            return;
        }
        Intent intent = new Intent(this, ShopSearchActivity.class);
        // The search is opened with type 0 or 6; onActivityResult accepts both as a receiver
        // selection.
        if (VersionChecker.useMainDataShopSearch) {
            intent.putExtra("shopSearchType", 0);
            intent.putExtra("customDataType", "main");
            if (AppSession.getInstance().serverParams.isAllowedOperateDinghuoDistributionWarehouse) {
                intent.putExtra("customDeptType", "store");
                intent.putExtra("isOnlyShowDistributionStore", true);
            }
        } else {
            intent.putExtra("shopSearchType", 6);
        }
        intent.putExtra("isSearchAll", true);
        intent.putExtra("selectedId", currentBills.receiverId);
        startForResult(intent, 0, 4);

    }

    @OnClick
    void layout_supplier() {
        if (operateType == 0) {
            return;
        }
        if (currentBills.getGoodsList() != null && currentBills.getGoodsList().size() > 0) {
            DialogUtil.showError("您已添加了商品，不能更改供应商");
            return;
        }
        ServerSystemParaModal serverSystemParaModal = AppSession.getInstance().serverParams;
        Intent intent = new Intent(this, ShopSearchActivity.class);
        intent.putExtra("shopSearchType", 4);
        // When the server checks company ownership, suppliers are filtered by the chosen
        // receiver's id and always reloaded.
        if (serverSystemParaModal.isVerifyValidCompanyOwner) {
            intent.putExtra("extraKey", "sendDeptId");
            intent.putExtra("extraValue", currentBills.receiverId);
            intent.putExtra("channel", "orGoods");
            intent.putExtra("alwaysReload", true);
        }
        intent.putExtra("isFilterSupplier", true);
        if (VersionChecker.filterSupplierByBusinessType) {
            intent.putExtra("extraKey2", "businessType");
            intent.putExtra("extraValue2", "order");
        }
        intent.putExtra("selectedId", currentBills.supplierId);
        startForResult(intent, 0, 4);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode. Code 1000 carries a selection whose
        // shopSearchType tells receiver (0 or 6) apart from supplier (4).
        switch (resultCode) {
            case 1000:
                Bundle bundle = data.getExtras();
                int shopSearchType = bundle.getInt("shopSearchType");
                if (shopSearchType == 6 || shopSearchType == 0) {
                    ShopItem shopItem = (ShopItem) bundle.getSerializable("data");
                    if (shopItem != null) {
                        currentBills.receiverName = shopItem.name;
                        currentBills.receiverId = shopItem.id;
                        currentBills.receiverCode = shopItem.code;
                        // The receiver's wmsFlag feeds updateDirectButton below.
                        hasSupplierWarning = shopItem.wmsFlag;
                        // The receiver type picks the shop (s-prefixed) or non-shop type id,
                        // keeping the current mode index; other types leave the type id unchanged.
                        if (shopItem.type == 3) {
                            currentBills.orderGoodsTypeId = orderModeIndex == 0 ? "sOrder" : "sDirect";
                            currentBills.isShopOrder = true;
                        } else if (shopItem.type == 4) {
                            currentBills.orderGoodsTypeId = orderModeIndex == 0 ? "order" : "direct";
                            currentBills.isShopOrder = false;
                        }

                        tv_receiverName.setText("[" + shopItem.code + "] " + shopItem.name);
                        updateDirectButton();
                    }
                } else if (shopSearchType == 4) {
                    SupplierItem item = (SupplierItem) bundle.getSerializable("data");
                    if (item != null) {
                        // The supplier name is stored on the bill and shown in one assignment.
                        tv_supplierName.setText(currentBills.supplierName = item.bpSupplierName);
                        currentBills.supplierId = item.bpSupplierId;
                        currentBills.supplierCode = item.bpSupplierCode;
                        if (item.tipsFlag && !TextUtils.isEmpty(item.statusName)) {
                            DialogUtil.showError("请注意，该供应商处于" + item.statusName + "状态");
                        }
                    }
                }
                break;
            case 1005:
                // Only the stored totals are redrawn here; they are not recalculated from the
                // goods rows.
                refreshTotals(false);
                break;
        }
    }

}
