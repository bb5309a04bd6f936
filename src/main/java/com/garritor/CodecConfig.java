/*
 * Immutable video codec settings: mime type and dimensions, each set once by the constructor.
 */
package com.garritor;

import java.util.Collections;
import java.util.List;

public final class CodecConfig {
    public final String mimeType;

    public final int width;
    public final int height;

    public final List codecSpecificData;

    public CodecConfig(String s, int w, int h) {
        mimeType = s;
        width = w;
        height = h;

        // Always an empty, unmodifiable list here, so no codec-specific data is supplied.
        codecSpecificData = Collections.emptyList();
    }
}
