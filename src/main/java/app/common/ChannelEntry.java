package app.common;

import com.nortetec.commonplaysdk.BgsPreview;

import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * One connection attempt for a preview. The generation lets the selector drop events from a
 * superseded attempt. key and channel start null and are null-checked wherever they are used.
 */
public final class ChannelEntry {
    public final BgsPreview preview;
    public final int generation;
    public SelectionKey key;
    public SocketChannel channel;

    public ChannelEntry(BgsPreview preview, int generation) {
        this.preview = preview;
        this.generation = generation;
    }
}
