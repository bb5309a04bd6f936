package app.common;

import com.nortetec.commonplaysdk.BgsPreview;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.spi.AbstractInterruptibleChannel;

/**
 * Work run from the runtime's pending queue. Mode 0 adds write interest to a preview's connection;
 * any other mode removes the connection and closes it.
 */
public final class TransportTask implements Runnable {
    public final int mode;
    public final SelectorRuntime runtime;
    public final BgsPreview preview;

    public TransportTask(SelectorRuntime runtime, BgsPreview preview, int mode) {
        this.mode = mode;
        this.runtime = runtime;
        this.preview = preview;
    }

    @Override
    public void run() {
        ChannelEntry entry;
        switch (this.mode) {
            case 0:
                synchronized (this.runtime.lock) {
                    // The connections map is shared with other threads, so it is read under the
                    // runtime lock. The key itself is changed after the lock is released.
                    entry = (ChannelEntry) this.runtime.connections.get(this.preview);
                }
                if (entry != null) {
                    SelectionKey key = entry.key;
                    if (key != null && key.isValid()) {
                        // add OP_WRITE to the current interest set
                        entry.key.interestOps(entry.key.interestOps() | 4);
                        return;
                    }
                }
                // With no entry or no valid key, the write request is dropped and only logged.
                // Nothing retries it.
                FileLogger.log(2, "PureNioTransport", "id:" + this.preview.getTransportPreviewId() + " runtime enableWrite ignored, hasConnection=" + (entry != null), null);
                return;
            default:
                synchronized (this.runtime.lock) {
                    // The entry is unmapped before it is closed, so a later mode-0 task for this
                    // preview finds nothing and is ignored. Close errors are swallowed.
                    entry = (ChannelEntry) this.runtime.connections.remove(this.preview);
                }
                if (entry != null) {
                    SelectionKey key = entry.key;
                    if (key != null) {
                        key.cancel();
                    }
                    AbstractInterruptibleChannel channel = entry.channel;
                    if (channel != null) {
                        try {
                            channel.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return;
        }
    }
}
