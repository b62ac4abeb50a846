/*
 * Protobuf-lite enum of event kinds that maps each constant to its wire number and back. forNumber
 * is the single lookup: the value map, the deprecated valueOf and the verifier all delegate to it.
 * Numbers without a constant, such as 6 or anything negative, give null and fail verification.
 * UNRECOGNIZED has no wire number, so getNumber throws for it.
 */
package app.core;

import com.google.protobuf.Internal;

public enum EventType implements Internal.EnumLite {
    OTHER(0),
    PAGEVIEW(1),
    CLICK(2),
    EXPOSURE(3),
    SYSTEM(4),
    TRACKER(5),
    CUSTOM(7),
    COMPATIBLE(8),
    PLAYER(9),
    UNRECOGNIZED(-1);

    public static final int OTHER_VALUE = 0;
    public static final int PAGEVIEW_VALUE = 1;
    public static final int CLICK_VALUE = 2;
    public static final int EXPOSURE_VALUE = 3;
    public static final int SYSTEM_VALUE = 4;
    public static final int TRACKER_VALUE = 5;
    public static final int CUSTOM_VALUE = 7;
    public static final int COMPATIBLE_VALUE = 8;
    public static final int PLAYER_VALUE = 9;
    /**
     * Shared map handed to the protobuf runtime through internalGetValueMap to turn wire numbers
     * into constants.
     */
    private static final Internal.EnumLiteMap<EventType> internalValueMap = new Internal.EnumLiteMap<EventType>() {
        public EventType findValueByNumber(int number) {
            return EventType.forNumber(number);
        }
    };
    private final int value;

    private EventType(int value) {
        this.value = value;
    }

    public static EventType forNumber(int number) {
        switch(number) {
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
            // 6 has no constant and falls through to default, so forNumber(6) and forNumber(10)
            // both return null.
            case 6:
            default:
                return null;
            case 7:
                return CUSTOM;
            case 8:
                return COMPATIBLE;
            case 9:
                return PLAYER;
        }
    }

    public final int getNumber() {
        // UNRECOGNIZED is never produced by forNumber, so its -1 is never returned as a number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    @Deprecated
    public static EventType valueOf(int number) {
        return forNumber(number);
    }

    public static Internal.EnumLiteMap<EventType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return EventType.EventTypeVerifier.INSTANCE;
    }

    private static final class EventTypeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new EventTypeVerifier();

        private EventTypeVerifier() {
        }

        /**
         * isInRange(7) is true and isInRange(6) is false, because the check is simply whether
         * forNumber finds a constant.
         */
        public boolean isInRange(int number) {
            return EventType.forNumber(number) != null;
        }
    }
}
