package com.fenrafen.bilibili.tv;

import com.google.protobuf.Internal;

/**
 * State of a machine-made subtitle; no constant is named by the app, so only the unset value is known.
 */
public enum SubtitleAiStatus implements Internal.EnumLite {
    SUBTITLE_AI_STATUS_UNSET(0),
    UNRECOGNIZED(-1),
    ;

    public static final int SUBTITLE_AI_STATUS_UNSET_VALUE = 0;

    private static final Internal.EnumLiteMap<SubtitleAiStatus> internalValueMap = new Internal.EnumLiteMap<SubtitleAiStatus>() {
        @Override
        public SubtitleAiStatus findValueByNumber(int number) {
            return SubtitleAiStatus.forNumber(number);
        }
    };

    private final int value;

    SubtitleAiStatus(int value) {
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
    public static SubtitleAiStatus forNumber(int value) {
        switch (value) {
            case 0:
                return SUBTITLE_AI_STATUS_UNSET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<SubtitleAiStatus> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
