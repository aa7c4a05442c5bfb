/*
 * Shows one GoodsItem2 per row of the open-box review list, with one quantity per row.
 * setOpenBoxItems installs the list by reference and redraws the rows. getView inflates one of two
 * layouts, chosen by AppPaths.useAlternateLayout, binds it through ViewHolder, and rewrites every
 * value on each call.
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
import app.billing.GoodsItem2;
//开箱复核 商品列表的适配器
public class CheckOpenBoxGoodsAdapter extends BaseAdapter {
    Context context;

    /**
     * Elements must be GoodsItem2, or getView's cast throws.
     */
    private List openBoxItems= new ArrayList<>();


    public void setOpenBoxItems(List openBoxItems){
        if(this.openBoxItems!=openBoxItems){
            this.openBoxItems=openBoxItems;
        }
        // This redraws even when the same list instance is passed again, so in-place edits appear
        // after this call.
        CheckOpenBoxGoodsAdapter.this.notifyDataSetChanged();//刷新适配器
    }




    public CheckOpenBoxGoodsAdapter(Context context){
        this.context=context;
    }

    /**
     * Here it only controls the background color. When true, rows keep the layout's background and
     * show no selection color.
     */
    public boolean boxMode;//装箱操作标识
    public int checkMode;

    @Override
    public int getCount() {
        return openBoxItems.size();
    }

    @Override
    public Object getItem(int position) {
        return openBoxItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            // The layout choice is read only at inflation, so a change to useAlternateLayout
            // affects only rows inflated after it.
            int layoutId = AppPaths.useAlternateLayout ? R.layout.openBoxGoodsItemAlternate : R.layout.openBoxGoodsItem;
            convertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        GoodsItem2 item= (GoodsItem2) openBoxItems.get(position);

        if(!boxMode){
            // Set on every bind so a recycled row drops the previous item's selected color.
            int bgColorId = item.selected ? R.color.colorSelected : R.color.colorDefault;
            convertView.setBackgroundResource(bgColorId);
        }

        viewHolder.tv_barCode.setText(item.goodsBarcode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);
        viewHolder.tv_goodsCode.setText(item.goodsCode);
        viewHolder.tv_productDate.setText(item.produceDate);
        viewHolder.tv_status.setText(item.goodsStatus);

        // The qty and intQty pair is the only quantity this row shows.
        viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(item.qty,item.intQty));


        // The listener is re-attached each bind with this item's goodsBarcode, since rows are
        // reused for other items.
        if(AppPaths.copyOnClickEnabled){
            PdaUtils.setCopyOnClick(context,viewHolder.tv_barCode,item.goodsBarcode);
        }

        return convertView;
    }



//简化findViewById()
    class ViewHolder{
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

        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;

        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
