// Stand-in for the native Opus audio codec the SDK links (libopus JNI wrapper):
// reading an Opus packet's table-of-contents byte (RFC 6716, 3.1), as the codec library does.
package app.color;

public final class OpusUtil {
    private OpusUtil() {
    }

    /** Frames in the packet: code 0 one, 1 and 2 two, 3 the count in the second byte. */
    public static int getPacketCount(int offset, int length, byte[] data) throws OpusException {
        if (data == null || length < 1 || offset < 0 || offset >= data.length) {
            throw new OpusException("invalid packet");
        }
        int code = data[offset] & 0x3;
        if (code == 0) return 1;
        if (code != 3) return 2;
        if (length < 2 || offset + 1 >= data.length) throw new OpusException("invalid packet");
        return data[offset + 1] & 0x3F;
    }

    /** Samples per channel in one frame at sampleRate, from the packet's configuration. */
    public static int getFrameSize(int offset, int sampleRate, byte[] data) throws OpusException {
        if (data == null || offset < 0 || offset >= data.length) {
            throw new OpusException("invalid packet");
        }
        int toc = data[offset] & 0xFF;
        int config = toc >> 3;
        int size;
        if ((toc & 0x80) != 0) {
            size = (sampleRate << ((toc >> 3) & 0x3)) / 400;
        } else if ((toc & 0x60) == 0x60) {
            size = (toc & 0x08) != 0 ? sampleRate / 50 : sampleRate / 100;
        } else {
            int shift = (toc >> 3) & 0x3;
            size = shift == 3 ? sampleRate * 60 / 1000 : (sampleRate << shift) / 100;
        }
        return config >= 0 ? size : 0;
    }
}
