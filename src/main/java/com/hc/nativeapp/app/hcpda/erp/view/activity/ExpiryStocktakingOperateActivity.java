/*
 * Edits one expiry-date stocktaking bill that arrives in the static currentBills. loadBills adopts
 * that object as bills and its goods as goodsList. Every change then runs goodsList → refreshList
 * → updateTotals (which writes bills.totalNumber) → adapter. Typed codes and camera scans both
 * enter through searchGoods: fuzzy mode lets PdaUtils pick a product, exact mode calls addGoods
 * directly. addGoods either raises the quantity of a matching line or opens EditExpiryGoodsDialog
 * for a new one. While the bill is a local draft, each change is written to LitePal at once;
 * btn_submit posts the bill and, on success, sets status 4.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ExpiryStocktakingOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.Operator;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
import app.dialog.EditExpiryGoodsDialog;
import app.inventory.ShopItem;
import app.network.HttpClient;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.SearchUtils;

/**
 * 效期盘点单操作页：选择盘点部门，扫码添加商品并填写生产日期/保质天数/到期日期，保存为本地草稿或提交。
 * The bill comes in through the static currentBills (set by ExpiryStocktakingActivity and
 * ExpiryStocktakingDraftActivity). Status 0 is a new bill, 1 a local draft, 4 a submitted bill
 * (read-only).
 */
public class ExpiryStocktakingOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Read once by loadBills, which keeps this same object, so edits made here show on it for
     * whoever set it. Null here closes the screen with an error toast.
     */
    public static ExpiryStocktakingBillsModal currentBills;

    /**
     * Filled by ButterKnife.bind in onCreate; every view field is null before that call.
     */
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;
    @BindView(R.id.tv_billsNo) TextView tv_billsNo;
    @BindView(R.id.tb_matchMode) ToggleButton tb_matchMode;
    @BindView(R.id.tv_matchMode) TextView tv_matchMode;
    @BindView(R.id.layout_office) LinearLayout layout_office;
    @BindView(R.id.tv_office) TextView tv_office;
    @BindView(R.id.iv_office) ImageView iv_office;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.layout_goodsBarCode) LinearLayout layout_goodsBarCode;
    @BindView(R.id.et_search) ClearEditText et_search;
    @BindView(R.id.btn_scan) ImageView btn_scan;
    @BindView(R.id.tv_totalGoodsNum) TextView tv_totalGoodsNum;
    @BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;
    @BindView(R.id.layout_operateButton) LinearLayout layout_operateButton;

    /**
     * Null until loadBills runs, 40 ms after onCreate.
     */
    private ExpiryStocktakingBillsModal bills;
    /**
     * The bill's own list from getGoodsList(), changed in place; its order is the order the
     * adapter shows.
     */
    private List<ExpiryStocktakingGoodsModal> goodsList;
    /**
     * Gets copies of mode, saveMode and departmentCode in loadBills; btn_save and onActivityResult
     * must update those copies by hand when the bill changes.
     */
    private ExpiryStocktakingOperateAdapter adapter;
    /** 1: the bill can be edited (new or local draft); 0: read-only. */
    private int mode = 1;
    /**
     * Set only by the match-mode toggle: true routes searches through PdaUtils.findGoodsByCode,
     * false straight into addGoods.
     */
    private boolean fuzzyMatch = false;
    /**
     * Decides whether return_click reports result 1006. loadBills reaches updateTotals through
     * refreshList, and updateTotals sets this flag, so it is true once a bill has loaded.
     */
    private boolean billsChanged = false;
    /**
     * Condition passed to both goods lookups; read from AppSession when the activity object is
     * built, so later session changes are not seen by this screen.
     */
    private String storeId = AppSession.getInstance().buildFilterClause();

    /**
     * Without a hardware scanner, the camera button asks for CAMERA permission, and
     * onPermissionsGranted then opens ScanActivity; with one, the button is hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry_stocktaking_operate);
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (!AppPaths.hasHardwareScanner) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkPermissions(new String[]{Manifest.permission.CAMERA});
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        tb_matchMode.setOnCheckedChangeListener(this);

        // loadBills runs later on the main thread, not inside onCreate; until then bills,
        // goodsList and adapter are still null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBills();
            }
        }, 40);
    }

    private void loadBills() {
        bills = currentBills;
        // With no bill there is nothing to show, so the screen closes at once.
        if (bills == null) {
            DialogUtil.showToast("单据异常，请重试");
            ErrorHandler.getInstance().playError(this);
            finishWithAnim(8);
            return;
        }
        // Status 0 (new) or 1 (draft) gives mode 1, editable; any other status, such as 4 after
        // submission, gives mode 0, view only.
        mode = (bills.status == 0 || bills.status == 1) ? 1 : 0;
        goodsList = bills.getGoodsList();

        tv_navTitle.setText(mode == 1 ? "效期盘点" : "效期盘点单详情");
        // A bill with no id has never been saved or submitted.
        tv_billsNo.setText(TextUtils.isEmpty(bills.billsId) ? "新建单据" : bills.billsId);
        showOffice();
        // Read-only bills hide the barcode row, the operate buttons and the department arrow, and
        // attach no search listener.
        if (mode == 0) {
            layout_goodsBarCode.setVisibility(View.GONE);
            layout_operateButton.setVisibility(View.GONE);
            iv_office.setVisibility(View.GONE);
        } else {
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                @Override
                public void onResult(String text) {
                    searchGoods(text);
                }
            });
        }

        // saveMode is 1 when the bill already exists as a local draft.
        adapter = new ExpiryStocktakingOperateAdapter(this);
        adapter.mode = mode;
        adapter.saveMode = isLocalDraft() ? 1 : 0;
        adapter.departmentCode = bills.departmentCode;
        // The adapter reports quantity edits through onDataChanged so the totals stay in step; a
        // tap on a line's date opens the same dialog used for new lines, in edit form.
        adapter.listener = new ExpiryStocktakingOperateAdapter.OnOperateListener() {
            @Override
            public void onDataChanged() {
                updateTotals();
            }

            @Override
            public void onDateClick(int position, ExpiryStocktakingGoodsModal goods) {
                editGoods(goods, false);
            }
        };
        listView.setAdapter(adapter);
        // First fill of totals and list; this also marks the bill as changed.
        refreshList();
    }

    /**
     * Status 1 is the only state in which edits are written to the database as they happen.
     */
    private boolean isLocalDraft() {
        return bills.status == 1;
    }

    /**
     * Shows "[code]name": code 01 with name A gives "[01]A". It is blank whenever no name is set,
     * even if a code is.
     */
    private void showOffice() {
        if (TextUtils.isEmpty(bills.departmentName)) {
            tv_office.setText("");
        } else {
            tv_office.setText("[" + bills.departmentCode + "]" + bills.departmentName);
        }
    }

    /**
     * Example: lines with 2, 5 and 1 show 3 lines and a total of 8. An empty list shows 0 and 0.
     * Every call marks the bill as changed.
     */
    private void updateTotals() {
        int total = 0;
        for (ExpiryStocktakingGoodsModal goods : goodsList) {
            total += goods.operateNum;
        }
        bills.totalNumber = total;
        tv_totalGoodsNum.setText("" + goodsList.size());
        tv_totalOperateNum.setText("" + total);
        billsChanged = true;
    }

    /**
     * Totals first, then the adapter gets the current list; call this after any change to
     * goodsList.
     */
    private void refreshList() {
        updateTotals();
        adapter.setGoods(goodsList);
    }

    /** 选择盘点部门；已添加商品后不能再更改。 */
    @OnClick(R.id.layout_office)
    void layout_office() {
        // Read-only bills ignore the tap, and the department is locked once any line exists.
        // onActivityResult takes the chosen ShopItem from result code 1000.
        if (mode == 0) return;
        if (goodsList != null && goodsList.size() > 0) {
            DialogUtil.showToast("您已添加了商品，不能更改盘点部门");
            return;
        }
        Intent intent = new Intent(this, ShopSearchActivity.class);
        intent.putExtra("shopSearchType", 1);
        startActivityWithAnim(intent, 1, 4);
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        // billsChanged covers saving, submitting and any edit, so callers see result 1006 after
        // any of these.
        if (billsChanged) {
            setResult(1006, new Intent());
        }
        finishWithAnim(8);
    }

    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        // An empty list does nothing. After confirmation, a local draft also loses its goods rows
        // in the database, matched by billsId; other bills only clear the list in memory.
        if (goodsList.size() == 0) return;
        DialogUtil.showConfirmDialog(this, "温馨提示", "确定要清空所有商品吗？", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (isLocalDraft()) {
                    Operator.deleteAll(ExpiryStocktakingGoodsModal.class, "billsId = ?", bills.billsId);
                }
                goodsList.clear();
                refreshList();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** Saves the bill and its goods as a local draft (listed by ExpiryStocktakingDraftActivity). */
    @OnClick(R.id.btn_save)
    void btn_save() {
        // A missing id becomes "XQ" followed by a 14-digit timestamp. The bill keeps that first id
        // across later saves, while createDate is rewritten on each save.
        if (!checkBills()) return;
        AppSession session = AppSession.getInstance();
        if (TextUtils.isEmpty(bills.billsId)) {
            bills.billsId = "XQ" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
        }
        // Owner fields are taken from the current session on every save.
        bills.officeId = session.lastSyncKey;
        bills.userId = session.userId;
        // From here on the bill counts as a local draft, so addGoods, editGoods and the department
        // picker store changes immediately.
        bills.status = 1;
        bills.statusText = "本地草稿单";
        bills.createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        bills.save();
        // Lines added to a new bill carry no id until this loop gives them the bill's id.
        for (ExpiryStocktakingGoodsModal goods : goodsList) {
            goods.billsId = bills.billsId;
            goods.save();
        }
        // Keeps the adapter's copy of the save mode in step with the new status.
        adapter.saveMode = 1;
        tv_billsNo.setText(bills.billsId);
        billsChanged = true;
        DialogUtil.showToast("保存成功");
    }

    @OnClick(R.id.btn_submit)
    void btn_submit() {
        if (!checkBills()) return;
        DialogUtil.showLoading(this, "提交中...", false);
        // The body is bills.keyValueMap(); the loading dialog stays up until either callback
        // dismisses it.
        HttpClient.postJsonWithFlag(AppPaths.camelServerUrl, "camel/submitValidDateStocktaking", bills.keyValueMap(), true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismissLoading();
                        LogUtils.logObjectWithMessage(tag, response, "效期盘点单提交");
                        // A submitted bill no longer needs its local draft.
                        if (isLocalDraft()) {
                            bills.deleteFromDatabase();
                        }
                        // Status 4 marks the bill as submitted, and its id is replaced by the
                        // response's "id" field, which the success dialog shows.
                        bills.status = 4;
                        bills.billsId = app.util.NodeValues.getString(((com.google.gson.JsonObject) response).get("id"));
                        billsChanged = true;
                        ErrorHandler.getInstance().playSuccess(ExpiryStocktakingOperateActivity.this);
                        // Confirming leaves the screen through return_click, so the caller gets
                        // result 1006.
                        DialogUtil.showConfirmDialog(ExpiryStocktakingOperateActivity.this, "温馨提示",
                                "效期盘点单" + bills.billsId + "提交成功", "确定", null, new DialogUtil.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        return_click();
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the bill keeps its status and id, so a local draft stays
                        // stored and can be submitted again.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(message);
                        ErrorHandler.getInstance().playError(ExpiryStocktakingOperateActivity.this);
                    }
                });
    }

    /**
     * Checks run in this order, so a bill with neither department nor goods reports only the
     * missing department.
     */
    private boolean checkBills() {
        if (TextUtils.isEmpty(bills.departmentId)) {
            DialogUtil.showToast("请选择盘点部门");
            ErrorHandler.getInstance().playError(this);
            return false;
        }
        if (goodsList.size() == 0) {
            DialogUtil.showToast("请添加盘点商品");
            ErrorHandler.getInstance().playError(this);
            return false;
        }
        return true;
    }

    /** Exact match searches the bill first, then the local goods table; fuzzy match lets the user pick. */
    void searchGoods(String text) {
        if (text == null) return;
        // Every space is removed, so "69 01 23" searches as "690123". Writing the text back and
        // selecting all of it lets the next input replace it. Without a department, no lookup is
        // done.
        text = text.replaceAll(" ", "");
        et_search.setText(text);
        et_search.selectAll();
        if (TextUtils.isEmpty(bills.departmentId)) {
            DialogUtil.showToast("请选择盘点部门");
            ErrorHandler.getInstance().playError(this);
            return;
        }
        // Fuzzy mode adds the product the user picked, under its matchBarcode; exact mode passes
        // the text as typed.
        if (fuzzyMatch) {
            PdaUtils.findGoodsByCode(this, text, storeId, AppSession.getInstance().getNotFoundMessage(),
                    new PdaUtils.GoodsMatchListener() {
                        @Override
                        public void onMatch(String matchBarcode, Object matchObject) {
                            addGoods(((PdaGoodsModal) matchObject).matchBarcode, (PdaGoodsModal) matchObject);
                        }
                    });
        } else {
            addGoods(text, null);
        }
    }

    /**
     * Tries the existing lines first. PdaUtils.calculateMatchScore gets the code, the line's codes
     * and pack sizes, and its current quantity, and a positive result becomes that line's new
     * quantity. A result above 99999 is refused and the line stays as it was; a result of 4 sets
     * operateNum to 4.
     */
    private void addGoods(String barcode, PdaGoodsModal pdaGoods) {
        for (ExpiryStocktakingGoodsModal goods : goodsList) {
            int score = PdaUtils.calculateMatchScore(barcode, goods.barCode, goods.productCode, goods.goodsCode,
                    goods.goodsName, goods.barCodeListStr, goods.bigBarCode, goods.bigConvertNum,
                    goods.middleBarCode, goods.middleConvertNum, goods.operateNum, false);
            if (score > 0) {
                if (score > 99999) {
                    DialogUtil.showToast("数量不能大于99999");
                    ErrorHandler.getInstance().playError(this);
                    return;
                }
                goods.operateNum = score;
                // moveToTop may reorder goodsList, but the loop returns right after, so iteration
                // never continues over the reordered list.
                if (isLocalDraft()) goods.save();
                moveToTop(goods);
                ErrorHandler.getInstance().playSuccess(this);
                refreshList();
                return;
            }
        }
        // No line matched: use the product picked in fuzzy mode, otherwise look the code up in the
        // local goods table with storeId.
        PdaGoodsModal found = pdaGoods != null ? pdaGoods : DatabaseUtil.findGoodsByCodeAndCondition(barcode, storeId);
        if (found == null) {
            DialogUtil.showMessageDialog(this, AppSession.getInstance().getNotFoundMessage(),
                    PdaUtils.buildScanInfoMessage(barcode), "我知道了");
            ErrorHandler.getInstance().playError(this);
            return;
        }
        // The new line starts at quantity 1 under the bill's current id, and is not in goodsList
        // yet.
        ExpiryStocktakingGoodsModal goods = new ExpiryStocktakingGoodsModal();
        goods.initWithPdaGoodsModal(found);
        goods.billsId = bills.billsId;
        goods.operateNum = 1;
        // A new line needs its dates, so the edit dialog opens before it joins the list.
        editGoods(goods, true);
    }

    private void moveToTop(ExpiryStocktakingGoodsModal goods) {
        // Only with AppPaths.goodsScanSort on does the last scanned line move to the front;
        // otherwise the order stays as added.
        if (AppPaths.goodsScanSort) {
            goodsList.remove(goods);
            goodsList.add(0, goods);
        }
    }

    /**
     * Read-only bills never open the dialog; the third argument is true for an existing line. A
     * new line joins goodsList only when the dialog is confirmed, at the front with goodsScanSort
     * and at the end otherwise, so cancelling drops that scan.
     */
    private void editGoods(final ExpiryStocktakingGoodsModal goods, final boolean isNew) {
        if (mode == 0) return;
        final EditExpiryGoodsDialog dialog = new EditExpiryGoodsDialog(this, goods, !isNew);
        dialog.setOnConfirmListener(new EditExpiryGoodsDialog.OnConfirmListener() {
            @Override
            public void onConfirm(ExpiryStocktakingGoodsModal edited) {
                dialog.dismiss();
                if (isNew) {
                    // updateUnfoldStatus sees the list before the new line is added to it.
                    goods.updateUnfoldStatus(goodsList);
                    if (AppPaths.goodsScanSort) {
                        goodsList.add(0, goods);
                    } else {
                        goodsList.add(goods);
                    }
                }
                // Drafts store the line at once; other bills hold it only in memory until btn_save
                // or submission.
                if (isLocalDraft()) goods.save();
                refreshList();
            }
        });
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means fuzzy matching; the label and toast follow the new state.
        fuzzyMatch = isChecked;
        String text = fuzzyMatch ? "模糊匹配" : "精准匹配";
        tv_matchMode.setText(text);
        DialogUtil.showToast("已切换到商品" + text + "模式");
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        // Only the camera button asks for permission, so a grant always opens the scanner;
        // onActivityResult reads its code from result code 100.
        ScanActivity.start(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 100 carries a scanned string under "data", 1000
        // a ShopItem for the department. Results without extras are ignored.
        if (data == null || data.getExtras() == null) return;
        Bundle bundle = data.getExtras();
        if (resultCode == 100) {
            String barcode = bundle.getString("data");
            if (TextUtils.isEmpty(barcode)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().playError(this);
            } else {
                searchGoods(barcode);
            }
        } else if (resultCode == 1000) {
            ShopItem office = (ShopItem) bundle.getSerializable("data");
            if (office != null) {
                // The department goes into both the bill and the adapter, and a draft is saved at
                // once so the choice is stored.
                bills.departmentId = office.id;
                bills.departmentCode = office.code;
                bills.departmentName = office.name;
                adapter.departmentCode = office.code;
                if (isLocalDraft()) bills.save();
                showOffice();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs through return_click so the caller gets the same result as with the return
        // button; the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
