/*
 * Binds the main-menu tile holder to its layout. The constructor looks up the logo image and the
 * title and badge texts by id and fails if any is missing or of the wrong type. unbind nulls them,
 * once.
 */
package com.hc.nativeapp.app.hcpda.erp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class MainMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainMenuAdapter.ViewHolder target;

  public MainMenuAdapter$ViewHolder_ViewBinding(MainMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_badge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tv_badge'", TextView.class);
  }

  @Override
  public void unbind() {
    MainMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second call finds null and throws.
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
    target.tv_badge = null;
  }
}
