package com.garritor;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Runnable, three jobs picked by mode: 0 reads UDP probe replies, 1 pings channels, any other
 * value runs the websocket write loop.
 */
public final class WorkerTask implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object target;

    /**
     * Writes queued buffers until interrupted. Each buffer must be array-backed, and it is written
     * from index 0 to limit, regardless of its position.
     */
    public void writeQueued() throws IOException {
        BaseWebSocketClient target0 = (BaseWebSocketClient) this.target;
        while (true) {
            try {
                if (Thread.interrupted()) {
                    break;
                }
                // take() blocks until a buffer arrives. An interrupt while waiting goes to the
                // catch below.
                ByteBuffer buf = (ByteBuffer) target0.getWriteQueue().queue.take();
                target0.getOutputStream().write(buf.array(), 0, buf.limit());
                target0.getOutputStream().flush();
            } catch (InterruptedException e) {
                // Pending buffers are written out without being removed. The interrupt flag is
                // then set again so the caller still sees it.
                Iterator iterator = target0.getWriteQueue().queue.iterator();
                while (iterator.hasNext()) {
                    ByteBuffer buf = (ByteBuffer) iterator.next();
                    target0.getOutputStream().write(buf.array(), 0, buf.limit());
                    target0.getOutputStream().flush();
                }
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public WorkerTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                DatagramPacket responsePacket = (DatagramPacket) this.payload;
                UdpAuthClient target0 = (UdpAuthClient) this.target;
                while (target0.receiveCount < 5) {
                    try {
                        target0.socket.receive(responsePacket);
                        // Framing: a 4-byte size and a 4-byte length (big-endian, the ByteBuffer
                        // default), then a table of that length read little-endian.
                        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData());
                        int dataSize = buffer.getInt();
                        int respLength = buffer.getInt();
                        // Packets whose length is under 4 or past the buffer end are dropped, and
                        // the loop waits for the next one.
                        if (respLength < 4 || respLength > buffer.remaining()) {
                            continue;
                        }
                        byte[] respArray = new byte[respLength];
                        buffer.get(respArray);
                        ByteBuffer resBuffer = ByteBuffer.wrap(respArray);
                        GenericTable resopnse = new GenericTable();
                        resBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        // The table's first int is the root offset, relative to the table start.
                        int resOffset = resBuffer.getInt(resBuffer.position());
                        resopnse.init(resOffset + resBuffer.position(), resBuffer);
                        int field4Offset = resopnse.getFieldOffset(4);
                        int clientID = field4Offset != 0 ? resopnse.buffer.getInt(field4Offset + resopnse.offset)
                                : 0;
                        int field6Offset = resopnse.getFieldOffset(6);
                        String ecode = field6Offset != 0 ? resopnse.__string(field6Offset + resopnse.offset) : null;
                        int field8Offset = resopnse.getFieldOffset(8);
                        long timestamp = field8Offset != 0 ? resopnse.buffer.getLong(field8Offset + resopnse.offset)
                                : 0L;
                        int field10Offset = resopnse.getFieldOffset(10);
                        int serverDelay = field10Offset != 0 ? resopnse.buffer.getInt(field10Offset + resopnse.offset)
                                : 0;
                        // Half of the round trip minus server time. Example: now 1000, timestamp
                        // 900, serverDelay 20 gives (1000 − 900 − 20) / 2 = 40.
                        float calc_delay = (System.currentTimeMillis() - timestamp - serverDelay) / 2.0f;
                        target0.latency = (int) calc_delay;
                        // Keyed by clientID. A reply without that field is stored under 0.
                        target0.delays.put(clientID, calc_delay);
                    } catch (IOException e) {
                        // Includes receive timeouts. The error is logged and the loop keeps
                        // receiving.
                        Log.i("UDPSocket", "receiveDetectionResponse IOException " + e.getMessage());
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1: {
                // The payload list is reused between runs. It is cleared before and after, so no
                // channel references are kept between runs.
                PingSampler target1 = (PingSampler) this.target;
                ((ArrayList) this.payload).clear();
                try {
                    ((ArrayList) this.payload).addAll(target1.getChannels());
                    long maxDelay;
                    synchronized (PingSampler.getLock(target1)) {
                        // Example: nanoTime 10,000 and start time 4,000 give 10,000 − 4,000 × 1.5
                        // = 4,000.
                        maxDelay = (long) (System.nanoTime() - PingSampler.getStartTime(target1) * 1.5d);
                    }
                    Iterator iterator = ((ArrayList) this.payload).iterator();
                    while (iterator.hasNext()) {
                        PingSampler.pingChannel(target1, (Channel2) iterator.next(), maxDelay);
                    }
                } catch (Exception e2) {
                }
                ((ArrayList) this.payload).clear();
                return;
            }
            default:
                BaseWebSocketClient target2 = (BaseWebSocketClient) this.payload;
                BaseWebSocketClient target3 = (BaseWebSocketClient) this.target;
                // Names the thread so the writer can be found in thread dumps.
                Thread.currentThread().setName("WebSocketWriteThread-" + Thread.currentThread().getId());
                try {
                    writeQueued();
                } catch (IOException e3) {
                    BaseWebSocketClient.setError(target3, e3);
                } finally {
                    // Runs whether writing ended by interrupt or IOException: the socket is closed
                    // and the thread reference cleared.
                    try {
                        if (target3.getSocket() != null) {
                            target3.getSocket().close();
                        }
                    } catch (IOException e4) {
                        target3.handleError((Channel2) target2, e4);
                    }
                    BaseWebSocketClient.setThread(target3, null);
                }
        }
    }

    /**
     * Mode 1 with its own empty channel list.
     */
    public WorkerTask(PingSampler target) {
        this.mode = 1;
        this.target = target;
        this.payload = new ArrayList();
    }
}
