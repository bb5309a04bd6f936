/*
 * Hands out one Channel per id, creating it on first request with the shared queue and the current
 * closed flag; the method is synchronized so two callers asking for the same new id get the same
 * instance.
 */
package com.garritor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class ChannelManager implements StreamInfoFactory {

    public volatile boolean closed = false; // 当前连接是否已关闭
    public final ConcurrentHashMap<String, Channel> channels = new ConcurrentHashMap<String, Channel>();
    public final LinkedBlockingQueue<Channel> queue = new LinkedBlockingQueue<Channel>();
    @Override
    public synchronized ChannelHandle createStreamInfo(final String channeId) {
        Channel channel = channels.get(channeId);
        if (channel == null) {
            channel = new Channel(channeId, queue, closed);
            channels.put(channeId, channel);
        }
        return channel;
    }
}
