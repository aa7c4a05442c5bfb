/*
 * Adapter for a list of TitleItem rows, each with a title and a subtitle, where one position can
 * be marked as selected. The adapter holds the selected index; setSelectedPosition stores it and
 * refreshes. bindView then colors each title and adds or removes a check icon. A value of -1
 * leaves row styling untouched.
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

import app.config.TitleItem;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
public class GirdDropDownDetailTitleAdapter extends BaseAdapter {
    private Context context;
    private List items = new ArrayList();
    /**
     * Index of the highlighted row, or -1 for none.
     */
    private int selectedPosition;

    public GirdDropDownDetailTitleAdapter(Context context, List items, int selectedPosition) {
        this.context = context;
        // The caller's list is used directly; every element must be a TitleItem, since bindView
        // casts it.
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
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
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gird_drop_down_detail_title, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int pos, ViewHolder holder) {
        TitleItem titleItem = (TitleItem) items.get(pos);
        holder.tv_title.setText(titleItem.title);
        holder.tv_subTitle.setText(titleItem.subTitle);

        // With -1 neither branch runs, so a recycled row keeps the color and icon from its last
        // bind.
        if (selectedPosition != -1) {
            // Example: with selectedPosition 2, row 2 gets the selected color and icon, and rows 0
            // and 1 are reset to normal. The reset is needed because rows are reused.
            if (selectedPosition == pos) {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.selected_text));
                // The icon goes in the right slot (arguments are left, top, right, bottom), sized
                // by its intrinsic bounds.
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context.getResources().getDrawable(R.drawable.ic_selected), null);
            } else {
                holder.tv_title.setTextColor(context.getResources().getColor(R.color.normal_text));
                holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_subTitle)
        TextView tv_subTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
