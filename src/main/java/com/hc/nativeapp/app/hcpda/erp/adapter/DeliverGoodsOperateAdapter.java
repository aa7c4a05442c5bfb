/*
 * Lists the goods lines of a delivery operation, one row per DeliverGoodsModal, and lets the user
 * change quantities, edit remarks, fold or unfold a row and delete lines. Three public fields
 * steer it: layoutMode enables the operation panel, operateType sets the quantity caps and which
 * rows accept remarks, and saveLocally together with operateType 1 controls when quantities are
 * saved and lines deleted in storage. Quantity and remark edits change the item in place and write
 * straight into the row's views through the holder captured at bind time. Deletes refresh the
 * whole list. Quantity changes and deletes also call changeListener when one is set.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
public class DeliverGoodsOperateAdapter extends BaseAdapter {

    /**
     * Untyped list whose entries must be DeliverGoodsModal. It is held by reference, so edits and
     * deletes also change the caller's list.
     */
    private List items = new ArrayList();
    Context context;

    /**
     * Has effect only when operateType is 1: quantity changes then call save and confirmed deletes
     * call delete on the item.
     */
    public boolean saveLocally;
    /**
     * 0 hides the operation panel, the unfold icon and the remark icon. 1 lets the tab toggle the
     * panel and, for operateType 0, 1 or 3, opens the remark dialog.
     */
    public int layoutMode;
    /**
     * 2 and 10 cap quantities at the line's returnNumber; 1 enables saving when saveLocally is
     * set; 0, 1 and 3 allow remark editing in layoutMode 1.
     */
    public int operateType;

    public DeliverGoodsOperateAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Optional; every caller checks for null before notifying.
     */
    public ChangeListener changeListener = null;

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * Opens a numeric input prefilled with the current quantity. validate rejects empty or
     * non-positive input and keeps the dialog open; onConfirm then applies the caps by clamping,
     * not by rejecting.
     */
    private void showQuantityDialog(final ViewHolder holder, final int position) {

        final DeliverGoodsModal item = (DeliverGoodsModal) items.get(position);
        String title = item.barCode + "-" + item.goodsName;

        InputDialogs.showInput(
                context,
                title,
                item.operateNum + "",
                "请输入数量",
                "确定",
                "取消",
                true,
                true,
                InputType.TYPE_CLASS_NUMBER,
                5,
                new InputDialogs.SingleInputCallback() {

                    @Override
                    public boolean validate(String input) {
                        if (TextUtils.isEmpty(input)) {
                            DialogUtil.showAlert("输入不能为空");
                            return false;
                        }

                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // valid int.
                        int number = Integer.parseInt(input);
                        if (number <= 0) {
                            DialogUtil.showAlert("数量不能小于1");
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onConfirm(String input) {
                        if (input == null) {
                            return;
                        }
                        int num = Integer.parseInt(input);

                        // For type 2 and 10 the quantity is capped at the line's returnNumber: the
                        // value is clamped and a warning shown, not rejected.
                        if (operateType == 2 || operateType == 10) {
                            // Example: operateType 2, returnNumber 30 and input 50 show the alert
                            // and store 30.
                            int returnNumber = item.returnNumber;
                            if (num > returnNumber) {
                                DialogUtil.showAlert("数量不能超过单据中该商品的发货数");
                                num = returnNumber;
                            }
                        }

                        if (num > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            num = 99999;
                        }

                        // For operateType 1 with saveLocally the item is saved as well; in every
                        // other case only the in-memory item changes.
                        item.operateNum = num;

                        if (operateType == 1) {
                            if (saveLocally) {
                                item.save();
                            }
                        }

                        // Updates the two labels directly rather than refreshing the whole list.
                        holder.tv_operateNumText.setText("x" + num);
                        holder.tv_operateNum.setText("" + num);

                        if (changeListener != null) {
                            changeListener.onChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Accepts any text, including an empty string. Unlike quantity changes, the remark is saved
     * whatever operateType and saveLocally are, and changeListener is not called.
     */
    private void showRemarkDialog(final ViewHolder holder, final int position) {

        final DeliverGoodsModal item = (DeliverGoodsModal) items.get(position);
        String title = item.barCode + "-" + item.goodsName;

        InputDialogs.showInput(
                context,
                title,
                item.remark,
                "请输入备注",
                "确定",
                "取消",
                false,
                true,
                InputType.TYPE_CLASS_TEXT,
                128,
                new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String input) {
                        return true;
                    }

                    @Override
                    public void onConfirm(String input) {
                        if (input == null) {
                            return;
                        }

                        item.remark = input; // 备注 (可选)
                        holder.tv_remark.setText(input);
                        item.save();
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * A position past the end is ignored. The line object is captured when the dialog opens and
     * looked up again on confirm, so a line removed in the meantime is not deleted twice. The
     * title warns about the local draft only for operateType 1 with saveLocally.
     */
    public void confirmDelete(final ViewHolder holder, final int position) {

        if (position >= items.size())
            return;

        String title = "温馨提示";

        if (operateType == 1) {

            if (saveLocally) {
                title = "本操作将会删除本地草稿单的商品";
            }
        }

        String msg = "确定要继续删除该商品吗？";
        final DeliverGoodsModal target = (DeliverGoodsModal) items.get(position);
        DialogUtil.showConfirm(
                context,
                title,
                msg,
                new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        int index = items.indexOf(target);
                        if (index < 0)
                            return;
                        DeliverGoodsModal item = target;
                        // The removed item keeps quantity 0, so any code still holding it reads no
                        // quantity.
                        item.operateNum = 0;

                        if (operateType == 1) {
                            if (saveLocally) {
                                item.delete();
                            }
                        }
                        items.remove(index);

                        DeliverGoodsOperateAdapter.this.notifyDataSetChanged();
                        if (changeListener != null) {
                            changeListener.onChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Moves the quantity by one. Increments check the type 2 and 10 returnNumber cap and the 99999
     * cap, and refuse rather than clamp; decrements never go below 1, so 1 minus 1 stays 1.
     */
    public void changeNumber(final ViewHolder holder, int position, boolean increase) {

        DeliverGoodsModal item = (DeliverGoodsModal) items.get(position);
        // Called before any quantity check, on every plus or minus click.
        ErrorHandler.getInstance().handle(context);

        int newNumber = item.operateNum;
        String showText;
        if (increase) {
            newNumber = newNumber + 1;

            if (operateType == 2 || operateType == 10) {
                int returnNumber = item.returnNumber;
                // Example: operateType 10, returnNumber 5 and operateNum 5 give 6, which exceeds
                // 5, so the alert shows and the method returns with the item, labels and listener
                // untouched.
                if (newNumber > returnNumber) {
                    DialogUtil.showAlert("数量不能超过单据中该商品的发货数");
                    return;
                }
            }

            if (newNumber > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        } else {
            newNumber = newNumber - 1;
        }

        // Any result below 1 becomes 1, so a minus on a quantity of 0 also gives 1 and raises it.
        if (newNumber > 0) {
            showText = "" + newNumber;
        } else {
            showText = "1";
            newNumber = 1;
        }

        item.operateNum = newNumber;

        if (operateType == 1) {
            if (saveLocally) {
                item.save();
            }
        }

        holder.tv_operateNumText.setText("x" + showText);
        holder.tv_operateNum.setText(showText);

        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    /**
     * The fold state is kept on the item, not the view, so it survives row reuse; getView
     * reapplies it.
     */
    public void toggleUnfold(final ViewHolder holder, int position) {
        DeliverGoodsModal item = (DeliverGoodsModal) items.get(position);
        item.isUnfold = !item.isUnfold;
        setUnfolded(holder, item.isUnfold);
    }

    public void setData(List data) {
        if (this.items != data) {
            this.items = data;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // These visibilities are set only when a row view is first inflated, so changing
        // layoutMode or operateType later does not affect rows that already exist.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deliver_goods_operate, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            if (layoutMode == 0) {
                holder.layout_operate.setVisibility(View.GONE);
                holder.iv_unfold.setVisibility(View.GONE);
            }

            holder.ll_remark.setVisibility(View.VISIBLE);

            // Matches the rule used at the remark click below: the icon stays visible only in
            // layoutMode 1 with operateType 0, 1 or 3.
            if (layoutMode == 0 || (operateType != 0 && operateType != 1 && operateType != 3)) {
                holder.iv_remark.setVisibility(View.GONE);
            }

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeliverGoodsModal item = (DeliverGoodsModal) items.get(position);
        // Reapplied on every bind because a recycled row may show another item's fold state.
        setUnfolded(holder, item.isUnfold);

        holder.tv_barCode.setText(item.barCode);
        holder.tv_goodsName.setText(item.goodsName);

        holder.tv_operateNumText.setText("x" + item.operateNum);
        holder.tv_operateNum.setText(item.operateNum + "");
        holder.tv_remark.setText(item.remark);

        final ViewHolder boundHolder = holder;

        // Listeners are set again on every bind so the captured position matches the item shown.
        holder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnfold(boundHolder, position);
            }
        });

        // Only here is the remark click wired; in other modes or types the remark stays read-only.
        if (layoutMode == 1) {  // 操作界面
            if (operateType == 0 || operateType == 1 || operateType == 3) {
                holder.btn_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRemarkDialog(boundHolder, position);
                    }
                });
            }
        }

        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNumber(boundHolder, position, false);
            }
        });

        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNumber(boundHolder, position, true);
            }
        });

        /**
         * 点击数量框进行手动输入操作
         */
        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the quantity dialog only on ACTION_UP. Returning false leaves the touch
                // unconsumed, so the view's own handling still runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        showQuantityDialog(boundHolder, position);
                        break;
                    }
                }
                return false;
            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(boundHolder, position);
            }
        });

        /** 复制条码到粘贴板 */
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, item.barCode);
        }

        return convertView;
    }

    /**
     * Has effect only in layoutMode 1; true shows the operation panel with the unfolded icon,
     * false hides it and shows the folded icon. In mode 0 the panel stays as getView left it.
     */
    public void setUnfolded(ViewHolder holder, boolean b) {
        if (layoutMode == 1) {
            if (b) {
                holder.iv_unfold.setBackgroundResource(R.drawable.ic_unfolded);
                holder.layout_operate.setVisibility(View.VISIBLE);
            } else {
                holder.iv_unfold.setBackgroundResource(R.drawable.ic_folded);
                holder.layout_operate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.layout_unfold)
        LinearLayout layout_unfold;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;

        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;
        @BindView(R.id.ll_productCode)
        LinearLayout ll_productCode;
        @BindView(R.id.tv_productCode)
        TextView tv_productCode;
        @BindView(R.id.ll_dimension)
        LinearLayout ll_dimension;
        @BindView(R.id.tv_dimension)
        TextView tv_dimension;

        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;
        @BindView(R.id.btn_remark)
        LinearLayout btn_remark;
        @BindView(R.id.iv_remark)
        ImageView iv_remark;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        // 数量、添加、减少
        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;

        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;
        @BindView(R.id.btn_delete)
        Button btn_delete;
    }

}
