/*
 * Read accessors implemented by both ReplyLabel and its Builder, which forwards each call to the
 * message it is building, so code can read either one.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyLabelOrBuilder extends
                                      MessageLiteOrBuilder {

    /**
     * Zero when unset or cleared.
     */
    long getRpid();

    String getContent();

    /**
     * Encodes the stored string as UTF-8 on each call.
     */
    com.google.protobuf.ByteString
    getContentBytes();

    String getTextColor();

    com.google.protobuf.ByteString
    getTextColorBytes();

    String getTextColorNightMode();

    com.google.protobuf.ByteString
    getTextColorNightModeBytes();

    String getBgColor();

    com.google.protobuf.ByteString
    getBgColorBytes();

    String getBgColorNightMode();

    com.google.protobuf.ByteString
    getBgColorNightModeBytes();

    String getLink();

    com.google.protobuf.ByteString
    getLinkBytes();

    String getPosition();

    com.google.protobuf.ByteString
    getPositionBytes();
}
