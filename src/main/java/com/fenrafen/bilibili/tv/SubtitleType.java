package com.fenrafen.bilibili.tv;

import com.google.protobuf.Internal;

/**
 * Kind of a subtitle track; no constant is named by the app, so only the unset value is known.
 */
public enum SubtitleType implements Internal.EnumLite {
    SUBTITLE_TYPE_UNSET(0),
    UNRECOGNIZED(-1),
    ;

    public static final int SUBTITLE_TYPE_UNSET_VALUE = 0;

    private static final Internal.EnumLiteMap<SubtitleType> internalValueMap = new Internal.EnumLiteMap<SubtitleType>() {
        @Override
        public SubtitleType findValueByNumber(int number) {
            return SubtitleType.forNumber(number);
        }
    };

    private final int value;

    SubtitleType(int value) {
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
    public static SubtitleType forNumber(int value) {
        switch (value) {
            case 0:
                return SUBTITLE_TYPE_UNSET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SubtitleType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
