/*
 * Holds the device's scanning, sound, picking and network preferences, each stored under its own
 * key in the default MMKV store. load() starts from a default instance, reads every key, resets
 * three out-of-range numbers through their setters, and pushes several values into static switches
 * in AppPaths, LogUtils and NetworkConfig. Each setter updates the field, encodes the same key
 * load reads, updates any matching static switch and then calls sync(), which copies values into
 * the alias fields the screens read. If a setter and load disagree on a key name, that setting
 * returns to its default on the next load.
 */
package app.config;

import com.tencent.mmkv.MMKV;

import app.network.NetworkConfig;
import app.util.AppPaths;
import app.util.LogUtils;
import app.util.PdaUtils;

/**
 * Fields are public, but assigning one directly neither persists it nor refreshes its aliases or
 * static mirrors. Go through the matching setter, or call sync() afterwards if only the aliases
 * need to catch up.
 */
public class AppSettings {
    /**
     * Mirrored into AppPaths.padBarCodeWithZero, both by load and by setScanAutoAddZero.
     */
    public boolean scanAutoAddZero = false;//扫码自动补零功能
    public int verifyControlCharMode = 0;//扫码时控制字符规则
    public boolean firstLoginShowUpdate = false;//每天第一次登录时，提示更新商品
    public boolean switchGoodsScanMode = true;//切换商品扫码模式
    public boolean goodsScanSort = true;//商品扫码自动排序
    public boolean unfoldCurrentGoods = true;//展开当前商品按钮
    /**
     * load keeps this within 1 to 100 and resets anything else to 20. For example, a stored 0 or
     * 150 becomes 20 and is written back. The setter itself accepts any value.
     */
    public int maxMatchGoodsNum = 20;//商品模糊搜索，最大查询数量
    /**
     * load keeps this within 3 to 9, resetting anything else to 3, and also copies the result into
     * AppPaths.count.
     */
    public int minBarCodeLengthByFuzzyMatch = 3;//商品模糊搜索，最小条码长度

    public boolean goodsContinuesScan = false;//是否自动连扫
    public boolean goodsScanConfirm = true;//商品扫码后是否确认
    public boolean goodsManualContinuesScan = false;//手动添加商品界面，是否连续添加
    public boolean doneSoundEffect = true;//是否启用完成提示音
    public boolean warningSoundEffect = true;//是否启用错误提示音
    public boolean btnClickSoundEffect = true;//是否启用按钮音效

    public boolean billsMultiGoodsRecord = false;//商品单据扫码，是否多商品记录
    public boolean stocktakingNegative = false;//盘点扫码是否支持负数
    public boolean pickingGoodsNum = false;//商品拣货是否显示数量
    public boolean showExpirationDate = false;//是否显示效期
    public boolean orderGoodsShowOperateBills = true;//选择商品编辑界面，是否显示执行单据
    public boolean rgScanConfirm = false;//返工扫码后确认

    public boolean rgShowCheckGoods = true;//返工是否显示检货信息
    public boolean rgCheckNext = false;//返工是否自动检查下一个
    public boolean rgEnterSummarizing = false;//返工是否进入汇总
    public boolean batchSetDistributionNum = false;//配货单批量设置分配数量

    public int pickBillSortType = 0;//拣货单排序方式
    public boolean scanAutoReturn = false;//扫码后是否自动返回
    public int scanAutoReturnTime = 300;//返回时间

    public boolean logPrint = false;//调试信息输出到控制台
    public boolean reserved = false;//预留
    /**
     * sync() copies this single value into nine alias booleans.
     */
    public boolean blockSearchEcho = false;//屏蔽PDA搜索回显：扫描后不把条码写回搜索框
    public boolean debugUserPermission = false;//调试用户权限
    public boolean dataCopy = false;//重要数据复制到剪贴板
    /**
     * Copied into NetworkConfig.timeout on load and by setNetworkTimeout. No range check is
     * applied.
     */
    public int networkTimeout = 30;//网络请求超时时间：秒
    public boolean goodsFileImport = false;//启用商品主数据文件导入
    /**
     * load keeps this between 1000 and 5000; the reset rules are explained there.
     */
    public int netRequestGoodsNum = 5000;//网络请求数据行数

    /**
     * Field initializers run before this body, so sync() here fills the alias fields from the
     * defaults. create() therefore returns a consistent default instance without touching MMKV.
     */
    public AppSettings() {
        sync();
    }

    public static AppSettings create() {
        return new AppSettings();
    }

    /**
     * Each read passes the field's initial value as the MMKV default, so a missing key yields the
     * same value create() would.
     */
    public static AppSettings load() {
        MMKV mmkv = MMKV.defaultMMKV();
        AppSettings settings = AppSettings.create();

        // The chained assignment sets both the field and its AppPaths mirror. AppPaths.sync()
        // follows each AppPaths change in this method, matching what the setters do.
        AppPaths.padBarCodeWithZero = settings.scanAutoAddZero = mmkv.getBoolean("enableScanAutoAddZero", false);
        AppPaths.sync();
        settings.verifyControlCharMode = mmkv.getInt("verifyControlCharMode", 0);
        settings.firstLoginShowUpdate = mmkv.getBoolean("enableFirstLoginShowUpdateGoodsEveryday", false);

        AppPaths.switchGoodsScanMode = settings.switchGoodsScanMode = mmkv.getBoolean("enableSwitchGoodsScanMode", true);
        AppPaths.sync();
        AppPaths.goodsScanSort = settings.goodsScanSort = mmkv.getBoolean("enableGoodsScanSort", true);
        AppPaths.sync();
        settings.unfoldCurrentGoods = mmkv.getBoolean("enableUnfoldCurrentGoods", true);

        settings.goodsContinuesScan = mmkv.getBoolean("enableGoodsContinuesScan", false);
        settings.goodsScanConfirm = mmkv.getBoolean("enableGoodsScanConfirm", true);
        settings.goodsManualContinuesScan = mmkv.getBoolean("enableGoodsManualContinuesScan", false);
        settings.doneSoundEffect = mmkv.getBoolean("enableDoneSoundEffect", true);
        settings.warningSoundEffect = mmkv.getBoolean("enableWarningSoundEffect", true);
        settings.btnClickSoundEffect = mmkv.getBoolean("enableBtnClickSoundEffect", true);
        settings.billsMultiGoodsRecord = mmkv.getBoolean("enableBillsMultiGoodsRecord", false);

        settings.maxMatchGoodsNum = mmkv.getInt("maxMatchGoodsNum", 20);
        // Out-of-range values go through the setter, which also writes the corrected 20 back to
        // MMKV, so the next load reads a valid value.
        if(settings.maxMatchGoodsNum <= 0 || settings.maxMatchGoodsNum > 100) {
            settings.setMaxMatchGoodsNum(20);
        }
        settings.minBarCodeLengthByFuzzyMatch = mmkv.getInt("minBarCodeLengthByFuzzyMatch", 3);
        // This follows the same pattern as the match limit. For example, a stored 12 fails the
        // upper bound, becomes 3 and is saved.
        if(settings.minBarCodeLengthByFuzzyMatch < 3 || settings.minBarCodeLengthByFuzzyMatch > 9) {
            settings.setMinBarCodeLengthByFuzzyMatch(3);
        }
        // This runs for in-range values too, because the setter only sets AppPaths.count when a
        // reset happens.
        AppPaths.count = settings.minBarCodeLengthByFuzzyMatch;

        // The key is read exactly as setStocktakingNegative writes it, so both must keep the same
        // spelling.
        settings.stocktakingNegative = mmkv.getBoolean("enableStocktaingNegative", false);
        settings.pickingGoodsNum = mmkv.getBoolean("enablePickingGoodsNum", false);

        settings.showExpirationDate = mmkv.getBoolean("enableShowExpirationDate", false);
        settings.orderGoodsShowOperateBills = mmkv.getBoolean("enableOrderGoodsShowOperateBills", true);
        settings.rgScanConfirm = mmkv.getBoolean("enableRgScanConfirm", false);

        settings.rgShowCheckGoods = mmkv.getBoolean("enableRgShowCheckGoods", true);
        settings.rgCheckNext = mmkv.getBoolean("enableRgCheckNext", false);
        settings.rgEnterSummarizing = mmkv.getBoolean("enableRgEnterSummarizing", false);
        settings.batchSetDistributionNum = mmkv.getBoolean("enableBatchSetDistributionNum", false);
        settings.pickBillSortType = mmkv.getInt("pickBillSortType", 0);

        settings.scanAutoReturn = mmkv.getBoolean("enableScanAutoReturn", false);
        settings.scanAutoReturnTime = mmkv.getInt("scanAutoReturnTime", 300);

        LogUtils.debugEnabled = settings.logPrint = mmkv.getBoolean("enableLogPrint", false);
        settings.dataCopy = mmkv.getBoolean("enableDataCopy", false);
        AppPaths.dataCopy = settings.dataCopy;
        AppPaths.sync();
        // Unlike the goods counts, the timeout gets no range check here.
        NetworkConfig.timeout = settings.networkTimeout = mmkv.getInt("networkTimeout", 30);
        settings.goodsFileImport = mmkv.getBoolean("enableGoodsFileImport", false);

        //数量不合法或首次运行时，重置网络请求商品数量
        settings.netRequestGoodsNum = mmkv.getInt("netRequestGoodsNum", AppPaths.reducedGoodsBatch ? 2000 : 5000);
        // The read default depends on AppPaths.reducedGoodsBatch: 2000 when it is set, otherwise
        // 5000. A reset happens when the value is below 1000 or above 5000, or when
        // PdaUtils.isFirstRun reports a first run for this key. With reducedGoodsBatch set, only a
        // value under 1000 or at least 5000 is replaced, and it becomes 2500, so a stored 3000 or
        // a missing key (2000) is kept even on a first run. Without reducedGoodsBatch, every reset
        // gives 5000; for example, a stored 3000 on a first run becomes 5000.
        if(settings.netRequestGoodsNum < 1000 || settings.netRequestGoodsNum > 5000
                || PdaUtils.isFirstRun("netRequestGoodsNum_20220317")) {
            if(AppPaths.reducedGoodsBatch) {
                if(settings.netRequestGoodsNum < 1000 || settings.netRequestGoodsNum >= 5000) {
                    settings.setNetRequestGoodsNum(2500);
                }
            } else {
                settings.setNetRequestGoodsNum(5000);
            }
        }  // end if(验证网络请求商品数量是否合法)

        settings.blockSearchEcho = mmkv.getBoolean("enableBlockSearchEcho", false);
        settings.debugUserPermission = mmkv.getBoolean("enableDebugUserPermission", false);
        // This call must stay last, because every assignment above bypasses the setters and the
        // aliases still hold create() defaults until it runs.
        settings.sync();
        return settings;
    }  // end method(load)

    /**
     * Every setter follows the same order: update the field, encode the key load reads, update any
     * static mirror, then call sync() so the aliases match.
     */
    public void setWarningSoundEffect(boolean warningSoundEffect) {
        this.warningSoundEffect = warningSoundEffect;
        MMKV.defaultMMKV().encode("enableWarningSoundEffect", warningSoundEffect);
        sync();
    }

    /**
     * No range check is done here. A value outside 1 to 100 is stored as given and is only
     * replaced with 20 on the next load.
     */
    public void setMaxMatchGoodsNum(int maxMatchGoodsNum) {
        this.maxMatchGoodsNum = maxMatchGoodsNum;
        MMKV.defaultMMKV().encode("maxMatchGoodsNum", maxMatchGoodsNum);
        sync();
    }

    /**
     * AppPaths.count changes immediately, without a reload. A value outside 3 to 9 is stored as
     * given and reset to 3 on the next load.
     */
    public void setMinBarCodeLengthByFuzzyMatch(int minBarCodeLengthByFuzzyMatch) {
        this.minBarCodeLengthByFuzzyMatch = minBarCodeLengthByFuzzyMatch;
        AppPaths.count = minBarCodeLengthByFuzzyMatch;
        MMKV.defaultMMKV().encode("minBarCodeLengthByFuzzyMatch", minBarCodeLengthByFuzzyMatch);
        sync();
    }

    /**
     * load calls this during its range reset, so the corrected value is both assigned and
     * persisted. No range check is applied when it is called directly.
     */
    public void setNetRequestGoodsNum(int netRequestGoodsNum) {
        this.netRequestGoodsNum = netRequestGoodsNum;
        MMKV.defaultMMKV().encode("netRequestGoodsNum", netRequestGoodsNum);
        sync();
    }

    /**
     * NetworkConfig.timeout holds the new value at once, without calling load again.
     */
    public void setNetworkTimeout(int networkTimeout) {
        this.networkTimeout = networkTimeout;
        MMKV.defaultMMKV().encode("networkTimeout", networkTimeout);
        NetworkConfig.timeout = networkTimeout;
        sync();
    }

    /**
     * sync() copies this value into locationSort.
     */
    public void setPickBillSortType(int pickBillSortType) {
        this.pickBillSortType = pickBillSortType;
        MMKV.defaultMMKV().encode("pickBillSortType", pickBillSortType);
        sync();
    }

    public void setScanAutoReturnTime(int scanAutoReturnTime) {
        this.scanAutoReturnTime = scanAutoReturnTime;
        MMKV.defaultMMKV().encode("scanAutoReturnTime", scanAutoReturnTime);
        sync();
    }

    public void setVerifyControlCharMode(int verifyControlCharMode) {
        this.verifyControlCharMode = verifyControlCharMode;
        MMKV.defaultMMKV().encode("verifyControlCharMode", verifyControlCharMode);
        sync();
    }

    public void setBatchSetDistributionNum(boolean batchSetDistributionNum) {
        this.batchSetDistributionNum = batchSetDistributionNum;
        MMKV.defaultMMKV().encode("enableBatchSetDistributionNum", batchSetDistributionNum);
        sync();
    }

    public void setBillsMultiGoodsRecord(boolean billsMultiGoodsRecord) {
        this.billsMultiGoodsRecord = billsMultiGoodsRecord;
        MMKV.defaultMMKV().encode("enableBillsMultiGoodsRecord", billsMultiGoodsRecord);
        sync();
    }

    public void setBtnClickSoundEffect(boolean btnClickSoundEffect) {
        this.btnClickSoundEffect = btnClickSoundEffect;
        MMKV.defaultMMKV().encode("enableBtnClickSoundEffect", btnClickSoundEffect);
        sync();
    }

    /**
     * This sets the AppPaths mirror and calls AppPaths.sync() before saving, the same way load
     * handles this value.
     */
    public void setDataCopy(boolean dataCopy) {
        this.dataCopy = dataCopy;
        AppPaths.dataCopy = dataCopy;
        AppPaths.sync();
        MMKV.defaultMMKV().encode("enableDataCopy", dataCopy);
        sync();
    }

    public void setDoneSoundEffect(boolean doneSoundEffect) {
        this.doneSoundEffect = doneSoundEffect;
        MMKV.defaultMMKV().encode("enableDoneSoundEffect", doneSoundEffect);
        sync();
    }

    public void setFirstLoginShowUpdate(boolean firstLoginShowUpdate) {
        this.firstLoginShowUpdate = firstLoginShowUpdate;
        MMKV.defaultMMKV().encode("enableFirstLoginShowUpdateGoodsEveryday", firstLoginShowUpdate);
        sync();
    }

    public void setGoodsContinuesScan(boolean goodsContinuesScan) {
        this.goodsContinuesScan = goodsContinuesScan;
        MMKV.defaultMMKV().encode("enableGoodsContinuesScan", goodsContinuesScan);
        sync();
    }

    public void setGoodsFileImport(boolean goodsFileImport) {
        this.goodsFileImport = goodsFileImport;
        MMKV.defaultMMKV().encode("enableGoodsFileImport", goodsFileImport);
        sync();
    }

    public void setGoodsManualContinuesScan(boolean goodsManualContinuesScan) {
        this.goodsManualContinuesScan = goodsManualContinuesScan;
        MMKV.defaultMMKV().encode("enableGoodsManualContinuesScan", goodsManualContinuesScan);
        sync();
    }

    public void setGoodsScanConfirm(boolean goodsScanConfirm) {
        this.goodsScanConfirm = goodsScanConfirm;
        MMKV.defaultMMKV().encode("enableGoodsScanConfirm", goodsScanConfirm);
        sync();
    }

    public void setGoodsScanSort(boolean goodsScanSort) {
        this.goodsScanSort = goodsScanSort;
        MMKV.defaultMMKV().encode("enableGoodsScanSort", goodsScanSort);
        AppPaths.goodsScanSort = goodsScanSort;
        AppPaths.sync();
        sync();
    }

    /**
     * LogUtils.debugEnabled switches at once, just as it does in load.
     */
    public void setLogPrint(boolean logPrint) {
        this.logPrint = logPrint;
        LogUtils.debugEnabled = logPrint;
        MMKV.defaultMMKV().encode("enableLogPrint", logPrint);
        sync();
    }

    public void setOrderGoodsShowOperateBills(boolean orderGoodsShowOperateBills) {
        this.orderGoodsShowOperateBills = orderGoodsShowOperateBills;
        MMKV.defaultMMKV().encode("enableOrderGoodsShowOperateBills", orderGoodsShowOperateBills);
        sync();
    }

    public void setPickingGoodsNum(boolean pickingGoodsNum) {
        this.pickingGoodsNum = pickingGoodsNum;
        MMKV.defaultMMKV().encode("enablePickingGoodsNum", pickingGoodsNum);
        sync();
    }

    public void setRgCheckNext(boolean rgCheckNext) {
        this.rgCheckNext = rgCheckNext;
        MMKV.defaultMMKV().encode("enableRgCheckNext", rgCheckNext);
        sync();
    }

    public void setRgEnterSummarizing(boolean rgEnterSummarizing) {
        this.rgEnterSummarizing = rgEnterSummarizing;
        MMKV.defaultMMKV().encode("enableRgEnterSummarizing", rgEnterSummarizing);
        sync();
    }

    public void setRgScanConfirm(boolean rgScanConfirm) {
        this.rgScanConfirm = rgScanConfirm;
        MMKV.defaultMMKV().encode("enableRgScanConfirm", rgScanConfirm);
        sync();
    }

    public void setRgShowCheckGoods(boolean rgShowCheckGoods) {
        this.rgShowCheckGoods = rgShowCheckGoods;
        MMKV.defaultMMKV().encode("enableRgShowCheckGoods", rgShowCheckGoods);
        sync();
    }

    /**
     * Keeps AppPaths.padBarCodeWithZero equal to the field, as load does.
     */
    public void setScanAutoAddZero(boolean scanAutoAddZero) {
        this.scanAutoAddZero = scanAutoAddZero;
        MMKV.defaultMMKV().encode("enableScanAutoAddZero", scanAutoAddZero);
        AppPaths.padBarCodeWithZero = scanAutoAddZero;
        AppPaths.sync();
        sync();
    }

    public void setScanAutoReturn(boolean scanAutoReturn) {
        this.scanAutoReturn = scanAutoReturn;
        MMKV.defaultMMKV().encode("enableScanAutoReturn", scanAutoReturn);
        sync();
    }

    public void setShowExpirationDate(boolean showExpirationDate) {
        this.showExpirationDate = showExpirationDate;
        MMKV.defaultMMKV().encode("enableShowExpirationDate", showExpirationDate);
        sync();
    }

    /**
     * Encodes under enableStocktaingNegative, the exact key load reads back.
     */
    public void setStocktakingNegative(boolean stocktakingNegative) {
        this.stocktakingNegative = stocktakingNegative;
        MMKV.defaultMMKV().encode("enableStocktaingNegative", stocktakingNegative);
        sync();
    }

    /**
     * Keeps AppPaths.switchGoodsScanMode in step with the field, calling AppPaths.sync() as load
     * does.
     */
    public void setSwitchGoodsScanMode(boolean switchGoodsScanMode) {
        this.switchGoodsScanMode = switchGoodsScanMode;
        MMKV.defaultMMKV().encode("enableSwitchGoodsScanMode", switchGoodsScanMode);
        AppPaths.switchGoodsScanMode = switchGoodsScanMode;
        AppPaths.sync();
        sync();
    }

    public void setUnfoldCurrentGoods(boolean unfoldCurrentGoods) {
        this.unfoldCurrentGoods = unfoldCurrentGoods;
        MMKV.defaultMMKV().encode("enableUnfoldCurrentGoods", unfoldCurrentGoods);
        sync();
    }

    // ── names the screens use for the settings above (copied by sync()) ──

    public boolean autoAddZero, autoReturn, allowNegative, canBatchOperate, enableGoodsImport,
            enableSwitchGoodsScanMode, firstLoginShowUpdateGoodsEveryday, goodsConstinuesScan,
            goodsManualConstinuesScan, multiGoodsRecord, unfoldGoods;
    /**
     * These nine names all carry blockSearchEcho. Writing one directly changes none of the others,
     * and the value is overwritten at the next sync().
     */
    public boolean keepInputText, keepSearchInput, keepSearchText, hideScanCode, hideScanText, hideScannedCode,
            skipScanEcho, skipSearchEcho, scanInput;
    public int autoReturnTime, matchGoodsNum, listLimit, maxNetRequestGoodsNum, pageSize, goodsCache, locationSort;

    /** Copies every setting into the other names screens read it under. */
    public void sync() {
        // Copying runs only from primary field to alias, so any value written to an alias field is
        // lost here. The constructor, load and the setters all call this after a primary field
        // changes.
        autoAddZero = scanAutoAddZero;
        autoReturn = scanAutoReturn;
        autoReturnTime = scanAutoReturnTime;
        allowNegative = stocktakingNegative;
        canBatchOperate = batchSetDistributionNum;
        enableGoodsImport = goodsFileImport;
        enableSwitchGoodsScanMode = switchGoodsScanMode;
        firstLoginShowUpdateGoodsEveryday = firstLoginShowUpdate;
        goodsConstinuesScan = goodsContinuesScan;
        goodsManualConstinuesScan = goodsManualContinuesScan;
        multiGoodsRecord = billsMultiGoodsRecord;
        unfoldGoods = unfoldCurrentGoods;
        matchGoodsNum = listLimit = maxMatchGoodsNum;
        maxNetRequestGoodsNum = pageSize = goodsCache = netRequestGoodsNum;
        locationSort = pickBillSortType;
        keepInputText = keepSearchInput = keepSearchText = hideScanCode = hideScanText = hideScannedCode
                = skipScanEcho = skipSearchEcho = scanInput = blockSearchEcho;
    }

    /**
     * create() returns initializer defaults without reading MMKV; loadSaved() returns the stored
     * values, corrected as load describes.
     */
    public static AppSettings createDefault() { return create(); }
    public static AppSettings loadSaved() { return load(); }

    public void setBlockSearchEcho(boolean blockSearchEcho) {
        this.blockSearchEcho = blockSearchEcho;
        MMKV.defaultMMKV().encode("enableBlockSearchEcho", blockSearchEcho);
        sync();
    }

    /**
     * Unlike most setters, this one skips sync(). No alias in sync() reads this field, so no alias
     * needs refreshing.
     */
    public void setDebugUserPermission(boolean debugUserPermission) {
        this.debugUserPermission = debugUserPermission;
        MMKV.defaultMMKV().encode("enableDebugUserPermission", debugUserPermission);
    }

    /**
     * These alias setters forward to the primary setters, so values set under alias names are
     * persisted and mirrored like the originals. Aliases without a setter here, such as
     * allowNegative or unfoldGoods, must be changed through their primary setter.
     */
    public void setAutoAddZero(boolean v) { setScanAutoAddZero(v); }
    public void setAutoReturn(boolean v) { setScanAutoReturn(v); }
    public void setAutoReturnTime(int v) { setScanAutoReturnTime(v); }
    public void setEnableSwitchGoodsScanMode(boolean v) { setSwitchGoodsScanMode(v); }
    public void setFirstLoginShowUpdateGoodsEveryday(boolean v) { setFirstLoginShowUpdate(v); }
    public void setGoodsConstinuesScan(boolean v) { setGoodsContinuesScan(v); }
    public void setGoodsManualConstinuesScan(boolean v) { setGoodsManualContinuesScan(v); }
    public void setMatchGoodsNum(int v) { setMaxMatchGoodsNum(v); }
    public void setMaxNetRequestGoodsNum(int v) { setNetRequestGoodsNum(v); }
    public void setMultiGoodsRecord(boolean v) { setBillsMultiGoodsRecord(v); }
}
