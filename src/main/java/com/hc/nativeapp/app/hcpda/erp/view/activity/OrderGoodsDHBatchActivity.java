/*
 * Lets the user split the goods in the static currentGoods across production batches, each with a
 * quantity, batch number, production date and valid-until date. The screen fills in shortly after
 * onCreate and loads the goods' batch list. A bottom dialog adds a batch or edits one in place.
 * After every change, batchNumberTotal and remainNumber are kept equal to the batch sum and to the
 * goods total minus that sum. Leaving through return, confirm or the back key runs checkAndFinish,
 * which blocks an over-assigned total and warns when some goods still have no batch.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;

import app.base.BaseActivity;
import com.hc.nativeapp.app.hcpda.erp.adapter.BatchAdapter;
/**
 * Also listens for list row taps, which open the edit dialog when operateType is 1.
 */
public class OrderGoodsDHBatchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_alertText)
    TextView tv_alertText;
    @BindView(R.id.layout_add)
    LinearLayout layout_add;//添加按钮

    /**
     * Static, so the caller must assign it before starting this activity; initView closes the
     * screen when it is still null.
     */
    public static OrderGoodsDHModal currentGoods;

    /**
     * Only the value 1 shows the add button, opens the dialog automatically on load and allows
     * rows to be edited; any other value leaves the list read-only.
     */
    public int operateType;
    /**
     * Batches are written with save() only when this is 1 and isLocalBills is true; otherwise
     * changes stay in memory.
     */
    public int billsStatus;
    public boolean isLocalBills;

    private BatchAdapter batchAdapter;
    /**
     * Raw list whose entries are cast to OrderGoodsDHBatchModal wherever they are read; it is
     * replaced by the goods' own list in loadGoodsBatchList.
     */
    private List goodsBatchList = new ArrayList();

    /**
     * Always recomputed as getTotalOperateNum() minus batchNumberTotal; a negative value means
     * more goods have batches than are being received.
     */
    private int remainNumber = 0;//待分配进货的商品总数
    private int batchNumberTotal = 0;//已经分配到批号的商品总数

    /**
     * Passed to getGiftNumber, so it decides whether gift quantity counts toward the total that
     * batches must cover.
     */
    private boolean showGift = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_order_goods_dh_batch_add);
        setStatusBarColor(this, this.getResources().getColor(R.color.title_dh));
        ButterKnife.bind(this);

        // With no extras, every option keeps its default: type 0 (read-only), status 0, not local,
        // no gift.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operateType = bundle.getInt("operateType", 0);
            billsStatus = bundle.getInt("billsStatus", 0);
            isLocalBills = bundle.getBoolean("isLocalBills", false);
            showGift = bundle.getBoolean("showGift", false);
        }

        // initView runs 40 ms later on the main thread, so the adapter and batch totals are not
        // set until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 40);
    }

    /**
     * For example, operateNum 10 with getGiftNumber returning 2 gives 12 goods that batches must
     * cover.
     */
    private int getTotalOperateNum() {
        return currentGoods.operateNum + currentGoods.getGiftNumber(showGift);
    }

    private void initView() {
        // Without goods there is nothing to split, so the screen reports the error and closes
        // before any view uses currentGoods.
        if (currentGoods == null) {
            DialogUtil.showToast("请先选择商品");
            ErrorHandler.getInstance().notifyError(this);
            closeActivity(8);
            return;
        }

        if (currentGoods.needGoodsBatch == true) {
            tv_alertText.setVisibility(View.VISIBLE);
        } else {
            tv_alertText.setVisibility(View.GONE);
        }

        if (operateType == 1) {
            layout_add.setVisibility(View.VISIBLE);
        } else {
            layout_add.setVisibility(View.GONE);
        }

        // The adapter gets copies of the three int/boolean settings as they are now; it calls back
        // through onNumberChanged when a row's quantity changes, so the totals here stay in step.
        batchAdapter = new BatchAdapter(this);
        batchAdapter.billsStatus = billsStatus;
        batchAdapter.operateType = operateType;
        batchAdapter.isLocalBills = isLocalBills;
        batchAdapter.callback = new BatchAdapter.Callback() {
            @Override
            public void onNumberChanged() {
                calcBatchNumbers();
            }

        };

        listView.setAdapter(batchAdapter);
        listView.setOnItemClickListener(this);
        loadGoodsBatchList();
    }

    /**
     * Totals must be computed before the add dialog opens, because the dialog shows remainNumber
     * and checks against batchNumberTotal.
     */
    private void loadGoodsBatchList() {
        goodsBatchList = currentGoods.getGoodsBatchList();

        calcBatchNumbers();
        refreshAdapter();

        // In edit mode the add dialog pops up at once unless the batches already cover every good,
        // or more than every good.
        if (operateType == 1) {
            if (remainNumber <= 0) {
                return;
            }
            showBatchDialog(null);//弹出添加生产批号的窗口
        }
    }

    private void refreshAdapter() {
        batchAdapter.setData(goodsBatchList);
    }

    /**
     * Sums the quantities of all batches from scratch. For example, batches of 5 and 4 against a
     * total of 12 give batchNumberTotal 9 and remainNumber 3; an empty list gives 0 and the full
     * total.
     */
    private void calcBatchNumbers() {
        batchNumberTotal = 0;
        for (int i = 0, j = goodsBatchList.size(); i < j; i++) {
            OrderGoodsDHBatchModal batch = (OrderGoodsDHBatchModal) goodsBatchList.get(i);
            batchNumberTotal += batch.number;
        }
        remainNumber = getTotalOperateNum() - batchNumberTotal;
    }

    /**
     * Only over-assignment fails this check; unassigned goods are handled by checkAndFinish.
     */
    private boolean checkRemainNumber() {
        if (remainNumber < 0) {
            DialogUtil.showAlertDialog(this, "温馨提示", "设置生产批号的商品数量超过本次的收货数量" + (-remainNumber) + "件，请删除超出部分的生产批号数量", "我知道了");
            ErrorHandler.getInstance().notifyError(this);
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        checkAndFinish();
    }

    /**
     * Over-assignment stops the exit outright. Partial assignment only asks the user to confirm,
     * and only when batches are required or at least one batch exists. With no batches and
     * needGoodsBatch false, batchNumberTotal is 0 and the screen closes directly.
     */
    void checkAndFinish() {
        if (!checkRemainNumber()) {
            return;
        }
        // For example, a total of 12 with batches summing to 9 shows 3 goods still missing a
        // batch.
        if ((currentGoods.needGoodsBatch == true || batchNumberTotal != 0) && batchNumberTotal < getTotalOperateNum()) {//未完成，需要添加生产批号
            DialogUtil.showConfirmDialog(this, "温馨提示", "还有" + (getTotalOperateNum() - batchNumberTotal) + "件商品未添加生产批号，请添加完成后再返回", "继续添加", "稍候添加", new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    showBatchDialog(null);
                }

                @Override
                public void onCancel() {
                    // Choosing to add batches later still closes the screen with the same result
                    // code as a complete exit.
                    setResult(1005);
                    closeActivity(8);
                }
            });
            return;
        }
        setResult(1005);
        closeActivity(8);
    }

    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        checkAndFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {//返回键
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the adapter's count are ignored.
        if (position >= listView.getAdapter().getCount()) {
            return;
        }
        if (operateType == 1) {
            // Passing the tapped batch puts the dialog in edit mode, so the row is changed in
            // place and not added again.
            showBatchDialog((OrderGoodsDHBatchModal) listView.getAdapter().getItem(position));
        }
    }

    @OnClick(R.id.layout_add)
    void layout_add() {
        if (operateType == 1) {
            // The same over-assignment guard as checkRemainNumber, but without the error
            // notification; a remainNumber of exactly 0 still lets the dialog open.
            if (remainNumber < 0) {
                DialogUtil.showAlertDialog(this, "温馨提示", "设置生产批号的商品数量超过本次的收货数量" + (-remainNumber) + "件，请删除超出部分的生产批号数量后再操作", "我知道了");
                return;
            }
            showBatchDialog(null);//弹出添加生产批号的窗口
        }
    }

    /**
     * A null batch adds a new entry to goodsBatchList; a non-null batch is edited in place. Each
     * call builds a new dialog, and its date calendars live only inside its listeners.
     */
    public void showBatchDialog(final OrderGoodsDHBatchModal batch) {
        View view = View.inflate(this, R.layout.dialog_dh_add_batch, null);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ClearEditText et_number = (ClearEditText) view.findViewById(R.id.et_number);
        final ClearEditText et_batchNo = (ClearEditText) view.findViewById(R.id.et_batchNo);
        final TextView tv_startDateText = (TextView) view.findViewById(R.id.tv_startDateText);
        final TextView tv_startDate = (TextView) view.findViewById(R.id.tv_startDate);
        final TextView tv_endDate = (TextView) view.findViewById(R.id.tv_endDate);
        final TextView tv_remainNumber = (TextView) view.findViewById(R.id.tv_remainNumber);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        LinearLayout layout_startDate = (LinearLayout) view.findViewById(R.id.layout_startDate);
        LinearLayout layout_endDate = (LinearLayout) view.findViewById(R.id.layout_endDate);

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(view);
        // Only the cancel and confirm buttons can close the dialog, so no batch is left
        // half-entered by a tap outside it.
        dialog.setCancelable(false);

        et_batchNo.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听编辑完成事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) et_batchNo.getContext().getSystemService(INPUT_METHOD_SERVICE);//强制隐藏键盘
                    imm.hideSoftInputFromWindow(OrderGoodsDHBatchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return false;
            }
        });

        // When batches are not required, the start-date label is changed to the production-date
        // text.
        if (currentGoods.needGoodsBatch == false) {
            tv_startDateText.setText("生产日期：");
        }

        // Start out as the current time; the pickers open on these values and their callbacks
        // compare new dates against them.
        final Calendar startCalendar = Calendar.getInstance();//选中的时间
        final Calendar endCalendar = Calendar.getInstance();//选中的时间

        // In edit mode, a date string that does not parse as yyyy-MM-dd leaves its calendar at the
        // current time while the text view still shows the stored string.
        if (batch != null) {
            tv_title.setText("修改生产批号");
            et_number.setText(batch.number + "");
            et_number.setSelection(et_number.getText().length());
            et_batchNo.setText(batch.productionBatchNo);
            tv_startDate.setText(batch.startDate);
            tv_endDate.setText(batch.endDate);

            //设置目前选中的日期
            Date startDate = DateUtils.parseDate(batch.startDate, "yyyy-MM-dd");
            Date endDate = DateUtils.parseDate(batch.endDate, "yyyy-MM-dd");
            if (startDate != null) {
                startCalendar.setTime(startDate);
            }
            if (endDate != null) {
                endCalendar.setTime(endDate);
            }
        } else {
            tv_title.setText("添加生产批号");
        }

        // Shows the remaining count as it is when the dialog opens; in edit mode it does not add
        // back the edited batch's own quantity.
        tv_remainNumber.setText(remainNumber + "");

        //生产日期
        layout_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(OrderGoodsDHBatchActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (date != null) {
                            // The start date is checked against the end date only once an end date
                            // has been chosen.
                            if (!TextUtils.isEmpty(tv_endDate.getText().toString())) {
                                if (date.getTime() > endCalendar.getTime().getTime()) {
                                    DialogUtil.showErrorToast("生产日期不能大于有效日期");
                                    return;
                                }
                            }
                            tv_startDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                            startCalendar.setTime(date);
                            int validDays = currentGoods.validDays;//有效天数
                            // With validDays 30, picking a start date also sets the end date to 30
                            // days later and overwrites any end date chosen before.
                            if (validDays > 0) {
                                Date endDate = DateUtils.addDays(date, validDays);
                                endCalendar.setTime(endDate);
                                tv_endDate.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
                            }
                        }
                    }
                })
                        .isDialog(true)
                        .setTitleText("请设置生产日期")
                        .setDate(startCalendar)
                        .setContentTextSize(15)
                        .build();

                pvTime.show();
            }
        });

        //有效日期
        layout_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date is checked against the start date, so the start date has to be
                // chosen first.
                if (TextUtils.isEmpty(tv_startDate.getText().toString())) {
                    DialogUtil.showWarningToast("请先设置生产日期");
                    return;
                }
                //时间选择器
                TimePickerView pvTime = new TimePickerBuilder(OrderGoodsDHBatchActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        if (date != null) {
                            if (date.getTime() < startCalendar.getTime().getTime()) {
                                DialogUtil.showErrorToast("有效日期不能小于生产日期");
                                return;
                            }
                            int validDays = currentGoods.validDays;//有效天数
                            // With validDays 30, an end date 40 days after the start is clamped to
                            // start plus 30 days and the user is told; an end date before the
                            // start is rejected before this.
                            if (validDays > 0) {
                                Date endDate = DateUtils.addDays(startCalendar.getTime(), validDays);
                                if (date.getTime() > endDate.getTime()) {
                                    DialogUtil.showErrorToast("设置的日期不能大于该商品的有效期，已自动调整为系统设置的有效期");
                                    date = endDate;
                                }
                            }
                            tv_endDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                            endCalendar.setTime(date);
                        }
                    }
                })
                        .isDialog(true)
                        .setTitleText("请设置有效日期")
                        .setDate(endCalendar)
                        .setContentTextSize(15)
                        .build();
                pvTime.show();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: quantity present, dates or batch number, then
                // non-negative quantity, then the batch total.
                String numberStr = et_number.getText().toString();
                if (TextUtils.isEmpty(numberStr)) {
                    DialogUtil.showWarningToast("数量不能为空");
                    return;
                }
                String batchNo = et_batchNo.getText().toString();
                String startDate = tv_startDate.getText().toString();
                // When batches are required a production date is mandatory; otherwise either the
                // batch number or the production date is enough.
                if (currentGoods.needGoodsBatch == true) {
                    if (TextUtils.isEmpty(startDate)) {
                        DialogUtil.showWarningToast("生产日期不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(batchNo)) {
                        DialogUtil.showWarningToast("生产批号和生产日期必须填一个");
                        return;
                    }
                }

                String endDate = tv_endDate.getText().toString();
                int number = Integer.parseInt(numberStr);
                if (number < 0) {
                    DialogUtil.showWarningToast("数量不能小于0");
                    return;
                }

                // In edit mode the old quantity is taken out before the new one is added. With a
                // total of 12 and batchNumberTotal 9, editing a batch from 4 to 6 gives 11 and is
                // accepted, while 8 would give 13 and be rejected.
                int newBatchNumberTotal = 0;
                if (batch != null) {
                    newBatchNumberTotal = batchNumberTotal - batch.number;
                } else {
                    newBatchNumberTotal = batchNumberTotal;
                }

                newBatchNumberTotal += number;
                if (newBatchNumberTotal > getTotalOperateNum()) {
                    DialogUtil.showErrorToast("商品设置的生产批号数量总和不能超出添加数量");
                    return;
                }

                // The totals are updated before the model changes, so the adapter refresh below
                // shows them together.
                batchNumberTotal = newBatchNumberTotal;
                remainNumber = getTotalOperateNum() - batchNumberTotal;

                if (batch != null) {
                    batch.number = number;
                    batch.productionBatchNo = batchNo;
                    batch.startDate = startDate;
                    batch.endDate = endDate;

                    if (billsStatus == 1 && isLocalBills == true) {
                        batch.save();
                    }
                } else {
                    OrderGoodsDHBatchModal newBatch = new OrderGoodsDHBatchModal();
                    newBatch.number = number;
                    newBatch.productionBatchNo = batchNo;
                    newBatch.startDate = startDate;
                    newBatch.endDate = endDate;
                    newBatch.billsId = currentGoods.billsId;
                    newBatch.barCode = currentGoods.barCode;
                    newBatch.goodsDetailId = currentGoods.getGoodsDetailId();
                    goodsBatchList.add(newBatch);

                    // The goods are saved before the new batch, which copies billsId, barCode and
                    // goodsDetailId from them.
                    if (billsStatus == 1 && isLocalBills == true) {
                        currentGoods.save();
                        newBatch.save();
                    }
                }
                // Refresh the list with the changed or added batch before the dialog closes.
                refreshAdapter();
                dialog.dismiss();

            }
        });

        dialog.show();
    }
}
