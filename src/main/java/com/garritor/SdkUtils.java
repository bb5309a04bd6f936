/*
 * Static helpers for Android SDK code. The decode methods each take one UTF-8 sequence (two, three
 * or four bytes) and write it as UTF-16 into a char array at index n, throwing
 * IllegalArgumentException on malformed input; all three share isInvalidTrailingByte. Other
 * helpers send or cancel Handler messages only when the handler is non-null, and print SLF4J-style
 * messages to standard error. appendValue formats values and arrays, recursing through nested
 * Object arrays. checkH265Support probes for a hardware HEVC decoder, then either stores H.264 as
 * the encode type or starts a background request. encodeIntAndString builds a big-endian
 * int-plus-string frame.
 */
package com.garritor;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.smart.log.SmartLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public abstract class SdkUtils {
	public static String baseUrl = "https://sdkapi.example";
	public static boolean initialized;
	/**
	 * Each of the three shared arrays has a fixed length of 8, so callers must keep indices within
	 * 0..7.
	 */
	public static final int[] intValues = new int[8];
	public static final int[] extraIntValues = new int[8];
	public static final float[] floatValues;
	

	static {
	
		// A blank static final field has to be assigned exactly once, so it is set here in the
		// static initializer.
		floatValues = new float[8];
	}

	/**
	 * Takes 3 bits from the lead byte and 6 from each continuation byte to form a 21-bit code
	 * point, then writes a surrogate pair to array[n] and array[n + 1], so n + 1 must be within
	 * the array.
	 */
	public static void decodeFourByteUtf8(
			final byte b,
			final byte b2,
			final byte b3,
			final byte b4,
			final char[] array,
			final int n) {
		// The shift test rejects overlong forms and values above U+10FFFF: lead F0 with second
		// byte 0x80 gives -16 >> 30 = -1 and is rejected; lead F4 with 0x8F gives 0x3FFFFFFF >> 30
		// = 0 and passes; lead F4 with 0x90 gives 1 and is rejected.
		if (!isInvalidTrailingByte(b2) && (b << 28) + (b2 + 112) >> 30 == 0
				&& !isInvalidTrailingByte(b3)
				&& !isInvalidTrailingByte(b4)) {
			// For F0 9F 98 80: 0 | 0x1F << 12 | 0x18 << 6 | 0 = 0x1F600.
			final int n2 = (b & 0x7) << 18 | (b2 & 0x3F) << 12 | (b3 & 0x3F) << 6 | (b4 & 0x3F);
			// Split the code point into a UTF-16 surrogate pair
			array[n] = (char) ((n2 >>> 10) + 55232);
			// For 0x1F600 the pair is 55232 + 125 = 0xD83D, then 56320 + 0x200 = 0xDE00.
			array[n + 1] = (char) ((n2 & 0x3FF) + 56320);
			return;
		}
		throw new IllegalArgumentException("Invalid UTF-8");
	}
	
	/**
	 * Combines 4 + 6 + 6 bits into a single char at array[n].
	 */
	public static void decodeThreeByteUtf8(
			final byte b,
			final byte b2,
			final byte b3,
			final char[] array,
			final int n) {
		// Lead 0xE0 needs a second byte of at least 0xA0, which rejects overlong forms below
		// U+0800. Lead 0xED needs a second byte below 0xA0, which rejects the surrogate range
		// U+D800..U+DFFF.
		if (!isInvalidTrailingByte(b2)
				&& (b != -32 || b2 >= -96)
				&& (b != -19 || b2 < -96)
				&& !isInvalidTrailingByte(b3)) {
			array[n] = (char) ((b & 0xF) << 12 | (b2 & 0x3F) << 6 | (b3 & 0x3F));
			return;
		}
		throw new IllegalArgumentException("Invalid UTF-8");
	}
	
	public static void decodeTwoByteUtf8(
			final byte b,
			final byte b2,
			final char[] array,
			final int n) {
		// Leads below 0xC2 are refused: C0 and C1 can only encode values under 0x80, and
		// 0x80..0xBF are continuation bytes.
		if (b < -62) {
			throw new IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf");
		}
		if (isInvalidTrailingByte(b2)) {
			throw new IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf");
		}
		// For C3 A9: (3 << 6) | 0x29 = 0xE9.
		array[n] = (char) ((b & 0x1F) << 6 | (b2 & 0x3F));
	}
	
	public static void removeHandlerMessages(final Handler handler, final int n) {
		if (handler != null) {
			handler.removeMessages(n);
		}
	}
	
	/**
	 * A delay of zero or less sends nothing, not even an immediate message.
	 */
	public static void sendDelayedMessage(final Handler handler, final int n, final long n2) {
		if (handler != null && n2 > 0L) {
			handler.sendEmptyMessageDelayed(n, n2);
		}
	}
	
	public static final void logSlf4jMessage(final String str) {
		System.err.println("SLF4J: " + str);
	}

	/**
	 * t must be non-null; printStackTrace also writes to standard error.
	 */
	public static final void logException(final String s, final Throwable t) {

		System.err.println(s);
		System.err.println("Reported exception:");
		t.printStackTrace();
	}

	/**
	 * Null becomes "null", non-arrays use toString, and primitive arrays print as "[a, b]". Object
	 * arrays recurse, and map holds the arrays currently being printed, so Object[] a = {1, a}
	 * prints "[1, [...]]". map must be non-null when obj is an Object array.
	 */
	public static void appendValue(final StringBuilder sb,
			final Object obj, final HashMap map) {
		if (obj == null) {
			sb.append("null");
			return;
		}
		if (!obj.getClass().isArray()) {
			try {
				sb.append(obj.toString());
			} catch (Throwable t) {
				logException("SLF4J: Failed toString() invocation on an object of type [" + obj.getClass().getName() + "]", t);
				sb.append("[FAILED toString()]");
			}
		} else if (obj instanceof boolean[]) {
			final boolean[] array = (boolean[]) obj;
			sb.append('[');
			for (int length = array.length, i = 0; i < length; ++i) {
				sb.append(array[i]);
				if (i != length - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof byte[]) {
			final byte[] array2 = (byte[]) obj;
			sb.append('[');
			for (int length2 = array2.length, j = 0; j < length2; ++j) {
				sb.append(array2[j]);
				if (j != length2 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof char[]) {
			final char[] array3 = (char[]) obj;
			sb.append('[');
			for (int length3 = array3.length, k = 0; k < length3; ++k) {
				sb.append(array3[k]);
				if (k != length3 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof short[]) {
			final short[] array4 = (short[]) obj;
			sb.append('[');
			for (int length4 = array4.length, l = 0; l < length4; ++l) {
				sb.append(array4[l]);
				if (l != length4 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof int[]) {
			final int[] array5 = (int[]) obj;
			sb.append('[');
			for (int length5 = array5.length, n = 0; n < length5; ++n) {
				sb.append(array5[n]);
				if (n != length5 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof long[]) {
			final long[] array6 = (long[]) obj;
			sb.append('[');
			for (int length6 = array6.length, n2 = 0; n2 < length6; ++n2) {
				sb.append(array6[n2]);
				if (n2 != length6 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof float[]) {
			final float[] array7 = (float[]) obj;
			sb.append('[');
			for (int length7 = array7.length, n3 = 0; n3 < length7; ++n3) {
				sb.append(array7[n3]);
				if (n3 != length7 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else if (obj instanceof double[]) {
			final double[] array8 = (double[]) obj;
			sb.append('[');
			for (int length8 = array8.length, n4 = 0; n4 < length8; ++n4) {
				sb.append(array8[n4]);
				if (n4 != length8 - 1) {
					sb.append(", ");
				}
			}
			sb.append(']');
		} else {
			// All primitive array types are handled above, so any remaining array is a reference
			// array.
			final Object[] objArray = (Object[]) obj;
			sb.append('[');
			if (!map.containsKey(objArray)) {
				map.put(objArray, null);
				for (int length9 = objArray.length, n5 = 0; n5 < length9; ++n5) {
					appendValue(sb, objArray[n5], map);
					if (n5 != length9 - 1) {
						sb.append(", ");
					}
				}
				// Removing the array after it is printed lets the same array appear fully again as
				// a sibling; only a nested reappearance prints "...".
				map.remove(objArray);
			} else {
				sb.append("...");
			}
			sb.append(']');
		}
	}

	public static void checkH265Support(boolean z) {
		String mdStr = "Check265";
		// With false, H.264 is stored without probing codecs.
		if (!z) {
			AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
			return;
		}

		boolean isSupportH265 = false;
		try {
			// The argument 1 is MediaCodecList.ALL_CODECS.
			MediaCodecList ml = new MediaCodecList(1);
			MediaCodecInfo[] mci = ml.getCodecInfos();
			codecloop:
			for (MediaCodecInfo mo : mci) {
				// Only decoders count, and a codec whose name contains "google" is skipped, so
				// HEVC support here means a decoder without that name.
				if (!mo.isEncoder()) {
					String[] arr = mo.getSupportedTypes();
					for (String str : arr) {
						if (str.equalsIgnoreCase("video/hevc")) {
							if (!mo.getName().contains("google")) {
								isSupportH265 = true;
								break codecloop;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure during enumeration leaves the flag false, so the code falls through to
			// H.264.
			e.printStackTrace();
		}

		if (!isSupportH265) {
			SmartLog.i(mdStr, "The device does not support it H265， checking flag = " + isSupportH265);
			AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
			return;
		} else {
			//黑名单请求
			String model = Build.MODEL;
			if (!TextUtils.isEmpty(model)) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("model", model);
					jsonObject.put("brand", Build.BRAND);
					jsonObject.put("manufacturer", Build.MANUFACTURER);
					jsonObject.put("encodeType", "H265_HARD");
					jsonObject.put("instanceNo", ErrorState.instanceNo);
					String json = jsonObject.toString();
					if (!TextUtils.isEmpty(json)) {
						// On this path the method stores no preference itself; the device JSON is
						// passed to a StreamWorker running on a new thread.
						Thread encodeThread = new Thread(new StreamWorker(json));
						encodeThread.start();
					}

				} catch (Exception e) {
					AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
					String message = e.getMessage();
					// A null message makes this throw NullPointerException out of the method,
					// after H.264 has already been stored.
					Objects.requireNonNull(message);
					Log.e(mdStr, message);
					return;
				}

			} else {
				Log.i(mdStr, "Because the phone model is not obtained, the blacklist cannot be obtained, and H264 can only be set by default");
				AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
				return;
			}
		}
	}


	/**
	 * Valid continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so anything greater,
	 * including ASCII and lead bytes, is invalid.
	 */
	public static boolean isInvalidTrailingByte(byte b) {
		return b > -65;
	}


	// Big-endian layout: int value, UTF-8 byte length, UTF-8 bytes
	public static byte[] encodeIntAndString(int controlType, String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		// The length prefix counts UTF-8 bytes rather than chars. For example, (5, "hi") gives 00
		// 00 00 05 00 00 00 02 68 69.
		ByteBuffer bb = ByteBuffer.allocate(8 + b.length).order(ByteOrder.BIG_ENDIAN);
		bb.putInt(controlType);
		bb.putInt(b.length);
		bb.put(b);
		return bb.array();
	}

    public static void sendHandlerMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
