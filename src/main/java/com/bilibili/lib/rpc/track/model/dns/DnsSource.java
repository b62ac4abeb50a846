package com.bilibili.lib.rpc.track.model.dns;

import com.google.protobuf.Internal;

/**
 * Who answered a DNS lookup.
 */
public enum DnsSource implements Internal.EnumLite {
    SYSTEM(0),
    HTTPDNS(1),
    UNRECOGNIZED(-1),
    ;

    public static final int SYSTEM_VALUE = 0;
    public static final int HTTPDNS_VALUE = 1;

    private static final Internal.EnumLiteMap<DnsSource> internalValueMap = new Internal.EnumLiteMap<DnsSource>() {
        @Override
        public DnsSource findValueByNumber(int number) {
            return DnsSource.forNumber(number);
        }
    };

    private final int value;

    DnsSource(int value) {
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
    public static DnsSource forNumber(int value) {
        switch (value) {
            case 0:
                return SYSTEM;
            case 1:
                return HTTPDNS;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<DnsSource> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
