package ui.toast;

import android.view.Gravity;

import ui.toast.core.ToastRequest;
import ui.toast.core.ToastQueue;
public class ToastDisplayer implements ToastApi {

    /**
     * Fills the fields of a new options object for this request, then queues a
     * classic-style request with it.
     */
    private void show(CharSequence message, int gravity, int xOffset, int yOffset, int duration) {
        ClassicToastView.ToastOptions config = new ClassicToastView.ToastOptions();
        config.text = message;
        config.gravity = gravity;
        config.xOffset = xOffset;
        config.yOffset = yOffset;
        config.duration = duration;
        ToastQueue.getInstance().enqueue(new ToastRequest<>(ClassicToastStyle.getInstance(), config));
    }

    @Override
    public void showText(CharSequence message) {
        // Centered, with no offset and duration 0.
        show(message, Gravity.CENTER, 0, 0, 0);
    }
}
