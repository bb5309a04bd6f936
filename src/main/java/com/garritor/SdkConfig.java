package com.garritor;

/**
 * Process-wide request settings; mode is the request token format (0, Base64 of the client
 * facts) read when request tokens are built.
 */
public final class SdkConfig {
    public static volatile int mode = 0;

    private SdkConfig() {
    }
}
