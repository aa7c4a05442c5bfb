package app.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Applies rotation, translation and scale to a view on platforms whose View has no such
 * properties, through an animation that never ends and keeps the values in its transformation.
 * On every newer platform NEEDS_PROXY is false and the view's own setters are used instead.
 */
public final class ViewPropertyProxy extends Animation {

    public static final boolean NEEDS_PROXY = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    private static final WeakHashMap<View, ViewPropertyProxy> PROXIES = new WeakHashMap<>();

    /**
     * Returns the one proxy of the view, creating and attaching it on first use.
     */
    public static ViewPropertyProxy wrap(View view) {
        ViewPropertyProxy proxy = PROXIES.get(view);
        if (proxy == null || proxy != view.getAnimation()) {
            proxy = new ViewPropertyProxy(view);
            PROXIES.put(view, proxy);
        }
        return proxy;
    }

    private final WeakReference<View> viewRef;
    private final Camera camera = new Camera();

    private float rotation;
    private float rotationY;
    private float translationY;
    private float scaleX = 1;
    private float scaleY = 1;

    private ViewPropertyProxy(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    public void setRotation(float rotation) {
        if (this.rotation != rotation) {
            this.rotation = rotation;
            invalidateView();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            this.rotationY = rotationY;
            invalidateView();
        }
    }

    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            this.translationY = translationY;
            invalidateView();
        }
    }

    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            this.scaleX = scaleX;
            invalidateView();
        }
    }

    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            this.scaleY = scaleY;
            invalidateView();
        }
    }

    private void invalidateView() {
        View view = viewRef.get();
        if (view != null && view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        Matrix m = t.getMatrix();
        float pivotX = view.getWidth() / 2f;
        float pivotY = view.getHeight() / 2f;
        if (rotationY != 0) {
            camera.save();
            camera.rotateY(rotationY);
            camera.getMatrix(m);
            camera.restore();
            m.preTranslate(-pivotX, -pivotY);
            m.postTranslate(pivotX, pivotY);
        }
        if (scaleX != 1 || scaleY != 1) {
            m.postScale(scaleX, scaleY, pivotX, pivotY);
        }
        if (rotation != 0) {
            m.postRotate(rotation, pivotX, pivotY);
        }
        m.postTranslate(0, translationY);
    }
}
