/*
 * Holds one update-release row read from a JDBC ResultSet and filters lists of such rows by
 * keyword. fromResultSet copies the current row's columns, adds a readable label for the
 * force-update flag and passes the three timestamps through DateUtils. filterByKeyword matches a
 * search text against each record's remarks and channel.
 */
package app.config;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

public class UpdateRecord implements Serializable {
    public String id = "";
    public String remarks = "";
    public String channel = "";
    public String platform = "";

    //0不强制更新，1强制更新下载，2强制安装
    public String mustUpdateFlag, mustUpdateText;
    public String version = "";

    //最新版本下载地址
    public String downloadUrl = "";

    //旧版本下载地址
    public String oldDownloadUrl = "";

    //升级信息
    public String updateInfo = "";

    public String attach = "";
    public String createTime = "";
    public String lastUpdateTime = "";
    public String publishTime = "";

    //允许升级的名单，多个用逗号分隔
    public String enableUpdate;

    //禁止升级的名单，多个用逗号分隔
    public String disableUpdate;

    public UpdateRecord() {
    }

    /**
     * Reads the row the cursor is on and never advances it, so callers must position the ResultSet
     * with next() first.
     */
    public static UpdateRecord fromResultSet(ResultSet result) throws SQLException {
        if(result == null) return null;
        UpdateRecord record = new UpdateRecord();
        record.id = result.getString("id");
        record.remarks = result.getString("remarks");
        record.channel = result.getString("channel");
        record.platform = result.getString("platform");
        record.mustUpdateFlag = result.getString("is_must_update");

        // Only the flags 0, 1 and 2 get a label. Any other value leaves mustUpdateText null,
        // because the field has no initializer.
        if("0".contentEquals(record.mustUpdateFlag)) {
            record.mustUpdateText = "0（不强制升级）";
        } else if("1".contentEquals(record.mustUpdateFlag)) {
            record.mustUpdateText = "1（强制升级，必须下载）";
        } else if("2".contentEquals(record.mustUpdateFlag)) {
            record.mustUpdateText = "2（强制升级，必须安装）";
        }

        record.version = result.getString("version");
        record.downloadUrl = result.getString("down_load_url");
        record.oldDownloadUrl = result.getString("old_download_url");
        record.updateInfo = result.getString("update_info");
        record.enableUpdate = result.getString("enable_update");
        record.disableUpdate = result.getString("disable_update");
        record.attach = result.getString("attach");
        // Each timestamp string is parsed and formatted again through DateUtils, so these fields
        // hold DateUtils' output format rather than the database text.
        record.createTime = DateUtils.formatDateTime(DateUtils.parseDateTime(result.getString("create_time")));
        record.lastUpdateTime = DateUtils.formatDateTime(DateUtils.parseDateTime(result.getString("last_update_time")));
        record.publishTime = DateUtils.formatDateTime(DateUtils.parseDateTime(result.getString("publish_time")));
        return record;
    }  // end method(fromResultSet)

    /**
     * This works on a raw List and casts each element to UpdateRecord, so a list holding anything
     * else fails with ClassCastException. It always returns a new list, which is empty when data
     * is null.
     */
    public static List filterByKeyword(List data, String text) {
        List result = new ArrayList();
        if(data == null) return result;

        UpdateRecord record;

        for(int i = 0; i < data.size(); i++) {
            record = (UpdateRecord)data.get(i);

            // remarks is checked before channel, and the else-if adds each record at most once
            // even when both fields match. For example, the text beta with remarks "beta build"
            // and channel "beta" adds that record only once.
            if(record.remarks != null && record.remarks.contains(text)) {
                result.add(record);
            } else if(record.channel != null && record.channel.contains(text)) {
                result.add(record);
            }
        }
        return result;
    }
}
