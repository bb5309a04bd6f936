/*
 * run() switches on mode, and only mode 0 does work. It loops on the client's socket, parses each
 * reply with the same header and table layout as UdpAuthClient's auth reply, and stores the
 * computed delay on the client. Any other mode returns at once.
 */
package com.garritor;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the UDP probe replies of a link check (mode 0).
 */
public final class WorkerTask implements Runnable {
    public final int mode;
    /**
     * For mode 0, payload must be a DatagramPacket and target a UdpAuthClient, or the casts in
     * run() throw ClassCastException.
     */
    public final Object payload;
    public final Object target;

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
                // This method never changes receiveCount, so the loop ends only once receiveCount
                // is 5 or a failed receive finds the socket closed.
                while (target0.receiveCount < 5) {
                    try {
                        target0.socket.receive(responsePacket);
                        if (responsePacket.getLength() < 8) {
                            continue;
                        }
                        ByteBuffer buffer = ByteBuffer.wrap(responsePacket.getData(), responsePacket.getOffset(), responsePacket.getLength());
                        int dataSize = buffer.getInt();
                        int respLength = buffer.getInt();
                        // Packets whose length is under 4 or past the bytes received are dropped,
                        // and the loop waits for the next one.
                        if (respLength < 4 || respLength > buffer.remaining()) {
                            continue;
                        }
                        byte[] respArray = new byte[respLength];
                        buffer.get(respArray);
                        ByteBuffer resBuffer = ByteBuffer.wrap(respArray);
                        GenericTable resopnse = new GenericTable();
                        resBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int resOffset = resBuffer.getInt(resBuffer.position());
                        // Same layout as the auth reply: the first little-endian int is the root
                        // table offset.
                        resopnse.init(resOffset + resBuffer.position(), resBuffer);
                        int field4Offset = resopnse.getFieldOffset(4);
                        // Each absent field falls back to 0 or null, so a reply without field 4 is
                        // stored under id 0.
                        int clientID = field4Offset != 0 ? resopnse.buffer.getInt(field4Offset + resopnse.offset)
                                : 0;
                        int field6Offset = resopnse.getFieldOffset(6);
                        String ecode = field6Offset != 0 ? resopnse.getString(field6Offset + resopnse.offset) : null;
                        int field8Offset = resopnse.getFieldOffset(8);
                        long timestamp = field8Offset != 0 ? resopnse.buffer.getLong(field8Offset + resopnse.offset)
                                : 0L;
                        int field10Offset = resopnse.getFieldOffset(10);
                        int serverDelay = field10Offset != 0 ? resopnse.buffer.getInt(field10Offset + resopnse.offset)
                                : 0;
                        // Half the round trip minus the server's reported time. With now 1000,
                        // timestamp 900 and serverDelay 20, (1000-900-20)/2 = 40.0 ms. An absent
                        // timestamp reads as 0 and yields about half the current epoch time.
                        float calc_delay = (System.currentTimeMillis() - timestamp - serverDelay) / 2.0f;
                        target0.latency = (int) calc_delay;
                        // A second reply with the same id overwrites the earlier delay.
                        target0.delays.put(clientID, calc_delay);
                    } catch (IOException e) {
                        // Includes receive timeouts. The error is logged and the loop keeps
                        // receiving, until the client's destroy() closes the socket.
                        Log.i("UDPSocket", "receiveDetectionResponse IOException " + e.getMessage());
                        e.printStackTrace();
                        if (target0.socket.isClosed()) {
                            return;
                        }
                    }
                }
                return;
            }
            default:
                // The socket library runs its own ping timer and write thread.
                return;
        }
    }
}
