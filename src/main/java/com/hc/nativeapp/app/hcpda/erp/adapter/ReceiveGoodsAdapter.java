/*
 * Supplies the rows of a list of receive bills. Each ReceiveBill in the list given to setItems
 * becomes one row showing its number, receiving and sending store, optional creation and receipt
 * times, and a total count. getView inflates a row once, caches its widgets in a ViewHolder tagged
 * on the view, and refills them on every call, so every changeable field must be rewritten for
 * recycled rows. receiveMode is read in getView both for the button label and for how the total is
 * worded.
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

import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentReceiveGoods;

import java.util.ArrayList;
import java.util.List;

import app.inventory.ReceiveBill;
import app.inventory.UserInfo;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;
import com.hc.nativeapp.R;

public class ReceiveGoodsAdapter extends BaseAdapter
{
    Context context;
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to it show
     * after the next refresh.
     */
    private List items = new ArrayList();
    private boolean isSpecialMode = false;

    public int receiveMode;

    public ReceiveGoodsAdapter(Context context)
    {
        this.context = context;

        // With no session user the special-mode flag keeps its false default.
        UserInfo info = AppSession.getInstance().settings;
        if(info != null)
        {
            this.isSpecialMode = info.userType == 4;
        }
    }

    /**
     * Always calls notifyDataSetChanged, even for the same list, so calling it again after editing
     * the list in place redraws the rows; the list must not be null because getCount calls size on
     * it.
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
            convertView = inflater.inflate(R.layout.item_receive_goods, parent, false);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // The label comes from receiveMode at inflation time only, so receiveMode must be set
            // before rows are first drawn; recycled rows keep the label they were built with.
            viewHolder.btn_billsName.setText(FragmentReceiveGoods.getReceiveGoodsTypeName(receiveMode));
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list must hold ReceiveBill objects; any other element fails this cast when its row
        // is drawn.
        ReceiveBill modal = (ReceiveBill) items.get(position);

        //单据号
        viewHolder.tv_billsNo.setText(modal.ordersId);

        //收货店
        String receiver = PdaUtils.addBracketPrefix(modal.receiveStoreName,modal.receiveStoreCode);
        viewHolder.tv_receiverName.setText(receiver);

        //送货店
        viewHolder.tv_deliveryName.setText(PdaUtils.addBracketPrefix(modal.billSourceName,modal.billSourceCode));
        
        //创建时间
        if (TextUtils.isEmpty(modal.createDate))
        {
            // Visibility is set in both branches because a recycled row may still carry the state
            // of the bill it showed before.
            viewHolder.tv_createDate.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.tv_createDate.setVisibility(View.VISIBLE);
            viewHolder.tv_createDate.setText("创建时间："+modal.createDate);
        }

        //接收时间
        if (TextUtils.isEmpty(modal.receiveDate))
        {
            viewHolder.tv_receiveDate.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.tv_receiveDate.setVisibility(View.VISIBLE);
            viewHolder.tv_receiveDate.setText("收货时间："+modal.receiveDate);
        }

        //汇总收货数字
        if(receiveMode == 1 && modal.haveBoxInfo){
            viewHolder.tv_totalOperateNum.setText(modal.totalBoxNumber+"箱"+modal.totalNumber+"件");
        }else{
            viewHolder.tv_totalOperateNum.setText(modal.totalNumber+"件");
        }

        if(AppPaths.copyOnClickEnabled)
            PdaUtils.setCopyOnClick(context,viewHolder.tv_billsNo,modal.ordersId);

        return convertView;
    }
    
    class ViewHolder
    {
        @BindView(R.id.tv_createDate)
        TextView tv_createDate;
        @BindView(R.id.tv_receiveDate)
        TextView tv_receiveDate;
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;

        @BindView(R.id.layout_receiver)
        LinearLayout layout_receiver;
        @BindView(R.id.tv_deliveryName)
        TextView tv_deliveryName;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;

        @BindView(R.id.btn_billsName)
        Button btn_billsName;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;

        public ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }

    }

}
