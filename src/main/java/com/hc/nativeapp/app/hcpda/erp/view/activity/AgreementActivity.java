/*
 * Loads a user agreement HTML page from the app's assets into a WebView; the return button and the
 * back key both close the screen with the same finishWithAnim call.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.nativeapp.R;
import app.base.BaseActivity;

/**
 * Shows the bundled user agreement page (opened from AboutActivity's xieyi row).
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.return_click)
    ImageView return_click;
    @BindView(R.id.xieyi)
    WebView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erp_agreement);
        setStatusBarColor(this, getResources().getColor(R.color.status_bar));
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        // The page is packaged in the app's assets, so no network is needed.
        xieyi.loadUrl("file:///android_asset/user_protocol.html");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page the same way as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return_click();
            // super.onKeyDown is not reached for back, so only finishWithAnim closes the screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.return_click)
    void return_click() {
        // The same close argument is used by the bill screens' return button and back key.
        finishWithAnim(8);
    }
}
