/*
 * Parses an update description from a Gson JsonObject and decides whether a given app package,
 * channel and version may update. parse fills the fields from JSON keys and splits the
 * comma-separated allow and deny strings into arrays. canUpdate then checks the package, the
 * channel and an "android" plus versionCode token against those arrays, and the deny list
 * overrides the allow list.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import app.util.NodeValues;

/**
 * 更新数据
 */
public class UpdateInfo {
    /**
     * 客户标识
     */
    public String client = "";

    /**
     * 最新版App最新下载地址
     */
    public String lastDownloadUrl = "";

    /**
     * 老版本App下载地址
     */
    public String oldDownloadUrl = "";

    /**
     * 最新版本号
     */
    public String lastVersion = "";
    /**
     * 更新内容
     */
    public String updateInfo = "";
    public String reserved = "";   //预留
    /**
     * Read from the JSON key isMustUpdateVersion.
     */
    public int mustUpdateVersion;
    /**
     * Stays null when the enableUpdate string is empty, which canUpdate treats as having no allow
     * list.
     */
    public String[] enableUpdateNames; //允许升级的名单
    public String[] disableUpdateNames; //禁止升级的名单

    /**
     * 转换成升级信息对象
     *
     * @param o json节点对象
     * @return 升级信息，类型不符时返回null
     */
    public static UpdateInfo parse(Object o) {
        if(o == null) return null;
        if(!(o instanceof JsonObject)) return null;

        JsonObject json = (JsonObject)o;
        UpdateInfo updateInfo = new UpdateInfo();

        updateInfo.client = NodeValues.getString(json.get("client"));
        updateInfo.mustUpdateVersion = NodeValues.getInt(json.get("isMustUpdateVersion"));
        updateInfo.lastDownloadUrl = NodeValues.getString(json.get("lastDownloadUrl"));
        updateInfo.oldDownloadUrl = NodeValues.getString(json.get("oldDownloadUrl"));
        updateInfo.lastVersion = NodeValues.getString(json.get("lastVersion"));
        updateInfo.updateInfo = NodeValues.getString(json.get("updateInfo"));
        String s, s2;
        s = NodeValues.getString(json.get("enableUpdate")); //允许升级的名单
        s2 = NodeValues.getString(json.get("disableUpdate")); //禁止升级的名单
        // String.split keeps spaces and drops trailing empty entries. For example, "pkgA, chan1,"
        // gives ["pkgA", " chan1"], so the second name only matches a value with that same leading
        // space.
        if(!TextUtils.isEmpty(s)) updateInfo.enableUpdateNames = s.split(",");
        if(!TextUtils.isEmpty(s2)) updateInfo.disableUpdateNames = s2.split(",");
        return updateInfo;
    }

    /**
     * 是否允许升级
     *
     * @param packageName App包名
     * @param channel     渠道标识
     * @param versionCode 版本号
     * @return 是否允许升级，包名为空时允许
     */
    public boolean canUpdate(String packageName, String channel, int versionCode) {
        if(TextUtils.isEmpty(packageName)) return true;
        String current;
        boolean allow = true;
        // For example, versionCode 105 gives the token android105, while zero or a negative code
        // gives an empty token.
        if(versionCode > 0) current = "android" + versionCode;
        else current = "";

        //若指定了允许升级的名单，则判断当前的名称是否在此名单之内
        if(enableUpdateNames != null && enableUpdateNames.length > 0) {
            // When an allow list is present, updating is allowed only if the package, channel or
            // version token matches one of its names.
            allow = false;

            for(String name : enableUpdateNames) { //若包名或渠道名或当前版本在此名单内，则可升级
                if(packageName.contentEquals(name) || name.contentEquals(channel) || name.contentEquals(current)) {
                    allow = true;
                    break;
                }
            }
        }  // end if(是否定义可升级的名称)

        // This check runs after the allow list and returns at once, so a deny match wins even when
        // the allow list matched. For example, a package on the allow list with a channel on the
        // deny list gives false.
        if(disableUpdateNames != null && disableUpdateNames.length > 0) {
            for(String name : disableUpdateNames) { //若包名或渠道名或当前版本在禁止升级的名单内，则禁用升级
                if(packageName.contentEquals(name) || name.contentEquals(channel) || name.contentEquals(current)) {
                    return false;
                }
            }
        }  // end if(是否定义了禁用升级的名称)

        return allow;
    }  // end method(canUpdate)
}
