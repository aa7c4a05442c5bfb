package ui.toast.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

/**
 * Application context and resources for the toast styles. {@link #init(Context)} must run once,
 * e.g. from the Application, before the first toast.
 */
public class ToastResources {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(appContext);
    }

    public static LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /**
     * Returns null for resource id 0 or -1.
     */
    public static Drawable getDrawable(int resId) {
        if (resId == 0 || resId == -1) {
            return null;
        }
        return ContextCompat.getDrawable(appContext, resId);
    }

    /**
     * Uses the system density when no context has been set yet.
     */
    public static int dp2px(int dp) {
        float density = appContext != null
                ? appContext.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
