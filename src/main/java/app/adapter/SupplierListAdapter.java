/*
 * Backs a list view of SupplierItem rows with the platform's one-line row layout. setItems swaps
 * the whole list and asks the view to redraw. getView then builds each row's text from the
 * supplier code, the name (or category when the name is empty) and, when the warning flag is set,
 * the state name in full-width brackets.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.inventory.SupplierItem;

/**
 * 供应商列表：每行显示编码和名称，有状态提示的供应商在后面加上状态。
 */
public class SupplierListAdapter extends BaseAdapter {

    private final Context context;
    private List<SupplierItem> items = new ArrayList<>();
    /** What the list holds (e.g. 供应商), shown when a row has no name. */
    public String category;

    public SupplierListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so getCount and getView never have to check for null; the
     * list passed in is held as is, not copied.
     */
    public void setItems(List<SupplierItem> items) {
        this.items = items == null ? new ArrayList<SupplierItem>() : items;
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
        if (convertView == null) {
            // A new row is inflated only when no recycled row is handed in; every row uses the
            // same layout, so any reused view has the text1 field.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        SupplierItem item = items.get(position);
        // Example: code "S01", empty name, category "供应商", stateWarning true and stateName "X"
        // give "S01 供应商（X）"; with a null code the row starts straight at the name.
        String name = item.name == null || item.name.isEmpty() ? (category == null ? "" : category) : item.name;
        String text = (item.code == null ? "" : item.code + " ") + name;
        if (item.stateWarning && item.stateName != null && !item.stateName.isEmpty()) {
            text += "（" + item.stateName + "）";
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
        return convertView;
    }
}
