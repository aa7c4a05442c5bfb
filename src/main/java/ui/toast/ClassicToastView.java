/*
 * Builds the view for a classic toast from ToastOptions, inflating the toast layout only when no
 * view is passed in. A value of -1 means "use the default" for background, tint, icon, icon size
 * and icon padding.
 */
package ui.toast;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

import com.hc.nativeapp.R;
import ui.toast.core.ToastDefaults;
import ui.toast.core.ToastParams;
import ui.toast.core.ToastResources;
public class ClassicToastView {

    @Keep
    public static class ToastOptions extends ToastParams {
        public int backgroundRes = -1;

        public int backgroundTint = -1;

        public float textSize = 14;

        /**
         * Not treated as a default marker: -1 goes straight to setTextColor, which reads it as
         * opaque white.
         */
        public int textColor = -1;

        public boolean bold = false;

        public int iconRes = -1;

        /** 0: icon left of the text, 1: icon right of the text. */
        public int iconGravity = 0;

        public int iconSize = -1;

        public int iconPadding = -1;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @SuppressWarnings("AlibabaLowerMethodName")
    public static View inflateView(View view, LayoutInflater inflater, ToastOptions options) {
        if (view == null) {
            view = inflater.inflate(R.layout.toast, null);
        }
        // Tinting a mutated background keeps the tint off other views that share the drawable from
        // resources.
        view.setBackgroundResource(options.backgroundRes == -1 ? R.drawable.toastBackground : options.backgroundRes);
        if (options.backgroundTint != -1) {
            Drawable backgroundDrawable = view.getBackground().mutate();
            backgroundDrawable.mutate();
            DrawableCompat.setTint(backgroundDrawable, options.backgroundTint);
        }

        TextView text = view.findViewById(R.id.toastText);
        text.setText(options.text);
        text.setTextColor(options.textColor);
        text.setTextSize(options.textSize);
        text.getPaint().setFakeBoldText(options.bold);

        Drawable iconDrawable = options.iconRes != -1 ? ToastResources.getDrawable(options.iconRes) : null;
        if (iconDrawable != null) {
            int iconSize = options.iconSize;
            // Fallback size: a drawable with no intrinsic width uses the rounded text size, so 14
            // gives 14 px. Otherwise it uses the larger intrinsic side, and the bounds set below
            // stay square.
            if (iconSize == -1) {
                iconSize = iconDrawable.getIntrinsicWidth() == -1 ? Math.round(options.textSize) : Math.max(iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            }
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
        }
        // setCompoundDrawables uses the bounds set above; an iconGravity other than 0 or 1 shows
        // no icon.
        text.setCompoundDrawables(
                options.iconGravity == 0 ? iconDrawable : null,
                null,
                options.iconGravity == 1 ? iconDrawable : null,
                null
        );
        text.setCompoundDrawablePadding(options.iconPadding == -1 ? ToastDefaults.iconPadding : options.iconPadding);
        return view;
    }
}
