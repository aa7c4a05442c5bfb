/*
 * Shows order-goods DH bills in a list, with the same row, dialog and delete flow as the other
 * order-goods adapter, plus a permission check on deleting. The constructor reads the delete-all
 * permission and the current user id once from AppSession, and getView uses them to decide whether
 * a draft row shows its delete button. On a confirmed delete, a local draft is removed from the
 * database and from the shared bills list, and a non-local bill is passed to listener. The
 * quantity shown per row adds the gift count to the total.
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

import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;
public class OrderGoodsDHAdapter extends BaseAdapter {

    private List<OrderGoodsDHBillsModal> bills = new ArrayList<>();
    Context context;

    /**
     * Read once in the constructor, so a permission change in the session shows only in an adapter
     * created afterwards.
     */
    private boolean allowDeleteAll;
    /**
     * Compared with each bill's userId to let users delete their own drafts; read once like
     * allowDeleteAll.
     */
    private String currentUserId;

    public OnDeleteListener listener = null;

    public interface OnDeleteListener {
        void onDelete(OrderGoodsDHBillsModal billsModal);
    }

    /**
     * The bill at position is taken when the dialog opens, and acted on only when the user
     * confirms.
     */
    public void confirmDelete(ViewHolder holder, final int position) {
        // Stops before the dialog when the list has shrunk so that position is past its end.
        if (position >= bills.size()) {
            return;
        }

        final OrderGoodsDHBillsModal billsModal = bills.get(position);
        DialogUtil.showConfirm(context, "温馨提示",
                "确定要删除该草稿单据吗？", new DialogUtil.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Logger.log("OrderGoodsDHAdapter onDeleteButtonClick billsId: " + billsModal.billsId);

                        // Only a local draft is removed here; a non-local bill stays in bills
                        // unless the listener's owner changes the list.
                        if (billsModal.isLocalBills) {
                            // 删除本地草稿单据
                            billsModal.deleteFromDatabase();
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

        @BindView(R.id.tv_deliveryTitle)
        TextView tv_deliveryTitle;

        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;

        @BindView(R.id.tv_receiverTitle)
        TextView tv_receiverTitle;

        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;

        @BindView(R.id.layout_remark)
        LinearLayout layout_remark;

        @BindView(R.id.tv_remark)
        TextView tv_remark;

        @BindView(R.id.tv_createDate)
        TextView tv_createDate;

        @BindView(R.id.btn_delete)
        Button btn_delete;
    }

    public OrderGoodsDHAdapter(Context ctx) {
        context = ctx;
        // Both values come from the session singleton, so it must be set up before this adapter is
        // built.
        allowDeleteAll = AppSession.getInstance().operatePermissions.allowDeleteAll;
        currentUserId = AppSession.getInstance().settings.userId;
    }

    public void setBills(List<OrderGoodsDHBillsModal> bills) {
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.orderGoodsDhItem, viewGroup, false);
            holder = new ViewHolder(convertView);
            // Set only when a row is inflated, because these titles are the same for every bill
            // and recycled rows keep them.
            holder.tv_deliveryTitle.setText("供应商：");
            holder.tv_receiverTitle.setText("订货部门：");

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderGoodsDHBillsModal billsModal = bills.get(position);

        // An empty bill id is shown as "无"; the copy action below still receives the raw value.
        holder.tv_billsNo.setText(TextUtils.isEmpty(billsModal.billsId) ? "无" : billsModal.billsId);

        // Hidden first on every bind so a recycled row never keeps a visible button from an
        // earlier draft; only the draft branch can show it again.
        holder.btn_delete.setVisibility(View.GONE);

        holder.tv_status.setText(billsModal.statusText);
        if (billsModal.status == 1) {  // 草稿
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.draftStatus));
            holder.tv_status.setText(billsModal.isLocalBills ? "本地草稿" : "ERP草稿");
            // A draft's delete button appears when the user may delete all bills or owns the bill,
            // e.g. allowDeleteAll false and userId equal to the session user id.
            if (allowDeleteAll || currentUserId.equals(billsModal.userId)){
                holder.btn_delete.setVisibility(View.VISIBLE);
            }
        } else if (billsModal.status == 3) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.highlightStatus));
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.normalStatus));
        }

        // The shown quantity is regular plus gift units: a totalNumber of 10 and a gift total of 2
        // display "12".
        holder.tv_number.setText("" + (billsModal.totalNumber + billsModal.getTotalGiftNumber()));

        holder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(billsModal.supplierName, billsModal.supplierCode));
        holder.tv_receiverName.setText(PdaUtils.addBracketPrefix(billsModal.receiverName, billsModal.receiverCode));

        // A null or empty remark hides the remark row; otherwise it is shown with the text.
        if (TextUtils.isEmpty(billsModal.remark)) {
            holder.layout_remark.setVisibility(View.GONE);
        } else  {
            holder.layout_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(billsModal.remark);
        }

        holder.tv_createDate.setText(billsModal.createDate);

        final ViewHolder target = holder;
        // A new listener on each bind ties the button to the position of the bill now in this row.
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
