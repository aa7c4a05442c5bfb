package log;

/**
 * One method, so several loggers can be combined behind MultiLogger.
 */
public interface Logger {
    void log(int priority, String tag, String msg);

    /** Static one-argument form used by callers that import this interface. */
    static void log(String msg) { app.log.Logger.log(msg); }
}
