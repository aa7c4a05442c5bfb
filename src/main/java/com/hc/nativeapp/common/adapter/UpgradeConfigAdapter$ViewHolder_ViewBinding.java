/*
 * Butter Knife binding for UpgradeConfigAdapter.ViewHolder. The constructor looks up five
 * TextViews by id (remark, platform, version, update mode and last update time) and stores them in
 * the holder; a missing id or a wrong view type throws. unbind clears all five fields and the
 * target, and a second call throws because target is already null.
 */
package com.hc.nativeapp.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class UpgradeConfigAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UpgradeConfigAdapter.ViewHolder target;

  public UpgradeConfigAdapter$ViewHolder_ViewBinding(UpgradeConfigAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_platform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tv_platform'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_updateMode = Utils.findRequiredViewAsType(source, R.id.tv_updateMode, "field 'tv_updateMode'", TextView.class);
    target.tv_lastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_lastUpdateTime, "field 'tv_lastUpdateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    UpgradeConfigAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remark = null;
    target.tv_platform = null;
    target.tv_version = null;
    target.tv_updateMode = null;
    target.tv_lastUpdateTime = null;
  }
}
