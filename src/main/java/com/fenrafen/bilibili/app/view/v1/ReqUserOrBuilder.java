/*
 * Declares read access to eight integer values through one interface extending the protobuf lite
 * MessageLiteOrBuilder contract.
 */
package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ReqUserOrBuilder extends
        MessageLiteOrBuilder {

    int getAttention();

    int getGuestAttention();

    int getFavorite();

    int getLike();

    int getFavSeason();

    int getCoin();

    int getAttentionLevel();

    int getDislike();
}
