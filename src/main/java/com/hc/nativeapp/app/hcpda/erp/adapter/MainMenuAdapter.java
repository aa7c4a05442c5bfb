/*
 * Shows main-menu tiles, each with an optional background and icon, a title and a badge count. A
 * tap is passed to the public listener with the tapped MenuItem2. Rows are reused through a holder
 * kept in the view tag, and setItems swaps the list and refreshes.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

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
    private List items = new ArrayList();
    /**
     * Read when a tile is tapped, not when it is bound, so it can be set or replaced after the
     * list is shown; while it is null, taps do nothing.
     */
    public OnMenuItemClickListener listener = null;

    Context context;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem2 menuItem);
    }

    public MainMenuAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView iv_logo;
        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_badge)
        TextView tv_badge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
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
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mainMenuItem, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MenuItem2 menuItem = (MenuItem2) items.get(position);
        // Resource ids of 0 or less skip these calls, leaving whatever background or icon the view
        // already has.
        if (menuItem.backgroundRes > 0) {
            convertView.setBackgroundResource(menuItem.backgroundRes);
        }
        if (menuItem.iconRes > 0) {
            holder.iv_logo.setImageResource(menuItem.iconRes);
        }
        holder.tv_title.setText(menuItem.title);

        // Example: a badgeCount of 3 shows the badge with the text "3"; 0 or a negative count
        // hides it, and GONE also removes the space it takes.
        if (menuItem.badgeCount > 0) {
            holder.tv_badge.setVisibility(View.VISIBLE);
            holder.tv_badge.setText("" + menuItem.badgeCount);
        } else {
            holder.tv_badge.setVisibility(View.GONE);
        }

        // Each bind installs a listener holding this row's menu item, replacing the one from the
        // view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClick(menuItem);
                }
            }
        });

        return convertView;
    }

}
