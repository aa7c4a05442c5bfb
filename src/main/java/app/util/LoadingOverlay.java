package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/**
 * 请求前收起键盘：enabled 为 false 时收起软键盘（各调用处也称之为 hideKeyboard）；不遮盖界面，为 true 时无事可做。
 */
public class LoadingOverlay {

    public static void setInputEnabled(ViewGroup root, boolean enabled) {
        if (root != null && !enabled) hideSoftInput(root);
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
