/*
 * Lists goods-receiving bills in up to four tabs, one per receiving type (1 to 4). Each tab is a
 * FragmentReceiveGoods with its own BillsFilterPanel. onCreate reads the history flag and
 * requested type from the intent, then initView, run after a 40 ms delay, builds the panels, the
 * search box and the permitted tabs. The field receiveType is shared state: switching tabs
 * rewrites it, and it decides the request URL, the request parameters, the draft button and which
 * screen a found bill opens in. searchBill checks locally saved bills before calling requestBills.
 * requestBills builds its parameters with buildRequestParams and passes the parsed bill to
 * openOperateActivity, which parks it in a static field before starting the next screen.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.hc.nativeapp.app.hcpda.erp.view.fragment.FragmentReceiveGoods;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.BillsFilterPanel;
import com.hc.nativeapp.utils.ClearEditText;

import app.config.AppConfig;
import app.config.AuthInfo2;

import app.dialog.FilterUtil;

import app.inventory.ShopItem;
import app.inventory.UserInfo;

import com.hc.nativeapp.R;

import app.util.AppPaths;
import app.util.AppSession;
import app.util.AppUtils;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.VersionChecker;

import app.base.BaseActivity;
import app.network.HttpClient;
import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same activity serves both the live list and, when started with isHistoryBills true, a
 * history list that uses another header colour and hides the draft, history and batch-box buttons.
 */
public class ReceiveGoodsActivity extends BaseActivity {
    /**
     * 当前需要操作的收货单
     */
    public static ReceiveGoodsBillsDetailModal currentBill;

    /**
     * 历史单据中当前操作的收货单
     */
    public static ReceiveGoodsBillsDetailModal historyBill;

    // 收货类型对应的入库类型编码
    public static String stockTypeCode(int receiveType) {
        // Maps the receiving type to the stock-in code sent to the server, for example 3 gives
        // "DBSH"; any value outside 1 to 4 gives an empty string.
        return receiveType == 1 ? "PSSH" :
                receiveType == 2 ? "RK" :
                        receiveType == 3 ? "DBSH" :
                                receiveType == 4 ? "FCSH" : "";
    }

    /**
     * Builds the request body from the session user and the current receiveType. The bill number
     * goes under a different key per type: orderGoodsId for 2, rsId plus rsOperType for 4,
     * distributionId otherwise. A null number is sent as an empty string. For example, the
     * batch-box button on tab 1 sends distributionId "" with receiveWay "all".
     */
    private HashMap<String, Object> buildRequestParams(String queryNoOrEntityStatus, boolean isBatchReceiveGoodsBox) {
        HashMap<String, Object> params = new HashMap<>();

        // When no user is in the session, the userId, userOfficeId and userOfficeType keys are all
        // left out rather than sent empty.
        UserInfo user = AppSession.getInstance().settings;
        if (user != null) {
            params.put("userId", user.userId);
            // userOfficeId is sent only when the user has a related shop; userOfficeType is still
            // sent without it.
            ShopItem userRelatedShop = user.relatedShop;
            if (userRelatedShop != null) {
                params.put("userOfficeId", userRelatedShop.id);
            }
            params.put("userOfficeType", user.officeType);
        }

        // Read at call time, so the stock-in type always follows the currently selected tab, not
        // the type the activity was started with.
        params.put("inStockType", ReceiveGoodsActivity.stockTypeCode(receiveType));

        if (receiveType == 2) {
            params.put("orderGoodsId", queryNoOrEntityStatus == null ? "" : queryNoOrEntityStatus);
            // The gift-receiving flag is added only to order-goods requests, and only when the
            // server version check allows it.
            if (VersionChecker.atLeast737) {
                params.put("openGiftReceivingFlag", Boolean.valueOf(true));
            }
        } else if (receiveType != 4) {
            params.put("distributionId", queryNoOrEntityStatus == null ? "" : queryNoOrEntityStatus);
        } else {
            params.put("rsId", queryNoOrEntityStatus == null ? "" : queryNoOrEntityStatus);
            params.put("rsOperType", "storeReceive");
        }

        // History mode asks the server for already processed bills instead of pending ones.
        if (isHistory) {
            params.put("billsDataType", "processedData");
        }

        params.put("deviceId", AppUtils.getDeviceId(ReceiveGoodsActivity.this));
        params.put("channel", "pda");
        // Only the batch receive-box request asks for all boxes.
        if (isBatchReceiveGoodsBox) {
            params.put("receiveWay", "all");
        }

        return params;
    }

    /**
     * Holds only the tabs the user is permitted to use, in tab order; filterBills walks this list
     * when the search box is cleared.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The visible tab. Code elsewhere casts it to FragmentReceiveGoods; it stays null until
     * setupFragments shows the first tab.
     */
    private Fragment currentFragment = null;
    /**
     * Filled from the session's lastSyncKey in onCreate and used as saveOfficeId when searching
     * locally saved bills.
     */
    private String officeId = "";

    // 默认打开配送收货
    int receiveType = 1;
    /**
     * True when this instance was opened from the history button; it is fixed for the activity's
     * lifetime.
     */
    private boolean isHistory;

    @BindView(R.id.ll_navi)
    RelativeLayout ll_navi;

    @BindView(R.id.btn_scan)
    ImageView btn_scan;

    @BindView(R.id.btn_draft)
    Button btn_draft;
    @BindView(R.id.btn_historyBills)
    Button btn_historyBills;
    @BindView(R.id.btn_receiveGoodsBox)
    Button btn_receiveGoodsBox;

    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.layout_navFragment)
    LinearLayout layout_navFragment;
    @BindView(R.id.layout_navTitle)
    LinearLayout layout_navTitle;

    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    /**
     * Tab buttons 1 to 4 map to receiving types 1 to 4, in the same order as the tab fragments and
     * filter panels below.
     */
    @BindView(R.id.fragment_btn1)
    LinearLayout fragment_btn1;
    @BindView(R.id.fragment_btn2)
    LinearLayout fragment_btn2;
    @BindView(R.id.fragment_btn3)
    LinearLayout fragment_btn3;
    @BindView(R.id.fragment_btn4)
    LinearLayout fragment_btn4;
    @BindView(R.id.fragment_text1)
    TextView fragment_text1;
    @BindView(R.id.fragment_text2)
    TextView fragment_text2;
    @BindView(R.id.fragment_text3)
    TextView fragment_text3;
    @BindView(R.id.fragment_text4)
    TextView fragment_text4;


    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;

    /**
     * A tab fragment stays null when its permission is missing. switchFragment and updateTabStyle
     * compare fragments by identity against these fields.
     */
    private FragmentReceiveGoods tab1Fragment, tab2Fragment, tab3Fragment, tab4Fragment;
    /**
     * Each panel becomes the queryParams of the tab with the same number, so a tab's filter state
     * lives in its panel.
     */
    private BillsFilterPanel filterPopup1, filterPopup2, filterPopup3, filterPopup4;

    @OnClick({R.id.btn_draft})
    void btn_draft() {
        openDraft();
    }

    /**
     * Opens a second instance of this activity in history mode. It passes the current receiveType,
     * so setupFragments there preselects the same tab when it is permitted.
     */
    @OnClick({R.id.btn_historyBills})
    void btn_historyBills() {
        Intent intent = new Intent(ReceiveGoodsActivity.this, ReceiveGoodsActivity.class);
        Bundle extra = new Bundle();
        extra.putBoolean("isHistoryBills", true);
        extra.putInt("receiveGoodsType", receiveType);
        intent.putExtras(extra);

        startActivityWithAnim(intent, 0, 4);
    }

    @OnClick({R.id.btn_receiveGoodsBox})
    void btn_receiveGoodsBox() {
        DialogUtil.showLoadingDialog(ReceiveGoodsActivity.this, "加载中...", false);
        // Requests boxed data with no bill number, isQueryEntityStatus true and batch mode on. On
        // tab 1, a result whose haveBoxInfo is set therefore opens ReceiveGoodsBoxActivity with
        // isBatchReceiveGoodsBox true.
        requestBills(null, true, "camel/queryIntfInvBoxed", true);
    }

    @OnClick({R.id.return_click})
    void return_click() {
        finishWithAnim(8);
    }

    @OnClick({R.id.fragment_btn1})
    void fragment_btn1() {
        // A null tab, one the user has no permission for, is ignored by switchFragment; its button
        // is hidden anyway.
        switchFragment(tab1Fragment);
    }

    @OnClick({R.id.fragment_btn2})
    void fragment_btn2() {
        switchFragment(tab2Fragment);
    }

    @OnClick({R.id.fragment_btn3})
    void fragment_btn3() {
        switchFragment(tab3Fragment);
    }

    @OnClick({R.id.fragment_btn4})
    void fragment_btn4() {
        switchFragment(tab4Fragment);
    }

    /**
     * Treats the bill as coming from a search and not from batch mode, so on tab 1 a bill with box
     * info opens the box screen.
     */
    public void openBillDetail(ReceiveGoodsBillsDetailModal bills) {
        openOperateActivity(bills, true, false);
    }

    /**
     * Does nothing for a null bill. Otherwise it stores the bill in historyBill or currentBill,
     * depending on the mode; the intent itself carries only the type and the two flags, not the
     * bill.
     */
    public void openOperateActivity(ReceiveGoodsBillsDetailModal bills, boolean isFromSearchAction, boolean isBatchReceiveGoodsBox) {
        if (bills == null) {
            return;
        }

        if (isHistory) {
            historyBill = bills;
        } else {
            currentBill = bills;
        }

        Intent intent;
        // The box screen is chosen only when all three hold: delivery type, search origin and box
        // information on the bill. Every other case goes to the operate screen.
        if (receiveType == 1 && isFromSearchAction && bills.haveBoxInfo) {
            intent = new Intent(ReceiveGoodsActivity.this, ReceiveGoodsBoxActivity.class);
        } else {
            intent = new Intent(ReceiveGoodsActivity.this, ReceiveGoodsOperateActivity.class);
        }

        Bundle extra = new Bundle();
        extra.putInt("receiveGoodsType", receiveType);
        extra.putBoolean("isHistoryBills", isHistory);
        extra.putBoolean("isBatchReceiveGoodsBox", isBatchReceiveGoodsBox); //批量收货箱号
        intent.putExtras(extra);
        startActivityWithAnim(intent, 0, 0);
    }

    void requestCameraPermission() {
        checkPermissions(new String[]{Manifest.permission.CAMERA});
    }

    @Override
    protected void startScan() {
        // Starts the scanner with request code 100. onActivityResult handles the scanned text
        // under result code 100.
        ScanActivity.start(ReceiveGoodsActivity.this, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivegoods);
        setStatusBarColor(ReceiveGoodsActivity.this, getResources().getColor(R.color.theme_color));
        // Views must be bound after setContentView and before any @BindView field is touched
        // below.
        ButterKnife.bind(this);

        // When camera scanning is disabled, the scan button is removed instead of wired.
        if (!AppPaths.disableCameraScan) {
            btn_scan.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestCameraPermission();
                }
            });
        } else {
            btn_scan.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // Without extras the defaults stay: live mode, delivery type. If extras exist but lack
        // receiveGoodsType, getInt yields 0, which matches no tab, so the first permitted tab is
        // shown.
        if (extra != null) {
            isHistory = extra.getBoolean("isHistoryBills");
            receiveType = extra.getInt("receiveGoodsType");
        }

        if (isHistory) {
            int historyHeaderBackgroundColor = getResources().getColor(R.color.bg_theme_another);
            setStatusBarColor(ReceiveGoodsActivity.this, historyHeaderBackgroundColor);
            ll_navi.setBackgroundColor(historyHeaderBackgroundColor);
            fragment_btn1.setBackgroundColor(historyHeaderBackgroundColor);
            fragment_btn2.setBackgroundColor(historyHeaderBackgroundColor);
            fragment_btn3.setBackgroundColor(historyHeaderBackgroundColor);
            fragment_btn4.setBackgroundColor(historyHeaderBackgroundColor);
        }

        officeId = AppSession.getInstance().lastSyncKey;

        ServerSystemParaModal serverSystemParaModal = AppSession.getInstance().serverParams;
        // Sets a static flag on ReceiveGoodsModal for the whole app; it is false whenever the
        // server parameters are missing.
        ReceiveGoodsModal.enableRgByBox = (serverSystemParaModal != null) && serverSystemParaModal.isEnablePeisongRgByBox;

        LogUtils.d(tag, "enableRgByBox = " + ReceiveGoodsModal.enableRgByBox);

        if (isHistory) {
            btn_draft.setVisibility(View.GONE);
            btn_historyBills.setVisibility(View.GONE);
        }

        // 历史单据或未开启时不显示批量收箱按钮
        if (!VersionChecker.atLeast737 || isHistory) {
            // The batch receive-box button needs the version check and live mode; updateTabStyle
            // later shows it only on tab 1.
            btn_receiveGoodsBox.setVisibility(View.GONE);
        }

        //延迟40毫秒后执行initView()
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after 40 ms. Until then the filter panels, tabs and
                // currentFragment are all null, and the null checks in filterBills and
                // onActivityResult cover that gap.
                initView();
            }
        }, 40);
    }

    /**
     * Panels must exist before setupFragments, which assigns them as each tab's queryParams and
     * then shows a tab that calls updateFilterIcon on its panel.
     */
    private void initView() {
        // 初始化筛选弹窗
        filterPopup1 = createFilterPopup(1,
                AppSession.getInstance().settings.officeType == 4, "store", "shop");
        // Type 2 passes no department levels because its source search uses a fixed search type.
        // Transfer searches shop to shop; return-to-warehouse uses a shop source and a store
        // receiver. Tab 1 alone gets the officeType == 4 flag, which swaps main and minor between
        // its two sides.
        filterPopup2 = createFilterPopup(2, false, null, null);
        filterPopup3 = createFilterPopup(3, false, "shop", "shop");
        filterPopup4 = createFilterPopup(4, false, "shop", "store");

        // 设置筛选按钮点击事件
        filterPopup1.setFilterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the panel of whichever tab is current, not necessarily tab 1's.
                FragmentReceiveGoods currentF = (FragmentReceiveGoods) currentFragment;
                currentF.queryParams.showPanel();
            }
        });

        setupSearch();
        setupFragments();
    }

    /**
     * 构建筛选项
     *
     * @param receiveType 收货类型
     * @param headerIsOfficeRelatedShop 用户机构类型是否为4
     * @param startLevel 来源搜索的部门类型
     * @param endLevel 收货方搜索的部门类型
     */
    private BillsFilterPanel createFilterPopup(int receiveType, boolean headerIsOfficeRelatedShop,
                                               String startLevel, String endLevel) {
        // The panel receives the version flag and the history flag, and defaults are loaded per
        // history mode and type below.
        BillsFilterPanel panel = new BillsFilterPanel(
                this,
                VersionChecker.atLeast748,
                isHistory
        );

        // One ShopSearchActivity intent picks the source department and one picks the receiving
        // department; the receiving search always searches all.
        Intent startSearch = new Intent(this, ShopSearchActivity.class);
        Intent endSearch = new Intent(this, ShopSearchActivity.class);
        endSearch.putExtra("shopSearchType", 0);
        endSearch.putExtra("isSearchAll", true);

        // For non-order types the flag decides which side is main. For example, an officeType 4
        // user on tab 1 gets a source search of main data with "store" departments and a receiver
        // search of minor data with "shop" departments. Otherwise the sides are swapped.
        if (receiveType == 2) {
            startSearch.putExtra("shopSearchType", 4);
            endSearch.putExtra("customDataType", "main");
        } else {
            startSearch.putExtra("shopSearchType", 0);
            startSearch.putExtra("customDataType",
                    headerIsOfficeRelatedShop ? "main" : "minor");
            startSearch.putExtra("customDeptType", startLevel);
            startSearch.putExtra("isSearchAll", true);

            endSearch.putExtra("customDataType",
                    headerIsOfficeRelatedShop ? "minor" : "main");
            endSearch.putExtra("customDeptType", endLevel);
        }

        // The item keys become the filter keys the panel reports; both items allow several
        // departments.
        BillsFilterPanel.FilterItem item1 = new BillsFilterPanel.FilterItem();
        item1.title = "来　　源";
        item1.key = "distributeDepartmentId";
        item1.multiSelect = true;
        item1.intent = startSearch;

        BillsFilterPanel.FilterItem item2 = new BillsFilterPanel.FilterItem();
        item2.title = "收\u2002货\u2002方";
        item2.key = "receiveDepartmentId";
        item2.multiSelect = true;
        item2.intent = endSearch;

        // Initial filter values come from FilterUtil for this history mode and type, so each tab
        // starts with its own defaults.
        panel.setFilterItems(Arrays.asList(item1, item2), false,
                FilterUtil.defaultFilterValues(isHistory, receiveType));

        // 设置筛选变化监听
        panel.filterListener = new BillsFilterPanel.OnFilterChangedListener() {
            @Override
            public void onFilterChanged(Map<String, String> filterValues) {
                // A filter change leaves search mode, empties the search box and reloads the
                // visible tab with the new filters.
                FragmentReceiveGoods currentF = (FragmentReceiveGoods) currentFragment;
                currentF.isSearching = false;
                et_search.setText("");
                currentF.reloadList();
            }
        };

        return panel;
    }

    /**
     * Nothing is built when the session has no user, so no tab is shown. Each tab needs both its
     * role permission in auth and its feature switch in config.
     */
    private void setupFragments() {
        AppSession session = AppSession.getInstance();
        UserInfo user = session.settings;
        AuthInfo2 auth = session.permissions;
        AppConfig config = session.operatePermissions;

        if (user != null) {

            int count = 0;
            String barTitle = null;

            Fragment defaultFragment = null;

            if (auth.peisongReceive && config.peisongReceiveEnabled) {
                tab1Fragment = new FragmentReceiveGoods();
                tab1Fragment.isProcessedData = isHistory;
                tab1Fragment.receiveGoodsType = 1;
                tab1Fragment.queryParams = filterPopup1;

                // Delivery, when permitted, is the first default; later tabs replace it only if
                // they match the requested receiveType.
                defaultFragment = tab1Fragment;
                fragments.add(tab1Fragment);
                count++;

                barTitle = "配送单收货";
            } else {
                fragment_btn1.setVisibility(View.GONE);
            }

            // 机构类型为4时使用单独的订货单收货权限
            if (((user.officeType == 4 && auth.storeJinhuoReceive) || (user.officeType != 4 && auth.jinhuoReceive))
                    && config.jinhuoReceiveEnabled) {

                // Type 2 uses storeJinhuoReceive for officeType 4 users and jinhuoReceive for
                // everyone else, plus the config switch.
                tab2Fragment = new FragmentReceiveGoods();
                tab2Fragment.isProcessedData = isHistory;
                tab2Fragment.receiveGoodsType = 2;
                tab2Fragment.queryParams = filterPopup2;

                // Falls back to this tab only if no earlier tab was permitted. For example, a
                // request for type 3 with tabs 1 to 3 permitted goes 1, stays 1 here, and becomes
                // 3 below.
                if (defaultFragment == null) {
                    defaultFragment = tab2Fragment;
                }
                if (receiveType == 2) {
                    defaultFragment = tab2Fragment;
                }

                fragments.add(tab2Fragment);
                count++;

                // barTitle keeps the name of the first permitted tab; it is shown only when that
                // tab is the only one.
                if (barTitle == null) {
                    barTitle = "订货单收货";
                }
            } else {
                fragment_btn2.setVisibility(View.GONE);
            }

            if (auth.diaoboReceive && config.diaoboReceiveEnabled) {

                tab3Fragment = new FragmentReceiveGoods();
                tab3Fragment.isProcessedData = isHistory;
                tab3Fragment.receiveGoodsType = 3;
                tab3Fragment.queryParams = filterPopup3;

                if (defaultFragment == null) {
                    defaultFragment = tab3Fragment;
                }
                if (receiveType == 3) {
                    defaultFragment = tab3Fragment;
                }

                fragments.add(tab3Fragment);
                count++;

                if (barTitle == null) {
                    barTitle = "调拨单收货";
                }
            } else {
                fragment_btn3.setVisibility(View.GONE);
            }

            if (auth.returnStockReceive && config.returnStockReceiveEnabled) {

                tab4Fragment = new FragmentReceiveGoods();
                tab4Fragment.isProcessedData = isHistory;
                tab4Fragment.receiveGoodsType = 4;
                tab4Fragment.queryParams = filterPopup4;

                if (defaultFragment == null) {
                    defaultFragment = tab4Fragment;
                }
                if (receiveType == 4) {
                    defaultFragment = tab4Fragment;
                }

                fragments.add(tab4Fragment);
                count++;

                if (barTitle == null) {
                    barTitle = "返仓单收货";
                }
            } else {
                fragment_btn4.setVisibility(View.GONE);
            }

            // With no permitted tab, the user is told and the activity closes. With exactly one,
            // the tab bar is hidden and the title, with a history suffix, shows instead. With
            // several, the title bar is hidden.
            if (count == 0) {
                DialogUtil.showSuccess("您没有权限操作收货单据!");
                return_click();
                return;
            } else if (count <= 1) {
                layout_navFragment.setVisibility(View.GONE);
                if (barTitle != null) {
                    tv_navTitle.setText(barTitle + (isHistory ? "历史单据" : ""));
                }
            } else {
                layout_navTitle.setVisibility(View.GONE);
            }

            // Showing the tab also sets receiveType through updateTabStyle, replacing the value
            // read from the intent.
            switchFragment(defaultFragment);
        }
    }

    private void setupSearch() {
        // A submitted search clears the current tab's filters first and then filters by the
        // keyword.
        SearchUtils.bindSearchWithWatcher(ReceiveGoodsActivity.this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                ((FragmentReceiveGoods)currentFragment).queryParams.resetFilters();
                onSearchSubmit(result);
            }
        }, new SearchUtils.OnTextChangeListener() {
            @Override
            public void onTextChanged2(String text) {
                // Emptying the box triggers a non-write-back filter with an empty key, which ends
                // the search on every tab still searching.
                if (TextUtils.isEmpty(text)) {
                    filterBills(text, false);
                }
            }
        });
    }

    /**
     * A null target or the already visible tab is ignored, so repeated taps do nothing.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }

        // 隐藏所有筛选面板
        if (tab1Fragment != null) {
            // Every panel is hidden so no other tab's open panel stays on screen over the new tab.
            tab1Fragment.queryParams.hidePanel();
        }
        if (tab2Fragment != null) {
            tab2Fragment.queryParams.hidePanel();
        }
        if (tab3Fragment != null) {
            tab3Fragment.queryParams.hidePanel();
        }
        if (tab4Fragment != null) {
            tab4Fragment.queryParams.hidePanel();
        }

        // Must run before currentFragment is reassigned: updateTabStyle restores the old tab's
        // colours by reading currentFragment.
        updateTabStyle(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first add with nothing current, any fragments already in the container, such as
        // ones restored by the fragment manager, are removed so they do not stack under the new
        // tab.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            } else {
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f.getId() == R.id.realtabcontent) transaction.remove(f);
                }
            }
            transaction.add(R.id.realtabcontent, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // A tab added earlier is only shown again, so its list and search state survive tab
            // switches.
            transaction.show(fragment);
        }
        currentFragment = fragment;
        
        // 更新筛选图标状态
        ((FragmentReceiveGoods) fragment).queryParams.updateFilterIcon();
        
        // The icon is refreshed before commit, while the new tab is already recorded as current.
        transaction.commit();
    }

    private void updateTabStyle(Fragment fragment) {
        if (fragment == null || fragment == currentFragment) {
            return;
        }

        // Hidden for every tab, then shown again only on tab 1 when the version allows it and the
        // mode is live.
        btn_receiveGoodsBox.setVisibility(View.GONE);

        // 更新标签样式
        if (fragment == tab1Fragment) {
            fragment_btn1.setBackgroundResource(R.color.bg_tab_selected);
            fragment_text1.setTextColor(getResources().getColor(
                    isHistory ? R.color.bg_theme_another : R.color.theme_color));
            et_search.setHint(" 输入或扫描单据号搜索");
            if (VersionChecker.atLeast737 && !isHistory) {
                btn_receiveGoodsBox.setVisibility(View.VISIBLE);
            }
            // The only place a tab switch changes receiveType, which later request URLs,
            // parameters, drafts and bill parsing all read.
            receiveType = 1;
        } else if (fragment == tab2Fragment) {
            fragment_btn2.setBackgroundResource(R.color.bg_tab_selected);
            fragment_text2.setTextColor(getResources().getColor(
                    isHistory ? R.color.bg_theme_another : R.color.theme_color));
            et_search.setHint(" 输入单据号或供应商搜索");
            receiveType = 2;
        } else if (fragment == tab3Fragment) {
            fragment_btn3.setBackgroundResource(R.color.bg_tab_selected);
            fragment_text3.setTextColor(getResources().getColor(
                    isHistory ? R.color.bg_theme_another : R.color.theme_color));
            et_search.setHint(" 输入或扫描单据号搜索");
            receiveType = 3;
        } else if (fragment == tab4Fragment) {
            fragment_btn4.setBackgroundResource(R.color.bg_tab_selected);
            fragment_text4.setTextColor(getResources().getColor(
                    isHistory ? R.color.bg_theme_another : R.color.theme_color));
            et_search.setHint(" 输入或扫描单据号搜索");
            receiveType = 4;
        }

        // 恢复之前选中的标签样式
        if (currentFragment == tab1Fragment) {
            // The previous tab returns to unselected colours: theme-coloured background with text
            // in the selected-tab colour, the reverse of the selected style.
            fragment_btn1.setBackgroundResource((isHistory ? R.color.bg_theme_another : R.color.theme_color));
            fragment_text1.setTextColor(getResources().getColor(R.color.bg_tab_selected));
        } else if (currentFragment == tab2Fragment) {
            fragment_btn2.setBackgroundResource((isHistory ? R.color.bg_theme_another : R.color.theme_color));
            fragment_text2.setTextColor(getResources().getColor(R.color.bg_tab_selected));
        } else if (currentFragment == tab3Fragment) {
            fragment_btn3.setBackgroundResource((isHistory ? R.color.bg_theme_another : R.color.theme_color));
            fragment_text3.setTextColor(getResources().getColor(R.color.bg_tab_selected));
        } else if (currentFragment == tab4Fragment) {
            fragment_btn4.setBackgroundResource((isHistory ? R.color.bg_theme_another : R.color.theme_color));
            fragment_text4.setTextColor(getResources().getColor(R.color.bg_tab_selected));
        }

        // Drafts are offered only in live mode and not for transfer bills.
        if (isHistory || receiveType == 3) {
            btn_draft.setVisibility(View.GONE);
        } else {
            btn_draft.setVisibility(View.VISIBLE);
        }
    }

    private void openDraft() {
        // The draft screen receives only the currently selected type.
        Intent intent = new Intent(ReceiveGoodsActivity.this, ReceiveGoodsDraftActivity.class);
        Bundle extra = new Bundle();
        extra.putInt("receiveGoodsType", receiveType);
        intent.putExtras(extra);
        startActivityWithAnim(intent, 0, 0);
    }

    @Override
    protected void onActivityResult(int req_code, int result_code, Intent data) {
        // Every result is first handed to the current tab's panel, which matches its own
        // department-search results by request code.
        super.onActivityResult(req_code, result_code, data);
        if (currentFragment != null) {
            BillsFilterPanel filterPopup = ((FragmentReceiveGoods) currentFragment).queryParams;
            if (filterPopup != null) {
                filterPopup.handleSearchResult(req_code, result_code, data);
            }
        }
        LogUtils.d("ReceiveGoodsActivity", "resultCode = " + result_code);

        // Dispatches on the result code, not the request code: 100 is a scan, 1003 reopens
        // currentBill, 1004 opens drafts, and 1008 refreshes the list.
        switch (result_code) {
            case 100:
                if (data == null) {
                    return;
                }
                // An empty scan gives a message and an error notice. Otherwise the text is
                // submitted as a list search, not as a server lookup.
                String barcode = data.getExtras().getString("data");
                if (TextUtils.isEmpty(barcode)) {
                    DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                    ErrorHandler.getInstance().notifyError(ReceiveGoodsActivity.this);
                } else {
                    LogUtils.d("扫一扫返回数据 = ", barcode);
                    onSearchSubmit(barcode);
                }
                break;
            case 1003:
                openBillDetail(currentBill);
                break;
            case 1004:
                openDraft();
                break;
            // After a batch box receipt the whole tab reloads; otherwise only the bill whose
            // number came back is dropped from the list.
            case 1008:
                if (currentFragment != null) {
                    FragmentReceiveGoods fragmentReceiveGoods = (FragmentReceiveGoods) currentFragment;
                    Bundle extra = data.getExtras();
                    boolean isBatchReceiveGoodsBox = extra.getBoolean("isBatchReceiveGoodsBox");
                    if (isBatchReceiveGoodsBox) {
                        fragmentReceiveGoods.reloadList();
                    } else {
                        String deletedBillsNo = extra.getString("billsNo");
                        fragmentReceiveGoods.removeBillByNo(deletedBillsNo);
                    }
                }
                break;
        }
    }

    /**
     * 查询单据详情
     */
    final void queryBill(String distributionId, boolean isQueryEntityStatus) {
        // A null number is ignored. Transfer bills and type 1 bills without entity status use the
        // distribution URL. For example, type 1 with isQueryEntityStatus false queries
        // queryIntfInvDistribution, and true queries queryIntfInvBoxed.
        if (distributionId == null) {
            return;
        }

        String requestUrl = "camel/queryIntfInvDistribution";
        if (receiveType == 2) {
            requestUrl = "camel/queryIntfInvOrderGoods";
        } else if (receiveType == 1 && isQueryEntityStatus) {
            requestUrl = "camel/queryIntfInvBoxed";
        } else if (receiveType == 4) {
            requestUrl = "camel/queryRSDetail";
        }
        // Single-bill lookups never run in batch mode.
        requestBills(distributionId, isQueryEntityStatus, requestUrl, false);
    }

    private void requestBills(String distributionId, final boolean isQueryEntityStatus, String requestUrl, final boolean isBatchReceiveGoodsBox) {
        final HashMap<String, Object> params = buildRequestParams(distributionId, isBatchReceiveGoodsBox);
        // The success callback parses the reply with the receiveType value held when the reply
        // arrives. Both callbacks close the loading dialog opened by the caller.
        HttpClient.request(AppPaths.camelServerUrl, requestUrl, params,
                true, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.logObject(tag, result, "收货单数据");
                        ReceiveGoodsBillsDetailModal bills = ReceiveGoodsBillsDetailModal.getModalFromJsonObject(result,
                                receiveType, isQueryEntityStatus, isHistory);
                        // A reply that parses to no bill is reported as an unknown bill number,
                        // and nothing is opened.
                        if (bills == null) {
                            DialogUtil.showAlert("没有找到该收货单，请核对单据号");
                            ErrorHandler.getInstance().notifyError(ReceiveGoodsActivity.this);
                        } else {
                            openOperateActivity(bills, isQueryEntityStatus, isBatchReceiveGoodsBox);
                        }
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(errorMessage);
                        ErrorHandler.getInstance().notifyError(ReceiveGoodsActivity.this);
                    }

                });
    }

    /**
     * 查询
     *
     * @param distributionId 单据号
     * @param isClearInputTxt 是否将单据号写回输入框
     * @param isQueryEntityStatus 是否按箱号查询
     */
    public void searchBill(String distributionId, boolean isClearInputTxt,
                           final boolean isQueryEntityStatus) {
        // A null number is ignored. Spaces are stripped, so "PS 001" is looked up as "PS001".
        if (distributionId == null) {
            return;
        }
        distributionId = distributionId.replaceAll(" ", "");

        // When the flag is true, the cleaned number is written back into the box and selected, so
        // the next scan or typing replaces it.
        if (isClearInputTxt) {
            et_search.setText(distributionId);
            et_search.selectAll();
        }

        DialogUtil.showLoadingDialog(ReceiveGoodsActivity.this,
                "加载中...", false);

        final String finalDistributionId = distributionId;

        // 历史单据或调拨单直接查询服务器
        if (isHistory || receiveType == 3) {
            // History mode and transfer bills skip the local copy and go straight to the server.
            queryBill(finalDistributionId, isQueryEntityStatus);
            return;
        }

        // 查询本地历史记录 -> 如果有就提示
        Operator.where("distributionId = ?  and saveOfficeId = ? COLLATE NOCASE",
                distributionId, officeId)
                .findFirstAsync(ReceiveGoodsBillsDetailModal.class)
                .listen(new FindCallback<ReceiveGoodsBillsDetailModal>() {
                    // Looks for a bill this office saved locally with the same number. In SQLite,
                    // COLLATE NOCASE binds to the office id comparison, making it
                    // case-insensitive.
                    @Override
                    public void onFinish(ReceiveGoodsBillsDetailModal bills) {
                        // When a local copy exists, confirming continues from that saved bill.
                        // Cancelling ignores it and queries the server again.
                        if (bills != null) {
                            DialogUtil
                                    .showConfirmDialog(
                                            ReceiveGoodsActivity.this,
                                            "温馨提示",
                                            "本地已经保存过该单据"
                                                    + finalDistributionId
                                                    + "的历史记录，是否继续历史记录进行收货？",
                                            "继续收货", "重新扫码收货",
                                            new DialogUtil.ConfirmListener() {

                                                @Override
                                                public void onCancel() {
                                                    queryBill(
                                                            finalDistributionId,
                                                            isQueryEntityStatus);
                                                }

                                                @Override
                                                public void onConfirm() {
                                                    openBillDetail(bills);
                                                    DialogUtil.dismissLoading();
                                                }
                                            });

                        } else {
                            queryBill(
                                    finalDistributionId,
                                    isQueryEntityStatus);
                        }
                    }
                });
    }

    /**
     * 搜索按钮提交
     *
     * @param keyword 搜索关键字
     */
    public void onSearchSubmit(String keyword) {
        // A submitted keyword always filters only the current tab and is written back into the
        // box.
        filterBills(keyword, true);
    }

    /**
     * 过滤单据
     *
     * @param key
     * @param isClearInputTxt 是否将关键字写回输入框
     */
    public void filterBills(String key, boolean isClearInputTxt) {
        // A null key is ignored. Spaces are stripped before the key is written back or used.
        if (key == null) {
            return;
        }

        key = key.replaceAll(" ", "");

        if (isClearInputTxt) {
            et_search.setText(key);
            et_search.selectAll();
        }

        // Before the tabs exist, only the box text changes.
        if (currentFragment == null || fragments == null) {
            return;
        }

        // 提交搜索只针对当前的fragment，清空输入时作用于所有fragment
        if (isClearInputTxt) {
            // A tab already searching re-queries, and an empty key ends its search. An idle tab
            // starts searching only for a non-empty key, so an empty submit on it does nothing.
            FragmentReceiveGoods fragmentReceiveGoods = (FragmentReceiveGoods) currentFragment;

            if (fragmentReceiveGoods.isSearching) {
                fragmentReceiveGoods.queryBills(key, !TextUtils.isEmpty(key));
            } else if (!TextUtils.isEmpty(key)) {
                fragmentReceiveGoods.queryBills(key, true);
            }
        } else {
            // Clearing applies to every permitted tab, so no tab keeps showing stale search
            // results.
            for (int i = 0; i < fragments.size(); i++) {
                FragmentReceiveGoods f = (FragmentReceiveGoods) fragments.get(i);

                if (f.isSearching) {
                    f.queryBills(key, !TextUtils.isEmpty(key));
                } else if (!TextUtils.isEmpty(key)) {
                    f.queryBills(key, true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through return_click, which closes the activity with its animation, and
        // the event is not passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
