/*
 * Debounces taps across every subclass at once. The first click clears a static flag, runs
 * onDebouncedClick and posts a reset to the main looper, so further clicks anywhere are dropped
 * until that message runs.
 */
package ui.click;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
    /**
     * Static, so one accepted click blocks all ClickListener instances, not just this one.
     */
    static boolean clickEnabled = true;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable resetRunnable = () -> enableClick();


    private static void enableClick () {
        clickEnabled = true;
    }

    public abstract void onDebouncedClick(View v);

    // Swallows repeated taps until the main looper has run the posted reset.
    @Override
    public final void onClick(View v) {
        if (clickEnabled) {
            clickEnabled = false;
            handler.post(resetRunnable);
            onDebouncedClick(v);
        }
    }
}
