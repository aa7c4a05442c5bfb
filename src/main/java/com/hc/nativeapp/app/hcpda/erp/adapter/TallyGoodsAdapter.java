/*
 * Feeds a list view with tally-goods bills, one row per TallyGoodsBillsModal, and turns row taps
 * and the row button into confirm dialogs and listener calls. getView reuses each row through the
 * ViewHolder kept in its view tag. From the bill's status, the readOnly flag, the session
 * permissions and whether the current user owns the bill, it chooses the status text and color,
 * whether the button shows, whether it cancels (status 2) or deletes, and which checkbox appears.
 * In select mode a row tap toggles check on status-2 bills; otherwise it goes to onItemClick. A
 * local bill is deleted here; remote deletes and all cancels go to the listener.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;

@SuppressWarnings( "unchecked")
public class TallyGoodsAdapter extends BaseAdapter{
    /**
     * Used to inflate rows, read colors and show the confirm dialogs.
     */
    Context c;
    /**
     * May stay null; every callback checks it first, so without a listener taps, cancels and
     * non-local deletes do nothing beyond logging.
     */
    public BillsActionListener listener = null;

    /**
     * When true, no row shows the cancel/delete button, whatever the permissions.
     */
    public boolean readOnly;

    public TallyGoodsAdapter(Context c){
        this.c = c;
    }

    /**
     * Holds TallyGoodsBillsModal items; setBills keeps the caller's own list, so a local delete
     * also removes the bill from that list.
     */
    private List bills=new ArrayList();

    private boolean selectMode=false;

    /**
     * Permissions and user id are read once, when the adapter is built, and are not read again
     * afterwards.
     */
    private boolean canManageAll= AppSession.getInstance().operatePermissions.manageAll;
    private boolean canCancelAll= AppSession.getInstance().operatePermissions.cancelAll;

    /**
     * Compared with each bill's userId to decide whether the current user owns the bill.
     */
    private String currentUserId= AppSession.getInstance().settings.userId;

    class ViewHolder {
        @BindView(R.id.idLayoutAll)
		LinearLayout layout_all;
        @BindView(R.id.idBillsNo)
		TextView tv_billsNo;
        @BindView(R.id.idStatus)
		TextView tv_status;
        @BindView(R.id.idNumber)
		TextView tv_number;
        @BindView(R.id.idLayoutRemark)
		LinearLayout layout_remark;
        @BindView(R.id.idRemark)
		TextView tv_remark;
        @BindView(R.id.idCreateDate)
		TextView tv_createDate;
        @BindView(R.id.idTallyShop)
		TextView tv_tallyShop;
        @BindView(R.id.idTallyPerson)
		TextView tv_tallyPerson;
        @BindView(R.id.idDelete)
        Button btn_delete;
        @BindView(R.id.idCheck)
        CheckBox cb_check;
        @BindView(R.id.idCannotCheck)
        CheckBox cb_cannotCheck;
        
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The position is checked only when the dialog opens, where the bill is taken; onConfirm looks
     * that bill up again and does nothing if it has left the list.
     */
    public void confirmCancel(ViewHolder viewHolder, final int position){
        //显示提示框确认
        if(position<bills.size()){
            // The bill is captured now, so onConfirm acts on this bill even if rows shift while
            // the dialog is open.
            final TallyGoodsBillsModal target= (TallyGoodsBillsModal) bills.get(position);
            DialogUtil.showConfirm(c,"温馨提示","确定要取消该单据吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                    //donothing
                }
                @Override
                public void onConfirm() {
                    if(bills.indexOf(target)<0){
                        return;
                    }
                    TallyGoodsBillsModal ttm= target;
                    Logger.info("TallyGoodsAdapter onCancelButtonClick billsId: "+ttm.billsId);
                    if(listener!=null){
                        // Cancel only reports the bill; the list is left unchanged for the
                        // listener to refresh.
                        listener.onCancelClick(ttm);
                    }
                }
            });
        }
    }

    public void confirmDelete(ViewHolder viewHolder, final int position){
        //显示提示框确认
        if(position<bills.size()){
            final TallyGoodsBillsModal target= (TallyGoodsBillsModal) bills.get(position);
            DialogUtil.showConfirm(c,"温馨提示","确定要删除该单据吗？", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {
                    //donothing
                }
                @Override
                public void onConfirm() {
                    // The index is looked up again because rows may have moved since the dialog
                    // opened. For example, a bill taken at position 3 after the first row was
                    // removed is now removed at index 2.
                    int index= bills.indexOf(target);
                    if(index<0){
                        return;
                    }
                    TallyGoodsBillsModal ttm= target;
                    Logger.info("TallyGoodsAdapter onDeleteButtonClick billsId: "+ttm.billsId);
                    if (ttm.isLocalBills) {
                        ttm.deleteFromDatabase();
                        // 从界面移除并刷新视图
                        bills.remove(index);
                        // The row is removed only after the database delete, and the view is
                        // refreshed right away.
                        notifyDataSetChanged();
                    } else if (listener != null) {
                        listener.onDeleteClick(ttm);
                    }
                }
            });
        }
    }

    public void setSelectMode(boolean b) {
        //选择模式 多选checkbox
        selectMode = b;
        notifyDataSetChanged();
    }

    /**
     * The list is replaced only when a different list is passed, but the view is always refreshed.
     * So passing the same list after changing it still redraws the rows.
     */
    public void setBills(List bills) {
        if(this.bills!=bills){
            this.bills=bills;
        }
        notifyDataSetChanged();
    }

    public void setData(List bills) { setBills(bills); }

    public void setCheckMode(boolean b) { setSelectMode(b); }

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
        // The position serves as the id, so ids follow row order rather than bills.
        return i;
    }
    
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if(view==null) {
            view = LayoutInflater.from(c).inflate(R.layout.layoutTallyGoodsItem, viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every visibility is reset on each bind because a reused row may still show the state of
        // another bill.
        viewHolder.cb_check.setVisibility(selectMode?View.VISIBLE:View.GONE);
        viewHolder.cb_cannotCheck.setVisibility(View.GONE);

        final TallyGoodsBillsModal modal = (TallyGoodsBillsModal) bills.get(position);

        viewHolder.btn_delete.setVisibility(View.GONE);

        viewHolder.tv_status.setText(modal.statusText);

        // Status 1 marks a draft. The owner, or a user with manageAll, gets the delete button
        // unless readOnly. The status text then becomes a local or ERP draft label.
        if(modal.status==1){//草稿
            viewHolder.tv_status.setTextColor(c.getResources().getColor(R.color.colorStatusDraft));
            if (!readOnly && (canManageAll || this.currentUserId.equals(modal.userId))) {
                viewHolder.btn_delete.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_status.setText(modal.isLocalBills?"本地草稿":"ERP草稿"); //草稿
        }else{
            viewHolder.tv_status.setTextColor(c.getResources().getColor(R.color.colorStatusOther));
        }

        //有权限时显示操作按钮
        if (!readOnly && (modal.status==2 && canCancelAll || modal.status==6 && (canManageAll || currentUserId.equals(modal.userId)))) {
            // The condition groups as: not readOnly, and either status 2 with cancelAll, or status
            // 6 with manageAll or ownership. For example, another user's status-6 bill stays
            // without a button when manageAll is false.
            viewHolder.btn_delete.setVisibility(View.VISIBLE);
        }

        // Only status-2 bills can be checked; for any other bill, select mode shows the
        // cannot-check box instead.
        if (modal.status != 2) {
            viewHolder.cb_cannotCheck.setVisibility(selectMode?View.VISIBLE:View.GONE);
            viewHolder.cb_check.setVisibility(View.GONE);
        }

        //编号,理货门市,理货人,创建日期,理货件数,备注
        viewHolder.tv_createDate.setText(modal.createDate);
        // Concatenation turns the number into text; a bare int passed to setText would be taken as
        // a string resource id.
        viewHolder.tv_number.setText(""+modal.totalNumber);
        // The remark row is hidden for a null or empty remark.
        if(TextUtils.isEmpty(modal.remark)){
            viewHolder.layout_remark.setVisibility(View.GONE);
        }else{
            viewHolder.layout_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(modal.remark);
        }

        // The click listener is set on every bind because it captures this row's position, even
        // when the button is hidden.
        if (modal.status == 2) {
            viewHolder.btn_delete.setText("取消");
            viewHolder.btn_delete.setBackgroundResource(R.drawable.drawableCancelButton);
            viewHolder.btn_delete.setOnClickListener(v -> confirmCancel(viewHolder, position));
        } else {
            viewHolder.btn_delete.setText("删除");
            viewHolder.btn_delete.setBackgroundResource(R.drawable.drawableDeleteButton);
            viewHolder.btn_delete.setOnClickListener(v -> confirmDelete(viewHolder, position));
        }
        viewHolder.cb_check.setChecked(modal.check);

        // A bill with no id shows a placeholder.
        viewHolder.tv_billsNo.setText(TextUtils.isEmpty(modal.billsId)?"无":modal.billsId);
        viewHolder.tv_tallyShop.setText(modal.tallyOfficeName);
        viewHolder.tv_tallyPerson.setText(modal.userName);
        
        if(AppPaths.copyTextEnabled) {
            PdaUtils.setCopyOnClick(c,viewHolder.tv_billsNo, modal.billsId);
        }

        // The listener is picked by select mode at bind time; setSelectMode refreshes the rows, so
        // this choice follows the mode.
        viewHolder.layout_all.setOnClickListener(selectMode?new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before check flips, so onSelectionChanged still sees the
                // old value.
                if (modal.status == 2) {
                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                    modal.check = !modal.check;
                    notifyDataSetChanged();
                }
            }
        }:new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(modal);
                }
            }
        });
        return view;
    }

    /**
     * Lets the owning screen handle remote deletes, cancels, row taps and selection changes.
     */
    public interface BillsActionListener{

        void onDeleteClick(TallyGoodsBillsModal bills);

        void onCancelClick(TallyGoodsBillsModal bills);

        void onItemClick(TallyGoodsBillsModal bills);

        void onSelectionChanged();
    }

}
