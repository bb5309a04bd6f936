/*
 * Base WebSocket message handler: onRequest returns an ExtendedRecord built with 1, the frame and
 * message callbacks do nothing, and onPing answers pings.
 */
package com.garritor;

public abstract class MessageHandler
{
    private PingMessage state;

    public ReadWriteChannel onRequest(Channel2 channel, Request2 request, WebSocketHandler wsh)
        throws WebSocketCloseException
    {
        return new ExtendedRecord(1);
    }

    public void onFrame(Channel2 channel, WebSocketHandler wsh)
        throws WebSocketCloseException
    {
    }

    public void onFrameWith(Channel2 channel, WebSocketHandler wsh, FrameFlags frameFlags)
        throws WebSocketCloseException
    {
    }

    public void onMessage(Channel2 channel, ByteBufferSource byteBufferSource)
    {
    }

    /**
     * Casts the source to PingMessage, so any other source throws ClassCastException, then sends a
     * PONG carrying the ping's sequence.
     */
    public void onPing(Channel2 channel, ByteBufferSource byteBufferSource)
    {
        Frame ping = (PingMessage) byteBufferSource;
        Frame pong = new TableVector(FrameType.PONG, 0);
        pong.sequence = ping.sequence;
        channel.send(pong);
    }

    /**
     * Created lazily once per handler; the same object is returned for every channel.
     */
    public PingMessage getState(Channel2 channel)
    {
        if (state == null)
        {
            state = new PingMessage();
        }
        return state;
    }
}
