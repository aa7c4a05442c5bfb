/*
 * Shows a list of CustomerSplit records in an Android list, one row per shop with its code and
 * name, its planned quantity and its split quantity. setShopList swaps in the data and redraws.
 * getView reuses rows through a ViewHolder kept in the view tag, colours each row by its state,
 * and sends taps on the dispatch button to the public listener. Two AppPaths flags pick the row
 * layout and whether tap-to-copy is attached to the name.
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

import app.billing.CustomerSplit;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

//排货单-排货-商店列表
public class GoodsAllotShopAdapter extends BaseAdapter {

    Context context;
    public OnShopClickListener listener = null;
    /**
     * Starts empty, so getCount returns 0 until data is set. Every element must be a
     * CustomerSplit, because getView casts to it.
     */
    private List shopList = new ArrayList();

    public GoodsAllotShopAdapter(Context context) {
        this.context = context;
    }

    public void setShopList(List shopList) {
        if (this.shopList != shopList) {
            this.shopList = shopList;
        }
        // Notifies even when the same list is passed again, so a caller can change the list in
        // place and then pass it back to refresh.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shopList.size();
    }

    @Override
    public Object getItem(int i) {
        return shopList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // AppPaths.useAltItemLayout is read only when a row is first inflated, so changing it
            // later leaves existing recycled rows in their old layout.
            convertView = LayoutInflater.from(context).inflate(AppPaths.useAltItemLayout ? R.layout.goodsAllotShopItemAlt : R.layout.goodsAllotShopItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerSplit shop = (CustomerSplit) shopList.get(position);

        // A checked row gets itemChecked whatever its quantity. Otherwise a splitingQtyBu of 0 or
        // -2 gives itemFinished, and 5 gives itemNormal.
        int color = R.color.itemNormal;
        if (shop.checked) {
            color = R.color.itemChecked;
        } else if (shop.splitingQtyBu <= 0) {
            color = R.color.itemFinished;
        }
        convertView.setBackgroundResource(color);

        holder.tv_shopName.setText("[" + shop.customerCode + "]" + shop.customerName);
        holder.tv_planNum.setText(PdaUtils.formatQuantity(shop.planSplitQtyBu, shop.planSplitQty));
        holder.tv_operateNum.setText(PdaUtils.formatQuantity(shop.splitedQtyBu, shop.splitedQty));

        // A fresh listener is set on every bind, so a recycled button reports the shop it shows
        // now. The listener is read at click time, so it may be assigned after rows exist.
        holder.btn_dispatchGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(shop);
                }
            }
        });

        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_shopName, shop.customerCode);
        }

        return convertView;
    }

    public interface OnShopClickListener {
        void onItemClick(CustomerSplit shopItem);
    }

    class ViewHolder {
        @BindView(R.id.tv_shopName)
        TextView tv_shopName;
        @BindView(R.id.tv_planNum)
        TextView tv_planNum;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;
        @BindView(R.id.btn_dispatchGoods)
        TextView btn_dispatchGoods;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
