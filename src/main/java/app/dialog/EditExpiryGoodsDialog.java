/*
 * Implements a modal dialog that edits one expiry-stocktaking goods record: its quantity,
 * production date, shelf-life days, expiry date and remark. The constructor copies the record's
 * values into the inputs. When a date or day field loses focus, a lenient check runs and fills in
 * whichever of the three date values can be derived from the other two. Confirm first re-runs that
 * calculation strictly for the focused field (or all fields). Then validateAndSave re-parses every
 * input, writes the values back into the record and passes it to the OnConfirmListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingGoodsModal;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.Date;

import com.hc.nativeapp.R;
import app.res.ResourceIdGroupL;
import app.util.DateUtils;
import app.util.DialogUtil;

public class EditExpiryGoodsDialog extends Dialog {
    /**
     * Chooses the title text only: edit wording when true, add wording when false.
     */
    private boolean editMode;
    /**
     * Serves both as the source of the initial field values and as the object that validateAndSave
     * and changeQuantity write into.
     */
    private ExpiryStocktakingGoodsModal goods;
    private TextView titleView;
    private TextView goodsNameView;
    private ImageView minusButton;
    private ClearEditText quantityInput;
    private ImageView plusButton;
    private ClearEditText produceDateEdit;
    private ClearEditText validDaysEdit;
    private ClearEditText expireDateEdit;
    private ClearEditText remarkEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * May stay null, in which case confirming still updates the record but notifies no one.
     */
    private OnConfirmListener listener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * initView reads goods and editMode, so both fields must be set before it runs. The context is
     * cast to Activity there, so a non-Activity context would fail.
     */
    public EditExpiryGoodsDialog(Context context, ExpiryStocktakingGoodsModal goods, boolean editMode) {
        super(context, ResourceIdGroupL.resIdThird);
        this.goods = goods;
        this.editMode = editMode;
        initView(context);
    }

    /**
     * 重新计算日期，为空的参数从输入框读取，再由已有的值推算缺少的值并回填到输入框
     *
     * @param produceDate 生产日期
     * @param validDays   保质天数，不为空时表示保质天数被修改
     * @param expireDate  到期日期
     * @param strict      为true时要求保质天数必须为大于0的正整数
     */
    private boolean calculateDates(Date produceDate, Integer validDays, Date expireDate, boolean strict) {
        // Each null argument is read from its input without a field name, so parse failures here
        // raise no alert of their own. A non-null validDays is treated as the value the user just
        // edited.
        if (produceDate == null) {
            produceDate = parseDate(produceDateEdit.getText().toString().trim(), null, false);
        }

        boolean validDaysChanged = true;
        if (validDays == null) {
            validDaysChanged = false;
            validDays = parseValidDays();
        }

        if (expireDate == null) {
            expireDate = parseDate(expireDateEdit.getText().toString().trim(), null, false);
        }

        // parseValidDays turns unparsable text into 0, so an explicitly edited value of 0 is
        // rejected before any derivation.
        if (validDaysChanged && validDays == 0) {
            DialogUtil.showAlert("请输入正确的保质天数，保质天数必须为大于0的正整数");
            return false;
        }
        Log.d("============", "calculateDates: produceDate = " + DateUtils.formatDateTime(produceDate));
        Log.d("============", "calculateDates: validDays = " + validDays);
        Log.d("============", "calculateDates: expireDate = " + DateUtils.formatDateTime(expireDate));
        Log.d("============", "calculateDates: validDaysChanged = " + validDaysChanged);
        // A days value only counts as usable when it is positive. A 0 from unparsable text
        // therefore takes part in no derivation below.
        boolean validDaysIsNotNull = validDays != null && validDays > 0;
        // When all three values are present, the edited one decides the result. For example,
        // produce 20240101, expire 20240131 and days edited to 45 gives expire = addDays(produce,
        // 45). If the days were not edited, the days are recomputed from the two dates instead.
        if (produceDate != null && validDaysIsNotNull && expireDate != null) {
            // 三个值都不为空：保质天数被修改时重算到期日期，否则重算保质天数
            if (validDaysChanged) {
                expireDate = DateUtils.addDays(produceDate, validDays);
            } else {
                validDays = DateUtils.daysBetween(produceDate, expireDate);
            }
            Log.d("============", "calculateDates: 三个值都不为空 validDays = " + validDays);
            if (validDays < 0) {
                DialogUtil.showAlert("到期日期不能小于生产日期");
                return false;
            }
        } else if (produceDate != null && expireDate != null) {
            validDays = DateUtils.daysBetween(produceDate, expireDate);
            Log.d("============", "calculateDates: 两个日期不为空 validDays = " + validDays);
            if (validDays < 0) {
                DialogUtil.showAlert("到期日期不能小于生产日期");
                return false;
            }
        } else if (produceDate != null && validDaysIsNotNull) {
            expireDate = DateUtils.addDays(produceDate, validDays);
            Log.d("============", "calculateDates: 计算到期日期 expireDate = " + DateUtils.formatDateTime(expireDate));
        } else if (expireDate != null && validDaysIsNotNull) {
            produceDate = DateUtils.addDays(expireDate, -validDays);
            Log.d("============", "calculateDates: 计算生产日期 produceDate = " + DateUtils.formatDateTime(produceDate));
        }

        // Derived dates are written back into the inputs before the range checks, so an
        // out-of-range value stays visible in its field after the alert.
        int year = DateUtils.currentYear();
        if (produceDate != null) {
            produceDateEdit.setText(DateUtils.formatDate(produceDate, "yyyyMMdd"));
            int year1 = DateUtils.yearOf(produceDate);

            // The production year must lie within 15 years of the current year in either
            // direction. For example, with a current year of 2025, 2009 is rejected (16 apart) and
            // 2010 passes.
            if (Math.abs(year - year1) > 15) {
                DialogUtil.showAlert("生产日期超出时间范围，请重新填写");
                return false;
            }
        }

        if (expireDate != null) {
            expireDateEdit.setText(DateUtils.formatDate(expireDate, "yyyyMMdd"));
            int year2 = DateUtils.yearOf(expireDate);
            // The expiry year may be up to 15 years in the past but up to 30 in the future. With a
            // current year of 2025, 2055 passes and 2056 is rejected.
            if (year - year2 > 15 || year2 - year > 30) {
                DialogUtil.showAlert("到期日期超出时间范围，请重新填写");
                return false;
            }
        }


        if (validDays != null) {
            validDaysEdit.setText(validDays + "");
        }

        // In strict mode (confirm), a missing or non-positive day count blocks saving even if both
        // dates are valid.
        if (strict && (validDays == null || validDays < 1)) {
            DialogUtil.showAlert("请输入正确的保质天数，保质天数必须为大于0的正整数");
            return false;
        }
        return true;
    }

    /**
     * dp转px
     */
    private int dpToPx(int dpVal) {
        // Uses the system display density rather than the dialog's context. At density 3, the 60
        // dp margin used in initView becomes 180 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * A lenient check with an empty expiry field returns quietly, so blurring an empty field shows
     * no alert. A strict check still recalculates from the other two fields.
     */
    private boolean validateExpireDate(boolean strict) {
        Date expireDate = parseDate(expireDateEdit.getText().toString().trim(), "到期日期", false);
        if (!strict && expireDate == null) {
            return false;
        }
        return calculateDates(null, null, expireDate, strict);
    }

    /**
     * Returns null for empty text and 0 for text that fails to parse, such as a value beyond the
     * int range. Callers treat null as "not entered" and 0 as invalid.
     */
    private Integer parseValidDays() {
        String validDaysStr = validDaysEdit.getText().toString().trim();
        Integer validDays = null;
        if (!TextUtils.isEmpty(validDaysStr)) {
            try {
                validDays = Integer.parseInt(validDaysStr);
            } catch (Exception e) {
                e.printStackTrace();
                validDays = 0;
            }
        }
        return validDays;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Without a focused view there is no window token to close the keyboard from.
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Clearing focus triggers each field's focus-loss listener, so tapping the background also
        // runs the lenient date recalculation.
        remarkEdit.clearFocus();
        validDaysEdit.clearFocus();
        quantityInput.clearFocus();
        produceDateEdit.clearFocus();
        expireDateEdit.clearFocus();
    }

    /**
     * Binds the views, applies input limits, sizes the window, copies the record into the inputs
     * and wires the listeners.
     */
    private void initView(Context context) {
        setCancelable(false);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.editExpiryGoodsDialog, null);
        titleView = rootView.findViewById(R.id.titleText);
        goodsNameView = rootView.findViewById(R.id.goodsNameText);
        minusButton = rootView.findViewById(R.id.minusButton);
        plusButton = rootView.findViewById(R.id.plusButton);
        quantityInput = rootView.findViewById(R.id.quantityInput);
        produceDateEdit = rootView.findViewById(R.id.produceDateInput);
        validDaysEdit = rootView.findViewById(R.id.validDaysInput);
        expireDateEdit = rootView.findViewById(R.id.expireDateInput);
        cancelButton = rootView.findViewById(R.id.cancelButton);
        confirmButton = rootView.findViewById(R.id.confirmButton);

        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five digits caps typed quantities at 99999, the same limit changeQuantity enforces for
        // the plus button.
        InputFilter[] filters = {new InputFilter.LengthFilter(5)};
        quantityInput.setFilters(filters);

        produceDateEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        validDaysEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        expireDateEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        remarkEdit = rootView.findViewById(R.id.remarkInput);

        InputFilter[] filters2 = new InputFilter[1];
        filters2[0] = new InputFilter.LengthFilter(128);  //备注输入的文字不能超过128个
        remarkEdit.setFilters(filters2);

        setContentView(rootView);

        //下面是确定Dialog的宽度
        Window window = getWindow();
        // The dialog width is the screen width minus 60 dp. For example, a 1080 px screen at
        // density 3 gives 900 px.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //宽
        int widthPix = metrics.widthPixels - dpToPx(60);
        getWindow().getAttributes().width = widthPix;
        window.setAttributes(layoutParams);

        titleView.setText(editMode ? "修改商品信息" : "添加商品");
        goodsNameView.setText(goods.goodsName);

        // A quantity of 0 is replaced by 1 in the record itself, not just in the display.
        if(goods.operateNum == 0) {
            goods.operateNum = 1;
        }
        quantityInput.setText(goods.operateNum + "");
        // Stored dates use dashes, so stripping them yields the 8-digit yyyyMMdd form that
        // parseDate accepts.
        produceDateEdit.setText(goods.produceDate.replaceAll("-", ""));
        if (goods.validDays > 0) {
            validDaysEdit.setText(goods.validDays + "");
        }
        expireDateEdit.setText(goods.expireDate.replaceAll("-", ""));
        remarkEdit.setText(goods.remark);

        produceDateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The field's own onFocusChange is called first so its behaviour still runs
                // alongside the validation that this listener adds.
                produceDateEdit.onFocusChange(v, hasFocus);
                if (!hasFocus) {
                    validateProduceDate(false);
                }
            }
        });

        validDaysEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                validDaysEdit.onFocusChange(v, hasFocus);
                if (!hasFocus) {
                    validateValidDays(false);
                }
            }
        });

        expireDateEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                expireDateEdit.onFocusChange(v, hasFocus);
                if (!hasFocus) {
                    validateExpireDate(false);
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(false);
            }
        });

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeQuantity(true);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Validates the focused field strictly first, because its focus-loss check may not have
        // run before the tap. It then saves and notifies the listener only if both steps pass.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isContinue;
                if (validDaysEdit.hasFocus()) {
                    isContinue = validateValidDays(true);
                } else if (expireDateEdit.hasFocus()) {
                    isContinue = validateExpireDate(true);
                } else if (produceDateEdit.hasFocus()) {
                    isContinue = validateProduceDate(true);
                } else {
                    isContinue = calculateDates(null, null, null, true);
                }

                Log.d("=============", "onClick: isContinue = " + isContinue);

                // validateAndSave parses the inputs again with mandatory dates, so empty dates are
                // reported even if calculateDates accepted them.
                if (isContinue && validateAndSave()) {
                    if (listener != null) {
                        listener.onConfirm(goods);
                    }
                }
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    /**
     * Same pattern as validateExpireDate, but the parsed production date is passed in and the
     * other two values are read from their inputs.
     */
    private boolean validateProduceDate(boolean strict) {
        Date produceDate = parseDate(produceDateEdit.getText().toString().trim(), "生产日期", false);
        if (!strict && produceDate == null) {
            return false;
        }
        return calculateDates(produceDate, null, null, strict);
    }

    /**
     * Accepts 6- or 8-digit text and returns null after alerting, but only when a name is given.
     * An empty value alerts only when mustDayNotNull is set.
     */
    private Date parseDate(String validDate, String name, boolean mustDayNotNull) {
        if (TextUtils.isEmpty(validDate)) {
            if (mustDayNotNull) {
                DialogUtil.showAlert(name + "不能为空");
            }
            return null;
        }
        int len = validDate.length();
        if (len != 6 && len != 8) {
            if (name != null) {
                DialogUtil.showAlert("请输入正确的" + name);
            }
            return null;
        }
        // A 6-digit entry is read as yyMMdd in the 2000s. For example, 240315 becomes 20240315.
        if (len == 6) {
            validDate = "20" + validDate;
        }
        // The month is checked before the day so that daysInMonth gets a month no greater than 12.
        int month = Integer.parseInt(validDate.substring(4, 6));
        if (month > 12) {
            if (name != null) {
                DialogUtil.showAlert(name + "月份不能大于12");
            }
            return null;
        }
        int year = Integer.parseInt(validDate.substring(0, 4));
        int day = Integer.parseInt(validDate.substring(6));
        int dayInMonth = DateUtils.daysInMonth(year, month);
        // A day beyond the month's length is rejected. For example, 20250230 fails whenever
        // daysInMonth reports fewer than 30 days for February 2025.
        if (day > dayInMonth) {
            String yearTips = dayInMonth == 28 ? "平年" : "闰年";
            if (name != null) {
                DialogUtil.showAlert(yearTips + name + month + "月份不能大于" + dayInMonth);
            }
            return null;
        }
        // This is the final check after the length, month and day tests, for anything else
        // DateUtils cannot parse.
        Date result = DateUtils.parseDate(validDate, "yyyyMMdd");
        if (result == null) {
            if (name != null) {
                DialogUtil.showAlert("请输入正确的" + name);
            }
            return null;
        }
        return result;
    }

    /**
     * Rejects 0 and unparsable text before recalculating. The edited value is passed in so that
     * the expiry date, not the days, is recomputed when all three values are present.
     */
    private boolean validateValidDays(boolean strict) {
        Integer validDays = parseValidDays();
        if (!strict && validDays == null) {
            return false;
        }
        if (validDays != null && validDays < 1) {
            DialogUtil.showAlert("请输入正确的保质天数，保质天数必须为大于0的正整数");
            return false;
        }
        return calculateDates(null, validDays, null, strict);
    }

    /**
     * Re-reads every input, requiring a quantity of at least 1, both dates and a positive day
     * count. It assigns the record only after all checks pass, so a failure leaves goods
     * untouched. It does not call save().
     */
    private boolean validateAndSave() {
        String remarkStr = remarkEdit.getText().toString().trim();
        String quantityStr = quantityInput.getText().toString().trim();
        int quantity = 0;
        if (!TextUtils.isEmpty(quantityStr)) {
            quantity = Integer.parseInt(quantityStr);
            if(quantity<=0) {
                DialogUtil.showAlert("数量不能小于1");
                return false;
            }
        }else{
            DialogUtil.showAlert("数量不能为空");
            return false;
        }

        String produceDateStr = produceDateEdit.getText().toString().trim();
        // Passing true makes an empty production date alert instead of returning silently.
        Date produceDate = parseDate(produceDateStr, "生产日期", true);
        if (produceDate == null) {
            return false;
        }

        String expireDateStr = expireDateEdit.getText().toString().trim();
        Date expireDate = parseDate(expireDateStr, "到期日期", true);
        if (expireDate == null) {
            return false;
        }

        // The day count is not re-derived here. It must already be in the field, which
        // calculateDates fills in from the two dates.
        Integer validDays = parseValidDays();
        if (validDays == null || validDays < 1) {
            DialogUtil.showAlert("请输入正确的保质天数，保质天数必须为大于0的正整数");
            return false;
        }

        // Dates are stored back in dashed yyyy-MM-dd form, the form initView strips when loading.
        goods.remark = remarkStr;
        goods.operateNum = quantity;
        goods.produceDate = DateUtils.formatDate(produceDate, "yyyy-MM-dd");
        goods.validDays = validDays;
        goods.expireDate = DateUtils.formatDate(expireDate,"yyyy-MM-dd");

        return true;
    }

    /**
     * Steps the quantity by one within 1 to 99999. Text that cannot be parsed counts as 0, so plus
     * then yields 1. Unlike confirm, each step saves the record immediately.
     */
    public void changeQuantity(boolean isPlus) {
        int number = 0;
        try {
            String value = quantityInput.getText().toString().trim();
            if (!TextUtils.isEmpty(value)) {
                number = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPlus) {
            number++;
            if (number > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        } else {
            number--;
            // Minus at 1 would give 0, so it alerts and returns, leaving both the field and the
            // record unchanged.
            if (number < 1) {
                DialogUtil.showAlert("数量不能小于1");
                return;
            }
        }

        String show;
        // After the bounds checks above, number is always at least 1 here.
        if (number > 0) {
            show = number + "";
        } else {
            show = 1 + "";
            number = 1;
        }

        // The record is saved before the field is updated.
        goods.operateNum = number;
        goods.save();

        quantityInput.setText(show);
    }

    /**
     * Receives the same record object the dialog was built with, after validateAndSave has written
     * the edited values into it.
     */
    public interface OnConfirmListener {
        void onConfirm(ExpiryStocktakingGoodsModal goods);
    }
}
