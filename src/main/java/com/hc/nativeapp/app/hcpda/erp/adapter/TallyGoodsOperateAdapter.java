/*
 * Shows a list of TallyGoodsModal items as expandable rows for a goods tally screen, in either a
 * read-only query mode (0) or an operate mode (1). Permission flags from AppSession, together with
 * the public fields, decide which sections of each row are hidden. Quantity buttons, input dialogs
 * for quantity, price and remark, and the delete button write changes onto the modal and redraw
 * the row. In edit status with autoSave set, they also save or delete the modal, and then tell
 * OperateListener. Supplier and switch taps are passed straight to the listener with the modal.
 * The caller sets mode, operable, status and autoSave and then supplies items through setData.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import app.config.AppConfig;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.PdaUtils;
import app.util.PriceUtil;
import app.util.VersionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views are reused through convertView and ViewHolder, so each piece of per-row state
 * (quantity, check, unfold, price, remark) is kept on the TallyGoodsModal and survives recycling.
 */
public class TallyGoodsOperateAdapter extends BaseAdapter {
    /**
     * When false, the quantity editor and delete button are hidden; when switchable is also false,
     * rows cannot unfold.
     */
    public boolean operable;// 可修改数量及删除
    /**
     * Only the value 1 (edit state) is tested; together with autoSave it makes every edit call
     * modal.save() and a delete call modal.delete().
     */
    public int status;
    /**
     * Mode-0 hiding happens only when a row is first inflated, so mode should be set before the
     * list first draws; recycled rows keep the visibility they got at creation.
     */
    public int mode = 0;// 0 : 查询模式 1: 操作模式
    public boolean switchable;// 可切换
    public boolean supplierVisible;
    public boolean priceEditable;
    /**
     * Without this, edits change only the in-memory modal and the caller must persist them itself.
     */
    public boolean autoSave;

    /**
     * May stay null; every callback site checks it first.
     */
    public OperateListener listener = null;
    /**
     * Holds raw elements that are cast to TallyGoodsModal wherever they are read.
     */
    private List goodsList = new ArrayList<>();
    Context context;

    /**
     * The three display flags start from the session's operatePermissions. Since they are public,
     * the caller may change them later, but rows only pick up a change the next time getView binds
     * them.
     */
    public TallyGoodsOperateAdapter(Context context) {
        this.context = context;
        AppConfig config = AppSession.getInstance().operatePermissions;
        priceEditable = config.priceEditable;
        switchable = config.switchable;
        supplierVisible = config.supplierVisible;
    }

    /**
     * Built once per inflated row and kept in the row's tag, so a recycled row needs no new
     * lookups.
     */
    class ViewHolder {
        // tab
        @BindView(R.id.layout_tab) LinearLayout layout_tab;
        @BindView(R.id.tv_barCode) TextView tv_barCode;
        @BindView(R.id.tv_goodsName) TextView tv_goodsName;
        @BindView(R.id.tv_operateNumText) TextView tv_operateNumText;
        // unfold
        @BindView(R.id.iv_unfold) ImageView iv_unfold;
        @BindView(R.id.layout_operate) LinearLayout layout_operate;
        @BindView(R.id.btn_minus) ImageView btn_minus;
        @BindView(R.id.tv_operateNum) TextView tv_operateNum;
        @BindView(R.id.btn_plus) ImageView btn_plus;
        // supplier
        @BindView(R.id.layout_supplier) LinearLayout layout_supplier;
        @BindView(R.id.tv_supplier) TextView tv_supplier;
        @BindView(R.id.iv_supplier) ImageView iv_supplier;
        // select
        @BindView(R.id.cb_select) CheckBox cb_select;
        @BindView(R.id.tv_delete) TextView tv_delete;
        // remark
        @BindView(R.id.layout_remark) LinearLayout layout_remark;
        @BindView(R.id.btn_remark) LinearLayout btn_remark;
        @BindView(R.id.tv_remark) TextView tv_remark;
        @BindView(R.id.iv_remark) ImageView iv_remark;
        // price
        @BindView(R.id.layout_price) LinearLayout layout_price;
        @BindView(R.id.tv_price) TextView tv_price;
        @BindView(R.id.iv_price) ImageView iv_price;
        // operNum
        @BindView(R.id.layout_operateNum) LinearLayout layout_operateNum;
        // switch
        @BindView(R.id.tv_switch) TextView tv_switch;
        // retailPrice
        @BindView(R.id.layout_retailPrice) LinearLayout layout_retailPrice;
        @BindView(R.id.tv_retailPrice) TextView tv_retailPrice;
        @BindView(R.id.layout_kind) LinearLayout layout_kind;
        @BindView(R.id.tv_kind) TextView tv_kind;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after a deletion moves later items up.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tally_goods_operate_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            if (mode == 0) {
                viewHolder.layout_operate.setVisibility(View.GONE);
                viewHolder.iv_unfold.setVisibility(View.GONE);
                viewHolder.cb_select.setVisibility(View.GONE);
                viewHolder.iv_supplier.setVisibility(View.GONE);
                viewHolder.iv_remark.setVisibility(View.GONE);
                viewHolder.iv_price.setVisibility(View.GONE);
                viewHolder.tv_switch.setVisibility(View.GONE);

                // The top padding is moved to the bottom with left and right zeroed. For example,
                // a top padding of 8 turns the supplier, price and retail price rows into padding
                // (0,0,0,8).
                int paddingTop = viewHolder.layout_supplier.getPaddingTop();
                viewHolder.layout_supplier.setPadding(0, 0, 0, paddingTop);
                viewHolder.layout_price.setPadding(0,0,0, paddingTop);
                viewHolder.layout_retailPrice.setPadding(0,0,0, paddingTop);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // These checks only ever hide views and nothing in getView shows them again. The flags are
        // therefore expected to stay fixed while the adapter is in use.
        if(!VersionChecker.showGoodsKind) {
            viewHolder.layout_kind.setVisibility(View.GONE);
        }
        if (!priceEditable) {
            viewHolder.layout_price.setVisibility(View.GONE);
        }
        if (!switchable) {
            viewHolder.tv_switch.setVisibility(View.GONE);
        }
        if (!supplierVisible) {
            viewHolder.layout_supplier.setVisibility(View.GONE);
        }

        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        // Reapplies the unfold state stored on this item so a recycled view does not show the
        // previous item's state.
        updateUnfoldState(viewHolder, modal.isUnfold);
        if (!operable && !switchable) {
            viewHolder.iv_unfold.setVisibility(View.GONE);
            viewHolder.layout_operate.setVisibility(View.GONE);

            // The bottom padding is reread and reapplied with the other sides set to zero, so the
            // three rows lose their top, left and right padding.
            int paddingBottom = viewHolder.layout_supplier.getPaddingBottom();
            viewHolder.layout_supplier.setPadding(0, 0, 0, paddingBottom);
            viewHolder.layout_price.setPadding(0, 0, 0, paddingBottom);
            viewHolder.layout_retailPrice.setPadding(0, 0, 0, paddingBottom);
        }
        // The quantity editor and delete button show only in mode 1 with operable set.
        if (!operable || mode != 1) {// 不可操作状态 或查询模式
            viewHolder.layout_operateNum.setVisibility(View.GONE);
            viewHolder.tv_delete.setVisibility(View.GONE);
        }

        viewHolder.tv_barCode.setText(modal.barCode);
        viewHolder.tv_goodsName.setText(modal.goodsName);
        // The quantity appears twice: "x3" on the collapsed tab and "3" in the unfolded editor.
        // Every change path updates both.
        viewHolder.tv_operateNumText.setText("x" + modal.operateNum);
        viewHolder.tv_operateNum.setText(modal.operateNum + "");
        viewHolder.tv_supplier.setText("");
        // Shows "无" only when both kind code and kind name are empty; otherwise it shows the code
        // in brackets followed by the name.
        viewHolder.tv_kind.setText(TextUtils.isEmpty(modal.kindCode) && TextUtils.isEmpty(modal.kindName)
                ? "无" : "【" + modal.kindCode + "】" + modal.kindName);

        // Prices are kept scaled by 10000, and display divides them through PriceUtil. editPrice
        // multiplies them back on confirm, and a null price shows as empty text.
        if (modal.billPrice != null) {
            viewHolder.tv_price.setText(PriceUtil.divide(modal.billPrice.doubleValue(), 10000.0) + "");
        }else {
            viewHolder.tv_price.setText("");
        }
        if (modal.retailPrice != null) {
            viewHolder.tv_retailPrice.setText(PriceUtil.divide(modal.retailPrice.doubleValue(), 10000.0) + "");
        }else {
            viewHolder.tv_retailPrice.setText("");
        }
        // In query mode a missing supplier shows a placeholder; in mode 1 the text stays empty
        // until a supplier code exists.
        if (mode == 0)
            viewHolder.tv_supplier.setText("未设置供应商");
        // A supplier is shown only when its code is non-empty, formatted as "[code] name".
        if (!TextUtils.isEmpty(modal.supplierCode)) {
            String code = TextUtils.isEmpty(modal.supplierCode) ? "" : "[" + modal.supplierCode + "] ";
            String name = TextUtils.isEmpty(modal.supplierName) ? "" : modal.supplierName;
            viewHolder.tv_supplier.setText(code + name);
        }
        viewHolder.tv_remark.setText(modal.remark);

        viewHolder.cb_select.setChecked(modal.check);
        // Listeners are set again on every bind so they capture the current position and modal.
        // Otherwise a recycled view would act on the item it showed before.
        viewHolder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnfold(viewHolder, position);
            }
        });
        viewHolder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(viewHolder, position, false);
            }
        });
        viewHolder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOperateNum(viewHolder, position, true);
            }
        });
        // The quantity dialog opens when the finger lifts; returning false leaves the event to the
        // view's default handling.
        viewHolder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    editOperateNum(viewHolder, position);

                return false;
            }
        });
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(viewHolder, position);
            }
        });
        viewHolder.layout_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0)// 查询不允许交互
                    return;
                if (listener != null)
                    listener.onSupplierClick(modal);
            }
        });
        viewHolder.btn_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0)// 查询不允许交互
                    return;
                editRemark(viewHolder, position);
            }
        });
        viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0)// 查询不允许交互
                    return;
                // The box is set from the flipped modal.check rather than relying on the widget's
                // own toggle, so the two cannot drift apart.
                modal.check = !modal.check;
                viewHolder.cb_select.setChecked(modal.check);
                if (listener != null)
                    listener.onSelectChanged();
            }
        });
        viewHolder.tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0 || !switchable)// 查询不允许交互
                    return;
                if (listener != null)
                    listener.onSwitchClick(modal);
            }
        });
        viewHolder.layout_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 0 || !priceEditable)// 查询/无权限不允许交互
                    return;
                editPrice(viewHolder, position);
            }
        });

        // The barcode copy action is attached only when AppPaths.barcodeCopyEnabled is set.
        if (AppPaths.barcodeCopyEnabled)
            PdaUtils.setCopyOnClick(context, viewHolder.tv_barCode, modal.barCode);

        return convertView;
    }

    /**
     * Keeps the caller's list itself, not a copy, so deleteItem removes items from that same list.
     * notifyDataSetChanged runs even for the same list, so a caller can change the list and call
     * setData again to redraw.
     */
    public void setData(List list) {
        if (goodsList != list) {
            this.goodsList = list;
        }
        notifyDataSetChanged();
    }

    /**
     * 修改备注
     */
    private void editRemark(final ViewHolder viewHolder, final int position) {
        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        String hint = "请输入备注";
        String title = modal.barCode + "-" + modal.goodsName;
        // Opens with the current remark and allows up to 128 characters.
        InputDialogs.showInput(context, title, modal.remark, hint, "确定", "取消",
                false, true, InputType.TYPE_CLASS_TEXT, 128,
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String value) {
                        // Every value passes validation; only a null value in onConfirm leaves the
                        // remark unchanged.
                        return true;
                    }

                    @Override
                    public void onConfirm(String value) {
                        if (value == null)
                            return;
                        String remarks = value;
                        modal.remark = remarks;
                        viewHolder.tv_remark.setText(remarks);
                        // Saving happens only in edit state with autoSave; otherwise the new
                        // remark lives only on the modal.
                        if (status == 1/*编辑状态*/ && autoSave)
                            modal.save();
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );
    }

    /**
     * 修改金额
     */
    private void editPrice(final ViewHolder viewHolder, final int position) {
        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        String hint = "请输入进价";
        String title = modal.barCode + "-" + modal.goodsName;
        // Prefills the dialog with the stored price converted back to display units, or with empty
        // text when no price is set.
        String price = "";
        if (modal.billPrice != null) {
            price = PriceUtil.divide(modal.billPrice.doubleValue(), 10000.0) + "";
        }
        // Uses a numeric keyboard with a decimal point and at most 12 characters. DECIMAL_FILTER
        // blocks a fifth decimal digit while the user types.
        InputDialogs.showFilteredInput(context, title, null, price, hint, "确定", "取消",
                false, true,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 12,
                new InputFilter[]{DECIMAL_FILTER},
                new InputDialogs.SingleInputCallback() {
            @Override
            public boolean validate(String value) {
                // Empty input passes here, and onConfirm then clears the price.
                if (!TextUtils.isEmpty(value)) {
                    int dotIndex = value.indexOf(".");
                    // A trailing dot is dropped before parsing, so "12." is checked as "12".
                    if (dotIndex == value.length() - 1) {
                        value = value.substring(0, dotIndex);
                    }
                    double amount = Double.parseDouble(value);
                    if (amount>9999999.9999D) {
                        DialogUtil.showAlert("价格不能大于9999999.9999");
                        return false;
                    }
                    // Rejects more than four decimals. For "1.23456", dotIndex 1 is below 7-1-4=2
                    // and fails; for "1.2345", 1 < 1 is false and it passes.
                    if (dotIndex != -1 && dotIndex < value.length() - 1 - 4) {
                        DialogUtil.showAlert("小数点后最多输入4位数字");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onConfirm(String value) {
                if (TextUtils.isEmpty(value)) {
                    modal.billPrice = null;
                    viewHolder.tv_price.setText("");
                } else {
                    // Uses the same trailing-dot trim as validate, so "12." is stored from 12 and
                    // shown as "12".
                    int dotIndex = value.indexOf(".");
                    if (dotIndex == value.length() - 1) {
                        value = value.substring(0, dotIndex);
                    }
                    // The entered value is multiplied by 10000 through PriceUtil; for example,
                    // "12.5" stores the product of 12.5 and 10000.
                    modal.billPrice = PriceUtil.multiply(Double.parseDouble(value), 10000.0);// 进价
                    viewHolder.tv_price.setText(value);
                }
                if (status == 1/*编辑状态*/ && autoSave)
                    modal.save();
                if (listener != null)
                    listener.onDataChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 修改数量
     */
    private void editOperateNum(final ViewHolder viewHolder, final int position) {
        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        String title = modal.barCode + "-" + modal.goodsName;
        // Prefills the current quantity with a numeric keyboard and at most 5 characters.
        InputDialogs.showInput(context, title, modal.operateNum + "", "请输入数量", "确定", "取消",
                true, true, InputType.TYPE_CLASS_NUMBER, 5,
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String value) {
                        // Empty input and values below 1 make validate show an alert and return
                        // false.
                        if (TextUtils.isEmpty(value)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }
                        int operateNum = Integer.parseInt(value);
                        if (operateNum <= 0) {
                            DialogUtil.showAlert("数量不能小于1");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String value) {
                        if (value == null)
                            return;
                        int operateNum = Integer.parseInt(value);
                        // Values above 99999 are clamped to 99999 after the alert rather than
                        // rejected.
                        if (operateNum > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            operateNum = 99999;
                        }
                        modal.operateNum = operateNum;
                        if (status == 1/*编辑状态*/ && autoSave)
                            modal.save();

                        viewHolder.tv_operateNumText.setText("x" + operateNum);// tab
                        viewHolder.tv_operateNum.setText(operateNum + "");// expand
                        if (listener != null)
                            listener.onDataChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Out-of-range positions are ignored. The item is taken when the dialog opens and looked up
     * again after the user confirms; if it has left the list, nothing is deleted.
     */
    public void deleteItem(final ViewHolder viewHolder, final int position) {
        if (position >= goodsList.size())
            return;
        // 编辑状态：提醒确认是否删除单据对应的商品
        // 非编辑状态：直接删除list内对象
        String title = status == 1/*编辑状态*/ && autoSave
                ? "本操作将会删除本地草稿单的商品"
                : "温馨提示";
        // The object, not the position, is kept, because the list may change while the confirm
        // dialog is open.
        final TallyGoodsModal target = (TallyGoodsModal) goodsList.get(position);
        DialogUtil.showConfirm(context, title,
                "确定要继续删除该商品吗？", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        int index = goodsList.indexOf(target);
                        if (index < 0)
                            return;
                        TallyGoodsModal modal = target;
                        // The quantity is zeroed on the object itself, so any other holder of this
                        // modal sees 0 after the delete.
                        modal.operateNum = 0;
                        if (status == 1/*编辑状态*/ && autoSave)
                            modal.delete();

                        // Removes the item at the looked-up index and redraws, so later rows shift
                        // up one position.
                        goodsList.remove(index);// 列表移除当前项
                        notifyDataSetChanged();
                        if (listener != null)
                            listener.onDataChanged();
                    }
                });
    }

    /**
     * 展开收起
     */
    public void toggleUnfold(ViewHolder viewHolder, int position) {
        // Without operable and switchable, a tab click does nothing and the modal's unfold flag
        // never changes.
        if (!operable && !switchable) {// 无操作权限
            return;
        }
        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        // The flipped flag is stored on the modal first, so a later rebind in getView redraws the
        // same state.
        updateUnfoldState(viewHolder, modal.isUnfold = !modal.isUnfold);
    }

    /**
     * +- 修改数量
     */
    public void changeOperateNum(ViewHolder viewHolder, int position, boolean add) {
        final TallyGoodsModal modal = (TallyGoodsModal) goodsList.get(position);
        ErrorHandler.getInstance().setContext(context);

        int operateNum = modal.operateNum;
        if (add) {
            operateNum += 1;
            // Plus from 99999 reaches 100000, shows the alert and returns with the quantity
            // unchanged.
            if (operateNum > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        } else
            operateNum -= 1;

        // Minus never goes below 1. From 1, operateNum becomes 0, so it is reset to 1 and "1" is
        // shown.
        String num = "1";
        if (operateNum > 0) {
            num = operateNum + "";
        } else {
            operateNum = 1;
        }
        modal.operateNum = operateNum;
        if (status == 1/*编辑状态*/ && autoSave)
            modal.save();

        viewHolder.tv_operateNumText.setText("x" + num);// tab
        viewHolder.tv_operateNum.setText(num);// expand
        if (listener != null)
            listener.onDataChanged();
    }

    public void updateUnfoldState(ViewHolder viewHolder, boolean unfold) {
        // Only mode 1 with operable or switchable changes the icon and editor; in any other case
        // the visibility set in getView is left alone.
        if (mode == 1 && (operable || switchable)) {// 操作模式 && 可操作
            if (unfold) {
                viewHolder.iv_unfold.setBackgroundResource(R.drawable.unfold_expanded);
                viewHolder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iv_unfold.setBackgroundResource(R.drawable.unfold_collapsed);
                viewHolder.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A shared static filter. Returning null accepts the typed text, and returning a string
     * replaces it.
     */
    public static InputFilter DECIMAL_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Typing "." into an empty field inserts "0." instead.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            String dValue = dest.toString();
            // Splits the text as it was before this edit on its dot. "12." splits to just ["12"]
            // because Java's split drops trailing empty strings, so only text with digits after
            // the dot reaches the length test.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Once four digits follow the dot, further typed text is replaced by an empty
                // string and so is not inserted.
                if (dotValue.length() == 4)// 控制显示4个小数点
                    return "";
            }
            return null;
        }
    };

    /**
     * Lets the hosting screen react to row actions. onDataChanged follows quantity, price and
     * delete changes, and onSelectChanged follows a checkbox flip. Supplier and switch taps hand
     * over the modal so the host can handle the choice.
     */
    public interface OperateListener {

        void onDataChanged();

        void onSupplierClick(TallyGoodsModal modal);

        void onSwitchClick(TallyGoodsModal modal);

        void onSelectChanged();
    }
}
