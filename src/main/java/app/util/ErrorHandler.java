/*
 * Gives sound and vibration feedback for scan results, and tidies log files, through one lazily
 * created singleton. Each public call first binds a Context via setContext, which keeps the
 * application context; later Context-less calls use that context for vibration. Error feedback
 * beeps and vibrates, while success only beeps, and both beeps also depend on soundEnabled and on
 * the settings read by soundSetting. The tone generator is created on the first beep and then
 * reused. The log methods delete old files from the log directory and copy crash files into the
 * log before deleting them.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 扫码反馈：错误时响铃并震动，成功时短响一声。
 * 每次提示都在 DialogUtil 显示错误或成功信息之后调用。
 */
public class ErrorHandler {

    /**
     * The only type value for which showDialog gives its own message; any other value gets the
     * generic one.
     */
    public static final int dialogTypeLogin = 1;

    /**
     * Created on the first getInstance call and then kept; the synchronized accessor stops two
     * threads from each creating one.
     */
    private static ErrorHandler instance;

    private Context context;
    /**
     * Created lazily by tones(); it stays null when creation fails, and every later beep then
     * tries again.
     */
    private ToneGenerator toneGenerator;
    /** 关闭后不再响铃（例如连续扫码时暂停）。 */
    public boolean soundEnabled = true;
    /**
     * Checked only in vibrate, so turning it off leaves the error beep in place.
     */
    public boolean vibrateEnabled = true;

    private ErrorHandler() {
    }

    public static synchronized ErrorHandler getInstance() {
        if (instance == null) {
            instance = new ErrorHandler();
        }
        return instance;
    }

    /** 绑定后续无参提示使用的 Context（适配器在加减数量前调用）。 */
    public void setContext(Context context) {
        // A null context is ignored, so calls without one keep using the last bound context.
        if (context != null) {
            // Storing the application context keeps the singleton from holding an Activity.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private ToneGenerator tones() {
        if (toneGenerator == null) {
            try {
                // Volume 100 is the highest ToneGenerator accepts; the tone plays on the
                // notification stream.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 100);
            } catch (Throwable e) {
                // no audio device (tests, emulators without sound)
                toneGenerator = null;
            }
        }
        return toneGenerator;
    }

    private void beep(int tone, int millis) {
        // soundEnabled gates every beep, including playDefault, which has no settings check.
        if (!soundEnabled) return;
        try {
            ToneGenerator generator = tones();
            if (generator != null) generator.startTone(tone, millis);
        } catch (Throwable ignored) {
            // sound is best effort
        }
    }

    private void vibrate(long millis) {
        if (!vibrateEnabled) return;
        try {
            // While no context has been bound there is no vibrator, so a first playError() without
            // arguments only beeps.
            Vibrator vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(millis);
        } catch (Throwable ignored) {
            // vibration is best effort
        }
    }

    /** 错误：长鸣并震动。 */
    public void playError(Context context) {
        setContext(context);
        // A 400 ms negative tone, then 300 ms of vibration; the vibration ignores the sound
        // settings.
        if (soundSetting(true)) beep(ToneGenerator.TONE_PROP_NACK, 400);
        vibrate(300);
    }

    public void playError() {
        playError(null);
    }

    /** 成功：短响。 */
    public void playSuccess(Context context) {
        setContext(context);
        // Success never vibrates.
        if (soundSetting(false)) beep(ToneGenerator.TONE_PROP_ACK, 150);
    }

    /** The device setting (系统设置) for warning or done sounds; on while no settings are loaded. */
    private static boolean soundSetting(boolean warning) {
        // While menuPermissions is null, both sounds are on. Once it is loaded, error beeps follow
        // warningSoundEffect and success beeps follow doneSoundEffect.
        app.config.AppSettings settings = AppSession.getInstance().menuPermissions;
        return settings == null || (warning ? settings.warningSoundEffect : settings.doneSoundEffect);
    }

    public void playSuccess() {
        playSuccess(null);
    }

    /** 普通提示音。 */
    public void playDefault(Context context) {
        setContext(context);
        beep(ToneGenerator.TONE_PROP_BEEP, 100);
    }

    public void playDefault() {
        playDefault(null);
    }

    /**
     * 处理遗留的日志文件：删除日志目录下超过 15 天的文件。
     */
    public void handleErrorLogs(Context context) {
        setContext(context);
        // Fifteen days in milliseconds: 15 × 24 × 60 × 60 × 1000 = 1,296,000,000.
        deleteOlderThan(new File(LogConfig.LOG_DIR), 15L * 24 * 60 * 60 * 1000);
    }

    /**
     * 处理崩溃日志：把 filesDir/crash 下的每个文件写入日志后删除。
     */
    public void handleCrashLogs(Context context) {
        setContext(context);
        File dir = new File(AppPaths.filesDir, "crash");
        File[] files = dir.listFiles();
        // A missing crash directory lists as null, and the method returns without doing anything.
        if (files == null) return;
        for (File file : files) {
            // Each file is logged with its name, size and text, then deleted whether or not
            // reading succeeded; a file that cannot be read is logged with empty text.
            LogUtils.error("ErrorHandler", "crash log " + file.getName() + " (" + file.length() + " bytes)\n" + readText(file));
            file.delete();
        }
    }

    private static String readText(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // The bytes are decoded as UTF-8 only after the whole file is read, so multi-byte
            // characters split across buffer reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    private static void deleteOlderThan(File dir, long maxAgeMillis) {
        File[] files = dir.listFiles();
        if (files == null) return;
        long now = System.currentTimeMillis();
        for (File file : files) {
            // Only plain files at the top level are checked, and subdirectories are kept. The test
            // is strictly greater, so a file exactly at the age limit survives.
            if (file.isFile() && now - file.lastModified() > maxAgeMillis) {
                file.delete();
            }
        }
    }

    /**
     * 按类型显示提示框；dialogTypeLogin 为登录后的提示。
     */
    public void showDialog(Context context, int type, int flags, boolean cancelable) {
        setContext(context);
        String message = type == dialogTypeLogin ? "登录成功，欢迎使用" : "操作提示";
        // Passes true as cancelable and the caller's cancelable as cancelOnTouchOutside. The back
        // key therefore always closes this single-button dialog, and an outside touch closes it
        // only when cancelable is true.
        DialogUtil.showConfirmDialog(context, "温馨提示", message, "我知道了", null, true, cancelable, null);
    }

    // aliases of playError
    public void notifyError(Context c) { playError(c); }
    public void handle(Context c) { playError(c); }
    public void handleError(Context c) { playError(c); }
    public void onError(Context c) { playError(c); }
    public void checkSession(Context c) { playError(c); }
    public void clear(Context c) { playError(c); }
    public void clearError(Context c) { playError(c); }
    public void clearPending(Context c) { playError(c); }
    public void notifyFailure(Context c) { playError(c); }
    public void resume(Context c) { playError(c); }
    public void redirectToLogin(Context c) { playError(c); }
    public void reportError(Context c) { playError(c); }
    public void show(Context c) { playError(c); }
    public void handleRequestError(Context c) { playError(c); }
    public void playFail(Context c) { playError(c); }
    public void hide(Context c) { playError(c); }
    public void markResolved(Context c) { playError(c); }
    public void clearErrors(Context c) { playError(c); }
    public void alertError(Context c) { playError(c); }
    public void alert(Context c) { playError(c); }
    public void handleSessionExpired(Context c) { playError(c); }
    public void showNetworkError(Context c) { playError(c); }

    // aliases of playSuccess
    public void notifySuccess(Context c) { playSuccess(c); }
    public void markHandled(Context c) { playSuccess(c); }
    public void onSuccess(Context c) { playSuccess(c); }
    public void handleSuccess(Context c) { playSuccess(c); }

    // alias of playDefault
    public void pause(Context c) { playDefault(c); }

    // aliases of setContext
    public void record(Context c) { setContext(c); }
    public void register(Context c) { setContext(c); }
    public void feedback(Context c) { setContext(c); }
}
