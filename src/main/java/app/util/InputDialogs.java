/*
 * Builds and shows modal input dialogs from fixed layouts and reports what the user typed through
 * callback interfaces. Each show method inflates its own layout, creates a fresh Dialog and keeps
 * no state between calls, so every dialog lives only in its own listeners. The single-field family
 * ends in showFilteredInput, the two-field family in showTwoFieldInputFull, and the three-button
 * family in showTextActionFull, which showCountInputWithHint wraps to turn typed text into integer
 * counts. On a confirming button the callback's validate runs first, then the dialog is dismissed,
 * and only then the matching onConfirm, onAdd or onSetTotal runs.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.utils.ClearEditText;

/**
 * 通用输入框弹层处理。
 * 所有业务弹层均基于统一 API，由调用方决定回调。
 */
public class InputDialogs {

    /** 单输入框回调 */
    public interface SingleInputCallback {
        /**
         * Receives the field's text as a String after the dialog has already been dismissed and
         * after validate returned true.
         */
        void onConfirm(String text);
        void onCancel();
        /**
         * Runs on every confirm tap before dismissal; returning false leaves the dialog open with
         * its text untouched, so the user can correct it and tap again.
         */
        boolean validate(String text);
    }

    /** The single-input callback under the name some screens use. */
    public interface InputListener extends SingleInputCallback {
    }

    /** 双输入框回调 */
    public interface TwoFieldCallback {
        /**
         * Both texts are read at the same tap, including a field hidden by showTwoFieldInputFull,
         * which still yields its current text.
         */
        void onConfirm(String text1, String text2);
        void onCancel();
        /**
         * Returning false keeps the dialog open; the close icon never calls this.
         */
        boolean validate(String text1, String text2);
    }

    /** 四输入框回调 */
    public interface FourFieldCallback {
        /**
         * Receives the four field texts in layout order after dismissal.
         */
        void onConfirm(String text1, String text2, String text3, String text4);
        void onCancel();
        /**
         * Runs before dismissal; false keeps the dialog showing.
         */
        boolean validate(String t1, String t2, String t3, String t4);
    }

    /** 五输入框回调 */
    public interface FiveFieldCallback {
        /**
         * Receives the five field texts in layout order after dismissal.
         */
        void onConfirm(String text1, String text2, String text3, String text4, String text5);
        void onCancel();
        /**
         * Runs before dismissal; false keeps the dialog showing.
         */
        boolean validate(String t1, String t2, String t3, String t4, String t5);
    }

    /** 三选项文本动作回调 (新增 / 设为总数 / 取消) */
    public interface TextActionCallback {
        /**
         * Fired by the confirm-position button after validate(text, 2) passed.
         */
        void onAdd(String text);
        /**
         * Fired by the neutral-position button after validate(text, 1) passed.
         */
        void onSetTotal(String text);
        void onCancel();
        /**
         * The action is 1 when the set-total button was tapped and 2 when the add button was
         * tapped, so one validator can apply different rules per button.
         */
        boolean validate(String text, int action);
    }

    /**
     * 带输入过滤器和 Hint 的单输入框弹层。
     * showInput 系列方法均基于此方法。
     *
     * @param context      上下文
     * @param title        标题 (为空时显示 "请输入")
     * @param message      提示消息 (为空则不显示)
     * @param initialText  初始文本 (为空则不设置)
     * @param hint         输入框 hint
     * @param positiveText 确认按钮文本 (为空且有取消按钮时隐藏确认按钮)
     * @param negativeText 取消按钮文本 (为空时隐藏取消按钮)
     * @param selectAll    初始是否全选已有内容
     * @param showKeyboard 是否弹出键盘并聚焦
     * @param inputType    InputType flag (如 TYPE_CLASS_TEXT, TYPE_CLASS_NUMBER)
     * @param maxLength    最大输入长度 (0 表示不限制)
     * @param filters      额外的 InputFilter 数组 (可为 null)
     * @param callback     确认/取消回调
     */
    public static void showFilteredInput(Context context,
                                         CharSequence title,
                                         CharSequence message,
                                         CharSequence initialText,
                                         CharSequence hint,
                                         CharSequence positiveText,
                                         CharSequence negativeText,
                                         boolean selectAll,
                                         boolean showKeyboard,
                                         int inputType,
                                         int maxLength,
                                         InputFilter[] filters,
                                         SingleInputCallback callback) {
        // A new view tree is inflated on every call, so two dialogs shown at once never share
        // fields or listeners.
        View view = View.inflate(context, R.layout.dialog_input, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        ClearEditText input = view.findViewById(R.id.et_input);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);
        TextView btnConfirm = view.findViewById(R.id.tv_confirm);

        // The dialog is built directly from the inflated view with the app's dialog style rather
        // than through a builder, so the layout's own buttons are the only controls.
        Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        if (showKeyboard) {
            // Asks the window to show the soft keyboard as soon as the dialog appears; the focus
            // request near the end makes the input field the one that receives it.
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // With cancelling disabled the back key and outside taps do not close the dialog, so it
        // ends only through the two buttons and every close reaches the callback.
        dialog.setCancelable(false);

        // 设置标题
        if (TextUtils.isEmpty(title)) {
            // A null or empty title falls back to the fixed prompt text, so the title view is
            // never left blank.
            tvTitle.setText("请输入");
        } else {
            tvTitle.setText(title);
        }
        // The message view is made visible only here, so an empty or null message keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }

        // 全选已有内容
        if (selectAll) {
            // Selection happens when the field gains focus, which also applies to the initial text
            // set below.
            input.setSelectAllOnFocus(true);
        }

        // 输入类型
        if (inputType > 0) {
            // Only positive values are applied; 0 (and anything lower) keeps the input type
            // declared in the layout.
            input.setInputType(inputType);
        }
        // 最大长度 + 额外过滤器
        if (filters != null && filters.length > 0) {
            // setFilters replaces the field's whole filter list, so when both caller filters and a
            // length limit exist they must be merged into one array.
            if (maxLength > 0) {
                // The merged array has room for every caller filter plus one length filter; with 2
                // filters and maxLength 10 it has 3 slots and slot 2 holds LengthFilter(10).
                InputFilter[] merged = new InputFilter[filters.length + 1];
                for (int i = 0; i < filters.length; i++) {
                    merged[i] = filters[i];
                }
                merged[filters.length] = new InputFilter.LengthFilter(maxLength);
                input.setFilters(merged);
            } else {
                // With filters but no positive maxLength the caller's array is installed as given
                // and no length limit applies.
                input.setFilters(filters);
            }
        } else if (maxLength > 0) {
            // With no caller filters only the length limit is installed; with neither, the
            // layout's own filters are left alone.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 初始文本
        if (!TextUtils.isEmpty(initialText)) {
            // Setting text after the input type and filters means the initial text passes through
            // those filters too.
            input.setText(initialText);
            // Moves the cursor to the end so typing appends to the initial text instead of
            // starting before it.
            input.setSelection(input.getText().length());
        }

        // Hint
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }

        // 取消/确认按钮
        boolean hasCancel = !TextUtils.isEmpty(negativeText);
        // An empty or null negative text hides the cancel button entirely.
        if (hasCancel) {
            btnCancel.setText(negativeText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        // Cancel skips validate and dismisses before notifying, so onCancel runs with the dialog
        // already gone; a null callback just closes it.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        // Confirm keeps the layout's default label when positiveText is empty but cancel is
        // absent, so a dialog always keeps at least one visible button to close it.
        if (!TextUtils.isEmpty(positiveText)) {
            btnConfirm.setText(positiveText);
        } else if (hasCancel) {
            // 有取消按钮但无确认文字，隐藏确认按钮
            btnConfirm.setVisibility(View.GONE);
        }
        // The text is read at tap time, not captured earlier, so it reflects every edit the user
        // made.
        btnConfirm.setOnClickListener(v -> {
            String text = input.getText().toString();
            // A failed validation returns before dismiss, leaving the dialog open; a null callback
            // skips validation and just closes.
            if (callback != null && !callback.validate(text)) return;
            dialog.dismiss();
            if (callback != null) callback.onConfirm(text);
        });

        // 自动聚焦
        if (showKeyboard) {
            // Focus is requested after the text and filters are set, right before showing, so the
            // keyboard mode set above has a field to target.
            input.requestFocus();
        }
        // Showing is the last step so the dialog appears fully configured.
        dialog.show();
    }

    /**
     * 基础单输入框弹层。
     *
     * @param context      上下文
     * @param title        标题
     * @param initialText  初始文本 (为空则不设置)
     * @param hint         输入框 hint
     * @param positiveText 确认按钮文本
     * @param negativeText 取消按钮文本
     * @param selectAll    初始是否全选已有内容
     * @param showKeyboard 是否弹出键盘并聚焦
     * @param inputType    InputType flag (如 TYPE_CLASS_TEXT, TYPE_CLASS_NUMBER)
     * @param maxLength    最大输入长度
     * @param callback     确认/取消回调
     */
    public static void showInput(Context context,
                                  CharSequence title,
                                  CharSequence initialText,
                                  CharSequence hint,
                                  CharSequence positiveText,
                                  CharSequence negativeText,
                                  boolean selectAll,
                                  boolean showKeyboard,
                                  int inputType,
                                  int maxLength,
                                  SingleInputCallback callback) {
        // No message and no extra filters are passed, so only the length limit from maxLength can
        // restrict input.
        showFilteredInput(context, title, null, initialText, hint, positiveText, negativeText,
                selectAll, showKeyboard, inputType, maxLength, null, callback);
    }

    /**
     * 极简确认弹层。
     *
     * @param context      上下文
     * @param title        标题
     * @param message      未使用
     * @param hint         输入框 hint
     * @param confirmBtnText 确认按钮文本
     * @param callback     确认/取消回调
     */
    public static void showConfirm(Context context, CharSequence title,
                                    CharSequence message, CharSequence hint,
                                    CharSequence confirmBtnText,
                                    SingleInputCallback callback) {
        // Always starts empty, shows the keyboard, uses the fixed cancel label and imposes no
        // input type or length limit; the hint and confirm label come from the caller.
        showInput(context, title, "", hint, confirmBtnText, "取消", false, true,
                0, 0, callback);
    }

    /**
     * 基础的 input 弹层，确认、取消均执行回调。
     *
     * @param context 上下文
     * @param title   标题 (为空时显示 "请输入")
     * @param value   输入框初始值
     * @param hint    输入框 hint
     * @param callback 回调
     */
    public static void showOkCancel(Context context, CharSequence title,
                                     CharSequence value, CharSequence hint,
                                     SingleInputCallback callback) {
        // Same defaults as the other convenience wrappers, but the field starts with value and
        // both buttons use fixed labels.
        showInput(context, title, value, hint, "确定", "取消", false, true,
                0, 0, callback);
    }

    /**
     * 简单确认弹层。
     *
     * @param context 上下文
     * @param title   标题 (为空时显示 "请输入")
     * @param hint    输入框 hint
     * @param callback 确认/取消回调
     */
    public static void showSimpleConfirm(Context context, CharSequence title,
                                          CharSequence hint,
                                          SingleInputCallback callback) {
        // An empty field with fixed confirm and cancel labels, keyboard shown and no input type or
        // length limit.
        showInput(context, title, "", hint, "确定", "取消", false, true,
                0, 0, callback);
    }

    /**
     * 两个输入框弹层，确认、取消均执行回调。
     *
     * @param context    上下文
     * @param title      标题
     * @param value1     第一个输入框初始值
     * @param hint1      第一个输入框 hint
     * @param value2     第二个输入框初始值
     * @param hint2      第二个输入框 hint
     * @param btnText    确认按钮文本
     * @param showKeyboard 是否弹出键盘
     * @param inputType1 第一个输入框类型
     * @param inputType2 第二个输入框类型
     * @param callback   回调
     */
    public static void showTwoFieldInput(Context context,
                                          CharSequence title,
                                          CharSequence value1,
                                          CharSequence hint1,
                                          CharSequence value2,
                                          CharSequence hint2,
                                          CharSequence btnText,
                                          boolean showKeyboard,
                                          int inputType1,
                                          int inputType2,
                                          TwoFieldCallback callback) {
        // Both fields are always shown in this variant.
        showTwoFieldInputFull(context, title, value1, hint1, value2, hint2,
                true, true, btnText, showKeyboard, inputType1, inputType2, callback);
    }

    /**
     * 两个输入框弹层 (完整参数)。
     *
     * @param context      上下文
     * @param title        标题
     * @param value1       第一个输入框初始值
     * @param hint1        第一个输入框 hint
     * @param value2       第二个输入框初始值
     * @param hint2        第二个输入框 hint
     * @param showInput1   是否显示第一个输入框
     * @param showInput2   是否显示第二个输入框
     * @param btnText      确认按钮文本
     * @param showKeyboard 是否弹出键盘
     * @param inputType1   第一个输入框类型
     * @param inputType2   第二个输入框类型
     * @param callback     回调
     */
    public static void showTwoFieldInputFull(Context context,
                                              CharSequence title,
                                              CharSequence value1,
                                              CharSequence hint1,
                                              CharSequence value2,
                                              CharSequence hint2,
                                              boolean showInput1,
                                              boolean showInput2,
                                              CharSequence btnText,
                                              boolean showKeyboard,
                                              int inputType1,
                                              int inputType2,
                                              TwoFieldCallback callback) {
        // This layout differs from the single-input one: cancel is a close icon and confirm is a
        // Button, so neither can be hidden or relabelled the same way.
        View view = View.inflate(context, R.layout.dialog_two_inputs, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ClearEditText input1 = view.findViewById(R.id.et_input1);
        ClearEditText input2 = view.findViewById(R.id.et_input2);
        ImageView btnCancel = view.findViewById(R.id.iv_close);
        android.widget.Button btnConfirm = view.findViewById(R.id.btn_confirm);

        Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        // Unlike the single-field dialog, focus goes to the first field before its text and input
        // type are set.
        if (showKeyboard) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            input1.requestFocus();
        }
        // Back key and outside taps are disabled, so the close icon and confirm button are the
        // only exits.
        dialog.setCancelable(false);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("请输入");
        } else {
            tvTitle.setText(title);
        }

        // 第一个输入框
        if (showInput1) {
            if (inputType1 > 0) {
                input1.setInputType(inputType1);
            }
            if (!TextUtils.isEmpty(value1)) {
                input1.setText(value1);
                input1.setSelection(input1.getText().length());
            }
            if (!TextUtils.isEmpty(hint1)) {
                input1.setHint(hint1);
            }
        } else {
            // A hidden field is only set GONE; it is still read on confirm and its text is passed
            // to validate and onConfirm.
            input1.setVisibility(View.GONE);
        }

        // 第二个输入框
        if (showInput2) {
            if (inputType2 > 0) {
                input2.setInputType(inputType2);
            }
            if (!TextUtils.isEmpty(value2)) {
                input2.setText(value2);
                input2.setSelection(input2.getText().length());
            }
            if (!TextUtils.isEmpty(hint2)) {
                input2.setHint(hint2);
            }
        } else {
            input2.setVisibility(View.GONE);
        }

        // The close icon dismisses and calls onCancel without validating.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        // An empty btnText keeps the button label from the layout.
        if (!TextUtils.isEmpty(btnText)) {
            btnConfirm.setText(btnText);
        }
        btnConfirm.setOnClickListener(v -> {
            String text1 = input1.getText().toString();
            String text2 = input2.getText().toString();
            // Validation sees both texts at once; false keeps the dialog open.
            if (callback != null && !callback.validate(text1, text2)) return;
            dialog.dismiss();
            if (callback != null) callback.onConfirm(text1, text2);
        });

        // Shown last so every field and listener is in place first.
        dialog.show();
    }

    /**
     * 文本动作弹层：新增 / 设为总数 / 取消。
     *
     * @param context       上下文
     * @param title         标题 (为空时显示 "请输入")
     * @param message       提示消息
     * @param value         输入框初始值
     * @param hint          输入框 hint
     * @param addBtnText    "新增" 按钮文本
     * @param setTotalBtnText "设为总数" 按钮文本
     * @param cancelBtnText 取消按钮文本
     * @param inputType     InputType flag
     * @param maxLength     最大输入长度
     * @param callback      回调
     */
    public static void showTextAction(Context context,
                                       CharSequence title,
                                       CharSequence message,
                                       CharSequence value,
                                       CharSequence hint,
                                       CharSequence addBtnText,
                                       CharSequence setTotalBtnText,
                                       CharSequence cancelBtnText,
                                       int inputType,
                                       int maxLength,
                                       TextActionCallback callback) {
        // Enables select-all and the keyboard and passes no extra filters, so only maxLength can
        // limit input.
        showTextActionFull(context, title, message, value, hint,
                addBtnText, setTotalBtnText, cancelBtnText,
                true, true, inputType, maxLength, null, callback);
    }

    /**
     * 文本动作弹层 (完整参数)。
     *
     * @param context       上下文
     * @param title         标题
     * @param message       提示消息
     * @param value         输入框初始值
     * @param hint          输入框 hint
     * @param addBtnText    "新增" 按钮文本
     * @param setTotalBtnText "设为总数" 按钮文本
     * @param cancelBtnText 取消按钮文本
     * @param selectAll     是否全选已有内容
     * @param showKeyboard  是否弹出键盘
     * @param inputType     InputType flag
     * @param maxLength     最大输入长度
     * @param filters       额外的 InputFilter
     * @param callback      回调
     */
    public static void showTextActionFull(Context context,
                                           CharSequence title,
                                           CharSequence message,
                                           CharSequence value,
                                           CharSequence hint,
                                           CharSequence addBtnText,
                                           CharSequence setTotalBtnText,
                                           CharSequence cancelBtnText,
                                           boolean selectAll,
                                           boolean showKeyboard,
                                           int inputType,
                                           int maxLength,
                                           InputFilter[] filters,
                                           TextActionCallback callback) {
        // A separate layout with three buttons: cancel, a neutral button used for set-total, and
        // the confirm-position button used for add.
        View view = View.inflate(context, R.layout.dialog_input_actions, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        ClearEditText input = view.findViewById(R.id.et_input);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);
        TextView btnSetTotal = view.findViewById(R.id.tv_neutral);
        TextView btnAdd = view.findViewById(R.id.tv_confirm);

        Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        if (showKeyboard) {
            dialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Only the three buttons can close this dialog; back and outside taps are ignored.
        dialog.setCancelable(false);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("请输入");
        } else {
            tvTitle.setText(title);
        }
        // The message is made visible only when non-empty; otherwise the layout's default
        // visibility stands.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }

        // 全选
        if (selectAll) {
            input.setSelectAllOnFocus(true);
        }

        // 输入类型
        if (inputType > 0) {
            input.setInputType(inputType);
        }
        // 过滤器
        if (filters != null && filters.length > 0) {
            if (maxLength > 0) {
                InputFilter[] merged = new InputFilter[filters.length + 1];
                for (int i = 0; i < filters.length; i++) {
                    merged[i] = filters[i];
                }
                merged[filters.length] = new InputFilter.LengthFilter(maxLength);
                input.setFilters(merged);
            } else {
                input.setFilters(filters);
            }
        } else if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // 初始值
        if (!TextUtils.isEmpty(value)) {
            input.setText(value);
            // Cursor goes to the end of the initial value so new digits append.
            input.setSelection(input.getText().length());
        }
        // Hint
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }

        // 取消按钮
        boolean hasCancel = !TextUtils.isEmpty(cancelBtnText);
        if (hasCancel) {
            btnCancel.setText(cancelBtnText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        // 设为总数按钮
        if (!TextUtils.isEmpty(setTotalBtnText)) {
            btnSetTotal.setText(setTotalBtnText);
        } else if (hasCancel) {
            btnSetTotal.setVisibility(View.GONE);
        }
        btnSetTotal.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Action code 1 tells the validator this is the set-total path; false keeps the dialog
            // open.
            if (callback != null && !callback.validate(text, 1)) return;
            dialog.dismiss();
            if (callback != null) callback.onSetTotal(text);
        });

        // 新增按钮
        if (!TextUtils.isEmpty(addBtnText)) {
            btnAdd.setText(addBtnText);
        } else if (hasCancel) {
            btnAdd.setVisibility(View.GONE);
        }
        btnAdd.setOnClickListener(v -> {
            String text = input.getText().toString();
            // Action code 2 marks the add path, matching the codes CountCallback uses.
            if (callback != null && !callback.validate(text, 2)) return;
            dialog.dismiss();
            if (callback != null) callback.onAdd(text);
        });

        // 聚焦
        if (showKeyboard) {
            // Focus goes to the field just before showing so the requested keyboard targets it.
            input.requestFocus();
        }
        dialog.show();
    }

    /**
     * 四个输入框弹层，确认、取消均执行回调。
     *
     * @param context   上下文
     * @param title     标题
     * @param value1    第一个输入框初始值
     * @param hint1     第一个输入框 hint
     * @param value2    第二个输入框初始值
     * @param hint2     第二个输入框 hint
     * @param value3    第三个输入框初始值
     * @param hint3     第三个输入框 hint
     * @param value4    第四个输入框初始值
     * @param hint4     第四个输入框 hint
     * @param btnText   确认按钮文本
     * @param callback  回调
     */
    public static void showFourFieldInput(Context context,
                                           CharSequence title,
                                           CharSequence value1, CharSequence hint1,
                                           CharSequence value2, CharSequence hint2,
                                           CharSequence value3, CharSequence hint3,
                                           CharSequence value4, CharSequence hint4,
                                           CharSequence btnText,
                                           FourFieldCallback callback) {
        // The four-field dialog sets no input type, length limit or keyboard mode; each field
        // keeps the layout's configuration apart from text and hint.
        View view = View.inflate(context, R.layout.dialog_four_inputs, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ClearEditText input1 = view.findViewById(R.id.et_input1);
        ClearEditText input2 = view.findViewById(R.id.et_input2);
        ClearEditText input3 = view.findViewById(R.id.et_input3);
        ClearEditText input4 = view.findViewById(R.id.et_input4);
        ImageView btnCancel = view.findViewById(R.id.iv_close);
        android.widget.Button btnConfirm = view.findViewById(R.id.btn_confirm);

        Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("请输入");
        } else {
            tvTitle.setText(title);
        }

        // Each field gets its initial value with the cursor at the end and its hint, each skipped
        // when empty.
        fillEditText(input1, value1, hint1);
        fillEditText(input2, value2, hint2);
        fillEditText(input3, value3, hint3);
        fillEditText(input4, value4, hint4);

        // Closing via the icon never validates and calls onCancel after dismissal.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        if (!TextUtils.isEmpty(btnText)) {
            btnConfirm.setText(btnText);
        }
        // All four texts are read together at tap time and passed in field order.
        btnConfirm.setOnClickListener(v -> {
            String t1 = input1.getText().toString();
            String t2 = input2.getText().toString();
            String t3 = input3.getText().toString();
            String t4 = input4.getText().toString();
            // One false from validate keeps the whole dialog open.
            if (callback != null && !callback.validate(t1, t2, t3, t4)) return;
            dialog.dismiss();
            if (callback != null) callback.onConfirm(t1, t2, t3, t4);
        });

        dialog.show();
    }

    /**
     * 五个输入框弹层，确认、取消均执行回调。
     *
     * @param context   上下文
     * @param title     标题
     * @param value1    第一个输入框初始值
     * @param hint1     第一个输入框 hint
     * @param value2    第二个输入框初始值
     * @param hint2     第二个输入框 hint
     * @param value3    第三个输入框初始值
     * @param hint3     第三个输入框 hint
     * @param value4    第四个输入框初始值
     * @param hint4     第四个输入框 hint
     * @param value5    第五个输入框初始值
     * @param hint5     第五个输入框 hint
     * @param btnText   确认按钮文本
     * @param callback  回调
     */
    public static void showFiveFieldInput(Context context,
                                           CharSequence title,
                                           CharSequence value1, CharSequence hint1,
                                           CharSequence value2, CharSequence hint2,
                                           CharSequence value3, CharSequence hint3,
                                           CharSequence value4, CharSequence hint4,
                                           CharSequence value5, CharSequence hint5,
                                           CharSequence btnText,
                                           FiveFieldCallback callback) {
        // Same pattern as the four-field dialog with a fifth field; no input type, length limit or
        // keyboard mode is applied.
        View view = View.inflate(context, R.layout.dialog_five_inputs, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ClearEditText input1 = view.findViewById(R.id.et_input1);
        ClearEditText input2 = view.findViewById(R.id.et_input2);
        ClearEditText input3 = view.findViewById(R.id.et_input3);
        ClearEditText input4 = view.findViewById(R.id.et_input4);
        ClearEditText input5 = view.findViewById(R.id.et_input5);
        ImageView btnCancel = view.findViewById(R.id.iv_close);
        android.widget.Button btnConfirm = view.findViewById(R.id.btn_confirm);

        Dialog dialog = new Dialog(context, R.style.dialog_theme);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("请输入");
        } else {
            tvTitle.setText(title);
        }

        // Fields are filled in layout order through the shared helper.
        fillEditText(input1, value1, hint1);
        fillEditText(input2, value2, hint2);
        fillEditText(input3, value3, hint3);
        fillEditText(input4, value4, hint4);
        fillEditText(input5, value5, hint5);

        // The close icon dismisses and reports a cancel without validating.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) callback.onCancel();
        });

        if (!TextUtils.isEmpty(btnText)) {
            btnConfirm.setText(btnText);
        }
        // All five texts are read at tap time, validated together, then delivered after dismissal.
        btnConfirm.setOnClickListener(v -> {
            String t1 = input1.getText().toString();
            String t2 = input2.getText().toString();
            String t3 = input3.getText().toString();
            String t4 = input4.getText().toString();
            String t5 = input5.getText().toString();
            // False keeps the dialog open with every field as typed.
            if (callback != null && !callback.validate(t1, t2, t3, t4, t5)) return;
            dialog.dismiss();
            if (callback != null) callback.onConfirm(t1, t2, t3, t4, t5);
        });

        dialog.show();
    }

    /**
     * 计数输入弹层的便捷方法。
     * 输入数量，选择"新增"返回手动把输入数量值加到已有数据上；选择"设为总数"返回手动输入的总数值。
     *
     * @param context       上下文
     * @param title         标题
     * @param count         当前已计数数量
     * @param isSigned      是否允许负数
     * @param callback      回调
     */
    public static void showCountInput(Context context, CharSequence title,
                                       int count, boolean isSigned,
                                       CountCallback callback) {
        // Same dialog with no message line.
        showCountInputWithHint(context, title, null, count, isSigned, callback);
    }

    /**
     * 计数输入弹层 (支持额外 message)。
     */
    public static void showCountInputWithHint(Context context, CharSequence title,
                                               CharSequence message, int count,
                                               boolean isSigned,
                                               CountCallback callback) {
        // A zero count leaves the field empty so the hint shows; count 12 pre-fills "12".
        String initialValue = count != 0 ? count + "" : "";
        int type;
        int maxLen;
        // The signed variant allows a leading minus and one more character, so "-12345" (6
        // characters) fits where the unsigned limit is 5 digits.
        if (isSigned) {
            type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
            maxLen = 6;
        } else {
            type = InputType.TYPE_CLASS_NUMBER;
            maxLen = 5;
        }
        // The add and set-total labels, hint and cancel label are fixed; message may be null, in
        // which case the message line keeps the layout default.
        showTextAction(context, title, message, initialValue, "请输入数量",
                "新增", "设为总数", "取消", type, maxLen, new TextActionCallback() {
                    @Override
                    public void onAdd(String text) {
                        // The typed text is parsed as an int here, after the wrapped validate has
                        // already run.
                        int c = Integer.parseInt(text);
                        if (callback != null) {
                            // Add reports the typed number plus the current count: with count 12
                            // and text "5" the callback gets 17 with action 2.
                            callback.onConfirm(c + count, 2);
                        }
                    }

                    @Override
                    public void onSetTotal(String text) {
                        // Set-total reports the typed number itself as the new total.
                        int c = Integer.parseInt(text);
                        if (callback != null) {
                            // Action 1 marks set-total, matching the code validate received for
                            // this button.
                            callback.onConfirm(c, 1);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (callback != null) callback.onCancel();
                    }

                    @Override
                    public boolean validate(String text, int action) {
                        // The action code from the dialog (1 set-total, 2 add) is passed straight
                        // to the caller's validator; with no callback every input passes.
                        if (callback != null) {
                            return callback.validate(text, action);
                        }
                        return true;
                    }
                });
    }

    /** 计数回调 */
    public interface CountCallback {
        /**
         * count is already the final total: for add it includes the previous count, for set-total
         * it is the typed value.
         */
        void onConfirm(int count, int action); // action: 1 设为总数 / 2 新增
        void onCancel();
        /**
         * Receives raw text and the same action codes before any parsing, and can reject the tap
         * by returning false.
         */
        boolean validate(String text, int action);
    }

    /** 填充 EditText 辅助方法 */
    private static void fillEditText(ClearEditText input, CharSequence value, CharSequence hint) {
        // Text is set only when non-empty, so an empty value leaves the layout's text; the cursor
        // is then moved to the end.
        if (!TextUtils.isEmpty(value)) {
            input.setText(value);
            input.setSelection(input.getText().length());
        }
        // The hint is set only when non-empty.
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }
    }

    // ── names the callers use for the dialogs above ──

    public static void showInputDialog(Context context, CharSequence title, CharSequence initialText, CharSequence hint,
                                       CharSequence positiveText, CharSequence negativeText, boolean selectAll,
                                       boolean showKeyboard, int inputType, int maxLength, SingleInputCallback callback) {
        // Identical to showInput with the same parameters.
        showInput(context, title, initialText, hint, positiveText, negativeText, selectAll, showKeyboard, inputType, maxLength, callback);
    }

    /**
     * Identical to showInput; kept as a separate name for callers.
     */
    public static void showSingleInput(Context context, CharSequence title, CharSequence initialText, CharSequence hint,
                                       CharSequence positiveText, CharSequence negativeText, boolean selectAll,
                                       boolean showKeyboard, int inputType, int maxLength, SingleInputCallback callback) {
        showInput(context, title, initialText, hint, positiveText, negativeText, selectAll, showKeyboard, inputType, maxLength, callback);
    }

    /**
     * Unlike the other showTextAction, this overload takes a SingleInputCallback and opens the
     * plain single-field dialog through showInput, not the three-button dialog.
     */
    public static void showTextAction(Context context, CharSequence title, CharSequence initialText, CharSequence hint,
                                      CharSequence positiveText, CharSequence negativeText, boolean selectAll,
                                      boolean showKeyboard, int inputType, int maxLength, SingleInputCallback callback) {
        showInput(context, title, initialText, hint, positiveText, negativeText, selectAll, showKeyboard, inputType, maxLength, callback);
    }

    /** Empty text input with the default buttons. */
    public static void showSingleInputDialog(Context context, CharSequence title, CharSequence hint, SingleInputCallback callback) {
        // An empty field with the fixed confirm and cancel labels, keyboard shown and no type or
        // length limit.
        showInput(context, title, "", hint, "确定", "取消", false, true, 0, 0, callback);
    }

    /**
     * Forwards to showTwoFieldInput, so both fields are always shown.
     */
    public static void showDoubleInputDialog(Context context, CharSequence title, CharSequence value1, CharSequence hint1,
                                             CharSequence value2, CharSequence hint2, CharSequence btnText,
                                             boolean showKeyboard, int inputType1, int inputType2, TwoFieldCallback callback) {
        showTwoFieldInput(context, title, value1, hint1, value2, hint2, btnText, showKeyboard, inputType1, inputType2, callback);
    }

    /**
     * Forwards unchanged to showFourFieldInput.
     */
    public static void showFourInputDialog(Context context, CharSequence title,
                                           CharSequence value1, CharSequence hint1, CharSequence value2, CharSequence hint2,
                                           CharSequence value3, CharSequence hint3, CharSequence value4, CharSequence hint4,
                                           CharSequence btnText, FourFieldCallback callback) {
        showFourFieldInput(context, title, value1, hint1, value2, hint2, value3, hint3, value4, hint4, btnText, callback);
    }
}
