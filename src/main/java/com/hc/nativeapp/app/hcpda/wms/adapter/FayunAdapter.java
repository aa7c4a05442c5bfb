/*
 * Feeds an expandable list in which each group is a PackageBox and its children are the
 * SortingTask entries in that box's goodsList. The public mode field switches between two layouts.
 * For modes 17 and 26, a group header shows an order number, the logistics company and id, and the
 * customer's name and phone, and child rows show a sorting location. In any other mode the header
 * shows a box number. On scanned boxes a print button passes the box to printListener. Callers
 * supply groups through setGroups, and mode is read both when a header is inflated and on every
 * bind.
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

import app.util.PdaUtils;
import app.util.AppPaths;
import com.hc.nativeapp.R;
import app.billing.PackageBox;
import app.billing.SortingTask;

public class FayunAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Compared only against 17 and 26. Any other value gives the box-number layout.
     */
    public int mode;
    /**
     * Optional. While it is null, a tap on a print button does nothing.
     */
    public OnPrintClickListener printListener = null;
    /**
     * A raw list that must hold PackageBox objects, because every accessor below casts its
     * elements.
     */
    private List groups = new ArrayList();

    public FayunAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List groups) {
        // Kept by reference, not copied. Passing the same list again still calls
        // notifyDataSetChanged, so a list edited in place can be redrawn.
        if (this.groups != groups) {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are read straight from the box's goodsList, so valid indices run from 0 to
        // getChildrenCount minus one.
        return ((PackageBox) groups.get(groupPosition)).goodsList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions. Because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // All child rows use one layout in every mode, and only some of its views change per
            // mode.
            convertView = LayoutInflater.from(context).inflate(R.layout.itemFayunGoods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortingTask goods = ((PackageBox) groups.get(groupPosition)).goodsList.get(childPosition);

        holder.tv_barCode.setText(goods.goodsBaseBarcode);
        holder.tv_goodsName.setText(goods.goodsName);
        holder.tv_brandName.setText(goods.goodsBrandName);
        holder.tv_goodsCode.setText(goods.goodsCode);
        // For modes 17 and 26, the date slot is made visible, relabelled "Sorting location:", and
        // filled with sortingLocation instead of a date.
        if (mode == 17 || mode == 26) {
            holder.ll_productDate.setVisibility(View.VISIBLE);
            holder.tv_productDateTitle.setText("分拣库位：");
            holder.tv_productDate.setText(goods.sortingLocation);
        }
        // operateQtyBu and operateQty are formatted together by PdaUtils.formatQuantity, in the
        // same way as the header totals.
        holder.tv_operateNum.setText(PdaUtils.formatQuantity(goods.operateQtyBu, goods.operateQty));


        if (AppPaths.copyEnabled) {
            PdaUtils.setCopyOnClick(context, holder.tv_barCode, goods.goodsBaseBarcode);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((PackageBox) groups.get(groupPosition)).goodsList.size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itemFayunBox, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
            // The title and the customer row are set only when the header is inflated. A recycled
            // header therefore keeps the setup of the mode that was in force when it was created.
            if (mode == 17 || mode == 26) {
                // "Order number:" replaces the default title and the customer row is shown.
                // Whether the logistics rows show is decided on each bind.
                holder.tv_boxNoTitle.setText("订单号：");
                holder.ll_userInfo.setVisibility(View.VISIBLE);
            } else {
                // In other modes the logistics and customer rows are hidden once at inflation. No
                // bind in these modes shows them again.
                holder.ll_logisticsCompany.setVisibility(View.GONE);
                holder.ll_logisticsId.setVisibility(View.GONE);
                holder.ll_userInfo.setVisibility(View.GONE);
            }
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        PackageBox packageBox = (PackageBox) groups.get(groupPosition);

        // Set on every bind, so a recycled header takes the checked state of its new box.
        convertView.setBackgroundResource(packageBox.checked ? R.color.selectedBackground : R.color.groupBackground);

        if (mode == 17 || mode == 26) {
            holder.tv_boxNo.setText(packageBox.externalSaleNo);

            // A logistics row is shown only when its text is non-empty; TextUtils.isEmpty treats
            // null the same as an empty string. Otherwise the row is hidden, so a recycled header
            // drops the value from its previous box.
            if (!TextUtils.isEmpty(packageBox.companyName)) {
                holder.ll_logisticsCompany.setVisibility(View.VISIBLE);
                holder.tv_logisticsCompany.setText(packageBox.companyName);
            } else {
                holder.ll_logisticsCompany.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(packageBox.logisticsId)) {
                holder.ll_logisticsId.setVisibility(View.VISIBLE);
                holder.tv_logisticsId.setText(packageBox.logisticsId);
            } else {
                holder.ll_logisticsId.setVisibility(View.GONE);
            }

            holder.tv_name.setText(packageBox.customerName);
            holder.tv_phone.setText(packageBox.customerMobile);
        } else {
            holder.ll_logisticsId.setVisibility(View.GONE);
            holder.tv_boxNo.setText(packageBox.boxNo);
        }
        // Only boxes with isScan set get a print button, and it is hidden again for other boxes
        // when a header is reused.
        if (packageBox.isScan) {
            holder.btn_print.setVisibility(View.VISIBLE);
        } else {
            holder.btn_print.setVisibility(View.GONE);
        }
        // isExpanded comes from the list widget. Collapsed groups show "Expand" with the expand
        // icon, and expanded groups show "Collapse" with the collapse icon.
        if (!isExpanded) {
            holder.tv_fold.setText("展开");
            holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.expandIcon), null);
        } else {
            holder.tv_fold.setText("收起");
            holder.tv_fold.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.collapseIcon), null);
        }
        // This counts the SortingTask entries in the box, not their summed quantity. Prefixing ""
        // turns the int into text, because TextView.setText with a bare int would treat it as a
        // string resource id.
        holder.tv_goodsNum.setText("" + packageBox.goodsList.size());
        holder.tv_totalOperateNum.setText(PdaUtils.formatQuantity(packageBox.totalQtyBu, packageBox.totalQty));

        // A new listener is attached on every bind and captures this bind's packageBox, replacing
        // the listener of a recycled header. printListener is read only at tap time, so it can be
        // set after rows exist.
        holder.btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (printListener != null) {
                    printListener.onPrintClick(packageBox);
                }
            }
        });

        if (AppPaths.copyEnabled) {
            // The copied value matches what this mode put into tv_boxNo above.
            if (mode == 17 || mode == 26) {
                PdaUtils.setCopyOnClick(context, holder.tv_boxNo, packageBox.externalSaleNo);
            } else {
                PdaUtils.setCopyOnClick(context, holder.tv_boxNo, packageBox.boxNo);
            }
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change when groups are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so the list delivers child clicks to its listener.
        return true;
    }

    /**
     * Callback for the header print button. It receives the box whose header was tapped.
     */
    public interface OnPrintClickListener {
        void onPrintClick(PackageBox packageBox);
    }

    /**
     * Child-row holder. Its views are looked up once per inflated row and then reused through the
     * view tag.
     */
    class ViewHolder {
        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.ll_productDate)
        LinearLayout ll_productDate;
        @BindView(R.id.tv_productDateTitle)
        TextView tv_productDateTitle;
        @BindView(R.id.tv_productDate)
        TextView tv_productDate;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Group-header holder. It includes the logistics and customer rows, which are toggled
     * according to mode.
     */
    class GroupViewHolder {
        @BindView(R.id.tv_boxNoTitle)
        TextView tv_boxNoTitle;
        @BindView(R.id.tv_boxNo)
        TextView tv_boxNo;
        @BindView(R.id.btn_print)
        Button btn_print;
        @BindView(R.id.tv_fold)
        TextView tv_fold;
        @BindView(R.id.tv_goodsNum)
        TextView tv_goodsNum;
        @BindView(R.id.tv_totalOperateNum)
        TextView tv_totalOperateNum;
        @BindView(R.id.ll_logisticsCompany)
        LinearLayout ll_logisticsCompany;
        @BindView(R.id.tv_logisticsCompany)
        TextView tv_logisticsCompany;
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

        public GroupViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
