/*
 * Shows order-goods bills in a list: getView inflates a row or reuses a recycled one, fills it
 * from the bill at that position, and wires the delete button and the optional bill-number copy. A
 * delete click calls confirmDelete, which opens a confirmation dialog. On confirm, a local draft
 * is deleted from the database, removed from the bills list and the list refreshes. A non-local
 * bill is only passed to listener, leaving this adapter's list unchanged. The list given to
 * setBills is kept by reference, so such removals also change the caller's list.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;
public class OrderGoodsAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setBills is called; afterwards it is the caller's
     * own list object.
     */
    private List<OrderGoodsBillsModal> bills = new ArrayList<>();
    /**
     * Used to inflate rows, read status colors and show the confirmation dialog.
     */
    Context context;
    /**
     * Gets non-local bills whose delete was confirmed; while it is null such a confirmation only
     * logs the bill id.
     */
    public OnDeleteListener listener = null;

    public interface OnDeleteListener {
        void onDelete(OrderGoodsBillsModal billsModal);
    }

    /**
     * The index is checked here and the bill is read when the dialog opens, so confirming acts on
     * that bill even if the list changes meanwhile. The holder argument is not used.
     */
    public void confirmDelete(ViewHolder holder, final int position) {
        // Returns without a dialog when the list has shrunk below the clicked position, e.g.
        // position 3 with only 3 bills left.
        if (position >= bills.size()) {
            return;
        }
        final OrderGoodsBillsModal billsModal = bills.get(position);

        DialogUtil.showConfirm(context, "温馨提示",
                "确定要删除该草稿单据吗？", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Logger.log("OrderGoodsAdapter onDeleteButtonClick billsId: " + billsModal.billsId);

                        // Only local drafts are removed by the adapter itself; for other bills the
                        // outcome depends on listener.
                        if (billsModal.isLocalBills) {
                            // 删除本地草稿单据
                            billsModal.deleteFromDatabase();
                            // Removing a row shifts later rows down by one, so positions captured by
                            // other rows' click listeners go stale until notifyDataSetChanged
                            // rebinds them.
                            bills.remove(billsModal);
                            notifyDataSetChanged();
                        } else {
                            if (listener != null) {
                                listener.onDelete(billsModal);
                            }
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * Holds the row's child views, looked up once by ButterKnife when the row is inflated and
     * stored as the row's tag, so recycled rows skip the lookups.
     */
    class ViewHolder {

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;

        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_number)
        TextView tv_number;

        @BindView(R.id.layout_deliveryName)
        LinearLayout layout_deliveryName;

        @BindView(R.id.tv_deliveryNameText)
        TextView tv_deliveryNameText;

        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;

        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;

        @BindView(R.id.layout_remark)
        LinearLayout layout_remark;

        @BindView(R.id.tv_remark)
        TextView tv_remark;

        @BindView(R.id.layout_manualBillsNo)
        LinearLayout layout_manualBillsNo;

        @BindView(R.id.tv_manualBillsNo)
        TextView tv_manualBillsNo;

        @BindView(R.id.tv_deliverDate)
        TextView tv_deliverDate;

        @BindView(R.id.tv_createDate)
        TextView tv_createDate;

        @BindView(R.id.btn_delete)
        Button btn_delete;
    }

    public OrderGoodsAdapter(Context ctx) {
        context = ctx;
    }

    /**
     * The identity check skips the assignment when the same list comes back, but
     * notifyDataSetChanged runs either way, so a caller can change its list in place and pass it
     * again to refresh.
     */
    public void setBills(List<OrderGoodsBillsModal> bills) {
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
    public Object getItem(int i) {
        return bills.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id follows the row slot and not the bill once rows
        // are removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null convertView means no recycled row is available; inflating with attach set to
        // false leaves adding the row to the ListView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.orderGoodsItem, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderGoodsBillsModal billsModal = bills.get(position);

        holder.tv_billsNo.setText(billsModal.billsId);

        holder.tv_status.setText(billsModal.statusText);
        // Status 1 alone shows the delete button and replaces statusText with a local or ERP draft
        // label; status 3 and every other value only color the text. Each branch sets both color
        // and button visibility because a recycled row keeps what the previous bill set.
        if (billsModal.status == 1) {  // 草稿
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.draftStatus));
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.tv_status.setText(billsModal.isLocalBills ? "本地草稿" : "ERP草稿");
        } else if (billsModal.status == 3) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.highlightStatus));
            holder.btn_delete.setVisibility(View.GONE);
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.normalStatus));
            holder.btn_delete.setVisibility(View.GONE);
        }
        // Joining with an empty string turns the total into text; an int passed straight to
        // setText would be treated as a string resource id.
        holder.tv_number.setText("" + billsModal.totalNumber);

        // 0：发货仓库
        if (billsModal.orderGoodsType == 0) {
            holder.tv_deliveryNameText.setText("发货仓库：");
            holder.layout_deliveryName.setVisibility(View.VISIBLE);

        } else if (billsModal.orderGoodsType == 1) { // 1：发货供应商
            holder.tv_deliveryNameText.setText("发货供应商：");
            holder.layout_deliveryName.setVisibility(View.VISIBLE);

        } else {
            holder.layout_deliveryName.setVisibility(View.GONE);
        }


        holder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(billsModal.deliveryName, billsModal.deliveryCode));
        holder.tv_receiverName.setText(PdaUtils.addBracketPrefix(billsModal.receiverName, billsModal.receiverCode));

        // A null or empty remark hides its row; tv_remark then keeps its earlier text, which stays
        // hidden.
        if (TextUtils.isEmpty(billsModal.remark)) {
            holder.layout_remark.setVisibility(View.GONE);
        } else  {
            holder.layout_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(billsModal.remark);
        }

        // 手工单号和交货日期均为空时，布局设为隐藏
        if (TextUtils.isEmpty(billsModal.manualBillsNo) && TextUtils.isEmpty(billsModal.deliverDate)) {
            holder.layout_manualBillsNo.setVisibility(View.GONE);
        } else {
            holder.layout_manualBillsNo.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(billsModal.manualBillsNo)){
                holder.tv_manualBillsNo.setText("无");
            }else{
                holder.tv_manualBillsNo.setText(billsModal.manualBillsNo);
            }
            holder.tv_deliverDate.setText(TextUtils.isEmpty(billsModal.deliverDate) ? "无" : billsModal.deliverDate);
        }

        holder.tv_createDate.setText(billsModal.createDate);

        // The listener is replaced on every bind, so a recycled button always reports the position
        // it was last bound to.
        final ViewHolder target = holder;
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(target, position);
            }
        });


        // 单号复制
        if (AppPaths.copyEnabled){
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, billsModal.billsId);
        }

        return convertView;

    }

}
