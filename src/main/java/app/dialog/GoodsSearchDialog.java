/*
 * Searches goods in the local database from a text field and shows the matches in a list anchored
 * to the bottom. The SearchUtils callback passes entered text to search. search skips empty or
 * repeated queries, queries the database on the calling thread, and then either reports a
 * not-found message or refills the shared items list in two steps. A row tap passes the position
 * and the adapter's goods entry to the listener but leaves the dialog open. The context must be an
 * Activity, since it is cast both for display metrics and for the search binding.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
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
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.PdaUtils;
import app.util.ScreenUtils;

import com.hc.nativeapp.app.hcpda.erp.adapter.CommonGoodsAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.utils.ClearEditText;

import java.util.ArrayList;
import java.util.List;

// 物料搜索选择
public class GoodsSearchDialog<T> extends Dialog implements AdapterView.OnItemClickListener {

    // 物料数据
    List<PdaGoodsModal> items = new ArrayList<>();

    // 上次搜索字符
    String lastQuery = "";

    // 底部取消按钮
    private TextView cancelView;

    private ListView listView;

    private TextView titleView;
    private TextView hintView;
    private OnGoodsPickListener listener;
    private ClearEditText searchInput;
    private Context context;
    private CommonGoodsAdapter adapter;
    String hint = "";
    private String category = "";

    public GoodsSearchDialog(Context context, int theme, String hint, String category) {
        super(context, theme);
        this.context = context;
        // A null or empty hint keeps the default empty string shown in the hint view.
        if (!TextUtils.isEmpty(hint)) {
            this.hint = hint;
        }
        this.category = category;
        initView(context);
        // Asks for the keyboard to stay visible so typing can start as soon as the dialog shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private void addSearchListener() {

        SearchUtils.bindSearch((Activity) context, searchInput, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String content) {
                // Surrounding whitespace is trimmed before search compares the text with
                // lastQuery.
                content = content.trim();
                search(content);
            }
        });
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_goods_search, null);
        titleView = view.findViewById(R.id.txt_dlg_title);
        cancelView = view.findViewById(R.id.txt_dlg_cancel);
        listView = view.findViewById(R.id.list_dlg_source);
        searchInput = view.findViewById(R.id.etv_search);

        hintView = view.findViewById(R.id.txt_search_hint);
        hintView.setText(hint);

        listView.addFooterView(LayoutInflater.from(context).inflate(R.layout.list_footer, null), null, false);
        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        getWindow().getAttributes().width = dm.widthPixels;
        // The window is 480dp tall when the display is taller than 480 pixels, otherwise as tall
        // as the screen is wide in pixels.
        lp.height = dm.widthPixels;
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

        addSearchListener();

        adapter = new CommonGoodsAdapter(context);
        listView.setAdapter(adapter);
        adapter.setGoodsList(items);
    }

    // 搜索
    private void search(final String query) {
        // A query equal to the previous one is ignored even when that search found nothing, so the
        // text must change before it runs again.
        if (TextUtils.isEmpty(query) || query.contentEquals(lastQuery)) {
            return;
        }
        lastQuery = query;

        DialogUtil.showLoading(context, "搜索中...");
        // s has every space removed and is used only for the input text and the not-found message;
        // the database is queried with the trimmed query, which may still contain inner spaces.
        String s = query.replaceAll(" ", "");
        if (!AppSession.getInstance().menuPermissions.keepInputText) {
            searchInput.setText(s);
        }
        // Selecting all the text lets the next entry replace it rather than append to it.
        searchInput.selectAll();

        // 查询物料
        final List<PdaGoodsModal> goodsList = DatabaseUtil.queryGoods(query, category, true);
        DialogUtil.dismissLoading();
        // When nothing matches, the current list is left as it was.
        if (goodsList.size() <= 0) {
            String goodsSearchMessage = AppSession.getInstance().buildNotFoundMessage(category);
            String scanInfo = PdaUtils.buildScanInfoMessage(s);
            DialogUtil.showMessage(context, goodsSearchMessage, scanInfo, "我知道了");

            ErrorHandler.getInstance().handle(context);
            return;
        }

        // The list is emptied and shown empty first, then refilled 40 ms later, so the old results
        // disappear before the new ones appear.
        items.clear();
        refreshAdapter();

        // 延时显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                items.addAll(goodsList);

                refreshAdapter();
            }
        }, 40);

    }

    private void refreshAdapter() {
        adapter.setGoodsList(items);
    }

    public void setOnItemPickListener(OnGoodsPickListener l) {
        listView.setOnItemClickListener(this);
        listener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The dialog is not dismissed here; the adapter item at the same position is passed
            // along with the position.
            listener.onItemPicked(position, (PdaGoodsModal) adapter.getItem(position));
        }
    }

    public interface OnGoodsPickListener {
        void onItemPicked(int position, PdaGoodsModal goods);
    }
}
