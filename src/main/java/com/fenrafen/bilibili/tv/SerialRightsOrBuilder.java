package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SerialRightsOrBuilder extends MessageLiteOrBuilder {
    int getAllowLike();

    int getAllowFollow();

    int getAllowBuy();
}
