/*
 * Runs a receiving screen for one bill passed in through the intent. A barcode typed or scanned
 * into the search box is posted to the server, and the goods it returns becomes the current item;
 * a confirm call then posts that item's quantity, date, unit, status and remark. The second
 * segment control picks the mode. In mode 1 the operator types a quantity and the entry submits.
 * In mode 2 the quantity is fixed at 1, and a found item without date management is submitted
 * automatically. historyMode holds the item being worked on and is cleared after a successful
 * submit, a reset or a failed search, while deliveryTypeHighlighted keeps the last found item for
 * the info panel. When the server reports the bill finished, a shelf order is created and the
 * screen offers to close, returning an update flag to the caller if anything was submitted.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import app.base.BaseActivity;
import app.network.HttpClient;
import com.google.gson.JsonObject;
import app.billing.AsnInfo;
import app.billing.ReceivingGoods;
import app.billing.UnitInfo;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

/**
 * 收货调拨操作界面
 */
public class RgGoodsAllotOperateActivity1 extends BaseActivity {
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.segment_control_view)
    SegmentControlView segmentControlView1;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_addRemark)
    TextView tv_addRemark;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.layout_number)
    LinearLayout layout_number;
    @BindView(R.id.layout_goods)
    LinearLayout layout_goods;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.tv_periodDate)
    TextView tv_periodDate;
    @BindView(R.id.ll_period)
    LinearLayout ll_period;
    @BindView(R.id.tv_goodsStatus)
    TextView tv_goodsStatus;
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.layout_datuoshu)
    LinearLayout layout_datuoshu;
    @BindView(R.id.tv_datuoshu)
    TextView tv_datuoshu;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.layout_brand)
    LinearLayout layout_brand;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.tv_productDate)
    TextView tv_productDate;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;

    /**
     * Set to true after the first successful confirm and never reset; finishWithResult uses it to
     * decide whether to hand an update flag back to the caller.
     */
    private boolean billWord;
    /**
     * Text inserted into prompts and dialogs; it is assigned in initData, before the first
     * refresh.
     */
    private String operateLabel;
    /**
     * Entry mode. It is 0 until the second segment control reports a change, 1 for that control's
     * first position and 2 for its second; refreshView, focusInput, checkInput and searchGoods all
     * branch on it.
     */
    private int deliveryTypeText;
    /**
     * Bill read from the intent extras. checkInput refuses to submit while it is null, and
     * buildParams and createShelf add its ids only when it is present.
     */
    private AsnInfo bill;

    /**
     * Forwarded through AsnInfo.statusText as the receiveType parameter of every goods search.
     */
    private int menuType;//单据类型

    /**
     * Last goods returned by a successful search, shown by showGoodsInfo. Unlike historyMode it
     * survives submits and resets, so the panel keeps showing the item, with batch totals
     * refreshed by the confirm response.
     */
    private ReceivingGoods deliveryTypeHighlighted;
    /**
     * Goods currently being operated on, or null when none. Right after a search it is the same
     * object as deliveryTypeHighlighted. checkInput writes the entered values into it, and it is
     * cleared after a successful confirm, a reset or a failed search.
     */
    private ReceivingGoods historyMode;

    /**
     * Picks one of two layouts by a flag, binds views, wires or hides the scan button, and reads
     * menuType and the bill from the extras. initData is deferred by 40 ms so the laid-out views
     * exist before listeners, copy handling and focus are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppPaths.enableFlagL? R.layout.operateAlternate: R.layout.operateDefault);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.primaryColor));
        ButterKnife.bind(this);

        if (!AppPaths.enableFlagK) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Requests the camera permission with code 121; the same number is matched as
                    // a result code in onActivityResult.
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        // ADJUST_PAN keeps the layout size fixed and pans the window so the focused input stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        // Without extras, menuType stays 0 and bill stays null, so every later submit is rejected
        // by checkInput.
        if (bundle != null) {
            this.menuType = bundle.getInt("menuType");
            this.bill = (AsnInfo) bundle.getSerializable("dataModal");
        }

        // 延迟初始化，确保布局绘制完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    /**
     * Back is not passed to the superclass. It opens the exit confirmation instead, and leaving
     * goes through finishWithResult when the operator confirms.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通用构建收货提交参数
     */
    private HashMap<String, Object> buildParams(String goodsCode) {
        // Builds the search body. receiveType is always added, asnId and asnCode only when a bill
        // was passed in, and goodsBarcode turns null into an empty string.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("receiveType", AsnInfo.statusText(this.menuType));
        if (this.bill != null) {
            paramsMap.put("asnId", this.bill.asnId);
            paramsMap.put("asnCode", this.bill.asnCode);
        }

        paramsMap.put("goodsBarcode", goodsCode == null? "": goodsCode);
        return paramsMap;
    }

    /**
     * Must run after the views are bound. It attaches the input and segment listeners, sets the
     * label used in messages, and draws the empty state through refreshView.
     */
    private void initData() {
        initSearchBinding();

        initSegmentControls();

        // 操作标识
        this.operateLabel = "收配";

        if (AppPaths.enableFlagS) {
            // The copy handler receives the barcode label text as it is at this moment, before any
            // goods has been shown.
            PdaUtils.setCopyOnClick(this, tv_barCode, tv_barCode.getText().toString());
        }

        refreshView();
    }

    /**
     * The first segment control has a no-op listener. In the second, positions 0 and 1 map to
     * modes 1 and 2, and any other position leaves the mode unchanged. Each change drops the
     * current goods through resetGoods, so an item found in one mode is not submitted in another.
     */
    private void initSegmentControls() {
        segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int pos) {
            }
        });
        segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int position) {
               if (position == 0)
                    deliveryTypeText = 1;//按托
                else if (position == 1)
                    deliveryTypeText = 2;//按件
                resetGoods();
            }
        });
    }

    /**
     * Both boxes submit through SearchUtils. The search box runs a goods lookup, and the quantity
     * box runs onOperateNumInput, which submits immediately.
     */
    private void initSearchBinding() {
        // 初始化商品输入框监听
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) { searchGoods(s); }
        });
        // 初始化数量输入框监听
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String s) { onOperateNumInput(s); }
        });
    }

    /**
     * With no current goods, focus goes to the search box. With goods loaded, mode 1 focuses the
     * quantity box for typing and mode 2 the search box for the next scan; in mode 0 the method
     * returns without requesting focus.
     */
    private void focusInput() {
        ClearEditText input = this.et_search;
        if (this.historyMode != null) {
            switch (this.deliveryTypeText) {
                case 1:
                    input = this.et_operateNum; break;
                case 2:
                    input = this.et_search; break;
                default:
                    return;
            }
        }
        SearchUtils.requestFocusDelayed(input);
    }

    /**
     * Clears only the current goods and the search text. deliveryTypeHighlighted is kept, so the
     * info panel still shows the last item after refreshView.
     */
    private void resetGoods() {
        this.historyMode = null;
        this.et_search.setText("");
        refreshView();
    }

    // 创建上架单
    private void createShelf(boolean isSuccess) {
        // Creates the shelf order for the bill. With isSuccess true it is called from a confirm
        // whose loading dialog is still open, so no new dialog is shown; the callback dismisses
        // the dialog in either case.
        HashMap<String, Object> paramsMap = new HashMap<>();

        if (this.bill != null) {
            paramsMap.put("asnId", this.bill.asnId);
        }

        if (!isSuccess) {
            DialogUtil.showLoadingDialog(this, "创建中...", false);
        }
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfCreateShelf", paramsMap, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseData) {
                ErrorHandler.getInstance().hide(RgGoodsAllotOperateActivity1.this);
                // Completion path: the button of this notice leaves the screen through
                // finishWithResult.
                if (isSuccess) {//全部完成提示框
                    DialogUtil.showConfirmDialog(
                            RgGoodsAllotOperateActivity1.this,
                            "温馨提示",
                            "此单据商品已全部" + operateLabel + "完成",
                            "我知道了",
                            "",
                            true,
                            false,
                            new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    finishWithResult();//直接返回
                                }
                            }
                    );
                } else {
                    //将数据重置
                    resetGoods();
                    DialogUtil.showPrompt(RgGoodsAllotOperateActivity1.this, "上架单创建成功");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMsg);
                ErrorHandler.getInstance().show(RgGoodsAllotOperateActivity1.this);
            }
        });
    }

    /**
     * 更新界面
     */
    private void refreshView(){
        // Mode 1 enables and empties the quantity box for typing, and mode 2 locks it at "1". In
        // mode 0 the box is left as it is.
        switch (this.deliveryTypeText) {
            case 1://按托
                this.et_operateNum.setEnabled(true);
                this.et_operateNum.setText("");
                break;
            case 2://按件
                this.et_operateNum.setEnabled(false);
                this.et_operateNum.setText("1");
                break;
        }

        // With no current goods, the date row is hidden and unit, status and remark fall back to
        // blank and 良品, so values picked for a previous item do not carry over.
        if (this.historyMode == null) {
            this.ll_period.setVisibility(View.GONE);
            this.tv_unit.setText("");
            this.tv_goodsStatus.setText("良品");
            this.tv_remark.setText("");
        } else {
            // 效期
            if (this.historyMode.periodManaged) {
                this.ll_period.setVisibility(View.VISIBLE);
                // beRejected selects which date the row edits: false shows produceDate and true
                // shows expireDate. tv_period flips it.
                if (!this.historyMode.beRejected) {
                    this.tv_period.setText("生产日期");
                    this.tv_periodDate.setText(this.historyMode.produceDate);
                } else {
                    this.tv_period.setText("过期日期");
                    this.tv_periodDate.setText(this.historyMode.expireDate);
                }
            } else {
                this.ll_period.setVisibility(View.GONE);
            }
            // 单位
            this.tv_unit.setText(this.historyMode.selectedUnit != null ? this.historyMode.selectedUnit.name : "");
            // An empty status from the server is displayed as 良品.
            this.tv_goodsStatus.setText(!TextUtils.isEmpty(this.historyMode.goodsStatus)?this.historyMode.goodsStatus:"良品");
            this.tv_remark.setText(this.historyMode.remark);
        }

        // 更新商品信息显示
        showGoodsInfo(deliveryTypeHighlighted);

        // 更新焦点
        focusInput();
    }

    /**
     * Null hides the whole panel. Batch lines are rewritten only when latestBatch is present;
     * otherwise the date and quantity labels keep the text of the previous item.
     */
    private void showGoodsInfo(ReceivingGoods localGoods) {
        if (localGoods == null) {
            layout_goods.setVisibility(View.GONE);
        } else {
            layout_goods.setVisibility(View.VISIBLE);

            this.tv_barCode.setText(localGoods.barCode);//条形码
            this.tv_datuoshu.setText(localGoods.palletizeQty + "");//每托件数
            this.tv_goodsName.setText(localGoods.goodsName);//商品名称
            this.tv_brandName.setText(localGoods.brandName);//品牌
            this.tv_goodsCode.setText(localGoods.goodsCode);//商品编码
            if (localGoods.latestBatch != null) {
                this.tv_productDate.setText(localGoods.latestBatch.productDate);//生产日期
                // Quantities are formatted by PdaUtils.formatQuantity with the batch's decimal
                // count and are suffixed with the goods unit name.
                this.tv_totalNum.setText(PdaUtils.formatQuantity(localGoods.latestBatch.totalQty, localGoods.latestBatch.totalDecimals) + localGoods.unitName);//总量
                this.tv_totalLeftNum.setText(PdaUtils.formatQuantity(localGoods.latestBatch.leftQty, localGoods.latestBatch.leftDecimals) + localGoods.unitName);//待处理量
            }
        }
    }

    /**
     * 打开扫码界面
     */
    @Override
    protected void startScan(int requestCode) {
        // Launches ScanActivity with the given request code; its result arrives in
        // onActivityResult.
        ScanActivity.start(this, requestCode);
    }

    /**
     * Runs btn_confirm after delay milliseconds through a Handler; searchGoods uses it for
     * automatic submission once the refreshed view is in place.
     */
    private void postConfirm(int delay) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                btn_confirm();
            }
        }, delay);
    }

    void requestCameraPermission() {
        requestAppPermissions(new String[] { Manifest.permission.CAMERA},
                121);
    }

    /**
     * 确认提交
     */
    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // checkInput both validates and copies the dates, converted quantity, status and remark
        // into historyMode, so it must run before toParams builds the request body.
        if (!checkInput()) {
            return;
        }
        HashMap<String, Object> postParams = this.historyMode.toParams();

        DialogUtil.showLoadingDialog(this, "提交中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossConfirmByGoods", postParams, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseData) {
                JsonObject jsonData = (JsonObject) responseData;
                LogUtils.logResponse(context, responseData, "收货提交返回数据");

                // After a successful confirm the current goods is cleared, which returns the
                // screen to scanning, and the bill is marked as changed for the caller.
                historyMode = null;
                et_search.setText("");
                billWord = true;

                // Batch data from the response is loaded into deliveryTypeHighlighted before
                // refreshView, so the panel shows the updated total and pending amounts.
                ReceivingGoods.fillBatches(deliveryTypeHighlighted, jsonData);
                refreshView();
                // When the server reports isFinish, the still-open loading dialog is left to
                // createShelf(true), which closes it. Otherwise it is closed here, after a success
                // message naming the barcode.
                if(NodeValues.getBoolean(jsonData.get("isFinish"))) {
                    createShelf(true);//全部完成,创建上架单
                } else {
                    ErrorHandler.getInstance().hide(RgGoodsAllotOperateActivity1.this);

                    DialogUtil.showSuccess(deliveryTypeHighlighted.barCode + operateLabel + "成功");
                    DialogUtil.dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMsg);
                ErrorHandler.getInstance().show(RgGoodsAllotOperateActivity1.this);
            }
        });
    }

    /**
     * 创建上架单
     */
    @OnClick(R.id.btn_dispatchGoods)
    void btn_dispatchGoods(){
        // Manual shelf creation shows its own loading dialog. On success it resets the current
        // goods and shows a prompt, without leaving the screen.
        createShelf(false);
    }

    /**
     * 操作记录
     */
    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord() {

    }

    /**
     * 商品搜索按钮点击
     */
    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods(){
        // Searches with whatever the search box holds; an empty box only refocuses it.
        searchGoods(et_search.getText().toString());
    }

    /**
     * Sets result code 1006 with isUpdateBills only when at least one confirm succeeded; otherwise
     * no result is set here before finishWithCode(8) closes the screen.
     */
    void finishWithResult() {
        if (this.billWord) {
            //收货单有变更，需要通知列表界面刷新
            Intent result = new Intent();
            Bundle datumBundle = new Bundle();

            datumBundle.putBoolean("isUpdateBills", this.billWord);

            result.putExtras(datumBundle);
            setResult(1006, result);
        }

        finishWithCode(8);
    }

    /**
     * 返回按钮,提示是否退出操作
     */
    @OnClick(R.id.return_click)
    void return_click(){
        // Asks before leaving. Cancel keeps the screen, and confirm goes through finishWithResult
        // so the update flag is still returned.
        DialogUtil.showConfirmDialog(
                this,
                "温馨提示",
                "确认退出" + operateLabel + "操作吗？",
                "确认退出",
                "取消",
                true,
                false,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        finishWithResult();
                    }
                }
        );
    }

    /**
     * 收货商品信息查询方法
     * @param goodsCode 商品码
     */
    public void searchGoods(String goodsCode) {
        // Empty input only refocuses the search box and sends nothing.
        if (TextUtils.isEmpty(goodsCode)) {
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }

        // With padBarCodeWithZero set, a 12-character code gets a leading zero: "123456789012"
        // becomes "0123456789012". Other lengths are left as they are. Spaces are removed
        // afterwards, so the length check sees the raw text.
        if(AppPaths.padBarCodeWithZero && goodsCode.length()==12){
            goodsCode="0"+goodsCode;
        }

        goodsCode = goodsCode.replaceAll(" ","");
        // The cleaned code is written back and selected, so the next scanned or typed code
        // replaces it.
        this.et_search.setText(goodsCode);
        this.et_search.selectAll();

        DialogUtil.showLoadingDialog(this, "加载中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossGoodsListByGoods", buildParams(goodsCode), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object responseData) {
                LogUtils.logResponse(context, responseData, "收货商品数据");
                // A null result from ReceivingGoods.fromJson is handled as goods not found.
                ReceivingGoods goods = ReceivingGoods.fromJson((JsonObject) responseData, false, false);
                if (goods != null) {
                    historyMode = goods;
                    deliveryTypeHighlighted = goods;
                    ErrorHandler.getInstance().hide(RgGoodsAllotOperateActivity1.this);
                    refreshView();

                    // 按件收货直接提交
                    if (deliveryTypeText == 2) {
                        if (!historyMode.periodManaged) {
                            postConfirm(160);
                        } else {
                            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先设置效期");
                        }
                    }

                } else {
                    SearchUtils.requestFocusDelayed(RgGoodsAllotOperateActivity1.this.et_search);
                    DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "没有搜索到该商品!");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed lookup drops any previously loaded goods, so it cannot be submitted
                // under the new code; refreshView then moves focus. Without loaded goods, the
                // search box is refocused directly.
                if (historyMode != null) {
                    historyMode = null;
                    refreshView();
                } else {
                    SearchUtils.requestFocusDelayed(RgGoodsAllotOperateActivity1.this.et_search);
                }
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(errorMsg);
                ErrorHandler.getInstance().show(RgGoodsAllotOperateActivity1.this);
            }
        });
    }

    /**
     * 当Activity之上创建的Activity结束时，由Android系统回调
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Code 121 carries the scanned text in the "data"
        // extra, which is then searched; an empty scan shows a message, and a null intent is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(context, "resultCode = " + resultCode);
        switch (resultCode) {
            case 121: {
                if (data == null) {
                    return;
                }
                //处理扫描结果（在界面上显示）
                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("data");

                if (TextUtils.isEmpty(scanResult)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().show(this);
                } else {
                    LogUtils.log("扫一扫返回数据 = ", scanResult);
                    searchGoods(scanResult);
                }
            }
            break;
        }
    }

    /**
     * Quantity entry submits at once: the value is written back and selected, then btn_confirm
     * validates and posts it. Empty input does nothing.
     */
    public void onOperateNumInput(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        et_operateNum.setText(value);
        et_operateNum.selectAll();
        btn_confirm();
    }

    /**
     * Guards run in order: bill present, goods scanned, date set when periodManaged, quantity
     * present unless in mode 2, then range checks. The entered values are written into historyMode
     * only after all of them pass, so a rejected input leaves it unchanged.
     */
    boolean checkInput() {
        if (this.bill == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先扫描"+ operateLabel +"单号再操作");
            return false;
        }
        if (this.historyMode == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return false;
        } else {
            // The date is read from the label, because the date picker stores its choice only
            // there.
            String periodDate = this.tv_periodDate.getText().toString();
            if (this.historyMode.periodManaged) {
                if (TextUtils.isEmpty(periodDate)) {
                    DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先设置效期");
                    return false;
                }
            }

            String operateNum = this.et_operateNum.getText().toString();
            if (this.deliveryTypeText != 2) {
                if (TextUtils.isEmpty(operateNum)) {
                    DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请输入"+operateLabel+"数量");
                    return false;
                }
            }

            // Only mode 2 fixes the quantity at 1. In mode 1, or before any segment is picked
            // (deliveryTypeText is still 0), the typed text is parsed, so non-numeric text makes
            // Float.parseFloat throw. In both of these modes an empty field is caught by the empty
            // check above.
            float num = this.deliveryTypeText == 2 ? 1 : Float.parseFloat(operateNum);
            // The base-unit amount is num times the selected unit's ratio. For example, 3 of a
            // unit with ratio 12 gives 36, which is refused if latestBatch.leftQty is 30. The
            // 99999 limit applies to num as typed, before conversion, and is checked after the
            // pending-amount test.
            if (num <= 0) {
                DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "数量不能小于或等于0");
                return false;
            } else if (historyMode.latestBatch != null && (historyMode.selectedUnit != null ?
                    num * historyMode.selectedUnit.ratio : num) > historyMode.latestBatch.leftQty) {
                DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "数量不能大于待" + operateLabel + "数量");
                return false;
            } else if (num > 99999) {
                DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "数量不能大于99999");
                return false;
            }

            // Only the date matching beRejected is kept; the other is cleared, so the request
            // carries a single date.
            if (this.historyMode.periodManaged) {
                if (!this.historyMode.beRejected) {
                    this.historyMode.produceDate = periodDate;
                    this.historyMode.expireDate = "";
                } else {
                    this.historyMode.produceDate = "";
                    this.historyMode.expireDate = periodDate;
                }
            }

            //按单位换算数量
            this.historyMode.rejectDelta = this.historyMode.selectedUnit != null?
                    (num * this.historyMode.selectedUnit.ratio) : num;

            //商品状态
            this.historyMode.goodsStatus = this.tv_goodsStatus.getText().toString();
            //备注
            this.historyMode.remark = this.tv_remark.getText().toString();
        }
        return true;
    }

    /**
     * 添加备注
     */
    @OnClick(R.id.tv_addRemark)
    void tv_addRemark() {
        // Edits the remark label, prefilled with its current text; validate refuses more than 128
        // characters. The label is copied to historyMode.remark only at submit time, and
        // refreshView clears it when no goods is loaded.
        InputDialogs.showInput(
                RgGoodsAllotOperateActivity1.this,
                "请输入备注信息",
                tv_remark.getText().toString(),
                "最多输入128个字符",
                "确定",
                "取消",
                false,
                true, 0, 128,
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public void onConfirm(String input) {
                        tv_remark.setText(input);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public boolean validate(String input) {
                        if (input.length() > 128) {
                            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "备注不能大于128个字符");
                            return false;
                        }
                        return true;
                    }
                }
        );
    }

    /**
     * 商品状态
     */
    @OnClick(R.id.tv_goodsStatus)
    void tv_goodsStatus() {
        // The choice is written only to the label. checkInput copies it into
        // historyMode.goodsStatus at submit time, and refreshView resets it when the goods
        // changes.
        List<String> items = new ArrayList<>();
        items.add("良品");
        items.add("不良品");
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(this, R.style.dialog, items);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if(position < items.size()){
                    String selected = items.get(position);
                    tv_goodsStatus.setText(selected);
                }
            }
        });
        dialog.setMessage("请选择商品状态");
        dialog.show();
    }

    /**
     * 设置效期类型
     */
    @OnClick(R.id.tv_period)
    void tv_period() {
        // Requires loaded goods, because the choice changes historyMode.beRejected.
        if (this.historyMode == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }

        List<String> items = new ArrayList<>();
        items.add("生产日期");
        items.add("过期日期");
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(this, R.style.dialog, items);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if(position < items.size()){
                    // Only a change of type acts. beRejected becomes true for 过期日期 and false for
                    // 生产日期, and any date already picked is cleared because it belonged to the
                    // other type. Choosing the current type does nothing.
                    if (!historyMode.beRejected && position == 1
                            || historyMode.beRejected && position == 0) {
                        tv_period.setText(items.get(position));
                        historyMode.beRejected = position != 0;

                        // 清除已设置效期
                        tv_periodDate.setText("");
                    }
                }
            }
        });
        dialog.setMessage("请选择效期");
        dialog.show();
    }

    /**
     * 设置效期日期
     */
    @OnClick(R.id.tv_periodDate)
    void tv_periodDate() {
        // Opens a date picker preset to the date already shown, or to today when the label is
        // empty or cannot be parsed.
        if (this.historyMode == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        String dateValue = this.tv_periodDate.getText().toString();
        Date date = DateUtils.parseDate(dateValue, "yyyy-MM-dd");
        if (date != null) {
            calendar.setTime(date);
        }

        String tips = "请设置" + (this.historyMode.beRejected ? "过期" : "生产") + "日期";
        new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        if (date != null) {
                            String formatDate = DateUtils.formatDate(date, "yyyy-MM-dd");

                            // Only production dates are checked against the current time. A future
                            // production date is refused with a message, and the label keeps its
                            // old value; expiry dates are not checked.
                            if (!historyMode.beRejected && date.getTime() > DateUtils.currentTime()) {
                                DialogUtil.showSuccess("生产日期不能大于今天");
                                return;
                            }

                            tv_periodDate.setText(formatDate);
                        }
                    }
                })
                .isDialog(true)
                .setTitleText(tips)
                .setDate(calendar)
                .setContentTextSize(15).build().show();
    }

    /**
     * 选择单位
     */
    @OnClick(R.id.tv_unit)
    void tv_unit() {
        // Requires loaded goods. A null unit list is reported, and an empty list opens a dialog
        // with no choices.
        if (this.historyMode == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }

        List<UnitInfo> candidates = this.historyMode.units;
        if (candidates == null) {
            DialogUtil.showAlert(RgGoodsAllotOperateActivity1.this, "该商品未设置单位");
            return;
        }

        List<String> items = new ArrayList<>();
        for (UnitInfo model : this.historyMode.units) {
            items.add(model.name);
        }
        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(this, R.style.dialog, items);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Both lists are bounds-checked, because items holds the names copied when the
                // dialog opened. The picked unit replaces selectedUnit, whose ratio checkInput
                // uses to convert the quantity.
                if (position < items.size() && position < historyMode.units.size()) {
                    historyMode.selectedUnit = historyMode.units.get(position);
                    tv_unit.setText(historyMode.selectedUnit.name);
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }
}
