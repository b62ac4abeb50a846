/*
 * Read-only accessors shared by the EsportExt message and its Builder; the Builder answers each
 * call by forwarding it to the message it is editing.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EsportExtOrBuilder extends MessageLiteOrBuilder {
    Team getAwayTeam();

    long getEsportId();

    String getGameStage();

    ByteString getGameStageBytes();

    long getGameType();

    Team getHomeTeam();

    String getLiveKey();

    ByteString getLiveKeyBytes();

    String getMessage();

    ByteString getMessageBytes();

    long getRoomId();

    int getStatus();

    String getSubSessionKey();

    ByteString getSubSessionKeyBytes();

    /**
     * Needed because getAwayTeam returns Team's default instance, not null, when unset.
     */
    boolean hasAwayTeam();

    boolean hasHomeTeam();
}
