package app.util;

import java.util.List;

/**
 * 列表工具。
 */
public class ListUtils {

    private static boolean initialized;

    /** Marks the helper ready (the share test screen calls it once). */
    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
