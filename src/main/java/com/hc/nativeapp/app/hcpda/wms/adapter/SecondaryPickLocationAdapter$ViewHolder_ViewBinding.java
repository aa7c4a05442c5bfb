/*
 * Binds the single tv_title field of SecondaryPickLocationAdapter.ViewHolder to its widget in a
 * row view, and clears it on unbind, which throws IllegalStateException if called a second time.
 * If the row layout lacks tv_title or it is not a TextView, the constructor throws
 * IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SecondaryPickLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondaryPickLocationAdapter.ViewHolder target;

  public SecondaryPickLocationAdapter$ViewHolder_ViewBinding(
      SecondaryPickLocationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondaryPickLocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
