/*
 * Holds the device's licence configuration: ERP and WMS base addresses, branding text, site
 * details and one switch per menu. An instance comes from the server's response through
 * fromServerInfo, from MMKV through loadFromStorage, or from the field defaults through
 * newDefault. saveSettings writes it back under the same keys that loadFromStorage reads. The menu
 * switches exist under three sets of names, and syncFlags reconciles them, so it must run after
 * any switch changes and before screens read the Auth names.
 */
package app.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.NodeValues;

import com.google.gson.JsonObject;
@Keep
@SuppressWarnings({"RedundantThrows", "unused"})
public class AuthInfo2 {

    // newDefault keeps these defaults. fromServerInfo keeps a default address only when the
    // server's URL fails to parse, and loadFromStorage replaces all of them with stored values or
    // empty strings.
    public String erpDomain = "http://203.0.113.10:8888/camel/";
    public String wmsDomain = "http://203.0.113.10:7082/wolfwms/";
    public String websiteUrl = "http://www.company.example/";
    public String logoText = "示例PDA";
    // Menu switches, one per screen; all stay off until the server's menu_info or storage turns
    // them on.
    public boolean goodsManage = false;
    public boolean stocktaking = false;
    public boolean periodStocktaking = false;
    public boolean stockQuery = false;
    public boolean peisongRg = false;
    public boolean derectRg = false;
    public boolean allocationRg = false;
    public boolean fancang = false;
    public boolean fanchang = false;
    public boolean orderGoods = false;
    public boolean allocation = false;
    public boolean derectRgByWarehouse = false;
    public boolean fancangRg = false;
    public boolean distribution = false;
    public boolean pgPicking = false;
    public boolean pgCheck = false;
    public boolean fanchangByWarehouse = false;
    public boolean dinghuo = false;
    public boolean dianhuo = false;
    // Placeholders. fromServerInfo swaps in its default arguments when the server sends an empty
    // value, and loadFromStorage uses an empty string when nothing is stored.
    public String authId = "YOUR_AUTH_ID";
    public String authCode = "YOUR_AUTH_CODE";

    // Site details from the licence server (server_info).
    public String siteName = "";
    public String extraPrefix = "";
    public String tenantId = "";
    public String companyPrefix = "";
    public String accountCode = "";
    // Neither the server nor storage sets this in this class, so it keeps this default.
    public String buildType = "release";
    /** Header printed on shipping/sales slips; empty means the screen's default. */
    public String billTitle = "";

    // Names the screens read the menu switches under; syncFlags() copies the switches into them.
    public boolean goodsManageAuth, stocktakingAuth, expiryStocktakingAuth, stockQueryAuth,
            receiveFromWarehouseAuth, peisongReceive, receiveFromSupplierAuth, jinhuoReceive,
            receiveFromStoreAuth, diaoboReceive, returnWarehouseAuth, returnSupplierAuth, storeOrderAuth,
            allocateAuth, receiveFromWmsAuth, storeJinhuoReceive, receiveFromDeliveryAuth, returnStockReceive,
            deliveryAuth, pickingAuth, checkAuth, pickCheck, returnSupplierAuthAlt, orderAuth, tallyAuth;

    /**
     * The menu switches in declaration order, goodsManage (e) to dianhuo (w), under their short
     * storage names. AppSession.resetPermissions turns them on; syncFlags() carries a switch set
     * here over to its full name.
     */
    public boolean e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w;

    // Plain instance with the field defaults. No storage is read and syncFlags is not run, so the
    // short and Auth names stay false like the switches.
    public static AuthInfo2 newDefault() {
        return new AuthInfo2();
    }

    // Returns null unless rawInfo is a JsonObject holding a server_info map that yields at least
    // one address. Server fields are copied as given, and menu switches come from menu_info. An
    // empty authId or authCode falls back to the default passed in. syncFlags fills the short and
    // screen-facing switch names before returning.
    public static AuthInfo2 fromServerInfo(Object rawInfo, String defaultAuthId, String defaultAuthCode) {
        if (rawInfo == null || !(rawInfo instanceof JsonObject)) {
            return null;
        }
        JsonObject mapz = (JsonObject) rawInfo;
        AuthInfo2 ai = new AuthInfo2();
        JsonObject serverInfo = NodeValues.getMap(mapz.get("server_info"));
        String str = null;
        if (serverInfo != null) {
            String url = NodeValues.getString(serverInfo.get("serverUrl"));
            // An empty serverUrl makes normalizeUrl return "" and clears erpDomain. A malformed
            // one throws and leaves the default address in place.
            try {
                str = normalizeUrl(url);
                ai.erpDomain = str;
            } catch (MalformedURLException ignored) {

            }
            // The same rule applies to the WMS address under serverUrlV1.
            url = NodeValues.getString(serverInfo.get("serverUrlV1"));
            try {
                str = normalizeUrl(url);
                ai.wmsDomain = str;
            } catch (MalformedURLException ignored) {

            }
            // Both addresses are empty only when neither URL was given, so there is no usable
            // configuration.
            if (TextUtils.isEmpty(ai.erpDomain) && TextUtils.isEmpty(ai.wmsDomain)) {
                return null;
            }
            ai.websiteUrl = NodeValues.getString(serverInfo.get("officialWebSiteUrl"));
            ai.logoText = NodeValues.getString(serverInfo.get("companyName"));
            ai.authId = NodeValues.getString(serverInfo.get("authId"));
            ai.authCode = NodeValues.getString(serverInfo.get("authCode"));
            ai.siteName = NodeValues.getString(serverInfo.get("siteName"));
            ai.extraPrefix = NodeValues.getString(serverInfo.get("extraPrefix"));
            ai.tenantId = NodeValues.getString(serverInfo.get("tenantId"));
            ai.companyPrefix = NodeValues.getString(serverInfo.get("companyPrefix"));
            ai.accountCode = NodeValues.getString(serverInfo.get("accountCode"));
            ai.billTitle = NodeValues.getString(serverInfo.get("billTitle"));
            // Without menu_info, every switch keeps its false default.
            JsonObject menuInfo = NodeValues.getMap(mapz.get("menu_info"));
            if (menuInfo != null) {
                ai.goodsManage = NodeValues.getBoolean(menuInfo.get("goods_manage"));
                ai.stocktaking = NodeValues.getBoolean(menuInfo.get("stocktaking"));
                ai.periodStocktaking = NodeValues.getBoolean(menuInfo.get("period_stocktaking"));
                ai.stockQuery = NodeValues.getBoolean(menuInfo.get("stock_query"));
                ai.peisongRg = NodeValues.getBoolean(menuInfo.get("shop_delivery_order"));
                ai.derectRg = NodeValues.getBoolean(menuInfo.get("shop_direct_order"));
                ai.allocationRg = NodeValues.getBoolean(menuInfo.get("shop_transfer_order"));
                ai.fancang = NodeValues.getBoolean(menuInfo.get("shop_return_house"));
                ai.fanchang = NodeValues.getBoolean(menuInfo.get("shop_return_factory"));
                ai.orderGoods = NodeValues.getBoolean(menuInfo.get("shop_goods_order"));
                ai.allocation = NodeValues.getBoolean(menuInfo.get("transfer_goods"));
                ai.derectRgByWarehouse = NodeValues.getBoolean(menuInfo.get("warehouse_goods_order"));
                ai.fancangRg = NodeValues.getBoolean(menuInfo.get("warehouse_return_order"));
                ai.distribution = NodeValues.getBoolean(menuInfo.get("delivery_goods"));
                ai.pgPicking = NodeValues.getBoolean(menuInfo.get("order_picking"));
                ai.pgCheck = NodeValues.getBoolean(menuInfo.get("re-check"));
                ai.fanchangByWarehouse = NodeValues.getBoolean(menuInfo.get("warehouse_return_factory"));
                ai.dinghuo = NodeValues.getBoolean(menuInfo.get("dinghuo"));
                ai.dianhuo = NodeValues.getBoolean(menuInfo.get("dianhuo"));
            }
            // Server-provided credentials win; the caller's defaults apply only when the server
            // value is empty.
            if (TextUtils.isEmpty(ai.authId)) {
                ai.authId = defaultAuthId;
            }
            if (TextUtils.isEmpty(ai.authCode)) {
                ai.authCode = defaultAuthCode;
            }
        } else {
            return null;
        }
        // Runs last so the short and Auth names reflect the switches just read.
        ai.syncFlags();
        return ai;
    }

    public static AuthInfo2 loadFromStorage() {
        MMKV kv = MMKV.defaultMMKV();
        AuthInfo2 ai = new AuthInfo2();
        String serverUrl = kv.getString("serverUrl", "");
        ai.erpDomain = TextUtils.isEmpty(serverUrl) || serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        String serverUrlV1 = kv.getString("serverUrlV1", "");
        ai.wmsDomain = TextUtils.isEmpty(serverUrlV1) || serverUrlV1.endsWith("/") ? serverUrlV1 : serverUrlV1 + "/";
        // This key string must match the one in saveSettings exactly, or the website URL is lost
        // between runs.
        ai.websiteUrl = kv.getString("officailWebSiteUrl", "");
        ai.logoText = kv.getString("companyName", "");
        ai.goodsManage = kv.getBoolean("enableGoodsManage", false);
        ai.stocktaking = kv.getBoolean("enableStocktaking", false);
        ai.periodStocktaking = kv.getBoolean("enablePeriodStocktaking", false);
        ai.stockQuery = kv.getBoolean("enableStockQuery", false);
        ai.peisongRg = kv.getBoolean("enablePeisongRg", false);
        ai.derectRg = kv.getBoolean("enableDerectRg", false);
        ai.allocationRg = kv.getBoolean("enableAllocationRg", false);
        ai.fancang = kv.getBoolean("enableFancang", false);
        ai.fanchang = kv.getBoolean("enableFanchang", false);
        ai.orderGoods = kv.getBoolean("enableOrderGoods", false);
        ai.allocation = kv.getBoolean("enableAllocation", false);
        ai.derectRgByWarehouse = kv.getBoolean("enableDerectRgByWarehouse", false);
        ai.fancangRg = kv.getBoolean("enableFancangRg", false);
        ai.distribution = kv.getBoolean("enableDistribution", false);
        ai.pgPicking = kv.getBoolean("enablePgPicking", false);
        ai.pgCheck = kv.getBoolean("enablePgCheck", false);
        ai.fanchangByWarehouse = kv.getBoolean("enableFanchangByWarehouse", false);
        ai.dinghuo = kv.getBoolean("enableDinghuo", false);
        ai.dianhuo = kv.getBoolean("enableDianhuo", false);
        ai.authId = kv.getString("authId", "");
        ai.authCode = kv.getString("authCode", "");
        ai.siteName = kv.getString("siteName", "");
        ai.extraPrefix = kv.getString("extraPrefix", "");
        ai.tenantId = kv.getString("tenantId", "");
        ai.companyPrefix = kv.getString("companyPrefix", "");
        ai.accountCode = kv.getString("accountCode", "");
        ai.billTitle = kv.getString("billTitle", "");
        ai.syncFlags();
        return ai;
    }

    public static String normalizeUrl(String url) throws MalformedURLException {
        String str = "";
        if (!TextUtils.isEmpty(url)) {
            URL u = new URL(url);
            int p = u.getPort();
            str = u.getProtocol() + "://" + (u.getHost() + (p >= 0 ? ":" + p : "") + "/");
        }
        return str;
    }

    // Writes everything, menu switches included.
    public void save() {
        this.saveSettings(true);
    }

    // With includeMenuSettings false, the stored menu switches are left as they are, and only
    // addresses, branding, credentials and site details are overwritten. Only the long switch
    // names are written; syncFlags rebuilds the short and Auth names on load.
    public void saveSettings(boolean includeMenuSettings) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("serverUrl", this.erpDomain);
        kv.encode("serverUrlV1", this.wmsDomain);
        kv.encode("officailWebSiteUrl", this.websiteUrl);
        kv.encode("companyName", this.logoText);
        if (includeMenuSettings) {
            kv.encode("enableGoodsManage", this.goodsManage);
            kv.encode("enableStocktaking", this.stocktaking);
            kv.encode("enablePeriodStocktaking", this.periodStocktaking);
            kv.encode("enableStockQuery", this.stockQuery);
            kv.encode("enablePeisongRg", this.peisongRg);
            kv.encode("enableDerectRg", this.derectRg);
            kv.encode("enableAllocationRg", this.allocationRg);
            kv.encode("enableFancang", this.fancang);
            kv.encode("enableFanchang", this.fanchang);
            kv.encode("enableOrderGoods", this.orderGoods);
            kv.encode("enableAllocation", this.allocation);
            kv.encode("enableDerectRgByWarehouse", this.derectRgByWarehouse);
            kv.encode("enableFancangRg", this.fancangRg);
            kv.encode("enableDistribution", this.distribution);
            kv.encode("enablePgPicking", this.pgPicking);
            kv.encode("enablePgCheck", this.pgCheck);
            kv.encode("enableFanchangByWarehouse", this.fanchangByWarehouse);
            kv.encode("enableDinghuo", this.dinghuo);
            kv.encode("enableDianhuo", this.dianhuo);
        }
        kv.encode("authId", this.authId);
        kv.encode("authCode", this.authCode);
        kv.encode("siteName", this.siteName);
        kv.encode("extraPrefix", this.extraPrefix);
        kv.encode("tenantId", this.tenantId);
        kv.encode("companyPrefix", this.companyPrefix);
        kv.encode("accountCode", this.accountCode);
        kv.encode("billTitle", this.billTitle);
    }

    /** The saved licence configuration (empty auth values when the device was never activated). */
    public static AuthInfo2 defaultConfig() {
        return loadFromStorage();
    }

    /** Configuration for the built-in test accounts: the saved one as well. */
    public static AuthInfo2 testConfig() {
        return loadFromStorage();
    }

    // Alias of fromServerInfo, with the same null results.
    public static AuthInfo2 fromResponse(Object rawInfo, String defaultAuthId, String defaultAuthCode) {
        return fromServerInfo(rawInfo, defaultAuthId, defaultAuthCode);
    }

    // Another alias of fromServerInfo.
    public static AuthInfo2 parse(Object rawInfo, String defaultAuthId, String defaultAuthCode) {
        return fromServerInfo(rawInfo, defaultAuthId, defaultAuthCode);
    }

    /** Keeps the edited ERP/WMS addresses (normalized to end with "/") and saves them. */
    public void applyDomains(boolean includeMenuSettings) {
        // Unlike normalizeUrl, this keeps any path and only adds a missing trailing slash; an
        // empty address stays empty.
        if (!TextUtils.isEmpty(erpDomain) && !erpDomain.endsWith("/")) erpDomain += "/";
        if (!TextUtils.isEmpty(wmsDomain) && !wmsDomain.endsWith("/")) wmsDomain += "/";
        saveSettings(includeMenuSettings);
    }

    /**
     * Carries the short-named switches (e..w) that are on over to the menu switches, then copies
     * every menu switch into the names the screens read.
     */
    public void syncFlags() {
        // First pass: a short switch that is on turns its menu switch on, but one that is off
        // never turns a menu switch off. For example, goodsManage false with e true leaves
        // goodsManage true.
        goodsManage |= e; stocktaking |= f; periodStocktaking |= g; stockQuery |= h; peisongRg |= i;
        derectRg |= j; allocationRg |= k; fancang |= l; fanchang |= m; orderGoods |= n; allocation |= o;
        derectRgByWarehouse |= p; fancangRg |= q; distribution |= r; pgPicking |= s; pgCheck |= t;
        fanchangByWarehouse |= u; dinghuo |= v; dianhuo |= w;
        // Second pass: each short switch is overwritten with its menu switch, so the two sets
        // agree and a repeated call changes nothing.
        e = goodsManage; f = stocktaking; g = periodStocktaking; h = stockQuery; i = peisongRg;
        j = derectRg; k = allocationRg; l = fancang; m = fanchang; n = orderGoods; o = allocation;
        p = derectRgByWarehouse; q = fancangRg; r = distribution; s = pgPicking; t = pgCheck;
        u = fanchangByWarehouse; v = dinghuo; w = dianhuo;

        // The screen-facing names are plain copies. Several menu switches feed two names each; for
        // example, peisongRg sets both receiveFromWarehouseAuth and peisongReceive.
        goodsManageAuth = goodsManage;
        stocktakingAuth = stocktaking;
        expiryStocktakingAuth = periodStocktaking;
        stockQueryAuth = stockQuery;
        receiveFromWarehouseAuth = peisongReceive = peisongRg;
        receiveFromSupplierAuth = jinhuoReceive = derectRg;
        receiveFromStoreAuth = diaoboReceive = allocationRg;
        returnWarehouseAuth = fancang;
        returnSupplierAuth = fanchang;
        storeOrderAuth = orderGoods;
        allocateAuth = allocation;
        receiveFromWmsAuth = storeJinhuoReceive = derectRgByWarehouse;
        receiveFromDeliveryAuth = returnStockReceive = fancangRg;
        deliveryAuth = distribution;
        pickingAuth = pgPicking;
        checkAuth = pickCheck = pgCheck;
        returnSupplierAuthAlt = fanchangByWarehouse;
        orderAuth = dinghuo;
        tallyAuth = dianhuo;
    }
}
