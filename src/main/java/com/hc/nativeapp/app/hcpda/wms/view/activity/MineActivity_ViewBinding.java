package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import app.res.IdRes;

import j0.b_2;
import j0.c_2;

/**
 * Binds MineActivity's views and six click handlers; unbind releases them in binding order.
 */
public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // return_click is both a field and the click target for the return image.
    view = c_2.b(source, IdRes.return_click, "field 'return_click' and method 'return_click'");
    target.return_click = c_2.a(view, IdRes.return_click, "field 'return_click'", ImageView.class);
    this.view = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.return_click();
      }
    });
    target.tv_warehouseName = c_2.c(source, IdRes.tv_warehouseName, "field 'tv_warehouseName'", TextView.class);
    target.tv_username = c_2.c(source, IdRes.tv_username, "field 'tv_username'", TextView.class);
    view = c_2.b(source, IdRes.btn_switchWarehouse, "field 'btn_switchWarehouse' and method 'btn_switchWarehouse'");
    target.btn_switchWarehouse = c_2.a(view, IdRes.btn_switchWarehouse, "field 'btn_switchWarehouse'", Button.class);
    this.view2 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.btn_switchWarehouse();
      }
    });
    // Modify password, setup, storage management and logout are bound only as click targets, with
    // no fields.
    view = c_2.b(source, IdRes.ll_modifyPassword, "method 'll_modifyPassword'");
    this.view3 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.ll_modifyPassword();
      }
    });
    view = c_2.b(source, IdRes.ll_setup, "method 'll_setup'");
    this.view4 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.ll_setup();
      }
    });
    view = c_2.b(source, IdRes.ll_storageManagement, "method 'll_storageManagement'");
    this.view5 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.ll_storageManagement();
      }
    });
    view = c_2.b(source, IdRes.tv_logout, "method 'tv_logout'");
    this.view6 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.tv_logout();
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind call throws, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_click = null;
    target.tv_warehouseName = null;
    target.tv_username = null;
    target.btn_switchWarehouse = null;

    // Clearing the listeners releases the activity reference each one holds.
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
