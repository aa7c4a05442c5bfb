// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which cannot be had here: which codes to look for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, CUSTOM
}
