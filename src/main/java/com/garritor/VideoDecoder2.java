/*
 * Drives an Android MediaCodec video decoder that renders to a Surface. The constructor picks a
 * decoder name by scanning the platform codec list, init creates and starts the codec and launches
 * a DecoderThread, decodeFrame queues compressed frames into input buffers, and release stops
 * intake, waits for the thread and releases the surface. Calls must follow that order: decodeFrame
 * returns PAUSE before a successful init and after release.
 */
package com.garritor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.common.AppUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public final class VideoDecoder2 {
    public final CodecConfig config;
    public final String mimeType;

    public MediaCodec mediaCodec;

    public Surface outputSurface;
    public boolean paused;
    public DecoderEventListener frameListener;
    public DecoderThread codecThread;
    /**
     * True from a successful init until release; release clears it before joining codecThread.
     */
    public volatile boolean running;
    public String codecName;
    /**
     * Gates decodeFrame; release clears it under the object lock, so no frame is queued once that
     * block exits.
     */
    public volatile boolean accepting;
    public volatile Exception decodeError;

    public VideoDecoder2(CodecConfig codecConfig, DecoderEventListener decoderEventListener) {
        String mime = codecConfig.mimeType;
        int[] codecType = CodecUtils.colorFormats;
        paused = false;
        accepting = false;
        codecName = null;
        mimeType = mime;
        frameListener = decoderEventListener;
        // The scan runs only when mimeType is non-empty; otherwise codecName stays null.
        if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(mimeType)) {
            MediaCodecInfo info = null;
            Outer:
            for (int cIdx = 0; cIdx < MediaCodecList.getCodecCount(); cIdx++) {
                MediaCodecInfo mediaCodecInfo;
                try {
                    mediaCodecInfo = MediaCodecList.getCodecInfoAt(cIdx);
                } catch (IllegalArgumentException e) {
                    mediaCodecInfo = null;
                    Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
                }
                if (mediaCodecInfo != null && !mediaCodecInfo.isEncoder()) {
                    String[] types = mediaCodecInfo.getSupportedTypes();
                    for (String t : types) {
                        if (mimeType.equals(t)) {
                            MediaCodecInfo.CodecCapabilities capabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
                            // Without a supported color format the inner loop ends and the scan
                            // moves to the next codec; the first decoder that passes wins.
                            if (CodecUtils.findSupportedColorFormat(codecType, capabilities) == null)
                                break;
                            // Found a decoder with a supported color format
                            info = mediaCodecInfo;
                            break Outer;
                        }
                    }
                }
            }
            if (info != null) {
                codecName = info.getName();
                CodecUtils.findSupportedColorFormat(codecType, info.getCapabilitiesForType(mimeType));
            }
        }
        running = false;
        accepting = false;
        config = codecConfig;
    }

    public final DecodeResult init(Surface surface, int w, int h) throws IOException {
        if (surface == null) {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return DecodeResult.ERR_SURFACE_NULL;
        }
        outputSurface = surface;
        if (codecThread != null) {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            return DecodeResult.FALLBACK_SOFTWARE;
        }
        // Create the MediaCodec object and initialize the video format
        if (!TextUtils.isEmpty(codecName)) {
            mediaCodec = MediaCodec.createByCodecName(codecName);
        } else if (!TextUtils.isEmpty(mimeType)) {
            mediaCodec = MediaCodec.createDecoderByType(mimeType);
        }

        if (frameListener != null) {
            frameListener.onDecoderCreated(mediaCodec.getName());
        }

        MediaFormat format = MediaFormat.createVideoFormat(mimeType, w, h);

        // Pass codec-specific data as csd-0, csd-1, ...
        if (config != null
                && config.codecSpecificData != null
                && config.codecSpecificData.size() > 0) {
            List<byte[]> codecSpecificData = config.codecSpecificData;
            for (int i = 0; i < codecSpecificData.size(); i++) {
                // Null entries are skipped but the index still advances, so later buffers keep
                // their position in the key names.
                if (codecSpecificData.get(i) != null) {
                    format.setByteBuffer(AppUtils.concatIntString(i, "csd-"), ByteBuffer.wrap(codecSpecificData.get(i)));
                }
            }
        }

        int maxInputSize;
        // No max input size is set on this model
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            maxInputSize = -1;
        } else {
            // Rounds each dimension up to whole 16-pixel blocks and allows 192 bytes per block;
            // for 1920x1080 that is 120 x 68 = 8160 blocks, giving 1566720 bytes.
            maxInputSize = ((w + 15) / 16) * ((h + 15) / 16) * 768 / 2 / 2;
        }
        if (maxInputSize > 0) {
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        }
        format.setInteger(MediaFormat.KEY_PRIORITY, 0 /* realtime priority */);
        // start the codec
        try {
            mediaCodec.configure(format, surface, null, 0);
            mediaCodec.start();
        } catch (RuntimeException e) {
            mediaCodec.release();
            mediaCodec = null;
            throw e;
        }
        running = true;
        accepting = true;
        codecThread = new DecoderThread(0, this);
        codecThread.start();
        Log.d("AVideoDecoder", "initDecodeInternal done");
        return DecodeResult.OK;
    }

    /**
     * Synchronized with the accepting update in release, so release cannot clear the flag while a
     * frame is mid-queue.
     */
    public final synchronized DecodeResult decodeFrame(byte[] frame, long timeStamp) {
        if (!accepting) {
            return DecodeResult.PAUSE;
        }
        // Waits up to 10 ms, since the timeout is in microseconds; a negative index means no input
        // buffer freed in time and the frame is dropped with ERROR.
        int index = mediaCodec.dequeueInputBuffer(10000L);

        if (index >= 0) {
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
            if (inputBuffer.capacity() < frame.length) {
                Log.e("AVideoDecoder", "decode() - HW buffer too small");
                // The slot is handed back empty so it returns to the codec instead of being held.
                mediaCodec.queueInputBuffer(index, 0, 0, timeStamp, 0);
                return DecodeResult.ERROR;
            }
            ((Buffer) inputBuffer).clear();
            inputBuffer.put(frame);
            mediaCodec.queueInputBuffer(index, 0, frame.length, timeStamp, 0);
            return DecodeResult.OK;
        } else {
            Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind,index=" + index);
            return DecodeResult.ERROR;
        }
    }

    public final void release() {
        synchronized (this) {
            accepting = false;
        }
        // When init never succeeded or release already ran, only the surface and listener are
        // cleared.
        if (!running) {
            Log.d("AVideoDecoder", "release: Decoder is not running.");
        } else {
            try {
                running = false;
                Thread thread = codecThread;
                // 5000 ms is the total wait: after an interrupt the next join gets what is left,
                // so an interrupt at 2000 ms leaves 3000 ms, and the loop ends once nothing
                // remains.
                long timeout = 5000;
                boolean interrupted = false;
                long now = SystemClock.elapsedRealtime();
                do {
                    try {
                        thread.join(timeout);
                        break;
                    } catch (InterruptedException ex) {
                        interrupted = true;
                        long elapsed = SystemClock.elapsedRealtime() - now;
                        timeout = 5000 - elapsed;
                    }
                } while (timeout > 0);
                // The interrupt swallowed while joining is restored for the caller.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                if (thread.isAlive()) {
                    Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                } else if (decodeError != null) {
                    Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(decodeError));
                    decodeError = null;
                }
            } finally {
                // Cleared even when the join timed out or failed, so a later init can create a new
                // codec and thread.
                mediaCodec = null;
                codecThread = null;
            }
        }
        // The surface is released whether or not the decoder was running.
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        frameListener = null;
        accepting = false;
    }
}
