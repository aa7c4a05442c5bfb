/*
 * Drives goods synchronisation between the server and the local LitePal table. checkUpdate and
 * fetchLatestUpdateTime use the last stored update time to choose between asking the server for a
 * change count and offering a full update. loadAllGoodsData starts a page loop in which
 * requestGoodsPage, GoodsPageHandler and saveGoodsPage pass control back and forth until
 * checkLoadFinished sees the last page. The loop shares static state (currentPage, retryCount,
 * isCancelled, latestUpdateTime), which loadAllGoodsData resets, so a second run started meanwhile
 * resets the counters of the first.
 */
package app.goods;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import log.Logger;
import com.google.gson.JsonElement;
import app.network.HttpClient;
import app.util.ActionMenu;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.LogUtils;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.TraceLog;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;

import org.litepal.Operator;
import org.litepal.crud.callback.FindCallback;
import org.litepal.crud.callback.SaveCallback;

/**
 * 商品数据的更新服务
 */
public class PdaGoodsManager {

    /**
     * 更新完成的回调
     */
    public interface CompletionCallback {
        void onFinish();

        /** Same as onFinish (name the sync code calls). */
        default void onFinish2() { onFinish(); }
    }

    /**
     * Newest goods update time, in seconds, seen in the current run; saves only ever raise it, and
     * each raise is also written to the MMKV key updateGoodsTime.
     */
    private static long latestUpdateTime;
    /**
     * Failures since the run started; GoodsPageHandler.onFailure reads it to choose between
     * automatic and manual retry.
     */
    static int retryCount = 0;
    /**
     * 1-based page number of the next request, advanced by GoodsPageHandler after each non-empty
     * page.
     */
    static int currentPage = 1;
    /**
     * Set when a save fails; requestGoodsPage and saveGoodsPage then return at once until
     * loadAllGoodsData clears it.
     */
    static boolean isCancelled = false;

    /**
     * 检查是否需要更新商品
     */
    public static void checkUpdate(Context context, PdaGoodsModal pdaGoodsModal) {
        // Three outcomes: a positive stored time leads to a server count check; a record without a
        // usable time gives the "has updates" full-update prompt; a null record gives the "not yet
        // synced" prompt.
        boolean isReload = false;

        String dateStr = null;
        long updateGoodsTime = 0;

        if (pdaGoodsModal != null) {
            // With enableFlagK the time comes from MMKV, already in seconds; otherwise it is the
            // record's updateDate, parsed to milliseconds and divided down to seconds.
            if (AppPaths.enableFlagK) {
                MMKV mmkv = MMKV.defaultMMKV();
                updateGoodsTime = mmkv.getLong("updateGoodsTime", 0);
            } else if (!TextUtils.isEmpty(pdaGoodsModal.updateDate)) {
                dateStr = pdaGoodsModal.updateDate;
                updateGoodsTime = DateUtils.parseTimeMillis(dateStr) / 1000;
            }
            LogUtils.debug("PdaGoodsManager", "updateGoodsTime：" + updateGoodsTime);

            if (updateGoodsTime > 0) {
                // In the MMKV case only seconds are known, so the request date is formatted from
                // them.
                if (dateStr == null) {
                    dateStr = DateUtils.formatUnixTime(updateGoodsTime);
                }
                LogUtils.debug("PdaGoodsManager", "更新商品时间：" + dateStr);

                checkServerUpdate(context, dateStr, updateGoodsTime);
                return;
            }
            isReload = true;
        }

        showUpdateAllAlert(context, isReload);
    }

    /**
     * 执行加载完成之后的方法
     */
    public static void checkLoadFinished(Context context, boolean isUpdateAll, int savePage, int totalPage, boolean isShowLoading, CompletionCallback completionCallback) {
        // Only a save whose page number reaches totalPage finishes the run; saves of earlier pages
        // return without doing anything.
        if (savePage >= totalPage) {
            DialogUtil.dismissSnack();
            DialogUtil.dismissLoading();

            // Clamps and records the newest time; see saveGoodsUpdateTime.
            saveGoodsUpdateTime(latestUpdateTime);

            if (isShowLoading) {
                Logger.log("PdaGoodsManager checkGoodsLoadFinished 更新完成 isUpdateAll: " + isUpdateAll + " savePage: " + savePage + " totalPage: " + totalPage);
                TraceLog.endTrace("更新完成：");

                // Full runs and multi-page runs get a dialog whose confirm fires the callback; a
                // single-page incremental run gets a short warning and finishes at once.
                if (isUpdateAll || savePage > 1) {
                    DialogUtil.showConfirmDialog(context, "温馨提示", "商品数据已全部更新完毕", "我知道了", "", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            if (completionCallback != null) {
                                completionCallback.onFinish2();
                            }
                        }
                    });
                } else {
                    DialogUtil.showWarning("更新完成");
                    if (completionCallback != null) {
                        completionCallback.onFinish2();
                    }
                }
            } else {
                if (completionCallback != null) {
                    completionCallback.onFinish2();
                }
            }

            LogUtils.debug("PdaGoodsManager", "商品更新完成");
        }
    }

    /**
     * 提示商品更新
     */
    public static void checkUpdateCount(Context context, String dateStr, long updateGoodsTime, int count) {
        Logger.log("PdaGoodsManager checkGoodsUpdate count: " + count);
        // Zero changes does nothing. Example with pageSize 500: 120 changes load silently in one
        // go; 5,000 prompt an incremental update starting one second before the stored time;
        // 100,000 or more prompt a full update.
        if (count > 0) {
            int pageSize = AppSession.getInstance().menuPermissions.pageSize;
            if (count < pageSize) {
                loadGoodsDelta(context, false, dateStr, false);
            } else {
                if (count >= 100000) {
                    showUpdateAllAlert(context, true);
                } else {
                    String updateDate = DateUtils.formatUnixTime(updateGoodsTime - 1);
                    showIncrementalUpdateAlert(context, updateDate);
                }
            }
        }
    }

    /**
     * 从服务器检测商品更新情况
     */
    public static void checkServerUpdate(Context context, String dateStr, long updateGoodsTime) {
        Logger.log("PdaGoodsManager checkServerGoodsUpdate dateStr: " + dateStr);

        HashMap<String, String> map = new HashMap<>();
        if (dateStr != null) {
            map.put("startDate", dateStr);
        }
        // Asks the server how many goods changed since startDate; failures are ignored, so no
        // prompt appears.
        HttpClient.request(AppPaths.camelServerUrl, "camel/getGoodsUpdateNumber", map, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(Object res) {
                LogUtils.logResponse("PdaGoodsManager", res, "系统可更新商品数量");

                // Only a JSON element is read as the count; any other response is ignored.
                if (res instanceof JsonElement) {
                    int count = ((JsonElement) res).getAsInt();
                    checkUpdateCount(context, dateStr, updateGoodsTime, count);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * 初始化主动更新的菜单项
     */
    public static void initActiveUpdateAlert(Context context, ActionMenu menu, CompletionCallback completionCallback) {
        AppSession session = AppSession.getInstance();
        if (menu != null) {
            menu.addItem("增量更新", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.close();

                    MMKV mmkv = MMKV.defaultMMKV();
                    long lastTimestamp = mmkv.getLong("updateGoodsTime", 0);
                    // Restarts from 1800 seconds (30 minutes) before the stored time, e.g. a
                    // stored 1,700,000,000 gives a start of 1,699,998,200. A stored value of 1800
                    // or less falls back to a full update and is reported as an API exception.
                    if (lastTimestamp > 1800) {
                        String updateDate = DateUtils.formatUnixTime(lastTimestamp - 1800);
                        Logger.log("PdaGoodsManager initActiveUpdateGoodsAlert 主动执行增量更新 updateGoodsDate: " + updateDate);

                        loadAllGoodsData(context, false, updateDate, true, completionCallback);
                    } else {
                        DialogUtil.showToast(context, "增量更新失败，将执行全量更新");

                        Logger.log("PdaGoodsManager initActiveUpdateGoodsAlert 增量更新失败，将执行全量更新 updateGoodsTime: " + lastTimestamp);
                        PdaUtils.reportApiException(null, null, "增量更新失败，将执行全量更新，updateGoodsTime = " + lastTimestamp, null);

                        // With package updates enabled, the full update goes through the package
                        // confirmation instead of the page loop.
                        if (session.serverParams.isEnableGoodsPackageUpdate) {
                            showFullUpdateConfirm(context, "增量更新失败，将执行全量更新", completionCallback);
                        } else {
                            loadAllGoodsData(context, true, null, true, completionCallback);
                        }
                    }
                }
            });

            menu.addItem("全量更新", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.close();

                    Logger.log("PdaGoodsManager initActiveUpdateGoodsAlert 主动执行全量更新 isEnableGoodsPackageUpdate = " + session.serverParams.isEnableGoodsPackageUpdate);
                    if (session.serverParams.isEnableGoodsPackageUpdate) {
                        showFullUpdateConfirm(context, null, completionCallback);
                    } else {
                        loadAllGoodsData(context, true, null, true, completionCallback);
                    }
                }
            });

            // The import item is added only when the session permission allows it.
            if (session.menuPermissions.enableGoodsImport) {
                menu.addItem("商品包导入", 0, new ImportOnClickListener(menu, context, completionCallback));
            }
        }
    }

    /**
     * 获取最近的更新时间
     */
    public static void fetchLatestUpdateTime(Context context) {
        if (AppPaths.enableFlagK) {
            // The flag path reads the first record asynchronously, and checkUpdate then takes the
            // time from MMKV, not from the record's date.
            Operator.findFirstAsync(PdaGoodsModal.class).listen(new FindCallback<PdaGoodsModal>() {
                @Override
                public void onFinish(PdaGoodsModal pdaGoodsModal) {
                    checkUpdate(context, pdaGoodsModal);
                }
            });
        } else {
            TraceLog.beginTrace(true, "获取最近的更新时间：");
            // Synchronous query on the calling thread that selects only updateDate and orders it
            // descending, so the first row carries the newest date.
            PdaGoodsModal pdaGoodsModal = Operator.select("updateDate").order("updateDate desc").findFirst(PdaGoodsModal.class);
            TraceLog.endTrace("获取最近的更新时间完成：");
            checkUpdate(context, pdaGoodsModal);
        }
    }

    /**
     * 同步商品信息
     */
    public static void loadGoodsData(Context context, boolean isUpdateAll, String dateStr) {
        // Always shows progress and passes no completion callback.
        loadAllGoodsData(context, isUpdateAll, dateStr, true, null);
    }

    /**
     * 同步商品信息，可选择是否显示进度
     */
    public static void loadGoodsDelta(Context context, boolean isUpdateAll, String dateStr, boolean isShowLoading) {
        loadAllGoodsData(context, isUpdateAll, dateStr, isShowLoading, null);
    }

    /**
     * 开始同步
     */
    public static void loadAllGoodsData(Context context, boolean isUpdateAll, String dateStr, boolean isShowLoading, CompletionCallback completionCallback) {
        // Resets the shared loop state so the first request asks for page 1 and earlier
        // cancellations or failure counts no longer apply.
        retryCount = 0;

        TraceLog.beginTrace(true, "开始更新：");

        Logger.log("PdaGoodsManager loadAllGoodsData isUpdateAll: " + isUpdateAll + " dateStr: " + dateStr + " isShowLoading: " + isShowLoading);

        String appendMsg = dateStr == null ? "" : "\n更新时间：" + dateStr;
        if (isShowLoading) {
            DialogUtil.showProgressSnack(context, "正在更新商品数据：0%" + appendMsg, false);
        }

        currentPage = 1;
        // Incremental runs start from the stored time, so saving pages with older dates cannot
        // lower it; full runs start from 0, so any page date raises it.
        latestUpdateTime = isUpdateAll ? 0 : MMKV.defaultMMKV().getLong("updateGoodsTime", 0);
        isCancelled = false;

        // A full update never sends startDate.
        if (isUpdateAll) {
            requestGoodsPage(context, true, null, isShowLoading, completionCallback);
        } else {
            requestGoodsPage(context, false, dateStr, isShowLoading, completionCallback);
        }
    }

    /**
     * 发送分页的请求
     */
    public static void requestGoodsPage(Context context, boolean isUpdateAll, String dateStr, boolean isShowLoading, CompletionCallback completionCallback) {
        if (isCancelled) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // pageNo comes from the shared currentPage at call time, which is why GoodsPageHandler
        // captures it before advancing.
        map.put("pageSize", String.valueOf(AppSession.getInstance().menuPermissions.pageSize));
        map.put("pageNo", String.valueOf(currentPage));
        if (dateStr != null) {
            map.put("startDate", dateStr);
        }

        LogUtils.debug("PdaGoodsManager", "currentPage = " + currentPage);
        HttpClient.request(AppPaths.camelServerUrl, "camel/getGoodsBaseInfo", map, new GoodsPageHandler(isUpdateAll, context, map, dateStr, isShowLoading, completionCallback));
    }

    /**
     * 保存页的数据
     */
    public static void saveGoodsPage(final Context context, List<PdaGoodsModal> modals, final HashMap<String, String> map, final boolean isUpdateAll, final String dateStr, final int savePage, final int totalPage, final boolean isShowLoading, final CompletionCallback completionCallback) {
        if (isCancelled) {
            return;
        }

        // The local table is cleared only before the first page of a full update, so later pages
        // add to it.
        if (isUpdateAll && savePage <= 1) {
            DatabaseUtil.clearGoodsTable();
        }

        Operator.saveAllAsync(modals).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                String tip = isUpdateAll ? "全量" : "增量";
                String alertMsg = tip + "更新保存数据库" + (success ? "成功" : "失败") + " savePage = " + savePage + " totalPage = " + totalPage;
                LogUtils.debug("PdaGoodsManager", alertMsg);

                if (success) {
                    if (!isCancelled) {
                        // The page's last record is taken as its newest; its date in seconds
                        // replaces latestUpdateTime and the stored value only when larger, so
                        // progress is kept if the run is interrupted.
                        PdaGoodsModal lastPdaGoodsModal = modals.get(modals.size() - 1);
                        long timestamp = DateUtils.parseTimeMillis(lastPdaGoodsModal.updateDate) / 1000;
                        if (latestUpdateTime < timestamp) {
                            latestUpdateTime = timestamp;
                            MMKV.defaultMMKV().putLong("updateGoodsTime", latestUpdateTime);
                        }
                    }
                } else {
                    // A failed save cancels the whole run, stopping further requests and saves;
                    // the dialog then offers exiting the process or ending through the callback.
                    isCancelled = true;
                    Logger.log("PdaGoodsManager saveAllGoodsAsync alertMsg: " + alertMsg);
                    PdaUtils.reportApiException("camel/getGoodsBaseInfo", map, alertMsg, null);
                }

                if (!success) {
                    DialogUtil.dismissSnack();
                    DialogUtil.dismissLoading();
                    DialogUtil.showConfirmDialog(context, "温馨提示", alertMsg, "退出应用重试", "取消", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            if (completionCallback != null) {
                                completionCallback.onFinish2();
                            }
                        }

                        @Override
                        public void onConfirm() {
                            System.exit(0);
                        }
                    });
                    return;
                }

                if (isShowLoading && totalPage > 0) {
                    String updateGoodsTimeMsg = dateStr == null ? "" : "\n更新时间：" + dateStr;
                    // Example: page 3 of 8 gives 37.5%; values above 100 are capped.
                    double percent = savePage * 100.0 / totalPage;
                    if (percent > 100) {
                        percent = 100;
                    }
                    DialogUtil.updateProgressSnack((int) percent, "正在更新商品数据：" + NumberFormats.oneDecimalFormat.format(percent) + "%" + updateGoodsTimeMsg);
                }

                // Runs after the progress update so the final save can close the progress views.
                checkLoadFinished(context, isUpdateAll, savePage, totalPage, isShowLoading, completionCallback);
            }
        });
    }

    /**
     * 保存商品更新时间
     */
    public static long saveGoodsUpdateTime(long updateGoodsTimestamp) {
        MMKV mmkv = MMKV.defaultMMKV();
        long currentTimestamp = DateUtils.currentTime() / 1000;

        // A time later than the device clock is clamped to now and stored; otherwise MMKV is not
        // written here and only the field is set.
        if (updateGoodsTimestamp > currentTimestamp) {
            latestUpdateTime = currentTimestamp;
            mmkv.putLong("updateGoodsTime", currentTimestamp);
        } else {
            latestUpdateTime = updateGoodsTimestamp;
        }
        Logger.log("PdaGoodsManager saveGoodsUpdateTime timestamp: " + updateGoodsTimestamp + " latestUpdateTimestamp: " + latestUpdateTime);
        // Records today's date and a flag under fixed MMKV keys when a run finishes.
        mmkv.putString("shouldUpdateGoodsDate", DateUtils.formatNow("yyyy-MM-dd"));

        mmkv.putBoolean("hasAlertUpdateGoods", true);

        return latestUpdateTime;
    }

    /**
     * 显示全量更新提示
     */
    public static void showUpdateAllAlert(final Context context, boolean isReload) {
        Logger.log("PdaGoodsManager showUpdateAllGoodsAlert isReload: " + isReload);

        // isReload picks the wording: local data exists but needs reloading, versus no goods
        // synced yet.
        String msg = isReload ? "系统商品信息有更新，是否更新到本地？" : "PDA暂未同步商品信息，将会影响部分功能的使用，是否全量更新商品信息到本地？";
        DialogUtil.showConfirmDialog(context, "温馨提示", msg, "去更新", "暂不更新", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // With package updates enabled, the confirmed update downloads a goods package
                // from a chosen path, with no completion callback; otherwise a full page-loop
                // update starts.
                if (AppSession.getInstance().serverParams.isEnableGoodsPackageUpdate) {
                    GoodsFileUpdateManager.fetchDownloadPath(context, new PdaUtils.PathSelectCallback() {
                        @Override
                        public void onPathSelected(String path) {
                            new GoodsFileUpdateManager(context, path, null);
                        }
                    });
                } else {
                    loadGoodsData(context, true, null);
                }
            }
        });
    }

    /**
     * Asks before a package-based full update; a null title falls back to the default heading, and
     * confirming goes through UpdatePackageListener.
     */
    public static void showFullUpdateConfirm(Context context, String title, CompletionCallback completionCallback) {
        DialogUtil.showConfirmDialog(context, title == null ? "温馨提示" : title, "将清空本地商品，并从服务器全量更新商品，是否继续？", "继续更新", "取消", new UpdatePackageListener(context, completionCallback));
    }

    /**
     * 显示增量更新提示
     */
    public static void showIncrementalUpdateAlert(final Context context, final String dateStr) {
        // dateStr is shown in the prompt and becomes the startDate of the incremental load on
        // confirm.
        DialogUtil.showConfirmDialog(context, "温馨提示", "系统商品信息有更新" + (dateStr == null ? "" : "，开始更新时间" + dateStr) + "，是否更新到本地？", "去更新", "暂不更新", new DialogUtil.ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                loadGoodsData(context, false, dateStr);
            }
        });
    }
}
