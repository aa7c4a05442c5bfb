/*
 * Runs the receiving screen for one bill (bills, identified by asnId and asnCode), where the
 * bill's goods must be split to stores around each receipt. onCreate reads the bill from the
 * intent and posts initData, which wires the inputs, fills the list from rfReCrossGoodsListByGoods
 * and, when the server sends isSplitGoods 2, offers to open the split page. A barcode search makes
 * one item currentGoods, which then becomes the only entry in goodsList, the list the adapter
 * shows. validateInput copies the edit fields into that item, btn_confirm posts it, and
 * loadSplitCargo then hands split data to GoodsAllotOperateActivity through a static field.
 * operateMode (1 for a typed quantity, 2 for a fixed quantity of 1 with auto-submit) controls
 * field enabling, focus and submission, and billsUpdated decides whether result code 1006 goes
 * back to the caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.adapter.RgAllotGoodsGroupAdapter;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.SearchUtils;
import app.dialog.SelectListDialog;

import app.billing.AsnInfo;
import app.billing.BatchGoods;
import app.billing.SplitTask;
import app.billing.UnitInfo;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.base.BaseActivity;
public class RgAllotOperateActivity extends BaseActivity {


    /**
     * Injected by ButterKnife.bind in onCreate; this and the other bound view fields stay null
     * until that call, and initData runs after it.
     */
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.ll_period)
    LinearLayout ll_period;
    @BindView(R.id.et_produceDate)
    ClearEditText et_produceDate;

    @BindView(R.id.ll_remarkAndBatchNo)
    LinearLayout ll_remarkAndBatchNo;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.tv_addRemark)
    TextView tv_addRemark;

    @BindView(R.id.ll_batchNo)
    LinearLayout ll_batchNo;
    @BindView(R.id.tv_batchNo)
    TextView tv_batchNo;

    @BindView(R.id.tv_addBatchNo)
    TextView tv_addBatchNo;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    @BindView(R.id.tv_goodsStatus)
    TextView tv_goodsStatus;


    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;

    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;

    @BindView(R.id.listView)
    ExpandableListView listView;


    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    /**
     * Bound to the second segment control; its listener maps only indices 0 and 1 to a mode.
     */
    @BindView(R.id.segmentControlView2)
    SegmentControlView segmentControlView1;


    /**
     * Read from the intent extras and passed unchanged to the operate-record page.
     */
    private int menuType;

    /**
     * The bill being received, taken from the "dataModal" extra; every request adds its
     * identifiers, and validateInput refuses to submit while it is null.
     */
    private AsnInfo bills;

    /**
     * 当前商品
     */
    private BatchGoods currentGoods;

    /**
     * 已添加到列表的商品
     */
    private List goodsList = new ArrayList();

    /**
     * Shows goodsList as expandable groups; its dispatch callback is the only route from a list
     * row to the split page.
     */
    private RgAllotGoodsGroupAdapter goodsAdapter;


    /**
     * 操作模式,1:收货;2:扫描
     */
    private int operateMode = 1;

    // 如果单据有更新，则调用此activity的activity需要进行刷新
    private boolean billsUpdated = false;

    /**
     * 文字标识,如收配等
     */
    private String operateLabel = "";
    /**
     * 初始化数据
     */
    private void initData() {


        // Attached before any data arrives; each bound field passes its text to a handler once
        // SearchUtils reports a result.
        initInputListeners();
        initSegmentListeners();

            // Inserted into prompts such as the exit confirmation, the finished-bill dialog and
            // the quantity errors.
            operateLabel = "收配";


            goodsAdapter = new RgAllotGoodsGroupAdapter(this);
            // A row click goes to onGoodsItemClick, which loads split data for the whole bill
            // whichever row was clicked.
            goodsAdapter.listener = new RgAllotGoodsGroupAdapter.DispatchListener() {
                @Override
                public void onDispatch(BatchGoods goodsBean) {

                    if (goodsBean != null) {
                        onGoodsItemClick(goodsBean);
                    }
                }
            };
            listView.setAdapter(goodsAdapter);
            listView.setGroupIndicator(null);

            // Resets the edit area for the starting operateMode of 1 and shows the still-empty
            // list before the server answers.
            refreshGoodsList(true);


        // Fetches the bill's goods with an empty barcode; a successful answer replaces goodsList.
        this.loadGoodsList();


 
    }



    /**
     * 操作模式切换监听器
     */
    private void initSegmentListeners() {
            // Index 0 gives mode 1 and index 1 gives mode 2; any switch drops the current goods
            // and clears the search and date fields.
            segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int segmentIndex) {
                    operateMode = segmentIndex + 1;
                    resetSearch(false);
                }
            });


            segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
                @Override
                public void onSegmentChanged(int segmentIndex) {
                    // Indices other than 0 or 1 leave operateMode unchanged but still reset the
                    // search.
                    if (segmentIndex == 0) {
                        operateMode = 1;
                    } else if (segmentIndex == 1) {
                        operateMode = 2;
                    }
                    resetSearch(false);
                }
            });

    }

    private void initInputListeners() {
        // Barcode text goes to the server search, date text to the date step, and quantity text
        // straight to a submit.
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                searchGoodsByBarcode(result);
            }
        });
        SearchUtils.bindSearch(this, et_produceDate, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                onProduceDateEntered(result);
            }
        });
        SearchUtils.bindSearch(this, et_operateNum, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                onOperateNumEntered(result);
            }
        });
    }

    private void fillProduceDate(String result) {

        // Selected so the next scan or keystroke replaces it; focusInput then moves on, so in mode
        // 1 a filled date sends focus to the quantity.
        et_produceDate.setText(result);
        et_produceDate.selectAll();
        focusInput();
    }

    private void onProduceDateEntered(String result) {
        // Empty input is ignored in both modes.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // 重复操作
        if (operateMode == 2) {
            // In mode 2 the entered date itself triggers the submit: focus stays on the date field
            // and btn_confirm runs after 160 ms, giving one submission per date scan for a
            // period-managed item.
            SearchUtils.requestFocusDelayed(et_produceDate);
            this.confirmDelayed(160);
            return;
        } else {
            fillProduceDate(result);
        }
    }

    private void onOperateNumEntered(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Submits at once; validateInput parses this text and rejects a non-number with the same
        // message as an empty field.
        et_operateNum.setText(result);
        et_operateNum.selectAll();
        this.btn_confirm();
    }

    private void refreshGoodsList(boolean jumpResult) {
        // refreshOperateViews resets the edit fields and focus from currentGoods and operateMode
        // first, then the adapter receives the same goodsList instance and every group is
        // expanded.
        refreshOperateViews();
        this.goodsAdapter.setGroups(goodsList);
        expandAllGroups(listView, goodsList.size());
    }/**
     * 设置当前商品
     *
     * @param goodsBean
     */
    private void setCurrentGoods(BatchGoods goodsBean) {
        // 恢复原商品
        if (currentGoods != null) {
            // Only one item is selected at a time: the outgoing item is unmarked and reset before
            // the new one takes its place.
            currentGoods.selected = false;
            currentGoods.reset();
        }
        // 先把输入框清空
        et_produceDate.setText("");
        // 先将列表清空，然后添加当前被选中的商品
        goodsList.clear();
        // goodsList is cleared beforehand, so after any selection the list shows at most this
        // item, and passing null leaves it empty.
        currentGoods = goodsBean;
        if (goodsBean != null) {
            goodsBean.selected = true;
            goodsList.add(goodsBean);
        }
    }

    /**
     * 刷新编辑区
     */
    private void refreshOperateViews() {
        // Mode 1 clears the quantity for typing; mode 2 fixes it at 1 and disables it, matching
        // validateInput, which uses 1 in mode 2 without reading the field. Other modes leave the
        // field as it is.
        if (operateMode == 1) {
            et_operateNum.setEnabled(true);
            et_operateNum.setText("");
        } else if (operateMode == 2) {
            // 数量默认为1，数量不可用
            et_operateNum.setEnabled(false);
            et_operateNum.setText("1");
        }

        // With no current goods every goods-specific field is blanked and the date row is hidden.
        if (currentGoods == null) {
            ll_period.setVisibility(View.GONE);
            tv_unit.setText("");
            tv_goodsStatus.setVisibility(View.GONE);
            tv_remark.setText("");
            tv_batchNo.setText("");
        } else {
            // The date row shows when the item requires a production date or is period managed,
            // but only periodManaged makes the date mandatory in validateInput.
            if (currentGoods.requiredProductDate || currentGoods.periodManaged) {
                ll_period.setVisibility(View.VISIBLE);

            } else {
                ll_period.setVisibility(View.GONE);

            }
            // With no selectedUnit the label is empty and validateInput submits the typed quantity
            // without conversion.
            tv_unit.setText(currentGoods.selectedUnit == null ? "" : currentGoods.selectedUnit.unit);

            if (TextUtils.isEmpty(currentGoods.statusLabel)) {
                tv_goodsStatus.setVisibility(View.GONE);
            } else {
                tv_goodsStatus.setVisibility(View.VISIBLE);
                tv_goodsStatus.setText(currentGoods.statusLabel);

            }

            // Remark and batch are copied from the item here and copied back from these labels by
            // validateInput on submit.
            tv_remark.setText(currentGoods.remark);
            tv_batchNo.setText(currentGoods.batchCode);

        }
        // Called last so the focus choice sees the refreshed fields.
        focusInput();
    }

    /**
     * 扫描成功后处理
     *
     * @param goodsBean
     */
    private void onGoodsSelected(BatchGoods goodsBean) {
        // A null selection changes nothing, including the current goods.
        if (goodsBean == null) {
            return;
        }
        // The search box shows the item's code rather than the text that was scanned.
        et_search.setText(goodsBean.code);
        et_search.selectAll();
        this.setCurrentGoods(goodsBean);
        // 刷新UI
        this.refreshGoodsList(false);
        // 重复操作，无需输入数量、按条码直接提交

        if (operateMode == 2) {
            // 如果不是生产日期管理，则按条码自动提交
            if (!goodsBean.periodManaged) {
                // Mode 2 auto-submits only items without period management; period-managed items
                // wait for a date, whose entry triggers the submit in onProduceDateEntered.
                this.confirmDelayed(160);
            }
        }
    }

    /**
     * 延时后再提交
     *
     * @param millisecond 延时毫秒数
     */
    private void confirmDelayed(int millisecond) {
        // Posts to a new Handler on the calling thread's looper, so btn_confirm runs after the
        // current call has finished updating the views; both callers pass 160 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                btn_confirm();
            }
        }, millisecond);
    }

    private void expandAllGroups(ExpandableListView listView, int groupCount) {
        // Expands groups 0 to groupCount minus 1; after a selection goodsList holds one item, so
        // only group 0 is expanded.
        LogUtils.d(tag, "listView.count = " + groupCount);
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * 查询时使用的参数
     *
     * @return
     */
    private HashMap<String, Object> buildRequestParams(String barcord) {
        // Example: with a bill and a null barcode the map holds asnId, asnCode and goodsBarcode as
        // an empty string; with no bill only goodsBarcode is sent.
        HashMap<String, Object> data = new HashMap<>();
        if (this.bills != null) {
            data.put("asnId", bills.asnId);
            data.put("asnCode", bills.asnCode);
        }
        data.put("goodsBarcode", barcord == null ? "" : barcord);

        return data;
    }


    @OnClick(R.id.return_click)
    void return_click() {
        // Exiting needs confirmation; cancel does nothing, so the page and its current goods stay
        // as they are.
        DialogUtil.showConfirm(this, "温馨提示", "确认退出" + operateLabel + "操作吗？", "确认退出", "取消", true, false, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                exitPage();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    void exitPage() {
        finishPage(true);
    }

    /**
     * Closes the page: isOut=true with the exit animation, false (reached from result code 70)
     * without one.
     */
    void finishPage(boolean isOut) {
        // When a submit succeeded or a child page returned 1006, result code 1006 with
        // isUpdateBills true is set for the calling page; otherwise this method sets no result.
        if (billsUpdated) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUpdateBills", billsUpdated);
            intent.putExtras(bundle);
            this.setResult(1006, intent);
        }
        // isOut true hides the overlay and false shows it; exitPage passes true, and result code
        // 70 passes false.
        this.setOverlayVisibility(isOut ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.btn_produceDate)
    void btn_produceDate() {
        // 设置生产日期
        Calendar selectedDate = Calendar.getInstance();
        // The picker opens on the date already in the field when DateUtils can parse it, otherwise
        // on the current time.
        Date date = DateUtils.parseDate(et_produceDate.getText().toString());
        if (date != null) {
            selectedDate.setTime(date);
        }
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    return;
                }
                // Picks later than the current time are refused; an accepted pick is written as
                // yyyyMMdd and follows the same path as a scanned date.
                if (date.getTime() > DateUtils.currentTime()) {
                    DialogUtil.showSuccess("生产日期不能大于今天");
                    return;
                }
                String dateString = DateUtils.formatDate(date, "yyyyMMdd");
                fillProduceDate(dateString);
            }
        })
                .isDialog(true)
                .setTitleText("请设置生产日期")
                .setDate(selectedDate)
                .setContentTextSize(15)
                .build()
                .show();
    }

    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods() {
        // Sends the raw field text; spaces are stripped inside searchGoodsByBarcode.
        this.searchGoodsByBarcode(et_search.getText().toString());
    }

    @OnClick(R.id.btn_dispatchGoods)
    void btn_dispatchGoods() {
        this.loadSplitCargo();
    }

    /**
     * 加载分货门店数据
     */
    public void loadSplitCargo() {

        // Sends only the bill identifiers and an empty barcode, so the split data is fetched for
        // the bill rather than for the current goods.
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossSplitCargoListByGoods", this.buildRequestParams(null), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JsonObject json = (JsonObject) obj;
                LogUtils.logJson(tag, obj, "分货门店数据");

                // No loading dialog is opened here; this dismisses one the caller left open, such
                // as the submit dialog from btn_confirm, which stays up until this request ends.
                DialogUtil.dismissLoading();
                SplitTask splitTask = SplitTask.fromRecord(json);
                // A null SplitTask built from the response is reported as having no store to split
                // to.
                if (splitTask != null) {
                    openSplitActivity(splitTask);
                } else {
                    DialogUtil.showError(RgAllotOperateActivity.this, "该商品没有可分货门店!");
                }
            }

            @Override
            public void onFailure(String e) {
                DialogUtil.dismissLoading();
                // Like the other requests, a failure shows the server message through showSuccess
                // and is then passed to ErrorHandler.
                DialogUtil.showSuccess(e);
                ErrorHandler.getInstance().handle(RgAllotOperateActivity.this);
            }
        });


    }

    /**
     * 收配商品
     */
    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // validateInput also writes quantity, date, status, remark and batch into currentGoods, so
        // toParams below sees the checked values.
        if (!validateInput()) {
            return;
        }
        // 显示遮罩层
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        LoadingOverlay.show(contentView, false);
        // Built from currentGoods plus the bill identifiers; validateInput has already ensured
        // that both are non-null.
        HashMap<String, Object> requestParams = currentGoods.toParams();
        requestParams.put("asnId", bills.asnId);
        requestParams.put("asnCode", bills.asnCode);

        DialogUtil.showLoadingDialog(this, "提交中...", false);
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossConfirmByGoods", requestParams, true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JsonObject json = (JsonObject) obj;
                LogUtils.logJson(tag, obj, "收货提交返回数据");

                // 单据已有更新，返回时通知上一页面刷新
                billsUpdated = true;
                String goodsCode = currentGoods.code;
                // 更新列表,取最新添加数据

                List<BatchGoods> list = BatchGoods.listFromField(json, "goodsList");
                // The first returned item becomes the new current goods; when none is returned,
                // the old item's quantities are adjusted locally and the selection is cleared.
                BatchGoods updatedGoods = (list != null && list.size() > 0) ? list.get(0) : null;
                // 更新数量
                if (updatedGoods != null) {
                    setCurrentGoods(updatedGoods);
                } else {
                    BatchGoods.adjustQty(currentGoods);
                    setCurrentGoods(null);
                }
                // Cleared before refreshGoodsList so the focus step works from the new
                // currentGoods.
                et_search.setText("");
                refreshGoodsList(true);

                // A finished bill ends with a dialog whose confirm leaves the page; otherwise
                // split data is loaded, so a successful submit leads on to the split page.
                if (NodeValues.getBoolean(json.get("isFinish"))) {
                    DialogUtil.showConfirm(RgAllotOperateActivity.this, "温馨提示", "此单据已全部" + operateLabel + "完成", "我知道了", "", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            exitPage();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // Dismissed here because loadSplitCargo, which would dismiss it otherwise, is
                    // not reached on this path.
                    DialogUtil.dismissLoading();
                    return;
                } else {

                    loadSplitCargo();

                }
            }

            @Override
            public void onFailure(String e) {
                // currentGoods keeps the values validateInput wrote, so the user can correct the
                // fields and submit again.
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(e);
                focusInput();
                ErrorHandler.getInstance().handle(RgAllotOperateActivity.this);
            }
        });
    }
    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord() {
        this.openOperateRecord(0);
    }



    /**
     * 点击列表商品时，加载分货门店并进入分货页面
     *
     * @param goodsBean 当前点击商品
     */
    private void onGoodsItemClick(BatchGoods goodsBean) {
        // Sends the same request as the dispatch button; the clicked item plays no part in it.
        loadSplitCargo();
    }

    /**
     * 打开分货页面
     */
    private void openSplitActivity(SplitTask splitTask) {
        // The SplitTask travels through a static field on the target activity rather than the
        // intent, so it must be set before the activity starts.
        GoodsAllotOperateActivity.allotGoods = splitTask;
        Intent intent = new Intent(this, GoodsAllotOperateActivity.class);
        this.startResultActivity(intent, 0, 4);
    }

    void requestCameraPermission() {
        // Uses 121, the same number onActivityResult checks as the result code of a scan.
        requestPermissionsFor(new String[]{
                Manifest.permission.CAMERA
        }, 121);
    }

    /**
     * 启动扫描
     *
     * @param requestCode
     */
    @Override
    protected void startScan(int requestCode) {
        // ScanActivity does the scanning, and its result comes back to onActivityResult.
        ScanActivity.start(this, requestCode);
    }

    /**
     * 打开操作记录页面
     *
     * @param requestCode
     */
    void openOperateRecord(int requestCode) {
        // bills must be non-null here; billsId is its asnId, and this page always sends
        // mainMenuType 1.
        Intent intent = new Intent(this, BillsOperateRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mainMenuType", 1);
        bundle.putInt("menuType", menuType);
        bundle.putString("billsId", this.bills.asnId);
        intent.putExtras(bundle);
        this.startResultActivity(intent, requestCode, 4);
    }

    @OnClick(R.id.tv_addRemark)
    void tv_addRemark() {
        String text = tv_remark.getText().toString();
        // Limited to 128 characters; the confirmed text only goes into the label and reaches
        // currentGoods on the next validateInput.
        InputDialogs.showTextAction(this, "请输入备注信息", text, "最多输入128个字符", "确定", "取消", false, true, 0, 128, new InputDialogs.SingleInputCallback() {
            @Override
            public void onConfirm(String text) {
                tv_remark.setText(text);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean validate(String result) {
                if (result.length() > 128) {
                    DialogUtil.showError(RgAllotOperateActivity.this, "备注不能大于128个字符");
                    return false;
                }
                return true;
            }
        });
    }


    /**
     * 添加批号
     */
    @OnClick(R.id.tv_addBatchNo)
    void tv_addBatchNo() {
        // Same 128-character limit as the remark; the batch reaches currentGoods only through
        // validateInput.
        InputDialogs.showTextAction(this, "请输入批号", tv_batchNo.getText().toString(), "最多输入128个字符", "确定", "取消", false, true, 0, 128, new InputDialogs.SingleInputCallback() {
            @Override
            public void onConfirm(String text) {
                tv_batchNo.setText(text);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean validate(String result) {
                if (result.length() > 128) {
                    DialogUtil.showError(RgAllotOperateActivity.this, "批号不能大于128个字符");
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * 收配时不能修改商品状态
     */
    @OnClick(R.id.tv_goodsStatus)
    void tv_goodsStatus() {
        // Status cannot be changed on this page, but the label's text is still sent as goodsStatus
        // on submit.
        DialogUtil.showAlert("收配时不能修改商品状态！");
    }

    /**
     * 切换单位
     */
    @OnClick(R.id.tv_unit)
    void tv_unit() {
        // A unit can be chosen only once an item is selected and has a units list.
        if (currentGoods == null) {
            DialogUtil.showError(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        if (currentGoods.units == null) {
            DialogUtil.showError(this, "该商品未设置单位");
            return;
        }
        // Names are added in the same order as units, so a dialog index maps straight back to a
        // UnitInfo.
        final List<String> unitList = new ArrayList<>();

        for (int i = 0; i < currentGoods.units.size(); i++) {
            UnitInfo unitInfo = currentGoods.units.get(i);
            unitList.add(unitInfo.unit);
        }

        SingleChoiceDialog<String> dialog = new SingleChoiceDialog<>(this, R.style.fullScreenDialog, unitList);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                if (index >= unitList.size()) {
                    return;
                }
                // Both bounds are checked before indexing; the chosen unit's figure becomes the
                // multiplier validateInput applies to the entered quantity.
                if (index < currentGoods.units.size()) {
                    UnitInfo unitInfo = currentGoods.units.get(index);
                    currentGoods.selectedUnit = unitInfo;
                    tv_unit.setText(currentGoods.selectedUnit.unit);
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }

    private void focusInput() {
        // 如果商品为空，则把焦点放至商品搜索框
        // 如果商品不为空，且有生产日期，则把焦点放至生产日期,但是如果操作模式为继续扫描，则应该把焦点放至条码
        // 如果商品不为空，且没有生产日期，则把焦点放至数量
        ClearEditText editText;
        String produceDate;
        if (currentGoods != null) {
            produceDate = et_produceDate.getText().toString();

            // A period-managed item with an empty date always takes focus to the date first, in
            // either mode.
            if (currentGoods.periodManaged && TextUtils.isEmpty(produceDate)) {
                editText = et_produceDate;
            } else {
                if (operateMode == 1) {
                    editText = et_operateNum;
                } else if (operateMode == 2) {
                    if (currentGoods.periodManaged) {
                        editText = et_produceDate;
                    } else {
                        // In mode 2 an item without period management sends focus back to the
                        // barcode field, ready for the next scan.
                        editText = et_search;
                    }
                } else {
                    // An operateMode other than 1 or 2 leaves focus where it is.
                    return;
                }
            }
        } else {
            editText = et_search;
        }
        SearchUtils.requestFocusDelayed(editText);
    }

    /**
     * 重置页面搜索条件
     */
    private void resetSearch(boolean successfully) {
        // Used on every mode switch; clears the selection, both fields and the list.
        this.setCurrentGoods(null);

        et_search.setText("");
        et_produceDate.setText("");
        refreshGoodsList(successfully);
        // Scrolls the now-refreshed list back to its top.
        listView.setSelectionFromTop(0, 0);
    }

    /**
     * 校验录入的数据
     *
     * @return
     */
    boolean validateInput() {
        // The checks run in a fixed order and stop at the first failure with one message each:
        // bill, goods, date, quantity, then the upper limits.
        if (this.bills == null) {
            DialogUtil.showError(this, "请先扫描" + this.operateLabel + "单号再操作");
            return false;
        }
        if (currentGoods == null) {
            DialogUtil.showError(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(et_search);
            return false;
        }
        float quantity;
        String produceDate = et_produceDate.getText().toString();
        String operateText = et_operateNum.getText().toString();

        Date date;
        if (currentGoods.periodManaged) {
            if (TextUtils.isEmpty(produceDate)) {
                DialogUtil.showError(this, "请输入生产日期");
                SearchUtils.requestFocusDelayed(et_produceDate);
                return false;
            } else {
                //获取生产日期
                date = DateUtils.parseDate(produceDate);
                if (date == null) {
                    DialogUtil.showError(this, "生产日期格式不合法");
                    SearchUtils.requestFocusDelayed(et_produceDate);
                    return false;
                }
                // A parsable date is normalised to yyyy-MM-dd for the request while the field
                // keeps the text as entered.
                produceDate = DateUtils.formatDate(date, "yyyy-MM-dd");
            }
        } else if (!TextUtils.isEmpty(produceDate)) {
            // When the item is not period managed, a date is checked only if one was typed.
            date = DateUtils.parseDate(produceDate);
            if (date == null) {
                DialogUtil.showError(this, "生产日期格式不合法");
                SearchUtils.requestFocusDelayed(et_produceDate);
                return false;
            }
            produceDate = DateUtils.formatDate(date, "yyyy-MM-dd");
        }
        if (this.operateMode == 1) {
            if (TextUtils.isEmpty(operateText)) {
                DialogUtil.showError(this, "请输入" + this.operateLabel + "数量");
                return false;
            } else {
                // Text that is not a number is rejected like an empty field.
                try {
                    quantity = Float.parseFloat(operateText);
                } catch (NumberFormatException e) {
                    DialogUtil.showError(this, "请输入" + this.operateLabel + "数量");
                    return false;
                }
            }
        } else if (this.operateMode == 2) {
            // Mode 2 always uses 1, whatever the disabled field shows.
            quantity = 1;
        } else {
            try {
                quantity = Float.parseFloat(operateText);
            } catch (NumberFormatException e) {
                DialogUtil.showError(this, "请输入" + this.operateLabel + "数量");
                return false;
            }
        }

        // The zero check runs on the entered number, before unit conversion.
        if (quantity <= 0) {
            DialogUtil.showError(this, "数量不能小于或等于0");
            return false;
        }
        UnitInfo unitInfo = currentGoods.selectedUnit;
        if (unitInfo != null) {
            // Worked example: 3 entered with a unit whose figure is 12 gives 36, and 36 is what
            // gets compared with maxQuantity and 99999 and then submitted.
            quantity = quantity * (float) unitInfo.figure;
        }

        if (quantity > currentGoods.maxQuantity) {
            DialogUtil.showError(this, "数量不能大于待" + this.operateLabel + "数量");
            return false;
        }

        if (quantity > 99999.0F) {
            DialogUtil.showError(this, "数量不能大于99999");
            return false;
        }
        // currentGoods changes only after every check passes; an empty date field keeps the item's
        // existing produceDate.
        currentGoods.quantity = quantity;
        if (!TextUtils.isEmpty(produceDate)) {
            currentGoods.produceDate = produceDate;
        }
        currentGoods.goodsStatus = tv_goodsStatus.getText().toString();
        currentGoods.remark = tv_remark.getText().toString();
        currentGoods.batchCode = tv_batchNo.getText().toString();
        return true;
    }

    /**
     * 按条码搜索商品
     *
     * @param goodsBarcode
     */
    public void searchGoodsByBarcode(String goodsBarcode) {
        // Empty text only moves focus back to the search box.
        if (TextUtils.isEmpty(goodsBarcode)) {
            SearchUtils.requestFocusDelayed(et_search);
            return;
        }
        // Example: "69 01 23" becomes "690123" before the length check against AppPaths.count.
        goodsBarcode = goodsBarcode.replaceAll(" ", "");
        if (goodsBarcode.length() < AppPaths.count) {
            SearchUtils.requestFocusDelayed(et_search);
            DialogUtil.showAlert("条码至少输入" + AppPaths.count + "个字符");
            return;
        }
        et_search.setText(goodsBarcode);
        et_search.selectAll();
        DialogUtil.showLoadingDialog(this, "加载中...", false);

        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossGoodsListByGoods", this.buildRequestParams(goodsBarcode), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(final Object obj) {
                JsonObject json = (JsonObject) obj;

                LogUtils.logJson(tag, obj, "收货商品数据");

                // isSplitGoods 1 leads to goods selection, 2 to the prompt to split first, and any
                // other value to a not-found message.
                int isSplitGoods = NodeValues.getInt(json.get("isSplitGoods"));
                if (isSplitGoods == 1) {

                    final List<BatchGoods> goodsBeanList = BatchGoods.listFromField(json, "goodsList");
                    if (goodsBeanList != null && goodsBeanList.size() > 0) {
                        ErrorHandler.getInstance().clearError(RgAllotOperateActivity.this);

                        // A single match is selected directly; several open a picker whose size is
                        // limited by the session's maxMatchGoodsNum.
                        if (goodsBeanList.size() == 1) {
                            onGoodsSelected(goodsBeanList.get(0));
                        } else {
                            SearchUtils.requestFocusDelayed(et_search);
                            SelectListDialog selectDialog = new SelectListDialog<>(RgAllotOperateActivity.this, R.style.fullScreenDialog, 13, goodsBeanList, AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                            selectDialog.setTitleText("该条码找到多个结果，请选择要" + operateLabel + "的商品");
                            selectDialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener() {
                                @Override
                                public void onItemPicked(int index) {
                                    // Picks outside the returned list are ignored.
                                    if (index < goodsBeanList.size()) {
                                        onGoodsSelected(goodsBeanList.get(index));
                                    }
                                }
                            });
                            selectDialog.show();
                        }
                    } else {
                        SearchUtils.requestFocusDelayed(et_search);
                        DialogUtil.showError(RgAllotOperateActivity.this, "没有搜索到该商品!");
                    }
                } else if (isSplitGoods == 2) {
                    DialogUtil.showConfirm(RgAllotOperateActivity.this, "温馨提示", "该单据还未分货完成，请先去分货", "去分货", "取消", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            loadSplitCargo();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    SearchUtils.requestFocusDelayed(et_search);
                } else {
                    SearchUtils.requestFocusDelayed(et_search);
                    DialogUtil.showError(RgAllotOperateActivity.this, "没有搜索到该商品!");
                }

                // Runs after every success branch, including the dialogs above.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String e) {
                // On failure any current goods are dropped and the view refreshed; with none
                // selected, focus just returns to the barcode field.
                if (currentGoods != null) {
                    setCurrentGoods(null);
                    refreshGoodsList(false);
                } else {
                    SearchUtils.requestFocusDelayed(et_search);
                }
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(e);
                ErrorHandler.getInstance().handle(RgAllotOperateActivity.this);
            }
        });

    }

    /**
     * 加载单据商品，未分货完成时提示先去分货
     */
    public void loadGoodsList() {
        DialogUtil.showLoadingDialog(this, "加载中...", false);


        // Same endpoint as the barcode search, but with an empty barcode so the whole bill is
        // returned.
        HttpClient.post(AppPaths.wmsServerUrl, "wolfwms/servlet/rfReCrossGoodsListByGoods", this.buildRequestParams(null), true, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                JsonObject json = (JsonObject) obj;
                LogUtils.logJson(tag, obj, "收货单据数据");
                int isSplitGoods = NodeValues.getInt(json.get("isSplitGoods"));
                if (isSplitGoods == 1) {
                    // goodsList is replaced by a new list here and passed to the adapter in
                    // refreshGoodsList; later selections clear this same list.
                    goodsList = BatchGoods.listFromField(json, "goodsList");
                    refreshGoodsList(true);
                } else if (isSplitGoods == 2) {
                    DialogUtil.showConfirm(RgAllotOperateActivity.this, "温馨提示", "该单据还未分货完成，请先去分货", "去分货", "取消", true, false, new DialogUtil.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            loadSplitCargo();

                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                // Any isSplitGoods value other than 1 leaves the list as it was.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String e) {
                if (currentGoods != null) {
                    setCurrentGoods(null);
                    refreshGoodsList(false);
                } else {
                    SearchUtils.requestFocusDelayed(et_search);
                }
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(e);
                ErrorHandler.getInstance().handle(RgAllotOperateActivity.this);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(tag, "resultCode = " + resultCode);
        // Switches on resultCode, not requestCode: 50 opens the record page with request code 70,
        // 70 runs finishPage(false), 1006 marks the bill as updated, and 121 carries a scanned
        // code.
        switch (resultCode) {
            case 50:
                openOperateRecord(70);
                break;
            case 70:
                finishPage(false);
                break;
            case 1006:
                // 操作成功的标识
                billsUpdated = true;
                break;
            case 121:
                // A scan result without data is ignored.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                String code = bundle.getString("data");
                if (!TextUtils.isEmpty(code)) {
                    LogUtils.d("扫一扫返回数据 = ", code);
                    // A non-empty scan goes through the same barcode search as typed input.
                    this.searchGoodsByBarcode(code);
                } else {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().handle(RgAllotOperateActivity.this);
                }
                break;

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the same exit confirmation as the title-bar button, and the superclass is not
        // called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppPaths.useAltLayout chooses the layout before ButterKnife binds views to it.
        if (AppPaths.useAltLayout) {
            setContentView(R.layout.activityRgAllotOperateAlt);
        } else {
            setContentView(R.layout.activityRgAllotOperate);
        }
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);

        // The camera button is either hidden or made to request the camera permission with code
        // 121.
        if (AppPaths.hideCameraScan) {
            btn_scan.setVisibility(View.GONE);
        } else {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCameraPermission();

                }
            });
        }
        // The window pans rather than resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getIntent().getExtras();
        // Without extras bills stays null, so searches send no bill identifiers and submits stop
        // in validateInput.
        if (bundle != null) {
            menuType = bundle.getInt("menuType");
            bills = (AsnInfo) bundle.getSerializable("dataModal");

        }

        // initData runs 40 ms later on the main looper, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                initData();
            }
        }, 40);
    }



}
