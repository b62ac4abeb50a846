package com.bilibili.lib.rpc.track.model.dns;

import com.google.protobuf.Internal;

/**
 * What a DNS event records.
 */
public enum DnsEventType implements Internal.EnumLite {
    RESOLVE(0),
    UNRECOGNIZED(-1),
    ;

    public static final int RESOLVE_VALUE = 0;

    private static final Internal.EnumLiteMap<DnsEventType> internalValueMap = new Internal.EnumLiteMap<DnsEventType>() {
        @Override
        public DnsEventType findValueByNumber(int number) {
            return DnsEventType.forNumber(number);
        }
    };

    private final int value;

    DnsEventType(int value) {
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
    public static DnsEventType forNumber(int value) {
        switch (value) {
            case 0:
                return RESOLVE;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DnsEventType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
