/*
 * Collects CPCL commands as encoded bytes in one growing buffer. Each add method writes one text
 * line ending in CR LF. The enums give the exact tokens for fonts, alignment, barcode direction
 * and barcode type. Calls must follow the order of the label: addInitialize first, content next,
 * addPrint last. getCommand hands over the buffer to send.
 */
package app.command;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Builds one CPCL label (the line command language of portable receipt and label printers) as the
 * bytes to send to the printer. Start with {@link #addInitialize(int, int)}, add the content and
 * finish with {@link #addPrint()}. Text is encoded as GB2312, which the printers' Chinese fonts
 * expect.
 */
public class CpclPrintCommand {

    private static final String ENCODING = "GB2312";
    private static final String LINE_END = "\r\n";

    /**
     * Bytes are appended in call order and never cleared; getCommand returns this same vector, not
     * a copy.
     */
    private final Vector<Byte> command = new Vector<>();

    /** Printer font number and size index, as written after TEXT. */
    public enum Font {
        /**
         * Every font uses size index 0; FONT_24.getValue() gives "24 0".
         */
        FONT_0("0", 0), FONT_1("1", 0), FONT_2("2", 0), FONT_3("3", 0), FONT_4("4", 0),
        FONT_5("5", 0), FONT_6("6", 0), FONT_7("7", 0), FONT_10("10", 0), FONT_24("24", 0),
        FONT_55("55", 0);

        private final String font;
        private final int size;

        Font(String font, int size) {
            this.font = font;
            this.size = size;
        }

        public String getValue() {
            return font + " " + size;
        }
    }

    /** Justification of the following fields on the label width. */
    public enum Alignment {
        CENTER("CENTER"), LEFT("LEFT"), RIGHT("RIGHT");

        private final String value;

        Alignment(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Horizontal or vertical barcode. */
    public enum BarcodeCommand {
        BARCODE("BARCODE"), VBARCODE("VBARCODE");

        private final String value;

        BarcodeCommand(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum BarcodeType {
        CODE128("128"), UPCA("UPCA"), UPCE("UPCE"), EAN13("EAN13"), EAN8("EAN8"), CODE39("39"),
        CODE93("93"), CODABAR("CODABAR");

        private final String value;

        BarcodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private void addLine(String line) {
        byte[] bytes;
        try {
            bytes = (line + LINE_END).getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            // If GB2312 is not supported, the platform default charset is used, which changes how
            // Chinese text is encoded.
            bytes = (line + LINE_END).getBytes();
        }
        for (byte b : bytes) {
            command.add(b);
        }
    }

    /**
     * Starts a label of the given height in dots, printed quantity times, at 200 dpi.
     */
    public void addInitialize(int height, int quantity) {
        // Example: addInitialize(400, 1) writes "! 0 200 200 400 1".
        addLine("! 0 200 200 " + height + " " + quantity);
    }

    public void addAlignment(Alignment alignment) {
        addLine(alignment.getValue());
    }

    /**
     * Enlarges the following text by the width and height factors; 0 0 restores normal size.
     */
    public void addMagnification(int width, int height) {
        addLine("SETMAG " + width + " " + height);
    }

    public void addText(Font font, int x, int y, String text) {
        // Example: addText(Font.FONT_3, 10, 20, "A") writes "TEXT 3 0 10 20 A". The text must not
        // contain a line break, since each command is one line.
        addLine("TEXT " + font.getValue() + " " + x + " " + y + " " + text);
    }

    /**
     * Prints the barcode's data under the following barcodes in the given font, offset dots below
     * the bars.
     */
    public void addBarcodeText(int font, int offset) {
        // Example: addBarcodeText(7, 5) writes "BARCODE-TEXT 7 0 5"; it stays in effect until
        // addBarcodeTextOff.
        addLine("BARCODE-TEXT " + font + " 0 " + offset);
    }

    public void addBarcodeTextOff() {
        addLine("BARCODE-TEXT OFF");
    }

    /**
     * Adds a barcode with narrow bar width 1 and wide-to-narrow ratio 1.
     */
    public void addBarcode(BarcodeCommand barcodeCommand, BarcodeType type, int height, int x, int y, String text) {
        // Example: addBarcode(BARCODE, CODE128, 50, 10, 100, "123") writes "BARCODE 128 1 1 50 10
        // 100 123".
        addLine(barcodeCommand.getValue() + " " + type.getValue() + " 1 1 " + height + " " + x + " " + y + " " + text);
    }

    /**
     * Draws a rectangle from the top-left to the bottom-right corner with lines of the given
     * width.
     */
    public void addBox(int x0, int y0, int x1, int y1, int width) {
        addLine("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    /**
     * Overloads the private addLine(String) by its parameters; this one draws a line segment,
     * while the other writes a raw command line.
     */
    public void addLine(int x0, int y0, int x1, int y1, int width) {
        addLine("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    /** Ends the label and prints it. */
    public void addPrint() {
        // The buffer is not reset, so getCommand returns everything since the first addInitialize;
        // a second label built in the same object follows the first in the bytes.
        addLine("PRINT");
    }

    public Vector<Byte> getCommand() {
        return command;
    }
}
