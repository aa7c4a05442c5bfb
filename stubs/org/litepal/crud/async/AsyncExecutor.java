// Stand-in for LitePal (org.litepal), which cannot be had here: base of the async executors.
// The work runs at once on one background thread (so async writes keep their order); the
// result goes to the listener on the main looper as soon as both the work is done and a
// listener is set, whichever comes last.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncExecutor<R> {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "litepal-async");
        t.setDaemon(true);
        return t;
    });

    private boolean done;
    private R result;
    private Listener<R> listener;

    interface Listener<R> {
        void deliver(R result);
    }

    /** Runs {@code work} on the worker thread; {@code failure} is the result if it throws. */
    public void submit(Callable<R> work, R failure) {
        WORKER.execute(() -> {
            R r;
            try {
                r = work.call();
            } catch (Exception e) {
                r = failure;
            }
            finish(r);
        });
    }

    private synchronized void finish(R r) {
        result = r;
        done = true;
        dispatch();
    }

    synchronized void setListener(Listener<R> l) {
        listener = l;
        dispatch();
    }

    private void dispatch() {
        if (!done || listener == null) {
            return;
        }
        final Listener<R> l = listener;
        final R r = result;
        listener = null;
        new Handler(Looper.getMainLooper()).post(() -> l.deliver(r));
    }
}
