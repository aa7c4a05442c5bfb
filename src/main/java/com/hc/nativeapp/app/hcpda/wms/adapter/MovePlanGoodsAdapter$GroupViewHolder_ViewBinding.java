/*
 * Binds and releases the seven TextView fields of MovePlanGoodsAdapter's group-row holder. The
 * holder's ButterKnife.bind call reaches this constructor, which resolves each id within the
 * inflated group row and writes the result into the holder. unbind nulls those fields again and is
 * meant to run once per binding.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class MovePlanGoodsAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private MovePlanGoodsAdapter.GroupViewHolder target;

  public MovePlanGoodsAdapter$GroupViewHolder_ViewBinding(MovePlanGoodsAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, naming the field. Both group
    // layouts the adapter may inflate need every one of these ids.
    target.tv_storageLocationText = Utils.findRequiredViewAsType(source, R.id.tv_storageLocationText, "field 'tv_storageLocationText'", TextView.class);
    target.tv_storageLocation = Utils.findRequiredViewAsType(source, R.id.tv_storageLocation, "field 'tv_storageLocation'", TextView.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    target.tv_totalNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalNumText, "field 'tv_totalNumText'", TextView.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.tv_totalLeftNumText = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNumText, "field 'tv_totalLeftNumText'", TextView.class);
    target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MovePlanGoodsAdapter.GroupViewHolder target = this.target;
    // target is set to null before the fields are cleared, so repeating unbind raises
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_storageLocationText = null;
    target.tv_storageLocation = null;
    target.tv_fold = null;
    target.tv_totalNumText = null;
    target.tv_totalNum = null;
    target.tv_totalLeftNumText = null;
    target.tv_totalLeftNum = null;
  }
}
