/*
 * Plays a stream's audio. open builds a MediaCodec from the source's AudioConfig, an AudioTrack
 * for 16-bit PCM, and a listener that writes buffers to that track, then starts an
 * AudioDecodeThread. That thread pulls frames from the DataSource with popAudioFrame, copies each
 * one into a new ByteBuffer and passes it straight to the decoder's listener, so it reaches the
 * AudioTrack through the listener; this class never queues input to the MediaCodec. The volatile
 * playing flag is shared by the caller, the thread and the listener: pause clears it and start3
 * sets it. stop shuts the thread down, releases the track and drops the source.
 */
package com.smart.play;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.garritor.AudioDecoder;
import com.garritor.AudioTrackHolder;
import com.garritor.ByteBufferConsumer;
import com.garritor.FlagLoopThread;
import com.smart.log.SmartLog;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioPlayer{
    private AudioDecoder audioDecoder;
    private AudioTrackHolder audioTrackHolder;
    private AudioDecodeThread decodeThread;
    /**
     * Written by the caller's thread and read by the decode loop and the listener, hence volatile;
     * while false, popped frames are dropped and nothing is written to the track.
     */
    public volatile boolean playing = false;

    /**
     * Set by open and cleared by stop; the decode loop reads it on every pass.
     */
    protected DataSource source;

    public class AudioDecodeThread extends Thread {
        /**
         * Cleared only by shutdown; the loop tests it once per pass, so it exits after finishing
         * the pass it is in.
         */
        private volatile boolean running = true;

        public AudioDecodeThread(String name){
            super(name);
        }

        /**
         * Joining before releasing the decoder gives the loop up to 2 s to finish its current pass
         * before audioDecoder is released and nulled. An interrupt during the wait is ignored and
         * release still happens.
         */
        public void shutdown() {
            this.running = false;

            try {
                join(2000L);
            } catch (InterruptedException e) {
            }
            if (audioDecoder != null) {
                try {
                    audioDecoder.release();
                    audioDecoder = null;
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void run() {
            // Runs nothing unless open has already created both the decoder wrapper and the track
            // holder.
            if ((audioDecoder == null) || (audioTrackHolder == null)) {
                return;
            }

            // The default 1 equals AudioTrack.STATE_INITIALIZED, so a null track passes this
            // check; playback is then skipped and the listener drops every buffer.
            int i = 1;
            if (audioTrackHolder.audioTrack != null) {
                i = audioTrackHolder.audioTrack.getState();
            }
            if (AudioTrack.STATE_INITIALIZED != i) {
                return;
            }
            SmartLog.e("AudioHandler", "audioPlay status " + (audioTrackHolder.audioTrack != null ? audioTrackHolder.audioTrack.getState() : 1));

            // If play throws, the thread ends before entering the loop, and no audio is pulled
            // from the source.
            try {
                if (audioTrackHolder.audioTrack != null) {
                    audioTrackHolder.audioTrack.play();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // When inputBuffer holds data, that frame is used before a new one is popped; ret is
            // set to 1 so it is handled like a popped frame.
            DecoderInputBuffer inputBuffer = new DecoderInputBuffer(null);
            DecoderInputBuffer outBuffer = new DecoderInputBuffer(null);
            int ret = 0;

            while (running) {
                if (inputBuffer.haveData()) {
                    outBuffer.copyFrom(inputBuffer);
                    inputBuffer.reset();
                    ret = 1;
                } else {
                    // The loop treats a positive result as a frame now held in outBuffer; zero or
                    // negative skips straight to the short sleep.
                    ret = source.popAudioFrame(outBuffer, 20);
                }

                // After shutdown has released the decoder, the loop only sleeps 30 ms per pass
                // until running turns false.
                if (audioDecoder == null) {
                    try {
                        Thread.sleep(30L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // A muted source, or no frame, skips decoding and falls through to the 5 ms sleep.
                if ((ret > 0) && (source != null) && (source.commonStates != null) && !source.commonStates.audioMuted) {
                    // Frames of 0 or 1 bytes, and every frame while paused, are discarded;
                    // continue skips the 5 ms sleep, so the loop polls the source again right
                    // away.
                    if ((outBuffer.data == null) || (outBuffer.data.length <= 1) || !playing) {
                        continue;
                    }

                    try {
                        // Takes a local reference, so a shutdown that nulls audioDecoder during
                        // this pass does not affect this call.
                        AudioDecoder decoder = audioDecoder;
                        byte[] frame = outBuffer.data;
                        synchronized (frame) {
                            // The buffer is sized to the frame and flipped to position 0 and limit
                            // frame.length, so the listener's remaining() equals the frame length,
                            // e.g. 1024 for a 1024-byte frame. flip is called through Buffer so
                            // the call binds to Buffer.flip() rather than the ByteBuffer override
                            // that newer JDKs add.
                            ByteBuffer bb = ByteBuffer.allocate(frame.length);
                            bb.put(frame);
                            ((Buffer) bb).flip();
                            decoder.listener.consumeBuffer(bb);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                // Short pause after each frame that was handled or skipped for muting or no data,
                // so the loop does not spin.
                try {
                    Thread.sleep(5L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only resumes writing; it starts no thread, so open must have been called first.
     */
    public void start3() {
        playing = true;
    }

    /**
     * The thread is shut down first, so the loop and listener are no longer writing when the track
     * is stopped and released. getState() != 0 skips tracks that are STATE_UNINITIALIZED.
     */
    public void stop() {
        if (decodeThread != null) {
            decodeThread.shutdown();
            decodeThread = null;
        }


        if ((this.audioTrackHolder != null) && (this.audioTrackHolder.audioTrack != null) && (this.audioTrackHolder.audioTrack.getState() != 0)) {
            this.audioTrackHolder.audioTrack.stop();
            this.audioTrackHolder.audioTrack.release();
            this.audioTrackHolder.audioTrack = null;
        }
        // The holder is dropped even when the track was not released, so any listener call
        // arriving later returns early.
        audioTrackHolder = null;

        playing = false;
        source = null;
    }

    public void pause() {
        playing = false;
    }

    /**
     * Returns 0 on success and -1 for a null source, a missing audio format or a muted source. On
     * the last two, source, audioDecoder and audioTrackHolder have already been replaced.
     */
    public int open(final DataSource data) {
        if (data == null) {
            return -1;
        }
        source = data;

        audioDecoder = new AudioDecoder();
        this.audioTrackHolder = new AudioTrackHolder();
        AudioConfig audioFormat = data.getAudioFormat();
        if (audioFormat == null)  {
            return -1;
        }
        if ((data.commonStates != null) && (data.commonStates.audioMuted)) {
            return -1;
        }


        final String mime = audioFormat.mimeType;
        final int channelCount = audioFormat.channelCount;
        int sampleRate = audioFormat.sampleRate;

        // If the codec cannot be created, decoder stays null; configure and start are skipped, but
        // the track, listener and AudioDecodeThread are still set up.
        if (!TextUtils.isEmpty(mime)) {
            try {
                audioDecoder.decoder = MediaCodec.createDecoderByType(mime);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mime, sampleRate, channelCount);
        // Tells the codec that its AAC input carries no ADTS headers.
        mediaFormat.setInteger("is-adts", 0);
        if (audioDecoder.decoder != null) {
            audioDecoder.decoder.configure(mediaFormat, null, null, 0);
        }

        if (audioTrackHolder.audioTrack != null) {
            audioTrackHolder.audioTrack.stop();
            audioTrackHolder.audioTrack.release();
            audioTrackHolder.audioTrack = null;
        }
        // Only a count of exactly 2 gets stereo; any other count, including 1 or 6, is played as
        // mono. For example, 44100 Hz with 2 channels gives a stereo 16-bit track.
        int channelMask = audioFormat.channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        // The minimum size becomes the track's buffer size. An unsupported rate or mask makes
        // track creation throw IllegalArgumentException, which is logged below and leaves
        // audioTrack null.
        int minBufferSize = AudioTrack.getMinBufferSize(audioFormat.sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // From API level 26 the track is built with media and music attributes; earlier levels
            // use the stream-type constructor with the same format.
            if (Build.VERSION.SDK_INT >= 26) {
                audioTrackHolder.audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(audioFormat.sampleRate)
                                .setChannelMask(channelMask)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(minBufferSize)
                        .build();
            } else {
                audioTrackHolder.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioFormat.sampleRate, channelMask,
                        AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
            }
        } catch (IllegalArgumentException e) {
            Log.e("AAudioPlay", "createAudioTrack error:", e);
        }


        // Called from the decode loop; the write mode 0 is WRITE_BLOCKING, so each write waits
        // until the track has queued the whole buffer, which paces the loop to playback speed.
        audioDecoder.listener = new ByteBufferConsumer() {
            @Override
            public void consumeBuffer(ByteBuffer bb) {
                if (audioTrackHolder == null)   return;
                if (bb == null)  return;

                if ((audioTrackHolder.audioTrack != null) && (playing)) {
                    audioTrackHolder.audioTrack.write(bb, bb.remaining(), 0);
                }
            }
        };

        // Set before the thread starts, so the first popped frames are not discarded as paused.
        playing = true;
        // The codec and its FlagLoopThread are started only when codec creation succeeded.
        if (audioDecoder.decoder != null) {
            audioDecoder.decoder.start();
            audioDecoder.decodeThread = new FlagLoopThread("audioPlayThread");
            audioDecoder.decodeThread.running = true;
            audioDecoder.decodeThread.start();
        }

        // Started last, so every field that the loop reads at entry is already assigned.
        decodeThread = new AudioDecodeThread("tcpAudioDecode");
        decodeThread.start();

        return 0;
    }

    public static AudioDecoder getDecoder(AudioPlayer audioPlayer) {

        return audioPlayer.audioDecoder;
    }

    public static AudioTrackHolder getTrackHolder(AudioPlayer audioPlayer) {

        return audioPlayer.audioTrackHolder;
    }

    /**
     * Replaces the decoder that the loop passes frames to on its next pass and that shutdown later
     * releases.
     */
    public static AudioDecoder setDecoder( AudioPlayer audioPlayer, AudioDecoder audioDecoder){
        audioPlayer.audioDecoder = audioDecoder;
        return audioPlayer.audioDecoder;
    }

    public void onStatus(int param) {
    }

}
