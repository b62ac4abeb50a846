/*
 * Read-only accessors shared by the AvoidObstruction message and its Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AvoidObstructionOrBuilder extends MessageLiteOrBuilder {
    boolean getIgnoreLocalValue();

    boolean getShowOption();

    int getValue();
}
