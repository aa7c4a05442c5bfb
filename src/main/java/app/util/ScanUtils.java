package app.util;

/**
 * 扫描内容说明：长度以及其中不可见的控制字符，便于排查扫描枪设置问题。
 */
public class ScanUtils {

    /** e.g. "长度：14，控制字符：\r(13)"; null or empty gives "长度：0". */
    public static String getScanDetail(String scanResult) {
        if (scanResult == null || scanResult.isEmpty()) return "长度：0";
        StringBuilder controls = new StringBuilder();
        for (int i = 0; i < scanResult.length(); i++) {
            char ch = scanResult.charAt(i);
            if (Character.isISOControl(ch) || Character.isWhitespace(ch)) {
                if (controls.length() > 0) controls.append(' ');
                controls.append(name(ch)).append('(').append((int) ch).append(')');
            }
        }
        return "长度：" + scanResult.length() + (controls.length() > 0 ? "，控制字符：" + controls : "");
    }

    private static String name(char ch) {
        switch (ch) {
            case '\r': return "\\r";
            case '\n': return "\\n";
            case '\t': return "\\t";
            case ' ': return "空格";
            default: return "\\u" + String.format("%04x", (int) ch);
        }
    }
}
