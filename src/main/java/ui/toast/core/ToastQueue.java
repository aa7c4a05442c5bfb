/*
 * Moves every request onto the main thread and shows it there. enqueue runs showNow at once when
 * called on the main thread; otherwise it posts showNow through a handler on the main looper,
 * created on first use. showNow cancels the toast held in current before it builds the next one,
 * so a new request replaces the one on screen instead of waiting for it.
 */
package ui.toast.core;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

/**
 * Shows toast requests one after the other on the main thread. A new request replaces the toast
 * on screen instead of waiting behind it.
 */
public class ToastQueue {

    private static final ToastQueue INSTANCE = new ToastQueue();

    public static ToastQueue getInstance() {
        return INSTANCE;
    }

    private Handler mainHandler;
    private Toast current;

    private ToastQueue() {
    }

    public <T extends ToastParams> void enqueue(final ToastRequest<T> request) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(request);
            return;
        }
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showNow(request);
            }
        });
    }

    public <T extends ToastParams> void show(ToastRequest<T> request) {
        enqueue(request);
    }

    private <T extends ToastParams> void showNow(ToastRequest<T> request) {
        // The old toast is cancelled even when the new style yields no view, so such a request
        // still clears the screen.
        if (current != null) {
            current.cancel();
            current = null;
        }
        T params = request.getParams();
        View view = request.getStyle().bindView(null, params);
        if (view == null) {
            return;
        }
        Toast toast = new Toast(ToastResources.getContext());
        toast.setView(view);
        toast.setGravity(params.gravity, params.xOffset, params.yOffset);
        // Any value other than 1 gives the short length, so both 0 and 5 show briefly.
        toast.setDuration(params.duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        current = toast;
    }
}
