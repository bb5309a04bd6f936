package com.smart.videorender;

import android.media.MediaFormat;

/**
 * A renderer that draws hardware-decoded frames and wants the stream's size and output format.
 */
public interface HardRender {
    void setVideoSize(int width, int height);

    void handlerFormat(MediaFormat format, String mime);
}
