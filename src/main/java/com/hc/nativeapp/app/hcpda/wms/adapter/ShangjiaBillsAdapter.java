/*
 * Lists putaway bills, one PutawayBillItem per row. Each row shows the bill code, status, ERP
 * code, operator, expected and remaining quantities, and either the pallet number or the
 * delivering source. The owner sets mode before rows are drawn, since mode shapes rows only at
 * inflation, then calls setItems. getView reuses rows through a ViewHolder tag and rewrites the
 * item's values on every call.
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

import app.billing.PutawayBillItem;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

/**
 * 上架单 Adapter
 */
public class ShangjiaBillsAdapter extends BaseAdapter {

    Context context;
    /**
     * Raw list that must hold only PutawayBillItem objects, which getView casts. setItems keeps it
     * by reference.
     */
    private List items = new ArrayList<>();
    public int mode;//5：隐藏托盘号，6：显示托盘号并隐藏发货方

    public ShangjiaBillsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        if (this.items != items)
            this.items = items;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            int resId;
            resId = R.layout.itemShangjiaBills;
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // Visibility is set only when a row is inflated. Mode 5 hides the pallet row; mode 6
            // shows it and hides the delivery row; any other value leaves both as the layout
            // defines them.
            if (mode == 5) {
                viewHolder.ll_palletNo.setVisibility(View.GONE);
            } else if (mode == 6) {
                viewHolder.ll_palletNo.setVisibility(View.VISIBLE);
                viewHolder.ll_deliveryName.setVisibility(View.GONE);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PutawayBillItem item = ((PutawayBillItem) items.get(position));

        viewHolder.tv_billsNo.setText(item.putawayBillCode);
        viewHolder.tv_status.setText(item.statusText);
        viewHolder.tv_erpBillsNo.setText(item.erpCode);
        // Only one of the two source fields is written per row, chosen by the item's sequence
        // rather than the adapter's mode. Sequence 5 writes the delivery name as
        // 【sourceCode】sourceName, so code A1 and name Depot give 【A1】Depot, and a null part prints
        // as the text null. Any other sequence writes the pallet number.
        if (item.sequence == 5) {
            viewHolder.tv_deliveryName.setText("【"+item.sourceCode+"】"+item.sourceName);
        } else {
            viewHolder.tv_palletNo.setText(item.palletNo);//显示托盘号
        }
        viewHolder.tv_operator.setText(item.employeeName);
        viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.expectedQtyBu, item.expectedQty));//总数
        viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.remainQtyBu, item.remainQty)); //剩余

        // Listeners for all three codes are set on each bind, so recycled rows copy the current
        // item's values. This includes the pallet number even when its row is hidden.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_billsNo, item.putawayBillCode);
            PdaUtils.setCopyOnClick(context, viewHolder.tv_erpBillsNo, item.erpCode);
            PdaUtils.setCopyOnClick(context, viewHolder.tv_palletNo, item.palletNo);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;//单号
        @BindView(R.id.tv_status)
        TextView tv_status;//状态
        @BindView(R.id.tv_erpBillsNo)
        TextView tv_erpBillsNo;//ERP单据号
        @BindView(R.id.ll_palletNo)
        LinearLayout ll_palletNo;//托盘号
        @BindView(R.id.tv_palletNo)
        TextView tv_palletNo;//托盘号
        @BindView(R.id.ll_deliveryName)
        LinearLayout ll_deliveryName;
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        @BindView(R.id.tv_operator)
        TextView tv_operator;//操作员
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;//商品总数
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;//剩余数量

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
