/*
 * Shows and edits one licence site directly in the MySQL licence database. onCreate reads the
 * AuthInfo from the extras, fills the header, then loads both domains and the module switches.
 * Every query runs through runDb on a new thread with its own connection and reports on the main
 * thread; all failures end in showDbError. The name and domain dialogs change only the views until
 * btn_modify writes them, while saveMenuFlag writes each switch on its own. Toggles, save buttons
 * and MENU_COLUMNS are matched by array position, and any successful save makes leaving the screen
 * return the record.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hc.nativeapp.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.base.BaseActivity;
import app.config.AuthInfo;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.InputDialogs;
import app.util.LogUtils;
import app.util.SearchUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 授权局点详情: one auth_client row passed in under "dataModal", with the domains of its
 * server_info row and the module switches of its menu_info row, all read and written straight in
 * the licence database. Once anything was saved, leaving the screen hands the edited AuthInfo back
 * with result code 1006.
 */
public class AuthManageDetailActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_navTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_modify)
    TextView btn_modify;
    @BindView(R.id.tv_authName)
    TextView tv_authName;
    @BindView(R.id.ll_serverUrl)
    LinearLayout ll_serverUrl;
    @BindView(R.id.ll_serverUrl1)
    LinearLayout ll_serverUrl1;
    @BindView(R.id.ll_serverUrl2)
    LinearLayout ll_serverUrl2;
    @BindView(R.id.tv_serverUrl1)
    TextView tv_serverUrl1;
    @BindView(R.id.tv_serverUrl2)
    TextView tv_serverUrl2;
    @BindView(R.id.tv_authId)
    TextView tv_authId;
    @BindView(R.id.tv_authCode)
    TextView tv_authCode;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.btn_copy)
    TextView btn_copy;
    @BindView(R.id.ll_addView)
    LinearLayout ll_addView;

    @BindView(R.id.tb_goodsManage)
    ToggleButton tb_goodsManage;
    @BindView(R.id.tb_stocktaking)
    ToggleButton tb_stocktaking;
    @BindView(R.id.tb_periodStocktaking)
    ToggleButton tb_periodStocktaking;
    @BindView(R.id.tb_stockQuery)
    ToggleButton tb_stockQuery;
    @BindView(R.id.tb_dinghuo)
    ToggleButton tb_dinghuo;
    @BindView(R.id.tb_dianhuo)
    ToggleButton tb_dianhuo;
    @BindView(R.id.tb_peisongRg)
    ToggleButton tb_peisongRg;
    @BindView(R.id.tb_derectRg)
    ToggleButton tb_derectRg;
    @BindView(R.id.tb_allocationRg)
    ToggleButton tb_allocationRg;
    @BindView(R.id.tb_fancang)
    ToggleButton tb_fancang;
    @BindView(R.id.tb_fanchang)
    ToggleButton tb_fanchang;
    @BindView(R.id.tb_orderGoods)
    ToggleButton tb_orderGoods;
    @BindView(R.id.tb_allocation)
    ToggleButton tb_allocation;
    @BindView(R.id.tb_derectRgByWarehouse)
    ToggleButton tb_derectRgByWarehouse;
    @BindView(R.id.tb_fancangRg)
    ToggleButton tb_fancangRg;
    @BindView(R.id.tb_distribution)
    ToggleButton tb_distribution;
    @BindView(R.id.tb_pgPicking)
    ToggleButton tb_pgPicking;
    @BindView(R.id.tb_pgCheck)
    ToggleButton tb_pgCheck;
    @BindView(R.id.tb_fanchangByWarehouse)
    ToggleButton tb_fanchangByWarehouse;

    @BindView(R.id.btn_save_goodsManage)
    TextView btn_save_goodsManage;
    @BindView(R.id.btn_save_stocktaking)
    TextView btn_save_stocktaking;
    @BindView(R.id.btn_save_periodStocktaking)
    TextView btn_save_periodStocktaking;
    @BindView(R.id.btn_save_stockQuery)
    TextView btn_save_stockQuery;
    @BindView(R.id.btn_save_dinghuo)
    TextView btn_save_dinghuo;
    @BindView(R.id.btn_save_dianhuo)
    TextView btn_save_dianhuo;
    @BindView(R.id.btn_save_peisongRg)
    TextView btn_save_peisongRg;
    @BindView(R.id.btn_save_derectRg)
    TextView btn_save_derectRg;
    @BindView(R.id.btn_save_allocationRg)
    TextView btn_save_allocationRg;
    @BindView(R.id.btn_save_fancang)
    TextView btn_save_fancang;
    @BindView(R.id.btn_save_fanchang)
    TextView btn_save_fanchang;
    @BindView(R.id.btn_save_orderGoods)
    TextView btn_save_orderGoods;
    @BindView(R.id.btn_save_allocation)
    TextView btn_save_allocation;
    @BindView(R.id.btn_save_derectRgByWarehouse)
    TextView btn_save_derectRgByWarehouse;
    @BindView(R.id.btn_save_fancangRg)
    TextView btn_save_fancangRg;
    @BindView(R.id.btn_save_distribution)
    TextView btn_save_distribution;
    @BindView(R.id.btn_save_pgPicking)
    TextView btn_save_pgPicking;
    @BindView(R.id.btn_save_pgCheck)
    TextView btn_save_pgCheck;
    @BindView(R.id.btn_save_fanchangByWarehouse)
    TextView btn_save_fanchangByWarehouse;

    /**
     * menu_info columns, in the order of the toggles and save buttons, with the names the licence
     * server answers them under (see AuthInfo2.fromServerInfo). Column names only ever come from
     * this list, never from input.
     */
    private static final String[] MENU_COLUMNS = {
            "goods_manage", "stocktaking", "period_stocktaking", "stock_query", "dinghuo", "dianhuo",
            "shop_delivery_order", "shop_direct_order", "shop_transfer_order", "shop_return_house",
            "shop_return_factory", "shop_goods_order", "transfer_goods", "warehouse_goods_order",
            "warehouse_return_order", "delivery_goods", "order_picking", "re-check",
            "warehouse_return_factory"};

    /**
     * Null when the extras lack dataModal; fillViews then closes the screen before any query runs.
     */
    private AuthInfo authInfo = null;
    /**
     * Not read here except to be handed back unchanged with the result.
     */
    private int channelType;
    private String channelCode = "";

    /**
     * The last domains read or saved. copyImportString takes the domains from these fields rather
     * than from the views, so a domain edited but not yet saved is not copied.
     */
    private String serverUrl1 = "";
    private String serverUrl2 = "";

    /**
     * Filled in onCreate in MENU_COLUMNS order, so index i of toggles, saveButtons and
     * MENU_COLUMNS is the same module. Adding a module means adding it to all three at the same
     * position.
     */
    private ToggleButton[] toggles;
    private TextView[] saveButtons;

    /**
     * Set once any save has completed; finishWithResult then returns the record to the caller.
     */
    private boolean isSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_manage_detail);
        BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authInfo = (AuthInfo) bundle.getSerializable("dataModal");
            channelType = bundle.getInt("channelType");
            // Missing extras leave authInfo null, channelType 0 and channelCode empty.
            channelCode = bundle.getString("channel", "");
        }

        toggles = new ToggleButton[]{tb_goodsManage, tb_stocktaking, tb_periodStocktaking, tb_stockQuery,
                tb_dinghuo, tb_dianhuo, tb_peisongRg, tb_derectRg, tb_allocationRg, tb_fancang, tb_fanchang,
                tb_orderGoods, tb_allocation, tb_derectRgByWarehouse, tb_fancangRg, tb_distribution,
                tb_pgPicking, tb_pgCheck, tb_fanchangByWarehouse};
        saveButtons = new TextView[]{btn_save_goodsManage, btn_save_stocktaking, btn_save_periodStocktaking,
                btn_save_stockQuery, btn_save_dinghuo, btn_save_dianhuo, btn_save_peisongRg, btn_save_derectRg,
                btn_save_allocationRg, btn_save_fancang, btn_save_fanchang, btn_save_orderGoods,
                btn_save_allocation, btn_save_derectRgByWarehouse, btn_save_fancangRg, btn_save_distribution,
                btn_save_pgPicking, btn_save_pgCheck, btn_save_fanchangByWarehouse};

        // The binding wires no listener to btn_copy; it copies the site as an import string.
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyImportString();
            }
        });

        // Pull-to-refresh reloads the domains and switches from the database. This overwrites
        // unsaved edits in the domain fields; the name field is not reloaded.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadDetail();
            }
        });

        // Filling the views and the first load are posted 40 ms after onCreate instead of running
        // inline. A false from fillViews means the screen is closing, so nothing is loaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fillViews()) {
                    DialogUtil.showLoading(AuthManageDetailActivity.this, "加载中...", true);
                    loadDetail();
                }
            }
        }, 40);
    }

    /**
     * Without a record it shows a message and closes the screen.
     */
    private boolean fillViews() {
        if (authInfo == null) {
            DialogUtil.showToast("局点信息失效，请刷新后重试");
            // isSaved is still false at this point, so the screen closes without setting a result.
            return_click();
            return false;
        }
        tv_navTitle.setText("局点详情");
        tv_authName.setText(authInfo.authName);
        tv_authId.setText(authInfo.authId);
        tv_authCode.setText(authInfo.authCode);
        tv_createTime.setText(authInfo.createTime);
        showServerUrls();
        return true;
    }

    private void showServerUrls() {
        tv_serverUrl1.setText(serverUrl1);
        tv_serverUrl2.setText(serverUrl2);
    }

    /**
     * The same JSON that "导入新局点" on the list screen reads.
     */
    private void copyImportString() {
        JsonObject json = new JsonObject();
        // The name comes from the view, so an edited but unsaved name is copied. The domains come
        // from the stored fields, and the id and code from authInfo.
        json.addProperty("authName", tv_authName.getText().toString());
        json.addProperty("authUrl", serverUrl1);
        json.addProperty("authUrl1", serverUrl2);
        json.addProperty("authId", authInfo.authId);
        json.addProperty("authCode", authInfo.authCode);
        SearchUtils.copyToClipboard(this, json.toString());
        DialogUtil.showToast("局点参数配置串已复制");
    }

    // region 数据库

    private Connection openConnection() throws ClassNotFoundException, SQLException {
        // Loads the MySQL driver class by name before DriverManager is asked for a connection.
        Class.forName("com.mysql.jdbc.Driver");
        // Host, port and credentials are the static values held by AuthConnectActivity. The URL
        // names no database, which is why every statement qualifies its tables with armpda_auth.
        String url = "jdbc:mysql://" + AuthConnectActivity.connectUrl + ":" + AuthConnectActivity.connectPort;
        LogUtils.d(tag, "connect url = " + url);
        return DriverManager.getConnection(url, AuthConnectActivity.connectUsername, AuthConnectActivity.connectPassword);
    }

    /** One piece of work on the licence database. */
    private interface DbWork<T> {
        T run(Connection connection) throws SQLException;
    }

    /**
     * Runs the work on a new thread over its own connection, closed afterwards, and hands the
     * result or the error to the subscriber on the main thread.
     */
    private <T> void runDb(final DbWork<T> work, Subscriber<T> subscriber) {
        // Each call starts work on a new thread, and calls are not queued, so two saves clicked in
        // quick succession run side by side over two connections.
        Observable.just(work)
                .map(new Func1<DbWork<T>, T>() {
                    @Override
                    public T call(DbWork<T> w) {
                        // try-with-resources closes the connection even when the work throws.
                        try (Connection connection = openConnection()) {
                            return w.run(connection);
                        } catch (ClassNotFoundException | SQLException e) {
                            // The checked exceptions are wrapped so the Rx chain delivers them to
                            // onError, which is why showDbError reads the message from the cause.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void showDbError(String prefix, Throwable error) {
        DialogUtil.hideLoading();
        refreshLayout.finishRefresh();
        // When runDb wrapped the exception, the driver's message is in the cause. Example: prefix
        // 保存失败 with message timeout shows 保存失败，timeout, and an empty message shows the prefix
        // alone.
        String message = error.getCause() != null ? error.getCause().getMessage() : error.getMessage();
        DialogUtil.showError(prefix + (TextUtils.isEmpty(message) ? "" : "，" + message));
        LogUtils.d(tag, prefix + "：" + message);
    }

    /**
     * Reads both domains of the server_info row and the switches of the menu_info row. Without a
     * menu_info row every switch shows off.
     */
    void loadDetail() {
        // serverInfoId keys both queries: server_info by id and menu_info by server_info_id.
        final String id = authInfo.serverInfoId;
        runDb(new DbWork<Object[]>() {
            @Override
            public Object[] run(Connection connection) throws SQLException {
                // These stay empty when no server_info row matches.
                String[] urls = {"", ""};
                try (PreparedStatement statement = connection.prepareStatement(
                        "SELECT server_url, server_url_v1 FROM armpda_auth.server_info WHERE id = ?;")) {
                    statement.setString(1, id);
                    ResultSet result = statement.executeQuery();
                    if (result.next()) {
                        urls[0] = result.getString("server_url");
                        urls[1] = result.getString("server_url_v1");
                    }
                }
                // All flags stay false unless a menu_info row exists; when several rows match,
                // only the first is read.
                boolean[] flags = new boolean[MENU_COLUMNS.length];
                try (PreparedStatement statement = connection.prepareStatement(
                        "SELECT * FROM armpda_auth.menu_info WHERE server_info_id = ?;")) {
                    statement.setString(1, id);
                    ResultSet result = statement.executeQuery();
                    if (result.next()) {
                        for (int i = 0; i < MENU_COLUMNS.length; i++) {
                            // Each column is read by its name in MENU_COLUMNS, so a name missing
                            // from the table throws SQLException and the whole load fails.
                            flags[i] = result.getBoolean(MENU_COLUMNS[i]);
                        }
                    }
                }
                // Both results travel in one array: element 0 is the two-element String array of
                // domains, element 1 the boolean flags.
                return new Object[]{urls, flags};
            }
        }, new Subscriber<Object[]>() {
            @Override
            public void onCompleted() {
                // Runs after onNext has applied the values; on failure, showDbError does the same
                // clean-up instead.
                refreshLayout.finishRefresh();
                DialogUtil.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                showDbError("加载局点信息失败", e);
            }

            @Override
            public void onNext(Object[] detail) {
                String[] urls = (String[]) detail[0];
                boolean[] flags = (boolean[]) detail[1];
                // SQL NULL domains become empty strings, so neither the views nor the import
                // string show null.
                serverUrl1 = urls[0] == null ? "" : urls[0];
                serverUrl2 = urls[1] == null ? "" : urls[1];
                showServerUrls();
                // toggles and flags both have one entry per module, in the same order, so index i
                // lines up.
                for (int i = 0; i < toggles.length; i++) {
                    toggles[i].setChecked(flags[i]);
                }
            }
        });
    }

    /**
     * Writes the edited name to the auth_client row and the name and domains to its server_info
     * row, then stamps both with the current time.
     */
    void saveBaseInfo(final String clientName, final String url1, final String url2) {
        // One timestamp is used for both rows; it is taken on the main thread before the queries
        // start.
        final String now = DateUtils.nowString();
        final String clientSql = "UPDATE armpda_auth.auth_client SET client_name = ?, last_update_time = ? WHERE id = ?;";
        // server_name and company_name both receive the client name.
        final String serverSql = "UPDATE armpda_auth.server_info SET server_name = ?, company_name = ?, server_url = ?,"
                + " server_url_v1 = ?, last_update_time = ? WHERE id = ?;";
        DialogUtil.showLoading(this, "保存中...", true);
        // auth_client is keyed by id and server_info by serverInfoId; both are read before the
        // worker starts.
        final String id = authInfo.id;
        final String serverInfoId = authInfo.serverInfoId;
        runDb(new DbWork<Integer>() {
            @Override
            public Integer run(Connection connection) throws SQLException {
                int count;
                try (PreparedStatement statement = connection.prepareStatement(clientSql)) {
                    statement.setString(1, clientName);
                    statement.setString(2, now);
                    statement.setString(3, id);
                    count = statement.executeUpdate();
                }
                try (PreparedStatement statement = connection.prepareStatement(serverSql)) {
                    statement.setString(1, clientName);
                    statement.setString(2, clientName);
                    statement.setString(3, url1);
                    statement.setString(4, url2);
                    statement.setString(5, now);
                    statement.setString(6, serverInfoId);
                    // The row counts of both updates are summed and only logged. A total of 0
                    // still reaches onNext and counts as a successful save.
                    return count + statement.executeUpdate();
                }
            }
        }, new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                DialogUtil.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                showDbError("修改失败", e);
            }

            @Override
            public void onNext(Integer count) {
                LogUtils.d(tag, "updated rows = " + count);
                // The in-memory record and stored domains follow the save, so copyImportString and
                // the returned result carry the new values.
                authInfo.authName = clientName;
                serverUrl1 = url1;
                serverUrl2 = url2;
                isSaved = true;
                DialogUtil.showSuccess("修改成功");
            }
        });
    }

    /**
     * Writes one module switch. A site without a menu_info row gets one, holding this switch.
     */
    void saveMenuFlag(final int index) {
        // The switch state at click time is the value written; the toggle already shows it while
        // the save runs.
        final boolean enabled = toggles[index].isChecked();
        // Column names come only from MENU_COLUMNS. The backticks are needed because re-check
        // contains a hyphen and is not valid as an unquoted identifier.
        final String column = "`" + MENU_COLUMNS[index] + "`";
        DialogUtil.showLoading(this, "保存中...", true);
        final String serverInfoId = authInfo.serverInfoId;
        runDb(new DbWork<Integer>() {
            @Override
            public Integer run(Connection connection) throws SQLException {
                try (PreparedStatement statement = connection.prepareStatement(
                        "UPDATE armpda_auth.menu_info SET " + column + " = ? WHERE server_info_id = ?;")) {
                    // The flag is stored as 1 or 0.
                    statement.setInt(1, enabled ? 1 : 0);
                    statement.setString(2, serverInfoId);
                    int count = statement.executeUpdate();
                    // Zero updated rows is taken to mean there is no menu_info row yet, and the
                    // insert below creates one with only this column set.
                    if (count > 0) return count;
                }
                try (PreparedStatement statement = connection.prepareStatement(
                        "INSERT INTO armpda_auth.menu_info (server_info_id, " + column + ") VALUES (?, ?);")) {
                    statement.setString(1, serverInfoId);
                    statement.setInt(2, enabled ? 1 : 0);
                    return statement.executeUpdate();
                }
            }
        }, new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                DialogUtil.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The switch goes back to the stored state.
                toggles[index].setChecked(!enabled);
                showDbError("保存失败", e);
            }

            @Override
            public void onNext(Integer count) {
                isSaved = true;
                DialogUtil.showSuccess("保存成功");
            }
        });
    }

    // endregion

    // region click

    /**
     * Opens an input dialog prefilled with the view's text; confirm changes only the view, and
     * btn_modify saves it.
     */
    void editField(final TextView view, final String label, final boolean required, final int maxLength) {
        // The dialog is prefilled with the view's current text. validate decides whether onConfirm
        // runs, and onConfirm only sets the text.
        InputDialogs.showOkCancel(this, label, view.getText(), "请输入" + label, new InputDialogs.SingleInputCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public boolean validate(String input) {
                // A required field rejects empty input. The length check below rejects, for
                // example, a name over 20 characters or a domain over 64.
                if (required && TextUtils.isEmpty(input)) {
                    DialogUtil.showToast(label + "不能为空");
                    return false;
                }
                if (input != null && input.length() > maxLength) {
                    DialogUtil.showToast("请输入合法的" + label);
                    return false;
                }
                return true;
            }

            @Override
            public void onConfirm(String input) {
                // Nothing is written here; leaving the screen without pressing btn_modify discards
                // the edit.
                view.setText(input);
            }
        });
    }

    @OnClick(R.id.tv_authName)
    void tv_authName() {
        editField(tv_authName, "局点名称", true, 20);
    }

    @OnClick(R.id.ll_serverUrl1)
    void ll_serverUrl1() {
        editField(tv_serverUrl1, "局点域名1", false, 64);
    }

    @OnClick(R.id.ll_serverUrl2)
    void ll_serverUrl2() {
        editField(tv_serverUrl2, "局点域名2", false, 64);
    }

    /**
     * Saves name and domains as shown; the same checks as when adding a site.
     */
    @OnClick(R.id.btn_modify)
    void btn_modify() {
        String name = tv_authName.getText().toString();
        String url1 = tv_serverUrl1.getText().toString();
        String url2 = tv_serverUrl2.getText().toString();
        if (TextUtils.isEmpty(name)) {
            DialogUtil.showToast("局点名称不能为空");
            return;
        }
        // One domain is enough; only the case where both are empty is refused.
        if (TextUtils.isEmpty(url1) && TextUtils.isEmpty(url2)) {
            DialogUtil.showToast("局点域名不能全部为空");
            return;
        }
        saveBaseInfo(name, url1, url2);
    }

    /**
     * Shared by every save button; the clicked button tells which switch to write.
     */
    void btn_saveClicked(View view) {
        // Finds the clicked view's module index by identity; a view that is not in saveButtons
        // does nothing.
        for (int i = 0; i < saveButtons.length; i++) {
            if (saveButtons[i] == view) {
                saveMenuFlag(i);
                return;
            }
        }
    }

    @OnClick(R.id.btn_return)
    void return_click() {
        finishWithResult();
    }

    /**
     * Without a save no result is set, so the caller keeps its list as it was.
     */
    void finishWithResult() {
        // authInfo is checked as well, because fillViews closes the screen through this path when
        // it is null.
        if (isSaved && authInfo != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Returns the same three keys the screen was started with, with the possibly edited
            // record under dataModal.
            bundle.putSerializable("dataModal", authInfo);
            bundle.putInt("channelType", channelType);
            bundle.putString("channel", channelCode);
            intent.putExtras(bundle);
            setResult(1006, intent);
        }
        closePage(8);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through return_click, so the result is set the same way as with the
        // return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // endregion
}
