/*
 * Serializes an Object[] of Strings and Booleans into one byte array and reads it back. encode
 * first maps each element to a type code and sizes a ByteBuffer exactly with computeEncodedSize.
 * It then writes a count byte followed by one type-length-value record per supported element, and
 * decode walks the records in the same order.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 用于Object[]的编解码
 * Object[]内支持String、Boolean
 */

public class ObjectArrayCodec {
    // 返回Object的类型编码，不支持的类型返回-1
    private static int typeCodeOf(Class<?> clz) {
        if (clz == String.class) { // String
            return 1;
        } else if (clz == Boolean.class) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Starts at 1 for the count byte. A String adds 1 type byte, 4 length bytes and its encoded
     * bytes, a Boolean adds 6, and code 0 adds nothing. For {"ab", true}: 1 + 7 + 6 = 14.
     */
    private static int computeEncodedSize(int[] typeArray, Object[] objArray) {
        int size = 1;
        for (int i = 0; i < objArray.length; ++i) {
            final Object obj = objArray[i];
            if (typeArray[i] == 1) { // String
                size += 5 + ((String) obj).getBytes().length;
            } else if (typeArray[i] == 2) {
                size += 6;
            }
        }
        return size;
    }

    public static byte[] encode(Object[] objArray) {
        if (objArray == null || objArray.length == 0) {
            return null;
        }
        final int len = objArray.length;
        final int[] typeArray = new int[len];
        for (int i = 0; i < len; ++i) {
            // A null element throws NullPointerException here.
            final int type = typeCodeOf(objArray[i].getClass());
            // Unsupported elements keep code 0 and write no bytes, though the count byte still
            // includes them.
            if (type == -1) {
                continue;
            }
            typeArray[i] = type;
        }
        final ByteBuffer b = ByteBuffer.allocate(computeEncodedSize(typeArray, objArray));
        b.put((byte) len); // Object的数目，一个字节存
        for (int i = 0; i < len; ++i) {
            final int type = typeArray[i];
            final Object obj = objArray[i];
            /*
             *****************************************
                 一个String的编码：
                 type(字节)
                 [     长度(4字节)     ]
                 [      值（0-N字节）    ]
                 ******************************************
                 一个Boolean的编码
                 type(字节)
                 [     长度(4字节)     ]
                 [     值（1字节）    ]
                 ******************************************
             */
            if (type == 1) {
                // Uses the platform default charset, the same one decode uses to rebuild the
                // String.
                final byte[] bytes = ((String) obj).getBytes();
                final int length = bytes.length;
                b.put((byte) type);
                b.putInt(length);
                b.put(bytes);
            } else if (type == 2) {
                b.put((byte) type);
                b.putInt(1);
                b.put((byte) ((boolean) obj ? 1 : 0));
            }

        }
        return b.array();
    }

    public static Object[] decode(byte[] encoded) {
        if (encoded == null || encoded.length == 0) {
            return null;
        }
        // The input is copied into a new buffer and rewound so reads begin at the count byte; both
        // sides use the buffer's default big-endian order.
        final ByteBuffer origin = ByteBuffer.allocate(encoded.length).put(encoded);
        ((Buffer) origin).rewind();
        int index = -1;
        final Object[] objectArray = new Object[origin.get()];
        // Records fill slots in the order they are read; an unknown type code consumes only its
        // own byte and fills no slot.
        while (origin.hasRemaining()) {
            // 依次取出写入顺序
            int typeCode = origin.get();
            if (typeCode == 1) {
                index++;
                int strLenth = origin.getInt(); // 获取字符串字节长度
                byte[] strBytes = new byte[strLenth];
                origin.get(strBytes, 0, strLenth); // 先将字符串内容对应的字节读取出来
                String str = new String(strBytes); // 再通过读取的数据重新构成字符串
                objectArray[index] = str;
            } else if (typeCode == 2) {
                index++;
                int length = origin.getInt();
                byte booleanValue = origin.get();
                // True only when the stored byte equals the stored length, which encode writes as
                // 1.
                objectArray[index] = (booleanValue == length);
            }
        }
        return objectArray;
    }
}
