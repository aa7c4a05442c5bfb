/*
 * Shows saved receive drafts as rows and lets the user delete one. getView fills a row from a
 * ReceiveGoodsBillsDetailModal and wires its delete button to confirmDelete. confirmDelete asks
 * for confirmation, then removes the draft from the database and from the list before refreshing.
 * The list given to setItems is held by reference, so deletions here also remove the entry from
 * the caller's list.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.PdaUtils;

import app.log.Logger;
import com.hc.nativeapp.R;
public class ReceiveGoodsDraftAdapter extends BaseAdapter
{
    Context context;

    private List items = new ArrayList();

    public ReceiveGoodsDraftAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Refreshes even when given the same list; the list must not be null because getCount calls
     * size on it.
     */
    public void setItems(List list)
    {
        if (items != list)
        {
            items = list;
        }
        notifyDataSetChanged();
    }


    public int getCount()
    {
        return items.size();
    }


    public Object getItem(int position)
    {
        return items.get(position);
    }


    /**
     * The row id is the position, so ids of later rows change when an earlier draft is deleted.
     */
    public long getItemId(int position)
    {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_receive_goods_draft, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ReceiveGoodsBillsDetailModal modal = (ReceiveGoodsBillsDetailModal) items.get(position);

        //单据号
        viewHolder.tv_billsNo.setText(modal.distributionId);

        //送货店
        viewHolder.tv_deliveryName.setText(modal.deliveryName);
        
        // 总收货数量
        viewHolder.tv_totalNum.setText(modal.totalNum+"");
        viewHolder.tv_totalOperateNum.setText(modal.totalOperateNum+"");

        // 日期时间
        viewHolder.tv_dateTime.setText(modal.dateTime);

        //删除按钮
        final ViewHolder currentHolder = viewHolder;
        viewHolder.btn_delete.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View v)
            {
                confirmDelete(currentHolder, position);
            }
        });
        
        if(AppPaths.copyOnClickEnabled)
            PdaUtils.setCopyOnClick(context,viewHolder.tv_billsNo,modal.distributionId);

        return convertView;
    }


    /**
     * The position is checked against the current size because the list may have shrunk since the
     * row was bound; an out-of-range click opens no dialog.
     */
    public void confirmDelete( final ViewHolder viewHolder,int position)
    {
        if(position < items.size())
        {
            final ReceiveGoodsBillsDetailModal modal = (ReceiveGoodsBillsDetailModal) items.get(position);

            DialogUtil.showConfirmDialog(context, "确定要删除该单据吗？", "单据号为"+modal.distributionId,
                    new DialogUtil.ConfirmListener()
                    {
                        @Override
                        public void onCancel()
                        {

                        }

                        @Override
                        public void onConfirm()
                        {
                            // The database row is deleted before the item leaves the list; the
                            // item captured when the dialog opened is removed, and nothing is
                            // deleted if it has already left the list.
                            if (!items.contains(modal))
                                return;
                            Logger.log("ReceiveGoodsDraftAdapter onDeleteButtonClick distributionId: "+modal.distributionId);
                            modal.deleteFromDatabase();
                            // remove works by equals, so the first element equal to the captured
                            // item is the one taken out.
                            items.remove(modal);
                            // Redraws the rows so the deleted draft disappears and getCount
                            // reflects the smaller list.
                            notifyDataSetChanged();
                        }
                    });
        }
    }
    
    class ViewHolder
    {
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;
        @BindView(R.id.tv_dateTime)
        TextView tv_dateTime;
        @BindView(R.id.btn_delete)
        Button btn_delete;


        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }

    }
}
