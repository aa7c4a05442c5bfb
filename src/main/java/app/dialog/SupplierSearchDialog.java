/*
 * Lets the user pick a supplier from a list that can be narrowed by typing. The dialog starts
 * empty, and the caller fills it with loadSuppliers. That method either reuses the supplier list
 * cached in AppSession or fetches it from the server through fetchSupplierList; both paths replace
 * the dialog's items and push them into the adapter. Each text change filters the current items by
 * keyword. Once setOnItemPickListener has been called, a row tap closes the dialog and reports the
 * position and the adapter's supplier entry.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.SupplierListAdapter;
import app.inventory.SupplierItem;
import com.google.gson.JsonArray;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ScreenUtils;
import app.util.VersionChecker;

import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplierSearchDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

    // 供应商数据
    List<SupplierItem> items = new ArrayList<>();

    // 底部取消按钮
    private TextView cancelView;

    private ListView listView;

    private TextView titleView;
    private OnSupplierPickListener listener;
    private ClearEditText searchInput;
    private SupplierListAdapter adapter;
    /**
     * category is only passed on to the list adapter.
     */
    String category;

    /**
     * The context must be an Activity, since initView casts it to read display metrics.
     */
    public SupplierSearchDialog(Context context, int theme, String category, List select) {
        super(context, theme);
        this.category = category;
        initView(context);

    }

    private void hideKeyboard() {
        InputMethodManager systemService = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the focused view's window token, then removes focus from the
        // search field.
        systemService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        searchInput.clearFocus();
    }

    private void setupSearch() {

        // The cursor stays hidden until the field is tapped.
        searchInput.setCursorVisible(false);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setCursorVisible(true);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                // Returning false leaves the editor action to default handling after the keyboard
                // is hidden.
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering always starts from the full items list, so deleting characters widens
                // the results again, and an empty field shows all items.
                if (s.length() > 0) {
                    adapter.setItems(SupplierItem.filterByKeyword(items, s.toString()));
                } else {
                    adapter.setItems(items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_supplier_search, null);
        titleView = view.findViewById(R.id.txt_dlg_title);
        cancelView = view.findViewById(R.id.txt_dlg_cancel);
        listView = view.findViewById(R.id.list_dlg_source);
        searchInput = view.findViewById(R.id.etv_search);
        listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.list_footer, null), null, false);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().getAttributes().width = dm.widthPixels;
        lp.height = dm.widthPixels;
        // The window is 480dp tall on displays taller than 480 pixels, otherwise as tall as the
        // screen is wide.
        if (dm.heightPixels > 480) {
            lp.height = ScreenUtils.dpToPx(context, 480);
        } else {
            lp.height = dm.widthPixels;
        }

        window.setAttributes(lp);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setupSearch();

        adapter = new SupplierListAdapter(context);
        adapter.category = category;
        listView.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Fills the dialog with suppliers; a null activity or dialog does nothing. When disableCache
     * is set, or the cached list in AppSession is null or empty, the fetch is posted 10 ms later
     * on a Handler bound to the current thread's looper. Otherwise the cached list is applied at
     * once.
     */
    public static void loadSuppliers(Activity activity, boolean disableCache, SupplierSearchDialog dialog) {
        if (activity == null) {
            return;
        }

        if (dialog == null) {
            return;
        }

        List cachedItems = AppSession.getInstance().recentItems;

        if (disableCache || cachedItems == null || cachedItems.size() <= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    fetchSupplierList(activity, disableCache, dialog);

                }
            }, 10);
        } else {
            // Newer versions share the cached list object; older ones get a status-filtered list.
            if (VersionChecker.atLeast746) {
                dialog.items = cachedItems;
            } else {
                dialog.items = SupplierItem.filterByStatus(cachedItems, "1");
            }
            // The adapter is refreshed directly, so no loading dialog appears on the cached path.
            dialog.adapter.setItems(dialog.items);
        }
    }

    // 刷新供应商列表
    public static   void fetchSupplierList(final Activity activity, final boolean disableCache, final SupplierSearchDialog dialog) {

        if (dialog.adapter == null) {
            return;
        }

        // The request carries the session's lastSyncKey as userOfficeId and a fixed businessType
        // of order.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userOfficeId", AppSession.getInstance().lastSyncKey);
        map.put("businessType", "order");

        DialogUtil.showLoadingDialog(activity, "加载中...", true);

        HttpClient.post(AppPaths.camelServerUrl, "camel/queryBpSupplierList", map, true, new HttpClient.ResponseCallback() {

            @Override
            public void onSuccess(Object response) {
                List<SupplierItem> supplierItems = SupplierItem.parseList((JsonArray) response);

                // A null parse result shows an alert and leaves the current items unchanged; an
                // empty result clears the dialog's current items.
                if (supplierItems != null) {
                    if (supplierItems.size() > 0) {

                        if (VersionChecker.atLeast746) {
                            dialog.items = supplierItems;
                        } else {
                            // 按状态过滤供应商
                            dialog.items = SupplierItem.filterByStatus(supplierItems, "1");
                        }
                        if (!disableCache) {
                            // The unfiltered server list is the one cached, so a later cached load
                            // applies the status filter again when needed.
                            AppSession.getInstance().recentItems = supplierItems;
                        }
                    } else {
                        dialog.items.clear();
                    }
                    dialog.adapter.setItems(dialog.items);
                } else {
                    DialogUtil.showAlert("没有获取到数据");
                }
                // Reached after every successful response, whether the list was null, empty or
                // filled.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String error) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(error);
            }
        });
    }

    public void setOnItemPickListener(OnSupplierPickListener l) {
        listView.setOnItemClickListener(this);
        listener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // Closes first, then reports the choice; the footer row cannot be tapped.
            dismiss();
            listener.onItemPicked(position, (SupplierItem) adapter.getItem(position));
        }
    }


    public interface OnSupplierPickListener {
        void onItemPicked(int position, SupplierItem goods);
    }
}
