package app.log;

import android.util.Log;

import com.elvishew.xlog.XLog;

import app.util.LogConfig;

/**
 * 操作日志：写 logcat，XLog 初始化后同时写入日志文件（LogConfig.LOG_DIR）。
 */
public class Logger {

    private static final String TAG = "LOG";

    private Logger() {
    }

    /**
     * Each level writes logcat under the fixed tag and also writes XLog once LogConfig.initialized
     * is set, so earlier messages reach logcat only. A null message is written as "null". The last
     * four methods are aliases for info or debug.
     */
    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
        if (LogConfig.initialized) XLog.i(String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
        if (LogConfig.initialized) XLog.d(String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
        if (LogConfig.initialized) XLog.e(String.valueOf(msg));
    }

    public static void logObject(Object obj) {
        info(String.valueOf(obj));
    }

    public static void log(String msg) { info(msg); }
    public static void write(String msg) { info(msg); }
    public static void logMessage(String msg) { info(msg); }
    public static void logDetail(String msg) { debug(msg); }
}
