/*
 * Shows and edits one tally-goods bill held in the static currentBills. onCreate reads the history
 * flag, then initUserData fills in the user and department defaults. refreshUi then works out
 * read-only or edit mode and which buttons show, from the status, the local flags and the
 * permissions. Save and both submit buttons validate first. They then either call fetchNewBillId,
 * which stores a server-issued id and continues, or go straight to saveBillsLocal (local database)
 * or submitBills (server post). The department and goods screens report back through
 * onActivityResult, and finishWithResult hands the bill to the caller when resultChanged is set.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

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

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import app.base.BaseActivity;

import app.config.AppConfig;
import app.config.ExportColumn;

import app.inventory.ShopItem;
import app.inventory.UserInfo;

import com.google.gson.JsonObject;
import app.log.Logger;

import app.network.HttpClient;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.callback.SaveCallback;

/**
 * 点货录入单据界面（本地草稿/详情查看）
 */
public class TallyGoodsDetailActivity extends BaseActivity {

    /**
     * Every view below is injected by ButterKnife.bind in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.tv_totalOperateNumText)
    TextView tv_totalOperateNumText;
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_submitDraft)
    Button btn_submitDraft;
    @BindView(R.id.btn_submitWaiting)
    Button btn_submitWaiting;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;

    /**
     * Static and shared with the other screens: RetryBillIdDialogCallback reads it, and
     * initUserData creates a blank bill only when this is null, so a bill already placed here is
     * kept and shown.
     */
    public static TallyGoodsBillsModal currentBills;
    public static List cachedGoodsList = new ArrayList();

    private UserInfo userInfo = null;
    /**
     * Read once when the activity object is constructed. A null value turns off every
     * permission-gated option checked below.
     */
    public AppConfig permissions = AppSession.getInstance().operatePermissions;

    private ShopItem userOffice = null;       // 当前用户所属点货部门
    /**
     * Set from the search result in onActivityResult. validateBills copies it into currentBills,
     * so the bill's department fields change only on save or submit.
     */
    private ShopItem selectedOffice = null;   // 当前单据选择的点货部门

    /**
     * Read from the isHistoryBills extra. When true, the screen is read-only whatever the bill's
     * status.
     */
    private boolean isHistory;

    String billTypeLabel = "";
    public int operateType;   // 0-查看状态  1-编辑状态
    /**
     * finishWithResult sends the bill back to the caller only when this flag is true.
     */
    boolean resultChanged = false;
    /** Cleared once a result (1006) has been set for the caller. */
    boolean resultCanceled = true;
    /**
     * Bill id kept by RetryBillIdDialogCallback before a new id is fetched. finishWithResult
     * writes it back into currentBills.billsId, so the caller receives that earlier id and not the
     * refetched one.
     */
    String savedBillsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_goods_detail);
        BaseActivity.setStatusBarColor(this, this.getResources().getColor(R.color.nav_theme));
        ButterKnife.bind(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Missing extras leave isHistory false, so the bill opens in the mode its status gives.
        Bundle intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            this.isHistory = intentExtras.getBoolean("isHistoryBills");
        }
        // History bills get the darker colour on both the status bar and the nav bar, overriding
        // the theme colour set above.
        if (this.isHistory) {
            int deepGray = this.getResources().getColor(R.color.nav_history);
            BaseActivity.setStatusBarColor(this, deepGray);
            this.ll_navi.setBackgroundColor(deepGray);
        }

        // Must run after ButterKnife.bind, because it writes to the bound views and then calls
        // refreshUi.
        this.initUserData();
    }

    /**
     * 初始化登录用户信息、点货部门
     */
    private void initUserData() {
        this.userInfo = AppSession.getInstance().settings;
        // userOffice is assigned inside the test. A missing user or office ends the screen before
        // any bill is created, and fetchNewBillId relies on this when it dereferences userOffice.
        if (this.userInfo == null || (this.userOffice = this.userInfo.office) == null) {
            DialogUtil.showInfo("用户信息过期，请重新登录");
            this.finishWithAnimation(8);
            return;
        }
        this.billTypeLabel = "点货";
        // A bill already held in the static field is kept as it is. Only when none exists is a
        // blank one created for the user's office.
        if (currentBills == null) {
            currentBills = TallyGoodsBillsModal.getBlankModal(this.userOffice.id);
        }

        // The current user is stamped only on bills that have no userId, so an opened bill keeps
        // the user it already names.
        if (TextUtils.isEmpty(currentBills.userId)) {
            currentBills.userId = this.userInfo.userId;
            currentBills.userName = this.userInfo.userName;
            currentBills.userCode = this.userInfo.userCode;
        }
        this.tv_username.setText(currentBills.userName);

        if (TextUtils.isEmpty(currentBills.tallyOfficeCode)) {
            // Only user types 3 and 4 get the default department. Other users see an empty label,
            // and validateBills blocks saving until they pick one.
            if (this.userInfo.userType == 3 || this.userInfo.userType == 4) {
                // 未选点货部门时，默认使用当前用户所属部门，更新currentBills对象
                this.tv_receiverName.setText("[" + this.userOffice.code + "] " + this.userOffice.name);
                currentBills.tallyOfficeName = this.userOffice.name;
                currentBills.tallyOfficeCode = this.userOffice.code;
                currentBills.tallyOfficeId = this.userOffice.id;
            }
        } else {
            this.tv_receiverName.setText("[" + currentBills.tallyOfficeCode + "] " + currentBills.tallyOfficeName);
        }

        this.refreshUi();
    }

    /**
     * 根据即时状态，刷新UI显示
     */
    private void refreshUi() {
        if (this.isHistory) {
            this.operateType = 0;
            // 8 is View.GONE; hiding the layout removes the save button and both submit buttons at
            // once.
            this.layout_operateButton.setVisibility(8);
            this.et_remark.setEnabled(false);
        } else {
            int status = currentBills.status;
            // Editing is allowed for a new bill (status 0), for a local draft (local and status
            // 1), or for status 1 or 2 when canEditUploadedBills is granted. Example: an ERP draft
            // (status 1, not local) with no permissions object gives hideEdit true, so the screen
            // is read-only.
            boolean hideEdit = status != 0
                    && !(currentBills.isLocalBills && status == 1)
                    && ((status != 1 && status != 2)
                    || this.permissions == null || !this.permissions.canEditUploadedBills);
            if (hideEdit) {
                this.operateType = 0;
                this.layout_operateButton.setVisibility(8);
                this.et_remark.setEnabled(false);
            } else {
                this.layout_operateButton.setVisibility(View.VISIBLE);
                this.operateType = 1;
                status = currentBills.status;
                // Only statuses 0, 1 and 2 reach this branch, because hideEdit is true for every
                // other status.
                if (status == 0 || status == 1) {
                    this.btn_save.setVisibility(View.VISIBLE);
                    this.btn_submitDraft.setVisibility(View.VISIBLE);
                    this.btn_submitWaiting.setVisibility(View.VISIBLE);

                    boolean showSubmit;
                    // Local bills keep the save button but lose both submit buttons when the
                    // matching permission is missing. Before upload that permission is
                    // canSubmitLocalBills; after upload it is canEditUploadedBills.
                    if (currentBills.isLocalBills && !currentBills.isUpload) {
                        showSubmit = this.permissions != null && this.permissions.canSubmitLocalBills;
                        if (!showSubmit) {
                            this.btn_submitDraft.setVisibility(8);
                            this.btn_submitWaiting.setVisibility(8);
                        }
                    } else if (currentBills.isLocalBills && currentBills.isUpload) {
                        showSubmit = this.permissions != null && this.permissions.canEditUploadedBills;
                        if (!showSubmit) {
                            this.btn_submitDraft.setVisibility(8);
                            this.btn_submitWaiting.setVisibility(8);
                        }
                    }
                } else if (status == 2) {
                    this.btn_submitWaiting.setVisibility(View.VISIBLE);
                    this.btn_save.setVisibility(8);
                    this.btn_submitDraft.setVisibility(8);
                }
            }
        }

        // Runs after operateType is settled, because whether the header icon shows depends on it.
        this.updateReceiverLayout();

        int status = currentBills.status;
        // The total line and the remark are filled only for existing bills. A new bill keeps its
        // blank form.
        if (status == 0) {
            this.tv_navTitle.setText("添加" + this.billTypeLabel + "单");
        } else {
            String actionText = this.operateType == 1 ? "编辑" : "查看";
            String statusText = currentBills.statusText;
            // Status 1 is labelled by where the draft lives and status 6 gets a fixed label. Every
            // other status uses the bill's own statusText.
            if (status == 1) {
                statusText = currentBills.isLocalBills ? "本地草稿单" : "ERP草稿单";
            } else if (status == 6) {
                statusText = "已取消";
            }
            this.tv_navTitle.setText(actionText + this.billTypeLabel + "单 (" + statusText + ")");
            this.tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
            this.et_remark.setText(currentBills.remark);
            EditText editText = this.et_remark;
            // Places the cursor after the remark, so further typing appends to it.
            editText.setSelection(editText.getText().length());
        }

        // The bill-number row stays hidden until the bill has an id.
        if (TextUtils.isEmpty(currentBills.billsId)) {
            this.layout_billsNo.setVisibility(8);
        } else {
            this.layout_billsNo.setVisibility(View.VISIBLE);
            this.tv_billsNo.setText(currentBills.billsId);
        }

        // Posted so the scroll runs after layout, which returns the form to the top.
        this.scrollView.post(new Runnable() {
            @Override
            public void run() {
                TallyGoodsDetailActivity.this.scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * 刷新商品总数量和箭头显示
     */
    final void refreshGoodsTotal(boolean recalculate) {
        // When recalculating, operateNum is summed over all goods. For example, two goods with 3
        // and 5 give totalNumber 8 and the text 2种（共8件）. With false, the stored totalNumber is
        // shown as it is.
        if (recalculate) {
            List<TallyGoodsModal> goodsList = currentBills.getGoodsList();
            int goodsCount = goodsList.size();
            int totalNum = 0;
            for (int idx = 0; idx < goodsCount; idx++) {
                totalNum += goodsList.get(idx).operateNum;
            }
            currentBills.totalNumber = totalNum;
        }

        this.tv_totalOperateNum.setText(currentBills.getGoodsList().size() + "种（共" + currentBills.totalNumber + "件）");
        // The goods count decides whether the department icon may show, so the header layout is
        // updated as well.
        this.updateReceiverLayout();
    }

    /**
     * 根据编辑状态和商品数量，更新header点货部门的layout（是否显示图标）
     */
    private void updateReceiverLayout() {
        boolean showIcon;
        // The icon shows only in edit mode with no goods. This matches layout_receiver, which
        // refuses a department change once goods exist.
        if (this.operateType != 0) {
            showIcon = currentBills.getGoodsList() == null || currentBills.getGoodsList().size() <= 0 ? true : false;
        } else {
            showIcon = false;
        }

        LinearLayout.LayoutParams receiverParams;
        if (!showIcon) {
            this.iv_receiverName.setVisibility(8);
            receiverParams = (LinearLayout.LayoutParams) this.tv_receiverName.getLayoutParams();
            int margin = ScreenUtils.dp2px(this, 10.0F);
            // Without the icon, the label gets 10dp margins on both sides. With the icon, only the
            // right margin is reset to 0 and the left margin is kept.
            receiverParams.setMargins(margin, 0, margin, 0);
        } else {
            this.iv_receiverName.setVisibility(View.VISIBLE);
            receiverParams = (LinearLayout.LayoutParams) this.tv_receiverName.getLayoutParams();
            receiverParams.rightMargin = ScreenUtils.dp2px(this, 0.0F);
        }
        // Setting the params again is what makes the margin changes take effect.
        this.tv_receiverName.setLayoutParams(receiverParams);
    }

    @OnClick({R.id.btn_return})
    void return_click() {
        // Confirming leaves through finishWithResult; nothing is saved on the way out.
        DialogUtil.showConfirmDialog(this, "温馨提示", "退出界面后，未保存的信息将被清空，请慎重选择，如已保存可忽略此提示！", "继续退出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                TallyGoodsDetailActivity.this.finishWithResult();
            }
        });
    }

    @OnClick({R.id.btn_export})
    void btn_export() {
        // Without a logged-in user, the button does nothing.
        if (AppSession.getInstance().settings == null) {
            return;
        }
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认导出单据商品到本地excel吗？", "确认导出", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // Each column pairs a header with the name of a goods getter: name, barcode, goods
                // code, quantity, supplier and remark.
                List<ExportColumn> columns = new ArrayList<>();
                columns.add(new ExportColumn("商品名称", "getGoodsName"));
                columns.add(new ExportColumn("商品条码", "getBarCode"));
                columns.add(new ExportColumn("商品编码", "getGoodsCode"));
                columns.add(new ExportColumn("数量", "getOperateNum"));
                columns.add(new ExportColumn("供应商", "getSupplierName"));
                columns.add(new ExportColumn("备注", "getRemark"));
                ExcelUtil.exportOrderExcel(TallyGoodsDetailActivity.this, columns, currentBills.goodsList,
                        "点货单", currentBills.billsId);
            }
        });
    }

    @OnClick({R.id.btn_save})
    void btn_save() {
        // Validation also copies the chosen department and the remark into currentBills, so the
        // saved copy includes them.
        if (!this.validateBills(true)) return;
        DialogUtil.showConfirmDialog(this, "温馨提示", this.billTypeLabel + "单将保存到本地，您可以在草稿单据里选择该单据继续操作", "保存", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // A bill without an id gets one from the server first. fetchNewBillId(false, true)
                // then calls saveBillsLocal once the id arrives.
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    // 先获取单据号再保存
                    TallyGoodsDetailActivity.this.fetchNewBillId(false, true);
                } else {
                    TallyGoodsDetailActivity.this.saveBillsLocal();    // 确认保存到本地
                }
            }
        });
    }

    @OnClick({R.id.btn_submitDraft})
    void btn_submitDraft() {
        if (!this.checkBeforeSubmit()) return;
        DialogUtil.showConfirmDialog(this, "温馨提示", this.billTypeLabel + "单将保存为ERP草稿单", "确认提交", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // For a draft submission, fetchNewBillId gets the flags (true, true), so
                // submitBills(true) runs once an id is issued.
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    TallyGoodsDetailActivity.this.fetchNewBillId(true, true);
                } else {
                    TallyGoodsDetailActivity.this.submitBills(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_submitWaiting})
    void btn_submitWaiting() {
        if (!this.checkBeforeSubmit()) return;
        DialogUtil.showConfirmDialog(this, "温馨提示", "确认是否提交" + this.billTypeLabel + "单？", "确认提交", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (TextUtils.isEmpty(currentBills.billsId)) {
                    TallyGoodsDetailActivity.this.fetchNewBillId(true, false);   // 获取新的billsId后提交
                } else {
                    // A final submission passes isSaveDraft false, which submitBills turns into
                    // submitType 2.
                    TallyGoodsDetailActivity.this.submitBills(false);
                }
            }
        });
    }

    /**
     * 提交单据前检查
     */
    boolean checkBeforeSubmit() {
        // Submission applies the same checks as saving.
        if (!this.validateBills(false)) return false;
        return true;
    }

    /**
     * 检查单据必填信息
     */
    boolean validateBills(boolean isSaving) {
        String errMsg;
        // The checks run in order: a bill exists, a department is chosen, there is at least one
        // goods line, and the remark is at most 128 characters. The first failure is shown as an
        // alert, and the later checks are skipped.
        if (currentBills == null) {
            errMsg = "单据异常，请重试";
        } else {
            // A fresh selection overrides the bill's department. Without one, an existing
            // tallyOfficeCode is enough.
            if (this.selectedOffice == null) {
                if (TextUtils.isEmpty(currentBills.tallyOfficeCode)) {
                    errMsg = "请选择点货部门";
                    DialogUtil.showAlert(errMsg);
                    return false;
                }
            } else {
                currentBills.tallyOfficeId = this.selectedOffice.id;
                currentBills.tallyOfficeName = this.selectedOffice.name;
                currentBills.tallyOfficeCode = this.selectedOffice.code;
            }

            List<TallyGoodsModal> goodsList = currentBills.getGoodsList();
            if (goodsList == null || goodsList.size() <= 0) {
                errMsg = "请选择" + this.billTypeLabel + "商品";
            } else {
                String remark = this.et_remark.getText().toString();
                // Example: a 129-character remark fails here. The remark is written to
                // currentBills only when every check passes.
                if (remark != null && remark.length() > 128) {
                    errMsg = "备注最多输入128个字符";
                } else {
                    currentBills.remark = remark;
                    return true;
                }
            }
        }
        DialogUtil.showAlert(errMsg);
        return false;
    }

    /**
     * 保存单据到本地草稿单
     */
    public void saveBillsLocal() {
        // The loading dialog is dismissed on every success and failure path of the callbacks
        // below.
        DialogUtil.showLoadingDialog(this, "保存中...", false);
        Logger.debug(this.tag + " saveBillsData billsId: " + currentBills.billsId + " tv_totalOperateNum: " + this.tv_totalOperateNum.getText());

        TallyGoodsBillsModal bills = currentBills;
        SaveCallback callback;
        SaveExecutor executor;
        // An existing local draft is updated in place. On this path only the bill row is saved;
        // its goods are not saved again.
        if (bills.status == 1 && bills.isLocalBills) {
            // 本地草稿单直接更新
            callback = new SaveCallback() {
                @Override
                public void onFinish(boolean isSuccess) {
                    if (isSuccess) {
                        DialogUtil.showMessageDialog(TallyGoodsDetailActivity.this, TallyGoodsDetailActivity.this.billTypeLabel + "单保存成功", null, "确定");
                    } else {
                        DialogUtil.showMessageDialog(TallyGoodsDetailActivity.this, TallyGoodsDetailActivity.this.billTypeLabel + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().notifyError(TallyGoodsDetailActivity.this);
                    }
                    DialogUtil.dismissLoading();
                }
            };
            executor = bills.saveAsync();
        } else {
            // 创建新本地草稿单（先删除再重新创建）
            bills.deleteFromDatabase();
            // Any other bill has just been deleted from the database and is re-created as a local
            // draft. It takes lastSyncKey as its officeId, the current time as createDate, and
            // status 1.
            currentBills.officeId = AppSession.getInstance().lastSyncKey;
            currentBills.createDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
            bills = currentBills;
            bills.status = 1;
            bills.isLocalBills = true;

            List<TallyGoodsModal> goodsList = currentBills.goodsList;
            if (goodsList != null) {
                Iterator iterator = goodsList.iterator();
                while (iterator.hasNext()) {
                    TallyGoodsModal goods = (TallyGoodsModal) iterator.next();
                    // Each goods row gets the bill's getGoodsBillId value as its billsId before
                    // being saved.
                    goods.billsId = currentBills.getGoodsBillId();
                }
            }

            callback = new SaveCallback() {
                @Override
                public void onFinish(boolean isSuccess) {
                    if (isSuccess) {
                        // Goods are saved only after the bill row succeeds. If the goods save
                        // fails, the bill row stays saved.
                        Operator.saveAllAsync(currentBills.goodsList).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean isSuccess) {
                                if (isSuccess) {
                                    // refreshUi picks up the new status 1 and the local flag, so
                                    // the title changes to the local-draft edit title.
                                    TallyGoodsDetailActivity.this.refreshUi();
                                    DialogUtil.showMessageDialog(TallyGoodsDetailActivity.this, TallyGoodsDetailActivity.this.billTypeLabel + "单保存成功", null, "确定");
                                } else {
                                    DialogUtil.showMessageDialog(TallyGoodsDetailActivity.this, TallyGoodsDetailActivity.this.billTypeLabel + "单商品保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                                    ErrorHandler.getInstance().notifyError(TallyGoodsDetailActivity.this);
                                }
                                DialogUtil.dismissLoading();
                            }
                        });
                    } else {
                        DialogUtil.dismissLoading();
                        DialogUtil.showMessageDialog(TallyGoodsDetailActivity.this, TallyGoodsDetailActivity.this.billTypeLabel + "单保存失败", "本地数据库操作异常，请更新App最新版本后再重试", "我知道了");
                        ErrorHandler.getInstance().notifyError(TallyGoodsDetailActivity.this);
                    }
                }
            };
            executor = bills.saveAsync();
        }
        // The callback is attached last, to whichever executor the chosen branch's saveAsync
        // returned.
        executor.listen(callback);
    }

    /**
     * 提交单据到ERP
     */
    public void submitBills(boolean isSaveDraft) {
        Logger.debug(this.tag + " submitBillsData billsId: " + currentBills.billsId + " isSaveDraft: " + isSaveDraft);

        // keyValueMap builds the request body. submitType 1 marks a draft and 2 a final
        // submission, and createBy is the logged-in user.
        HashMap<String, Object> params = currentBills.keyValueMap(1, isSaveDraft);
        params.put("submitType", isSaveDraft ? 1 : 2);
        params.put("createBy", this.userInfo.userId);

        DialogUtil.showLoading(this, "提交中...");
        // The response goes to TallyBillsSubmitCallback, which holds this activity and the draft
        // flag for the dialog callbacks built from it.
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/submitCheckGoodsBill",
                params, true, new TallyBillsSubmitCallback(this, isSaveDraft));
    }

    /**
     * 获取新的billsId，再提交或保存单据
     */
    public void fetchNewBillId(final boolean isSubmit, final boolean isSaveDraft) {
        // The flag pairs are: (false, true) saves locally, (true, true) submits a draft, and
        // (true, false) submits finally. isSaveDraft has no effect when isSubmit is false.
        DialogUtil.showLoading(this, (isSubmit ? "提交" : "保存") + "中...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("billType", "checkGoods");
        params.put("userOfficeId", this.userOffice.id);
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/getNewBillId", params, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        JsonObject responseJson = (JsonObject) responseObj;
                        LogUtils.logObjectWithMessage(TallyGoodsDetailActivity.this.tag, responseObj, "获取单据id");
                        String billsId = NodeValues.getString(responseJson.get("id"));
                        // An empty id stops the flow with a retry message and closes the loading
                        // dialog; nothing is saved or submitted.
                        if (TextUtils.isEmpty(billsId)) {
                            DialogUtil.showInfo("获取" + TallyGoodsDetailActivity.this.billTypeLabel + "单号失败，请重试");
                            ErrorHandler.getInstance().notifyError(TallyGoodsDetailActivity.this);
                            DialogUtil.dismissLoading();
                        } else {
                            // The id is stored before continuing, so both saveBillsLocal and
                            // submitBills see it.
                            currentBills.billsId = billsId;
                            TallyGoodsDetailActivity.this.tv_billsNo.setText(billsId);

                            if (isSubmit) {
                                TallyGoodsDetailActivity.this.submitBills(isSaveDraft);
                            } else {
                                TallyGoodsDetailActivity.this.saveBillsLocal();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed request shows the error text and stops, leaving currentBills
                        // unchanged.
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(errorMsg);
                        ErrorHandler.getInstance().notifyError(TallyGoodsDetailActivity.this);
                    }
                });
    }

    @OnClick({R.id.rl_header})
    void layout_receiver() {
        if (this.operateType == 0) return;  // view mode, not editable

        if (currentBills.getGoodsList() != null && currentBills.getGoodsList().size() > 0) {
            DialogUtil.showSuccess("您已添加了商品，不能更改点货部门");
            return;
        }

        Intent intent = new Intent(this, ShopSearchActivity.class);
        // When VersionChecker.atLeast742 is set, the search uses type 0 with the main data type
        // and optional store filters; otherwise it uses type 6. onActivityResult accepts a result
        // of either type.
        if (VersionChecker.atLeast742) {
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
        // Passes the current selection's id on to the search screen.
        if (this.selectedOffice != null) {
            intent.putExtra("selectedId", this.selectedOffice.id);
        }
        this.startActivityForResultWithAnimation(intent, 0, 4);
    }

    @OnClick({R.id.rl_goods})
    void layout_goods() {
        // Goods can be picked only once a department is known, either selected here or stored on
        // the bill.
        if (this.selectedOffice == null && TextUtils.isEmpty(currentBills.tallyOfficeCode)) {
            DialogUtil.showSuccess("请选择点货部门");
        } else {
            Intent intent = new Intent(this, TallyGoodsOperateActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("operateType", this.operateType);
            // A fresh selection wins over the bill's stored code, which is the same order
            // validateBills uses.
            bundle.putString("officeCode", this.selectedOffice != null ? this.selectedOffice.code : currentBills.tallyOfficeCode);

            int status = currentBills.status;
            // New bills and drafts always allow quantity edits. Other statuses allow them only
            // with canEditNumAfterSubmit; without it, the extra is left out.
            if (status == 0 || status == 1) {
                bundle.putBoolean("canEditNum", true);
            } else if (this.permissions != null && this.permissions.canEditNumAfterSubmit) {
                bundle.putBoolean("canEditNum", true);
            }

            intent.putExtras(bundle);
            this.startActivityForResultWithAnimation(intent, 0, 4);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key shows the same exit confirmation as the return button instead of finishing
        // straight away.
        if (keyCode == 4) {
            handled = false;   // back key
            this.return_click();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * 选择部门页面，或商品数量新增或删除后，返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1000 carries a department chosen on the search screen. Result 1005 redraws the
        // stored total without recalculating it.
        if (resultCode == 1000) {
            Bundle resultBundle = data.getExtras();
            int searchType = resultBundle.getInt("shopSearchType");
            // Types 0 and 6 are the two search types that layout_receiver can launch.
            if (searchType == 0 || searchType == 6) {
                ShopItem result = (ShopItem) resultBundle.getSerializable("data");
                if (result != null) {
                    this.selectedOffice = result;
                    // Unlike initUserData, this sets the label to the name alone, without the code
                    // in brackets.
                    this.tv_receiverName.setText(this.selectedOffice.name);
                }
            }
        } else if (resultCode == 1005) {
            this.refreshGoodsTotal(false);
        }
    }

    /**
     * 退出界面，单据有变化时返回结果给上一页面
     */
    void finishWithResult() {
        // Without resultChanged, the screen just finishes and sets no result.
        if (this.resultChanged) {
            Intent resultIntent = new Intent();
            Bundle resultBundle = new Bundle();
            if (currentBills != null) {
                // A kept earlier id replaces the refetched one in the bill handed back.
                if (!TextUtils.isEmpty(this.savedBillsId)) {
                    currentBills.billsId = this.savedBillsId;
                }
                resultBundle.putSerializable("billsModal", currentBills);
            }

            resultIntent.putExtras(resultBundle);
            this.setResult(1006, resultIntent);
            this.resultCanceled = false;
        }
        this.finishWithAnimation(8);
    }
}
