/*
 * Derives a per-install device UUID and persists it, and also bundles separate static helpers: an
 * MD5-based file name for a URL, deletion of emoji spans around the cursor, thin Bitmap wrappers
 * and a signature lookup. The UUID lives in the static deviceUuid, which every instance shares;
 * the Context constructor fills it once under the class lock, and getInstance builds the singleton
 * through that constructor. The no-argument constructor leaves deviceUuid untouched, so
 * getDeviceUuid returns null until some Context construction has run.
 */
package com.lormevio.qygf.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import app.common.AppUtils;
import androidx.core.content.ContextCompat;

public class DeviceIdFactory {
    /**
     * Shared by all instances; volatile so the double-checked read in the constructor sees a UUID
     * published by another thread.
     */
    public static volatile UUID deviceUuid;
    public static volatile DeviceIdFactory instance;

    public DeviceIdFactory() {
    }

    public DeviceIdFactory(Context context) {
        Log.e("\u83b7\u53d6AndroidId", "DeviceIdFactory:");
        // Double-checked: the unlocked test skips the lock once a UUID exists, and the locked test
        // stops two threads from both computing one.
        if (deviceUuid == null) {
            synchronized (DeviceIdFactory.class) {
                if (deviceUuid == null) {
                    // A stored id wins, so the same UUID is returned across restarts once it has
                    // been written to "device_id.xml" (mode 0).
                    SharedPreferences prefs = context.getSharedPreferences("device_id.xml", 0);
                    String serial = null;
                    String id = prefs.getString("device_id", null);
                    if (id != null) {
                        deviceUuid = UUID.fromString(id);
                    } else {
                        // Source order: android_id unless it equals the one value tested below;
                        // then, if READ_PHONE_STATE is not granted, Build fields; otherwise the
                        // telephony device id, or a random UUID when that is null.
                        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        try {
                            if (!"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes yields a name-based UUID, so the same
                                // android_id always maps to the same UUID.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
                                try {
                                    // Build.SERIAL is read reflectively; a reflection failure is
                                    // printed and leaves serial null.
                                    serial = Build.class.getField("SERIAL").get(null).toString();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (NoSuchFieldException e2) {
                                    e2.printStackTrace();
                                }
                                // "35" plus one digit per field, the field length mod 10: a
                                // 12-character BOARD adds 2 and a 7-character BRAND adds 7, so s
                                // is always nine characters long.
                                String s = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
                                // Both halves are int hash codes widened to long, so each half
                                // holds only 32 bits of hash.
                                deviceUuid = new UUID(s.hashCode(), serial.hashCode());
                            } else {
                                // "phone" is the telephony service name.
                                TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                                String deviceId = tm.getDeviceId();
                                if (deviceId != null) {
                                    deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                                } else {
                                    // A random UUID is only stable because it is persisted just
                                    // below.
                                    deviceUuid = UUID.randomUUID();
                                }
                            }
                        } catch (UnsupportedEncodingException e5) {
                            throw new RuntimeException(e5);
                        }
                        // commit writes synchronously, and only newly computed UUIDs reach this
                        // line.
                        prefs.edit().putString("device_id", deviceUuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * Double-checked lazy singleton; only the Context given to the first successful call is used.
     */
    public static DeviceIdFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdFactory.class) {
                if (instance == null) {
                    instance = new DeviceIdFactory(context);
                }
            }
        }
        return instance;
    }

    /** The device UUID, computed by the first construction. */
    public UUID getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * Returns the lowercase hex MD5 of the URL, plus the URL's extension when it has a short one.
     */
    public static String md5FileName(String url) {
        String fileNameEnd;
        // 46 and 47 are the char codes of '.' and '/', so the dot must fall after the last path
        // separator.
        int dotIndex = url.lastIndexOf(46);
        int dotIndex2 = url.lastIndexOf(47);
        // Keeps at most four characters after the dot: "a/b.png" (length 7, dot 3, 7 < 9) keeps
        // "png", while "a/b.webpx" (9 < 9 fails) keeps none.
        if (dotIndex != -1 && dotIndex > dotIndex2 && url.length() < dotIndex + 6) {
            fileNameEnd = url.substring(dotIndex + 1, url.length());
        } else {
            fileNameEnd = "";
        }
        String hashCode;
        try {
            // getBytes uses the platform default charset; MD5 gives a 16-byte digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuffer buffer = new StringBuffer();
            int length = digest.length;
            for (int i = 0; i < length; i++) {
                // %02x writes each byte as two lowercase hex digits, so the hash is always 32
                // characters.
                buffer.append(String.format("%02x", Byte.valueOf(digest[i])));
            }
            hashCode = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // With no extension only the hash is returned; otherwise hash, "." and extension are
        // passed to AppUtils.concatThree.
        return TextUtils.isEmpty(fileNameEnd) ? hashCode : AppUtils.concatThree(hashCode, ".", fileNameEnd);
    }

    /**
     * Deletes emoji spans next to a collapsed cursor, widening the range to whole spans, and
     * returns true only when something was deleted; negative lengths, null text or a non-empty
     * selection return false.
     */
    public static boolean deleteEmojiAtSelection(InputConnection editBatch, Editable text, int emojiStartLength, int emojiEndLength, boolean useWordBoundaries) {
        int start;
        int end;
        if (text == null || emojiStartLength < 0 || emojiEndLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        // Only a plain cursor is handled; a selected range is left to the caller.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        if (useWordBoundaries) {
            // Step back the given number of code points; a broken surrogate pair gives -1
            int targetStart = Math.max(emojiStartLength, 0);
            int deleteStart = text.length();
            if (selectionStart >= 0 && deleteStart >= selectionStart && targetStart >= 0) {
                // hasLow marks a low surrogate waiting for its high half. Example: "ab" plus a
                // two-char emoji, cursor 4, length 1: index 3 is low, index 2 is high, count
                // reaches 0, start is 2.
                boolean hasLow = false;
                int chars = selectionStart;
                while (true) {
                    if (targetStart == 0) {
                        start = chars;
                        break;
                    }
                    chars--;
                    if (chars < 0) {
                        // Running out of text in the middle of a pair fails; otherwise the walk
                        // stops at 0.
                        start = hasLow ? -1 : 0;
                        break;
                    }
                    char c = text.charAt(chars);
                    if (hasLow) {
                        if (!Character.isHighSurrogate(c)) {
                            start = -1;
                            break;
                        }
                        targetStart--;
                        hasLow = false;
                    } else if (!Character.isSurrogate(c)) {
                        targetStart--;
                    } else if (Character.isHighSurrogate(c)) {
                        start = -1;
                        break;
                    } else {
                        hasLow = true;
                    }
                }
            } else {
                start = -1;
            }
            // Step forward the given number of code points; a broken surrogate pair gives -1
            int targetStart2 = Math.max(emojiEndLength, 0);
            int deleteEnd = text.length();
            if (selectionEnd >= 0 && deleteEnd >= selectionEnd && targetStart2 >= 0) {
                boolean hasHigh = false;
                int chars2 = selectionEnd;
                while (true) {
                    if (targetStart2 == 0) {
                        end = chars2;
                        break;
                    }
                    if (chars2 >= deleteEnd) {
                        // Reaching the end of the text is accepted unless a high surrogate is
                        // still waiting for its low half.
                        end = hasHigh ? -1 : deleteEnd;
                        break;
                    }
                    char c2 = text.charAt(chars2);
                    if (hasHigh) {
                        if (!Character.isLowSurrogate(c2)) {
                            end = -1;
                            break;
                        }
                        targetStart2--;
                        chars2++;
                        hasHigh = false;
                    } else if (!Character.isSurrogate(c2)) {
                        targetStart2--;
                        chars2++;
                    } else if (Character.isLowSurrogate(c2)) {
                        end = -1;
                        break;
                    } else {
                        chars2++;
                        hasHigh = true;
                    }
                }
            } else {
                end = -1;
            }
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Plain char offsets, clamped to 0 and the text length: cursor 5 with start length 3
            // gives start 2.
            start = Math.max(selectionStart - emojiStartLength, 0);
            end = Math.min(selectionEnd + emojiEndLength, text.length());
        }
        // getSpans returns every EmojiSpan overlapping the range, including ones that reach past
        // it.
        EmojiSpan[] emoji = text.getSpans(start, end, EmojiSpan.class);
        if (emoji != null && emoji.length > 0) {
            for (EmojiSpan span : emoji) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                // Widening to each span's full extent stops a partial emoji from being left
                // behind.
                start = Math.min(spanStart, start);
                end = Math.max(spanEnd, end);
            }
            int deleteStart2 = Math.max(start, 0);
            int deleteEnd2 = Math.min(end, text.length());
            // The batch edit groups the deletion into a single input connection update.
            editBatch.beginBatchEdit();
            text.delete(deleteStart2, deleteEnd2);
            editBatch.endBatchEdit();
            return true;
        }
        // A range with no EmojiSpan deletes nothing, even when it covers other characters.
        return false;
    }

    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    public void clear() {
    }

    /**
     * Makes the same call as createBitmap.
     */
    public Bitmap createDirtyBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void trimToSize(int size) {
    }

    public void clearAll() {
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // GET_SIGNATURES fills the signatures array; an uninstalled package throws
        // NameNotFoundException.
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
