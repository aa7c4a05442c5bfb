// Stand-in for the ERP server (paths camel/…): its users (password, office, customer, shop, operate permissions,
// purchase-auth brands and kinds, the offices they may see), server parameters, dictionaries and goods update times,
// seeded from erp.json beside this file, and new bill numbers of every bill type from one counter (getNewBillId;
// the parts' submits accept only numbers issued since the start). Every call but camel/project/version names its
// operator in the request head (operId/operPwd), which is checked against the users. The endpoints of each work area
// are parts in their own classes beside this one, each endpoint answered by one part: the goods catalogue
// (ErpGoods), organisations and stock (ErpStock), which the other parts (stocktaking, receiving, returns, picking,
// ordering) take as their goods, offices, suppliers and stock.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ErpSide implements StandInServer.Side {
    private final JsonObject data;
    /** Parts answering further endpoints for (checked operator, api, request); null for an api not their own. */
    public interface Part {
        JsonObject handle(JsonObject user, String api, StandInServer.Request request);
    }

    private final List<Part> parts = new ArrayList<>();
    /** The store-operations app ("app/…") and the log upload store, which check no ERP operator. */
    private final Part common = new ErpCommon();

    /** The prefix of each bill type's new numbers (getNewBillId), and the numbers issued since the start, which submits accept. */
    private static final Map<String, String> PREFIX = Map.of("orderGoods", "DH", "checkGoods", "DC", "returnStore", "FC", "returnFactory", "FH");
    private final List<String> issued = new ArrayList<>();
    private int nextBill = 9001;

    public ErpSide(JsonObject data) {
        this.data = data;
        ErpGoods goods = new ErpGoods(data);
        ErpStock stock = new ErpStock(data, goods);
        ErpReceiving receiving = new ErpReceiving(goods, stock);
        parts.addAll(java.util.Arrays.asList(goods, stock, new ErpStocktaking(goods), receiving, new ErpReturns(this, goods, stock, receiving),
                new ErpPicking(goods, stock), new ErpOrdering(this, goods, stock)));
    }

    /** A new bill number of this bill type, from the one counter. */
    String newBillId(String billType) {
        String id = PREFIX.getOrDefault(billType, "BL") + nextBill++;
        issued.add(id);
        return id;
    }

    boolean issued(String id) {
        return issued.contains(id);
    }

    @Override
    public synchronized JsonObject handle(String api, StandInServer.Request request) {
        if (api.equals("project/version")) return StandInServer.ok(data.get("version"));
        if (api.startsWith("app/") || api.equals("oss/upload")) return common.handle(null, api, request);
        JsonObject user = user("operId", param(request.head, "operId"));
        if (user == null || !user.get("password").getAsString().equals(param(request.head, "operPwd"))) {
            return StandInServer.fail("1001", "用户名或密码错误");
        }
        JsonObject answer = new JsonObject();
        if (api.equals("getUserInfo")) {
            answer = user.deepCopy();
            for (String hidden : new String[]{"password", "permissions", "goodsBrandList", "goodsKindList", "dataPermission"}) answer.remove(hidden);
        } else if (api.equals("getParamByKeys")) {
            JsonObject params = data.getAsJsonObject("params");
            for (String key : String.valueOf(request.param("itemKey")).split(",")) {
                if (params.has(key)) answer.add(key, params.get(key));
            }
        } else if (api.equals("hasOperatePermissionMap")) {
            JsonArray granted = user.getAsJsonArray("permissions");
            for (JsonElement key : request.body.getAsJsonArray("permissionKeys")) answer.addProperty(key.getAsString(), granted.contains(key));
        } else if (api.equals("getUserKindIdList")) {
            JsonObject owner = user("userAccount", request.param("createBy"));
            if (owner == null) return StandInServer.fail("1002", "用户不存在：" + request.param("createBy"));
            answer.add("goodsBrandList", owner.get("goodsBrandList"));
            answer.add("goodsKindList", owner.get("goodsKindList"));
        } else if (api.equals("getNewBillId")) {
            answer.addProperty("id", newBillId(request.param("billType")));
        } else if (api.startsWith("dict/types/")) {
            JsonObject dicts = data.getAsJsonObject("dicts");
            for (String type : api.substring("dict/types/".length()).split(",")) {
                answer.add(type, dicts.has(type) ? dicts.get(type) : new JsonArray());
            }
        } else if (api.equals("getGoodsUpdateNumber")) {
            String since = request.param("startDate");
            int count = 0;
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (since == null || goods.getAsJsonObject().get("updateDate").getAsString().compareTo(since) > 0) count++;
            }
            return StandInServer.ok(new JsonPrimitive(count));
        } else {
            for (Part part : parts) {
                JsonObject partAnswer = part.handle(user, api, request);
                if (partAnswer != null) return partAnswer;
            }
            return StandInServer.fail("9404", "接口不存在：camel/" + api);
        }
        return StandInServer.ok(answer);
    }

    private JsonObject user(String key, String value) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonElement field = user.getAsJsonObject().get(key);
            if (field != null && field.getAsString().equals(value)) return user.getAsJsonObject();
        }
        return null;
    }

    private static String param(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
