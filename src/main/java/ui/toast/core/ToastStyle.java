/*
 * Base class for the view builders the queue calls. bindView hands off to onCreateView, whose
 * default returns its argument unchanged. The queue passes null, so a style that overrides neither
 * method returns null and ToastQueue shows nothing for it.
 */
package ui.toast.core;

import android.view.View;

/**
 * Turns the params of one request into the toast's view. A style may reuse the view it is given;
 * with null it creates one.
 * <p>
 * Subclasses override either {@link #bindView(View, ToastParams)} or
 * {@link #onCreateView(View, ToastParams)}, and either {@link #getName()} or
 * {@link #getStyleName()}; the pair members fall back on each other.
 */
public abstract class ToastStyle<T extends ToastParams> {

    /**
     * Without overrides, both names come out as the class's simple name.
     */
    public String getName() {
        return getStyleName();
    }

    public String getStyleName() {
        return getClass().getSimpleName();
    }

    /**
     * Called by the queue; by default builds the view through onCreateView.
     */
    protected View bindView(View view, T params) {
        return onCreateView(view, params);
    }

    /**
     * Base hook: returns the view as given.
     */
    protected View onCreateView(View view, T params) {
        return view;
    }
}
