/*
 * Holds one boolean per permission key and builds the request body that asks for all of them.
 * fromJson and grantAll set the fields by name through reflection, then sync copies some of them
 * to alias fields. grantedKeys reads them back the same way. KEYS is the single list that drives
 * every step: a field outside it is never set from the server.
 */
package app.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.NodeValues;

/**
 * 操作权限（camel/hasOperatePermissionMap）：功能模块开关与各界面的操作权限。
 * The request asks for every key in {@link #KEYS}; the answer maps each key to true/false. Names
 * that screens read for the same permission are copied from the key in {@link #sync()}.
 */
public class AppConfig {

    /** Permission keys asked from the server, each the name of a field below. */
    public static final String[] KEYS = {
            // modules (ERP main menu)
            "goodsManageEnabled", "stocktakingEnabled", "expiryStocktakingEnabled", "stockQueryEnabled",
            "receiveFromSupplierEnabled", "receiveFromWarehouseEnabled", "receiveFromStoreEnabled",
            "receiveFromWmsEnabled", "deliveryEnabled", "returnWarehouseEnabled", "returnSupplierEnabled",
            "storeOrderEnabled", "allocateEnabled", "pickingEnabled", "checkEnabled", "orderEnabled", "tallyEnabled",
            // receiving kinds
            "peisongReceiveEnabled", "jinhuoReceiveEnabled", "diaoboReceiveEnabled", "returnStockReceiveEnabled",
            // operations
            "allowPriceEdit", "canViewInPrice", "canViewDistributionPrice", "canViewPrice", "canViewStock",
            "billsShowStock", "stockEnabled", "switchable", "supplierVisible", "allowAddBills", "allowGenerateOrders",
            "allowEditOthers", "allowDirectButton", "allowDirectWarehouse", "allowDeleteAll", "allowPartReceive",
            "showWarehouseStockNum", "showProviderName", "showShopStock", "showWarehouseTab", "showGoodsImage",
            "canEditUploadedBills", "canSubmitLocalBills", "canEditNumAfterSubmit", "canChangeSupplier", "canPay",
            "cancelAll", "manageAll", "resetStockOnShopChange", "enabled"};

    /**
     * Each name here must match an entry in KEYS exactly. set and get find fields through
     * reflection, so a renamed field leaves its key silently unset.
     */
    public boolean goodsManageEnabled, stocktakingEnabled, expiryStocktakingEnabled, stockQueryEnabled,
            receiveFromSupplierEnabled, receiveFromWarehouseEnabled, receiveFromStoreEnabled, receiveFromWmsEnabled,
            deliveryEnabled, returnWarehouseEnabled, returnSupplierEnabled, storeOrderEnabled, allocateEnabled,
            pickingEnabled, checkEnabled, orderEnabled, tallyEnabled;

    public boolean peisongReceiveEnabled, jinhuoReceiveEnabled, diaoboReceiveEnabled, returnStockReceiveEnabled;

    /** 修改价格 */
    public boolean allowPriceEdit;
    /** 查看进价 */
    public boolean canViewInPrice;
    /** 查看配送价 */
    public boolean canViewDistributionPrice;
    /** 理货查看单价 */
    public boolean canViewPrice;
    /** 订货查看库存 */
    public boolean canViewStock;
    /** 配送单显示库存 */
    public boolean billsShowStock;
    /** 库存功能启用 */
    public boolean stockEnabled;
    public boolean switchable, supplierVisible, allowAddBills, allowGenerateOrders, allowEditOthers,
            allowDirectButton, allowDirectWarehouse, allowDeleteAll, allowPartReceive;
    public boolean showWarehouseStockNum, showProviderName, showShopStock, showWarehouseTab, showGoodsImage;
    public boolean canEditUploadedBills, canSubmitLocalBills, canEditNumAfterSubmit, canChangeSupplier, canPay;
    public boolean cancelAll, manageAll, resetStockOnShopChange;
    /** 订货显示单价 */
    public boolean enabled;

    // Same permissions under the names some screens read (set by sync()).
    public boolean priceEditable, showInPrice, canViewPurchasePrice, showPurchasePrice, showDistributionPrice;

    /**
     * Short names of the operate permissions, set by the local all-permissions path
     * (AppSession.resetPermissions), which then calls grantAll().
     */
    public boolean a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, q, s, S, t, v, w, x, y, z,
            A, B, C, D, E, F, G, I, J, K, L, M, N, O, P, Q, R;

    /** Body of camel/hasOperatePermissionMap: the keys asked for. */
    public static HashMap<String, Object> permissionParams() {
        HashMap<String, Object> params = new HashMap<>();
        // KEYS is copied into a new ArrayList, so changes to the request body cannot reach the
        // shared array.
        params.put("permissionKeys", new ArrayList<>(Arrays.asList(KEYS)));
        return params;
    }

    public static HashMap<String, Object> requestParams() {
        return permissionParams();
    }

    /** Reads the permission map; a missing key is false. A null map gives all false. */
    public static AppConfig fromJson(JsonObject json) {
        AppConfig config = new AppConfig();
        if (json != null) {
            for (String key : KEYS) {
                JsonElement value = json.get(key);
                // Example: true or "1" turns a key on; false, "0" or a missing key leaves it off.
                config.set(key, value != null && (NodeValues.getBoolean(value) || "1".equals(NodeValues.getString(value))));
            }
        }
        // sync runs on every path, including a null map, so the aliases always match their source
        // fields.
        config.sync();
        return config;
    }

    public static AppConfig parsePermissions(Object result) {
        // Anything that is not a JsonObject, null included, gives a config with everything off.
        return fromJson(result instanceof JsonObject ? (JsonObject) result : null);
    }

    /** Turns every permission on (local administrator). */
    public void grantAll() {
        for (String key : KEYS) {
            set(key, true);
        }
        // Without this call the price aliases would stay false after all permissions are granted.
        sync();
    }

    /** The keys that are on. */
    public List<String> grantedKeys() {
        List<String> keys = new ArrayList<>();
        // Keys come back in KEYS order.
        for (String key : KEYS) {
            if (get(key)) keys.add(key);
        }
        return keys;
    }

    public void sync() {
        priceEditable = allowPriceEdit;
        // All three aliases take the value of canViewInPrice; canViewPurchasePrice is not read
        // from the server.
        showInPrice = canViewPurchasePrice = showPurchasePrice = canViewInPrice;
        showDistributionPrice = canViewDistributionPrice;
    }

    private void set(String key, boolean value) {
        try {
            // getField finds only public fields, and the lookup runs on every call.
            Field field = AppConfig.class.getField(key);
            field.setBoolean(this, value);
        } catch (ReflectiveOperationException ignored) {
            // every key names a public boolean field
        }
    }

    private boolean get(String key) {
        try {
            return AppConfig.class.getField(key).getBoolean(this);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
