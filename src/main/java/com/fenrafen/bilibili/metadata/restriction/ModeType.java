package com.fenrafen.bilibili.metadata.restriction;

import com.google.protobuf.Internal;

/**
 * Restriction mode of the request header.
 */
public enum ModeType implements Internal.EnumLite {
    NORMAL(0),
    UNRECOGNIZED(-1),
    ;

    public static final int NORMAL_VALUE = 0;

    private static final Internal.EnumLiteMap<ModeType> internalValueMap = new Internal.EnumLiteMap<ModeType>() {
        @Override
        public ModeType findValueByNumber(int number) {
            return ModeType.forNumber(number);
        }
    };

    private final int value;

    ModeType(int value) {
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
    public static ModeType forNumber(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<ModeType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
