// Stand-in for the licence server (app/v1/server: activation and the re-check at each login; app/upgrade: the
// update check; app/auth: the store-operations app's licence step). It refuses every request, naming what was
// asked, so no licence and no update is ever granted here.
package standin;

import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

public class LicenceSide implements StandInServer.Side {
    /** Requests this side has answered (all refused). */
    public static final AtomicInteger calls = new AtomicInteger();

    @Override
    public JsonObject handle(String api, StandInServer.Request request) {
        calls.incrementAndGet();
        if (api.equals("v1/server")) {
            return StandInServer.fail("4001", "授权验证失败：授权ID " + request.param("auth_id") + " 未开通");
        }
        if (api.equals("auth")) return StandInServer.fail("4001", "授权验证失败：授权 " + request.param("authName") + " 未开通");
        if (api.equals("upgrade")) {
            return StandInServer.fail("4002", "没有版本 " + request.param("version") + " 的升级信息");
        }
        return StandInServer.fail("4004", "接口不存在：app/" + api);
    }
}
