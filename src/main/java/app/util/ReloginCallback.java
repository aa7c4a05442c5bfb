/*
 * Handles the two choices in the relogin dialog: cancelling restarts the session timers, and
 * confirming opens the login screen.
 */
package app.util;

/**
 * 重新登录弹窗回调
 */
class ReloginCallback implements DialogUtil.ConfirmListener {

    final ShowReloginRunnable runnable;

    ReloginCallback(ShowReloginRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel() {
        ExpiryCheckTask task = runnable.task;
        // Restarting the timers resets lastActiveTime, which gives the user another full idle
        // period.
        task.session.startTimers(task.activity);
    }

    @Override
    public void onConfirm() {
        // Passes false, so unlike logout the saved credentials are kept.
        AppSession.startLogin(runnable.task.activity, false);
    }
}
