package app.codec;

import android.media.MediaCodecInfo;

public abstract class CodecColorFormats {
    /**
     * Order matters: findSupportedColorFormat returns the earliest entry here that the codec also
     * lists.
     */
    public static final int SUPPORTED_COLOR_FORMATS[] = {
            0x00000013,
            0x00000015,
            0x7FA30C00,
            0x7FA30C01,
            0x7FA30C02,
            0x7FA30C03,
            0x7FA30C04
    };

    /*
    Returns the first of the given color formats that the
    codec capabilities support, or null if none is supported
    */
    public static Integer findSupportedColorFormat(int color_formats[], MediaCodecInfo.CodecCapabilities media_codec_capabilities)
    {
        // The outer loop walks the requested formats, so the match follows the caller's order, not
        // the codec's own list order.
        for(int k = 0; k < color_formats.length; k++)
        {
            int color_format = color_formats[k];
            for(int l = 0; l < media_codec_capabilities.colorFormats.length; l++)
            {
                int supported_color_format = media_codec_capabilities.colorFormats[l];
                /*
                If we find a match, return it immediately
                */                
                if(supported_color_format == color_format)
                {                    
                    return Integer.valueOf(supported_color_format);
                }
            }

        }

        return null;
    }
}
