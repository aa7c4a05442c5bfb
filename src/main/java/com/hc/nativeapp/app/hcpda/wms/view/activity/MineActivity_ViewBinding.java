/*
 * Connects MineActivity's views and clicks. The constructor looks up each required id in the
 * inflated tree, fills the activity's four view fields and attaches debouncing click listeners for
 * six actions; unbind nulls those fields and removes the listeners.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws because this is already null.
   */
  private MineActivity target;

  /**
   * The six view fields hold the clicked views in constructor order (return_click,
   * btn_switchWarehouse, ll_modifyPassword, ll_setup, ll_storageManagement, tv_logout) so that
   * unbind can detach each listener.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // This local shadows the field of the same name; writes to the field go through this.view.
    View view;
    // The same view is both the return_click field and its click target; findRequiredView throws,
    // using the description text, if the id is absent.
    view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
    target.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.return_click();
      }
    });
    target.tv_warehouseName = Utils.findRequiredViewAsType(source, R.id.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switchWarehouse, "field 'btn_switchWarehouse' and method 'btn_switchWarehouse'");
    target.btn_switchWarehouse = Utils.castView(view, R.id.btn_switchWarehouse, "field 'btn_switchWarehouse'", Button.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_switchWarehouse();
      }
    });
    // From here on the views only get click listeners; the activity has no fields for them, so
    // unbind only clears their listeners.
    view = Utils.findRequiredView(source, R.id.ll_modifyPassword, "method 'll_modifyPassword'");
    this.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_modifyPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setup, "method 'll_setup'");
    this.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_setup();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_storageManagement, "method 'll_storageManagement'");
    this.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_storageManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'tv_logout'");
    this.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_logout();
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_click = null;
    target.tv_warehouseName = null;
    target.tv_username = null;
    target.btn_switchWarehouse = null;

    // Inside unbind, view is the field, which holds the return_click view.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
  }
}
