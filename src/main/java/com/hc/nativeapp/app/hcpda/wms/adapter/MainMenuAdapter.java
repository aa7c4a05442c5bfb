/*
 * Shows MenuItem2 entries as menu rows, each with an optional logo, a title and a count badge, and
 * passes taps on a row to the public listener. setItems swaps the data and redraws. getView reuses
 * rows through a ViewHolder kept in the view tag and fills the row from the item at that position.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.MenuItem2;

import java.util.ArrayList;
import java.util.List;

import com.hc.nativeapp.R;
public class MainMenuAdapter extends BaseAdapter {

    Context context;
    public OnMenuClickListener listener = null;
    private List items = new ArrayList();
    /**
     * Read only when a row is inflated, so set it before the list first draws. Rows made earlier
     * keep the layout they were inflated with.
     */
    public boolean compact;

    public MainMenuAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List items) {
        if (this.items != items) {
            this.items = items;
        }
        notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = (compact ? LayoutInflater.from(context).inflate(R.layout.mainMenuItemCompact, parent, false) : LayoutInflater.from(context).inflate(R.layout.mainMenuItem, parent, false));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MenuItem2 item = (MenuItem2) items.get(position);

        // The background and logo are applied only for ids above 0. For 0 or below, a recycled row
        // keeps whatever the previous item set on it.
        int background = item.backgroundResId;
        if (background > 0) {
            convertView.setBackgroundResource(background);
        }

        int logoResId = item.logoResId;
        if (logoResId > 0) {
            holder.iv_logo.setImageResource(logoResId);
        }
        holder.tv_title.setText(item.title);

        // A count of 3 shows the badge with the text "3". A count of 0 or below hides it with
        // GONE, so it takes no space.
        if (item.badgeCount > 0) {
            holder.tv_badge.setVisibility(View.VISIBLE);
            holder.tv_badge.setText("" + item.badgeCount);
        } else {
            holder.tv_badge.setVisibility(View.GONE);
        }

        // The whole row is the click target. The listener is looked up when the row is clicked, so
        // while it is null, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });

        return convertView;
    }

    public interface OnMenuClickListener {
        void onItemClick(MenuItem2 menuItem);
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.tv_badge)
        TextView tv_badge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
