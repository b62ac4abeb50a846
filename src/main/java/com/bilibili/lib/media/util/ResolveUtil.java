/*
 * Media-resolution utilities in three groups. The first is 4K and HEVC capability flags, kept both
 * in static fields and in a shared-preferences file. The second is a compact byte encoding for
 * arrays of String and Boolean. The third turns a parameter map into an MD5 digest. The ipc*
 * setters write both the field and the preference, and the isIPC* readers return true when either
 * one holds true. transObjectsToBytes and transBytesToObjects are inverses: a count byte, then for
 * each item a type byte, a 4-byte length and the payload.
 */
package com.bilibili.lib.media.util;

import android.content.Context;
import android.net.Uri;

import com.bilibili.base.SharedPreferencesHelper;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ResolveUtil {
	
	public static final String SHARE_NAME_IPC="share_name_ipc";

	public static final String TV_BOX_VERSION_1 = "fSDRQgpusmIbrzyc";
	public static final String TV_BOX_VERSION_2 = "XxIdVEtsYRStcpsMdgJnoKxSbWLbZdyP";


	/**
	 * Null means the flag was never set in this process, and isSupport4K() treats that as false.
	 */
	public static Boolean isSupport4K;

	public static boolean isSupport4K() {
		if (isSupport4K == null) return false;
		return isSupport4K;
	}
	public static boolean isIPCSupport4K(Context context) {
		// The in-memory flag is checked first, and preferences are read only when it is false, so
		// a stored false cannot override an in-memory true.
		return isSupport4K() || new SharedPreferencesHelper(context, SHARE_NAME_IPC, true).optBoolean("isSupport4K", false);
	}
	public static void ipcSupport4K(Context context, boolean isSupport) {
		isSupport4K = isSupport;
		// apply() writes asynchronously, but the static field is already updated, so reads in this
		// process see the new value at once.
		new SharedPreferencesHelper(context, SHARE_NAME_IPC, true).edit().putBoolean("isSupport4K", isSupport).apply();
	}

	public static Boolean isSupportHevc;
	public static boolean isSupportHevc() {
		if (isSupportHevc == null) return false;
		return isSupportHevc;
	}
	public static boolean isIPCSupportHevc(Context context) {
		return isSupportHevc() || new SharedPreferencesHelper(context, SHARE_NAME_IPC, true).optBoolean("isSupportHevc", false);
	}
	public static void ipcSupportHevc(Context context, boolean isSupport) {
		isSupportHevc = isSupport;
		new SharedPreferencesHelper(context, SHARE_NAME_IPC, true).edit().putBoolean("isSupportHevc", isSupport).apply();
	}

	/**
	 * Each String costs 1 type byte, 4 length bytes and its default-charset bytes, and each
	 * Boolean costs 1 + 4 + 1. For example, {"ab", true} needs 1 + 7 + 6 = 14 bytes. Items of any
	 * other type add nothing.
	 */
	private static int encodedLength(int[] types, Object[] params) {
		int length = 1;//首字节存放参数个数
		for (int i = 0; i < params.length; ++i) {
			Object value = params[i];
			if (types[i] == 1) {
				length += 5 + ((String) value).getBytes().length;
			} else if (types[i] == 2) {
				length += 5 + 1;
			}
		}
		return length;
	}

	private static int typeCodeOf(Class<?> clz) {
		if (clz == String.class) {
			return 1;
		} else if (clz == Boolean.class) {
			return 2;
		} else return -1;
	}

	public static byte[] transObjectsToBytes(Object[] dests) {
		if (null == dests || dests.length == 0) return null;
		int paramCount = dests.length;
		int[] typecode = new int[paramCount];
		for (int i = 0; i < paramCount; ++i) {
			// A null element throws NullPointerException here. Unsupported types keep type code 0,
			// so the encoder writes nothing for them, yet they are still counted in the leading
			// count byte.
			int code = typeCodeOf(dests[i].getClass());
			if (-1 != code) {
				typecode[i] = code;
			}
		}
		ByteBuffer out = ByteBuffer.allocate(encodedLength(typecode, dests));
		// The count is cast to one signed byte and read back signed, so it round-trips only for up
		// to 127 items.
		out.put((byte) paramCount);
		for (int i = 0; i < paramCount; ++i) {
			int code = typecode[i];
			Object value = dests[i];
			if (code == 1) {
				byte[] data = ((String) value).getBytes();
				int len = data.length;
				out.put((byte) code);
				// The length is written in ByteBuffer's default big-endian order, and getBytes
				// reads it back the same way.
				out.putInt(len);
				out.put(data);
			} else if (code == 2) {
				out.put((byte) code);
				out.putInt(1);
				out.put((byte) ((Boolean) value ? 1 : 0));
			}
		}
		return out.array();
	}

	public static Object[] transBytesToObjects(byte[] bytes) {
		if (bytes == null || bytes.length == 0) return null;
		// The input is copied into a new buffer and rewound, so reading starts at the count byte.
		ByteBuffer in = ByteBuffer.allocate(bytes.length).put(bytes);
		((Buffer) in).rewind();
		int len = in.get();
		Object[] out = new Object[len];
		int cursor = -1;
		// Records are read until the buffer is used up. A type byte other than 1 or 2 is passed
		// over by itself, without consuming a length or payload.
		while (in.hasRemaining()) {
			int code = in.get();
			if (code == 1) {
				out[++cursor] = new String(getBytes(in));
			} else if (code == 2) {
				int valueLen = in.getInt();
				// The stored value byte is compared with the stored length 1, so byte 1 decodes to
				// true and 0 decodes to false.
				out[++cursor] = in.get() == valueLen;
			}
		}
		return out;
	}

	private static byte[] getBytes(ByteBuffer in) {
		byte[] value = new byte[in.getInt()];
		in.get(value, 0, value.length);
		return value;
	}
	/**
	 * Each default-charset byte of str is shifted by k modulo 57, counted from 'A'. When the
	 * result falls in 91..96, the ASCII gap between 'Z' and 'a', k grows by t * k with t counting
	 * 0, 1, 2, and the byte is shifted again. The grown k carries over to later bytes.
	 */
	public static String checkTvBoxType(int k, String str) {
		StringBuilder result = new StringBuilder();
		for (byte b : str.getBytes()) {
			int i = (b + k - 'A') % 57 + 'A';
			for (int t = 0; i > 90 && i < 97; t++) {
				k += t * k;
				i = (b + k - 'A') % 57 + 'A';
				System.out.println("t" + k);
			}
			result.append((char) i);
		}
		return result.toString();
	}


	public static String get(Map<String, String> map) {
		// A null or empty map returns "" at once, with nothing appended and no digest taken.
		if (map == null || map.size() <= 0) {
			return "";
		}

		ArrayList<String> keys = new ArrayList<>();
		for (String key : map.keySet()) {
			keys.add(key);
		}
		// Keys are sorted, so the digest does not depend on the map's iteration order.
		Collections.sort(keys);

		StringBuilder sb = new StringBuilder();
		for (String key : keys) {
			if (sb.length() > 0) {
				sb.append("&");
			}

			// Values are percent-encoded with Uri.encode, and keys are appended as they are. For
			// example, {b="x y", a="1"} gives "a=1&b=x%20y".
			sb.append(key).append("=").append(Uri.encode(map.get(key)));
		}

		// The value derived from TV_BOX_VERSION_2 with k = 9 is appended directly after the last
		// pair, with no separator, before hashing.
		sb.append(checkTvBoxType(9, TV_BOX_VERSION_2));


		return DigestUtils.md5(sb.toString());
	}
}
