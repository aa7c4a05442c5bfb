/*
 * Shows the one transfer bill held in the static billsModal: parties, reason, bill number, remark
 * and total quantity. The goods row opens DeliverGoodsOperateActivity, which works on the same
 * static bill and reports changes with result 1005; after that result the total is redrawn. Save
 * writes the bill and its goods lines to the local database as a draft. Submit, after
 * confirmation, posts the bill and then drops the local draft. Any save, submit or goods change
 * sets billsChanged, and leaving by the return button or the back key then returns result 1006
 * with the bill.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsModal;

import java.util.List;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.util.AppSession;
import app.inventory.UserInfo;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.DialogUtil;

/**
 * 调拨单详情：显示调出方、调入方、原因、数量和备注，进入 DeliverGoodsOperateActivity 扫描商品，保存为本地草稿或提交。
 * The bill comes in through the static billsModal (set by DeliverGoodsActivity), which the
 * operate screen reads too. On exit a changed bill goes back as result 1006 with "billsModal".
 */
public class DeliverGoodsDetailActivity extends BaseActivity {

    /**
     * Shared with DeliverGoodsActivity, which fills it, and with the operate screen, which edits
     * the same object; nothing here clears it when the screen closes.
     */
    public static DeliverGoodsBillsModal billsModal;

    private static final int REQUEST_GOODS = 1;

    TextView tv_billsNo;
    TextView tv_totalOperateNum;
    EditText et_remark;

    private boolean historyBills;
    /**
     * Set by a save, a successful submit or a 1005 result; only then does leaving return 1006.
     */
    private boolean billsChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods_detail);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            historyBills = bundle.getBoolean("isHistoryBills");
        }
        // Without a bill the screen closes at once, and the return stops onCreate before any view
        // is filled.
        if (billsModal == null) {
            DialogUtil.showToast("单据异常，请重试");
            finishWithAnim(8);
            return;
        }

        // This screen has no generated binding class; the views are looked up directly.
        tv_billsNo = findViewById(R.id.tv_billsNo);
        tv_totalOperateNum = findViewById(R.id.tv_totalOperateNum);
        et_remark = findViewById(R.id.et_remark);
        ((TextView) findViewById(R.id.tv_navTitle)).setText(billsModal.deliverGoodsOperateType == 0 ? "调出单详情" : "调入单详情");
        ((TextView) findViewById(R.id.tv_deliveryNameText)).setText("调出方");
        ((TextView) findViewById(R.id.tv_receiverNameText)).setText("调入方");
        ((TextView) findViewById(R.id.tv_deliveryName)).setText(billsModal.deliveryName);
        ((TextView) findViewById(R.id.tv_receiverName)).setText(billsModal.receiverName);
        ((TextView) findViewById(R.id.tv_reason)).setText(billsModal.reason);
        findViewById(R.id.iv_deliveryName).setVisibility(View.GONE);
        findViewById(R.id.iv_receiverName).setVisibility(View.GONE);
        findViewById(R.id.iv_reason).setVisibility(View.GONE);
        findViewById(R.id.btn_export).setVisibility(View.GONE);
        findViewById(R.id.btn_deliver).setVisibility(View.GONE);
        tv_billsNo.setText(billsModal.billsId);
        et_remark.setText(billsModal.remark);
        // Editing the remark needs a bill outside history mode whose status is 0, 1 or 3; 1 is the
        // local draft status that saveDraft writes.
        boolean editable = !historyBills && (billsModal.status == 0 || billsModal.status == 1 || billsModal.status == 3);
        // A transfer waiting to be sent (2) or received (10) is submitted with the quantities scanned into it.
        boolean submittable = !historyBills && (editable || billsModal.status == 2 || billsModal.status == 10);
        et_remark.setEnabled(editable);
        // A bill that cannot be submitted loses the whole operate button row.
        if (!submittable) {
            findViewById(R.id.layout_operateButton).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_submit).setVisibility(submittable ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        showTotals();

        findViewById(R.id.layout_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliverGoodsDetailActivity.this, DeliverGoodsOperateActivity.class);
                intent.putExtra("isHistoryBills", historyBills);
                startActivityWithAnim(intent, REQUEST_GOODS, 4);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDraft();
            }
        });
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return_click();
            }
        });
    }

    private void showTotals() {
        // The count shown is the bill's totalNumber field, read again after every 1005 result.
        tv_totalOperateNum.setText("" + billsModal.totalNumber);
    }

    /** Saves the header and every goods line locally as a draft (status 1) of the current office. */
    private void saveDraft() {
        // A bill without goods lines is neither saved nor submitted.
        List<DeliverGoodsModal> goods = billsModal.getGoodsList();
        if (goods == null || goods.size() == 0) {
            DialogUtil.showToast("请添加调拨商品");
            return;
        }
        billsModal.remark = et_remark.getText().toString();
        billsModal.officeId = AppSession.getInstance().lastSyncKey;
        billsModal.isLocalBills = true;
        // Saving always turns the bill into a local draft with status 1, whatever status it had
        // before.
        billsModal.status = 1;
        billsModal.statusText = "本地草稿单";
        // The header is saved first; each goods line then gets the bill's billsId as its link and
        // is saved as well.
        billsModal.save();
        for (DeliverGoodsModal item : goods) {
            item.billsId = billsModal.billsId;
            item.save();
        }
        billsChanged = true;
        DialogUtil.showToast("保存成功");
    }

    /** Submits the bill with the fields its keyValueMap gives, as the distribution screen submits its bills. */
    private void submit() {
        if (billsModal.getGoodsList() == null || billsModal.getGoodsList().size() == 0) {
            DialogUtil.showToast("请添加调拨商品");
            return;
        }
        // The remark is taken from the field before the confirm dialog opens, so text typed while
        // the dialog is open is not sent.
        billsModal.remark = et_remark.getText().toString();
        DialogUtil.showConfirmDialog(this, "温馨提示", "调拨单信息将提交到服务器，确认提交？", "确认提交", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                UserInfo user = AppSession.getInstance().settings;
                DialogUtil.showLoading(DeliverGoodsDetailActivity.this, "提交中...");
                HttpClient.request(AppPaths.camelServerUrl, "camel/submitTransferBill", billsModal.keyValueMap(billsModal.deliverGoodsOperateType,
                        billsModal.deliverGoodsOperateType, 1, user.userId, user.office.id), true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismissLoading();
                        // Once the server accepts the bill, a local draft copy is deleted and the
                        // bill is marked status 4, which is the bill the list receives with 1006.
                        if (billsModal.isLocalBills) billsModal.deleteFromDatabase();
                        billsModal.status = 4;
                        billsChanged = true;
                        // Confirming the success dialog leaves the screen with the changed bill as
                        // the result.
                        DialogUtil.showConfirmDialog(DeliverGoodsDetailActivity.this, "温馨提示", "调拨单" + billsModal.billsId + "提交成功", "确定", null, new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                return_click();
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        // On failure the bill, its draft copy and billsChanged all stay as they
                        // were.
                        DialogUtil.showToast(message);
                    }
                });
            }
        });
    }

    /**
     * Without a change no result is set, so the caller sees the default cancelled result.
     */
    void return_click() {
        if (billsChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bill goes back serialised in the extras under "billsModal", so the receiver gets
            // it from the bundle rather than from the static field.
            bundle.putSerializable("billsModal", billsModal);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        finishWithAnim(8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1005: the operate screen changed goods or quantities.
        if (resultCode == 1005) {
            billsChanged = true;
            showTotals();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the return button, so changes are reported the same way; super is skipped
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
