package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TokenSearchResOrBuilder extends MessageLiteOrBuilder {
    int getType();

    boolean hasPopup();

    TokenSearchResPopup getPopup();

    boolean hasActivity();

    TokenSearchResBanner getActivity();
}
