/*
 * Lists GoodsOperation records for a dialog, one row each with barcode, goods name, brand, goods
 * code and total quantity. setItems swaps the backing list and asks the list to redraw. getView
 * reuses a recycled row's ViewHolder from its tag, or inflates a new row and stores a holder
 * there.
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
import app.billing.GoodsOperation;

public class StocktakingGoodsDialogAdapter extends BaseAdapter {

	/**
	 * Keeps the passed list by reference and notifies even if it is the same list, which redraws
	 * after changes made in place.
	 */
	public void setItems(List items) {
		if (this.items != items) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	private List items = new ArrayList();

	public StocktakingGoodsDialogAdapter(Context context) {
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
			convertView = mInflater.inflate(R.layout.item_stocktaking_goods_dialog,
					parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Elements must be GoodsOperation; any other type throws ClassCastException.
		GoodsOperation goodsOperation = (GoodsOperation)items.get(position);
		viewHolder.tv_barCode.setText(goodsOperation.barCode);	//条码/货号
		viewHolder.tv_goodsName.setText(goodsOperation.goodsName);//货品名称
		viewHolder.tv_brandName.setText(goodsOperation.brandName);//品牌名称
		viewHolder.tv_goodsCode.setText(goodsOperation.goodsCode);//货品号
		// The quantity text built from the two quantity fields goes into tv_status; tv_statusText
		// keeps whatever text the layout gives it.
		viewHolder.tv_status.setText(PdaUtils.formatQuantity(goodsOperation.qtyTotal , goodsOperation.qtyInt));

		return convertView;
	}

	Context context;

	class ViewHolder {

		@BindView(R.id.tv_barCode) TextView tv_barCode;	//条码/货号
		
		@BindView(R.id.tv_statusText) TextView tv_statusText;	//数量文本
		
		@BindView(R.id.tv_status) TextView tv_status;	//数量

		@BindView(R.id.tv_goodsName) TextView tv_goodsName;	//货品名称

		@BindView(R.id.tv_brandName) TextView tv_brandName;	//货品品牌

		@BindView(R.id.tv_goodsCode) TextView tv_goodsCode;	//货品号
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
