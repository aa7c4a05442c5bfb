/*
 * Shows one row per SortingLine, with its sorting location as the title, colored by progress.
 * getView reuses recycled rows through a ViewHolder tag. On every bind it picks background and
 * text colors from the item's leftQtyBu and operateQtyBu.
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

import app.billing.SortingLine;
import com.hc.nativeapp.R;
/**
 * 二次分拣-货位汇总 Adapter
 */
public class SecondaryPickLocationAdapter extends BaseAdapter {

    Context context;
    private List items = new ArrayList<>();

    public SecondaryPickLocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and always refreshes, so an in-place change followed by
     * setItems with the same list redraws.
     */
    public void setItems(List items) {
        if (this.items != items)
            this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            int resId;
            resId = R.layout.itemSecondaryPickLocation;
            convertView = LayoutInflater.from(context).inflate(resId, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SortingLine item = ((SortingLine) items.get(position));
        // The checks run in this order: nothing left means done, even if nothing was operated;
        // otherwise nothing operated means pending; otherwise the row is partly done and
        // highlighted. For example, left 0 and operated 0 gives done colors; left 3 and operated 0
        // gives pending; left 3 and operated 2 gives highlight. Colors are reset on every bind
        // because recycled rows keep the previous item's colors.
        if (item.leftQtyBu <= 0) {
            convertView.setBackgroundResource(R.color.colorDone);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.colorDoneText));
        } else if (item.operateQtyBu <= 0) {
            convertView.setBackgroundResource(R.color.colorBgPending);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.colorDone));
        } else {
            convertView.setBackgroundResource(R.color.colorHighlight);
            viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.colorDone));
        }

        viewHolder.tv_title.setText(item.sortingLocation);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
