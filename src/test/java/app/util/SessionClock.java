/*
 * Test helper that moves AppSession's last active time back by the given seconds and runs one
 * ExpiryCheckTask pass at once, on the calling thread.
 */
package app.util;

import app.base.BaseActivity;

/** Lets the session's idle time pass: the last activity moves back, then the minute's expiry check runs. */
public final class SessionClock {
    private SessionClock() {
    }

    public static void idleFor(long seconds, BaseActivity activity) {
        AppSession session = AppSession.getInstance();
        session.lastActiveTime -= seconds;
        new ExpiryCheckTask(session, activity).run();
    }
}
