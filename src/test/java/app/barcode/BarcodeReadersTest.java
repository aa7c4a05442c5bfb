/*
 * Draws codes with zxing's writers, renders them into luminance bitmaps and decodes them with the
 * app's QR and PDF417 readers. Each test checks the decoded text, the format and the metadata. It
 * also checks that a blank image is refused with NotFoundException.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;

import barcode.pdf417.PDF417Reader;

/** Codes drawn by zxing's writers are read back by the app's own readers. */
public class BarcodeReadersTest {

    /**
     * Turns a module matrix into an opaque RGB image, with set modules black and the rest white.
     * HybridBinarizer then binarises it as the readers expect.
     */
    private static BinaryBitmap image(BitMatrix m) {
        int w = m.getWidth(), h = m.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) pixels[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    @Test
    public void qrCodeIsFoundAndReadBack() throws Exception {
        // The UTF-8 hint lets the Chinese characters survive the round trip. No error-correction
        // hint is given, so the writer uses level L, and the reader's metadata must report L.
        BitMatrix code = new QRCodeWriter().encode("PDA-箱号-0042", BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Result found = new QRCodeReader().decode(image(code));
        assertEquals("PDA-箱号-0042", found.getText());
        assertEquals(BarcodeFormat.QR_CODE, found.getBarcodeFormat());
        assertEquals("L", found.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // There is one result point per finder pattern; a code large enough to carry an alignment
        // pattern would return a fourth.
        assertEquals(3, found.getResultPoints().length);
        // a code without a quiet zone is read by the pure-barcode path
        BitMatrix tight = new QRCodeWriter().encode("W12", BarcodeFormat.QR_CODE, 0, 0,
                Collections.singletonMap(com.google.zxing.EncodeHintType.MARGIN, 0));
        // A requested size of 0 by 0 yields the bare module matrix, because the writer never
        // scales below the code's own size. Margin 0 removes the quiet zone, which the
        // PURE_BARCODE hint allows for.
        assertEquals("W12", new QRCodeReader().decode(image(tight),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        // An all-white 120 by 120 image has no finder patterns to locate.
        assertThrows(NotFoundException.class, () -> new QRCodeReader().decode(image(new BitMatrix(120, 120))));
    }

    @Test
    public void pdf417IsReadBackWithItsMetadata() throws Exception {
        // No hint is passed here either, so the reader must report the writer's default
        // error-correction level, 2.
        BitMatrix code = new PDF417Writer().encode("SO20240501-7788", BarcodeFormat.PDF_417, 400, 120);
        Result found = new PDF417Reader().decode(image(code));
        assertEquals("SO20240501-7788", found.getText());
        assertEquals(BarcodeFormat.PDF_417, found.getBarcodeFormat());
        assertEquals("2", found.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertNotNull(found.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA));
        assertThrows(NotFoundException.class, () -> new PDF417Reader().decode(image(new BitMatrix(200, 80))));
    }
}
