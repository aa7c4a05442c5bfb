/*
 * Lets code chosen per data origin handle how an event is shown in a view, and tell the caller
 * whether the usual handling is still needed.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Receives an event for a request that shows it, and reports whether it took care of showing it
 * itself. Made by a ListenerFactory for each data origin.
 */
public interface Listener<R> {

    /**
     * Returns true when the event was applied through the request, false when the caller should
     * apply it the usual way.
     */
    boolean accept(Object event, ListenerRequest request);

    /**
     * The target the event is shown in.
     */
    interface ListenerRequest {
        View getView();

        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }
}
