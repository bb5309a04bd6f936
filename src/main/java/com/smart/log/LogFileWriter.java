package com.smart.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Appends text to a local log file, creating its folder when needed.
 */
public final class LogFileWriter {
    private LogFileWriter() {
    }

    public static synchronized void write(File file, String text) {
        if (file == null || text == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SmartLog.e("LogFileWriter", "write " + file + " failed: " + e);
        }
    }
}
