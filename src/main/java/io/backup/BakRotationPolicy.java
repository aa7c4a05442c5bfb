/*
 * Adapts a BackupStrategy to BackupStrategy2 with a single backup slot. The decision to back up is
 * delegated, and the backup name is always the file name plus ".bak", whatever the index.
 */
package io.backup;

import java.io.File;

import com.elvishew.xlog.printer.file.backup.BackupStrategy;
import com.elvishew.xlog.printer.file.backup.BackupStrategy2;
public class BakRotationPolicy implements BackupStrategy2 {

    private BackupStrategy delegate;

    public BakRotationPolicy(BackupStrategy appender) {
        this.delegate = appender;
    }

    @Override
    public boolean shouldBackup(File file) {
        return delegate.shouldBackup(file);
    }

    @Override
    public String getBackupFileName(String file, int index) {
        return file + ".bak";
    }

    @Override
    public int getMaxBackupIndex() {
        return 1;
    }
}
