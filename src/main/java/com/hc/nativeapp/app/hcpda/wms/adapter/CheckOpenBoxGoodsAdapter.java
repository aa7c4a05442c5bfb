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

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutRes;

import billing.OpenBoxGoods;

//开箱复核 商品列表的适配器
public class CheckOpenBoxGoodsAdapter extends BaseAdapter {
    Context context;

    /**
     * Elements must be OpenBoxGoods, or getView's cast throws.
     */
    private List openBoxItems= new ArrayList<>();


    public void setOpenBoxItems(List openBoxItems){
        if(this.openBoxItems!=openBoxItems){
            this.openBoxItems=openBoxItems;
        }
        CheckOpenBoxGoodsAdapter.this.notifyDataSetChanged();//刷新适配器
    }




    public CheckOpenBoxGoodsAdapter(Context context){
        this.context=context;
    }

    public boolean boxMode;//装箱操作标识
    /**
     * Set by callers but not read in this adapter.
     */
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
            // The layout is chosen once per inflated row; both layouts must contain the seven
            // bound ids.
            int layoutId = AppPaths.useAlternateLayout ? LayoutRes.openBoxGoodsItemAlternate : LayoutRes.openBoxGoodsItem;
            convertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        OpenBoxGoods item= (OpenBoxGoods) openBoxItems.get(position);

        // Selected rows get the highlight and all others the default, set on every bind so
        // recycled rows lose an old highlight.
        if(!boxMode){
            int bgColorId = item.selected ? ColorRes.colorSelected : ColorRes.colorDefault;
            convertView.setBackgroundResource(bgColorId);
        }

        viewHolder.tv_barCode.setText(item.goodsBarcode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);
        viewHolder.tv_goodsCode.setText(item.goodsCode);
        viewHolder.tv_productDate.setText(item.produceDate);
        viewHolder.tv_status.setText(item.goodsStatus);

        // Only the item's quantity is shown; no total or remaining numbers exist in this row.
        viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(item.qty,item.intQty));


        if(AppPaths.copyOnClickEnabled){
            PdaUtils.setCopyOnClick(context,viewHolder.tv_barCode,item.goodsBarcode);
        }

        return convertView;
    }



//简化findViewById()
    class ViewHolder{
        @BindView(IdRes.tv_barCode)
        TextView tv_barCode;

        @BindView(IdRes.tv_goodsName)
        TextView tv_goodsName;

        @BindView(IdRes.tv_brandName)
        TextView tv_brandName;

        @BindView(IdRes.tv_goodsCode)
        TextView tv_goodsCode;

        @BindView(IdRes.tv_productDate)
        TextView tv_productDate;

        @BindView(IdRes.tv_operateNum)
        TextView tv_operateNum;

        @BindView(IdRes.tv_status)
        TextView tv_status;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
