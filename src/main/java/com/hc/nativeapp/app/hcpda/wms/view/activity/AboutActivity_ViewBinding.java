/*
 * Connects AboutActivity to its layout. It looks up the return icon, logo, agreement row and
 * version text by id and stores them in the activity's fields. It also puts click listeners on the
 * return icon, the agreement row and the navigation title that call return_click, xieyi and
 * tv_navTitle. The three clicked views are kept in fields so unbind can detach their listeners and
 * drop the activity's view references.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View view;
    private View xieyiView;

    private View view2;

    public AboutActivity_ViewBinding(AboutActivity activity, View source) {
        this.target = activity;

        // findRequiredView fails with an exception when the id is missing from the layout; the
        // description string names the field and method for that message.
        View view = Utils.findRequiredView(source, R.id.returnClick, "field 'return_click' and method 'return_click'");
        activity.return_click = Utils.castView(view, R.id.returnClick, "field 'return_click'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.return_click();
            }
        });
        activity.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);

        View view2 = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'xieyi'");
        activity.xieyi = Utils.castView(view2, R.id.xieyi, "field 'xieyi'", LinearLayout.class);

        this.xieyiView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.xieyi();
            }
        });

        activity.version_text = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'version_text'", TextView.class);

        // The navigation title has no field in the activity, only a click handler; its view is
        // kept in the field named view2, while the agreement row is kept in xieyiView.
        View view3 = Utils.findRequiredView(source, R.id.navTitle, "method 'tv_navTitle'");

        this.view2 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.tv_navTitle();
            }
        });
    }

    @Override
    public void unbind() {

        AboutActivity activity = target;
        // target is cleared before anything else, so a second unbind call throws instead of
        // running twice.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.return_click = null;
        activity.logoImageView = null;
        activity.xieyi = null;
        activity.version_text = null;
        view.setOnClickListener(null);
        view = null;
        xieyiView.setOnClickListener(null);
        xieyiView = null;

        view2.setOnClickListener(null);
        view2 = null;

    }
}
