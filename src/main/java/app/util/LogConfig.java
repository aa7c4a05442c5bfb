/*
 * Sets up XLog to write every log level to one file named log under the logs directory. The file
 * is backed up once it reaches 2 MB (2,097,152 bytes), with at most 10 backups kept, and files
 * unmodified for 15 days (1,296,000,000 ms) are deleted.
 */
package app.util;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

public class LogConfig {

    // 日志输出的目录
    public static final String LOG_DIR = AppPaths.filesDir + "/logs";

    /** XLog 已初始化（之前写文件日志会抛异常） */
    public static boolean initialized;

    public static void initLogger() {
        XLog.init(
                new LogConfiguration.Builder().logLevel(Integer.MIN_VALUE).tag("LOG").build(),
                new FilePrinter.Builder(LOG_DIR)
                        .fileNameGenerator(new ChangelessFileNameGenerator("log"))
                        .backupStrategy(new FileSizeBackupStrategy2(1024 * 1024 * 2L, 10))
                        .cleanStrategy(new FileLastModifiedCleanStrategy(1000 * 60 * 60 * 24 * 15L))
                        .flattener(new ClassicFlattener())
                        .build()
        );
        // Set only after XLog.init returns, so the flag reads true only once the logger is in
        // place.
        initialized = true;
    }
}
