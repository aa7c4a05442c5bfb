// Stand-in for the ERP server (paths camel/…): its users (password, office, customer, shop, operate permissions,
// purchase-auth brands and kinds), server parameters, dictionaries and goods update times, seeded from erp.json
// beside this file. Every call but camel/project/version names its operator in the request head (operId/operPwd),
// which is checked against the users. The endpoints of each work area (receiving, returns, ...) are parts in
// their own classes beside this one, tried in turn.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

public class ErpSide implements StandInServer.Side {
    private final JsonObject data;
    /** Parts answering further endpoints for (checked operator, api, request); null for an api not their own. */
    public interface Part {
        JsonObject handle(JsonObject user, String api, StandInServer.Request request);
    }

    private final List<Part> parts = new ArrayList<>();
    /** The store-operations app ("app/…") and the log upload store, which check no ERP operator. */
    private final Part common = new ErpCommon();

    public ErpSide(JsonObject data) {
        this.data = data;
        ErpGoods goods = new ErpGoods(data);
        ErpReceiving receiving = new ErpReceiving();
        ErpReturns returns = new ErpReturns(receiving);
        ErpStock stock = new ErpStock(goods);
        parts.addAll(java.util.Arrays.asList(goods, new ErpStocktaking(goods), receiving, returns, new ErpPicking(returns),
                stock, new ErpOrdering(goods, stock)));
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
            for (String hidden : new String[]{"password", "permissions", "goodsBrandList", "goodsKindList"}) answer.remove(hidden);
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
