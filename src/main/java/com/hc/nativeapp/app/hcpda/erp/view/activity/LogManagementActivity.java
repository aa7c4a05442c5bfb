package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutRes;
import app.util.LogShareHelper;

import base.BaseActivity;

/**
 * Screen with two log actions that differ only in the flag passed to LogShareHelper.exportLog:
 * true to share, false to upload.
 */
public class LogManagementActivity extends BaseActivity {
    @BindView(IdRes.return_click)
    ImageView return_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_player_default);
        setStatusBarColor(this, getResources().getColor(ColorRes.statusBarColor));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    @OnClick({IdRes.return_click})
    void return_click() {
        finishPage(8);
    }

    @OnClick({IdRes.ll_shareLog})
    void ll_shareLog() {
        LogShareHelper.exportLog(this, true);
    }

    @OnClick({IdRes.ll_uploadLog})
    void ll_uploadLog() {
        LogShareHelper.exportLog(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same close path as the return button and stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
