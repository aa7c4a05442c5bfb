/*
 * Shows StocktakeCount records as stocktaking bill rows: bill code, count plan code, location
 * count, operator, status and count type. setItems replaces the backing list and triggers a
 * redraw. getView inflates a row only when no recycled view is given; otherwise it reuses the
 * ViewHolder stored in the row's tag.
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

import com.hc.nativeapp.R;
import app.billing.StocktakeCount;

public class StocktakingBillsAdapter extends BaseAdapter {

	/**
	 * Holds the list by reference and calls notifyDataSetChanged even when the same list comes
	 * back, so edits made in place also refresh.
	 */
	public void setItems(List items) {
		if (this.items != items) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	private List items = new ArrayList();

	public StocktakingBillsAdapter(Context context) {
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

	/**
	 * Ids are plain positions, so they change whenever the list is reordered.
	 */
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder is cached in the tag for later calls.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_stocktaking_bills,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Elements must be StocktakeCount; any other type throws ClassCastException here.
		StocktakeCount stocktakeCount = (StocktakeCount)this.items.get(position);
		//盘点单号
		viewHolder.tv_billsNo.setText(stocktakeCount.stocktakeMasterCode);
		viewHolder.tv_planBillsNo.setText(stocktakeCount.countMasterCode);
		//库位数
		viewHolder.tv_storageLocationNum.setText(stocktakeCount.locationCount + "");
		//操作人
		viewHolder.tv_operator.setText(stocktakeCount.employeeName);
		//状态
		viewHolder.tv_status.setText(stocktakeCount.status);
		//类型
		viewHolder.tv_stocktakingType.setText(stocktakeCount.countTypeName);
		
		return convertView;
	}

	Context context;

	class ViewHolder {
		
		@BindView(R.id.tv_billsNo) TextView tv_billsNo;	//盘点单号
		
		@BindView(R.id.tv_status) TextView tv_status;	//状态
		
		@BindView(R.id.tv_planBillsNo) TextView tv_planBillsNo;
		
		@BindView(R.id.tv_stocktakingType) TextView tv_stocktakingType;	//类型
		
		@BindView(R.id.tv_storageLocationNum) TextView tv_storageLocationNum;	//库位数
		
		@BindView(R.id.tv_operator) TextView tv_operator;	//操作人

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
