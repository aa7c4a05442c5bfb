/*
 * Feeds an expandable list in which each group is a BatchGoods item and its children are the
 * GoodsItem entries in that item's batchList. setGroups swaps in the caller's list and triggers a
 * redraw. The get methods then index into that list, and group and child ids equal their
 * positions. Rows are recycled through view holders stored as the view tag, so setup done only at
 * inflation (hidden views, fixed label text) carries over to every later item drawn in that view.
 * Group rows report dispatch taps to the optional DispatchListener.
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

import app.billing.BatchGoods;
import app.billing.GoodsItem;
import app.config.AppSettings;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

// 商品
public class RgAllotGoodsGroupAdapter extends BaseExpandableListAdapter
{
	/**
	 * Read when the tap happens, not when the row is bound, so a listener assigned after the rows
	 * are drawn still receives taps; while it is null, taps do nothing.
	 */
	public DispatchListener listener = null;

	/**
	 * Elements are cast to BatchGoods on every access, both when counting children and when
	 * drawing rows.
	 */
	private List groups = new ArrayList();
	/**
	 * Overwritten with the loaded settings' showExpirationDate each time a GroupViewHolder is
	 * created.
	 */
	boolean showExtra = false;

	// 上下文
	Context context;

	// 构造函数
	public RgAllotGoodsGroupAdapter(Context ctx)
	{
		this.context = ctx;
	}

	/**
	 * 设置适配器数据
	 */
	public void setGroups(List data)
	{
		// The reference check only skips the assignment. notifyDataSetChanged runs even when the
		// same list is passed back, so a caller can change the list in place and call this again
		// to refresh.
		if (this.groups != data)
		{
			this.groups = data;
		}
		notifyDataSetChanged();
	}

	//子组
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		BatchGoods group = (BatchGoods) groups.get(groupPosition);
		return group.batchList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Child ids are plain positions inside the group, e.g. the third batch of any group gets
		// id 2; hasStableIds returns false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			// 第一次加载布局
			convertView = LayoutInflater.from(context).inflate(R.layout.item_rg_allot_goods_batch, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			// Done only at inflation, so every recycled child view keeps the expire-date row
			// hidden and the label 已收：, which the bind code below never rewrites.
			holder.ll_expireDate.setVisibility(View.GONE);
			holder.tv_operateNumText.setText("已收：");
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// 设置数据
		BatchGoods group = (BatchGoods) this.groups.get(groupPosition);
		GoodsItem batch = group.batchList.get(childPosition);
		// A null or empty produce date shows 无 instead of a blank cell.
		holder.tv_produceDate.setText(TextUtils.isEmpty(batch.produceDate) ? "无" : batch.produceDate);
		holder.tv_status.setText(batch.statusText);

		// The operated quantity is formatted from the BU value and the plain quantity together.
		String batchOperateQty = PdaUtils.formatQuantity(batch.operateQtyBu, batch.operateQty);
		holder.tv_operateNum.setText(batchOperateQty);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		BatchGoods group = (BatchGoods) groups.get(groupPosition);
		return group.batchList.size();
	}

	//父组
	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		GroupViewHolder holder;
		if (convertView == null)
		{
			// The layout is chosen only when a row is inflated, so recycled views keep whichever
			// layout they were first built with.
			int layoutId = AppPaths.useAltLayout ? R.layout.item_rg_allot_goods_group_alt : R.layout.item_rg_allot_goods_group;
			convertView = LayoutInflater.from(this.context).inflate(layoutId, parent, false);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
			// Hidden only at inflation; the bind code below never sets this button back to
			// visible.
			holder.btn_dispatchGoods.setVisibility(View.GONE);
		}
		else
		{
			holder = (GroupViewHolder) convertView.getTag();
		}

		// 设置数据
		final BatchGoods goods = (BatchGoods) this.groups.get(groupPosition);
		holder.tv_barCode.setText(goods.barCode);
		holder.tv_goodsName.setText(goods.goodsName);
		holder.tv_brandName.setText(goods.brandName);
		holder.tv_codeName.setText("编码：");
		holder.tv_goodsCode.setText(goods.goodsCode);

		// 货号
		if (TextUtils.isEmpty(goods.productCode)) {
			holder.ll_productCode.setVisibility(View.GONE);
		} else {
			holder.ll_productCode.setVisibility(View.VISIBLE);
			holder.tv_productCode.setText(goods.productCode);
		}

		// 尺码
		if (TextUtils.isEmpty(goods.dimension)){
			holder.ll_dimension.setVisibility(View.GONE);
		} else {
			holder.ll_dimension.setVisibility(View.VISIBLE);
			holder.tv_dimension.setText(goods.dimension);
		}
		String itemTotalQty = PdaUtils.formatQuantity(goods.totalQtyBu, goods.totalQty);
		holder.tv_totalNum.setText(itemTotalQty);

		String itemRemainQty = PdaUtils.formatQuantity(goods.leftQtyBu, goods.leftQty);
		holder.tv_totalLeftNum.setText(itemRemainQty);

		// A new listener is attached on every bind, so the click captures this row's goods instead
		// of the item the recycled view showed first.
		holder.btn_dispatchGoods.setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						DispatchListener r = listener;
						if (r != null)
						{
							r.onDispatch(goods);
						}
					}
				}
		);

		// The flag is read on each bind; when it is on, the barcode view gets a handler that
		// copies goods.barCode.
		if (AppPaths.copyOnClickEnabled)
		{
			// 复制到剪切板
			PdaUtils.setCopyOnClick(this.context, holder.tv_barCode, goods.barCode);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are positions and change when setGroups replaces the list, so the list is told not
		// to rely on them.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	// 配货
	public interface DispatchListener
	{
		public void onDispatch(BatchGoods goods);
	}

	class GroupViewHolder
	{
		@BindView(R.id.tv_barCode)
		TextView tv_barCode;
		@BindView(R.id.tv_goodsName)
		TextView tv_goodsName;

		@BindView(R.id.ll_detailInfo)
		LinearLayout ll_detailInfo;

		// 货号
		@BindView(R.id.ll_productCode)
		LinearLayout ll_productCode;
		@BindView(R.id.tv_productCode)
		TextView tv_productCode;

		// 尺码
		@BindView(R.id.ll_dimension)
		LinearLayout ll_dimension;
		@BindView(R.id.tv_dimension)
		TextView tv_dimension;

		@BindView(R.id.tv_brandName)
		TextView tv_brandName;
		@BindView(R.id.tv_goodsCode)
		TextView tv_goodsCode;

		@BindView(R.id.tv_codeName)
		TextView tv_codeName;
		@BindView(R.id.tv_totalNum)
		TextView tv_totalNum;
		@BindView(R.id.tv_totalLeftNum)
		TextView tv_totalLeftNum;

		@BindView(R.id.btn_dispatchGoods)
		TextView btn_dispatchGoods;

		public GroupViewHolder(View vi)
		{
			ButterKnife.bind(this, vi);
			// 显示有效期
			AppSettings set = AppSettings.load();
			if (set == null)
			{
				set = AppSettings.create();
			}
			// 设置
			AppSession.getInstance().menuPermissions = set;
			// 设置
			RgAllotGoodsGroupAdapter.this.showExtra = AppSession.getInstance().menuPermissions.showExpirationDate;
		}
	}

	// 批次
	class ViewHolder
	{
		@BindView(R.id.tv_produceDate)
		TextView tv_produceDate;
		@BindView(R.id.tv_status)
		TextView tv_status;
		@BindView(R.id.tv_operateNumText)
		TextView tv_operateNumText;
		@BindView(R.id.tv_operateNum)
		TextView tv_operateNum;
		@BindView(R.id.ll_expireDate)
		LinearLayout ll_expireDate;

		public ViewHolder(View vi)
		{
			ButterKnife.bind(this, vi);
		}
	}
}
