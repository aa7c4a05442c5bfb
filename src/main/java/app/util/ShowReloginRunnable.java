/*
 * Shows the "login has expired" dialog for an ExpiryCheckTask; it is posted through runOnUiThread
 * because dialogs need the main thread.
 */
package app.util;

/**
 * 显示重新登录提示（需在主线程执行）
 */
class ShowReloginRunnable implements Runnable {

    final ExpiryCheckTask task;

    ShowReloginRunnable(ExpiryCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DialogUtil.showDialog(task.activity, "温馨提示", "当前登录状态已失效，请重新登录!", "重新登录", null, new ReloginCallback(this));
    }
}
