/*
 * Read-only accessors shared by the protobuf-lite FieldValue message and its builder, exposing a
 * oneof value case and a boolean switch.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FieldValueOrBuilder extends MessageLiteOrBuilder {
    FieldValue.ValueCase getValueCase();

    boolean getSwitch();

    /**
     * Reports whether the switch was set, which getSwitch alone cannot tell apart from false.
     */
    boolean hasSwitch();
}
