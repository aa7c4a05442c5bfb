/*
 * Shows a screen-wide dialog anchored to the bottom that lists goods through CommonGoodsAdapter,
 * with a footer row that cannot be selected. The caller's type and mode are copied onto the
 * adapter before the goods are handed over. The window height grows when there are more than four
 * items. Row taps are handled only once setOnItemPickListener is called; a tap closes the dialog
 * and reports the position.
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
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import app.util.ScreenUtils;

import com.hc.nativeapp.app.hcpda.erp.adapter.CommonGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonGoodsDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

    // 底部取消按钮
    private TextView cancelView;

    private ListView listView;
    int type;
    int mode;
    List items = new ArrayList();

    private TextView titleView;
    private OnItemPickListener listener;

    public CommonGoodsDialog(Context context, int theme, int type, List items) {
        super(context, theme);
        this.type = type;
        this.items = items;
        initView(context);
    }

    /**
     * The four-argument constructor leaves mode at 0, and that is the value the adapter receives
     * as its limit.
     */
    public CommonGoodsDialog(Context context, int theme, int type, List goods, int mode) {
        super(context, theme);
        this.type = type;
        this.items = goods;
        this.mode = mode;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_common_goods, null);

        titleView = view.findViewById(R.id.txt_dlg_title);
        cancelView = view.findViewById(R.id.txt_dlg_cancel);
        listView = view.findViewById(R.id.list_dlg_source);
        // Passing false for isSelectable keeps the footer from producing item click events.
        listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.list_footer, null), null, false);
        setContentView(view);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The context must be an Activity, since its display metrics give the window its full
        // pixel width.
        getWindow().getAttributes().width = dm.widthPixels;

        // 根据行数设置列表高度
        int itemSize = items.size();
        // Height is derived from the screen width. For example, on a 720-pixel-wide screen where
        // dpToPx(100) returns 200, five or more items give 920 pixels and four or fewer give 720.
        // items must be non-null here.
        lp.height = itemSize > 4 ? dm.widthPixels + ScreenUtils.dpToPx(context, 100) : dm.widthPixels;

        mWindow.setAttributes(lp);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        CommonGoodsAdapter adapter = new CommonGoodsAdapter(context);
        adapter.type = type;
        adapter.limit = mode;
        listView.setAdapter(adapter);
        adapter.setGoodsList(items);

    }

    public void setOnItemPickListener(OnItemPickListener l) {
        listView.setOnItemClickListener(this);
        listener = l;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The footer cannot be clicked, so the reported position always refers to a goods row.
            dismiss();
            listener.onItemPicked(position);
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(int position);
    }
}
