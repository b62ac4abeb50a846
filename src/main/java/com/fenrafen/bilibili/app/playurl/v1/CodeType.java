package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.Internal;

/**
 * Preferred video codec of a play request; no constant is named by the app, so only the unset value is known.
 */
public enum CodeType implements Internal.EnumLite {
    CODE_TYPE_UNSET(0),
    UNRECOGNIZED(-1),
    ;

    public static final int CODE_TYPE_UNSET_VALUE = 0;

    private static final Internal.EnumLiteMap<CodeType> internalValueMap = new Internal.EnumLiteMap<CodeType>() {
        @Override
        public CodeType findValueByNumber(int number) {
            return CodeType.forNumber(number);
        }
    };

    private final int value;

    CodeType(int value) {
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
    public static CodeType forNumber(int value) {
        switch (value) {
            case 0:
                return CODE_TYPE_UNSET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<CodeType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
