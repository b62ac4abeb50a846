package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.Internal;

public enum RuntimeNetWork implements Internal.EnumLite {
    UNKNOWN(0),
    WIFI(1),
    CELLULAR(2),
    OFFLINE(3),
    OTHERNET(4),
    ETHERNET(5),
    UNRECOGNIZED(-1),
    ;

    public static final int UNKNOWN_VALUE = 0;
    public static final int WIFI_VALUE = 1;
    public static final int CELLULAR_VALUE = 2;
    public static final int OFFLINE_VALUE = 3;
    public static final int OTHERNET_VALUE = 4;
    public static final int ETHERNET_VALUE = 5;

    private static final Internal.EnumLiteMap<RuntimeNetWork> internalValueMap = new Internal.EnumLiteMap<RuntimeNetWork>() {
        @Override
        public RuntimeNetWork findValueByNumber(int number) {
            return RuntimeNetWork.forNumber(number);
        }
    };

    private final int value;

    RuntimeNetWork(int value) {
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
    public static RuntimeNetWork forNumber(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return WIFI;
            case 2:
                return CELLULAR;
            case 3:
                return OFFLINE;
            case 4:
                return OTHERNET;
            case 5:
                return ETHERNET;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<RuntimeNetWork> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
