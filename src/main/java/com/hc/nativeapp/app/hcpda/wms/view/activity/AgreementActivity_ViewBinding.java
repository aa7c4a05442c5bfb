/*
 * Binds AgreementActivity's return icon and WebView to its fields and wires a debounced click on
 * the icon to return_click; unbind undoes both.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    private View view;

    public AgreementActivity_ViewBinding(AgreementActivity activity, View source) {
        this.target = activity;

        View view = Utils.findRequiredView(source, R.id.returnClick, "field 'return_click' and method 'return_click'");
        activity.return_click = Utils.castView(view, R.id.returnClick, "field 'return_click'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.return_click();
            }
        });


        // The WebView is only looked up and cast to its type; it gets no click listener, so no
        // view reference is kept for it here.
        activity.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", WebView.class);

    }

    @Override
    public void unbind() {

        AgreementActivity activity = target;
        // Clearing target before the fields makes a repeated unbind throw rather than touch the
        // views again.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.return_click = null;
        activity.xieyi = null;
        view.setOnClickListener(null);
        view = null;


    }
}
