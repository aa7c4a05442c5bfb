package com.hc.nativeapp.common.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseActivity;

import app.res.ColorRes;
import app.res.IdRes;
import res.LayoutRes;

/**
 * @description：空白页面
 */
public class BlankActivity extends BaseActivity {
    @BindView(IdRes.tvNavTitle)
    TextView tv_navTitle;

    private String navTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityBlank);
        setStatusBarColor(BlankActivity.this, getResources().getColor(ColorRes.colorB1));
        ButterKnife.bind(BlankActivity.this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            navTitle = bundle.getString("navTitle", "");
        }
        tv_navTitle.setText(navTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(IdRes.returnClick)
    void return_click() {
        setNavVisibility(View.GONE);
    }

}
