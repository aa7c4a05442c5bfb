/*
 * ListView adapter that lists UpdateRecord entries, one row of five text fields each. setItems
 * swaps in the list and refreshes. getView reuses rows through a tagged ViewHolder whose fields
 * the generated binding fills, then copies the record's fields into them.
 */
package com.hc.nativeapp.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.UpdateRecord;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
public class UpgradeConfigAdapter extends BaseAdapter {

    /**
     * Every element must be an UpdateRecord, since getView casts it. The list is empty until
     * setItems runs, so getCount is 0.
     */
    private List items = new ArrayList();
    Context context;

    public UpgradeConfigAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        // The refresh runs even when the same list is passed, so changes made in place show after
        // calling setItems with it.
        if (this.items != items) {
            this.items = items;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Only new rows are inflated and bound. Recycled rows carry their holder in the tag and
        // skip the view lookups.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.item_upgrade_config, viewGroup, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // Each bind sets all five texts, so no values linger from the row's previous item.
        UpdateRecord data = (UpdateRecord) items.get(i);
        vh.tv_remark.setText(data.remarks);
        vh.tv_platform.setText(data.platform);
        vh.tv_version.setText(data.version);
        vh.tv_updateMode.setText(data.mustUpdateText);
        vh.tv_lastUpdateTime.setText(data.lastUpdateTime);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.tv_platform)
        TextView tv_platform;
        @BindView(R.id.tv_version)
        TextView tv_version;
        @BindView(R.id.tv_updateMode)
        TextView tv_updateMode;
        @BindView(R.id.tv_lastUpdateTime)
        TextView tv_lastUpdateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
