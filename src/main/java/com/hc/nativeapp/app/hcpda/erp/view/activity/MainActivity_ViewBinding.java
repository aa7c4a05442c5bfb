/*
 * Connects MainActivity's annotated views and setup button to the inflated layout, and undoes this
 * on unbind. The constructor finds required views by id and adds a debounced click listener that
 * calls btn_setup.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
/**
 * Binding for the main grid activity
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View setupButton;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The description string names the field in the error thrown when the view is missing.
    target.tv_customerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tv_customerName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSetup, "method 'btn_setup'");
    setupButton = view;
    // The debounced listener drops rapid repeated taps before they reach btn_setup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_setup();
      }
    });
  }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_customerName = null;
        target.gridView = null;
        if (setupButton != null) {
            setupButton.setOnClickListener(null);
            setupButton = null;
        }
    }
}
