/*
 * Declares read accessors for a protobuf lite message holding a follow flag, planned start time,
 * sid and text.
 */
package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveOrderInfoOrBuilder extends MessageLiteOrBuilder {
    boolean getIsFollow();

    long getLivePlanStartTime();

    long getSid();

    String getText();

    ByteString getTextBytes();
}
