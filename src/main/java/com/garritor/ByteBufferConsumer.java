/*
 * Callback type that receives a ByteBuffer through its single method consumeBuffer.
 */
package com.garritor;

import java.nio.ByteBuffer;

public interface ByteBufferConsumer {
    void consumeBuffer(ByteBuffer buffer);
}
