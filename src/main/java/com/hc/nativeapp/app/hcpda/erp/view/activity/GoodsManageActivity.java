/*
 * Shows a screen for searching goods stored in the local LitePal database. The user types a key,
 * or scans a barcode through ScanActivity, and searchGoods queries DatabaseUtil and fills the
 * shared searchResults list that GoodsManageAdapter displays. A search with exactly one hit also
 * opens GoodsManageDetailActivity. The header shows the stored goods count and a last-update time
 * kept in MMKV under "updateGoodsTime", which the user can also set with a date picker. The
 * searching flag ties the text watcher to the list, so that clearing the box empties the results
 * only after a search has filled them.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.GoodsManageAdapter;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.utils.ClearEditText;
import com.tencent.mmkv.MMKV;

import ezy.ui.layout.LoadingLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.goods.PdaGoodsManager;
import com.hc.nativeapp.R;
import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogShareHelper;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.ScreenUtils;

import app.base.BaseActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.Operator;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
public class GoodsManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.tv_goodsNum)
    TextView tv_goodsNum;
    @BindView(R.id.btn_updateAll)
    TextView btn_updateAll;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_lastUpdateTime)
    LinearLayout ll_lastUpdateTime;
    @BindView(R.id.tv_lastUpdateTime)
    TextView tv_lastUpdateTime;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    @BindView(R.id.ll_searchGoodsNum)
    LinearLayout ll_searchGoodsNum;
    @BindView(R.id.tv_searchGoodsNum)
    TextView tv_searchGoodsNum;

    /**
     * Empty when the session is initialized; otherwise the clause from buildFilterClause.
     * searchGoods puts it in front of the ORDER BY text, so it must be empty or a fragment that
     * can precede " ORDER BY".
     */
    public String filterCondition = AppSession.getInstance().initialized? "": AppSession.getInstance().buildFilterClause();

    private GoodsManageAdapter adapter;
    /**
     * The same list object is handed to the adapter by setItems, so clear and addAll here change
     * what the adapter holds.
     */
    private List searchResults = new ArrayList<>();
    private ActionMenu updatePopup = null;

    /**
     * True after refreshSearchResults has shown a result set, false after clearSearchResults; the
     * text watcher reads it to decide whether an empty box needs clearing.
     */
    public boolean searching = false;
    /**
     * Held in seconds, because it is multiplied by 1000 before becoming a Date and divided by 1000
     * before being saved. Zero means no time is stored.
     */
    private long lastUpdateTime;

    /**
     * Runs from the delayed post in onCreate, so the adapter and the list's item listener are null
     * until then.
     */
    private void initView() {
        setupSearchBar();
        refreshGoodsCount();

        ll_searchGoodsNum.setVisibility(View.GONE);

        adapter = new GoodsManageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setupRefreshLayout();
    }

    private int pageIndex = 1;

    /**
     * Reloads the time from MMKV on every call, so a value written elsewhere shows up here; with
     * no stored time the row is hidden.
     */
    private void updateLastUpdateTimeView() {
        lastUpdateTime = MMKV.defaultMMKV().getLong("updateGoodsTime", 0);
        if (lastUpdateTime > 0) {
            String timeText = DateUtils.formatUnixTime(lastUpdateTime);
            tv_lastUpdateTime.setText(timeText);
            ll_lastUpdateTime.setVisibility(View.VISIBLE);
        } else {
            ll_lastUpdateTime.setVisibility(View.GONE);
        }
    }

    private void setupRefreshLayout() {
        RefreshHelper.initRefreshLayout(this, refreshLayout, null, false, false);
        // The empty loading state carries a prompt to search in the input box, since the list
        // stays empty until a search is made.
        RefreshHelper.initLoadingLayout(loadingLayout, "请在输入框搜索商品", false);
    }

    private void setupSearchBar() {

        // Submitted text goes to searchGoods. Edits that empty the box clear the list only if a
        // search is currently shown.
        SearchUtils.bindSearchWithWatcher(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                searchGoods(result);
            }
        }, new SearchUtils.OnTextChangeListener() {
            @Override
            public void onTextChanged2(String text) {
                if (TextUtils.isEmpty(text)) {
                    if (searching) {
                        clearSearchResults();
                    }
                }
            }
        });
    }

    /**
     * Finishes loading with a count of 0 and sets an empty list on the adapter, which puts the
     * loading layout back into its empty state.
     */
    private void clearSearchResults() {
        ll_searchGoodsNum.setVisibility(View.GONE);
        RefreshHelper.finishLoading(refreshLayout, 0, loadingLayout, false);

        searchResults.clear();
        adapter.setItems(searchResults);

        searching = false;
    }

    /**
     * The match count row follows the box text, not the result count: with text present and no
     * match it shows "0", and with an empty box it stays hidden.
     */
    private void refreshSearchResults() {

        int total = searchResults.size();

        String searchKey = et_search.getText().toString();

        if (TextUtils.isEmpty(searchKey)) {
            ll_searchGoodsNum.setVisibility(View.GONE);
        } else {
            ll_searchGoodsNum.setVisibility(View.VISIBLE);
            tv_searchGoodsNum.setText(total + "");
        }

        RefreshHelper.finishLoading(refreshLayout, total, loadingLayout, false);

        adapter.setItems(searchResults);
        // Jumps back to the first row so a new result set never opens partway down.
        listView.setSelectionFromTop(0, 0);

        searching = true;
    }

    /**
     * Counts every stored PdaGoodsModal row, not the filtered search results, then refreshes the
     * last-update row as well.
     */
    private void refreshGoodsCount() {

        int total = Operator.count(PdaGoodsModal.class);
        tv_goodsNum.setText("共" +  total +"条商品信息");

        updateLastUpdateTimeView();
    }

    @Override
    protected void onPermissionsGranted() {
        // Called once the camera permission asked for in requestCameraPermission is granted; the
        // scanner's reply comes back through onActivityResult.
        ScanActivity.start(this, 100);
    }

    /**
     * Passes the model as the Serializable extra "data"; a null model, such as a missing list
     * item, opens nothing.
     */
    public void openGoodsDetail(PdaGoodsModal modal) {

        if (modal == null) {
            return;
        }

        Intent intent = new Intent(this, GoodsManageDetailActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", modal);
        intent.putExtras(bundle);

        launchActivity(intent, 0, 4);
    }

    void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    @OnClick
    void btn_updateAll() {

        // The popup and its update alert are built on the first click only, and later clicks reuse
        // the same menu.
        if (updatePopup == null) {

            // A PDA gets a fixed width of 180; other devices get a third of the screen width, e.g.
            // 360 on a 1080-pixel-wide screen.
            int topPopupWidth = AppPaths.isPdaDevice? 180: ScreenUtils.getScreenWidth(this) / 3;

            updatePopup = new ActionMenu(GoodsManageActivity.this, -14, 6, topPopupWidth);
            // When an update finishes, the callback recounts the goods and reloads the last-update
            // time.
            PdaGoodsManager.initActiveUpdateAlert(this, updatePopup, new PdaGoodsManager.CompletionCallback() {

                @Override
                public void onFinish() {
                    refreshGoodsCount();
                }
            });
        }

        updatePopup.show(btn_updateAll);
    }

    /**
     * Flow: clean up the box text, query with the raw key, then either alert on no match or fill
     * the list. With exactly one match the detail screen also opens, and the list is still filled
     * behind it.
     */
    public void searchGoods(String searchKey) {

        if (searchKey == null) {
            return;
        }

        // Only the text shown in the search box drops spaces; the query uses the key as received
        String trimmedKey = searchKey.replaceAll(" ", "");

        if (!AppSession.getInstance().menuPermissions.keepSearchInput) {
            et_search.setText(trimmedKey);
        }

        // Selecting the whole text means the next scan or keystroke replaces the old key instead
        // of appending to it.
        et_search.selectAll();

        // With an empty filterCondition the condition passed is just " ORDER BY updateDate DESC",
        // which puts the most recently updated goods first.
        String condition = filterCondition + " ORDER BY updateDate DESC";
        List<PdaGoodsModal> searchResultList = DatabaseUtil.queryGoods(searchKey, condition, true);
        int total = searchResultList == null ? 0: searchResultList.size();
        searchResults.clear();

        // A null result is counted as 0, so it takes this branch too. It alerts with the key,
        // signals the error, and shows an empty list.
        if (total <= 0) {

            DialogUtil.showAlert(this, AppSession.getInstance().getNotFoundMessage(), PdaUtils.buildScanInfoMessage(searchKey), "我知道了");
            ErrorHandler.getInstance().alertError(this);
            refreshSearchResults();
        } else {

            searchResults.addAll(searchResultList);

            // One hit goes straight to its detail screen. Two or more hits only fill the list, and
            // the user picks a row.
            if (total == 1) {
                openGoodsDetail(searchResultList.get(0));
            }

            // The list refresh runs 40 ms later, after the detail launch for a single hit has been
            // started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSearchResults();
                }
            }, 40);
        }
    }

    /**
     * Opens a picker that shows year, month, day and hour, starting from the stored time when
     * there is one or from now otherwise.
     */
    @OnClick
    void ll_lastUpdateTime() {

        Calendar calendar = Calendar.getInstance();

        if (lastUpdateTime > 0) {
            // The stored value is in seconds, and the conversion takes milliseconds.
            Date date = DateUtils.toDateTime(lastUpdateTime * 1000);
            if (date != null) {
                calendar.setTime(date);
            }
        }

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                if(date != null) {

                    long time = date.getTime();

                    // A chosen time later than DateUtils.currentTime() is rejected with a toast,
                    // and nothing is stored.
                    if (time > DateUtils.currentTime()) {
                        DialogUtil.showToast("更新时间不能大于今天");
                        return;
                    }

                    tv_lastUpdateTime.setText(DateUtils.formatDateTime(date));
                    // Seconds are saved, matching what updateLastUpdateTimeView and the picker's
                    // start date read back.
                    lastUpdateTime = date.getTime() / 1000;

                    MMKV.defaultMMKV().putLong("updateGoodsTime", lastUpdateTime);
                }
            }
        }).setType(new boolean[] {true, true, true, true, false, false})
                .setTitleText("请设置上次更新时间")
                .setDate(calendar)
                .setTitleSize(15)
                .isCyclic(false)
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d(TAG, "resultCode = " + resultCode);

        // The branch is chosen by resultCode 100, not by requestCode. The scanned text is read
        // from the extra "data".
        switch (resultCode) {
            case 100:

                if (data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                String scanResult = bundle.getString("data");

                // An empty scan gives a toast and an error signal instead of running a search.
                if (TextUtils.isEmpty(scanResult)) {
                    DialogUtil.showToast("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().alertError(this);
                } else {
                    LogUtils.d("扫一扫返回数据 = ", scanResult);
                    searchGoods(scanResult);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manage);
        setStatusBarColor(this, getResources().getColor(R.color.statusBar));

        ButterKnife.bind(this);

        // Only non-PDA devices get the camera scan button; on a PDA it is hidden.
        if (!AppPaths.isPdaDevice) {

            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // initView runs 40 ms after onCreate, so views can be bound here while the adapter and
        // search bar are set up later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 40);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Skips any position at or beyond the adapter count, so only real goods rows open a detail
        // screen.
        int size = listView.getAdapter().getCount();

        if (position < size) {
            openGoodsDetail((PdaGoodsModal) listView.getAdapter().getItem(position));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back is routed through return_click so it closes the screen the same way the return
            // button does, and the event is not passed on.
            case KeyEvent.KEYCODE_BACK:
                return_click();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick
    void return_click() {
        closeActivity(8);
    }

    @OnClick
    void tv_navTitle() {

        // The first button uploads the log file and the second shares it; both go through
        // handleLogFile, with false or true choosing which. Cancel does nothing.
        DialogUtil.showThreeButtonDialog(this, "温馨提示", "是否分享或上传日志文件？",
                "上传日志", "分享日志", "取消", new DialogUtil.ThreeButtonListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFirstButton() {
                        LogShareHelper.handleLogFile(GoodsManageActivity.this, false);
                    }

                    @Override
                    public void onSecondButton() {
                        LogShareHelper.handleLogFile(GoodsManageActivity.this, true);
                    }
                });
    }


}
