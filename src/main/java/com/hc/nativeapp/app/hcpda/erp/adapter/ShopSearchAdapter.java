/*
 * Shows one row per search result with a "[code] name" label and a check icon on the selected
 * entry. The public mode field chooses which item class the list holds and which fields are read:
 * ShopItem, StoreItem or SupplierItem. The caller must set mode to match the list passed to
 * setItems, because each row casts to that class.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.SupplierItem;
import com.hc.nativeapp.R;
public class ShopSearchAdapter extends BaseAdapter {
    Context context;
    private List items = new ArrayList<>();
    /**
     * Id of the selected entry. It is compared with the item's id field, not with the displayed
     * code.
     */
    public String selectedCode = "";
    /**
     * Only 0 to 6 have cases in getView. Any other value hides the row's label and icon.
     */
    public int mode;

    public ShopSearchAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {
        @BindView(R.id.tv_shopName)
        TextView tv_shopName;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list by reference. notifyDataSetChanged is called even for the same list,
     * so in-place edits can be refreshed.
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
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        String shopCode;
        String shopName;

        // Inflates and tags a holder only for new rows. Recycled rows reuse the holder from the
        // tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_search_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // the mode decides which item type the list holds
        switch (mode) {
            // Modes 0, 1, 5 and 6 all read ShopItem, matched by shop.id.
            case 0:
            case 1:
            case 5:
            case 6:
                ShopItem shop = (ShopItem) items.get(i);
                // The label is built as an optional "[code] " prefix plus the name. Example: code
                // "A01" with name "Main" gives "[A01] Main", code "A01" with an empty name gives
                // "[A01] ", and an empty code with name "Main" gives "Main".
                if(TextUtils.isEmpty(shop.code)) {
                    shopCode = "";
                }else{
                    shopCode = "[" + shop.code + "] ";
                }
                if(TextUtils.isEmpty(shop.name)){
                    shopName = shopCode;
                }else {
                    shopName = shopCode + shop.name;
                }
                holder.tv_shopName.setText(shopName);

                // The icon is set on both branches, so a recycled row never keeps a check from its
                // previous item.
                if(selectedCode != null && selectedCode.contentEquals(shop.id)){
                    holder.iv_selected.setVisibility(View.VISIBLE);
                    break;
                }

                holder.iv_selected.setVisibility(View.GONE);
                break;
            // Modes 2 and 3 read StoreItem, using storeCode and storeName for the label and
            // storeId for selection.
            case 2:
            case 3:
                StoreItem store = (StoreItem) items.get(i);
                if(TextUtils.isEmpty(store.storeCode)){
                    shopCode = "";
                }else{
                    shopCode = "[" + store.storeCode + "] ";
                }

                if(TextUtils.isEmpty(store.storeName)){
                    shopName = shopCode;
                }else{
                    shopName = shopCode + store.storeName;
                }
                holder.tv_shopName.setText(shopName);

                if(selectedCode != null && selectedCode.contentEquals(store.storeId)){
                    holder.iv_selected.setVisibility(View.VISIBLE);
                    break;
                }

                holder.iv_selected.setVisibility(View.GONE);
                break;
            // Mode 4 reads SupplierItem, and the selection compares against bpSupplierId.
            case 4:
                SupplierItem supplier = (SupplierItem) items.get(i);
                if(TextUtils.isEmpty(supplier.bpSupplierCode)){
                    shopCode = "";
                }else{
                    shopCode = "[" + supplier.bpSupplierCode + "] ";
                }

                if(TextUtils.isEmpty(supplier.bpSupplierName)){
                    shopName = shopCode;
                }else{
                    shopName = shopCode + supplier.bpSupplierName;
                }
                holder.tv_shopName.setText(shopName);

                if(selectedCode != null && selectedCode.contentEquals(supplier.bpSupplierId)){
                    holder.iv_selected.setVisibility(View.VISIBLE);
                    break;
                }

                holder.iv_selected.setVisibility(View.GONE);
                break;
            // Unknown modes show nothing in the row. Neither view is made visible again here.
            default:
                holder.tv_shopName.setVisibility(View.GONE);
                holder.iv_selected.setVisibility(View.GONE);
                break;
        }

        return view;
    }
}
