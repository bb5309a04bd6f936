package com.garritor;

public interface StreamInfoFactory {
    /**
     * The final modifier on the parameter does not bind implementations or callers.
     */
    ChannelHandle createStreamInfo(final String type);

}
