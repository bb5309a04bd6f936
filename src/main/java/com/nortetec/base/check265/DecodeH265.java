/*
 * Probes H.265 decoding by actually decoding short clips bundled in the app assets, falling back
 * from 1080x1920 to 720x1280. tryDecodeH265 first records the largest H.264 and H.265 decoder
 * sizes into CommonUtils and the static checkDecoderResultBean. It then builds an instance, whose
 * constructor configures an HEVC decoder, starts it and hands the feed loop to a new PlayRunnable
 * thread. Each instance reports once through its callback; callbacks with ids 0 and 1 are created
 * in the 1080P and 720P steps. handleResult finally saves the chosen type under "autoEncodeType"
 * and triggers the "checkDecoder" statistics upload.
 */
package com.nortetec.base.check265;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.CheckDecoderResultBean;
import com.nortetec.base.uplog.LogBean;
import com.nortetec.base.uplog.StatisticsHelper;
import com.nortetec.base.util.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class DecodeH265 {
    /**
     * Static, so every probe run writes into this same record: decoder names and sizes from the
     * capability scan, then the error text and support flag from handleResult.
     */
    public static CheckDecoderResultBean checkDecoderResultBean = new CheckDecoderResultBean();
    private MediaCodec mediaCodec;
    /**
     * Stays true unless configuring, starting or decoding throws; its final value is what the
     * callback receives.
     */
    private boolean supportH265 = true;
    /**
     * Asset file name read by PlayRunnable, such as test1080P.
     */
    private String videoPath;
    private DecodeH265Callback decodeH265Callback;
    private static final String TAG = "DecodeH265";

    public DecodeH265(int width, int height, String videoPath, DecodeH265Callback decodeH265Callback) {
        super();
        this.videoPath = videoPath;
        this.decodeH265Callback = decodeH265Callback;

        // All setup happens synchronously here: configure, start and launch the decode thread, or
        // report failure at once through the callback.
        initMediaCodec(width, height);
    }

    /**
     * 字节数组 寻找  0 0 0 1
     */
    private int findByFrame(byte[] bytes, int offset, int length) {
        // 4个字节
        for (int i = offset; i < length - 4; i++) {
            // 寻找分隔符  00 00 00 01
            if (bytes[i] == 0
                    && bytes[i + 1] == 0
                    && bytes[i + 2] == 0
                    && bytes[i + 3] == 1) {
                // Returns the index of the first 00 00 00 01 at or after offset, else -1; the
                // bound i < length - 4 keeps i + 3 inside the array. Example:
                // {0,0,0,1,7,0,0,0,1,9} with offset 1 returns 5.
                return i;
            }
        }
        return -1;
    }

    /**
     * 读取assets文件 存放到字节数组并且返回
     *
     * @param filePath assets中的文件名
     */
    private byte[] getBytes(String filePath) throws IOException {
        // Reads the whole asset into memory in 1024-byte chunks, and the finally closes the stream
        // even when reading fails. A null CommonUtils.sApplication makes this throw, which
        // PlayRunnable turns into a failed probe.
        InputStream is = CommonUtils.sApplication.getAssets().open(filePath);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i;
            while ((i = is.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, i);
            }
            return bos.toByteArray();
        } finally {
            is.close();
        }
    }

    private static int getMediaCodecSupportMaxHeight(MediaCodecInfo mediaCodecInfo, String mimeType, int maxWidth) {
        MediaCodecInfo.CodecCapabilities mediaCapabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
        // Largest supported height at the given width, taken from the codec's video capabilities
        // for that MIME type.
        return mediaCapabilities.getVideoCapabilities().getSupportedHeightsFor(maxWidth).getUpper();
    }

    private static int getMediaCodecSupportMaxWidth(MediaCodecInfo mediaCodecInfo, String mimeType) {
        MediaCodecInfo.CodecCapabilities mediaCapabilities = mediaCodecInfo.getCapabilitiesForType(mimeType);
        // Largest width the codec reports for the MIME type, regardless of height.
        return mediaCapabilities.getVideoCapabilities().getSupportedWidths().getUpper();
    }

    private static void getMediaCodecSupportMaxWidthHeight(boolean withH265) {
        try {
            MediaCodec mediaCodec265;

            MediaCodec mediaCodec264;

            mediaCodec264 = MediaCodec.createDecoderByType("video/avc");
            MediaCodecInfo mediaCodecInfo264 = mediaCodec264.getCodecInfo();
            SWLog.a(TAG, "getSupportH264module name: " + mediaCodecInfo264.getName());
            // True when the codec's maximum size is landscape (width above height); the two values
            // are then swapped when stored, so the stored width is the shorter side.
            boolean needChengHg = false;
            if (!mediaCodecInfo264.getName().contains("google")) {
                int mediaCodecSupportMaxWidth264 = getMediaCodecSupportMaxWidth(mediaCodecInfo264, "video/avc");
                int mediaCodecSupportMaxHeight264 = getMediaCodecSupportMaxHeight(mediaCodecInfo264, "video/avc", mediaCodecSupportMaxWidth264);
                needChengHg = mediaCodecSupportMaxWidth264 > mediaCodecSupportMaxHeight264;
                if (needChengHg) {
                    // Floors in landscape terms, 1920x1080. Example: a codec reporting 4096 wide
                    // and 2304 high keeps those and stores width 2304, height 4096; one reporting
                    // 1280x720 is raised and stored as 1080x1920.
                    if (mediaCodecSupportMaxHeight264 < 1080) {
                        mediaCodecSupportMaxHeight264 = 1080;
                    }
                    if (mediaCodecSupportMaxWidth264 < 1920) {
                        mediaCodecSupportMaxWidth264 = 1920;
                    }
                } else {
                    // Same floors in portrait terms: the stored width is at least 1080 and the
                    // height at least 1920.
                    if (mediaCodecSupportMaxWidth264 < 1080) {
                        mediaCodecSupportMaxWidth264 = 1080;
                    }
                    if (mediaCodecSupportMaxHeight264 < 1920) {
                        mediaCodecSupportMaxHeight264 = 1920;
                    }
                }
                checkDecoderResultBean.setH264DecoderName(mediaCodecInfo264.getName());
                checkDecoderResultBean.setH264MaxWidth(needChengHg ? mediaCodecSupportMaxHeight264 : mediaCodecSupportMaxWidth264);
                checkDecoderResultBean.setH264MaxHeight(needChengHg ? mediaCodecSupportMaxWidth264 : mediaCodecSupportMaxHeight264);

                // These static limits are set only for decoders whose name lacks the filtered
                // substring; otherwise CommonUtils keeps whatever it held before.
                CommonUtils.h264MaxWidth = needChengHg ? mediaCodecSupportMaxHeight264 : mediaCodecSupportMaxWidth264;
                CommonUtils.h264MaxHeight = needChengHg ? mediaCodecSupportMaxWidth264 : mediaCodecSupportMaxHeight264;
            }
            // The decoders are created only to read their capabilities and are released right
            // away.
            mediaCodec264.release();

            SWLog.a(TAG, "MediaCodec config h264MaxWidth: " + CommonUtils.h264MaxWidth
                    + ", h264MaxHeight: " + CommonUtils.h264MaxHeight);

            if (withH265) {
                mediaCodec265 = MediaCodec.createDecoderByType("video/hevc");
                MediaCodecInfo mediaCodecInfo = mediaCodec265.getCodecInfo();
                SWLog.a(TAG, "getSupportH265module name: " + mediaCodecInfo.getName());
                if (!mediaCodecInfo.getName().contains("google")) {
                    int mediaCodecSupportMaxWidth = getMediaCodecSupportMaxWidth(mediaCodecInfo, "video/hevc");
                    int mediaCodecSupportMaxHeight = getMediaCodecSupportMaxHeight(mediaCodecInfo, "video/hevc", mediaCodecSupportMaxWidth);
                    // H264检测时需要宽高互换，H265也一起互换
                    boolean needChengHg265 = mediaCodecSupportMaxWidth > mediaCodecSupportMaxHeight || needChengHg;
                    // No floors are applied to H.265 here; handle1080pResult and handle720pResult
                    // adjust these limits after the decode test.
                    CommonUtils.h265MaxWidth = needChengHg265 ? mediaCodecSupportMaxHeight : mediaCodecSupportMaxWidth;
                    CommonUtils.h265MaxHeight = needChengHg265 ? mediaCodecSupportMaxWidth : mediaCodecSupportMaxHeight;

                    checkDecoderResultBean.setH265DecoderName(mediaCodecInfo.getName());
                    checkDecoderResultBean.setH265MaxWidth(needChengHg265 ? mediaCodecSupportMaxHeight : mediaCodecSupportMaxWidth);
                    checkDecoderResultBean.setH265MaxHeight(needChengHg265 ? mediaCodecSupportMaxWidth : mediaCodecSupportMaxHeight);
                }
                mediaCodec265.release();

                SWLog.a(TAG, "MediaCodec config h265MaxWidth: " + CommonUtils.h265MaxWidth
                        + ", h265MaxHeight: " + CommonUtils.h265MaxHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as no decoder for a type, ends the scan; values already stored
            // stay, and the H.265 part is skipped if the H.264 step threw.
            SWLog.d("获取解码器支持最大宽高异常", e);
        }
    }

    private static void handleResult(int decodeType, String message) {
        // Saved under "autoEncodeType", separate from the server-driven "keyEncodeType": 10 after
        // a successful test, 2 otherwise.
        CommonUtils.saveEncodeType("autoEncodeType", decodeType);

        checkDecoderResultBean.setErrorMsg(message);
        // A null or empty message means success; every failure path passes a reason text.
        if (TextUtils.isEmpty(message)) {
            SWLog.a(TAG, "Check Result MediaCodec config h265MaxWidth: " + CommonUtils.h265MaxWidth
                    + ", h265MaxHeight: " + CommonUtils.h265MaxHeight);
            checkDecoderResultBean.setSupportH265(true);
        } else {
            checkDecoderResultBean.setSupportH265(false);
            SWLog.a(TAG, "not support h265: " + message);
        }
        // 设置唯一识别码
        LogBean.setServerToken(AesUtils.getRandomPass(8));
        StatisticsHelper.upStatInfo("checkDecoder");
    }

    private void initMediaCodec(int width, int height) {
        try {
            // Configured with a null surface and null crypto; only whether decoding runs to the
            // end is checked.
            mediaCodec = MediaCodec.createDecoderByType("video/hevc");
            MediaFormat inputFormat = MediaFormat.createVideoFormat("video/hevc", width, height);
            inputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            mediaCodec.configure(inputFormat, null, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
            SWLog.c(TAG, "创建解码失败");
            // Failure is reported here and the callback cleared, so the finally below does not
            // start decoding and no later path reports again.
            supportH265 = false;
            try {
                if (mediaCodec != null) {
                    mediaCodec.release();
                    mediaCodec = null;
                }
            } catch (Exception ignored) {
                SWLog.c(TAG, "解码H265释放失败");
            }
            if (decodeH265Callback != null) {
                decodeH265Callback.onDecode(supportH265);
                decodeH265Callback = null;
            }
        } finally {
            // Runs after both success and failure; only a successful configure leads to start.
            if (supportH265) {
                decodePlay();
            }
        }
    }

    private static void handle1080pResult(boolean success) {
        if (success) {
            Log.d(TAG, "decodeHEVC1080P: success");
            // A passing 1080P test raises the H.265 limits to at least 1080x1920, keeping any
            // larger values from the capability scan.
            if (CommonUtils.h265MaxWidth < 1080) {
                CommonUtils.h265MaxWidth = 1080;
            }
            if (CommonUtils.h265MaxHeight < 1920) {
                CommonUtils.h265MaxHeight = 1920;
            }
            handleResult(10, null);
        } else {
            Log.d(TAG, "decodeHEVC1080P: failed");
            // 1080P失败就去测试720P兼容
            decodeHEVC720P();
        }
    }

    private static void handle720pResult(boolean success) {
        if (success) {
            Log.d(TAG, "decodeHEVC720P: success");
            // 720P success overwrites the limits with exactly 720x1280, even if the scan reported
            // more.
            CommonUtils.h265MaxWidth = 720;
            CommonUtils.h265MaxHeight = 1280;
            handleResult(10, null);

        } else {
            Log.d(TAG, "decodeHEVC720P: failed");
            // Both test sizes failed: type 2 with a reason, so the result is marked unsupported.
            handleResult(2, "H265解码器解码720P视频失败");
        }
    }

    private static void decodeHEVC1080P() {
        // The constructor starts the whole test; the instance is not kept, and the running thread
        // holds it until it reports.
        new DecodeH265(1080, 1920, "test1080P", new MultiSettingCallback(0));
    }

    private static void decodeHEVC720P() {
        new DecodeH265(720, 1280, "test720P", new MultiSettingCallback(1));
    }

    public static void tryDecodeH265() {
        // Only decoders count here, and only those whose names lack the filtered substring;
        // without one, sizes are still scanned for H.264 and the result is 2 with no decode
        // attempt.
        if (CheckH265.isH265Support(true)) {
            getMediaCodecSupportMaxWidthHeight(true);
            decodeHEVC1080P();
        } else {
            getMediaCodecSupportMaxWidthHeight(false);
            handleResult(2, "没有H265解码器");
        }
    }

    public static void onDecode1080pResult(boolean success) {
        handle1080pResult(success);
    }

    public static void onDecode720pResult(boolean success) {
        handle720pResult(success);
    }

    public void decodePlay() {
        try {
            // If start or the thread launch throws, the decoder is stopped, released and failure
            // is reported once.
            mediaCodec.start();
            new Thread(new PlayRunnable()).start();
        } catch (Exception e) {
            supportH265 = false;
            try {
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    mediaCodec.release();
                    mediaCodec = null;
                }
            } catch (Exception ignored) {
                SWLog.c(TAG, "解码H265释放失败");
            }
            if (decodeH265Callback != null) {
                decodeH265Callback.onDecode(supportH265);
                decodeH265Callback = null;
            }
        }
    }

    public interface DecodeH265Callback {
        void onDecode(boolean isSuccess);
    }

    /**
     * Feeds the asset to the decoder one slice at a time, cut at 00 00 00 01 start codes, and
     * drains output until a buffer carries the end-of-stream flag. Reaching that flag without an
     * exception leaves supportH265 true.
     */
    public class PlayRunnable implements Runnable {
        private PlayRunnable() {
        }

        @Override
        public void run() {
            try {
                // 数组截取到哪里
                int startIndex = 0;
                int nextFrameStart;
                // 读取assets中的测试视频
                byte[] inputBytes = getBytes(videoPath);
                // 超时大小
                int TIME_INTERNAL = 10000;
                ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();

                int totalSize = inputBytes.length;
                int index = 0;
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                boolean isEnd = false;
                int inputIndex;
                ByteBuffer inputBuffer;
                int outIndex;
                do {
                    // Once the end flag is queued, startIndex is -1, so this check no longer stops
                    // the loop; only the output end flag does.
                    if (totalSize == 0 || startIndex >= totalSize) {
                        break;
                    }
                    if (!isEnd) {
                        // 寻找 00 00 00 01 分隔
                        nextFrameStart = findByFrame(inputBytes, startIndex + 1, totalSize);
                        // Waits up to 10000 microseconds for a free input buffer; on timeout
                        // nothing is consumed and the same slice is tried again on the next pass.
                        inputIndex = mediaCodec.dequeueInputBuffer(TIME_INTERNAL);
                        if (inputIndex >= 0) {
                            int length;
                            if (nextFrameStart == -1) {
                                // 找不到下一帧时只送结束标志，不带数据
                                length = 0;
                                isEnd = true;
                            } else {
                                // Example: start codes at 0 and 37 give a 37-byte slice that
                                // includes the leading start code.
                                length = nextFrameStart - startIndex;
                            }
                            inputBuffer = inputBuffers[inputIndex];
                            // 清理内存 ，避免脏数据
                            inputBuffer.clear();
                            // 需要 解码的 数据给了 inputBuffer
                            inputBuffer.put(inputBytes, startIndex, length);
                            // Timestamps step by 1000000/20 = 50000 microseconds, a 20 fps clock:
                            // index 3 gives 150000.
                            long presentationTimeUs = 1000000 * index / 20;
                            // 送入解码器
                            mediaCodec.queueInputBuffer(inputIndex, 0, length, presentationTimeUs, isEnd ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                            startIndex = nextFrameStart;
                            index++;
                        }
                    }

                    // Output is polled on every pass, even after input has ended, so decoded
                    // frames keep draining and the end flag can appear.
                    outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIME_INTERNAL);
                    if (outIndex >= 0) {
                        Log.d(TAG, "outIndex " + outIndex);
                        Log.d(TAG, "FLAG " + bufferInfo.flags);
                        // Each output buffer is handed back to the codec so decoding can continue.
                        mediaCodec.releaseOutputBuffer(outIndex, true);
                    }
                } while ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0);
            } catch (Exception e) {
                e.printStackTrace();
                SWLog.c(TAG, "视频解码失败");
                // Any exception, including a missing asset or a codec error, marks the probe
                // failed.
                supportH265 = false;
            } finally {
                // The decoder is stopped and released here whatever happened, and the callback
                // fires once with the outcome.
                try {
                    if (mediaCodec != null) {
                        mediaCodec.stop();
                        mediaCodec.release();
                        mediaCodec = null;
                    }
                } catch (Exception ignored) {
                    SWLog.c(TAG, "解码H265释放失败");
                }
                if (decodeH265Callback != null) {
                    decodeH265Callback.onDecode(supportH265);
                    decodeH265Callback = null;
                }
            }
        }
    }
}
