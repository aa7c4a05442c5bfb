// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode), which cannot be had here: the scan frame
// drawn over the camera; here it only keeps its tip text.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {

    private String tipText = "";

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
