/*
 * Base screen that every activity extends. Starting and closing pages go through
 * startActivityWithAnim and finishWithAnim, which call applyTransition right after the platform
 * call; the many other start and close methods only forward to these. Permission checks end in
 * onPermissionsGranted, which runs a chain of smaller hooks. A static callback is shared by all
 * screens and fires on every touch-down. onCreate also makes sure AppInitializer is set up with
 * the application context before any screen code runs.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.core.AppInitializer;
import app.util.DialogUtil;
import app.util.PdaUtils;

/**
 * 所有界面的基类：页面切换动画、运行时权限、状态栏颜色、用户操作回调。
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** No transition. */
    public static final int ANIM_NONE = 0;
    /** Opening a page (the code callers pass to the start methods). */
    public static final int ANIM_PUSH = 4;
    /** Closing a page (the code callers pass to the finish methods). */
    public static final int ANIM_POP = 8;

    /**
     * Request code used by the one-argument checkPermissions and its aliases, so
     * onPermissionsGranted receives 100 for those calls.
     */
    public static final int DEFAULT_PERMISSION_REQUEST = 100;

    /** Called on every touch in any screen (AppSession uses it to keep the session alive). */
    private static PdaUtils.Callback userActivityCallback;

    /**
     * The simple name of the runtime subclass, so each screen logs under its own name; TAG and
     * logTag hold the same string.
     */
    public String tag = getClass().getSimpleName();
    public String TAG = tag;
    public String logTag = tag;
    protected Context context;
    /** A submit request is running; screens use it to ignore a second tap. */
    protected boolean submitting;
    /** The screen closes as soon as the running request ends. */
    protected boolean finishPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context points at the activity itself, not the application, so it can be used for
        // dialogs and inflating views.
        context = this;
        // Initialisation runs only when the singleton holds a different context. The first screen
        // created sets it up, and later screens skip it.
        if (AppInitializer.getInstance().context != getApplicationContext()) {
            AppInitializer.getInstance().init(getApplicationContext());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The static field is read once into a local, so a clear made between the null check and
        // the call cannot cause a null call.
        PdaUtils.Callback callback = userActivityCallback;
        // Only ACTION_DOWN counts, so one gesture triggers the callback once and not on every move
        // event.
        if (callback != null && ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            callback.execute();
        }
        // Always passed on, so the callback never consumes or changes touch handling.
        return super.dispatchTouchEvent(ev);
    }

    public static void setUserActivityCallback(PdaUtils.Callback callback) {
        userActivityCallback = callback;
    }

    public static void clearUserActivityCallback() {
        userActivityCallback = null;
    }

    // ---------------------------------------------------------------- transitions

    private void applyTransition(int animType, boolean opening) {
        // Example: ANIM_NONE gives no animation either way. Any other value gives a fade when
        // opening. When closing, ANIM_PUSH fades and any other value, such as ANIM_POP (8), slides
        // out to the right.
        if (animType == ANIM_NONE) {
            overridePendingTransition(0, 0);
        } else if (opening || animType == ANIM_PUSH) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /** Closes the page with the transition given by animType (ANIM_POP, ANIM_NONE ...). */
    public void finishWithAnim(int animType) {
        // overridePendingTransition has to follow finish or startActivity directly to apply to
        // that change, which is why it comes second here.
        finish();
        applyTransition(animType, false);
    }

    /** Starts the page for a result under requestCode (0 too: callers read the results of pages they start with 0). */
    public void startActivityWithAnim(Intent intent, int requestCode, int animType) {
        startActivityForResult(intent, requestCode);
        applyTransition(animType, true);
    }

    /** Starts the page plainly (no result; a page may forward its result with FLAG_ACTIVITY_FORWARD_RESULT). */
    public void startActivityWithAnim(Intent intent, int animType) {
        startActivity(intent);
        applyTransition(animType, true);
    }

    /**
     * These all close the page the same way as finishWithAnim, so transition behaviour only needs
     * changing there.
     */
    public void closePage(int animType) { finishWithAnim(animType); }
    public void closeActivity(int animType) { finishWithAnim(animType); }
    public void finishPage(int animType) { finishWithAnim(animType); }
    public void finishWithCode(int animType) { finishWithAnim(animType); }
    public void finishWithAnimation(int animType) { finishWithAnim(animType); }
    public void exitWithCode(int animType) { finishWithAnim(animType); }
    public void exitPage(int animType) { finishWithAnim(animType); }
    public void finishAnimated(int animType) { finishWithAnim(animType); }
    public void finishWithResult(int animType) { finishWithAnim(animType); }
    public void finishWithTransition(int animType) { finishWithAnim(animType); }
    public void back(int animType) { finishWithAnim(animType); }
    public void closeWithTransition(int animType) { finishWithAnim(animType); }

    /**
     * These all go through startActivityForResult, even with requestCode 0, so a result comes back
     * to onActivityResult.
     */
    public void startPage(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startForResult(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void openActivityForResult(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startPageForResult(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityAnimated(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void launchActivity(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityWithAnimation(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityForResult(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityWithRequest(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void openActivity(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void openPage(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startResultActivity(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityForResultWithAnim(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }
    public void startActivityForResultWithAnimation(Intent intent, int requestCode, int animType) { startActivityWithAnim(intent, requestCode, animType); }

    /**
     * These use plain startActivity whatever their name says, so this screen's onActivityResult is
     * not called when the page closes.
     */
    public void startActivityWithCode(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void openActivity(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void launchForResult(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void launchActivityForResult(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void openPage(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void startForResult(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void startPage(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void startActivityWithAnimation(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void openActivityForResult(Intent intent, int animType) { startActivityWithAnim(intent, animType); }
    public void launch(Intent intent, int animType) { startActivityWithAnim(intent, animType); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code reaches the hook; a screen that needs the request code or the
        // returned Intent must override onActivityResult itself.
        onResultCode(resultCode);
    }

    /** Hook: a page started for a result has returned resultCode. */
    protected void onResultCode(int resultCode) {
    }

    // ---------------------------------------------------------------- runtime permissions

    /**
     * Asks for the permissions not granted yet; once all are granted onPermissionsGranted(requestCode)
     * runs (at once when nothing is missing).
     */
    public void checkPermissions(String[] permissions, int requestCode) {
        // Only permissions not yet granted are requested, so the result arrays hold just those. A
        // null or fully granted array runs onPermissionsGranted at once, with no dialog.
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            onPermissionsGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    public void checkPermissions(String[] permissions) {
        checkPermissions(permissions, DEFAULT_PERMISSION_REQUEST);
    }

    /**
     * Aliases without a requestCode use DEFAULT_PERMISSION_REQUEST.
     */
    public void requestPermission(String[] p) { checkPermissions(p); }
    public void requestPermission(String[] p, int requestCode) { checkPermissions(p, requestCode); }
    public void requestAppPermissions(String[] p) { checkPermissions(p); }
    public void requestAppPermissions(String[] p, int requestCode) { checkPermissions(p, requestCode); }
    public void requestRuntimePermissions(String[] p) { checkPermissions(p); }
    public void requestPermissionList(String[] p) { checkPermissions(p); }
    public void requestPermissionsIfNeeded(String[] p) { checkPermissions(p); }
    public void requestPermissions(String[] p) { checkPermissions(p); }
    public void requestPermissionsFor(String[] p, int requestCode) { checkPermissions(p, requestCode); }
    public void checkAndRequestPermissions(String[] p, int requestCode) { checkPermissions(p, requestCode); }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as not granted. A single denial out of several also means
        // no hook runs, only the toast.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            DialogUtil.showToast(this, "权限被拒绝，无法使用该功能");
        }
    }

    /** All permissions asked for with requestCode are granted. The default runs the shorter hooks. */
    protected void onPermissionsGranted(int requestCode) {
        // Hooks run in this order; overriding this method without calling super skips all of them,
        // including startScan.
        onPermissionGranted(requestCode);
        onPermissionsGranted();
        onPermissionGranted();
        // Every grant reaches startScan, whatever the request code, unless a screen overrides
        // startScan(int) to check it.
        startScan(requestCode);
    }

    /** Hook: the camera permission asked for with requestCode is granted; open the scanner. */
    protected void startScan(int requestCode) {
        startScan();
    }

    /** Hook: open the scanner. */
    protected void startScan() {
    }

    /** Hook: same as onPermissionsGranted(int). */
    protected void onPermissionGranted(int requestCode) {
    }

    /** Hook: permissions granted, request code not needed. */
    protected void onPermissionsGranted() {
    }

    /** Hook: permissions granted, request code not needed. */
    protected void onPermissionGranted() {
    }

    // ---------------------------------------------------------------- system bars

    public static void setStatusBarColor(Activity activity, int color) {
        // Does nothing for a null activity or below API 21, where Window has no status bar colour.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // The translucent flag is cleared and the bar-background flag added because
        // setStatusBarColor has no visible effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * These all forward to setStatusBarColor with the same checks.
     */
    public static void applyStatusBarColor(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void statusBar(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void initStatusBar(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void changeStatusColor(Activity activity, int color) { setStatusBarColor(activity, color); }
    public static void setColor(Activity activity, int color) { setStatusBarColor(activity, color); }

    public static void setNavigationBarColor(Activity activity, int color) {
        // Same null and API level guard as setStatusBarColor; no window flags are changed here.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        activity.getWindow().setNavigationBarColor(color);
    }

    /**
     * Closes the page as finishWithAnim does: the callers pass View.GONE (8, the pop transition) or View.VISIBLE
     * (0, none), in their return handlers.
     */
    public void setNavVisibility(int animType) {
        finishWithAnim(animType);
    }

    /**
     * These close the page as well, passing the value on as a transition code.
     */
    public void setPanelVisibility(int animType) { finishWithAnim(animType); }
    public void setContentVisibility(int animType) { finishWithAnim(animType); }
    public void setVisibility(int animType) { finishWithAnim(animType); }
    public void setOverlayVisibility(int animType) { finishWithAnim(animType); }

    /** Screens that register themselves as click listener override this. */
    @Override
    public void onClick(View v) {
    }
}
