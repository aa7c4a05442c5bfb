/*
 * Lists storage locations, each row showing warehouse, storage area and location as a code in 【】
 * followed by a name. Rows are recycled through a tagged ViewHolder. The caller provides the list
 * through setLocationList, which redraws the list.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hc.nativeapp.app.hcpda.erp.entity.StorageLocationModal;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
public class StorageLocationAdapter extends BaseAdapter {

    /**
     * Raw list whose elements are cast to StorageLocationModal. After setLocationList it is the
     * caller's own list object.
     */
    private List locationList = new ArrayList();
    Context context;

    public StorageLocationAdapter(Context context) {
        this.context = context;
    }


    class ViewHolder {
        @BindView(R.id.tv_warehouse)
        TextView tv_warehouse;
        @BindView(R.id.tv_storageArea)
        TextView tv_storageArea;
        @BindView(R.id.tv_storageLocation)
        TextView tv_storageLocation;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The caller's list is kept by reference and refreshed on every call. Calling it again with
     * the same, changed list redraws the rows.
     */
    public void setLocationList(List locationList) {

        if (this.locationList != locationList)
            this.locationList = locationList;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return locationList.size();
    }

    @Override
    public Object getItem(int position) {
        return locationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final StorageLocationAdapter.ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_storage_location, parent, false);

            holder = new StorageLocationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (StorageLocationAdapter.ViewHolder) convertView.getTag();
        }

        final StorageLocationModal modalInfo = (StorageLocationModal) locationList.get(position);

        // Each line follows the same pattern, for example 【W01】Main store. A null code or name
        // shows as the text "null", from Java string concatenation.
        holder.tv_warehouse.setText("【" + modalInfo.warehouseCode + "】" + modalInfo.warehouseName);
        holder.tv_storageArea.setText("【" + modalInfo.storageAreaCode + "】" + modalInfo.storageAreaName);
        holder.tv_storageLocation.setText("【" + modalInfo.storageLocationCode + "】" + modalInfo.storageLocationName);



        return convertView;
    }


}
