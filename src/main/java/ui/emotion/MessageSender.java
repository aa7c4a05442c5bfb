/*
 * Turns each message style into an emotion type and queues a centered, unshifted toast with
 * duration 0 through ToastQueue. The types match EmotionViewBinder's icons: 7 tip, 2 error, 3
 * warning, 5 success, 1 info and 0 normal. Types 4 and 6 can be reached only by calling send
 * directly.
 */
package ui.emotion;

import ui.toast.core.ToastQueue;
import ui.toast.core.ToastRequest;
public class MessageSender implements MessagePresenter {

    @Override
    public void showTip(CharSequence obj) {
        send(7, obj, 0);
    }

    @Override
    public void showError(CharSequence obj) {
        send(2, obj, 0);
    }

    @Override
    public void showWarning(CharSequence obj) {
        send(3, obj, 0);
    }

    @Override
    public void showSuccess(CharSequence obj) {
        send(5, obj, 0);
    }

    @Override
    public void showInfo(CharSequence obj) {
        send(1, obj, 0);
    }

    @Override
    public void showPlain(CharSequence obj) {
        send(0, obj, 0);
    }


    public void send(int type, CharSequence text, int duration) {
        EmotionViewBinder.EmotionOptions options = new EmotionViewBinder.EmotionOptions();
        options.emotionType = type;
        options.text = text;
        options.duration = duration;
        // 17 = centered gravity
        options.gravity = 17;
        options.xOffset = 0;
        options.yOffset = 0;
        ToastRequest<EmotionViewBinder.EmotionOptions> msg = new ToastRequest<>(EmotionTemplate.getInstance(), options);
        ToastQueue.getInstance().show(msg);
    }

}
