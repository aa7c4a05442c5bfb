/*
 * Shows one ReviewOrder per row of a review bill list. setBillItems installs the list by reference
 * and redraws the rows. getView inflates R.layout.checkBillsItem on first use, binds the text
 * views through ViewHolder, and rewrites every value on each call, so a recycled row always shows
 * its current bill.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.ReviewOrder;

//复核单据列表的适配器
public class CheckBillsAdapter extends BaseAdapter {
    Context context;

    /**
     * getView casts each element to ReviewOrder. The list must not be null, because getCount calls
     * size() on it.
     */
    private List billItems= new ArrayList<>();

    public void setBillItems(List billItems){
        if(this.billItems!=billItems){
            this.billItems=billItems;
        }
        // This redraws even when the same list instance is passed, so in-place edits to the
        // caller's list show up after calling this.
        CheckBillsAdapter.this.notifyDataSetChanged();//刷新适配器
    }

    public CheckBillsAdapter(Context context){
        this.context=context;
    }

    public int checkMode;

    @Override
    public int getCount() {
        return billItems.size();
    }

    @Override
    public Object getItem(int position) {
        return billItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.checkBillsItem,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        ReviewOrder bill= (ReviewOrder) billItems.get(position);

        viewHolder.tv_billsNo.setText(bill.reviewBillCode);
        viewHolder.tv_status.setText(bill.statusText);
        viewHolder.tv_erpBillsNo.setText(bill.erpCode);
        viewHolder.tv_checkDesk.setText(bill.checkPlatName);
        viewHolder.tv_receiverName.setText(bill.toName);
        viewHolder.tv_operator.setText(bill.employeeName);


        // Both bill numbers get their copy listener on every bind, using the current bill's
        // values, because a recycled row may have shown a different bill before.
        if(AppPaths.copyOnClickEnabled){
            PdaUtils.setCopyOnClick(context,viewHolder.tv_billsNo,bill.reviewBillCode);
            PdaUtils.setCopyOnClick(context,viewHolder.tv_erpBillsNo,bill.erpCode);
        }

        return convertView;
    }



//简化findViewById()
    class ViewHolder{
        @BindView(R.id.tv_billsNo)
        TextView tv_billsNo;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_erpBillsNo)
        TextView tv_erpBillsNo;
        @BindView(R.id.tv_checkDesk)
        TextView tv_checkDesk;
        @BindView(R.id.tv_receiverName)
        TextView tv_receiverName;
        @BindView(R.id.tv_operator)
        TextView tv_operator;

        /**
         * Fills the fields through ButterKnife. An id missing from the layout makes this throw.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
