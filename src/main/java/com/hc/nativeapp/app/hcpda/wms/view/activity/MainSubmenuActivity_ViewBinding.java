/*
 * Wires MainSubmenuActivity's views and clicks from an inflated view tree. The constructor looks
 * up each required id, stores the views in the activity's fields and attaches debouncing listeners
 * that call ll_workArea and return_click; unbind clears those fields and listeners.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MainSubmenuActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MainSubmenuActivity target;

  /**
   * Holds the ll_workArea view so unbind can remove its listener; view2 does the same for
   * return_click.
   */
  private View view;

  private View view2;

  public MainSubmenuActivity_ViewBinding(final MainSubmenuActivity target, View source) {
    this.target = target;

    // This local shadows the field; only this.view writes the field.
    View view;
    // Throws, naming the given description, when the id is missing from the layout.
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tv_navTitle, "field 'tv_navTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_workArea, "field 'll_workArea' and method 'll_workArea'");
    target.ll_workArea = Utils.castView(view, R.id.ll_workArea, "field 'll_workArea'", LinearLayout.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_workArea();
      }
    });
    target.tv_workArea = Utils.findRequiredViewAsType(source, R.id.tv_workArea, "field 'tv_workArea'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.return_click, "method 'return_click'");
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
  }

  @Override
  public void unbind() {
    MainSubmenuActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_navTitle = null;
    target.ll_workArea = null;
    target.tv_workArea = null;
    target.gridView = null;

    // Here view is the field, which holds the ll_workArea view.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
