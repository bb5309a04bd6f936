/*
 * Selects a StreamInfoFactory from the kind number given at construction and serves it through the
 * CodecFactory methods; kind 1 gets a ChannelManager and every other kind a VideoDataHandler.
 */
package com.garritor;

import java.util.concurrent.ConcurrentHashMap;

public final class DelegatingCodec implements CodecFactory {

    public final int kind;
    public final StreamInfoFactory delegate;

    public DelegatingCodec(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                delegate = new ChannelManager();
                new ConcurrentHashMap<>();
                new ThreadLocal<>();
                new InheritableMapThreadLocal();
                break;
            default:
                delegate = new VideoDataHandler();
                new ConcurrentHashMap<>();
                break;
        }
    }

    private void resetState() { };

    private void releaseResources() { };

    @Override
    public void start() {
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public String getChannelName() {
        // Only kind 0 has a channel name, a fixed string; any other kind throws
        // UnsupportedOperationException.
        switch (kind) {
            case 0:
                return "2.0.99";
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public StreamInfoFactory getChannelConfig() {
        // Kind 0 returns the delegate as a VideoDataHandler, matching what the constructor builds
        // for it; every other kind is cast to ChannelManager.
        switch (kind) {
            case 0:
                return (VideoDataHandler) delegate;
            default:
                return (ChannelManager) delegate;
        }
    }
}
