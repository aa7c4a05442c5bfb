package app.util;

import java.math.BigDecimal;

/**
 * 金额换算：服务端价格以 1/scale 元为单位的整数保存。
 */
public class PriceUtil {

    /** value / scale, e.g. (125000, 10000) gives 12.5. A null value gives 0. */
    public static double divide(double value, double scale) {
        if (scale == 0) return 0;
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(scale), 4, java.math.RoundingMode.HALF_UP).stripTrailingZeros().doubleValue();
    }

    /** value * scale, e.g. (12.5, 10000) gives 125000. */
    public static double multiply(double value, double scale) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(scale)).doubleValue();
    }

    public static double formatPrice(Double value, double scale) { return divide(value == null ? 0 : value, scale); }
    public static double scaleValue(double value, double scale) { return divide(value, scale); }
    public static double parsePrice(double value, double scale) { return multiply(value, scale); }
}
