/*
 * Lets callers read the seven LoginWall fields from either a built message or its Builder; each
 * text field also has a UTF-8 bytes getter.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LoginWallOrBuilder extends MessageLiteOrBuilder {
    /**
     * The only non-text field; it reads 0 when unset.
     */
    int getFocus();

    String getMaskButtonText();

    ByteString getMaskButtonTextBytes();

    String getMaskUrl();

    ByteString getMaskUrlBytes();

    String getSubtitle();

    ByteString getSubtitleBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getBgUrl();

    ByteString getBgUrlBytes();

    String getButtonText();

    ByteString getButtonTextBytes();
}
