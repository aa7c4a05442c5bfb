/*
 * Fills a toast view with an icon, a tinted background and text taken from EmotionOptions. The
 * icon is either an explicit resource or one picked by emotion type. Its size is either explicit
 * or derived from the default icon, the drawable's own size or the text size.
 */
package ui.emotion;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hc.nativeapp.R;
import ui.toast.core.ToastParams;
import ui.toast.core.ToastResources;
public class EmotionViewBinder {
    /**
     * Types 0 to 7 each map to one drawable; any other type gives 0.
     */
    private static int getEmotionResId(int type) {
        switch (type) {
            case 0:
                return R.drawable.normal;

            case 1:
                return R.drawable.info;

            case 2:
                return R.drawable.error;

            case 3:
                return R.drawable.warning;

            case 4:
                return R.drawable.confirm;

            case 5:
                return R.drawable.success;

            case 6:
                return R.drawable.question;

            case 7:
                return R.drawable.tip;

            default:
                return 0;
        }
    }

    private static int defaultIconSize(EmotionOptions options, Drawable drawable, boolean useDeFaultIcon) {
        if (useDeFaultIcon) {
            return ToastResources.dp2px(30);
        }

        // A drawable with no intrinsic width reports -1 and is sized from the text, so textSize 14
        // gives 28. Otherwise the larger intrinsic side is used.
        return drawable.getIntrinsicWidth() == -1
                ? Math.round(options.textSize) * 2
                : Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static View bindEmotion(View view, LayoutInflater inflater, EmotionOptions obj) {
        if (view == null) {
            view = inflater.inflate(R.layout.emotion, null);
        }

        // -1 selects the defaultBackground color resource; because -1 is also opaque white as an
        // ARGB int, white cannot be chosen explicitly.
        int backgroundColor = obj.backgroundColor == -1 ? ToastResources.getContext().getColor(R.color.defaultBackground) : obj.backgroundColor;
        Drawable backgroundDrawable = view.getBackground();
        // The view must have a background. mutate gives it its own drawable state, so the tint
        // does not reach other users of the same resource.
        backgroundDrawable.mutate();
        androidx.core.graphics.drawable.DrawableCompat.setTint(backgroundDrawable, backgroundColor);

        ImageView iv = view.findViewById(R.id.icon);
        // iconResId -1 means the icon comes from emotionType; an explicit iconResId also keeps the
        // 30dp default size from applying.
        Drawable srcId = ToastResources.getDrawable(obj.iconResId == -1 ? getEmotionResId(obj.emotionType) : obj.iconResId);
        if (srcId != null) {
            int iconSize = obj.iconSize;
            if (iconSize == -1) {
                iconSize = defaultIconSize(obj, srcId, obj.iconResId == -1);
            }

            // layoutParams and iv.getLayoutParams() are the same object, so both height and width
            // land on the icon view.
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            iv.getLayoutParams().height = iconSize;
            layoutParams.width = iconSize;
            srcId.setBounds(0, 0, iconSize, iconSize);
        }

        iv.setImageDrawable(srcId);
        // The icon's parent must give it MarginLayoutParams, or this cast fails.
        ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
        iconLayoutParams.bottomMargin = obj.bottomMargin;

        TextView textView = view.findViewById(R.id.text);
        textView.setText(obj.text);
        // setTextSize(float) takes scaled pixels.
        textView.setTextSize(obj.textSize);
        textView.setTextColor(obj.textColor);
        textView.getPaint().setFakeBoldText(obj.fakeBold);

        return view;
    }

    /**
     * Fields left at -1 fall back to defaults in bindEmotion, except textColor, whose -1 is used
     * as opaque white.
     */
    public static class EmotionOptions extends ToastParams {
        public int emotionType = 0;
        public int backgroundColor = -1;
        public int iconResId = -1;
        public int iconSize = -1;
        public int bottomMargin = ToastResources.dp2px(10);
        public int textColor = -1;
        public float textSize = 14;
        public boolean fakeBold = false;
    }
}
