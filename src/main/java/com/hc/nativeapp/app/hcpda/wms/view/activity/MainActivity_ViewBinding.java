/*
 * Binds MainActivity's warehouse name and menu grid fields and routes btn_setup clicks to the
 * activity through ButterKnife; unbind clears both fields, detaches the listener, and throws if
 * called a second time.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held so unbind can remove the click listener, since the activity has no field for this button.
   */
  private View viewBtnSetup;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_warehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_setup, "method 'btn_setup'");
    viewBtnSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_setup();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_warehouseName = null;
    target.gridView = null;

    viewBtnSetup.setOnClickListener(null);
    viewBtnSetup = null;
  }
}
