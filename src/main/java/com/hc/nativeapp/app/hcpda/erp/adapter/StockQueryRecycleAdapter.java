/*
 * RecyclerView adapter that lists per-department stock from DepartmentItem entries. RecyclerView
 * inflates rows in onCreateViewHolder and fills them in onBindViewHolder, reading from the list
 * given to setItems.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import app.inventory.DepartmentItem;
import com.hc.nativeapp.R;
public class StockQueryRecycleAdapter extends RecyclerView.Adapter<StockQueryRecycleAdapter.ViewHolder> {
    Context context;
    /**
     * Must contain only DepartmentItem objects, because each bind casts to that class.
     */
    private List items = new ArrayList<>();
    public ItemClickListener listener = null;

    public interface ItemClickListener{
    }

    public StockQueryRecycleAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_officeName)
        TextView tv_officeName;
        @BindView(R.id.tv_stockNum)
        TextView tv_stockNum;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        DepartmentItem departmentItem = (DepartmentItem) items.get(i);
        // Code and name are joined with no space. Example: code "D1" and name "Store" show
        // "[D1]Store".
        viewHolder.tv_officeName.setText("["+departmentItem.departmentCode+"]" + departmentItem.departmentName);
        viewHolder.tv_stockNum.setText(""+departmentItem.number);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row keeps its layout params and
        // RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.stock_query_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Stores the list by reference and always triggers a full rebind, even when the same list is
     * passed back after in-place edits.
     */
    public void setItems(List items) {
        if(this.items != items){
            this.items = items;
        }

        notifyDataSetChanged();
    }
}
