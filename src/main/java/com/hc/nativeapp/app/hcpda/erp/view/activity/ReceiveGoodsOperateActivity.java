/*
 * A receiving screen for one goods bill, shown either for editing or read-only. onCreate reads the
 * receive type and the two history flags from the intent, then posts loadBills. loadBills takes
 * the bill from a static hand-off field, picks viewMode, builds the adapter in refreshViewState
 * and fills selectedGoods in refreshSelectedGoods. Scans and typed codes go through onSearchText,
 * handleScannedCode and findMatchingGoods, which change operateNum or giftOperateNum on the bill's
 * goods and then recount through refreshGoodsView and updateTotals. Saving writes the bill and its
 * goods, batches and allotments to the local database, while confirmSubmit, validateBeforeSubmit
 * and submitReceiveData post selectedGoods to the server, with onSubmitSuccess switching the
 * screen to read-only.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ReceiveGoodsOperateAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.AllotGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.GoodsBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentReceiveGoods;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.base.BaseActivity;
import app.config.ExportColumn;
import app.network.HttpClient;
import com.google.gson.JsonObject;
import app.log.Logger;
import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.UserInfo;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.ExcelUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import org.litepal.Operator;

public class ReceiveGoodsOperateActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * 1 makes the screen editable (scan panel, save and part-submit buttons), 0 makes it
     * read-only. loadBills sets it from the receive type and history flag, and reloadAsSubmitted
     * sets it to 0. return_click, layout_receiver, confirmSubmit, refreshViewState and the
     * adapter's displayMode all read it.
     */
    public int viewMode;

    /**
     * Set to true only in loadBills, and only for receive type 1 when the server allows
     * over-receipt in general or for the receiver's shop type. When true, quantities above a
     * good's bill number are accepted by the dialog and by scanning, and validateBeforeSubmit
     * skips its regular-total check. It is also passed to the adapter.
     */
    public boolean isOverAllowed = false;
    /**
     * Only decides whether the over-quantity warning appears when over-receipt is allowed. For
     * type 1 it comes from the server parameter in onCreate; for other types it stays true.
     */
    public boolean showRgNum = true;
    /**
     * When true on a non-history bill, refreshSelectedGoods lists every good of the bill, not just
     * those with a count. loadBills turns it on from the server parameter, and the tb_billsMode
     * toggle changes it after confirmation.
     */
    private boolean isRgByBills = false;
    /**
     * Chooses how onSearchText resolves a code: a limited fuzzy lookup over the whole bill when
     * true, a direct match when false. Only tb_matchMode changes it.
     */
    private boolean isFuzzyMatch = false;
    /**
     * Static hand-off slot. openHistoryBills stores a bill here before it starts a new instance of
     * this activity, and that instance reads it in loadBills when both history flags are set. The
     * value stays referenced after the hand-off.
     */
    public static ReceiveGoodsBillsDetailModal sharedBillsDetail;
    /**
     * Goods shown in the list, and the goods that are saved to totals, exported and submitted. It
     * is a subset of goodsList holding the same instances, except in bills mode where it holds all
     * of them. Its order depends on AppPaths.newGoodsOnTop and on sortByDiff.
     */
    private List selectedGoods = new ArrayList();
    /**
     * Filled in loadBills from the receive type. It is used in titles, dialog texts, log lines and
     * the export file name.
     */
    private String billsName = "";

    /**
     * Values 1 to 4 select per-type rules all through the class: which quantities may be zero,
     * which endpoints are called, which buttons show. Type 4 alone has a selectable receiving
     * warehouse and its own request keys.
     */
    private int receiveType;// 收货 -- 类型
    /**
     * A history bill opens read-only with hasSubmitted set. The status bar and navigation bar use
     * colour B12. finishWithResult does not return a bill number for it.
     */
    private boolean isHistoryBills;// 已收货历史单据 -- 标识
    /**
     * Chooses sharedBillsDetail over ReceiveGoodsActivity.historyBill in loadBills. It makes the
     * remaining count equal the full planned total, and it turns on the adapter's plan-number
     * display.
     */
    private boolean isHistoryGoods;// 已收商品历史单据 -- 标识
    /**
     * Once true, going back and confirmSubmit both finish through finishWithResult instead of
     * asking for confirmation. loadBills sets it for history bills and reloadAsSubmitted sets it
     * after a successful full or partial submit.
     */
    private boolean hasSubmitted = false;
    /**
     * In scan mode each matched code changes the good's count at once. Otherwise findMatchingGoods
     * opens the count dialog instead. initScanMode restores the value from MMKV per receive type
     * and stores it again when the segment control changes.
     */
    private boolean isScanMode = true;

    @BindView(R.id.layout_receiver)
    LinearLayout layout_receiver;
    @BindView(R.id.iv_receiverName)
    ImageView iv_receiverName;
    @BindView(R.id.tv_receiverName)
    TextView tv_receiverName;
    @BindView(R.id.tv_receiverNameText)
    TextView tv_receiverNameText;
    @BindView(R.id.layout_status)
    LinearLayout layout_status;
    @BindView(R.id.layout_billsNo)
    LinearLayout layout_billsNo;
    @BindView(R.id.tv_billsName)
    TextView tv_billsName;
    @BindView(R.id.tv_operateBillsNo)
    TextView tv_operateBillsNo;
    @BindView(R.id.tv_billsNoText)
    TextView tv_billsNoText;
    @BindView(R.id.tv_billsNo)
    TextView tv_billsNo;
    @BindView(R.id.tv_receiveGoodsStatus)
    TextView tv_receiveGoodsStatus;

    @BindView(R.id.layout_totalNum)
    LinearLayout layout_totalNum;
    @BindView(R.id.tv_totalGoodsNum)
    TextView tv_totalGoodsNum;//商品种数
    @BindView(R.id.tv_totalOperateNum)
    TextView tv_totalOperateNum;//总收货数

    @BindView(R.id.tv_submitOperateNum)
    TextView tv_submitOperateNum;//已收货
    @BindView(R.id.tv_leftOperateNum)
    TextView tv_leftOperateNum;//剩余

    @BindView(R.id.btn_deleteAll)
    LinearLayout btn_deleteAll;
    @BindView(R.id.layout_operateButton)
    LinearLayout layout_operateButton;
    @BindView(R.id.btn_receivedGoods)
    Button btn_receivedGoods;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_partSubmit)
    Button btn_partSubmit;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.listView)
    ListView listView;
    // 扫码-------------------------------------------------------------------------------------
    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;
    @BindView(R.id.layout_goodsScanType)
    LinearLayout layout_goodsScanType;
    @BindView(R.id.layout_goodsBarCode)
    LinearLayout layout_goodsBarCode;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_diff_top)
    TextView btn_diff_top;
    private boolean isScanAllowed = true;
    private boolean isMultiGoodsAllowed = false;// 单据是否允许发多商品
// ----------------------------------------------------------------------------------------

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.ll_operateNumText)
    LinearLayout ll_operateNumText;
    @BindView(R.id.tv_operateNumText)
    TextView tv_operateNumText;//操作数量标题
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.ll_billsMode)
    LinearLayout ll_billsMode;
    @BindView(R.id.tb_billsMode)
    ToggleButton tb_billsMode;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.fragment_text1)
    TextView fragment_text1;
    @BindView(R.id.fragment_text2)
    TextView fragment_text2;
    @BindView(R.id.fragment_btn1)
    LinearLayout fragment_btn1;
    @BindView(R.id.fragment_btn2)
    LinearLayout fragment_btn2;

    /**
     * Every good of the current bill. refreshSelectedGoods replaces it from billsDetail each time
     * it runs. It is the fallback search list for new scans and the list that btn_save writes to
     * the database.
     */
    private List<ReceiveGoodsModal> goodsList = new ArrayList<>();
    /**
     * Cached server parameters. It is read in onCreate before loadBills runs, and later by
     * refreshViewState, refreshSelectedGoods and updateTotals.
     */
    private ServerSystemParaModal systemPara;
    /**
     * Rebuilt by every refreshViewState call. It must exist before refreshSelectedGoods calls
     * setData, which is why loadBills calls refreshViewState first.
     */
    private ReceiveGoodsOperateAdapter adapter;
    /**
     * Null until loadBills runs. Most button handlers, the totals and the submit path dereference
     * it without a check.
     */
    private ReceiveGoodsBillsDetailModal billsDetail = null;

    /**
     * Layout binding, camera button set-up and the reading of extras all happen here. The bill
     * itself is loaded later, in a posted runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_goods_operate);
        setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);

        // Dedicated scanner devices hide the camera button. Other devices get a click that asks
        // for camera permission, after which startScan opens the camera scanner.
        if (!AppPaths.isScannerDevice) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Without extras, receiveType stays 0 and both history flags stay false. The code then
        // falls into the non-history else branch of loadBills, which leaves viewMode at 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // 0.查询参数, 用于加载不同类型收货单据数据
            receiveType = bundle.getInt("receiveGoodsType");
            isHistoryBills = bundle.getBoolean("isHistoryBills");
            isHistoryGoods = bundle.getBoolean("isHistoryGoods");
        }

        if (isHistoryBills) {
            int color = getResources().getColor(R.color.B12);
            setStatusBarColor(this, color);
            ll_navi.setBackgroundColor(color);
        }

        // 2.单据配置, 控制信息显示
        systemPara = AppSession.getInstance().serverParams;
        // Type 1 also takes its showRgNum setting here. Every type from 1 to 4 reads its own
        // multi-goods permission from the server parameters.
        if (receiveType == 1) {
            showRgNum = systemPara.isDistributionBillsShowRgNum;
            isMultiGoodsAllowed = systemPara.billsMultiGoodsAuthModal.distributionAllowed;
        } else if (receiveType == 2) {
            isMultiGoodsAllowed = systemPara.billsMultiGoodsAuthModal.receiveAllowed;
        } else if (receiveType == 3) {
            isMultiGoodsAllowed = systemPara.billsMultiGoodsAuthModal.orderAllowed;
        } else if (receiveType == 4) {
            isMultiGoodsAllowed = systemPara.billsMultiGoodsAuthModal.warehouseAllowed;
        }
        PdaUtils.setDefaultSearchHint(et_search);// 设置默认搜索文本提示
        initScanMode();

        // 更新页面
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                loadBills();
            }
        }, 40L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are handed to return_click and super is not called, so return_click alone
        // decides whether the screen finishes and with what result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /* UI响应事件 ---------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------*/

    @OnClick(R.id.return_click)
    void return_click() {
        // Three exits. After a submit, the screen finishes with a result. A read-only screen
        // closes straight away. An editable screen asks for confirmation first, because counts not
        // yet saved are lost when it closes.
        if (hasSubmitted) {
            finishWithResult();
        } else if (viewMode == 0) {
            finishWithAnim(8);
        } else {
            DialogUtil.showConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a",
                    "\u9000\u51fa\u754c\u9762\u540e\uff0c\u672a\u4fdd\u5b58\u7684\u4fe1\u606f\u5c06\u88ab\u6e05\u7a7a\uff0c\u8bf7\u614e\u91cd\u9009\u62e9\uff0c\u5982\u5df2\u4fdd\u5b58\u53ef\u5ffd\u7565\u6b64\u63d0\u793a\uff01",
                    "\u7ee7\u7eed\u9000\u51fa", "\u53d6\u6d88", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            finishWithAnim(8);
                        }
                    });
        }
    }

    /**
     * Only editable type-4 bills react. The search page gets different extras depending on
     * VersionChecker.isNewVersion, and the selected receiver id is passed so the current choice
     * can be marked. The reply arrives as result code 1000 with a shopSearchType of 0 or 2,
     * matching these extras.
     */
    @OnClick(R.id.layout_receiver)
    void layout_receiver() {
        if (viewMode == 0) {
            return;
        }

        // 选择仓库
        if (receiveType == 4) {
            Intent intent = new Intent(this, ShopSearchActivity.class);
            if (VersionChecker.isNewVersion) {
                intent.putExtra("shopSearchType", 0);
                intent.putExtra("customDataType", "main");
                intent.putExtra("customDeptType", "store");
                intent.putExtra("isSearchAll", true);
                intent.putExtra("isFilterWMS", true);
            } else {
                intent.putExtra("shopSearchType", 2);
                intent.putExtra("isSearchAll", true);
            }
            intent.putExtra("selectedId", billsDetail.receiverId);
            startPage(intent, 0, 4);
        }
    }

    /**
     * After confirmation, both counts on every selected good are zeroed and its in-memory batch
     * list is emptied. Then all stored GoodsBatchModal rows for this distributionId are deleted.
     * Only after that is selectedGoods cleared and the totals redrawn, so the zeroed goods leave
     * the list.
     */
    @OnClick(R.id.btn_deleteAll)
    void btn_deleteAll() {
        DialogUtil.showSimpleConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", "\u786e\u5b9a\u8981\u6e05\u7a7a\u6240\u6709\u5df2\u9009\u62e9\u7684\u5546\u54c1\u5417\uff1f", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                Logger.debug(tag + " btn_deleteAll " + billsName + " distributionId: " + billsDetail.distributionId);
                ReceiveGoodsModal goodsModal;
                int size = selectedGoods.size();
                for (int i = 0; i < size; i++) {
                    goodsModal = (ReceiveGoodsModal) selectedGoods.get(i);
                    goodsModal.operateNum = 0;
                    goodsModal.giftOperateNum = 0;
                    if (goodsModal.goodsBatchList != null) {
                        //清缓存
                        goodsModal.goodsBatchList.clear();
                    }
                }
                //清数据库
                Operator.deleteAll(GoodsBatchModal.class, "distributionId = ?", billsDetail.distributionId);

                selectedGoods.clear();
                refreshGoodsView();
            }
        });
    }

    /**
     * Moves the goods with the largest outstanding quantity to the top of the current selection.
     * The toast appears even when nothing is selected and no sort took place.
     */
    @OnClick(R.id.btn_diff_top)
    void btn_diff_top() {
        if (selectedGoods.size() > 0) {
            sortByDiff(selectedGoods);
            adapter.setData(selectedGoods);
        }
        DialogUtil.showToast("\u5df2\u7f6e\u9876\u5dee\u5f02\u5546\u54c1");
    }

    /**
     * Exports selectedGoods, not the whole bill. Each column pairs a header with the getter name
     * that ExcelUtil is given for that column, and the bill name and number are passed along for
     * the output.
     */
    @OnClick(R.id.btn_export)
    void btn_export() {
        DialogUtil.showConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", "\u786e\u8ba4\u5bfc\u51fa\u5355\u636e\u5546\u54c1\u5230\u672c\u5730excel\u5417\uff1f",
                "\u786e\u8ba4\u5bfc\u51fa", "\u53d6\u6d88", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        List<ExportColumn> fields = new ArrayList<>();
                        fields.add(new ExportColumn("\u5546\u54c1\u540d\u79f0", "getGoodsName"));
                        fields.add(new ExportColumn("\u5546\u54c1\u6761\u7801", "getBarCode"));
                        fields.add(new ExportColumn("\u5546\u54c1\u7f16\u7801", "getGoodsCode"));
                        fields.add(new ExportColumn("\u6570\u91cf", "getOperateNum"));
                        ExcelUtil.exportOrderExcel(ReceiveGoodsOperateActivity.this, fields, selectedGoods, billsName, billsDetail.distributionId);
                    }
                });
    }

    /**
     * Part submission shares the full path in confirmSubmit. isPart=true only changes the dialog
     * text and the endpoint chosen later.
     */
    @OnClick(R.id.btn_partSubmit)
    void btn_partSubmit() {
        confirmSubmit(true);
    }

    /**
     * 查看已收商品明细
     */
    @OnClick(R.id.btn_receivedGoods)
    void btn_receivedGoods() {
        // Fetches the server's current detail for this bill and, when it arrives, opens it in a
        // new history instance of this activity. A failed query passes null, and nothing opens.
        queryBillsDetail(billsDetail.distributionId, new PdaUtils.BillsDetailCallback() {
            @Override
            public void onResult(Object data) {
                if (data != null) {
                    openHistoryBills((ReceiveGoodsBillsDetailModal) data);
                }
            }
        });
    }

    /**
     * Validates with isPart=true, so goods that need a production batch but have none do not block
     * the save. A mismatch between the batch sum and the count still blocks it, and so do the
     * total checks.
     */
    @OnClick(R.id.btn_save)
    void btn_save() {
        if (!validateBeforeSubmit(true)) {
            return;
        }
        DialogUtil.showConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", "\u626b\u63cf\u7684\u5546\u54c1\u6570\u636e\u5c06\u4fdd\u5b58\u5230\u672c\u5730\uff0c\u60a8\u53ef\u4ee5\u5728\u8349\u7a3f\u5355\u636e\u91cc\u9009\u62e9\u8be5\u5355\u636e\u7ee7\u7eed\u6dfb\u52a0\u5546\u54c1",
                "\u4fdd\u5b58", "\u53d6\u6d88", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        DialogUtil.showLoadingDialog(ReceiveGoodsOperateActivity.this, "\u4fdd\u5b58\u4e2d...", false);
                        Logger.debug(tag + " btn_save " + billsName + " distributionId: " + billsDetail.distributionId
                                + " tv_totalGoodsNum: " + tv_totalGoodsNum.getText()
                                + " tv_totalOperateNum: " + tv_totalOperateNum.getText());

                        if (!billsDetail.isSaved()) {
                            // 先清除历史单据信息
                            billsDetail.deleteFromDatabase();
                        }

                        // The office key and a minute-precision timestamp are stamped on the bill
                        // before anything is written. The goods go first, then the bill row, then
                        // the batch and allotment rows. A failure at goods or bill level shows an
                        // error and leaves the screen open. Result 1004 is set only after all
                        // writes are attempted.
                        billsDetail.saveOfficeId = AppSession.getInstance().lastSyncKey;
                        billsDetail.dateTime = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                        if (Operator.saveAll(goodsList)) {
                            if (billsDetail.save()) {
                                saveBatchAndAllotGoods();
                                DialogUtil.showNotice("\u4fdd\u5b58\u6210\u529f");
                                setResult(1004);
                                finishWithAnim(0);
                            } else {
                                DialogUtil.showErrorDialog(ReceiveGoodsOperateActivity.this, "\u4fdd\u5b58\u5355\u636e\u5931\u8d25\uff0c\u6570\u636e\u5e93\u5f02\u5e38");
                            }
                        } else {
                            DialogUtil.showErrorDialog(ReceiveGoodsOperateActivity.this, "\u4fdd\u5b58\u5546\u54c1\u5931\u8d25\uff0c\u6570\u636e\u5e93\u5f02\u5e38");
                        }
                        DialogUtil.dismissLoading();
                    }
                });
    }

    /**
     * Full submission, through the same confirmation and validation as part submission.
     */
    @OnClick(R.id.btn_submit)
    void btn_submit() {
        confirmSubmit(false);
    }

    /**
     * Dispatch is on resultCode, not requestCode. Code 1000 carries a warehouse choice, 1005 asks
     * to redraw the list after a child page changed a good's data, and 1008 means a child screen
     * finished receiving, so this one finishes as well. Code 100 carries a scanned code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // For type 4 only, the receiver id and name on the bill are replaced by the chosen
            // shop or store. The extra shopSearchType says which of the two serialized types is
            // stored under "data". A null item leaves the bill unchanged.
            case 1000: {//选择店铺 -- 选择接收仓库
                Bundle bundle = data.getExtras();
                int shopSearchType = bundle.getInt("shopSearchType");
                // 收货仓库选择 -- 仓库
                if (receiveType == 4) {
                    if (shopSearchType == 0) {
                        ShopItem shopItem = (ShopItem) bundle.getSerializable("data");
                        if (shopItem == null) {
                            return;
                        }
                        billsDetail.receiverName = shopItem.name;
                        billsDetail.receiverId = shopItem.id;
                        tv_receiverName.setText(shopItem.name);
                    } else if (shopSearchType == 2) {
                        StoreItem store = (StoreItem) bundle.getSerializable("data");
                        if (store == null) {
                            return;
                        }
                        billsDetail.receiverName = store.storeName;
                        billsDetail.receiverId = store.storeId;
                        tv_receiverName.setText(store.storeName);
                    }
                }
            }
            break;
            case 1005: {//刷新商品列表
                if (adapter != null) {
                    adapter.setData(selectedGoods);
                }
            }
            break;
            case 1008: {//收货完成，带回收货单号
                finishWithResult();
            }
            break;
            // A non-empty code goes through onSearchText exactly as if it had been typed. An empty
            // code shows a toast and triggers a session check.
            case 100://扫一扫返回的扫码结果数据
                if (data == null) {
                    return;
                }
                String code = data.getExtras().getString("data");
                if (!TextUtils.isEmpty(code)) {
                    LogUtils.debug("\u626b\u4e00\u626b\u8fd4\u56de\u6570\u636e = ", code);
                    onSearchText(code);
                } else {
                    DialogUtil.showToast("\u6ca1\u6709\u8bc6\u522b\u5230\u6761\u5f62\u7801\u6216\u4e8c\u7ef4\u7801\u4fe1\u606f");
                    ErrorHandler.getInstance().checkSession(this);
                }
                break;
        }

    }

    /*启动页面 ---------------------------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------------------------*/

    /**
     * 打开分配界面
     */
    public void openAllotActivity(ReceiveGoodsModal goodsModal) {
        // The good is handed over through a static field on AllotGoodsOperateActivity, not through
        // the intent. Only the receive type travels in the bundle.
        if (goodsModal == null) {
            return;
        }
        AllotGoodsOperateActivity.receiveGoods = goodsModal;

        Intent intent = new Intent(this, AllotGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveType);
        intent.putExtras(bundle);
        startPage(intent, 0, 0);
    }

    /**
     * 打开已收单据
     */
    public void openHistoryBills(ReceiveGoodsBillsDetailModal billsModal) {
        // A history copy of this screen is opened with both history flags set, so its loadBills
        // reads the bill from sharedBillsDetail. Its finishWithResult sets no result, so closing
        // it does not trigger the 1008 chain here.
        if (billsModal == null) {
            return;
        }
        ReceiveGoodsOperateActivity.sharedBillsDetail = billsModal;

        Intent intent = new Intent(this, ReceiveGoodsOperateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveType);
        bundle.putBoolean("isHistoryBills", true);
        bundle.putBoolean("isHistoryGoods", true);
        intent.putExtras(bundle);
        startPage(intent, 0, 0);
    }

    /**
     * 打开收货单据信息
     */
    public void openBillsInfo() {
        // Opened from the second button of the type-1 full-receive dialog. Only the receive type
        // is passed.
        Intent intent = new Intent(this, ReceiveGoodsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("receiveGoodsType", receiveType);
        intent.putExtras(bundle);
        startPage(intent, 0, 0);
    }

    /**
     * 申请相机权限
     */
    void requestCameraPermission() {
        // startScan, overridden below, is what launches the scanner; its result is handled in
        // onActivityResult under code 100.
        checkPermissions(new String[]{"android.permission.CAMERA"});
    }

    /* 核心方法 -----------------------------------------------------------------------------------------------------------
     * ---------------------------------------------------------------------------------------------------------------*/

    /**
     * 保存商品的生产批号和分货数据
     */
    private void saveBatchAndAllotGoods() {
        // Batch and allotment rows are gathered from every good in goodsList, not just the
        // selected ones, and saved in one call per kind. Goods whose lists are null are skipped,
        // and a kind with no rows makes no database call.
        List batchList = new ArrayList<>();
        List allotList = new ArrayList<>();
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            ReceiveGoodsModal goodsModal = goodsList.get(i);
            List<GoodsBatchModal> goodsBatchList = goodsModal.goodsBatchList;
            if (goodsBatchList != null) {
                batchList.addAll(goodsBatchList);
            }
            List<AllotGoodsModal> allotGoodsList = goodsModal.allotGoodsList;
            if (allotGoodsList != null) {
                allotList.addAll(allotGoodsList);
            }
        }
        if (batchList.size() > 0) {
            Operator.saveAll(batchList);
        }
        if (allotList.size() > 0) {
            Operator.saveAll(allotList);
        }
    }

    private void resetOperateNums() {
        // Leaving bills mode zeroes both counts and collapses every good, so the normal branch of
        // refreshSelectedGoods then lists nothing. In bills mode the counts are left alone,
        // because refreshSelectedGoods(false) overwrites them with the bill numbers or with zero.
        if (!isRgByBills) {
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                ReceiveGoodsModal goodsModal = goodsList.get(i);
                goodsModal.operateNum = 0;
                goodsModal.giftOperateNum = 0;
                goodsModal.isUnfold = false;
            }
        }

        // 重新计算
        resetAndRefresh();
    }

    /**
     * Recounts from selectedGoods before rebinding the adapter. When new goods go on top, the list
     * jumps back to the first row where the last edited good now sits.
     */
    private void refreshGoodsView() {
        updateTotals();
        adapter.setData(selectedGoods);
        if (AppPaths.newGoodsOnTop) {
            listView.setSelectionFromTop(0, 0);
        }
    }

    /**
     * 显示数量输入框
     */
    private void showOperateNumDialog(final ReceiveGoodsModal goodsModal, final boolean isCreateMode) {
        // The dialog edits the gift count only when the good has a gift quantity and its regular
        // count has already reached the bill number. For example, with number 10, giftNumber 2 and
        // operateNum 10 it edits giftOperateNum; at operateNum 9 it edits operateNum. A hint
        // showing the current count is added only for goods that are already selected.
        String goodsTitle = goodsModal.barCode + "-" + goodsModal.goodsName;
        boolean isGiftOperate = goodsModal.giftNumber > 0 && goodsModal.operateNum >= goodsModal.number;
        int operateNum = isGiftOperate ? goodsModal.giftOperateNum : goodsModal.operateNum;

        String hint = null;
        if (!isCreateMode) {
            if (goodsModal.giftNumber <= 0) {
                hint = "(\u8be5\u5546\u54c1\u5df2\u6536\u8d27" + operateNum + "\u4ef6)";
            } else {
                String mode = isGiftOperate ? "\u8d60\u54c1" : "\u6b63\u54c1";
                hint = "\u8bf7\u8f93\u5165" + mode + "\u6570\u91cf\uff08" + mode + "\u5df2\u6536\u8d27" + operateNum + "\u4ef6\uff09";
            }
        }

        InputDialogs.showCountInputWithHint(this,goodsTitle, hint, operateNum, false, new InputDialogs.CountCallback() {
            @Override public void onCancel() {
            }

            @Override public boolean validate(String text, int originalNum) {
                if (TextUtils.isEmpty(text)) {
                    DialogUtil.showAlert("\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a");
                    return false;
                }

                // Type 2 accepts 0, which lets a good be cleared; every other type needs at least
                // 1. Above 99999 the entry is always rejected, and the dialog stays open whenever
                // validate returns false.
                int value = Integer.parseInt(text);

                if (receiveType == 2) {
                    if (value < 0) {
                        DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e0");
                        return false;
                    }
                } else {
                    if (value <= 0) {
                        DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1");
                        return false;
                    }
                }
                if (value > 99999) {
                    DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e99999");
                    return false;
                }
                return true;
            }

            @Override public void onConfirm(int newValue, int originalNum) {
                if (!isGiftOperate) {
                    // 数量不能超过发货数量
                    if (newValue > goodsModal.number && !goodsModal.isExtraGoods) {
                        if (isOverAllowed) {
                            if (goodsModal.operateNum <= goodsModal.number) {
                                if (showRgNum) {
                                    DialogUtil.showAlert("\u6570\u91cf\u5df2\u7ecf\u8d85\u8fc7\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                                }
                            }
                        } else {
                            DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                            newValue = goodsModal.operateNum;
                        }
                    }
                    goodsModal.operateNum = newValue;
                } else {
                    // 赠品
                    if (newValue > goodsModal.giftNumber) {
                        DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u8d60\u54c1\u53d1\u8d27\u6570\u91cf");
                    } else {
                        goodsModal.giftOperateNum = newValue;
                    }
                }

                goodsModal.updateTimestamp = DateUtils.currentTime();
                // New goods join selectedGoods only after the user confirms. The end they join
                // matches the order used by handleScannedCode, and updateUnfoldStatus runs against
                // the list before the insertion.
                if (isCreateMode) {
                    goodsModal.updateUnfoldStatus(selectedGoods);
                    if (AppPaths.newGoodsOnTop) {
                        selectedGoods.add(0, goodsModal);
                    } else {
                        selectedGoods.add(goodsModal);
                    }
                }
                refreshGoodsView();
            }
        });

    }

    /**
     * The comparator returns the second good's outstanding quantity minus the first's, so larger
     * outstanding quantities sort first. For example, A (10+0-5=5) against B (4+0-2=2) gives
     * 2-5=-3, which puts A ahead. Collections.sort is stable, so ties keep their order.
     * Over-received goods have negative values and sink to the bottom.
     */
    private void sortByDiff(List<ReceiveGoodsModal> resultList) {
        // 排序差异商品
        Collections.sort(resultList, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                ReceiveGoodsModal m1 = (ReceiveGoodsModal) o1;
                ReceiveGoodsModal m2 = (ReceiveGoodsModal) o2;
                int differenceNum1 = (m2.number + m2.giftNumber - m2.operateNum - m2.giftOperateNum);
                int differenceNum2 = (m1.number + m1.giftNumber - m1.operateNum - m1.giftOperateNum);
                return differenceNum1 - differenceNum2;
            }
        });
    }

    /**
     * 设置返回结果
     */
    private void finishWithResult() {
        // Non-history screens report the bill number with code 1008. A caller that is itself this
        // activity reacts to that code in onActivityResult by finishing too.
        if (!isHistoryBills) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("billsNo", billsDetail.distributionId);
            intent.putExtras(bundle);
            setResult(1008, intent);
        }
        finishWithAnim(8);
    }

    /**
     * 重置商品列表的商品数量，并计算总数量
     */
    private void resetAndRefresh() {
        // Passing false makes refreshSelectedGoods ignore the stored totals, so in bills mode the
        // default counts are applied again.
        refreshSelectedGoods(false);
    }

    /**
     * 显示或隐藏控件以及初始化操作
     */
    private void refreshViewState() {
        // The segment control replaces the title only on editable screens when the mode switch is
        // enabled. Otherwise the plain title shows.
        if (viewMode == 1 && AppPaths.enableScanModeSwitch) {
            segmentControlView.setVisibility(View.VISIBLE);
            tv_navTitle.setVisibility(View.GONE);
        } else {
            segmentControlView.setVisibility(View.GONE);
            tv_navTitle.setVisibility(View.VISIBLE);
        }

        // The editable layout hides the bill number row, the status text, the status panel and the
        // clear button. Buttons set up in loadBills keep their visibility.
        if (viewMode == 1) {
            // billsInfo
            layout_billsNo.setVisibility(View.GONE);

            // navigation bar
            tv_receiveGoodsStatus.setVisibility(View.GONE);

            // 入库状态面板 + 清除按钮
            layout_status.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);

        } else {
            // 收货单据是方仓收货单 && 可以修改收货仓库
            if (receiveType == 4 && systemPara.isEnableFancangRgModifyWarehouse) {
                int size = ScreenUtils.dp2px(this, 10.0F);
                PdaUtils.hideIconAndSetMargin(iv_receiverName, tv_receiverName, size);
            }
            ll_billsMode.setVisibility(View.GONE);
            layout_billsNo.setVisibility(View.VISIBLE);
            tv_receiveGoodsStatus.setVisibility(View.VISIBLE);

            // 扫码面板
            layout_goodsBarCode.setVisibility(View.GONE);

            // bottomBar
            btn_save.setVisibility(View.GONE);
            btn_partSubmit.setVisibility(View.GONE);
            btn_deleteAll.setVisibility(View.GONE);

            // bottomBar
            btn_receivedGoods.setVisibility(View.GONE);
            if (isHistoryGoods) {
                tv_navTitle.setText("\u5df2\u6536\u8d27\u5546\u54c1\u8be6\u60c5");
                tv_receiveGoodsStatus.setText("\u5df2\u6536\u5546\u54c1");
            } else {
                tv_navTitle.setText(billsName + "\u8be6\u60c5");
            }

            // 已收商品
            tv_submitOperateNum.setText("" + (billsDetail.totalOperateNum + billsDetail.totalGiftOperateNum));

            // 计算剩余商品
            int tempLeftNum;
            if (isHistoryGoods) {
                tempLeftNum = (billsDetail.totalNum + billsDetail.totalGiftNum);
            } else {
                tempLeftNum = (billsDetail.totalNum + billsDetail.totalGiftNum) - billsDetail.totalOperateNum - billsDetail.totalGiftOperateNum;
            }
            if (tempLeftNum < 0) {
                tempLeftNum = 0;
            }
            tv_leftOperateNum.setText("" + tempLeftNum);

            // 确认收货商品
            if ((receiveType == 3) && !hasSubmitted) {
                // 隐藏入库状态面板 + 清除按钮
                layout_status.setVisibility(View.GONE);
                layout_totalNum.setVisibility(View.VISIBLE);

                btn_deleteAll.setVisibility(View.GONE);
                btn_submit.setText("\u786e\u8ba4\u6536\u8d27");
            } else {
                layout_status.setVisibility(View.VISIBLE);
                layout_totalNum.setVisibility(View.GONE);

                String submitName;
                if (isHistoryBills) {
                    submitName = isHistoryGoods ? "\u8fd4\u56de\u7ee7\u7eed\u6536\u8d27" : "\u7ee7\u7eed\u9009\u62e9\u5386\u53f2\u5355\u636e";
                } else {
                    submitName = "\u7ee7\u7eed\u9009\u62e9\u5355\u636e\u6536\u8d27";
                }
                btn_submit.setText(submitName);
            }
        }

        // 管理商品面板
        initSearchInput();// 设置商品扫码，显示/隐藏控件

        // 初始化 -- ListView
        adapter = new ReceiveGoodsOperateAdapter(this);
        adapter.displayMode = viewMode;
        adapter.operateType = receiveType;
        adapter.canAllotGoods = billsDetail.isRdBills;
        adapter.showPlanNum = isHistoryGoods;
        adapter.allowOverDelivery = isOverAllowed;
        adapter.listener = new ReceiveGoodsOperateAdapter.OperateListener() {
            @Override
            public void onDataChanged() {
                updateTotals();
            }

            @Override
            public void onAddBatch(ReceiveGoodsModal goodsModal) {
                if (goodsModal != null) {
                    Intent intent = new Intent(ReceiveGoodsOperateActivity.this, GoodsBatchActivity.class);
                    GoodsBatchActivity.receiveGoods = goodsModal;
                    startPage(intent, 0, 0);
                }
            }

            @Override
            public void onAllotGoods(ReceiveGoodsModal goodsModal) {
                openAllotActivity(goodsModal);
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * 初始化扫码输入框
     */
    private void initSearchInput() {
        // The search box is bound only in edit mode. In read-only mode it just loses focus, and no
        // search listener is attached.
        if (viewMode == 1) {
            // 管理商品面板
            SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
                // 手动搜索
                @Override
                public void onResult(String text) {
                    onSearchText(text);
                }
            });
        } else {
            et_search.clearFocus();
        }
    }

    /**
     * User fields are added only when session settings exist, and the office id only when an
     * office is present. Type 4 sends the id as rsId with a received-operation flag; other types
     * send distributionId with a processed-data flag. A null id is sent as an empty string.
     */
    private HashMap<String, Object> buildRequestParams(String distributionId) {
        HashMap<String, Object> params = new HashMap<>();
        UserInfo userInfo = AppSession.getInstance().settings;
        if (userInfo != null) {
            params.put("userId", userInfo.userId);
            if (userInfo.office != null) {
                params.put("userOfficeId", userInfo.office.id);
            }
            params.put("userOfficeType", userInfo.officeType);
        }
        params.put("inStockType", ReceiveGoodsActivity.stockTypeCode(receiveType));

        // (方仓收货单)查询单据明细key不一样
        if (receiveType == 4) {
            params.put("rsId", distributionId == null ? "" : distributionId);
            params.put("rsOperType", "received");
        } else {
            params.put("distributionId", distributionId == null ? "" : distributionId);
            params.put("billsDataType", "processedData");
        }

        params.put("deviceId", AppUtils.getDeviceId(this));
        params.put("channel", "pda");
        return params;
    }

    /**
     * 查询并加载单据商品
     */
    private void loadBills() {
        // 1.获取上级传过来的单据数据
        if (isHistoryBills) {
            // History screens take the bill from sharedBillsDetail when history goods are shown,
            // otherwise from ReceiveGoodsActivity.historyBill. Non-history screens take
            // ReceiveGoodsActivity.currentBill. With no bill, the screen shows a notice, checks
            // the session and closes.
            this.billsDetail = isHistoryGoods ? ReceiveGoodsOperateActivity.sharedBillsDetail : ReceiveGoodsActivity.historyBill;
        } else {
            this.billsDetail = ReceiveGoodsActivity.currentBill;
        }
        if (billsDetail == null) {
            DialogUtil.showInfo("\u8bf7\u9009\u62e9\u6536\u8d27\u5355");
            ErrorHandler.getInstance().checkSession(this);
            finishWithAnim(8);
            return;
        }
        // 是否允许超量收货
        AppSession appSession = AppSession.getInstance();
        if (receiveType == 1) {
            // Over-receipt is granted when the general type-1 flag is on, or when the receiver's
            // shop type, as a string, appears in the server's allowed shop-type list.
            if (appSession.serverParams.isDistributionBillsAllowedOverRg
                    || appSession.serverParams.distributionBillsAllowedOverRgShopType.contains(String.valueOf(billsDetail.receiverShopType))) {
                isOverAllowed = true;
            }
        }

        // 清单模式
        if (appSession.serverParams.isEnableRgByBills) {
            // The toggle is checked before its listener is attached, so this initial setChecked
            // does not open the mode-change dialog.
            isRgByBills = true;
            tb_billsMode.setChecked(true);
            tb_billsMode.setOnCheckedChangeListener(this);
            ll_billsMode.setVisibility(View.VISIBLE);
        }
        tb_matchMode.setOnCheckedChangeListener(this);
        if (receiveType == 1) {
            if (!appSession.serverParams.isDistributionBillsShowRgNum) {
                btn_diff_top.setVisibility(View.GONE);
            }
        }

        // Non-history screens set viewMode by type: 1, 2 and 4 are editable, and 3 stays read-only
        // while still able to confirm. Type 1 relabels the part button as a temporary server save.
        // Type 4 shows part receiving and the received-goods button only with the new version and
        // the part-receive permission.
        if (!isHistoryBills) {
            ll_operateNumText.setVisibility(View.GONE);
            if (receiveType == 1) {
                btn_partSubmit.setVisibility(View.VISIBLE);
                btn_partSubmit.setText("\u6682\u5b58\u670d\u52a1\u5668");
                viewMode = 1;// 修改页面布局
            } else if (receiveType == 2) {
                btn_partSubmit.setVisibility(View.VISIBLE);
                viewMode = 1;// 修改页面布局
            } else if (receiveType == 3) {
                viewMode = 0;// 保持页面布局
                ll_billsMode.setVisibility(View.GONE);
            } else if (receiveType == 4) {
                viewMode = 1;// 修改页面布局
                if (VersionChecker.isNewVersion && AppSession.getInstance().operatePermissions.allowPartReceive) {
                    btn_partSubmit.setVisibility(View.VISIBLE);
                    btn_receivedGoods.setVisibility(View.VISIBLE);
                }
                // 收货单据是方仓收货单 && 可以修改收货仓库
                if (this.systemPara.isEnableFancangRgModifyWarehouse) {
                    layout_receiver.setVisibility(View.VISIBLE);
                    tv_receiverName.setText(billsDetail.receiverName);
                }
            } else {
                ll_billsMode.setVisibility(View.GONE);
            }
        } else {
            // History bills count as already submitted, which makes back and submit simply close
            // the screen. The operate-number column title is set per type, and type 1 changes it
            // only when receive numbers are hidden.
            hasSubmitted = true;// 已提交收货的单据
            viewMode = 0;// 修改页面布局
            ll_billsMode.setVisibility(View.GONE);
            if (receiveType == 2) {
                tv_operateNumText.setText("\u6536\u8d27/\u8ba2\u8d27");
            } else if (receiveType == 1) {
                if (!appSession.serverParams.isDistributionBillsShowRgNum) {
                    tv_operateNumText.setText("\u6536\u8d27");
                }
            } else if (receiveType == 3) {
                tv_operateNumText.setText("\u6536\u8d27");
            }
        }
        // 2.取出已添加到本地的商品
        billsName = FragmentReceiveGoods.getReceiveGoodsTypeName(receiveType);
        tv_billsName.setText(billsName);
        tv_operateBillsNo.setText(billsDetail.distributionId);
        tv_billsNoText.setText(billsName + "\u53f7");
        tv_billsNo.setText(billsDetail.distributionId);

        refreshViewState();
        // Stored totals are trusted only when the bill was already saved locally or to the server.
        // Otherwise counts are derived from the goods.
        refreshSelectedGoods(billsDetail.isSaved() || billsDetail.isSavedToServer);
    }


    /**
     * Type 3 never shows the segment control and always uses scan mode. For the other types,
     * segment 0 means scan mode and segment 1 means count dialog, and the choice is stored under a
     * key built from the tag and the receive type.
     */
    private void initScanMode() {
        if (receiveType != 3) {
            if (AppPaths.enableScanModeSwitch) {
                final MMKV mmkv = MMKV.defaultMMKV();
                String key = tag + "ScanMode" + receiveType;
                this.isScanMode = mmkv.getBoolean(key, true);
                segmentControlView.setSelectedIndex(isScanMode ? 0 : 1);
                segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                    @Override
                    public void onSegmentChanged(int selectIndex) {
                        isScanMode = selectIndex == 0;
                        mmkv.encode(tag + "ScanMode" + receiveType, isScanMode);
                    }
                });
            } else {
                segmentControlView.setVisibility(View.GONE);
            }
        } else {
            segmentControlView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新商品列表，只显示选中的商品
     *
     * @param isUseDatabase 是否使用本地数据库更新数据
     */
    private void refreshSelectedGoods(boolean isUseDatabase) {
        // Rebuilds selectedGoods from scratch and writes the resulting totals back to billsDetail.
        // validateBeforeSubmit and confirmSubmit depend on those totals.
        ReceiveGoodsModal goodsModal;

        // 清空记录的选中商品表
        selectedGoods.clear();

        int totalOperateNum = 0, totalGiftOperateNum = 0;
        this.goodsList = billsDetail.getGoodsList();
        int size = goodsList.size();
        // Unsubmitted type-3 bills are received in full: every good gets its bill and gift
        // numbers, and all goods are selected. For example, number 4 and gift 1 add 4 and 1 to the
        // totals.
        if (!isHistoryBills && receiveType == 3) {
            // 自动填充收货数量
            for (int i = 0; i < size; i++) {
                goodsModal = goodsList.get(i);
                int num = goodsModal.operateNum = goodsModal.number;
                int giftNum = goodsModal.giftOperateNum = goodsModal.giftNumber;
                totalOperateNum += num;
                totalGiftOperateNum += giftNum;
                selectedGoods.add(goodsModal);
            }
        } else if (!isHistoryBills && isRgByBills) {
            // 清单模式
            if (isUseDatabase) {
                totalOperateNum = billsDetail.totalOperateNum;
                totalGiftOperateNum = billsDetail.totalGiftOperateNum;
                selectedGoods.addAll(goodsList);
            } else if (AppSession.getInstance().serverParams.rgByBillsDefaultNumIsZero) {
                for (int i = 0; i < size; i++) {
                    goodsModal = goodsList.get(i);
                    goodsModal.operateNum = 0;
                    goodsModal.giftOperateNum = 0;
                    selectedGoods.add(goodsModal);
                }
            } else {
                for (int i = 0; i < size; i++) {
                    goodsModal = goodsList.get(i);
                    int num = goodsModal.operateNum = goodsModal.number;
                    int giftNum = goodsModal.giftOperateNum = goodsModal.giftNumber;
                    totalOperateNum += num;
                    totalGiftOperateNum += giftNum;
                    selectedGoods.add(goodsModal);
                }
            }
        } else {
            // Outside these modes only goods with a regular or gift count above zero are listed
            // and summed, so zeroed goods drop out of the list.
            for (int i = 0; i < size; i++) {
                goodsModal = goodsList.get(i);
                if (goodsModal.operateNum > 0 || goodsModal.giftOperateNum > 0) {
                    selectedGoods.add(goodsModal);
                    totalOperateNum += goodsModal.operateNum;
                    totalGiftOperateNum += goodsModal.giftOperateNum;
                }
            }
        }

        billsDetail.totalOperateNum = totalOperateNum;
        billsDetail.totalGiftOperateNum = totalGiftOperateNum;
        // 设置商品列表状态
        if (receiveType == 3 ||
                (receiveType == 1 && !systemPara.isDistributionBillsShowRgNum)) {
            // Type 3, and type 1 with receive numbers hidden, show plain counts. All others show
            // selected/total, for example 3 of 10 goods and 12 of 40 units giving "3/10" and
            // "12/40".
            tv_totalGoodsNum.setText("" + selectedGoods.size());
            tv_totalOperateNum.setText((totalOperateNum + totalGiftOperateNum) + "");
        } else {
            tv_totalGoodsNum.setText(selectedGoods.size() + "/" + size);
            tv_totalOperateNum.setText((totalOperateNum + totalGiftOperateNum) + "/" + (billsDetail.totalNum + billsDetail.totalGiftNum));
        }

        // 设置商品列表数据
        this.adapter.setData(selectedGoods);
    }

    /**
     * 重新加载收货单据界面
     */
    private void reloadAsSubmitted() {
        // Called after a successful submit. The layout and adapter are rebuilt in read-only mode;
        // refreshViewState already builds the adapter with displayMode 0, and the data is rebound
        // here.
        hasSubmitted = true;

        viewMode = 0;// 修改页面布局
        refreshViewState();

        adapter.displayMode = viewMode;
        adapter.setData(selectedGoods);
    }

    /**
     * 查询单据详情
     *
     * @param distributionId 单号
     */
    private void queryBillsDetail(String distributionId, final PdaUtils.BillsDetailCallback callback) {
        // 加载收货单据
        DialogUtil.showLoadingDialog(this, "\u52a0\u8f7d\u4e2d...", false);
        // Type 4 uses its own query endpoint, matching the rsId keys in buildRequestParams. On
        // success, the JsonObject result is parsed for this receive type. On failure, type 4 only
        // shows a toast and never calls the callback; other types call back with null.
        String url = (receiveType == 4) ? "camel/queryRSDetail" : "camel/queryIntfInvDistribution";
        HttpClient.post(AppPaths.camelServerUrl, url,
                buildRequestParams(distributionId), true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.debugData(tag, result, "\u6536\u8d27\u5355\u6570\u636e");
                        ReceiveGoodsBillsDetailModal billsDetailModal = ReceiveGoodsBillsDetailModal.getModalFromJsonObject((JsonObject) result, receiveType, false, true);
                        if (callback != null) callback.onResult(billsDetailModal);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        if (receiveType == 4) {
                            DialogUtil.showToast(message);
                        } else {
                            if (callback != null) callback.onResult(null);
                        }
                        DialogUtil.dismissLoading();
                    }
                });
    }

    /**
     * Opens the camera scanner. A result delivered with code 100 is processed in onActivityResult.
     */
    @Override
    protected void startScan() {
        ScanActivity.start(this, 100);
    }

    /**
     * 确认提交收货数据
     *
     * @param isPart true：部分收货，false:完全收货
     */
    public void confirmSubmit(final boolean isPart) {
        // 1.检查该单据是否可以进行列表操作
        if (viewMode == 0 && (receiveType != 3 || hasSubmitted)) {
            // A read-only screen has nothing to submit and just closes. The exception is a type-3
            // bill not yet submitted, which starts read-only but must still be confirmed.
            finishWithResult();
            return;
        }

        // 2.检查数据合法性
        if (!validateBeforeSubmit(false)) {
            return;
        }
        // Outstanding units across regular and gift counts. For example, 10+0 planned with 7
        // received gives 3, which prefixes the dialog text with that number. Zero adds nothing.
        // Over-receipt gives a negative number, which still adds the prefix.
        int diffCount = billsDetail.totalNum + billsDetail.totalGiftNum - billsDetail.totalOperateNum - billsDetail.totalGiftOperateNum;
        String view = (diffCount != 0) ? ("\u8be5\u5355\u636e\u5269\u4f59" + diffCount + "\u4ef6\u5546\u54c1\u672a\u626b\u63cf\uff0c") : "";

        // 3.提示用户
        String title, content, rightButton;
        DialogUtil.ConfirmListener listener = null;
        // Validation above always runs with isPart=false, even for a part submit, so the
        // required-batch and allotment checks apply here. A type-1 part is a temporary save on the
        // server; other types do a part receive, after which new goods have to be added by
        // scanning the bill code again.
        if (isPart) {
            // 3.部分收货
            if (receiveType == 1) {
                content = "\u786e\u8ba4\u6682\u5b58\u6570\u636e\u5230\u670d\u52a1\u5668\u5417\uff1f";
                title = "\u786e\u8ba4\u6682\u5b58";
                listener = new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        submitReceiveData(isPart);
                    }
                };
            } else {
                content = view + "\u9009\u62e9\u201c\u90e8\u5206\u6536\u8d27\u201d\u540e\uff0c\u5c06\u9700\u8981\u91cd\u65b0\u626b\u63cf\u5355\u636e\u6761\u7801\u6765\u6dfb\u52a0\u5546\u54c1\uff01";
                title = "\u786e\u8ba4\u90e8\u5206\u6536\u8d27";
                listener = new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        submitReceiveData(isPart);
                    }
                };
            }
            DialogUtil.showConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", content, title, "\u53d6\u6d88", listener);
        } else {
            // 3.完全收货
            if (receiveType == 1) {
                // Type 1 offers three choices: confirm, open the summary page through
                // openBillsInfo, or cancel. Other types confirm with a warning that the bill
                // cannot be received again.
                String content3 = getString(R.string.title_602);
                DialogUtil.showThreeButtonDialog(this, "\u6e29\u99a8\u63d0\u793a", view + content3, "\u786e\u8ba4\u6536\u8d27", "\u67e5\u770b\u6c47\u603b", "\u53d6\u6d88", new DialogUtil.ThreeButtonListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFirstButton() {
                        submitReceiveData(isPart);
                    }

                    @Override
                    public void onSecondButton() {
                        openBillsInfo();
                    }
                });
            } else {
                DialogUtil.showConfirmDialog(this,
                        "\u6e29\u99a8\u63d0\u793a", view + "\u201c\u786e\u8ba4\u6536\u8d27\u201d\u540e\uff0c\u8be5\u5355\u636e\u5c06\u65e0\u6cd5\u7ee7\u7eed\u6536\u8d27\uff01",
                        "\u786e\u8ba4\u6536\u8d27", "\u53d6\u6d88", new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                submitReceiveData(isPart);
                            }
                        });
            }
        }
    }
    /* 网络操作 -----------------------------------------------------------------------------------------------------------
     * -----------------------------------------------------------------------------------------------------------------*/

    /**
     * 提交收货数据
     */
    public void submitReceiveData(final boolean isPart) {
        // The request body comes from billsDetail.keyValueMap over selectedGoods, plus the device
        // id.
        Logger.debug(tag + " submitReceiveGoodsData " + billsName + " distributionId: " + billsDetail.distributionId + " isPart: " + isPart);
        HashMap<String, Object> params = billsDetail.keyValueMap(selectedGoods, receiveType);
        params.put("deviceId", AppUtils.getDeviceId(this));

        String url = null;
        // The endpoint is chosen from the receive type and isPart. Type 2 sends a receive method
        // of part or full. A type-1 part goes to the temporary-save endpoint. Everything else goes
        // to the distribution endpoint, where type 4 also sends a finish flag of N for part and Y
        // for full.
        if (receiveType == 2) {
            url = "camel/submitIntfInvOrderGoods";
            params.put("receiveMethod", isPart ? "partR" : "received");
            DialogUtil.showLoading(this, "\u6b63\u5728\u63d0\u4ea4" + billsName + "\u6570\u636e...");
        } else if (receiveType == 1 && isPart) {
            // 暂存
            url = "camel/tempSaveReceiveDetail";
            DialogUtil.showLoading(this, "\u6682\u5b58\u6570\u636e\u4e2d...");
        } else {
            // 方仓: 部分收货-->receiveFinishFlag为N，全部收货-->receiveFinishFlag为Y
            if (receiveType == 4) {
                params.put("receiveFinishFlag", isPart ? "N" : "Y");
            }
            url = "camel/submitIntfInvDistribution";
            DialogUtil.showLoading(this, "\u6b63\u5728\u63d0\u4ea4" + billsName + "\u6570\u636e...");
        }

        HttpClient.post(AppPaths.camelServerUrl, url, params, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                onSubmitSuccess(isPart);
            }

            @Override
            public void onFailure(String message) {
                // A failure always ends the loading dialog and re-checks the session. A non-null
                // message longer than 20 characters is shown in a dialog, and a shorter one in a
                // toast.
                DialogUtil.dismissLoading();

                if (message != null) {
                    // 长文本情况
                    if (message.length() > 20) {
                        DialogUtil.showConfirmDialog(ReceiveGoodsOperateActivity.this, "\u63d0\u4ea4\u5931\u8d25", message, "\u6211\u77e5\u9053\u4e86", "", new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        DialogUtil.showToast(message);
                    }
                }

                // 重新检查账号，刷新操作权限
                ErrorHandler.getInstance().checkSession(ReceiveGoodsOperateActivity.this);
            }
        });
    }

    /**
     * A type-1 temporary save only shows a notice and leaves the screen editable. Any other
     * success deletes the local draft of the bill and shows a summary of goods kinds and units.
     * Back finishes with the result code. Details switches this screen to read-only, and type 1
     * first reloads the bill from the server, keeping the old one when the query returns null.
     */
    private void onSubmitSuccess(boolean isPart) {
        // 暂存 && 部分收货
        if ((receiveType == 1) && isPart) {
            DialogUtil.showNotice(billsName + "\u6682\u5b58\u6210\u529f");
        } else {
            // 删缓存
            billsDetail.deleteFromDatabase();

            // 发送收货数据成功
            String confirmTitle = billsName + (isPart ? "\u90e8\u5206\u6536\u8d27\u6210\u529f" : "\u6536\u8d27\u6210\u529f");
            String confrimContent = "\u5355\u636e\u53f7" + billsDetail.distributionId + "\uff0c\u672c\u6b21\u6536\u8d27" + selectedGoods.size() + "\u79cd\u5546\u54c1\uff0c\u5171\u8ba1" + (billsDetail.totalOperateNum + billsDetail.totalGiftOperateNum) + "\u4ef6";
            DialogUtil.showConfirmDialog(ReceiveGoodsOperateActivity.this, confirmTitle, confrimContent, "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                    finishWithResult();
                }

                @Override
                public void onConfirm() {
                    if (receiveType == 1) {
                        queryBillsDetail(billsDetail.distributionId, new PdaUtils.BillsDetailCallback() {
                            @Override
                            public void onResult(Object data) {
                                if (data != null) {
                                    billsDetail = (ReceiveGoodsBillsDetailModal) data;
                                }
                                reloadAsSubmitted();
                            }
                        });
                    } else {
                        reloadAsSubmitted();
                    }
                }
            });
        }
        // The summary dialog does not block, so the loading dialog is dismissed as soon as the
        // summary is shown, not when it is answered.
        DialogUtil.dismissLoading();
    }

    /**
     * Sums regular and gift counts only over selectedGoods and stores them in billsDetail, using
     * the same display formats as refreshSelectedGoods. The adapter calls it after each change
     * made inside the list.
     */
    void updateTotals() {
        int totalNum = 0;// 只计算选择过的商品数量
        int totalGiftNum = 0;// 只计算选择过的赠品数量
        int size = selectedGoods.size();
        for (int i = 0; i < size; i++) {
            ReceiveGoodsModal goodsModal = (ReceiveGoodsModal) selectedGoods.get(i);
            totalNum += goodsModal.operateNum;
            totalGiftNum += goodsModal.giftOperateNum;
        }
        billsDetail.totalOperateNum = totalNum;
        billsDetail.totalGiftOperateNum = totalGiftNum;

        // 设置商品列表状态
        if (receiveType == 3 ||
                (receiveType == 1 && !systemPara.isDistributionBillsShowRgNum)) {
            tv_totalGoodsNum.setText(size + "");
            tv_totalOperateNum.setText((totalNum + totalGiftNum) + "");
        } else {
            tv_totalGoodsNum.setText(size + "/" + goodsList.size());
            tv_totalOperateNum.setText((totalNum + totalGiftNum) + "/" + (billsDetail.totalNum + billsDetail.totalGiftNum));
        }
    }

    /**
     * 提交之前验证收货数据
     *
     * @param isPart 为 true 时（本地保存）跳过分货和生产批号必填的检查
     */
    boolean validateBeforeSubmit(boolean isPart) {
        // 0.检查商品列表
        if (billsDetail == null) {
            // Fails when no bill is loaded or, for type 4, when no receiving warehouse is set.
            // Each of these failures stops at the first problem found, so only one message is
            // shown at a time.
            DialogUtil.showAlert("\u8bf7\u5148\u626b\u63cf\u6536\u8d27\u5355\u53f7\u518d\u64cd\u4f5c");
            ErrorHandler.getInstance().checkSession(this);
            return false;
        }

        // 方仓收货单没有选择入库仓库
        if (receiveType == 4) {
            if (TextUtils.isEmpty(billsDetail.receiverId)) {
                DialogUtil.showAlert("\u8bf7\u5148\u9009\u62e9\u63a5\u6536\u4ed3\u5e93");
                return false;
            }
        }

        // 1.检查提交数量，不能超过总数量
        if (billsDetail.totalOperateNum > billsDetail.totalNum && !isOverAllowed) {
            // The regular total may exceed the planned total only with over-receipt allowed. The
            // gift total may never exceed the planned gift total, whatever the setting.
            String hint = "\u9009\u62e9\u6536\u8d27\u7684\u5546\u54c1\u6570\u91cf\u8d85\u8fc7\u8be5\u5355\u636e\u7684\u5546\u54c1\u603b\u6570\u91cf";
            DialogUtil.showMessageDialog(this, "\u64cd\u4f5c\u5931\u8d25", hint, "\u6211\u77e5\u9053\u4e86");
            ErrorHandler.getInstance().checkSession(this);
            return false;
        }
        if (billsDetail.totalGiftOperateNum > billsDetail.totalGiftNum) {
            String hint = "\u9009\u62e9\u6536\u8d27\u7684\u8d60\u54c1\u6570\u91cf\u8d85\u8fc7\u8be5\u5355\u636e\u7684\u8d60\u54c1\u603b\u6570\u91cf";
            DialogUtil.showMessageDialog(this, "\u64cd\u4f5c\u5931\u8d25", hint, "\u6211\u77e5\u9053\u4e86");
            ErrorHandler.getInstance().checkSession(this);
            return false;
        }

        // 2.检查分货数量
        if (billsDetail.isRdBills && (!isPart) && receiveType == 2) {
            // Only full submissions of allotting type-2 bills are checked. A good fails when its
            // allotted total exceeds its regular plus gift count, and the failing barcodes are
            // joined with commas, with no leading comma.
            StringBuilder message = new StringBuilder("\u6761\u7801\u4e3a\uff1a");
            boolean isEmpty = true;
            ReceiveGoodsModal goodsModal;
            for (int i = 0, size = selectedGoods.size(); i < size; i++) {
                goodsModal = (ReceiveGoodsModal) selectedGoods.get(i);
                if (goodsModal.totalAllotGoodsOperateNum > (goodsModal.operateNum + goodsModal.giftOperateNum)) {
                    if (isEmpty) {
                        isEmpty = false;
                        message.append(goodsModal.barCode);
                    } else {
                        message.append("," + goodsModal.barCode);
                    }
                }
            }
            if (!isEmpty) {
                DialogUtil.showMessageDialog(this, "\u4ee5\u4e0b\u5546\u54c1\u6536\u8d27\u6570\u91cf\u5c0f\u4e8e\u603b\u5206\u8d27\u6570\uff0c\u8bf7\u91cd\u65b0\u5206\u8d27\uff01", "" + message, "\u6211\u77e5\u9053\u4e86");
                return false;
            }
        }

        if ((receiveType == 2)) {
            String message = "";
            String message1 = "";
            ReceiveGoodsModal goodsModal;
            int totalNum;
            for (int i = 0, size = selectedGoods.size(); i < size; i++) {
                // 检查生产批号
                goodsModal = (ReceiveGoodsModal) selectedGoods.get(i);
                // 需要生产批号的商品没有填写生产批号明细 || 生产批号明细数量之和与收货数量不一致
                totalNum = (goodsModal.operateNum + goodsModal.giftOperateNum);
                // Type-2 batch check. A good that needs a batch but has a positive count and no
                // batch rows goes to the first list, which blocks only full submissions. A good
                // whose batch numbers do not sum to its count goes to the second list, which
                // always blocks. For example, count 6 with batches 4 and 1 makes a sum of 5, so it
                // fails.
                if (goodsModal.needGoodsBatch && totalNum > 0 && (goodsModal.goodsBatchList == null || goodsModal.goodsBatchList.size() == 0)) {
                    message = message + "," + goodsModal.barCode;
                } else {
                    if (goodsModal.goodsBatchList != null && goodsModal.goodsBatchList.size() > 0) {
                        int batchTotalNum = 0;
                        for (GoodsBatchModal goodsBatch : goodsModal.goodsBatchList) {
                            batchTotalNum += goodsBatch.number;
                        }
                        if (totalNum != batchTotalNum) {
                            message1 = message1 + "," + goodsModal.barCode;
                        }
                    }
                }
            }

            if (!isPart && !TextUtils.isEmpty(message)) {
                // Each barcode was added with a leading comma, so substring(1) removes only the
                // first one.
                message = message.substring(1);
                DialogUtil.showMessageDialog(this, "\u6e29\u99a8\u63d0\u793a",
                        "\u5982\u4e0b\u5546\u54c1\u4e3a\u4e25\u683c\u7ba1\u751f\u4ea7\u65e5\u671f\u5546\u54c1\uff0c\u5fc5\u987b\u586b\u5199\u751f\u4ea7\u6279\u53f7\u5e76\u4e14\u6570\u91cf\u603b\u548c\u4e0e\u8ba2\u8d27\u6570\u91cf\u76f8\u540c\uff0c\u8bf7\u8c03\u6574\u540e\u518d\u76f4\u63a5\u5165\u5e93! \u3010" + message + "\u3011",
                        "\u786e\u5b9a");
                return false;
            }

            if (!TextUtils.isEmpty(message1)) {
                message1 = message1.substring(1);
                DialogUtil.showMessageDialog(this, "\u6e29\u99a8\u63d0\u793a",
                        "\u5982\u4e0b\u5546\u54c1\u7684\u6570\u91cf\u4e0e\u751f\u4ea7\u6279\u53f7\u660e\u7ec6\u6570\u91cf\u4e4b\u548c\u4e0d\u76f8\u7b49 \u3010" + message1 + "\u3011",
                        "\u786e\u5b9a");
                return false;
            }
        }
        return true;
    }

    /**
     * 扫码 -- 匹配商品列表
     *
     * @param keyword      查询条码
     * @param fixedGoodsId 限定匹配的商品明细id
     * @param goodsList    搜索的商品列表
     * @param isCreateMode 是否为新选中的商品
     */
    ReceiveGoodsModal findMatchingGoods(String keyword, String fixedGoodsId, List goodsList, boolean isCreateMode) {
        // Returns the first good in the list that matches, or null. A fixed detail id limits the
        // match to one good, as set by the fuzzy path.
        if (goodsList == null) {
            return null;
        }

        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            ReceiveGoodsModal goodsModal = (ReceiveGoodsModal) goodsList.get(i);

            // The score receives the good's current operateNum, and its result is used as the
            // good's new regular count; zero or less means the good does not match this code.
            int itemNum = PdaUtils.calculateMatchScore(keyword, goodsModal.barCode, goodsModal.productCode, goodsModal.goodsCode,
                    goodsModal.goodsName, goodsModal.barCodeListStr, goodsModal.bigBarCode,
                    goodsModal.bigConvertNum, goodsModal.middleBarCode, goodsModal.middleConvertNum, goodsModal.operateNum, false);
            if (itemNum <= 0 || (fixedGoodsId != null && !fixedGoodsId.contentEquals(goodsModal.detailId))) {
                continue;
            }
            // In scan mode the good is always returned, even when an alert left its count
            // unchanged, so the caller still moves and redraws it. In dialog mode the dialog opens
            // and the good is returned at once, before any count has changed.
            if (isScanMode) {//可以扫码
                if (itemNum > 99999) {
                    DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e99999");
                    ErrorHandler.getInstance().checkSession(this);

                } else if (goodsModal.giftNumber <= 0) {
                    // 正品
                    if (itemNum > goodsModal.number) {
                        if (isOverAllowed) {
                            if (goodsModal.operateNum <= goodsModal.number) {
                                if (showRgNum) {
                                    DialogUtil.showAlert("\u6570\u91cf\u5df2\u7ecf\u8d85\u8fc7\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                                    ErrorHandler.getInstance().checkSession(this);
                                }
                            }
                            goodsModal.operateNum = itemNum;
                        } else {
                            DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                            ErrorHandler.getInstance().checkSession(this);
                        }
                    } else {
                        goodsModal.operateNum = itemNum;
                    }
                } else {
                    // 正品数量已满，后面的商品都算为赠品
                    if (goodsModal.operateNum >= goodsModal.number) {// 该商品算为赠品
                        LogUtils.debug(tag, "giftOperateNum = " + goodsModal.giftOperateNum);
                        int giftOperateNum = PdaUtils.calculateMatchScore(keyword,
                                goodsModal.barCode,
                                goodsModal.productCode,
                                goodsModal.goodsCode,
                                goodsModal.goodsName,
                                goodsModal.barCodeListStr,
                                goodsModal.bigBarCode,
                                goodsModal.bigConvertNum,
                                goodsModal.middleBarCode,
                                goodsModal.middleConvertNum,
                                goodsModal.giftOperateNum, false);
                        LogUtils.debug(tag, "giftNum = " + giftOperateNum);
                        if (giftOperateNum <= 0) {
                            continue;
                        }
                        LogUtils.debug(tag, "giftNumber = " + goodsModal.giftNumber);
                        if (giftOperateNum > goodsModal.giftNumber) {
                            DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                            // 重新检查账号
                            ErrorHandler.getInstance().checkSession(this);
                        } else {
                            goodsModal.giftOperateNum = giftOperateNum;
                        }
                    } else {
                        // 该商品算为正品
                        if (itemNum > goodsModal.number) {
                            DialogUtil.showAlert("\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u5355\u636e\u4e2d\u8be5\u5546\u54c1\u7684\u53d1\u8d27\u6570\u91cf");
                            ErrorHandler.getInstance().checkSession(this);
                        } else {
                            goodsModal.operateNum = itemNum;
                        }
                    }
                }
                goodsModal.updateTimestamp = DateUtils.currentTime();
                return goodsModal;
            } else {
                showOperateNumDialog(goodsModal, isCreateMode);
                return goodsModal;
            }
        }
        return null;
    }

    /**
     * 处理搜索的商品
     *
     * @param barcode       查询条码
     * @param fixedGoods    模糊匹配选中的商品
     * @param isMatchSearch 是否为模糊匹配
     */
    void handleScannedCode(String barcode, ReceiveGoodsModal fixedGoods, boolean isMatchSearch) {
        // 1.检查是否已经在选中商品中存在
        String fixedGoodsId = null;
        // The search runs first over selectedGoods, as an existing good, and then over the whole
        // bill with isCreateMode true. A bill-wide match in dialog mode returns here, because the
        // dialog's confirm adds the good itself.
        if (isMatchSearch && fixedGoods != null) {
            fixedGoodsId = fixedGoods.detailId;
        }
        BaseGoodsModal goodsModal = findMatchingGoods(barcode, fixedGoodsId, selectedGoods, false);
        if (goodsModal != null) {
            // 编辑过的商品，放到第一位
            if (AppPaths.newGoodsOnTop) {
                // With new goods on top, the edited good is removed here and put back at index 0
                // in step 4. This keeps the good at the top of the list with no second copy.
                selectedGoods.remove(goodsModal);
            }
        } else {
            // 2.在商品列表获取
            goodsModal = findMatchingGoods(barcode, fixedGoodsId, goodsList, true);
            if (goodsModal != null) {
                if (isScanMode) {
                    if (!AppPaths.newGoodsOnTop) {
                        selectedGoods.add(goodsModal);
                    }
                } else {
                    return;
                }
            } else {
                // 3.单据中没有相关商品
                String message = billsName + "\u4e2d\u6ca1\u6709\u627e\u5230\u8be5\u5546\u54c1";
                // A code that matches no good shows a message built from the code and triggers a
                // session check. selectedGoods and the counts stay unchanged.
                String content = PdaUtils.buildScanInfoMessage(barcode);
                DialogUtil.showMessageDialog(this, message, content, "\u6211\u77e5\u9053\u4e86");
                ErrorHandler.getInstance().checkSession(this);
                return;
            }
        }

        // 4.重新计算商品总数，刷新界面
        goodsModal.updateUnfoldStatus(selectedGoods);
        if (AppPaths.newGoodsOnTop) {
            selectedGoods.add(0, goodsModal);
        }
        refreshGoodsView();
    }

    /**
     * 搜索文本
     *
     * @param searchText 搜索文本
     */
    void onSearchText(String searchText) {
        // All spaces are removed before matching. The text is echoed into the search box unless
        // scan text is hidden, and then selected, so the next scan replaces it.
        if (searchText == null) {
            return;
        }
        searchText = searchText.replaceAll(" ", "");

        if (!(AppSession.getInstance().menuPermissions.hideScanText)) {
            et_search.setText(searchText);
        }
        et_search.selectAll();

        // 1.模糊搜索，精确搜索
        if (isFuzzyMatch) {
            // Fuzzy matching searches all goods of the bill. The match callback passes the good's
            // matchBarcode together with the good itself, so handleScannedCode limits the match to
            // that good's detail id.
            PdaUtils.findGoodsInListWithLimit(this, searchText, null, this.goodsList, billsName, 4, new PdaUtils.GoodsMatchListener() {
                @Override
                public void onMatch(String keyword, Object matchedGoods) {
                    ReceiveGoodsModal goodsModal = (ReceiveGoodsModal) matchedGoods;
                    handleScannedCode(goodsModal.matchBarcode, goodsModal, true);
                }
            });
        } else {
            handleScannedCode(searchText, null, false);
        }
    }

    /**
     * 清单模式、匹配模式开关切换
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Both toggles send their changes here, and the view id tells them apart.
        int id = buttonView.getId();
        if (id == R.id.tb_billsMode) {
            LogUtils.debug(tag, "onCheckedChanged " + isChecked);
            // The wording comes from the current isRgByBills, before the change. Cancel flips the
            // toggle back with the listener removed, so the revert does not open this dialog
            // again. Confirm applies the new mode and resets all counts through resetOperateNums.
            String hint = isRgByBills ? "\u5173\u95ed" : "\u5f00\u542f";
            DialogUtil.showConfirmDialog(this, "\u6e29\u99a8\u63d0\u793a", hint + "\u6e05\u5355\u6a21\u5f0f\uff0c\u5c06\u91cd\u7f6e\u6536\u8d27\u6570\u636e\uff0c\u662f\u5426\u7ee7\u7eed\uff1f", "\u7ee7\u7eed" + hint, "\u53d6\u6d88", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                    tb_billsMode.setOnCheckedChangeListener(null);
                    tb_billsMode.toggle();
                    tb_billsMode.setOnCheckedChangeListener(ReceiveGoodsOperateActivity.this);
                }

                @Override
                public void onConfirm() {
                    isRgByBills = isChecked;
                    resetOperateNums();
                }
            });
        } else if (id == R.id.tb_matchMode) {
            // The match mode changes at once with no confirmation, and the label and toast show
            // the new mode.
            isFuzzyMatch = isChecked;
            String matchMode = isChecked ? "\u6a21\u7cca\u5339\u914d" : "\u7cbe\u51c6\u5339\u914d";
            tv_matchMode.setText(matchMode);
            DialogUtil.showToast("\u5df2\u5207\u6362\u5230\u5546\u54c1" + matchMode + "\u6a21\u5f0f");
        }
    }

}
