/*
 * Models one menu tile and sets its badge count from a server JSON object. The constructor copies
 * type and the two resource ids into a second set of fields that the menu screens read.
 * applyBadgeConfig maps each badge key to a fixed tile type and updates the first tile of that
 * type.
 */
package app.config;

import androidx.annotation.Keep;

import java.util.List;

import app.util.NodeValues;

import com.google.gson.JsonObject;
@Keep
@SuppressWarnings("unused")
public class MenuItem2 {

    public int type;
    public String title;
    public int iconRes;
    public int backgroundRes;
    public int badgeCount;
    // The same values under the names the menu screens read.
    public int menuType;
    public int logoResId;
    public int backgroundResId;

    public MenuItem2(int type, String title, int iconRes, int backgroundRes, int badgeCount) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.badgeCount = badgeCount;
        this.menuType = type;
        this.logoResId = iconRes;
        this.backgroundResId = backgroundRes;
    }

    /**
     * A negative count leaves the tile's badge unchanged. Only the first tile with a matching type
     * is updated, and a type absent from the list is ignored.
     */
    private static void setBadgeCount(List items, int type, int count) {
        if (count < 0) {
            return;
        }
        int len = items.size();
        for (int i = 0; i < len; i++) {
            MenuItem2 information = (MenuItem2) items.get(i);
            if (information.type == type) {
                information.badgeCount = count;
                break;
            }
        }
    }

    /**
     * Null data or a null list does nothing. Each key feeds one tile type; for example,
     * rfSortingBadge = 5 sets the badge of the first type-10 tile to 5.
     */
    public static void applyBadgeConfig(JsonObject dataMapzz, List items) {
        if (dataMapzz == null || items == null) {
            return;
        }

        setBadgeCount(items, 1, NodeValues.getInt(dataMapzz.get("rfReNormalBadge")));
        setBadgeCount(items, 2, NodeValues.getInt(dataMapzz.get("rfReFastBadge")));
        setBadgeCount(items, 3, NodeValues.getInt(dataMapzz.get("rfReDisBadge")));
        setBadgeCount(items, 5, NodeValues.getInt(dataMapzz.get("rfPutNormalBadge")));
        setBadgeCount(items, 6, NodeValues.getInt(dataMapzz.get("rfPutPalletBadge")));
        setBadgeCount(items, 7, NodeValues.getInt(dataMapzz.get("rfPickNormalBadge")));
        setBadgeCount(items, 8, NodeValues.getInt(dataMapzz.get("rfPickWaveBadge")));
        setBadgeCount(items, 9, NodeValues.getInt(dataMapzz.get("rfPickDisBadge")));
        setBadgeCount(items, 10, NodeValues.getInt(dataMapzz.get("rfSortingBadge")));
        setBadgeCount(items, 11, NodeValues.getInt(dataMapzz.get("rfCargoBadge")));
        setBadgeCount(items, 13, NodeValues.getInt(dataMapzz.get("rfAssortBadge")));
        setBadgeCount(items, 14, NodeValues.getInt(dataMapzz.get("rfCheckNomalBadge")));
        setBadgeCount(items, 15, NodeValues.getInt(dataMapzz.get("rfCheckWaveBadge")));
        setBadgeCount(items, 16, NodeValues.getInt(dataMapzz.get("rfDelBolBadge")));
        setBadgeCount(items, 17, NodeValues.getInt(dataMapzz.get("rfCargoShipBadge")));
        setBadgeCount(items, 19, NodeValues.getInt(dataMapzz.get("rfDelChoVeBadge")));
        setBadgeCount(items, 23, NodeValues.getInt(dataMapzz.get("rfMovePlanBadge")));
    }

    public static void applyBadges(JsonObject badges, List items) {
        applyBadgeConfig(badges, items);
    }
}
