package com.bilibili.lib.rpc.track.model.flowcontrol;

import com.google.protobuf.Internal;

/**
 * What flow control did to a path.
 */
public enum FlowControlAction implements Internal.EnumLite {
    BLOCK(0),
    BLOCKED(1),
    UNBLOCK(2),
    UNRECOGNIZED(-1),
    ;

    public static final int BLOCK_VALUE = 0;
    public static final int BLOCKED_VALUE = 1;
    public static final int UNBLOCK_VALUE = 2;

    private static final Internal.EnumLiteMap<FlowControlAction> internalValueMap = new Internal.EnumLiteMap<FlowControlAction>() {
        @Override
        public FlowControlAction findValueByNumber(int number) {
            return FlowControlAction.forNumber(number);
        }
    };

    private final int value;

    FlowControlAction(int value) {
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
    public static FlowControlAction forNumber(int value) {
        switch (value) {
            case 0:
                return BLOCK;
            case 1:
                return BLOCKED;
            case 2:
                return UNBLOCK;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<FlowControlAction> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return number -> forNumber(number) != null;
    }
}
