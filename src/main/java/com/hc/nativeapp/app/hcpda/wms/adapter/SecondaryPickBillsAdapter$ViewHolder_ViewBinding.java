/*
 * Binds the seven bill-row TextViews of SecondaryPickBillsAdapter's ViewHolder by resource id, and
 * clears them on unbind. Every lookup goes through Utils with the field name, so a layout missing
 * any of these ids fails when the binding is constructed, before the views are used. unbind nulls
 * the same seven fields after clearing target, and throws IllegalStateException if called again.
 */
package com.hc.nativeapp.app.hcpda.wms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hc.nativeapp.R;
import butterknife.internal.Utils;
public class SecondaryPickBillsAdapter$ViewHolder_ViewBinding implements Unbinder
{
	private SecondaryPickBillsAdapter.ViewHolder target;

	public SecondaryPickBillsAdapter$ViewHolder_ViewBinding(SecondaryPickBillsAdapter.ViewHolder target, View source)
	{
		this.target = target;
		target.tv_billsNo = Utils.findRequiredViewAsType(source, R.id.tv_billsNo, "field 'tv_billsNo'", TextView.class);
		target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.tv_erpBillsNo = Utils.findRequiredViewAsType(source, R.id.tv_erpBillsNo, "field 'tv_erpBillsNo'", TextView.class);
		// tv_pickTime and tv_operateTime are separate views, which the adapter fills from pickTime
		// and workTime.
		target.tv_pickTime = Utils.findRequiredViewAsType(source, R.id.tv_pickTime, "field 'tv_pickTime'", TextView.class);
		target.tv_salesShopName = Utils.findRequiredViewAsType(source, R.id.tv_salesShopName, "field 'tv_salesShopName'", TextView.class);
		target.tv_operator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tv_operator'", TextView.class);
		target.tv_operateTime = Utils.findRequiredViewAsType(source, R.id.tv_operateTime, "field 'tv_operateTime'", TextView.class);
	}

	@Override
	public void unbind()
	{
		SecondaryPickBillsAdapter.ViewHolder target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_billsNo = null;
		target.tv_status = null;
		target.tv_erpBillsNo = null;
		target.tv_pickTime = null;
		target.tv_salesShopName = null;
		target.tv_operator = null;
		target.tv_operateTime = null;
	}
}
