/*
 * Parses the logged-in user from a server object and returns null unless the source is a
 * JsonObject. It reads the user and employee ids, code and name, parses the warehouse list, and
 * sets operId to userCode. fromObject does not set extraCode, extraName or userPwd.
 */
package app.billing;

import com.google.gson.JsonObject;
import java.util.List;

import static app.util.NodeValues.*;

public class UserInfo {

    public String userId = "";

    public String userCode = "";

    public String userName = "";

    public String employeeId = "";

    public String extraCode = "";

    public String extraName = "";

    public List<Warehouse> wareHouseList = null;

    public String userPwd = "";  // password typed at login

    public String operId = "";  // = userCode

    public static UserInfo fromObject(Object source) {
        // The instanceof test on its own also rejects null, so any non-object source gives null.
        if (null == source || !(source instanceof JsonObject)) return null;
        JsonObject map = (JsonObject) source;
        UserInfo obj = new UserInfo();
        obj.userId = getString(map.get("userId"));
        obj.userCode = getString(map.get("userCode"));
        obj.userName = getString(map.get("userName"));
        obj.employeeId = getString(map.get("employeeId"));
        obj.wareHouseList = Warehouse.listFromKey(map, "wareHouseList");
        // operId mirrors userCode at parse time and is not updated if userCode changes later.
        obj.operId = obj.userCode;
        return obj;
    }
}
