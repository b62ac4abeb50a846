package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.Internal;

public enum LiveSource
        implements Internal.EnumLite {
    /**
     * <code>LiveSourceMLive = 0;</code>
     */
    LiveSourceMLive(0),
    /**
     * <code>LiveSourceBizTrigger = 1;</code>
     */
    LiveSourceBizTrigger(1),
    /**
     * forNumber never returns this constant, and getNumber throws for it.
     */
    UNRECOGNIZED(-1),
    ;

    private static final Internal.EnumLiteMap<LiveSource> internalValueMap =
            new Internal.EnumLiteMap<LiveSource>() {
                @Override
                public LiveSource findValueByNumber(int number) {
                    return LiveSource.forNumber(number);
                }
            };
    /**
     * <code>LiveSourceMLive = 0;</code>
     */
    public static final int LiveSourceMLive_VALUE = 0;
    /**
     * <code>LiveSourceBizTrigger = 1;</code>
     */
    public static final int LiveSourceBizTrigger_VALUE = 1;
    /**
     * The constructor sets this wire number. The _VALUE constants above repeat it and must stay
     * equal to it.
     */
    private final int value;

    private LiveSource(int value) {
        this.value = value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LiveSource valueOf(int value) {
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LiveSource forNumber(int value) {
        // Only 0 and 1 map to a constant. Any other number, including -1, returns null rather than
        // UNRECOGNIZED, so callers must check for null.
        switch (value) {
            case 0:
                return LiveSourceMLive;
            case 1:
                return LiveSourceBizTrigger;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<LiveSource>
    internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return LiveSourceVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number of its own, so asking for one throws instead of
        // returning -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    private static final class LiveSourceVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new LiveSourceVerifier();

        @Override
        public boolean isInRange(int number) {
            // This matches forNumber, so it is true only for 0 and 1.
            return LiveSource.forNumber(number) != null;
        }
    }

}
