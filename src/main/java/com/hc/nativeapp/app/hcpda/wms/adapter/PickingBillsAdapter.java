/*
 * Shows a list of pick bills (PickTask) as rows in an Android list view, one row per task.
 * setItems takes the caller's list by reference and triggers a redraw; getCount, getItem and
 * getView then read that same list by position. getView inflates a row only when no recycled view
 * is offered and keeps a ViewHolder in the view's tag for reuse. On every call it rewrites the
 * texts and visibilities from the task at that position, so each visible field shows the current
 * task.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import app.billing.PickTask;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

public class PickingBillsAdapter extends BaseAdapter {

    Context context;
    public int selectedPosition;
    /**
     * Starts as an empty list, so getCount returns 0 before setItems is called; after setItems it
     * is the caller's own list, not a copy.
     */
    private List<PickTask> items = new ArrayList<>();

    public PickingBillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * notifyDataSetChanged runs even when the same list is passed again, so a caller that edited
     * its list in place can call this with it to redraw. The list must not be null, because
     * getCount calls size on it.
     */
    public void setItems(List<PickTask> items) {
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list view attaches the row itself; parent is still
            // passed so the row's layout parameters are resolved against it.
            convertView = LayoutInflater.from(context).inflate(R.layout.pickingBillsItem, parent, false);
            holder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips the id lookups in the binding
            // class.
            convertView.setTag(holder);

            // Hidden only when a row is first created; no later code in this adapter shows it
            // again, so it also stays hidden in reused rows.
            holder.ll_operateNum.setVisibility(View.GONE);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PickTask item = items.get(position);
        //单号
        holder.tv_billsNo.setText(item.pickBillCode);
        //状态
        holder.tv_status.setText(item.statusName);
        //erp单号
        if (item.mergeOrderFlag) {
            // A merged order has no single ERP code, so this fixed message replaces erpCode.
            holder.tv_erpBillsNo.setText("合并单据，暂无ERP单号");
        } else {
            holder.tv_erpBillsNo.setText(item.erpCode);
        }
        //收货单位
        holder.tv_receiverName.setText(item.toName);
        //所属
        if(TextUtils.isEmpty(item.className)){
            // The kind line is hidden when className is empty. Otherwise it shows the code in
            // brackets before the name; for example, classCode A1 and className Food give
            // 【A1】Food.
            holder.ll_kind.setVisibility(View.GONE);
        }else {
            holder.ll_kind.setVisibility(View.VISIBLE);
            holder.tv_kindName.setText("【"+item.classCode+"】"+item.className);
        }
        // tv_operator gets employeeName whether or not the operator line below is visible.
        holder.tv_operator.setText(item.employeeName);// 有的单据，没有员工以及经营类型
        // The operator line is hidden only when both names are empty; if just one is empty, its
        // view shows empty text next to the other.
        if (TextUtils.isEmpty(item.employeeName) && TextUtils.isEmpty(item.businessName)) {
            holder.ll_operator.setVisibility(View.GONE);
        } else {
            holder.ll_operator.setVisibility(View.VISIBLE);
            holder.tv_operator1.setText(item.employeeName);
            holder.tv_billsName.setText(item.businessName);//经营类型
        }
        //总数量
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.expectedQty, item.expectedQtyInt));
        //待拣总数
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.remainQty, item.remainQtyInt));
        // Copy handlers are set on every bind rather than at inflation, so a reused row copies the
        // codes of the task it now shows.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, item.pickBillCode);
            PdaUtils.setCopyOnClick(context, holder.tv_erpBillsNo, item.erpCode);
        }
        return convertView;
    }

    /**
     * Field names and ids must match those in PickingBillsAdapter$ViewHolder_ViewBinding, which
     * ButterKnife.bind in the constructor uses to fill them.
     */
    class ViewHolder {
        @BindView(R.id.ll_kind)
        LinearLayout ll_kind;
        @BindView(R.id.ll_operateNum)
        LinearLayout ll_operateNum;
        @BindView(R.id.ll_operator)
        LinearLayout ll_operator;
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
        @BindView(R.id.tv_kindName)
        TextView tv_kindName;
        @BindView(R.id.tv_operator)
        TextView tv_operator;
        @BindView(R.id.tv_operator1)
        TextView tv_operator1;
        @BindView(R.id.tv_billsName)
        TextView tv_billsName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
