/*
 * Reads four int fields from a FlatTable; when __offset gives 0 for a slot, that getter returns 0
 * instead of reading the buffer.
 */
package com.garritor;

public final class ScreenOutputTable extends FlatTable {
	public final int getType() {
		int o = __offset(6);
		return o != 0 ? buffer.getInt(o + offset) : 0;
	}

	public final int getId() {
		int o = __offset(8);
		return o != 0 ? buffer.getInt(o + offset) : 0;
	}
	
	public final int getCount() {
		int o = __offset(10);
		return o != 0 ? buffer.getInt(o + offset) : 0;
	}

	public final int getSize() {
		int o = __offset(12);
		return o != 0 ? buffer.getInt(o + offset) : 0;
	}
}
