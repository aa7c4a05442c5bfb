/*
 * Parses an advance shipping notice from a Gson object into a serializable record for the
 * receiving screens. fromJson reads the fields and derives the remaining quantity as expected
 * minus received minus rejected. It then maps the server status to a local code and text, and
 * calls syncAliases so the screen-facing names mirror the parsed ones. listFromField reads two
 * display flags from the enclosing object and passes them, with the receive type, through
 * listFromJson to fromJson for each element. A later change to a parsed field reaches the screen
 * names only when syncAliases runs again.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static app.util.NodeValues.*;

public class AsnInfo implements Serializable {

    public boolean beRefuseAccept;  // 是否拒收

    public String asnId;

    public String asnCode = "";

    public String erpCode = "";

    public String fromCode = "";

    public String fromName = "";

    public String warehouseName = "";

    public boolean beShowWbInvName;

    public String employeeName = "";

    public float expectedQty;

    public float receivedQty;

    public int expectedInt;

    public int receivedInt;

    public float remainQty;

    public int remainInt;

    public float rejectQty;

    public int rejectInt;

    public int statusCode;

    public String statusText = "";  // 单据状态文本

    public int receiveType;

    public boolean beBlindScan;

    // Names the receiving screens read; filled from the fields above by syncAliases().
    public String id = "";  // = asnId
    public String code = "";  // = asnCode
    public boolean allowReject;  // = beRefuseAccept
    public List<ReceivingGoods> goodsList = new ArrayList<>();
    public String billsNo = "";
    public String erpBillsNo = "";
    public String statusName = "";
    public String deliveryName = "";
    public String operatorName = "";
    public String receiverName = "";
    public boolean showReceiver;
    public float totalQty;
    public int totalPackQty;
    public float leftQty;
    public int leftPackQty;

    public static AsnInfo fromJson(JsonObject map, int type, boolean beShowWbInvName, boolean beBlindScan) {
        if (null == map) return null;
        AsnInfo obj = new AsnInfo();
        obj.asnId = getString(map.get("asnId"));
        obj.asnCode = getString(map.get("asnCode"));
        obj.erpCode = getString(map.get("erpCode"));
        obj.fromCode = getString(map.get("fromCode"));
        obj.fromName = getString(map.get("fromName"));
        obj.warehouseName = getString(map.get("logicalWarehouseName"));
        obj.beShowWbInvName = beShowWbInvName;
        obj.employeeName = getString(map.get("employeeName"));
        obj.beRefuseAccept = getBoolean(map.get("beRefuseAccept"));

        obj.expectedQty = getFloat(map.get("expectedQtyBu"));
        obj.receivedQty = getFloat(map.get("receivedQtyBu"));
        obj.rejectQty = getFloat(map.get("rejectQtyBu"));
        // Remaining is what is neither received nor rejected, floored at 0. For example, expected
        // 10, received 7 and rejected 4 give -1, which is stored as 0.
        obj.remainQty = obj.expectedQty - obj.receivedQty - obj.rejectQty;
        if (obj.remainQty < 0) obj.remainQty = 0;
        // The int copies truncate toward zero, so 2.9 becomes 2. remainInt is taken from remainQty
        // after it has been clamped.
        obj.expectedInt = (int) obj.expectedQty;
        obj.receivedInt = (int) obj.receivedQty;
        obj.rejectInt = (int) obj.rejectQty;
        obj.remainInt = (int) obj.remainQty;

        // 单据状态(0:待收货 1:部分收货)
        int status = getInt(map.get("status"));
        // Only server statuses 0 and 1 are mapped, to local codes 1 and 3. Any other status leaves
        // statusCode at 0 and statusText empty.
        if (status == 0) {
            obj.statusCode = 1;
            obj.statusText = "待收货";
        } else if (status == 1) {
            obj.statusCode = 3;
            obj.statusText = "部分收货";
        }

        obj.beBlindScan = beBlindScan;
        obj.receiveType = type;
        // Runs last, after every source field is set; called earlier, the alias fields would keep
        // default values.
        obj.syncAliases();
        return obj;
    }

    /**
     * Returns a raw List of AsnInfo. A null array gives an empty list, and elements for which
     * fromJson returns null are skipped.
     */
    public static List listFromJson(JsonArray arr, int type, boolean beShowWbInvName, boolean beBlindScan) {
        if (null == arr) return new ArrayList<>();
        List<AsnInfo> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            AsnInfo obj = AsnInfo.fromJson(getMap(arr.get(i)), type, beShowWbInvName, beBlindScan);
            if (null == obj) continue;
            list.add(obj);
        }
        return list;
    }

    public static List listFromField(JsonObject map, String key, int type) {
        if (map == null || key == null) return new ArrayList<>();
        boolean beShowWbInvName = getBoolean(map.get("beShowWbInvName"));
        // The server flag is negated before use, so beBlindScanByReceive true on the wire gives
        // beBlindScan false.
        boolean beBlindScan = !getBoolean(map.get("beBlindScanByReceive"));
        JsonArray arr = getArray(map.get(key));
        if (null == arr) return new ArrayList<>();
        List<AsnInfo> list = AsnInfo.listFromJson(arr, type, beShowWbInvName, beBlindScan);
        return list;
    }

    /**
     * Maps receive types 1, 2 and 3 to their request keys; any other type gives an empty string.
     */
    public static String receiveTypeKey(int type) {
        return type == 1 ? "rfReNormal" : type == 2 ? "rfReFast" : type == 3 ? "rfReDis" : "";
    }

    /** receiveType key sent with a barcode query (same as receiveTypeKey). */
    public static String statusText(int type) {
        return receiveTypeKey(type);
    }

    /** Copies the parsed fields into the names the screens read. */
    public void syncAliases() {
        id = asnId;
        code = asnCode;
        allowReject = beRefuseAccept;
        // billsNo and code both take asnCode, and statusName takes the text chosen from the status
        // mapping in fromJson.
        billsNo = asnCode;
        erpBillsNo = erpCode;
        statusName = statusText;
        deliveryName = fromName;
        operatorName = employeeName;
        receiverName = warehouseName;
        showReceiver = beShowWbInvName;
        totalQty = expectedQty;
        totalPackQty = expectedInt;
        leftQty = remainQty;
        leftPackQty = remainInt;
    }
}
