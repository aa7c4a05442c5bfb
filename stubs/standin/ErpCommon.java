// Stand-in for what the ERP address serves beside the ERP itself, which cannot be had here: the store-operations
// app's login ("app/login" by mobile and password, then "app/user/info" for the device that logged in) with its
// users from erp-common.json beside this file, its licence step "app/auth" (refused, as the licence server refuses
// everything), and the log upload store ("oss/upload", multipart), which keeps each file under its module path.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ErpCommon implements ErpSide.Part {
    /** Uploaded files by module path and file name, as the store holds them. */
    public static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final JsonArray users;
    private final Map<String, JsonObject> loggedIn = new HashMap<>();
    private int tokens;

    public ErpCommon() {
        users = StandIns.data("erp-common.json").getAsJsonArray("shopOpsUsers");
        uploads.clear();
    }

    @Override
    public JsonObject handle(JsonObject operator, String api, StandInServer.Request request) {
        if (api.equals("app/auth")) return new LicenceSide().handle("auth", request);
        if (api.equals("app/login")) {
            for (JsonElement element : users) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("mobile").getAsString().equals(request.param("mobile"))
                        && user.get("password").getAsString().equals(request.param("password"))) {
                    loggedIn.put(request.param("deviceId"), user);
                    JsonObject answer = new JsonObject();
                    answer.addProperty("token", "T" + (++tokens));
                    answer.add("appPermissionMap", user.get("permissions"));
                    return StandInServer.ok(answer);
                }
            }
            return StandInServer.fail("1001", "手机号或密码错误");
        }
        if (api.equals("app/user/info")) {
            JsonObject user = loggedIn.get(request.param("deviceId"));
            if (user == null) return StandInServer.fail("1003", "登录已失效，请重新登录");
            JsonObject info = user.deepCopy();
            info.remove("password");
            info.remove("permissions");
            return StandInServer.ok(info);
        }
        if (api.equals("oss/upload")) return upload(request);
        return null;
    }

    private static JsonObject upload(StandInServer.Request request) {
        Map<String, byte[]> fields = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        String text = new String(request.raw, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        for (String part : eol < 0 ? new String[0] : text.split(Pattern.quote(text.substring(0, eol)))) {
            int body = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (body < 0 || !name.find() || name.start() > body || part.length() < body + 6) continue;
            fields.put(name.group(1), part.substring(body + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            if (name.group(3) != null) fileNames.put(name.group(1), name.group(3));
        }
        if (!fields.containsKey("module")) return StandInServer.fail("5002", "缺少存储路径");
        if (!fileNames.containsKey("file") || fields.get("file").length == 0) return StandInServer.fail("5001", "没有上传文件");
        String path = new String(fields.get("module"), StandardCharsets.UTF_8) + "/" + fileNames.get("file");
        uploads.put(path, fields.get("file"));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "oss/" + path);
        return StandInServer.ok(answer);
    }
}
