/*
 * Parses company records into number, name and a flag read from the beDocking key, which is stored
 * in both docking and beDocking. Single records go through fromJson, arrays through listFromArray,
 * and a named array inside a larger object through listFromObject.
 */
package app.billing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.NodeValues;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyInfo implements Serializable {
    public boolean docking;
    public String companyNo = "";
    public String companyName = "";
    public boolean beDocking;  // = docking

    public static CompanyInfo fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.docking = NodeValues.getBoolean(jsonObject.get("beDocking"));
        companyInfo.companyNo = NodeValues.getString(jsonObject.get("companyNo"));
        companyInfo.companyName = NodeValues.getString(jsonObject.get("companyName"));
        // Both flags hold the same value right after parsing; changing one later does not change
        // the other.
        companyInfo.beDocking = companyInfo.docking;
        return companyInfo;
    }

    public static List<CompanyInfo> listFromArray(JsonArray jsonArray) {
        // Null input gives an empty list, never null, so callers can iterate the result directly.
        if (jsonArray == null) {
            return new ArrayList<CompanyInfo>();
        }
        ArrayList<CompanyInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            CompanyInfo companyInfo = fromJson(NodeValues.getMap(jsonArray.get(i)));
            if (companyInfo == null) continue;
            arrayList.add(companyInfo);
        }
        return arrayList;
    }

    public static List<CompanyInfo> listFromObject(Object object, String string) {
        return listFromArray(NodeValues.resolveArray(object, string));
    }

}
