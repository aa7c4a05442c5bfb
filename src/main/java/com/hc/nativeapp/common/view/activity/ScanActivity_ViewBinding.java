/*
 * Binds ScanActivity to its layout. The constructor fills the zXingView, photo and return_click
 * fields, and wires the photo view to take_photo and the return view to the return_click method
 * through debounced listeners. unbind clears those fields, detaches both listeners and drops the
 * activity, and it throws if called a second time.
 */
package com.hc.nativeapp.common.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;
    private View photoView;
    private View returnView;

    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        this.target = target;
        target.zXingView = Utils.findRequiredViewAsType(source, R.id.zXingViewId, "field 'zXingView'", ZXingView.class);
        View view = Utils.findRequiredView(source, R.id.photoId, "field 'photo' and method 'take_photo'");
        target.photo = Utils.castView(view, R.id.photoId, "field 'photo'", TextView.class);
        photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.take_photo();
            }
        });
        // The return view fills both the field and the method that share the name return_click.
        View view1 = Utils.findRequiredView(source, R.id.returnId, "field 'return_click' and method 'return_click'");
        target.return_click = Utils.castView(view1, R.id.returnId, "field 'return_click'", ImageView.class);
        returnView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.return_click();
            }
        });
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.zXingView = null;
        target.photo = null;
        target.return_click = null;
        // Detaching the listeners releases the anonymous instances, which hold the final target.
        photoView.setOnClickListener(null);
        photoView = null;
        returnView.setOnClickListener(null);
        returnView = null;
    }
}
