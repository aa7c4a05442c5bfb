package com.hc.nativeapp.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import app.res.IdRes;

/**
 * Looks up each holder field by id and casts it to TextView, so each id must exist in the row
 * layout. btn_copy is bound as a TextView too.
 */
public class AuthManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AuthManageAdapter.ViewHolder target;

  public AuthManageAdapter$ViewHolder_ViewBinding(AuthManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_authName = ViewFinder.findViewAsType(source, IdRes.tv_authName, "field 'tv_authName'", TextView.class);
    target.tv_authId = ViewFinder.findViewAsType(source, IdRes.tv_authId, "field 'tv_authId'", TextView.class);
    target.tv_authCode = ViewFinder.findViewAsType(source, IdRes.tv_authCode, "field 'tv_authCode'", TextView.class);
    target.tv_createTime = ViewFinder.findViewAsType(source, IdRes.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.btn_copy = ViewFinder.findViewAsType(source, IdRes.btn_copy, "field 'btn_copy'", TextView.class);
  }
}
