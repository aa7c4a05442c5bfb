/*
 * Screen with a return button and two rows that export the app log through LogShareHelper. The
 * share row passes true and the upload row passes false. The back key and the return button both
 * close the page with finishPage(8).
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import app.util.LogShareHelper;

import app.base.BaseActivity;
public class LogManagementActivity extends BaseActivity {
    @BindView(R.id.return_click)
    ImageView return_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_default);
        setStatusBarColor(this, getResources().getColor(R.color.statusBarColor));
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

    }

    @OnClick({R.id.return_click})
    void return_click() {
        finishPage(8);
    }

    @OnClick({R.id.ll_shareLog})
    void ll_shareLog() {
        LogShareHelper.exportLog(this, true);
    }

    @OnClick({R.id.ll_uploadLog})
    void ll_uploadLog() {
        LogShareHelper.exportLog(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
