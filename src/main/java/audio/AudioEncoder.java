package audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.baidu.armvm.log.SWLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the microphone and encodes it to AAC for the cloud phone. start() runs the encoding
 * thread, which waits until initAudioRecord and initMediaCodec have succeeded and started is set
 * (then lock is notified). While paused the recorded audio is dropped.
 */
public class AudioEncoder {
    private static final String TAG = "AudioEncoder";
    /** avType of the codec's configuration data (the AAC AudioSpecificConfig). */
    public static final int AV_TYPE_CONFIG = 0;
    /** avType of an encoded AAC frame. */
    public static final int AV_TYPE_FRAME = 1;

    /** Receives each encoded piece. */
    public interface DataListener {
        void onAudioData(byte[] data, int avType);
    }

    /** The codec of the running capture; there is one microphone, so one codec per process. */
    public static MediaCodec mediaCodec;

    public final Object lock = new Object();
    public final AudioParamsBean params;
    public volatile boolean started;
    public volatile boolean paused;
    public AudioRecord audioRecord;
    public DataListener dataListener;
    private volatile boolean running;
    private Thread thread;

    public AudioEncoder(AudioParamsBean params) {
        this.params = params == null ? new AudioParamsBean() : params;
    }

    @SuppressLint("MissingPermission")
    public void initAudioRecord() {
        int channelMask = params.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minSize = AudioRecord.getMinBufferSize(params.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        if (minSize <= 0) {
            throw new IllegalStateException("audio record not supported: " + params.sampleRate);
        }
        audioRecord = new AudioRecord(params.audioSource, params.sampleRate, channelMask,
                AudioFormat.ENCODING_PCM_16BIT, minSize * 2);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IllegalStateException("audio record not initialized");
        }
    }

    public void initMediaCodec() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, params.sampleRate,
                params.channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, params.bitRate);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec = codec;
    }

    /** Starts the encoding thread; it begins once the recorder and codec are ready. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this::encodeLoop, "AudioEncoder");
        thread.start();
    }

    private void encodeLoop() {
        synchronized (lock) {
            while (running && !started) {
                try {
                    lock.wait(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        if (!running) {
            return;
        }
        MediaCodec codec = mediaCodec;
        AudioRecord record = audioRecord;
        try {
            codec.start();
            record.startRecording();
            byte[] pcm = new byte[2048];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (running) {
                int read = record.read(pcm, 0, pcm.length);
                if (read > 0 && !paused) {
                    int in = codec.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(in);
                        if (buffer != null) {
                            buffer.clear();
                            buffer.put(pcm, 0, Math.min(read, buffer.remaining()));
                            codec.queueInputBuffer(in, 0, Math.min(read, buffer.capacity()), System.nanoTime() / 1000, 0);
                        }
                    }
                }
                int out;
                while ((out = codec.dequeueOutputBuffer(info, 0)) >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (buffer != null && info.size > 0) {
                        byte[] data = new byte[info.size];
                        buffer.position(info.offset);
                        buffer.get(data);
                        boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                        DataListener l = dataListener;
                        if (l != null) {
                            l.onAudioData(data, config ? AV_TYPE_CONFIG : AV_TYPE_FRAME);
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                }
            }
        } catch (RuntimeException e) {
            SWLog.d("AudioEncoder loop", e);
            running = false;
            started = false;
        } finally {
            release(codec, record);
        }
    }

    /** Stops the capture; the thread frees the recorder and codec. */
    public void stop() {
        running = false;
        started = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        Thread t = thread;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (t == null || !t.isAlive()) {
            release(mediaCodec, audioRecord);
        }
    }

    private synchronized void release(MediaCodec codec, AudioRecord record) {
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException e) {
                SWLog.g(TAG, "record not started");
            }
            record.release();
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                SWLog.g(TAG, "codec not started");
            }
            codec.release();
        }
        if (audioRecord == record) {
            audioRecord = null;
        }
        if (mediaCodec == codec) {
            mediaCodec = null;
        }
    }
}
