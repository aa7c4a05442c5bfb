/*
 * Packs the log directory and the PDA.db database into cacheDir/PDA.zip on a background thread,
 * then either opens the zip with FileOpener or uploads it as a form post. The flow runs from
 * compressAndUpload to CompressTask off the UI thread, then to ZipDoneTask back on the UI thread,
 * and then either opens the zip or calls uploadLog. The context must be an Activity, because the
 * task casts it to post back to the UI thread. A loading dialog is shown at the start and
 * dismissed on every ending branch.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.network.HttpClient;

/**
 * LogShareHelper - 日志文件处理与上传。
 */

public class LogShareHelper {

    /** 构建远程日志存储路径 */
    public static String buildLogPath(String module) {
        AppSession session = AppSession.getInstance();
        // The path has the form app/log/pda/<extraPrefix>/<userId>/<module>/ followed by a
        // ten-digit stamp to the hour, in the default time zone. For example, "db" adds a db/
        // segment, and a null module drops that segment.
        String env = session.permissions.extraPrefix;
        String date = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        return "app/log/pda/" + env + "/" + session.userId + "/"
                + (module == null ? "" : module + "/") + date;
    }

    // ── 压缩与上传 ─────────────────────────────────────────────────────

    public static void compressAndUpload(Context context, boolean shareMode) {
        DialogUtil.showLoading(context, "压缩数据中...");
        // Zipping runs on a new thread. The loading dialog stays up until a UI-thread step
        // dismisses it.
        new Thread(new CompressTask(context, shareMode)).start();
    }

    public static void uploadLog(final Context context) {
        // When reached from ZipDoneTask, this runs on the UI thread while the compress dialog is
        // still up.
        DialogUtil.showLoading(context, "上传中...");

        HashMap<String, String> params = new HashMap<>();
        params.put("permission", "0");
        // The module field carries the remote folder path built with a db segment.
        params.put("module", buildLogPath("db"));
        params.put("logFlag", "1");

        // This must name the same file that CompressTask writes.
        final String zipPath = AppPaths.cacheDir + "/PDA.zip";
        HttpClient.postForm("https://test-api.example/", "camel/oss/upload", params, zipPath, true,
                new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showNotice("上传成功");
                        // The zip is deleted after success and after failure alike, so any retry
                        // has to compress again.
                        FileOpener.deleteFile(zipPath);
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(context, "上传失败，" + msg);
                        FileOpener.deleteFile(zipPath);
                    }
                });
    }

    // ── 打包任务 ───────────────────────────────────────────────────────

    static class CompressTask implements Runnable {
        private final boolean shareAfterZip;
        private final Context context;

        CompressTask(Context context, boolean shareAfterZip) {
            this.context = context;
            this.shareAfterZip = shareAfterZip;
        }

        @Override
        public void run() {
            try {
                List<File> sources = new ArrayList<>();
                sources.add(new File(LogConfig.LOG_DIR));
                // The database file is located through the context, which is why the task keeps
                // it.
                sources.add(context.getDatabasePath("PDA.db"));
                File zipFile = new File(AppPaths.cacheDir, "PDA.zip");
                // If zipping throws, ZipDoneTask is never posted and the catch branch reports the
                // error instead.
                FileOpener.zipFiles(sources, zipFile);
                ((Activity) context).runOnUiThread(new ZipDoneTask(this, zipFile));
            } catch (Exception e) {
                String msg = "package goods file errMsg = " + e.getMessage();
                Log.e("LogUploadUtil", msg);
                e.printStackTrace();
                // The failure is logged, reported through PdaUtils, and then shown in a one-button
                // dialog whose listeners do nothing.
                PdaUtils.reportApiException(null, null, msg, null);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.dismissLoading();
                        DialogUtil.showConfirm(context, "温馨提示", "压缩日志失败，" + msg,
                                "我知道了", "", new DialogUtil.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                });
            }
        }

        /**
         * This is a static nested class, so it reaches the share flag and the context through the
         * CompressTask it holds.
         */
        static class ZipDoneTask implements Runnable {
            private final File zipFile;
            private final CompressTask task;

            ZipDoneTask(CompressTask task, File zipFile) {
                this.task = task;
                this.zipFile = zipFile;
            }

            @Override
            public void run() {
                // In share mode the dialog closes here. In upload mode it stays open for uploadLog
                // to close when the request ends.
                if (task.shareAfterZip) {
                    FileOpener.openFile(task.context, zipFile);
                    DialogUtil.dismissLoading();
                } else {
                    LogShareHelper.uploadLog(task.context);
                }
            }
        }
    }

    // shareMode true shares the zipped logs, false uploads them.
    public static void handleLog(Context context, boolean shareMode) { compressAndUpload(context, shareMode); }
    public static void handleLogFile(Context context, boolean shareMode) { compressAndUpload(context, shareMode); }
    public static void exportLog(Context context, boolean shareMode) { compressAndUpload(context, shareMode); }
}
