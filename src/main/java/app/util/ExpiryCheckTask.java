/*
 * A minute-by-minute TimerTask that checks how long the session has been idle and, once that
 * passes a limit, stops the timers and asks the user to log in again on the UI thread.
 */
package app.util;

import app.base.BaseActivity;
import java.util.TimerTask;

/**
 * 登录过期校验定时任务
 */
class ExpiryCheckTask extends TimerTask {

    final AppSession session;
    final BaseActivity activity;

    ExpiryCheckTask(AppSession session, BaseActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void run() {
        // 超过阈值未操作则视为登录失效
        if (DateUtils.currentTime(true) - session.lastActiveTime > 43200L) {
            // Stopping the timers first keeps the check from firing again while the dialog is
            // open.
            session.stopTimers();
            activity.runOnUiThread(new ShowReloginRunnable(this));
        }
    }
}
