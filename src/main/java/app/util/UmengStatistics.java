package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计：初始化、记录授权号、登录事件。
 */
public class UmengStatistics {

    private static UmengStatistics instance;

    private Context context;
    private String channel;
    private String authId;

    public static synchronized UmengStatistics getInstance() {
        if (instance == null) {
            instance = new UmengStatistics();
        }
        return instance;
    }

    public void init(Context context, String channel) {
        this.context = context == null ? null : context.getApplicationContext();
        this.channel = channel == null ? "default" : channel;
    }

    /** The licence id sent with every later event. */
    public void setAuthId(Context context, String authId) {
        if (this.context == null) init(context, channel);
        this.authId = authId;
    }

    public void onLogin(Context context) {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("authId", authId == null ? "" : authId);
        attrs.put("channel", channel == null ? "default" : channel);
        MobclickAgent.onEvent(context, "login", attrs);
    }
}
