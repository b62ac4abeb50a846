/*
 * Protobuf-lite enum of status codes with wire numbers 0 to 3. forNumber maps a number to its
 * constant and returns null otherwise, and the value map, the deprecated valueOf and the verifier
 * all reuse it. UNRECOGNIZED has no number, so getNumber throws for it.
 */
package app.core;

import com.google.protobuf.Internal;

public enum StatusCode2 implements Internal.EnumLite {
    OK(0),
    OVERLOAD(1),
    BadRequest(2),
    VersionNotSupported(3),
    UNRECOGNIZED(-1);

    public static final int OK_VALUE = 0;
    public static final int OVERLOAD_VALUE = 1;
    public static final int BadRequest_VALUE = 2;
    public static final int VersionNotSupported_VALUE = 3;
    /**
     * Shared map handed to the protobuf runtime through internalGetValueMap for number-to-constant
     * lookup.
     */
    private static final Internal.EnumLiteMap<StatusCode2> internalValueMap = new Internal.EnumLiteMap<StatusCode2>() {
        public StatusCode2 findValueByNumber(int number) {
            return StatusCode2.forNumber(number);
        }
    };
    private final int value;

    private StatusCode2(int value) {
        this.value = value;
    }

    public static StatusCode2 forNumber(int number) {
        switch(number) {
            case 0:
                return OK;
            case 1:
                return OVERLOAD;
            case 2:
                return BadRequest;
            case 3:
                return VersionNotSupported;
            // Covers every number outside 0 to 3, including -1, so UNRECOGNIZED is never returned
            // here.
            default:
                return null;
        }
    }

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    @Deprecated
    public static StatusCode2 valueOf(int number) {
        return forNumber(number);
    }

    public static Internal.EnumLiteMap<StatusCode2> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return StatusCodeVerifier.INSTANCE;
    }

    private static final class StatusCodeVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new StatusCodeVerifier();

        private StatusCodeVerifier() {
        }

        /**
         * isInRange(3) is true and isInRange(4) is false, matching whether forNumber finds a
         * constant.
         */
        public boolean isInRange(int number) {
            return StatusCode2.forNumber(number) != null;
        }
    }
}
