/*
 * Shows a ListAdapter in a full-width dialog pinned to the bottom of the screen, with a title
 * line, a cancel button that dismisses it and a non-selectable footer row. Item taps are handled
 * only after setItemClickListener or setItemSelectListener has been called. Each tap then
 * dismisses the dialog and passes the row position to the listener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import app.util.ScreenUtils;


public class ListDialog<T> extends Dialog implements AdapterView.OnItemClickListener {
    private TextView dismissButton;
    private TextView titleView;
    private ListView listView;
    private ItemClickListener itemClickListener;
    ListAdapter adapter;

    /**
     * context must be an Activity, since initView casts it to read the display size.
     */
    public ListDialog(Context context, int themeResId,ListAdapter adapter) {
        super(context, themeResId);
        this.adapter = adapter;
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.listDialog,null);
        titleView = contentView.findViewById(R.id.title);
        dismissButton = contentView.findViewById(R.id.cancel);
        listView = contentView.findViewById(R.id.list);
        // Adding the footer with isSelectable false keeps it out of click handling. No header is
        // added, so list positions equal adapter positions.
        listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.listFooter,null), null, false);
        setContentView(contentView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        // layoutParams is the window's own attributes object, so this reads back the screen width
        // set just above; the height becomes that width plus 100dp converted to pixels.
        layoutParams.height = getWindow().getAttributes().width + ScreenUtils.dp2px(context,100f);
        window.setAttributes(layoutParams);

        dismissButton.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListDialog.this.dismiss();
            }
        });
        listView.setAdapter(adapter);
    }

    public void setItemClickListener(ItemClickListener listener) {
        // Registers this dialog as the ListView's listener; until this runs, taps on rows do
        // nothing.
        listView.setOnItemClickListener(this);
        itemClickListener = listener;
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        setDialogTitle(message);
    }

    /** The title shows in the dialog's own title line (callers set it as a dialog's title). */
    @Override
    public void setTitle(CharSequence title) {
        // titleView is null until initView has run, hence the guard.
        if (titleView != null) titleView.setText(title);
    }

    public void setItemSelectListener(final ItemSelectListener listener) {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemSelected(position);
            }
        });
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (itemClickListener != null) {
            // Dismisses before the callback runs; the footer row is not selectable, so taps on
            // it do not arrive here.
            dismiss();
            itemClickListener.onItemClick(i);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
