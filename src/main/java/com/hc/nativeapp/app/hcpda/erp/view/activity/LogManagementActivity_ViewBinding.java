/*
 * Binds LogManagementActivity's return button field and its three click handlers to the inflated
 * layout. The two log rows are bound as methods only and have no fields. unbind nulls the single
 * field and detaches all three listeners, and it throws if called a second time.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class LogManagementActivity_ViewBinding implements Unbinder {
    private LogManagementActivity target;

    private View viewReturnClick;
    private View viewShareLog;
    private View viewUploadLog;

    /**
     * Every id looked up here is required; a missing one throws with the given description while
     * the binding is built.
     */
    public LogManagementActivity_ViewBinding(final LogManagementActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
        target.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
        viewReturnClick = view;
        // Debounced so a burst of taps calls return_click only once; the same applies to the two
        // log rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
        // The share row exists only as a click target, so just its view is kept, for removing the
        // listener later.
        view = Utils.findRequiredView(source, R.id.ll_shareLog, "method 'll_shareLog'");
        viewShareLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_shareLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_uploadLog, "method 'll_uploadLog'");
        viewUploadLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_uploadLog();
            }
        });
    }

    @Override
    public void unbind() {
        LogManagementActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails at once instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.return_click = null;

        // Detaching every listener keeps clicks after unbind from calling into the released
        // activity.
        viewReturnClick.setOnClickListener(null);
        viewReturnClick = null;
        viewShareLog.setOnClickListener(null);
        viewShareLog = null;
        viewUploadLog.setOnClickListener(null);
        viewUploadLog = null;
    }
}
