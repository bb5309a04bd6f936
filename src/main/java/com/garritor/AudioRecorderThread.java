/*
 * Captures microphone PCM on its own thread and forwards each read buffer to
 * CameraController.audioSender. The constructor sets the shared channel mask from AudioConfig.
 * startRecording2() has to create and start the static AudioRecord before running is set to true,
 * because run() calls read on the recorder directly. run() parks on lock while running is false,
 * sleeps while paused, and leaves its loop once stopped is set. release() stops and frees both the
 * recorder and the AAC encoder that startEncoder() configures.
 */
package com.garritor;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioRecorderThread extends Thread {

    /**
     * A channelCount of 1 selects mono and any other value selects stereo; with a null config the
     * static mask keeps whatever value it last had.
     */
    public AudioRecorderThread(AudioConfig audioConfig) {
        this.audioConfig = audioConfig;
        running = false;
        stopped = false;
        paused = false ;
        if(null != audioConfig){
            if(audioConfig.channelCount == 1){
                channelConfig = AudioFormat.CHANNEL_IN_MONO;
            }else {
                channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            }
        }

    }

    public AudioConfig audioConfig ;
    public final String MIME_TYPE = "audio/mp4a-latm";// 音频类型
    public MediaCodec mediaEncode;
    /**
     * Static, so one recorder is shared by every instance; release() on any instance stops it and
     * sets it to null for all of them.
     */
    public static AudioRecord audioRecord = null;
    // 编码线程
    public volatile boolean running = false;
    //关闭标志,会退出线程
    public volatile boolean stopped = false;
    public boolean paused ;
    /**
     * Static and overwritten by each constructor that gets a non-null config, so the most recently
     * constructed thread decides the mask used by startRecording2() and startEncoder().
     */
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    public final Object lock = new Object();
    public VideoDataHandler dataDrawCallback;

    public final void release() {
        if (audioRecord != null) {
            audioRecord.setRecordPositionUpdateListener(null);
            // stop() is only attempted on a recorder that was initialized; the recorder is
            // released either way.
            if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (mediaEncode != null) {
            mediaEncode.stop();
            mediaEncode.release();
            mediaEncode = null;
        }
        audioConfig=null;
        dataDrawCallback = null;
        running = false;
    }

    public final void startRecording2() {
        // Assumes audioConfig is non-null. The recorder buffer is four times the platform minimum,
        // so a 3840-byte minimum gives 15360 bytes.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(
                audioConfig.sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT);
        CameraController.logMessage("AudioEncodeThread bufferSizeInBytes: " + bufferSizeInBytes);

        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                audioConfig.sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes * 4);
        audioRecord.startRecording();
    }

    public final void startEncoder() throws IOException {
        // With no config nothing is created and mediaEncode stays null, which release() tolerates.
        if (audioConfig != null) {
            CameraController.logMessage("AudioEncodeThread startMediaEncode bitrate: " + audioConfig.bitRate + ", channelCount: " + audioConfig.channelCount + " , sampleRate : " + audioConfig.sampleRate);
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(MIME_TYPE, audioConfig.sampleRate, audioConfig.channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, audioConfig.bitRate);
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioConfig.channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelConfig);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // Caps each encoder input buffer at 4096 bytes, the same size run() reads on each
            // pass.
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4 * 1024);
            mediaEncode = MediaCodec.createEncoderByType(MIME_TYPE);
            mediaEncode.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaEncode.start();
            ByteBuffer[] inputBuffers = mediaEncode.getInputBuffers();
            ByteBuffer[] outputBuffers = mediaEncode.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        }
    }
    @Override
    public void run() {

        super.run();
        CameraController.logMessage( "AudioEncodeThread AudioEncodeThread start encode");
        while (!stopped) {
            // While not running, the thread blocks on lock until another thread notifies it; a
            // wakeup only repeats the checks, so setting stopped on a parked thread also needs a
            // notify or interrupt to end it.
            if (!running) {
                synchronized (lock) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                    }
                }
                continue;
            }
             // Pausing keeps the recorder open and rechecks the flag every 300 ms instead of
             // reading.
             if(paused){
                 try {
                     sleep(300);
                 } catch (InterruptedException e) {
                     e.printStackTrace();
                 }
                 continue;
             }
            // A fresh 4096-byte array on each pass; sendAudioFrame receives the whole array, since
            // bufferRead is only tested for being positive.
            byte[] readBuffer = new byte[4096];
            try {
                int bufferRead = audioRecord.read(readBuffer, 0, 4096);
                if (bufferRead == android.media.AudioRecord.ERROR_INVALID_OPERATION || bufferRead == AudioRecord.ERROR_BAD_VALUE) {
                    CameraController.logMessage( "AudioEncodeThread Read error");
                    // Wait as in the paused branch, so a failing recorder is not polled in a tight loop.
                    sleep(300);
                }
                if (audioRecord != null && bufferRead > 0) {
                    CameraController.audioSender.sendAudioFrame(readBuffer);
                }
            }catch(Exception e){
                // Any exception, including one from a null recorder, is printed and the loop moves
                // on to the next pass.
                e.printStackTrace();
            }
        }
        CameraController.logMessage("AudioEncodeThread AudioEncodeThread end encode");
    }
}
