/*
 * Binds a DateFilterView's title row, title text and left and right arrow images by resource id,
 * and attaches debounced click listeners that call the target's ll_title, ll_left and ll_right.
 * unbind reverses this once, nulling the target fields and detaching the listeners, and throws
 * IllegalStateException if called again.
 */
package com.hc.nativeapp.app.hcpda.erp.view.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class DateFilterView_ViewBinding implements Unbinder {
    private DateFilterView target;
    private View llLeftView;
    private View llRightView;
    private View llTitleView;

    public DateFilterView_ViewBinding(final DateFilterView dateFilterView, View view) {
        this.target = dateFilterView;
        // Looked up once as a View so the same instance can be cast into the ll_title field and
        // also receive the click listener.
        View titleView = Utils.findRequiredView(view, R.id.ll_title, "field 'll_title' and method 'll_title'");
        dateFilterView.ll_title = Utils.castView(titleView, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        this.llTitleView = titleView;
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dateFilterView.ll_title();
            }
        });
        dateFilterView.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        dateFilterView.iv_left = Utils.findRequiredViewAsType(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
        dateFilterView.iv_right = Utils.findRequiredViewAsType(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
        // The left and right rows only carry click handlers; their views are held in this binding,
        // not on the target, so unbind can clear their listeners.
        View leftView = Utils.findRequiredView(view, R.id.ll_left, "method 'll_left'");
        this.llLeftView = leftView;
        leftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dateFilterView.ll_left();
            }
        });
        View rightView = Utils.findRequiredView(view, R.id.ll_right, "method 'll_right'");
        this.llRightView = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dateFilterView.ll_right();
            }
        });
    }

    @Override
    public void unbind() {
        DateFilterView dateFilterView = this.target;
        if (dateFilterView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields so any later unbind hits the exception above.
        this.target = null;
        dateFilterView.ll_title = null;
        dateFilterView.tv_title = null;
        dateFilterView.iv_left = null;
        dateFilterView.iv_right = null;
        this.llTitleView.setOnClickListener(null);
        this.llTitleView = null;
        this.llLeftView.setOnClickListener(null);
        this.llLeftView = null;
        this.llRightView.setOnClickListener(null);
        this.llRightView = null;
    }
}
