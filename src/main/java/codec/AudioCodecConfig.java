package codec;

import java.util.List;

/**
 * The audio decoder's configuration: MIME type, channels, sample rate and codec-specific data.
 */
public class AudioCodecConfig {
    public String mimeType;
    public int channelCount;
    public int sampleRate;
    public List<byte[]> initData;
}
