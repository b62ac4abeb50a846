package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.Internal;

public enum EventCategory implements Internal.EnumLite {
    OTHER(0),
    PAGEVIEW(1),
    CLICK(2),
    EXPOSURE(3),
    SYSTEM(4),
    TRACKER(5),
    CUSTOM(7),
    COMPATIBLE(8),
    PLAYER(9),
    UNRECOGNIZED(-1),
    ;

    public static final int OTHER_VALUE = 0;
    public static final int PAGEVIEW_VALUE = 1;
    public static final int CLICK_VALUE = 2;
    public static final int EXPOSURE_VALUE = 3;
    public static final int SYSTEM_VALUE = 4;
    public static final int TRACKER_VALUE = 5;
    public static final int CUSTOM_VALUE = 7;
    public static final int COMPATIBLE_VALUE = 8;
    public static final int PLAYER_VALUE = 9;

    private static final Internal.EnumLiteMap<EventCategory> internalValueMap = new Internal.EnumLiteMap<EventCategory>() {
        @Override
        public EventCategory findValueByNumber(int number) {
            return EventCategory.forNumber(number);
        }
    };

    private final int value;

    EventCategory(int value) {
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
    public static EventCategory forNumber(int value) {
        switch (value) {
            case 0:
                return OTHER;
            case 1:
                return PAGEVIEW;
            case 2:
                return CLICK;
            case 3:
                return EXPOSURE;
            case 4:
                return SYSTEM;
            case 5:
                return TRACKER;
            case 7:
                return CUSTOM;
            case 8:
                return COMPATIBLE;
            case 9:
                return PLAYER;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<EventCategory> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
