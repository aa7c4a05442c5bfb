/*
 * Shows a pick list anchored to the bottom whose row adapter is chosen by a numeric type code,
 * optionally capped to a maximum number of rows. The constructor stores type, items and limit,
 * then builds the view, truncates the list and binds the matching adapter in one pass. Each type
 * code maps to one adapter, sometimes with a fixed mode or layout flag; a code with no branch gets
 * no adapter and the list shows nothing. Row taps are handled only after setOnItemPickListener,
 * and a tap closes the dialog and reports the position.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.app.hcpda.wms.adapter.AllotShopGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.CheckBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.CheckGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.CommonGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.FayunBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.MoveGoodsDialogAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.PickingBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.PickingGoodsDialogAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ReceiveGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ReceiveGoodsBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.RgAllotGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.RgAllotShopAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.SecondaryPickGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ShangjiaBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.ShangjiaGoodsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StockQueryCombinationDialogAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StockQueryGoodsDialogAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StocktakingBillsAdapter;
import com.hc.nativeapp.app.hcpda.wms.adapter.StocktakingGoodsDialogAdapter;

import java.util.List;

// 选择列表
public class SelectListDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

    // 底部取消按钮
    private TextView cancelView;

    private ListView listView;
    int type;
    /**
     * Holds the caller's list object itself, so truncation by limit removes entries from that same
     * list.
     */
    List items;
    /**
     * Maximum row count. A value of 0 or less means no cap, and the four-argument constructor
     * leaves it at 0.
     */
    int limit;

    private TextView titleView;
    private OnItemPickListener listener;

    public SelectListDialog(Context context, int theme, int type, List items) {
        super(context, theme);
        this.type = type;
        this.items = items;
        initView(context);

    }

    /**
     * The limit is applied in initView, after this constructor has stored it.
     */
    public SelectListDialog(Context context, int theme, int type, List goods, int limit) {
        super(context, theme);
        this.type = type;
        this.items = goods;
        this.limit = limit;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_list, null);

        titleView = view.findViewById(R.id.txt_dlg_title);
        cancelView = view.findViewById(R.id.txt_dlg_cancel);
        listView = view.findViewById(R.id.list_dlg_source);
        // The footer is added with isSelectable false, so it never triggers onItemClick.
        listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.list_footer, null), null, false);

        setContentView(view);
        Window mWindow = getWindow();
        // Only gravity is set on the window here; no width or height is assigned.
        mWindow.setGravity(Gravity.BOTTOM);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Entries are removed from the end so lower indices stay valid. With limit 3 and 5 items,
        // indices 4 and then 3 are removed, leaving 3 rows. items.size() is only evaluated when
        // limit is positive.
        if (limit > 0 && limit < items.size()) {
            for (int i = items.size() - 1; i >= limit; i--) {
                items.remove(i);
            }
        }

        // The adapters use different setter names (setItems, setShops, setGoodsItems,
        // setBillItems, setBills, setGoods), so each branch calls the one its adapter offers,
        // after attaching the adapter to the list.
        if (type == 11) {
            ReceiveGoodsAdapter adapter = new ReceiveGoodsAdapter(context);
            // compactLayout is switched on for the goods adapters of types 11, 13 and 21.
            adapter.compactLayout = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 12) {
            ReceiveGoodsBillsAdapter adapter = new ReceiveGoodsBillsAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 13) {
            RgAllotGoodsAdapter adapter = new RgAllotGoodsAdapter(context);
            adapter.compactLayout = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 14) {
            RgAllotShopAdapter adapter = new RgAllotShopAdapter(context);
            listView.setAdapter(adapter);
            adapter.setShops(items);
        } else if (type == 15) {
            AllotShopGoodsAdapter adapter = new AllotShopGoodsAdapter(context);
            adapter.isSimpleMode = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 21) {
            ShangjiaGoodsAdapter adapter = new ShangjiaGoodsAdapter(context);
            adapter.compactLayout = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 22) {
            ShangjiaBillsAdapter adapter = new ShangjiaBillsAdapter(context);
            // Types 22 and 23 share ShangjiaBillsAdapter and differ only in the mode value
            // assigned.
            adapter.mode = 5;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 23) {
            ShangjiaBillsAdapter adapter = new ShangjiaBillsAdapter(context);
            adapter.mode = 6;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 31) {
            PickingGoodsDialogAdapter adapter = new PickingGoodsDialogAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 32) {
            PickingBillsAdapter adapter = new PickingBillsAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 41) {
            SecondaryPickGoodsAdapter adapter = new SecondaryPickGoodsAdapter(context);
            // Types 41 and 42 share SecondaryPickGoodsAdapter in compact layout and differ only in
            // mode.
            adapter.mode = 10;
            adapter.compactLayout = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 42) {
            SecondaryPickGoodsAdapter adapter = new SecondaryPickGoodsAdapter(context);
            adapter.mode = 11;
            adapter.compactLayout = true;
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 51) {
            CheckGoodsAdapter adapter = new CheckGoodsAdapter(context);
            adapter.boxMode = true;
            listView.setAdapter(adapter);
            adapter.setGoodsItems(items);
        } else if (type == 53) {
            CheckBillsAdapter adapter = new CheckBillsAdapter(context);
            listView.setAdapter(adapter);
            adapter.setBillItems(items);
        } else if (type == 61) {
            FayunBillsAdapter adapter = new FayunBillsAdapter(context);
            listView.setAdapter(adapter);
            adapter.setBills(items);
        } else if (type == 62) {
            // Type 62 uses type 61's adapter with mode set, while 61 keeps the adapter's default
            // mode.
            FayunBillsAdapter adapter = new FayunBillsAdapter(context);
            adapter.mode = 17;
            listView.setAdapter(adapter);
            adapter.setBills(items);
        } else if (type == 71) {
            MoveGoodsDialogAdapter adapter = new MoveGoodsDialogAdapter(context);
            listView.setAdapter(adapter);
            adapter.setGoods(items);
        } else if (type == 81) {
            StocktakingBillsAdapter adapter = new StocktakingBillsAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 82) {
            StocktakingGoodsDialogAdapter adapter = new StocktakingGoodsDialogAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 92) {
            StockQueryGoodsDialogAdapter adapter = new StockQueryGoodsDialogAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 93) {
            StockQueryCombinationDialogAdapter adapter = new StockQueryCombinationDialogAdapter(context);
            listView.setAdapter(adapter);
            adapter.setItems(items);
        } else if (type == 0) {
            // Type 0 uses this package's wms CommonGoodsAdapter, set to compact, and hands it the
            // list through setGoods.
            CommonGoodsAdapter adapter = new CommonGoodsAdapter(context);
            adapter.compact = true;
            listView.setAdapter(adapter);
            adapter.setGoods(items);
        }

    }

    public void setOnItemPickListener(OnItemPickListener l) {
        listView.setOnItemClickListener(this);
        listener = l;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Alias of setTitleText; setMessage below does the same, so there is no separate message text.
     */
    public void setDialogTitle(String title) {
        setTitleText(title);
    }

    public void setMessage(String message) {
        setTitleText(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // Closes first, then reports the position; the footer cannot be tapped, so positions
            // always fall within the list.
            dismiss();
            listener.onItemPicked(position);
        }
    }

    public interface OnItemPickListener {
        void onItemPicked(int position);
    }
}
