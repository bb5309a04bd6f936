package app.common;

import android.media.MediaCodec;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.IOException;

public final class LoggerTask implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object target;
    public final int code;
    public final Object data;

    public LoggerTask(CodecCallback owner, MediaCodec target, int code, MediaCodec.BufferInfo data) {
        this.mode = 1;
        this.owner = owner;
        this.target = target;
        this.code = code;
        this.data = data;
    }

    public LoggerTask(String target, int code, String data, String owner) {
        this.mode = 0;
        this.target = target;
        this.code = code;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every mode other than 0 is treated as a decoder output buffer, so the fields hold
        // different types per mode.
        switch (this.mode) {
            case 0:
                String logDir = (String) this.target;
                int level = this.code;
                String line = (String) this.data;
                String stackTrace = (String) this.owner;
                try {
                    // Returns false when the directory is empty or cannot be created, and the line
                    // is dropped. A change of day rolls over to a new file here.
                    if (FileLogger.openLogFile(logDir)) {
                        FileLogger.writer.write(line);
                        FileLogger.writer.newLine();
                        // A stack trace counts as one pending line however many lines it spans.
                        FileLogger.pendingLines++;
                        if (!TextUtils.isEmpty(stackTrace)) {
                            FileLogger.writer.write(stackTrace);
                            // Avoids writing an empty line when the trace already ends with a
                            // newline.
                            if (!stackTrace.endsWith("\n")) {
                                FileLogger.writer.newLine();
                            }
                            FileLogger.pendingLines++;
                        }
                        // Below warning level, flushing waits for 50 lines or one second.
                        if (level < 5) {
                            long now = System.currentTimeMillis();
                            // For example, with 49 pending lines and 999 ms since the last flush,
                            // the call returns without flushing. The 50th line, or one more
                            // millisecond, forces a flush. Level 5 and above always flush.
                            if (FileLogger.pendingLines < 50 && now - FileLogger.lastFlushTime < 1000) {
                                return;
                            }
                        }
                        if (FileLogger.writer != null) {
                            FileLogger.writer.flush();
                            FileLogger.lastFlushTime = System.currentTimeMillis();
                            FileLogger.pendingLines = 0;
                            return;
                        }
                        return;
                    }
                    return;
                } catch (IOException e) {
                    // Closing clears the current date, so the next task reopens the file. The
                    // entry that failed is not retried.
                    FileLogger.closeWriter();
                    return;
                }
            default:
                // The owner must be a CodecCallback whose owner is a PureVideoDecoder, or this
                // cast throws.
                PureVideoDecoder decoder = (PureVideoDecoder) ((CodecCallback) this.owner).owner;
                MediaCodec codec = (MediaCodec) this.target;
                int index = this.code;
                MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) this.data;
                if (decoder.isActiveCodec(codec)) {
                    long submitTime = -1;
                    boolean isKeyFrame = false;
                    // Both maps are guarded by the same lock. Removing by presentationTimeUs uses
                    // each timestamp's entry only once.
                    synchronized (decoder.submitTimesMs) {
                        Long submit = (Long) decoder.submitTimesMs.remove(info.presentationTimeUs);
                        Boolean key = (Boolean) decoder.inputExtras.remove(info.presentationTimeUs);
                        if (key != null) {
                            isKeyFrame = key.booleanValue();
                        }
                        if (submit != null && submit.longValue() > 0) {
                            submitTime = submit.longValue();
                            // For example, submitted at 1000 and handled at 1040 adds 40. A clock
                            // that moves backwards adds 0 instead of a negative value.
                            decoder.firstFrameTimeUs += Math.max(0, System.currentTimeMillis() - submitTime);
                            decoder.lastFrameTimeUs++;
                        }
                    }
                    // Before the first rendered frame only flagged frames are shown;
                    // afterwards every other frame is skipped while the queue is backed up.
                    boolean render = false;
                    if (!decoder.stopped && info.size > 0 && (decoder.pendingFlush || isKeyFrame)) {
                        // For example, with 9 frames queued and odd queuedFrames the frame is
                        // dropped. With 8 queued it is shown.
                        if (decoder.pendingFlush && decoder.inputFrames.size() > 8 && (decoder.queuedFrames & 1) != 0) {
                            render = false;
                        } else {
                            render = true;
                        }
                    }
                    try {
                        // The buffer is returned to the codec in both cases. With render false it
                        // is not displayed.
                        codec.releaseOutputBuffer(index, render);
                        if (render) {
                            decoder.renderedFrames++;
                            // Setting the flag here means onFirstFrame fires only on the first
                            // rendered frame while the flag stays set.
                            if (!decoder.pendingFlush) {
                                decoder.pendingFlush = true;
                                decoder.listener.onFirstFrame(decoder.width, decoder.height);
                            }
                            // Only every 30th rendered frame is logged.
                            if (decoder.renderedFrames % 30 == 0) {
                                FileLogger.log(2, "PureVideoDecoder", "id:" + decoder.decoderId + ", decoder renderedFrames, renderedFrames=" + decoder.renderedFrames + ", size=" + decoder.width + "x" + decoder.height + ", queueSize=" + decoder.inputFrames.size(), null);
                            }
                        }
                        return;
                    } catch (Exception e) {
                        FileLogger.error("PureVideoDecoder", "id:" + decoder.decoderId + ", decoder output failed, error=" + e.getMessage() + ", renderedFrames=" + decoder.renderedFrames + ", queueSize=" + decoder.inputFrames.size());
                        // Any failure while releasing the buffer resets the codec.
                        decoder.resetCodec();
                        return;
                    }
                }
                return;
        }
    }
}
