/*
 * Shows receiving bills, each an AsnInfo, as list rows. setItems hands over the list and triggers
 * a refresh. getView inflates the single bill row layout once per new view and caches its
 * ViewHolder in the view tag. On every call it fills in the bill numbers, status, delivery,
 * operator and quantity texts, and shows the receiver line only when the item asks for it.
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

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.AsnInfo;

/**
 * 收货单列表适配器
 **/

public class ReceiveGoodsBillsAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list is kept by reference; starting empty keeps getCount at 0 until setItems
     * runs.
     */
    private List items = new ArrayList<>();

    public ReceiveGoodsBillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Notifies even when the same list is passed, so it also serves as a refresh after the list
     * was changed in place; a null list would make getCount throw.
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
        // Only a new view is inflated and bound; a reused view already carries its holder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.receiveBillsItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items must be AsnInfo, otherwise this cast throws.
        AsnInfo info = (AsnInfo) items.get(position);
        holder.tv_billsNo.setText(info.billsNo);
        holder.tv_status.setText(info.statusName);
        holder.tv_erpBillsNo.setText(info.erpBillsNo);
        holder.tv_deliveryName.setText(info.deliveryName);
        holder.tv_operator.setText(info.operatorName);
        
        // Visibility is set in both branches since a recycled row may still show or hide the
        // receiver line from an earlier bill.
        if (info.showReceiver){
            holder.ll_receiverName.setVisibility(View.VISIBLE);
            holder.tv_receiverName.setText(info.receiverName);
        } else {
            holder.ll_receiverName.setVisibility(View.GONE);
        }
           
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(info.totalQty, info.totalPackQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(info.leftQty, info.leftPackQty));
        
        // Listeners are set on each bind so the copied text matches the bill now shown.
        if (AppPaths.copyOnClickEnabled) {
        	PdaUtils.setCopyOnClick(context, holder.tv_billsNo, info.billsNo);
        	PdaUtils.setCopyOnClick(context, holder.tv_erpBillsNo, info.erpBillsNo);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_receiverName)
        LinearLayout ll_receiverName;
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_erpBillsNo)
        TextView tv_erpBillsNo;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_operator)
        TextView tv_operator;
        
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
