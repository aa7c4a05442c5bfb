/*
 * Moves a full log file into numbered backup slots whose names come from the given policy.
 * checkMaxIndex tests whether a policy's maximum slot index is usable.
 */
package io.backup;

import java.io.File;

import com.elvishew.xlog.printer.file.backup.BackupStrategy2;
public class BackupRotation {

    public static void rotateBackups(File file, BackupStrategy2 rotationPolicy) {
        String fileName = file.getName();
        String folder = file.getParent();
        int currentIndex = rotationPolicy.getMaxBackupIndex();
        File target;

        // Bounded rotation with max index 3: delete slot 3, rename 2 to 3 and 1 to 2, then move
        // the file into slot 1. Shifting from the top down keeps every rename target free.
        if (currentIndex > 0) {
            {
                File lastFile = new File(folder, rotationPolicy.getBackupFileName(fileName, currentIndex));
                if (lastFile.exists()) {
                    lastFile.delete();
                }
            }
            for (int i = currentIndex - 1; i > 0; i--) {
                File toRename = new File(folder, rotationPolicy.getBackupFileName(fileName, i));
                if (toRename.exists()) {
                    File newFileName = new File(folder, rotationPolicy.getBackupFileName(fileName, i + 1));
                    toRename.renameTo(newFileName);
                }
            }
            target = new File(folder, rotationPolicy.getBackupFileName(fileName, 1));
            file.renameTo(target);

        } else if (currentIndex == 0) {
            int counter = 1;
            while (counter < Integer.MAX_VALUE) {
                target = new File(folder, rotationPolicy.getBackupFileName(fileName, counter));
                if (!target.exists()) {
                    file.renameTo(target);
                    return;
                }
                counter++;
            }
        }
    }

    /**
     * Rejects a negative index and Integer.MAX_VALUE.
     */
    public static void checkMaxIndex(BackupStrategy2 policy) {
        int maxIndex = policy.getMaxBackupIndex();
        if (maxIndex < 0) {
            throw new IllegalArgumentException("Max backup index should not be less than 0");
        } else if (maxIndex == Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Max backup index too big: " + maxIndex);
        }
    }
}
