/*
 * Accepts only names that are entirely "cpu" plus one or more digits, such as cpu0 or cpu12.
 */
package com.garritor;

import java.io.File;
import java.io.FilenameFilter;

public final class CpuDirFilter implements FilenameFilter {
    public CpuDirFilter() {
    }

    @Override
    public final boolean accept(File file, String str) {
        return str.matches("cpu[0-9]+");
    }
}
