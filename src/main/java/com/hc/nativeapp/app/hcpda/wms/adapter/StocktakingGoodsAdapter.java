/*
 * Drives an expandable list in which each group is a GoodsOperation and its children are the
 * GoodsQty entries in that group's batches list. A group row shows barcode, name, brand, goods
 * code and total quantity; a child row shows produce date, status and quantity. setItems replaces
 * the group list and redraws. All the group and child methods index into that one list, so
 * positions must stay within items and within each group's batches. Two switches in AppPaths shape
 * group rows: which layout to inflate, and whether the barcode copies on click.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.PdaUtils;
import app.util.AppPaths;

import com.hc.nativeapp.R;
import app.billing.GoodsQty;
import app.billing.GoodsOperation;

public class StocktakingGoodsAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Read only when a child row is first inflated, so it must be set before the list draws.
	 */
	public boolean statusVisible = false;
	
	/**
	 * Holds the caller's list by reference and always notifies, so edits made in place show after
	 * calling it again with the same list.
	 */
	public void setItems(List items) {
		if (this.items != items) {
			this.items = items;
		}
		notifyDataSetChanged();
	}

	private List items = new ArrayList();

	public StocktakingGoodsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((GoodsOperation)this.items.get(groupPosition)).batches.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.item_stocktaking_goods_child,
					parent, false);
			
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
			
			// The status container is hidden only at inflation and nothing sets it back, so
			// recycled child rows keep the visibility they had when created.
			if(!statusVisible){
				viewHolder.ll_status.setVisibility(View.GONE);
			}
			// Every new child row hides its expiry-date container, so child rows never show an
			// expiry date.
			viewHolder.ll_expireDate.setVisibility(View.GONE);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Group elements must be GoodsOperation, and childPosition must lie inside that group's
		// batches list.
		GoodsQty batch = ((GoodsOperation)items.get(groupPosition)).batches.get(childPosition);
		//生产日期
		viewHolder.tv_produceDate.setText(TextUtils.isEmpty(batch.produceDate) ? "无" : batch.produceDate);
		//状态
		viewHolder.tv_status.setText(batch.goodsState);
		//数量
		viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(batch.qtyBu , batch.qty));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((GoodsOperation)this.items.get(groupPosition)).batches.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			// The layout switch is read at inflation only, so a recycled view keeps the layout it
			// was built with even if the switch has changed since.
			convertView = mInflater.inflate(AppPaths.alternateGroupLayout ? R.layout.item_stocktaking_goods_group_alt : R.layout.item_stocktaking_goods_group,
					parent, false);
			viewHolder = new GroupViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		GoodsOperation goodsOperation = (GoodsOperation)items.get(groupPosition);
		// The background is set on every bind, so a recycled row loses an earlier highlight when
		// its new group is not highlighted.
		convertView.setBackgroundResource(goodsOperation.highlighted ? R.color.item_bg_highlighted : R.color.item_bg_normal);
		viewHolder.tv_barCode.setText(goodsOperation.barCode);
		viewHolder.tv_goodsName.setText(goodsOperation.goodsName);
		viewHolder.tv_brandName.setText(goodsOperation.brandName);
		viewHolder.tv_goodsCode.setText(goodsOperation.goodsCode);
		viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(goodsOperation.qtyTotal , goodsOperation.qtyInt));
		
		// When copying is on, setCopyOnClick gets the current group's barcode on every bind, so a
		// recycled row is given its new group's code.
		if(AppPaths.copyOnClickEnabled) {
			PdaUtils.setCopyOnClick(context, viewHolder.tv_barCode, goodsOperation.barCode);
		}
		
		return convertView;
	}

	/**
	 * Ids are positions, so they do not stay stable when the list changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	Context context;
	
	class ViewHolder {

		@BindView(R.id.ll_status) LinearLayout ll_status;
		
		@BindView(R.id.tv_produceDate) TextView tv_produceDate;	//生产日期
		
		@BindView(R.id.tv_status) TextView tv_status;	//状态
		
		@BindView(R.id.tv_operateNum) TextView tv_operateNum;	//数量
		
		@BindView(R.id.ll_expireDate) LinearLayout ll_expireDate;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	class GroupViewHolder {

		@BindView(R.id.tv_barCode)
		TextView tv_barCode;	//条码/货号

		@BindView(R.id.tv_goodsName)
		TextView tv_goodsName;	//货品名称

		@BindView(R.id.tv_brandName)
		TextView tv_brandName;	//品牌

		@BindView(R.id.tv_goodsCode)
		TextView tv_goodsCode;	//货品号

		@BindView(R.id.tv_operateNum)
		TextView tv_operateNum;	//数量

		public GroupViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
