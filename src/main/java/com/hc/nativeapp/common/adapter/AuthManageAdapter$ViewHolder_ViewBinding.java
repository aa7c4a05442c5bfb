/*
 * Butter Knife binding for AuthManageAdapter.ViewHolder. The constructor looks up five TextViews
 * in the row view by id and stores them in the holder's fields, throwing if an id is missing or
 * the view is not a TextView. unbind clears all five fields and the target reference. A second
 * unbind throws, because target is already null.
 */
package com.hc.nativeapp.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class AuthManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthManageAdapter.ViewHolder target;

  public AuthManageAdapter$ViewHolder_ViewBinding(AuthManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_authName = Utils.findRequiredViewAsType(source, R.id.tv_authName, "field 'tv_authName'", TextView.class);
    target.tv_authId = Utils.findRequiredViewAsType(source, R.id.tv_authId, "field 'tv_authId'", TextView.class);
    target.tv_authCode = Utils.findRequiredViewAsType(source, R.id.tv_authCode, "field 'tv_authCode'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.btn_copy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btn_copy'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_authName = null;
    target.tv_authId = null;
    target.tv_authCode = null;
    target.tv_createTime = null;
    target.btn_copy = null;
  }
}
