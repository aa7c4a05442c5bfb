/*
 * Copies text to the clipboard and shows a toast, but only when dataCopy is on; it returns whether
 * it copied.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 复制到剪贴板（“重要数据复制到剪贴板”开启时）。
 */
public class CopyUtils {

    /** Copies text when AppPaths.dataCopy is on and the text is not empty; tells the user. */
    public static boolean copyIfMatchGo(Context context, String text) {
        // Returns false without copying when the setting is off, the text is empty or there is no
        // context.
        if (!AppPaths.dataCopy || TextUtils.isEmpty(text) || context == null) return false;
        PdaUtils.copyToClipboard(context, text);
        DialogUtil.showToast(context, "已复制：" + text);
        return true;
    }
}
