package app.config;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public class AuthInfo implements Serializable {

    public String code = "";
    public String name = "";
    public String model = "";
    public String unit = "";
    public String version = "";
    public String remark = "";

    public static AuthInfo create(String code, String name, String model, String unit, String version, String remark) {
        AuthInfo model1 = new AuthInfo();
        model1.code = code;
        model1.name = name;
        model1.model = model;
        model1.unit = unit;
        // Strips one trailing ".0": "2.0" becomes "2" and "1.0.0" becomes "1.0". A null version
        // stays null.
        if (version != null && version.endsWith(".0")) {
            model1.version = version.substring(0, version.length() - 2);
        } else {
            model1.version = version;
        }
        model1.remark = remark;
        return model1;
    }

    /**
     * Keeps AuthInfo entries whose name or unit contains the keyword. An empty keyword matches
     * every non-null field. A null list gives an empty list, and a non-AuthInfo entry throws
     * ClassCastException.
     */
    public static List filterByKeyword(List items, String keyword) {
        ArrayList result = new ArrayList();
        if (items != null)
            for (int i = 0; i < items.size(); i++) {
                AuthInfo model = (AuthInfo) items.get(i);
                if ((model.name != null && model.name.contains(keyword))
                        || (model.unit != null && model.unit.contains(keyword))) {
                    result.add(model);
                }
            }
        return result;
    }

}
