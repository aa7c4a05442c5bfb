/*
 * Plain serializable record of one authorization entry, with every field defaulting to an empty
 * string. create fills it from six positional arguments and trims a trailing ".0" from the fifth.
 * filterByKeyword selects records by substring, and the getters expose each field for export.
 */
package app.config;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public class AuthInfo implements Serializable {

    public String id = "";
    public String authId = "";
    public String authCode = "";
    public String authName = "";
    public String createTime = "";
    public String serverInfoId = "";

    /**
     * Arguments land by position, not by name: code goes to id, name to authId, model to authCode,
     * unit to authName and remark to serverInfoId.
     */
    public static AuthInfo create(String code, String name, String model, String unit, String version, String remark) {
        AuthInfo model1 = new AuthInfo();
        model1.id = code;
        model1.authId = name;
        model1.authCode = model;
        model1.authName = unit;
        // Drops a trailing ".0", so "3.0" is stored as "3", while "3.05" and null pass through
        // unchanged.
        if (version != null && version.endsWith(".0")) {
            model1.createTime = version.substring(0, version.length() - 2);
        } else {
            model1.createTime = version;
        }
        model1.serverInfoId = remark;
        return model1;
    }

    /**
     * Keeps, in input order, each record whose authId or authName contains keyword as a
     * case-sensitive substring. A null list gives an empty result, and null fields never match.
     */
    public static List filterByKeyword(List items, String keyword) {
        ArrayList result = new ArrayList();
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                AuthInfo model = (AuthInfo) items.get(i);
                if ((model.authId != null && model.authId.contains(keyword))
                        || (model.authName != null && model.authName.contains(keyword))) {
                    result.add(model);
                }
            }
        return result;
    }

    public static List filter(List items, String keyword) {
        return filterByKeyword(items, keyword);
    }

    // Getters for the export columns (read through PdaUtils.invokeGetter).
    public String getId() { return id; }
    public String getAuthId() { return authId; }
    public String getAuthCode() { return authCode; }
    public String getAuthName() { return authName; }
    public String getCreateTime() { return createTime; }
    public String getServerInfoId() { return serverInfoId; }
}
