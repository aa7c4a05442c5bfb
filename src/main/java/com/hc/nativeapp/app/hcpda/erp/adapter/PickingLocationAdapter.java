/*
 * Fills a grid with one centred, single-line, dark-grey text cell per location code, each exactly
 * 16dp high. setLocations replaces the whole array and asks the grid to redraw, and getView reuses
 * any recycled TextView.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.ScreenUtils;

/**
 * Grid adapter for the storage locations of one picking goods line; each cell shows one location
 * code in a 16dp high row (the grid height in PickingGoodsOperateAdapter assumes that height).
 */
public class PickingLocationAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty and is never null, so getCount is 0 before the first setLocations call.
     */
    private String[] locations = new String[0];

    public PickingLocationAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null array clears the grid.
     */
    public void setLocations(String[] locations) {
        this.locations = locations != null ? locations : new String[0];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return locations.length;
    }

    @Override
    public Object getItem(int position) {
        return locations[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Only a recycled TextView is reused; anything else gets a new cell that is styled once
        // here.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(context, 16)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(11);
            textView.setTextColor(Color.DKGRAY);
            textView.setSingleLine(true);
        }
        // The text is set on every call because a recycled cell still holds the code of its
        // earlier position.
        textView.setText(locations[position]);
        return textView;
    }
}
