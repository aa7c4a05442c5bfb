// Stand-in for the WMS server (paths wolfwms/servlet/...), which cannot be had here. Its users, warehouses,
// work areas, bills, stores, pallets and receiving settings are seeded from stubs/standin/wms-data.json; every
// answer is computed from the request and that data: rfLoading checks the user's code and password and lists the
// user's warehouses, rfMenuPage grants the menu codes the user has in the warehouse of the request head,
// rfWorkAreaList lists the areas of that warehouse doing the asked work type with their open bills, rfbillBadgePage
// counts the open bills of each asked menu code. The endpoints of each work area (receiving, picking, moves, ...)
// are parts in their own classes beside this one, tried in turn, working on the same data and on the one goods and
// stock store (WmsStock, wms-stock.json) that all of them take.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmsSide implements StandInServer.Side {

    /** Bill types (menu codes) whose bills each work type of rfWorkAreaList counts. */
    private static final Map<String, List<String>> WORK_TYPES = new HashMap<>();

    static {
        WORK_TYPES.put("pick", Arrays.asList("rfPickNormal", "rfPickWave", "rfPickDis"));
        WORK_TYPES.put("review", Arrays.asList("rfCheckNomal", "rfCheckWave"));
        WORK_TYPES.put("sorting", Arrays.asList("rfSorting", "rfCargo"));
        WORK_TYPES.put("assort", Collections.singletonList("rfAssort"));
        WORK_TYPES.put("move", Collections.singletonList("rfMovePlan"));
    }

    /** The side's data (users, warehouses, workAreas, bills); other WMS endpoints may work on it too. */
    public final JsonObject data;
    /** Parts answering further endpoints for (user, warehouseId, api name, request); null for a name not their own. */
    public interface Part {
        JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request);
    }

    private final List<Part> parts = new ArrayList<>();

    public WmsSide(JsonObject data) {
        this.data = data;
    }

    /** Registers a WMS side seeded from the data file and returns it. */
    public static WmsSide register() {
        WmsSide side = new WmsSide(StandIns.data("wms-data.json"));
        WmsStock stock = new WmsStock();
        WmsReceiving receiving = new WmsReceiving(side, stock);
        side.parts.addAll(Arrays.asList(receiving, new WmsCrossDock(receiving), new WmsPicking(receiving), new WmsShipping(receiving),
                stock, new WmsMoves(side, stock), new WmsCounts(side, stock), new WmsAccount()));
        StandInServer.register("wolfwms/", side);
        return side;
    }

    @Override
    public synchronized JsonObject handle(String api, StandInServer.Request request) {
        String name = api.substring(api.lastIndexOf('/') + 1);
        if (name.equals("rfLoading")) return loading(request);
        JsonObject user = user(str(request.head, "userCode"), str(request.head, "userPwd"));
        if (user == null) return StandInServer.fail("1002", "用户名或密码错误，请重新登录");
        String warehouseId = str(request.head, "warehouseId");
        if (!user.getAsJsonObject("menus").has(warehouseId)) return StandInServer.fail("1003", "用户无该仓库权限");
        switch (name) {
            case "rfMenuPage":
                return menuPage(user, warehouseId);
            case "rfWorkAreaList":
                return workAreaList(warehouseId, request.param("workType"));
            case "rfbillBadgePage":
                return badgePage(warehouseId, request);
            default:
                for (Part part : parts) {
                    JsonObject answer = part.handle(user, warehouseId, name, request);
                    if (answer != null) return answer;
                }
                return StandInServer.fail("9404", "接口不存在：" + api);
        }
    }

    private JsonObject loading(StandInServer.Request request) {
        JsonObject user = user(request.param("userCode"), request.param("userPwd"));
        if (user == null) return StandInServer.fail("1001", "用户名或密码错误");
        JsonObject body = new JsonObject();
        for (String key : new String[]{"userId", "userCode", "userName", "employeeId"}) body.add(key, user.get(key));
        JsonArray warehouses = new JsonArray();
        for (JsonElement warehouse : data.getAsJsonArray("warehouses")) {
            if (user.getAsJsonObject("menus").has(str(warehouse.getAsJsonObject(), "warehouseId"))) warehouses.add(warehouse);
        }
        body.add("wareHouseList", warehouses);
        return StandInServer.ok(body);
    }

    private JsonObject menuPage(JsonObject user, String warehouseId) {
        JsonObject menuList = new JsonObject();
        for (JsonElement code : user.getAsJsonObject("menus").getAsJsonArray(warehouseId)) {
            menuList.addProperty(code.getAsString(), true);
        }
        JsonObject body = new JsonObject();
        body.add("menuList", menuList);
        return StandInServer.ok(body);
    }

    private JsonObject workAreaList(String warehouseId, String workType) {
        List<String> types = WORK_TYPES.get(workType);
        if (types == null) return StandInServer.fail("1004", "不支持的工作类型：" + workType);
        JsonArray areas = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("workAreas")) {
            JsonObject area = element.getAsJsonObject();
            if (!warehouseId.equals(str(area, "warehouseId")) || !area.getAsJsonArray("workTypes").contains(new com.google.gson.JsonPrimitive(workType))) continue;
            int open = 0;
            for (String type : types) open += openBills(warehouseId, str(area, "workAreaId"), type);
            JsonObject item = new JsonObject();
            item.add("workAreaId", area.get("workAreaId"));
            item.add("workAreaCode", area.get("workAreaCode"));
            item.addProperty("workQty", open);
            areas.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("workAreaList", areas);
        return StandInServer.ok(body);
    }

    private JsonObject badgePage(String warehouseId, StandInServer.Request request) {
        String workAreaId = request.param("workAreaId");
        JsonObject body = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : request.body.entrySet()) {
            if (entry.getKey().startsWith("rf") && "true".equals(entry.getValue().getAsString())) {
                body.addProperty(entry.getKey() + "Badge", openBills(warehouseId, workAreaId, entry.getKey()));
            }
        }
        return StandInServer.ok(body);
    }

    /** Bills of the type in the warehouse (and work area, when given) that are not finished (status 2). */
    public int openBills(String warehouseId, String workAreaId, String type) {
        int count = 0;
        for (JsonElement element : data.getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (type.equals(str(bill, "type")) && warehouseId.equals(str(bill, "warehouseId"))
                    && (workAreaId == null || workAreaId.isEmpty() || workAreaId.equals(str(bill, "workAreaId")))
                    && bill.get("status").getAsInt() != 2) count++;
        }
        return count;
    }

    /** The user with this code and password, or null. */
    public JsonObject user(String userCode, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "userCode").equals(userCode) && str(user, "password").equals(password)) return user;
        }
        return null;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
