/*
 * Lists delivery bills in a BaseAdapter, one row per DeliverGoodsBillsModal, and lets the user
 * delete local draft bills. setData installs the backing list and refreshes. getView reuses row
 * views through a ViewHolder stored in the view's tag, fills the texts, colours the status by its
 * code and shows the delete button only for local drafts. A delete click goes to confirmDelete,
 * which asks for confirmation, removes the bill from the database and then from the list, and
 * refreshes.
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

import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;

public class DeliverGoodsAdapter extends BaseAdapter {

    /**
     * Untyped list whose entries must be DeliverGoodsBillsModal, because getView and confirmDelete
     * cast them. It starts empty, so getCount is 0 before setData.
     */
    private List items = new ArrayList();

    Context context;

    /**
     * Read only by the log line in confirmDelete; it does not change how rows are shown or
     * deleted.
     */
    public int deliverGoodsOperateType;

    public DeliverGoodsAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Positions past the end are ignored, so a stale click after the list shrank does nothing. The
     * bill is taken when the dialog opens and looked up again in the list when it is confirmed.
     */
    public void confirmDelete(final ViewHolder holder, final int position) {
        if (position >= items.size())
            return;

        String title = "温馨提示";
        String msg = "确定要删除该草稿单据吗？";
        final Object target = items.get(position);

        DialogUtil.showConfirm(
                context,
                title,
                msg,
                new DialogUtil.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        // Finds the bill chosen at open time; if it is no longer in the list, nothing
                        // is deleted.
                        int index = items.indexOf(target);
                        if (index < 0)
                            return;
                        DeliverGoodsBillsModal bills = (DeliverGoodsBillsModal) target;

                        Logger.log("DeliverGoodsAdapter onDeleteButtonClick billsId: " + bills.billsId + " deliverGoodsOperateType: " + deliverGoodsOperateType);
                        // The database row goes first; if deleteFromDatabase throws, the exception
                        // skips the removal below and the list stays unchanged.
                        bills.deleteFromDatabase();
                        items.remove(index);
                        DeliverGoodsAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * The caller's list is kept by reference, not copied, so the delete in confirmDelete also
     * removes the bill from that list. The refresh runs even when the same list is passed again,
     * which redraws after in-place edits. Passing null makes the next getCount throw.
     */
    public void setData(List data) {
        if (this.items != data) {
            this.items = data;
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
        // The id is just the position, so it changes for later rows when a bill is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view binding happen once per row view; a recycled view brings its holder
        // back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deliver_goods_bills, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeliverGoodsBillsModal data = (DeliverGoodsBillsModal) items.get(position);
        holder.tv_billsNo.setText(data.billsId);
        holder.tv_status.setText(data.statusText);

        // Every branch sets both the colour and the delete button's visibility, because a recycled
        // row may still show the previous bill's state. The button is visible only for status 1
        // with isLocalBills set.
        if (data.status == 1) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_draft));

            if (data.isLocalBills) {
                // Overrides the statusText set above for drafts that exist only locally.
                holder.tv_status.setText("本地草稿");
                holder.btn_delete.setVisibility(View.VISIBLE);
            } else {
                holder.btn_delete.setVisibility(View.GONE);
            }
        } else if (data.status == 2) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_approved));
            holder.btn_delete.setVisibility(View.GONE);
        } else if (data.status == 3) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_rejected));
            holder.btn_delete.setVisibility(View.GONE);
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_default));
            holder.btn_delete.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns the number into text; an int passed to setText
        // would be taken as a string resource id.
        holder.tv_number.setText("" + data.totalNumber);

        holder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(data.deliveryName, data.deliveryCode));  //发货方
        holder.tv_receiverName.setText(PdaUtils.addBracketPrefix(data.receiverName, data.receiverCode));   //收货方

        // Both visibilities are set so a recycled row never keeps an old remark.
        if (TextUtils.isEmpty(data.remark)) {
            holder.layout_remark.setVisibility(View.GONE);
        } else {
            holder.layout_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(data.remark);
        }

        // The reject reason shows only for status 3 and only when it is non-empty; in every other
        // case the block is hidden.
        if (data.status == 3 && !TextUtils.isEmpty(data.reason)) {
            holder.layout_rejectReason.setVisibility(View.VISIBLE);
            holder.tv_rejectReason.setText(data.reason);
        } else {
            holder.layout_rejectReason.setVisibility(View.GONE);
        }

        holder.tv_createDate.setText(data.createDate);

        final ViewHolder boundHolder = holder;

        // Set again on every bind so the captured position is that of the bill now shown in this
        // row.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(boundHolder, position);
            }
        });

        /** 复制流水单号到粘贴板 */
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, data.billsId);
        }

        return convertView;
    }

    /**
     * Fields are package-private so the binding class in the same package can assign and clear
     * them.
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
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        @BindView(R.id.layout_remark)
        LinearLayout layout_remark;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.layout_rejectReason)
        LinearLayout layout_rejectReason;
        @BindView(R.id.tv_rejectReason)
        TextView tv_rejectReason;
        @BindView(R.id.tv_createDate)
        TextView tv_createDate;
        @BindView(R.id.btn_delete)
        Button btn_delete;
    }

}
