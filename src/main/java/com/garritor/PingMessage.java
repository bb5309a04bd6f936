/*
 * Builds a packet of frame type PING, passing zero as Packet's second argument.
 */
package com.garritor;

/**
 * Ping message.
 */
public final class PingMessage extends Packet {
	public PingMessage() {
		super(FrameType.PING, 0);
	}
}
