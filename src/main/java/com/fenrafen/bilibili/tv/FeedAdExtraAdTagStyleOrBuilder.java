/*
 * Read-only view of an ad tag style, implemented by FeedAdExtraAdTagStyle and its Builder so
 * callers can read either the same way.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FeedAdExtraAdTagStyleOrBuilder extends
        MessageLiteOrBuilder {
    String getBgBorderColor();

    /**
     * The message rebuilds each Bytes result from the stored String as UTF-8 on every call.
     */
    ByteString getBgBorderColorBytes();

    String getBgColor();

    ByteString getBgColorBytes();

    String getBorderColor();

    ByteString getBorderColorBytes();

    String getText();

    String getText4DetailPage();

    ByteString getText4DetailPageBytes();

    ByteString getTextBytes();

    String getTextColor();

    ByteString getTextColorBytes();

    /**
     * An unset or cleared type reads as 0.
     */
    long getType();
}
