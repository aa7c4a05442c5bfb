/*
 * Binds the holder's mText to the view with id text when constructed, failing if that view is
 * missing or is not a TextView. unbind clears both the holder reference and mText, and a second
 * unbind throws IllegalStateException.
 */
package com.hc.nativeapp.common.adapter.DropDownMenuAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class ConstellationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConstellationAdapter.ViewHolder target;

  public ConstellationAdapter$ViewHolder_ViewBinding(ConstellationAdapter.ViewHolder target,
      View source) {
    this.target = target;
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }
  
  public void unbind() {
    ConstellationAdapter.ViewHolder holder = target;
    if (holder != null)
    {
      target = null;
      holder.mText = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
