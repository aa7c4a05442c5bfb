/*
 * Shows a searchable list of departments, shops, warehouses, suppliers or ordering departments,
 * chosen by the shopSearchType extra, and hands the tapped entry back to the caller. onCreate
 * copies the intent extras into the public fields and then posts initData. initData sets the title
 * and hint, wires pull-to-refresh and the search box, and then shows a list already held in
 * AppSession, shows only the user's own shop, or posts requestData. requestData calls a server
 * endpoint chosen by type, parses the JSON array into ShopItem, StoreItem or SupplierItem objects
 * and stores the result in items, and for types 1, 2, 3, 5 and 6 also in AppSession for later
 * opens. Typing filters items locally without replacing it, and onItemClick returns the chosen
 * object with result code 1000.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.app.hcpda.erp.adapter.ShopSearchAdapter;
import com.hc.nativeapp.utils.ClearEditText;

import ezy.ui.layout.LoadingLayout;

import app.base.BaseActivity;
import app.inventory.ShopItem;
import app.inventory.StoreItem;
import app.inventory.SupplierItem;
import app.inventory.UserInfo;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.network.HttpClient;
import com.hc.nativeapp.R;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.LogUtils;
import app.util.RefreshHelper;
import app.util.VersionChecker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用门店列表界面
 * <p/>
 * shopSearchType
 * (1) 0 -- 部门 （一般是用于展示配置部门，即主次部门）
 * (2) 6 -- 订货部门
 * (3) 1 -- sys_office
 * (4) 5 -- sys_shop
 * (5) 2、3 -- 仓库 （3 时附带 billType = rs）
 * (6) 4 -- 厂家 / 供应商
 * <p/>
 * 类型 1、2、3、5、6 第一次获取数据后会缓存，之后直接将缓存数据展示出来
 * 如果需要每次启动都获取数据，alwaysReload = true
 */
public class ShopSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.ll_filterView)
    LinearLayout ll_filterView;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    /**
     * Full, unfiltered list for the current type. The search filter hands filtered copies to the
     * adapter and never replaces this list, so clearing the search text can always restore it.
     */
    private List items = new ArrayList();
    /**
     * Code of the entry to show as selected, passed to the adapter as selectedCode.
     * Bundle.getString returns null when the key is missing, so this can become null.
     */
    private String selectedId = "";
    private ShopSearchAdapter adapter;
    /**
     * Chooses the list kind in initData, requestData, the text filter and onItemClick. If the
     * intent has extras but no shopSearchType key, getInt returns 0, which selects the
     * data-permission department list.
     */
    public int searchType;
    public String requestCode;      //请求码，从外部获取后再返回同样使用
    /**
     * When true, types 0, 1 and 5 skip the own-shop shortcut, and types 2 and 3 omit userOfficeId
     * from the request.
     */
    public boolean isSearchAll = false;
    public boolean alwaysReload = false;           //默认第一次启动后已经获取过数据，直接将数据展示出来
    public boolean showLeagueShop = true;        //默认是显示合作的联盟门店
    public boolean isOnlyShowReturnStore = false;        //仅展示返厂仓库
    public boolean isOnlyShowDistributionStore = false;        //仅展示商品调配仓库
    public boolean isFilterWms = false;        //过滤掉使用WMS的仓库
    public boolean isFilterSupplier = false;        //按供应商展示并筛选




    public String customDataType;                          // 自定义数据权限类别
    public String customDeptType;                          // 自定义部门模式类别
    public String extraKey, extraKey2;                     // 增加扩展字段
    public String extraValue, extraValue2;
    public String channel;                                 // 渠道

    /**
     * 隐藏软键盘方法
     */
    private void hideKeyboard(){
        // Hides the soft keyboard through the window token of whichever view currently has focus,
        // then drops focus from the search box so its cursor is no longer active.
        InputMethodManager imm = (InputMethodManager)  et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        et_search.clearFocus();
    }

    /**
     * 初始化界面控件值
     **/
    private void initData() {
        // Must run after ButterKnife.bind, because it reads the bound views; onCreate guarantees
        // this by posting it.
        adapter = new ShopSearchAdapter(this);
        // The adapter receives the same type code, so it can render the matching row layout for
        // each item class.
        adapter.mode = searchType;

        adapter.selectedCode = selectedId;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setupRefresh();
        setupSearchListeners();

        // Types 1 and 5 share the own-shop shortcut and the cartItems cache and differ only in
        // their labels.
        if (searchType == 1 || searchType == 5) {
            if (searchType == 5) {
                tv_navTitle.setText("门店列表");
                et_search.setHint(" 输入门店名称或编码搜索");
            } else {
                tv_navTitle.setText("部门列表");
                et_search.setHint(" 输入部门名称或编码搜索");
            }

            // 不搜索全部且用户门店类型为3或4时，只展示用户自己的门店
            UserInfo u = AppSession.getInstance().settings;
            if (u != null) {
                // Users with shopType 3 or 4 see only their own shop, unless isSearchAll is set.
                // Load-more is disabled and the early return skips the shared empty-state update
                // and any server request, so pull-to-refresh is the only way to load more.
                if (!isSearchAll && (u.shopType == 3 || u.shopType == 4)) {
                    items.add(u.shop);
                    refreshLayout.setEnableLoadMore(false);
                    RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                    adapter.setItems(items);
                    return;
                }

                final List cartItems = AppSession.getInstance().cartItems;
                // The server is asked only when alwaysReload is set or the session cache is null
                // or empty; otherwise the cached list is shown at once with no network call.
                if (alwaysReload || cartItems == null || cartItems.size() <= 0) {
                    // Posting the request, rather than calling it directly, lets the rest of
                    // initData finish first, so the empty state and adapter are set before
                    // requestData opens its loading dialog.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestData();
                        }
                    }, 10);
                } else {
                    // items now refers to the same list object as the session cache, not to a copy
                    // of it.
                    items = cartItems;
                }
            }
        } else if (searchType == 2 || searchType == 3) {
            tv_navTitle.setText("仓库列表");
            et_search.setHint(" 输入仓库名称或编号搜索");

            // Each warehouse variant has its own cache slot: type 3 uses historyItems and type 2
            // uses scanRecords. This matches where requestData stores them.
            final List historyItems = (searchType == 3) ?
                    AppSession.getInstance().historyItems : AppSession.getInstance().scanRecords;
            if (alwaysReload || historyItems == null || historyItems.size() <= 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 10);
            } else {
                items = historyItems;
            }
        } else if (searchType == 4) {
            tv_navTitle.setText("厂家列表");
            et_search.setHint(" 输入厂家名称或编号搜索");

            // Only relabels the screen here; the status filter that goes with this flag is applied
            // to the response in requestData.
            if (isFilterSupplier) {
                tv_navTitle.setText("供应商列表");
                et_search.setHint(" 输入供应商名称或编号搜索");
            }

            // 不判断，从服务器请求查询
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestData();
                }
            }, 10);
        } else if (searchType == 0){
            // 部门列表，适用于展示配置部门的主次部门
            if (TextUtils.isEmpty(customDeptType)) {
                tv_navTitle.setText("部门列表");
                et_search.setHint(" 输入部门名称或编码搜索");
            } else if (customDeptType.contentEquals("shop")) {
                tv_navTitle.setText("门店列表");
                et_search.setHint(" 输入门店名称或编码搜索");
            } else if (customDeptType.contentEquals("store")) {
                tv_navTitle.setText("仓库列表");
                et_search.setHint(" 输入仓库名称或编码搜索");
            }

            UserInfo u = AppSession.getInstance().settings;
            // If the session has no settings, nothing is requested and the list stays empty. The
            // same holds for types 1 and 5 above.
            if (u != null) {
                if (!isSearchAll && (u.shopType == 3 || u.shopType == 4)) {
                    items.add(u.shop);
                    refreshLayout.setEnableLoadMore(false);
                    RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                    adapter.setItems(items);
                    return;
                }

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 10);
            }
        } else if (searchType == 6) {
            tv_navTitle.setText("部门列表");
            et_search.setHint(" 输入部门名称或编码搜索");

            // Type 6 caches in favoriteItems under the same reload rule as types 1 and 5.
            final List favoriteItems = AppSession.getInstance().favoriteItems;
            if (alwaysReload || favoriteItems == null || favoriteItems.size() <= 0) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 10);
            } else {
                items = favoriteItems;
            }
        } else {
            // An unknown type gets a blank title and hint, no request and an empty list.
            tv_navTitle.setText("");
            et_search.setHint("");
        }

        // Shared tail for every branch that did not return early: it shows either the cached list
        // or the empty state until requestData replaces it.
        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
        adapter.setItems(items);
    }

    private void setupRefresh() {
        RefreshHelper.init(this, refreshLayout, loadingLayout, true, false);

        // Pull-to-refresh always goes to the server for the current type, even when the list came
        // from the session cache.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    private void setupSearchListeners() {
        // The cursor stays hidden until the box is tapped, so it does not blink while the list is
        // first shown.
        et_search.setCursorVisible(false);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setCursorVisible(true);
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //隐藏键盘
                hideKeyboard();
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
        // 搜索框监听事件，输入文字后在本地列表中过滤
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // to do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text filters items with the keyword filter of the item class that
                // matches searchType and shows only the result. For example, type 3 with the text
                // "A" shows StoreItem.filterByKeyword(items, "A"). An unknown type keeps the empty
                // ArrayList. Empty text puts the full items list back.
                List list;
                if (s.length() > 0) {
                    list = new ArrayList();

                    if (searchType == 0 || searchType == 1) {
                        list = ShopItem.filterByKeyword(items, s.toString());
                    } else if (searchType == 5) {
                        list = ShopItem.filterByKeyword(items, s.toString());
                    } else if (searchType == 2 || searchType == 3) {
                        list = StoreItem.filterByKeyword(items, s.toString());
                    } else if (searchType == 4) {
                        list = SupplierItem.filterByKeyword(items, s.toString());
                    } else if (searchType == 6) {
                        list = ShopItem.filterByKeyword(items, s.toString());
                    }
                    adapter.setItems(list);
                } else {
                    adapter.setItems(items);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // to do nothing
            }
        });
    }

    /** 从服务器获取列表数据 */
    private void requestData() {
        // Types 1 and 5 use the same getBaseInfo endpoint, which differs only in dataType. For
        // example, type 5 with showLeagueShop false sends dataType "sys_zyShop"; type 1 always
        // sends "sys_office".
        if (searchType == 1 || searchType == 5) {
            HashMap<String, String> params = new HashMap<>();
            String dataType;
            boolean isDept;
            if (searchType == 1) {
                dataType = "sys_office";
                isDept = true;
            } else {
                dataType = showLeagueShop ? "sys_shop" : "sys_zyShop";
                isDept = false;
            }
            params.put("dataType", dataType);

            // Every branch opens a loading dialog, and both callbacks close it again.
            DialogUtil.showLoadingDialog(this, "更新门店数据...", true);
            final boolean finalIsDept = isDept;         // true是部门，false是门店
            HttpClient.postSilently(AppPaths.camelServerUrl, "camel/getBaseInfo", params, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "门店数据");
                    // The flag tells the parser whether to keep department entries (type 1) or
                    // shop entries (type 5).
                    List list = ShopItem.parseUsableListByType((JsonArray) obj, finalIsDept);
                    // A null parse result only shows an alert and keeps the old list. A non-empty
                    // list replaces items and, unless alwaysReload is set, the session cache. An
                    // empty list clears items in place, so the empty state appears.
                    if (list != null) {
                        if (list.size() > 0) {
                            if (!alwaysReload)
                                AppSession.getInstance().cartItems = list;
                            items = list;
                        } else {
                            items.clear();
                        }
                        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                        refreshAdapter();
                    } else {
                        DialogUtil.showAlert("没有获取到数据");
                    }
                    // finishRefresh runs on both outcomes, so the pull-to-refresh spinner always
                    // stops.
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                    ErrorHandler.getInstance().handle(ShopSearchActivity.this);
                }
            });
        } else if (searchType == 2 || searchType == 3) {
            // Object values are allowed because the extra key/value pairs are passed through
            // unchanged.
            HashMap<String, Object> params = new HashMap<>();
            // Without isSearchAll the list is limited to the office identified by the session's
            // lastSyncKey.
            if (!isSearchAll) {
                params.put("userOfficeId", AppSession.getInstance().lastSyncKey);
            }
            if (searchType == 3) {
                params.put("billType", "rs");
            }

            // 特殊参数传递
            if (!TextUtils.isEmpty(channel)) {
                params.put("channel", channel);
            }
            if (!TextUtils.isEmpty(extraKey)) {
                // Caller-supplied extra parameters are added only when their key is non-empty; the
                // value is sent as given, even if it is null.
                params.put(extraKey, extraValue);
            }
            if (!TextUtils.isEmpty(extraKey2)) {
                params.put(extraKey2, extraValue2);
            }

            DialogUtil.showLoadingDialog(this, "加载中...", true);
            HttpClient.post(AppPaths.camelServerUrl, "camel/queryRSStoreList", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "返仓仓库列表");
                    List list = StoreItem.parseList((JsonArray) obj);
                    if (list != null) {
                        if (list.size() > 0) {
                            if (!alwaysReload) {
                                // The cache slot chosen here must match the one initData reads for
                                // the same type.
                                if (searchType == 3) {
                                    AppSession.getInstance().historyItems = list;
                                } else {
                                    AppSession.getInstance().scanRecords = list;
                                }
                            }
                            items = list;
                        } else {
                            items.clear();
                        }
                        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                        refreshAdapter();
                    } else {
                        DialogUtil.showAlert("没有获取到数据");
                    }
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                    ErrorHandler.getInstance().handle(ShopSearchActivity.this);
                }
            });
        } else if (searchType == 4) {
            HashMap<String, Object> params = new HashMap<>();
            // Unlike the warehouse request, the supplier request always sends userOfficeId,
            // whatever isSearchAll says.
            params.put("userOfficeId", AppSession.getInstance().lastSyncKey);

            // 特殊参数传递
            if (!TextUtils.isEmpty(channel)) {
                params.put("channel", channel);
            }
            if (!TextUtils.isEmpty(extraKey)) {
                params.put(extraKey, extraValue);
            }
            if (!TextUtils.isEmpty(extraKey2)) {
                params.put(extraKey2, extraValue2);
            }

            DialogUtil.showLoadingDialog(this, "加载中...", true);
            HttpClient.post(AppPaths.camelServerUrl, "camel/queryBpSupplierList", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "返厂厂家列表");
                    List list = SupplierItem.parseList((JsonArray) obj);
                    if (list != null) {
                        if (list.size() > 0) {
                            // The status filter runs only when isFilterSupplier is set and
                            // VersionChecker.atLeast746 is false. It keeps the entries whose
                            // status is "1", as decided inside filterByStatus.
                            if (isFilterSupplier && !VersionChecker.atLeast746) {
                                list = SupplierItem.filterByStatus(list, "1");
                            }

                            // Supplier lists are never written to the session, which matches
                            // initData always requesting type 4.
                            items = list;
                        } else {
                            items.clear();
                        }
                        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                        refreshAdapter();
                    } else {
                        DialogUtil.showAlert("没有获取到数据");
                    }
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                }
            });
        } else if (searchType == 6) {
            HashMap<String, Object> params = new HashMap<>();
            // settings is read without a null check, so a type 6 request needs the session
            // settings to be set.
            params.put("uId", AppSession.getInstance().settings.userId);

            DialogUtil.showLoadingDialog(this, "加载中...", true);
            HttpClient.post(AppPaths.camelServerUrl, "camel/getOrderGoodsOffices", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "订货部门列表");
                    List list = ShopItem.parseUsableListByType((JsonArray) obj, true);
                    if (list != null) {
                        if (list.size() > 0) {
                            if (!alwaysReload) {
                                // This stores into favoriteItems, the cache slot initData checks
                                // for type 6.
                                AppSession.getInstance().favoriteItems = list;
                            }
                            items = list;
                        } else {
                            items.clear();
                        }
                        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                        refreshAdapter();
                    } else {
                        DialogUtil.showAlert("没有获取到数据");
                    }
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                    ErrorHandler.getInstance().handle(ShopSearchActivity.this);
                }
            });
        } else if (searchType == 0) {
            HashMap<String, Object> params = new HashMap<>();
            // Only null falls back to "all"; an empty string is sent as it is.
            String dataType = (customDataType == null) ? "all" : customDataType;
            params.put("dataType", dataType);

            String deptType = (customDeptType == null) ? "all" : customDeptType;
            params.put("deptType", deptType);

            // showShopType "1" is sent only when league shops are to be hidden; otherwise the
            // parameter is left out.
            if (!showLeagueShop) {
                params.put("showShopType", "1");
            }

            // 特殊参数传递
            if (!TextUtils.isEmpty(channel)) {
                params.put("channel", channel);
            }
            if (!TextUtils.isEmpty(extraKey)) {
                params.put(extraKey, extraValue);
            }
            if (!TextUtils.isEmpty(extraKey2)) {
                params.put(extraKey2, extraValue2);
            }

            DialogUtil.showLoadingDialog(this, "加载中...", true);
            // 根据版本使用不同的请求地址
            String url = VersionChecker.atLeast736 ? "camel/queryUserDataPermission" : "camel/queryDataPermissionPDA";
            HttpClient.post(AppPaths.camelServerUrl, url, params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object obj) {
                    LogUtils.log(context, obj, "用户主次权限部门");
                    List BPType = ShopItem.parseUsableList((JsonArray) obj);

                    List list;
                    // At most one of these filters applies, and return-store wins if both flags
                    // are set. Each loop runs backwards, so remove(i) only shifts entries that
                    // have already been checked.
                    if (isOnlyShowReturnStore) {
                        // 类型为4的仓库只保留仓库子类型为2的
                        // 过滤使用了WMS的仓库（wmsFlag）
                        for (int i = BPType.size() - 1; i >= 0; i--) {
                            ShopItem s = (ShopItem) BPType.get(i);
                            // 4:仓库 ； 2:退货仓
                            if ((s.type == 4 && s.storeType != 2) || (isFilterWms && s.wmsFlag)) {
                                BPType.remove(i);
                            }
                        }
                        list = BPType;
                    } else if (isOnlyShowDistributionStore) {
                        // 只保留仓库子类型为1的，即配货仓
                        for (int i = BPType.size() - 1; i >= 0; i--) {
                            ShopItem s = (ShopItem) BPType.get(i);
                            // Unlike the return-store filter, this one ignores type, so any entry
                            // whose storeType is not 1 is removed, shops included.
                            if (s.storeType != 1 || (isFilterWms && s.wmsFlag)) {
                                BPType.remove(i);
                            }
                        }
                        list = BPType;

                    } else {
                        if (isFilterWms) {
                            for (int i = BPType.size() - 1; i >= 0; i--) {
                                ShopItem s = (ShopItem) BPType.get(i);
                                if (s.wmsFlag) {
                                    BPType.remove(i);
                                }
                            }
                        }
                        list = BPType;
                    }

                    if (list != null) {
                        if (list.size() > 0) {
                            // The data-permission list is never cached in the session, so each
                            // open of type 0 requests it again.
                            items = list;
                        } else {
                            items.clear();
                        }
                        RefreshHelper.updateEmptyState(refreshLayout, items.size(), loadingLayout, false);
                        refreshAdapter();
                    } else {
                        DialogUtil.showAlert("没有获取到数据");
                    }
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String error) {
                    refreshLayout.finishRefresh();
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(error);
                    ErrorHandler.getInstance().handle(ShopSearchActivity.this);
                }
            });
        }
    }
    private void refreshAdapter() {
        // Shows the full list; any search text typed earlier is not applied again here.
        adapter.setItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_search_act);

        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);

        // Without extras every field keeps its declared default, and searchType stays 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            requestCode = b.getString("requestCode");
            selectedId = b.getString("selectedId");
            searchType = b.getInt("shopSearchType");
            isSearchAll = b.getBoolean("isSearchAll");
            alwaysReload = b.getBoolean("alwaysReload");
            isOnlyShowReturnStore = b.getBoolean("isOnlyShowReturnStore");
            isOnlyShowDistributionStore = b.getBoolean("isOnlyShowDistributionStore");
            // showLeagueShop defaults to true when the "isShowLeaguelShop" key is absent; the
            // other booleans default to false.
            showLeagueShop = b.getBoolean("isShowLeaguelShop",true);
            // The extra key is "isFilterWMS", spelled differently from the field name.
            isFilterWms = b.getBoolean("isFilterWMS");
            isFilterSupplier = b.getBoolean("isFilterSupplier");

            customDataType = b.getString("customDataType");
            customDeptType = b.getString("customDeptType");
            extraKey = b.getString("extraKey");
            extraValue = b.getString("extraValue");
            extraKey2 = b.getString("extraKey2");
            extraValue2 = b.getString("extraValue2");
            channel = b.getString("channel");
        }

        Handler handler = new Handler();
        // initData runs after a 40 ms delay rather than inside onCreate; the views are already
        // bound by this point.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 40);
    }

    @OnClick({R.id.return_button})
    void return_click() {
        // No result is set on this path, so the caller receives Android's default RESULT_CANCELED
        // and no data.
        finishWithCode(8);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only positions inside the adapter's current, possibly filtered, list are accepted; the
        // item is read from that list, not from items.
        if (position < listView.getAdapter().getCount()) {
            Intent intent = new Intent();
            Bundle b = new Bundle();

            // The cast must match the item class the type was parsed into. An unknown type puts no
            // "data" entry but still returns the other extras.
            if (searchType == 0 || searchType == 6 || searchType == 1 || searchType == 5) {
                ShopItem item = (ShopItem) listView.getAdapter().getItem(position);
                b.putSerializable("data", item);
            } else if (searchType == 2 || searchType == 3) {
                StoreItem item = (StoreItem) listView.getAdapter().getItem(position);
                b.putSerializable("data", item);
            } else if (searchType == 4) {
                SupplierItem item = (SupplierItem) listView.getAdapter().getItem(position);
                b.putSerializable("data", item);
            }

            // The type and requestCode the caller passed in are sent back, so one result handler
            // can tell which lookup finished.
            b.putInt("shopSearchType", searchType);
            b.putString("requestCode", requestCode);
            intent.putExtras(b);

            setResult(1000, intent);
            finishWithCode(8);
        }
    }
}
