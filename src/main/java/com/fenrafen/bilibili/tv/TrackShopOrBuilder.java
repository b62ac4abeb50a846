/*
 * Read-only accessors shared by the message and its builder, covering three nested sub-messages
 * and three text fields.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TrackShopOrBuilder extends MessageLiteOrBuilder {
    boolean hasTrackShopPage();

    /**
     * Yields the type's default instance when unset, so callers must check hasTrackShopPage to
     * tell absent from empty.
     */
    PlayScenePageViewV2 getTrackShopPage();

    boolean hasTrackShopModule();

    SceneModule getTrackShopModule();

    boolean hasTrackShopCard();

    SceneCard getTrackShopCard();

    String getTrackShopPageStr();

    /**
     * UTF-8 encoding of the matching string getter.
     */
    ByteString getTrackShopPageStrBytes();

    String getTrackShopModuleStr();

    ByteString getTrackShopModuleStrBytes();

    String getTrackShopCardStr();

    ByteString getTrackShopCardStrBytes();
}
