/*
 * Read-only accessors shared by the frame message and its builder, including presence checks for
 * the options and body fields.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BroadcastFrameOrBuilder extends MessageLiteOrBuilder {
    Any getBody();

    FrameOption getOptions();

    String getTargetPath();

    ByteString getTargetPathBytes();

    /**
     * False when unset, where getBody returns the default instance instead.
     */
    boolean hasBody();

    boolean hasOptions();
}
