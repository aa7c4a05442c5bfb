/*
 * Shows a list of Product objects as rows in a ListView-style widget. A caller passes the list in
 * with setGoods. getView then fills either a newly inflated row or a recycled one with that
 * product's barcode, name, brand, code, production date and status. The compact flag chooses the
 * row layout and also turns off selection highlighting.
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

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.Product;

public class CommonGoodsAdapter extends BaseAdapter {

    /**
     * This is a raw list, but it must hold only Product objects, because getView casts each
     * element.
     */
    private List goods = new ArrayList();

    Context context;
    /**
     * Read only when a row is inflated and on each bind. A recycled row keeps the layout it was
     * inflated with, even if this flag changes later.
     */
    public boolean compact;

    public CommonGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List goods) {
        // The list is kept by reference and not copied. Passing the same list again skips the
        // assignment but still refreshes, so a caller can edit the list in place and then redraw.
        if (this.goods != goods) {
            this.goods = goods;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (compact) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemGoodsCompact, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemGoods, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The holder stored in the tag when the row was inflated saves repeating the view
            // lookups on every bind.
            holder = (ViewHolder) convertView.getTag();
        }
        Product goods = (Product) this.goods.get(position);
        // Only full rows show selection. Each bind sets the background both ways, so a recycled
        // row never keeps the previous item's highlight.
        if (!compact) {
            convertView.setBackgroundResource(goods.selected ? R.color.selectedBackground : R.color.defaultBackground);
        }
        holder.tv_barCode.setText(goods.goodsBaseBarcode);
        holder.tv_goodsName.setText(goods.goodsName);
        holder.tv_brandName.setText(goods.goodsBrandName);
        holder.tv_goodsCode.setText(goods.goodsCode);
        holder.tv_productDate.setText(goods.produceDate);
        holder.tv_status.setText(goods.goodsStatus);

        // This runs on every bind with the current item's barcode, so a recycled row is set up
        // again for its new item.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goods.goodsBaseBarcode);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_status)
        TextView tv_status;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }

    }
}
