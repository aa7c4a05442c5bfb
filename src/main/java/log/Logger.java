package log;

/**
 * One method, so several loggers can be combined behind MultiLogger.
 */
public interface Logger {
    void log(int priority, String tag, String msg);
}
