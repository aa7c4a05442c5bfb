/*
 * Fills the four views of PickingGoodsAdapter.GroupViewHolder from a group header row and nulls
 * them again on unbind. The constructor throws if any of the ids is missing from the row. unbind
 * throws if it is called a second time, because the first call clears target.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class PickingGoodsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private PickingGoodsAdapter.GroupViewHolder target;

  public PickingGoodsAdapter$GroupViewHolder_ViewBinding(PickingGoodsAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id is present and that the view is a TextView.
    target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PickingGoodsAdapter.GroupViewHolder target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tv_storageLocation = null;
    target.tv_fold = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNum = null;
  }
}
