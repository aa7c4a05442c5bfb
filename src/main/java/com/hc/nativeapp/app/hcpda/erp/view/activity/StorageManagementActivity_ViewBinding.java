/*
 * Connects StorageManagementActivity to its layout. The constructor finds each required view under
 * the given root and stores the return button in the activity's return_click field. It then
 * attaches a debouncing click listener to each of the five views that calls the matching activity
 * handler. The views are kept in fields next to the target, and unbind later drops the activity
 * reference.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StorageManagementActivity_ViewBinding implements Unbinder {
    private StorageManagementActivity target;

    private View returnClickView;
    private View localGoodsView;
    private View cleanDatabaseView;
    private View exportFilesView;
    private View logFilesView;

    /**
     * Every lookup uses findRequiredView, so a layout missing any of the five ids fails here
     * during construction rather than at click time. The description string names the field or
     * method for that failure message.
     */
    public StorageManagementActivity_ViewBinding(final StorageManagementActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
        // Only return_click is cast and assigned into the activity; the other four views serve
        // purely as click sources.
        target.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
        returnClickView = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession, which keeps a
        // fast double tap from running a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        view = Utils.findRequiredView(source, R.id.localGoods, "method 'll_cleanLocalGoods'");
        localGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cleanLocalGoods();
            }
        });
        view = Utils.findRequiredView(source, R.id.cleanDatabase, "method 'll_cleanDatabase'");
        cleanDatabaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cleanDatabase();
            }
        });
        view = Utils.findRequiredView(source, R.id.exportFiles, "method 'll_cleanExportFiles'");
        exportFilesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cleanExportFiles();
            }
        });
        view = Utils.findRequiredView(source, R.id.logFiles, "method 'll_cleanLogFiles'");
        logFilesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_cleanLogFiles();
            }
        });
    }

    @Override
    public void unbind() {
        // Releases this binder's reference to the activity.
        target = null;
    }

}
