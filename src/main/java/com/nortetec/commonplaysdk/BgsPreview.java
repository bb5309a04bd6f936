/*
 * Drives one cloud-phone preview session from configuration through to rendered video. Public
 * calls are posted to a control thread taken from a shared pool of four. There, a start fetches
 * encoded connect info over HTTP, parses the screen endpoint, creates a decoder and opens a socket
 * through a process-wide transport runtime. Incoming bytes are split into packets: video goes
 * straight to the decoder's own handler, and every other packet returns to the control thread,
 * covering the handshake reply, format replies, delay probes and kicks. A generation counter,
 * bumped by every start, stop, reset and reconnect, turns stale timers and callbacks into no-ops,
 * while an integer state from 0 to 5 gates which steps may run.
 */
package com.nortetec.commonplaysdk;

import app.common.DecodeStats;
import app.common.DecoderCommand;
import app.common.DecoderTask;
import app.common.DispatchTask;
import app.common.FileLogger;
import app.common.Packet;
import app.common.PacketReader;
import app.common.PureVideoDecoder;
import app.common.SelectorRuntime;
import app.common.SurfaceTask;
import app.common.TransportListener;
import app.common.TransportTask;
import app.common.VideoListener;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.nortetec.base.uplog.AesUtils;
import com.nortetec.base.uplog.StatisticsHelper;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.FlatTableReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云手机预览 SDK 对外入口类。
 *
 * <p>所有公开方法均可在任意线程调用，内部会切到该实例的控制线程串行执行。</p>
 */
public class BgsPreview implements TransportListener {

    /**
     * 用于为每个 BgsPreview 实例自动生成递增 id，方便在日志中区分多实例。
     */
    private static final AtomicInteger instanceCounter = new AtomicInteger(1);

    /**
     * 全进程共享的控制线程池，按 {@code instanceId % 4} 复用线程。
     */
    private static final HandlerPool handlerPool = new HandlerPool();

    /**
     * 全进程共享的传输运行时。
     */
    private static final SelectorRuntime transport = new SelectorRuntime();

    /**
     * Set by parseInitParams from the sdkView entry. doInit gives it the render mode, scale type
     * and surface listener, and postViewSize reads it on the main thread.
     */
    private BgsPreviewView previewView;

    /**
     * Receives every outcome of the session. It is assigned before uuid validation, so even an
     * init that fails on a bad uuid still reaches onInitFail. Each notification checks it for null
     * first.
     */
    private BgsPreviewCallback callback;

    /**
     * Latest surface reported by the view, written on the control thread. createDecoder hands it
     * to each new decoder while surfaceReady is true.
     */
    private Surface surface;

    /**
     * HTTP request for connect info that is still in flight. resetSession and doStop cancel it,
     * and handleConnectInfoResponse clears it once a response for the live generation arrives.
     */
    private SWHttp.RequestThread connectRequest;

    /**
     * Decoder of the current session. It is created after the endpoint is parsed or a decoder step
     * changes, and released and nulled by resetSession, doStop and decoderRetryStep.
     * onTransportReadable reads it to forward video frames.
     */
    private PureVideoDecoder decoder;

    /**
     * Channel and key handed over by onTransportConnected. onTransportReadable and
     * onTransportWritable use them directly for reading and writing.
     */
    private SocketChannel socketChannel;

    private SelectionKey selectionKey;

    /**
     * Endpoint of the current session. It is non-null from a successful connect-info parse until
     * resetSession or doStop, and onStreamConnected requires it before queueing the handshake.
     */
    private Endpoint endpoint;

    /**
     * Distinct per instance and fixed for its lifetime. It prefixes log lines, selects the pooled
     * control thread and names the connect thread.
     */
    private final int instanceId = instanceCounter.getAndIncrement();

    /**
     * 主线程 Handler，用于把视图尺寸更新转发回 UI 线程。
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 每秒采样一次统计数据并上报。
     */
    private final Runnable playInfoTask = new Runnable() {
        @Override
        public void run() {
            // playInfoGeneration is set by startPlayInfoTimer and returned to -1 by
            // stopPlayInfoTimer. The chain therefore ends by itself once the generation moves on,
            // the session stops or state reaches 5.
            if (isGenerationActive(playInfoGeneration) && !stopped && state != 5) {
                emitPlayInfo(playInfoGeneration);
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Holds a partly received header or body between onTransportReadable calls. Its bytesRead is a
     * running byte count that the play-info statistics take differences of; onTransportConnected
     * clears the whole reader for each new socket.
     */
    private PacketReader readBuffer = new PacketReader();

    /**
     * Set by the read path on the first usable video packet and cleared by doStart and
     * resetSession. While it is false, the no-video timer may still fire.
     */
    private volatile boolean firstVideoReceived = false;

    /**
     * Running total of bytes written by onTransportWritable; it is only ever added to, and
     * emitPlayInfo uses only its differences.
     */
    private volatile long bytesSent = 0L;

    /**
     * Baseline of the previous play-info sample. A statsStartTime of 0 means there is no baseline
     * yet, so the next emitPlayInfo call records one instead of reporting.
     */
    private long statsStartTime = 0L;

    private long statsStartReadBytes = 0L;

    private long statsStartSentBytes = 0L;

    private long statsStartFrames = 0L;

    private long statsStartRenderedFrames = 0L;

    private long statsStartDecodeTime = 0L;

    private long statsStartDecodeCount = 0L;

    /**
     * Latest delay estimate taken from a type 1, subtype 2 packet. It is reported as delayTime and
     * zeroed by resetStats.
     */
    private int delayTime = 0;

    /**
     * Generation each timer was armed for, or -1 after its cancel method. The play-info, connect
     * and read tasks compare theirs with the live generation, while the no-video task only logs
     * its own.
     */
    private int playInfoGeneration = -1;

    private int noVideoGeneration = -1;

    private int connectGeneration = -1;

    private int readGeneration = -1;

    /**
     * Time of the last byte read, in milliseconds. startReadTimeout seeds it, so the silence
     * window starts counting at connection.
     */
    private volatile long lastReadTime = 0L;

    /**
     * Framed packets waiting to be written, head first. enqueuePacket, onTransportWritable,
     * resetSession and doStop all lock the queue itself, so the queue stays consistent whichever
     * threads they run on.
     */
    private final Queue<ByteBuffer> pendingWrites = new ArrayDeque<>();

    /**
     * 周期性发送时间戳包保活。
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // Queues a type 1, subtype 2 packet carrying the current time each second until the
            // session stops. Unlike the other tasks it checks no generation, so only stopHeartbeat
            // ends it between sessions.
            if (!stopped && state != 5) {
                enqueuePacket(1, 2, buildTimestampPayload());
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable noVideoTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Armed only from doStart, and removed by resetSession or cancelNoVideoTimeout. It
            // reconnects without marking a connect failure, so when retries run out, a session
            // that had once connected reports onDisconnected instead of onConnectFail.
            if (!stopped && state != 5 && !firstVideoReceived) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + noVideoGeneration
                        + " noVideoDataTimeout, timeout=" + noVideoTimeoutSec + "s");
                handleReconnect(10006, "no video data timeout=" + noVideoTimeoutSec + "s", false);
            }
        }
    };

    private final Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Armed when the connect thread starts and cancelled by onTransportConnected, so it
            // fires only if the socket has not connected within 3000 ms while state is still 3.
            // The failure counts as a connect failure.
            if (isGenerationActive(connectGeneration) && !stopped && state != 5 && state == 3) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + connectGeneration
                        + " connectTimeout, timeout=3000ms");
                handleReconnect(330201, "connect timeout=3000ms", true);
            }
        }
    };

    /**
     * 读数据静默超时：距上次读到字节不足 4 秒时按剩余时间重新排期。
     */
    private final Runnable readTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Example: if the last byte arrived 2500 ms ago, the task reposts itself for 1500 ms,
            // so a steady stream keeps deferring it. Only 4000 ms of silence in state 3 or 4
            // triggers a reconnect.
            if (isGenerationActive(readGeneration) && !stopped && state != 5
                    && (state == 3 || state == 4)) {
                long elapsed = System.currentTimeMillis() - lastReadTime;
                if (elapsed < 4000L) {
                    handler.postDelayed(this, 4000L - elapsed);
                    return;
                }
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + readGeneration
                        + " readDataTimeout, timeout=4000ms");
                handleReconnect(330201, "read data timeout=4000ms", false);
            }
        }
    };

    /**
     * Session phase: 0 before init or after a failed init, 1 initialized, 2 fetching connect info,
     * 3 endpoint known with the socket connecting or handshaking, 4 handshake accepted, 5 stopped.
     */
    private volatile int state = 0;

    private boolean initialized = false;

    /**
     * Starts true and is cleared only by doStart; doStop sets it again. Most tasks and callbacks
     * check it together with state 5.
     */
    private volatile boolean stopped = true;

    private boolean surfaceReady = false;

    /**
     * Session token compared by isGenerationActive. Anything holding an older value, such as
     * timers, HTTP and transport callbacks or decoder listeners, becomes a no-op once this counter
     * moves.
     */
    private volatile int generation = 0;

    /**
     * Generation for which connect info succeeded. The handshake reply starts the play-info timer
     * with it, and a rejected format reply retries the decoder step with it.
     */
    private int connectedGeneration = -1;

    /**
     * Reconnect attempts since the last start or successful handshake. handleReconnect gives up
     * once it reaches 8.
     */
    private int retryCount = 0;

    private int lastErrorCode = 0;

    private String lastErrorMsg = "";

    /**
     * Set when a start or reconnect begins its connect-info request; reconnectDelay measures
     * elapsed time from it.
     */
    private long connectStartTime = 0L;

    /**
     * Set by pause and cleared by resume or doStop. While it is true, incoming video is dropped,
     * new decoders start paused and a fresh handshake turns video off on the server.
     */
    private volatile boolean paused = false;

    /**
     * Becomes true at the first accepted handshake after a start. It decides whether exhausting
     * retries reports onDisconnected or onConnectFail.
     */
    private boolean connectedOnce = false;

    /**
     * Required by init with 1 to 64 characters, and sent in the connect-info parameters.
     */
    private String uuid = "";

    private String openApiHost = "https://platform.example";

    private String connectPath = "/sdk/instance/cloud-phone-connect";

    private String serverToken = "";

    private String packageName = "";

    /**
     * Stream width written into the handshake and format requests. A value of 0 or below makes
     * createDecoder use the endpoint's width, and a successful format reply overwrites it with the
     * server's value.
     */
    private int width = 720;

    private int height = 1280;

    private int bitrate = 1024;

    private int fps = 15;

    /**
     * Format the handshake asks for. It is set from init, then replaced by the active decoder
     * step's format.
     */
    private int forceEncodeType = 2;

    /**
     * Format given at init, kept so that buildDecoderSteps can choose the starting step from it.
     */
    private int configuredEncodeType = 2;

    /**
     * Format reported by the server in the handshake or format reply. During a decoder retry,
     * applyDecoderStep sets it to the new step's format before the format request is sent.
     */
    private int currentVideoFormat = 2;

    /**
     * Init accepts only 1 or 2 here; any other value leaves the current mode unchanged.
     */
    private int renderMode = 2;

    private int scaleType = 0;

    /**
     * Seconds to wait for the first video packet after a start. Init replaces 0 or negative values
     * with 30.
     */
    private int noVideoTimeoutSec = 30;

    /**
     * useSWDecode, allowSoftwareDecode and allowHardwareDecode are passed to each new decoder, and
     * applyDecoderStep overwrites all three from the selected step.
     */
    private boolean useSWDecode = false;

    /**
     * Copied from the useSWDecode init value. It selects which step list buildDecoderSteps
     * creates.
     */
    private boolean preferSoftwareDecode = false;

    private boolean allowSoftwareDecode = true;

    private boolean allowHardwareDecode = true;

    /**
     * Ordered fallback list of decoder settings. decoderStepIndex is the step in use and only
     * grows during a session until failDecoder ends it. pendingStepIndex names the step whose
     * format request is still unanswered, or is -1.
     */
    private DecoderStep[] decoderSteps = new DecoderStep[0];

    private int decoderStepIndex = 0;

    private int pendingStepIndex = -1;

    private Activity activity;

    /**
     * 当前实例的控制线程 Handler，所有状态变更都在这条线程上串行执行。
     */
    private final Handler handler;

    /**
     * Binds the instance to its pooled control thread right away, so no thread is created per
     * instance. Configuration waits for initPhone.
     */
    public BgsPreview(Activity activity) {
        this.activity = activity;
        handler = handlerPool.getHandler(instanceId);
    }

    /**
     * Configures the shared file logger for the whole process and needs no instance. Only Integer,
     * Boolean and String values are read from params; a value of any other type falls back to the
     * default.
     */
    public static void preLoad(Application application, HashMap<String, Object> params) {
        PreviewLog.d("BgsPreview", "preLoad enter, hasParams=" + (params != null));
        String filePath = getStringParam(params, "logFilePath", StatisticsHelper.getFilePath());
        int logLevel = getIntParam(params, "logLevel", 4);
        // Out-of-range levels fall back to 4; for example, 0 and 9 both give 4.
        if (logLevel < 1 || logLevel > 6) {
            logLevel = 4;
        }
        boolean writeLogToFile = getBoolParam(params, "writeLogToFile", true);
        int logSaveMaxDay = getIntParam(params, "logSaveMaxDay", 7);
        String logDir = "";
        Handler logHandler = null;
        String logPath;
        File externalFilesDir;
        // An empty path, with an external files directory available, resolves to its log
        // subdirectory. Otherwise the given path is used as it is, even if it is empty.
        if (TextUtils.isEmpty(filePath) && application != null
                && (externalFilesDir = application.getExternalFilesDir(null)) != null) {
            logPath = new File(externalFilesDir, "log").getAbsolutePath();
        } else {
            logPath = filePath;
        }
        if (!TextUtils.isEmpty(logPath)) {
            File logDirFile = new File(logPath);
            // A path naming an existing file becomes that file's parent directory, so a file path
            // and a directory path both end up as a directory.
            if (logDirFile.isFile()) {
                logDirFile = logDirFile.getParentFile();
            }
            if (logDirFile != null) {
                logDir = logDirFile.getAbsolutePath();
            }
        }
        // Zero or negative keep-day values give 7.
        int keepDays = 7;
        if (logSaveMaxDay > 0) {
            keepDays = logSaveMaxDay;
        }
        // Level, file flag and directory are written together under the logger lock. The logger
        // handler is fetched only when file output is on and a directory is known, and the task is
        // posted after the lock is released.
        synchronized (FileLogger.lock) {
            FileLogger.logLevel = logLevel >= 1 && logLevel <= 6 ? logLevel : 4;
            FileLogger.writeToFile = writeLogToFile;
            FileLogger.logDir = logDir;
            if (FileLogger.writeToFile && !TextUtils.isEmpty(FileLogger.logDir)) {
                logHandler = FileLogger.getHandler();
            }
        }
        if (logHandler != null) {
            logHandler.post(new DispatchTask(keepDays, 0, logDir));
        }
        PreviewLog.i("BgsPreview", "preLoad enter, hasParams=" + (params != null)
                + ", logFilePath=" + filePath
                + ", logLevel=" + logLevel
                + ", writeLogToFile=" + writeLogToFile
                + ", logSaveMaxDay=" + logSaveMaxDay);
        PreviewLog.i("BgsPreview", "BgsPreview version:2.43.3");
    }

    /**
     * Exposes instanceId through the transport listener interface; the connect thread name uses it
     * too.
     */
    @Override
    public int getTransportPreviewId() {
        return instanceId;
    }

    /**
     * 初始化配置，必须在 {@link #startPhone(String)} 之前调用。
     */
    public void initPhone(HashMap<String, Object> params) {
        // Parameters are logged on the caller's thread, then parsed and applied on the control
        // thread. A startPhone issued afterwards from the same thread therefore queues behind the
        // init.
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", initPhone enter, hasParams=" + (params != null));
        PreviewLog.i("BgsPreview", "version: 2.43.3");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                PreviewLog.d("BgsPreview", entry.getKey() + ":" + entry.getValue() + "; ");
            }
        }
        postToHandler(new Runnable() {
            @Override
            public void run() {
                doInit(params);
            }
        });
    }

    /**
     * Lets the transport side check a generation against the live one and drop stale work.
     */
    @Override
    public boolean isTransportGenerationActive(int generation) {
        return isGenerationActive(generation);
    }

    @Override
    public void onTransportConnectFailed(final String error, final int generation) {
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation
                + " onTransportConnectFailed, error=" + error + ", " + describeEndpoint(endpoint));
        postToHandler(new Runnable() {
            @Override
            public void run() {
                // The generation is checked after the hop to the control thread, so a failure from
                // an attempt that has since been reset or stopped is dropped there.
                if (isGenerationActive(generation)) {
                    handleReconnect(330201, error, true);
                }
            }
        });
    }

    @Override
    public void onTransportConnected(SocketChannel channel, SelectionKey key, final int generation) {
        // Stale connections are rejected before any field is touched. A late connect from a
        // superseded attempt therefore cannot overwrite the socket of the current one.
        if (!isGenerationActive(generation)) {
            PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " onTransportConnected ignored");
            return;
        }
        socketChannel = channel;
        selectionKey = key;
        // 连接成功后清空上一轮残留的读状态
        PacketReader reader = readBuffer;
        ((Buffer) reader.headerBuffer).clear();
        reader.bodyBuffer = null;
        reader.type = 0;
        reader.subtype = 0;
        reader.bytesRead = 0L;
        // The connect timeout is cancelled and the 4-second silence timer armed as soon as the
        // socket is up. The handshake itself is queued afterwards on the control thread.
        stopConnectTimeout();
        startReadTimeout(generation);
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " onTransportConnected success");
        postToHandler(new Runnable() {
            @Override
            public void run() {
                onStreamConnected(generation);
            }
        });
    }

    @Override
    public void onTransportDisconnected(final int errCode, final int generation) {
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation
                + " onTransportDisconnected, errCode=" + errCode + ", " + describeEndpoint(endpoint));
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (!isGenerationActive(generation)) {
                    PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation
                            + " onTransportDisconnected ignored, errCode=" + errCode);
                    return;
                }
                handleReconnect(errCode, "nio disconnected", false);
            }
        });
    }

    /**
     * 按 6 字节包头（type、subtype、body 长度）拆包；视频包直接交给解码线程，其余包转到控制线程处理。
     */
    @Override
    public void onTransportReadable() throws IOException {
        PacketReader reader = readBuffer;
        long previousBytesRead = reader.bytesRead;
        SocketChannel channel = socketChannel;
        ByteBuffer header = reader.headerBuffer;
        ArrayList<Packet> packets = new ArrayList<>();
        // Each pass fills a header, then its body, and turns every completed body into a Packet.
        // Example: with 10 bytes available and a 6-byte header announcing 4 body bytes, one packet
        // is produced, the next header read returns 0, and the loop stops with the partial state
        // kept in readBuffer.
        while (true) {
            if (reader.bodyBuffer == null) {
                int read = channel.read(header);
                if (read < 0) {
                    throw new IOException("socket closed");
                }
                if (read > 0) {
                    reader.bytesRead += read;
                }
                if (header.hasRemaining()) {
                    break;
                }
                ((Buffer) header).flip();
                reader.type = header.get() & 0xff;
                reader.subtype = header.get() & 0xff;
                int length = header.getInt();
                ((Buffer) header).clear();
                // The length check runs before allocation, so a corrupt header cannot allocate
                // more than 4194304 bytes. A zero length yields an empty body that completes on
                // the following read.
                if (length < 0 || length > 4194304) {
                    throw new IOException("invalid packet length: " + length);
                }
                reader.bodyBuffer = ByteBuffer.allocate(length);
            }
            int read = channel.read(reader.bodyBuffer);
            if (read < 0) {
                throw new IOException("socket closed");
            }
            if (read > 0) {
                reader.bytesRead += read;
            }
            if (reader.bodyBuffer.hasRemaining()) {
                break;
            }
            packets.add(new Packet(reader.type, reader.subtype, reader.bodyBuffer.array()));
            reader.bodyBuffer = null;
        }
        // lastReadTime moves only when this call actually received bytes, which is what keeps the
        // read timeout from firing on a live stream.
        if (readBuffer.bytesRead > previousBytesRead) {
            recordReadTime();
        }
        for (final Packet packet : packets) {
            // Type 4 with subtype 1 or 8 is video: the first body byte is a frame type and the
            // rest is frame data. Bodies of one byte or less are dropped with a warning, as are
            // frames while paused or while no decoder exists.
            if (packet.type == 4 && (packet.subtype == 1 || packet.subtype == 8)) {
                if (decoder != null && !paused) {
                    byte[] body = packet.body;
                    if (body != null && body.length > 1) {
                        if (!firstVideoReceived) {
                            firstVideoReceived = true;
                            // The no-video timer lives on the control thread's handler, so its
                            // cancellation is posted there.
                            postToHandler(new Runnable() {
                                @Override
                                public void run() {
                                    cancelNoVideoTimeout();
                                }
                            });
                            PreviewLog.i("BgsPreview", "id:" + instanceId + ", first video packet, subtype=" + packet.subtype
                                    + ", size=" + packet.body.length + ", frameType=" + (packet.body[0] & 0xff));
                        }
                        // Frames go straight onto the decoder's handler in arrival order, skipping
                        // the control thread. Example: a 1001-byte body is posted with length 1000
                        // and frame type body[0].
                        PureVideoDecoder target = decoder;
                        byte[] data = packet.body;
                        int length = data.length - 1;
                        int frameType = data[0] & 0xff;
                        if (length > 0 && 1 <= data.length - length) {
                            target.handler.post(new DecoderTask(target, data, length, frameType));
                        }
                        continue;
                    }
                }
                PreviewLog.w("BgsPreview", "id:" + instanceId + ", video packet ignored, decoderReady=" + (decoder != null)
                        + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
                continue;
            }
            // Every other packet is handled by handlePacket on the control thread in arrival
            // order. Each Packet owns a freshly allocated body array.
            postToHandler(new Runnable() {
                @Override
                public void run() {
                    handlePacket(packet);
                }
            });
        }
    }

    /**
     * 按顺序写出待发送队列，队列清空后取消 OP_WRITE。
     */
    @Override
    public void onTransportWritable() throws IOException {
        // The queue stays locked for the whole drain, so enqueuePacket cannot interleave. A
        // partial write leaves the buffer at the head with its position advanced and stops.
        // OP_WRITE is cleared only once the queue is empty.
        synchronized (pendingWrites) {
            while (!pendingWrites.isEmpty()) {
                ByteBuffer buffer = pendingWrites.peek();
                int written = socketChannel.write(buffer);
                if (written > 0) {
                    bytesSent += written;
                }
                if (buffer.hasRemaining()) {
                    break;
                }
                pendingWrites.poll();
            }
            if (pendingWrites.isEmpty()) {
                SelectionKey key = selectionKey;
                if (key != null && key.isValid()) {
                    SelectionKey current = selectionKey;
                    current.interestOps(current.interestOps() & ~SelectionKey.OP_WRITE);
                }
            }
        }
    }

    /**
     * The flag stops the read path from feeding frames, and the decoder receives command 0. A
     * video-off packet is sent only in state 4; before that, the handshake reply sends it later
     * because it checks paused.
     */
    public void pause() {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", pause enter");
        postToHandler(new Runnable() {
            @Override
            public void run() {
                paused = true;
                if (decoder != null) {
                    PureVideoDecoder current = decoder;
                    current.handler.post(new DecoderCommand(current, 0));
                }
                if (!stopped && state == 4) {
                    enqueuePacket(1, 8, buildVideoControlPayload(false));
                    PreviewLog.i("BgsPreview", "id:" + instanceId + ", pause avtrans sent, video=false");
                }
            }
        });
    }

    /**
     * Mirrors pause in reverse order: the server is asked for video before the decoder receives
     * command 1. Outside state 4, only the local flag and decoder change.
     */
    public void resume() {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", resume enter");
        postToHandler(new Runnable() {
            @Override
            public void run() {
                paused = false;
                if (!stopped && state == 4) {
                    enqueuePacket(1, 8, buildVideoControlPayload(true));
                    PreviewLog.i("BgsPreview", "id:" + instanceId + ", resume avtrans sent, video=true");
                }
                if (decoder != null) {
                    PureVideoDecoder current = decoder;
                    current.handler.post(new DecoderCommand(current, 1));
                }
            }
        });
    }

    /**
     * Values are validated and stored on the control thread. In state 4 they are also sent as a
     * type 1, subtype 6 format request carrying the current video format.
     */
    public void setStreamConfig(final int width, final int height, final int bitrate, final int fps) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", setStreamConfig enter, width=" + width
                + ", height=" + height + ", bitrate=" + bitrate + ", fps=" + fps);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                doSetStreamConfig(width, height, bitrate, fps);
            }
        });
    }

    /**
     * The token is masked in the log. Rejection of an empty token or an uninitialized instance
     * happens in doStart, on the control thread.
     */
    public void startPhone(final String serverToken) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", startPhone enter, serverToken=" + maskToken(serverToken));
        postToHandler(new Runnable() {
            @Override
            public void run() {
                doStart(serverToken);
            }
        });
    }

    /**
     * Stops on the control thread and reports onStopped, unlike the internal stops, which pass
     * false.
     */
    public void stopPhone() {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", stopPhone enter");
        postToHandler(new Runnable() {
            @Override
            public void run() {
                doStop(true);
            }
        });
    }

    /**
     * 根据是否优先软解生成解码档位列表。
     */
    private void buildDecoderSteps() {
        // Example: with hardware preferred and format 2 configured, selectDecoderStep returns
        // index 1 (h264 hard), so one decoder failure moves to h264 soft and a second ends the
        // session. With software preferred, the list holds only the two software steps.
        if (preferSoftwareDecode) {
            decoderSteps = new DecoderStep[]{new DecoderStep(10, true, true, false, "h265 soft"),
                    new DecoderStep(2, true, true, false, "h264 soft")};
        } else {
            decoderSteps = new DecoderStep[]{new DecoderStep(10, false, false, true, "h265 hard"),
                    new DecoderStep(2, false, false, true, "h264 hard"),
                    new DecoderStep(2, true, true, false, "h264 soft")};
        }
        decoderStepIndex = selectDecoderStep(configuredEncodeType, preferSoftwareDecode);
        // Any outstanding format request referred to the old list, so the pending index is
        // cleared.
        pendingStepIndex = -1;
    }

    /**
     * A plain equality test against the live counter; callers pass the generation they captured
     * when they were created.
     */
    private boolean isGenerationActive(int generation) {
        return generation == this.generation;
    }

    /**
     * Runs on the control thread after the socket connects and queues the handshake (type 0,
     * subtype 5) as the first packet. Nothing is sent if the session was stopped or replaced in
     * between.
     */
    private void onStreamConnected(int generation) {
        if (isGenerationActive(generation) && !stopped && state != 5 && endpoint != null) {
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation
                    + " onStreamConnected success, " + describeEndpoint(endpoint));
            enqueuePacket(0, 5, buildShakePayload());
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation
                    + " shakeAndPlay sent, sessionId=" + endpoint.sessionId
                    + ", padCode=" + endpoint.padCode
                    + ", token=" + maskToken(endpoint.token)
                    + ", level=0, forceEncodeType=" + forceEncodeType
                    + ", fps=" + fps);
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation
                + " onStreamConnected ignored, " + describeEndpoint(endpoint));
    }

    private void startHeartbeat() {
        // Removing first keeps repeated starts from running two heartbeat chains at once.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, 1000L);
    }

    /**
     * 在 noVideoDataTimeout 秒内没有收到第一个视频包就触发重连。
     */
    private void startNoVideoTimeout(int generation) {
        // Cancelling first leaves a single pending task. The delay is the configured seconds times
        // 1000, so 30 seconds gives 30000 ms.
        cancelNoVideoTimeout();
        noVideoGeneration = generation;
        handler.postDelayed(noVideoTimeoutTask, noVideoTimeoutSec * 1000L);
    }

    private void stopHeartbeat() {
        handler.removeCallbacks(heartbeatTask);
    }

    private void cancelNoVideoTimeout() {
        handler.removeCallbacks(noVideoTimeoutTask);
        noVideoGeneration = -1;
    }

    /**
     * Also resets the statistics baseline, so the next timer begins from fresh counters.
     */
    private void stopPlayInfoTimer() {
        handler.removeCallbacks(playInfoTask);
        playInfoGeneration = -1;
        resetStats();
    }

    private void cancelReadTimeout() {
        handler.removeCallbacks(readTimeoutTask);
        readGeneration = -1;
        lastReadTime = 0L;
    }

    private void recordReadTime() {
        lastReadTime = System.currentTimeMillis();
    }

    /**
     * Walks root, data, the first successList entry when present, connData, the first screenList
     * entry and the first screenInfoList entry. It returns null with a log at the first missing
     * level, for a non-zero code, or for an unusable host or port. Width and height come from the
     * configured stream.
     */
    private Endpoint parseScreenEndpoint(String response) throws JSONException {
        if (TextUtils.isEmpty(response)) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint empty response");
            return null;
        }
        JSONObject root = new JSONObject(response);
        if (root.has("code") && root.getInt("code") != 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint non-zero code"
                    + ", code=" + root.getInt("code") + ", msg=" + root.optString("msg"));
            return null;
        }
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint missing data, response=" + response);
            return null;
        }
        // When successList is present but empty, data itself stays the source of connData and the
        // identity fields.
        if (data.has("successList")) {
            JSONArray list = data.optJSONArray("successList");
            if (list != null && list.length() > 0) {
                data = list.getJSONObject(0);
            }
        }
        JSONObject connData = data.optJSONObject("connData");
        if (connData == null) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint missing connData, data=" + data.toString());
            return null;
        }
        JSONArray screens = connData.optJSONArray("screenList");
        if (screens == null || screens.length() == 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint empty screenList, connData=" + connData.toString());
            return null;
        }
        JSONObject screen = screens.getJSONObject(0);
        JSONArray connects = screen.optJSONArray("screenInfoList");
        if (connects == null || connects.length() == 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint empty screenInfoList, screen=" + screen.toString());
            return null;
        }
        JSONObject connect = connects.getJSONObject(0);
        Endpoint endpoint = new Endpoint();
        endpoint.host = connect.optString("screenIp");
        endpoint.port = connect.optInt("screenPort", 0);
        // instanceCode and sessionId are read from data first, with connData's padCode and
        // sessionId as fallbacks.
        endpoint.padCode = data.optString("instanceCode", connData.optString("padCode"));
        endpoint.sessionId = data.optString("sessionId", connData.optString("sessionId"));
        endpoint.userId = data.optInt("userId", 0);
        endpoint.token = serverToken;
        endpoint.packageName = packageName;
        endpoint.videoWidth = width;
        endpoint.videoHeight = height;
        // Example: a bitrate field of "2048" gives 2048, while "" or "fast" keeps the configured
        // bitrate; fps follows the same rule.
        endpoint.bitrate = parseIntOr(connect.optString("bitrate"), bitrate);
        endpoint.fps = parseIntOr(connect.optString("fps"), fps);
        // Host must be non-empty and port between 1 and 65535. A missing screenPort reads as 0 and
        // fails here.
        if (TextUtils.isEmpty(endpoint.host) || endpoint.port <= 0 || endpoint.port > 65535) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint invalid endpoint, "
                    + describeEndpoint(endpoint));
            return null;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", parseScreenEndpoint success, "
                + describeEndpoint(endpoint));
        return endpoint;
    }

    /**
     * Arms the per-second report for the given generation. The first run only records a baseline,
     * so the first numbers arrive about two seconds after the handshake.
     */
    private void startPlayInfoTimer(int generation) {
        stopPlayInfoTimer();
        resetStats();
        playInfoGeneration = generation;
        handler.postDelayed(playInfoTask, 1000L);
    }

    /**
     * 按当前档位创建解码器；宽高未配置时使用服务端返回的尺寸。
     */
    private void createDecoder(int generation) {
        // Does nothing without an endpoint. Example: a configured width of 0 and an endpoint width
        // of 1080 give a 1080-wide decoder, while a positive width is used as it is.
        Endpoint current = endpoint;
        if (current != null) {
            int videoWidth = width <= 0 ? current.videoWidth : width;
            int videoHeight = height <= 0 ? current.videoHeight : height;
            PureVideoDecoder created = new PureVideoDecoder(createVideoListener(generation), instanceId, videoWidth,
                    videoHeight, fps, useSWDecode, allowSoftwareDecode, allowHardwareDecode);
            // The new decoder is stored first. The surface and pause commands are then queued on
            // its own handler in that order.
            decoder = created;
            if (surfaceReady) {
                Surface currentSurface = surface;
                created.handler.post(new SurfaceTask(created, currentSurface, 0));
            }
            if (paused) {
                PureVideoDecoder pausedDecoder = decoder;
                pausedDecoder.handler.post(new DecoderCommand(pausedDecoder, 0));
            }
        }
    }

    private int parseIntOr(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Cancels any earlier connect timer first, so only the newest generation's 3-second window
     * stays pending.
     */
    private void startConnectTimeout(int generation) {
        stopConnectTimeout();
        connectGeneration = generation;
        handler.postDelayed(connectTimeoutTask, 3000L);
    }

    /**
     * Seeding lastReadTime to now makes the first check fire 4000 ms after the socket connects
     * unless data arrives.
     */
    private void startReadTimeout(int generation) {
        cancelReadTimeout();
        readGeneration = generation;
        lastReadTime = System.currentTimeMillis();
        handler.postDelayed(readTimeoutTask, 4000L);
    }

    private void stopConnectTimeout() {
        handler.removeCallbacks(connectTimeoutTask);
        connectGeneration = -1;
    }

    /**
     * 重连前收口当前会话；generation 自增使旧回调全部失效。
     */
    private void resetSession() {
        stopHeartbeat();
        stopPlayInfoTimer();
        cancelNoVideoTimeout();
        stopConnectTimeout();
        cancelReadTimeout();
        // Bumping the generation before teardown means callbacks racing with it already see a
        // stale generation. State returns to 2 with endpoint, decoder and queued writes dropped,
        // while configuration, retry counters and paused carry over to the reconnect.
        generation++;
        SWHttp.RequestThread request = connectRequest;
        if (request != null) {
            request.cancel();
            connectRequest = null;
        }
        transport.disconnect(this);
        PureVideoDecoder current = decoder;
        if (current != null) {
            current.release();
            decoder = null;
        }
        synchronized (pendingWrites) {
            pendingWrites.clear();
        }
        firstVideoReceived = false;
        pendingStepIndex = -1;
        connectedGeneration = -1;
        endpoint = null;
        state = 2;
    }

    /**
     * Each decoder's listener is bound to the generation it was created for, so its reports are
     * ignored once the generation has moved on. Failure messages lead to the next decoder step.
     */
    private VideoListener createVideoListener(final int generation) {
        return new VideoListener() {
            @Override
            public void onMessage(String message) {
                notifyDecoderUnavailable(message, generation);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                notifyVideoSizeChanged(width, height, generation);
            }

            @Override
            public void onPosition(int width, int height) {
                notifyFirstFrame(width, height, generation);
            }

            @Override
            public void onCode(int code) {
                notifyDecodeType(code, generation);
            }
        };
    }

    /**
     * The JSON parameters are encoded with the server token into a single p field, and the token
     * also goes into the query string with a millisecond nonce. The request has a 15000 ms
     * timeout, and its callback carries the generation.
     */
    private void requestConnectInfo(String serverToken, int generation) {
        try {
            JSONObject params = new JSONObject();
            params.put("uuid", uuid);
            params.put("clientToken", ClientToken.create(-1));
            JSONArray tokens = new JSONArray();
            tokens.put(serverToken);
            params.put("serverTokens", tokens);
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation
                    + " requestConnectInfo request, uuid=" + uuid + ", serverToken=" + maskToken(serverToken)
                    + ", params=" + maskTokenIn(params.toString(), serverToken));
            JSONObject body = new JSONObject();
            // An empty encoding result is treated as a connect failure and goes through the retry
            // path, the same way a JSON error does.
            String encoded = AesUtils.encodeParamInfo(serverToken, params.toString());
            if (TextUtils.isEmpty(encoded)) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation
                        + " requestConnectInfo encode failed, uuid=" + uuid + ", serverToken=" + maskToken(serverToken));
                handleReconnect(330110, "preview connectEncodeFail", true);
                return;
            }
            body.put("p", encoded);
            // The logged URL and parameters have the token masked, but the request itself carries
            // the full token.
            StringBuilder url = new StringBuilder(openApiHost);
            url.append(connectPath);
            url.append("?serverToken=");
            url.append(serverToken);
            url.append("&auth_ver=3&nonce=");
            url.append(System.currentTimeMillis());
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation
                    + " requestConnectInfo url, url=" + maskTokenIn(url.toString(), serverToken));
            connectRequest = SWHttp.saasConnectRequest(url.toString(), body.toString(), 15000,
                    new ConnectInfoCallback(this, generation));
        } catch (JSONException e) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation
                    + " requestConnectInfo json failed, error=" + e.getMessage());
            handleReconnect(330110, e.getMessage(), true);
        }
    }

    /**
     * View resizing runs on the main thread, and previewView is checked for null there before use.
     */
    private void postViewSize(final int width, final int height) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BgsPreviewView localPreviewView = previewView;
                if (localPreviewView != null) {
                    localPreviewView.setViewSize(width, height);
                }
            }
        });
    }

    /**
     * Returns the first problem found as an ErrorInfo, or null on success. Optional values that
     * are missing or of the wrong type keep their defaults; for example, a Long width is ignored
     * and 720 stays. The callback is stored before anything can fail.
     */
    private ErrorInfo parseInitParams(HashMap params) {
        if (params == null) {
            return new ErrorInfo(330102, "params is null.");
        }
        Object localObj = params.get("sdkCallback");
        if (localObj instanceof BgsPreviewCallback) {
            callback = (BgsPreviewCallback) localObj;
        } else if (localObj != null) {
            return new ErrorInfo(330103, "sdkCallback param type is not BgsPreviewCallback.");
        }
        uuid = getStringParam(params, "uuid", "");
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            return new ErrorInfo(330102, "uuid param value is empty or length greater than 64.");
        }
        localObj = params.get("sdkView");
        if (!(localObj instanceof BgsPreviewView)) {
            return new ErrorInfo(330103, "sdkView param type is not BgsPreviewView.");
        }
        previewView = (BgsPreviewView) localObj;

        width = getIntParam(params, "width", width);
        height = getIntParam(params, "height", height);
        bitrate = getIntParam(params, "bitrate", bitrate);
        fps = getIntParam(params, "fps", fps);
        int forceEncodeType = getIntParam(params, "forceEncodeType", 2);
        configuredEncodeType = forceEncodeType;
        this.forceEncodeType = forceEncodeType;
        currentVideoFormat = forceEncodeType;

        int localRenderMode = getIntParam(params, "renderMode", renderMode);
        if (localRenderMode == 1 || localRenderMode == 2) {
            renderMode = localRenderMode;
        }

        int localScaleType = getIntParam(params, "scaleType", 0);
        // Scale types the view rejects fall back to 0.
        scaleType = !BgsPreviewView.isValidScaleType(localScaleType) ? 0 : localScaleType;
        useSWDecode = getBoolParam(params, "useSWDecode", false);
        preferSoftwareDecode = useSWDecode;
        allowSoftwareDecode = true;
        allowHardwareDecode = true;

        // Building the list picks a start index from the configured format, and applying it
        // overwrites forceEncodeType, currentVideoFormat and the three decoder flags. For example,
        // a configured format of 3 matches no step and falls to index 0, so format 10 is
        // requested.
        buildDecoderSteps();
        applyDecoderStep(decoderStepIndex);
        packageName = getStringParam(params, "packageName", packageName);
        openApiHost = getStringParam(params, "openApiHost", openApiHost);
        connectPath = getStringParam(params, "connectUrl", connectPath);
        noVideoTimeoutSec = getIntParam(params, "noVideoDataTimeout", 30);
        if (noVideoTimeoutSec <= 0) {
            noVideoTimeoutSec = 30;
        }
        return null;
    }

    /**
     * 仅打印连接信息响应的结构，便于排查。
     */
    private void logConnectInfoShape(String response) {
        if (TextUtils.isEmpty(response)) {
            PreviewLog.d("BgsPreview", "id:" + instanceId + ", logConnectInfoShape empty response");
            return;
        }
        // Follows the same path that parseScreenEndpoint walks, logging list lengths (-1 when
        // missing) and the first error entry. JSON errors are only logged.
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            JSONArray successList = data != null ? data.optJSONArray("successList") : null;
            JSONArray errorList = data != null ? data.optJSONArray("errorList") : null;
            PreviewLog.d("BgsPreview",
                    "id:" + instanceId + ", logConnectInfoShape root, code=" + root.optInt("code")
                            + ", msg=" + root.optString("msg")
                            + ", data=" + (data != null)
                            + ", successListLen=" + (successList != null ? successList.length() : -1)
                            + ", errorListLen=" + (errorList != null ? errorList.length() : -1));
            if (errorList != null && errorList.length() > 0) {
                JSONObject errorItem = errorList.optJSONObject(0);
                PreviewLog.d("BgsPreview",
                        "id:" + instanceId + ", logConnectInfoShape error, errorCode=" + (errorItem != null ? errorItem.optInt("errorCode") : 0)
                                + ", errorMsg=" + (errorItem != null ? errorItem.optString("errorMsg") : "")
                                + ", serverToken=" + (errorItem != null ? errorItem.optString("serverToken") : ""));
            }
            if (successList == null || successList.length() == 0) {
                return;
            }
            JSONObject successItem = successList.optJSONObject(0);
            JSONObject connData = successItem != null ? successItem.optJSONObject("connData") : null;
            JSONArray screenList = connData != null ? connData.optJSONArray("screenList") : null;
            PreviewLog.d("BgsPreview",
                    "id:" + instanceId + ", logConnectInfoShape success, successIndex=0"
                            + ", successItem=" + (successItem != null)
                            + ", connData=" + (connData != null)
                            + ", screenListLen=" + (screenList != null ? screenList.length() : -1));
            if (screenList == null || screenList.length() == 0) {
                return;
            }
            JSONObject screen = screenList.optJSONObject(0);
            JSONArray screenInfoList = screen != null ? screen.optJSONArray("screenInfoList") : null;
            PreviewLog.d("BgsPreview",
                    "id:" + instanceId + ", logConnectInfoShape screen, screen=" + (screen != null)
                            + ", screenInfoListLen=" + (screenInfoList != null ? screenInfoList.length() : -1));
            if (screenInfoList == null || screenInfoList.length() == 0) {
                return;
            }
            JSONObject screenInfo = screenInfoList.optJSONObject(0);
            PreviewLog.d("BgsPreview",
                    "id:" + instanceId + ", logConnectInfoShape screenInfo, screenIp=" + (screenInfo != null ? screenInfo.optString("screenIp") : "")
                            + ", screenPort=" + (screenInfo != null ? screenInfo.optInt("screenPort") : 0));
        } catch (JSONException e) {
            PreviewLog.w("BgsPreview", "id:" + instanceId + ", logConnectInfoShape failed, error=" + e.getMessage());
        }
    }

    /**
     * 投递到当前实例的控制线程。
     */
    private boolean postToHandler(Runnable runnable) {
        // All state changes of this instance run serially on one handler, which is shared with any
        // other instance mapped to the same thread.
        return handler.post(runnable);
    }

    /**
     * 拼装一段易读字符串用于日志。
     */
    private String describeEndpoint(Endpoint endpoint) {
        if (endpoint == null) {
            return "endpoint=null";
        }
        return "host=" + endpoint.host
                + ", port=" + endpoint.port
                + ", padCode=" + endpoint.padCode
                + ", sessionId=" + endpoint.sessionId
                + ", userId=" + endpoint.userId
                + ", token=" + maskToken(endpoint.token)
                + ", packageName=" + endpoint.packageName
                + ", size=" + endpoint.videoWidth + "x" + endpoint.videoHeight
                + ", bitrate=" + endpoint.bitrate
                + ", fps=" + endpoint.fps;
    }

    /**
     * On failure the instance returns to state 0 and stays uninitialized, so startPhone reports an
     * error until an init succeeds. On success it is left stopped in state 1.
     */
    private void doInit(HashMap params) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", doInit enter, hasParams=" + (params != null));
        ErrorInfo localErrorInfo = parseInitParams(params);
        if (localErrorInfo != null) {
            initialized = false;
            state = 0;
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doInit failed, code=" + localErrorInfo.code
                    + ", error=" + localErrorInfo.message);
            notifyInitFail(localErrorInfo.code, localErrorInfo.message);
            return;
        }
        initialized = true;
        stopped = true;
        state = 1;
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", doInit success, uuid=" + uuid
                + ", renderMode=" + renderMode + ", scaleType=" + scaleType
                + ", stream=" + width + "x" + height
                + ", bitrate=" + bitrate + ", fps=" + fps
                + ", forceEncodeType=" + forceEncodeType
                + ", useSWDecode=" + useSWDecode
                + ", allowSoftwareDecode=" + allowSoftwareDecode
                + ", allowHardwareDecode=" + allowHardwareDecode
                + ", noVideoDataTimeout=" + noVideoTimeoutSec
                + ", packageName=" + packageName
                + ", openApiHost=" + openApiHost
                + ", connectUrl=" + connectPath);

        if (previewView != null) {
            previewView.setRenderMode(renderMode);
            previewView.setScaleType(scaleType);
            // Both surface events are posted to the control thread. A destroy for a surface that
            // has already been replaced is ignored, which keeps a late destroy from detaching the
            // newer surface.
            previewView.setSurfaceListener(new BgsPreviewView.SurfaceListener() {
                @Override
                public void onSurfaceAvailable(final Surface available) {
                    postToHandler(new Runnable() {
                        @Override
                        public void run() {
                            surface = available;
                            surfaceReady = surface != null && surface.isValid();
                            PreviewLog.i("BgsPreview", "id:" + instanceId + ", surface available, surfaceReady=" + surfaceReady);
                            if (decoder != null) {
                                PureVideoDecoder current = decoder;
                                Surface currentSurface = surface;
                                // The running decoder learns of the change through its own
                                // handler, with mode 0 for a new surface and 1 for a destroyed
                                // one.
                                current.handler.post(new SurfaceTask(current, currentSurface, 0));
                            }
                        }
                    });
                }

                @Override
                public void onSurfaceDestroyed(final Surface destroyed) {
                    postToHandler(new Runnable() {
                        @Override
                        public void run() {
                            if (surface == destroyed) {
                                surface = null;
                                surfaceReady = false;
                                PreviewLog.i("BgsPreview", "id:" + instanceId + ", surface destroyed");
                                if (decoder != null) {
                                    PureVideoDecoder current = decoder;
                                    current.handler.post(new SurfaceTask(current, destroyed, 1));
                                }
                            }
                        }
                    });
                }
            });
            // The current surface is read once, after the listener is installed, so a surface that
            // already existed before init is not missed.
            surface = previewView.getSurface();
            surfaceReady = previewView.isSurfaceAvailable();
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", init surface state, surfaceReady=" + surfaceReady);
        }
        BgsPreviewCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onInitSuccess();
        }
    }

    /**
     * 重置统计基线，下一次采样会作为差分起点。
     */
    private void resetStats() {
        // Read and sent byte counters are sampled immediately and the others restart at 0. Because
        // statsStartTime becomes 0, the next emitPlayInfo call overwrites all of them anyway.
        statsStartTime = 0L;
        statsStartReadBytes = readBuffer.bytesRead;
        statsStartSentBytes = bytesSent;
        statsStartFrames = 0L;
        statsStartRenderedFrames = 0L;
        statsStartDecodeTime = 0L;
        statsStartDecodeCount = 0L;
        delayTime = 0;
    }

    /**
     * Runs after the reconnect delay with the generation that resetSession produced. If no start,
     * stop or reset has happened since, it moves to a fresh generation and requests connect info
     * again; otherwise the attempt is dropped.
     */
    private void reconnect(int reconnectGeneration) {
        if (!stopped && state != 5 && isGenerationActive(reconnectGeneration)) {
            state = 2;
            int nextGeneration = generation + 1;
            generation = nextGeneration;
            connectStartTime = System.currentTimeMillis();
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + nextGeneration
                    + " doReconnect request connect info, try=" + retryCount
                    + ", errCode=" + lastErrorCode + ", errMsg=" + lastErrorMsg);
            requestConnectInfo(serverToken, nextGeneration);
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", doReconnect ignored, stopped=" + stopped
                + ", state=" + state + ", reconnectGeneration=" + reconnectGeneration
                + ", currentGeneration=" + generation);
    }

    /**
     * 服务端响应里 {@code errorList} 非空时返回对应错误。
     */
    private ErrorInfo parseConnectError(String response) {
        // A response that fails to parse, lacks data or has an empty errorList yields null,
        // leaving the decision to the endpoint parser. Example: an errorCode of 0 or a missing one
        // becomes 330204.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            JSONArray errorList = data == null ? null : data.optJSONArray("errorList");
            if (errorList != null && errorList.length() != 0) {
                JSONObject error = errorList.optJSONObject(0);
                if (error == null) {
                    return null;
                }
                int code = error.optInt("errorCode", 330204);
                if (code == 0) {
                    code = 330204;
                }
                return new ErrorInfo(code, "preview connect error: code=" + code
                        + ", msg=" + error.optString("errorMsg")
                        + ", serverToken=" + error.optString("serverToken"));
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * 优先匹配格式与软解标志都一致的档位，其次只匹配格式，找不到则取首项。
     */
    private int selectDecoderStep(int videoFormat, boolean useSoftwareDecode) {
        // Example: format 2 with software false, on the hardware list, skips index 0 (format 10)
        // and returns 1; format 2 with software true returns 2. An empty list also gives 0.
        for (int i = 0; i < decoderSteps.length; i++) {
            DecoderStep step = decoderSteps[i];
            if (step.videoFormat == videoFormat && step.useSWDecodeStep == useSoftwareDecode) {
                return i;
            }
        }
        for (int i = 0; i < decoderSteps.length; i++) {
            if (decoderSteps[i].videoFormat == videoFormat) {
                return i;
            }
        }
        return 0;
    }

    private void applyDecoderStep(int stepIndex) {
        // An out-of-range index falls back to the first step, and an empty list leaves every
        // setting untouched.
        if (decoderSteps.length == 0) {
            return;
        }
        if (stepIndex < 0 || stepIndex >= decoderSteps.length) {
            stepIndex = 0;
        }
        DecoderStep step = decoderSteps[stepIndex];
        decoderStepIndex = stepIndex;
        forceEncodeType = step.videoFormat;
        currentVideoFormat = step.videoFormat;
        useSWDecode = step.useSWDecodeStep;
        allowSoftwareDecode = step.allowSoftwareStep;
        allowHardwareDecode = step.allowHardwareStep;
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", decoder retry step applied, index=" + stepIndex
                + ", step=" + step.stepName
                + ", videoFormat=" + step.videoFormat
                + ", useSWDecode=" + useSWDecode
                + ", allowSoftwareDecode=" + allowSoftwareDecode
                + ", allowHardwareDecode=" + allowHardwareDecode);
    }

    /**
     * A start silently stops any previous session, resets retry bookkeeping and moves to a new
     * generation before requesting connect info.
     */
    private void doStart(String serverToken) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", doStart enter, serverToken=" + maskToken(serverToken));
        if (!initialized) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doStart not initialized, serverToken=" + maskToken(serverToken));
            notifyConnectFail(330202, "please call init before start.");
            return;
        }
        if (TextUtils.isEmpty(serverToken)) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doStart invalid serverToken, serverToken=" + maskToken(serverToken));
            notifyConnectFail(330101, "serverToken param value is empty.");
            return;
        }
        // doStop bumps the generation as well, so callbacks from the previous session are already
        // stale before the new generation is taken.
        doStop(false);
        this.serverToken = serverToken;
        stopped = false;
        connectedOnce = false;
        firstVideoReceived = false;
        retryCount = 0;
        lastErrorCode = 0;
        lastErrorMsg = "";
        state = 2;
        int nextGeneration = generation + 1;
        generation = nextGeneration;
        connectStartTime = System.currentTimeMillis();
        // The no-video timer is armed here; reconnects do not re-arm it.
        startNoVideoTimeout(nextGeneration);
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + nextGeneration + " doStart request connect info, uuid=" + uuid
                + ", serverToken=" + maskToken(serverToken)
                + ", stream=" + width + "x" + height
                + ", bitrate=" + bitrate + ", fps=" + fps
                + ", forceEncodeType=" + forceEncodeType
                + ", noVideoDataTimeout=" + noVideoTimeoutSec + "s");
        requestConnectInfo(serverToken, nextGeneration);
    }

    /**
     * 距本轮建连开始越近，重连等待越久。
     */
    private int reconnectDelay() {
        // Example: a failure 500 ms after the attempt began waits 3000 ms, one at 2500 ms waits
        // 1000 ms, and one at 5000 ms retries at once. Attempts that fail quickly are spaced out
        // the most.
        long elapsed = System.currentTimeMillis() - connectStartTime;
        if (elapsed >= 3000L) {
            return 0;
        }
        if (elapsed < 2000L) {
            return 3000;
        }
        return 1000;
    }

    /**
     * Ends the session without onStopped and reports code 10010 through onDisconnected.
     */
    private void failDecoder(String error) {
        String message = "decoder unavailable after retry: " + error;
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", decoder retry failed, error=" + message);
        doStop(false);
        BgsPreviewCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onDisconnected(10010, message);
        }
    }

    /**
     * Reports per-second rates over the time since the previous sample. Decoder counters are
     * copied under the decoder's statsLock, so the four values are read together.
     */
    private void emitPlayInfo(int generation) {
        long now = System.currentTimeMillis();
        PureVideoDecoder current = decoder;
        DecodeStats stats;
        if (current == null) {
            stats = DecodeStats.EMPTY;
        } else {
            synchronized (current.statsLock) {
                stats = new DecodeStats(current.decodedFrames, current.renderedFrames, current.decodeTimeSum,
                        current.decodeCount);
            }
        }
        long trafficRead = readBuffer.bytesRead;
        long trafficSent = bytesSent;
        long startTime = statsStartTime;
        if (startTime == 0L) {
            statsStartTime = now;
            statsStartReadBytes = trafficRead;
            statsStartSentBytes = trafficSent;
            statsStartFrames = stats.frames;
            statsStartRenderedFrames = stats.renderedFrames;
            statsStartDecodeTime = stats.decodeTimeSum;
            statsStartDecodeCount = stats.decodeCount;
            return;
        }
        long duration = now - startTime;
        if (duration < 1000L) {
            return;
        }
        // Example: 250000 bytes read over 1250 ms gives a scale of 0.8 and a downRate of 200000.
        // decodeTime is the mean decode time per decode in the interval, or 0 when nothing was
        // decoded.
        double timeScale = 1000.0 / duration;
        int downRate = scaleRate(trafficRead - statsStartReadBytes, timeScale);
        int upRate = scaleRate(trafficSent - statsStartSentBytes, timeScale);
        int videoFps = scaleRate(stats.frames - statsStartFrames, timeScale);
        int renderFps = scaleRate(stats.renderedFrames - statsStartRenderedFrames, timeScale);
        long decodeSamples = stats.decodeTimeSum - statsStartDecodeTime;
        long decodeCount = stats.decodeCount - statsStartDecodeCount;
        int decodeTime = decodeCount <= 0L ? 0
                : (int) Math.min(2147483647L, Math.max(0L, Math.round((double) decodeSamples / decodeCount)));
        try {
            JSONObject object = new JSONObject();
            object.put("downRate", downRate);
            object.put("upRate", upRate);
            object.put("videoFps", videoFps);
            object.put("delayTime", delayTime);
            object.put("decodeTime", decodeTime);
            object.put("renderFps", renderFps);
            object.put("packetsLost", 0);
            object.put("jank", 0);
            object.put("bigJank", 0);
            object.put("jankTime", 0);
            object.put("bigJankTime", 0);
            notifyPlayInfo(object.toString(), generation);
        } catch (JSONException e) {
            PreviewLog.w("BgsPreview", "id:" + instanceId + ", generation=" + generation + " emitPlayInfo failed, error=" + e.getMessage());
        }
        // The baseline moves forward even when building the JSON failed, so the next interval
        // always starts from this sample.
        statsStartTime = now;
        statsStartReadBytes = trafficRead;
        statsStartSentBytes = trafficSent;
        statsStartFrames = stats.frames;
        statsStartRenderedFrames = stats.renderedFrames;
        statsStartDecodeTime = stats.decodeTimeSum;
        statsStartDecodeCount = stats.decodeCount;
    }

    /**
     * Collects the handshake values: the user id as a decimal string ("0" with no endpoint),
     * session id, pad code and package name, each empty when missing, plus forceEncodeType,
     * bitrate, fps and stream size. Width and height are cast to short, so values above 32767
     * wrap.
     */
    private byte[] buildShakePayload() {
        l1.a_2 builder = new l1.a_2(256);
        Endpoint current = endpoint;
        int userIdOffset = builder.a(current == null ? "0" : String.valueOf(current.userId));
        String padCode = "";
        String sessionId;
        if (current == null || (sessionId = current.sessionId) == null) {
            sessionId = "";
        }
        int sessionOffset = builder.a(sessionId);
        if (current != null) {
            String currentPadCode = current.padCode;
            if (currentPadCode != null) {
                padCode = currentPadCode;
            }
        }
        int padCodeOffset = builder.a(padCode);
        int packageNameOffset = builder.a(packageName);
        builder.m(21);
        builder.i(0, userIdOffset);
        builder.i(1, sessionOffset);
        builder.i(2, padCodeOffset);
        builder.i(3, packageNameOffset);
        builder.d(4, 0, 0);
        builder.d(5, forceEncodeType, 1);
        builder.d(7, bitrate, 2048);
        builder.d(8, fps, 30);
        builder.d(10, 0, 2);
        builder.e(11, (short) width, 480);
        builder.e(12, (short) height, 800);
        builder.f(13, false, true);
        builder.f(14, true, true);
        builder.f(15, false, false);
        builder.j(builder.h());
        return builder.l();
    }

    /**
     * Only an Integer value is accepted; a Long, String, null or a null map gives the default. The
     * Boolean and String helpers below follow the same rule.
     */
    private static int getIntParam(HashMap map, String key, int defaultValue) {
        if (map != null) {
            Object value = map.get(key);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        return defaultValue;
    }

    private static boolean getBoolParam(HashMap map, String key, boolean defaultValue) {
        if (map != null) {
            Object value = map.get(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }
        return defaultValue;
    }

    private static String getStringParam(HashMap map, String key, String defaultValue) {
        if (map != null) {
            Object value = map.get(key);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return defaultValue;
    }

    /**
     * Any negative argument rejects the whole call and leaves all four values unchanged. Zero is
     * accepted, and for width or height it makes a later decoder use the endpoint size.
     */
    private void doSetStreamConfig(int width, int height, int bitrate, int fps) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", doSetStreamConfig enter, width=" + width
                + ", height=" + height + ", bitrate=" + bitrate + ", fps=" + fps);
        if (width < 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doSetStreamConfig invalid width, width=" + width);
            return;
        }
        if (height < 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doSetStreamConfig invalid height, height=" + height);
            return;
        }
        if (bitrate < 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doSetStreamConfig invalid bitrate, bitrate=" + bitrate);
            return;
        }
        if (fps < 0) {
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", doSetStreamConfig invalid fps, fps=" + fps);
            return;
        }
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", doSetStreamConfig applied, width=" + width
                + ", height=" + height + ", bitrate=" + bitrate + ", fps=" + fps
                + ", currentVideoFormat=" + currentVideoFormat);
        if (!stopped && state == 4) {
            enqueuePacket(1, 6, buildAvFormatPayload(currentVideoFormat, width, height, fps, bitrate));
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", doSetStreamConfig avfmt sent, width=" + width
                    + ", height=" + height + ", bitrate=" + bitrate + ", fps=" + fps
                    + ", currentVideoFormat=" + currentVideoFormat);
        }
    }

    /**
     * Can run on an already stopped instance, since each step is a cancel, a release of whatever
     * is present or a reset. Setting stopped, state 5 and a new generation first makes later
     * timer, HTTP and transport callbacks no-ops.
     */
    private void doStop(boolean sendCallback) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", doStop enter, notify=" + sendCallback);
        stopped = true;
        state = 5;
        generation++;
        pendingStepIndex = -1;
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", doStop stopping, notify=" + sendCallback);
        SWHttp.RequestThread request = connectRequest;
        if (request != null) {
            request.cancel();
            connectRequest = null;
        }
        stopHeartbeat();
        stopPlayInfoTimer();
        cancelNoVideoTimeout();
        stopConnectTimeout();
        cancelReadTimeout();
        transport.disconnect(this);
        PureVideoDecoder current = decoder;
        if (current != null) {
            current.release();
            decoder = null;
        }
        synchronized (pendingWrites) {
            pendingWrites.clear();
        }
        endpoint = null;
        connectedGeneration = -1;
        // paused is cleared here, so the next start begins unpaused.
        paused = false;
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", doStop complete, notify=" + sendCallback);
        if (sendCallback) {
            BgsPreviewCallback localCallback = callback;
            if (localCallback != null) {
                localCallback.onStopped();
            }
        }
    }

    private void notifyInitFail(int code, String error) {
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", notifyInitFail, code=" + code + ", error=" + error);
        BgsPreviewCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onInitFail(code, error);
        }
    }

    /**
     * Delivery is re-posted to the control thread and happens only while the generation is live
     * and the session is not stopped, so a sample taken just before a reset is dropped.
     */
    private void notifyPlayInfo(final String info, final int generation) {
        PreviewLog.v("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyPlayInfo, info=" + info);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isGenerationActive(generation) && !stopped) {
                    if (callback != null) {
                        callback.onPlayInfo(info);
                    }
                    return;
                }
                PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyPlayInfo ignored, info=" + info);
            }
        });
    }

    /**
     * Accepts a response only for the live generation while state is 2; a late answer after a
     * reset or stop is logged and dropped. Each failure stage has its own code and goes through
     * the reconnect path as a connect failure.
     */
    private void handleConnectInfoResponse(int generation, int result, String response) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse enter"
                + ", result=" + result + ", responseEmpty=" + TextUtils.isEmpty(response));
        if (isGenerationActive(generation) && !stopped && state == 2) {
            connectRequest = null;
            if (result != 0) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse http failed"
                        + ", result=" + result + ", response=" + response);
                handleReconnect(330204, response, true);
                return;
            }
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse success"
                    + ", result=" + result + ", response=" + response);
            logConnectInfoShape(response);
            ErrorInfo errorInfo = parseConnectError(response);
            if (errorInfo != null) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse server error"
                        + ", code=" + errorInfo.code + ", error=" + errorInfo.message);
                handleReconnect(errorInfo.code, errorInfo.message, true);
                return;
            }
            Endpoint endpoint;
            try {
                endpoint = parseScreenEndpoint(response);
            } catch (JSONException e) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse parse failed"
                        + ", error=" + e.getMessage() + ", response=" + response);
                handleReconnect(330205, "preview connect info parse fail: " + e.getMessage(), true);
                return;
            }
            if (endpoint == null) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse endpoint empty, response="
                        + response);
                handleReconnect(330206, "preview screenList is empty", true);
                return;
            }
            this.endpoint = endpoint;
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse endpoint parsed, "
                    + describeEndpoint(endpoint));
            // State 3 and connectedGeneration are set before the decoder and the connect timer.
            // The connect runs on a new thread named after the instance, after the shared runtime
            // has been started.
            state = 3;
            connectedGeneration = generation;
            createDecoder(generation);
            startConnectTimeout(generation);
            SelectorRuntime runtime = BgsPreview.transport;
            String host = endpoint.host;
            int port = endpoint.port;
            runtime.ensureStarted();
            new Thread(new androidx.media.e_2(runtime, host, this, generation, port),
                    "PureNioTransport-Connect-" + getTransportPreviewId()).start();
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " handleConnectInfoResponse ignored"
                + ", result=" + result + ", response=" + response);
    }

    /**
     * The session is stopped first, so the callback sees an instance that is already stopped.
     */
    private void notifyDisconnected(int code, String msg) {
        doStop(false);
        BgsPreviewCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onDisconnected(code, msg);
        }
    }

    /**
     * 请求服务端下发关键帧。
     */
    private byte[] buildIframeRequestPayload() {
        l1.a_2 builder = new l1.a_2(64);
        builder.m(1);
        builder.b(0, (byte) 0, 0);
        builder.j(builder.h());
        return builder.l();
    }

    /**
     * Decoder failure reports are posted to the control thread, where decoderRetryStep checks the
     * generation.
     */
    private void notifyDecoderUnavailable(final String reason, final int generation) {
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyDecoderUnavailable, reason=" + reason);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                decoderRetryStep(reason, generation);
            }
        });
    }

    /**
     * The view is resized on the main thread and the callback runs on the control thread, both
     * only while the generation is live.
     */
    private void notifyVideoSizeChanged(final int videoWidth, final int videoHeight, final int generation) {
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyVideoSizeChanged, size="
                + videoWidth + "x" + videoHeight);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isGenerationActive(generation) && !stopped) {
                    postViewSize(videoWidth, videoHeight);
                    if (callback != null) {
                        callback.onVideoSizeChanged(videoWidth, videoHeight);
                    }
                    return;
                }
                PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyVideoSizeChanged ignored, size="
                        + videoWidth + "x" + videoHeight);
            }
        });
    }

    /**
     * @param connectFailure 重试达到上限时，为 true 或尚未连接成功过则回调 {@code onConnectFail}，否则回调 {@code onDisconnected}。
     */
    private void handleReconnect(int errCode, String errMsg, boolean connectFailure) {
        // Example: the ninth failure without a successful handshake finds retryCount at 8 and ends
        // the session, while a successful handshake resets the count to 0. Each retry tears down
        // through resetSession, reports onReconnecting with the new count and schedules reconnect
        // after reconnectDelay.
        if (!stopped && state != 5 && !TextUtils.isEmpty(serverToken)) {
            if (retryCount >= 8) {
                PreviewLog.e("BgsPreview", "id:" + instanceId + ", reconnect max retry reached"
                        + ", errCode=" + errCode + ", errMsg=" + errMsg + ", try=" + retryCount);
                if (!connectFailure && connectedOnce) {
                    notifyDisconnected(errCode, errMsg);
                    return;
                }
                notifyConnectFail(errCode, errMsg);
                return;
            }
            resetSession();
            retryCount++;
            lastErrorCode = errCode;
            lastErrorMsg = errMsg;
            int delay = reconnectDelay();
            PreviewLog.i("BgsPreview", "id:" + instanceId + ", reconnect, delay=" + delay + ", try=" + retryCount
                    + ", errCode=" + errCode + ", errMsg=" + errMsg);
            BgsPreviewCallback localCallback = callback;
            if (localCallback != null) {
                localCallback.onReconnecting(retryCount);
            }
            // This is the generation resetSession just created, and reconnect proceeds only if
            // nothing else has moved it by the time it runs.
            final int reconnectGeneration = generation;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reconnect(reconnectGeneration);
                }
            }, delay);
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", reconnect ignored, errCode=" + errCode
                + ", errMsg=" + errMsg + ", stopped=" + stopped + ", state=" + state);
    }

    /**
     * 在控制线程上处理一个非视频的完整包，只在连接中或已连接状态下生效。
     */
    private void handlePacket(Packet packet) {
        if (!stopped && (state == 3 || state == 4)) {
            PreviewLog.v("BgsPreview", "id:" + instanceId + ", handlePacket, type=" + packet.type
                    + ", subtype=" + packet.subtype + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
            int type = packet.type;
            // Handshake reply. A non-zero code ends the session through onConnectFail without
            // retrying. On success, the server's format (1 when absent) and size are adopted,
            // state becomes 4, retry bookkeeping resets, and the stats timer and heartbeat start.
            if (type == 0 && packet.subtype == 6) {
                // Each table body is read from a root position equal to the buffer position plus
                // the little-endian int stored there.
                ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
                FlatTableReader result = new FlatTableReader(4);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                result.a = buffer.position() + buffer.getInt(buffer.position());
                result.b = buffer;
                if (result.getCode() != 0) {
                    PreviewLog.e("BgsPreview", "id:" + instanceId + ", shakeAndPlay failed, code=" + result.getCode()
                            + ", " + describeEndpoint(endpoint));
                    notifyConnectFail(330204, "preview shakeAndPlay fail, code:" + result.getCode());
                    return;
                }
                int formatOffset = result.a(10);
                currentVideoFormat = formatOffset != 0 ? result.b.getInt(formatOffset + result.a) : 1;
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", shakeAndPlay success, videoFormat=" + currentVideoFormat
                        + ", size=" + result.getWidth() + "x" + result.getHeight()
                        + ", fps=" + result.getFps()
                        + ", " + describeEndpoint(endpoint));
                Endpoint current = endpoint;
                if (current != null) {
                    current.videoWidth = result.getWidth();
                    endpoint.videoHeight = result.getHeight();
                    endpoint.fps = (int) result.getFps();
                }
                state = 4;
                connectedOnce = true;
                retryCount = 0;
                lastErrorCode = 0;
                lastErrorMsg = "";
                startPlayInfoTimer(connectedGeneration);
                startHeartbeat();
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", connect success, videoFormat=" + currentVideoFormat
                        + ", size=" + result.getWidth() + "x" + result.getHeight() + ", fps=" + result.getFps());
                // A pause issued before the handshake completed is applied now, since pause sends
                // to the server only in state 4.
                if (paused) {
                    enqueuePacket(1, 8, buildVideoControlPayload(false));
                    PureVideoDecoder pausedDecoder = decoder;
                    if (pausedDecoder != null) {
                        pausedDecoder.handler.post(new DecoderCommand(pausedDecoder, 0));
                    }
                    PreviewLog.i("BgsPreview", "id:" + instanceId + ", connect success paused avtrans sent, video=false");
                }
                BgsPreviewCallback localCallback = callback;
                if (localCallback != null) {
                    localCallback.onConnectSuccess();
                }
                return;
            }

            // Audio/video transfer reply: only logged, with defaults shown for absent fields.
            if (type == 1 && packet.subtype == 9) {
                ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
                l1.c_2 reply = new FlatTableReader(1);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                reply.a = buffer.position() + buffer.getInt(buffer.position());
                reply.b = buffer;
                int codeOffset = reply.a(4);
                int audioOffset = reply.a(8);
                int videoOffset = reply.a(10);
                int subtitleOffset = reply.a(14);
                int shareOffset = reply.a(12);
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", controlAVTrans result, code="
                        + (codeOffset != 0 ? reply.b.getInt(codeOffset + reply.a) : 0)
                        + ", audio=" + (audioOffset == 0 || reply.b.get(audioOffset + reply.a) != 0)
                        + ", video=" + (videoOffset == 0 || reply.b.get(videoOffset + reply.a) != 0)
                        + ", subtitle=" + (subtitleOffset != 0 && reply.b.get(subtitleOffset + reply.a) != 0)
                        + ", wechatshare=" + (shareOffset != 0 && reply.b.get(shareOffset + reply.a) != 0));
                return;
            }

            // Video control request: it is logged, then its level (0 when absent) and fps (30 when
            // absent) are passed to onControlVideo. No local setting changes.
            if (type == 1 && packet.subtype == 14) {
                ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
                l1.c_2 request = new FlatTableReader(3);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                request.a = buffer.position() + buffer.getInt(buffer.position());
                request.b = buffer;
                int codeOffset = request.a(4);
                int widthOffset = request.a(10);
                int heightOffset = request.a(12);
                int bitrateOffset = request.a(16);
                int fpsOffset = request.a(14);
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", controlVideo, code="
                        + (codeOffset != 0 ? request.b.getInt(codeOffset + request.a) : 0)
                        + ", width=" + (widthOffset != 0 ? request.b.getShort(widthOffset + request.a) & 0xffff : 1024)
                        + ", height=" + (heightOffset != 0 ? request.b.getShort(heightOffset + request.a) & 0xffff : 576)
                        + ", bitrate=" + (bitrateOffset != 0 ? request.b.getInt(bitrateOffset + request.a) & 0xffffffffL : 5242880L)
                        + ", fps=" + (fpsOffset != 0 ? request.b.getShort(fpsOffset + request.a) & 0xffff : 30));
                BgsPreviewCallback localCallback = callback;
                if (localCallback != null) {
                    int levelOffset = request.a(18);
                    int level = levelOffset != 0 ? request.b.get(levelOffset + request.a) & 0xff : 0;
                    int requestFpsOffset = request.a(14);
                    localCallback.onControlVideo(level,
                            requestFpsOffset != 0 ? request.b.getShort(requestFpsOffset + request.a) & 0xffff : 30);
                }
                return;
            }

            // Format reply. A failure while a decoder step is pending moves on to the following
            // step; a failure with nothing pending ends the session through failDecoder.
            if (type == 1 && packet.subtype == 7) {
                ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
                FlatTableReader result = new FlatTableReader(0);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                result.a = buffer.position() + buffer.getInt(buffer.position());
                result.b = buffer;
                if (result.getCode() != 0) {
                    PreviewLog.e("BgsPreview", "id:" + instanceId + ", controlAVFmt failed"
                            + ", code=" + result.getCode()
                            + ", msg=" + result.getMessage()
                            + ", currentVideoFormat=" + currentVideoFormat
                            + ", width=" + width
                            + ", height=" + height
                            + ", bitrate=" + bitrate
                            + ", fps=" + fps);
                    if (pendingStepIndex >= 0) {
                        pendingStepIndex = -1;
                        decoderRetryStep("controlAVFmt failed, code=" + result.getCode() + ", msg=" + result.getMessage(), connectedGeneration);
                        return;
                    }
                    failDecoder("controlAVFmt failed, code=" + result.getCode() + ", msg=" + result.getMessage());
                    return;
                }
                pendingStepIndex = -1;
                // On success the server's values replace the local stream settings, with defaults
                // for absent fields; for example, a missing width field sets width to 1024.
                int formatOffset = result.a(18);
                currentVideoFormat = formatOffset != 0 ? result.b.get(formatOffset + result.a) & 0xff : 0;
                int widthOffset = result.a(22);
                width = widthOffset != 0 ? result.b.getShort(widthOffset + result.a) & 0xffff : 1024;
                int heightOffset = result.a(24);
                height = heightOffset != 0 ? result.b.getShort(heightOffset + result.a) & 0xffff : 576;
                int bitrateOffset = result.a(28);
                bitrate = (int) (bitrateOffset != 0 ? result.b.getInt(bitrateOffset + result.a) & 0xffffffffL : 1024L);
                int fpsOffset = result.a(26);
                fps = fpsOffset != 0 ? result.b.getShort(fpsOffset + result.a) & 0xffff : 30;
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", controlAVFmt success, videoFormat=" + currentVideoFormat
                        + ", size=" + width + "x" + height
                        + ", bitrate=" + bitrate + ", fps=" + fps);
                BgsPreviewCallback localCallback = callback;
                if (localCallback != null) {
                    int levelOffset = result.a(30);
                    localCallback.onControlVideo(levelOffset != 0 ? result.b.getInt(levelOffset + result.a) : 0, fps);
                }
                return;
            }

            String timeStr = null;
            // Delay probe: the timestamp string is parsed as milliseconds, and half of its age
            // becomes delayTime. Example: a timestamp 300 ms old gives 150, and a missing or
            // malformed value gives 0.
            if (type == 1 && packet.subtype == 2) {
                ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
                l1.c_2 delayRequest = new FlatTableReader(2);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                delayRequest.a = buffer.position() + buffer.getInt(buffer.position());
                delayRequest.b = buffer;
                int timeOffset = delayRequest.a(4);
                if (timeOffset != 0) {
                    timeStr = delayRequest.b(timeOffset + delayRequest.a);
                }
                long sendTime;
                if (!TextUtils.isEmpty(timeStr)) {
                    try {
                        sendTime = Long.parseLong(timeStr);
                    } catch (NumberFormatException ignored) {
                        sendTime = 0L;
                    }
                } else {
                    sendTime = 0L;
                }
                int localDelayTime;
                if (sendTime > 0L) {
                    localDelayTime = (int) Math.max(0L, (System.currentTimeMillis() - sendTime) / 2L);
                } else {
                    localDelayTime = 0;
                }
                delayTime = localDelayTime;
                PreviewLog.v("BgsPreview", "id:" + instanceId + ", controlDelay received, time=" + timeStr
                        + ", delayTime=" + localDelayTime);
                return;
            }

            // Only type 0, subtype 4 continues past here; every other pair is logged and ignored.
            if (type != 0 || packet.subtype != 4) {
                PreviewLog.w("BgsPreview", "id:" + instanceId + ", handlePacket unknown packet, type=" + packet.type
                        + ", subtype=" + packet.subtype
                        + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
                return;
            }

            // 服务端主动踢下线
            ByteBuffer buffer = ByteBuffer.wrap(packet.body).order(ByteOrder.LITTLE_ENDIAN);
            l1.c_2 kick = new FlatTableReader(5);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            kick.a = buffer.position() + buffer.getInt(buffer.position());
            kick.b = buffer;
            int codeOffset = kick.a(4);
            int msgOffset = kick.a(6);
            PreviewLog.e("BgsPreview", "id:" + instanceId + ", shakeKick received, code="
                    + (codeOffset != 0 ? kick.b.getInt(codeOffset + kick.a) : 0)
                    + ", msg=" + (msgOffset != 0 ? kick.b(msgOffset + kick.a) : null)
                    + ", " + describeEndpoint(endpoint));
            // The session stops without onStopped, then onDisconnected carries the kick code and
            // message. When the message field is absent, the fallback is timeStr, which is still
            // null on this path.
            doStop(false);
            BgsPreviewCallback localCallback = callback;
            if (localCallback != null) {
                int kickCodeOffset = kick.a(4);
                int kickCode = kickCodeOffset != 0 ? kick.b.getInt(kickCodeOffset + kick.a) : 0;
                int kickMsgOffset = kick.a(6);
                localCallback.onDisconnected(kickCode, kickMsgOffset != 0 ? kick.b(kickMsgOffset + kick.a) : timeStr);
            }
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", handlePacket ignored, state=" + state
                + ", stopped=" + stopped + ", type=" + packet.type + ", subtype=" + packet.subtype
                + ", bodySize=" + (packet.body == null ? -1 : packet.body.length));
    }

    /**
     * Packs a format request from the given format, size, fps and bitrate; the format is cast to
     * byte, and size and fps to short.
     */
    private byte[] buildAvFormatPayload(int videoFormat, int width, int height, int fps, int bitrate) {
        l1.a_2 builder = new l1.a_2(128);
        builder.m(15);
        builder.d(14, 0, 0);
        builder.d(13, 0, 0);
        builder.d(12, 0, 0);
        builder.d(11, 0, 0);
        builder.d(10, bitrate, 1024);
        builder.d(4, 0, 64000);
        builder.e(9, (short) fps, 30);
        builder.e(8, (short) height, 576);
        builder.e(7, (short) width, 1024);
        builder.e(3, (short) 0, -21436);
        builder.b(6, (byte) 0, 0);
        builder.b(5, (byte) videoFormat, 0);
        builder.b(2, (byte) 0, 2);
        builder.b(1, (byte) 0, 0);
        builder.b(0, (byte) 0, 0);
        builder.j(builder.h());
        return builder.l();
    }

    /**
     * 音视频传输开关，只切换视频。
     */
    private byte[] buildVideoControlPayload(boolean videoEnable) {
        // videoEnable is the only value that varies between calls; every other field is fixed.
        l1.a_2 builder = new l1.a_2(64);
        builder.m(6);
        builder.f(5, false, false);
        builder.f(4, false, false);
        builder.f(3, false, false);
        builder.f(2, false, false);
        builder.f(1, videoEnable, true);
        builder.f(0, false, true);
        builder.j(builder.h());
        return builder.l();
    }

    /**
     * 心跳包体为当前毫秒时间戳字符串。
     */
    private byte[] buildTimestampPayload() {
        return buildTokenPayload(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * A null token is encoded as an empty string.
     */
    private byte[] buildTokenPayload(String token) {
        l1.a_2 builder = new l1.a_2(64);
        int tokenOffset = builder.a(token == null ? "" : token);
        builder.m(2);
        builder.i(1, 0);
        builder.i(0, tokenOffset);
        builder.j(builder.h());
        return builder.l();
    }

    /**
     * Zero or negative differences give 0, and results above Integer.MAX_VALUE are capped.
     * Example: 1500 frames with a scale of 0.01 gives 15.
     */
    private int scaleRate(long diff, double scale) {
        if (diff <= 0L) {
            return 0;
        }
        long value = Math.round(diff * scale);
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        return (int) value;
    }

    /**
     * 日志中只保留令牌前几位。
     */
    private static String maskToken(String token) {
        // Example: "abcdefgh" is logged as "abcd****" and "abc" as "****"; null or empty input is
        // returned unchanged.
        if (TextUtils.isEmpty(token)) {
            return token;
        }
        return token.length() <= 4 ? "****" : token.substring(0, 4) + "****";
    }

    /**
     * Every occurrence of the token in the text is replaced by its masked form.
     */
    private static String maskTokenIn(String text, String token) {
        if (text == null || TextUtils.isEmpty(token)) {
            return text;
        }
        return text.replace(token, maskToken(token));
    }

    /**
     * 按 6 字节包头（type、subtype、小端 body 长度）打包后放入写队列，由传输线程写出。
     */
    private void enqueuePacket(int type, int subtype, byte[] body) {
        if (body == null) {
            body = new byte[0];
        }
        // Example: a 10-byte body gives a 16-byte buffer holding type, subtype, the length 10 as
        // four little-endian bytes, then the body. flip makes the buffer readable from its start.
        ByteBuffer packet = ByteBuffer.allocate(body.length + 6).order(ByteOrder.LITTLE_ENDIAN);
        packet.put((byte) type);
        packet.put((byte) subtype);
        packet.putInt(body.length);
        packet.put(body);
        ((Buffer) packet).flip();
        synchronized (pendingWrites) {
            pendingWrites.offer(packet);
        }
        SelectorRuntime runtime = BgsPreview.transport;
        runtime.ensureStarted();
        // After queueing, the shared runtime is started if needed and a TransportTask for this
        // instance is posted to it. The queue itself is drained by onTransportWritable.
        runtime.post(new TransportTask(runtime, this, 0));
    }

    private void notifyConnectFail(int code, String error) {
        PreviewLog.e("BgsPreview", "id:" + instanceId + ", notifyConnectFail, code=" + code + ", error=" + error);
        // A failure arriving after the session has already stopped is ignored, so the callback
        // fires once per failed session.
        if (stopped && state == 5) {
            PreviewLog.d("BgsPreview", "id:" + instanceId + ", notifyConnectFail ignored stopped, code=" + code + ", error=" + error);
            return;
        }
        doStop(false);
        BgsPreviewCallback localCallback = callback;
        if (localCallback != null) {
            localCallback.onConnectFail(code, error);
        }
    }

    /**
     * 解码失败时切换到下一个解码档位并重建解码器，档位用尽则上报失败。
     */
    private void decoderRetryStep(String error, int generation) {
        // Acts only for the live generation. It releases the failing decoder, applies the next
        // step and creates a new decoder at once. In state 4 it also requests the new format and a
        // keyframe, and pendingStepIndex lets a rejected format request continue down the list.
        if (isGenerationActive(generation) && !stopped && state != 5) {
            int nextStepIndex = decoderStepIndex + 1;
            DecoderStep[] steps = decoderSteps;
            if (nextStepIndex >= steps.length) {
                failDecoder(error);
                return;
            }
            DecoderStep nextStep = steps[nextStepIndex];
            PreviewLog.w("BgsPreview", "id:" + instanceId + ", generation=" + generation + " decoder retry next step"
                    + ", failedStep=" + decoderSteps[decoderStepIndex].stepName
                    + ", nextStep=" + nextStep.stepName
                    + ", reason=" + error);
            PureVideoDecoder current = decoder;
            if (current != null) {
                current.release();
                decoder = null;
            }
            applyDecoderStep(nextStepIndex);
            createDecoder(generation);
            pendingStepIndex = nextStepIndex;
            if (state == 4) {
                enqueuePacket(1, 6, buildAvFormatPayload(currentVideoFormat, width, height, fps, bitrate));
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " decoder retry avfmt sent"
                        + ", step=" + nextStep.stepName
                        + ", currentVideoFormat=" + currentVideoFormat);
                enqueuePacket(1, 10, buildIframeRequestPayload());
                PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " decoder retry iframe sent"
                        + ", step=" + nextStep.stepName
                        + ", currentVideoFormat=" + currentVideoFormat);
            }
            return;
        }
        PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " decoder unavailable ignored, reason=" + error);
    }

    /**
     * The first rendered frame resizes the view and reaches onRenderedFirstFrame, under the same
     * generation check as size changes.
     */
    private void notifyFirstFrame(final int videoWidth, final int videoHeight, final int generation) {
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyFirstFrame, size="
                + videoWidth + "x" + videoHeight);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isGenerationActive(generation) && !stopped) {
                    postViewSize(videoWidth, videoHeight);
                    if (callback != null) {
                        callback.onRenderedFirstFrame(videoWidth, videoHeight);
                    }
                    return;
                }
                PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyFirstFrame ignored, size="
                        + videoWidth + "x" + videoHeight);
            }
        });
    }

    /**
     * The decoder's type code reaches onDecodeVideoType only while its generation is live and the
     * session is not stopped.
     */
    private void notifyDecodeType(final int type, final int generation) {
        PreviewLog.i("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyDecodeVideoType, type=" + type);
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (isGenerationActive(generation) && !stopped) {
                    if (callback != null) {
                        callback.onDecodeVideoType(type);
                    }
                    return;
                }
                PreviewLog.d("BgsPreview", "id:" + instanceId + ", generation=" + generation + " notifyDecodeVideoType ignored, type=" + type);
            }
        });
    }

    /**
     * Unchangeable set of decoder settings: the format to request and the three flags that
     * applyDecoderStep copies into the instance. stepName appears only in logs.
     */
    public static final class DecoderStep {

        final int videoFormat;
        final boolean useSWDecodeStep;
        final boolean allowSoftwareStep;
        final boolean allowHardwareStep;
        final String stepName;

        public DecoderStep(int videoFormat, boolean useSWDecodeStep, boolean allowSoftwareStep,
                           boolean allowHardwareStep, String stepName) {
            this.videoFormat = videoFormat;
            this.useSWDecodeStep = useSWDecodeStep;
            this.allowSoftwareStep = allowSoftwareStep;
            this.allowHardwareStep = allowHardwareStep;
            this.stepName = stepName;
        }
    }

    /**
     * 多个实例按 {@code instanceId % 4} 映射到 4 条共享的控制线程上，线程懒创建。
     */
    public static final class HandlerPool {

        private final Object lock = new Object();

        private final Handler[] handlers = new Handler[4];

        private HandlerPool() {
        }

        /**
         * The lock ensures each slot creates its thread once. Example: instances 1 and 5 both map
         * to slot 1 and share one control thread, so a slow task of one delays the other.
         */
        public Handler getHandler(int instanceId) {
            int index = instanceId % 4;
            Handler handler;
            synchronized (lock) {
                handler = handlers[index];
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("BgsPreview-Control-" + index);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    handlers[index] = handler;
                }
            }
            return handler;
        }
    }

    /**
     * 连接信息接口解析出的投屏端点。
     */
    public static final class Endpoint {

        String host = "";

        int port = 0;

        String padCode = "";

        String sessionId = "";

        int userId = 0;

        String token = "";

        String packageName = "";

        /**
         * videoWidth, videoHeight and fps start from configuration or the screen info and are
         * replaced by the handshake reply.
         */
        int videoWidth = 0;

        int videoHeight = 0;

        int bitrate = 0;

        int fps = 0;

        private Endpoint() {
        }
    }

    /**
     * Forwards to FileLogger: d, e and i go through its named methods, while v and w call log with
     * levels 2 and 5.
     */
    public abstract static class PreviewLog {

        public static void d(String tag, String message) {
            FileLogger.debug(tag, message);
        }

        public static void e(String tag, String message) {
            FileLogger.error(tag, message);
        }

        public static void i(String tag, String message) {
            FileLogger.info(tag, message);
        }

        public static void v(String tag, String message) {
            FileLogger.log(2, tag, message, null);
        }

        public static void w(String tag, String message) {
            FileLogger.log(5, tag, message, null);
        }
    }

    /**
     * Code and message pair; callers treat a null ErrorInfo as a passed check.
     */
    public static class ErrorInfo {

        final int code;
        final String message;

        public ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
