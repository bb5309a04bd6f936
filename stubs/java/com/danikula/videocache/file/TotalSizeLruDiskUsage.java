// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) TotalSizeLruDiskUsage:
// keeps the cache folder under a total size by deleting the least recently used files.
package com.danikula.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class TotalSizeLruDiskUsage {
    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    /** Marks the file as just used, then trims the folder it lies in. */
    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(file)) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}
