/*
 * Read accessors implemented by both ButtonCovermark and its Builder, which forwards each call to
 * its current message.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ButtonCovermarkOrBuilder extends MessageLiteOrBuilder {
    String getInternalLinkId();

    ByteString getInternalLinkIdBytes();

    String getText();

    ByteString getTextBytes();
}
