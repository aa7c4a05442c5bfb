/*
 * Shows MoveItem goods as rows in a dialog list. Each row has a bar code, names, goods code,
 * product date, status, and total and remaining quantities. setGoods swaps the data and redraws.
 * getView reuses rows through a ViewHolder kept in the view tag.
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

import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.GoodsBase;
import app.billing.MoveItem;

//待移商品列表
public class MoveGoodsDialogAdapter extends BaseAdapter {

    Context context;
    /**
     * Must hold MoveItem objects, because getView casts each element to MoveItem. It starts empty,
     * so the list shows no rows until setGoods is called.
     */
    private List goods = new ArrayList();

    public MoveGoodsDialogAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List goods) {
        if (this.goods != goods) {
            this.goods = goods;
        }
        // Notifies even when the same list is passed, so in-place edits show after calling
        // setGoods with it again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.moveGoodsDialogItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // The two labels never change, so they are set once when the row is inflated and carry
            // over whenever the row is reused.
            holder.tv_totalNumText.setText("数量：");
            holder.tv_LeftNumText.setText("剩余数：");
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast is to MoveItem, but the value is held as GoodsBase, and every field read below
        // is reached through that type.
        GoodsBase item = (MoveItem) goods.get(position);

        holder.tv_barCode.setText(item.barCode);
        holder.tv_goodsName.setText(item.goodsName);
        holder.tv_brandName.setText(item.brandName);
        holder.tv_goodsCode.setText(item.goodsCode);
        holder.tv_productDate.setText(item.productDate);
        holder.tv_status.setText(item.statusText);

        // Each quantity pair goes to PdaUtils.formatQuantity with the Bu field first, matching the
        // other adapters in this package.
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQtyBu, item.totalQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQtyBu, item.leftQty));

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
