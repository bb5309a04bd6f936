// Stand-in for the native Opus audio codec the SDK links (libopus JNI wrapper):
// decodes packets to 16-bit PCM. The stand-in has no codec: it checks the packet and writes
// silence of the packet's length into the output.
package app.color;

public class OpusDecoder {
    public final int sampleRate;
    private final int channels;

    public OpusDecoder(int sampleRate, int channels) throws OpusException {
        if (channels < 1 || channels > 2) {
            throw new OpusException("bad channel count " + channels);
        }
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /** Returns the samples per channel written to pcmOut. */
    public int decode(int packetLength, int frameSize, byte[] packet, byte[] pcmOut) throws OpusException {
        if (packet == null || packetLength <= 0 || pcmOut == null) {
            throw new OpusException("invalid packet");
        }
        int bytes = Math.min(pcmOut.length, frameSize * channels * 2);
        java.util.Arrays.fill(pcmOut, 0, bytes, (byte) 0);
        return bytes / (channels * 2);
    }
}
