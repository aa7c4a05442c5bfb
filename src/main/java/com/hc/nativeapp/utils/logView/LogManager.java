/*
 * Collects log lines in a bounded static buffer and mirrors them in an overlay window.
 * setFloatingWindowVisible flips the shared enabled flag at once, then shows or hides the window
 * on the main thread. append records lines only while the flag is set and schedules refreshText,
 * which rebuilds the whole text from the buffer. The view fields are touched only through
 * runOnMain, while the buffer is guarded by locking on lines, since logging can come from any
 * thread.
 */
package com.hc.nativeapp.utils.logView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * In-app log window: keeps the latest log lines in memory and, while enabled, shows them in a
 * small floating window above every screen. Switched from the system settings screens.
 * <p>
 * Lines are collected only while the window is enabled, so nothing is kept when it is off.
 * Showing the window needs the "draw over other apps" permission; without it the lines are still
 * kept and appear once the window can be shown.
 */
public class LogManager {

    /**
     * Once the limit is passed, the oldest lines go first: a 201st line removes the earliest one.
     */
    private static final int MAX_LINES = 200;

    /**
     * Also serves as the lock for every read and write of the buffer.
     */
    private static final LinkedList<String> lines = new LinkedList<>();

    /**
     * Set before the window change is posted, so append starts or stops recording at once.
     */
    private static boolean enabled = false;

    /**
     * Created on the first call from a thread other than the main one.
     */
    private static Handler mainHandler;
    private static WindowManager windowManager;
    private static ScrollView floatingView;
    private static TextView logText;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(Context context, boolean enabled) {
        setFloatingWindowVisible(context, enabled);
    }

    /**
     * Shows or hides the floating window. Hiding also clears the kept lines.
     */
    public static void setFloatingWindowVisible(Context context, boolean visible) {
        enabled = visible;
        // The application context outlives any one screen, so the window is not tied to the
        // caller's context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Reads enabled when the runnable runs, not the value passed in. Of two quick
                // calls, the later setting decides what both runnables do.
                if (enabled) {
                    showWindow(appContext);
                } else {
                    hideWindow();
                    // Locked because append may be adding lines from another thread at the same
                    // moment.
                    synchronized (lines) {
                        lines.clear();
                    }
                }
            }
        });
    }

    public static void debug(String tag, String msg) {
        append("D", tag, msg);
    }

    public static void error(String tag, String msg) {
        append("E", tag, msg);
    }

    /**
     * Logs an error with a title line above the message; an empty title is left out.
     */
    public static void errorWithDetail(String tag, String msg, String title) {
        if (TextUtils.isEmpty(title)) {
            append("E", tag, msg);
        } else {
            append("E", tag, title + "\n" + msg);
        }
    }

    private static void append(String level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // A new formatter on each call, as SimpleDateFormat must not be shared between threads.
        // Lines read as time, level letter, slash, tag, colon, message.
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        synchronized (lines) {
            lines.add(time + " " + level + "/" + tag + ": " + msg);
            while (lines.size() > MAX_LINES) {
                lines.removeFirst();
            }
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                refreshText();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Runs inline on the main thread, so a call from there takes effect before it returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    private static void showWindow(Context context) {
        // Only one window is ever shown; a repeat show does nothing.
        if (floatingView != null) {
            return;
        }
        // Without the permission, nothing is built and floatingView stays null. showWindow runs
        // again only from a later setFloatingWindowVisible(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        logText = new TextView(context);
        logText.setTextColor(Color.GREEN);
        logText.setTextSize(10);
        logText.setPadding(8, 8, 8, 8);
        floatingView = new ScrollView(context);
        floatingView.setBackgroundColor(0x99000000);
        floatingView.addView(logText);

        // TYPE_APPLICATION_OVERLAY is used from Android O on, and TYPE_PHONE before that.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touchable, so the screen below keeps all input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 3,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // The window spans the full width, is a third of the screen's height and sits at the
        // bottom.
        params.gravity = Gravity.BOTTOM;
        windowManager.addView(floatingView, params);
        // Fills the new window with the lines collected before it appeared.
        refreshText();
    }

    private static void hideWindow() {
        if (floatingView != null && windowManager != null) {
            windowManager.removeView(floatingView);
        }
        // Cleared even when no view was removed, so the next showWindow builds a fresh window.
        floatingView = null;
        logText = null;
        windowManager = null;
    }

    private static void refreshText() {
        // With no window, lines stay only in the buffer.
        if (logText == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        synchronized (lines) {
            for (String line : lines) {
                sb.append(line).append('\n');
            }
        }
        logText.setText(sb);
        // Scrolls after the new text has been laid out, so the last line comes into view.
        floatingView.post(new Runnable() {
            @Override
            public void run() {
                // The window may have been hidden before this posted runnable runs.
                if (floatingView != null) {
                    floatingView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
    }
}
