/*
 * Lets a user look up a goods item by typed text or camera scan and shows its details together
 * with either a paged, sortable list of per-department stock or a single-item summary, depending
 * on the selected bottom tab. A search runs through search, loadShops (which makes sure a shop
 * list and a current shop exist), searchGoods, reloadStock, and then queryStockDetail or
 * loadStockList, each of which ends by redrawing through refreshGoodsView and refreshStockList.
 * The methods share the activity fields goods, shop, stockSummary, stockList, pageNo and the two
 * sort states, plus the shop list cached in AppSession.pendingItems. initData must build the tabs
 * and set stockTabIndex before any tab comparison runs; the list view and the first onTabSelect(0)
 * are set up slightly later from a posted runnable.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.GirdDropDownShopChooseAdapter;
import com.hc.nativeapp.app.hcpda.erp.adapter.StockQueryRecycleAdapter;
import com.hc.nativeapp.app.hcpda.erp.view.customview.StickHeadScrollView;
import com.hc.nativeapp.common.view.activity.ScanActivity;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;
import com.hc.nativeapp.utils.ClearEditText;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.BadgeDismissListener;
import app.base.BaseActivity;
import app.config.AppConfig;
import app.dialog.CommonGoodsDialog;

import app.inventory.DepartmentItem;
import app.inventory.GoodsDetail;
import app.inventory.OfficeStockItem;
import app.inventory.ShopItem;
import app.inventory.UserInfo;

import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.SearchUtils;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.PdaUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.google.gson.JsonObject;
import app.network.HttpClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StockQueryActivity extends BaseActivity implements OnTabSelectListener, BadgeDismissListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.dropDownMenu)
    CustomDropDownMenu dropDownMenu;
    @BindView(R.id.scrollView)
    StickHeadScrollView scrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.hoveringView)
    LinearLayout hoveringView;

    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_shopName)
    TextView tv_shopName;
    //商品信息
    @BindView(R.id.ll_goods)
    LinearLayout ll_goods;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.tv_barCode)
    TextView tv_barCode;
    @BindView(R.id.ll_goodsCode)
    LinearLayout ll_goodsCode;
    @BindView(R.id.tv_goodsCode)
    TextView tv_goodsCode;
    @BindView(R.id.ll_provider)
    LinearLayout ll_provider;
    @BindView(R.id.tv_providerName)
    TextView tv_providerName;
    @BindView(R.id.tv_brandName)
    TextView tv_brandName;
    @BindView(R.id.tv_kindName)
    TextView tv_kindName;
    @BindView(R.id.tv_salesPrice)
    TextView tv_salesPrice;
    @BindView(R.id.tv_memberPrice)
    TextView tv_memberPrice;
    @BindView(R.id.ll_stockNum)
    LinearLayout ll_stockNum;
    @BindView(R.id.tv_shopStockNumText)
    TextView tv_shopStockNumText;
    @BindView(R.id.tv_shopStockNum)
    TextView tv_shopStockNum;
    @BindView(R.id.ll_warehouseStockNum)
    LinearLayout ll_warehouseStockNum;
    @BindView(R.id.tv_warehouseStockNum)
    TextView tv_warehouseStockNum;

    //总库存信息
    @BindView(R.id.ll_stock)
    LinearLayout ll_stock;
    @BindView(R.id.tv_stockNum)
    TextView tv_stockNum;
    @BindView(R.id.tv_monthlySalesNum)
    TextView tv_monthlySalesNum;
    @BindView(R.id.tv_wdxts)
    TextView tv_wdxts;
    @BindView(R.id.tv_purchaseMemberNum)
    TextView tv_purchaseMemberNum;

    //门店库存列表
    @BindView(R.id.tv_shopStockText)
    TextView tv_shopStockText;
    @BindView(R.id.tv_sortByShopStock)
    TextView tv_sortByShopStock;
    @BindView(R.id.tv_sortByWarehouseStock)
    TextView tv_sortByWarehouseStock;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Department stock rows (DepartmentItem) for whichever list tab is showing. The shop and
     * warehouse tabs share this list, so switching tabs reloads it. loadStockList replaces it with
     * the first page and loadMoreStock appends later pages.
     */
    List stockList = new ArrayList();
    StockQueryRecycleAdapter stockAdapter;

    /**
     * The goods item currently shown. It is set only from a search result, and while it is null,
     * tab switches load nothing.
     */
    private GoodsDetail goods;
    /**
     * The shop that scopes goods searches. It comes from the user's default shop, the first entry
     * of the cached shop list, or a pick in the drop-down menu. Its type decides which stock rows
     * refreshGoodsView shows.
     */
    private ShopItem shop;
    /**
     * First row of the single-item summary query. It is reset to null whenever a new goods item is
     * chosen, so the stock tab queries it again only after a new search.
     */
    private OfficeStockItem stockSummary;
    private UserInfo user;

    private GirdDropDownShopChooseAdapter shopAdapter;
    /**
     * Set once a shop-list request returns no usable shops. After that, loadShops skips the
     * request and searches with whatever shop it has.
     */
    private boolean noShopAccess;

    /**
     * Sort state per list tab, cycled 0, 1, 2 by nextSortState. updateSortIcon draws 0 as default,
     * 1 as descending and 2 as ascending, and selectQueryId turns the state into a request value.
     * The two states are kept apart so each tab remembers its own order.
     */
    private int shopSortType = 0;
    private int warehouseSortType = 0;
    /**
     * Position of the single-item tab. initData overwrites the initial 2 with the count of list
     * tabs shown before it.
     */
    private int stockTabIndex = 2;

    @BindView(R.id.fl_contentView)
    FrameLayout fl_contentView;
    @BindView(R.id.tabbar)
    JPTabBar tabbar;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.ll_stockSales)
    LinearLayout ll_stockSales;
    @BindView(R.id.tv_matchMode)
    TextView tv_matchMode;
    @BindView(R.id.tb_matchMode)
    ToggleButton tb_matchMode;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.btn_scan)
    ImageView btn_scan;
    @BindView(R.id.ll_dropDownMenu)
    LinearLayout ll_dropDownMenu;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;

    List<String> keywords = new ArrayList<String>();

    private boolean fuzzyMatch = false;
    /**
     * Next page number to request. loadStockList resets it to 1, and each successful non-empty
     * page increments it.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_query);
        initStatusBar(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);

        // Pans the window instead of resizing it when the soft keyboard opens, so the
        // sticky-header layout is not re-measured by the keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.
                        SOFT_INPUT_ADJUST_PAN);

        // With the scan button enabled, a tap first asks for camera permission, and
        // onPermissionGranted then opens the scanner.
        if(!AppPaths.hideScanButton) {
            btn_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestCameraPermission();
                }
            });
        }
        else {
            btn_scan.setVisibility(View.GONE);
        }

        // The drop-down menu, content, sticky header and list start hidden. refreshGoodsView and
        // refreshStockList reveal them once a search has produced data.
        ll_dropDownMenu.setVisibility(View.GONE);
        scrollView.setVisibility(View.INVISIBLE);
        hoveringView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        initData();
    }

    /**
     * Loads the data for the current tab after a new goods item is picked. The stock tab gets the
     * single-item summary and either list tab gets page 1 of the department list. showDialog is
     * false when a loading dialog from loadShops is still open, and true after the picker dialog
     * has already dismissed it.
     */
    private void reloadStock(boolean showDialog) {
        if(showDialog) {
            DialogUtil.showLoadingDialog(this, "加载中...", true);
        }

        if (tabbar.getSelectPosition() == stockTabIndex) {
            queryStockDetail();
        } else {
            loadStockList();
        }
    }

    @Override
    protected void onPermissionGranted() {
        ScanActivity.start(this, 100);
    }

    /**
     * Requests the single-item summary for the current user, shop and goods, sending each only if
     * it is set. It keeps only the first entry of dataList. An empty result leaves stockSummary
     * null, and refreshGoodsView then keeps the summary panel hidden.
     */
    private void queryStockDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("queryId", "BI04080943");
        if(user != null) {
            params.put("uId", user.id);
        }
        if(shop != null) {
            params.put("asShopId", shop.id);
        }
        if(goods != null) {
            params.put("asGoodsID", goods.id);
        }

        HttpClient.post(AppPaths.camelServerUrl,
                "camel/biQuery", params, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.logResponse(TAG, result, "单品动销查询");
                        List<OfficeStockItem> items = null;
                        items = OfficeStockItem.parseListField((JsonObject) result, "dataList");
                        if (items != null && items.size() > 0) {
                            stockSummary = items.get(0);
                        }
                        refreshGoodsView();
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onFailure(String reason) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showSuccess(reason);
                        ErrorHandler.getInstance().onError(StockQueryActivity.this);
                    }
                });
    }

    /**
     * Redraws the whole page from the current fields. It also builds the shop drop-down on the
     * first call, which is why the menu only appears after the first successful load.
     */
    private void refreshGoodsView() {
        scrollView.setVisibility(View.VISIBLE);

        initDropDownMenu();
        if(goods != null) {
            AppConfig appConfig = AppSession.getInstance().operatePermissions;

            ll_goods.setVisibility(View.VISIBLE);
            // Shop type 3 shows the shop stock row, plus the warehouse stock row only when the
            // permission allows it. Type 4 shows only the shop stock row, and any other type hides
            // both. With no shop set, the rows keep their previous visibility.
            if(shop != null) {
                if (shop.type == 3) {
                    ll_stockNum.setVisibility(View.VISIBLE);
                    if (appConfig.showWarehouseStockNum) {
                        // 只有配置了相应的权限才会显示出来
                        ll_warehouseStockNum.setVisibility(View.VISIBLE);
                    } else {
                        ll_warehouseStockNum.setVisibility(View.GONE);
                    }
                } else if (shop.type == 4) {
                    ll_stockNum.setVisibility(View.VISIBLE);
                    ll_warehouseStockNum.setVisibility(View.GONE);
                } else {
                    ll_stockNum.setVisibility(View.GONE);
                    ll_warehouseStockNum.setVisibility(View.GONE);
                }
            }
            tv_goodsName.setText(goods.goodsName);
            tv_barCode.setText(goods.goodsBarCode);
            // An empty goods code hides its row. This branch never sets the row back to visible.
            if(TextUtils.isEmpty(goods.goodsCode)) {
                ll_goodsCode.setVisibility(View.GONE);
            } else {
                tv_goodsCode.setText(goods.goodsCode);
            }
            // 启用复制
            if(AppPaths.copyEnabled) {
                PdaUtils.setCopyOnClick(this, tv_barCode, goods.goodsBarCode);
                PdaUtils.setCopyOnClick(this, tv_goodsCode, goods.goodsCode);
            }

            if (appConfig.showProviderName) {
                ll_provider.setVisibility(View.VISIBLE);
                tv_providerName.setText("[" + goods.providerCode + "]" + goods.providerName);
            } else {
                ll_provider.setVisibility(View.GONE);
            }

            tv_brandName.setText(goods.goodsBrands);
            tv_kindName.setText(goods.goodsKind);
            tv_salesPrice.setText(goods.goodsSalesPrice);
            tv_memberPrice.setText(goods.memberPrice);
            tv_shopStockNum.setText("" + goods.shopNumber);
            tv_warehouseStockNum.setText("" + goods.stockNumber);
        } else {
            ll_goods.setVisibility(View.GONE);
        }

        // Labels the drop-down tab as "[code] name", or just the name when the shop code is empty.
        // For example, code 012 and name East becomes "[012] East".
        if(shop != null) {
            dropDownMenu.setTabTextAt(
                    (TextUtils.isEmpty(shop.code) ? "" : "[" + shop.code + "] ")
                            + shop.name, 0);
        }
        // The summary panel is visible only on the stock tab and only after a summary has loaded.
        // The fields below are still filled whenever a summary exists, so switching tabs later can
        // just toggle the panel.
        if(tabbar.getSelectPosition() == stockTabIndex && stockSummary != null) {
            ll_stock.setVisibility(View.VISIBLE);
        } else {
            ll_stock.setVisibility(View.GONE);
        }

        if(stockSummary != null) {
            tv_stockNum.setText("" + stockSummary.stockNumber);
            tv_monthlySalesNum.setText("" + stockSummary.salesNumber);
            tv_wdxts.setText("" + stockSummary.days);
            tv_purchaseMemberNum.setText("" + stockSummary.memberNumber);
        }

        refreshStockList();
        // Posted so the scroll reset happens after the newly shown views are laid out, leaving the
        // page at the top after every redraw.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * On list tabs, shows the sticky header and shows the list only if it has rows. On the stock
     * tab it leaves the visibility alone. The adapter always receives the current list, so it
     * stays in step for the next tab switch.
     */
    private void refreshStockList() {
        if (tabbar.getSelectPosition() != stockTabIndex) {
            hoveringView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(stockList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        stockAdapter.setItems(stockList);
    }

    /**
     * Builds the request for one page of department stock. The JSON (PDA) form sends the sort
     * value, goodsId and deptType "shop" or "store". The form-post form sends a query id chosen by
     * sort state, asGoodsID and asType "3" for the shop tab or "4" otherwise. Both forms send a
     * page size of 15 and the current pageNo.
     */
    private HashMap buildQueryParams(boolean usePdaVersion) {
        HashMap params = new HashMap();
        if (usePdaVersion) {
            params.put("sortType", currentQueryId(true));
            if(user != null) {
                params.put("uId", user.id);
            }
            if(goods != null) {
                params.put("goodsId", goods.id);
            }
            // Tab 0 is the shop tab when shop stock is enabled; every other list tab is the warehouse tab.
            params.put("deptType", isShopTab(tabbar.getSelectPosition()) ? "shop" : "store");
            params.put("channel", "PDA");
        } else {
            params.put("queryId", currentQueryId(false));
            if(user != null) {
                params.put("uId", user.id);
            }
            if(goods != null) {
                params.put("asGoodsID", goods.id);
            }
            params.put("roleId", "user_auth");
            params.put("asType", isShopTab(tabbar.getSelectPosition()) ? "3" : "4");
        }
        params.put("pageSize", "15");
        params.put("pageNo", String.valueOf(pageNo));
        return params;
    }

    /**
     * Maps a sort state to a request value. With forAdmin true it returns the state as a string
     * ("1" and "2" map to themselves, anything else to "0"). Otherwise it picks one of three fixed
     * query ids, using the third for state 0 or any unknown state.
     */
    private String selectQueryId(int type, boolean forAdmin) {
        if(forAdmin) {
            return type == 2 ? "2" : (type == 1 ? "1" : "0");
        }
        return type == 1 ? "BI04080945" : (type == 2 ? "BI04080942" : "BI04080946");
    }

    /**
     * Uses the shop tab's sort state on the shop tab and the warehouse state on any other list
     * tab.
     */
    private String currentQueryId(boolean forAdmin) {
        int type = isShopTab(tabbar.getSelectPosition()) ? shopSortType : warehouseSortType;
        return selectQueryId(type, forAdmin);
    }

    /**
     * Tab 0 is the shop tab only when the shop-stock tab is enabled. Without that permission, tab
     * 0 is the warehouse tab and this returns false for every index.
     */
    private boolean isShopTab(int index) {
        return index == 0 && AppSession.getInstance().operatePermissions.showShopStock;
    }

    /**
     * Reads the logged-in user from the session, or shows a message and closes the page if there
     * is none. Users with role type 3 or 4 start with their default shop already selected.
     */
    private void initData() {
        AppSession session = AppSession.getInstance();
        if(session.settings != null) {
            user = session.settings;
            if (user.roleType == 3 || user.roleType == 4) {
                shop = user.defaultShop;
            }
        } else {
            DialogUtil.showSuccess("登录状态失效，请重新登录");
            return_click();
            return;
        }

        initSearchView();
        tb_matchMode.setOnCheckedChangeListener(this);

        AppConfig appConfig = session.operatePermissions;
        ArrayList<String> tabTextList = new ArrayList<>();
        ArrayList<Integer> tabNormalIconList = new ArrayList<>();
        ArrayList<Integer> tabSelectIconList = new ArrayList<>();

        // Tabs are added in the fixed order shop, warehouse, single item, and stockTabIndex counts
        // the list tabs added first. Example: with only the warehouse and single-item tabs
        // enabled, stockTabIndex is 1. With no single-item tab, it equals the tab count, no tab
        // matches it, and every tab behaves as a list tab.
        stockTabIndex = 0;
        if (appConfig.showShopStock) {
            tabTextList.add("门店库存");
            tabNormalIconList.add(R.drawable.tabShopStockNormal);
            tabSelectIconList.add(R.drawable.tabShopStockSelected);
            stockTabIndex += 1;
        }
        if (appConfig.showWarehouseTab) {
            tabTextList.add("仓库库存");
            tabNormalIconList.add(R.drawable.tabWarehouseStockNormal);
            tabSelectIconList.add(R.drawable.tabWarehouseStockSelected);
            stockTabIndex += 1;
        }
        if (appConfig.showGoodsImage) {
            tabTextList.add("单品画像");
            tabNormalIconList.add(R.drawable.tabGoodsProfileNormal);
            tabSelectIconList.add(R.drawable.tabGoodsProfileSelected);
        }

        int tabCount = tabTextList.size();
        // With no permitted tab at all, the page cannot show anything, so it closes straight away.
        if (tabCount <= 0) {
            DialogUtil.showSuccess("该用户不支持库存查询功能，请联系管理员配置权限");
            return_click();
            return;
        }

        String[] tabText  = new String[tabCount];
        int[] tabNormalIcon = new int[tabCount];
        int[] tabSelectIcon = new int[tabCount];

        for(int i=0; i<tabCount; ++i) {
            tabText[i] = tabTextList.get(i);
            tabNormalIcon[i] = tabNormalIconList.get(i);
            tabSelectIcon[i] = tabSelectIconList.get(i);
        }

        tabbar.setTitles(tabText).setNormalIcons(tabNormalIcon).setSelectedIcons(tabSelectIcon).generate();
        tabbar.setPageAnimateEnable(true);
        tabbar.setTabListener(this);
        tabbar.setDismissListener(this);

        stockAdapter = new StockQueryRecycleAdapter(this);
        stockAdapter.listener = new StockQueryRecycleAdapter.ItemClickListener() {

        };

        // Posted with a 40 ms delay, so the list setup and the first onTabSelect(0) run after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initRecyclerView();
            }
        }, 40);
    }

    /**
     * Builds the single-column shop drop-down from the cached shop list. The early return on a
     * non-null adapter keeps refreshGoodsView from building it again on every redraw.
     */
    private void initDropDownMenu() {
        if (shopAdapter != null) return;

        ll_dropDownMenu.setVisibility(View.VISIBLE);

        List<View> mPopupViews = new ArrayList<>();
        String headers[] = {"请选择门店"};
        final List shopList = AppSession.getInstance().pendingItems;

        ListView popupView1 = new ListView(this);
        popupView1.setDividerHeight(0);
        shopAdapter = new GirdDropDownShopChooseAdapter(this, shopList, -1);
        popupView1.setAdapter(shopAdapter);
        mPopupViews.add(popupView1);

        // Picking a shop makes it current and repeats the search under the new shop. When a goods
        // item is already shown, it searches again by that item's barcode without rewriting the
        // search box (showDialog false). Otherwise it uses whatever text the box holds.
        popupView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shopAdapter.setSelectedIndex(position);
                ShopItem item = (ShopItem) shopList.get(position);
                dropDownMenu.setTabText(item.name);
                dropDownMenu.closeMenu();
                shop = item;
                DialogUtil.showLoadingDialog(StockQueryActivity.this, "加载中...", true);
                if (goods != null) {
                    search(goods.goodsBarCode, false);
                } else {
                    searchKeyword(et_search.getText().toString());
                }
            }
        });

        dropDownMenu.setDropDownMenu(Arrays.asList(headers), mPopupViews,
                fl_contentView, false, new CustomDropDownMenu.OnTabClickListener() {
                    @Override
                    public boolean onTabClick(int position) {
                        return true;
                    }
                });
    }

    /**
     * Must run before the first list load because it attaches the adapter and sizes the sticky
     * header and list to the space left in the scroll view. The final onTabSelect(0) applies the
     * first tab's layout, and it loads nothing while goods is still null.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stockAdapter);

        scrollView.fitViewToRemainingHeight(hoveringView, recyclerView);
        initRefreshLayout();

        onTabSelect(0);
    }

    /**
     * Only load-more is wired. It stays disabled until loadStockList gets a parsed page, so paging
     * cannot start before page 1 exists.
     */
    private void initRefreshLayout() {
        RefreshHelper.setup(this, refreshLayout, null, false, true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreStock();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Every search submitted from the search box goes through searchKeyword, the same as scan
     * results.
     */
    private void initSearchView() {
        SearchUtils.bindSearch(this, et_search, new SearchUtils.OnResultListener() {
            @Override
            public void onResult(String result) {
                searchKeyword(result);
            }
        });
    }

    /**
     * Fetches page 1 of the department stock list. Without the BI query setting it posts JSON to
     * one of two endpoints chosen by server version. Otherwise it form-posts to the BI query
     * endpoint with a sort-dependent query id.
     */
    private void loadStockList() {
        this.pageNo = 1;
        final boolean usePdaVersion = !AppPaths.useBiQuery;
        String queryPipeline ;
        if(usePdaVersion) {
            if (VersionChecker.atLeast737) {
                queryPipeline = "camel/queryDeptStockByDataAuth";
            } else {
                queryPipeline = "camel/queryStockToPDA";
            }
        } else {
            queryPipeline = "camel/biQuery";
        }

        HttpClient.ResponseCallback cb = new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.logResponse(TAG, result, "列表");

                List<DepartmentItem> items = null;
                if (usePdaVersion) {
                    items = DepartmentItem.parseList((JsonArray) result, true);
                } else {
                    items = DepartmentItem.parseListField((JsonObject) result, "dataList", false);
                }
                // A null parse leaves the list and the load-more state unchanged. A non-empty page
                // replaces the list and moves pageNo to 2. An empty page clears the list and
                // alerts the user, and load-more is re-armed in both of these cases.
                if(items != null) {
                    if (items.size() > 0) {
                        stockList = items;
                        pageNo++;
                    } else {
                        stockList.clear();
                        DialogUtil.showAlert(isShopTab(tabbar.getSelectPosition()) ? "没有获取到该商品的门店库存" : "没有获取到该商品的仓库库存");
                    }
                    refreshLayout.resetNoMoreData();
                    refreshLayout.setEnableLoadMore(true);
                }
                // The whole page is redrawn even when parsing failed, so the goods panel still
                // reflects the new goods item.
                refreshGoodsView();
                DialogUtil.dismissLoading();
            }

            @Override
            public void onFailure(String reason) {
                DialogUtil.dismissLoading();
                DialogUtil.showSuccess(reason);
                ErrorHandler.getInstance().onError(StockQueryActivity.this);
            }
        };

        if(usePdaVersion) {
            HashMap params = buildQueryParams(true);
            HttpClient.postJson(AppPaths.camelServerUrl,
                    queryPipeline, params, true, cb);
        } else {
            HashMap<String, String> params = buildQueryParams(false);

            HttpClient.post(AppPaths.camelServerUrl,
                    queryPipeline, params, cb);
        }
    }

    @OnClick
    void ll_shop() {

    }

    /**
     * Entry point for typed and scanned text. It always reflects the cleaned text back into the
     * search box.
     */
    public void searchKeyword(final String input) {
        this.search(input, true);
    }

    /**
     * Removes all spaces from the input, so "69 01 23" becomes "690123". In fuzzy mode, text
     * shorter than AppPaths.count is rejected before any request. Null input does nothing.
     */
    public void search(final String input, boolean showDialog) {
        if (input == null) {
            return;
        }
        String newInput = input.replaceAll(" ", "");
        if(fuzzyMatch && newInput.length() < AppPaths.count) {
            DialogUtil.dismissLoading();
            DialogUtil.showAlert("模糊匹配已开，请至少输入" + AppPaths.count + "个字符");
            return;
        }
        if(showDialog) {
            // Unless the keep-text setting is on, the box is rewritten with the space-free text.
            // Selecting all lets the next scan or typed entry replace it directly.
            if(!AppSession.getInstance().menuPermissions.keepSearchText) {
                et_search.setText(newInput);
            }
            et_search.selectAll();
        }
        loadShops(newInput);
    }

    /**
     * Makes sure a shop is known before searching goods. With a cached shop list, or once
     * no-access is known, it picks a shop if none is set and searches at once. Otherwise it first
     * fetches the user's shops, from one of two endpoints chosen by server version.
     */
    private void loadShops(String inputInfo) {
        DialogUtil.showLoadingDialog(StockQueryActivity.this, "加载中...", true);
        final List shops = AppSession.getInstance().pendingItems;
        if (shops.size() > 0 || noShopAccess) {
            // Fallback order: the current shop, then the first cached shop, then the user's
            // default shop. The search still runs if all of them are null.
            if (shop == null) {
                shop = shops.size() > 0 ? (ShopItem) shops.get(0) : null;
                if (shop == null) {
                    shop = user != null ? user.defaultShop : null;
                }
            }
            searchGoods(inputInfo);
        } else {
            if (VersionChecker.atLeast745) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("dataType", "main");
                params.put("deptType", "all");
                HttpClient.postJson(AppPaths.camelServerUrl,
                        "camel/queryUserDataPermission", params, true, new HttpClient.ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                LogUtils.logResponse(TAG, result, "用户主次权限部门");
                                // A non-empty result is cached in the session so later searches
                                // and the drop-down skip this request. An empty or unparsed result
                                // sets noShopAccess, which likewise stops the request from
                                // repeating.
                                List shopItems = ShopItem.parseUsableList((JsonArray) result);
                                if (shopItems != null && shopItems.size() > 0) {
                                    AppSession.getInstance().pendingItems = shopItems;
                                    if (shop == null) {
                                        shop = (ShopItem) shopItems.get(0);
                                    }
                                } else {
                                    noShopAccess = true;
                                    LogUtils.logDebug(TAG, "没有可访问的门店<01>");
                                }
                                if (shop == null && user != null) {
                                    shop = user.defaultShop;
                                }
                                searchGoods(inputInfo);
                            }

                            @Override
                            public void onFailure(String reason) {
                                DialogUtil.dismissLoading();
                                DialogUtil.showSuccess(reason);
                                ErrorHandler.getInstance().onError(StockQueryActivity.this);
                            }
                        });
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                if (user != null) {
                    params.put("uId", user.id);
                }
                HttpClient.post(AppPaths.camelServerUrl,
                        "camel/getUserShopInfo", params, new HttpClient.ResponseCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                List shopItems = ShopItem.parseType3List((JsonArray) result);
                                if (shopItems != null && shopItems.size() > 0) {
                                    AppSession.getInstance().pendingItems = shopItems;
                                    if (shop == null) {
                                        shop = (ShopItem) shopItems.get(0);
                                    }
                                } else {
                                    noShopAccess = true;
                                    LogUtils.logDebug(TAG, "没有可访问的门店<01>");
                                }
                                if (shop == null && user != null) {
                                    shop = user.defaultShop;
                                }
                                searchGoods(inputInfo);
                            }

                            @Override
                            public void onFailure(String reason) {
                                DialogUtil.dismissLoading();
                                DialogUtil.showSuccess(reason);
                                ErrorHandler.getInstance().onError(StockQueryActivity.this);
                            }
                        });
            }

        }
    }

    /**
     * Searches for goods matching the text within the current shop. Newer servers receive a JSON
     * body that includes the result limit, and older ones receive a form post to the BI query
     * endpoint. Both paths handle the result the same way.
     */
    private void searchGoods(final String inputInfo) {
        String barCodePic = inputInfo;
        // With padding enabled, exactly 12 characters get a leading zero to make 13. For example,
        // 123456789012 becomes 0123456789012. Any other length is sent as it is.
        if(AppPaths.padBarCodeWithZero && barCodePic != null && barCodePic.length() == 12) {
            barCodePic = "0" + barCodePic;   // 补足13位
        }

        final int listLimit = AppSession.getInstance().menuPermissions.listLimit;
        final boolean usePdaVersion = VersionChecker.atLeast733;
        if(usePdaVersion) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("goodsInfo", barCodePic != null ? barCodePic : "");
            if (shop != null) {
                params.put("departId", shop.id);
            }
            params.put("fuzzyMatching", fuzzyMatch ? "Y" : "N");
            params.put("backSize", listLimit);
            final boolean useShopLimie = VersionChecker.atLeast737;
            String shopQueryPipeline;
            if (useShopLimie) {
                shopQueryPipeline = "camel/getDeptGoodsStockFuzzy";
            } else {
                shopQueryPipeline = "camel/getPDAGoodsStock";
            }

            final String searchText = barCodePic;
            HttpClient.postJson(AppPaths.camelServerUrl,
                    shopQueryPipeline, params, true, new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.logResponse(TAG, result, "商品库存详情");
                            final List items = GoodsDetail.parseList((JsonArray) result);
                            // In fuzzy mode the user must pick from a dialog, unless there is
                            // exactly one hit whose barcode or goods code equals the search text.
                            // In exact mode the first hit is always taken. Either way, the new
                            // goods item clears the old summary and reloads the data for the
                            // current tab.
                            if (items != null && items.size() > 0) {
                                GoodsDetail item = (GoodsDetail) items.get(0);
                                if (fuzzyMatch &&
                                        (items.size() != 1 ||
                                                !(searchText.contentEquals(item.goodsBarCode) ||
                                                        searchText.contentEquals(item.goodsCode)))) {
                                    DialogUtil.dismissLoading();
                                    CommonGoodsDialog dialog = new CommonGoodsDialog(StockQueryActivity.this, R.style.goodsDialog,
                                            3, items, listLimit);
                                    dialog.setTitleText("找到如下匹配项，请选择要操作的商品");
                                    dialog.setOnItemPickListener(new CommonGoodsDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int position) {
                                            // The index is checked against the result list before
                                            // use, so a position outside it is ignored and the
                                            // previous goods item stays.
                                            if (position < items.size()) {
                                                goods = (GoodsDetail) items.get(position);
                                                stockSummary = null;
                                                reloadStock(true);
                                            }
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    goods = (GoodsDetail) items.get(0);
                                    stockSummary = null;
                                    reloadStock(false);
                                }
                            } else {
                                DialogUtil.showMessageDialog(StockQueryActivity.this,
                                        "没有找到该商品",
                                        PdaUtils.buildScanInfoMessage(searchText),
                                        "我知道了");
                                DialogUtil.dismissLoading();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            DialogUtil.dismissLoading();
                            DialogUtil.showSuccess(reason);
                            ErrorHandler.getInstance().onError(StockQueryActivity.this);
                        }
                    });
        } else {
            // Older-server form of the same search. The fixed query id and the as-prefixed keys
            // replace the JSON body, and the result limit is not sent, though the picker dialog
            // still receives it.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("queryId", "BI04080944");
            params.put("asGoodsInfo", barCodePic != null ? barCodePic : "");
            if (shop != null) {
                params.put("asDepartID", shop.id);
            }
            params.put("asFuzzyMatching", fuzzyMatch ? "Y" : "N");

            final String searchText = barCodePic;
            HttpClient.post(AppPaths.camelServerUrl,
                    "camel/biQuery", params, new HttpClient.ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            LogUtils.logResponse(TAG, result, "商品库存详情");
                            final List items = GoodsDetail.parseListField((JsonObject) result, "dataList");
                            if (items != null && items.size() > 0) {
                                GoodsDetail item = (GoodsDetail) items.get(0);
                                if(fuzzyMatch &&
                                        (items.size() != 1 ||
                                                !(searchText.contentEquals(item.goodsBarCode) ||
                                                        searchText.contentEquals(item.goodsCode)))) {
                                    DialogUtil.dismissLoading();
                                    CommonGoodsDialog dialog = new CommonGoodsDialog(StockQueryActivity.this, R.style.goodsDialog,
                                            3, items, listLimit);
                                    dialog.setTitleText("找到如下匹配项，请选择要操作的商品");
                                    dialog.setOnItemPickListener(new CommonGoodsDialog.OnItemPickListener() {
                                        @Override
                                        public void onItemPicked(int position) {
                                            if(position < items.size()) {
                                                goods = (GoodsDetail) items.get(position);
                                                stockSummary = null;
                                                reloadStock(true);
                                            }
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    goods = (GoodsDetail) items.get(0);
                                    stockSummary = null;
                                    reloadStock(false);
                                }
                            } else {
                                DialogUtil.showMessageDialog(StockQueryActivity.this,
                                        "没有找到该商品",
                                        PdaUtils.buildScanInfoMessage(searchText),
                                        "我知道了");
                                DialogUtil.dismissLoading();
                            }
                        }

                        @Override
                        public void onFailure(String reason) {
                            DialogUtil.dismissLoading();
                            DialogUtil.showSuccess(reason);
                            ErrorHandler.getInstance().onError(StockQueryActivity.this);
                        }
                    });
        }
    }

    /**
     * Fetches the next page using the same endpoint choice and parameters as loadStockList,
     * without resetting pageNo. An empty page ends paging with a no-more-data footer. A failure
     * only closes the footer, so the user can pull again.
     */
    private void loadMoreStock() {
        final boolean usePdaVersion = !AppPaths.useBiQuery;
        String queryPipeline;
        if (usePdaVersion) {
            if (VersionChecker.atLeast737) {
                queryPipeline = "camel/queryDeptStockByDataAuth";
            } else {
                queryPipeline = "camel/queryStockToPDA";
            }
        } else {
            queryPipeline = "camel/biQuery";
        }

        HttpClient.ResponseCallback cb = new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.logResponse(TAG, result, "列表");

                List<DepartmentItem> items = null;
                if (usePdaVersion) {
                    items = DepartmentItem.parseList((JsonArray) result, true);
                } else {
                    items = DepartmentItem.parseListField((JsonObject) result, "dataList", false);
                }
                if (items != null && items.size() > 0) {
                    stockList.addAll(items);
                    pageNo++;
                    refreshStockList();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    DialogUtil.showSuccess("没有更多数据了");
                }
            }

            @Override
            public void onFailure(String reason) {
                refreshLayout.finishLoadMore();
                DialogUtil.showSuccess(reason);
            }
        };
        if(usePdaVersion) {
            HashMap params = buildQueryParams(true);
            HttpClient.postJson(AppPaths.camelServerUrl,
                    queryPipeline, params, true, cb);
        } else {
            HashMap<String, String> params = buildQueryParams(false);

            HttpClient.post(AppPaths.camelServerUrl,
                    queryPipeline, params, cb);
        }
    }

    /**
     * Applies the layout for the selected tab and, when a goods item is shown, loads that tab's
     * data. It is also called once from initRecyclerView for tab 0.
     */
    @Override
    public void onTabSelect(int index) {
        LogUtils.logDebug(TAG, "选择第" + index + "个");
        if (goods != null) {
            ll_goods.setVisibility(View.VISIBLE);
        } else {
            ll_goods.setVisibility(View.GONE);
        }
        // 单品模式
        if(index == stockTabIndex) {
            refreshLayout.setEnableLoadMore(false);

            hoveringView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            ll_stock.setVisibility(stockSummary != null ? View.VISIBLE : View.GONE);
        } else {
            // 门店，仓库模式
            refreshLayout.setEnableLoadMore(goods != null);

            ll_stock.setVisibility(View.GONE);
            if(stockList.size() > 0) {
                hoveringView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            tv_shopStockText.setText(isShopTab(index) ? "门店" : "仓库");
            tv_sortByShopStock.setVisibility(isShopTab(index) ? View.VISIBLE : View.GONE);
            tv_sortByWarehouseStock.setVisibility(isShopTab(index) ? View.GONE : View.VISIBLE);
        }

        if(goods != null) {
            // 只有在没有加载门店列表的情况下，才需要去加载
            if(AppSession.getInstance().pendingItems.size() > 0) {
                if(index == stockTabIndex) {
                    if(stockSummary == null) {
                        DialogUtil.showLoadingDialog(this, "加载中...", true);
                        queryStockDetail();
                    }
                } else {
                    DialogUtil.showLoadingDialog(this, "加载中...", true);
                    loadStockList();
                }
            } else {
                loadShops(et_search.getText().toString());
            }
        }
    }

    // 0 -> 1 -> 2 -> 0，其他值保持不变
    int nextSortState(int state) {
        switch(state) {
            case 0:
                state = 1;
                break;
            case 1:
                state = 2;
                break;
            case 2:
                state = 0;
                break;
        }
        return state;
    }

    /**
     * Sets the matching sort arrow as the right-hand drawable of the header text.
     */
    void updateSortIcon(TextView textView, int state) {
        if(textView == null) return;

        Drawable drawable = null;
        switch (state) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.sortDefault);
                break;
            case 1:
                drawable = getResources().getDrawable(R.drawable.sortDescending);
                break;
            case 2:
                drawable = getResources().getDrawable(R.drawable.sortAscending);
                break;
        }
        if(drawable != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Each tap advances the shop sort one step, for example from 0 to 1, shows the matching arrow,
     * and reloads the list from page 1 in the new order.
     */
    @OnClick
    void tv_sortByShopStock() {
        shopSortType = nextSortState(shopSortType);
        updateSortIcon(tv_sortByShopStock, shopSortType);
        DialogUtil.showLoadingDialog(StockQueryActivity.this, "加载中...", true);
        loadStockList();
    }

    @OnClick
    void tv_sortByWarehouseStock() {
        warehouseSortType = nextSortState(warehouseSortType);
        updateSortIcon(tv_sortByWarehouseStock, warehouseSortType);
        DialogUtil.showLoadingDialog(StockQueryActivity.this, "加载中...", true);
        loadStockList();
    }

    /**
     * Acts on result code 100, which is also the request code passed to ScanActivity. The scanned
     * text is read from the "data" extra and goes through the normal search. An empty scan shows a
     * message and reports through ErrorHandler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(TAG, "resultCode = " + resultCode);
        if (resultCode == 100) {
            if(data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("data");
            if(!TextUtils.isEmpty(scanResult)) {
                LogUtils.logDebug("扫一扫返回数据 = ", scanResult);
                searchKeyword(scanResult);
            } else {
                DialogUtil.showSuccess("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().onError(this);
            }
        }
    }

    /**
     * Returning false lets every tab selection go through to onTabSelect.
     */
    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

    @Override
    public void onDismiss(int index) {

    }

    /**
     * Fuzzy mode affects three things: the minimum input length in search, the fuzzy flag sent
     * with goods searches, and whether multiple or inexact hits open the picker dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if(button.getId() == R.id.tb_matchMode) {
            fuzzyMatch = isChecked;
            String text = fuzzyMatch ? "模糊匹配" : "精准匹配";
            tv_matchMode.setText(text);
            DialogUtil.showSuccess("已切换到商品" + text + "模式");
        }
    }

    @OnClick
    void return_click() {
        closePage(8);
    }

    /**
     * The hardware back key closes the page through return_click, the same as the navigation
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Once permission is granted, onPermissionGranted opens the scanner with request code 100.
     */
    void requestCameraPermission() {
        requestPermission(new String[]{Manifest.permission.CAMERA});
    }
}
