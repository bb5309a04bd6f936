package app.common;

import com.nortetec.commonplaysdk.BgsPreview;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A single selector thread serves every preview. lock guards pending, connections, running and
 * thread, and selector is assigned under it too.
 */
public final class SelectorRuntime implements Runnable {
    public final Object lock = new Object();
    public final ArrayDeque pending = new ArrayDeque();
    public final HashMap connections = new HashMap();
    public Selector selector;
    public Thread thread;
    public boolean running;

    public void start() {
        Selector openedSelector;
        synchronized (this.lock) {
            // start() is a no-op while a live thread is running, so callers may invoke it
            // repeatedly.
            if (this.running && this.thread != null && this.thread.isAlive()) {
                return;
            }
            // A running flag without a live thread is treated as stale. It is reset, and a new
            // selector and thread replace the old ones.
            if (this.running) {
                FileLogger.log(5, "PureNioTransport", "ensureStarted runtime marked running but thread is not alive, restart runtime", null);
                this.running = false;
            }
            if (this.selector != null) {
                try {
                    this.selector.close();
                } catch (IOException e) {
                }
            }
            try {
                // If the selector cannot be opened, running stays false and the failure surfaces
                // as IllegalStateException.
                openedSelector = Selector.open();
                this.selector = openedSelector;
                this.running = true;
                this.thread = new Thread(this, "PureNioTransport");
                this.thread.start();
                FileLogger.info("PureNioTransport", "ensureStarted runtime thread started");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The wakeup makes a blocked select() return, so drainPending runs the task promptly. Before
     * start() the selector is null and the task waits in the queue.
     */
    public void post(Runnable runnable) {
        synchronized (this.lock) {
            this.pending.offer(runnable);
            if (this.selector != null) {
                this.selector.wakeup();
            }
        }
    }

    /**
     * With no selector thread, the connection is closed inline under the lock. Otherwise the
     * cancel and close are posted as a mode-1 TransportTask so they run on the selector thread.
     */
    public void closeForStop(BgsPreview preview) {
        synchronized (this.lock) {
            if (!this.running || this.selector == null) {
                // runtime thread is not available, close the connection right here
                ChannelEntry entry = (ChannelEntry) this.connections.remove(preview);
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
        post(new TransportTask(this, preview, 1));
    }

    /**
     * The mapping is removed only if it still points at this entry. A newer entry registered for
     * the same preview in the meantime is kept.
     */
    public void removeIfCurrent(BgsPreview preview, ChannelEntry entry) {
        synchronized (this.lock) {
            if (this.connections.get(preview) == entry) {
                this.connections.remove(preview);
            }
        }
    }

    /**
     * Tasks are polled one at a time under the lock but run outside it. A task can post further
     * tasks, which this same drain picks up, and post() never waits on a running task.
     */
    public void drainPending() {
        while (true) {
            Runnable runnable;
            synchronized (this.lock) {
                runnable = (Runnable) this.pending.poll();
            }
            if (runnable != null) {
                runnable.run();
            } else {
                return;
            }
        }
    }

    @Override
    public void run() {
        FileLogger.info("PureNioTransport", "run runtime thread running");
        try {
            while (this.running) {
                try {
                    // Queued work is drained before blocking in select so it is not held up by it.
                    drainPending();
                    this.selector.select();
                    // Draining again after select runs the tasks whose post() woke it before keys
                    // are handled. Without this, a write request could wait a whole extra select.
                    drainPending();
                    Iterator selectedKeys = this.selector.selectedKeys().iterator();
                    while (selectedKeys.hasNext()) {
                        SelectionKey key = (SelectionKey) selectedKeys.next();
                        // The selector never clears its selected set. A key left in it would be
                        // processed again on the next pass.
                        selectedKeys.remove();
                        if (key.isValid()) {
                            ChannelEntry entry = (ChannelEntry) key.attachment();
                            BgsPreview preview = entry.preview;
                            SocketChannel channel = (SocketChannel) key.channel();
                            // A key from an inactive generation belongs to a superseded attempt.
                            // It is torn down silently, with no disconnect callback.
                            if (!preview.isTransportGenerationActive(entry.generation)) {
                                FileLogger.debug("PureNioTransport", "id:" + preview.getTransportPreviewId() + ", generation=" + entry.generation + " runtime key ignored");
                                key.cancel();
                                removeIfCurrent(preview, entry);
                                if (channel != null) {
                                    try {
                                        channel.close();
                                    } catch (IOException e) {
                                    }
                                }
                            } else {
                                try {
                                    if (key.isConnectable()) {
                                        FileLogger.debug("PureNioTransport", "id:" + preview.getTransportPreviewId() + ", generation=" + entry.generation + " runtime connectable");
                                        // finishConnect returning false means the connect is still
                                        // pending. Interest stays on connect, and the key is
                                        // selected again later.
                                        if (channel.finishConnect()) {
                                            FileLogger.info("PureNioTransport", "id:" + preview.getTransportPreviewId() + ", generation=" + entry.generation + " runtime finishConnect success");
                                            // switch to OP_READ once connected
                                            key.interestOps(1);
                                            // After connecting, interest is read only. Write
                                            // interest is added afterwards by a mode-0
                                            // TransportTask.
                                            preview.onTransportConnected(channel, key, entry.generation);
                                        }
                                    }
                                    // Read and write are checked in the same pass as connect. If a
                                    // callback cancels the key, the next key call throws
                                    // CancelledKeyException, which is handled below.
                                    if (key.isReadable()) {
                                        preview.onTransportReadable();
                                    }
                                    if (key.isWritable()) {
                                        preview.onTransportWritable();
                                    }
                                } catch (IOException e2) {
                                    // An I/O error and a cancelled key get the same teardown:
                                    // cancel, unmap if still current, close, then report
                                    // disconnect with code 330201 and this entry's generation.
                                    FileLogger.error("PureNioTransport", "id:" + preview.getTransportPreviewId() + ", generation=" + entry.generation + " runtime io failed, error=" + e2.getMessage());
                                    key.cancel();
                                    removeIfCurrent(preview, entry);
                                    if (channel != null) {
                                        try {
                                            channel.close();
                                        } catch (IOException e3) {
                                        }
                                    }
                                    preview.onTransportDisconnected(330201, entry.generation);
                                } catch (CancelledKeyException e4) {
                                    FileLogger.error("PureNioTransport", "id:" + preview.getTransportPreviewId() + ", generation=" + entry.generation + " runtime io failed, error=" + e4.getMessage());
                                    key.cancel();
                                    removeIfCurrent(preview, entry);
                                    if (channel != null) {
                                        try {
                                            channel.close();
                                        } catch (IOException e5) {
                                        }
                                    }
                                    preview.onTransportDisconnected(330201, entry.generation);
                                }
                            }
                        }
                    }
                } catch (IOException e7) {
                    // A select failure is logged and the loop retries. Only a RuntimeException
                    // ends the thread.
                    FileLogger.error("PureNioTransport", "run runtime select failed error=" + e7.getMessage());
                    Throwable e8 = e7;
                    FileLogger.log(6, "PureNioTransport", e8.getMessage(), e8);
                }
            }
        } catch (RuntimeException e9) {
            FileLogger.error("PureNioTransport", "run runtime thread crash error=" + e9.getMessage());
        } finally {
            // Clearing running and thread under the lock lets a later start() spawn a new thread.
            // Entries left in connections are not closed here.
            synchronized (this.lock) {
                this.running = false;
                this.thread = null;
            }
            FileLogger.info("PureNioTransport", "run runtime thread stopped");
        }
    }
}
