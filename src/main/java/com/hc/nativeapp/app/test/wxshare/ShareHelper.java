/*
 * Helpers for the share test screen. launch starts an activity of this app by class name, after
 * checking by reflection that the class is an Activity. share sends text and images in one
 * multi-item intent aimed at the WECHAT_PACKAGE app, and falls back to the system chooser when
 * nothing in that package accepts the intent.
 */
package com.hc.nativeapp.app.test.wxshare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Share test helper: starts an activity by class name, and shares a text with images to WeChat
 * (falling back to the system chooser when WeChat is not installed).
 */
public class ShareHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Starts the activity named className in this app; a class that is not an Activity, or not
     * found, is ignored.
     */
    public void launch(String className, Activity activity) {
        if (activity == null || TextUtils.isEmpty(className)) {
            return;
        }
        try {
            // The class must exist and be an Activity before an intent is built. A class that
            // exists but is not an Activity returns silently, just like a missing one.
            Class<?> target = Class.forName(className);
            if (!Activity.class.isAssignableFrom(target)) {
                return;
            }
            Intent intent = new Intent();
            // Because the activity is the context, the ComponentName resolves className within
            // this app's own package.
            intent.setComponent(new ComponentName(activity, className));
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            // nothing to start
        }
    }

    /**
     * Shares text and images (content or file uris) in one ACTION_SEND_MULTIPLE intent.
     */
    public static void share(Activity activity, String text, List<Uri> images) {
        if (activity == null) {
            return;
        }
        // The list is copied, so later changes to the caller's list do not reach the intent. Null
        // images give an empty stream list, and the text is still shared.
        ArrayList<Uri> uris = images != null ? new ArrayList<>(images) : new ArrayList<Uri>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("Kdescription", text);
        // Lets the receiving app read content uris without holding its own grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(WECHAT_PACKAGE);
        // When no activity in that package handles the intent, the package restriction is dropped
        // and the user picks a target from the chooser instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, "分享到"));
            return;
        }
        activity.startActivity(intent);
    }
}
