/*
 * Gathers the dictionaries the inventory screens need into one object. optionKeys builds the
 * comma-joined key list, and fromJson reads an object under those same keys, so adding a
 * dictionary means updating both methods together.
 */
package app.inventory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.JsonObject;
/**
 * 库存业务所需字典集合
 */
public class StocktakingOptions implements Serializable {
    public HashMap<String, String> clothSeason;
    public List<OptionItem> disStatus;
    public List<OptionItem> rsStatus;
    public List<OptionItem> sgStatus;
    public List<OptionItem> tfStatus;
    public List<OptionItem> pickingStatus;
    public List<OptionItem> generalFlag;
    public List<OptionItem> ogStatus;
    public List<OptionItem> checkGoodsStatus;
    public List<OptionItem> rfStatus;
    public List<OptionItem> rfReason;

    /**
     * clothSeason becomes a value-to-label map and is null when cloth_season holds no array; every
     * other field is a list that is empty rather than null when resolveArray gives null. A null
     * object gives an instance whose fields are all null.
     */
    public static StocktakingOptions fromJson(JsonObject json) {
        if (json == null) {
            return new StocktakingOptions();
        }
        StocktakingOptions obj = new StocktakingOptions();
        obj.clothSeason = OptionItem.toValueLabelMapField(json, "cloth_season");
        obj.disStatus = OptionItem.parseListField(json, "inv_dis_status");
        obj.rsStatus = OptionItem.parseListField(json, "inv_rs_status");
        obj.sgStatus = OptionItem.parseListField(json, "inv_sg_status");
        obj.tfStatus = OptionItem.parseListField(json, "inv_tf_status");
        obj.pickingStatus = OptionItem.parseListField(json, "inv_picking_status");
        obj.generalFlag = OptionItem.parseListField(json, "inv_general_flag");
        obj.ogStatus = OptionItem.parseListField(json, "inv_og_status");
        obj.checkGoodsStatus = OptionItem.parseListField(json, "inv_check_goods_status");
        obj.rfStatus = OptionItem.parseListField(json, "inv_rf_status");
        obj.rfReason = OptionItem.parseListField(json, "inv_rf_reason");
        return obj;
    }

    /**
     * The keys follow the same order as fromJson, with no comma after the last one.
     */
    public static String optionKeys() {
        return "cloth_season,"
                + "inv_dis_status,"
                + "inv_rs_status,"
                + "inv_sg_status,"
                + "inv_tf_status,"
                + "inv_picking_status,"
                + "inv_general_flag,"
                + "inv_og_status,"
                + "inv_check_goods_status,"
                + "inv_rf_status,"
                + "inv_rf_reason";
    }
}
