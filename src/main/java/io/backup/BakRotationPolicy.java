package io.backup;

import java.io.File;

import logbackup.BackupCondition;
import logbackup.BackupStrategy;

/**
 * Keeps a single backup named by appending ".bak"; the index is ignored. Whether to back up is
 * left to the wrapped condition.
 */
public class BakRotationPolicy implements BackupStrategy {

    private BackupCondition delegate;

    public BakRotationPolicy(BackupCondition appender) {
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
