/*
 * Debounces typing in an EditText on the main thread. Every text change cancels the pending run
 * and schedules a new one. When the delay passes without change, the current text goes to the
 * callback once.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 扫码自动回车：输入框内容停止变化 autoReturnMillis 毫秒后，把内容当作一次扫描结果交给回调
 * （用于不发送回车的扫描枪）。只处理输入框有焦点时的非空内容。
 */
public class ActivityDialogManager implements TextWatcher {

    public interface SearchCallback {
        void onSearchResult(String text);
    }

    private final EditText editText;
    private final long delayMillis;
    private final SearchCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dispatching;

    /**
     * Checked when the timer fires, not when typing: an empty field, or one that lost focus in the
     * meantime, gives no callback.
     */
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            String text = editText.getText() == null ? "" : editText.getText().toString();
            if (text.isEmpty() || !editText.hasFocus()) return;
            // The flag stays set while the callback runs. If the callback changes the field (for
            // example clears it), afterTextChanged then cancels without rescheduling, so the
            // result is not sent again.
            dispatching = true;
            try {
                callback.onSearchResult(text);
            } finally {
                dispatching = false;
            }
        }
    };

    public ActivityDialogManager(EditText editText, int autoReturnMillis, SearchCallback callback) {
        this.editText = editText;
        // A negative delay becomes 0, which runs on the next pass of the main loop.
        this.delayMillis = Math.max(0, autoReturnMillis);
        this.callback = callback;
        // With a null field or callback no watcher is attached, so nothing ever fires.
        if (editText != null && callback != null) {
            editText.addTextChangedListener(this);
        }
    }

    /** Stops watching the field. */
    public void release() {
        handler.removeCallbacks(fire);
        editText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: delay 300 ms and characters 50 ms apart; each one cancels the last timer, so
        // the callback runs once, 300 ms after the final character.
        handler.removeCallbacks(fire);
        if (!dispatching && s != null && s.length() > 0) {
            handler.postDelayed(fire, delayMillis);
        }
    }
}
