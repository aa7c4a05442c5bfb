/*
 * Lists AsnItem entries, one row per customer, through a BaseAdapter. setShops replaces the list
 * and redraws. getView recycles rows through a ViewHolder kept in the view tag, then fills in the
 * name, the receipt status, the planned and remaining quantities and the palletize count for the
 * item at that position.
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

import app.billing.AsnItem;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

// 店铺
public class RgAllotShopAdapter extends BaseAdapter
{
	// region -----------私有变量---------------

	private List shops = new ArrayList();

	// 上下文
	Context context;

	// 构造函数
	public RgAllotShopAdapter(Context ctx)
	{
		this.context = ctx;
	}

	/**
	 * 设置适配器数据
	 */
	public void setShops(List data)
	{
		// Refreshes even when the same list instance is passed again, so a list edited in place is
		// redrawn.
		if (this.shops != data)
		{
			this.shops = data;
		}
		notifyDataSetChanged();
	}

	// endregion

	// region -----------继承函数---------------

	/**
	 * 获取数据数量
	 */
	@Override
	public int getCount()
	{
		return this.shops.size();
	}

	/**
	 * 获取数据
	 */
	@Override
	public Object getItem(int position)
	{
		return this.shops.get(position);
	}

	/**
	 * 就是position
	 */
	@Override
	public long getItemId(int position)
	{
		// The id is the position itself, so it does not follow an item when the list is replaced.
		return position;
	}

	/**
	 * 获取视图
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 先解析控件
		ViewHolder holder;
		if (convertView == null)
		{
			int layoutId = R.layout.item_rg_allot_shop;
			convertView = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置数据
		AsnItem item = (AsnItem) this.shops.get(position);
		// Shown as the bracketed code followed by the name; for example, code A01 and name North
		// give [A01]North. A null field prints as null through string concatenation.
		holder.tv_shopName.setText("[" + item.customerCode + "]" + item.customerName);

		// 单据状态
		if (item.remainingQtyBu > 0)
		{
			holder.tv_status.setText("待收货");
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.colorPending));
		}
		else
		{
			holder.tv_status.setText("收货完成");
			holder.tv_status.setTextColor(context.getResources().getColor(R.color.colorDone));
		}

		holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.planSplitQtyBu, item.planQty));
		holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.remainingQtyBu, item.remainingDiffQty));
		// Appending an empty string turns the palletize count into its string form for setText.
		holder.tv_totalGoodsNum.setText(item.palletizeQty + "");


		// The copy handler copies customerName alone, not the bracketed code and name shown in the
		// view.
		if (AppPaths.copyOnClickEnabled)
		{
			// 设置
			PdaUtils.setCopyOnClick(this.context,holder. tv_shopName, item.customerName);
		}

		return convertView;
	}
	// endregion

	//region ------------视图缓存-----------

	class ViewHolder
	{
		@BindView(R.id.tv_shopName)
		TextView tv_shopName;
		@BindView(R.id.tv_status)
		TextView tv_status;
		@BindView(R.id.tv_totalNum)
		TextView tv_totalNum;
		@BindView(R.id.tv_totalLeftNum)
		TextView tv_totalLeftNum;
		@BindView(R.id.tv_totalGoodsNum)
		TextView tv_totalGoodsNum;

		public ViewHolder(View vi)
		{
			ButterKnife.bind(this, vi);
		}
	}
	//endregion
}
