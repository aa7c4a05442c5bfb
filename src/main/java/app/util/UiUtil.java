package app.util;

/**
 * 界面显示格式。
 */
public class UiUtil {

    /** Whole quantities print without decimals ("12"), others with one decimal ("12.5"). */
    public static String formatQuantity(float qty, int intQty) {
        if (qty == intQty) return String.valueOf(intQty);
        return NumberFormats.oneDecimalFormat.format(qty);
    }
}
