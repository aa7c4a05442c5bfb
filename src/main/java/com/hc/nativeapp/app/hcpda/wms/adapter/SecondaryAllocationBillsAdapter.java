/*
 * Shows CargoBill entries as secondary allocation bill rows through a BaseAdapter. setBills
 * replaces the list and always refreshes. getView inflates or recycles a row and takes the holder
 * from the view tag. It then writes the external sale number, status, ERP code, order time,
 * customer name and mobile, plus three formatted quantities. Row ids are positions.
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

// 单据 二次调拨
public class SecondaryAllocationBillsAdapter extends BaseAdapter
{
	// region -----------私有变量---------------

	private List bills = new ArrayList();

	/**
	 * 设置适配器数据
	 */
	public void setBills(List data)
	{
		// The refresh also runs when the same list is passed back, which redraws changes made to
		// it in place.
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
	public SecondaryAllocationBillsAdapter(Context ctx)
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
		// A holder is created only at inflation; a recycled view must carry the holder tagged here
		// for the cast below to work.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_secondary_allocation_bills, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置数据
		CargoBill bill = (CargoBill) this.bills.get(position);
		// The bill number column shows externalSaleNo, and the copy handler below copies that same
		// field.
		holder.tv_billsNo.setText(bill.externalSaleNo);
		holder.tv_status.setText(bill.statusText);
		holder.tv_erpBillsNo.setText(bill.erpCode);
		holder.tv_orderTime.setText(bill.orderTime);
		holder.tv_customerName.setText(bill.customerName);
		holder.tv_mobile.setText(bill.customerMobile);

		// Each quantity is built by PdaUtils.formatQuantity from a BU value and a plain quantity:
		// expected for the total, difference for the remaining column, and finished for the
		// operated column.
		holder.tv_totalNum.setText(PdaUtils.formatQuantity(bill.expectedQtyBu, bill.expectedQty));
		holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(bill.diffQtyBu, bill.diffQty));
		holder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(bill.finishQtyBu, bill.finishQty));

		// The flag is checked on every bind; copy handlers go on the two bill-number views only,
		// and each copies the raw field value.
		if (AppPaths.copyOnClickEnabled)
		{
			PdaUtils.setCopyOnClick(this.context, holder.tv_billsNo, bill.externalSaleNo);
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
		@BindView(R.id.tv_orderTime)
		TextView tv_orderTime;
		@BindView(R.id.tv_customerName)
		TextView tv_customerName;
		@BindView(R.id.tv_mobile)
		TextView tv_mobile;

		@BindView(R.id.tv_totalNum)
		TextView tv_totalNum;
		@BindView(R.id.tv_totalLeftNum)
		TextView tv_totalLeftNum;
		@BindView(R.id.tv_totalOperateNum)
		TextView tv_totalOperateNum;

		public ViewHolder(View vi)
		{
			ButterKnife.bind(this, vi);
		}
	}

	// endregion
}
