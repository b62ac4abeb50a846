/*
 * Read-only accessors shared by the DMActivityOTT message and its builder, so code can read fields
 * from either one.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DMActivityOTTOrBuilder extends MessageLiteOrBuilder {
    String getAnimation();

    ByteString getAnimationBytes();

    long getBulgeDisplay();

    long getFontSize();

    Icon getIcon();

    long getMode();

    long getPlayerMode();

    String getUserHash();

    ByteString getUserHashBytes();

    /**
     * Tells an unset icon apart, because getIcon returns the default Icon when none is set.
     */
    boolean hasIcon();
}
