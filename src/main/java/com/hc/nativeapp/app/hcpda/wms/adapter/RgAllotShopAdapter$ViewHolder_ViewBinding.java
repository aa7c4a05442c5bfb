/*
 * Binds the five shop-row TextViews of RgAllotShopAdapter's ViewHolder, and clears them on unbind.
 * The constructor writes each looked-up view directly into the holder. unbind clears target first
 * and then nulls every field, and a second unbind throws because target is already null.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class RgAllotShopAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private RgAllotShopAdapter.ViewHolder target;

	public RgAllotShopAdapter$ViewHolder_ViewBinding(RgAllotShopAdapter.ViewHolder target, View source)
	{
		this.target = target;
		target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
		target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
		target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
		target.tv_totalGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_totalGoodsNum, "field 'tv_totalGoodsNum'", TextView.class);
	}

	@Override
	public void unbind()
	{
		// Copied to a local so the fields can still be nulled after this.target is cleared.
		RgAllotShopAdapter.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.tv_shopName = null;
		target.tv_status = null;
		target.tv_totalNum = null;
		target.tv_totalLeftNum = null;
		target.tv_totalGoodsNum = null;
	}
}
