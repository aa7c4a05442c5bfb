/*
 * Binds AgreementActivity's layout: the back image becomes return_click with a debounced listener
 * calling the activity's return_click, and the xieyi id is bound as a WebView. unbind clears both
 * fields and the listener, and it throws on a second call.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View returnClickView;

    public AgreementActivity_ViewBinding(final AgreementActivity activity, View source) {
        this.target = activity;

        View view;
        // The same view object serves as the field and the click target, so unbind only has to
        // detach the listener kept in returnClickView.
        view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
        activity.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
        this.returnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.return_click();
            }
        });

        // On this screen xieyi is a WebView, unlike the LinearLayout bound under the same name on
        // the about screen.
        activity.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", WebView.class);
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.return_click = null;
        target.xieyi = null;

        this.returnClickView.setOnClickListener(null);
        this.returnClickView = null;
    }
}
