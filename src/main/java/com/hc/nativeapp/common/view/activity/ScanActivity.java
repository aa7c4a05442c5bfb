/*
 * Scans barcodes and QR codes of all formats, either from a ZXingView camera preview or from a
 * single photo chosen in a photo picker, and returns the decoded text to the caller. A caller
 * starts it through start with a nonzero code. initZXing reads that code, and finishWithResult
 * later uses it as the activity result code, packing the text under "data". The camera preview is
 * stopped in onStop, restarted 40 ms after onRestart, and the view is released in onDestroy. A
 * picked photo comes back through onActivityResult with request code 1 and is handed to the same
 * view for decoding.
 */
package com.hc.nativeapp.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.util.List;

import app.base.BaseActivity;
import app.util.DialogUtil;
import app.util.ErrorHandler;

import com.hc.nativeapp.R;
/**
 * zXing二维码扫描框
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    /**
     * Result code sent back with the scan text. It stays 0 when no extras or no code were passed,
     * and with 0 a successful scan only vibrates and leaves the page open.
     */
    private int resultCode = 0;

    @BindView(R.id.zXingViewId) ZXingView zXingView;
    @BindView(R.id.photoId) TextView photo;
    @BindView(R.id.returnId) ImageView return_click;

    @OnClick void return_click() {
        finish();
    }

    @OnClick void take_photo() {
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .maxChooseCount(1)                          // 图片选择张数的最大值
                .selectedPhotos(null)                       // 当前已选中的图片路径集合
                .pauseOnScroll(false)                       // 滚动列表时是否暂停加载图片
                .build();
        // Request code 1 is the value onActivityResult checks for to pick up the chosen photo.
        startActivityForResult(photoPickerIntent, 1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityScan);
        setStatusBarColor(this, this.getResources().getColor(R.color.statusBarScan));

        ButterKnife.bind(this);
        // Camera setup is posted 40 ms later on a Handler created on the main thread, so it runs
        // after onCreate and the ButterKnife binding have finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initZXing();
            }
        }, 40);

    }

    private void initZXing() {
        zXingView.setDelegate(this);
        zXingView.setType(BarcodeType.ALL, null);

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the "code" key is missing.
        if (bundle != null) resultCode = bundle.getInt("code");

        zXingView.startCamera();
        zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (zXingView != null) {
                    zXingView.startCamera();
                    zXingView.startSpotAndShowRect();
                }
            }
        }, 40);
    }

    @Override
    protected void onStop() {
        if (zXingView != null) {
            // 关闭摄像头预览，并且隐藏扫描框
            zXingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (zXingView != null) {
            // 销毁二维码扫描控件
            zXingView.onDestroy();
        }
        super.onDestroy();
    }

    private void finishWithResult(String result) {
        ErrorHandler.getInstance().handle(this);
        if (result != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", result);
            intent.putExtras(bundle);
            // start always uses request code 0, so its callers tell scans apart by this result
            // code, which is the code they passed in.
            setResult(resultCode, intent);
            this.finish();
        }
    }

    public static void start(Activity activity, int code) {
        Intent mIntent = new Intent(activity, ScanActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        mIntent.putExtras(bundle);
        activity.startActivityForResult(mIntent, 0);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty decode, for example from a photo without any code in it, shows an alert instead
        // of finishing.
        if (!TextUtils.isEmpty(result)) {
            vibrate3();
            if (resultCode != 0) {
                finishWithResult(result);
            }
        } else
            DialogUtil.showAlert("暂未发现二维码或条形码");
    }

    private void vibrate3() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        v.vibrate(200);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = zXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (tipText == null || !tipText.contains(ambientBrightnessTip)) {
                // Example: a tip "X" becomes "X" plus the warning when it is dark; when the light
                // returns, substring cuts at the warning and restores "X". The contains check
                // keeps repeated dark reports from appending the warning twice.
                zXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText != null && tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (data == null) {
                return;
            }

            List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // Only the first path is decoded; maxChooseCount(1) limits the picker to one image
            // anyway.
            if (photos.size() > 0) {
                String path = photos.get(0);
                zXingView.decodeQRCode(path);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
