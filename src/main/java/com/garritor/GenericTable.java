package com.garritor;

/**
 * A table read only through its raw field accessors; getIntField reads its first field.
 */
public final class GenericTable extends FlatTable {
    public final int getIntField() {
        int o = getFieldOffset(4);
        return o != 0 ? buffer.getInt(o + offset) : 0;
    }
}
