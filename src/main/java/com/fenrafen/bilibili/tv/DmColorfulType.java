package com.fenrafen.bilibili.tv;

import com.google.protobuf.Internal;

/**
 * Kind of a coloured danmaku; no constant is named by the app, so only the unset value is known.
 */
public enum DmColorfulType implements Internal.EnumLite {
    NO_COLORFUL(0),
    UNRECOGNIZED(-1),
    ;

    public static final int NO_COLORFUL_VALUE = 0;

    private static final Internal.EnumLiteMap<DmColorfulType> internalValueMap = new Internal.EnumLiteMap<DmColorfulType>() {
        @Override
        public DmColorfulType findValueByNumber(int number) {
            return DmColorfulType.forNumber(number);
        }
    };

    private final int value;

    DmColorfulType(int value) {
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
    public static DmColorfulType forNumber(int value) {
        switch (value) {
            case 0:
                return NO_COLORFUL;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DmColorfulType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
