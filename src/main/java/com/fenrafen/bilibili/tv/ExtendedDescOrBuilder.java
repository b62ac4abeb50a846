/*
 * Read accessors for an extended description record: each text field is offered both as a String
 * and as a ByteString, alongside one repeated field of OgvIndexEntry items.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ExtendedDescOrBuilder extends MessageLiteOrBuilder {
    String getAward();

    ByteString getAwardBytes();

    String getDesc();

    ByteString getDescBytes();

    String getEpisodeInfo();

    ByteString getEpisodeInfoBytes();

    String getIcon();

    ByteString getIconBytes();

    /**
     * Positional access to the repeated entry field; the count and list accessors that follow
     * cover the same entries, so valid positions run from zero to the count minus one.
     */
    OgvIndexEntry getPgcIndexEntry(int i);

    int getPgcIndexEntryCount();

    List<OgvIndexEntry> getPgcIndexEntryList();

    String getRankInfo();

    ByteString getRankInfoBytes();

    String getScore();

    ByteString getScoreBytes();

    String getTags();

    ByteString getTagsBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getUpAvatar();

    ByteString getUpAvatarBytes();

    String getUpName();

    ByteString getUpNameBytes();

    String getUpdateTime();

    ByteString getUpdateTimeBytes();
}
