/*
 * Decodes an audio stream from a DataSource and plays it through an AudioTrack. start reads the
 * source's audio format, configures a MediaCodec decoder and a track, and installs an output
 * listener that writes decoded buffers to the track. It then starts the decoder's output thread
 * and an AudioDecodeDataThread, which pops compressed frames from the source and feeds them to the
 * decoder. The volatile rendering flag gates both feeding and writing: pause clears it and resume
 * sets it. release stops the feeding thread, which releases the decoder, then tears down the track
 * and drops the source.
 */
package com.nortetec.play;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;

import app.compat.PlatformCompat;

import com.garritor.CommonStates;

import codec.AudioCodecConfig;

import decoder.AudioDecoder;
import decoder.DecodeOutputThread;
import decoder.OutBufferListener;

import player.AudioPlayer;

import java.nio.ByteBuffer;
import java.util.List;

public class AudioHandler {
    /**
     * Idle sleep in milliseconds, used once the decoder is gone; the busy path sleeps 5 ms
     * instead.
     */
    private static final long SLEEP_TIME = 30;
    private AudioDecoder audioDecode;
    private AudioDecodeDataThread audioDecodeDataThread;
    private AudioPlayer audioPlay;
    protected DataSource dataSource;
    private int id;
    /**
     * Volatile because the feeding thread and the decoder output listener read it while pause,
     * resume, start and release write it.
     */
    public volatile boolean rendering = false;

    /**
     * Worker that moves compressed frames from the data source into the decoder until keepAlive is
     * cleared. It retries any frame the decoder refuses before taking a new one.
     */
    public class AudioDecodeDataThread extends Thread {
        private volatile boolean keepAlive = true;

        public AudioDecodeDataThread(String str) {
            super(str);
        }

        /**
         * Clears keepAlive and waits at most 2 s for the loop to exit. It then releases and nulls
         * the decoder even if the thread is still running, and ignores both an interrupted wait
         * and a failing release.
         */
        public void joinThread() {
            this.keepAlive = false;
            try {
                join(2000L);
            } catch (InterruptedException unused) {
            }
            if (AudioHandler.this.audioDecode != null) {
                try {
                    AudioHandler.this.audioDecode.release();
                    AudioHandler.this.audioDecode = null;
                } catch (Exception unused2) {
                }
            }
        }

        @Override
        public void run() {
            // Both the decoder and the player must exist; otherwise the thread ends at once
            // without feeding anything.
            if (AudioHandler.this.audioDecode != null && AudioHandler.this.audioPlay != null) {
                if (AudioHandler.this.audioPlay != null) {
                    AudioTrack audioTrack = AudioHandler.this.audioPlay.track;
                    // Only play when the track is initialized
                    if (1 != (audioTrack != null ? audioTrack.getState() : 1)) {
                        return;
                    }
                    // A null track passes the state check above, and play is then skipped. An
                    // exception from play ends the thread before any frame is fed.
                    try {
                        AudioTrack audioTrack2 = AudioHandler.this.audioPlay.track;
                        if (audioTrack2 != null) {
                            audioTrack2.play();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Holds a frame the decoder could not accept yet
                DecoderInputBuffer decoderInputBuffer = new DecoderInputBuffer(null);
                DecoderInputBuffer decoderInputBuffer2 = new DecoderInputBuffer(null);
                while (this.keepAlive) {
                    int shouldSleep = 0;
                    int frameCount;
                    // A held frame is retried before anything new is popped, so frames reach the
                    // decoder in source order.
                    if (decoderInputBuffer.haveData()) {
                        decoderInputBuffer2.copyFrom(decoderInputBuffer);
                        decoderInputBuffer.reset();
                        frameCount = 1;
                    } else {
                        DataSource source = AudioHandler.this.dataSource;
                        frameCount = source != null ? source.popAudioFrame(decoderInputBuffer2, 0) : 0;
                    }
                    // Once joinThread has released the decoder, this branch is skipped and the
                    // loop idles at SLEEP_TIME until it sees keepAlive false.
                    if (AudioHandler.this.audioDecode != null) {
                        if (frameCount > 0) {
                            AudioHandler audioHandler = AudioHandler.this;
                            DataSource source = audioHandler.dataSource;
                            if (source != null) {
                                CommonStates commonStates = source.commonStates;
                                // A popped frame is discarded without decoding when the source or
                                // its states object is null, when the states are disabled, or,
                                // below, when rendering is off or the data has fewer than 2 bytes.
                                if (commonStates != null && !commonStates.disabled) {
                                    byte[] data = decoderInputBuffer2.data;
                                    boolean decoded;
                                    if (data != null && data.length > 1 && audioHandler.rendering) {
                                        try {
                                            decoded = AudioHandler.this.audioDecode.decode(data, System.currentTimeMillis());
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                            // A decode that throws counts as consumed, so a bad
                                            // frame is dropped instead of being retried forever.
                                            decoded = true;
                                        }
                                    } else {
                                        decoded = true;
                                    }
                                    // When decode returns false, the frame is kept in the holding
                                    // buffer so the next pass retries it after a 5 ms pause.
                                    if (!decoded) {
                                        decoderInputBuffer.copyFrom(decoderInputBuffer2);
                                        shouldSleep = 1;
                                    }
                                } else {
                                    shouldSleep = 1;
                                }
                            } else {
                                shouldSleep = 1;
                            }
                        } else {
                            shouldSleep = 1;
                        }
                        // Every case without progress (no frame, no source, disabled, refused
                        // frame) waits 5 ms so the loop does not spin.
                        if (shouldSleep != 0) {
                            try {
                                Thread.sleep(5L);
                            } catch (InterruptedException e3) {
                                e3.printStackTrace();
                            }
                        }
                        continue;
                    }
                    try {
                        Thread.sleep(AudioHandler.SLEEP_TIME);
                    } catch (InterruptedException e4) {
                        e4.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Frames popped while paused are dropped rather than queued, and decoded output is not
     * written, so playback resumes from live data.
     */
    public void pause() {
        this.rendering = false;
    }

    /**
     * Stops the feeding thread first, which also releases the decoder. It then stops and releases
     * the track unless getState() reports 0. After this, start must be called again with a source.
     */
    public void release() {
        AudioDecodeDataThread audioDecodeDataThread2 = this.audioDecodeDataThread;
        if (audioDecodeDataThread2 != null) {
            audioDecodeDataThread2.joinThread();
            this.audioDecodeDataThread = null;
        }
        AudioPlayer audioPlayer = this.audioPlay;
        if (audioPlayer != null) {
            AudioTrack audioTrack = audioPlayer.track;
            if (audioTrack != null) {
                if ((audioTrack != null ? audioTrack.getState() : 1) != 0) {
                    audioPlayer.track.stop();
                    audioPlayer.track.release();
                }
                audioPlayer.track = null;
            }
            this.audioPlay = null;
        }
        this.rendering = false;
        this.dataSource = null;
    }

    public void resume() {
        this.rendering = true;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns -1 when the source is null, has no audio format, or has disabled states. Later
     * failures (codec creation, configure, track build, codec start) are only logged, and 0 is
     * still returned.
     */
    public int start(DataSource dataSource) {
        if (dataSource == null) {
            return -1;
        }
        this.dataSource = dataSource;
        this.audioDecode = new AudioDecoder();
        this.audioPlay = new AudioPlayer();
        Format audioFormat = this.dataSource.getAudioFormat();
        if (audioFormat == null) {
            return -1;
        }
        CommonStates commonStates = this.dataSource.commonStates;
        if (commonStates != null && commonStates.disabled) {
            return -1;
        }
        String mimeType = audioFormat.sampleMimeType;
        int channelCount = audioFormat.channelCount;
        int sampleRate = audioFormat.sampleRate;
        List<byte[]> list = audioFormat.initializationData;
        AudioCodecConfig audioCodecConfig = new AudioCodecConfig();
        audioCodecConfig.mimeType = mimeType;
        audioCodecConfig.channelCount = channelCount;
        audioCodecConfig.sampleRate = sampleRate;
        audioCodecConfig.initData = list;
        AudioDecoder decoder = this.audioDecode;
        if (decoder != null) {
            // An empty mime type leaves the codec null, so configure, codec start and the output
            // thread are all skipped, although the feeding thread still starts.
            if (!TextUtils.isEmpty(mimeType)) {
                try {
                    decoder.codec = MediaCodec.createDecoderByType(mimeType);
                } catch (Exception e2) {
                    Log.e("AAudioDecode", "MediaCodec createDecode failed", e2);
                }
            }
            try {
                MediaFormat createMediaFormat = AudioDecoder.createMediaFormat(audioCodecConfig);
                if (!(decoder.codec == null || createMediaFormat == null)) {
                    decoder.codec.configure(createMediaFormat, null, null, 0);
                }
            } catch (Exception e3) {
                Log.e("AAudioDecode", "MediaCodec configure failed", e3);
            }
        }
        AudioPlayer audioPlayer = this.audioPlay;
        if (audioPlayer != null) {
            int trackSampleRate = audioFormat.sampleRate;
            int trackChannelCount = audioFormat.channelCount;
            try {
                AudioTrack audioTrack = audioPlayer.track;
                if (audioTrack != null) {
                    audioTrack.stop();
                    audioPlayer.track.release();
                    audioPlayer.track = null;
                }
                // Exactly two channels selects one mask, and any other count selects the other;
                // the minimum buffer size is then computed for that rate and mask.
                int channelMask = trackChannelCount == 2 ? 12 : 4;
                int minBufferSize = AudioTrack.getMinBufferSize(trackSampleRate, channelMask, 2);
                // API 26 and later use the builders so PlatformCompat can set a performance mode
                // on the track builder. Older releases use the legacy constructor with the same
                // rate, mask and buffer size.
                if (Build.VERSION.SDK_INT >= 26) {
                    audioPlayer.track = PlatformCompat.setPerformanceMode(new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).setLegacyStreamType(3).build()).setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(trackSampleRate).setChannelMask(channelMask).build()).setTransferMode(1).setBufferSizeInBytes(minBufferSize)).build();
                } else {
                    audioPlayer.track = new AudioTrack(3, trackSampleRate, channelMask, 2, minBufferSize, 1);
                }
            } catch (Exception e5) {
                Log.e("AAudioDecode", "AudioTrack create failed", e5);
            }
        }
        AudioDecoder outputDecoder = this.audioDecode;
        if (outputDecoder != null) {
            // Called by the decoder with each decoded buffer. It writes all remaining bytes to the
            // track only while rendering is on, and logs a write error for that buffer without
            // stopping.
            outputDecoder.callback = new OutBufferListener() {
                @Override
                public void onOutBuffer(ByteBuffer byteBuffer) {
                    if (AudioHandler.this.audioPlay != null && byteBuffer != null && AudioHandler.this.rendering) {
                        try {
                            AudioTrack audioTrack = AudioHandler.this.audioPlay.track;
                            if (audioTrack != null) {
                                audioTrack.write(byteBuffer, byteBuffer.remaining(), 0);
                            }
                        } catch (Exception e) {
                            SWLog.d("audioPlay.writePcmData", e);
                        }
                    }
                }
            };
            // Rendering is switched on as soon as the listener is set, so output is written
            // without a resume call.
            this.rendering = true;
        }
        AudioDecoder startDecoder = this.audioDecode;
        if (startDecoder != null) {
            if (startDecoder.codec != null) {
                try {
                    startDecoder.codec.start();
                } catch (Exception e4) {
                    Log.e("AAudioDecode", "MediaCodec start failed", e4);
                }
                // The output thread is started even if codec.start threw, because the catch above
                // only logs.
                startDecoder.outputThread = new DecodeOutputThread(startDecoder);
                startDecoder.outputThread.start();
            }
            // The feeding thread starts last, after the codec and listener are set up.
            this.audioDecodeDataThread = new AudioDecodeDataThread("tcpAudioDecode");
            this.audioDecodeDataThread.start();
        }
        return 0;
    }
}
