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

import util.AppConfig;
import app.util.PdaUtils;

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutIds;

import app.billing.Product;

/**
 * Binds a list of Product items to rows. The layout chosen depends on compact, so compact must be
 * set before the first row is inflated.
 */
public class CommonGoodsAdapter extends BaseAdapter {

    /**
     * Raw list. Every element must be a Product, or getView fails on the cast.
     */
    private List goods = new ArrayList();

    Context context;
    /**
     * Recycled rows keep the layout they were inflated with, so flipping this after rows exist
     * mixes the two layouts.
     */
    public boolean compact;

    public CommonGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference, not a copy. Later changes to it show only after
     * another notifyDataSetChanged.
     */
    public void setGoods(List goods) {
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
        // Position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            if (compact) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.itemGoodsCompact, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.itemGoods, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Product goods = (Product) this.goods.get(position);
        // Compact rows never get a background set, so they keep whatever the layout supplies.
        if (!compact) {
            convertView.setBackgroundResource(goods.selected ? ColorRes.selectedBackground : ColorRes.defaultBackground);
        }
        holder.tv_barCode.setText(goods.goodsBaseBarcode);
        holder.tv_goodsName.setText(goods.goodsName);
        holder.tv_brandName.setText(goods.goodsBrandName);
        holder.tv_goodsCode.setText(goods.goodsCode);
        holder.tv_productDate.setText(goods.produceDate);
        holder.tv_status.setText(goods.goodsStatus);

        // The copy handler is attached per bind, so a recycled row copies the barcode of its
        // current item.
        if (AppConfig.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goods.goodsBaseBarcode);
        }

        return convertView;
    }

    /**
     * Each view is looked up once per inflated row and then reused through the row tag.
     */
    class ViewHolder {
        @BindView(IdRes.tv_barCode)
        TextView tv_barCode;
        @BindView(IdRes.tv_goodsName)
        TextView tv_goodsName;
        @BindView(IdRes.tv_brandName)
        TextView tv_brandName;
        @BindView(IdRes.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(IdRes.tv_productDate)
        TextView tv_productDate;
        @BindView(IdRes.tv_status)
        TextView tv_status;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }

    }
}
