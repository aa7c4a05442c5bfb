/*
 * Shows MovePlanItem bills as rows with bill code, status, title, quantities, operator and, in one
 * mode, a from and to status pair. setBills swaps the data and redraws. getView reuses rows
 * through a ViewHolder kept in the view tag and sets every shown field on each call, so a recycled
 * row shows only the current bill.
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

import app.util.PdaUtils;
import app.util.AppPaths;

import com.hc.nativeapp.R;
import app.billing.MovePlanItem;

//待移货单列表
public class MoveBillsAdapter extends BaseAdapter {

    Context context;
    private List bills = new ArrayList();
    /**
     * Only the value 2 shows the status pair. The default of 1, and any other value, hides it.
     */
    public int viewMode = 1;

    public MoveBillsAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List bills) {
        if (this.bills != bills) {
            this.bills = bills;
        }
        // Notifies even for the same list, so changes made in place show once setBills is called
        // again with that list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int i) {
        return bills.get(i);
    }

    /**
     * The id is just the position, so ids shift when bills are inserted or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moveBillsItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MovePlanItem movePlan = (MovePlanItem) bills.get(position);

        holder.tv_billsNo.setText(movePlan.movePlanBillCode);
        holder.tv_status.setText(movePlan.statusText);

        holder.tv_title.setText(movePlan.movePlanTitle);

        // When beShowQtyByMove is false, both quantity cells show "--" in place of the expected
        // and moved amounts.
        if (movePlan.beShowQtyByMove) {
            holder.tv_totalNum.setText(PdaUtils.formatQuantity(movePlan.expectedQtyBu, movePlan.expectedQty));
            holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(movePlan.movedQtyBu, movePlan.movedQty));
        } else {
            holder.tv_totalNum.setText("--");
            holder.tv_totalLeftNum.setText("--");
        }
        holder.tv_operator.setText(movePlan.employeeName);

        if (viewMode == 2) {
            holder.ll_status.setVisibility(View.VISIBLE);
            holder.tv_fromStatus.setText(movePlan.fromContentStatus);
            holder.tv_toStatus.setText(movePlan.toContentStatus);
        } else {
            // GONE removes the status pair from the layout, so rows in other modes take no space
            // for it.
            holder.ll_status.setVisibility(View.GONE);
        }

        // Only while AppPaths.copyOnClickEnabled is true are the bill code view and
        // movePlanBillCode handed to PdaUtils.setCopyOnClick.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, movePlan.movePlanBillCode);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.tv_fromStatus)
        TextView tv_fromStatus;
        @BindView(R.id.tv_toStatus)
        TextView tv_toStatus;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_operateNum)
        LinearLayout ll_operateNum;
        @BindView(R.id.tv_operator)
        TextView tv_operator;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
