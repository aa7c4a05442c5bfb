/*
 * Fills a ListView with SplitPlanItem rows that show barcode, name, brand, code or expiry date,
 * production date, status, optional product code and dimension, and three quantities. The
 * constructor loads app settings into the session and fixes whether expiry dates replace goods
 * codes for the adapter's lifetime. setItems swaps in the caller's list and triggers a redraw, and
 * getView reuses row views through a ViewHolder bound by ButterKnife. The row layout is chosen
 * when a view is first inflated, from isSimpleMode and AppPaths.extendedGoodsLayout, and rows
 * outside simple mode are colored by their highlight flag and their splitting quantity.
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

import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.SplitPlanItem;

public class AllotShopGoodsAdapter extends BaseAdapter {
	public int viewMode;
	Context context;
	private List items = new ArrayList();
	/**
	 * Selects the simple row layout and skips row background coloring.
	 */
	public boolean isSimpleMode;
	
	/**
	 * Read once in the constructor, so later changes to the session setting do not affect an
	 * existing adapter.
	 */
	private final boolean showExpiryDate;

	/**
	 * Loads AppSettings, or creates a new one when none loads, and stores it in the session's
	 * menuPermissions each time an adapter is constructed.
	 */
	public AllotShopGoodsAdapter(Context context) {
		this.context = context;

		AppSettings appSettings = AppSettings.load();
		if (appSettings == null) {
			appSettings = AppSettings.create();
		}
		AppSession.getInstance().menuPermissions = appSettings;
		
		showExpiryDate = AppSession.getInstance().menuPermissions.showExpirationDate;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list appear after the next notify;
	 * it notifies even when the same list is passed again.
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
		// Row positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SplitPlanItem saleItem;
		View view = convertView;
		// The labels and visibility set in this branch do not change per row, so they are applied
		// once when a view is inflated rather than on each reuse.
		if (view == null) {
			if (isSimpleMode) {
				view = LayoutInflater.from(context).inflate(R.layout.goodsItemSimple, parent, false);
			}else {
				if(AppPaths.extendedGoodsLayout) {
					view = LayoutInflater.from(context).inflate(R.layout.goodsItemExtended, parent, false);
				}else {
					view = LayoutInflater.from(context).inflate(R.layout.goodsItem, parent, false);
				}
			}
			holder = new ViewHolder(view);
			view.setTag(holder);
			holder.ll_detailInfo.setVisibility(View.VISIBLE);
			holder.tv_totalNumText.setText("应收：");
			holder.tv_LeftNumText.setText("待收：");
			holder.tv_operateNumText.setText("已收：");
			holder.ll_operateNum.setVisibility(View.VISIBLE);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		saleItem = (SplitPlanItem) items.get(position);
		//设置背景色
		if (!isSimpleMode) {
			view.setBackgroundResource(saleItem.highlighted ?
							R.color.highlightBackground :
							saleItem.splittingQtyBu <= 0 ? R.color.completedBackground : R.color.normalBackground);			
		}

		holder.tv_barCode.setText(saleItem.barCode);

		holder.tv_goodsName.setText(saleItem.goodsName);
		holder.tv_brandName.setText(saleItem.brandName);
		// With expiry display on, the code slot shows the expiry date under a date label instead
		// of the goods code.
		if(showExpiryDate) {
			holder.tv_codeName.setText("过期日期：");
			holder.tv_goodsCode.setText(saleItem.expireDate);
		}else {
			holder.tv_codeName.setText("编码：");
			holder.tv_goodsCode.setText(saleItem.goodsCode);
		}			
		holder.tv_productDate.setText(saleItem.productDate);
		holder.tv_status.setText(saleItem.status);
		// Visibility is set on both branches because a reused view may still carry GONE or VISIBLE
		// from an earlier item.
		if(TextUtils.isEmpty(saleItem.productCode)) {
			holder.ll_productCode.setVisibility(View.GONE);
		}else {
			holder.ll_productCode.setVisibility(View.VISIBLE);
			holder.tv_productCode.setText(saleItem.productCode);
		}
		if(TextUtils.isEmpty(saleItem.dimension)) {
			holder.ll_dimension.setVisibility(View.GONE);
		}else {
			holder.ll_dimension.setVisibility(View.VISIBLE);
			holder.tv_dimension.setText(saleItem.dimension);			
		}
		// Plan, splitting and remaining quantities each pass their Bu value and their plain value
		// to PdaUtils.formatQuantity.
		holder.tv_totalNum.setText(PdaUtils.formatQuantity(saleItem.planQtyBu, saleItem.planQty));
		holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(saleItem.splittingQtyBu, saleItem.splittingQty));
		holder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(saleItem.remainingQtyBu, saleItem.remainingQty));
		// The copy-on-click handler is attached only while barcode copying is enabled.
		if (AppPaths.barcodeCopyEnabled) {
			PdaUtils.setCopyOnClick(context, holder.tv_barCode, saleItem.barCode);		
		}
		return view;
	}

	/**
	 * Holds the bound row views so getView can refill a recycled row without looking them up
	 * again.
	 */
	class ViewHolder {
		@BindView(R.id.tv_barCode)
		TextView tv_barCode;
		@BindView(R.id.ll_status)
		LinearLayout ll_status;
		@BindView(R.id.tv_status)
		TextView tv_status;
		@BindView(R.id.tv_goodsName)
		TextView tv_goodsName;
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
		@BindView(R.id.layout_brand)
		LinearLayout layout_brand;
		@BindView(R.id.tv_brandName)
		TextView tv_brandName;
		@BindView(R.id.tv_goodsCode)
		TextView tv_goodsCode;
		@BindView(R.id.tv_codeName)
		TextView tv_codeName;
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

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
