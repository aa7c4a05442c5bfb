package app.util;

import app.log.Logger;

/**
 * 耗时跟踪：beginTrace 开始计时，logStep 记录每一步距开始和上一步的时间，endTrace 结束。
 */
public class TraceLog {

    private static boolean enabled;
    private static long startTime;
    private static long lastTime;

    /** Starts a trace (only when enabled is true) and logs msg. */
    public static synchronized void beginTrace(boolean enabled, String msg) {
        TraceLog.enabled = enabled;
        startTime = lastTime = System.currentTimeMillis();
        if (enabled) Logger.info(msg + DateUtils.currentDateTime());
    }

    public static synchronized void logStep(String msg) {
        if (!enabled) return;
        long now = System.currentTimeMillis();
        Logger.info(msg + " +" + (now - lastTime) + "ms (" + (now - startTime) + "ms)");
        lastTime = now;
    }

    /** restart true starts a new trace at this step. */
    public static synchronized void logStep(boolean restart, String msg) {
        if (restart) {
            beginTrace(true, msg);
        } else {
            logStep(msg);
        }
    }

    public static synchronized void endTrace(String msg) {
        logStep(msg);
        enabled = false;
    }
}
