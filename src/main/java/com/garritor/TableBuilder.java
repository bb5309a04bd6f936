package com.garritor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Builds one FlatBuffers message back to front in a little-endian buffer, the layout the
 * FlatTable readers expect: strings and vectors first, then one table, then finish(root).
 * space is the free room left at the front of bb.
 */
public final class TableBuilder {
    public ByteBuffer bb;
    public int space;
    private int minAlign = 1;
    private int[] vtable;
    private int vtableInUse;
    private boolean nested;
    private int objectStart;
    private int vectorNumElems;
    private int finished = -1;

    public TableBuilder() {
        this(256);
    }

    public TableBuilder(int initialSize) {
        if (initialSize <= 0) initialSize = 1;
        bb = ByteBuffer.allocate(initialSize).order(ByteOrder.LITTLE_ENDIAN);
        space = initialSize;
    }

    /** Bytes written so far, measured from the end of the buffer. */
    public int offset() {
        return bb.capacity() - space;
    }

    private void grow() {
        int oldCap = bb.capacity();
        int newCap = oldCap << 1;
        ByteBuffer nbb = ByteBuffer.allocate(newCap).order(ByteOrder.LITTLE_ENDIAN);
        bb.position(0);
        nbb.position(newCap - oldCap);
        nbb.put(bb);
        bb = nbb;
        space += newCap - oldCap;
    }

    private void prep(int size, int additionalBytes) {
        if (size > minAlign) minAlign = size;
        int alignSize = (~(bb.capacity() - space + additionalBytes) + 1) & (size - 1);
        while (space < alignSize + size + additionalBytes) {
            grow();
        }
        for (int i = 0; i < alignSize; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    private void putInt(int x) {
        bb.putInt(space -= 4, x);
    }

    private void putShort(short x) {
        bb.putShort(space -= 2, x);
    }

    private void addIntRaw(int x) {
        prep(4, 0);
        putInt(x);
    }

    private void addOffsetRaw(int off) {
        prep(4, 0);
        putInt(offset() - off + 4);
    }

    private void slot(int voffset) {
        vtable[voffset] = offset();
    }

    public int createString(String s) {
        byte[] utf8 = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        prep(1, utf8.length + 1);
        bb.put(--space, (byte) 0);
        startVector(1, utf8.length, 1);
        space -= utf8.length;
        for (int i = 0; i < utf8.length; i++) {
            bb.put(space + i, utf8[i]);
        }
        vectorNumElems = utf8.length;
        return endVector();
    }

    public void startVector(int elemSize, int numElems, int alignment) {
        if (nested) throw new IllegalStateException("vector inside a table");
        vectorNumElems = numElems;
        prep(4, elemSize * numElems);
        prep(alignment, elemSize * numElems);
        nested = true;
    }

    public int endVector() {
        if (!nested) throw new IllegalStateException("endVector without startVector");
        nested = false;
        putInt(vectorNumElems);
        return offset();
    }

    public void startTable(int numFields) {
        if (nested) throw new IllegalStateException("table inside a table or vector");
        if (vtable == null || vtable.length < numFields) vtable = new int[numFields];
        vtableInUse = numFields;
        for (int i = 0; i < numFields; i++) vtable[i] = 0;
        nested = true;
        objectStart = offset();
    }

    public void addInt(int slot, int x, int defaultValue) {
        if (x != defaultValue) {
            addIntRaw(x);
            slot(slot);
        }
    }

    public void addLong(int slot, long x) {
        if (x != 0L) {
            prep(8, 0);
            bb.putLong(space -= 8, x);
            slot(slot);
        }
    }

    public void addFloat(int slot, float x) {
        if (x != 0f) {
            prep(4, 0);
            bb.putFloat(space -= 4, x);
            slot(slot);
        }
    }

    public void addOffset(int slot, int off) {
        if (off != 0) {
            addOffsetRaw(off);
            slot(slot);
        }
    }

    public int endTable() {
        if (!nested) throw new IllegalStateException("endTable without startTable");
        addIntRaw(0);
        int vtableloc = offset();
        int i = vtableInUse - 1;
        while (i >= 0 && vtable[i] == 0) i--;
        int trimmed = i + 1;
        while (space < (trimmed + 2) * 2) grow();
        for (; i >= 0; i--) {
            putShort((short) (vtable[i] != 0 ? vtableloc - vtable[i] : 0));
        }
        putShort((short) (vtableloc - objectStart));
        putShort((short) ((trimmed + 2) * 2));
        bb.putInt(bb.capacity() - vtableloc, offset() - vtableloc);
        nested = false;
        return vtableloc;
    }

    public void finish(int rootTable) {
        prep(minAlign, 4);
        addOffsetRaw(rootTable);
        bb.position(space);
        finished = space;
    }

    /** The finished message: root offset first, then the tables. */
    public byte[] sizedByteArray() {
        if (finished < 0) throw new IllegalStateException("finish not called");
        byte[] out = new byte[bb.capacity() - space];
        for (int i = 0; i < out.length; i++) {
            out[i] = bb.get(space + i);
        }
        return out;
    }
}
