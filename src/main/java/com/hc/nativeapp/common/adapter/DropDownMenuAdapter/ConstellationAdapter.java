/*
 * Supplies a list of strings to an AdapterView, one inflated row per string, with one row styled
 * as selected. getView recycles rows through a ViewHolder kept in each row's tag, then
 * bindItemView sets the text and picks the selected or normal color and background by comparing
 * the row position with selectedPosition. Callers move the highlight through setSelectedPosition,
 * which redraws the visible rows.
 */
package com.hc.nativeapp.common.adapter.DropDownMenuAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import com.hc.nativeapp.R;
public class ConstellationAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called; -1 makes
     * bindItemView skip the color and background step entirely.
     */
    private int selectedPosition = 0;

    public ConstellationAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // A recycled row already carries its holder in its tag, set when it was first inflated
            // below, so the view lookup is not repeated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.constellationItem, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        bindItemView(position, holder);
        return convertView;
    }

    private void bindItemView(int position, ViewHolder holder) {
        holder.mText.setText(items.get(position));
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                holder.mText.setTextColor(context.getResources()
                        .getColor(R.color.colorB1));
                holder.mText.setBackgroundResource(R.drawable.itemSelectedBackground);
            } else {
                holder.mText.setTextColor(context.getResources()
                        .getColor(R.color.colorNoticeTextFf2e2e2e));
                holder.mText.setBackgroundResource(R.drawable.itemNormalBackground);
            }
        }
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectedPosition(int position) {
        // notifyDataSetChanged makes the list call getView again, so the old and the new selected
        // rows are both restyled.
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
