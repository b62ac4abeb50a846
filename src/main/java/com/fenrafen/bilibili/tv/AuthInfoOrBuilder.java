package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AuthInfoOrBuilder extends MessageLiteOrBuilder {
    boolean hasTokenInfo();

    AccessToken getTokenInfo();

    boolean hasCookieInfo();

    CookieInfo getCookieInfo();
}
