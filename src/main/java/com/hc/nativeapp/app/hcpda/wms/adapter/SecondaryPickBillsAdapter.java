/*
 * Shows CargoBill entries as secondary pick bill rows. It reads a different set of bill fields
 * from the allocation adapter: workBillCode as the bill number, pickTime, toName as the shop name,
 * workPeople as the operator, and workTime. setBills swaps the list and refreshes. getView
 * recycles rows through the holder stored in the view tag.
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

import app.billing.CargoBill;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.PdaUtils;

// 单据 二次拣货
public class SecondaryPickBillsAdapter extends BaseAdapter
{
	// region -----------私有变量---------------

	private List bills = new ArrayList();

	/**
	 * 设置适配器数据
	 */
	public void setBills(List data)
	{
		// notifyDataSetChanged runs whether or not the reference changed, so re-passing an edited
		// list redraws it.
		if (this.bills != data)
		{
			this.bills = data;
		}
		notifyDataSetChanged();
	}

	// 选中序号
	public int selectedIndex;

	// 上下文
	Context context;

	// 构造函数
	public SecondaryPickBillsAdapter(Context ctx)
	{
		this.context = ctx;
	}

	// endregion

	// region -----------继承函数---------------

	/**
	 * 获取数据数量
	 */
	@Override
	public int getCount()
	{
		return this.bills.size();
	}

	/**
	 * 获取数据
	 */
	@Override
	public Object getItem(int position)
	{
		return this.bills.get(position);
	}

	/**
	 * 就是position
	 */
	@Override
	public long getItemId(int position)
	{
		// The id equals the position, so it is not tied to a bill once the list changes.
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
		// Only inflation creates a holder; every recycled view reaches the cast below carrying the
		// holder tagged here.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_secondary_pick_bills, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		CargoBill bill = (CargoBill) this.bills.get(position);

		// The bill number shown here is workBillCode, whereas the allocation adapter shows
		// externalSaleNo in the same column.
		holder.tv_billsNo.setText(bill.workBillCode);
		holder.tv_status.setText(bill.statusText);
		holder.tv_erpBillsNo.setText(bill.erpCode);
		holder.tv_pickTime.setText(bill.pickTime);
		holder.tv_salesShopName.setText(bill.toName);
		holder.tv_operator.setText(bill.workPeople);
		holder.tv_operateTime.setText(bill.workTime);

		// The flag is read on each bind; when it is on, the work bill code and the ERP code each
		// get a handler that copies their own raw value.
		if (AppPaths.copyOnClickEnabled)
		{
			PdaUtils.setCopyOnClick(this.context, holder.tv_billsNo, bill.workBillCode);
			PdaUtils.setCopyOnClick(this.context, holder.tv_erpBillsNo, bill.erpCode);
		}
		return convertView;
	}
	// endregion

	// region ------------视图缓存-----------

	class ViewHolder
	{
		@BindView(R.id.tv_billsNo)
		TextView tv_billsNo;

		@BindView(R.id.tv_status)
		TextView tv_status;
		@BindView(R.id.tv_erpBillsNo)
		TextView tv_erpBillsNo;
		@BindView(R.id.tv_pickTime)
		TextView tv_pickTime;

		@BindView(R.id.tv_salesShopName)
		TextView tv_salesShopName;
		@BindView(R.id.tv_operator)
		TextView tv_operator;

		@BindView(R.id.tv_operateTime)
		TextView tv_operateTime;

		public ViewHolder(View vi)
		{
			ButterKnife.bind(this, vi);
		}
	}

	// endregion
}
