/*
 * Protobuf-lite enum for resource add and delete events, carrying wire numbers 0 and 1. forNumber
 * is the one number-to-constant lookup, and valueOf(int), the value map and the verifier all reuse
 * it. Changing its cases therefore changes all three.
 */
package app.core;

import com.google.protobuf.Internal;

public enum ResourceEventType implements Internal.EnumLite {
    RESOURCE_ADD(0),
    RESOURCE_DEL(1),
    /**
     * Stands for numbers outside the known set; forNumber never returns it.
     */
    UNRECOGNIZED(-1);
    
    public static final int RESOURCE_ADD_VALUE = 0;
    public static final int RESOURCE_DEL_VALUE = 1;
    private static final Internal.EnumLiteMap<ResourceEventType> internalValueMap = new Internal.EnumLiteMap<ResourceEventType>() {
        @Override
        public ResourceEventType findValueByNumber(int i) {
            return ResourceEventType.forNumber(i);
        }
    };
    private final int value;

    private ResourceEventType(int i) {
        this.value = i;
    }

    private static final class VerifierHolder implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new VerifierHolder();

        private VerifierHolder() {
        }

        @Override
        public boolean isInRange(int i) {
            return ResourceEventType.forNumber(i) != null;
        }
    }

    @Deprecated
    public static ResourceEventType valueOf(int i) {
        return forNumber(i);
    }

    public static ResourceEventType forNumber(int i) {
        if (i == 0) {
            return RESOURCE_ADD;
        }
        if (i != 1) {
            // Any number other than 0 or 1 yields null, so isInRange is false for it.
            return null;
        }
        return RESOURCE_DEL;
    }

    public static Internal.EnumLiteMap<ResourceEventType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return VerifierHolder.INSTANCE;
    }

    @Override
    public final int getNumber() {
        // Asking UNRECOGNIZED for its number throws instead of returning its stored -1.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
