/*
 * Protobuf-lite enum for how a download is fetched: CDN (0) or P2P (1). forNumber maps wire
 * numbers to constants and returns null for anything else. The value map and the verifier both
 * delegate to forNumber, so parsers treat other numbers as out of range. UNRECOGNIZED stands for
 * unknown values, and getNumber throws for it.
 */
package app.core;

import com.google.protobuf.Internal;

public enum DownloadType
        implements Internal.EnumLite {
    /**
     * <code>CDN_DOWNLOAD_TYPE = 0;</code>
     */
    CDN_DOWNLOAD_TYPE(0),
    /**
     * <code>P2P_DOWNLOAD_TYPE = 1;</code>
     */
    P2P_DOWNLOAD_TYPE(1),
    /**
     * forNumber never returns this constant; -1 is only its stored value.
     */
    UNRECOGNIZED(-1),;

    /**
     * <code>CDN_DOWNLOAD_TYPE = 0;</code>
     */
    public static final int CDN_DOWNLOAD_TYPE_VALUE = 0;
    /**
     * <code>P2P_DOWNLOAD_TYPE = 1;</code>
     */
    public static final int P2P_DOWNLOAD_TYPE_VALUE = 1;
    private static final Internal.EnumLiteMap<DownloadType> internalValueMap =
            new Internal.EnumLiteMap<DownloadType>() {
                @Override
                public DownloadType findValueByNumber(int number) {
                    return DownloadType.forNumber(number);
                }
            };

    private final int value;

    private DownloadType(int value) {
        this.value = value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for numbers other than 0 and 1; for example, forNumber(2)
     * returns null.
     */
    public static DownloadType forNumber(int value) {
        switch (value) {
            case 0:
                return CDN_DOWNLOAD_TYPE;
            case 1:
                return P2P_DOWNLOAD_TYPE;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        // Keeps the stored -1 from being written out as a real number.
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
    public static DownloadType valueOf(int value) {
        return forNumber(value);
    }

    public static Internal.EnumLiteMap<DownloadType>
    internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return DownloadTypeVerifier.VERIFIER;
    }

    private static final class DownloadTypeVerifier
            implements Internal.EnumVerifier {
        static final Internal.EnumVerifier VERIFIER =
                new DownloadTypeVerifier();

        @Override
        public boolean isInRange(int number) {
            // True only for 0 and 1.
            return DownloadType.forNumber(number) != null;
        }
    }
}
