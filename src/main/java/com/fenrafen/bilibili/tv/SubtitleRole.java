/*
 * Maps the wire numbers 0, 1 and 2 of a protobuf enum field to constants, with UNRECOGNIZED
 * standing in for any other number. The deprecated valueOf, the value map and the verifier all
 * delegate to forNumber, which returns null for unknown numbers.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code com.fenrafen.bilibili.tv.SubtitleRole}
 */
public enum SubtitleRole
        implements Internal.EnumLite {
    /**
     * <code>Default = 0;</code>
     */
    Default(0),
    /**
     * <code>Main = 1;</code>
     */
    Main(1),
    /**
     * <code>Secondary = 2;</code>
     */
    Secondary(2),
    /**
     * forNumber never returns this constant; SubtitleItem.getRole substitutes it when forNumber
     * gives null.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>Default = 0;</code>
     */
    public static final int Default_VALUE = 0;
    /**
     * <code>Main = 1;</code>
     */
    public static final int Main_VALUE = 1;
    /**
     * <code>Secondary = 2;</code>
     */
    public static final int Secondary_VALUE = 2;


    @Override
    public final int getNumber() {
        // There is no wire number for UNRECOGNIZED. For example, a role of 7 read from a message
        // makes getRole return UNRECOGNIZED, and calling getNumber on that throws; the raw 7 stays
        // readable through getRoleValue.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SubtitleRole valueOf(int value) {
        return forNumber(value);
    }

    public static SubtitleRole forNumber(int value) {
        switch (value) {
            case 0:
                return Default;
            case 1:
                return Main;
            case 2:
                return Secondary;
            default:
                // An unknown number such as 3 or -1 yields null rather than UNRECOGNIZED, so -1
                // never maps back to UNRECOGNIZED.
                return null;
        }
    }

    public static Internal.EnumLiteMap<SubtitleRole>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            SubtitleRole> internalValueMap =
            new Internal.EnumLiteMap<SubtitleRole>() {
                @Override
                public SubtitleRole findValueByNumber(int number) {
                    return SubtitleRole.forNumber(number);
                }
            };

    public static Internal.EnumVerifier
    internalGetVerifier() {
        return SubtitleRoleVerifier.INSTANCE;
    }

    private static final class SubtitleRoleVerifier implements
            Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE =
                new SubtitleRoleVerifier();

        @Override
        public boolean isInRange(int number) {
            // Accepts exactly 0, 1 and 2.
            return SubtitleRole.forNumber(number) != null;
        }
    }

    private final int value;

    private SubtitleRole(int value) {
        this.value = value;
    }
}
