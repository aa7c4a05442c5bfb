/*
 * Local LitePal queries and deletes over the goods library and saved bills. Code lookups narrow
 * rows with SQL and then confirm each candidate in Java, going through the results page by page.
 * Deletes build their own "in (?,…)" conditions from the key values. Some delete helpers return
 * LitePal's async executor, or null when there is nothing to delete.
 */
package app.util;

import android.text.TextUtils;

import com.hc.nativeapp.app.hcpda.erp.entity.AllotGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DeliverGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.DistributionGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ExpiryStocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.GoodsBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsDHModal;
import com.hc.nativeapp.app.hcpda.erp.entity.OrderGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PdaGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.PickingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsBoxModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsBillsDetailModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReceiveGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ReturnGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingBatchModal;
import com.hc.nativeapp.app.hcpda.erp.entity.StocktakingGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsBillsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.TallyGoodsModal;

import org.litepal.Operator;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库（LitePal）：商品库查询与清理。
 * <p>
 * The condition arguments the callers pass are the session's data-scope clause
 * (AppSession.buildFilterClause, e.g. " and kindId in ('A','B') ", possibly followed by an
 * ORDER BY); it is appended to the WHERE clause as it is. Scanned values are always bound as
 * parameters.
 */
public class DatabaseUtil {

    /** Every table the app stores rows in. */
    private static final Class<?>[] TABLES = {
            PdaGoodsModal.class, GoodsBatchModal.class, AllotGoodsModal.class,
            ReceiveGoodsBillsDetailModal.class, ReceiveGoodsBillsBoxModal.class, ReceiveGoodsModal.class,
            StocktakingBatchModal.class, StocktakingGoodsModal.class,
            ExpiryStocktakingBillsModal.class, ExpiryStocktakingGoodsModal.class,
            PickingGoodsBillsModal.class, PickingGoodsModal.class,
            OrderGoodsBillsModal.class, OrderGoodsModal.class,
            OrderGoodsDHBillsModal.class, OrderGoodsDHModal.class, OrderGoodsDHBatchModal.class,
            DistributionBillsModal.class, DistributionGoodsModal.class,
            DeliverGoodsBillsModal.class, DeliverGoodsModal.class,
            ReturnGoodsBillsModal.class, ReturnGoodsModal.class,
            TallyGoodsBillsModal.class, TallyGoodsModal.class};

    /**
     * Placeholder order: five exact matches, then one LIKE on the list column. findExact passes
     * its arguments in that same order.
     */
    private static final String CODE_MATCH =
            "(barCode = ? or goodsCode = ? or productCode = ? or bigBarCode = ? or middleBarCode = ?"
                    + " or barCodeListStr like ?)";

    /** false when the local database cannot be opened (an app upgrade is needed). */
    public static boolean databaseReady = checkDatabase();

    /**
     * Runs once at class load: any Throwable from counting the goods table sets databaseReady to
     * false and is logged.
     */
    private static boolean checkDatabase() {
        try {
            Operator.count(PdaGoodsModal.class);
            return true;
        } catch (Throwable e) {
            LogUtils.error("DatabaseUtil", "database not ready: " + e);
            return false;
        }
    }

    /**
     * A leading space keeps the condition apart from the closing parenthesis. Example: " and
     * kindId in ('A') " is appended after "...like ?)".
     */
    private static String scope(String condition) {
        return condition == null ? "" : " " + condition;
    }

    /**
     * The goods whose barcode, code, product code, big/middle barcode or barcode list equals
     * code, within condition; null when there is none. A 12-digit code is also tried with a
     * leading zero when AppPaths.padBarCodeWithZero is on.
     */
    public static PdaGoodsModal findGoodsByCode(String code, String condition) {
        // Empty or null code gives null without a query.
        if (TextUtils.isEmpty(code)) return null;
        PdaGoodsModal goods = findExact(code, condition);
        // Only exactly 12 characters: "123456789012" is retried as "0123456789012".
        if (goods == null && AppPaths.padBarCodeWithZero && code.length() == 12) {
            goods = findExact("0" + code, condition);
        }
        return goods;
    }

    private static PdaGoodsModal findExact(String code, String condition) {
        // The LIKE on barCodeListStr also matches substrings ("123" inside "91234"), so each row
        // is checked again below.
        String like = "%" + code + "%";
        // Pages of 20 rows until a page comes back short, so every candidate is checked. A last
        // page of exactly 20 costs one more, empty, query.
        for (int offset = 0; ; offset += 20) {
            List<PdaGoodsModal> list = Operator.where(CODE_MATCH + scope(condition), code, code, code, code, code, like)
                    .limit(20).offset(offset).find(PdaGoodsModal.class);
            for (PdaGoodsModal goods : list) {
                // The first row in query order that truly matches wins.
                if (matchesList(goods.barCodeListStr, code) || code.equals(goods.barCode) || code.equals(goods.goodsCode)
                        || code.equals(goods.productCode) || code.equals(goods.bigBarCode) || code.equals(goods.middleBarCode)) {
                    return goods;
                }
            }
            if (list.size() < 20) return null;
        }
    }

    /** barCodeListStr holds the extra barcodes separated by commas. */
    private static boolean matchesList(String list, String code) {
        if (TextUtils.isEmpty(list)) return false;
        // Separators are the ASCII comma, the full-width comma and the semicolon, and each part is
        // trimmed. Example: "690123， 690124" matches "690124".
        for (String part : list.split("[,，;]")) {
            if (code.equals(part.trim())) return true;
        }
        return false;
    }

    /**
     * These three wrap findGoodsByCode; the one-argument form uses the session's data-scope
     * clause.
     */
    public static PdaGoodsModal findGoodsByCode(String code) { return findGoodsByCode(code, AppSession.getInstance().buildFilterClause()); }
    public static PdaGoodsModal findGoodsByCodeAndCondition(String code, String condition) { return findGoodsByCode(code, condition); }
    public static PdaGoodsModal findGoods(String code, String condition) { return findGoodsByCode(code, condition); }

    /**
     * Goods whose barcode, codes, name or barcode list contain query, within condition. With
     * limited set, at most the user's "max fuzzy matches" setting are returned.
     */
    public static List<PdaGoodsModal> queryGoods(String query, String condition, boolean limited) {
        // Empty query gives a new empty list, not null.
        if (TextUtils.isEmpty(query)) return new ArrayList<>();
        String like = "%" + query.trim() + "%";
        String clause = "(barCode like ? or goodsCode like ? or productCode like ? or goodsName like ?"
                + " or barCodeListStr like ?)" + scope(condition);
        org.litepal.FluentQuery q = Operator.where(clause, like, like, like, like, like);
        if (limited) {
            // With no positive setting the result is capped at 20.
            int max = AppSession.getInstance().menuPermissions.maxMatchGoodsNum;
            q.limit(max > 0 ? max : 20);
        }
        return q.find(PdaGoodsModal.class);
    }

    /** Empties the goods library. */
    public static void clearGoodsTable() {
        Operator.deleteAll(PdaGoodsModal.class);
    }

    /** Empties every table: the goods library and all locally saved bills. */
    public static void resetDatabase() {
        // Each table is cleared on its own; a failure is logged and the remaining tables are still
        // cleared.
        for (Class<?> table : TABLES) {
            try {
                Operator.deleteAll(table);
            } catch (RuntimeException e) {
                LogUtils.error("DatabaseUtil", "clear " + table.getSimpleName() + ": " + e);
            }
        }
    }

    /** Deletes the stored copies of these goods (by goodsId) in the background; null when there are none. */
    public static UpdateOrDeleteExecutor deleteGoodsAsync(List<PdaGoodsModal> goods) {
        // Goods that are null or have an empty goodsId are skipped.
        List<String> ids = new ArrayList<>();
        if (goods != null) {
            for (PdaGoodsModal g : goods) {
                if (g != null && !TextUtils.isEmpty(g.goodsId)) ids.add(g.goodsId);
            }
        }
        // Returning null here avoids an empty "in ()" condition.
        if (ids.isEmpty()) return null;
        return Operator.deleteAllAsync(PdaGoodsModal.class, inClause("goodsId", ids));
    }

    /**
     * Deletes the goods, boxes, batches and allotments saved for these draft receiving bills of
     * the given type; the goods rows go in the background. null when there are no bills.
     */
    public static UpdateOrDeleteExecutor deleteReceiveGoodsAsync(List bills, int receiveGoodsType) {
        List<String> ids = new ArrayList<>();
        if (bills != null) {
            for (Object o : bills) {
                // Only ReceiveGoodsBillsDetailModal items of the given receiveGoodsType with a
                // distributionId count.
                if (o instanceof ReceiveGoodsBillsDetailModal) {
                    ReceiveGoodsBillsDetailModal bill = (ReceiveGoodsBillsDetailModal) o;
                    if (bill.receiveGoodsType == receiveGoodsType && !TextUtils.isEmpty(bill.distributionId)) {
                        ids.add(bill.distributionId);
                    }
                }
            }
        }
        if (ids.isEmpty()) return null;
        // Boxes, batches and allotments are deleted at once on the calling thread; only the goods
        // rows go through the returned executor. Allotments are matched by billsId against the
        // same distribution ids.
        Operator.deleteAll(ReceiveGoodsBillsBoxModal.class, inClause("distributionId", ids));
        Operator.deleteAll(GoodsBatchModal.class, inClause("distributionId", ids));
        Operator.deleteAll(AllotGoodsModal.class, inClause("billsId", ids));
        return Operator.deleteAllAsync(ReceiveGoodsModal.class, inClause("distributionId", ids));
    }

    /** {"column in (?,?,…)", value1, value2, …} */
    private static String[] inClause(String column, List<String> values) {
        // Example: ("goodsId", ["a","b"]) gives {"goodsId in (?,?)", "a", "b"}, the
        // condition-then-arguments array LitePal takes.
        StringBuilder sql = new StringBuilder(column).append(" in (");
        for (int i = 0; i < values.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(')');
        String[] args = new String[values.size() + 1];
        args[0] = sql.toString();
        for (int i = 0; i < values.size(); i++) {
            args[i + 1] = values.get(i);
        }
        return args;
    }
}
