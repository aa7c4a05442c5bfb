/*
 * Binds a settings screen's views to its activity: the constructor looks up each view by id in the
 * given source view, stores five of them in the activity's fields and attaches a click listener to
 * nine, each calling one activity method. Every listener-bearing view is also kept here so that
 * unbind() can later detach it. unbind() must run only once after construction; it clears the
 * activity's fields, the listeners and these references.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SetupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null value to detect a second call.
   */
  private SetupActivity target;

  /**
   * Each view reference below is held only so unbind() can remove its listener and release it.
   */
  private View returnClickView;
  private View goodsInfoView;
  private View checkUpdateView;
  private View navTitleView;
  private View systemSetupView;
  private View storageManagementView;
  private View logManagementView;
  private View aboutView;
  private View logoutView;

  public SetupActivity_ViewBinding(SetupActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws with this description if the id is absent from
    // source, and castView checks that the found view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
    target.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
    returnClickView = view;
    // The debouncing listener suppresses rapid repeat clicks; the callback uses the constructor's
    // target parameter, not the field, so it reaches the activity even after the field is cleared.
    returnClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.return_click();
      }
    });
    target.tv_customerName = Utils.findRequiredViewAsType(source, R.id.tv_customerName, "field 'tv_customerName'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goodsInfo, "field 'll_goodsInfo' and method 'll_goodsInfo'");
    target.ll_goodsInfo = Utils.castView(view, R.id.ll_goodsInfo, "field 'll_goodsInfo'", LinearLayout.class);
    goodsInfoView = view;
    goodsInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_goodsInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'll_check_update' and method 'll_check_update'");
    target.ll_check_update = Utils.castView(view, R.id.ll_check_update, "field 'll_check_update'", LinearLayout.class);
    checkUpdateView = view;
    checkUpdateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_check_update();
      }
    });
    // From here on the views get only a click handler; the activity has no field for them, so
    // unbind() has nothing to clear on the activity for these.
    navTitleView = Utils.findRequiredView(source, R.id.tv_navTitle, "method 'tv_navTitle'");
    navTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_navTitle();
      }
    });
    systemSetupView = Utils.findRequiredView(source, R.id.ll_system_setup, "method 'll_system_setup'");
    systemSetupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_system_setup();
      }
    });
    storageManagementView = Utils.findRequiredView(source, R.id.ll_storageManagement, "method 'll_storageManagement'");
    storageManagementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_storageManagement();
      }
    });
    logManagementView = Utils.findRequiredView(source, R.id.ll_logManagement, "method 'll_logManagement'");
    logManagementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_logManagement();
      }
    });
    aboutView = Utils.findRequiredView(source, R.id.ll_about, "method 'll_about'");
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_about();
      }
    });
    logoutView = Utils.findRequiredView(source, R.id.tv_logout, "method 'tv_logout'");
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_logout();
      }
    });
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    // A second unbind() call fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five fields assigned in the constructor are nulled, matching the views cast and
    // stored there.
    target.return_click = null;
    target.tv_customerName = null;
    target.tv_username = null;
    target.ll_goodsInfo = null;
    target.ll_check_update = null;

    // Removing each listener drops the anonymous callback, which holds the activity through its
    // captured parameter, so the views stop referencing the activity.
    returnClickView.setOnClickListener(null);
    returnClickView = null;
    goodsInfoView.setOnClickListener(null);
    goodsInfoView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    navTitleView.setOnClickListener(null);
    navTitleView = null;
    systemSetupView.setOnClickListener(null);
    systemSetupView = null;
    storageManagementView.setOnClickListener(null);
    storageManagementView = null;
    logManagementView.setOnClickListener(null);
    logManagementView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
