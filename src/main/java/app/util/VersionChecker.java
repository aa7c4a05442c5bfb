/*
 * Tracks the version the server reports, turns it into feature switches, and runs the app-update
 * check. setServerVersion stores the version and maps its major part to an ordinal through
 * versionCodes. It then recomputes the atLeast flags and copies them into the screen-facing names
 * through syncFeatureNames; reset clears all of it. checkUpdate posts the installed version to the
 * upgrade endpoint, and when the reply offers a newer build it asks the user and hands the
 * download address to AppUpdater. All state is static and shared by every caller.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.config.UpdateInfo;
import app.network.HttpClient;
public class VersionChecker {

    /**
     * Full string as last received, e.g. 7.40.3; the same value is persisted under the
     * serverVersion key in MMKV.
     */
    public static String serverVersion = "";
    // 大版本号 如 8.0 8.1，版本的默认格式上默认2位
    public static String serverMajorVersion = "";
    //版本对应的编号 编号越大，表示版本越新（针对版本的编号必须有规律）
    private static int versionCode = 0;

    /**
     * These start false and change only through initFeatureFlags or reset. Once recomputed, each
     * is true when the server's ordinal reaches that version's ordinal, or when the ordinal is
     * still 0.
     */
    public static boolean atLeast733 = false;
    public static boolean atLeast734 = false;
    public static boolean atLeast735 = false;
    public static boolean atLeast736 = false;
    public static boolean atLeast737 = false;
    public static boolean atLeast738 = false;
    public static boolean atLeast739 = false;
    public static boolean atLeast740 = false;
    public static boolean atLeast741 = false;
    public static boolean atLeast742 = false;
    public static boolean atLeast743 = false;
    public static boolean atLeast744 = false;
    public static boolean atLeast745 = false;
    public static boolean atLeast746 = false;
    public static boolean atLeast747 = false;
    public static boolean atLeast748 = false;
    public static boolean atLeast749 = false;
    public static boolean atLeast750 = false;

    /**
     * Maps a major version to a consecutive ordinal, 7.16 as 1 up to 7.50 as 35, so newer-than
     * checks become integer comparisons; a major version missing here has no ordinal.
     */
    private static HashMap<String, Integer> versionCodes = new HashMap<String, Integer>() {{
            put("7.16", 1);
            put("7.17", 2);
            put("7.18", 3);
            put("7.19", 4);
            put("7.20", 5);
            put("7.21", 6);
            put("7.22", 7);
            put("7.23", 8);
            put("7.24", 9);
            put("7.25", 10);
            put("7.26", 11);
            put("7.27", 12);
            put("7.28", 13);
            put("7.29", 14);
            put("7.30", 15);
            put("7.31", 16);
            put("7.32", 17);
            put("7.33", 18);
            put("7.34", 19);
            put("7.35", 20);
            put("7.36", 21);
            put("7.37", 22);
            put("7.38", 23);
            put("7.39", 24);
            put("7.40", 25);
            put("7.41", 26);
            put("7.42", 27);
            put("7.43", 28);
            put("7.44", 29);
            put("7.45", 30);
            put("7.46", 31);
            put("7.47", 32);
            put("7.48", 33);
            put("7.49", 34);
            put("7.50", 35);
        }
    };

    /**
     * Recomputes every flag from the current versionCode, then refreshes the aliases; the order
     * matters, or the aliases would copy stale values.
     */
    static void initFeatureFlags() {
        atLeast733 = isFeatureSupported("7.33");
        atLeast734 = isFeatureSupported("7.34");
        atLeast735 = isFeatureSupported("7.35");
        atLeast736 = isFeatureSupported("7.36");
        atLeast737 = isFeatureSupported("7.37");
        atLeast738 = isFeatureSupported("7.38");
        atLeast739 = isFeatureSupported("7.39");
        atLeast740 = isFeatureSupported("7.40");
        atLeast741 = isFeatureSupported("7.41");
        atLeast742 = isFeatureSupported("7.42");
        atLeast743 = isFeatureSupported("7.43");
        atLeast744 = isFeatureSupported("7.44");
        atLeast745 = isFeatureSupported("7.45");
        atLeast746 = isFeatureSupported("7.46");
        atLeast747 = isFeatureSupported("7.47");
        atLeast748 = isFeatureSupported("7.48");
        atLeast749 = isFeatureSupported("7.49");
        atLeast750 = isFeatureSupported("7.50");
        syncFeatureNames();
    }

    public static void checkUpdateSilently(Context context) {
        checkUpdate(context, true);
    }

    /**
     * isSilent picks one of two callbacks. The silent one shows nothing unless a newer build is
     * offered; the other shows a loading dialog and always ends with a toast or a prompt.
     */
    public static void checkUpdate(Context context, boolean isSilent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", AppPaths.getVersionName());
        HttpClient.ResponseCallback callback = null;
        if (isSilent) {
            callback = new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.logObject("VersionUtil", result, "版本升级返回信息");
                    UpdateInfo updateInfo = UpdateInfo.parse(result);
                    String appPackage = AppPaths.getPackageName();
                    // The reply is dropped when it cannot be parsed, or when canUpdate rejects it
                    // for this package, server major version and API level.
                    if (updateInfo == null || !updateInfo.canUpdate(appPackage, serverMajorVersion, Build.VERSION.SDK_INT)) {
                        LogUtils.d("VersionUtil", "版本升级信息错误");
                        return;
                    }
                    final String down_url = updateInfo.lastDownloadUrl;
                    String update_info = updateInfo.updateInfo;
                    final String str_versionCode = updateInfo.lastVersion;
                    final int mode = updateInfo.mustUpdateVersion;
                    String cancel = "取消";
                    // A nonzero mustUpdateVersion blanks the prompt's cancel label.
                    if (mode != 0) {
                        cancel = "";
                    }
                    // Prompts only when the offered version is strictly newer, e.g. 7.41 against
                    // 7.40.9 compares 41 with 40 and returns 1; equal or unparsable versions give
                    // 0 and no prompt.
                    if (compareVersions(str_versionCode, AppPaths.getVersionName()) > 0) {
                        // force is true only when the reply carries no update text; otherwise that
                        // text gets a line break before the question is appended.
                        boolean force = true;
                        if (!TextUtils.isEmpty(update_info)) {
                            update_info += "\r\n";
                            force = false;
                        }
                        DialogUtil.showConfirmDialog(context, "检测到新版本可供升级", update_info + "\r\n您确定要升级新版本？", "去升级", cancel, force, new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                app.log.Logger.info("enter UpdataApp isSilent: " + isSilent + " updateVersion: " + str_versionCode);
                                // Passing mustUpdateVersion through means a value of 2 makes
                                // AppUpdater show the exit-only dialog after installing or after a
                                // failed download.
                                new AppUpdater(context, down_url, updateInfo.mustUpdateVersion);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String s) {
                    LogUtils.d("VersionUtil", s);
                }
            };
        } else {
            // The loading dialog opened here is dismissed in both callbacks, after the reply is
            // handled or the request fails.
            DialogUtil.showLoading(context, "获取更新信息...");
            callback = new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object result) {
                    LogUtils.logObject("VersionUtil", result, "版本升级返回信息");
                    UpdateInfo updateInfo = UpdateInfo.parse(result);
                    String appPackage = AppPaths.getPackageName();
                    if (updateInfo != null && updateInfo.canUpdate(appPackage, serverMajorVersion, Build.VERSION.SDK_INT)) {
                        final String down_url = updateInfo.lastDownloadUrl;
                        String update_info = updateInfo.updateInfo;
                        final String str_versionCode = updateInfo.lastVersion;
                        if (compareVersions(str_versionCode, AppPaths.getVersionName()) > 0) {
                            boolean force = true;
                            if (!TextUtils.isEmpty(update_info)) {
                                update_info += "\r\n";
                                force = false;
                            }
                            DialogUtil.showConfirmDialog(context, "检测到新版本可供升级", update_info + "\r\n您确定要升级新版本？", "去升级", "取消", force, new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    app.log.Logger.info("enter UpdataApp isSilent: " + isSilent + " updateVersion: " + str_versionCode);
                                    // Mode 0 is passed even when the server demands an update, so
                                    // a check the user started never ends in the exit dialog.
                                    new AppUpdater(context, down_url, 0);
                                }
                            });
                        } else {
                            DialogUtil.showToast("已是最新版本");
                        }
                    } else {
                        DialogUtil.showToast("已是最新版本");
                        LogUtils.d("VersionUtil", "版本升级信息错误");
                    }
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onFailure(String s) {
                    LogUtils.d("VersionUtil", s);
                    DialogUtil.dismissLoading();
                    // A failed request ends with the same message as an up-to-date reply.
                    DialogUtil.showToast("已是最新版本");
                }
            };
        }
        // The version map and the callback chosen above go out in one request.
        HttpClient.request("http://203.0.113.10:8157/", "app/upgrade", map, true, callback);
    }

    /**
     * Compares dot-separated numeric parts from left to right and returns 1, -1 or 0. Trailing
     * parts count only when nonzero, so 7.40 equals 7.40.0 while 7.40.1 is newer, and 7.9 against
     * 7.10 gives -1 because 9 < 10. Empty input or any non-numeric part gives 0.
     */
    static int compareVersions(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (version1.equals(version2)) {
            return 0;
        }

        int diff = 0;
        try {
            String[] arr1 = version1.split("\\.");
            String[] arr2 = version2.split("\\.");
            int len = Math.min(arr1.length, arr2.length);
            int i = 0;
            while (i < len) {
                String a = arr1[i];
                String b = arr2[i];
                diff = Integer.parseInt(a) - Integer.parseInt(b);
                if (diff != 0) {
                    break;
                }
                i++;
            }
            // All common parts matched; i now points at the first extra part of the longer
            // version.
            if (diff == 0) {
                // 看看还有没有剩余的了
                for (int j = i; j < arr1.length; j++) {
                    int k = Integer.parseInt(arr1[j]);
                    if (k > 0) {
                        return 1;
                    }
                }
                for (int j = i; j < arr2.length; j++) {
                    int k = Integer.parseInt(arr2[j]);
                    if (k > 0) {
                        return -1;
                    }
                }
                return 0;
            }
            return diff > 0 ? 1 : -1;
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Answers whether the server's ordinal reaches that of the given major version, e.g. with
     * server 7.40 (ordinal 25), 7.38 (23) is supported and 7.41 (26) is not. A version absent from
     * versionCodes is unsupported; an empty one, or any version while the ordinal is 0, is
     * supported.
     */
    public static boolean isFeatureSupported(String version) {
        if (versionCode <= 0) {
            // 未连接后台前，默认都支持
            return true;
        }
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        Integer c = versionCodes.get(version);
        if (c == null || c <= 0) {
            LogUtils.d("VersionUtil", "没有找到版本" + version + "的编号");
            return false;
        }
        return versionCode >= c;
    }

    /**
     * Empty input is ignored and leaves all state as it was.
     */
    public static void setServerVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        serverVersion = version;
        MMKV.defaultMMKV().encode("serverVersion", serverVersion);
        // Only the first two parts form the major version, e.g. 7.40.3 gives 7.40; a single-part
        // string is used whole.
        String[] arr = version.split("\\.");
        if (arr.length >= 2) {
            serverMajorVersion = arr[0] + "." + arr[1];
        } else {
            serverMajorVersion = version;
        }

        // A major version not in the map leaves versionCode at its previous value; if that is
        // still 0, every flag computed next becomes true.
        Integer c = versionCodes.get(serverMajorVersion);
        if (c != null) {
            versionCode = c;
        }
        LogUtils.d("VersionUtil", "当前后台版本: " + serverVersion + " 后台大版本: " + serverMajorVersion + " 版本编号: " + versionCode);

        initFeatureFlags();
    }

    /**
     * After reset the fields read false, yet isFeatureSupported answers true for every version
     * until the next setServerVersion, because the ordinal is 0.
     */
    static void reset() {
        serverVersion = "";
        serverMajorVersion = "";
        versionCode = 0;
        atLeast733 = false;
        atLeast734 = false;
        atLeast735 = false;
        atLeast736 = false;
        atLeast737 = false;
        atLeast738 = false;
        atLeast739 = false;
        atLeast740 = false;
        atLeast741 = false;
        atLeast742 = false;
        atLeast743 = false;
        atLeast744 = false;
        atLeast745 = false;
        atLeast746 = false;
        atLeast747 = false;
        atLeast748 = false;
        atLeast749 = false;
        atLeast750 = false;
        syncFeatureNames();
    }

    // Features under the names the screens read, each tied to the server version that brought it.
    public static boolean isIntrodue736, isIntrodue739, isIntrodue741, isIntrodue742;
    /**
     * The aliases are plain copies, so they change only when syncFeatureNames runs; some pairs
     * share one source, such as showSalesPrice and salesPriceEnabled, which both follow 7.38.
     */
    public static boolean showGoodsKind, supportsFilterPanel, showSalesPrice, salesPriceEnabled, isNewVersion,
            showReceiveNumber, priceStockEnabled, goodsImageEnabled, isNewOrderFlow, supportsGift,
            goodsStatusCheckEnabled, useMainDataShopSearch, filterSupplierByBusinessType;

    /**
     * Copies each alias from the version flag it follows, e.g. isNewVersion and isIntrodue739 both
     * copy atLeast739, and useMainDataShopSearch copies atLeast745.
     */
    static void syncFeatureNames() {
        isIntrodue736 = atLeast736;
        isIntrodue739 = atLeast739;
        isIntrodue741 = atLeast741;
        isIntrodue742 = atLeast742;
        showGoodsKind = atLeast734;
        supportsFilterPanel = atLeast737;
        showSalesPrice = salesPriceEnabled = atLeast738;
        isNewVersion = atLeast739;
        showReceiveNumber = priceStockEnabled = atLeast740;
        goodsImageEnabled = atLeast741;
        isNewOrderFlow = supportsGift = atLeast742;
        goodsStatusCheckEnabled = atLeast743;
        useMainDataShopSearch = atLeast745;
        filterSupplierByBusinessType = atLeast746;
    }
}
