/*
 * Holds shared number formatters and the tables that map order status names to numeric codes and
 * display texts. The formatters are static instances that every caller shares, and getFormatter
 * builds its instance on the first call. OrderStatus reads both tables by the same name keys, and
 * its two getters turn null or unknown names into fallback values instead of returning null.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.HashMap;

public class NumberFormats {
    /**
     * 7 formats as 7.0 here and as 7.00 with twoDecimalFormat; the pattern allows any integer part
     * with at least one digit before the point.
     */
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("##0.0");
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("##0.00");

    private static DecimalFormat formatter;

    /**
     * Created on the first call and reused afterwards. It prints between 2 and 4 fraction digits,
     * so 1.5 gives 1.50 and 1.23456 gives 1.2346, with other symbols taken from the default
     * locale.
     */
    public static DecimalFormat getFormatter() {
        if (formatter == null) {
            formatter = new DecimalFormat();
            formatter.setMinimumFractionDigits(2);
            formatter.setMaximumFractionDigits(4);
        }
        return formatter;
    }

    public static class OrderStatus {

        /**
         * Several names share a code (received, finished and generated are 4; dising, shopsing,
         * waiting and sending are 2), so a code cannot be mapped back to a single name. Values are
         * Integers stored as Object.
         */
        public final static HashMap<String, Object> statusCodes = new HashMap<String, Object>() {
            {
                put("draft", 1);
                put("generated", 4);
                put("auditing", 5);
                put("cancel", 6);
                put("authing", 7);
                put("audited", 8);
                put("arrive", 9);
                put("reject", 3);
                put("received", 4);// 已收货
                put("receving", 10);// 待收货
                put("paying", 11);// 待支付
                put("proing", 14);// 待仓库处理
                put("dising", 2);// 待发货
                put("finished", 4);// 已完成
                put("partR", 13);// 部分收货
                put("proed", 15);// 仓库已处理
                put("scmAudit", 16);// 待供应商审核
                put("picking", 17);// 待拣货
                put("shopsing", 2);// 待发货
                put("waiting", 2);// 待生成单据
                put("sending", 2);// 待发货
            }
        };

        /**
         * Holds the same 21 keys as statusCodes; lookups are case-sensitive, as with partR.
         */
        public final static HashMap<String, String> statusTexts = new HashMap<String, String>() {
            {
                put("draft", "ERP草稿");
                put("generated", "已生成单据");
                put("auditing", "待审核");
                put("cancel", "已取消");
                put("authing", "待授权");
                put("audited", "已发货");
                put("arrive", "已到货");
                put("reject", "被驳回");
                put("received", "已完成");// 已收货
                put("receving", "待收货");// 待收货
                put("paying", "待支付");// 待支付
                put("proing", "待仓库处理");// 待仓库处理
                put("dising", "待发货");// 待发货
                put("finished", "已完成");// 已完成
                put("partR", "部分收货");// 部分收货
                put("proed", "仓库已处理");// 仓库已处理
                put("scmAudit", "待供应商审核");// 待供应商审核
                put("picking", "待拣货");// 待拣货
                put("shopsing", "待发货");// 待发货
                put("waiting", "待生成单据");// 待生成单据
                put("sending", "待发货");// 待发货
            }
        };

        /**
         * Returns -1 for a null name, a name not in statusCodes or a stored code of zero or less;
         * for example draft gives 1 and an unknown name gives -1.
         */
        public static int getStatusCode(String orderStatusName) {
            int code = -1;
            if (orderStatusName != null) {
                Object codeObj = statusCodes.get(orderStatusName);
                if (codeObj != null) {
                    code = (Integer) codeObj;
                }
            }
            if (code <= 0) {
                code = -1;
            }
            return code;
        }

        /**
         * Null or unknown names give 未知状态, so callers always receive some text.
         */
        public static String getStatusText(String orderStatusName) {
            String text = null;
            if (orderStatusName != null) {
                text = statusTexts.get(orderStatusName);
            }
            if (text == null) {
                text = "未知状态";
            }
            return text;
        }
    }
}
