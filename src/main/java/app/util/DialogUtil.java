/*
 * Shows toasts, an indeterminate loading dialog, a horizontal progress dialog and alert dialogs
 * from any thread by sending each request through runOnMain to the main looper. The loading and
 * progress dialogs are each held in one static field, so at most one of each is tracked: showing a
 * new one dismisses the old, and the dismiss methods clear the field before closing the dialog.
 * Toasts share lastToast, so a new message replaces the one on screen. Confirm, message and
 * three-button dialogs are built fresh on each call and are not tracked. The many public names are
 * thin aliases that end in showToast, showLoading, showConfirmDialogFull or showThreeButtonDialog.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.core.AppInitializer;

/**
 * 提示框工具：吐司、加载框、进度框、消息框和确认框。
 * 所有方法都是静态的；不带 Context 的吐司使用 AppInitializer 保存的应用 Context。
 */
public class DialogUtil {

    /** 确认框回调：确认按钮调用 onConfirm，取消按钮（或返回键取消）调用 onCancel。 */
    public interface ConfirmListener {
        /**
         * Called on the main thread when the positive button is clicked.
         */
        void onConfirm();

        /**
         * Called both for the negative button and when the dialog is cancelled by the back key or
         * an outside touch; one dismissal reaches it only once.
         */
        void onCancel();
    }

    /** 空实现，只需覆盖关心的方法。 */
    public static abstract class ConfirmListenerAdapter implements ConfirmListener {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    }

    /** 三按钮框回调：第一、第二按钮和取消按钮。 */
    public interface ThreeButtonListener {
        void onFirstButton();

        void onSecondButton();

        void onCancel();
    }

    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread,
     * whatever thread loaded the class.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The one indeterminate loading dialog currently tracked, or null.
     */
    private static ProgressDialog loadingDialog;
    /**
     * The one horizontal progress dialog, tracked apart from loadingDialog so that both can be
     * open at once.
     */
    private static ProgressDialog progressDialog;
    /**
     * The most recent toast, kept so that the next showToast can cancel it instead of queuing
     * behind it.
     */
    private static Toast lastToast;

    /**
     * Runs r inline when already on the main thread, so such calls finish before returning;
     * otherwise it posts r. Posts from one thread keep their order, which is what lets a later
     * dismiss or update follow its show.
     */
    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /**
     * Depends on AppInitializer having been set up first; the Context-less toast overloads all get
     * their context here.
     */
    private static Context appContext() {
        return AppInitializer.getInstance().context;
    }

    /**
     * Rejects null and finishing or destroyed activities, because adding a dialog window for an
     * activity that is gone throws. Any other non-null Context passes.
     */
    private static boolean canShow(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    // ---------------------------------------------------------------- toasts

    public static void showToast(String msg) {
        showToast(appContext(), msg);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Drops a null context or an empty message (null or "") before anything is posted. The
     * previous toast is cancelled, so quick successive messages replace each other rather than
     * stacking up in the queue.
     */
    public static void showToast(final Context context, final String msg, final int duration) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (lastToast != null) lastToast.cancel();
                // Uses the application context when there is one, so the static lastToast never
                // keeps an Activity alive.
                lastToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, msg, duration);
                lastToast.show();
            }
        });
    }

    /**
     * The only Context-less alias with a long duration; the others use LENGTH_SHORT.
     */
    public static void showLongToast(String msg) { showToast(appContext(), msg, Toast.LENGTH_LONG); }
    public static void showAlert(String msg) { showToast(msg); }
    public static void showSuccess(String msg) { showToast(msg); }
    public static void showInfo(String msg) { showToast(msg); }
    public static void showError(String msg) { showToast(msg); }
    public static void showNotice(String msg) { showToast(msg); }
    public static void showWarning(String msg) { showToast(msg); }
    public static void showMessage(String msg) { showToast(msg); }
    public static void toast(String msg) { showToast(msg); }
    public static void showErrorToast(String msg) { showToast(msg); }
    public static void showWarningToast(String msg) { showToast(msg); }
    public static void toastWarning(String msg) { showToast(msg); }
    public static void toastError(String msg) { showToast(msg); }
    public static void showFailure(String msg) { showToast(msg); }
    public static void showSuccessToast(String msg) { showToast(msg); }
    public static void showTip(String msg) { showToast(msg); }
    public static void showHint(String msg) { showToast(msg); }

    /**
     * Every overload in this group ends in a short toast shown through the given context.
     */
    public static void showAlert(Context context, String msg) { showToast(context, msg); }
    public static void showError(Context context, String msg) { showToast(context, msg); }
    public static void showWarning(Context context, String msg) { showToast(context, msg); }
    public static void showWarningToast(Context context, String msg) { showToast(context, msg); }
    public static void showWarningTip(Context context, String msg) { showToast(context, msg); }
    public static void showValidationError(Context context, String msg) { showToast(context, msg); }
    public static void showTip(Context context, String msg) { showToast(context, msg); }
    public static void showWarningDialog(Context context, String msg) { showToast(context, msg); }
    public static void showMessage(Context context, String msg) { showToast(context, msg); }
    public static void showSuccessToast(Context context, String msg) { showToast(context, msg); }
    public static void showErrorDialog(Context context, String msg) { showToast(context, msg); }
    public static void showPrompt(Context context, String msg) { showToast(context, msg); }

    // ---------------------------------------------------------------- loading dialog

    public static void showLoading(final Context context, final String text, final boolean cancelable) {
        // Posted as one unit, so closing the old dialog and showing the new one happen in the same
        // main-thread step.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Closes any previous loading dialog first, even when the new one cannot be shown,
                // so a call with a finished activity still clears the old one.
                dismissLoadingNow();
                // Requires an Activity because a ProgressDialog needs an activity window; with an
                // application Context the call ends here and nothing is shown.
                if (!canShow(context) || !(context instanceof Activity)) return;
                // Null or empty text falls back to the default label.
                loadingDialog = newProgressDialog(context, TextUtils.isEmpty(text) ? "加载中..." : text, cancelable);
                loadingDialog.setIndeterminate(true);
                loadingDialog.show();
            }
        });
    }

    /**
     * Defaults to not cancelable, so only dismissLoading closes the dialog.
     */
    public static void showLoading(Context context, String text) { showLoading(context, text, false); }
    public static void showLoadingDialog(Context context, String text, boolean cancelable) { showLoading(context, text, cancelable); }
    public static void showProgress(Context context, String text, boolean cancelable) { showLoading(context, text, cancelable); }
    public static void showProgress(Context context, String text) { showLoading(context, text, false); }

    /**
     * Can be called from any thread, and also when nothing is showing. A dismiss posted from the
     * same thread after a show runs after that show.
     */
    public static void dismissLoading() {
        runOnMain(DialogUtil::dismissLoadingNow);
    }

    private static void dismissLoadingNow() {
        // The field is cleared before dismissing, so even if dismiss throws, no stale dialog stays
        // tracked and a repeated call does nothing.
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        dismissQuietly(dialog);
    }

    private static ProgressDialog newProgressDialog(Context context, String text, boolean cancelable) {
        // Touches outside never dismiss the dialog; cancelable controls only the back key.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Skips dialogs that are null or already hidden. A dismiss that throws is swallowed, so
     * callers can close a dialog after its activity has gone.
     */
    private static void dismissQuietly(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of a finished activity is gone already
            }
        }
    }

    /**
     * Reads the field directly without posting, so a showLoading queued from a background thread
     * is not counted until it has run.
     */
    public static boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void hideLoading() { dismissLoading(); }
    public static void dismiss() { dismissLoading(); }

    // ---------------------------------------------------------------- progress bar dialog

    public static void showProgressSnack(final Context context, final String text, final boolean cancelable) {
        // Like showLoading, this replaces any earlier progress dialog. It leaves the loading
        // dialog alone and passes text through without a default.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissSnackNow();
                if (!canShow(context) || !(context instanceof Activity)) return;
                progressDialog = newProgressDialog(context, text, cancelable);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Progress is counted in percent; a max of 100 matches the clamp in
                // updateProgressSnack.
                progressDialog.setMax(100);
                progressDialog.show();
            }
        });
    }

    public static void showProgressSnack(Context context, String text) { showProgressSnack(context, text, false); }

    /**
     * Only changes a dialog that is already tracked; with none shown the call is dropped, so call
     * it after showProgressSnack.
     */
    public static void updateProgressSnack(final int percent, final String text) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = progressDialog;
                if (dialog != null) {
                    // Clamps to the range 0 to 100; for example, 130 becomes 100 and -5 becomes 0.
                    dialog.setProgress(Math.max(0, Math.min(100, percent)));
                    // A null text keeps the current message; any other value, even an empty one,
                    // replaces it.
                    if (text != null) dialog.setMessage(text);
                }
            }
        });
    }

    public static void dismissSnack() {
        runOnMain(DialogUtil::dismissSnackNow);
    }

    private static void dismissSnackNow() {
        // Uses the same clear-then-dismiss order as dismissLoadingNow.
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        dismissQuietly(dialog);
    }

    // ---------------------------------------------------------------- message and confirm dialogs

    /**
     * The full confirm dialog. An empty cancelText leaves the cancel button out, an empty confirmText
     * (or confirmVisible false) the confirm button. The listener may be null.
     */
    public static void showConfirmDialogFull(final Context context, final String title, final String msg,
                                             final String confirmText, final String cancelText,
                                             final boolean confirmVisible, final boolean cancelable,
                                             final boolean cancelOnTouchOutside, final ConfirmListener listener) {
        // Each call builds and shows a new, untracked dialog, so repeated calls stack dialogs;
        // canShow is the only guard.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!canShow(context)) return;
                AlertDialog.Builder builder = newBuilder(context, title, msg);
                // Only confirmVisible decides whether the positive button exists; an empty
                // confirmText just gets the default label.
                if (confirmVisible) {
                    builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.onConfirm();
                        }
                    });
                }
                // A null or empty cancelText gives no negative button; the back key can still
                // cancel the dialog when cancelable is true.
                if (!TextUtils.isEmpty(cancelText)) {
                    builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.onCancel();
                        }
                    });
                }
                builder.setCancelable(cancelable);
                // Back-key and outside-touch cancels reach onCancel here. A negative-button click
                // dismisses rather than cancels, so it does not also fire this listener.
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel();
                    }
                });
                AlertDialog dialog = builder.create();
                // Cancelling on an outside touch needs both flags: cancelable false with
                // cancelOnTouchOutside true still gives false.
                dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
                dialog.show();
            }
        });
    }

    /**
     * An empty title or message is left unset, so the dialog shows no title bar or no body text
     * for it.
     */
    private static AlertDialog.Builder newBuilder(Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(msg)) builder.setMessage(msg);
        return builder;
    }

    /** cancelable: the back key cancels the dialog; cancelOnTouchOutside: so does a touch outside it. */
    public static void showConfirmDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                         boolean cancelable, boolean cancelOnTouchOutside, ConfirmListener listener) {
        showConfirmDialogFull(context, title, msg, confirmText, cancelText, true, cancelable, cancelOnTouchOutside, listener);
    }

    /** With force set the dialog has no cancel button and cannot be dismissed. */
    public static void showConfirmDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                         boolean force, ConfirmListener listener) {
        // With force true, cancelText becomes null and cancelable false, which leaves a single
        // confirm button and ignores the back key. With force false, the cancel button stays and
        // the back key works, but outside touches never cancel.
        showConfirmDialogFull(context, title, msg, confirmText, force ? null : cancelText, true, !force, false, listener);
    }

    public static void showConfirmDialog(Context context, String title, String msg, String confirmText, String cancelText,
                                         ConfirmListener listener) {
        // Neither the back key nor an outside touch cancels this dialog, so it closes only through
        // its buttons.
        showConfirmDialogFull(context, title, msg, confirmText, cancelText, true, false, false, listener);
    }

    public static void showConfirmDialog(Context context, String title, String msg, ConfirmListener listener) {
        showConfirmDialog(context, title, msg, "确定", "取消", listener);
    }

    public static void showMessageDialog(Context context, String title, String msg, String buttonText) {
        // No cancel text and no listener gives one button that just closes a non-cancelable
        // dialog; an empty buttonText shows the default label.
        showConfirmDialog(context, title, msg, buttonText, null, null);
    }

    public static void showThreeButtonDialog(final Context context, final String title, final String msg, final String firstText,
                                             final String secondText, final String cancelText, final ThreeButtonListener listener) {
        // Maps the positive, neutral and negative buttons to onFirstButton, onSecondButton and
        // onCancel; unlike the confirm dialog, the labels get no defaults.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!canShow(context)) return;
                AlertDialog.Builder builder = newBuilder(context, title, msg);
                builder.setPositiveButton(firstText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onFirstButton();
                    }
                });
                builder.setNeutralButton(secondText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onSecondButton();
                    }
                });
                builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onCancel();
                    }
                });
                // Not cancelable, so only a button click closes the dialog and no cancel listener
                // is needed.
                builder.setCancelable(false);
                builder.create().show();
            }
        });
    }

    // (Context, title, message, button)
    public static void showMessage(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showAlert(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showAlertDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showConfirmDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showConfirm(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showTipDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showNoticeDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showDetailDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showDetail(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }
    public static void showDialog(Context c, String t, String m, String b) { showMessageDialog(c, t, m, b); }

    // (Context, title, message, listener)
    public static void showConfirm(Context c, String t, String m, ConfirmListener l) { showConfirmDialog(c, t, m, l); }
    public static void showCancelDialog(Context c, String t, String m, ConfirmListener l) { showConfirmDialog(c, t, m, l); }
    public static void showSimpleConfirmDialog(Context c, String t, String m, ConfirmListener l) { showConfirmDialog(c, t, m, l); }

    // (Context, title, message, confirm, cancel, listener)
    public static void showConfirm(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showConfirmDialogWithButtons(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showAlert(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showAlertDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showOkCancel(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showActionDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showChoiceDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showCustomConfirmDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }
    public static void showMessageDialog(Context c, String t, String m, String ok, String no, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, l); }

    // (Context, title, message, confirm, cancel, flag, listener)
    public static void showOptionDialog(Context c, String t, String m, String ok, String no, boolean force, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, force, l); }
    public static void showDialog(Context c, String t, String m, String ok, String no, boolean force, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, force, l); }
    /**
     * A null Boolean counts as not forced.
     */
    public static void showAlert(Context c, String t, String m, String ok, String no, Boolean force, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, force != null && force, l); }

    // (Context, title, message, confirm, cancel, cancelable, cancelOnTouchOutside, listener)
    public static void showConfirm(Context c, String t, String m, String ok, String no, boolean v, boolean x, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, v, x, l); }
    /**
     * Here the two flags are cancelable and cancelOnTouchOutside, not force.
     */
    public static void showConfirmWithOptions(Context c, String t, String m, String ok, String no, boolean v, boolean x, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, v, x, l); }
    public static void showOptionDialog(Context c, String t, String m, String ok, String no, boolean v, boolean x, ConfirmListener l) { showConfirmDialog(c, t, m, ok, no, v, x, l); }

    // three buttons
    public static void showThreeButtons(Context c, String t, String m, String a, String b, String no, ThreeButtonListener l) { showThreeButtonDialog(c, t, m, a, b, no, l); }
    public static void showChoiceDialog(Context c, String t, String m, String a, String b, String no, ThreeButtonListener l) { showThreeButtonDialog(c, t, m, a, b, no, l); }
}
