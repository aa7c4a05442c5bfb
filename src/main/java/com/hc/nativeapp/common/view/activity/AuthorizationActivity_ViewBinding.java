/*
 * Connects AuthorizationActivity's fields and click handlers to the views in source. The return
 * image, the two ClearEditText inputs and the confirm button are stored on the activity, and the
 * return, confirm and offline-authorization views get DebouncingOnClickListener instances that
 * call the matching activity methods. The three clickable views are kept here so that unbind can
 * remove their listeners. unbind clears the activity fields, detaches and drops those views, and
 * throws IllegalStateException on a second call.
 */
package com.hc.nativeapp.common.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.utils.ClearEditText;

import com.hc.nativeapp.R;
public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;
  
  private View returnClickView;
  
  private View confirmView;
  
  private View offlineAuthorizationView;

  public AuthorizationActivity_ViewBinding(AuthorizationActivity target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.returnClick, "field 'return_click' and method 'return_click'");
    target.return_click = Utils.castView(view, R.id.returnClick, "field 'return_click'", ImageView.class);
    this.returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.return_click();
          }
        });
    target.et_authId = Utils.findRequiredViewAsType(source, R.id.etAuthId, "field 'et_authId'", ClearEditText.class);
    target.et_authCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'et_authCode'", ClearEditText.class);
    View view1 = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btn_confirm' and method 'btn_confirm'");
    target.btn_confirm = Utils.castView(view1, R.id.btnConfirm, "field 'btn_confirm'", Button.class);
    this.confirmView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.btn_confirm();
          }
        });
    // view1 is reused for the offline view, which has no activity field and is bound only for its
    // click, so it is not cast.
    view1 = Utils.findRequiredView(source, R.id.tvOfflineAuthorization, "method 'tv_offlineAuthorization'");
    this.offlineAuthorizationView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.tv_offlineAuthorization();
          }
        });
  }
  
  public void unbind() {
    // target is cleared first, so any later unbind call reaches the exception below instead of
    // touching views already set to null.
    AuthorizationActivity authorizationActivity = this.target;
    if (authorizationActivity != null) {
      this.target = null;
      authorizationActivity.return_click = null;
      authorizationActivity.et_authId = null;
      authorizationActivity.et_authCode = null;
      authorizationActivity.btn_confirm = null;
      this.returnClickView.setOnClickListener(null);
      this.returnClickView = null;
      this.confirmView.setOnClickListener(null);
      this.confirmView = null;
      this.offlineAuthorizationView.setOnClickListener(null);
      this.offlineAuthorizationView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
