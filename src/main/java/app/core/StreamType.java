/*
 * Maps each stream kind to a protobuf enum number from 0 to 5. forNumber is the single lookup, and
 * valueOf, the value map and the verifier all delegate to it, so they agree on which numbers are
 * valid. UNRECOGNIZED carries -1 but can never report a number.
 */
package app.core;

import com.google.protobuf.Internal;

/**
 * Stream Type
 */
public enum StreamType
        implements Internal.EnumLite {
    /**
     * 直播 DASH 拉流
     */
    LIVE_DASH(0),
    /**
     * 直播 FLV 拉流
     */
    LIVE_FLV(1),
    /**
     * 直播 HLS 拉流
     */
    LIVE_HLS(2),
    /**
     * 点播 DASH 拉流
     */
    VOD_DASH(3),
    /**
     * 点播 FLV 拉流
     */
    VOD_FLV(4),
    /**
     * 资源文件
     */
    RESOURCE_FILE(5),
    /**
     * forNumber never returns this constant, and calling getNumber on it throws.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * These constants repeat the constructor arguments above and must stay equal to them, so that
     * code using the constants matches the enum values.
     */
    public static final int LIVE_DASH_VALUE = 0;
    public static final int LIVE_FLV_VALUE = 1;
    public static final int LIVE_HLS_VALUE = 2;
    public static final int VOD_DASH_VALUE = 3;
    public static final int VOD_FLV_VALUE = 4;
    public static final int RESOURCE_FILE_VALUE = 5;

    /**
     * Returns null rather than UNRECOGNIZED for any number outside 0 to 5; for example,
     * forNumber(6) and forNumber(-1) are both null.
     */
    public static StreamType forNumber(int value) {
        switch (value) {
            case 0:
                return LIVE_DASH;
            case 1:
                return LIVE_FLV;
            case 2:
                return LIVE_HLS;
            case 3:
                return VOD_DASH;
            case 4:
                return VOD_FLV;
            case 5:
                return RESOURCE_FILE;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        // Only UNRECOGNIZED is refused; every other constant returns the value stored by its
        // constructor.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static StreamType valueOf(int value) {
        return forNumber(value);
    }

    public static Internal.EnumLiteMap<StreamType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * The shared map only calls forNumber, so findValueByNumber(2) yields LIVE_HLS and an unknown
     * number yields null.
     */
    private static final Internal.EnumLiteMap<
            StreamType> internalValueMap =
            new Internal.EnumLiteMap<StreamType>() {
                @Override
                public StreamType findValueByNumber(int number) {
                    return StreamType.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return StreamTypeVerifier.INSTANCE;
    }

    private static final class StreamTypeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new StreamTypeVerifier();

        /**
         * For example, isInRange(5) is true and isInRange(-1) is false, because -1 has no case in
         * forNumber.
         */
        @Override
        public boolean isInRange(int number) {
            return StreamType.forNumber(number) != null;
        }
    }

    /**
     * Set once in the constructor and read only by getNumber.
     */
    private final int value;

    private StreamType(int value) {
        this.value = value;
    }
}
