/*
 * Turns a PrintMessage into one CPCL label as a byte vector. It first works out the label height
 * from which optional parts are present and how many address and remark lines there are. Then it
 * emits the text rows top to bottom, moving a running y offset by fixed steps. Finally it draws a
 * box around the remarks and an outer frame. The height sum and the offset steps use the same row
 * sizes and must be changed together.
 */
package app.printer;

import android.text.TextUtils;

import java.util.Vector;

import app.command.CpclPrintCommand;
import app.util.LogUtils;

public class PrintContentBuilder {
    /**
     * Needs remarkLines to be non-null, so PrintMessage.setRemark must have run. Example with no
     * barcode or extra lines, two address lines and five remarks: the height is 540 + 100 + 60 =
     * 700.
     */
    public static Vector<Byte> buildPrintData(PrintMessage printMessage) {

        int lineNum = 0;
        int barcodeHeight = 0;
        boolean containsBarcode = false;
        if (TextUtils.isEmpty(printMessage.barCode) == false) {
            containsBarcode = true;
            lineNum = 1;
            barcodeHeight = 120;
        }
        boolean containsExtraLine1 = false;
        if (TextUtils.isEmpty(printMessage.extraLine1) == false) {
            containsExtraLine1 = true;
        }
        boolean containsExtraLine2 = false;
        if (TextUtils.isEmpty(printMessage.extraLine2) == false) {
            containsExtraLine2 = true;
        }

        // A barcode adds 120 dots, and each present extra line adds 50. An empty string counts as
        // absent, as TextUtils.isEmpty decides.
        int labelHeight = 540 + barcodeHeight
                + (containsExtraLine1 ? 50 : 0)+ (containsExtraLine2 ? 50 : 0);

        int addressLineNum = printMessage.addressLines.size();
        LogUtils.d("PrintContent","addressLines = "+addressLineNum);

        LogUtils.d("PrintContent","printMessage.barCode = ..."+printMessage.barCode+"...");
        labelHeight = labelHeight + addressLineNum * 50;
        // The base height holds three remark lines; each further one takes 30 more.
        labelHeight = labelHeight + Math.max(0, printMessage.remarkLines.size() - 3) * 30;
        CpclPrintCommand tscPrinterLanguage = new CpclPrintCommand();
        tscPrinterLanguage.addInitialize(labelHeight, 1);
        tscPrinterLanguage.addAlignment(CpclPrintCommand.Alignment.CENTER);
        tscPrinterLanguage.addMagnification(1, 1);
        tscPrinterLanguage.addText(
                CpclPrintCommand.Font.FONT_10, 0, 40,
                printMessage.header);
        tscPrinterLanguage.addMagnification(0, 0);

        // With no barcode, the text starts at y 110. With a barcode, the barcode sits at y 110 and
        // the text starts 120 lower, at 230.
        int offsetY = 110;
        if (lineNum > 0) {
            tscPrinterLanguage.addBarcodeText(5, 3);
            tscPrinterLanguage.addBarcode(
                    CpclPrintCommand.BarcodeCommand.BARCODE, CpclPrintCommand.BarcodeType.CODE128, 60, 20, 110,
                    printMessage.barCode);
            offsetY = 110 + barcodeHeight;
        }

        tscPrinterLanguage.addAlignment(CpclPrintCommand.Alignment.LEFT);
        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                printMessage.line1 + "");
        int lineHeight = 50;
        offsetY = offsetY + lineHeight;

        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                printMessage.line2 + "");
        // With address lines, the offset steps 50 past line2 here and then 50 per address line
        // below. With none, the single 50 step comes later, so line3 is always one row below
        // whatever was printed last. Example: with no barcode and two address lines, line2 is at
        // 160, the address lines are at 210 and 260, and line3 is at 310.
        if (addressLineNum > 0) {
            offsetY += 50;
        }

        for(int i=0;i<addressLineNum;i++){
            tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY + i * lineHeight,
                    printMessage.addressLines.get(i) + "");
        }

        if (addressLineNum <= 0) {
            offsetY += 50;
        } else {
            offsetY += addressLineNum * 50;
        }

        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                printMessage.line3 + "");
        lineHeight = 50;
        offsetY = offsetY + lineHeight;

        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                printMessage.line4 + "");
        if (containsExtraLine1) {
            offsetY = offsetY + lineHeight;
            tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                    printMessage.extraLine1 + "");
        }
        if (containsExtraLine2) {
            offsetY = offsetY + lineHeight;
            tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                    printMessage.extraLine2 + "");
        }

        offsetY = offsetY + lineHeight;
        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 20, offsetY,
                printMessage.line5 + "");
        offsetY = offsetY + lineHeight;
        // The top edge of the remark box; in the example above it is 460.
        int remarkStart = offsetY;

        tscPrinterLanguage.addAlignment(CpclPrintCommand.Alignment.CENTER);
        tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_2, 0, offsetY + 20,
                "");
        lineHeight = 30;
        // Remarks use 30-dot rows and begin two rows below the box top.
        offsetY = offsetY + lineHeight * 2;

        int rumarkNum = printMessage.remarkLines.size();
        for (int i = 0; i < rumarkNum; i++) {
            tscPrinterLanguage.addText(CpclPrintCommand.Font.FONT_3, 20, offsetY,
                    "" +printMessage.remarkLines.get(i));
            offsetY = offsetY + lineHeight;
        }
        // Even with no remarks, the box gets one row of height.
        if (rumarkNum <= 0) {
            offsetY += 30;
        }

        int boxEndOffset = 530;
        LogUtils.d("","offsetY = "+offsetY);
        // Inner box from x 20 to 530, from remarkStart to just below the last remark. In the
        // example it runs from 460 to 670.
        tscPrinterLanguage.addBox(20, remarkStart, boxEndOffset, offsetY, 1);

        offsetY = offsetY + 20;
        // The outer frame spans the full width, from y 10 to 20 dots below the inner box.
        tscPrinterLanguage.addBox(0, 10, 550, offsetY, 1);

        LogUtils.d("","final offsetY = "+offsetY);
        tscPrinterLanguage.addPrint();
        return tscPrinterLanguage.getCommand();
    }
}
