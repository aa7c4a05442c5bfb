/*
 * Feeds an ExpandableListView with boxes as group rows and their goods as child rows. The mode is
 * chosen by public fields that the owner sets before the list draws. With openBox set, groups are
 * BoxItem and each shows a button that reports its box through listener. Otherwise, listType 17
 * treats groups as PackageBox with SortingTask children, and any other value treats them as
 * BoxItem with GoodsItem2 children. setGroups or setData supplies the list and triggers a redraw,
 * and the list view then calls the count, get and view methods, which cast each group by those
 * same fields.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.PdaUtils;

import com.hc.nativeapp.R;
import app.billing.BoxItem;
import app.billing.GoodsItem2;
import app.billing.PackageBox;
import app.billing.SortingTask;

public class BillsOperateRecordBoxGoodsAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Selects how groups are cast and which labels are shown. Only the value 17 is tested; every
     * other value takes the BoxItem path.
     */
    public int listType;
    public int operateType;
    public int deliverStatus;
    /**
     * Switches both group and child rows to the open-box layouts. Those paths cast groups to
     * BoxItem whatever listType holds.
     */
    public boolean openBox;
    /**
     * May stay null; the button click checks it before calling.
     */
    public OpenBoxListener listener = null;

    /**
     * A raw list whose element type depends on listType and openBox. It holds the caller's own
     * list, so later changes to that list show after the next notifyDataSetChanged.
     */
    private List groups = new ArrayList<>();

    public BillsOperateRecordBoxGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shared by both non-open-box child paths. It sets the five common text views and, when
     * AppPaths.copyOnClickEnabled is on, hands the barcode view and its text to
     * PdaUtils.setCopyOnClick.
     */
    public void bindGoodsFields(ViewHolder viewHolder, String barCode, String goodsName, String brandName, String goodsCode, String operateNum) {
        viewHolder.tv_barCode.setText(barCode);
        viewHolder.tv_goodsName.setText(goodsName);
        viewHolder.tv_brandName.setText(brandName);
        viewHolder.tv_goodsCode.setText(goodsCode);
        viewHolder.tv_operateNum.setText(operateNum);

        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_barCode, barCode);
        }
    }

    public void setGroups(List groups) {
        // Passing the same list again skips the assignment but still notifies. Callers can
        // therefore edit the list in place and call this to redraw.
        if (this.groups != groups) {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    public void setData(List groups) {
        setGroups(groups);
    }

    /**
     * Used by the non-open-box group path. goodsNum becomes text by string concatenation, so 3
     * becomes "3", while the total arrives already formatted.
     */
    public void bindGroupFields(GroupViewHolder viewHolder, boolean isExpanded, String boxNo, int goodsNum, String totalOperateNum) {
        viewHolder.tv_boxNo.setText(boxNo);

        viewHolder.tv_goodsNum.setText(goodsNum + "");
        viewHolder.tv_totalOperateNum.setText(totalOperateNum);

        // The fold label shows the action a tap would take: a collapsed group reads 展开 with the
        // expand icon, and an expanded one reads 收起 with the collapse icon. Both branches set the
        // text and the icon, so a recycled row never keeps the other state.
        if (!isExpanded) {
            viewHolder.tv_fold.setText("展开");
            viewHolder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.iconExpand), null);
        } else {
            viewHolder.tv_fold.setText("收起");
            viewHolder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.iconCollapse), null);
        }

        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, viewHolder.tv_boxNo, boxNo);
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same listType test as getChildrenCount, so both methods read the same list for
        // a group. A position out of range throws from List.get.
        List goodsList = listType == 17 ? ((PackageBox) groups.get(groupPosition)).goodsList : ((BoxItem) groups.get(groupPosition)).goodsList;
        return goodsList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Each mode inflates its own layout and stores its own holder type as the tag. A recycled
        // convertView is cast to the holder of the current mode, so its tag type follows the value
        // openBox had when that view was inflated.
        if (openBox) {
            OpenBoxViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemOpenBoxGoods, parent, false);
                viewHolder = new OpenBoxViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OpenBoxViewHolder) convertView.getTag();
            }

            GoodsItem2 detail = ((BoxItem) groups.get(groupPosition)).goodsList.get(childPosition);

            viewHolder.tv_barCode.setText(detail.barcode);
            viewHolder.tv_goodsName.setText(detail.goodsName);
            viewHolder.tv_brandName.setText(detail.brandName);
            viewHolder.tv_goodsCode.setText(detail.goodsCode);
            viewHolder.tv_productDate.setText(detail.produceDate);
            viewHolder.tv_status.setText(detail.goodsStatus);
            // The float qty and the int intQty are both passed to PdaUtils.formatQuantity, which
            // builds the shown text.
            viewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(detail.qty, detail.intQty));

        } else {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemBoxGoods, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Sorting-order children reuse the product-date row to show the sorting location,
            // under the title 分拣库位：.
            if (listType == 17) {//分拣订单

                SortingTask detail = ((PackageBox) groups.get(groupPosition)).goodsList.get(childPosition);

                viewHolder.ll_productDate.setVisibility(View.VISIBLE);
                viewHolder.tv_productDateTitle.setText("分拣库位：");
                viewHolder.tv_productDate.setText(detail.sortingLocation);

                bindGoodsFields(viewHolder, detail.barCode, detail.goodsName, detail.brandName, detail.goodsCode, PdaUtils.formatQuantity(detail.qty, detail.intQty));
                return convertView;

            } else {
                GoodsItem2 detail = ((BoxItem) groups.get(groupPosition)).goodsList.get(childPosition);
                bindGoodsFields(viewHolder, detail.barcode, detail.goodsName, detail.brandName, detail.goodsCode, PdaUtils.formatQuantity(detail.qty, detail.intQty));
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For listType 17 the count is the size of the PackageBox goods list; otherwise it is the
        // size of the BoxItem one.
        List goodsList = listType == 17 ? ((PackageBox) groups.get(groupPosition)).goodsList : ((BoxItem) groups.get(groupPosition)).goodsList;
        return goodsList.size();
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
        if (openBox) {
            OpenBoxGroupViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemOpenBoxGroup, parent, false);
                viewHolder = new OpenBoxGroupViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OpenBoxGroupViewHolder) convertView.getTag();
            }

            // Open-box mode requires BoxItem groups; any other type fails this cast.
            BoxItem item = (BoxItem) groups.get(groupPosition);

            viewHolder.tv_boxNo.setText(item.boxNo);

            viewHolder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(item.totalQty, item.intQty));

            if (!isExpanded) {
                viewHolder.tv_fold.setText("展开");
                viewHolder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.iconExpand), null);
            } else {
                viewHolder.tv_fold.setText("收起");
                viewHolder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.iconCollapse), null);
            }

            // A new listener is set on every bind and captures this row's item. After the view is
            // recycled, a click therefore reports the box now shown, not the one first bound to
            // the view.
            viewHolder.btn_openBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOpenBoxClick(item);
                    }
                }
            });
        } else {
            GroupViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.itemBoxGroup, parent, false);
                viewHolder = new GroupViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupViewHolder) convertView.getTag();
            }

            String boxNo;
            int goodsNum;
            float totalOperateNum;
            int intTotalOperateNum;

            // For sorting orders the header is titled 订单号： and shows the customer name and phone.
            // The logistics id row appears only when that id is non-empty.
            if (listType == 17) {//分拣订单
                PackageBox pb = (PackageBox) groups.get(groupPosition);

                viewHolder.tv_boxNoTitle.setText("订单号：");

                // TextUtils.isEmpty treats null and "" alike, so a missing logistics id hides the
                // whole row.
                if (!TextUtils.isEmpty(pb.logisticsId)) {
                    viewHolder.ll_logisticsId.setVisibility(View.VISIBLE);
                    viewHolder.tv_logisticsId.setText(pb.logisticsId);
                } else {
                    viewHolder.ll_logisticsId.setVisibility(View.GONE);
                }

                viewHolder.ll_userInfo.setVisibility(View.VISIBLE);

                viewHolder.tv_name.setText(pb.customerName);
                viewHolder.tv_phone.setText(pb.customerMobile);

                boxNo = pb.externalSaleNo;
                goodsNum = pb.goodsList.size();
                // Here the float total comes from totalQtyBu and the int total from totalQty.
                // BoxItem instead supplies totalQty as the float and intQty as the int.
                totalOperateNum = pb.totalQtyBu;
                intTotalOperateNum = pb.totalQty;

            } else {
                BoxItem item = (BoxItem) groups.get(groupPosition);

                boxNo = item.boxNo;
                goodsNum = item.goodsList.size();
                totalOperateNum = item.totalQty;
                intTotalOperateNum = item.intQty;
            }

            // Both branches end here, so the labels, fold state and copy-on-click are set the same
            // way for either group type.
            bindGroupFields(viewHolder, isExpanded, boxNo, goodsNum, PdaUtils.formatQuantity(totalOperateNum, intTotalOperateNum));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class OpenBoxViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;//条码
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;//商品名称
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;//品牌
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;//货号
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;//生产日期
        @BindView(R.id.tv_status)
        TextView tv_status;//状态
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;//操作数量

        public OpenBoxViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class OpenBoxGroupViewHolder {
        @BindView(R.id.tv_boxNo)
        TextView tv_boxNo;//箱号
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;//总数量
        @BindView(R.id.tv_fold)
        TextView tv_fold;//展开、收起
        @BindView(R.id.btn_openBox)
        Button btn_openBox;//开箱

        public OpenBoxGroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for non-open-box group rows. Its logistics and customer views are touched only on the
     * listType 17 path.
     */
    class GroupViewHolder {
        @BindView(R.id.tv_boxNoTitle)
        TextView tv_boxNoTitle;
        @BindView(R.id.tv_boxNo)
        TextView tv_boxNo;//箱号
        @BindView(R.id.tv_fold)
        TextView tv_fold;//展开、收起
        @BindView(R.id.tv_goodsNum)
        TextView tv_goodsNum;//商品数量
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;//总数量

        @BindView(R.id.ll_logisticsId)
        LinearLayout ll_logisticsId;

        @BindView(R.id.tv_logisticsId)
        TextView tv_logisticsId;

        @BindView(R.id.ll_userInfo)
        LinearLayout ll_userInfo;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for non-open-box goods rows. ll_productDate and tv_productDateTitle are set only on
     * the listType 17 path.
     */
    class ViewHolder {
        @BindView(R.id.tv_productDateTitle)
        TextView tv_productDateTitle;
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;//条码
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;//商品名称
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;//品牌
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;//货号
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;//生产日期
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;//操作数量

        @BindView(R.id.ll_productDate)
        LinearLayout ll_productDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the BoxItem of the group whose open-box button was tapped. The adapter calls it
     * only when listener is non-null.
     */
    public interface OpenBoxListener {
        void onOpenBoxClick(BoxItem item);
    }
}
