/*
 * Static settings shared across the app: server URLs, feature flags, layout flags and file
 * directories. Each group has one main field and many alias fields. sync copies each main field
 * into its aliases, so readers see a new value only after sync runs. The directories start from
 * the context AppInitializer holds at class load, or from a temp folder, and init replaces them
 * with the app's own.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import app.core.AppInitializer;

/**
 * 全局配置：服务器地址、扫码与界面开关、文件目录。
 * <p>
 * Only a few of these are ever assigned (AppSettings, AppSession, ServerSystemParaModal); the other
 * names are read-only copies of those settings, kept equal by {@link #sync()}, which every place
 * that assigns a setting calls afterwards.
 */
public class AppPaths {

    // ---------------------------------------------------------------- server addresses
    public static String camelServerUrl = "";
    public static String wmsServerUrl = "";
    public static String websiteUrl = "";
    /** copies of camelServerUrl */
    public static String erpServer = "", erpBaseUrl = "";
    /** copies of wmsServerUrl */
    public static String wmsBaseUrl = "", baseUrl = "";

    // ---------------------------------------------------------------- tap-to-copy (AppSettings.dataCopy)
    public static boolean dataCopy = false;
    /**
     * Declared without a value, so all of these read false until the first sync copies dataCopy
     * in.
     */
    public static boolean copyOnClickEnabled, copyEnabled, barcodeCopyEnabled, enableCopyText, copyBarCodeEnabled,
            enableFlagS, enableCopy, textCopyEnabled, copyTextEnabled, bindTextEnabled, barCodeActionEnabled;

    // ---------------------------------------------------------------- newest scanned goods on top (AppSettings.goodsScanSort)
    public static boolean goodsScanSort = true;
    /**
     * Start true to match goodsScanSort's default before any sync.
     */
    public static boolean newGoodsOnTop = true, newestOnTop = true, newItemsOnTop = true, newestFirst = true,
            enableFlagQ = true, highlightFirstItem = true, highlightFirstRow = true;

    // ---------------------------------------------------------------- scan mode switch (AppSettings.switchGoodsScanMode)
    public static boolean switchGoodsScanMode = true;
    public static boolean scanModeSwitchEnabled = true, showScanModeSwitch = true, scanModeEnabled = true,
            scanModeSwitchable = true, enableScanModeSwitch = true, enableFlagP = true;

    // ---------------------------------------------------------------- pad scanned barcodes with zeros (AppSettings.scanAutoAddZero)
    public static boolean padBarCodeWithZero = false;
    public static boolean padBarcodeWithZero = false;

    /** 模糊匹配的最小条码长度（AppSettings.minBarCodeLengthByFuzzyMatch） */
    public static int count = 3;

    /** 拣货复核模式（拣货单列表选择的下标） */
    public static int retryCount = 0;

    // ---------------------------------------------------------------- device has a scan key: no camera scan button
    public static boolean hasHardwareScanner = detectHardwareScanner();
    /**
     * These copies are set from hasHardwareScanner at class load, so they are right before any
     * sync.
     */
    public static boolean hideCameraScan = hasHardwareScanner, hideScanButton = hasHardwareScanner,
            enableFlagK = hasHardwareScanner, isScannerDevice = hasHardwareScanner, isPdaDevice = hasHardwareScanner,
            isScanDevice = hasHardwareScanner, disableCameraScan = hasHardwareScanner, hideScanButtons = hasHardwareScanner,
            builtInScanner = hasHardwareScanner, hasScanner = hasHardwareScanner;

    // ---------------------------------------------------------------- alternate (landscape / large screen) layouts
    public static boolean useAltLayout = false;
    /**
     * useAltLayout is declared first, so these copies start false.
     */
    public static boolean useAlternateLayout = useAltLayout, useAltLayouts = useAltLayout, useAltGoodsItem = useAltLayout,
            enableFlagL = useAltLayout, isLandscape = useAltLayout, alternateGroupLayout = useAltLayout,
            extendedGoodsLayout = useAltLayout, useAltItemLayout = useAltLayout, useAltGoodsLayout = useAltLayout,
            useCompactLayout = useAltLayout, fixedMenuWidth = useAltLayout, useFixedMenuSize = useAltLayout,
            compactMode = useAltLayout, compactSearchHint = useAltLayout;

    // ---------------------------------------------------------------- single flags
    /** 云易宝版本（ServerSystemParaModal.isYBB） */
    public static boolean enableFlagM = false;
    public static boolean skipDictionaryLoad = false;
    public static boolean skipServerCheck = false;
    public static boolean skipPermissionRequest = false;
    public static boolean showLoginDialogOnce = false;
    public static boolean needHandleErrorLogs = false;
    public static boolean useBiQuery = false;
    public static boolean reducedGoodsBatch = false;
    public static boolean useDeptDeliverySearch = false;
    public static boolean imageDisabled = false;
    public static boolean hideContinuousScan = false;

    // ---------------------------------------------------------------- directories
    public static String filesDir = defaultDir(false);
    public static String cacheDir = defaultDir(true);

    private static String defaultDir(boolean cache) {
        Context context = AppInitializer.getInstance().context;
        if (context != null) {
            File dir = cache ? context.getCacheDir() : context.getFilesDir();
            if (dir != null) return dir.getAbsolutePath();
        }
        // Without a context, a subfolder of java.io.tmpdir is used until init sets the real path.
        return new File(System.getProperty("java.io.tmpdir"), cache ? "hcpda-cache" : "hcpda-files").getAbsolutePath();
    }

    /** 用应用 Context 设置文件目录（AppInitializer.init 调用）。 */
    public static void init(Context context) {
        // A null context, or a directory the context cannot give, keeps the current value.
        if (context == null) return;
        File files = context.getFilesDir();
        File cache = context.getCacheDir();
        if (files != null) filesDir = files.getAbsolutePath();
        if (cache != null) cacheDir = cache.getAbsolutePath();
    }

    /** Scanner PDAs (built-in scan key) by manufacturer. */
    private static boolean detectHardwareScanner() {
        // Lower-cased and matched by substring, so any manufacturer name that contains an entry of
        // the list counts, whatever its case.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String[] pdaMakers = {"urovo", "honeywell", "zebra", "symbol", "newland", "seuic", "chainway", "idata", "cipherlab", "datalogic", "sunmi"};
        for (String pda : pdaMakers) {
            if (maker.contains(pda)) return true;
        }
        return false;
    }

    /**
     * Copies each assigned setting into its read-only names. Called after the settings are
     * assigned (AppSettings load and setters, AppSession.setPermissions).
     */
    public static void sync() {
        // Chained assignment runs right to left, so each alias gets the main field's value.
        erpServer = erpBaseUrl = camelServerUrl;
        wmsBaseUrl = baseUrl = wmsServerUrl;

        copyOnClickEnabled = copyEnabled = barcodeCopyEnabled = enableCopyText = copyBarCodeEnabled = enableFlagS
                = enableCopy = textCopyEnabled = copyTextEnabled = bindTextEnabled = barCodeActionEnabled = dataCopy;

        newGoodsOnTop = newestOnTop = newItemsOnTop = newestFirst = enableFlagQ = highlightFirstItem = highlightFirstRow
                = goodsScanSort;

        scanModeSwitchEnabled = showScanModeSwitch = scanModeEnabled = scanModeSwitchable = enableScanModeSwitch
                = enableFlagP = switchGoodsScanMode;

        padBarcodeWithZero = padBarCodeWithZero;

        // hasHardwareScanner can be assigned at runtime; its aliases follow only after sync.
        hideCameraScan = hideScanButton = enableFlagK = isScannerDevice = isPdaDevice = isScanDevice = disableCameraScan
                = hideScanButtons = builtInScanner = hasScanner = hasHardwareScanner;

        useAlternateLayout = useAltLayouts = useAltGoodsItem = enableFlagL = isLandscape = alternateGroupLayout
                = extendedGoodsLayout = useAltItemLayout = useAltGoodsLayout = useCompactLayout = fixedMenuWidth
                = useFixedMenuSize = compactMode = compactSearchHint = useAltLayout;
    }

    public static String getPackageName() {
        Context context = AppInitializer.getInstance().context;
        // Without a context a fixed package name is returned.
        return context != null ? context.getPackageName() : "com.hc.nativeapp";
    }

    public static String getVersionName() {
        return AppUtils.getVersionName(AppInitializer.getInstance().context);
    }

    /** 相册目录（DCIM/Camera）。 */
    public static String getDcimDir() {
        // Only builds the path; the directory is not checked or created.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dcim, "Camera").getAbsolutePath();
    }
}
