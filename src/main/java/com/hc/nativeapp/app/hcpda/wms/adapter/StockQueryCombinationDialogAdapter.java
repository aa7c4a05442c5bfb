/*
 * Feeds a plain list widget with one row per LocationGoods element describing stock for a goods
 * item. setItems swaps in the backing list and asks for a redraw. getView then inflates a new row
 * or reuses one, keeps its ViewHolder in the view tag, and copies the barcode, name, brand, code
 * and a PdaUtils-formatted quantity into it.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.billing.LocationGoods;

import com.hc.nativeapp.R;
import app.util.PdaUtils;

public class StockQueryCombinationDialogAdapter extends BaseAdapter {

    Context context;
    private List items = new ArrayList();

    public StockQueryCombinationDialogAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list must not be null, because getCount and getView use it without checks.
     * notifyDataSetChanged runs even when the same list is passed again, so callers that edit the
     * list in place can call this to redraw.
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
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_query_combination_dialog_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The label never changes, so it is set only when a row is first inflated; recycled
            // rows keep it and come back through the tag's holder.
            holder.tv_statusText.setText("总库存");
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element must be a LocationGoods, or this cast throws ClassCastException.
        LocationGoods locationGoods = (LocationGoods) items.get(position);

        holder.tv_barCode.setText(locationGoods.goodsBarcode);
        holder.tv_goodsName.setText(locationGoods.goodsName);
        holder.tv_brandName.setText(locationGoods.goodsBrandName);
        holder.tv_goodsCode.setText(locationGoods.goodsCode);
        holder.tv_status.setText(PdaUtils.formatQuantity(locationGoods.locationQtyBu, locationGoods.locationQty));
        return convertView;
    }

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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
