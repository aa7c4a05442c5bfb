/*
 * Lists goods rows for a return check, and each row shows barcode, name, stock count and an
 * editable return quantity. The quantity can be stepped with the minus and plus buttons or typed
 * into a dialog opened by tapping the number. Both paths write the new value into
 * GoodsItem.returnNumber and the row's TextView, then call the optional QuantityChangeListener.
 * Values are checked against stockNumber and a ceiling of 99999.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.inventory.GoodsItem;
import com.hc.nativeapp.R;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.InputDialogs;

public class ReturnGoodsStoreCheckOperateAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds GoodsItem objects. setGoodsList stores the caller's list itself, so edits to
     * returnNumber land in the caller's items.
     */
    private List goodsList = new ArrayList<>();
    public int mode;
    public int selectedPosition;
    public boolean editable;
    public QuantityChangeListener listener = null;

    /**
     * Called after every accepted quantity change so the owner can refresh totals. It carries no
     * arguments, so the owner reads the values back from its own list.
     */
    public interface QuantityChangeListener{
        public void onQuantityChanged();
    }

    public ReturnGoodsStoreCheckOperateAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {
        @BindView(R.id.layout_all)
        LinearLayout layout_all;
        @BindView(R.id.layout_tab)
        LinearLayout layout_tab;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.btn_minus)
        ImageView btn_minus;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_plus)
        ImageView btn_plus;
        @BindView(R.id.layout_operate)
        LinearLayout layout_operate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Steps returnNumber of the item at position by one. On increase, the stock check runs before
     * the 99999 cap, and either failure shows an alert and returns with nothing changed. Example:
     * returnNumber 3 and stockNumber 3 gives 4, which is over 3, so the value stays 3.
     */
    public void changeQuantity(final ViewHolder holder, int position, boolean increase) {
        final GoodsItem item = (GoodsItem) goodsList.get(position);
        ErrorHandler.getInstance().register(context);
        int num = item.returnNumber;
        String numText;
        if (increase) {
            num++;
            int stockNum = item.stockNumber;

            if (num > stockNum) {
                DialogUtil.showAlert("数量不能超过该商品的库存数");
                return;
            }

            if (num > 99999) {
                DialogUtil.showAlert("数量不能大于99999");
                return;
            }
        } else {
            num--;
        }

        // A decrement never goes below 1. Example: returnNumber 1 becomes 0, which resets to 1 and
        // text "1". Decreasing skips the stock check.
        if (num > 0) {
            numText = "" + num;
        } else {
            num = 1;
            numText = "1";
        }

        // The model is written before the label and the listener call, so the listener sees the
        // new value.
        item.returnNumber = num;
        holder.tv_operateNum.setText(numText);
        if(this.listener != null){
            this.listener.onQuantityChanged();
        }
    }

    /**
     * Opens a numeric input dialog titled barcode-name and prefilled with the current
     * returnNumber. The callback writes the result back to the same item and holder row.
     */
    private void showQuantityDialog(final ViewHolder holder, int position) {
        final GoodsItem item = (GoodsItem) goodsList.get(position);
        String title = item.goodsBarCode + "-" + item.goodsName;

        InputDialogs.showInput(context, title,""+item.returnNumber,
                "请输入数量", "确定", "取消", true, true, InputType.TYPE_CLASS_NUMBER, 5, new InputDialogs.SingleInputCallback() {
                    @Override
                    public boolean validate(String text) {
                        // Rejects empty text and values under 1, and shows the reason. Returning
                        // false leaves the dialog waiting for another entry.
                        String warn = "";
                        if (TextUtils.isEmpty(text)) {
                            warn = "输入不能为空";
                        } else if (Integer.parseInt(text) < 1) {
                            warn = "数量不能小于1";
                        }else{
                            return true;
                        }

                        DialogUtil.showAlert(warn);
                        return false;
                    }

                    @Override
                    public void onConfirm(String newValue) {
                        if (newValue == null) {
                            return;
                        }

                        int newQuantity = Integer.parseInt(newValue);
                        int stockNum = item.stockNumber;
                        // Over-stock input is clamped, not rejected. Example: 50 typed with
                        // stockNumber 20 stores 20 after an alert.
                        if (newQuantity > stockNum) {
                            newQuantity = stockNum;
                            DialogUtil.showAlert("数量不能超过该商品的库存数");
                        }

                        // Applied after the stock clamp, so a value can trigger both alerts and
                        // end at 99999.
                        if (newQuantity > 99999) {
                            DialogUtil.showAlert("数量不能大于99999");
                            newQuantity = 99999;
                        }

                        item.returnNumber = newQuantity;
                        holder.tv_operateNum.setText(""+newQuantity);
                        if(listener != null){
                            listener.onQuantityChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * notifyDataSetChanged runs even when the same list is passed again, so a caller that changed
     * the list in place can pass it back to refresh the rows.
     */
    public void setGoodsList(List goodsList) {
        if (this.goodsList != goodsList) {
            this.goodsList = goodsList;
        }
        notifyDataSetChanged();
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Row views are recycled. The holder is made once per inflated view and kept in its tag,
        // so later calls only rebind data.
        final ViewHolder holder;
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.return_goods_store_check_operate_item, parent, false);
            convertView = view;
            holder = new ViewHolder(view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsItem item = (GoodsItem) goodsList.get(position);
        holder.tv_barCode.setText(item.goodsBarCode);
        holder.tv_goodsName.setText(item.goodsName);
        holder.tv_operateNumText.setText(item.stockNumber+"件");
        holder.tv_operateNum.setText(""+item.returnNumber);

        // Listeners are set again on every bind because a recycled row now shows a different
        // position. Each new listener captures the current holder and position.
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQuantity(holder, position, false);
            }
        });

        holder.btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeQuantity(holder, position, true);
            }
        });

        holder.tv_operateNum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showQuantityDialog(holder, position);
                }

                // Returning false leaves the touch unconsumed, and the dialog opens only on
                // ACTION_UP.
                return false;
            }
        });

        return convertView;
    }
}
