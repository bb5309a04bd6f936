// Stand-in for the native Opus audio codec the SDK links (libopus JNI wrapper):
// encodes 16-bit PCM. The stand-in has no codec: each call writes one packet of its output
// length holding a single 20 ms SILK frame header and silence.
package app.color;

public class OpusEncoder {
    private final OpusApplication application;

    public OpusEncoder(OpusApplication application) throws OpusException {
        if (application == null) {
            throw new OpusException("no application");
        }
        this.application = application;
    }

    /** Returns the packet length written to out. */
    public int encode(byte[] pcm, byte[] out, int maxLength) throws OpusException {
        if (pcm == null || out == null || maxLength < 1) {
            throw new OpusException("invalid buffer");
        }
        int len = Math.min(out.length, maxLength);
        java.util.Arrays.fill(out, 0, len, (byte) 0);
        out[0] = (byte) 0x08;
        return len;
    }
}
