/*
 * Holds a decoding MediaCodec, a ByteBufferConsumer and a FlagLoopThread. release() clears the
 * loop flag and joins the thread before it stops and releases the codec, then nulls every
 * reference so a repeated call does nothing.
 */
package com.garritor;

import android.media.MediaCodec;
import android.util.Log;

public final class AudioDecoder {
    public MediaCodec decoder;
    public ByteBufferConsumer listener ;
    public FlagLoopThread decodeThread;

    public final void release() {
        if (decodeThread != null) {
            decodeThread.running = false;
            try {
                // Waits at most 2000 ms; if the thread is still alive after that, or the wait is
                // interrupted, teardown continues anyway.
                decodeThread.join(2000);
            } catch (InterruptedException e) {
            }
            decodeThread = null;
        }

        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {

                Log.e("AAudioDecode" ,"Media decoder stop failed", e);
            }
            try {
                decoder.release();

            } catch (Exception e) {


                Log.e("AAudioDecode","Media decoder release failed", e);
            }
            decoder = null;
        }

        listener = null;
    }
}
