// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which cannot be had here: the scanner view.
// There is no camera here: startCamera/startSpotAndShowRect/stopCamera do nothing.
// decodeQRCode(path) really decodes a picture file with ZXing and reports to the Delegate on the
// main looper (null when nothing is found).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final ScanBoxView scanBoxView = new ScanBoxView();
    private Delegate delegate;
    private Map<DecodeHintType, Object> hints;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        // The type is ignored and only the hints reach ZXing, where null hints make
        // MultiFormatReader try its default readers; in BGA QRCode the type picks the formats and
        // the hints count only with CUSTOM.
        this.hints = hints;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        // no camera here
    }

    public void startSpotAndShowRect() {
        // no camera here
    }

    public void stopCamera() {
        // no camera here
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void decodeQRCode(final String picturePath) {
        new Thread(() -> {
            String text = decodeFile(picturePath);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(text);
                }
            });
        }, "qrcode-decode").start();
    }

    private String decodeFile(String path) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
