package com.fenrafen.bilibili.metadata.network;

import com.google.protobuf.Internal;

/**
 * Free-traffic card type of the request header.
 */
public enum TFType implements Internal.EnumLite {
    TF_UNKNOWN(0),
    UNRECOGNIZED(-1),
    ;

    public static final int TF_UNKNOWN_VALUE = 0;

    private static final Internal.EnumLiteMap<TFType> internalValueMap = new Internal.EnumLiteMap<TFType>() {
        @Override
        public TFType findValueByNumber(int number) {
            return TFType.forNumber(number);
        }
    };

    private final int value;

    TFType(int value) {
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
    public static TFType forNumber(int value) {
        switch (value) {
            case 0:
                return TF_UNKNOWN;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<TFType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
