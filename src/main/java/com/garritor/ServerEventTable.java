/*
 * Reads one int field through FlatTable's offset lookup, returning 0 when the lookup gives 0.
 */
package com.garritor;

public final class ServerEventTable extends FlatTable {


	public final int getIntField() {
		int o = __offset(4);
		return o != 0 ? bb.getInt(o + offset) : 0;
	}




}
