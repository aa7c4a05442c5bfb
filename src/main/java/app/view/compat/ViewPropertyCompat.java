/*
 * Sets rotation, Y rotation, Y translation and scale on a View through one entry point per
 * property. A static flag on ViewPropertyProxy picks the route: the wrapped proxy object when the
 * flag is true, or direct View method calls otherwise.
 */
package app.view.compat;

import android.view.View;

import app.view.animation.ViewPropertyProxy;

public final class ViewPropertyCompat {

    private static final class ViewPropertyCompatBase {
        static void setRotation(View v, float r) {
            v.setRotation(r);
        }

        static void setRotationY(View v, float r) {
            v.setRotationY(r);
        }

        static void setTranslationY(View v, float t) {
            v.setTranslationY(t);
        }

        static void setScaleX(View v, float s) {
            v.setScaleX(s);
        }

        static void setScaleY(View v, float s) {
            v.setScaleY(s);
        }
    }

    /**
     * Each setter sends the call through ViewPropertyProxy.wrap when NEEDS_PROXY is set. Otherwise
     * it calls the View's own setter through the nested class.
     */
    public static void setRotation(View v, float rotation) {
        if (ViewPropertyProxy.NEEDS_PROXY) {
            ViewPropertyProxy.wrap(v).setRotation(rotation);
        } else {
            ViewPropertyCompatBase.setRotation(v, rotation);
        }
    }

    public static void setRotationY(View v, float rotation) {
        if (ViewPropertyProxy.NEEDS_PROXY) {
            ViewPropertyProxy.wrap(v).setRotationY(rotation);
        } else {
            ViewPropertyCompatBase.setRotationY(v, rotation);
        }
    }

    public static void setTranslationY(View view, float translationY) {
        if (ViewPropertyProxy.NEEDS_PROXY) {
            ViewPropertyProxy.wrap(view).setTranslationY(translationY);
        } else {
            ViewPropertyCompatBase.setTranslationY(view, translationY);
        }
    }

    public static void setScaleX(View view, float scaleX) {
        if (ViewPropertyProxy.NEEDS_PROXY) {
            ViewPropertyProxy.wrap(view).setScaleX(scaleX);
        } else {
            ViewPropertyCompatBase.setScaleX(view, scaleX);
        }
    }

    public static void setScaleY(View view, float scaleY) {
        if (ViewPropertyProxy.NEEDS_PROXY) {
            ViewPropertyProxy.wrap(view).setScaleY(scaleY);
        } else {
            ViewPropertyCompatBase.setScaleY(view, scaleY);
        }
    }
}
