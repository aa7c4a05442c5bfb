/*
 * Feeds a ListView from an untyped list, one stock single-line row per element. AuthResultData
 * elements show their itemName; anything else shows String.valueOf of the element.
 */
package com.hc.nativeapp.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.AuthResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the blank template screens: one text row per AuthResultData, showing its
 * itemName. Other item types show their toString.
 */
public class BlankAdapter extends BaseAdapter {

    /**
     * Never null, because setData swaps a null argument for an empty list; getCount is then 0
     * instead of failing.
     */
    private List items = new ArrayList();
    Context context;

    public BlankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the list by reference and redraws, also when the same list was changed in place.
     */
    public void setData(List items) {
        // Not copied, so edits the caller makes afterwards show up at the next
        // notifyDataSetChanged or redraw.
        this.items = items == null ? new ArrayList() : items;
        this.notifyDataSetChanged();
    }

    public void setDataList(List items) {
        setData(items);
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
        // Position doubles as the id, so ids do not stay with an element when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; only its text is set again below.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        Object item = items.get(i);
        TextView text = view.findViewById(android.R.id.text1);
        if (item instanceof AuthResultData) {
            text.setText(((AuthResultData) item).itemName);
        } else {
            // A null element shows the text null.
            text.setText(String.valueOf(item));
        }
        return view;
    }
}
