/*
 * Read-only device and app details, plus a window dimming helper. The device id is worked out once
 * per process and cached in a static field. When the system gives no usable ANDROID_ID, a random
 * id kept in MMKV takes its place, so MMKV must already be initialized.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

import java.util.UUID;

/**
 * 设备与应用信息。
 */
public class AppUtils {

    /**
     * Cache for getDeviceId; set once, then returned by every later call.
     */
    private static String deviceId;

    /**
     * ANDROID_ID, or a random id made once and kept in MMKV when the device gives none.
     */
    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) return deviceId;
        String id = null;
        if (context != null) {
            // A failing settings lookup is treated like a missing id.
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException ignored) {
                id = null;
            }
        }
        // An empty id or one exact fixed value is replaced by the stored id, which is created on
        // first use.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            MMKV kv = MMKV.defaultMMKV();
            id = kv.getString("app_device_id", null);
            if (TextUtils.isEmpty(id)) {
                // A UUID without its four dashes: 32 hexadecimal characters.
                id = UUID.randomUUID().toString().replace("-", "");
                kv.encode("app_device_id", id);
            }
        }
        deviceId = id;
        return deviceId;
    }

    public static String getVersionName(Context context) {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Dims the window behind a popup (1f = normal). */
    public static void setWindowAlpha(Activity activity, float alpha) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0f is fully transparent and 1f fully opaque; the value is set as given.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) { setWindowAlpha(activity, alpha); }
}
