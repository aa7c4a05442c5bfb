package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按尺寸缩小并降低 JPEG 质量，直到不超过 maxKb。
 */
public class ImageCompressor {

    /** Returns the path of the compressed copy (in AppPaths.cacheDir), or null on failure. */
    public static String compressImage(String path, int maxWidth, int maxHeight, int maxKb) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File dir = new File(AppPaths.cacheDir);
        dir.mkdirs();
        File out = new File(dir, "compress_" + new File(path).getName());
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
