/*
 * Shows one ReviewItem per row of the review goods list. boxMode selects the box layout; otherwise
 * AppPaths.useAlternateLayout chooses between the two goods layouts. The fixed review labels are
 * set once when a row is inflated. Item values, quantities and, outside box mode, the background
 * color are rewritten on every getView call. setGoodsItems installs the list by reference and
 * redraws the rows.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.ReviewItem;

//复核商品列表的适配器
public class CheckGoodsAdapter extends BaseAdapter {
    Context context;

    /**
     * getView casts each element to ReviewItem. The list must not be null, because getCount calls
     * size() on it.
     */
    private List goodsItems= new ArrayList<>();

    public void setGoodsItems(List goodsItems){
        if(this.goodsItems!=goodsItems){
            this.goodsItems=goodsItems;
        }
        // This redraws even when the same list instance is passed, so in-place changes to the
        // caller's list can be shown by calling this.
        CheckGoodsAdapter.this.notifyDataSetChanged();//刷新适配器
    }

    public CheckGoodsAdapter(Context context){
        this.context=context;
    }

    /**
     * Read when a row is inflated, to pick the layout, and on every bind, to decide on the
     * background. Set it before the list first draws, because recycled rows keep the layout they
     * were inflated with.
     */
    public boolean boxMode;//装箱操作标识
    public int checkMode;

    @Override
    public int getCount() {
        return goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            if(boxMode){
                convertView= LayoutInflater.from(context).inflate(R.layout.boxGoodsItem,parent,false);
            }else{
                int layoutId = AppPaths.useAlternateLayout ? R.layout.goodsItemAlternate : R.layout.goodsItem;
                convertView= LayoutInflater.from(context).inflate(layoutId,parent,false);
            }
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            // These labels are written only at inflation and never changed afterwards, so recycled
            // rows keep them. The status caption is emptied, leaving only the location value in
            // that slot.
            viewHolder.tv_statusText.setText("");
            viewHolder.tv_totalNumText.setText("应复核：");
            viewHolder.tv_LeftNumText.setText("待复核：");
            viewHolder.tv_operateNumText.setText("已扫描：");
            viewHolder.ll_operateNum.setVisibility(View.VISIBLE);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        ReviewItem item= (ReviewItem) goodsItems.get(position);

        if(!boxMode){
            int bgColorId;

            // The order sets precedence. A checked item shows colorSelected even when leftQty is
            // 0. An unchecked item with leftQty 0 or less shows colorZero. An unchecked item with
            // leftQty 2 shows colorDefault.
            if (item.checked) {
                bgColorId = R.color.colorSelected;
            } else if (item.leftQty <= 0) { // 无待复核数量
                bgColorId = R.color.colorZero;
            } else {
                bgColorId = R.color.colorDefault;
            }
            // Set on every bind so a recycled row does not keep the previous item's color. In box
            // mode this block is skipped and the layout's own background stays.
            convertView.setBackgroundResource(bgColorId);
        }


        viewHolder.tv_barCode.setText(item.barCode);
        viewHolder.tv_goodsName.setText(item.goodsName);
        viewHolder.tv_brandName.setText(item.brandName);
        viewHolder.tv_goodsCode.setText(item.goodsCode);
        viewHolder.tv_productDate.setText(item.productDate);
        // In this list the status slot shows the review location.
        viewHolder.tv_status.setText(item.reviewLocation);

        viewHolder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQty,item.totalIntQty));
        viewHolder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQty,item.leftIntQty));
        viewHolder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(item.operateQty,item.operateIntQty));


        // Attached on each bind with the current barcode, because the row may be recycled for a
        // different item.
        if(AppPaths.copyOnClickEnabled){
            PdaUtils.setCopyOnClick(context,viewHolder.tv_barCode,item.barCode);
        }

        return convertView;
    }



//简化findViewById()
    class ViewHolder{
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;

        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.tv_statusText)
        TextView tv_statusText;
        @BindView(R.id.tv_status)
        TextView tv_status;

        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.layout_brand)
        LinearLayout layout_brand;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;

        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;

        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.layout_number)
        LinearLayout layout_number;

        @BindView(R.id.tv_totalNumText)
        TextView tv_totalNumText;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;

        @BindView(R.id.tv_LeftNumText)
        TextView tv_LeftNumText;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;

        @BindView(R.id.ll_operateNum)
        LinearLayout ll_operateNum;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;


        /**
         * ButterKnife fills the fields here. Any id missing from whichever of the three layouts
         * was inflated makes this throw.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
