package app.config;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.mmkv.MMKV;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.NodeValues;

import com.google.gson.JsonObject;
/**
 * Server addresses, branding, menu switches and auth values, loaded from and saved to key-value
 * storage. Field defaults apply to newDefault and to anything fromServerInfo leaves untouched.
 */
@Keep
@SuppressWarnings({"RedundantThrows", "unused"})
public class AuthInfo2 {

    public String serverUrl = "http://203.0.113.10:8888/camel/";
    public String serverUrlV1 = "http://203.0.113.10:7082/wolfwms/";
    public String officialSite = "http://www.company.example/";
    public String companyName = "示例PDA";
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
    public String authId = "YOUR_AUTH_ID";
    public String authCode = "YOUR_AUTH_CODE";

    public static AuthInfo2 newDefault() {
        return new AuthInfo2();
    }

    // Returns null when rawInfo is not a JsonObject, has no "server_info" map, or both URLs end up
    // empty. A missing "menu_info" leaves every menu switch false.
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
            // A malformed URL keeps the field's default. A missing or empty one becomes "", so
            // only the exception path preserves the default.
            try {
                str = normalizeUrl(url);
                ai.serverUrl = str;
            } catch (MalformedURLException ignored) {

            }
            url = NodeValues.getString(serverInfo.get("serverUrlV1"));
            try {
                str = normalizeUrl(url);
                ai.serverUrlV1 = str;
            } catch (MalformedURLException ignored) {

            }
            // One usable URL is enough; both empty rejects the whole config.
            if (TextUtils.isEmpty(ai.serverUrl) && TextUtils.isEmpty(ai.serverUrlV1)) {
                return null;
            }
            // Overwritten with whatever getString returns, even when the key is absent.
            ai.officialSite = NodeValues.getString(serverInfo.get("officialWebSiteUrl"));
            ai.companyName = NodeValues.getString(serverInfo.get("companyName"));
            ai.authId = NodeValues.getString(serverInfo.get("authId"));
            ai.authCode = NodeValues.getString(serverInfo.get("authCode"));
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
                // This key is hyphenated, unlike the others.
                ai.pgCheck = NodeValues.getBoolean(menuInfo.get("re-check"));
                ai.fanchangByWarehouse = NodeValues.getBoolean(menuInfo.get("warehouse_return_factory"));
                ai.dinghuo = NodeValues.getBoolean(menuInfo.get("dinghuo"));
                ai.dianhuo = NodeValues.getBoolean(menuInfo.get("dianhuo"));
            }
            // Empty auth values fall back to the caller's defaults.
            if (TextUtils.isEmpty(ai.authId)) {
                ai.authId = defaultAuthId;
            }
            if (TextUtils.isEmpty(ai.authCode)) {
                ai.authCode = defaultAuthCode;
            }
        } else {
            return null;
        }
        return ai;
    }

    public static AuthInfo2 loadFromStorage() {
        MMKV kv = MMKV.e();
        AuthInfo2 ai = new AuthInfo2();
        String serverUrl = kv.getString("serverUrl", "");
        ai.serverUrl = TextUtils.isEmpty(serverUrl) || serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        String serverUrlV1 = kv.getString("serverUrlV1", "");
        ai.serverUrlV1 = TextUtils.isEmpty(serverUrlV1) || serverUrlV1.endsWith("/") ? serverUrlV1 : serverUrlV1 + "/";
        // Spelled exactly as the key used in saveSettings.
        ai.officialSite = kv.getString("officailWebSiteUrl", "");
        ai.companyName = kv.getString("companyName", "");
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
        return ai;
    }

    public static String normalizeUrl(String url) throws MalformedURLException {
        String str = "";
        if (!TextUtils.isEmpty(url)) {
            // Throws MalformedURLException for unparsable text or an unknown protocol.
            URL u = new URL(url);
            int p = u.getPort();
            str = u.getProtocol() + "://" + (u.getHost() + (p >= 0 ? ":" + p : "") + "/");
        }
        return str;
    }

    // Saves every field, menu switches included.
    public void save() {
        this.saveSettings(true);
    }

    // Keys mirror loadFromStorage. The menu switch keys are handled only when includeMenuSettings
    // is true; URLs, site, company and auth values are handled on every call.
    public void saveSettings(boolean includeMenuSettings) {
        MMKV kv = MMKV.e();
        kv.j("serverUrl", this.serverUrl);
        kv.j("serverUrlV1", this.serverUrlV1);
        kv.j("officailWebSiteUrl", this.officialSite);
        kv.j("companyName", this.companyName);
        if (includeMenuSettings) {
            kv.l("enableGoodsManage", this.goodsManage);
            kv.l("enableStocktaking", this.stocktaking);
            kv.l("enablePeriodStocktaking", this.periodStocktaking);
            kv.l("enableStockQuery", this.stockQuery);
            kv.l("enablePeisongRg", this.peisongRg);
            kv.l("enableDerectRg", this.derectRg);
            kv.l("enableAllocationRg", this.allocationRg);
            kv.l("enableFancang", this.fancang);
            kv.l("enableFanchang", this.fanchang);
            kv.l("enableOrderGoods", this.orderGoods);
            kv.l("enableAllocation", this.allocation);
            kv.l("enableDerectRgByWarehouse", this.derectRgByWarehouse);
            kv.l("enableFancangRg", this.fancangRg);
            kv.l("enableDistribution", this.distribution);
            kv.l("enablePgPicking", this.pgPicking);
            kv.l("enablePgCheck", this.pgCheck);
            kv.l("enableFanchangByWarehouse", this.fanchangByWarehouse);
            kv.l("enableDinghuo", this.dinghuo);
            kv.l("enableDianhuo", this.dianhuo);
        }
        kv.j("authId", this.authId);
        kv.j("authCode", this.authCode);
    }
}
