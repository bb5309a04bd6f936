/*
 * Base reader for a table laid out in a ByteBuffer: init locates a table and its vtable,
 * getFieldOffset finds where a field lives, and subclasses turn that into typed reads, with
 * getString decoding length-prefixed UTF-8 strings. A field offset of 0 means the field is absent
 * and callers fall back to a default. Each instance shares one static VideoDataHandler, created by
 * whichever table is built first. Call init before any read; until then vtableLength is 0, so
 * every lookup returns 0, and getString fails on the null buffer.
 */
package com.garritor;

import java.nio.ByteBuffer;

// 父类
public abstract class FlatTable {
  /**
   * Absolute position of the table start in buffer; field offsets are added to it.
   */
  public int offset;
  public ByteBuffer buffer;
  /**
   * Absolute position of the vtable, a run of 16-bit entries whose first entry is its own byte
   * length, kept in vtableLength.
   */
  public int vtableStart;
  public int vtableLength;
  /**
   * The generated readers' names for buffer and offset; init keeps both pairs equal.
   */
  public ByteBuffer bb;
  public int bbPos;
  public final VideoDataHandler helper;
  {
    if (VideoDataHandler.current == null) {
      VideoDataHandler.current = new VideoDataHandler();
    }
    helper = VideoDataHandler.current;
  }

  public final int getFieldOffset(int vtableOffset) {
    // Slots at or past the vtable's length read as 0 without touching the buffer. Example:
    // vtableLength 8 serves slots 4 and 6, while slot 10 returns 0 and the reader uses its
    // default.
    return vtableOffset < vtableLength ? buffer.getShort(vtableStart + vtableOffset) : 0;
  }

  /**
   * The generated readers' name for getFieldOffset.
   */
  public final int __offset(int vtableOffset) {
    return getFieldOffset(vtableOffset);
  }

  public final void init(int _vecStart, ByteBuffer v) {
    buffer = v;
    bb = v;
    if (v != null) {
      offset = _vecStart;
      // The table's first int is a signed distance back to its vtable. Example: a table at 24
      // holding 12 puts the vtable at 12; a negative value puts it after the table.
      vtableStart = offset - buffer.getInt(offset);
      vtableLength = buffer.getShort(vtableStart);
      bbPos = offset;
    } else {
      // A zero vtableLength makes getFieldOffset return 0 for every non-negative slot, so readers
      // yield defaults.
      offset = vtableStart = vtableLength = 0;
      bbPos = 0;
    }
  }

  public final String getString(int offsetWithinBuffer) {
    ByteBuffer bb = buffer;
    // The given position holds a relative offset to the string, which is a 32-bit byte count
    // followed by that many UTF-8 bytes. Example: position 40 holding 8 gives a string at 48 whose
    // bytes start at 52.
    int index = bb.getInt(offsetWithinBuffer) + offsetWithinBuffer;
    int slen = bb.getInt(index);
    int start = index + 4;
    // 有后备数组时直接读数组，否则逐字节读取缓冲区；按 UTF-8 解码
    if (bb.hasArray()) {
      byte[] bytes = bb.array();
      int pos = bb.arrayOffset() + start;
      // An OR of three ints is negative exactly when one of them is, so one test rejects a
      // negative start, a negative length, or a string running past the array. Example: array
      // length 20, pos 18, slen 4 gives -2 and throws.
      if ((pos | slen | bytes.length - pos - slen) < 0) {
        throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d",
            Integer.valueOf(bytes.length), Integer.valueOf(pos), Integer.valueOf(slen)));
      }
      int end = pos + slen;
      // One char per byte suffices: each sequence writes at most one char per byte it consumes,
      // the four-byte form writing two chars.
      char[] chars = new char[slen];
      int count = 0;
      // 先快速处理开头的 ASCII 字符
      while (pos < end) {
        byte lead = bytes[pos];
        if (lead < 0) {
          break;
        }
        pos++;
        chars[count] = (char) lead;
        count++;
      }
      while (pos < end) {
        int next = pos + 1;
        byte lead = bytes[pos];
        if (lead >= 0) {
          int out = count + 1;
          chars[count] = (char) lead;
          while (next < end) {
            byte ascii = bytes[next];
            if (ascii < 0) {
              break;
            }
            next++;
            chars[out] = (char) ascii;
            out++;
          }
          count = out;
          pos = next;
          continue;
        }
        // As signed bytes, a lead below -32 is unsigned below 0xE0 and is taken as a two-byte
        // sequence; its second byte must lie before end.
        if (lead < -32) {
          if (next >= end) {
            throw new IllegalArgumentException("Invalid UTF-8");
          }
          pos += 2;
          SdkUtils.decodeTwoByteUtf8(lead, bytes[next], chars, count);
          count++;
          continue;
        }
        // Below -16 means a lead below 0xF0, a three-byte sequence whose two further bytes must
        // lie inside the string.
        if (lead < -16) {
          if (next >= end - 1) {
            throw new IllegalArgumentException("Invalid UTF-8");
          }
          int thirdIndex = pos + 2;
          byte second = bytes[next];
          pos += 3;
          SdkUtils.decodeThreeByteUtf8(lead, second, bytes[thirdIndex], chars, count);
          count++;
          continue;
        }
        // Any other lead is taken as a four-byte sequence whose decode writes two chars, hence
        // count advances by 2.
        if (next >= end - 2) {
          throw new IllegalArgumentException("Invalid UTF-8");
        }
        byte second = bytes[next];
        int fourthIndex = pos + 3;
        byte third = bytes[pos + 2];
        pos += 4;
        SdkUtils.decodeFourByteUtf8(lead, second, third, bytes[fourthIndex], chars, count);
        count += 2;
      }
      // count, not slen, bounds the result; e.g. the bytes 41 E4 B8 AD give count 2 from slen 4.
      return new String(chars, 0, count);
    }
    // Without a backing array, as with a direct buffer, the same decode runs through absolute get
    // calls, which leave the buffer's position unchanged, and bounds are checked against limit.
    if ((start | slen | bb.limit() - start - slen) < 0) {
      throw new ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d",
          Integer.valueOf(bb.limit()), Integer.valueOf(start), Integer.valueOf(slen)));
    }
    int end = start + slen;
    char[] chars = new char[slen];
    int count = 0;
    int pos = start;
    while (pos < end) {
      byte lead = bb.get(pos);
      if (lead < 0) {
        break;
      }
      pos++;
      chars[count] = (char) lead;
      count++;
    }
    while (pos < end) {
      int next = pos + 1;
      byte lead = bb.get(pos);
      if (lead >= 0) {
        int out = count + 1;
        chars[count] = (char) lead;
        while (next < end) {
          byte ascii = bb.get(next);
          if (ascii < 0) {
            break;
          }
          next++;
          chars[out] = (char) ascii;
          out++;
        }
        count = out;
        pos = next;
        continue;
      }
      if (lead < -32) {
        if (next >= end) {
          throw new IllegalArgumentException("Invalid UTF-8");
        }
        pos += 2;
        SdkUtils.decodeTwoByteUtf8(lead, bb.get(next), chars, count);
        count++;
        continue;
      }
      if (lead < -16) {
        if (next >= end - 1) {
          throw new IllegalArgumentException("Invalid UTF-8");
        }
        int thirdIndex = pos + 2;
        byte second = bb.get(next);
        pos += 3;
        SdkUtils.decodeThreeByteUtf8(lead, second, bb.get(thirdIndex), chars, count);
        count++;
        continue;
      }
      if (next >= end - 2) {
        throw new IllegalArgumentException("Invalid UTF-8");
      }
      byte second = bb.get(next);
      int fourthIndex = pos + 3;
      byte third = bb.get(pos + 2);
      pos += 4;
      SdkUtils.decodeFourByteUtf8(lead, second, third, bb.get(fourthIndex), chars, count);
      count += 2;
    }
    return new String(chars, 0, count);
  }
}
