/*
 * Binds the five batch-row views of RgAllotGoodsGroupAdapter's child ViewHolder from the inflated
 * child layout, and clears them on unbind. It follows the same contract as the group binding: it
 * is constructed once per inflated row, and unbind runs at most once, because a second call sees a
 * null target and throws IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class RgAllotGoodsGroupAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private RgAllotGoodsGroupAdapter.ViewHolder target;

	public RgAllotGoodsGroupAdapter$ViewHolder_ViewBinding(RgAllotGoodsGroupAdapter.ViewHolder target, View source)
	{
		this.target = target;
		target.tv_produceDate = Utils.findRequiredViewAsType(source, R.id.tv_produceDate, "field 'tv_produceDate'", TextView.class);
		target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.tv_operateNumText = Utils.findRequiredViewAsType(source, R.id.tv_operateNumText, "field 'tv_operateNumText'", TextView.class);
		target.tv_operateNum = Utils.findRequiredViewAsType(source, R.id.tv_operateNum, "field 'tv_operateNum'", TextView.class);
		// ll_expireDate is the only LinearLayout here, and getChildView hides it right after the
		// holder is created.
		target.ll_expireDate = Utils.findRequiredViewAsType(source, R.id.ll_expireDate, "field 'll_expireDate'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		RgAllotGoodsGroupAdapter.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_produceDate = null;
		target.tv_status = null;
		target.tv_operateNumText = null;
		target.tv_operateNum = null;
		target.ll_expireDate = null;
	}
}
