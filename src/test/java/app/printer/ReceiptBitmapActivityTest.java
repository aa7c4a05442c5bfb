/*
 * Starts ReceiptBitmapActivity under Robolectric and sizes its WebView by hand. It then waits for
 * the BMP file the screen writes, and checks the loaded page and the BMP header fields.
 */
package app.printer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.hc.nativeapp.R;
import com.hc.nativeapp.TestSupport;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiptBitmapActivityTest {

    /** Once laid out, the page loads its asset and is captured at twice its size into a 24-bit BMP file. */
    @Test
    public void pageIsCapturedToABitmapFile() throws Exception {
        File bmp = new File(Environment.getExternalStorageDirectory(), "test.bmp");
        ReceiptBitmapActivity activity = Robolectric.buildActivity(ReceiptBitmapActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        // Robolectric's WebView provider never sizes the view on layout; do what Chromium's does
        // (the capture reads the size 3 s after the first layout).
        View parent = (View) page.getParent();
        page.new PrivateAccess().super_setFrame(0, 0, parent.getWidth(), parent.getHeight());
        int width = page.getWidth() * 2, height = page.getHeight() * 2;
        // A 24-bit row takes 3 bytes per pixel, padded to a multiple of 4. That padding equals
        // width % 4; for example, width 10 gives 30 + 2 = 32 bytes.
        int rowLength = width * 3 + width % 4;
        // Waits for the full file length, 54 header bytes plus every row, so the header is read
        // only once all of the file is there.
        TestSupport.waitUntil("the capture", () -> bmp.length() == 54L + height * rowLength);

        assertEquals("file:///android_asset/user_protocol.html", shadowOf(page).getLastLoadedUrl());
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(bmp.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The rest of the offsets follow the BMP layout: 2 file size, 10 pixel-data offset, 18
        // width, 22 height, 28 bits per pixel.
        assertEquals(0x4D42, header.getShort(0));          // "BM"
        assertEquals(bmp.length(), header.getInt(2));
        assertEquals(54, header.getInt(10));
        assertEquals(width, header.getInt(18));
        assertEquals(height, header.getInt(22));
        assertEquals(24, header.getShort(28));
    }
}
