package com.garritor;

/**
 * Table holding a numeric error code.
 */
public final class ErrorTable extends FlatTable {
	public final int getCode() {
		// First field at vtable offset 4; an absent field reads as 0.
		int o = __offset(4);
		return o != 0 ? buffer.getInt(o + offset) : 0;
	}
}
