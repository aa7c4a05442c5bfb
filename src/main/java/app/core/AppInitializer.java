/*
 * Singleton that owns the application Context. It sets up the app directories on every init call,
 * and MMKV, LitePal and logging only on the first one.
 */
package app.core;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.litepal.Operator;

import app.util.AppPaths;
import app.util.LogUtils;

/**
 * 应用初始化：保存应用 Context，初始化目录、MMKV、数据库和日志。
 * The host (NativeAppPlugin) or the first screen (BaseActivity) calls init once.
 */
public class AppInitializer {

    private static AppInitializer instance;

    /** 应用 Context；init 之前为 null。 */
    public Context context;

    private boolean initialized;

    private AppInitializer() {
    }

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Later calls only replace the context and its directories; the libraries are initialized once. */
    public synchronized void init(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext();
        // The application context is preferred, so a screen passed in is not kept alive by this
        // static singleton.
        this.context = app != null ? app : context;
        // Runs before the initialized check, so every call points the directories at the current
        // context.
        AppPaths.init(this.context);
        if (initialized) return;
        initialized = true;
        MMKV.initialize(this.context);
        Operator.initialize(this.context);
        LogUtils.initLogger();
    }
}
