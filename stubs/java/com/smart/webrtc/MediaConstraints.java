// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// key/value constraints passed when creating an answer.
package com.smart.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaConstraints {
    public static class KeyValuePair {
        public final String key;
        public final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
}
