/*
 * Settings menu screen. onCreate inflates the layout, tints the status bar and binds views through
 * ButterKnife. After that, each tapped row opens another page, runs an update check or does
 * nothing. The on-screen return button and the hardware back key both end in the same closePage
 * call, so the two exits behave alike.
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import com.hc.nativeapp.R;
import app.util.VersionChecker;

/**
 * 系统设置
 */
public class SetupActivity extends BaseActivity
{
	@BindView(R.id.return_click)
	ImageView return_click;
	
	private void initView()
	{
		
	}
	
	@OnClick(R.id.tv_navTitle)
	void tv_navTitle()
	{
		
	}
	
	@OnClick(R.id.return_click)
	//返回按钮
	void return_click()
	{
		closePage(8);
	}
	
	@OnClick(R.id.ll_system_setup)
	//系统设置
	void ll_system_setup()
	{
		startPage(new Intent(this, SystemParaSetupActivity.class), 4);
	}
	
	@OnClick(R.id.ll_storageManagement)
	//存储管理
	void ll_storageManagement()
	{
		
	}
	
	@OnClick(R.id.ll_about)
	//关于app
	void ll_about()
	{
		startPage(new Intent(this, AboutActivity.class), 4);
	}
	
	@OnClick(R.id.ll_check_update)
	//检查新版本
	void ll_check_update()
	{
		VersionChecker.checkUpdate(this, false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_setup);
		
		BaseActivity.setStatusBarColor(this, getResources().getColor(R.color.statusBar));
		
		// Binding must follow setContentView because the bound views are looked up in the layout
		// just inflated; initView runs afterwards so the fields are already set.
		ButterKnife.bind(this);
		
		initView();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int i, int i1, Intent intent)
	{
		super.onActivityResult(i, i1, intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return_click();
			// Returning false without calling super means the platform's own back handling does
			// not also run alongside closePage.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
