package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 请求进行中锁住界面：enabled 为 false 时在根布局上盖一层拦截点击的透明遮罩并收起键盘，
 * 为 true 时移除遮罩。
 */
public class LoadingOverlay {

    private static final Object OVERLAY_TAG = "app.util.LoadingOverlay";

    public static void setInputEnabled(ViewGroup root, boolean enabled) {
        if (root == null) return;
        View overlay = root.findViewWithTag(OVERLAY_TAG);
        if (enabled) {
            if (overlay != null) root.removeView(overlay);
            return;
        }
        hideSoftInput(root);
        if (overlay == null) {
            overlay = new View(root.getContext());
            overlay.setTag(OVERLAY_TAG);
            overlay.setClickable(true);
            overlay.setFocusable(true);
            root.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.bringToFront();
    }

    public static boolean isInputEnabled(ViewGroup root) {
        return root == null || root.findViewWithTag(OVERLAY_TAG) == null;
    }

    private static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setLoadingVisible(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void show(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void update(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void setLoading(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void setVisible(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void attach(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void toggle(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
    public static void hideKeyboard(ViewGroup root, boolean enabled) { setInputEnabled(root, enabled); }
}
