package swplay;

import com.nortetec.play.DecoderInputBuffer;
import com.nortetec.play.SWDataSource;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands for the stream session of libswplay, the device's native play library, behind SWDataSource:
 * start connects to the session's control address and reports connected (or the connect failure
 * as a disconnect), announces an H.264 stream of the size asked for and hands the player one frame
 * per frame interval until it is stopped, reporting play info once a second with the delay it
 * measures to the control address. The controls it is sent (keys, text, clipboard, quality)
 * are kept in {@link #sent}, and per phone in {@link #sentTo}.
 */
@Implements(SWDataSource.class)
public class ShadowSWDataSource {
    /** The controls every session was sent, oldest first: "key ACTION CODE", "text T", "clip T", "quality W H BITRATE FPS". */
    public static final List<String> sent = new CopyOnWriteArrayList<>();
    /** The same, by the phone (pad code) each session plays. */
    public static final Map<String, List<String>> sentTo = new ConcurrentHashMap<>();
    private static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1f};
    private static final byte[] PPS = {0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
    private static final byte[] IDR = {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0};

    @RealObject private SWDataSource real;
    private String controlIp = "";
    private String padCode = "";
    private int controlPort;
    private int width = 720, height = 1280, fps = 30;
    private volatile boolean streaming;
    private volatile long nextFrame;

    @Implementation
    protected int nativeSetLoginParams(String controlIp, int controlPort, int userId, String sessionId, String padCode, int decoderMode) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.padCode = padCode;
        return 0;
    }

    @Implementation
    protected int nativeSetPlayParams(String pkgName, int codeType, int width, int height, int maxFrameRate, int minFrameRate,
                                      int bitrate, int iInterval, int resolutionLevel, int videoQuality, int playAudio, int apiLevel, int useWs) {
        this.width = width;
        this.height = height;
        this.fps = Math.max(1, maxFrameRate);
        return 0;
    }

    @Implementation
    protected int nativeStart() {
        new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(controlIp, controlPort), 3000);
            } catch (IOException | IllegalArgumentException e) {
                SWDataSource.postEventFromNative(real, 201, 10001, 0, String.valueOf(e.getMessage()), null);
                return;
            }
            SWDataSource.postEventFromNative(real, 200, 0, 0, null, null);
            streaming = true;
            // As a stream repeats its parameter sets with its key frames, the stream is announced
            // again until the player takes its first frame.
            while (streaming && nextFrame == 0) {
                real.nativeOnVideoStreamChanged(width, height, SPS, PPS);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            // Then play info (PLAY_ONINFO) once a second, its delay half the round trip of a
            // connect to the control address.
            while (streaming) {
                long probeAt = System.nanoTime();
                try (Socket probe = new Socket()) {
                    probe.connect(new InetSocketAddress(controlIp, controlPort), 3000);
                    int rtt = (int) ((System.nanoTime() - probeAt) / 1_000_000);
                    SWDataSource.postEventFromNative(real, 204, 0, 0, "{\"delayTime\":" + rtt / 2 + ",\"rtt\":" + rtt + "}", null);
                } catch (IOException e) {
                    // no answer: no report this second
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "swplay-session").start();
        return 0;
    }

    @Implementation
    protected int nativePopVideoFrame(DecoderInputBuffer buffer, int timeout) {
        long now = System.currentTimeMillis();
        if (!streaming || now < nextFrame) {
            return 0;
        }
        nextFrame = now + 1000 / fps;
        buffer.data = IDR.clone();
        buffer.pts = now;
        return buffer.data.length;
    }

    @Implementation
    protected void nativeStop() {
        streaming = false;
    }

    @Implementation
    protected void nativeRelease() {
        streaming = false;
    }

    @Implementation
    protected int nativeSendKeyEvent(int action, int keyCode) {
        record("key " + action + " " + keyCode);
        return 0;
    }

    @Implementation
    protected int nativeSendInputString(byte[] data) {
        record("text " + cString(data));
        return 0;
    }

    @Implementation
    protected int nativeCopyToRemote(byte[] buf, boolean isUseClipboard) {
        record("clip " + cString(buf));
        return 0;
    }

    @Implementation
    protected int nativeSetVideoLevel2(int encodeType, int levelId, int width, int height, int quality, int bitrate, int frameRate) {
        record("quality " + width + " " + height + " " + bitrate + " " + frameRate);
        return 0;
    }

    private void record(String control) {
        sent.add(control);
        sentTo.computeIfAbsent(padCode, k -> new CopyOnWriteArrayList<>()).add(control);
    }

    /** The text up to its NUL terminator, as the native side reads it. */
    private static String cString(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }
}
