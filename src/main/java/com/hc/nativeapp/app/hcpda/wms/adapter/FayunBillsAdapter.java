/*
 * Shows ShipBill objects as rows in a ListView-style widget. setBills supplies the list, and
 * getView fills each row with the bill's codes, status, receiver, operator, and the expected and
 * remaining box counts. For modes 17 and 26, three row titles are replaced when a row is inflated.
 * Both bill codes can be made copyable on tap.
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
import app.billing.ShipBill;

public class FayunBillsAdapter extends BaseAdapter {

    Context context;
    public int mode;//单据类型
    /**
     * Must hold only ShipBill objects, because getView casts each element.
     */
    private List bills = new ArrayList();

    public FayunBillsAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List bills) {
        // The list is kept by reference. Passing the same list again still triggers a refresh, so
        // an edit made in place can be redrawn.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.itemFayunBills, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // For modes 17 and 26 the titles become "Sales store:", "Planned orders:" and "Orders
            // to scan:". This happens only at inflation, so recycled rows keep those labels. Other
            // modes keep the titles defined in the layout.
            if (mode == 17 || mode == 26) {
                holder.tv_receiverTitle.setText("销售门店：");
                holder.tv_totalNumTitle.setText("计划单数：");
                holder.tv_totalLeftNumTitle.setText("待扫单数：");
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are rebound from position on each call, so every value below overwrites what a
        // recycled row held before.
        ShipBill shipBill = (ShipBill) bills.get(position);
        holder.tv_billsNo.setText(shipBill.deliveryBillCode);
        holder.tv_status.setText(shipBill.statusText);
        holder.tv_erpBillsNo.setText(shipBill.erpCode);
        holder.tv_receiverName.setText(shipBill.toName);
        holder.tv_operator.setText(shipBill.employeeName);
        // Each total is formatted from a pair of fields: expectedBoxQtyBu with expectedBoxQty, and
        // diffBoxQtyBu with diffBoxQty.
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(shipBill.expectedBoxQtyBu, shipBill.expectedBoxQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(shipBill.diffBoxQtyBu, shipBill.diffBoxQty));

        // Both the bill code and the ERP code become copyable, each with the current bill's value.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, shipBill.deliveryBillCode);
            PdaUtils.setCopyOnClick(context, holder.tv_erpBillsNo, shipBill.erpCode);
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
        @BindView(R.id.tv_receiverTitle)
        TextView tv_receiverTitle;
        @BindView(R.id.tv_totalNumTitle)
        TextView tv_totalNumTitle;
        @BindView(R.id.tv_totalLeftNumTitle)
        TextView tv_totalLeftNumTitle;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

        }

    }
}
