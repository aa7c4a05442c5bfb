/*
 * Downloads an APK from a given address into the app's files directory, shows a progress dialog
 * while it runs, and then hands the file to the system installer. Constructing the class starts
 * the work at once. The inner task does the transfer on a background thread and reports progress
 * and the result back on the UI thread. The outer url and updateMode are shared with the task: url
 * drives the browser fallback on failure, and updateMode 2 makes every ending path show a dialog
 * whose only action exits the process.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {
    private Context context;
    private String url;
    /**
     * Only the value 2 is acted on, in showForceExitDialog; any other value lets the user keep
     * using the app after the update attempt.
     */
    private int updateMode;

    public AppUpdater(Context context, String url, int flag) {
        this.context = context;
        this.url = url;
        updateMode = flag;
        // The task is created and started here, so the caller needs no further call; the result is
        // handled later on the UI thread.
        new DownloadTask(context).execute(url);
    }

    private void showForceExitDialog() {
        // Reached after the installer or browser is launched and after the failure dialog is
        // cancelled, so a mode-2 update leaves no path back into the app.
        if (updateMode == 2) {
            DialogUtil.showAlertDialog(context, "温馨提示", "请升级安装最新版本后再使用", "退出应用", "", new DialogUtil.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    System.exit(0);
                }
            });
        }
    }


    /**
     * Inner rather than static, so onPostExecute and installApk reach the outer url and
     * updateMode. The String result is null for success and an error text otherwise.
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private ProgressDialog progressDialog;

        public DownloadTask(Context context) {
            this.context = context;
            this.progressDialog = new ProgressDialog(context);
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Any status other than 200 becomes the error text and nothing is written, e.g. a
                // 404 yields "Server returned HTTP 404" followed by the server's message.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // getContentLength is -1 when the server sends no length; then no progress is
                // published and the bar stays where onPreExecute left it.
                int fileLength = connection.getContentLength();

                // The name never changes, so each download overwrites the previous package and
                // installApk can rebuild the same path without being given it.
                File installFile = new File(AppPaths.filesDir, "package.apk");
                if (!installFile.exists()) {
                    if (!installFile.getParentFile().exists()) {
                        installFile.getParentFile().mkdirs();
                    }
                }
                input = connection.getInputStream();
                output = new FileOutputStream(installFile);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // Reads 4 KB at a time until end of stream; progress is a percentage, e.g. 2048 of
                // 8192 bytes gives 25.
                while ((count = input.read(data)) != -1) {
                    // When cancelled, AsyncTask calls onCancelled instead of onPostExecute, so no
                    // install is attempted.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    if (fileLength > 0)
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                LogUtils.d("UpdataApp", e.toString());
                // Any failure, such as a malformed address or an I/O error, becomes its text, so
                // onPostExecute shows it instead of installing.
                return e.toString();
            } finally {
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
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (result == null) {
                installApk();
            } else {
                // With no address there is nothing to open in a browser, so only a toast is shown.
                if (TextUtils.isEmpty(url)) {
                    DialogUtil.showErrorToast("升级失败" + result);
                } else {
                    DialogUtil.showAlertDialog(context, "本地升级失败", result, "去浏览器升级", "取消", new DialogUtil.ConfirmListener() {
                        @Override
                        public void onCancel() {
                            showForceExitDialog();
                        }

                        @Override
                        public void onConfirm() {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                            showForceExitDialog();
                        }
                    });
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置进度条样式
            progressDialog.setTitle("提示");
            progressDialog.setMessage("正在下载新版本...");
            progressDialog.setProgress(100);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false); // 返回键屏蔽
            progressDialog.setCanceledOnTouchOutside(false); // 触屏屏蔽
            progressDialog.show();
        }
    }


    private void installApk() {
        app.log.Logger.info("UpdataApp update updateMode: " + updateMode);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String authority = AppPaths.getPackageName() + ".fileprovider";
            apkUri = FileProvider.getUriForFile(context, authority, new File(AppPaths.filesDir, "package.apk"));
        } else {
            // setFlags replaces rather than adds, so this branch carries only NEW_TASK and the
            // other branch carries only the read grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            apkUri = Uri.fromFile(new File(AppPaths.filesDir, "package.apk"));
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        showForceExitDialog();
    }
}
