/*
 * Read access to the reply's two nested fields, shared by the message and its builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TvViewProgressReplyOrBuilder extends MessageLiteOrBuilder {
    Chronos getChronos();

    VideoGuide getVideoGuide();

    boolean hasChronos();

    boolean hasVideoGuide();
}
