// Stand-in for Umeng analytics (com.umeng.analytics), which cannot be had here: an analytics
// service, so the stand-in reports nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
        // no analytics here
    }

    public static void onProfileSignOff() {
        // no analytics here
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attrs) {
        // no analytics here
    }
}
