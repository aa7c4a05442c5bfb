/*
 * Supplies the context, inflater, drawables and pixel sizes the toast code needs. Each of them
 * goes through getContext(), which prefers the context stored by init and otherwise reads
 * AppInitializer's.
 */
package ui.toast.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import app.core.AppInitializer;

/**
 * Application context and resources for the toast styles: the context given to {@link #init(Context)},
 * else the one the app's first screen gave AppInitializer.
 */
public class ToastResources {

    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context when there is one, so the static field does not hold on to
        // a screen. The given context is kept as it is only when getApplicationContext() returns
        // null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Falls back to the app's own context (AppInitializer) when init was not called. */
    public static Context getContext() {
        return appContext != null ? appContext : AppInitializer.getInstance().context;
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getContext());
    }

    public static LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    /**
     * Returns null for resource id 0 or -1.
     */
    public static Drawable getDrawable(int resId) {
        // Both 0 and -1 count as "no image", so a caller can pass either one as an unset id.
        if (resId == 0 || resId == -1) {
            return null;
        }
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Uses the system density when no context has been set yet.
     */
    public static int dp2px(int dp) {
        // getContext() can return null when neither source has been set, and then the system
        // density is used. For example, 4 dp at density 2.75 gives round(11.0) = 11 px.
        float density = getContext() != null
                ? getContext().getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
