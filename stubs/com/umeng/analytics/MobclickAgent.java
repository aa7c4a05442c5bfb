// Stand-in for Umeng analytics (com.umeng.analytics), which cannot be had here: an analytics
// service, so the stand-in reports nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public static void onProfileSignIn(String userId) {
        // no analytics here
    }

    public static void onProfileSignOff() {
        // no analytics here
    }
}
