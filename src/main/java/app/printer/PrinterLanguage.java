package app.printer;

public enum PrinterLanguage {
    ESC,//爱普生 蓝牙小票机
    TSC,//条码打印机
    CPCL;//主要用于蓝牙打印机打印票据打印

}
