/*
 * Getters shared by NotifyPopBtn and its Builder for the button's text and url.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NotifyPopBtnOrBuilder extends MessageLiteOrBuilder {
    String getText();

    ByteString getTextBytes();

    String getUrl();

    /**
     * NotifyPopBtn builds a fresh UTF-8 ByteString on each call.
     */
    ByteString getUrlBytes();
}
