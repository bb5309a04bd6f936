package app.codec;

import android.media.MediaFormat;

/**
 * VideoDecoder2 sets its listener to null in release(), so no callbacks reach an implementation
 * after that.
 */
public interface DecoderCallback {

    public abstract void onError(int code, Exception exception);

    /*
    invoked with the codec name once the codec is created
    */
    public abstract void onDecodeName(String name);

    public abstract void collectDecodeTime(int time);

    public abstract void onVideoCaptureInfo(String info);

    public abstract void onFirstFrame(int i, int j);

    public abstract void onFrameChanged(MediaFormat format);
}
