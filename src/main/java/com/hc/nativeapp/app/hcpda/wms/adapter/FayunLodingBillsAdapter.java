/*
 * Shows DeliveryBillItem objects as rows, using the same row layout as FayunBillsAdapter. Each row
 * gets the bill codes, status, receiver, operator, and the expected and remaining box counts. This
 * class never reads mode, so the row titles stay as the layout defines them.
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

import app.util.PdaUtils;
import app.util.AppPaths;
import com.hc.nativeapp.R;
import app.billing.DeliveryBillItem;

public class FayunLodingBillsAdapter extends BaseAdapter {

    Context context;
    public int mode;//单据类型
    /**
     * Must hold only DeliveryBillItem objects, because getView casts each element.
     */
    private List bills = new ArrayList();

    public FayunLodingBillsAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List bills) {
        // Kept by reference rather than copied. Passing the same list still refreshes, so a list
        // edited in place is redrawn.
        if (this.bills != bills) {
            this.bills = bills;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses itemFayunBills. The title views of that layout are not bound by this holder
            // and are never changed.
            convertView = LayoutInflater.from(context).inflate(R.layout.itemFayunBills, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every value is rewritten on each bind, so a recycled row shows only the current item.
        DeliveryBillItem deliveryBillItem = (DeliveryBillItem) bills.get(position);
        holder.tv_billsNo.setText(deliveryBillItem.deliveryBillCode);
        holder.tv_status.setText(deliveryBillItem.statusText);
        holder.tv_erpBillsNo.setText(deliveryBillItem.erpCode);
        holder.tv_receiverName.setText(deliveryBillItem.toName);
        holder.tv_operator.setText(deliveryBillItem.employeeName);
        // Each total passes the ...Float field together with the matching integer field to
        // PdaUtils.formatQuantity.
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(deliveryBillItem.expectedBoxQtyFloat, deliveryBillItem.expectedBoxQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(deliveryBillItem.remainBoxQtyFloat, deliveryBillItem.remainBoxQty));

        // Copy-on-tap is set on both code views with the current item's values, but only while the
        // global flag is on.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, deliveryBillItem.deliveryBillCode);
            PdaUtils.setCopyOnClick(context, holder.tv_erpBillsNo, deliveryBillItem.erpCode);
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_erpBillsNo)
        TextView tv_erpBillsNo;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_operator)
        TextView tv_operator;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }

    }
}
