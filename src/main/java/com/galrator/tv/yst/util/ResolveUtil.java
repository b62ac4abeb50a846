/*
 * Static helpers for a request signature, two device capability flags and a small binary encoding
 * of String and Boolean arrays. get sorts and URL-encodes map entries, appends a suffix that
 * checkTvBoxType derives from a constant, and returns the MD5 of the result. The 4K and HEVC flags
 * are kept in static fields for the process and are also written to the share_name_ipc
 * preferences; the readers accept either source. transObjectsToBytes and transBytesToObjects share
 * one layout: a count byte, then for each value a type byte, a four-byte big-endian int and the
 * payload.
 */
package com.galrator.tv.yst.util;

import android.content.Context;
import android.net.Uri;

import com.bilibili.base.SharedPreferencesHelper;
import com.bilibili.lib.media.util.DigestUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class ResolveUtil {

    public static final String SHARE_NAME_IPC = "share_name_ipc";
    public static final String TV_BOX_VERSION_1 = "fSDRQgpusmIbrzyc";
    public static final String TV_BOX_VERSION_2 = "XxIdVEtsYRStcpsMdgJnoKxSbWLbZdyP";
    /**
     * Null until set in this process; the no-argument readers treat null as false.
     */
    public static Boolean isSupport4K;
    public static Boolean isSupportHevc;

    /**
     * Gives the bytes each value takes when written. A String takes a type byte, four length bytes
     * and its default-charset bytes, so "ab" gives 7. A Boolean takes 6, and any other type code
     * gives 0.
     */
    private static int[] computeEncodedSizes(int[] typeCodes, Object[] values) {
        int[] sizes = new int[values.length];

        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (typeCodes[i] == 1) {
                sizes[i] = ((String) v).getBytes().length + 5;
            } else if (typeCodes[i] == 2) {
                sizes[i] = 6;
            }
        }

        return sizes;
    }

    private static int typeCodeOf(Class<?> clz) {
        // Only the exact String and Boolean classes get a code; any other class gives -1.
        if (clz == String.class) {
            return 1;
        } else if (clz == Boolean.class) {
            return 2;
        }
        return -1;
    }

    /**
     * 对字符串逐字节做位移变换，跳过 91~96 之间的字符
     */
    public static String checkTvBoxType(int ceil, String str) {
        String result = "";
        for (byte c : str.getBytes()) {
            // Each byte is shifted by ceil into a 57-wide band starting at 65. Results from 91 to
            // 96 are computed again with a larger ceil. The first retry leaves ceil unchanged
            // because n is 0, and later retries add n times ceil: byte 87 with ceil 9 gives 96,
            // then ceil 18 gives 105. The enlarged ceil carries over to every later byte, and each
            // retry prints it.
            int newWord = (c + ceil - 'A') % 57 + 'A';
            int n = 0;
            while (newWord > 90 && newWord < 97) {
                ceil = ceil + n * ceil;
                n++;
                newWord = (c + ceil - 'A') % 57 + 'A';
                System.out.println("t" + ceil);
            }
            result += (char) newWord;
        }
        return result;
    }

    /**
     * Returns "" for a null or empty map. For {b=2, a=x y} the text is a=x%20y&b=2, followed
     * directly by the derived suffix with no separator, and the result is the MD5 of that text
     * from DigestUtils.
     */
    public static String get(Map<String, String> map) {
        if (map != null && map.size() > 0) {
            // 参数排序
            ArrayList<String> sortList = new ArrayList<>();
            Set<String> keys = map.keySet();
            for (String key : keys) {
                sortList.add(key);
            }
            //自然排序
            Collections.sort(sortList);

            StringBuilder str = new StringBuilder();
            for (String key : sortList) {
                if (str.length() > 0) {
                    str.append("&");
                }
                str.append(key);
                str.append('=');
                str.append(Uri.encode(map.get(key)));
            }
            str.append(checkTvBoxType(9, ResolveUtil.TV_BOX_VERSION_2));
            // to sign
            return DigestUtils.md5(str.toString());
        }
        return "";
    }

    public static void ipcSupport4K(Context mContext, boolean is) {
        // The static flag is set first, so reads in this process see the new value without going
        // to preferences.
        isSupport4K = is;
        SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext, SHARE_NAME_IPC, true);
        sp.edit().putBoolean("isSupport4K", is).apply();
    }

    public static void ipcSupportHevc(Context mContext, boolean is) {
        isSupportHevc = is;
        SharedPreferencesHelper sp = new SharedPreferencesHelper(mContext, SHARE_NAME_IPC, true);
        sp.edit().putBoolean("isSupportHevc", is).apply();
    }

    public static boolean isIPCSupport4K(Context mContext) {
        // True if either the in-process flag or the stored preference is true. An in-process false
        // does not hide a stored true from an earlier call.
        if (isSupport4K() || new SharedPreferencesHelper(mContext, SHARE_NAME_IPC, true).optBoolean("isSupport4K", false)) {
            return true;
        }
        return false;
    }

    public static boolean isIPCSupportHevc(Context mContext) {
        if (isSupportHevc() || new SharedPreferencesHelper(mContext, SHARE_NAME_IPC, true).optBoolean("isSupportHevc", false)) {
            return true;
        }
        return false;
    }

    public static Object[] transBytesToObjects(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        // Copies data into a new buffer and rewinds it so reading starts at the count byte. That
        // byte is read unsigned, from 0 to 255, to size the result.
        ByteBuffer buffer = ByteBuffer.allocate(data.length).put(data);
        buffer.rewind();
        Object[] values = new Object[buffer.get() & 0xFF];

        byte type;
        int count = -1;
        int valLen;
        byte[] valArr;

        // Type bytes other than 1 or 2 are skipped one byte at a time, and slots that are never
        // filled stay null.
        while (buffer.hasRemaining()) {
            type = buffer.get();
            if (type == 1) {
                count++;
                // Returns null when more values appear than the count byte announced, or when a
                // length field or payload is cut short.
                if (count >= values.length || buffer.remaining() < 4) {
                    return null;
                }
                valLen = buffer.getInt();
                if (valLen < 0 || valLen > buffer.remaining()) {
                    return null;
                }
                valArr = new byte[valLen];
                buffer.get(valArr, 0, valLen);
                // Decoded with the platform default charset, which matches getBytes in the writer.
                values[count] = new String(valArr);
            } else if (type == 2) {
                count++;
                if (count >= values.length || buffer.remaining() < 5) {
                    return null;
                }
                valLen = buffer.getInt();
                // The stored int is compared with the byte that follows it, so the writer's 1
                // followed by 1 or 0 reads back as true or false; the bytes 2, 0,0,0,1, 1 give
                // true.
                values[count] = buffer.get() == valLen;
            }
        }
        return values;
    }

    public static byte[] transObjectsToBytes(Object[] values) {
        if (values == null || values.length == 0) {
            return null;
        }

        int[] types = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Every element must be non-null because getClass is called on it. Values of other
            // types keep code 0, take no bytes and are not written, but they still count in the
            // leading byte.
            int typeCode = typeCodeOf(values[i].getClass());
            if (typeCode != -1) {
                types[i] = typeCode;
            }
        }

        int[] varsBytESize = computeEncodedSizes(types, values);
        // One byte holds the count: {"ab", true} needs 1 + 7 + 6 = 14 bytes.
        int size = 1;
        for (int e : varsBytESize) {
            size += e;
        }

        ByteBuffer buffer = ByteBuffer.allocate(size);
        // The count is stored in a single byte, and the reader reads it back unsigned as 0 to 255.
        buffer.put((byte) values.length);
        for (int i = 0; i < values.length; i++) {
            int type = types[i];
            Object v = values[i];
            if (type == 1) {
                byte[] valArr = ((String) v).getBytes();
                int valLen = valArr.length;

                buffer.put((byte) type);
                buffer.putInt(valLen);
                buffer.put(valArr);
            } else if (type == 2) {
                buffer.put((byte) type);
                buffer.putInt(1);
                buffer.put((byte) ((Boolean) v ? 1 : 0));
            }
        }
        return buffer.array();
    }

    public static boolean isSupport4K() {
        return isSupport4K == null ? false : isSupport4K;
    }

    public static boolean isSupportHevc() {
        return isSupportHevc == null ? false : isSupportHevc;
    }
}
