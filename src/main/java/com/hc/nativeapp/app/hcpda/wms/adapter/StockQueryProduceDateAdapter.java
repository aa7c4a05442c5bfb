/*
 * Feeds a list of BatchInfo records to a list view, one row per batch showing produce date, goods
 * status, quantity and, when the saved settings allow it, expiry date. The constructor reads the
 * settings once and fixes whether expiry dates show. setItems swaps the backing list and asks the
 * view to redraw. getView fills rows, reusing recycled ones through the ViewHolder kept in each
 * row's tag.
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
import app.util.PdaUtils;
import app.util.AppSession;

import app.billing.BatchInfo;

public class StockQueryProduceDateAdapter extends BaseAdapter {
	/**
	 * Fixed in the constructor, so later changes to the settings do not reach an adapter that
	 * already exists.
	 */
	private boolean showExpireDate = false;

	/**
	 * Keeps the caller's list by reference and notifies even when the same list is passed again,
	 * so edits made in place show after the call.
	 */
	public void setItems(List items) {
		if (this.items != items) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	private List items = new ArrayList();

	public StockQueryProduceDateAdapter(Context context) {
		this.context = context;
		AppSettings appSettings = AppSettings.loadSaved();
		if(appSettings == null) {
			appSettings = AppSettings.createDefault();
		}
		// As a side effect, the loaded or default settings replace whatever the shared session
		// held in menuPermissions.
		AppSession.getInstance().menuPermissions = appSettings;
		showExpireDate = AppSession.getInstance().menuPermissions.showExpirationDate;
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
			convertView = mInflater.inflate(R.layout.item_stock_query_produce_date, parent,
					false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Elements must be BatchInfo, or this cast throws ClassCastException.
		BatchInfo batchInfo = (BatchInfo)this.items.get(position);
		// A null or empty produce date shows as 无 instead of a blank; the expiry date below
		// follows the same rule.
		viewHolder.tv_produceDate.setText(TextUtils
				.isEmpty(batchInfo.produceDate) ? "无"
				: batchInfo.produceDate);
		viewHolder.tv_status.setText(batchInfo.goodsStatus);
		viewHolder.ll_expireDate.setVisibility(showExpireDate?View.VISIBLE:View.GONE);
		if(showExpireDate) {
			viewHolder.tv_expireDate.setText(TextUtils.isEmpty(batchInfo.expireDate) ? "无" : batchInfo.expireDate);
		}
		viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(batchInfo.batchQtyBu ,batchInfo.batchQty));
		return convertView;
	}

	Context context;

	class ViewHolder {

		@BindView(R.id.tv_produceDate)
		TextView tv_produceDate;

		@BindView(R.id.tv_status)
		TextView tv_status;

		@BindView(R.id.tv_operateNum)
		TextView tv_operateNum;

		@BindView(R.id.tv_expireDate)
		TextView tv_expireDate;

		@BindView(R.id.ll_expireDate)
		LinearLayout ll_expireDate;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
