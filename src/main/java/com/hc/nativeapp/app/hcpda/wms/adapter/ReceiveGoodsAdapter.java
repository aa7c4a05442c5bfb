/*
 * Shows receiving goods lines, each a ReceivingGoods, as rows of an AdapterView. The owner passes
 * a list to setItems. getView inflates a row layout once per new view, wraps it in a ViewHolder
 * filled by the binding class and caches that holder in the view tag. It then writes one item's
 * barcode, names, codes, date, pallet count and three quantity pairs into the holder. The public
 * compactLayout flag and the AppPaths switches are read inside getView, so they should be set
 * before rows are first built.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

import app.billing.ReceivingGoods;

/**
 * 收货商品列表适配器
 **/

public class ReceiveGoodsAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list itself, not a copy; it starts empty so getCount returns 0 before
     * setItems is called.
     */
    private List items = new ArrayList<>();
    
	/**
	 * Chooses the compact row layout, which also skips the selection background; it is read only
	 * when a new row is inflated.
	 */
	public boolean compactLayout;
    
    private final boolean highlightFlag;
	public int extraCount;
	
    /**
     * Loads the app settings and falls back to freshly created ones when loading yields null. The
     * result is stored in the shared AppSession as menuPermissions, replacing whatever was there.
     * highlightFlag copies showExpirationDate once, so later settings changes do not reach this
     * adapter.
     */
    public ReceiveGoodsAdapter(Context context) {
        this.context = context;
        AppSettings appSettings = AppSettings.load();
        appSettings = appSettings == null ? AppSettings.create() : appSettings;
        AppSession.getInstance().menuPermissions = appSettings;
        this.highlightFlag = AppSession.getInstance().menuPermissions.showExpirationDate;
    }

    /**
     * Keeps the given list by reference and always notifies, so calling it again with the same
     * list after changing its contents refreshes the rows. A null list would make getCount throw.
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
        // The layout is picked only here. A recycled view keeps the layout it was inflated with,
        // so toggling compactLayout or useAltGoodsItem later affects only rows inflated
        // afterwards.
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
            
            // These captions and visibilities are the same for every row, so they are set once per
            // inflated view rather than on each bind.
            holder.ll_detailInfo.setVisibility(View.VISIBLE);
            holder.tv_statusText.setText("打拖数：");
            holder.tv_totalNumText.setText("应收：");
            holder.tv_LeftNumText.setText("待收：");
            holder.tv_operateNumText.setText("已收：");
            holder.ll_operateNum.setVisibility(View.VISIBLE);  
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReceivingGoods info = (ReceivingGoods) items.get(position);
        if (!compactLayout) {
        	convertView.setBackgroundResource(info.selected ? R.color.itemSelected : R.color.itemDefault);
        }
        
        holder.tv_barCode.setText(info.barCode);
        holder.tv_goodsName.setText(info.goodsName);
        holder.tv_brandName.setText(info.brandName);
        holder.tv_goodsCode.setText(info.goodsCode);
        holder.tv_productDate.setText(info.productDate);
        
        // Appending an empty string hands setText text rather than an int, which it would read as
        // a string resource id.
        holder.tv_status.setText(info.palletizeQty+"");
        
        // Both branches set visibility because a recycled row may still be hidden or shown from
        // the item it displayed before.
        if (TextUtils.isEmpty(info.productCode)) {
            holder.ll_productCode.setVisibility(View.GONE);
        } else {
            holder.ll_productCode.setVisibility(View.VISIBLE);
            holder.tv_productCode.setText(info.productCode);
        }
        if (TextUtils.isEmpty(info.dimension)) {
            holder.ll_dimension.setVisibility(View.GONE);
        } else {
            holder.ll_dimension.setVisibility(View.VISIBLE);
            holder.tv_dimension.setText(info.dimension);
        }
        
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(info.totalQty, info.totalPackQty));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(info.leftQty, info.leftPackQty));
        holder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(info.operateQty, info.operatePackQty));
        
        // The listener is reattached on every bind so that it carries this row's barcode, not one
        // from an item the view showed earlier.
        if (AppPaths.copyOnClickEnabled) {
        	PdaUtils.setCopyOnClick(context, holder.tv_barCode, info.barCode);
        }
      
        return convertView;
    }

    /**
     * Its fields are filled by the matching ViewBinding class through ButterKnife.bind. Every id
     * must exist in the compact, alternate and default goods layouts.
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
        
        @BindView(R.id.ll_detailInfo)
        LinearLayout ll_detailInfo;
        @BindView(R.id.ll_productCode)
		LinearLayout ll_productCode;
		@BindView(R.id.tv_productCode)
		TextView tv_productCode;
		@BindView(R.id.ll_dimension)
		LinearLayout ll_dimension;
		@BindView(R.id.tv_dimension)
		TextView tv_dimension;
		@BindView(R.id.tv_statusText)
        TextView tv_statusText;
        @BindView(R.id.tv_codeName)
        TextView tv_codeName;
        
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
