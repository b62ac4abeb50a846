package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.Internal;

/**
 * The way a call went out: OkHttp, moss over cronet or OkHttp (or OkHttp after a cronet failure), moss stream.
 */
public enum Tunnel implements Internal.EnumLite {
    OKHTTP(0),
    MOSS_CRONET(1),
    MOSS_OKHTTP(2),
    MOSS_DOWNGRADE_OKHTTP(3),
    MOSS_STREAM_CRONET(4),
    UNRECOGNIZED(-1),
    ;

    public static final int OKHTTP_VALUE = 0;
    public static final int MOSS_CRONET_VALUE = 1;
    public static final int MOSS_OKHTTP_VALUE = 2;
    public static final int MOSS_DOWNGRADE_OKHTTP_VALUE = 3;
    public static final int MOSS_STREAM_CRONET_VALUE = 4;

    private static final Internal.EnumLiteMap<Tunnel> internalValueMap = new Internal.EnumLiteMap<Tunnel>() {
        @Override
        public Tunnel findValueByNumber(int number) {
            return Tunnel.forNumber(number);
        }
    };

    private final int value;

    Tunnel(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /** Unknown numbers give null. */
    public static Tunnel forNumber(int value) {
        switch (value) {
            case 0:
                return OKHTTP;
            case 1:
                return MOSS_CRONET;
            case 2:
                return MOSS_OKHTTP;
            case 3:
                return MOSS_DOWNGRADE_OKHTTP;
            case 4:
                return MOSS_STREAM_CRONET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<Tunnel> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
