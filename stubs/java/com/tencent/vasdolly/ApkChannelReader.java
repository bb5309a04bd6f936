// Stand-in for the VasDolly channel reader (not served by any registry): reads the APK signing
// block's id-value pairs and the ZIP archive comment of an installed APK.
package com.tencent.vasdolly;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApkChannelReader {
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final int EOCD_SIZE = 22;
    private static final byte[] BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /** Thrown when the APK has no signing block before its central directory. */
    public static final class SignatureNotFoundException extends Exception {
        public SignatureNotFoundException(String message) {
            super(message);
        }
    }

    private ApkChannelReader() {
    }

    /** The id-value pairs of a signing block returned by {@link #findSigningBlock}. */
    public static Map<Integer, ByteBuffer> getIdValueMap(ByteBuffer block) throws SignatureNotFoundException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> map = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("bad id-value pair length " + length);
            }
            int next = pairs.position() + (int) length;
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            map.put(id, value);
            pairs.position(next);
        }
        return map;
    }

    /** The whole signing block (its sizes and magic included) of the APK. */
    public static ByteBuffer findSigningBlock(File apk) throws IOException, SignatureNotFoundException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                throw new SignatureNotFoundException("no end of central directory");
            }
            long centralDirectory = readUInt32(file, eocd + 16);
            if (centralDirectory < 32) {
                throw new SignatureNotFoundException("central directory too close to the start");
            }
            byte[] footer = new byte[24];
            file.seek(centralDirectory - 24);
            file.readFully(footer);
            ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < BLOCK_MAGIC.length; i++) {
                if (footer[8 + i] != BLOCK_MAGIC[i]) {
                    throw new SignatureNotFoundException("no signing block magic");
                }
            }
            long size = footerBuffer.getLong(0);
            long start = centralDirectory - size - 8;
            if (size < 24 || start < 0) {
                throw new SignatureNotFoundException("bad signing block size " + size);
            }
            byte[] block = new byte[(int) (size + 8)];
            file.seek(start);
            file.readFully(block);
            return ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** The archive comment as text, or null when the APK has none. */
    public static String readZipComment(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 20);
            int length = file.read() | (file.read() << 8);
            if (length == 0) {
                return null;
            }
            byte[] comment = new byte[length];
            file.readFully(comment);
            String text = new String(comment, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? null : text;
        }
    }

    private static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        for (long offset = length - EOCD_SIZE; offset >= 0 && offset >= length - EOCD_SIZE - 0xffff; offset--) {
            if (readUInt32(file, offset) == EOCD_SIGNATURE) {
                file.seek(offset + 20);
                int commentLength = file.read() | (file.read() << 8);
                if (offset + EOCD_SIZE + commentLength == length) {
                    return offset;
                }
            }
        }
        return -1;
    }

    private static long readUInt32(RandomAccessFile file, long offset) throws IOException {
        byte[] bytes = new byte[4];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
    }
}
