/*
 * Shows an empty screen whose navigation title comes from the navTitle extra of the starting
 * intent, and sends both the back key and the return button to the same return_click.
 */
package com.hc.nativeapp.common.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import com.hc.nativeapp.R;
/**
 * @description：空白页面
 */
public class BlankActivity extends BaseActivity {
    @BindView(R.id.tvNavTitle)
    TextView tv_navTitle;

    private String navTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityBlank);
        setStatusBarColor(BlankActivity.this, getResources().getColor(R.color.colorB1));
        ButterKnife.bind(BlankActivity.this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no navTitle key, the title stays the empty default.
        if (bundle != null) {
            navTitle = bundle.getString("navTitle", "");
        }
        tv_navTitle.setText(navTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // false is returned without calling super, so back never reaches the activity's default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.returnClick)
    void return_click() {
        setNavVisibility(View.GONE);
    }

}
