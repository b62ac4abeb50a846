/*
 * Packs a command into a binary frame: a fixed 32-byte header followed by the payload's bytes.
 * Header bytes 0–1 are 0x00 0x01, bytes 2–3 hold the command type big-endian, bytes 4–11 hold the
 * payload length as a 64-bit big-endian number, and bytes 12–31 stay zero.
 */
package com.velrevo.platinum.model;

import android.util.Log;

import bl.LogBuilder;

public class CmdFrameWrapper {
    public static final int DEFAULT_CMD_HEADER_LENGTH = 32;
    public static final String TAG = "CmdFrameWrapper";

    public static byte[] wrap(int cmdType, String data) {
        // Uses the platform default charset, and the header length counts these bytes, not
        // characters.
        byte[] payloadBytes = data.getBytes();
        final long dataLen = payloadBytes.length;

        byte[] wrappedOrigin = new byte[(int) dataLen + DEFAULT_CMD_HEADER_LENGTH];

        wrappedOrigin[0] = 0x00;
        wrappedOrigin[1] = 0x01;

        // Only the low 16 bits of cmdType are kept: 0x12345 becomes 0x23, 0x45.
        wrappedOrigin[2] = (byte) (cmdType >> 8 & 0xff);
        wrappedOrigin[3] = (byte) (cmdType & 0xff);

        // For a 300-byte payload, bytes 4–9 are 0, byte 10 is 0x01 and byte 11 is 0x2C.
        wrappedOrigin[4] = (byte) (dataLen >> 56 & 0xffL);
        wrappedOrigin[5] = (byte) (dataLen >> 48 & 0xffL);
        wrappedOrigin[6] = (byte) (dataLen >> 40 & 0xffL);
        wrappedOrigin[7] = (byte) (dataLen >> 32 & 0xffL);

        wrappedOrigin[8] = (byte) (dataLen >> 24 & 0xffL);
        wrappedOrigin[9] = (byte) (dataLen >> 16 & 0xffL);
        wrappedOrigin[10] = (byte) (dataLen >> 8 & 0xffL);
        wrappedOrigin[11] = (byte) (dataLen & 0xffL);

        Log.e(TAG, LogBuilder.builder("payloadBytes length ").append(payloadBytes.length).append(" to string ").append(new String(payloadBytes)).toString());

        // 直接看成 header + byte[]
        for (int i = 0; i < dataLen; i++) {
            wrappedOrigin[DEFAULT_CMD_HEADER_LENGTH + i] = payloadBytes[i];
        }

        return wrappedOrigin;
    }
}
