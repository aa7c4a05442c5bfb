/*
 * Writes to logcat and to an in-app LogManager behind one static flag, debugEnabled. Every public
 * logging method checks that flag except logLines, which prints whenever it is called. JSON text
 * is pretty-printed and split so each line becomes its own logcat entry, and Gson trees reach the
 * same path through toString. initLogger installs a Logger adapter that reads the same flag, then
 * calls LogConfig.initLogger. The short methods at the end are aliases onto debug, logLines or
 * logObjectWithMessage.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.hc.nativeapp.utils.logView.LogManager;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.AndroidLogAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
/**
 * LogUtils - 统一日志输出，支持格式化打印与 LogView 日志上报。
 */

public class LogUtils {

    /**
     * The default is false, so nothing is logged until this is set.
     */
    public static boolean debugEnabled;

    // ── 格式化打印 ─────────────────────────────────────────────────────

    /** 逐行打印日志内容 */
    public static void logLines(String tag, String content, String title) {
        if (content == null) return;

        try {
            // Text starting with { or [ is reparsed and reindented by 2 spaces. If it fails to
            // parse, the original text is logged unchanged.
            if (content.startsWith("{")) {
                content = new JSONObject(content).toString(2);
            } else if (content.startsWith("[")) {
                content = new JSONArray(content).toString(2);
            }
        } catch (JSONException ignored) {
        }

        if (title != null) {
            // Everything here goes out at error level, whatever the content.
            Log.e(tag, title);
        }
        // On Android the line separator is "\n", so each line of indented JSON becomes its own
        // entry.
        for (String line : content.split(System.getProperty("line.separator"))) {
            Log.e(tag, line);
        }
    }

    /** 字节数组转十六进制字符串 */
    public static String bytesToHex(byte[] bytes) {
        String hex = "";
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                if (i == 0) {
                    // toHexString widens the signed byte and does not pad. For example, -1 gives
                    // 0xffffffff and 10 gives 0xa. A null or empty array yields "".
                    hex = "0x" + Integer.toHexString(bytes[i]);
                } else {
                    hex += ",0x" + Integer.toHexString(bytes[i]);
                }
            }
        }
        return hex;
    }

    /** 字符串转十六进制 */
    public static String stringToHex(String str) {
        if (str == null) return "";
        byte[] bytes = null;
        try {
            // If encoding fails, bytes stays null and the result is "".
            bytes = str.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesToHex(bytes);
    }

    // ── 基础日志 ───────────────────────────────────────────────────────

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
            LogManager.debug(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
            LogManager.error(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        // Unlike debug, this prints at error level through logLines and sends the message to
        // LogManager with an empty title.
        logToViewAndLogcat(tag, msg, null);
    }

    public static void logToViewAndLogcat(String tag, String msg, String title) {
        if (!debugEnabled) return;
        logLines(tag, msg, title);
        LogManager.errorWithDetail(tag, msg, title);
    }

    // ── 对象日志 ───────────────────────────────────────────────────────

    public static void logObject(String tag, Object obj) {
        logObjectWithMessage(tag, obj, null);
    }

    public static void logObjectWithMessage(String tag, Object obj, String title) {
        if (!debugEnabled) return;
        // Any Gson JsonElement, including JsonObject and JsonArray, passes this check. Anything
        // else, null included, logs the title and a fixed note; a null title gives "nullnull
        // jsonObject".
        if (obj instanceof JsonObject || obj instanceof JsonArray || obj instanceof JsonElement) {
            logToViewAndLogcat(tag, obj.toString(), title);
        } else {
            error(tag, title + "null jsonObject");
        }
    }

    public static void logMap(String tag, HashMap map, String title) {
        if (!debugEnabled) return;
        // With a null title an empty string is logged, whether or not the map is null.
        String text = "";
        if (map == null) {
            if (title != null) {
                text = title + "null map";
            }
        } else if (title != null) {
            text = title + map.toString();
        }
        error(tag, text);
    }

    // ── Logger 初始化 ──────────────────────────────────────────────────

    public static void initLogger() {
        // Logger prints one stack frame without thread info, under the tag Log.
        PrettyFormatStrategy strategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(1)
                .tag("Log")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(strategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // The flag is read for each message, so changing debugEnabled later takes effect
                // without reinstalling the adapter.
                return debugEnabled;
            }
        });
        LogConfig.initLogger();
    }

    // ── 调用方使用的别名 ─────────────────────────────────────────────────

    public static void logStringWithMessage(String tag, String content, String title) { if (debugEnabled) logLines(tag, content, title); }

    public static void d(String tag, String msg) { debug(tag, msg); }
    /**
     * The i alias goes to debug, not to info.
     */
    public static void i(String tag, String msg) { debug(tag, msg); }
    public static void logDebug(String tag, String msg) { debug(tag, msg); }
    public static void log(String tag, String msg) { debug(tag, msg); }
    public static void print(String tag, String msg) { debug(tag, msg); }
    public static void logMessage(String tag, String msg) { debug(tag, msg); }
    /**
     * The Context overloads use the class simple name as the tag.
     */
    public static void logDebug(Context context, String msg) { debug(tagOf(context), msg); }
    public static void log(Context context, String msg) { debug(tagOf(context), msg); }

    public static void logResponse(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logResponse(String tag, Object obj) { logObjectWithMessage(tag, obj, null); }
    public static void logObject(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logData(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logJson(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void log(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void printData(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logResult(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void printJson(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logValue(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    /**
     * This Object overload goes through logObjectWithMessage, not through the String form of info.
     */
    public static void info(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void debugData(String tag, Object obj, String title) { logObjectWithMessage(tag, obj, title); }
    public static void logResponse(Context context, Object obj, String title) { logObjectWithMessage(tagOf(context), obj, title); }
    public static void log(Context context, Object obj, String title) { logObjectWithMessage(tagOf(context), obj, title); }
    public static void printJson(Context context, Object obj, String title) { logObjectWithMessage(tagOf(context), obj, title); }

    /** Logs where it was called from. */
    public static void e() { error("LogUtils", String.valueOf(new Throwable().getStackTrace()[1])); }

    private static String tagOf(Context context) {
        // A null context falls back to the tag LogUtils.
        return context == null ? "LogUtils" : context.getClass().getSimpleName();
    }
}
