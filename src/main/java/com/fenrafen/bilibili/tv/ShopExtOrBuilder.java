package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ShopExtOrBuilder extends MessageLiteOrBuilder {
    long getCartStatus();

    boolean hasTrackShop();

    TrackShop getTrackShop();
}
