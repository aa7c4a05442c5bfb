/*
 * Feeds an expandable list of picking goods. Each group is a PickGoodsGroup with a storage
 * location, and its goods list supplies the MoveTask children. setGroups swaps in the caller's
 * list by reference and redraws. Every group and child lookup indexes into that list, so group and
 * child positions must stay within it. Group rows and child rows each inflate once, keep their
 * holder in the view tag, and are rebound from data on every call. The group.selected flag colours
 * both the group header and its first child.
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

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.MoveTask;
import app.billing.PickGoodsGroup;
/**
 * 拣货商品ListView自定义Adapter
 */
public class PickingGoodsAdapter extends BaseExpandableListAdapter {

    Context context;
    public int selectedPosition;
    /**
     * Starts empty, so the list shows nothing before setGroups; afterwards it is the caller's list
     * itself, so the caller's changes are drawn only after notifyDataSetChanged, for example by
     * calling setGroups again with the same list.
     */
    private List<PickGoodsGroup> groups = new ArrayList<>();

    public PickingGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws even when the same list is passed, so in-place edits by the caller show up after
     * this call; the list must not be null, because getGroupCount calls size on it.
     */
    public void setGroups(List<PickGoodsGroup> groups) {
        if (this.groups != groups)
            this.groups = groups;

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first and then its goods, so both positions must be in range or an
        // IndexOutOfBoundsException is thrown.
        return groups.get(groupPosition).goods.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children in different groups share ids, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // AppPaths.useAltLayouts is read only when a row is inflated; a recycled row keeps
            // whichever layout it was created with.
            convertView = LayoutInflater.from(context).inflate(
                    AppPaths.useAltLayouts ? R.layout.pickingGoodsChildAlt : R.layout.pickingGoodsChild, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            // Detail info is made visible once at creation and is never hidden by this adapter.
            holder.ll_detailInfo.setVisibility(View.VISIBLE);//固定显示详情
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PickGoodsGroup group = groups.get(groupPosition);
        MoveTask item = group.goods.get(childPosition);

        // Set on every bind so recycled rows lose an old highlight. Only child 0 of a selected
        // group gets firstChildSelected: in a selected group, childPosition 0 is highlighted and
        // childPosition 1 is normal.
        convertView.setBackgroundResource(group.selected && childPosition == 0 ?
                R.color.firstChildSelected : R.color.childNormal);
        holder.tv_barCode.setText(item.barCode);
        holder.tv_goodsName.setText(item.goodsName);
        holder.tv_brandName.setText(item.brandName);

        holder.tv_goodsCode.setText(item.goodsCode);
        holder.tv_productDate.setText(item.productDate);
        holder.tv_status.setText(item.status);
        // An empty or null productCode or dimension hides its whole line; otherwise the line is
        // shown again, which matters for reused rows that were hidden for an earlier item.
        if (TextUtils.isEmpty(item.productCode)) {
            holder.ll_productCode.setVisibility(View.GONE);
        } else {
            holder.ll_productCode.setVisibility(View.VISIBLE);
            holder.tv_productCode.setText(item.productCode);
        }
        if (TextUtils.isEmpty(item.dimension)) {
            holder.ll_dimension.setVisibility(View.GONE);
        } else {
            holder.ll_dimension.setVisibility(View.VISIBLE);
            holder.tv_dimension.setText(item.dimension);
        }
        // giftFlag chooses between a gift label and a non-gift label; the text is set every time
        // because the row may be reused.
        holder.tv_giftText.setText(item.giftFlag ? "赠品" : "非赠品");

        holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.expectedQty, item.expectedQtyInt));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.remainQty, item.remainQtyInt));

        // Only the barcode gets a copy handler in child rows.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, item.barCode);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The size of the group's goods list; an empty list gives a group with no children.
        return groups.get(groupPosition).goods.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    AppPaths.useAltLayouts ? R.layout.pickingGoodsGroupAlt : R.layout.pickingGoodsGroup, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        PickGoodsGroup group = groups.get(groupPosition);

        // The group background follows group.selected on every bind, matching the first-child
        // highlight in getChildView.
        convertView.setBackgroundResource(group.selected ? R.color.groupSelected : R.color.groupNormal);
        holder.tv_storageLocation.setText(group.storageLocation);
        // The fold label names the action a tap would take: 展开 (expand) with expandIcon while
        // collapsed, and 收起 (collapse) with collapseIcon while expanded. The icon goes in the
        // right-hand drawable slot.
        if (!isExpanded) {
            holder.tv_fold.setText("展开");
            holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.expandIcon), null);
        } else {
            holder.tv_fold.setText("收起");
            holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.collapseIcon), null);
        }
        // Group totals come from the group's own expectedQty and remainQty fields, not from
        // summing its children here.
        holder.tv_totalNum.setText(PdaUtils.formatQuantity(group.expectedQty, group.expectedQtyInt));
        holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(group.remainQty, group.remainQtyInt));

        if (AppPaths.copyOnClickEnabled) {
            // When copy-on-click is on, tapping the location text copies group.storageLocation.
            PdaUtils.setCopyOnClick(context, holder.tv_storageLocation, group.storageLocation);
        }
        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which do not follow an item when the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the expandable list view.
        return true;
    }

    /**
     * Its fields are filled by PickingGoodsAdapter$GroupViewHolder_ViewBinding when the
     * constructor calls ButterKnife.bind.
     */
    class GroupViewHolder {
        @BindView(R.id.tv_storageLocation)
        TextView tv_storageLocation;
        @BindView(R.id.tv_fold)
        TextView tv_fold;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Field names must match PickingGoodsAdapter$ViewHolder_ViewBinding, which assigns them
     * through ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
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
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_totalNum)
        TextView tv_totalNum;
        @BindView(R.id.tv_totalLeftNum)
        TextView tv_totalLeftNum;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_giftText)
        TextView tv_giftText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
