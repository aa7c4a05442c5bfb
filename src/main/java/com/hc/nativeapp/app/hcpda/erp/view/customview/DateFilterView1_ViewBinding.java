/*
 * Binds a DateFilterView1's title row, date-range row, start and end date titles, title text and
 * arrow images by resource id, and attaches debounced click listeners that call the target's
 * ll_title, ll_left and ll_right. The constructor fills the target's fields and keeps the three
 * clicked views in its own fields. unbind must run once afterwards to clear those fields and
 * detach the listeners; a second call throws IllegalStateException.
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
public class DateFilterView1_ViewBinding implements Unbinder {
    private DateFilterView1 target;
    private View llTitleView;
    /**
     * The left and right rows are not stored on the target, so these references are the only way
     * unbind can reach them to remove their listeners.
     */
    private View llLeftView;
    private View llRightView;

    public DateFilterView1_ViewBinding(final DateFilterView1 target, View source) {
        this.target = target;

        View view;
        // ll_title is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field and reused for the listener; a missing id or wrong type throws with
        // the quoted description.
        view = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title' and method 'll_title'");
        target.ll_title = Utils.castView(view, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        llTitleView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // cycled, so a fast double tap calls ll_title once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_title();
            }
        });
        target.ll_range = Utils.findRequiredViewAsType(source, R.id.ll_range, "field 'll_range'", LinearLayout.class);
        target.tv_startDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_startDateTitle, "field 'tv_startDateTitle'", TextView.class);
        target.tv_endDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_endDateTitle, "field 'tv_endDateTitle'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_left, "method 'll_left'");
        llLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_left();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'll_right'");
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_right();
            }
        });
    }

    @Override
    public void unbind() {
        DateFilterView1 target = this.target;
        // A null target means unbind already ran, so the fields are not cleared twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ll_title = null;
        target.ll_range = null;
        target.tv_startDateTitle = null;
        target.tv_endDateTitle = null;
        target.tv_title = null;
        target.iv_left = null;
        target.iv_right = null;
        llTitleView.setOnClickListener(null);
        llTitleView = null;
        llLeftView.setOnClickListener(null);
        llLeftView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
