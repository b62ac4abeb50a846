/*
 * Read-only accessors that both ShareExt and its Builder implement, so fields read the same from
 * either; each string field pairs a plain getter with a Bytes getter returning its UTF-8 encoding.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ShareExtOrBuilder extends MessageLiteOrBuilder {
    String getLoginTitle();

    ByteString getLoginTitleBytes();

    String getQrImg();

    ByteString getQrImgBytes();

    String getQrTitle();

    ByteString getQrTitleBytes();

    String getQrUrl();

    ByteString getQrUrlBytes();

    /**
     * Reads as 0 when unset or cleared.
     */
    int getShareStyle();

    boolean getShareToPhone();

    String getText();

    ByteString getTextBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getUserFace();

    ByteString getUserFaceBytes();

    String getUserName();

    ByteString getUserNameBytes();
}
