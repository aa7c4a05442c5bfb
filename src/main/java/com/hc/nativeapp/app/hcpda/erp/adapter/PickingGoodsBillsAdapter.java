/*
 * Shows picking, review or delivery bills in a list and lets the user delete draft bills. The
 * screen sets billsType and checkType, then passes a list through setBills. getView inflates or
 * reuses a row, sets the number label from the two modes, and fills the row from the bill at that
 * position. A delete tap asks for confirmation, then either removes a local draft from its
 * database and from the list, or hands a non-local draft to deleteListener.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.DialogUtil;
import app.util.PdaUtils;
import app.util.AppPaths;

import app.log.Logger;

/**
 * 拣货，复核，配送单据列表
 * billsType: 0 拣货, 1 复核/配送
 * checkType: 0 复核，1 配送
 */
public class PickingGoodsBillsAdapter extends BaseAdapter {

    Context context;
    /**
     * This is a raw list of PickingGoodsBillsModal items; every read casts, so an element of any
     * other type fails at the cast.
     */
    private List modals = new ArrayList();
    public int billsType;
    public int checkType;
    /**
     * This is called only for drafts that are not local; when it is null, confirming the delete of
     * such a draft does nothing.
     */
    public DeleteListener deleteListener = null;

    public PickingGoodsBillsAdapter(Context c) {
        this.context = c;
    }

    class ViewHolder {
        @BindView(R.id.tv_billsNoText)
        TextView tv_billsNoText;
        // 单据编号
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        // 本地草稿 or ERP草稿
        @BindView(R.id.tv_status)
        TextView tv_status;
        // 关联单号
        @BindView(R.id.layout_relationBillsNo)
        LinearLayout layout_relationBillsNo;
        @BindView(R.id.tv_relationBillsNo)
        TextView tv_relationBillsNo;
        // 数量
        @BindView(R.id.tv_number)
        TextView tv_number;
        // 配送方信息
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        // 收货方信息
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        // 创建时间
        @BindView(R.id.tv_createDate)
        TextView tv_createDate;
        // 删除按钮
        @BindView(R.id.btn_delete)
        Button btn_delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show after the next
     * notify, and local deletes made here also remove the item from the caller's list.
     */
    public void setBills(List dataSource) {
        if (this.modals != dataSource) {
            this.modals = dataSource;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.modals.size();
    }

    @Override
    public Object getItem(int i) {
        return this.modals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a bill when the list changes.
        return i;
    }

    public void onDeleteButtonClick(final ViewHolder viewHolder, final int position) {
        // A position past the end, as from a stale click, is ignored and no dialog appears.
        if (position < modals.size()) {
            final PickingGoodsBillsModal target = (PickingGoodsBillsModal) modals.get(position);
            DialogUtil.showConfirmDialog(context, "温馨提示", "确定要删除该草稿单据吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The item is taken when the button is clicked and looked up again when the
                    // dialog is confirmed; if it has left the list, nothing happens.
                    int index = modals.indexOf(target);
                    if (index < 0) {
                        return;
                    }
                    PickingGoodsBillsModal modal = target;
                    Logger.log("PickingGoodsBillsAdapter onDeleteButtonClick billsId: " + modal.billsId + " billsType: " + billsType + " checkType: " + checkType);
                    // Local drafts are deleted here from the database and the list; other drafts
                    // stay in the list until the listener acts.
                    if (modal.isLocalBills) {
                        modal.deleteFromDatabase();
                        modals.remove(index);
                        notifyDataSetChanged();
                    } else {
                        DeleteListener listener = deleteListener;
                        if (listener != null) {
                            listener.onDelete(modal);
                        }
                    }
                }
                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The number label is set only when the row is inflated, so a recycled row keeps the label
        // chosen then. For example, billsType 1 with checkType 0 gives the review label, and a
        // billsType other than 0 or 1 leaves the layout's own text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picking_goods_bills, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            if (billsType == 0) {
                viewHolder.tv_billsNoText.setText("拣货单号：");
            } else if (billsType == 1) {
                if (checkType == 0) {
                    viewHolder.tv_billsNoText.setText("复核单号：");
                } else if (checkType == 1) {
                    viewHolder.tv_billsNoText.setText("配送单号：");
                }
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position < this.modals.size()) {
            final PickingGoodsBillsModal modal = (PickingGoodsBillsModal) this.modals.get(position);

            viewHolder.tv_billsNo.setText(modal.billsId);
            viewHolder.tv_status.setText(modal.statusText);
            // Status 1 marks a draft: it gets the draft color, a visible delete button, and a text
            // saying local or ERP draft in place of statusText. Any other status shows statusText
            // in the normal color with no delete button.
            if (modal.status == 1) {
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_draft));
                viewHolder.btn_delete.setVisibility(View.VISIBLE);
                if (modal.isLocalBills) {
                    viewHolder.tv_status.setText("本地草稿");
                } else {
                    viewHolder.tv_status.setText("ERP草稿");
                }
            } else {
                viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.color_normal));
                viewHolder.btn_delete.setVisibility(View.GONE);
            }
            viewHolder.tv_relationBillsNo.setText(modal.relationId);

            // 拣货单
            if (billsType == 0) {
                // Picking lists show the planned total; review and delivery lists show totalNumber
                // instead.
                viewHolder.tv_number.setText("" + modal.totalPlanNumber);
            // 复核、配送单
            } else if (billsType == 1) {
                viewHolder.tv_number.setText("" + modal.totalNumber);
                // Delivery lists hide the related bill number row.
                if (checkType == 1) {
                    viewHolder.layout_relationBillsNo.setVisibility(View.GONE);
                }
            }
            viewHolder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(modal.deliveryName, modal.deliveryCode));
            viewHolder.tv_receiverName.setText(PdaUtils.addBracketPrefix(modal.receiverName, modal.receiverCode));
            viewHolder.tv_createDate.setText(modal.createDate);

            // 删除
            final ViewHolder viewHolder2 = viewHolder;
            // The listener is set again on each bind, so a reused button deletes the bill at this
            // row's current position.
            viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteButtonClick(viewHolder2, position);
                }
            });

            // 复制
            if (AppPaths.copyEnabled) {
                PdaUtils.setCopyOnClick(context, viewHolder.tv_billsNo, modal.billsId);
            }
        }

        return convertView;
    }

    public interface DeleteListener {
        void onDelete(PickingGoodsBillsModal modal);
    }
}
