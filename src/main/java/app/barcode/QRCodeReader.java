/*
 * Reads a QR code from a binarized image and wraps the decoded text, raw bytes and corner points
 * in a Result. When the PURE_BARCODE hint is present, the code is assumed to be an unrotated
 * square. Its bits are then sampled straight from the black bounding box, with the module size
 * measured across the top-left finder pattern. Otherwise a Detector locates and samples the code.
 * Either way the shared Decoder produces a DecoderResult, whose optional byte segments,
 * error-correction level and structured-append fields are copied into the result metadata.
 */
package app.barcode;

import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import com.google.zxing.qrcode.detector.Detector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;

public class QRCodeReader implements Reader {

    /**
     * One shared empty array for the pure path, where there are no detected corner points to
     * report; being empty, it has no element any caller could change.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * A single Decoder is reused for every call on this reader, so reset has nothing of its own to
     * clear.
     */
    private final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a QR code in an image.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // A null hint map always takes the Detector path, because only a present PURE_BARCODE key
        // selects direct sampling.
        return decode(image, null);
    }

    /**
     * Only the presence of the PURE_BARCODE key is checked, not its value, so mapping it to false
     * still selects the pure path.
     */
    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        //从HashMap中判断是否有DecodeHintType类型的 PURE_BARCODE属性
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // The pure path skips detection and reads the grid directly from the black matrix,
            // which only works when the image contains nothing but the square code.
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, hints);
            points = NO_POINTS;
        } else {
            //先定位(调用Detector的探测方法),返回DetectorResult
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            //调用Decoder对定位点的解码
            decoderResult = decoder.decode(detectorResult.getBits(), hints);
            // On the detector path, the points come from the detector, so the result carries the
            // code's located corners.
            points = detectorResult.getPoints();
        }
        // When the decoder read the code as mirrored, its metadata is given the points so that
        // they match the mirrored reading; for NO_POINTS there is nothing to move.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        //建立Result对象
        // ecLevel: level-L , level-M , level-Q , level-H
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        // Byte segments, EC level and structured-append fields are only added when the decoder
        // supplied them, so consumers must treat each metadata key as optional.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // Sequence number and parity are always stored as a pair, and only when the code declared
        // structured append.
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }
        return result;
    }

    /**
     * No state is kept between decodes, so there is nothing to reset.
     */
    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Builds the module grid for the pure path from the outermost black pixels, the measured
     * module size and half-module nudges, throwing NotFoundException whenever the box is empty,
     * not square, or cannot be sampled within itself.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        //包围边框
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        //模块大小
        float moduleSize = calculateModuleSize(leftTopBlack, image);
        //top bottom left right
        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Top-left and bottom-right on-bits give the box; when its height and width differ, the
        // height is trusted.
        if (bottom - top != right - left) {
            // Special case, where bottom-right module wasn't black so we found something else in the last row
            // Assume it's a square, so use height as the width
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                // Abort if that would not fit inside the image
                throw NotFoundException.getNotFoundInstance();
            }
        }
        // Example: a box from 10 to 93 on both axes with a module size of 4 gives round(84 / 4) =
        // 21 modules per side, a 21×21 grid.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            // Only square codes are supported
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        // The nudge moves sampling from module edges to module centres; with a module size of 4 it
        // is 2, so top and left go from 10 to 12.
        top += nudge;
        left += nudge;

        // This measures how far the last sample column would land past the right edge; in the
        // example 12 + (int)(20 × 4) − 93 = −1, so no pull-back is needed. A pull-back larger than
        // the nudge itself would leave the first column outside the box, so that case aborts.
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        // Each module is read from one pixel at left + x·moduleSize and top + y·moduleSize,
        // truncated to int, so a single mis-thresholded pixel flips that module.
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }
    //计算模块大小
    private static float calculateModuleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        //从左上角沿对角线向右下走，穿过7个模块宽的定位图形

        int height = image.getHeight();
        // Starting at the top-left black pixel, this walks down the diagonal one pixel per step.
        // The finder pattern there runs black, white, three black, white, black, so the fifth
        // colour change lands 7 modules from the start.
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];

        //black为真 white为假
        boolean inBlack = true;
        // Transitions count colour changes from the initial black. Changes 1–4 are white, black,
        // white, black; the fifth is the white after the pattern.
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                //transitions等于5，表示检测第五个独立的点
                if (++transitions == 5) {
                    break;
                }
                //inBlack值取反
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        //走到图像边缘仍未找到，抛异常
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        // Example: starting at x = 10 with 4-pixel modules, the fifth transition is at x = 38,
        // giving (38 − 10) / 7 = 4.0.
        return (x - leftTopBlack[0]) / 7.0f;
    }
}
