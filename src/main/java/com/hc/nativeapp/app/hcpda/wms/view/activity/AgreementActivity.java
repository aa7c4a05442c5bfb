/*
 * Shows the user agreement from a bundled HTML page in a WebView; the back key and the return icon
 * both close the screen with finishWithCode(8).
 */
package com.hc.nativeapp.app.hcpda.wms.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import app.base.BaseActivity;
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.returnClick)
    ImageView return_click;
    @BindView(R.id.xieyi)
    WebView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);
        setStatusBarColor(this, getResources().getColor(R.color.primary));
        ButterKnife.bind(this);


        xieyi.loadUrl("file:///android_asset/user_protocol.html");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing back through return_click gives the same exit code as the icon, and returning
        // false skips the superclass's back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    @OnClick({R.id.returnClick})
    void return_click() {
        finishWithCode(8);
    }




}
