/*
 * Reads an int from vtable slot 8, or 0 when absent.
 */
package com.garritor;

public final class AuthResponseTable extends FlatTable {
  public final int getResCode() { int o = this.getFieldOffset(8); return o != 0 ? this.buffer.getInt(o + this.offset) : 0; }
}
