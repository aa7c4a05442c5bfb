/*
 * Holds the text fields for one printed label, which PrintContentBuilder reads directly. The
 * address and remark setters split their text into fixed-width rows: 21 characters for the address
 * and 24 for remarks.
 */
package app.printer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.LogUtils;

public class PrintMessage {

    public String header = "";
    public String barCode = "";

    public String line1 = "";
    public String line2 = "";

    private String address = "";
    public List<String> addressLines = new ArrayList<>();

    public String line3 = "";
    public String line4 = "";
    public String line5 = "";
    public String extraLine1 = "";
    public String extraLine2 = "";
    private String remark = "";
    /**
     * Stays null until setRemark runs.
     */
    public List<String> remarkLines;

    /**
     * Splits text into chunks of chineseOneLine chars, with the last chunk holding the rest.
     * Example: 50 chars at width 21 gives (49 / 21) + 1 = 3 lines, cut at 0–21, 21–42 and 42–50. A
     * non-null prefix is counted in the length. For empty text, the list holds only the prefix, or
     * is empty when prefix is null.
     */
    private List<String> splitLines(String text,int chineseOneLine,String prefix){
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text) == false) {

            if(prefix != null){
                text = prefix + text;
            }
            int lines = (text.length() - 1) / chineseOneLine + 1;
            LogUtils.d("PrintMessage","length = "+text.length()+" lines = "+lines
                    +" maxLength = "+chineseOneLine);
            int substringStart = 0;
            for (int i = 0; i < lines; i++) {

                if(lines == 1){
                    list.add(text );
                }else if(i == lines -1){
                    list.add(text.substring(substringStart));
                }else{
                    substringStart = i * chineseOneLine;
                    list.add(text.substring(substringStart, substringStart + chineseOneLine));
                    substringStart = substringStart + chineseOneLine;
                }
            }
        }else{
            if(prefix != null) {
                list.add(prefix);
            }
        }
        return list;
    }

    public void setAddress(String address) {
        this.address = address;
        // The "" prefix means an empty address still yields one empty row, which the label prints.
        addressLines = splitLines(this.address,21,"");
    }

    public void setRemark(String remark) {
        this.remark = remark;
        // A null prefix means an empty remark yields no rows.
        remarkLines = splitLines(this.remark,24,null);
    }
}
