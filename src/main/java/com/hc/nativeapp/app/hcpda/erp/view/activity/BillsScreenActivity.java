/*
 * Holds the parts the bill screens share. setupHeader reads history mode from the intent,
 * recolours the header and hides items for that mode, and wires the history, scan and return
 * buttons. The scan button asks for the camera permission, and the grant opens ScanActivity; its
 * result, marked by result code 100, reaches onScanned, and every other activity result goes to
 * onDetailResult. Subclasses must call setupHeader after setContentView, because it looks views
 * up.
 */
package com.hc.nativeapp.app.hcpda.erp.view.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.hc.nativeapp.R;
import com.hc.nativeapp.common.view.activity.ScanActivity;

import app.base.BaseActivity;
import app.util.AppPaths;
import app.util.DialogUtil;
import app.util.ErrorHandler;

/**
 * What the bill list screens share: history mode ("isHistoryBills"), the header's scan, history and return
 * buttons, a scanned code handed to onScanned, and the back key.
 */
abstract class BillsScreenActivity extends BaseActivity {

    /**
     * False until setupHeader reads the intent extra, so subclasses should read it only after that
     * call.
     */
    protected boolean historyBills;

    /** A code read by the camera scanner. */
    protected abstract void onScanned(String code);

    /** A result that is not the camera scanner's. */
    protected abstract void onDetailResult(int requestCode, int resultCode, Intent data);

    /** Reads history mode from the intent and wires the header; in history mode the given views are hidden too. */
    protected void setupHeader(int returnButtonId, View... hiddenInHistory) {
        if (getIntent().getExtras() != null) {
            historyBills = getIntent().getExtras().getBoolean("isHistoryBills");
        }
        View btn_historyBills = findViewById(R.id.btn_historyBills);
        if (historyBills) {
            int color = getResources().getColor(R.color.historyColor);
            setStatusBarColor(this, color);
            findViewById(R.id.ll_navi).setBackgroundColor(color);
            btn_historyBills.setVisibility(View.GONE);
            // The subclass's own buttons, such as the list's add button, are hidden here so that
            // history mode offers no way to create a bill.
            for (View view : hiddenInHistory) view.setVisibility(View.GONE);
        }
        btn_historyBills.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new instance of the same concrete screen, whichever subclass this is,
                // with the history flag set.
                Intent intent = new Intent(BillsScreenActivity.this, BillsScreenActivity.this.getClass());
                intent.putExtra("isHistoryBills", true);
                startActivityWithAnim(intent, 0, 4);
            }
        });
        View btn_scan = findViewById(R.id.btn_scan);
        // A device with a built-in scanner does not show the camera button.
        if (AppPaths.hasHardwareScanner) {
            btn_scan.setVisibility(View.GONE);
        }
        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions(new String[]{Manifest.permission.CAMERA});
            }
        });
        findViewById(returnButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithAnim(8);
            }
        });
    }

    @Override
    protected void onPermissionsGranted(int requestCode) {
        ScanActivity.start(this, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner is recognised by result code 100, not by request code; a result without
        // extras also falls through to onDetailResult.
        if (resultCode == 100 && data != null && data.getExtras() != null) {
            String code = data.getExtras().getString("data");
            if (TextUtils.isEmpty(code)) {
                DialogUtil.showToast("没有识别到条形码或二维码信息");
                ErrorHandler.getInstance().playError(this);
            } else {
                onScanned(code);
            }
        } else {
            onDetailResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnim(8);
            // super is skipped, so finishWithAnim is the only way the back key closes the screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
