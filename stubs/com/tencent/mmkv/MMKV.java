// Stand-in for MMKV (com.tencent.mmkv), which cannot be had here (its native library does not load
// on the JVM). Values are really kept: in the application's SharedPreferences file "mmkv.default".
// Like MMKV, a key holds whatever was written last, and reads convert numbers between int/long.
package com.tencent.mmkv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Optional: without it the running application's context is used. Returns the storage name. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        // MMKV itself returns its root directory path here; this stub returns the
        // SharedPreferences file name instead.
        return "mmkv.default";
    }

    public static synchronized MMKV defaultMMKV() {
        Context running = currentApplication();
        if (running != null && running != appContext) {
            // a new application (a new process, or a new test under Robolectric) has its own storage
            appContext = running;
            defaultInstance = null;
        }
        if (defaultInstance == null) {
            if (appContext == null) {
                appContext = currentApplication();
            }
            if (appContext == null) {
                // MMKV itself throws IllegalStateException whenever initialize was not called;
                // this stub throws only when no running application can be found either.
                throw new IllegalStateException("MMKV stand-in: call MMKV.initialize(Context) first");
            }
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        // Always true here, whereas MMKV's encode reports whether the write went through.
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defValue;
    }

    public int getInt(String key, int defValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).intValue() : defValue;
    }

    public long getLong(String key, long defValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).longValue() : defValue;
    }

    public String getString(String key, String defValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof String ? (String) v : defValue;
    }
}
