/*
 * Singleton toast style named "emotion". Its bindView runs the parent's binding, then lets
 * EmotionViewBinder fill the given view, or inflate one, from the options.
 */
package ui.emotion;

import android.view.View;

import ui.toast.core.ToastStyle;
import ui.toast.core.ToastResources;
public class EmotionTemplate extends ToastStyle<EmotionViewBinder.EmotionOptions> {
    private static final EmotionTemplate instance = new EmotionTemplate();

    public static EmotionTemplate getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return "emotion";
    }

    @Override
    protected View bindView(View view, EmotionViewBinder.EmotionOptions obj) {
        super.bindView(view, obj);
        return EmotionViewBinder.bindEmotion(view, ToastResources.getInflater(), obj);
    }
}
