/*
 * Feeds return-goods bills into an Android list, one row per bill, showing its number, status,
 * quantity, sender, receiver, optional remark and creation date. The list given to setBills is
 * held by reference and read by getView, and rows are recycled through a holder stored as the
 * view's tag. Deleting goes through a confirmation dialog that calls the bill's
 * deleteFromDatabase, removes it from the same list and redraws.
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

import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;

public class ReturnGoodsAdapter extends BaseAdapter {

    /**
     * The list is raw, and its elements are cast to ReturnGoodsBillsModal in getView and
     * deleteBill, so any other element type throws ClassCastException there.
     */
    private List bills = new ArrayList();
    Context context;
    // 0: return to warehouse, 1: return to factory
    public int returnGoodsType;

    public ReturnGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setBills(List bills) {
        // Passing the same list instance again after changing it in place keeps the reference but
        // still calls notifyDataSetChanged, so the in-place edits are redrawn.
        if(this.bills != bills){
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
        // Positions double as ids, so after a deletion shifts later rows up, an id no longer names
        // the same bill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.return_goods_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Titles are set only when a row is first inflated, and recycled rows keep them. Any
            // type other than 0 or 1 leaves the layout's own titles.
            if(returnGoodsType == 0){
                holder.tv_deliveryTitle.setText("返仓门店：");
                holder.tv_receiverTitle.setText("接收仓库：");
            } else if(returnGoodsType == 1){
                holder.tv_deliveryTitle.setText("返厂部门：");
                holder.tv_receiverTitle.setText("接收厂家：");
            }
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        final ReturnGoodsBillsModal bills = (ReturnGoodsBillsModal) getItem(position);
        holder.tv_billsNo.setText(bills.billsId);
        holder.tv_status.setText(bills.statusText);
        // Status 1 is a draft; only local drafts can be deleted
        if(bills.status == 1){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_draft));
            // For example, status 1 with isLocalBills true replaces the status text with the
            // local-draft label and shows the button, while status 1 from elsewhere hides it.
            if(bills.isLocalBills){
                holder.tv_status.setText("本地草稿");
                holder.btn_delete.setVisibility(View.VISIBLE);
            }else{
                holder.btn_delete.setVisibility(View.GONE);
            }
        }else if(bills.status == 2){
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_second));
            // Every status branch sets the delete button's visibility, because a recycled row may
            // still show the button from an earlier local draft.
            holder.btn_delete.setVisibility(View.GONE);
        }else{
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.status_other));
            holder.btn_delete.setVisibility(View.GONE);
        }
        // Appending an empty string turns the count into text; passing an int to setText would be
        // read as a resource id.
        holder.tv_number.setText(bills.totalNumber + "");
        holder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(bills.deliveryName, bills.deliveryCode));
        holder.tv_receiverName.setText(PdaUtils.addBracketPrefix(bills.receiverName, bills.receiverCode));
        // The remark row is shown or hidden on every bind for the same recycling reason, and it is
        // hidden when the remark is null or empty.
        if(TextUtils.isEmpty(bills.remark)) {
            holder.layout_remark.setVisibility(View.GONE);
        }else{
            holder.layout_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText(bills.remark);
        }
        holder.tv_createDate.setText(bills.createDate);

        final ViewHolder clickHolder = holder;
        // Each bind replaces the previous listener, so a recycled button acts on the position of
        // the bill it now shows.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBill(clickHolder, position);
            }
        });

        if(AppPaths.enableFlagS){
            PdaUtils.setCopyOnClick(context, holder.tv_billsNo, bills.billsId);
        }

        return convertView;
    }

    public void deleteBill(ViewHolder holder, final int position) {
        // A position at or past the end, possible if the list shrank after the row was drawn, does
        // nothing and opens no dialog.
        if(position < bills.size()){
            final ReturnGoodsBillsModal target = (ReturnGoodsBillsModal) bills.get(position);
            DialogUtil.showConfirmDialog(context, "温馨提示", "确定要删除该草稿单据吗？", new DialogUtil.ConfirmListenerAdapter(){
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    // The bill is taken when the dialog opens and looked up again at confirm time;
                    // if it has left the list, nothing is deleted.
                    int index = ReturnGoodsAdapter.this.bills.indexOf(target);
                    if(index < 0){
                        return;
                    }
                    ReturnGoodsBillsModal deleteBills = target;
                    Logger.log("ReturnGoodsAdapter onDeleteButtonClick billsId: " + deleteBills.billsId + " returnGoodsType: " + returnGoodsType);
                    // The bill is deleted from storage before it is removed from memory, then
                    // notifyDataSetChanged redraws so that later rows move up one position.
                    deleteBills.deleteFromDatabase();
                    ReturnGoodsAdapter.this.bills.remove(index);
                    ReturnGoodsAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    class ViewHolder{
        @BindView(R.id.tv_billsNo) TextView tv_billsNo;
        @BindView(R.id.tv_status) TextView tv_status;
        @BindView(R.id.tv_number) TextView tv_number;
        @BindView(R.id.tv_deliveryTitle) TextView tv_deliveryTitle;
        @BindView(R.id.tv_deliveryName) TextView tv_deliveryName;
        @BindView(R.id.tv_receiverTitle) TextView tv_receiverTitle;
        @BindView(R.id.tv_receiverName) TextView tv_receiverName;
        @BindView(R.id.layout_remark) LinearLayout layout_remark;
        @BindView(R.id.tv_remark) TextView tv_remark;
        @BindView(R.id.tv_createDate) TextView tv_createDate;
        @BindView(R.id.btn_delete) Button btn_delete;

        public ViewHolder(View itemView) {
            // Fills the annotated fields from itemView through the matching binding class; each id
            // must exist in the row layout, or this throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
