/*
 * Static helpers shared by the PDA screens: goods lookup by scanned code, view layout tweaks,
 * formatting, crash reporting and small MMKV-backed preferences. A scan flows through
 * handleGoodsSearchResult, which either queries the database or filters a given list through
 * filterMatchingGoods and matchGoodsBarcode. It then reports no match, hands a single match to a
 * GoodsMatchListener, or lets the user pick among several in a CommonGoodsDialog. setSearchHint,
 * matchGoodsBarcode and calculateMatchScore all read the search flags in AppSession.serverParams,
 * so the hint and the matching follow the same settings. When a submit is rejected,
 * parseErrorBarcodes feeds showDisabledGoodsDialog, whose ForbiddenGoodsCallback ends in
 * deleteForbiddenGoods.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.billing.GoodsQty;
import app.billing.UnitInfo;
import app.dialog.CommonGoodsDialog;
import app.inventory.StocktakingOptions;
import app.res.ResourceIdGroupL;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.hc.nativeapp.app.hcpda.erp.entity.BaseGoodsModal;
import com.hc.nativeapp.app.hcpda.erp.entity.ServerSystemParaModal;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import app.core.AppInitializer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
public class PdaUtils
{
    public static void hideIconWithDefaultMargin(Context context, ImageView img, TextView tv)
    {
        // The 10dp margin is converted to pixels for the current screen density before it is
        // applied.
        hideIconAndSetMargin(img, tv, ScreenUtils.dip2px(context, 10.0F));
    }

    /**
     * The text view must sit in a LinearLayout, because its layout params are cast to that type.
     * Left and right get the same margin, and top and bottom are set to zero.
     */
    public static void hideIconAndSetMargin(ImageView img, TextView tv, int margin)
    {
        img.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.setMargins(margin, 0, margin, 0);
        tv.setLayoutParams(params);
    }

    /**
     * Resolves a season code to a display name. With a season table in the session, a code missing
     * from the table is returned unchanged, so the built-in names for "0" to "4" apply only when
     * no table exists. Any other code is also returned as is.
     */
    public static String getSeasonName(String season)
    {
        String result = null;
        if (!TextUtils.isEmpty(season))
        {
            StocktakingOptions so = AppSession.getInstance().sessionInfo;
            if (so != null && so.clothSeason != null)
            {
                result = so.clothSeason.get(season);
                // 季节表中没有的值原样返回
                if (result == null)
                {
                    result = season;
                }
            }

            // 没有季节表时使用默认的季节名称
            if (result == null)
            {
                result = season;
                if (season.contentEquals("0"))
                    result = "春季";
                else if (season.contentEquals("1"))
                    result = "夏季";
                else if (season.contentEquals("2"))
                    result = "秋季";
                else if (season.contentEquals("3"))
                    result = "冬季";
                else if (season.contentEquals("4"))
                    result = "四季";
            }
        }

        // Null or empty input reaches this point with no result and yields an empty string, never
        // null.
        if (result == null)
        {
            result = "";
        }

        return result;
    }

    /**
     * The listener keeps the string captured here, so a later change of the view's text does not
     * change what a tap copies. A null view is ignored.
     */
    public static void setCopyOnClick(final Context context, View view, final String s)
    {
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    copyToClipboard(context, s);
                }
            });
        }
    }

    /**
     * Returns the first string, in list order, that contains text when useContains is true, or
     * that equals it exactly when false. A null list or no hit gives null.
     */
    private static String findMatchingString(String text, List<String> strings, boolean useContains)
    {
        String result = null;
        if (strings != null)
        {
            Iterator<String> iterator = strings.iterator();
            if (useContains)
            {
                while (iterator.hasNext())
                {
                    String str = iterator.next();
                    if (str.contains(text))
                    {
                        result = str;
                        break;
                    }
                }
            }
            else
            {
                while (iterator.hasNext())
                {
                    String str = iterator.next();
                    if (str.contentEquals(text))
                    {
                        result = str;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * The object must be a BaseGoodsModal. When no field matches, the main barcode is stored, so
     * matchBarcode is never left null here.
     */
    public static void setMatchBarcode(String text, Object o)
    {
        if (o != null)
        {
            BaseGoodsModal g = (BaseGoodsModal) o;
            g.matchBarcode = matchGoodsBarcode(text, g.barCode, g.productCode, g.goodsCode, g.goodsName,
                    g.barCodeListStr, g.bigBarCode, g.middleBarCode);
            if (g.matchBarcode == null)
            {
                g.matchBarcode = g.barCode;
            }
        }
    }

    /**
     * Sizes the list to show at most maxItemCount rows without scrolling. Each row is built from
     * the adapter and measured on its own.
     */
    public static void fitListViewHeight(ListView listView, int maxItemCount) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int actualItemCount = adapter.getCount();

        if (actualItemCount > maxItemCount) {
            actualItemCount = maxItemCount;
        }

        int totalHeight = 0;
        for (int i = 0; i < actualItemCount; i++) {
            View listItem = adapter.getView(i, null, listView);
            // Zero for both measure specs means UNSPECIFIED, so each row reports its natural
            // height regardless of the list's width.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // Dividers sit only between rows. For example, 3 rows of 50px with a 2px divider give 150
        // + 2×2 = 154px, and an empty adapter gives 0.
        params.height = totalHeight + dividerHeight * Math.max(actualItemCount - 1, 0);
        listView.setLayoutParams(params);
    }

    public static void setDefaultSearchHint(EditText editText)
    {
        setSearchHint(editText, null);
    }

    /**
     * Builds the hint from the search fields the server enables. additionalHint is not used in the
     * text. serverParams must already be loaded, since its flags are read without a null check.
     */
    public static void setSearchHint(EditText editText, String additionalHint)
    {
        if (editText == null)
        {
            return;
        }

        ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;

        int hintCount = 0;
        String hintText = "输入条码";
        if (serverParams.isEnableGoodsSearchByGoodsCode)
        {
            hintText += "、编码";
            hintCount++;
        }
        if (serverParams.isEnableGoodsSearchByProductCode)
        {
            hintText += "、货号";
            hintCount++;
        }
        // With compactSearchHint on, the name part is dropped once both code and product code are
        // listed. All three flags on then gives "输入条码、编码、货号搜索".
        if (serverParams.isEnableGoodsSearchByGoodsName && (!AppPaths.compactSearchHint || hintCount < 2))
        {
            hintText += "、名称";
        }

        hintText += "搜索";

        editText.setHint(hintText);
    }

    /**
     * A null barCodes list, which is what parseErrorBarcodes returns when the server names no
     * barcodes, gets only a plain failure message. Otherwise the prompt offers to remove the
     * listed goods through ForbiddenGoodsCallback.
     */
    public static void showDisabledGoodsDialog(Context context, String action, String op, final List<String> barCodes, final List goods, final Callback callback)
    {
        if (barCodes == null)
        {
            DialogUtil.showMessageDialog(context, "提交失败",
                    "有部分商品" + op + "禁止" + action + "，请联系管理员", "我知道了");
        }
        else
        {
            DialogUtil.showConfirmDialog(context, "温馨提示", "有部分商品" + op + "禁止" + action,
                    "一键移除", "查看被禁止的商品",
                    new ForbiddenGoodsCallback(context, barCodes, goods, callback, op, action));
        }
    }

    public static void showStatusLimitedDialog(Context context, String action, List<String> barCodes, List goods, Callback callback)
    {
        // The fixed reason text makes the message read "有部分商品由于状态限制禁止" followed by the action.
        showDisabledGoodsDialog(context, action, "由于状态限制", barCodes, goods, callback);
    }

    /**
     * Shows the icon and keeps a gap only on the left of the text. The text view must be in a
     * LinearLayout.
     */
    public static void showIconAndSetMargin(ImageView img, TextView tv, int margin)
    {
        img.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.setMargins(margin, 0, 0, 0);
        tv.setLayoutParams(params);
    }

    /**
     * Null becomes "", and strings no longer than the limit come back whole. maximumLength must
     * not be negative when s is non-null, or substring throws.
     */
    public static String truncate(String s, int maximumLength)
    {
        if (s == null)
        {
            s = "";
        }
        else
        {
            if (s.length() <= maximumLength)
                maximumLength = s.length();

            s = s.substring(0, maximumLength);
        }

        return s;
    }

    /**
     * Anything that is not a JsonObject, including null, counts as success. So does a missing or
     * empty commitStatus. Only a present status other than "success" fails.
     */
    public static boolean isSubmitSuccess(Object o)
    {
        if (o != null && o instanceof JsonObject)
        {
            JsonObject jo = (JsonObject) o;
            String status = NodeValues.getString(jo.get("commitStatus"));
            return TextUtils.isEmpty(status) || status.contentEquals("success");
        }

        return true;
    }

    /**
     * The first call for a key returns true and stores false. Every later call, across app
     * restarts, returns false.
     */
    public static boolean isFirstRun(String key)
    {
        MMKV kv = MMKV.defaultMMKV();
        boolean firstRun = kv.getBoolean(key, true);
        if (firstRun)
        {
            kv.encode(key, false);
        }

        return firstRun;
    }

    /**
     * The report carries the site name, device and user info from buildDeviceInfo, the request
     * parameters as JSON, and the raw response. permissions must be loaded, since siteName is read
     * directly.
     */
    public static void reportApiException(String uri, HashMap params, String desc, String result)
    {
        String sessionInfo = "PDA Api Exception 局点[" + AppSession.getInstance().permissions.siteName + "]";

        String message = "自定义接口异常 [" + buildDeviceInfo() + "] " + "请求接口" + uri + "报错 " + "\n错误描述："+ desc;

        String detail = "描述：" + message + "\n" + "请求接口：" + uri + "\n" + "请求参数：" + "\n"
                + (params == null ? "null" : JsonUtils.toJson(params))
                + "\n" + "请求返回数据：" + "\n" + result;

        CrashReport.postException(8, sessionInfo, message, detail, null);
    }

    /**
     * Values above the threshold are shown with one decimal place. Anything at or below it shows
     * the threshold itself. For example, (0.5, 1) gives "1".
     */
    public static String formatQuantity(float qty, int minValueToFormat)
    {
        return qty > minValueToFormat ? NumberFormats.oneDecimalFormat.format(qty) : "" + minValueToFormat;
    }

    /**
     * Collapses groups 0 to groupCount-1. The caller must pass a count no larger than the
     * adapter's group count.
     */
    public static void collapseGroups(ExpandableListView elv, int groupCount)
    {
        for (int i = 0; i < groupCount; i++)
        {
            elv.collapseGroup(i);
        }
    }

    /**
     * A null text leaves the clipboard unchanged.
     */
    public static void copyToClipboard(Context context, String text) {
        if (text != null) {
            ClipData clip = ClipData.newPlainText("Label", text);
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Uses the same report layout as reportApiException, without request data. extraInfo is
     * rendered with toString, or empty when null.
     */
    public static void reportCustomException(String exceptionName, Object extraInfo)
    {
        String sessionInfo = "PDA Custom Exception 局点[" + AppSession.getInstance().permissions.siteName + "]";

        String message = "自定义异常 [" + buildDeviceInfo() + "] " + "\n错误描述："+ exceptionName;

        String detail = "描述：" + message
                + "\n" + "额外参数：" + (extraInfo == null ? "" : extraInfo.toString());

        CrashReport.postException(8, sessionInfo, message, detail, null);
    }

    /**
     * Removes the goods whose barcode is listed, both from the in-memory list and, for saved
     * entries, from storage. Nothing happens if either list is null.
     */
    static void deleteForbiddenGoods(final Context context, final List<String> barCodes, final List goods, final Callback callback)
    {
        if (barCodes == null || goods == null)
        {
            return;
        }

        // The loading dialog stays up until the UI-thread block below hides it after the work
        // finishes.
        DialogUtil.showLoading(context, "删除中...");

        // The removal runs on a worker thread, and context must be an Activity because the result
        // is posted back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                BaseGoodsModal gg;
                // For each forbidden barcode, only the first goods entry with that barcode is
                // removed. Later duplicates stay in the list.
                for (int i = barCodes.size() - 1; i >= 0; i--)
                {
                    String forbiddenBC = barCodes.get(i);
                    int n = goods.size();
                    for (int j = 0; j < n; j++)
                    {
                        gg = (BaseGoodsModal) goods.get(j);
                        if (forbiddenBC.contentEquals(gg.barCode))
                        {
                            // Breaking right after the removal keeps the stale size n from being
                            // used on the shortened list.
                            goods.remove(j);
                            if (gg.isSaved())
                            {
                                gg.delete();
                            }
                            break;
                        }
                    }
                }

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                        {
                            // The callback runs before the message is shown, so a screen can
                            // refresh its list while the notice appears.
                            callback.execute();
                        }

                        DialogUtil.showMessageDialog(context, "温馨提示", "已删除被禁止的商品，请重新提交单据", "我知道了");
                        DialogUtil.hideLoading();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns a new list of the goods that matchGoodsBarcode accepts, and stores the matched code
     * on each hit. Entries are cast to BaseGoodsModal. A null input list gives an empty result.
     */
    public static List filterMatchingGoods(String searchTerm, List goodsList)
    {
        List result = new ArrayList();

        if (goodsList != null)
        {
            int size = goodsList.size();
            for (int i = 0; i < size; i++)
            {
                BaseGoodsModal g = (BaseGoodsModal) goodsList.get(i);
                String barcode = matchGoodsBarcode(searchTerm, g.barCode, g.productCode, g.goodsCode,
                        g.goodsName, g.barCodeListStr, g.bigBarCode, g.middleBarCode);
                if (!TextUtils.isEmpty(barcode))
                {
                    g.matchBarcode = barcode;
                    result.add(g);
                }
            }
        }

        return result;
    }

    public static void findGoodsByCode(final Context context, String scanResult, final String opText,
                                       String failedHint, GoodsMatchListener callback) {
        // Searches the goods database, with opText passed on as the query condition. failedHint
        // replaces the default not-found title.
        handleGoodsSearchResult(context, scanResult, opText, null, failedHint, null, 0, callback);
    }

    public static void findGoodsInListWithLimit(final Context context, String scanResult, final String opText,
                                                final List goodsList, String failedHint,
                                                final int maxCount, GoodsMatchListener callback) {
        // Searches only the given list. failedHint names that list in the not-found title, and
        // maxCount is passed to the pick dialog.
        handleGoodsSearchResult(context, scanResult, opText, goodsList, null, failedHint, maxCount, callback);
    }

    /**
     * With a null goodsList the database is queried. Otherwise the list is filtered in memory. The
     * two not-found hints apply to those two cases respectively.
     */
    public static void handleGoodsSearchResult(final Context context, String searchTerm, final String opText,
            List goodsList, String whenEmptyHint, String notFoundHint, final int maxCount, final GoodsMatchListener callback)
    {
        List matches;
        if(goodsList == null)
            matches= DatabaseUtil.queryGoods(searchTerm,opText,true);
        else
            matches= filterMatchingGoods(searchTerm,goodsList);
        // A null query result is treated as zero matches.
        int matchCount = matches == null ? 0 : matches.size();
        if (matchCount <= 0)
        {
            if (goodsList == null)
            {
                // A database miss shows whenEmptyHint, or a default text that suggests updating
                // the goods or entering them on the back end.
                notFoundHint = TextUtils.isEmpty(whenEmptyHint) ?
                        "商品库中没有找到该商品或该商品不在可操作范围内，请先更新商品或在后台录入" : whenEmptyHint;
            }
            else
            {
                // For a list miss, a hint of "X" becomes "X中没有找到该商品". An empty hint leaves
                // "没有找到该商品".
                notFoundHint = (TextUtils.isEmpty(notFoundHint) ? "" : notFoundHint + "中") + "没有找到该商品" ;
            }
            DialogUtil.showMessageDialog(context, notFoundHint , buildScanInfoMessage(searchTerm), "我知道了");
            // Beyond the dialog, the error handler gives the device's error feedback for the
            // failed scan.
            ErrorHandler.getInstance().notifyError(context);
        }
        else if (matchCount == 1)
        {
            if (callback != null)
            {
                if (goodsList == null)
                {
                    // Only database results need matchBarcode set here, because
                    // filterMatchingGoods already set it on list results.
                    setMatchBarcode(searchTerm, matches.get(0));
                }
                callback.onMatch(searchTerm, matches.get(0));
            }
        }
        else
        {
            final List foundGoods = matches;
            String info = "找到多个匹配项，请选择要操作的商品";
            // The user chooses among several matches. The picked item goes to the same callback as
            // a single match.
            CommonGoodsDialog dlg = new CommonGoodsDialog(context, ResourceIdGroupL.resIdFirst, maxCount, foundGoods);
            dlg.setTitleText(info);
            dlg.setOnItemPickListener(new CommonGoodsDialog.OnItemPickListener() {
                @Override
                public void onItemPicked(int position)
                {
                    // Positions outside the found list are ignored.
                    if (position < foundGoods.size() && callback != null)
                    {
                        if(goodsList == null)
                            setMatchBarcode(searchTerm, foundGoods.get(position));
                        callback.onMatch(searchTerm, foundGoods.get(position));
                    }
                }
            });

            dlg.show();
        }
    }

    /**
     * 在商品列表中查找
     */
    public static void findGoodsInList(Context context, String scanResult, List goodsList,
                                       String failedHint, GoodsMatchListener callback)
    {
        // The hint names the list in the not-found title.
        handleGoodsSearchResult(context, scanResult, null, goodsList, null, failedHint, 0, callback);
    }

    /**
     * 通过条码或其它编码查找
     */
    public static void findGoodsByKeyword(Context context, String scanResult, GoodsMatchListener callback)
    {
        // With no list and no hints, the database is searched and the default not-found text is
        // used.
        handleGoodsSearchResult(context, scanResult, null, null, null, null, 0, callback);
    }

    public interface GoodsMatchListener
    {
        /**
         * g is the matched goods object, with matchBarcode already filled in.
         */
        void onMatch(String scanResult, Object g);
    }

    /** The match listener under the name some screens use. */
    public interface OnMatchListener extends GoodsMatchListener
    {
    }

    /**
     * Returns which code of the goods the search hits, or null. The main barcode, product code,
     * goods code and name are tried first and all return the main barcode. Then the big and middle
     * pack barcodes are tried, then the comma-separated barcode list. Matching is a
     * case-insensitive substring test, except that list entries are compared as stored.
     */
    public static String matchGoodsBarcode(String bcSearchString, String productBarCode,
                                              String productProductCode, String productGoodsCode,
                                              String productGoodsName, String productBarcodeList,
                                              String productBigBarcode, String productMiddleBarcode)
    {
        String result = null;

        // productBarCode must not be null past this point, since it is upper-cased without a
        // check.
        if (bcSearchString == null)
        {
            return result;
        }

        ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;

        // Fields the server does not allow for search are nulled, so the tests below skip them.
        if (!serverParams.isEnableGoodsSearchByProductCode)
        {
            productProductCode = null;
        }

        if (!serverParams.isEnableGoodsSearchByGoodsCode)
        {
            productGoodsCode = null;
        }

        if (!serverParams.isEnableGoodsSearchByGoodsName)
        {
            productGoodsName = null;
        }

        String upcaseSearchStr = bcSearchString.toUpperCase();
        String upcaseBarcode = productBarCode.toUpperCase();
        if (upcaseBarcode.contains(upcaseSearchStr) ||
                (productProductCode != null && productProductCode.toUpperCase().contains(upcaseSearchStr)) ||
                (productGoodsCode != null && productGoodsCode.toUpperCase().contains(upcaseSearchStr)) ||
                (productGoodsName != null && productGoodsName.toUpperCase().contains(upcaseSearchStr)))
        {
            return productBarCode;
        }

        if (productBigBarcode != null && productBigBarcode.toUpperCase().contains(upcaseSearchStr))
        {
            return productBigBarcode;
        }

        if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contains(upcaseSearchStr))
        {
            return productMiddleBarcode;
        }

        // 12位条码补前导0后再匹配
        if (AppPaths.padBarCodeWithZero && upcaseSearchStr.length() == 12)
        {
            // A 12-character search such as 123456789012 is retried as 0123456789012 against every
            // field.
            String additionalZeroBarCode = "0" + upcaseSearchStr;
            if (upcaseBarcode.contains(additionalZeroBarCode)
                    || (productProductCode != null && productProductCode.toUpperCase().contains(additionalZeroBarCode))
                    || (productGoodsCode != null && productGoodsCode.toUpperCase().contains(additionalZeroBarCode))
                    || (productGoodsName != null && productGoodsName.toUpperCase().contains(additionalZeroBarCode)))
            {
                return productBarCode;
            }

            if (productBigBarcode != null && productBigBarcode.toUpperCase().contains(additionalZeroBarCode))
            {
                return productBigBarcode;
            }

            if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contains(additionalZeroBarCode))
            {
                return productMiddleBarcode;
            }

            // In the padded case the barcode list is checked only with the padded form, and with
            // no length limit.
            if (productBarcodeList != null)
            {
                String[] barcodes = productBarcodeList.split(",");
                for (String barcode : barcodes)
                {
                    if (barcode.contains(additionalZeroBarCode))
                    {
                        return barcode;
                    }
                }
            }
        }
        else
        {
            // Without padding, the barcode list is searched only for terms longer than 5
            // characters. This keeps short input from hitting many list entries.
            if (upcaseSearchStr.length() > 5 && productBarcodeList != null)
            {
                String[] barcodes = productBarcodeList.split(",");
                for (String barcode : barcodes)
                {
                    if (barcode.contains(upcaseSearchStr))
                    {
                        return barcode;
                    }
                }
            }
        }
        return result;
    }

    public static String addBracketPrefix(String s, String label)
    {
        // An empty label leaves s unchanged. Otherwise "【label】" is put in front.
        return TextUtils.isEmpty(label) ? s : "【" + label + "】" + s;
    }

    /**
     * Empty or null parts are skipped. For example, ("a", "", "b", null) gives "a/b", and all
     * empty parts give "".
     */
    public static String joinPathSegments(String parts1, String parts2, String parts3, String parts4)
    {
        String path = "";

        if (!TextUtils.isEmpty(parts1)) {
            path += parts1 + "/";
        }
        if (!TextUtils.isEmpty(parts2)) {
            path += parts2 + "/";
        }
        if (!TextUtils.isEmpty(parts3)) {
            path += parts3 + "/";
        }
        if (!TextUtils.isEmpty(parts4)) {
            path += parts4 + "/";
        }

        if (!TextUtils.isEmpty(path)) {
            // Drops the slash added after the last non-empty part.
            path = path.substring(0, path.length() - 1);
        }

        return path;
    }

    /**
     * Returns null rather than an empty list when errorBarCodeList is missing or empty.
     * showDisabledGoodsDialog relies on that null to choose its plain message.
     */
    public static List<String> parseErrorBarcodes(JsonObject o)
    {
        List<String> errorBarcodes = null;

        JsonArray array = NodeValues.getArray(o.get("errorBarCodeList"));
        if (array != null)
        {
            int n = array.size();
            if (n > 0)
            {
                errorBarcodes = new ArrayList<>();
                for (int i = 0; i < n; i++)
                {
                    errorBarcodes.add(NodeValues.getString(array.get(i)));
                }
            }
        }

        return errorBarcodes;
    }

    /**
     * Both default methods forward to execute, so an implementation only needs execute.
     */
    public interface Callback
    {
        void execute();

        /** Same as execute(), for callers that name it so. */
        default void onComplete() { execute(); }

        default void invoke() { execute(); }
    }

    /** A chosen (or configured) file path. */
    public interface PathCallback
    {
        void onPathSelected(String path);

        /** Same as onPathSelected, for callers that name it so. */
        default void onPathReady(String path) { onPathSelected(path); }
    }

    /**
     * Adds nothing to PathCallback, so either type can be implemented.
     */
    public interface PathSelectCallback extends PathCallback
    {
    }

    /** The loaded bill detail, or null when loading failed. */
    public interface BillsDetailCallback
    {
        void onResult(Object data);
    }

    public interface MessageCallback
    {
        void onMessage(String message);
    }

    public interface ValueCallback
    {
        void onValue(Object o);
    }

    /**
     * Builds a string of the form site-userId-userName-APP<version>-SERVER<major> for the crash
     * reports above. It reads the session without null checks.
     */
    public static String buildDeviceInfo()
    {
        AppSession session = AppSession.getInstance();
        return session.permissions.siteName + "-" + session.userId + "-" + session.userName + "-APP"
                + AppUtils.getVersionName(AppInitializer.getInstance().context) + "-SERVER" + VersionChecker.serverMajorVersion;
    }

    /**
     * Calls a public no-argument method by name. Any failure, such as a missing method, a null
     * object or an exception in the getter, yields null.
     */
    public static Object invokeGetter(String methodName, Object o)
    {
        Object result = null;
        try
        {
            Method method = o.getClass().getMethod(methodName);
            result = method.invoke(o);
        }
        catch (Exception e)
        {}

        return result;
    }

    /**
     * Returns the first entry whose produce date and goods state both equal the given ones. Any
     * null argument, or no hit, gives null.
     */
    public static GoodsQty findMatchingEntry(String produceDate, String goodsState, List values)
    {
        GoodsQty result = null;

        if (produceDate != null && goodsState != null && values != null)
        {
            int n = values.size();
            for (int i = 0; i < n; i++)
            {
                GoodsQty value = (GoodsQty) values.get(i);
                if (value.produceDate != null && value.produceDate.contentEquals(produceDate) &&
                        value.goodsState != null && value.goodsState.contentEquals(goodsState))
                {
                    result = value;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Scores the main barcode only. Product code, goods code and name are passed as null, and big
     * or middle pack hits would score 0.
     */
    public static int getMatchScore(String bcSearchString, String productBarCode, int baseScore, boolean exactMatchWeight)
    {
        return calculateMatchScore(bcSearchString, productBarCode, null, null, null,
                null, null, 0, null, 0, baseScore, exactMatchWeight);
    }

    /**
     * 不匹配时返回 -999999999
     */
    public static int calculateMatchScore(String bcSearchString, String productBarCode,
                                          String productProductCode, String productGoodsCode,
                                          String productGoodsName, String productBarcodeList,
                                          String productBigBarcode, int bigBarcodeScore,
                                          String productMiddleBarcode, int middleBarcodeScore,
                                          int baseScore, boolean exactMatchWeight)
    {
        // Returns a score for how the search hits the goods. In exact-weight mode the result is 1
        // for any hit, or for no hit at all, except a big or middle pack hit, which returns that
        // pack's score. Otherwise the result is baseScore plus 1 for a main hit, or plus the pack
        // score for a pack hit, or the sentinel when nothing equals. For example, baseScore 3 and
        // bigBarcodeScore 12 on a big-pack hit give 15.
        int score = -999999999;

        if (bcSearchString == null)
        {
            return score;
        }

        ServerSystemParaModal serverParams = AppSession.getInstance().serverParams;

        if (!serverParams.isEnableGoodsSearchByProductCode)
        {
            productProductCode = null;
        }

        if (!serverParams.isEnableGoodsSearchByGoodsCode)
        {
            productGoodsCode = null;
        }

        if (!serverParams.isEnableGoodsSearchByGoodsName)
        {
            productGoodsName = null;
        }

        String upcaseSearchStr = bcSearchString.toUpperCase();
        String upcaseBarcode = productBarCode.toUpperCase();

        // baseScore is not used in this mode.
        if (exactMatchWeight)
        {
            if (upcaseBarcode.contentEquals(upcaseSearchStr) ||
                    (productProductCode != null && productProductCode.toUpperCase().contentEquals(upcaseSearchStr)) ||
                    (productGoodsCode != null && productGoodsCode.toUpperCase().contentEquals(upcaseSearchStr)) ||
                    (productGoodsName != null && productGoodsName.toUpperCase().contentEquals(upcaseSearchStr)))
            {
                return 1;
            }

            if (productBigBarcode != null && productBigBarcode.toUpperCase().contentEquals(upcaseSearchStr))
            {
                return bigBarcodeScore;
            }

            if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contentEquals(upcaseSearchStr))
            {
                return middleBarcodeScore;
            }

            // The padded retry compares only codes and pack barcodes, not the name.
            if (AppPaths.padBarCodeWithZero && upcaseSearchStr.length() == 12)
            {
                String additionalZeroBarCode = "0" + upcaseSearchStr;
                if (upcaseBarcode.contentEquals(additionalZeroBarCode)
                        || (productProductCode != null && productProductCode.toUpperCase().contentEquals(additionalZeroBarCode))
                        || (productGoodsCode != null && productGoodsCode.toUpperCase().contentEquals(additionalZeroBarCode)))
                {
                    return 1;
                }

                if (productBigBarcode != null && productBigBarcode.toUpperCase().contentEquals(additionalZeroBarCode))
                {
                    return bigBarcodeScore;
                }

                if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contentEquals(additionalZeroBarCode))
                {
                    return middleBarcodeScore;
                }
            }

            // 此模式下未命中大/中包装条码时一律返回 1
            return 1;
        }
        else
        {
            if (upcaseBarcode.contentEquals(upcaseSearchStr) ||
                    (productProductCode != null && productProductCode.toUpperCase().contentEquals(upcaseSearchStr)) ||
                    (productGoodsCode != null && productGoodsCode.toUpperCase().contentEquals(upcaseSearchStr)) ||
                    (productGoodsName != null && productGoodsName.toUpperCase().contentEquals(upcaseSearchStr)))
            {
                return 1 + baseScore;
            }

            if (productBigBarcode != null && productBigBarcode.toUpperCase().contentEquals(upcaseSearchStr))
            {
                return bigBarcodeScore + baseScore;
            }

            if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contentEquals(upcaseSearchStr))
            {
                return middleBarcodeScore + baseScore;
            }

            if (AppPaths.padBarCodeWithZero && upcaseSearchStr.length() == 12)
            {
                String additionalZeroBarCode = "0" + upcaseSearchStr;
                if (upcaseBarcode.contentEquals(additionalZeroBarCode)
                        || (productProductCode != null && productProductCode.toUpperCase().contentEquals(additionalZeroBarCode))
                        || (productGoodsCode != null && productGoodsCode.toUpperCase().contentEquals(additionalZeroBarCode)))
                {
                    return 1 + baseScore;
                }

                if (productBigBarcode != null && productBigBarcode.toUpperCase().contentEquals(additionalZeroBarCode))
                {
                    return bigBarcodeScore + baseScore;
                }

                if (productMiddleBarcode != null && productMiddleBarcode.toUpperCase().contentEquals(additionalZeroBarCode))
                {
                    return middleBarcodeScore + baseScore;
                }

                // Here the padded form is looked for anywhere in the joined list string, not entry
                // by entry.
                if (productBarcodeList != null && productBarcodeList.contains(additionalZeroBarCode))
                {
                    return 1 + baseScore;
                }
            }
            else
            {
                // Without padding, list entries are compared only for terms longer than 7
                // characters, and each entry must equal the term exactly.
                if (upcaseSearchStr.length() > 7 && productBarcodeList != null)
                {
                    String[] barcodes = productBarcodeList.split(",");
                    for (String barcode : barcodes)
                    {
                        if (barcode.contentEquals(upcaseSearchStr))
                        {
                            return 1 + baseScore;
                        }
                    }
                }
            }
        }

        return score;
    }

    /**
     * 构造图片预览Intent
     */
    public static Intent buildPhotoPreviewIntent(Context context, ArrayList<String> imagePaths, int currentPos)
    {
        // Saved images go to the app's DCIM directory, and the preview opens at currentPos.
        File dir = new File(AppPaths.getDcimDir());
        BGAPhotoPreviewActivity.IntentBuilder p = new BGAPhotoPreviewActivity.IntentBuilder(context).saveImgDir(dir);
        p.previewPhotos(imagePaths).currentPosition(currentPos);
        return p.build();
    }

    public static String buildScanInfoMessage(String scanResult)
    {
        // The scanned text is quoted, followed by the scan details that ScanUtils derives from it.
        return "扫描信息：\"" + scanResult + "\"\n" + ScanUtils.getScanDetail(scanResult);
    }

    /**
     * Returns the first unit with a matching barcode, or null for an empty barcode, a null list or
     * no hit.
     */
    public static UnitInfo findItemByBarcode(String barCode, List listViewGoodsList)
    {
        if (!TextUtils.isEmpty(barCode) && listViewGoodsList != null)
        {
            int n = listViewGoodsList.size();

            // Padding happens once before the loop, so every unit is compared with the
            // 13-character form.
            if (AppPaths.padBarCodeWithZero && barCode.length() == 12)
            {
                barCode = "0" + barCode;
            }

            for (int i = 0; i < n; i++)
            {
                UnitInfo g = (UnitInfo) listViewGoodsList.get(i);
                // Barcodes of at least AppPaths.count characters match any unit barcode that
                // contains them. Shorter ones must equal a unit barcode.
                boolean barcodeFullMatchOnly = barCode.length() >= AppPaths.count;
                String result = findMatchingString(barCode, g.barCodes, barcodeFullMatchOnly);
                if (result != null)
                {
                    return g;
                }
            }
        }

        return null;
    }

    // ── names the callers use for the helpers above ──

    public static void fuzzyMatchInDatabase(Context context, String scanResult, String condition, String notFoundHint, GoodsMatchListener callback) {
        // The condition goes to the database query, and notFoundHint replaces the default
        // not-found title.
        findGoodsByCode(context, scanResult, condition, notFoundHint, callback);
    }

    public static void fuzzyMatchInList(Context context, String scanResult, List goodsList, String listName, GoodsMatchListener callback) {
        // listName becomes the prefix of the not-found title.
        findGoodsInList(context, scanResult, goodsList, listName, callback);
    }

    /**
     * The new quantity when code matches the goods (its current quantity plus the matched
     * unit's conversion), or a negative value when it does not; see calculateMatchScore.
     */
    public static int matchQuantity(String code, String barCode, String productCode, String goodsCode, String goodsName,
                                    String barCodeList, String bigBarCode, int bigConvertNum, String middleBarCode,
                                    int middleConvertNum, int currentQty, boolean exactMatchWeight) {
        // The goods' current quantity is passed as baseScore, and each pack's conversion number as
        // that pack's score. So the non-exact result is the new quantity: for example, 10 plus a
        // big-pack conversion of 12 gives 22.
        return calculateMatchScore(code, barCode, productCode, goodsCode, goodsName, barCodeList, bigBarCode, bigConvertNum,
                middleBarCode, middleConvertNum, currentQty, exactMatchWeight);
    }

    /**
     * The entries remaining are plain aliases with unchanged behaviour.
     */
    public static UnitInfo findUnitByBarcode(String barCode, List<UnitInfo> units) { return findItemByBarcode(barCode, units); }
    public static String describeBarcode(String scanResult) { return buildScanInfoMessage(scanResult); }
    public static String codeMessage(String scanResult) { return buildScanInfoMessage(scanResult); }
    public static String notFoundMessage(String scanResult) { return buildScanInfoMessage(scanResult); }
    public static String formatKeyword(String scanResult) { return buildScanInfoMessage(scanResult); }
    public static Intent createPreviewIntent(Context context, ArrayList<String> imagePaths, int currentPos) { return buildPhotoPreviewIntent(context, imagePaths, currentPos); }
    public static void setupSearchInput(EditText editText) { setDefaultSearchHint(editText); }

    /** Shows text in the view; with tap-to-copy on (AppPaths.dataCopy) a tap copies it. */
    public static void bindText(Context context, TextView view, String text) {
        if (view == null) return;
        view.setText(text);
        if (AppPaths.dataCopy) {
            setCopyOnClick(context, view, text);
        }
    }

    public static void bindBarCodeView(Context context, TextView view, String barCode) { bindText(context, view, barCode); }

    /** Whole quantities without decimals, others with one; secondary is the whole-unit count. */
    public static String formatQuantity(float qty, float secondary) {
        // The fraction is cut off, not rounded, so a secondary of 1.9 acts as a threshold of 1.
        return formatQuantity(qty, (int) secondary);
    }

    /** The quantity followed by its unit, e.g. "12件" or "2.5kg". */
    public static String formatQuantity(float qty, String unit) {
        // Casting to int and comparing detects whole values, which print without a decimal point.
        String n = qty == (int) qty ? String.valueOf((int) qty) : NumberFormats.oneDecimalFormat.format(qty);
        return n + (unit == null ? "" : unit);
    }

    /** Keeps the last 20 client names entered in the licence tool, newest first (MMKV "authClientNames"). */
    public static void recordClientName(Context context, String clientName) {
        if (TextUtils.isEmpty(clientName)) return;
        List<String> names = getClientNames();
        // Removing an existing copy first moves a repeated name to the front instead of listing it
        // twice.
        names.remove(clientName);
        names.add(0, clientName);
        while (names.size() > 20) names.remove(names.size() - 1);
        // Names are stored as one newline-joined string under a single key.
        MMKV.defaultMMKV().encode("authClientNames", TextUtils.join("\n", names));
    }

    /**
     * Returns a new mutable list, newest first, skipping empty lines. It is empty when nothing has
     * been saved.
     */
    public static List<String> getClientNames() {
        String saved = MMKV.defaultMMKV().getString("authClientNames", "");
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            for (String name : saved.split("\n")) {
                if (!name.isEmpty()) names.add(name);
            }
        }
        return names;
    }
}
