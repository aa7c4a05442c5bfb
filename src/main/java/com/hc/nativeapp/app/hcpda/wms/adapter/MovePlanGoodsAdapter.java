/*
 * Supplies an expandable list of LocationMoveTask groups, each expanding into its MoveItem goods.
 * setGroups stores the caller's list and triggers a redraw, after which the widget pulls counts
 * and row views by position. Rows are inflated once with labels chosen by moveMode and putAway,
 * keep their holder in the view tag and are rebound on reuse. Here the group totals go through
 * PdaUtils.formatQuantity, using each task's quantity paired with its integer field, just as child
 * quantities do.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.GoodsBase;
import app.billing.MoveItem;
import app.billing.LocationMoveTask;

public class MovePlanGoodsAdapter extends BaseExpandableListAdapter {
  /**
   * Elements are cast to LocationMoveTask on each access, so the list must hold only that type.
   */
  private List groups = new ArrayList();
  Context context;
  /**
   * Consulted only while inflating a row, to choose its labels; it must be set before rows are
   * created, since reused rows are not relabelled.
   */
  public int moveMode;
  /**
   * Switches the labels between put-away and take-down wording, and is likewise read only at
   * inflation.
   */
  public boolean putAway;

  public MovePlanGoodsAdapter(Context context) {
    this.context = context;
  }

  /**
   * The list is held by reference. Calling this again with the same, changed list still triggers
   * the redraw, while a null list would later fail in getGroupCount.
   */
  public void setGroups(List groups) {
    if (this.groups != groups) {
      this.groups = groups;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return groups.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Child counts come straight from the task's items list on every call.
    return ((LocationMoveTask) groups.get(groupPosition)).items.size();
  }

  @Override
  public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return ((LocationMoveTask) groups.get(groupPosition)).items.get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // Group and child ids are just positions, and hasStableIds returning false keeps the widget
    // from treating them as lasting identities.
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
    GroupViewHolder holder;
    if (view == null) {
      // The layout choice is fixed when the view is first inflated; reused views are not
      // re-inflated if AppPaths.useAltLayout changes.
      view = LayoutInflater.from(context).inflate(AppPaths.useAltLayout ? R.layout.item_move_goods_group_alt : R.layout.item_move_goods_group, parent, false);
      holder = new GroupViewHolder(view);
      view.setTag(holder);
      // In mode 23 only the location and remaining-total labels are rewritten, and the total label
      // keeps the layout's own text. Otherwise all three labels are set, with the source-location
      // wording unless putAway is true.
      if (moveMode == 23) {
        holder.tv_storageLocationText.setText(putAway ? "目标储位：" : "源储位：");
        holder.tv_totalLeftNumText.setText(putAway ? "待上架总数：" : "待下架总数：");
      } else {
        holder.tv_storageLocationText.setText(putAway ? "储位：" : "源储位：");
        holder.tv_totalNumText.setText("总数量：");
        holder.tv_totalLeftNumText.setText("剩余总数：");
      }
    } else {
      holder = (GroupViewHolder) view.getTag();
    }
    LocationMoveTask task = (LocationMoveTask) groups.get(groupPosition);

    // Rewriting the background on each bind stops a reused row from keeping a previous task's
    // highlight.
    view.setBackgroundResource(task.merged ? R.color.bg_group_highlight : R.color.bg_group);
    holder.tv_storageLocation.setText(task.fromLocation);

    // Each total pairs two task fields, and PdaUtils.formatQuantity turns them into the displayed
    // text.
    holder.tv_totalNum.setText(PdaUtils.formatQuantity(task.totalQty, task.totalQtyInt));
    holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(task.totalLeft, task.totalLeftInt));

    // isExpanded is supplied on each call, so the collapse or expand text and icon are refreshed
    // even on recycled rows.
    if (isExpanded) {
      holder.tv_fold.setText("收起");
      holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_collapse), null);
    } else {
      holder.tv_fold.setText("展开");
      holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_expand), null);
    }
    // When enabled, tapping the location copies the task's fromLocation value as it was at bind
    // time.
    if (AppPaths.copyOnClickEnabled) {
      PdaUtils.setCopyOnClick(context, holder.tv_storageLocation, task.fromLocation);
    }
    return view;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View view, ViewGroup parent) {
    ViewHolder holder;
    if (view == null) {
      view = LayoutInflater.from(context).inflate(AppPaths.useAltLayout ? R.layout.item_move_goods_child_alt : R.layout.item_move_goods_child, parent, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
      if (moveMode == 23) {
        holder.tv_totalLeftNumText.setText(putAway ? "待上架数：" : "待下架数：");
      } else {
        holder.tv_totalNumText.setText("数量：");
        holder.tv_totalLeftNumText.setText("剩余数：");
      }
    } else {
      holder = (ViewHolder) view.getTag();
    }
    LocationMoveTask task = (LocationMoveTask) groups.get(groupPosition);
    // A non-MoveItem entry throws ClassCastException here; the fields read below all belong to
    // GoodsBase.
    GoodsBase item = (MoveItem) task.items.get(childPosition);

    // For a merged task only child 0 is highlighted, and the other children are reset to the plain
    // item colour.
    view.setBackgroundResource(task.merged && childPosition == 0 ? R.color.bg_item_highlight : R.color.bg_item);
    holder.tv_barCode.setText(item.goodsBaseBarcode);
    holder.tv_goodsName.setText(item.goodsName);
    holder.tv_brandName.setText(item.goodsBrandName);
    holder.tv_goodsCode.setText(item.goodsCode);
    holder.tv_productDate.setText(item.produceDate);
    holder.tv_status.setText(item.goodsStatus);
    // Quantities combine the base-unit and plain amounts through PdaUtils.formatQuantity, matching
    // the group totals above.
    holder.tv_totalNum.setText(PdaUtils.formatQuantity(item.totalQtyBu, item.totalQty));
    holder.tv_totalLeftNum.setText(PdaUtils.formatQuantity(item.leftQtyBu, item.leftQty));

    if (AppPaths.copyOnClickEnabled) {
      PdaUtils.setCopyOnClick(context, holder.tv_barCode, item.goodsBaseBarcode);
    }
    return view;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  class GroupViewHolder {
    @BindView(R.id.tv_storageLocationText)
    TextView tv_storageLocationText;
    @BindView(R.id.tv_storageLocation)
    TextView tv_storageLocation;
    @BindView(R.id.tv_fold)
    TextView tv_fold;
    @BindView(R.id.tv_totalNumText)
    TextView tv_totalNumText;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_totalLeftNumText)
    TextView tv_totalLeftNumText;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    public GroupViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  class ViewHolder {
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.tv_productDate)
    TextView tv_productDate;
    @BindView(R.id.tv_totalNumText)
    TextView tv_totalNumText;
    @BindView(R.id.tv_totalNum)
    TextView tv_totalNum;
    @BindView(R.id.tv_totalLeftNumText)
    TextView tv_totalLeftNumText;
    @BindView(R.id.tv_totalLeftNum)
    TextView tv_totalLeftNum;
    @BindView(R.id.tv_status)
    TextView tv_status;
    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
