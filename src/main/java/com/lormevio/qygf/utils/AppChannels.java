/*
 * The channel is fixed to OTHERS here, so isOfficial returns false.
 */
package com.lormevio.qygf.utils;

public abstract class AppChannels {
    public static final AppChannel channel = AppChannel.OTHERS;

    public static boolean isOfficial() {
        return channel == AppChannel.OFFICIAL;
    }
}
