/*
 * Connects a SetupActivity to its views. The constructor looks up six required views in the given
 * source and stores the ImageView in the activity's return_click field. It also gives each view a
 * debouncing click listener that calls the activity method of the same name. Every view is also
 * kept in a field so unbind can detach the listeners and drop the references. unbind can run once;
 * a second call finds target null and throws.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.hc.nativeapp.R;
public class SetupActivity_ViewBinding implements Unbinder
{
	private SetupActivity target;
	
	private View navTitleView;
	
	private View returnClickView;
	
	private View systemSetupView;
	
	private View storageManagementView;
	
	private View aboutView;
	
	private View checkUpdateView;
	
	public SetupActivity_ViewBinding(final SetupActivity target, View source)
	{
		this.target = target;
		
		View view;
		// findRequiredView fails with this description when the id is absent from the source view,
		// so every id bound here must exist in whatever layout the activity inflated.
		view = Utils.findRequiredView(source, R.id.return_click, "field 'return_click' and method 'return_click'");
		target.return_click = Utils.castView(view, R.id.return_click, "field 'return_click'", ImageView.class);
		returnClickView = view;
		// The debouncing listener lets one click through and ignores further clicks until the next
		// frame, so a quick double tap does not open a page or run the update check twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.return_click();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_navTitle, "method 'tv_navTitle'");
		navTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.tv_navTitle();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_system_setup, "method 'll_system_setup'");
		systemSetupView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.ll_system_setup();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_storageManagement, "method 'll_storageManagement'");
		storageManagementView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.ll_storageManagement();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_about, "method 'll_about'");
		aboutView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.ll_about();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_check_update, "method 'll_check_update'");
		checkUpdateView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View v)
			{
				target.ll_check_update();
			}
		});
	}

	@Override
	public void unbind() {
		SetupActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before anything else makes a repeated unbind hit the exception above
		// instead of calling setOnClickListener on fields that are already null.
		this.target = null;

		target.return_click = null;

		navTitleView.setOnClickListener(null);
		navTitleView = null;
		returnClickView.setOnClickListener(null);
		returnClickView = null;
		systemSetupView.setOnClickListener(null);
		systemSetupView = null;
		storageManagementView.setOnClickListener(null);
		storageManagementView = null;
		aboutView.setOnClickListener(null);
		aboutView = null;
		checkUpdateView.setOnClickListener(null);
		checkUpdateView = null;
	}
}
