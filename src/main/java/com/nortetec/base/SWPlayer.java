package com.nortetec.base;

/**
 * A player of the stream: it takes frames from a data source, decodes them and draws them on a
 * display. The listeners hear of its size, first frame, rotation and errors.
 */
public interface SWPlayer {

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(SWPlayer player, int width, int height);

        void onRenderedFirstFrame(SWPlayer player, int width, int height);

        void onScreenRotation(SWPlayer player, int rotation);
    }

    interface OnPlayerErrorListener {
        void onPlayError(SWPlayer player, int errorCode, String msg);
    }

    /** A hardware decoder failed; the manager may fall back to another decode mode. */
    interface OnHardDecodeErrorListener {
        void onHardDecodeError(int errorCode, String msg);
    }

    int start();

    void stop();

    void pause();

    void resume();

    void release();

    void audioPauseResume(boolean resume);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnPlayerErrorListener(OnPlayerErrorListener listener);
}
