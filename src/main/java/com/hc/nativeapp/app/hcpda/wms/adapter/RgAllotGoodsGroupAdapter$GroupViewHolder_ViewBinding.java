/*
 * Binds the thirteen group-row views of RgAllotGoodsGroupAdapter's GroupViewHolder by resource id,
 * and releases them again. The constructor looks up each view in the inflated source view and
 * writes it straight into the holder's package-private fields. unbind drops the held target and
 * then nulls the same fields. The two calls run once each and in that order: a second unbind finds
 * target already null and throws IllegalStateException.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class RgAllotGoodsGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until the first unbind, which uses null here as its
	 * already-unbound marker.
	 */
	private RgAllotGoodsGroupAdapter.GroupViewHolder target;

	public RgAllotGoodsGroupAdapter$GroupViewHolder_ViewBinding(RgAllotGoodsGroupAdapter.GroupViewHolder target, View source)
	{
		this.target = target;
		// The quoted field name is passed to Utils along with the id and the expected type.
		target.tv_barCode = Utils.findRequiredViewAsType(source, R.id.tv_barCode, "field 'tv_barCode'", TextView.class);
		target.tv_goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tv_goodsName'", TextView.class);
		target.ll_detailInfo = Utils.findRequiredViewAsType(source, R.id.ll_detailInfo, "field 'll_detailInfo'", LinearLayout.class);

		// Each container and label pair is bound together because getGroupView hides the
		// LinearLayout when the value is empty and writes text only into the TextView.
		target.ll_productCode = Utils.findRequiredViewAsType(source, R.id.ll_productCode, "field 'll_productCode'", LinearLayout.class);
		target.tv_productCode = Utils.findRequiredViewAsType(source, R.id.tv_productCode, "field 'tv_productCode'", TextView.class);

		target.ll_dimension = Utils.findRequiredViewAsType(source, R.id.ll_dimension, "field 'll_dimension'", LinearLayout.class);
		target.tv_dimension = Utils.findRequiredViewAsType(source, R.id.tv_dimension, "field 'tv_dimension'", TextView.class);

		target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
		target.tv_goodsCode = Utils.findRequiredViewAsType(source, R.id.tv_goodsCode, "field 'tv_goodsCode'", TextView.class);
		target.tv_codeName = Utils.findRequiredViewAsType(source, R.id.tv_codeName, "field 'tv_codeName'", TextView.class);
		target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
		target.tv_totalLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_totalLeftNum, "field 'tv_totalLeftNum'", TextView.class);
		// The dispatch button is looked up as a TextView, so the view under this id in the group
		// layout must be a TextView or a subclass for the type check to pass.
		target.btn_dispatchGoods = Utils.findRequiredViewAsType(source, R.id.btn_dispatchGoods, "field 'btn_dispatchGoods'", TextView.class);
	}

	@Override
	public void unbind()
	{
		RgAllotGoodsGroupAdapter.GroupViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are nulled, so any later call trips the check above instead of
		// running the nulling again.
		this.target = null;
		target.tv_barCode = null;
		target.tv_goodsName = null;
		target.ll_detailInfo = null;

		target.ll_productCode = null;
		target.tv_productCode = null;

		target.ll_dimension = null;
		target.tv_dimension = null;

		target.tv_brandName = null;
		target.tv_goodsCode = null;
		target.tv_codeName = null;
		target.tv_totalNum = null;
		target.tv_totalLeftNum = null;
		target.btn_dispatchGoods = null;
	}
}
