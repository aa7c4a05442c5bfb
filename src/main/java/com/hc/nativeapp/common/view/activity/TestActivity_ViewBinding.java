/*
 * Binds TestActivity to its layout. The constructor looks up eight required views into the
 * activity's fields: the dropdown menu, content frame, hovering scroll view and its pinned frame,
 * the segment control and three test buttons. It then attaches debounced listeners from the test,
 * tab bar and return views to btn_test, btn_testTabBar and return_click. The three clicked views
 * are held here only so that unbind can detach them. unbind nulls the same set of fields, drops
 * the activity and throws on a second call.
 */
package com.hc.nativeapp.common.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.hc.nativeapp.app.hcpda.erp.view.customview.HoveringScrollView;
import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.CustomDropDownMenu;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;
    private View testButtonView;
    private View tabBarButtonView;
    private View returnView;

    public TestActivity_ViewBinding(final TestActivity target, View source) {
        this.target = target;
        // Any id missing from source, or a view of another class, makes the lookup throw with the
        // quoted field name, so a layout mismatch fails when the binding is made.
        target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenuId, "field 'dropDownMenu'", CustomDropDownMenu.class);
        target.fl_contentView = Utils.findRequiredViewAsType(source, R.id.contentViewId, "field 'fl_contentView'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewId, "field 'scrollView'", HoveringScrollView.class);
        target.hoveringView = Utils.findRequiredViewAsType(source, R.id.hoveringViewId, "field 'hoveringView'", FrameLayout.class);
        target.segmentControlView = Utils.findRequiredViewAsType(source, R.id.segmentControlViewId, "field 'segmentControlView'", SegmentControlView.class);
        target.btn_segmenTest1 = Utils.findRequiredViewAsType(source, R.id.segmenTest1Id, "field 'btn_segmenTest1'", Button.class);
        target.btn_segmenTest2 = Utils.findRequiredViewAsType(source, R.id.segmenTest2Id, "field 'btn_segmenTest2'", Button.class);
        target.btn_segmenTest3 = Utils.findRequiredViewAsType(source, R.id.segmenTest3Id, "field 'btn_segmenTest3'", Button.class);
        // These three views are bound only for their clicks; none is stored in an activity field.
        View view = Utils.findRequiredView(source, R.id.testButtonId, "method 'btn_test'");
        testButtonView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks across debounced views, so a quick
        // double tap runs btn_test once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_test();
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tabBarButtonId, "method 'btn_testTabBar'");
        tabBarButtonView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_testTabBar();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.returnId, "method 'return_click'");
        returnView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        // Checking target first makes a second unbind fail at once instead of dereferencing views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.dropDownMenu = null;
        target.fl_contentView = null;
        target.scrollView = null;
        target.hoveringView = null;
        target.segmentControlView = null;
        target.btn_segmenTest1 = null;
        target.btn_segmenTest2 = null;
        target.btn_segmenTest3 = null;
        // Removing each listener releases the activity captured by the anonymous DebouncingOnClickListener.
        testButtonView.setOnClickListener(null);
        testButtonView = null;
        tabBarButtonView.setOnClickListener(null);
        tabBarButtonView = null;
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
