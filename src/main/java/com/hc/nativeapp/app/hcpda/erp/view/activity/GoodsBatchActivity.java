/*
 * Splits the quantity received for one goods item (operateNum plus giftOperateNum) across
 * production batch entries, each with a count, batch number, production date and expiry date. The
 * item arrives through the static receiveGoods field. onCreate defers setupView by 40 ms;
 * setupView builds the adapter and loads the item's batch list. If any quantity is still
 * unassigned, the add dialog opens right away. showBatchDialog adds or edits one entry, checking
 * its dates against validDays and its count against the total. assignedNum and unassignedNum are
 * shared by the dialog, the adapter callback and the exit checks. Back, return and confirm all go
 * through confirmExit, which sets result 1005 when it lets the user leave.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.GoodsBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.utils.ClearEditText;

import app.base.BaseActivity;
import com.hc.nativeapp.R;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;

import com.hc.nativeapp.app.hcpda.erp.adapter.BatchAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 商品生产批号/生产日期管理
 */
public class GoodsBatchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Must be set by the caller before this screen starts; if it is null, setupView shows a
     * message and closes the screen.
     */
    public static ReceiveGoodsModal receiveGoods;

    @BindView(R.id.listView) ListView listView;
    private BatchAdapter batchAdapter;
    @BindView(R.id.tv_navTitle) TextView tv_navTitle;
    @BindView(R.id.tv_alertText) TextView tv_alertText;
    @BindView(R.id.layout_add) LinearLayout layout_add;

    private List batchList = new ArrayList();
    /**
     * Total minus assignedNum. A negative value means the entries add up to more than was
     * received.
     */
    private int unassignedNum = 0;//未分配生产批号数量
    private int assignedNum = 0;//已分配数量

    /**
     * For example, operateNum 8 and giftOperateNum 2 give a total of 10 to distribute.
     */
    private int getTotalNum() {
        return receiveGoods.operateNum + receiveGoods.giftOperateNum;
    }

    /**
     * 视图相关设置
     */
    private void setupView() {
        if (receiveGoods == null) {
            DialogUtil.showInfo("请先选择商品");
            ErrorHandler.getInstance().handleError(GoodsBatchActivity.this);
            finishWithAnimation(8);
            return;
        }
        // The warning text is shown only for goods that require batch data.
        tv_alertText.setVisibility(receiveGoods.needGoodsBatch ? View.VISIBLE : View.GONE);

        this.batchAdapter = new BatchAdapter(this);
        // When the adapter reports a change, the counters are rebuilt from the current list so
        // they match what it shows.
        this.batchAdapter.listener = new BatchAdapter.OnChangeListener() {
            @Override
            public void onChanged() {
                recalcCounts();
            }
        };
        listView.setAdapter(batchAdapter);
        listView.setOnItemClickListener(GoodsBatchActivity.this);

        loadBatchList();
    }

    /**
     * 加载生产批号列表
     */
    private void loadBatchList() {
        // Later additions from the dialog are appended to this same list object.
        this.batchList = receiveGoods.getGoodsBatchList();
        recalcCounts();
        refreshAdapter();
        // With a total of 10 and existing entries summing to 6, unassignedNum is 4 and the add
        // dialog opens; with 10 or more it does not.
        if (this.unassignedNum <= 0) return;

        showBatchDialog(null);
    }

    private void refreshAdapter() {
        batchAdapter.setData(this.batchList);
    }

    /**
     * 更新已分配及未分配数量
     */
    private void recalcCounts() {
        int size = batchList.size();
        assignedNum = 0;
        for (int i = 0; i < size; i++) {
            GoodsBatchModal modal = (GoodsBatchModal) batchList.get(i);
            assignedNum += modal.number;
        }
        // For example, entries of 4 and 3 against a total of 10 give assignedNum 7 and
        // unassignedNum 3.
        unassignedNum = getTotalNum() - assignedNum;
    }

    /**
     * 退出当前页面检查
     */
    private boolean validateCounts() {
        // With a total of 10 and entries summing to 12, unassignedNum is -2; the message reports 2
        // excess units and exit is refused.
        if (this.unassignedNum < 0) {
            String info = "设置生产批号的商品数量超过本次的收货数量" + (-unassignedNum) + "件，请删除超出部分的生产批号数量";
            DialogUtil.showMessageDialog(GoodsBatchActivity.this, "温馨提示", info, "我知道了");
            ErrorHandler.getInstance().handleError(GoodsBatchActivity.this);
            return false;
        }
        return true;
    }

    void confirmExit() {
        if (!validateCounts()) return;

        //需要生产批号或已添加过生产批号的商品，如果还有未分配数量，则提示用户继续添加后再退出
        if ((receiveGoods.needGoodsBatch || this.assignedNum != 0) && this.assignedNum < getTotalNum()) {
            String info = "还有" + (getTotalNum() - this.assignedNum) + "件商品未添加生产批号，请添加完成后再返回";
            DialogUtil.showConfirmDialog(GoodsBatchActivity.this, "温馨提示", info, "稍候添加", "继续添加", new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // "稍候添加" leaves with the result anyway; "继续添加" reopens the add dialog.
                    setResult(1005);
                    finishWithAnimation(8);
                }

                @Override
                public void onCancel() {
                    showBatchDialog(null);
                }
            });

            return;
        }

        // Result code 1005 tells the calling screen that batch editing finished.
        setResult(1005);
        finishWithAnimation(8);
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        confirmExit();
    }

    /**
     * 添加/修改生产批号
     */
    public void showBatchDialog(final GoodsBatchModal batch) {
        View view = View.inflate(this, R.layout.dialogGoodsBatch, null);
        TextView tv_dialogTitle = (TextView) view.findViewById(R.id.tv_dialogTitle);
        final ClearEditText et_number = (ClearEditText) view.findViewById(R.id.et_number);
        final ClearEditText et_batchNo = (ClearEditText) view.findViewById(R.id.et_batchNo);
        final TextView tv_startLabel = (TextView) view.findViewById(R.id.tv_startLabel);
        final TextView tv_startDate = (TextView) view.findViewById(R.id.tv_startDate);
        final TextView tv_endDate = (TextView) view.findViewById(R.id.tv_endDate);
        TextView tv_unassigned = (TextView) view.findViewById(R.id.tv_unassigned);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView btn_ok = (TextView) view.findViewById(R.id.btn_dialogOk);
        LinearLayout layout_startDate = (LinearLayout) view.findViewById(R.id.layout_startDate);
        LinearLayout layout_endDate = (LinearLayout) view.findViewById(R.id.layout_endDate);
        final Dialog dialog = new Dialog(GoodsBatchActivity.this, R.style.dialogStyle);
        dialog.setContentView(view);
        // Not cancelable, so the dialog closes only through its cancel or OK buttons.
        dialog.setCancelable(false);

        // When batches are not required, the start label is set to the production date label, and
        // either that date or a batch number is enough.
        if (!receiveGoods.needGoodsBatch) {
            tv_startLabel.setText("生产日期：");
        }

        // Both calendars start at the current time. In edit mode they are seeded from the entry's
        // dates, and they serve as the pickers' initial values and as comparison bounds.
        final Calendar startCalendar = Calendar.getInstance();
        final Calendar endCalendar = Calendar.getInstance();

        if (batch != null) {
            tv_dialogTitle.setText("修改生产批号");
            et_number.setText("" + batch.number);
            et_number.setSelection(et_number.getText().length());
            et_batchNo.setText(batch.productionBatchNo);
            tv_startDate.setText(batch.startDate);
            tv_endDate.setText(batch.endDate);

            // If a stored date yields null, the matching calendar keeps the current time.
            Date startDate = DateUtils.parseDate(batch.startDate, "yyyy-MM-dd");
            Date endDate = DateUtils.parseDate(batch.endDate, "yyyy-MM-dd");
            if (startDate != null) {
                startCalendar.setTime(startDate);
            }
            if (endDate != null) {
                endCalendar.setTime(endDate);
            }
        } else {
            tv_dialogTitle.setText("添加生产批号");
        }
        // Shows the unassigned count as it stands before this add or edit is applied.
        tv_unassigned.setText("" + this.unassignedNum);

        layout_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                new TimePickerBuilder(GoodsBatchActivity.this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调

                        if (date == null) return;

                        //如果结束日期已选，判断生产日期是否大于结束日期
                        String endDateString = tv_endDate.getText().toString();
                        // The end date is compared only once one has been chosen; a production
                        // date after it is refused and left unchanged.
                        if (!TextUtils.isEmpty(endDateString) && date.getTime() > endCalendar.getTime().getTime()) {
                            DialogUtil.showSuccess("生产日期不能大于有效日期");
                            return;
                        }

                        tv_startDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        startCalendar.setTime(date);

                        // When validDays is positive, the expiry date is filled in as the
                        // production date plus validDays; for example, validDays 30 gives an
                        // expiry 30 days after the chosen date.
                        if (receiveGoods.validDays > 0) {
                            Date endDate = DateUtils.addDays(date, receiveGoods.validDays);
                            endCalendar.setTime(endDate);
                            tv_endDate.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                        }
                    }
                }).setOutSideCancelable(true).setTitleText("请设置生产日期").setDate(startCalendar).setContentTextSize(15)
                        .build()//生成控件
                        .show();//显示控件
            }
        });

        layout_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {

                // An expiry date can be picked only after a production date has been set.
                if (TextUtils.isEmpty(tv_startDate.getText().toString())) {
                    DialogUtil.showAlert("请先设置生产日期");
                    return;
                }

                new TimePickerBuilder(GoodsBatchActivity.this, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选中事件回调

                        if (date == null) return;

                        // An expiry date earlier than the production date is refused.
                        if (date.getTime() < startCalendar.getTime().getTime()) {
                            DialogUtil.showSuccess("有效日期不能小于生产日期");
                            return;
                        }

                        //如果商品信息中设置了有效期，还需要判断是否 > 最大有效期
                        if (receiveGoods.validDays > 0) {
                            // An expiry beyond the production date plus validDays is clamped to
                            // that limit, not refused, and a message says so.
                            Date maxValidDate = DateUtils.addDays(startCalendar.getTime(), receiveGoods.validDays);

                            if (date.getTime() > maxValidDate.getTime()) {
                                DialogUtil.showSuccess("设置的日期不能大于该商品的有效期，已自动调整为系统设置的有效期");
                                date = maxValidDate;
                            }
                        }

                        tv_endDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                        endCalendar.setTime(date);
                    }
                }).setOutSideCancelable(true).setTitleText("请设置有效日期").setDate(endCalendar).setContentTextSize(15)
                        .build()//生成控件
                        .show();//显示控件
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clicked) {
                //取消
                dialog.dismiss();
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clicked) {
                String numbserStr = et_number.getText().toString();
                // An empty quantity is refused before any other check.
                if (TextUtils.isEmpty(numbserStr)) {
                    DialogUtil.showAlert("数量不能为空");
                    return;
                }

                String productionBatchNo = et_batchNo.getText().toString();
                String startDate = tv_startDate.getText().toString();

                //校验生产日期及生产批号是否已填写
                if (receiveGoods.needGoodsBatch) {
                    if (TextUtils.isEmpty(startDate)) {
                        DialogUtil.showAlert("生产日期不能为空");
                        return;
                    }
                } else if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(productionBatchNo)) {
                    DialogUtil.showAlert("生产批号和生产日期必须填一个");
                    return;
                }

                String endDate = tv_endDate.getText().toString();
                int number = Integer.parseInt(numbserStr);
                // Counts below 1 are refused, so every entry holds at least one unit.
                if (number < 1) {
                    DialogUtil.showAlert("数量不能小于1");
                    return;
                }

                //修改时减去修改前的数量，再与当前设置的比较
                int afterCount = batch != null ? (assignedNum - batch.number) : assignedNum;
                afterCount += number;

                if (afterCount > getTotalNum()) {
                    DialogUtil.showSuccess("商品设置的生产批号数量总和不能超出添加数量");
                    return;
                }

                // The counters are updated here directly, without recalcCounts, before the adapter
                // is refreshed.
                assignedNum = afterCount;
                unassignedNum = getTotalNum() - assignedNum;

                // Edits change the existing entry object in place. A new entry also copies
                // distributionId and barCode from the goods item before being appended.
                if (batch != null) {
                    batch.number = number;
                    batch.productionBatchNo = productionBatchNo;
                    batch.startDate = startDate;
                    batch.endDate = endDate;
                } else {
                    GoodsBatchModal modal = new GoodsBatchModal();
                    modal.number = number;
                    modal.productionBatchNo = productionBatchNo;
                    modal.startDate = startDate;
                    modal.endDate = endDate;
                    modal.distributionId = receiveGoods.distributionId;
                    modal.barCode = receiveGoods.barCode;
                    batchList.add(modal);
                }

                refreshAdapter();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 添加生产批号
     */
    @OnClick(R.id.layout_add)
    void layout_add() {
        // Adding is blocked while the entries exceed the total, until the user reduces them.
        if (this.unassignedNum < 0) {
            String info = "设置生产批号的商品数量超过本次的收货数量" + (-unassignedNum) + "件，请删除超出部分的生产批号数量后再操作";
            DialogUtil.showMessageDialog(GoodsBatchActivity.this, "温馨提示", info, "我知道了");
            return;
        }
        showBatchDialog(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityGoodsBatch);
        BaseActivity.setStatusBarColor(GoodsBatchActivity.this, getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupView();
            }
        }, 40);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores positions at or beyond the adapter's count; a valid tap opens the dialog in edit
        // mode for that entry.
        if (position >= this.listView.getAdapter().getCount())
            return;
        //修改单品
        GoodsBatchModal modal = (GoodsBatchModal) this.listView.getAdapter().getItem(position);
        showBatchDialog(modal);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through confirmExit and super.onKeyDown is skipped, so the screen
        // closes only when confirmExit allows it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnButton)
    void return_click() {
        confirmExit();
    }

}
