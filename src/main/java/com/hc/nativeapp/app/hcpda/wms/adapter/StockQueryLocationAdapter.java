/*
 * Drives a two-level expandable list of stock by storage location: each group is a LocationBatch
 * showing its location code and total, and its children are the BatchInfo entries in its
 * batchList. Construction loads app settings, falling back to newly created defaults, publishes
 * them as the session's menuPermissions and caches whether expiry dates appear. After setGroups
 * swaps in data and asks for a redraw, the widget calls the count, lookup and view methods. All of
 * them index into the same groups list and recycle row views through holders kept in their tags.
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
import app.billing.LocationBatch;

import com.hc.nativeapp.R;
public class StockQueryLocationAdapter extends BaseExpandableListAdapter {

    // 显示效期
    private boolean showExpireDate = false;

    Context context;
    private List groups = new ArrayList();

    public StockQueryLocationAdapter(Context context) {
        this.context = context;

        // AppSettings.load may return null; that case is handled by creating defaults, so the next
        // lines have settings to read.
        AppSettings settings = AppSettings.load();
        if (settings == null) {
            settings = AppSettings.create();
        }
        // This assignment replaces the session-wide menuPermissions each time either stock query
        // adapter is constructed.
        AppSession.getInstance().menuPermissions = settings;
        // The flag is cached once, so every child row of this adapter uses the value from
        // construction time.
        showExpireDate = AppSession.getInstance().menuPermissions.showExpirationDate;

    }

    /**
     * Elements must be LocationBatch objects with a non-null batchList. This method redraws even
     * when the same list instance is passed again.
     */
    public void setGroups(List groups) {
        if (this.groups != groups) {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group and child indexes come from the widget and are not range-checked here; an
        // out-of-range index throws from List.get.
        LocationBatch info = (LocationBatch) groups.get(groupPosition);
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
        LocationBatch info = (LocationBatch) groups.get(groupPosition);
        BatchInfo batchInfo = info.batchList.get(childPosition);
        // Visibility is set on every bind, so recycled rows always match the flag. For example,
        // with the flag false every row hides the expiry container, and its text is left
        // unchanged.
        holder.ll_expireDate.setVisibility(showExpireDate ? View.VISIBLE : View.GONE);
        if (showExpireDate) {
            holder.tv_expireDate.setText(TextUtils.isEmpty(batchInfo.expireDate) ? "无" : batchInfo.expireDate);
        }
        // Null and empty produce dates both show 无.
        holder.tv_produceDate.setText(TextUtils.isEmpty(batchInfo.produceDate) ? "无" : batchInfo.produceDate);
        holder.tv_status.setText(batchInfo.goodsStatus);
        holder.tv_operateNum.setText(PdaUtils.formatQuantity(batchInfo.batchQtyBu, batchInfo.batchQty));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((LocationBatch) groups.get(groupPosition)).batchList.size();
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
            // The layout is read only at inflation, so recycled headers keep whichever layout they
            // were made with; both layouts must hold the holder's ids.
            convertView = LayoutInflater.from(context).inflate(AppPaths.useAlternateLayout ? R.layout.stock_query_location_group_item_alt : R.layout.stock_query_location_group_item, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        LocationBatch locationBatch = (LocationBatch) groups.get(groupPosition);
        groupViewHolder.tv_storageLocation.setText(locationBatch.locationCode);
        groupViewHolder.tv_operateNum.setText(PdaUtils.formatQuantity(locationBatch.locationQtyBu, locationBatch.locationQty));
        // The copy handler is reattached on every bind, so a recycled header copies the location
        // code it currently shows.
        if (AppPaths.copyOnClickEnabled) {
            PdaUtils.setCopyOnClick(context, groupViewHolder.tv_storageLocation, locationBatch.locationCode);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the widget that ids, which are just positions, may point to
        // different data after a change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {

        @BindView(R.id.tv_storageLocation)
        TextView tv_storageLocation;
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
