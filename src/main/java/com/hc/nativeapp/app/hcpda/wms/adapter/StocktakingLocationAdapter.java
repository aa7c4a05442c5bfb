/*
 * Shows LocationCount records as stocktaking location rows with location code, a status marker,
 * goods count and quantity. setItems swaps the backing list and redraws. On each bind, getView
 * reuses the row's ViewHolder from its tag and picks the status marker from statusCode. It can
 * also make the location code copy on click.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.PdaUtils;
import app.util.AppPaths;

import com.hc.nativeapp.R;
import app.billing.LocationCount;

public class StocktakingLocationAdapter extends BaseAdapter {

	/**
	 * Holds the list by reference; calling again with the same list still notifies, so edits made
	 * in place show.
	 */
	public void setItems(List items) {
		if (this.items != items) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	private List items = new ArrayList();

	public StocktakingLocationAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_stocktaking_location,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Elements must be LocationCount, or this cast throws.
		LocationCount locationCount = (LocationCount)items.get(position);
		viewHolder.tv_storageLocation.setText(locationCount.locationCode);
		// status 1 shows the text label, status 4 the icon, others neither
		if(locationCount.statusCode == 1) {
			viewHolder.tv_status.setVisibility(View.VISIBLE);
			viewHolder.iv_status.setVisibility(View.GONE);
		} else if(locationCount.statusCode == 4) {
			viewHolder.tv_status.setVisibility(View.GONE);
			viewHolder.iv_status.setVisibility(View.VISIBLE);
		} else {
			// Every branch sets both markers, so a recycled row that showed the status 4 icon
			// loses it when rebound to, say, a status 2 location.
			viewHolder.tv_status.setVisibility(View.GONE);
			viewHolder.iv_status.setVisibility(View.GONE);
		}		
		// The text is set regardless of visibility; it appears only when statusCode is 1.
		viewHolder.tv_status.setText(locationCount.statusName);
		viewHolder.tv_totalGoodsNum.setText(locationCount.goodsNumber + "");
		viewHolder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(locationCount.qty , locationCount.qtyInt));
		
		// Copy-on-click is applied again on each bind with the current location code, so recycled
		// rows get their new location's code. When the switch is off, nothing is set here.
		if(AppPaths.copyOnClickEnabled) {
			PdaUtils.setCopyOnClick(context, viewHolder.tv_storageLocation, locationCount.locationCode);
		}
		
		return convertView;
	}

	Context context;

	class ViewHolder {
		@BindView(R.id.tv_storageLocation) TextView tv_storageLocation;	//库位
		
		@BindView(R.id.tv_status) TextView tv_status;	//盘点状态
		
		@BindView(R.id.iv_status) ImageView iv_status;	// 盘点状态

		@BindView(R.id.tv_totalGoodsNum) TextView tv_totalGoodsNum;	//商品数
		
		@BindView(R.id.tv_totalOperateNum) TextView tv_totalOperateNum;	//数量

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
