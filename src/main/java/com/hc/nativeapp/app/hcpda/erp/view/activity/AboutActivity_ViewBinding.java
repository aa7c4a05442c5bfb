/*
 * Wires AboutActivity's layout to its fields and click handlers: the constructor looks each id up
 * in source, stores the views into the activity's fields, and attaches debouncing listeners that
 * forward clicks to return_click, xieyi and tv_navTitle. unbind reverses this once, nulling the
 * fields and detaching every listener it kept a reference to.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind treats null here as a second call.
     */
    private AboutActivity target;

    private View returnClickView;

    private View xieyiView;

    private View tvNavTitleView;

    public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
        this.target = activity;

        View view;
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these views fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
        activity.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
        this.returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.return_click();
            }
        });

        activity.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'xieyi'");
        activity.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", LinearLayout.class);
        this.xieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.xieyi();
            }
        });

        activity.version_text = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'version_text'", TextView.class);

        // The title view only gets a click listener; the activity has no field for it, so unbind
        // has nothing to null for it on the activity side.
        view = Utils.findRequiredView(source, R.id.tv_navTitle, "method 'tv_navTitle'");
        this.tvNavTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.tv_navTitle();
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared unconditionally, so any repeated unbind hits the exception above.
        this.target = null;

        target.return_click = null;
        target.logoImageView = null;
        target.xieyi = null;
        target.version_text = null;

        this.returnClickView.setOnClickListener(null);
        this.returnClickView = null;

        this.xieyiView.setOnClickListener(null);
        this.xieyiView = null;

        this.tvNavTitleView.setOnClickListener(null);
        this.tvNavTitleView = null;
    }
}
