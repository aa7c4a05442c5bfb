/*
 * Runs the review screen for one bill. The caller puts a ReviewBill into the static currentBill,
 * and the screen lists its items and matches scanned or typed barcodes to them. It posts per-item
 * review or cancel, whole-bill fast review or re-review, box sealing and single-item sealing to
 * the WMS server. Input goes through searchGoodsByText to selectGoods, then through
 * checkOperateValid, which writes the quantity onto selectedGoods, and on to submitReview. A
 * server success either reloads the bill through loadBillDetail, which replaces currentBill and
 * rebuilds the list, or leads into inputBoxCountAndSeal, submitSeal and submitOrderComplete.
 * selectedGoods, operateMode and the single-check dialog fields are shared by these callbacks.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.hc.nativeapp.app.hcpda.wms.adapter.CheckGoodsAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import com.afollestad.materialdialogs.MaterialDialog;
import app.base.BaseActivity;
import app.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.ReviewBill;
import app.billing.ReviewItem;
import app.billing.UnitInfo;
import app.billing.WorkArea;

import app.network.HttpClient;

import com.google.gson.JsonObject;
import org.jetbrains.annotations.NotNull;

import com.hc.nativeapp.app.hcpda.wms.scan.ScanResultHandler;
import kotlin.Unit;
/**
 * Screen state lives in instance fields plus the static currentBill. The submitReview callback
 * reads selectedGoods when the response arrives, not when the request was sent.
 */
public class CheckGoodsOperateActivity extends BaseActivity {

    @butterknife.BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @butterknife.BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @butterknife.BindView(R.id.listView)
    ListView listView;
    @butterknife.BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @butterknife.BindView(R.id.tv_totalOperateNum)
    TextView tv_receiverName, tv_checkDesk, tv_totalNum, tv_totalLeftNum, tv_unit, tv_totalOperateNum;
    @butterknife.BindView(R.id.et_operateNum)
    ClearEditText et_search, et_operateNum;
    @butterknife.BindView(R.id.btn_scan)
    ImageView btn_scan;
    @butterknife.BindView(R.id.btn_confirm)
    Button btn_fastCheck, btn_confirm;
    @butterknife.BindView(R.id.tb_cancelCheck)
    ToggleButton tb_cancelCheck;
    @butterknife.BindView(R.id.btn_singleCheck)
    Button mBtnSingleCheck;
    @butterknife.BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;
    @butterknife.BindView(R.id.ll_operateButton)
    LinearLayout ll_searchGoods, ll_operateNum, ll_operateButton;
    @butterknife.BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;

    //dialog ui
    ClearEditText dialogSearchInput;

    private CheckGoodsAdapter adapter;

    /**
     * Display order of currentBill.reviewList. refreshGoodsList(true) rebuilds it with pending or
     * selected items first, and selectGoods moves the picked item to the top.
     */
    private List<ReviewItem> goodsList = new ArrayList<>();
    /**
     * menuType comes from the launching intent and picks the review and order type codes (14 or
     * 15). In operateMode 2 every matched scan counts as quantity 1 and is confirmed without a
     * tap.
     */
    private int menuType,
            operateMode = 1;//1输入数量循环，2回车直接确认

    /**
     * Set after any successful rfReviewBillOperate call. finishWithResult then returns result code
     * 1006 with isUpdateBills.
     */
    private boolean billChanged = false;

    /**
     * Set to the review label in initCheckView and used in prompts, dialog titles and success
     * toasts.
     */
    private String operateName = "";

    /**
     * 当前选中的商品
     */
    private ReviewItem selectedGoods;
    /**
     * 当前选中的单位
     */
    UnitInfo selectedUnit;

    /**
     * 当前扫描到的商品
     */
    ReviewItem scannedGoods;

    /**
     * Single-item sealing dialog built by singleCheck. showGoodsDialog fills it only while this
     * field is non-null, and dialogLayout keeps its view for UnitSelectListener.
     */
    MaterialDialog singleCheckDialog;
    DialogLayout dialogLayout;

    /**
     * Static so the launching screen can hand the bill over before start. loadBillDetail
     * overwrites it with the server's refreshed copy, and initCheckView closes the page if it or
     * its reviewList is null.
     */
    public static ReviewBill currentBill;
    /**
     * Created lazily by submitOrderComplete and kept, so a scan returned with code 132 can be
     * passed back to the same handler in onActivityResult.
     */
    private ScanResultHandler orderSubmitter = null;

    private void initCheckView() {
        if (currentBill != null && currentBill.reviewList != null) {
            initSearchListeners();
            initSegmentControl();

            // The toggle switches the confirm button between review (operate type 0) and cancel
            // review (1); btn_confirm reads its state on every press.
            tb_cancelCheck.setOnCheckedChangeListener((buttonView, isChecked) -> btn_confirm.setText(isChecked ? "确认取消复核" : "确认复核"));

            operateName = "复核";

            // The adapter gets menuType as its check mode before any items are set.
            adapter = new CheckGoodsAdapter(this);
            adapter.checkMode = menuType;
            listView.setAdapter(adapter);

            tv_checkDesk.setText(currentBill.checkPlatName);
            tv_receiverName.setText(currentBill.toName);

            // The fast review button stays only when the bill allows quick review.
            if (!currentBill.quicklyReview) {
                btn_fastCheck.setVisibility(View.GONE);
            }

            // The list and totals are built before the finished check, so the screen is filled
            // even when the seal prompt appears.
            refreshGoodsList(true);

            // A bill that is already fully reviewed offers sealing at once; confirming calls
            // inputBoxCountAndSeal with isFinish true.
            if (((ReviewBill) currentBill).isFinish) {
                DialogUtil.showConfirm(CheckGoodsOperateActivity.this, "温馨提示", "单据已复核完成，确认封箱吗？", "确认封箱", "取消",
                        new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                inputBoxCountAndSeal(((ReviewBill) CheckGoodsOperateActivity.currentBill).isFinish, "封箱");
                            }
                        });
            }
        } else {
            // Without a bill or item list there is nothing to review, so the page shows a tip,
            // plays the default sound and closes.
            DialogUtil.showTip("请先选择单据");
            ErrorHandler.getInstance().playDefault(
                    CheckGoodsOperateActivity.this);
            closePage(View.GONE);
        }
    }

    private void initSegmentControl() {
        // Positions other than 0 and 1 keep the current mode. resetCheckList then runs
        // updateInputState, which enables the quantity field or locks it for the new mode.
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int position) {
                if (position == 0) {
                    operateMode = 1;//输入数量模式
                } else if (position == 1) {
                    operateMode = 2;//扫码自动累计模式
                }
                resetCheckList(false);
            }
        });
    }

    private void initSearchListeners() {
        // Enter in the search field looks up goods. Enter in the quantity field writes the text
        // back and confirms the operation.
        SearchUtils.bindSearch(CheckGoodsOperateActivity.this,et_search,
                this::searchGoodsByText);
        SearchUtils.bindSearch(CheckGoodsOperateActivity.this,et_operateNum,
                this::applyOperateNum);
    }

    /**
     * With an item selected, mode 1 waits for a quantity and mode 2 goes back to the search field
     * for the next scan. Without a selection, focus goes to search. An unknown mode leaves focus
     * where it is.
     */
    private void focusInput() {
        ClearEditText target;
        if (selectedGoods != null) {
            if (operateMode == 1) {
                target = et_operateNum;
            } else if (operateMode == 2) {
                target = et_search;
            } else {
                return;
            }
        } else {
            target = et_search;
        }
        SearchUtils.requestFocusDelayed(target);
    }

    /**
     * Drops the selection first so refreshGoodsList no longer keeps the old item at the top, then
     * scrolls to the first row.
     */
    private void resetCheckList(boolean needReloadData) {
        setSelectedGoods(null);
        et_search.setText("");

        refreshGoodsList(needReloadData);
        listView.setSelectionFromTop(0, 0);
    }

    @Override
    protected void startScan(int requestCode) {
        ScanActivity.start(this, requestCode);
    }

    void requestCameraPermission() {
        checkPermissions(new String[]{"android.permission.CAMERA"},
                121);
    }

    /**
     * Empty input only refocuses the search field. Spaces are removed before matching, so a
     * barcode typed with blanks still matches.
     */
    public void searchGoodsByText(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        searchText = searchText.replaceAll(" ", "");
        // Matching also sets each match's defaultPackage to the unit whose barcode matched, so a
        // quantity entered later is scaled by that unit.
        List searchRemarks = filterGoodsByBarcode(searchText, goodsList);
        if (searchRemarks != null && searchRemarks.size() > 0) {
            ErrorHandler.getInstance().playFail(CheckGoodsOperateActivity.this);
            // Exactly one match is selected at once. Several matches open a list capped at
            // menuPermissions.maxMatchGoodsNum, and a pick beyond the list size is ignored.
            if (searchRemarks.size() == 1) {
                selectGoods((ReviewItem) searchRemarks.get(0));
            } else {
                SearchUtils.requestFocusDelayed(et_search);
                SelectListDialog selectProductDialog = new SelectListDialog(
                        CheckGoodsOperateActivity.this, R.style.dialogTheme, 51, searchRemarks,
                        AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                selectProductDialog.setTitleText("该条码商品找到多个结果，请选择要" + operateName + "的商品");
                selectProductDialog
                        .setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                            @Override
                            public void onItemPicked(int whichItem) {
                                if (whichItem < searchRemarks.size()) {
                                    selectGoods((ReviewItem) searchRemarks.get(whichItem));
                                }
                            }
                        });
                selectProductDialog.show();
            }
        } else {
            // No match: the text stays selected in the field, so the next scan overwrites it. Any
            // earlier selection is cleared, which also resets the quantity field through
            // refreshGoodsList.
            et_search.setText(searchText);
            et_search.selectAll();
            //清空已选中商品
            if (selectedGoods != null) {
                setSelectedGoods(null);
                refreshGoodsList(false);
            } else {
                SearchUtils.requestFocusDelayed(et_search);
            }

            DialogUtil.showAlert(CheckGoodsOperateActivity.this,
                    "单据中没有包含该条码的商品",
                    PdaUtils.buildScanInfoMessage(searchText),
                    "我知道了");
            ErrorHandler.getInstance().playDefault(CheckGoodsOperateActivity.this);
        }
    }

    /**
     * Rewrites the field with the entered text and submits through btn_confirm, so the cancel
     * toggle decides between review and cancel.
     */
    public void applyOperateNum(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        et_operateNum.setText(text);
        et_operateNum.selectAll();
        btn_confirm();
    }

    /**
     * Returns false after showing an error. Operate types 3 and 4 only need a bill. Types 0 and 1
     * also need a selected item, and their request values are written onto selectedGoods.
     */
    boolean checkOperateValid(int operateType) {
        if (currentBill == null) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "请先扫描" + operateName + "单号再操作");
            return false;
        }
        if (operateType == 0 || operateType == 1) {
            if (selectedGoods == null) {
                DialogUtil.showError(CheckGoodsOperateActivity.this, "请先扫描商品");
                SearchUtils.requestFocusDelayed(et_search);
                return false;
            }

            String operateNumText = et_operateNum.getText().toString();
            if (operateMode == 1 && TextUtils.isEmpty(operateNumText)) {
                DialogUtil.showError(CheckGoodsOperateActivity.this, "请输入" + operateName + "数量");
                return false;
            }
            //如果是模式2 默认数量为1
            float operateCount;
            try {
                // Mode 2 always counts one unit. Mode 1 parses the field, and text that is not a
                // number gets the same prompt as an empty field.
                operateCount = operateMode == 2 ? 1 : Float.parseFloat(operateNumText);
            } catch (NumberFormatException e) {
                DialogUtil.showError(CheckGoodsOperateActivity.this, "请输入" + operateName + "数量");
                return false;
            }
            // Zero and negative counts stop here. After this check the count is in the selected
            // unit and is multiplied by its figure: 2 of a unit with figure 12 gives 24. That
            // fails for review when pendingQty is 20 and for cancel when reviewedQty is below 24.
            if (operateCount <= 0) {
                DialogUtil.showError(CheckGoodsOperateActivity.this, "数量不能小于或等于0");
                return false;
            }
            //实际操作数量(按默认单位)
            float actualCount = selectedGoods.defaultPackage != null ?
                    operateCount * (float) selectedGoods.defaultPackage.figure : operateCount;
            //验证数量
            if (operateType == 0 && actualCount > selectedGoods.pendingQty) {//复核数量
                DialogUtil.showError(CheckGoodsOperateActivity.this, "复核数量不能大于待" + operateName + "数量");
                return false;
            } else if (operateType == 1 && actualCount > selectedGoods.reviewedQty) {//取消数量
                DialogUtil.showError(CheckGoodsOperateActivity.this, "取消数量不能大于已" + operateName + "数量");
                return false;
            }

            //验证数量上限
            if (actualCount > 99999) {
                // The 99999 cap applies to the scaled count, so 10000 of a unit with figure 10
                // (100000) is refused.
                DialogUtil.showError(CheckGoodsOperateActivity.this, "数量不能大于99999");
                return false;
            }

            // registerQty holds the scaled count, and reviewedQty is overwritten with this
            // request's signed amount (negative for cancel), not a running total. Both are set
            // just before submitReview builds its request from this item's toParams.
            selectedGoods.registerQty = actualCount;
            if (operateType == 0) {
                selectedGoods.reviewedQty = actualCount;
            } else {
                selectedGoods.reviewedQty = -actualCount;
            }
        }

        // Status codes follow the operate type: 0 gives "0", 1 gives "1", 3 gives "2" and 4 gives
        // "3". For 3 and 4 this marks any item still selected, although their request carries only
        // bill-level fields.
        if (selectedGoods != null) {
            selectedGoods.reviewType = getReviewType();
            if (operateType == 0) {
                selectedGoods.reviewStatus = "0";
            } else if (operateType == 1) {
                selectedGoods.reviewStatus = "1";
            } else if (operateType == 3) {
                selectedGoods.reviewStatus = "2";
            } else if (operateType == 4) {
                selectedGoods.reviewStatus = "3";
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Cancel toggle on sends operate type 1, off sends 0. This also runs on Enter in the quantity
     * field and on the mode 2 auto confirm.
     */
    @butterknife.OnClick
    void btn_confirm() {
        //复核模式还是取消复核模式
        int operateType = tb_cancelCheck.isChecked() ? 1 : 0;
        submitReview(operateType);
    }

    @butterknife.OnClick
    void btn_fastCheck() {
        // Operate type 3 skips the item and quantity checks, marks the whole bill and leads into
        // sealing on success.
        DialogUtil.showConfirm(CheckGoodsOperateActivity.this, "温馨提示", "确认快速复核所有商品吗？", "确认快速复核", "取消",
                new DialogUtil.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        submitReview(3);
                    }
                });
    }

    @butterknife.OnClick
    void btn_lockBox() {
        // Seals with isFinish false. submitSeal still completes the order if the server's response
        // reports the bill finished.
        DialogUtil.showConfirm(CheckGoodsOperateActivity.this, "温馨提示", "确认将扫描复核的商品封箱吗？", "确认封箱",
                "取消", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        inputBoxCountAndSeal(false, "封箱");
                    }
                });
    }

    @butterknife.OnClick
    void btn_operateRecord() {
        // Any result returned with code 1006 and isUpdateBills true is handled in onActivityResult
        // by reloading the bill.
        Intent intent = new Intent(CheckGoodsOperateActivity.this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 6);
        bundle.putInt("menuType", menuType);
        bundle.putString("billsId", ((ReviewBill) currentBill).reviewBillId);
        bundle.putString("billsType", getReviewType());
        intent.putExtras(bundle);
        startActivityWithAnim(intent, 0, 4);
    }

    @butterknife.OnClick
    void btn_reset() {
        // Operate type 4 posts reviewStatus "3" for the whole bill and reloads it on success.
        DialogUtil.showConfirm(CheckGoodsOperateActivity.this, "温馨提示", "确认重新复核未封箱的商品？", "确认重新复核", "取消",
                new DialogUtil.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        submitReview(4);
                    }
                });
    }

    @butterknife.OnClick
    void btn_searchGoods() {
        searchGoodsByText(et_search.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(tag, "resultCode = " + resultCode);
        switch (resultCode) {
            case 100:
            case 121:
            case 131:
            case 132:
                if (data == null) {
                    return;
                }
                Bundle b = data.getExtras();
                String result = b.getString("data");
                if (TextUtils.isEmpty(result)) {
                    DialogUtil.showToast("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().playDefault(
                            CheckGoodsOperateActivity.this);
                    return;
                }
                LogUtils.debug("扫一扫返回数据 = ", result);
                if (resultCode == 132) {
                    if (this.orderSubmitter != null) {
                        this.orderSubmitter.handleScanResult(result, true);
                    }
                } else {
                    searchGoodsByText(result);
                }
                break;
            case 119:
                if (data == null) {
                    return;
                }
                Bundle scanExtras = data.getExtras();
                String scanResult = scanExtras.getString("data");
                if (TextUtils.isEmpty(scanResult)) {
                    DialogUtil.showToast("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().playDefault(
                            CheckGoodsOperateActivity.this);
                } else {
                    LogUtils.debug("扫一扫返回数据 = ", scanResult);
                    // dialogSearchInput is null once the dialog has been dismissed, so a late scan
                    // is dropped.
                    if (dialogSearchInput != null) {
                        dialogSearchInput.setText(scanResult);
                        queryGoodsByCode(dialogSearchInput, scanResult);
                    }
                }
                // 随后同样检查单据是否需要更新
            case 1006:
                if (data != null) {
                    Bundle localBundle = data.getExtras();
                    if (localBundle != null) {
                        boolean isUpdateBills = localBundle.getBoolean("isUpdateBills");
                        if (isUpdateBills) {
                            DialogUtil.showLoading(this, "更新中...");
                            loadBillDetail("更新");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppPaths.useAltLayout) {
            setContentView(R.layout.checkGoodsOperateAlt);
        } else {
            setContentView(R.layout.checkGoodsOperate);
        }

        setStatusBarColor(CheckGoodsOperateActivity.this, getResources().getColor(
                R.color.statusBar));
        butterknife.ButterKnife.bind(CheckGoodsOperateActivity.this);

        // With a hardware scanner the camera button is hidden. Otherwise it asks for camera
        // permission with code 121.
        if (!AppPaths.hasHardwareScanner) {
            btn_scan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        // Pan mode shifts the window so the focused field stays above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // workAreaModal is optional and only adds workAreaId to the detail reload. Without a
        // menuType extra the field stays 0, and both type codes become empty strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.workArea = (WorkArea) extras.getSerializable("workAreaModal");
            this.menuType = extras.getInt("menuType");
        }

        // initCheckView runs on the main thread 40 ms later, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initCheckView();
            }
        }, 40);
    }

    /**
     * Set from the intent extras. When present, loadBillDetail also sends its workAreaId.
     */
    private WorkArea workArea = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same exit confirmation as the nav button instead of going through
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @butterknife.OnClick
    void return_click() {
        DialogUtil.showConfirmDialog(CheckGoodsOperateActivity.this, "温馨提示", "确认退出"
                + operateName + "操作吗？", "确认退出", "取消", true, false,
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

    /**
     * Result 1006 with isUpdateBills is set only after a successful review operation; otherwise no
     * result is set here before closing.
     */
    void finishWithResult() {
        if (billChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", billChanged);
            intent.putExtras(bundle);
            CheckGoodsOperateActivity.this.setResult(1006, intent);
        }
        closePage(View.GONE);
    }

    @butterknife.OnClick
    public void singleCheck() {
        singleCheckDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        singleCheckDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (singleCheckDialog != null) {
                    singleCheckDialog = null;
                }
            }
        });
        singleCheckDialog.title(R.string.singleCheckTitle, null);
        singleCheckDialog.maxWidth(null, this.getResources().getDimensionPixelOffset(R.dimen.dialogMaxWidth));
        singleCheckDialog.cornerRadius(8.0f, null);

        if (singleCheckDialog.getView().contentLayout.getCustomView() == null) {
            com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.customView(singleCheckDialog, R.layout.dialogSingleCheck, null, true, false, false, true);
        }
        singleCheckDialog.noAutoDismiss();
        // Dismissing clears dialogSearchInput, so onActivityResult drops any 119 scan that arrives
        // later.
        singleCheckDialog.setOnDismissListener(dialog -> dialogSearchInput = null);

        dialogSearchInput = singleCheckDialog.getView().findViewById(R.id.et_dialogSearch);
        ClearEditText mDialogSearchNumInput = singleCheckDialog.getView().findViewById(R.id.et_dialogBoxNum);

        ImageView dialogBtnScan = singleCheckDialog.getView().findViewById(R.id.iv_dialogScan);
        // The dialog's camera button asks for permission with code 119; the 119 result fills
        // dialogSearchInput.
        if (!AppPaths.hasHardwareScanner) {
            dialogBtnScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckGoodsOperateActivity.this.checkPermissions(
                        new String[]{"android.permission.CAMERA"},
                        119);
                }
            });
        } else {
            dialogBtnScan.setVisibility(View.GONE);
        }

        bindDialogInputs(mDialogSearchNumInput);

        // Both button callbacks return null to satisfy the Kotlin Unit-returning function type.
        singleCheckDialog.negativeButton(R.string.cancel, null, dialog -> dismissSingleCheckDialog(dialog));
        singleCheckDialog.positiveButton(R.string.confirm, null, dialog -> submitBoxCountFromDialog(mDialogSearchNumInput, dialog));

        SearchUtils.requestFocusDelayed(dialogSearchInput);
        singleCheckDialog.show();
    }

    private Unit dismissSingleCheckDialog(MaterialDialog dialog) {
        if (singleCheckDialog != null) {
            singleCheckDialog.dismiss();
        }
        return null;
    }

    /**
     * Reads the box count field when the confirm button is pressed, the same path as Enter in that
     * field.
     */
    private Unit submitBoxCountFromDialog(ClearEditText boxNumInput, MaterialDialog dialog) {
        submitBoxCount(boxNumInput.getText().toString());
        return null;
    }

    /**
     * Enter in the barcode field moves focus to the box count field and queries the item. Enter in
     * the box count field submits.
     */
    private void bindDialogInputs(ClearEditText mDialogSearchNumInput) {
        SearchUtils.bindSearch(CheckGoodsOperateActivity.this,dialogSearchInput,
            barCode -> {
                SearchUtils.requestFocusDelayed(mDialogSearchNumInput);
                queryGoodsByCode(dialogSearchInput, barCode);
            });
        SearchUtils.bindSearch(CheckGoodsOperateActivity.this,mDialogSearchNumInput,
                this::submitBoxCount);
    }

    /**
     * 提交单品封箱
     */
    private void submitBoxCount(String boxCount) {
        LoadingOverlay.show((ViewGroup) findViewById(android.R.id.content), false);
        // Checked in this order: an item from queryGoodsByCode, a box count, and a unit from
        // showGoodsDialog or the unit picker.
        if (this.scannedGoods == null) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "请先扫描商品");
            return;
        } else if (TextUtils.isEmpty(boxCount)) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "请输入箱数");
            return;
        } else if (this.selectedUnit == null) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "请选择单位");
            return;
        }

        // The limit is in whole boxes of the chosen unit. sealableQty 25 with figure 6 gives
        // floor(4.17) = 4, so "5" is refused and "4" is sent as boxNum with packageNumber 6.
        double maxBoxCount = Math.floor(this.scannedGoods.sealableQty / this.selectedUnit.figure);
        if (Double.parseDouble(boxCount) > maxBoxCount) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "封箱数量不能大于可封箱数量");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("reviewBillCode", ((ReviewBill) this.currentBill).reviewBillCode);
        if (this.scannedGoods != null) {
            params.put("barCode", this.scannedGoods.goodsBaseBarcode);
            params.put("goodsId", this.scannedGoods.goodsId);
        }
        params.put("boxNum", boxCount);
        params.put("packageNumber", this.selectedUnit.figure);
        DialogUtil.showProgress(CheckGoodsOperateActivity.this, "提交中...", false);
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl,
            "wolfwms/servlet/boxedSingleGoodsCount",
            params, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object resultData) {
                    // On success the bill is reloaded, the dialog's item and unit are cleared and
                    // the dialog closes. If the server reports isPackegeFinish, the order is
                    // completed with its toLocation.
                    loadBillDetail(operateName);
                    scannedGoods = null;
                    selectedUnit = null;
                    if (singleCheckDialog != null) {
                        singleCheckDialog.dismiss();
                    }
                    JsonObject result = (JsonObject) resultData;
                    LogUtils.logObjectWithMessage(tag, resultData, "提交单个商品封箱返回数据");

                    boolean isFinish = NodeValues.getBoolean(result.get("isPackegeFinish"));
                    if (isFinish) {
                        String toLocation = NodeValues.getString(result.get("toLocation"));
                        submitOrderComplete(toLocation);
                    }
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String errorMessage) {
                    DialogUtil.showToast(errorMessage);
                    DialogUtil.dismissLoading();
                    ErrorHandler.getInstance().playDefault(CheckGoodsOperateActivity.this);
                }
            });
    }

    /**
     * 通过商品码获取商品信息
     *
     * @param goodsCode 商品码
     */
    private void queryGoodsByCode(ClearEditText searchEditView, String goodsCode) {
        // Empty input only refocuses. The server answers in bill form; showGoodsDialog uses only
        // the first item, and an empty list shows the not-found error.
        if (TextUtils.isEmpty(goodsCode)) {
            SearchUtils.requestFocusDelayed(searchEditView);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("barCode", goodsCode);
        params.put("reviewBillCode", ((ReviewBill) this.currentBill).reviewBillCode);
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl,
            "wolfwms/servlet/reviewSingleGoodsInfo",
            params, true, new HttpClient.ResponseCallback() {

                @Override
                public void onSuccess(Object resultData) {
                    JsonObject result = (JsonObject) resultData;
                    LogUtils.logObjectWithMessage(tag, resultData, "查询商品信息");
                    ReviewBill bill = ReviewBill.fromJson(result);
                    if (bill != null && bill.reviewList != null && bill.reviewList.size() > 0) {
                        showGoodsDialog(bill);
                    } else {
                        DialogUtil.showError(CheckGoodsOperateActivity.this, "没有搜索到该商品");
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    DialogUtil.showError(CheckGoodsOperateActivity.this, errorMessage);
                }
            });
    }

    /**
     * 展示商品信息弹框
     *
     * @param bill 单据
     */
    private void showGoodsDialog(ReviewBill bill) {
        // Does nothing if the dialog was dismissed while the query ran. The first unit is
        // preselected and bound; with no units selectedUnit is null, and submitBoxCount then asks
        // for a unit.
        if (singleCheckDialog != null) {
            scannedGoods = bill.reviewList.get(0);
            dialogLayout = singleCheckDialog.getView();
            TextView dialogGoodsName = dialogLayout.findViewById(R.id.tv_dialogGoodsName);
            dialogGoodsName.setText(scannedGoods.goodsName);

            TextView dialogUnitView = dialogLayout.findViewById(R.id.tv_dialogUnit);

            List<UnitInfo> unitInfoList = scannedGoods.goodsPackageList;
            if (unitInfoList != null && unitInfoList.size() > 0) {
                bindUnitInfo(scannedGoods, unitInfoList.get(0), dialogLayout, dialogUnitView);
                selectedUnit = unitInfoList.get(0);
            } else {
                selectedUnit = null;
            }

            // Tapping the unit label opens the picker. UnitSelectListener stores the pick as
            // selectedUnit and rebinds these labels.
            dialogUnitView.setOnClickListener(new UnitPickerClickListener(this, unitInfoList, dialogUnitView));
            TextView dialogPendingCountView = dialogLayout.findViewById(R.id.tv_dialogSealableQty);
            // The sealable quantity is shown truncated toward zero by the int cast.
            dialogPendingCountView.setText(String.valueOf((int) scannedGoods.sealableQty));
        }
    }

    /**
     * Fills the figure, unit and box count labels, where box count is floor(sealableQty / figure)
     * shown as an int. Package access lets UnitSelectListener call it after a unit pick.
     */
    @NotNull
    final void bindUnitInfo(ReviewItem scannedGoods, UnitInfo unitInfo, DialogLayout dialogLayout, TextView dialogUnitView) {
        ((TextView) dialogLayout.findViewById(R.id.tv_dialogPackageFigure)).setText(String.valueOf(unitInfo.figure));
        dialogUnitView.setText(unitInfo.unit);
        ((TextView) dialogLayout.findViewById(R.id.tv_dialogBoxCount)).setText(String.valueOf((int) Math.floor(scannedGoods.sealableQty / unitInfo.figure)));
    }

    /**
     * Refetches the bill and replaces currentBill. resetCheckList(true) then clears the selection
     * and rebuilds the order and totals from the new reviewList. resultType only labels the
     * success toast, and a null parse keeps the old bill and shows an error.
     */
    private void loadBillDetail(String resultType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reviewBillCode", ((ReviewBill) currentBill).reviewBillCode);
        if (this.workArea != null) {
            params.put("workAreaId", this.workArea.workAreaId);
        }
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfReviewGoodsList", params, true,
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(Object resultData) {
                        JsonObject result = (JsonObject) resultData;
                        LogUtils.logObjectWithMessage(tag, resultData, "单据详情返回数据");
                        ReviewBill refreshedBill = (ReviewBill) ReviewBill
                                .fromJson(result);
                        if (refreshedBill != null) {
                            currentBill = refreshedBill;
                            ErrorHandler.getInstance().playFail(
                                    CheckGoodsOperateActivity.this);
                            resetCheckList(true);
                            DialogUtil.showToast(resultType + "成功");
                        } else {
                            DialogUtil.showError(CheckGoodsOperateActivity.this,
                                    "加载单据异常，请退出后重试");
                        }
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playDefault(
                                CheckGoodsOperateActivity.this);
                    }
                });
    }

    /**
     * 获取单据类型
     *
     * @return 单据类型
     */
    private String getOrderType() {
        // menuType 14 maps to order type "4" and 15 to "5". Any other menu sends an empty string
        // to submitOrderComplete.
        if (menuType == 14) {
            return "4";
        } else if (menuType == 15) {
            return "5";
        }
        return "";
    }

    /**
     * 提交复核
     *
     * @param reviewType 复核(0)取消复核(1)快速复核(3)重新复核(4)
     */
    private void submitReview(final int reviewType) {
        // Validation also writes the per-item request values onto selectedGoods, so it must run
        // before toParams is called.
        if (!checkOperateValid(reviewType)) {
            return;
        }
        LoadingOverlay.show((ViewGroup) findViewById(android.R.id.content), false);
        HashMap<String, Object> params = new HashMap<>();
        // Operations 3 and 4 send only the bill id, review type and status. Operations 0 and 1
        // take the whole parameter map from the selected item.
        if (reviewType == 3) {
            //快速复核
            params.put("reviewBillId",
                    ((ReviewBill) this.currentBill).reviewBillId);
            params.put("reviewType", getReviewType());
            params.put("reviewStatus", "2");
        } else if (reviewType == 4) {
            //重新复核
            params.put("reviewBillId",
                    ((ReviewBill) this.currentBill).reviewBillId);
            params.put("reviewType", getReviewType());
            params.put("reviewStatus", "3");
        } else {
            params = this.selectedGoods
                    .toParams(((ReviewBill) this.currentBill).reviewBillId);
        }
        DialogUtil.showProgress(CheckGoodsOperateActivity.this, "提交中...", false);
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfReviewBillOperate", params, true,
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(Object resultData) {
                        String promptMessage;

                        JsonObject result = (JsonObject) resultData;
                        LogUtils.logObjectWithMessage(tag, resultData, "复核提交返回数据");

                        // Every success marks the bill as changed for the caller, whichever branch
                        // follows.
                        billChanged = true;
                        boolean isFinish = NodeValues
                                .getBoolean(result.get("isFinish"));
                        // Fast review always goes on to sealing with the server's isFinish.
                        // Re-review reloads the bill. A per-item success updates the list locally
                        // and seals only when the bill reports finished.
                        if (reviewType == 3) {
                            //快速复核返回后进入封箱
                            inputBoxCountAndSeal(isFinish, "快速复核");
                        } else if (reviewType == 4) {
                            //重新复核返回后刷新单据
                            loadBillDetail("重新复核");
                        } else {
                            // The barcode is read here because the success toast needs it after
                            // setSelectedGoods(null) clears the selection.
                            promptMessage = selectedGoods.goodsBaseBarcode;
                            // The list is rebuilt from the local reviewList after
                            // ReviewItem.applyFinish, without a server reload.
                            ReviewItem.applyFinish(selectedGoods);
                            setSelectedGoods(null);
                            refreshGoodsList(true);

                            if (isFinish) {
                                inputBoxCountAndSeal(isFinish, operateName);
                            } else {
                                ErrorHandler.getInstance().playFail(
                                        CheckGoodsOperateActivity.this);
                                promptMessage = promptMessage + operateName
                                        + "成功";

                                DialogUtil.showToast(promptMessage);
                                DialogUtil.dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // Focus returns to the field the next input needs in the current mode.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(errorMessage);
                        focusInput();
                        ErrorHandler.getInstance().playDefault(
                                CheckGoodsOperateActivity.this);
                    }
                });
    }

    /**
     * 封箱参数
     *
     * @param isFinish 是否复核完成
     * @param mode     模式
     */
    private void inputBoxCountAndSeal(final boolean isFinish, final String mode) {
        // Without batch sealing the bill is sealed as one box at once. With batch sealing the user
        // is first asked for a box count from 1 to 99999, and cancelling sends nothing. mode
        // labels the final toast.
        if (currentBill == null) {
            DialogUtil.dismissLoading();
            return;
        }
        if (!currentBill.isBatchSeal) {
            submitSeal(isFinish, 1, mode);
        } else {
            DialogUtil.dismissLoading();
            InputDialogs.showInput(CheckGoodsOperateActivity.this,
                    "请输入箱数", "", "请输入箱数", "确定", "取消", true, true,
                    2, 5, new InputDialogs.SingleInputCallback() {
                        @Override
                        public void onConfirm(String text) {
                            if (text == null) {
                                return;
                            }
                            int boxCount = Integer.parseInt(text);
                            submitSeal(isFinish, boxCount, mode);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public boolean validate(String text) {
                            if (TextUtils.isEmpty(text)) {
                                DialogUtil.showWarning("输入不能为空");
                                return false;
                            }
                            int boxCount = Integer.parseInt(text);
                            if (boxCount <= 0) {
                                DialogUtil.showWarning("箱数不能小于1");
                                return false;
                            }
                            if (boxCount > 99999) {
                                DialogUtil.showWarning("箱数不能大于99999");
                                return false;
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * The operateMode parameter is a text label that hides the int field of the same name.
     * isFinish from the caller or from the server response completes the order through
     * submitOrderComplete; otherwise the bill is reloaded.
     */
    private void submitSeal(final boolean isFinish, int boxCount, final String operateMode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reviewBillId", ((ReviewBill) this.currentBill).reviewBillId);
        params.put("reviewType", getReviewType());
        params.put("isFinish", Boolean.valueOf(isFinish));
        params.put("boxQty", Integer.valueOf(boxCount));
        DialogUtil.showProgress(CheckGoodsOperateActivity.this, "提交中...", false);
        HttpClient.postJsonWithFlag(AppPaths.wmsServerUrl,
                "wolfwms/servlet/rfReviewSeal", params, true,
                new HttpClient.ResponseCallback() {

                    @Override
                    public void onSuccess(Object resultData) {
                        JsonObject result = (JsonObject) resultData;
                        LogUtils.logObjectWithMessage(tag, resultData, "提交封箱返回数据");
                        if (isFinish || NodeValues.getBoolean(result.get("isFinish"))) {
                            String toLocation = NodeValues.getString(result.get("toLocation"));
                            submitOrderComplete(toLocation);
                            DialogUtil.showToast(operateMode + "成功");
                        } else {
                            loadBillDetail(operateMode);
                        }
                        ErrorHandler.getInstance().playFail(
                                CheckGoodsOperateActivity.this);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playDefault(
                                CheckGoodsOperateActivity.this);
                    }
                });
    }

    /**
     * Does nothing without a bill. Hands the bill id, order type and target location to one
     * ScanResultHandler, reused across calls. If a location scan is needed it asks for camera
     * permission with code 132, and onActivityResult passes that result to the same handler. On
     * finish a dialog confirms, and the page closes with its result.
     */
    private void submitOrderComplete(String toLocation) {
        if (currentBill != null) {
            HashMap<String, Object> extra = new HashMap<>();
            extra.put("orderBillId", currentBill.reviewBillId);
            extra.put("orderType", getOrderType());
            extra.put("toLocation", toLocation);
            if (this.orderSubmitter == null) {
                this.orderSubmitter = new ScanResultHandler(CheckGoodsOperateActivity.this);
            }
            this.orderSubmitter.submitLocation(extra, toLocation, true,
                    new ScanResultHandler.SealCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onFinish(String finishText) {
                            DialogUtil.showConfirmDialog(CheckGoodsOperateActivity.this,
                                    "温馨提示", "此单据已全部" + operateName
                                            + "完成，并确认目标储位", "我知道了", "", true,
                                    false,
                                    new DialogUtil.ConfirmListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onConfirm() {
                                            finishWithResult();// 关闭当前页
                                        }
                                    });
                        }

                        @Override
                        public void onRequestScan() {
                            CheckGoodsOperateActivity.this.checkPermissions(
                                    new String[]{"android.permission.CAMERA"},
                                    132);
                        }
                    });
        }
    }


    /**
     * 刷新商品列表内容
     *
     * @param refresh 是否重新整理列表并统计数量
     */
    private void refreshGoodsList(boolean refresh) {
        //更新输入状态
        updateInputState();

        // updateInputState runs on every call, so the quantity field is reset even when refresh is
        // false. With refresh, items read from the end go to the front when selected or still
        // pending and to the end otherwise. For example, [A 3, B 0, C 2, D 0] becomes [A, C, D,
        // B]: pending items keep bill order and the rest come reversed.
        if (refresh) {
            goodsList.clear();
            float totalCompletedNum = 0.0f;
            for (int i = this.currentBill.reviewList.size() - 1; i >= 0; i--) {
                ReviewItem goods = this.currentBill.reviewList.get(i);
                if (goods == selectedGoods || goods.pendingQty > 0.0F) {
                    goodsList.add(0, goods);
                    totalCompletedNum += goods.pendingQty;
                } else {
                    goodsList.add(goods);
                }
            }

            // The sum of pendingQty over the front items is stored as the bill's reviewedQtyExact
            // and shown in tv_totalLeftNum. The total minus that sum, floored at 0, goes to
            // tv_totalOperateNum. With total 10 and the example above, both show 5.
            this.currentBill.reviewedQtyExact = totalCompletedNum;
            this.currentBill.reviewedQty = (int) totalCompletedNum;
            float totalQtyExact = this.currentBill.totalQtyExact;

            float totalPendingNum = totalQtyExact - totalCompletedNum;
            if (totalPendingNum < 0.0F) {
                totalPendingNum = 0.0F;
            }
            tv_totalNum.setText(PdaUtils.formatQuantity(totalQtyExact, this.currentBill.totalQty));
            this.tv_totalLeftNum.setText(PdaUtils.formatQuantity(this.currentBill.reviewedQtyExact, this.currentBill.reviewedQty));
            tv_totalOperateNum.setText(PdaUtils.formatQuantity(totalPendingNum, (int) totalPendingNum));
        }
        // The adapter always receives the list, so a reorder done by selectGoods shows even
        // without refresh.
        adapter.setGoodsItems(this.goodsList);
    }

    /**
     * The previous item loses its selected flag and has selectDefaultPackage called before the new
     * item is flagged; passing null only clears.
     */
    private void setSelectedGoods(ReviewItem goods) {
        if (selectedGoods != null) {
            selectedGoods.selected = false;
            this.selectedGoods.selectDefaultPackage();
        }
        this.selectedGoods = goods;
        if (goods != null) {
            this.selectedGoods.selected = true;
        }
    }

    /**
     * 更新操作输入状态
     */
    private void updateInputState() {
        // Mode 1 empties and enables the quantity field for each new item. Mode 2 locks it at 1,
        // matching the fixed count in checkOperateValid.
        if (operateMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        } else if (operateMode == 2) {
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }

        // With nothing selected the unit label and search text are cleared. Otherwise the label
        // shows the unit set at match time or in the unit picker.
        if (selectedGoods == null) {
            tv_unit.setText("");
            et_search.setText("");
        } else {
            tv_unit.setText(selectedGoods.defaultPackage != null ? selectedGoods.defaultPackage.unit : "");
        }
        focusInput();
    }

    /**
     * Puts the barcode in the search field, moves the item to the top of goodsList and selects it.
     * In mode 2, btn_confirm runs 160 ms later with quantity 1 and follows the cancel toggle.
     */
    private void selectGoods(ReviewItem selectedGoods) {
        if (selectedGoods != null) {
            et_search.setText(selectedGoods.goodsBaseBarcode);
            et_search.selectAll();
            goodsList.remove(selectedGoods);
            goodsList.add(0, selectedGoods);
            setSelectedGoods(selectedGoods);
            refreshGoodsList(false);
            //模式2自动确认
            if (operateMode == 2) {
                confirmAfterDelay(160);
            }
        }
    }

    /**
     * Posts btn_confirm to the main thread after the delay; it reads the selection as it is at
     * that moment.
     */
    private void confirmAfterDelay(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btn_confirm();
            }
        }, delayMillis);
    }

    /**
     * 获取复核类型
     *
     * @return 复核类型
     */
    private String getReviewType() {
        // menuType 14 gives review type "0" and 15 gives "1". Other menus give an empty string,
        // which is still sent to the server.
        if (this.menuType == 14) {
            return "0";
        } else if (this.menuType == 15) {
            return "1";
        }
        return "";
    }

    /**
     * Returns, in list order, every item that has a package whose barcode matches through
     * PdaUtils.findItemByBarcode, and an empty list for null input. Each match's defaultPackage is
     * overwritten with the matched unit, even when the caller then offers several choices.
     */
    List filterGoodsByBarcode(String keyword,
                              List chkPickItemList) {
        List result = new ArrayList<>();
        if (chkPickItemList != null) {
            int i = 0;
            for (int s = chkPickItemList.size(); i < s; i++) {
                ReviewItem goods = (ReviewItem) chkPickItemList.get(i);

                UnitInfo unitInfo = PdaUtils.findItemByBarcode(keyword, goods.goodsPackageList);
                if (unitInfo != null) {
                    goods.defaultPackage = unitInfo;
                    result.add(goods);
                }
            }
        }
        return result;
    }

    @butterknife.OnClick
    void tv_unit() {
        // Changes the selected item's unit; the choice sets defaultPackage, which scales the
        // quantity in checkOperateValid. Needs a selected item with a unit list, and out-of-range
        // picks are ignored.
        if (selectedGoods == null) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }

        if (selectedGoods.goodsPackageList == null) {
            DialogUtil.showError(CheckGoodsOperateActivity.this, "该商品未设置单位");
            return;
        }

        List<String> localList = new ArrayList<String>();
        for (UnitInfo pkgItem : this.selectedGoods.goodsPackageList) {
            localList.add(pkgItem.unit);
        }
        SingleChoiceDialog chooseDialog = new SingleChoiceDialog(CheckGoodsOperateActivity.this,
                R.style.dialogTheme, localList);
        chooseDialog.setOnItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int in) {
                if (in < localList.size() && in < selectedGoods.goodsPackageList.size()) {
                    selectedGoods.defaultPackage = selectedGoods.goodsPackageList.get(in);
                    tv_unit.setText(selectedGoods.defaultPackage.unit);
                }
            }
        });
        chooseDialog.setTitleText("请选择单位");
        chooseDialog.show();
    }



}
