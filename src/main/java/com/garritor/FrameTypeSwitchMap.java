/*
 * Holds a lookup table from each FrameOpcode ordinal to a small case number, filled once when the
 * class is initialized.
 */
package com.garritor;

public abstract class FrameTypeSwitchMap {
    public static final int[] $SwitchMap$com$garritor$FrameOpcode = new int[FrameOpcode.values().length];

    static {
        // PING maps to 1 and so on up to CONTINUOUS at 6; a constant absent at run time raises
        // NoSuchFieldError, which is swallowed, so its slot, like any unlisted ordinal, stays 0.
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.PING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.PONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.BINARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.CLOSING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garritor$FrameOpcode[FrameOpcode.CONTINUOUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }

    public FrameTypeSwitchMap() {
    }
}
