package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.Internal;

/**
 * An OkHttp call of the API or of the image loader.
 */
public enum CallType implements Internal.EnumLite {
    API(0),
    IMAGE(1),
    UNRECOGNIZED(-1),
    ;

    public static final int API_VALUE = 0;
    public static final int IMAGE_VALUE = 1;

    private static final Internal.EnumLiteMap<CallType> internalValueMap = new Internal.EnumLiteMap<CallType>() {
        @Override
        public CallType findValueByNumber(int number) {
            return CallType.forNumber(number);
        }
    };

    private final int value;

    CallType(int value) {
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
    public static CallType forNumber(int value) {
        switch (value) {
            case 0:
                return API;
            case 1:
                return IMAGE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CallType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
