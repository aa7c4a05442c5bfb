/*
 * Shows the goods lines of a receiving allotment, each a BatchGoods, as list rows with total, left
 * and operated quantities. The owner fills the list with setItems and may set compactLayout
 * beforehand. getView inflates the chosen layout once per new view and caches the ViewHolder in
 * its tag. It rebinds the item data on every call and colours non-compact rows by selection and
 * remaining quantity.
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
import app.billing.BatchGoods;
import app.billing.GoodsBase;

/**
 * 收货调拨商品列表适配器
 **/

public class RgAllotGoodsAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference from setItems; empty until then, so getCount starts at 0.
     */
    private List items = new ArrayList<>();
    
	/**
	 * Read only when a row is inflated: it picks the compact layout and skips the background
	 * colour.
	 */
	public boolean compactLayout;

	public int lineCount;
	
    public RgAllotGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Always notifies, so passing the same list again refreshes the rows after in-place changes; a
     * null list would make getCount throw.
     */
    public void setItems(List items) {
        if (this.items != items) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The layout and the fixed captions are set only for new views; a reused view keeps the
        // layout it was built with.
        if (convertView == null) {
            int layoutId;
            if (compactLayout) {
            	layoutId = R.layout.goodsItemCompact;
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            } else {
            	layoutId = AppPaths.useAltGoodsItem ? R.layout.goodsItemAlt : R.layout.goodsItem;
                convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            }               
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            
            holder.tv_totalNumText.setText("应收：");
            holder.tv_LeftNumText.setText("待收：");
            holder.tv_operateNumText.setText("已收：");
            holder.ll_operateNum.setVisibility(View.VISIBLE);  
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items must be BatchGoods or the cast throws; their fields are then read through the
        // GoodsBase type.
        GoodsBase info = (BatchGoods) items.get(position);
        if (!compactLayout) {
        	// Selection wins over progress. A selected row uses itemSelected even with leftQty 0.
        	// An unselected row with leftQty 0 or below uses itemFinished, and one with leftQty 3
        	// uses itemDefault.
        	convertView.setBackgroundResource(info.selected ? R.color.itemSelected : info.leftQty <= 0 ? R.color.itemFinished : R.color.itemDefault);
        }
        
        holder.tv_barCode.setText(info.barCode);
        holder.tv_goodsName.setText(info.goodsName);
        holder.tv_brandName.setText(info.brandName);
        holder.tv_goodsCode.setText(info.goodsCode);
        holder.tv_productDate.setText(info.productDate);
        holder.tv_status.setText(info.statusName);
        
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(info.totalQty, info.totalPackQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(info.leftQty, info.leftPackQty));
        holder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(info.operateQty, info.operatePackQty));
        
        // Reattached on each bind so that the copied barcode belongs to the current item.
        if (AppPaths.copyOnClickEnabled) {
        	PdaUtils.setCopyOnClick(context, holder.tv_barCode, info.barCode);
        }
      
        return convertView;
    }

    /**
     * Its fields are filled by the matching ViewBinding class through ButterKnife.bind. Each
     * field's id must exist in every layout that getView may inflate.
     */
    class ViewHolder {
        @BindView(R.id.ll_status)
        LinearLayout ll_status;
        @BindView(R.id.layout_brand)
        LinearLayout layout_brand;
        @BindView(R.id.layout_number)
        LinearLayout layout_number;
        
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_operateNumText)
        TextView tv_operateNumText;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;
        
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
