/*
 * Supplies rows for a list of GoodsSummary items, each showing barcode, name, brand, code and a
 * total stock quantity. setItems replaces the list and asks for a redraw. getView inflates a
 * dialog row once, hides its number and product-date sections and sets the status label; then, on
 * every call, it fills the goods fields from the item at that position.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.billing.GoodsSummary;

import com.hc.nativeapp.R;
import app.util.PdaUtils;

public class StockQueryGoodsDialogAdapter extends BaseAdapter {

    Context context;
    private List items = new ArrayList();

    public StockQueryGoodsDialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing the same list again still redraws, so in-place edits can be shown. The list must be
     * non-null, because getCount and getView use it without checks.
     */
    public void setItems(List items) {
        if (this.items != items) {
            this.items = items;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_query_goods_dialog_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Hiding the sections and setting the label only at inflation is enough, because no
            // later bind step shows them again, so recycled rows keep this state.
            holder.layout_number.setVisibility(View.GONE);
            holder.tv_statusText.setText("总库存：");
            holder.ll_productDate.setVisibility(View.GONE);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each element must be a GoodsSummary, or the cast throws ClassCastException.
        GoodsSummary goodsSummary = (GoodsSummary) items.get(position);

        holder.tv_barCode.setText(goodsSummary.goodsBaseBarcode);
        holder.tv_goodsName.setText(goodsSummary.goodsName);
        holder.tv_brandName.setText(goodsSummary.goodsBrandName);
        holder.tv_goodsCode.setText(goodsSummary.goodsCode);
        // Here the quantity is built from goodsQtyExact and goodsQty, whereas the other adapters
        // pass their Bu-suffixed field first.
        holder.tv_status.setText(PdaUtils.formatQuantity(goodsSummary.goodsQtyExact, goodsSummary.goodsQty));
        return convertView;
    }

    /**
     * Holds the row's views, so getView reaches them through the view tag instead of looking them
     * up on every bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_statusText)
        TextView tv_statusText;
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;

        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.ll_productDate)
        LinearLayout ll_productDate;

        @BindView(R.id.layout_number)
        LinearLayout layout_number;
        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
