/*
 * Binds AuthConnectActivity's views and click handlers to the inflated layout and releases them
 * again. The constructor looks up each required view, stores the typed ones in the activity's
 * fields, keeps the clickable ones in its own fields and attaches listeners that call the matching
 * activity methods. unbind may run only once; it clears both the activity's fields and the
 * listeners.
 */
package com.hc.nativeapp.common.view.activity.authcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AuthConnectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the guard against a second unbind.
     */
    private AuthConnectActivity target;

    private View viewReturn;

    private View viewMore;

    private View viewWMSPDA;

    private View viewUpgradeConfig;

    private View viewPDA;

    /**
     * source is the root view searched for each id; findRequiredView throws if an id is absent,
     * naming the field or method in the message.
     */
    public AuthConnectActivity_ViewBinding(final AuthConnectActivity target, View source) {
        this.target = target;

        View view;
        target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btn_more' and method 'btn_more'");
        target.btn_more = Utils.castView(view, R.id.btn_more, "field 'btn_more'", ImageView.class);
        // Each clickable view is kept here so unbind can detach its listener later.
        viewMore = view;
        // ButterKnife's debouncing listener ignores a click that arrives right after another has
        // been handled, so rapid taps do not open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_more();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_PDA, "field 'btn_PDA' and method 'btn_PDA'");
        target.btn_PDA = Utils.castView(view, R.id.btn_PDA, "field 'btn_PDA'", TextView.class);
        viewPDA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_PDA();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_WMSPDA, "field 'btn_WMSPDA' and method 'btn_WMSPDA'");
        target.btn_WMSPDA = Utils.castView(view, R.id.btn_WMSPDA, "field 'btn_WMSPDA'", TextView.class);
        viewWMSPDA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_WMSPDA();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upgradeConfig, "field 'btn_upgradeConfig' and method 'btn_upgradeConfig'");
        target.btn_upgradeConfig = Utils.castView(view, R.id.btn_upgradeConfig, "field 'btn_upgradeConfig'", TextView.class);
        viewUpgradeConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_upgradeConfig();
            }
        });
        // The return button is bound only to a method, with no activity field, so it is looked up
        // by id and never cast.
        view = Utils.findRequiredView(source, R.id.btn_return, "method 'return_click'");
        viewReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.return_click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthConnectActivity target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_navTitle = null;
        target.btn_more = null;
        target.btn_PDA = null;
        target.btn_WMSPDA = null;
        target.btn_upgradeConfig = null;

        // Removing the listeners drops the views' references to the activity, and nulling the
        // fields drops this binding's references to the views.
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewPDA.setOnClickListener(null);
        viewPDA = null;
        viewWMSPDA.setOnClickListener(null);
        viewWMSPDA = null;
        viewUpgradeConfig.setOnClickListener(null);
        viewUpgradeConfig = null;
        viewReturn.setOnClickListener(null);
        viewReturn = null;
    }
}
