package com.nortetec.play;

/**
 * One encoded frame on its way from the data source to a decoder: the bytes and their times.
 * discardPts is the pts of the newest frame dropped upstream, so pacing can skip over it.
 */
public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long discardPts;

    public DecoderInputBuffer(byte[] data) {
        this.data = data;
    }

    public boolean haveData() {
        return data != null && data.length > 0;
    }

    public void copyFrom(DecoderInputBuffer other) {
        if (other == null) {
            reset();
            return;
        }
        data = other.data;
        pts = other.pts;
        discardPts = other.discardPts;
    }

    public void reset() {
        data = null;
        pts = 0;
        discardPts = 0;
    }
}
