/*
 * Shows stocktaking goods marked as missing, read only, one row per item with barcode and name in
 * brackets plus a sales price string. Rows are recycled through a tagged ViewHolder, and the
 * caller supplies the list through setGoodsList.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingMissingGoodsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
public class StocktakingMissingGoodsAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to StocktakingMissingGoodsModal. After setGoodsList it is
     * the caller's own list object.
     */
    private List goodsList = new ArrayList();

    Context context;

    public StocktakingMissingGoodsAdapter(Context context) {
        this.context = context;
    }


    class ViewHolder {

        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_salesPrice)
        TextView tv_salesPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The caller's list is kept by reference and refreshed on every call, even when it is the same
     * list as before.
     */
    public void setGoodsList(List goodsList) {

        if (this.goodsList != goodsList)
            this.goodsList = goodsList;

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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final StocktakingMissingGoodsAdapter.ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_stocktaking_missing_goods, parent, false);

            holder = new StocktakingMissingGoodsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (StocktakingMissingGoodsAdapter.ViewHolder) convertView.getTag();
        }

        final StocktakingMissingGoodsModal modalInfo = (StocktakingMissingGoodsModal) goodsList.get(position);


        // The barcode sits in 【】 ahead of the name, for example 【690123】Milk.
        holder.tv_goodsName.setText("【" + modalInfo.barCode + "】" + modalInfo.goodsName);
        // salesPrice is shown as stored, with no scaling or formatting here.
        holder.tv_salesPrice.setText(modalInfo.salesPrice);


        // Tapping the name line copies only the barcode, not the full text shown.
        if (AppPaths.enableCopyText) {
            PdaUtils.setCopyOnClick(context, holder.tv_goodsName, modalInfo.barCode);
        }

        return convertView;
    }


}
