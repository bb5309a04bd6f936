// Stand-in for the bundled WebRTC library (org.webrtc, shipped in the SDK as com.smart.webrtc):
// makes peer connections. initialize must run once per process before a factory is built.
package com.smart.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
    private static volatile boolean initialized;

    public static class InitializationOptions {
        final Context context;

        private InitializationOptions(Context context) {
            this.context = context;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;

            Builder(Context context) {
                this.context = context;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context);
            }
        }
    }

    public static void initialize(InitializationOptions options) {
        initialized = options != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public PeerConnection createPeerConnection(Object rtcConfig, PeerConnection.Observer observer) {
        if (!initialized || observer == null) {
            return null;
        }
        return new PeerConnection(observer);
    }

    public void dispose() {
    }
}
