package com.nortetec.base;

/**
 * Inner events of a stream session that the play manager acts on before they reach the app:
 * errors it may handle itself (errCodeNotify answers whether the app should still hear of it),
 * the first frame, and the stream's decode type.
 */
public interface InternalListener {
    /** @return true when the error is to be reported on to the app's listener */
    boolean errCodeNotify(int errorCode);

    void onFirstFrameRendered(String key, String value, boolean firstVideoReceived);

    void videoDecodeTypeNotify(String mimeType);

    /** The device sent a stream this phone cannot decode; the manager may ask for another. */
    void noSupportVideoStream(String request);
}
