/*
 * Drives a screen for receiving goods against one ASN bill: the user may first validate a pallet
 * number, then looks goods up by barcode, enters a date and a quantity (or uses keyword mode,
 * where each scan counts as one), and submits each line to the server. Control runs from the
 * search fields and scan results into checkPallet or searchGoods, then selectGoods, then
 * btn_confirm, which calls validateInput before submitReceive or the refuse-cause dialog. The
 * shared state palletNo, currentGoods, selectedGoods and operateMode is rewritten by these steps
 * and redrawn by refreshViews, which ends by moving focus to the next field still needed. When the
 * server reports the bill finished, the screen either offers the operation record directly or
 * first creates a shelf bill, and isBillsUpdated decides whether a result is handed back to the
 * caller.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;
import com.hc.nativeapp.utils.ClearEditText;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import app.config.AppSettings;

import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import app.base.BaseActivity;
import app.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.LoadingOverlay;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.PdaUtils;

import com.google.gson.JsonObject;
import app.network.HttpClient;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import app.billing.AsnInfo;
import app.billing.ReceivingGoods;
import app.billing.UnitInfo;

import kotlin.Unit;
/**
 * 收货/上架 操作页面
 */
public class ReceiveGoodsOperateActivity extends BaseActivity{
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.layout_goods)
    LinearLayout layout_goods;
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.tv_productCode)
    TextView tv_productCode;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_dimension)
    TextView tv_dimension;
    @BindView(R.id.tv_datuoshu)
    TextView tv_datuoshu;
    @BindView(R.id.tv_codeName)
    TextView tv_codeName;
    @BindView(R.id.layout_operate)
    LinearLayout layout_operate;
    @BindView(R.id.ll_productCode)
    LinearLayout ll_productCode;
    @BindView(R.id.ll_dimension)
    LinearLayout ll_dimension;
    @BindView(R.id.layout_brand)
    LinearLayout layout_brand;
    @BindView(R.id.layout_datuoshu)
    LinearLayout layout_datuoshu;
    @BindView(R.id.layout_number)
    LinearLayout layout_number;
    @BindView(R.id.ll_detailInfo)
    LinearLayout ll_detailInfo;
    @BindView(R.id.ll_searchPallet)
    LinearLayout ll_searchPallet;
    @BindView(R.id.et_searchPallet)
    ClearEditText et_searchPallet;
    @BindView(R.id.btn_scanPallet)
    ImageView btn_scanPallet;
    @BindView(R.id.btn_searchPallet)
    TextView btn_searchPallet;
    @BindView(R.id.tv_palletNo)
    TextView tv_palletNo;
    @BindView(R.id.ll_searchGoods)
    LinearLayout ll_searchGoods;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.ll_period)
    LinearLayout ll_period;
    @BindView(R.id.tv_period)
    TextView tv_period;
    @BindView(R.id.et_periodDate)
    ClearEditText et_periodDate;
    @BindView(R.id.ll_operateNum)
    LinearLayout ll_operateNum;
    @BindView(R.id.et_operateNum)
    ClearEditText et_operateNum;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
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
    @BindView(R.id.tv_goodsStatus)
    TextView tv_goodsStatus;
    @BindView(R.id.tv_productDate)
    TextView tv_productDate;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    @BindView(R.id.segmentControlView)
    SegmentControlView segmentControlView;
    @BindView(R.id.segmentControlView1)
    SegmentControlView segmentControlView1;
    @BindView(R.id.ll_rejection)
    LinearLayout ll_rejection;
    @BindView(R.id.tb_isRejection)
    ToggleButton tb_isRejection;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_operateButton)
    LinearLayout ll_operateButton;
    @BindView(R.id.btn_createShelfBill)
    Button btn_createShelfBill;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Read from the launching intent; the value 2 hides the shelf-bill button and makes a finished
     * bill go straight to the completion dialog instead of creating a shelf bill.
     */
    private int menuType;
    /**
     * Read from the launching intent. The value 2 adds the pallet step: goods fields stay hidden
     * until checkPallet succeeds.
     */
    private int receiveGoodsType = 1;//默认为整单收货 1-整单收货 2-托盘收货
    /**
     * Set by either segment control. In mode 2 the quantity field is disabled and fixed to 1, and
     * a selected item can be confirmed automatically.
     */
    private int operateMode = 1;//1-数量模式 2-关键字模式
    /**
     * Deserialized from the intent extra "dataModal"; its asnId and asnCode go into every request,
     * and allowReject decides whether the rejection toggle is shown.
     */
    private AsnInfo receiveBill;
    /**
     * Set only by a successful pallet check, so a non-empty value means the server accepted this
     * pallet number; resetInput clears it.
     */
    private String palletNo = "";
    /**
     * The line being edited and submitted; validateInput writes the dates, quantity, status,
     * remark and batch into it, and it is nulled after each successful submit.
     */
    private ReceivingGoods currentGoods;//当前选中的收货商品
    /**
     * Kept after a submit so the goods card can still show the item whose batches were refreshed
     * from the server response.
     */
    private ReceivingGoods selectedGoods;
    /**
     * Set to true after any successful submit; finishWithResult only returns a result intent when
     * this is true.
     */
    private boolean isBillsUpdated = false;//是否操作了收货

    private String operateName = "";//操作名称
    /**
     * Holds the cause picked in the refuse dialog for exactly one submit; submitReceive copies it
     * into the params and then clears it.
     */
    private String refuseCause = null;

    /**
     * Chooses the one input that should take focus next and asks SearchUtils to focus it after a
     * delay. The order of checks matters: a missing pallet wins over everything, then a required
     * but empty date, then the quantity field in mode 1. With no goods selected, focus goes back
     * to the barcode field.
     */
    private void focusInput(){
        ClearEditText et = null;
        int operateMode = this.operateMode;
        if(this.receiveGoodsType == 2 && TextUtils.isEmpty(this.palletNo)){//托盘收货需要输入托盘号
            et = this.et_searchPallet;
        }else if(this.currentGoods != null){//有商品记录
            String periodDate = this.et_periodDate.getText().toString();
            if(this.currentGoods.periodManaged && TextUtils.isEmpty(periodDate)){//需要输入效期
                et = this.et_periodDate;
            }else if(operateMode == 1){//数量模式
                et = this.et_operateNum;
            }else if(operateMode == 2){//关键字模式
                // In keyword mode a period-managed item always goes back to the date field, even
                // when a date is already entered, because entering the date there is what triggers
                // the automatic confirm.
                if(this.currentGoods.periodManaged){//需要输入效期
                    et = this.et_periodDate;
                }else{
                    et = this.et_search;
                }
            }else{
                // An unknown operateMode leaves focus where it is.
                return;
            }
        }else{
            et = this.et_search;
        }
        // Every branch except the early return lands here with a non-null field.
        SearchUtils.requestFocusDelayed(et);
    }

    /**
     * Clears the pallet, the selected line and the three text inputs, then redraws; selectedGoods
     * is left alone, so the goods card keeps showing the last item.
     */
    private void resetInput(){
        this.palletNo = "";
        this.currentGoods = null;//重置商品数据
        this.et_searchPallet.setText("");
        this.et_search.setText("");
        this.et_periodDate.setText("");
        this.refreshViews();
    }

    /**
     * Shared by the date picker and date-field input in quantity mode; selecting the text means
     * the next scan or typed value replaces it, and focusInput then moves on to the quantity field
     * because the date is no longer empty.
     */
    private void fillPeriodDate(String dateStr){//日期输入完成
        this.et_periodDate.setText(dateStr);
        this.et_periodDate.selectAll();//全选所有内容
        this.focusInput();
    }

    /**
     * Builds a bottom-sheet dialog listing the refusal causes from a string array, with the first
     * item preselected. Only the list's selection callback leads to a submit; the positive
     * button's handler does nothing itself, and cancel dismisses the dialog, so no refusal is
     * sent.
     */
    @SuppressLint("CheckResult")
    private void showRefuseDialog(){
        BottomSheet params = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog builder = new MaterialDialog(this,params);
        builder.title(R.string.dialogTitle, null);
        builder.cancelable(false);
        // Returns null for the Kotlin Unit the dialog library expects.
        builder.positiveButton(null,"确定",d -> ignoreDialog(d));
        builder.negativeButton(null,"取消",d -> dismissDialog(builder,d));
        ReceiveGoodsOperateActivity act = this;
        // The trailing lambda receives the chosen item's text and forwards it to
        // onRefuseCauseInput, which stores the cause and submits.
        DialogSingleChoiceExtKt.listItemsSingleChoice(builder,R.array.refuseCauseItems,null,null,0,true,-1,-1,(d,code,input) -> act.onRefuseCauseInput(d,code,input));
        builder.show();
    }

    /**
     * Asks the server to create a shelf bill for the bill and, when set, the current pallet.
     * hasDialog is true only when called from submitReceive after the bill finished; in that case
     * the submit's loading dialog is already showing, so no second one is opened, and success
     * shows the completion dialog. From the button (false) success resets the inputs and shows a
     * toast instead.
     */
    private void requestCreateShelf(boolean hasDialog){
        HashMap<String,Object> params=new HashMap<>();
        if(this.receiveBill!=null) params.put("asnId",this.receiveBill.asnId);//单据ID
        if(!TextUtils.isEmpty(this.palletNo)) params.put("palletNo",this.palletNo);//托盘号
        // Skipped when called after a submit, because that loading dialog is still open and is
        // dismissed below.
        if(!hasDialog)DialogUtil.showLoadingDialog(this, "创建中...",false);
        HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfCreateShelf",params,true,new HttpClient.ResponseCallback(){
            @Override
            public void onSuccess(Object data){
                ErrorHandler.getInstance().clearError(ReceiveGoodsOperateActivity.this);
                // After a finished bill the user can only leave the screen or open the receiving
                // record on tab 2.
                if(hasDialog){
                    DialogUtil.showConfirmDialog(ReceiveGoodsOperateActivity.this,"此单据已全部"+ReceiveGoodsOperateActivity.this.operateName+"完成","是否查看收货记录？","查看收货记录","返回",true,false,new DialogUtil.ConfirmListener(){
                        @Override
                        public void onCancel(){
                            ReceiveGoodsOperateActivity.this.finishActivity();
                        }

                        @Override
                        public void onConfirm(){
                            ReceiveGoodsOperateActivity.this.openOperateRecord(2);
                        }
                    });
                }else {
                    // A manual shelf-bill creation starts a fresh round, including clearing the
                    // validated pallet.
                    ReceiveGoodsOperateActivity.this.resetInput();
                    DialogUtil.showSuccessToast(ReceiveGoodsOperateActivity.this,"上架单创建成功");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message){
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                ErrorHandler.getInstance().handleError(ReceiveGoodsOperateActivity.this);
            }
        });
    }

    /**
     * Redraws every field from the current state and then calls focusInput, so it must run after
     * any change to palletNo, currentGoods or operateMode. In pallet mode with no pallet, all
     * goods inputs are hidden and the pallet box is shown with its button reading "search"; with a
     * pallet, the button reads "modify" and the goods inputs appear.
     */
    private void refreshViews(){
        if(this.receiveGoodsType == 2){//托盘收货
            if(TextUtils.isEmpty(this.palletNo)){//未输入托盘号
                this.tv_palletNo.setVisibility(View.GONE);
                this.et_searchPallet.setVisibility(View.VISIBLE);
                // Clearing here means a rejected or reset pallet number never stays in the box.
                this.et_searchPallet.setText("");
                this.btn_searchPallet.setText("搜索");
                if(!AppPaths.hideScanButton)this.btn_scanPallet.setVisibility(View.VISIBLE);//扫码托盘号
                this.ll_searchGoods.setVisibility(View.GONE);
                this.ll_period.setVisibility(View.GONE);
                this.ll_operateNum.setVisibility(View.GONE);
                this.ll_remarkAndBatchNo.setVisibility(View.GONE);
            }else{//已输入托盘号
                this.tv_palletNo.setVisibility(View.VISIBLE);
                this.et_searchPallet.setVisibility(View.GONE);
                this.btn_searchPallet.setText("修改");
                if(!AppPaths.hideScanButton)this.btn_scanPallet.setVisibility(View.GONE);
                this.ll_searchGoods.setVisibility(View.VISIBLE);
                this.ll_operateNum.setVisibility(View.VISIBLE);
                this.ll_remarkAndBatchNo.setVisibility(View.VISIBLE);
            }
        }
        // The quantity field is cleared on every redraw, so a new line never inherits the previous
        // quantity; keyword mode forces it to "1" and locks it.
        int operateMode = this.operateMode;
        if(operateMode == 1){//数量模式
            this.et_operateNum.setEnabled(true);
            this.et_operateNum.setText("");
        }else if(operateMode == 2){//关键字模式
            // Disabled so the fixed quantity of one cannot be edited in keyword mode.
            this.et_operateNum.setEnabled(false);
            this.et_operateNum.setText("1");
        }
        // Without a selected line, every per-line field is emptied and the date row is hidden.
        boolean hasGoods = this.currentGoods != null;
        if(!hasGoods){//未选择商品
            this.ll_period.setVisibility(View.GONE);
            this.tv_unit.setText("");//单位
            this.tv_goodsStatus.setVisibility(View.GONE);//商品状态
            this.tv_remark.setText("");//商品备注
            this.tv_batchNo.setText("");//商品批号
        }else{
            // beRejected controls the date row's label here: when it is set the date is an expiry
            // date, otherwise a production date, matching how validateInput stores the date.
            if(this.currentGoods.requiredProductDate || this.currentGoods.periodManaged){//需要输入日期
                this.ll_period.setVisibility(View.VISIBLE);
                if(this.currentGoods.beRejected)this.tv_period.setText("过期日期");
                else this.tv_period.setText("生产日期");
            }else{
                this.ll_period.setVisibility(View.GONE);
            }
            // Shows the unit the user picked; an item with no selected unit shows an empty label.
            this.tv_unit.setText(this.currentGoods.selectedUnit == null ? "" : this.currentGoods.selectedUnit.unit);//单位
            if(this.currentGoods.latestBatch == null || TextUtils.isEmpty(this.currentGoods.latestBatch.goodsStatus)){
                this.tv_goodsStatus.setVisibility(View.GONE);
            }else{
                this.tv_goodsStatus.setVisibility(View.VISIBLE);
                this.tv_goodsStatus.setText(this.currentGoods.latestBatch.goodsStatus);
            }
            this.tv_remark.setText(this.currentGoods.remark);
            this.tv_batchNo.setText(this.currentGoods.batchCode);//商品批号
        }
        // The card uses selectedGoods rather than currentGoods, so after a submit it still shows
        // the item with its updated totals.
        this.showGoodsInfo(this.selectedGoods);
        this.focusInput();
    }

    /**
     * Fills the goods card from one line; a null line hides the card. Product code and dimension
     * rows are hidden when empty.
     */
    private void showGoodsInfo(ReceivingGoods data){
        if(data == null){
            this.layout_goods.setVisibility(View.GONE);
        }else{
            this.layout_goods.setVisibility(View.VISIBLE);
            this.tv_barCode.setText(data.barCode);//条形码
            this.tv_datuoshu.setText(data.palletizeQty+"");
            this.tv_goodsName.setText(data.goodsName);//商品名称
            if(TextUtils.isEmpty(data.productCode)){
                this.ll_productCode.setVisibility(View.GONE);
            }else {
                this.ll_productCode.setVisibility(View.VISIBLE);
                this.tv_productCode.setText(data.productCode);
            }
            if(TextUtils.isEmpty(data.dimension)){
                this.ll_dimension.setVisibility(View.GONE);
            }else {
                this.ll_dimension.setVisibility(View.VISIBLE);
                this.tv_dimension.setText(data.dimension);
            }
            this.tv_brandName.setText(data.brandName);
            // With the expiration-date permission and at least one batch, the "code" slot is
            // relabelled and shows the first batch's expiry date instead of the goods code.
            if(AppSession.getInstance().menuPermissions.showExpirationDate&&data.batchList!=null&&data.batchList.size()>0){
                this.tv_codeName.setText("过期日期：");//商品编码(显示过期日期)
                String dateTime=data.batchList.get(0).expireDate;
                this.tv_goodsCode.setText(TextUtils.isEmpty(dateTime)?"":dateTime);
            }else{
                this.tv_codeName.setText("编码：");//商品编码
                this.tv_goodsCode.setText(data.goodsCode);
            }
            // Totals come only from latestBatch; without one, the previous item's totals stay on
            // screen.
            if(data.latestBatch != null){
                this.tv_productDate.setText(data.latestBatch.productDate);//生产日期
                // Each quantity is formatted with its own digit count, then the unit name is
                // appended, so 12.5 with one digit and unit "box" would read "12.5box".
                this.tv_totalNum.setText(PdaUtils.formatQuantity(data.latestBatch.totalQty,data.latestBatch.totalDigits)+data.unitName);//商品总数量
                this.tv_totalLeftNum.setText(PdaUtils.formatQuantity(data.latestBatch.leftQty,data.latestBatch.leftDigits)+data.unitName);
            }
        }
    }

    /**
     * Makes a search result the active line: the barcode is written back into the search box, both
     * line references point to it, any previous date is cleared and the error state is reset
     * before redrawing.
     */
    private void selectGoods(ReceivingGoods goodsItem){//选择了收货商品记录
        if(goodsItem == null) return;
        this.et_search.setText(goodsItem.barCode);
        this.et_search.selectAll();
        this.selectedGoods = this.currentGoods = goodsItem;
        this.et_periodDate.setText("");
        ErrorHandler.getInstance().clearError(this);
        this.refreshViews();
        // Keyword mode with no date to enter needs no further input, so the line is confirmed
        // after 160 ms, giving refreshViews time to finish before btn_confirm reads the fields.
        if(this.operateMode == 2 && !this.currentGoods.periodManaged){//关键字模式且不需要输入日期，直接进行下一步
            this.confirmDelayed(160);
        }
    }

    /**
     * Posts btn_confirm on a new main-thread handler; it runs after the given number of
     * milliseconds.
     */
    private void confirmDelayed(final int delay){//延迟执行确认操作
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                ReceiveGoodsOperateActivity.this.btn_confirm();
            }
        },delay);
    }

    /**
     * Sends the validated currentGoods to the server. Must only be called after validateInput
     * returned true, since it reads currentGoods and receiveBill without null checks. The overlay
     * on the content view is set with false here and with true again in both callbacks.
     */
    private void submitReceive(){//真正执行操作
        LoadingOverlay.setLoading((ViewGroup) this.findViewById(android.R.id.content), false);
        HashMap<String,Object> params = this.currentGoods.toParams();//当前收货记录
        // The isPallet flag and pallet number depend on receiveGoodsType; only type 2 sends
        // palletNo.
        if(this.receiveGoodsType == 1){//整单收货
            params.put("isPallet","1");//是否托盘收货
        }else if(this.receiveGoodsType == 2){
            params.put("isPallet","0");//是否托盘收货
            params.put("palletNo",this.palletNo);//托盘号
        }
        // The rejection toggle decides both the receive model and whether the stored refuse cause
        // is sent.
        params.put("receiveModel",this.tb_isRejection.isChecked()?"1":"0");//收货模式：0-正常收货 1-拒收
        if(this.tb_isRejection.isChecked()){
            params.put("refuseCause",this.refuseCause);//拒绝原因
            // Cleared so a later submit cannot reuse an old cause without going through the dialog
            // again.
            this.refuseCause = null;
        }
        params.put("asnId",this.receiveBill.asnId);//订单ID
        params.put("asnCode",this.receiveBill.asnCode);//订单号

        DialogUtil.showLoadingDialog(this, "提交中...",false);

        HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfReConfirm",params,true,new HttpClient.ResponseCallback(){
            @Override
            public void onSuccess(Object data){
                JsonObject result = ((JsonObject)data);
                LogUtils.logResponse(ReceiveGoodsOperateActivity.this.tag,data,"收货提交返回数据");
                // The line is dropped before refreshViews so the inputs redraw empty, while
                // selectedGoods keeps the item for the card.
                ReceiveGoodsOperateActivity.this.currentGoods = null;//先置空
                ReceiveGoodsOperateActivity.this.et_search.setText("");
                ReceiveGoodsOperateActivity.this.isBillsUpdated = true;
                // Updates selectedGoods' batches from the response, which is what changes the
                // totals shown by showGoodsInfo.
                ReceivingGoods.fillBatches(ReceiveGoodsOperateActivity.this.selectedGoods,result);
                LoadingOverlay.setLoading((ViewGroup)ReceiveGoodsOperateActivity.this.findViewById(android.R.id.content),true);
                ReceiveGoodsOperateActivity.this.refreshViews();//更新总数等参数
                // isFinish closes the bill: with menuType 2 or an all-rejected bill the completion
                // dialog appears directly; otherwise a shelf bill is created first, and that call
                // dismisses the still-open loading dialog.
                if(NodeValues.getBoolean(result.get("isFinish"))){//该单据已全部完成
                    boolean unNotEmpty = NodeValues.getBoolean(result.get("allRejected"));//是否全拒收
                    // unNotEmpty holds the server's allRejected flag.
                    if(ReceiveGoodsOperateActivity.this.menuType == 2 || unNotEmpty){
                        DialogUtil.dismissLoading();
                        DialogUtil.showConfirmDialog(ReceiveGoodsOperateActivity.this,"此单据已全部"+ReceiveGoodsOperateActivity.this.operateName+"完成","是否查看收货记录？","查看收货记录","返回",true,false,new DialogUtil.ConfirmListener(){
                            @Override
                            public void onCancel(){
                                ReceiveGoodsOperateActivity.this.finishActivity();
                            }

                            @Override
                            public void onConfirm(){
                                ReceiveGoodsOperateActivity.this.openOperateRecord(2);
                            }
                        });
                    }else{
                        // Passes true so requestCreateShelf reuses the open loading dialog and
                        // shows the completion dialog on success.
                        ReceiveGoodsOperateActivity.this.requestCreateShelf(true);//创建上架单
                    }
                }else{
                    ErrorHandler.getInstance().clearError(ReceiveGoodsOperateActivity.this);
                    // The success message names the barcode followed by either the rejection word
                    // or operateName.
                    DialogUtil.showSuccess((ReceiveGoodsOperateActivity.this.selectedGoods.barCode+(ReceiveGoodsOperateActivity.this.tb_isRejection.isChecked()?"拒收":ReceiveGoodsOperateActivity.this.operateName)+"成功"));//成功提示
                    DialogUtil.dismissLoading();
                }
            }

            @Override
            public void onFailure(String message){
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                ErrorHandler.getInstance().handleError(ReceiveGoodsOperateActivity.this);
                LoadingOverlay.setLoading((ViewGroup)ReceiveGoodsOperateActivity.this.findViewById(android.R.id.content),true);
                ReceiveGoodsOperateActivity.this.focusInput();
            }
        });
    }

    /**
     * Builds the barcode lookup request; the bill's id and code are added only when a bill exists,
     * and a null barcode is sent as an empty string.
     */
    private HashMap<String,Object> buildBarcodeParams(String barcode){//条形码查询相关参数
        HashMap<String,Object> params=new HashMap<>();
        // The receive type sent is the text AsnInfo.statusText gives for menuType.
        params.put("receiveType", AsnInfo.statusText(menuType));
        if(this.receiveBill!=null){
            params.put("asnId",this.receiveBill.asnId);
            params.put("asnCode",this.receiveBill.asnCode);
        }
        params.put("goodsBarcode",barcode==null?"":barcode);
        return params;
    }

    /**
     * Positive-button handler for the refuse dialog; it takes no action itself.
     */
    private static Unit ignoreDialog(MaterialDialog builder){
        return null;
    }

    private static Unit dismissDialog(MaterialDialog target,MaterialDialog builder){
        target.dismiss();
        return null;
    }

    /**
     * Called from the refuse list; stores the selected item's text as the cause and submits at
     * once, so validateInput is not run a second time.
     */
    private Unit onRefuseCauseInput(MaterialDialog builder,Integer selection,CharSequence input){
        this.refuseCause=input.toString();
        this.submitReceive();
        return null;
    }

    /**
     * Runs once, 40 ms after onCreate through initViews. Binds the search fields and segment
     * controls, sets operateName, hides the shelf-bill button when menuType is 2, and titles the
     * screen and shows the pallet row by receiveGoodsType before the first redraw.
     */
    private void initPage(){
        this.bindInputs();
        this.initSegments();
        this.operateName = "收货";
        if(this.menuType == 2){
            this.btn_createShelfBill.setVisibility(View.GONE);
        }
        if(this.receiveGoodsType == 1){//整单收货
            this.tv_navTitle.setText("按单收货");
            this.ll_searchPallet.setVisibility(View.GONE);
        }else if(this.receiveGoodsType == 2){//托盘收货
            this.tv_navTitle.setText("托盘收货");
            this.ll_searchPallet.setVisibility(View.VISIBLE);
        }
        // The copy action is given the barcode text at this moment, before any goods are loaded.
        if(AppPaths.barcodeCopyEnabled) PdaUtils.setCopyOnClick(this,this.tv_barCode,this.tv_barCode.getText().toString());
        this.refreshViews();
    }

    /**
     * Both segment controls map index 0 to mode 1 and index 1 to mode 2; any change resets all
     * input, including the validated pallet.
     */
    private void initSegments(){
        this.segmentControlView.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener(){
            @Override
            public void onSegmentChanged(int itemIndex){
                ReceiveGoodsOperateActivity.this.operateMode = itemIndex + 1;
                ReceiveGoodsOperateActivity.this.resetInput();
            }
        });
        this.segmentControlView1.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener(){
            @Override
            public void onSegmentChanged(int itemIndex){
                if(itemIndex==0){
                    ReceiveGoodsOperateActivity.this.operateMode = 1;
                }else if(itemIndex==1){
                    ReceiveGoodsOperateActivity.this.operateMode = 2;
                }
                ReceiveGoodsOperateActivity.this.resetInput();//重置输入信息
            }
        });
    }

    /**
     * Shows the rejection toggle only when the bill allows rejection, and then keeps the confirm
     * button's text in step with the toggle. The rest of setup is deferred by 40 ms to initPage.
     */
    private void initViews(){
        if(this.receiveBill.allowReject){//支持拒收
            this.tb_isRejection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
                    ReceiveGoodsOperateActivity.this.btn_confirm.setText(isChecked?"确认拒收":"确认收货");
                }
            });
        }else{
            this.ll_rejection.setVisibility(View.GONE);
        }
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run(){
                ReceiveGoodsOperateActivity.this.initPage();
            }
        },40);
    }

    /**
     * Links each input's submit action to its handler: the pallet box to searchPallet, the barcode
     * box to searchGoods, the date box to onPeriodDateInput, and the quantity box to
     * onOperateNumInput.
     */
    private void bindInputs(){
        SearchUtils.bindSearch(this,this.et_searchPallet,new SearchUtils.OnResultListener(){
            @Override
            public void onResult(String text){
                ReceiveGoodsOperateActivity.this.searchPallet(text);
            }
        });
        SearchUtils.bindSearch(this,this.et_search,new SearchUtils.OnResultListener(){
            @Override
            public void onResult(String text){
                ReceiveGoodsOperateActivity.this.searchGoods(text);
            }
        });
        SearchUtils.bindSearch(this,this.et_periodDate,new SearchUtils.OnResultListener(){
            @Override
            public void onResult(String text){
                ReceiveGoodsOperateActivity.this.onPeriodDateInput(text);
            }
        });
        SearchUtils.bindSearch(this,this.et_operateNum,new SearchUtils.OnResultListener(){
            @Override
            public void onResult(String text){
                ReceiveGoodsOperateActivity.this.onOperateNumInput(text);
            }
        });
    }

    /**
     * Opens the receiving record screen for this bill on the given tab and waits for a result;
     * onActivityResult handles its result code 70 by closing this screen too.
     */
    private void openOperateRecord(int tabStatus){
        Intent intent = new Intent(this,ReceiveGoodsOperateRecordActivity.class);
        Bundle data=new Bundle();
        data.putInt("mainMenuType", 1);
        data.putInt("menuType", this.menuType);
        data.putString("billsId", this.receiveBill.asnId);
        data.putInt("opearateRecordStatus", tabStatus);
        intent.putExtras(data);
        this.startActivityForResultWithAnim(intent,0,4);
    }

    /**
     * Normalizes and checks the barcode, then asks the server for matching lines. One match is
     * selected directly; several open a pick list; none leaves focus in the barcode box with a
     * warning.
     */
    public void searchGoods(String barcode){
        if(TextUtils.isEmpty(barcode)){
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }
        // When padding is enabled, a 12-character code gets a leading zero, so "012345678905"
        // would become "0012345678905"; padding runs before spaces are removed.
        if(AppPaths.padBarCodeWithZero && barcode.length() == 12) barcode = 0+barcode;
        barcode = barcode.replaceAll(" ","");
        // Codes shorter than the configured minimum never reach the server.
        if(barcode.length() < AppPaths.count){//条码长度不足
            SearchUtils.requestFocusDelayed(this.et_search);
            DialogUtil.showAlert("条码至少输入"+AppPaths.count+"个字符");
            return;
        }
        // The cleaned code replaces what was typed or scanned, and is selected so the next scan
        // overwrites it.
        this.et_search.setText(barcode);
        this.et_search.selectAll();
        DialogUtil.showLoadingDialog(this, "加载中...",false);
        HashMap<String,Object> params=this.buildBarcodeParams(barcode);
        HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfBaReBarcode",params,true,new HttpClient.ResponseCallback(){
            @Override
            public void onSuccess(Object data){
                LogUtils.logResponse(ReceiveGoodsOperateActivity.this.tag,data,"收货商品数据");
                List<ReceivingGoods> goodsList=ReceivingGoods.listFromJson((JsonObject)data,"goodsList",false,false);
                if(goodsList != null && goodsList.size() > 0){//商品
                    ErrorHandler.getInstance().clearError(ReceiveGoodsOperateActivity.this);
                    // A single match skips the dialog, which in keyword mode can lead straight to
                    // an automatic confirm.
                    if(goodsList.size() == 1){//只有一个收货商品记录，则直接选中
                        ReceiveGoodsOperateActivity.this.selectGoods(goodsList.get(0));
                    }else{//多个收货记录，弹出对话框选择
                        SearchUtils.requestFocusDelayed(ReceiveGoodsOperateActivity.this.et_search);
                        SelectListDialog<ReceivingGoods> dialog = new SelectListDialog(ReceiveGoodsOperateActivity.this,R.style.dialogTheme,11,goodsList,AppSession.getInstance().menuPermissions.maxMatchGoodsNum);
                        dialog.setTitleText("该条码找到多个结果，请选择要"+ReceiveGoodsOperateActivity.this.operateName+"的商品");
                        dialog.setOnItemPickListener(new SelectListDialog.OnItemPickListener(){
                            @Override
                            public void onItemPicked(int pickName){
                                // The index is checked against the list before selecting, so an
                                // out-of-range pick is ignored.
                                if(pickName < goodsList.size()){
                                    ReceiveGoodsOperateActivity.this.selectGoods(goodsList.get(pickName));
                                }
                            }
                        });
                        dialog.show();
                    }
                }else{
                    SearchUtils.requestFocusDelayed(ReceiveGoodsOperateActivity.this.et_search);
                    DialogUtil.showWarningToast(ReceiveGoodsOperateActivity.this, "没有搜索到该商品!");
                }
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message){
                // A failed lookup drops any active line so a stale item cannot be submitted under
                // the new barcode.
                if(ReceiveGoodsOperateActivity.this.currentGoods != null){
                    ReceiveGoodsOperateActivity.this.currentGoods = null;
                    ReceiveGoodsOperateActivity.this.refreshViews();
                }else{
                    SearchUtils.requestFocusDelayed(ReceiveGoodsOperateActivity.this.et_search);
                }
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                ErrorHandler.getInstance().handleError(ReceiveGoodsOperateActivity.this);
            }
        });
    }

    /**
     * Submit action of the quantity box; an empty value does nothing, otherwise the value is
     * written back, selected and confirmed through the same validation as the button.
     */
    public void onOperateNumInput(String number){//数量模式输入商品数量回调
        if(TextUtils.isEmpty(number)){
            return;
        }
        this.et_operateNum.setText(number);
        this.et_operateNum.selectAll();
        this.btn_confirm();//开始操作
    }

    /**
     * Camera permission for the pallet scan; request code 100 is handled again in onActivityResult
     * as a pallet result.
     */
    void requestPalletScanPermission(){
        this.requestAppPermissions(new String[]{"android.permission.CAMERA"},100);
    }

    /**
     * Camera permission for the goods scan; request code 121 leads to searchGoods in
     * onActivityResult.
     */
    void requestScanPermission(){
        this.requestAppPermissions(new String[]{"android.permission.CAMERA"},121);
    }

    /**
     * Defers entirely to BaseActivity.
     */
    @Override
    public void onClick(View view){
        super.onClick(view);
    }

    /**
     * Loads the saved settings, or creates defaults when none load, and publishes them in the
     * session before the layout is chosen, since showGoodsInfo reads them later. Then binds views,
     * wires or hides the scan buttons, reads menuType, the bill and the receive type from the
     * intent extras, and starts view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        AppSettings menuPermissions = AppSettings.load();
        if(menuPermissions == null) menuPermissions = AppSettings.create();
        AppSession.getInstance().menuPermissions = menuPermissions;
        this.setContentView(AppPaths.useAlternateLayout ? R.layout.receiveGoodsOperateAlternate : R.layout.receiveGoodsOperate);
        BaseActivity.setStatusBarColor(this, this.getResources()
                .getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        if(!AppPaths.hideScanButton){//扫描按钮
            this.btn_scanPallet.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    ReceiveGoodsOperateActivity.this.requestPalletScanPermission();
                }
            });
            this.btn_scan.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    ReceiveGoodsOperateActivity.this.requestScanPermission();
                }
            });
        }else{
            this.btn_scanPallet.setVisibility(View.GONE);
            this.btn_scan.setVisibility(View.GONE);
        }
        this.getWindow().setSoftInputMode(32);
        // Without extras, menuType and receiveGoodsType keep their field defaults and receiveBill
        // stays null.
        Bundle data = this.getIntent().getExtras();
        if(data != null){
            this.menuType = data.getInt("menuType");
            this.receiveBill = (AsnInfo)data.getSerializable("dataModal");
            this.receiveGoodsType = data.getInt("receiveGoodsType");
        }
        this.initViews();
    }

    /**
     * The back key is routed to the exit confirmation and consumed; other keys go to the base
     * class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == 4){//按下返回键
            this.return_click();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pallet numbers typed or scanned are written back into the pallet box.
     */
    public void searchPallet(String palletNoInput){
        this.checkPallet(palletNoInput,true);
    }

    /**
     * Validates a pallet number with the server; spaces are removed first. palletNo is only set on
     * success, so a rejected number leaves the previous state in place and keeps focus in the
     * pallet box.
     */
    public void checkPallet(String palletNoInput,boolean isInput){
        if(TextUtils.isEmpty(palletNoInput)) return;
        final String palletNo=palletNoInput.replaceAll(" ","");
        if(isInput){//如果是输入的内容
            this.et_searchPallet.setText(palletNo);
            this.et_searchPallet.selectAll();
        }
        HashMap<String,Object> params=new HashMap<>();
        if(this.receiveBill!=null) params.put("asnId",this.receiveBill.asnId);//单据ID
        params.put("palletNo",palletNo);//托盘号

        DialogUtil.showLoadingDialog(this, "加载中...",false);
        HttpClient.post(AppPaths.wmsServerUrl,"wolfwms/servlet/rfPalletCheck",params,true,new HttpClient.ResponseCallback(){
            @Override
            public void onSuccess(Object data){
                // Only a successful check commits the number; validateInput later compares it with
                // the pallet box text.
                ReceiveGoodsOperateActivity.this.palletNo = palletNo;//托盘号
                ReceiveGoodsOperateActivity.this.tv_palletNo.setText(palletNo);//标记当前托盘号，表明该号有效
                ReceiveGoodsOperateActivity.this.refreshViews();
                DialogUtil.showNotice("托盘扫描成功");
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String message){
                SearchUtils.requestFocusDelayed(ReceiveGoodsOperateActivity.this.et_searchPallet);//托盘焦点不变，保证重新输入
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(message);
                ErrorHandler.getInstance().handleError(ReceiveGoodsOperateActivity.this);
            }
        });
    }

    /**
     * Opens the scanner screen with the code that the permission request passed in.
     */
    @Override
    protected void startScan(int requestCode){
        ScanActivity.start(this,requestCode);
    }

    /**
     * Submit action of the date box. In keyword mode the date is the last input, so confirmation
     * follows after 160 ms; in quantity mode the date is kept and focus moves on to the quantity
     * field.
     */
    public void onPeriodDateInput(String dateStr){//日期输入完成，可能是关键字模式
        if(TextUtils.isEmpty(dateStr)) return;
        if(this.operateMode == 2){//关键字模式
            SearchUtils.requestFocusDelayed(this.et_periodDate);
            this.confirmDelayed(160);
        }else{//数量模式
            this.fillPeriodDate(dateStr);
        }
    }

    /**
     * Checks the bill, the pallet, the line, the date and the quantity in that order, showing a
     * warning and focusing the faulty field on the first failure. On success it writes the
     * normalized date, the quantity in base units and the status, remark and batch shown on screen
     * into currentGoods.
     */
    boolean validateInput(){//验证输入的参数是否正确
        if(this.receiveBill == null){
            DialogUtil.showWarningToast(this, "请先扫描" + this.operateName + "单号再操作");
            return false;
        }
        if(this.receiveGoodsType == 2){//托盘收货
            String placePaletteNo = this.et_searchPallet.getText().toString();
            // The pallet box must still hold exactly the validated number; after "modify" an
            // edited box fails here until it is checked again.
            if(TextUtils.isEmpty(this.palletNo) || TextUtils.isEmpty(placePaletteNo)){//未选择托盘
                DialogUtil.showWarningToast(this, "请先扫描托盘号");
                SearchUtils.requestFocusDelayed(this.et_searchPallet);
                return false;
            }else if(!this.palletNo.contentEquals(placePaletteNo)){//托盘号发生了变化
                DialogUtil.showWarningToast(this, "托盘号已失效，请重新扫描");
                SearchUtils.requestFocusDelayed(this.et_searchPallet);
                return false;
            }
        }
        if(this.currentGoods == null){//未选择商品
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return false;
        }
        String periodDate = this.et_periodDate.getText().toString();//输入的日期
        Date inputDate = null;
        // A period-managed line requires a date; other lines accept an empty date but check any
        // text entered. Either way a parsed date is rewritten as yyyy-MM-dd, so picker text
        // "20240105" would be sent as "2024-01-05".
        if(this.currentGoods.periodManaged){
            if(TextUtils.isEmpty(periodDate)){
                DialogUtil.showWarningToast(this, "请先设置效期");
                SearchUtils.requestFocusDelayed(this.et_periodDate);
                return false;
            }else{
                inputDate = DateUtils.parseDate(periodDate);
                if(inputDate == null){
                    DialogUtil.showWarningToast(this, "效期日期格式不合法");
                    SearchUtils.requestFocusDelayed(this.et_periodDate);
                    return false;
                }else{
                    periodDate = DateUtils.formatDate(inputDate,"yyyy-MM-dd");
                }
            }
        }else if(!TextUtils.isEmpty(periodDate)){//不为空，校验日期
            inputDate = DateUtils.parseDate(periodDate);
            if(inputDate == null){
                DialogUtil.showWarningToast(this, "效期日期格式不合法");
                SearchUtils.requestFocusDelayed(this.et_periodDate);
                return false;
            }else{
                periodDate = DateUtils.formatDate(inputDate,"yyyy-MM-dd");
            }
        }
        final String quantity = this.et_operateNum.getText().toString();//输入的数量
        float currentQuantity = 0;
        // In keyword mode the field's text is ignored and the quantity is always 1.
        if(this.operateMode == 1 && TextUtils.isEmpty(quantity)){
            DialogUtil.showWarningToast(this, "请输入" + this.operateName + "数量");
            return false;
        }else if(this.operateMode == 2){
            currentQuantity = 1;
        }else{
            try{
                currentQuantity = Float.parseFloat(quantity);
            }catch(NumberFormatException e){
                DialogUtil.showWarningToast(this, "请输入" + this.operateName + "数量");
                return false;
            }
        }
        if(currentQuantity <= 0){
            DialogUtil.showWarningToast(this, "数量不能小于或等于0");
            return false;
        }
        // The entered quantity is converted to base units with the selected unit's figure before
        // comparing with the remaining quantity: 3 of a unit with figure 12 gives 36, which fails
        // when leftQty is 30.
        if(this.currentGoods.latestBatch != null && (this.currentGoods.selectedUnit == null ? currentQuantity : currentQuantity * this.currentGoods.selectedUnit.figure) > this.currentGoods.latestBatch.leftQty){
            DialogUtil.showWarningToast(this, "数量不能大于待" + this.operateName + "数量");
            return false;
        }

        // This limit is checked on the quantity as entered, not on the converted amount.
        if(currentQuantity > 99999){
            DialogUtil.showWarningToast(this, "数量不能大于99999");
            return false;
        }
        // beRejected picks which date is sent: when it is false the date is the production date
        // and the expiry date is blanked, otherwise the reverse; an empty date leaves both as they
        // were.
        if(!TextUtils.isEmpty(periodDate)){//如果输入了日期，则进行转换日期类型的请求参数
            if(!this.currentGoods.beRejected){
                this.currentGoods.produceDate = periodDate;
                this.currentGoods.expireDate = "";
            }else{
                this.currentGoods.produceDate = "";
                this.currentGoods.expireDate = periodDate;
            }
        }
        // Stores the same base-unit amount that was checked above, 36 in the example.
        this.currentGoods.rejectDelta = this.currentGoods.selectedUnit == null ? currentQuantity : currentQuantity * this.currentGoods.selectedUnit.figure;

        // The status, remark and batch are taken from the labels, so edits made through the input
        // dialogs are what gets submitted.
        this.currentGoods.goodsStatus = this.tv_goodsStatus.getText().toString();//商品状态
        this.currentGoods.remark = this.tv_remark.getText().toString();//备注
        this.currentGoods.batchCode = this.tv_batchNo.getText().toString();//商品批号
        return true;
    }


    /**
     * Entry point for every confirmation, from the button, the quantity box, or the delayed
     * keyword-mode confirm.
     */
    @OnClick(R.id.btn_confirm)
    void btn_confirm(){
        if(!this.validateInput()) return;
        // A rejection needs a cause first, so the submit is started from the refuse dialog
        // instead.
        if(this.tb_isRejection.isChecked()){
            this.showRefuseDialog();//显示拒收原因
        }else {
            this.submitReceive();
        }
    }

    /**
     * Creates a shelf bill on demand, showing its own loading dialog.
     */
    @OnClick(R.id.btn_createShelfBill)
    void btn_createShelfBill(){
        this.requestCreateShelf(false);
    }

    /**
     * Opens the bill's operation record without waiting for a result.
     */
    @OnClick(R.id.btn_operateRecord)
    void btn_operateRecord(){
        Intent intent=new Intent(this,BillsOperateRecordActivity.class);
        Bundle data=new Bundle();
        data.putInt("mainMenuType", 1);
        data.putInt("menuType", this.menuType);
        data.putString("billsId", this.receiveBill.asnId);
        intent.putExtras(data);
        this.startActivityWithAnim(intent,4);
    }

    /**
     * Opens a date picker for the active line, starting at the date already in the field when it
     * parses, otherwise now. The picker result is written back as yyyyMMdd text through
     * fillPeriodDate.
     */
    @OnClick(R.id.btn_periodDate)
    void btn_periodDate(){
        if(this.currentGoods == null){
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }
        Calendar startDate = Calendar.getInstance();//设置为当前时间
        Date current = DateUtils.parseDate(this.et_periodDate.getText().toString());
        if(current != null) startDate.setTime(current);
        String title = "请设置" + (this.currentGoods.beRejected ? "过期" : "生产") + "日期";
        new TimePickerBuilder(ReceiveGoodsOperateActivity.this,new OnTimeSelectListener(){
            @Override
            public void onTimeSelect(Date date,View v){
                if(date == null) return;
                // When beRejected is false the date is a production date, so a date later than now
                // is refused; expiry dates may lie in the future.
                if(ReceiveGoodsOperateActivity.this.currentGoods != null && !ReceiveGoodsOperateActivity.this.currentGoods.beRejected && date.getTime() > DateUtils.currentTime()){//生产日期不能大于当前日期
                    DialogUtil.showSuccess("生产日期不能大于今天");
                    return;
                }
                String dateStr = DateUtils.formatDate(date,"yyyyMMdd");
                ReceiveGoodsOperateActivity.this.fillPeriodDate(dateStr);
            }
        }).isDialog(true).setTitleText(title).setDate(startDate).setContentTextSize(15).build().show();
    }

    /**
     * Searches with whatever the barcode box holds; searchGoods handles the empty case by
     * refocusing.
     */
    @OnClick(R.id.btn_searchGoods)
    void btn_searchGoods(){
        final String barCode = this.et_search.getText().toString();
        this.searchGoods(barCode);
    }

    /**
     * Acts by the button's current text: "search" checks the typed pallet number, anything else
     * reopens the pallet box for editing. palletNo is kept until a new check succeeds, and
     * validateInput blocks submits while the box differs from it.
     */
    @OnClick(R.id.btn_searchPallet)
    void btn_searchPallet(){
        String buttonText = this.btn_searchPallet.getText().toString();
        if(buttonText.contentEquals("搜索")){//搜索
            final String palletText = this.et_searchPallet.getText().toString();
            this.searchPallet(palletText);
        }else{//托盘号修改
            this.tv_palletNo.setVisibility(View.GONE);
            this.et_searchPallet.setVisibility(View.VISIBLE);
            this.et_searchPallet.requestFocus();
            this.btn_searchPallet.setText("搜索");
            if(!AppPaths.hideScanButton)this.btn_scanPallet.setVisibility(View.VISIBLE);//扫码托盘号
        }
    }

    /**
     * Closes the screen with animation, passing the update flag back when set.
     */
    void finishActivity(){//返回上一级
        this.finishWithResult(true);
    }

    /**
     * Sets the result only when a submit succeeded, so the caller can tell whether to reload its
     * bills; the animation code depends on hasAnim.
     */
    void finishWithResult(boolean hasAnim){
        if(this.isBillsUpdated){
            Intent intent = new Intent();
            Bundle params = new Bundle();
            params.putBoolean("isUpdateBills",this.isBillsUpdated);//判断是否更改了单据数据
            intent.putExtras(params);
            this.setResult(1006,intent);
        }
        this.finishWithAnimation(hasAnim ? 8 : 0);
    }

    /**
     * Exit, whether by the return view or the back key, always asks for confirmation before
     * finishing.
     */
    @OnClick(R.id.layout_return)
    void return_click(){
        String message;
        message="温馨提示";
        DialogUtil.showConfirmDialog(this,message,"确认退出"+this.operateName+"操作吗？","确认退出","取消",true,false,new DialogUtil.ConfirmListener(){
            @Override
            public void onCancel(){
            }

            @Override
            public void onConfirm(){
                ReceiveGoodsOperateActivity.this.finishActivity();
            }
        });
    }

    /**
     * Edits the batch number in a dialog preloaded with the current value; the value is only
     * stored on the label, and validateInput copies it into the line.
     */
    @OnClick(R.id.tv_addBatchNo)
    void tv_addBatchNo(){
        String value = this.tv_batchNo.getText().toString();
        InputDialogs.SingleInputCallback callback = new InputDialogs.SingleInputCallback(){
            @Override
            public void onCancel(){
            }

            @Override
            public void onConfirm(String value){
                ReceiveGoodsOperateActivity.this.tv_batchNo.setText(value);
            }

            @Override
            public boolean validate(String value){
                // Values longer than 128 characters are refused with a warning and the dialog is
                // not closed by this check.
                if(value.length() > 128){
                    DialogUtil.showWarningToast(ReceiveGoodsOperateActivity.this,"批号不能大于128个字符");
                    return false;
                }

                return true;
            }
        };
        InputDialogs.showInput(this,"请输入批号",value,"最多输入128个字符","确定","取消",false,true,0,128,callback);
    }

    /**
     * Edits the remark the same way as the batch number, with the same 128-character limit.
     */
    @OnClick(R.id.tv_addRemark)
    void tv_addRemark(){
        String value = this.tv_remark.getText().toString();
        InputDialogs.SingleInputCallback callback = new InputDialogs.SingleInputCallback(){
            @Override
            public void onCancel(){
            }

            @Override
            public void onConfirm(String value){
                ReceiveGoodsOperateActivity.this.tv_remark.setText(value);//备注
            }

            @Override
            public boolean validate(String value){
                if(value.length() > 128){
                    DialogUtil.showWarningToast(ReceiveGoodsOperateActivity.this,"备注不能大于128个字符");
                    return false;
                }
                return true;
            }
        };
        InputDialogs.showInput(this,"请输入备注信息",value,"最多输入128个字符","确定","取消",false,true,0,128,callback);
    }

    /**
     * Goods status cannot be edited here; tapping it only shows an alert.
     */
    @OnClick(R.id.tv_goodsStatus)
    void tv_goodsStatus(){
        String value = "收货时不能修改商品状态！";
        DialogUtil.showAlert(value);
    }

    /**
     * Lets the user switch the date type of the active line between production date and expiry
     * date, stored in beRejected.
     */
    @OnClick(R.id.tv_period)
    void tv_period(){//选择效期类型
        if(this.currentGoods == null){
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }
        final List<String> items = new ArrayList();
        items.add("生产日期");
        items.add("过期日期");
        final SingleChoiceDialog<String> dialog = new SingleChoiceDialog(this,R.style.dialogTheme,items);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener(){
            @Override
            public void onItemSelected(int position){
                if(position < items.size()){
                    // The empty branch covers picking the type already in use; only a real change
                    // falls to the else. For example, with beRejected false, picking index 1 sets
                    // it to true, while picking index 0 changes nothing.
                    if((ReceiveGoodsOperateActivity.this.currentGoods.beRejected || position != 1) && (!ReceiveGoodsOperateActivity.this.currentGoods.beRejected || position != 0)){
                    }else{
                        ReceiveGoodsOperateActivity.this.tv_period.setText((CharSequence)items.get(position));
                        // Switching the type clears the date, since a date entered for one meaning
                        // must not be sent as the other.
                        ReceiveGoodsOperateActivity.this.currentGoods.beRejected = position != 0;
                        ReceiveGoodsOperateActivity.this.et_periodDate.setText("");
                        SearchUtils.requestFocusDelayed(ReceiveGoodsOperateActivity.this.et_periodDate);
                    }

                }
            }
        });
        dialog.setMessage("请选择效期");
        dialog.show();
    }

    /**
     * Lets the user pick a unit from the line's unit list; the figure of the chosen unit later
     * converts the quantity in validateInput.
     */
    @OnClick(R.id.tv_unit)
    void tv_unit(){//弹出对话框选择单位
        if(this.currentGoods == null){
            DialogUtil.showWarningToast(this, "请先扫描商品");
            SearchUtils.requestFocusDelayed(this.et_search);
            return;
        }
        if(this.currentGoods.unitList == null){
            DialogUtil.showWarningToast(this, "该商品未设置单位");
            return;
        }
        // Names are collected in the same order as unitList, so a list position maps straight back
        // to the UnitInfo.
        final List<String> units = new ArrayList();
        Iterator unitIterator = this.currentGoods.unitList.iterator();
        while(unitIterator.hasNext()){//迭代
            UnitInfo info = (UnitInfo)unitIterator.next();
            units.add(info.unit);
        }
        final SingleChoiceDialog<String> dialog = new SingleChoiceDialog(this,R.style.dialogTheme,units);
        dialog.setItemSelectListener(new SingleChoiceDialog.ItemSelectListener(){
            @Override
            public void onItemSelected(int position){
                // Both lists are bounds-checked before indexing.
                if(position < units.size() && position < ReceiveGoodsOperateActivity.this.currentGoods.unitList.size()){
                    ReceiveGoodsOperateActivity.this.currentGoods.selectedUnit = (UnitInfo)ReceiveGoodsOperateActivity.this.currentGoods.unitList.get(position);
                    ReceiveGoodsOperateActivity.this.tv_unit.setText(ReceiveGoodsOperateActivity.this.currentGoods.selectedUnit.unit);//单位
                }
            }
        });
        dialog.setMessage("请选择单位");
        dialog.show();
    }

    /**
     * Result code 70 from a child screen closes this screen without animation. Codes 100 and 121
     * carry a scanned code in the "data" extra, which goes to the pallet or the goods search
     * respectively; an empty scan shows a message instead.
     */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        LogUtils.log(tag,"resultCode = " + resultCode);
        if(resultCode == 70){
            this.finishWithResult(false);
        }else if(resultCode == 100 || resultCode == 121){//扫描托盘或商品条码
            if(data == null){
                return;
            }
            Bundle b = data.getExtras();
            String result = b.getString("data");
            if(TextUtils.isEmpty(result)){
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().handleError(this);
            }else{
                LogUtils.log("扫一扫返回数据 = ",result);
                if(resultCode == 100){//扫描加入托盘号中
                    this.searchPallet(result);
                }else{//搜索商品
                    this.searchGoods(result);
                }
            }
        }
    }

}
