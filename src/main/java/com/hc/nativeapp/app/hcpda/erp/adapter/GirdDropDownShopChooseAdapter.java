/*
 * Lists shops in a dropdown chooser. Each row shows an optional bracketed code before the name,
 * and when a selection is set the chosen row gets a highlight color and a trailing check drawable.
 * getView reuses rows through a ViewHolder kept in the view tag and hands each row to
 * bindItemView. setSelectedIndex moves the mark and triggers a redraw.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.inventory.ShopItem;
import com.hc.nativeapp.R;
public class GirdDropDownShopChooseAdapter extends BaseAdapter {

	private Context context;
        private List items = new ArrayList();
        /**
         * Position of the marked row, compared directly against list positions; -1 means no row is
         * marked.
         */
        private int selectedIndex;

        public GirdDropDownShopChooseAdapter(Context context,List items,int selectedIndex) {
            this.context = context;
            this.items = items;
            this.selectedIndex = selectedIndex;
        }

	static class ViewHolder {
		@BindView(R.id.tv_text)
		TextView mText;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private void bindItemView(int position,ViewHolder holder) {
		// Items must be ShopItem instances, because any other type makes this cast throw.
		ShopItem shopItem = (ShopItem) items.get(position);

		// Example: code "A01" and name "Main" give "[A01] Main"; an empty or null code gives just
		// "Main".
		String text = (TextUtils.isEmpty(shopItem.code) ? "" : "[" + shopItem.code + "] ") + shopItem.name;
		holder.mText.setText(text);
		// -1 leaves the item styling untouched
		if (selectedIndex != -1) {
			if (selectedIndex == position) {
				holder.mText.setTextColor(context.getResources().getColor(R.color.selectedText));
				Drawable img_ok = context.getResources().getDrawable(R.drawable.selectedMark);
				holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, img_ok, null);
			} else {
				holder.mText.setTextColor(context.getResources().getColor(R.color.normalText));
				// Non-selected rows lose any check drawable left from an earlier binding of this
				// recycled view.
				holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}
		}
	}

        public void setSelectedIndex(int selectedIndex){
            this.selectedIndex = selectedIndex;
            // The refresh makes the list rebind the visible rows, so the old mark is cleared and
            // the new one is drawn.
            this.notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.shopChooseItem, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		bindItemView(position,holder);

		return convertView;
	}
}
