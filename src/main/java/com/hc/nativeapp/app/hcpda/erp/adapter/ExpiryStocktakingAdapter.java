/*
 * Feeds a list of expiry stocktaking bills into a list view, one row per bill showing its number,
 * status, department, quantity and creation date. getView inflates a row once, caches its views in
 * a ViewHolder stored as the row's tag, and rebinds that holder each time the row is reused. Only
 * bills with status 1 show a delete button. That button runs confirmDelete, which asks for
 * confirmation, deletes the bill from the database and the list, and refreshes the view. setBills
 * replaces the list and always triggers a redraw.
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

import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingBillsModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.log.Logger;

public class ExpiryStocktakingAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, read colours and host the confirm dialog.
     */
    Context context;
    /**
     * Backing list that holds the reference passed to setBills, so later changes made to that list
     * appear after the next notifyDataSetChanged.
     */
    private List<ExpiryStocktakingBillsModal> bills;

    public ExpiryStocktakingAdapter(Context context) {
        bills = new ArrayList<>();
        this.context = context;
    }

    /**
     * Views of one bill row, filled by ButterKnife through the generated binding class.
     */
    class ViewHolder {
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.layout_number)
        LinearLayout layout_number;
        @BindView(R.id.tv_numberName)
        TextView tv_officeTitle, tv_officeName, tv_numberTitle, tv_numberName;
        @BindView(R.id.layout_remark)
        LinearLayout layout_remark;
        @BindView(R.id.tv_createDate)
        TextView tv_remark, tv_createDate;
        @BindView(R.id.btn_delete)
        Button btn_delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Re-checks the position because the list may have shrunk since the row was bound. The bill
     * is taken when the dialog opens and looked up again inside onConfirm, so the chosen bill is
     * the one deleted, and nothing is deleted if it has already left the list.
     */
    public void confirmDelete(final ExpiryStocktakingAdapter.ViewHolder holder, final int position) {
        if (position >= bills.size()) {
            return;
        }
        final ExpiryStocktakingBillsModal target = bills.get(position);
        String titleText = "温馨提示";
        String messageText = "确定要删除该草稿单据吗？";
        DialogUtil.showConfirm(context, titleText, messageText, new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirm() {
                ExpiryStocktakingBillsModal bills = target;
                int index = ExpiryStocktakingAdapter.this.bills.indexOf(bills);
                if (index < 0) {
                    return;
                }
                {
                    Logger.info("ExpiryStocktakingAdapter onDeleteButtonClick billsId: " + bills.billsId);
                    bills.deleteFromDatabase();
                    // The bill is removed by the index just found, and the refresh that follows
                    // keeps the list view in step with the shortened list.
                    ExpiryStocktakingAdapter.this.bills.remove(index);
                    ExpiryStocktakingAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * The raw List is stored unchecked, so its elements must be ExpiryStocktakingBillsModal or
     * getView fails on the cast. Passing the current list again still refreshes, which suits
     * callers that changed it in place.
     */
    public void setBills(List bills) {
        if (this.bills != bills) {
            this.bills = bills;
        }
        this.notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExpiryStocktakingAdapter.ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with the parent for layout parameters but not attached, as an adapter row
            // must be.
            convertView = LayoutInflater.from(context).inflate(R.layout.expiryStocktakingBillsItem, parent, false);
            holder = new ExpiryStocktakingAdapter.ViewHolder(convertView);
            // Titles and the hidden number and remark sections never vary per bill, so they are
            // set only when a row is first created, and reuse keeps them.
            holder.tv_officeTitle.setText("盘点部门：");
            holder.tv_numberTitle.setText("盘点数量：");
            holder.layout_number.setVisibility(View.GONE);
            holder.layout_remark.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ExpiryStocktakingAdapter.ViewHolder) convertView.getTag();
        }
        ExpiryStocktakingBillsModal bills = this.bills.get(position);
        if (TextUtils.isEmpty(bills.billsId))
            holder.tv_billsNo.setText("无");
        else
            holder.tv_billsNo.setText(bills.billsId);

        // Reset on every bind, because a reused row from a draft bill would otherwise keep its
        // visible delete button.
        holder.btn_delete.setVisibility(View.GONE);
        // statusText is shown for non-draft bills; for drafts it is replaced below with a fixed
        // label and colour.
        holder.tv_status.setText(bills.statusText);
        // status 1 is a draft that may still be deleted
        if (bills.status == 1) {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.statusDraft));
            holder.tv_status.setText("草稿单");
            holder.btn_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.statusDefault));
        }
        // Concatenation turns the number into text, because an int passed to setText would be read
        // as a string resource id.
        holder.tv_numberName.setText(bills.totalNumber + "");
        holder.tv_officeName.setText(PdaUtils.addBracketPrefix(bills.departmentName, bills.departmentCode));
        holder.tv_createDate.setText(bills.createDate);

        // Final copy for the anonymous listener. The listener is replaced on every bind so that it
        // carries this bind's position.
        final ExpiryStocktakingAdapter.ViewHolder clickHolder = holder;
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDelete(clickHolder, position);
            }
        });
        // The bill number gets the copy-on-click handler, fed with billsId, only when
        // AppPaths.copyEnabled is set.
        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, bills.billsId);
        }
        return convertView;
    }
}
