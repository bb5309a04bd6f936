/*
 * Runnable with three jobs, selected by kind. Kind 0 takes one encoded video buffer for a
 * PureVideoDecoder and scans its start-code-delimited NAL units, passing parameter sets to the
 * decoder. If the buffer holds a picture, it wraps it as a FrameSample, queues it on the ready or
 * pending queue, and asks the decoder to configure. Kind 1 advances an OverScroller fling by one
 * animation frame on an ImageAttacher. Kind 2 delivers a download result to the task's callback,
 * and offset and mode carry a different meaning for each kind.
 */
package app.common;

import android.content.Context;
import android.widget.OverScroller;

import java.util.Map;

import download.DownloadTask;
import photo.ImageAttacher;

public final class DecoderTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;
    /**
     * Kind 0: buffer length; kind 1: last scroller x; kind 2: the priority argument.
     */
    public int offset;
    /**
     * Kind 0: frame type; kind 1: last scroller y; kind 2: the status code.
     */
    public int mode;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PureVideoDecoder decoder = (PureVideoDecoder) this.target;
                // Buffers that arrive while the decoder is inactive or paused are dropped without
                // being counted.
                if (!decoder.active || decoder.stopped) {
                    return;
                }
                byte[] bytes = (byte[]) this.data;
                int length = this.offset;
                int frameType = this.mode;
                // Parameter sets are only taken from frame types 0, 1 and 2
                boolean hasParamSet = frameType == 0 || frameType == 1 || frameType == 2;
                boolean sawImage = false;
                boolean sawNal = false;
                // Start codes are searched from index 1 up to length + 1, the exclusive end used
                // for every unit below; a unit runs from just after its start code to the next
                // start code or that end.
                int next = PureVideoDecoder.findStartCode(1, length + 1, bytes);
                while (next >= 0) {
                    int naluStart = next + PureVideoDecoder.startCodeLength(bytes, next);
                    int nextStart = PureVideoDecoder.findStartCode(naluStart, length + 1, bytes);
                    int naluEnd = nextStart;
                    if (naluEnd < 0) {
                        naluEnd = length + 1;
                    }
                    int currentNext = naluEnd;
                    if (naluStart < naluEnd) {
                        // Both header readings are computed and the mime decides which applies;
                        // e.g. header byte 0x67 gives H.264 type 7, and 0x40 gives HEVC type (0x40
                        // & 0x7e) >> 1 = 32.
                        int h264Type = bytes[naluStart] & '\u001f';
                        int hevcType = (bytes[naluStart] & '~') >> 1;
                        boolean isHevc = "video/hevc".equals(decoder.mime);
                        // Parameter set copies start at next rather than naluStart, so each stored
                        // unit keeps its own start code.
                        if (hasParamSet && isHevc && hevcType == 32
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            decoder.updateParamSet(2, PureVideoDecoder.copyRange(next, currentNext, bytes), "h265 vps");
                        } else if (hasParamSet && isHevc && hevcType == 33
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            decoder.updateParamSet(3, PureVideoDecoder.copyRange(next, currentNext, bytes), "h265 sps");
                        } else if (hasParamSet && isHevc && hevcType == 34
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            decoder.updateParamSet(4, PureVideoDecoder.copyRange(next, currentNext, bytes), "h265 pps");
                        } else if (hasParamSet && !isHevc && h264Type == 7) {
                            byte[] nal = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.parseSpsSize(nal);
                            decoder.updateParamSet(0, nal, "h264 sps");
                        } else if (hasParamSet && !isHevc && h264Type == 8) {
                            decoder.updateParamSet(1, PureVideoDecoder.copyRange(next, currentNext, bytes), "h264 pps");
                        } else if (hasParamSet && !isHevc && hevcType == 32
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            // In H.264 mode, HEVC parameter sets are kept as pending values for
                            // applyPendingHevcParams; the branches below do the reverse for H.264
                            // sets seen in HEVC mode.
                            decoder.pendingHevcVps = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.applyPendingHevcParams();
                        } else if (hasParamSet && !isHevc && hevcType == 33
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            decoder.pendingHevcSps = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.applyPendingHevcParams();
                        } else if (hasParamSet && !isHevc && hevcType == 34
                                && PureVideoDecoder.isValidNalStart(naluStart, naluEnd, bytes)) {
                            decoder.pendingHevcPps = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.applyPendingHevcParams();
                        } else if (hasParamSet && isHevc && h264Type == 7) {
                            decoder.pendingAvcSps = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.applyPendingAvcParams();
                        } else if (hasParamSet && isHevc && h264Type == 8) {
                            decoder.pendingAvcPps = PureVideoDecoder.copyRange(next, currentNext, bytes);
                            decoder.applyPendingAvcParams();
                        } else if ("video/hevc".equals(decoder.mime)
                                ? hevcType >= 0 && hevcType <= 31
                                : h264Type >= 1 && h264Type <= 5) {
                            // Scanning stops at the first picture unit: HEVC types 0 to 31, or
                            // H.264 types 1 to 5.
                            sawImage = true;
                            break;
                        }
                    }
                    next = nextStart;
                    sawNal = true;
                }
                // Without any start code, frame types 2 and 3 are still queued
                boolean isImageFrame = sawImage || !sawNal && (frameType == 2 || frameType == 3);
                if (isImageFrame) {
                    ((PureVideoDecoder) this.target).receivedFrames++;
                    // Read after this buffer's parameter sets have reached the decoder and before
                    // any codec reset below.
                    boolean wasFormatChanged = ((PureVideoDecoder) this.target).formatChanged;
                    int headerLength = length + 1;
                    // A key frame holds an IDR slice; without NAL units the frame type decides
                    int nalStart = PureVideoDecoder.findStartCode(1, headerLength, bytes);
                    boolean sawOtherNal = false;
                    boolean sawKeyNal = false;
                    // The second scan restarts at index 1 and stops at the first IDR unit: HEVC
                    // types 19 or 20, or H.264 type 5.
                    while (nalStart >= 0) {
                        int payloadStart = nalStart + PureVideoDecoder.startCodeLength(bytes, nalStart);
                        nalStart = PureVideoDecoder.findStartCode(payloadStart, headerLength, bytes);
                        if (payloadStart < (nalStart >= 0 ? nalStart : headerLength)) {
                            if ("video/hevc".equals(decoder.mime)) {
                                // E.g. header 0x26 gives (0x26 >> 1) & 0x3f = 19.
                                int nalType = bytes[payloadStart] >> 1 & 0x3f;
                                if (nalType == 19 || nalType == 20) {
                                    sawKeyNal = true;
                                    break;
                                }
                            } else if ((bytes[payloadStart] & 0x1f) == 5) {
                                sawKeyNal = true;
                                break;
                            }
                        }
                        // Any non-IDR unit sets this, even an empty one, so the frame-type
                        // fallback only applies when no start code is found.
                        sawOtherNal = true;
                    }
                    boolean keyFrame = sawKeyNal || !sawOtherNal && (frameType == 0 || frameType == 1);
                    // The length value is stored as the sample's position.
                    FrameSample sample = new FrameSample(bytes, keyFrame, this.offset);
                    // Frames go straight to inputFrames only when a codec is configured and no
                    // format change was pending; otherwise they wait in pendingFrames.
                    if (((PureVideoDecoder) this.target).configured && !wasFormatChanged) {
                        // The ready queue is capped at 240: the new frame is dropped and run
                        // returns early, skipping configureCodec and the periodic log, though
                        // receivedFrames already counts it.
                        if (((PureVideoDecoder) this.target).inputFrames.size() >= 240) {
                            FileLogger.log(5, "PureVideoDecoder", "id:" + ((PureVideoDecoder) this.target).decoderId
                                    + ", decoder input backlog overflow, queueSize="
                                    + ((PureVideoDecoder) this.target).inputFrames.size()
                                    + ", maxQueueSize=240, receivedFrames="
                                    + ((PureVideoDecoder) this.target).receivedFrames
                                    + ", queuedFrames="
                                    + ((PureVideoDecoder) this.target).queuedFrames, null);
                            return;
                        }

                        ((PureVideoDecoder) this.target).inputFrames.offer(sample);
                        ((PureVideoDecoder) this.target).feedInput();
                    } else {
                        // The pending queue also holds at most 240 samples, but it evicts the
                        // oldest to keep the newest; with 240 waiting, one is polled and the new
                        // sample brings it back to 240.
                        if (((PureVideoDecoder) this.target).pendingFrames.size() >= 240) {
                            ((PureVideoDecoder) this.target).pendingFrames.poll();
                        }

                        ((PureVideoDecoder) this.target).pendingFrames.offer(sample);
                    }

                    // A format change flagged now makes queued input stale, so the ready queue is
                    // cleared and the codec reset; pendingFrames keeps its samples.
                    if (((PureVideoDecoder) this.target).configured && ((PureVideoDecoder) this.target).formatChanged) {
                        ((PureVideoDecoder) this.target).formatChanged = false;
                        ((PureVideoDecoder) this.target).inputFrames.clear();
                        ((PureVideoDecoder) this.target).resetCodec();
                    }

                    PureVideoDecoder.configureCodec((PureVideoDecoder) this.target);
                    // Logs once every 30 received frames, e.g. at 30, 60 and 90.
                    if (((PureVideoDecoder) this.target).receivedFrames % 30L == 0L) {
                        FileLogger.log(2, "PureVideoDecoder", "id:" + ((PureVideoDecoder) this.target).decoderId
                                + ", decoder receivedFrames, receivedFrames="
                                + ((PureVideoDecoder) this.target).receivedFrames + ", queueSize="
                                + ((PureVideoDecoder) this.target).inputFrames.size()
                                + ", configured="
                                + ((PureVideoDecoder) this.target).configured
                                + ", pendingFrames="
                                + ((PureVideoDecoder) this.target).pendingFrames.size(), null);
                    }
                }

                return;
            }

            default:
                ((DownloadTask) this.data).callback.onResult((DownloadTask) this.data, this.offset, this.mode, (Map) this.target);
                return;

            case 1: {
                ImageAttacher attacher = (ImageAttacher) this.target;
                OverScroller scroller = (OverScroller) this.data;
                // A step runs only while the fling is still moving; once it has finished the task
                // is not re-posted, which ends the animation.
                if (!scroller.isFinished() && scroller.computeScrollOffset()) {
                    int currX = scroller.getCurrX();
                    int currY = scroller.getCurrY();
                    // offset and mode hold the previous scroller position, so the matrix moves by
                    // the change since the last step; e.g. previous x 100 and currX 80 translate
                    // by +20. Both start at 0 unless set before the first run.
                    attacher.matrix.postTranslate(this.offset - currX, this.mode - currY);
                    attacher.refresh();
                    this.offset = currX;
                    this.mode = currY;
                    // Re-posts this same instance for the next animation frame.
                    attacher.view.postOnAnimation(this);
                }

                return;
            }
        }
    }

    public DecoderTask(ImageAttacher imageAttacher, Context context) {
        this.kind = 1;
        this.target = imageAttacher;
        this.data = new OverScroller(context);
    }

    public DecoderTask(DownloadTask downloadTask, int priority, int statusCode, Map headers) {
        this.kind = 2;
        this.data = downloadTask;
        this.offset = priority;
        this.mode = statusCode;
        this.target = headers;
    }

    public DecoderTask(PureVideoDecoder decoder, byte[] data, int offset, int type) {
        this.kind = 0;
        this.target = decoder;
        this.data = data;
        this.offset = offset;
        this.mode = type;
    }
}
