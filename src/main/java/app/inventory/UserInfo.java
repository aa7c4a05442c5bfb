/*
 * Holds the ERP user of the session. fromObject reads the getUserInfo answer into flat fields and
 * derives missing values from related ones. It fills several alias fields with the same value or
 * shop object. Then it copies the login time and credentials from the current session user.
 * setLogin keeps the typed username/password and the request-head operId/operPwd equal. The
 * getters pick display and warehouse values with fallbacks.
 */
package app.inventory;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.util.AppSession;
import app.util.NodeValues;

/**
 * ERP user of the session (AppSession.settings): the answer of camel/getUserInfo plus the
 * credentials typed at login, which go out as operId/operPwd in every request head.
 */
public class UserInfo implements Serializable {
    /** 用户主键 */
    public String id = "";
    /**
     * Set from userId, or from id when the answer has no userId.
     */
    public String userId = "";
    public String userCode = "";
    public String userName = "";
    /** 用户编号 */
    public String userNo = "";
    /** Same as userNo (name some screens read). */
    public String code = "";
    /**
     * Set from userAccount, or from userCode when that is empty.
     */
    public String userAccount = "";
    public String token = "";
    public String configCode = "";
    public String officeCode = "";
    /**
     * Plain ints default to 0 when fromObject finds no value.
     */
    public int locationId;
    /** 机构类型 (3 门店, 4 仓库 …); userType is the same value. */
    public int officeType;
    /**
     * Always the same as officeType after fromObject.
     */
    public int userType;
    public int roleType;
    public int shopType;
    /** 收货模式 (3 配送, 4 赠品) */
    public int mode;

    /** 所属机构 */
    public Office office;
    /** 所属客户 */
    public ShopItem customer;
    /** 所属门店; shopInfo and shopItem are the same object. */
    public ShopItem shop;
    public ShopItem shopInfo;
    public ShopItem shopItem;
    /**
     * defaultShop, relatedShop and department fall back to shop only when their key is missing
     * from the answer.
     */
    public ShopItem defaultShop;
    public ShopItem relatedShop;
    public ShopItem department;

    /** Typed at login: LoginActivity writes operId/operPwd, the operator account of the request head. */
    public String loginTime = "";
    /**
     * All five default to "" and, outside setLogin, are only filled from the session user in
     * fromObject.
     */
    public String username = "";
    public String password = "";
    public String operId = "";
    public String operPwd = "";

    /** 机构: a ShopItem (id, code, name, type) with the office names the header reads. */
    public static class Office extends ShopItem {
        /** Same as id. */
        public String officeId = "";
        /** Same as name. */
        public String officeName = "";
        public String customerName = "";

        /**
         * Gives null for a null object; officeId and officeName are copied after id and name are
         * read, so they always equal them.
         */
        public static Office fromJson(JsonObject json) {
            if (json == null) {
                return null;
            }
            Office obj = new Office();
            obj.id = NodeValues.getString(json.get("id"));
            obj.officeId = obj.id;
            obj.code = NodeValues.getString(json.get("code"));
            obj.name = NodeValues.getString(json.get("name"));
            obj.officeName = obj.name;
            obj.customerName = NodeValues.getString(json.get("customerName"));
            obj.type = NodeValues.getInt(json.get("type"));
            return obj;
        }
    }

    /**
     * Parses the camel/getUserInfo answer. Anything that is not a JsonObject gives null. The login
     * time and credentials are taken over from the session user, where the login screen put them
     * before the request.
     */
    public static UserInfo fromObject(Object source) {
        if (!(source instanceof JsonObject)) {
            return null;
        }
        JsonObject json = (JsonObject) source;
        UserInfo obj = new UserInfo();
        obj.id = NodeValues.getString(json.get("id"));
        obj.userId = NodeValues.getString(json.get("userId"));
        // Falls back to id, so a user answer that has only id still gets a userId.
        if (TextUtils.isEmpty(obj.userId)) {
            obj.userId = obj.id;
        }
        obj.userCode = NodeValues.getString(json.get("userCode"));
        obj.userName = NodeValues.getString(json.get("userName"));
        obj.userNo = NodeValues.getString(json.get("userNo"));
        obj.code = obj.userNo;
        obj.userAccount = NodeValues.getString(json.get("userAccount"));
        if (TextUtils.isEmpty(obj.userAccount)) {
            obj.userAccount = obj.userCode;
        }
        obj.token = NodeValues.getString(json.get("token"));
        obj.configCode = NodeValues.getString(json.get("configCode"));
        obj.locationId = NodeValues.getInt(json.get("locationId"));
        obj.roleType = NodeValues.getInt(json.get("roleType"));
        obj.mode = NodeValues.getInt(json.get("mode"));

        // office stays null when NodeValues.getMap gives nothing for the "office" node; the
        // officeType, officeCode and getWarehouseId fallbacks all check for that.
        obj.office = Office.fromJson(NodeValues.getMap(json.get("office")));
        // officeType is read with the office's type as the fallback value, or 0 without an office.
        // Example: {"office":{"type":4}} with no officeType gives officeType 4 and userType 4.
        obj.officeType = NodeValues.getIntOr(json.get("officeType"), obj.office != null ? obj.office.type : 0);
        obj.userType = obj.officeType;
        obj.officeCode = NodeValues.getString(json.get("officeCode"));
        // An officeCode sent by the server wins over the office's own code.
        if (TextUtils.isEmpty(obj.officeCode) && obj.office != null) {
            obj.officeCode = obj.office.code;
        }
        obj.customer = shopFrom(json.get("customer"));

        obj.shop = shopFrom(json.get("shop"));
        obj.shopInfo = obj.shop;
        obj.shopItem = obj.shop;
        obj.shopType = NodeValues.getIntOr(json.get("shopType"), obj.shop != null ? obj.shop.type : 0);
        // A key that is present never falls back to shop; it gives whatever shopFrom parses, which
        // may be null.
        obj.defaultShop = json.has("defaultShop") ? shopFrom(json.get("defaultShop")) : obj.shop;
        obj.relatedShop = json.has("relatedShop") ? shopFrom(json.get("relatedShop")) : obj.shop;
        obj.department = json.has("department") ? shopFrom(json.get("department")) : obj.shop;

        // Reads the session user before the caller replaces it. Without one, loginTime and the
        // credentials stay "".
        UserInfo current = AppSession.getInstance().settings;
        if (current != null) {
            obj.loginTime = current.loginTime;
            obj.setLogin(current.operId, current.operPwd);
        }
        return obj;
    }

    /**
     * Parses a node only when NodeValues.getMap turns it into an object, otherwise null.
     */
    private static ShopItem shopFrom(JsonElement node) {
        JsonObject json = NodeValues.getMap(node);
        return json == null ? null : ShopItem.fromJson(json);
    }

    /** Sets the typed credentials; they are also the operator account of the request head. */
    public void setLogin(String username, String password) {
        // null becomes "", so operId and operPwd are never null after this call.
        this.username = username == null ? "" : username;
        this.password = password == null ? "" : password;
        this.operId = this.username;
        this.operPwd = this.password;
    }

    /** Name shown in the header: the user name, or the login name when the server sent none. */
    public String getDisplayName() {
        // Empty and null both count as missing, so an empty userName shows the login name.
        return !TextUtils.isEmpty(userName) ? userName : username;
    }

    /** Warehouse (office) the user works in: its code, or its id when it has no code. */
    public String getWarehouseId() {
        // Without an office the officeCode field is returned, which may be "".
        if (office == null) {
            return officeCode;
        }
        return !TextUtils.isEmpty(office.code) ? office.code : office.officeId;
    }
}
