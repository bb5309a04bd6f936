/*
 * Decodes an H.264 or H.265 stream onto a Surface through an asynchronous MediaCodec, using one
 * HandlerThread per decoder. Parameter sets wait in the pending fields until a full set is
 * present. applyPendingAvcParams or applyPendingHevcParams then switches mime, stores the sets and
 * raises formatChanged, and for H.264 parseSpsSize also updates width and height. configureCodec
 * needs a valid surface, a positive size and every parameter set of the current mime; it starts
 * the first decoder that configures and moves buffered frames from pendingFrames into inputFrames.
 * feedCodecInput pairs those frames with free input indices and gives them synthetic timestamps,
 * while resetCodec and release take the codec back down.
 */
package app.common;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class PureVideoDecoder {
    private static final String TAG        = "PureVideoDecoder";
    private static final String TAG_DECODE = "PureVideoDecoder-Decode";
    /**
     * Number of queued frames between progress log lines in feedCodecInput; with 30, the 30th,
     * 60th, 90th and later multiples are logged.
     */
    private static final int    QUEUE_LOG_INTERVAL  = 30;
    private static final String MIME_AVC  = "video/avc";
    private static final String MIME_HEVC = "video/hevc";

    public final VideoListener listener;
    public final int decoderId;
    public final int expectedFps;
    public final boolean preferSoftDecode;
    public final boolean allowSoftwareDecode;
    public final boolean allowHardwareDecode;
    public final HandlerThread decodeThread;
    public final Handler decodeHandler;
    // codec 配置完成前缓存的帧，配置完成后转入 inputFrames
    public final ArrayDeque<FrameSample> pendingFrames =
            new ArrayDeque<FrameSample>();
    /**
     * Key-frame flag of each queued frame, keyed by its presentation timestamp; it is written and
     * cleared only while the submitTimesMs lock is held.
     */
    public final java.util.HashMap<Long, Boolean> inputExtras =
            new java.util.HashMap<Long, Boolean>();
    /**
     * Codec input buffer indices not yet filled. feedCodecInput takes one per frame and puts it
     * back when a frame is too large for it; resetCodec empties it because the indices belong to
     * the codec being dropped.
     */
    public final ArrayDeque<Integer> availableInputs     = new ArrayDeque<Integer>();
    public final CodecCallback codecCallback             = new CodecCallback(0, this);
    /**
     * Wall-clock milliseconds at which each presentation timestamp was queued. Its monitor also
     * guards inputExtras and the two frame time fields.
     */
    public final java.util.HashMap<Long, Long> submitTimesMs = new java.util.HashMap<Long, Long>();
    /**
     * Set back to zero by release, under the submitTimesMs lock, together with lastFrameTimeUs.
     */
    public long firstFrameTimeUs;
    public long lastFrameTimeUs;

    public MediaCodec codec;
    public Surface surface;
    public String mime              = MIME_AVC; // 当前流的 mime，由参数集检测动态切换
    /**
     * Starts at -1, so the first configure or mime switch always differs from it and reports the
     * type through listener.onCode.
     */
    public int streamType           = -1;       // 2=h264, 10=h265
    public int width;
    public int height;
    /**
     * Volatile, so a write is seen by other threads without locking. updateParamSet, switchMime
     * and parseSpsSize set it when the stream changes, and a successful configureCodec clears it.
     */
    public volatile boolean formatChanged;
    public boolean configured;
    public boolean active = true;   // release 后置 false，codec 回调不再生效
    public boolean stopped;         // 置 true 后不再向 codec 送帧
    public boolean pendingFlush;
    /**
     * Counts frames handed to the codec; in this class it feeds only the periodic log and the
     * release summary.
     */
    public long queuedFrames;
    public volatile long renderedFrames;
    /**
     * Synthetic timestamp for the next queued frame, advanced by one frame interval after each
     * queue. Nothing here resets it, so timestamps keep rising across codec resets and mime
     * switches.
     */
    public long nextPtsUs;
    // 当前 codec 各参数集内容，用于判断哪些发生了变化
    public byte[] avcSps;
    public byte[] avcPps;
    public byte[] hevcVps;
    public byte[] hevcSps;
    public byte[] hevcPps;
    // 暂存收到的参数集，凑齐后再一并提交
    public byte[] pendingAvcSps;
    public byte[] pendingAvcPps;
    public byte[] pendingHevcVps;
    public byte[] pendingHevcSps;
    public byte[] pendingHevcPps;

    public PureVideoDecoder(
            VideoListener listener,
            int decoderId,
            int width,
            int height,
            int expectedFps,
            boolean preferSoftDecode,
            boolean allowSoftwareDecode,
            boolean allowHardwareDecode
    ) {
        this.listener = listener;
        this.decoderId = decoderId;
        this.preferSoftDecode = preferSoftDecode;
        this.allowSoftwareDecode = allowSoftwareDecode;
        this.allowHardwareDecode = allowHardwareDecode;
        this.width = width;
        this.height = height;
        this.expectedFps = expectedFps;
        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that never started; the teardown in release runs on this looper.
        decodeThread = new HandlerThread(TAG_DECODE + "-" + decoderId);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());

        FileLogger.info(TAG, "id:" + decoderId + ", decoder created, mime=" + mime + ", expectedFps=" + expectedFps);
    }

    /**
     * Frames waiting for a free input buffer; flushPendingFrames fills it to at most 240 entries
     * and switchMime empties it.
     */
    public final ArrayDeque<FrameSample> inputFrames = new ArrayDeque<FrameSample>();
    public volatile long receivedFrames;

    // 起始码长度：00 00 00 01 为 4，否则为 3
    public static int getFirstFrameOffset(byte[] data, int start) {
        if (start <= data.length - 4 && data[start + 2] == 0 && data[start + 3] == 1) {
            return 4;
        }
        return 3;
    }

    /**
     * Copies the half-open range [start, end) into a new array; an end below start throws
     * NegativeArraySizeException.
     */
    public static byte[] copyRange(int start, int end, byte[] data) {
        int length = end - start;
        byte[] copy = new byte[length];
        System.arraycopy(data, start, copy, 0, length);
        return copy;
    }

    // 在 [from, end) 中查找下一个 00 00 01 或 00 00 00 01 起始码，找不到返回 -1
    public static int findStartCode(int from, int end, byte[] data) {
        for (int pos = Math.max(0, from); pos <= end - 3; pos++) {
            if (data[pos] == 0 && data[pos + 1] == 0) {
                byte third = data[pos + 2];
                if (third == 1 || pos <= end - 4 && third == 0 && data[pos + 3] == 1) {
                    return pos;
                }
            }
        }
        return -1;
    }

    // H265 NAL 头检查：forbidden_zero_bit 为 0 且 temporal_id_plus1 不为 0
    public static boolean isValidHevcNalHeader(int offset, int end, byte[] data) {
        // offset must point at the first byte of the two-byte NAL header, and a second byte at or
        // past end fails the check. Example: bytes 40 01 pass, as 0x40 & 0x80 is 0 and 0x01 & 7 is
        // 1.
        int next = offset + 1;
        return next < end && (data[offset] & 0x80) == 0 && (data[next] & 7) != 0;
    }

    public static void configureCodec(PureVideoDecoder decoder) {
        // Each early return leaves configured false, so a later call can still configure once the
        // missing surface, size or parameter sets arrive.
        if (decoder.configured || decoder.surface == null || !decoder.surface.isValid() || decoder.width <= 0 || decoder.height <= 0) return;
        if (MIME_HEVC.equals(decoder.mime)) {
            if (decoder.hevcVps == null || decoder.hevcSps == null || decoder.hevcPps == null) return;
        } else {
            if (decoder.avcSps == null || decoder.avcPps == null) return;
        }
        String targetMime = decoder.mime;
        boolean preferSoft = decoder.preferSoftDecode;
        boolean allowSoft = decoder.allowSoftwareDecode;
        boolean allowHard = decoder.allowHardwareDecode;

        ArrayList<MediaCodecInfo> hardecs = new ArrayList<>();
        ArrayList<MediaCodecInfo> softecs = new ArrayList<>();
        // Scans all decoders whose supported types match the target mime, ignoring case and
        // skipping encoders; the break after the first match adds each codec at most once.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (!targetMime.equalsIgnoreCase(type)) continue;
                // From API 29 the platform's software-only flag decides; older releases fall back
                // to a test on the lower-cased codec name.
                boolean isSoftware = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? info.isSoftwareOnly()
                        : (info.getName().toLowerCase().startsWith("omx.google")
                           || info.getName().toLowerCase().startsWith("c2.android")
                           || info.getName().toLowerCase().contains("sw"));
                if (isSoftware) {
                    if (allowSoft) softecs.add(info);
                } else {
                    if (allowHard) hardecs.add(info);
                }
                break;
            }
        }
        ArrayList<MediaCodecInfo> candidates = new ArrayList<>();
        // preferSoft only sets the order. Disallowed kinds were already filtered out, so with both
        // allow flags false the list is empty and the loop below never runs.
        if (preferSoft) {
            candidates.addAll(softecs);
            candidates.addAll(hardecs);
        } else {
            candidates.addAll(hardecs);
            candidates.addAll(softecs);
        }

        // Each attempt builds a fresh format carrying the current csd buffers. setCallback comes
        // before configure because MediaCodec enters asynchronous mode only when the callback is
        // set first.
        for (MediaCodecInfo info : candidates) {
            try {
                MediaFormat format = MediaFormat.createVideoFormat(decoder.mime, decoder.width, decoder.height);
                decoder.setCsdBuffers(format);
                decoder.codec = MediaCodec.createByCodecName(info.getName());
                decoder.codec.setCallback(decoder.codecCallback);
                decoder.codec.configure(format, decoder.surface, null, 0);
                decoder.codec.start();
                decoder.configured = true;
                decoder.formatChanged = false;
                // Must follow configured = true, because feedCodecInput sends nothing while
                // isActiveCodec is false.
                decoder.flushPendingFrames();   // 配置完成后提交积累的帧
                // 10 for H.265 and 2 for H.264; the listener hears of it only when the value
                // differs from the last one reported.
                int nextStreamType = MIME_HEVC.equals(decoder.mime) ? 10 : 2;
                if (nextStreamType != decoder.streamType) {
                    decoder.streamType = nextStreamType;
                    decoder.listener.onCode(nextStreamType);
                }
                FileLogger.info(TAG, "id:" + decoder.decoderId + ", decoder configured, codec=" + info.getName() + ", mime=" + decoder.mime + ", size=" + decoder.width + "x" + decoder.height
                        + ", fps=" + decoder.expectedFps + ", preferSoftDecode=" + decoder.preferSoftDecode + ", allowSoftwareDecode=" + decoder.allowSoftwareDecode
                        + ", allowHardwareDecode=" + decoder.allowHardwareDecode);
                return;
            } catch (Exception e) {
                FileLogger.error(TAG, "id:" + decoder.decoderId + ", decoder configure failed, codec=" + info.getName() + ", mime=" + decoder.mime + ", size=" + decoder.width + "x" + decoder.height
                        + ", fps=" + decoder.expectedFps + ", error=" + e.getMessage());
                // Releases the half-built codec and clears configured before the next candidate is
                // tried.
                decoder.resetCodec();
            }
        }
        FileLogger.error(TAG, "id:" + decoder.decoderId + ", decoder unavailable, mime=" + decoder.mime
                + ", size=" + decoder.width + "x" + decoder.height + ", fps=" + decoder.expectedFps
                + ", preferSoftDecode=" + decoder.preferSoftDecode
                + ", allowSoftwareDecode=" + decoder.allowSoftwareDecode
                + ", decoderCount=" + candidates.size());
        // Reached when the candidate list is empty or every candidate threw.
        decoder.listener.onMessage("no decoder for " + decoder.mime);
    }

    public final void feedCodecInput() {
        // An index is checked first and a frame polled second; when no frame waits, the loop
        // breaks before taking an index, so the index stays queued.
        while (!stopped && isActiveCodec(codec) && !availableInputs.isEmpty()) {
            FrameSample frame = inputFrames.poll();
            if (frame == null) break;
            int index = availableInputs.poll();
            try {
                ByteBuffer input = codec.getInputBuffer(index);
                // On a null buffer the loop moves on; the polled index and frame are not put back.
                if (input == null) continue;
                input.clear();
                // clear sets position 0 and limit to capacity, so remaining is the whole buffer.
                // An oversized frame is dropped and its index returned for the next frame.
                if (frame.position > input.remaining()) {
                    FileLogger.log(5, TAG, "id:" + decoderId + ", decoder drop oversized frame, frameSize=" + frame.position
                            + ", capacity=" + input.remaining() + ", queueSize=" + inputFrames.size(), null);
                    availableInputs.offer(index);
                    continue;
                }
                // data[0] is the packet's frame-type byte; the frame's position bytes follow it.
                input.put(frame.data, 1, frame.position);
                long presentationTimeUs = nextPtsUs;
                codec.queueInputBuffer(index, 0, frame.position, presentationTimeUs, 0);
                // Both maps are written under the submitTimesMs lock, the same lock release and
                // resetCodec take to clear them.
                synchronized (submitTimesMs) {
                    submitTimesMs.put(presentationTimeUs, System.currentTimeMillis());
                    inputExtras.put(presentationTimeUs, frame.keyFrame);
                }
                queuedFrames++;
                if (queuedFrames % QUEUE_LOG_INTERVAL == 0) {
                    FileLogger.log(2, TAG, "id:" + decoderId + ", decoder queuedFrames, queuedFrames=" + queuedFrames
                            + ", frameSize=" + frame.position + ", queueSize=" + inputFrames.size(), null);
                }
                // Example: expectedFps 30 adds 1000000 / 30 = 33333 µs per frame, and 60 adds
                // 16666; zero or negative fps uses 33333.
                nextPtsUs += expectedFps > 0 ? 1000000L / expectedFps : 33333L;
            } catch (Exception e) {
                FileLogger.error(TAG, "id:" + decoderId + ", decoder input failed, error=" + e.getMessage() + ", queueSize=" + inputFrames.size()
                        + ", availableInputs=" + availableInputs.size());
                // A failing input call drops the codec; frames still in inputFrames stay there
                // until the next configure.
                resetCodec();
                break;
            }
        }
    }

    public final void updateParamSet(int type, byte[] data, String label) {
        // type 0 to 4 selects AVC SPS, AVC PPS, HEVC VPS, HEVC SPS, HEVC PPS, and any other value
        // acts as HEVC PPS. The new array always replaces the old one, but formatChanged is raised
        // only when the contents differ; an old null against new data counts as a change.
        byte[] changed = type == 0 ? avcSps
                : type == 1 ? avcPps
                : type == 2 ? hevcVps
                : type == 3 ? hevcSps : hevcPps;
        if (type == 0) avcSps = data;
        else if (type == 1) avcPps = data;
        else if (type == 2) hevcVps = data;
        else if (type == 3) hevcSps = data;
        else hevcPps = data;
        if (!Arrays.equals(changed, data)) {
            formatChanged = true;
            FileLogger.debug(TAG, "id:" + decoderId + ", decoder csd updated, name=" + label + ", size=" + data.length);
        }
    }

    public final void setCsdBuffers(MediaFormat format) {
        // HEVC sets go to csd-0, csd-1 and csd-2 as VPS, SPS, PPS, and AVC sets to csd-0 and csd-1
        // as SPS, PPS. Null sets are left out, and ByteBuffer.wrap shares the stored array.
        if (MIME_HEVC.equals(mime)) {
            if (hevcVps != null) format.setByteBuffer("csd-0", ByteBuffer.wrap(hevcVps));
            if (hevcSps != null) format.setByteBuffer("csd-1", ByteBuffer.wrap(hevcSps));
            if (hevcPps != null) format.setByteBuffer("csd-2", ByteBuffer.wrap(hevcPps));
        } else {
            if (avcSps != null) format.setByteBuffer("csd-0", ByteBuffer.wrap(avcSps));
            if (avcPps != null) format.setByteBuffer("csd-1", ByteBuffer.wrap(avcPps));
        }
    }

    public final void switchMime(String newMime) {
        // Same mime returns with nothing cleared. Otherwise every stored and pending parameter set
        // and every buffered frame is dropped. The running codec is not touched here; only
        // formatChanged marks it as outdated.
        if (newMime.equals(mime)) return;
        FileLogger.info(TAG, "id:" + decoderId + ", decoder codec changed, mime=" + mime + " -> " + newMime);
        mime = newMime;
        avcSps  = null; avcPps  = null;
        hevcVps = null; hevcSps = null; hevcPps = null;
        pendingAvcSps  = null; pendingAvcPps  = null;
        pendingHevcVps = null; pendingHevcSps = null; pendingHevcPps = null;
        pendingFrames.clear();
        inputFrames.clear();
        formatChanged = true;
        int nextStreamType = MIME_HEVC.equals(newMime) ? 10 : 2;
        if (nextStreamType != streamType) {
            streamType = nextStreamType;
            listener.onCode(nextStreamType);
        }
    }

    public final boolean isActiveCodec(MediaCodec target) {
        // A stale codec reference fails this once reset or release has run. Called from
        // feedCodecInput with codec itself, it comes down to active && configured.
        return active && configured && codec == target;
    }

    // 把缓存的帧转入输入队列（最多 240 帧，其余丢弃）并送入 codec
    public final void flushPendingFrames() {
        // Example: inputFrames empty and 300 pending moves 240 and drops and logs 60; if
        // inputFrames already holds 240, every pending frame is dropped.
        while (!pendingFrames.isEmpty() && inputFrames.size() < 240) {
            inputFrames.offer(pendingFrames.poll());
        }
        if (!pendingFrames.isEmpty()) {
            FileLogger.log(5, TAG, "id:" + decoderId + ", decoder pendingFrames dropped, droppedFrames=" + pendingFrames.size(), null);
            pendingFrames.clear();
        }
        feedCodecInput();
    }

    // 从 SPS NAL 解析视频宽高，通过 RBSP 解码读取 profile、chroma_format_idc 和 frame_crop 字段
    public final void parseSpsSize(byte[] data) {
        int[] size = null;
        try {
            // data must start with a start code; a low-five-bit NAL type of 7 marks an H.264 SPS,
            // and anything else leaves size null.
            int off = getFirstFrameOffset(data, 0);
            if (off < data.length && (data[off] & 0x1F) == 7) {
                // 去除防竞争字节 00 00 03 中的 03，得到 RBSP
                int pos = off + 1;
                int length = data.length;
                byte[] buffer = new byte[length - pos];
                int written = 0;
                int zeroCount = 0;
                for (; pos < length; pos++) {
                    byte value = data[pos];
                    // Drops each 03 that follows two zeros. Example: 00 00 03 01 becomes 00 00 01;
                    // zeroCount restarts after a dropped byte, so 00 00 03 00 00 03 loses both 03
                    // bytes.
                    if (zeroCount == 2 && value == 3) {
                        zeroCount = 0;
                    } else {
                        buffer[written++] = value;
                        if (value == 0) {
                            zeroCount++;
                        } else {
                            zeroCount = 0;
                        }
                    }
                }
                byte[] rbsp = Arrays.copyOf(buffer, written);
                StateSetParser r = new StateSetParser();
                r.data = rbsp;
                // Fields are read in SPS order just to reach the size fields; any exception is
                // swallowed below and leaves width and height unchanged.
                int profileIdc = r.readBits(8);
                r.skipBits(8); // profile_compat flags（解码跳过，无需记录）
                r.skipBits(8); // level_idc (跳过，无需记录)
                r.readUe();  // sps_id (跳过，无需记录)
                int chromaFormatIdc = 1;
                boolean separateColourPlaneFlag = false;
                // Only these profile values carry chroma_format_idc and the fields after it; every
                // other profile keeps the 4:2:0 default of 1.
                if (profileIdc == 100 || profileIdc == 110 || profileIdc == 122
                        || profileIdc == 244 || profileIdc ==  44 || profileIdc ==  83
                        || profileIdc ==  86 || profileIdc == 118 || profileIdc == 128
                        || profileIdc == 138 || profileIdc == 139 || profileIdc == 134) {
                    chromaFormatIdc = r.readUe();
                    if (chromaFormatIdc == 3) {
                        separateColourPlaneFlag = r.readFlag();
                    }
                    r.readUe(); // bit_depth_luma_minus8 (跳过，无需记录)
                    r.readUe(); // bit_depth_chroma_minus8 (跳过，无需记录)
                    r.skipBits(1); // qprime_y_zero_transform_bypass_flag (跳过，无需记录)
                    boolean seqScalingMatrixPresentFlag = r.readFlag();
                    if (seqScalingMatrixPresentFlag) {
                        // 8 scaling lists unless chroma is 4:4:4, then 12; the first six hold 16
                        // entries, the rest 64. Values are parsed only to advance the reader.
                        int count = (chromaFormatIdc != 3) ? 8 : 12;
                        for (int i = 0; i < count; i++) {
                            boolean seqScalingListPresentFlag = r.readFlag();
                            if (seqScalingListPresentFlag) {
                                int sizeOfScalingList = (i < 6) ? 16 : 64;
                                int lastScale = 8;
                                int nextScale = 8;
                                for (int j = 0; j < sizeOfScalingList; j++) {
                                    if (nextScale != 0) {
                                        int deltaScale = r.readSignedUe();
                                        nextScale = (lastScale + deltaScale + 256) % 256;
                                    }
                                    lastScale = (nextScale == 0) ? lastScale : nextScale;
                                }
                            }
                        }
                    }
                }
                r.readUe(); // log2_max_frame_num_minus4 (跳过，无需记录)
                int pocType = r.readUe();
                if (pocType == 0) {
                    r.readUe(); // log2_max_poc_lsb_minus4 (跳过，无需记录)
                } else if (pocType == 1) {
                    r.skipBits(1); // delta_pic_order_always_zero_flag (跳过，无需记录)
                    r.readSignedUe(); // offset_for_non_ref_pic (跳过，无需记录)
                    r.readSignedUe(); // offset_for_top_to_bottom_field (跳过，无需记录)
                    int numRefFramesInPocCycle = r.readUe();
                    for (int i = 0; i < numRefFramesInPocCycle; i++) r.readSignedUe(); // (跳过，无需记录)
                }
                r.readUe(); // max_num_ref_frames (跳过，无需记录)
                r.skipBits(1); // gaps_in_frame_num_value_allowed_flag (跳过，无需记录)
                int picWidthInMbsMinus1        = r.readUe();
                int picHeightInMapUnitsMinus1  = r.readUe();
                boolean frameMbsOnly           = r.readFlag();
                if (!frameMbsOnly) r.skipBits(1); // mb_adaptive_frame_field_flag (跳过，无需记录)
                r.skipBits(1); // direct_8x8_inference_flag (跳过，无需记录)
                int cl = 0, cr = 0, ct = 0, cb = 0;
                if (r.readFlag()) { // frame_cropping_flag
                    cl = r.readUe();
                    cr = r.readUe();
                    ct = r.readUe();
                    cb = r.readUe();
                }
                // Crop units: horizontal 2 for 4:2:0 and 4:2:2, 1 for monochrome, 4:4:4 or
                // separate planes; vertical 2 for 4:2:0 and 1 otherwise, doubled when frameMbsOnly
                // is false.
                int mbS     = (chromaFormatIdc == 0 || separateColourPlaneFlag || chromaFormatIdc == 3) ? 1 : 2;
                int mapUnit = (chromaFormatIdc == 0 || separateColourPlaneFlag)
                              ? (2 - (frameMbsOnly ? 1 : 0))
                              : (2 - (frameMbsOnly ? 1 : 0)) * (chromaFormatIdc == 1 ? 2 : 1);
                // Example: width minus1 119 and height minus1 67, frame-only 4:2:0, bottom crop 4
                // give 120*16 = 1920 and 68*16 - 4*2 = 1080.
                int fw = (picWidthInMbsMinus1 + 1) * 16 - (cl + cr) * mbS;
                int fh = (picHeightInMapUnitsMinus1 + 1) * 16 * (frameMbsOnly ? 1 : 2) - (ct + cb) * mapUnit;
                size = new int[]{ fw, fh };
            }
        } catch (Exception ignored) {
        }
        // Only a positive size that differs from the current one is applied and marks the format
        // as changed.
        if (size != null && size[0] > 0 && size[1] > 0 && (size[0] != width || size[1] != height)) {
            width  = size[0];
            height = size[1];
            formatChanged = true;
            FileLogger.info(TAG, "id:" + decoderId + ", decoder h264 size changed, size=" + width + "x" + height);
        }
    }

    public final void release() {
        // Set on the calling thread at once so isActiveCodec fails from now on; stopping and
        // freeing the codec happen later on the decode thread.
        active = false;
        int clearFrames = inputFrames.size();
        inputFrames.clear();
        synchronized (submitTimesMs) {
            submitTimesMs.clear();
            firstFrameTimeUs = 0L;
            lastFrameTimeUs = 0L;
        }
        FileLogger.info(TAG, "id:" + decoderId + ", decoder release, clearedFrames=" + clearFrames
                + ", receivedFrames=" + receivedFrames + ", queuedFrames=" + queuedFrames
                + ", renderedFrames=" + renderedFrames);
        // stopped is set on the decode thread before resetCodec; quitSafely lets messages queued
        // before this one finish, then ends the looper.
        decodeHandler.post(() -> {
            stopped = true;
            resetCodec();
            decodeThread.quitSafely();
        });
    }

    // 重置 codec 到未配置状态
    public final void resetCodec() {
        // The codec field is nulled before stop, so isActiveCodec on the old instance is already
        // false; stop and release errors are ignored so release is still attempted after a failed
        // stop.
        configured = false;
        pendingFlush = false;
        availableInputs.clear();
        synchronized (submitTimesMs) {
            submitTimesMs.clear();
            inputExtras.clear();
        }
        MediaCodec c = codec;
        codec = null;
        if (c != null) {
            try { c.stop(); } catch (Exception ignored) { }
            try { c.release(); } catch (Exception ignored) { }
        }
    }

    // 若待应用的 SPS/PPS 齐全，切换到 H264 并写入
    public final void applyPendingAvcParams() {
        // The pending sets are read into locals because switchMime nulls the pending fields on a
        // mime change. switchMime runs before updateParamSet because it also nulls the stored
        // sets.
        byte[] sps = pendingAvcSps;
        byte[] pps = pendingAvcPps;
        if (sps == null || pps == null) return;
        switchMime(MIME_AVC);
        parseSpsSize(sps);
        updateParamSet(0, sps, "h264 sps");
        updateParamSet(1, pps, "h264 pps");
        pendingAvcSps = null;
        pendingAvcPps = null;
    }

    // 若待应用的 VPS/SPS/PPS 齐全，切换到 H265 并写入
    public final void applyPendingHevcParams() {
        // Same order as the AVC path; no size is parsed here, so width and height stay as they
        // were.
        byte[] vps = pendingHevcVps;
        byte[] sps = pendingHevcSps;
        byte[] pps = pendingHevcPps;
        if (vps == null || sps == null || pps == null) return;
        switchMime(MIME_HEVC);
        updateParamSet(2, vps, "h265 vps");
        updateParamSet(3, sps, "h265 sps");
        updateParamSet(4, pps, "h265 pps");
        pendingHevcVps = null;
        pendingHevcSps = null;
        pendingHevcPps = null;
    }
}
