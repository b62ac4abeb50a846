/*
 * Read-only accessors that AccessToken and its Builder both implement, covering expiry, mid, and
 * two token strings, each also available as UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AccessTokenOrBuilder extends MessageLiteOrBuilder {
    String getAccessToken();

    ByteString getAccessTokenBytes();

    long getExpiresIn();

    long getMid();

    String getRefreshToken();

    ByteString getRefreshTokenBytes();
}
