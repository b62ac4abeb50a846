/*
 * Accessors implemented by both WatchProgressV2 and its Builder; unset or cleared fields read as
 * zero.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface WatchProgressV2OrBuilder extends MessageLiteOrBuilder {
    long getVideoId();

    long getProgress();

    int getType();

    long getProgressEnd();
}
