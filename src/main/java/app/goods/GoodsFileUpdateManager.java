/*
 * Downloads a zipped goods file into the app's files directory, unpacks it, and loads its
 * one-JSON-object-per-line records into the local database in batches, then hands off to an
 * incremental update. Constructing the manager starts an AsyncTask that writes goods.txt.zip in
 * the background. On success, its completion step starts a plain thread that runs
 * extractGoodsFile, which unzips the file and calls importGoods on that same thread. Worker-thread
 * UI changes go through runOnUiThread, so the Context passed in must be an Activity.
 * fetchDownloadPath resolves the package address beforehand and caches it in the session's server
 * parameters.
 */
package app.goods;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.HttpClient;
import app.util.AppPaths;
import app.util.AppSession;
import app.util.DatabaseUtil;
import app.util.DateUtils;
import app.util.DialogUtil;
import app.util.ErrorHandler;
import app.util.FileOpener;
import app.util.LogUtils;
import app.util.NodeValues;
import app.util.NumberFormats;
import app.util.PdaUtils;
import app.util.TraceLog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.litepal.Operator;

/**
 * 商品下载及更新管理器
 */
public class GoodsFileUpdateManager {

    private static final String TAG = "GoodsFileUpdateManager";

    private Context context;
    private String downloadUrl;
    private PdaGoodsManager.CompletionCallback callback;

    /**
     * Does the download off the main thread; doInBackground returns null on success or an error
     * message, and onPostExecute branches on that value.
     */
    class GoodsDownloadTask extends AsyncTask<String, Integer, String> {

        private String downloadUrl;
        private Context context;
        private PdaGoodsManager.CompletionCallback callback;

        public GoodsDownloadTask(Context context, String downloadUrl, PdaGoodsManager.CompletionCallback callback) {
            this.context = context;
            this.downloadUrl = downloadUrl;
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {

                // Only the first execute argument is read; a missing array or null element yields
                // an error message rather than an exception.
                String url = sUrl == null ? null : sUrl[0];
                if (url == null) {
                    return "下载地址解析错误";
                }

                URL url0 = new URL(url);
                connection = (HttpURLConnection) url0.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response becomes the error result, so a failure dialog is shown
                    // and no extraction is started.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage() + "，url: " + downloadUrl;
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // The archive always uses this fixed name, so a new download overwrites the
                // previous one, and extractGoodsFile reads exactly this path.
                File outFile = new File(AppPaths.filesDir, "goods.txt.zip");// 目录不存在时自动创建
                if (!outFile.exists()) {
                    if (!outFile.getParentFile().exists()) {
                        outFile.getParentFile().mkdirs();
                    }
                }

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(outFile);

                // Reads in 4 KB chunks; total counts bytes received so far, for progress only.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // allow canceling
                    if (isCancelled()) {
                        input.close();
                        // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                        // this null is not treated as a successful download.
                        return null;
                    }
                    // With a reported length of 8192 and 2048 bytes read, progress is
                    // 2048*100/8192 = 25; total is a long, so the multiplication does not overflow
                    // int on large files.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                LogUtils.debug(TAG, e.toString());
                // Any failure, such as a malformed URL or an I/O error, becomes the exception text
                // returned as the result.
                return e.toString();
            } finally {
                // Streams and the connection are released on every exit path, including the early
                // returns above.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            TraceLog.logStep("下载文件结束：");
            if (result != null) {
                DialogUtil.dismissSnack();
                DialogUtil.showConfirm(context, "温馨提示", "文件下载失败，" + result, "我知道了", "",
                        new DialogUtil.ConfirmListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                            }
                        });
                // The failure is also reported through PdaUtils together with the address that was
                // tried.
                PdaUtils.reportApiException(null, null, "商品文件包下载失败，path: " + downloadUrl + " errMsg: " + result, null);

            } else {
                // onPostExecute runs on the UI thread, while unzipping and importing do blocking
                // file and database work, so they move to a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        extractGoodsFile(context, callback);
                    }
                }).start();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percentage published in doInBackground; it only arrives when the
            // server reported a content length.
            DialogUtil.updateProgressSnack(values[0], "下载商品文件包...");
        }

        @Override
        protected void onPreExecute() {
            TraceLog.logStep(true, "开始下载文件：");
            // Opens the progress snack that onProgressUpdate, extraction and import later update
            // or dismiss.
            DialogUtil.showProgressSnack(context, "下载商品文件包...", false);
        }
    }

    public GoodsFileUpdateManager(Context context, String downloadPath, PdaGoodsManager.CompletionCallback callback) {
        this.context = context;
        this.callback = callback;
        String downloadUrl;
        // An empty or null path falls back to a default address built from the session's
        // extraPrefix permission.
        if (TextUtils.isEmpty(downloadPath)) {
            // 下载地址为空时使用默认地址
            downloadUrl = "https://goods-files.example/erp/goods/" + AppSession.getInstance().permissions.extraPrefix + "/goods.txt.zip";
        } else {
            downloadUrl = downloadPath;
        }

        this.downloadUrl = downloadUrl;
        LogUtils.debug(TAG, "商品文件下载路径：" + downloadUrl);
        // The download starts as soon as the manager is constructed; the caller makes no further
        // call.
        new GoodsDownloadTask(context, downloadUrl, callback).execute(downloadUrl);
    }

    /**
     * 解压下载下来的商品压缩文件
     */
    public static void extractGoodsFile(final Context context, final PdaGoodsManager.CompletionCallback callback) {
        // Runs on the worker thread started by onPostExecute; each UI change is posted with
        // runOnUiThread, which is why context is cast to Activity.
        TraceLog.logStep("开始解压文件：");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.updateProgressSnack(100, "解压商品文件包...");
            }
        });
        try {
            File dir = new File(AppPaths.filesDir, "goods.txt.zip");
            // If the archive is missing, a notice is shown and the method returns without calling
            // the callback.
            if (!dir.exists()) {
                LogUtils.debug(TAG, "goods file not found");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissSnack();
                        DialogUtil.showConfirm(context, "温馨提示", "商品压缩文件包不存在，请检查文件是否被清理或重试下载", "我知道了", "",
                                new DialogUtil.ConfirmListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                    }
                });
                return;
            }
            // Unpacks into the files directory; importGoods then expects goods.txt to be there.
            FileOpener.unzip(dir, AppPaths.filesDir);

            TraceLog.logStep("解压文件结束：");

            // The import runs synchronously on this same worker thread.
            importGoods(context, callback);

        } catch (Exception e) {
            // Failures here are logged, reported through PdaUtils and shown in a dialog; the
            // callback is not invoked on this path.
            final String errMsg = "extract goods file errMsg = " + e.getMessage();
            Log.e(TAG, errMsg);
            e.printStackTrace();
            PdaUtils.reportApiException(null, null, errMsg, null);
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.dismissSnack();
                    DialogUtil.showConfirm(context, "温馨提示", "解压商品文件包失败，" + errMsg, "我知道了", "",
                            new DialogUtil.ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {

                                }
                            });
                }
            });
        }
    }

    /**
     * 逐条读取文件里的商品对象，保存至本地数据库
     *
     * @param context  调用来源Context
     * @param callback 解析结果回调
     */
    public static void importGoods(final Context context, final PdaGoodsManager.CompletionCallback callback) {

        // The goods table is cleared only once a line has produced a model, so a first line that
        // fails to parse stops the import before existing data is touched.
        TraceLog.logStep(true, "开始导入文件：");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.showProgressSnack(context, "正在导入商品：0.0%\n为防止数据丢失，请保持界面在前台", false);
            }
        });

        File dir = new File(AppPaths.filesDir, "goods.txt");

        BufferedReader reader = null;
        // Latest update time seen so far, in seconds, carried across batches.
        long updateTime = 0L;
        // errorCount works as a flag: it is set to 1 on the first failure and decides which
        // outcome is shown at the end.
        int successCount = 0, errorCount = 0;
        String errMsg = "";
        List<PdaGoodsModal> temp = null;
        JsonParser jsonParser;
        JsonObject object;
        // readLength sums the characters of processed lines, while totalLength is the file size in
        // bytes, so their ratio only approximates progress and is clamped below.
        long readLength = 0, totalLength = 0;
        try {

            // If goods.txt is missing, a notice is shown and the method returns; finally still
            // runs, but file cleanup and the result dialog are skipped.
            if (!dir.exists()) {
                LogUtils.debug(TAG, "goods file not found");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissSnack();
                        DialogUtil.showConfirm(context, "温馨提示", "商品文件包不存在，请检查文件是否被清理或重新下载", "我知道了", "",
                                new DialogUtil.ConfirmListener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                    }
                                });
                    }
                });
                return;
            }
            totalLength = dir.length();
            jsonParser = new JsonParser();
            reader = new BufferedReader(new FileReader(dir));
            String line;
            // Batch size. A value of 0 or less makes every line its own batch, because count >=
            // goodsCountEveryTime holds after the first increment.
            int goodsCountEveryTime = AppSession.getInstance().menuPermissions.goodsCache;

            Log.e(TAG, "file.length = " + totalLength + " goodsNum = " + goodsCountEveryTime);

            int count = 0;
            while ((line = reader.readLine()) != null) {
                // Blank lines count toward neither the batch size nor the progress.
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                try {
                    // 导入时把商品数据转换为modal集合
                    object = (JsonObject) jsonParser.parse(line);
                    // A new list starts each batch, since temp is set to null after every
                    // successful save.
                    if (count == 0) {
                        temp = new ArrayList<PdaGoodsModal>();
                    }
                    PdaGoodsModal modal = PdaGoodsModal.getModalFromJsonObject(object);
                    // A line that yields no model is skipped but still counts toward the batch
                    // size and the progress.
                    if (modal != null) {
                        if (readLength == 0) {// 只有有返回有效对象时才开始清空商品表
                            DatabaseUtil.clearGoodsTable();
                        }
                        temp.add(modal);
                    }
                    count++;
                    readLength += line.length();

                    if (count >= goodsCountEveryTime) {

                        // 导入间隔
                        Thread.sleep(1);

                        // 批量导入
                        if (temp.size() > 0) {
                            // A false result throws inside the per-line try, so the catch below
                            // records the error and stops the loop, leaving earlier batches saved.
                            if (Operator.saveAll(temp)) {
                                successCount += temp.size();
                                // Only the last model of each batch feeds the latest update time.
                                updateTime = updateLatestGoodsTime(updateTime, temp.get(temp.size() - 1).updateDate);
                            } else {
                                throw new Exception("save goods batch failed");
                            }
                            temp = null;
                        }
                        double percentage;

                        // 进度不超过100%
                        if (readLength > totalLength) {
                            readLength = totalLength;
                        }
                        // For example, 500000 of 2000000 gives 25.0. totalLength cannot be 0 here,
                        // because an empty file yields no lines to reach this point.
                        percentage = (readLength * 100.0) / totalLength;

                        Thread.sleep(10);
                        // 重置计数及对象
                        count = 0;

                        // Copied into a final local so the UI-thread Runnable can capture it.
                        final double percent = percentage;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                DialogUtil.updateProgressSnack((int) percent, "正在导入商品：" + NumberFormats.oneDecimalFormat.format(percent) + "%\n为防止数据丢失，请保持界面在前台");
                            }
                        });
                    }
                } catch (Exception e) {
                    // The first parse or save error ends the whole import; batches already saved
                    // remain, and the current unsaved batch is dropped.
                    errMsg = "parse goods file errMsg = " + e.getMessage();
                    Log.e(TAG, errMsg);
                    e.printStackTrace();
                    PdaUtils.reportApiException(null, null, errMsg, null);
                    errorCount = 1;
                    break;
                }
            }

            // 批量导入
            if (errorCount == 0 && temp != null && temp.size() > 0) {
                if (Operator.saveAll(temp)) {
                    successCount += temp.size();
                    updateTime = updateLatestGoodsTime(updateTime, temp.get(temp.size() - 1).updateDate);
                } else {
                    // This throw is outside the per-line try, so the outer catch handles it.
                    throw new Exception("save goods batch failed");
                }
                temp = null;
                Thread.sleep(1);
            }
            // Runs even when the loop stopped on an error; the value returned by PdaGoodsManager
            // replaces updateTime.
            updateTime = PdaGoodsManager.saveGoodsUpdateTime(updateTime);
            Log.e(TAG, "read goods file finished! successCount = " + successCount + " errorCount = " + errorCount);
        } catch (Exception e) {
            errMsg = "read goods file errMsg = " + e.getMessage();
            Log.e(TAG, errMsg);
            e.printStackTrace();
            PdaUtils.reportApiException(null, null, errMsg, null);
            errorCount = 1;
        } finally {
            // Closes the reader on every path, including the early return for a missing file.
            closeQuietly(reader);
        }

        TraceLog.logStep("导入文件完成：");

        // Once the file was opened, both files are deleted whether the import succeeded or failed,
        // so a retry needs a fresh download.
        FileOpener.deleteFile(AppPaths.filesDir + File.separator + "goods.txt.zip");
        FileOpener.deleteFile(AppPaths.filesDir + File.separator + "goods.txt");

        TraceLog.logStep("删除下载文件：");

        final boolean isFailed = errorCount > 0;

        // On success the latest update time is formatted for the incremental load; a failure
        // passes null.
        final String updateTimeStr = isFailed ? null : DateUtils.formatUnixTime(updateTime);

        // These texts are shown only on failure; on success ImportResultRunnable skips the dialog
        // and starts the incremental load directly.
        final String positiveText = isFailed ? "我知道了" : "继续更新";
        final String negativeText = isFailed ? "" : "取消";
        final String dialogText = isFailed ? "商品数据导入失败，已成功" + successCount + "条，" + errMsg :
                "商品数据导入成功，共导入" + successCount + "条，将继续增量更新今天修改的商品数据";

        ((Activity) context).runOnUiThread(new ImportResultRunnable(isFailed, context, dialogText, positiveText, negativeText, updateTimeStr, callback));
    }

    /**
     * Keeps the larger of the current value and the model's updateDate, converted from
     * milliseconds to seconds, and writes it to MMKV under updateGoodsTime whenever it grows. For
     * example, current 1000 and a parsed 1200000 ms give 1200. A null date leaves the value
     * unchanged.
     */
    private static long updateLatestGoodsTime(long updateTime, String modalUpdateTime) {
        if (modalUpdateTime != null) {
            long latest = DateUtils.parseTimeMillis(modalUpdateTime) / 1000;
            if (updateTime < latest) {
                updateTime = latest;
                MMKV.defaultMMKV().putLong("updateGoodsTime", updateTime);
            }
        }
        return updateTime;
    }

    /**
     * Close errors are only printed, so cleanup never replaces the import's own outcome.
     */
    static void closeQuietly(BufferedReader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取商品文件包下载地址，未配置时从服务器查询
     */
    static void fetchDownloadPath(final Context context, final PdaUtils.PathCallback callback) {
        // A cached path is passed to the callback at once; otherwise a loading dialog covers a
        // POST that looks up the address by its category key.
        final ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;
        if (TextUtils.isEmpty(serverParams.goodsFilePackageDownloadPath)) {
            DialogUtil.showLoading(context, "加载中...");
            HashMap<String, Object> params = new HashMap<>();
            params.put("category", "all.update.goods.info.way.oss.address");
            // On success the path is cached in serverParams so later calls skip the request; an
            // empty value shows a notice and the callback is not called.
            HttpClient.post(AppPaths.camelServerUrl, "camel/querySysOperaFlagValue", params, true, new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(Object object) {
                    LogUtils.logObject(TAG, object, "商品文件包下载地址");
                    JsonObject bean = (JsonObject) object;
                    String downloadPath = NodeValues.getString(bean.get("all.update.goods.info.way.oss.address"));
                    DialogUtil.dismissLoading();
                    if (TextUtils.isEmpty(downloadPath)) {
                        DialogUtil.showSuccess("商品文件包下载地址未配置，请联系管理员");
                    } else {
                        serverParams.goodsFilePackageDownloadPath = downloadPath;
                        if (callback != null) {
                            callback.onPathReady(downloadPath);
                        }
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    // On failure, hides the loading dialog, shows the message and passes the
                    // context to ErrorHandler's session-expiry handling.
                    DialogUtil.dismissLoading();
                    DialogUtil.showSuccess(errMsg);
                    ErrorHandler.getInstance().handleSessionExpired(context);
                }
            });
        } else {
            if (callback != null) {
                callback.onPathReady(serverParams.goodsFilePackageDownloadPath);
            }
        }
    }
}
