/*
 * Shows one row per distribution bill, with colours and labels that depend on the bill's status,
 * and handles deleting draft bills. setBills hands in the list, and getView binds each row through
 * a ViewHolder cached in the row's tag. Each row's delete button leads to confirmDelete, which
 * asks the user first. A confirmed local draft is deleted from the database and removed from the
 * list here, while a server draft is passed to deleteListener for the owner to handle.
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

import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.log.Logger;
public class DistributionBillsAdapter extends BaseAdapter {
    /**
     * Set by the owner; while it is null, confirming the deletion of a non-local draft does
     * nothing.
     */
    public BillsDeleteListener deleteListener = null;
    Context context;
    /**
     * Holds DistributionBillsModal objects; after setBills it is the caller's own list object, so
     * removals made here also change the caller's list.
     */
    private List bills = new ArrayList();

    public DistributionBillsAdapter(Context mcontext) {
        this.context = mcontext;
    }

    /**
     * position is the row index captured when getView bound the button; the bounds check skips
     * indexes that no longer exist, e.g. position 4 after the list shrank to 3 bills.
     */
    public void confirmDelete(final ViewHolder viewHolder, final int position) {
        if (position < bills.size()) {
            final DistributionBillsModal modal = (DistributionBillsModal) bills.get(position);
            DialogUtil.showConfirmDialog(context, "温馨提示", "确定要删除该草稿单据吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // The bill is read when the dialog opens, so a list change while the dialog
                    // is open cannot make another bill be deleted.
                    Logger.log("DistributionBillsAdapter onDeleteButtonClick billsId: " + modal.billsId);
                    // Local drafts are removed here; server drafts are handed to the listener
                    if (modal.isLocalBills) {
                        // Stops the same bill from being deleted twice, for example when two
                        // dialogs were opened for one row and both are confirmed.
                        if (!bills.contains(modal))
                            return;
                        modal.deleteFromDatabase();
                        // Removing the bill shifts later rows up; notifyDataSetChanged rebinds
                        // them so their click handlers get the new positions.
                        bills.remove(modal);
                        notifyDataSetChanged();
                    } else if (deleteListener != null) {
                        deleteListener.onServerBillDelete(modal);
                    }
                }
            });
        }
    }

    public void setBills(List list) {
        // Passing the same list again still triggers a refresh, so a caller can change the list in
        // place and call setBills to redraw it.
        if (this.bills != list)
            this.bills = list;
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
        // Ids are row positions, so they do not stay tied to a bill across insertions or removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled: a row is inflated and its holder stored in the tag only when no
        // convertView is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_distribution_bills, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DistributionBillsModal modal = (DistributionBillsModal) bills.get(position);
        viewHolder.tv_billsNo.setText(modal.billsId);
        viewHolder.tv_status.setText(modal.statusText);
        // Status 1 is treated as a draft. Only drafts show the delete button, and their label
        // replaces statusText with a local or ERP draft label. Each branch sets both colour and
        // button visibility, because a recycled row still carries the previous bill's settings.
        if (modal.status == 1) {
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.status_draft));
            viewHolder.btn_delete.setVisibility(View.VISIBLE);
            if (modal.isLocalBills) {
                viewHolder.tv_status.setText("本地草稿");
            } else {
                viewHolder.tv_status.setText("ERP草稿");
            }
        } else {
            int colorId = R.color.status_default;
            // Status 3 gets its own colour; every other non-draft status uses the default colour.
            if (modal.status == 3) {
                colorId = R.color.status_three;
            }
            viewHolder.tv_status.setTextColor(context.getResources().getColor(colorId));
            viewHolder.btn_delete.setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns the count into text; passing the int directly
        // would pick the setText overload that takes a string resource id.
        viewHolder.tv_number.setText("" + modal.totalNumber);
        viewHolder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(modal.deliveryName, modal.deliveryCode));
        viewHolder.tv_receiverName.setText(PdaUtils.addBracketPrefix(modal.receiverName, modal.receiverCode));
        // The remark block and the manual bill number are hidden when their text is null or empty,
        // and made visible again for rows that have the text.
        if (TextUtils.isEmpty(modal.remark)) {
            viewHolder.layout_remark.setVisibility(View.GONE);
        } else {
            viewHolder.layout_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(modal.remark);
        }
        if (TextUtils.isEmpty(modal.manualBillsNo)) {
            viewHolder.tv_manualBillsNo.setVisibility(View.GONE);
        } else {
            viewHolder.tv_manualBillsNo.setVisibility(View.VISIBLE);
            viewHolder.tv_manualBillsNo.setText("手工单号：" + modal.manualBillsNo);
        }
        viewHolder.tv_createDate.setText(modal.createDate);
        // Each bind sets a new listener, which replaces the one left from the row's previous bill,
        // so a click always uses this bind's position.
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(viewHolder, position);
            }
        });
        // Copy-on-click for the bill number is attached only while the global copy flag is on.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_billsNo, modal.billsId);
        }
        return convertView;
    }

    /**
     * Implemented by the owner to delete drafts that live on the server; the adapter does not
     * remove those bills from its list itself.
     */
    public interface BillsDeleteListener {
        void onServerBillDelete(DistributionBillsModal modal);
    }

    /**
     * The annotated fields are filled by the generated binding class when ButterKnife.bind runs in
     * the constructor.
     */
    class ViewHolder {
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
        @BindView(R.id.tv_manualBillsNo)
        TextView tv_manualBillsNo;
        @BindView(R.id.tv_createDate)
        TextView tv_createDate;
        @BindView(R.id.btn_delete)
        Button btn_delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
