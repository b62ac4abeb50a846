package com.fenrafen.bilibili.tv;

import com.google.protobuf.Internal;

/**
 * Kind of machine-made subtitle; no constant is named by the app, so only the unset value is known.
 */
public enum SubtitleAiType implements Internal.EnumLite {
    SUBTITLE_AI_TYPE_UNSET(0),
    UNRECOGNIZED(-1),
    ;

    public static final int SUBTITLE_AI_TYPE_UNSET_VALUE = 0;

    private static final Internal.EnumLiteMap<SubtitleAiType> internalValueMap = new Internal.EnumLiteMap<SubtitleAiType>() {
        @Override
        public SubtitleAiType findValueByNumber(int number) {
            return SubtitleAiType.forNumber(number);
        }
    };

    private final int value;

    SubtitleAiType(int value) {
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
    public static SubtitleAiType forNumber(int value) {
        switch (value) {
            case 0:
                return SUBTITLE_AI_TYPE_UNSET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SubtitleAiType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
