package com.smart.play;

/**
 * One encoded frame on its way from the data source to a decoder: the bytes and their times.
 */
public class DecoderInputBuffer {
    public byte[] data;
    public long pts;
    public long dts;
    public long discardPts;
    public long discardDts;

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
        dts = other.dts;
        discardPts = other.discardPts;
        discardDts = other.discardDts;
    }

    public void reset() {
        data = null;
        pts = dts = discardPts = discardDts = 0;
    }
}
