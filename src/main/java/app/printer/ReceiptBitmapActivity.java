/*
 * After the first layout pass, it queues a job on the shared serial executor. The job posts the
 * loading of a bundled HTML page into the WebView, sleeps three seconds on the executor thread,
 * and then posts a draw of the WebView at double size into a bitmap. That bitmap is written to
 * external storage as an uncompressed 24-bit BMP, and onCaptureComplete is called. The loading and
 * the drawing run on the UI thread; only the wait and the size check run off it.
 */
package app.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.hc.nativeapp.app.hcpda.wms.view.activity.printer.BluetoothPrinterActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.hc.nativeapp.R;

public class ReceiptBitmapActivity extends BluetoothPrinterActivity {

    WebView webView;

    SerialTaskExecutor executor;

    /**
     * Overwrites test.bmp in the external storage root. Each row is width * 3 bytes plus width %
     * 4, which always totals a multiple of four. For example, width 5 gives 15 + 1 = 16.
     */
    private static void saveBitmapAsBmp(Bitmap bitmap){

        if(bitmap == null){
            return;
        }

        int nWidth = bitmap.getWidth();
        int nHeight = bitmap.getHeight();
        int nRectLenght = nWidth * 3;

        int nSpace = nWidth % 4;
        nRectLenght = nRectLenght + nSpace;
        int dataLength = nHeight * nRectLenght;// 位图数据块长度
        // 54 is the 14-byte file header plus the 40-byte info header.
        int totalDataLength = dataLength + 54;

        try {
            String testFile = new File(Environment.getExternalStorageDirectory(), "test.bmp").getPath(); // /sdcard
            File f = new File(testFile);
            if (!f.exists()) {
                f.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(f);

            // bmp文件头
            writeWord(fos, 0x4D42);// BM
            writeUnsignedInt(fos, totalDataLength); // 总长度
            writeWord(fos, 0); // reserved
            writeWord(fos, 0); // reserved
            writeUnsignedInt(fos, 54); // 54:Offset

            // 位图信息头
            writeUnsignedInt(fos, 40); // 数据块长度:40:dib长度
            writeSignedInt(fos, nWidth); // 曲面宽，图片宽
            writeSignedInt(fos, nHeight); // 曲面高，图片高
            writeWord(fos, 1); // 位面数
            writeWord(fos, 24); // 位图位数24
            // Compression none, image size, two resolutions, colours used and important colours
            // are all zero.
            writeUnsignedInt(fos, 0);
            writeUnsignedInt(fos, 0);
            writeSignedInt(fos, 0);
            writeSignedInt(fos, 0);
            writeUnsignedInt(fos, 0);
            writeUnsignedInt(fos, 0);

            byte[] nBitbuf = new byte[dataLength];

            int nColor = 0;
            int nCount = 0;
            int nWidthResult = nRectLenght;

            // 像素行按从下到上的顺序写入
            for (int i = nHeight - 1; i >= 0; i--) {
                for (int j = 0; j < nWidth; j++) {
                    nColor = bitmap.getPixel(j, nHeight - 1 - i);

                    nBitbuf[i * nWidthResult + nCount] = (byte) Color
                            .blue(nColor);
                    nBitbuf[i * nWidthResult + 1 + nCount] = (byte) Color
                            .green(nColor);
                    nBitbuf[i * nWidthResult + 2 + nCount] = (byte) Color.red(nColor);
                    nCount = nCount + 3;
                }
                nCount = 0;
            }

            fos.write(nBitbuf);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Writes the low 16 bits little-endian, as BMP requires.
     */
    protected static void writeWord(FileOutputStream stream, int value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8)});
    }

    /**
     * Writes the low 32 bits little-endian. writeSignedInt emits the same bytes.
     */
    protected static void writeUnsignedInt(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    protected static void writeSignedInt(FileOutputStream stream, long value)
            throws IOException {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * Runs on the executor thread, and the sleep is the only wait between the posted load and the
     * capture. If the view has not been laid out yet, it returns without drawing and without
     * calling onCaptureComplete.
     */
    public void convertViewToBitmap(View view) throws InterruptedException {

        Thread.sleep(3000);

        int scale = 2;
        int width = view.getWidth() * scale;
        int height = view.getHeight() * scale;

        if(width == 0 || height == 0){
            return;
        }
        // The view is drawn on the UI thread, which alone may touch it.
        view.post(new Runnable() {
            @Override
            public void run() {
                Canvas canvas = new Canvas();
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth() * scale, view.getHeight() * scale, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(bitmap);
                canvas.scale(scale,scale);
                view.draw(canvas);
                saveBitmapAsBmp(bitmap);
                onCaptureComplete();
            }
        });
    }

    /**
     * The load is posted and not awaited, so it relies on the pause inside convertViewToBitmap.
     */
    public void loadAndCapture() throws InterruptedException {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);
                String url = "file:///android_asset/user_protocol.html";
                webView.loadUrl(url );
            }
        });

        convertViewToBitmap(webView);
    }

    /**
     * Going through the serial executor keeps captures one after another.
     */
    public void startCapture(){

        executor = SerialTaskExecutor.getInstance();
        executor.execute(new Runnable() {
            @Override
                    public void run() {
                try {
                    loadAndCapture();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.webCaptureLayout);

        // Lets the WebView draw its whole document, not just the part on screen.
        WebView.enableSlowWholeDocumentDraw();
        webView = (WebView)findViewById(R.id.webView);
        // Removing the listener after its first call starts exactly one capture per layout of this
        // activity.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                startCapture();

                webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }
}
