// Stand-in for the WMS server's account endpoint (a part of WmsSide): rfUserPwdChange checks the user's old
// password (origPwd) and keeps the new one (newPwd) among WmsSide's users, so the next login needs it.
package standin;

import com.google.gson.JsonObject;

public class WmsAccount implements WmsSide.Part {
    @Override
    public JsonObject handle(JsonObject user, String warehouseId, String name, StandInServer.Request request) {
        if (!name.equals("rfUserPwdChange")) return null;
        String newPwd = request.param("newPwd");
        if (!WmsSide.str(user, "password").equals(request.param("origPwd"))) return StandInServer.fail("1005", "旧密码错误");
        if (newPwd == null || newPwd.isEmpty()) return StandInServer.fail("1006", "新密码不能为空");
        user.addProperty("password", newPwd);
        return StandInServer.ok(new JsonObject());
    }
}
