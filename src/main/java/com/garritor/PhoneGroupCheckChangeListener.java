/*
 * Contract for any type that can supply a ByteBuffer on request.
 */
package com.garritor;

import java.nio.ByteBuffer;

public interface PhoneGroupCheckChangeListener {
    ByteBuffer getBuffer();
}
