/*
 * Packet subclass whose constructor only forwards header and size.
 */
package com.garritor;

public final class TableVector extends Packet {

    public TableVector(FrameType hdr, int sz) {
      super(hdr, sz);
    }
}
