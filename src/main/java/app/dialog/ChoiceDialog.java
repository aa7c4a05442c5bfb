/*
 * Shows a dialog anchored to the bottom of the screen whose rows show the unit text of each
 * UnitInfo entry, centred in 45dp rows. The view is built once in the constructor. Row taps are
 * handled only after setOnItemPickListener wires the list to this class; a tap then closes the
 * dialog and reports the row position. The cancel and confirm buttons both just close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.billing.UnitInfo;
import com.hc.nativeapp.R;
import app.util.ScreenUtils;

import java.util.List;

public class ChoiceDialog extends Dialog implements AdapterView.OnItemClickListener {

    // 底部取消按钮
    private TextView cancelView;
    private ListView listView;
    private OnItemPickListener listener;
    private TextView titleView;

    // 底部确定按钮
    private TextView confirmView;
    private List<UnitInfo> items;

    /**
     * The list may be null, in which case no adapter is set and the list stays empty.
     */
    public ChoiceDialog(Context context, int theme, List<UnitInfo> packageInfos) {
        super(context, theme);
        this.items = packageInfos;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choice, null);

        cancelView = view.findViewById(R.id.txt_dlg_cancel);
        confirmView = view.findViewById(R.id.txt_dlg_confirm);
        listView = view.findViewById(R.id.list_dlg_choice);
        titleView = view.findViewById(R.id.txt_dlg_title);

        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 30;
        // -1 is MATCH_PARENT, so the window spans the full width.
        lp.width = -1;
        lp.horizontalMargin = 30;
        window.setAttributes(lp);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm behaves exactly like cancel; a choice is only reported through a row
                // tap.
                dismiss();
            }
        });

        if (items != null) {
            ArrayAdapter<UnitInfo> arrayAdapter = new ArrayAdapter<UnitInfo>(getContext(), android.R.layout.simple_list_item_1, items) {
                @Override
                public View getView(int i, View view, ViewGroup viewGroup) {
                    // The view from simple_list_item_1 may be recycled, so size, gravity, text and
                    // colour are re-applied on every call.
                    TextView textView = (TextView) super.getView(i, view, viewGroup);
                    UnitInfo item = getItem(i);
                    textView.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.dpToPx(getContext(), 45)));
                    // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16).
                    textView.setGravity(17);
                    textView.setText(item.unit);
                    // Black with alpha 0xD9, which is 217 of 255, about 85% opacity.
                    textView.setTextColor(0xD9000000);
                    textView.setTextSize(16);
                    return textView;
                }
            };
            listView.setAdapter(arrayAdapter);
        }
    }

    public void setOnItemPickListener(OnItemPickListener l) {
        // The item click listener is attached only here, so rows ignore taps until a listener is
        // set.
        listView.setOnItemClickListener(this);
        listener = l;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // Dismissing first means the callback runs with this dialog already closed.
            dismiss();
            listener.onItemPicked(position);
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(int position);
    }

    public interface Callback {}
}
