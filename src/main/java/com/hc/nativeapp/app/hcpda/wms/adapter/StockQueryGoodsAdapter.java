/*
 * Drives a two-level expandable list of stock per goods item: each group is a GoodsInfo, and its
 * children are the BatchInfo entries in its batchList. The constructor loads app settings,
 * creating defaults when none load, stores them in the shared AppSession as menuPermissions and
 * caches the expiry-date flag, which then controls every child row. setGroups replaces the data
 * and asks for a redraw. The list widget then calls the count, lookup and view methods, which all
 * index into the same groups list and reuse row views through holders kept in view tags.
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

import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.PdaUtils;

import app.billing.BatchInfo;
import app.billing.GoodsInfo;

import com.hc.nativeapp.R;
public class StockQueryGoodsAdapter extends BaseExpandableListAdapter {

    // 显示效期
    private boolean showExpireDate = false;

    Context context;
    private List groups = new ArrayList();

    public StockQueryGoodsAdapter(Context context) {
        this.context = context;

        AppSettings settings = AppSettings.load();
        if (settings == null) {
            settings = AppSettings.create();
        }
        // This replaces the session-wide menuPermissions for every other reader each time an
        // adapter is built, not just for this adapter.
        AppSession.getInstance().menuPermissions = settings;
        // The flag is read once here, so a settings change only affects adapters built afterwards.
        showExpireDate = AppSession.getInstance().menuPermissions.showExpirationDate;

    }

    /**
     * Groups must be non-null, and every element must be a GoodsInfo with a non-null batchList,
     * because the count and view methods cast and read them without checks.
     */
    public void setGroups(List groups) {
        if (this.groups != groups) {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GoodsInfo info = (GoodsInfo) groups.get(groupPosition);
        return info.batchList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_query_batch_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsInfo info = (GoodsInfo) groups.get(groupPosition);
        BatchInfo batchInfo = info.batchList.get(childPosition);
        // Visibility is reset on every bind rather than only at inflation. The expiry text is
        // written only when the container is shown, since a hidden container never displays it.
        holder.ll_expireDate.setVisibility(showExpireDate ? View.VISIBLE : View.GONE);
        if (showExpireDate) {
            holder.tv_expireDate.setText(TextUtils.isEmpty(batchInfo.expireDate) ? "无" : batchInfo.expireDate);
        }
        // TextUtils.isEmpty treats null and "" alike, so both show 无 instead of a blank field.
        holder.tv_produceDate.setText(TextUtils.isEmpty(batchInfo.produceDate) ? "无" : batchInfo.produceDate);
        holder.tv_status.setText(batchInfo.goodsStatus);
        holder.tv_operateNum.setText(PdaUtils.formatQuantity(batchInfo.batchQtyBu, batchInfo.batchQty));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((GoodsInfo) groups.get(groupPosition)).batchList.size();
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
        GroupViewHolder groupViewHolder;

        if (convertView == null) {
            // The layout is chosen from AppPaths only when a header is inflated, so recycled
            // headers keep the layout they were created with.
            convertView = LayoutInflater.from(context).inflate(AppPaths.useAlternateLayout ? R.layout.stock_query_goods_group_item_alt : R.layout.stock_query_goods_group_item, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        GoodsInfo info = (GoodsInfo) groups.get(groupPosition);
        groupViewHolder.tv_barCode.setText(info.goodsBaseBarcode);
        groupViewHolder.tv_goodsName.setText(info.goodsName);
        groupViewHolder.tv_brandName.setText(info.goodsBrandName);
        groupViewHolder.tv_goodsCode.setText(info.goodsCode);
        groupViewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(info.goodsQtyBu, info.goodsQty));

        // The copy handler is attached on every bind, so a recycled header copies the barcode of
        // the group it now shows.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, groupViewHolder.tv_barCode, info.goodsBaseBarcode);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they do not stay tied to the same data when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list widget deliver clicks on batch rows.
        return true;
    }

    class GroupViewHolder {

        @BindView(R.id.tv_barCode)
        TextView tv_barCode;
        @BindView(R.id.tv_goodsName)
        TextView tv_goodsName;
        @BindView(R.id.tv_brandName)
        TextView tv_brandName;
        @BindView(R.id.tv_goodsCode)
        TextView tv_goodsCode;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_produceDate)
        TextView tv_produceDate;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_operateNum)
        TextView tv_operateNum;

        @BindView(R.id.tv_expireDate)
        TextView tv_expireDate;
        @BindView(R.id.ll_expireDate)
        LinearLayout ll_expireDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
