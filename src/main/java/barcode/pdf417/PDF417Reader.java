/*
 * Decodes a single PDF417 symbol with zxing. The detector finds the symbol's points in the image.
 * The scanning decoder then reads the codewords using a minimum and maximum codeword width derived
 * from those points. Each decoded symbol becomes a Result carrying its text, raw bytes, points,
 * error-correction level and any PDF417 metadata. The public decode methods ask for one symbol and
 * return the first result, and no state is kept between calls.
 */
package barcode.pdf417;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;
public final class PDF417Reader implements Reader {
    private static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multi) throws ChecksumException,FormatException,NotFoundException {
        List<Result> results = new ArrayList<>();
        // With multi false the detector is asked for one symbol; its bit matrix is shared by every
        // point set it returns.
        com.google.zxing.pdf417.detector.PDF417DetectorResult detectorResult = com.google.zxing.pdf417.detector.Detector.detect(image,hints,multi);

        for (ResultPoint[] points: detectorResult.getPoints()) {
            // points[4] to points[7] are handed to the scanning decoder, and the width bounds come
            // from horizontal distances between paired points.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),points[4],points[5],points[6],points[7],minPixelWidth(points),maxPixelWidth(points));
            Result result = new Result(decoderResult.getText(),decoderResult.getRawBytes(),points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL,decoderResult.getECLevel());
            // zxing's decoder always sets its own PDF417ResultMetadata (this package's copy is not it).
            com.google.zxing.pdf417.PDF417ResultMetadata metadata = (com.google.zxing.pdf417.PDF417ResultMetadata)decoderResult.getOther();
            if (metadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA,metadata);
            }
            results.add(result);
        }
        return results.toArray(new Result[results.size()]);
    }

    private static int maxPixelWidth(ResultPoint[] pattern) {
        // Takes the widest of four horizontal distances. The pairs 6–2 and 7–3 are scaled by
        // 17/18, so 180px becomes 170px. A pair with a missing point counts as 0 and cannot be the
        // maximum.
        return Math.max(Math.max(patternDistance(pattern[0], pattern[4]),
                        patternDistance(pattern[6], pattern[2]) * 17 / 18),
                Math.max(patternDistance(pattern[1], pattern[5]),
                        patternDistance(pattern[7], pattern[3]) * 17 / 18));
    }

    private static int patternDistance(ResultPoint left, ResultPoint right) {
        // The int cast truncates, so points 3.2 and 12.7 apart give 9.
        return left == null || right == null ? 0 : (int) Math.abs(left.getX() - right.getX());
    }

    private static int minPixelWidth(ResultPoint[] pattern) {
        // Takes the narrowest of the same four distances, with the same 17/18 scaling on the 6–2
        // and 7–3 pairs.
        return Math.min(Math.min(patternDistanceOrMax(pattern[0], pattern[4]),
                        patternDistanceOrMax(pattern[6], pattern[2]) * 17 / 18),
                Math.min(patternDistanceOrMax(pattern[1], pattern[5]),
                        patternDistanceOrMax(pattern[7], pattern[3]) * 17 / 18));
    }

    private static int patternDistanceOrMax(ResultPoint left, ResultPoint right) {
        // A missing point gives Integer.MAX_VALUE, so an unscaled pair with a missing point is
        // never the minimum.
        return left == null || right == null ? Integer.MAX_VALUE : (int) Math.abs(left.getX() - right.getX());
    }

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Decodes with no hints.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws ChecksumException, FormatException, NotFoundException {
        Result[] results = decodeAll(image, hints, false);
        // An empty result array is reported as NotFoundException rather than returning null.
        if (results == null || results.length == 0 || results[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results[0];
    }

    @Override
    public void reset() {}
}
