package com.fenrafen.bilibili.metadata.network;

import com.google.protobuf.Internal;

/**
 * Kind of network the request goes over.
 */
public enum NetworkType implements Internal.EnumLite {
    NT_UNKNOWN(0),
    WIFI(1),
    CELLULAR(2),
    OFFLINE(3),
    UNRECOGNIZED(-1),
    ;

    public static final int NT_UNKNOWN_VALUE = 0;
    public static final int WIFI_VALUE = 1;
    public static final int CELLULAR_VALUE = 2;
    public static final int OFFLINE_VALUE = 3;

    private static final Internal.EnumLiteMap<NetworkType> internalValueMap = new Internal.EnumLiteMap<NetworkType>() {
        @Override
        public NetworkType findValueByNumber(int number) {
            return NetworkType.forNumber(number);
        }
    };

    private final int value;

    NetworkType(int value) {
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
    public static NetworkType forNumber(int value) {
        switch (value) {
            case 0:
                return NT_UNKNOWN;
            case 1:
                return WIFI;
            case 2:
                return CELLULAR;
            case 3:
                return OFFLINE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<NetworkType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
