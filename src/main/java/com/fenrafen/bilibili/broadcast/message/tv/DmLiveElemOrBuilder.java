/*
 * Read-only accessors for one live message element. Text fields come both as String and as
 * ByteString, two nested messages each pair a getter with a has-check, and emoji entries form a
 * String-keyed map.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface DmLiveElemOrBuilder extends
        MessageLiteOrBuilder {

    long getRoomId();

    String getMsgId();
    ByteString
    getMsgIdBytes();

    int getDmType();

    /**
     * Use hasDmActivity to tell an unset activity apart from a default one, since the getter alone
     * cannot show absence.
     */
    boolean hasDmActivity();
    DMActivityOTT getDmActivity();

    String getContent();
    ByteString
    getContentBytes();

    String getUname();
    ByteString
    getUnameBytes();

    int getUserLevel();

    int getColor();

    long getUid();

    long getRoomUid();

    boolean hasEmoticons();
    Emoticons getEmoticons();

    /**
     * The count, the key check and the lookups all read the same emots map; getEmotsMap is the
     * non-deprecated way to get it.
     */
    int getEmotsCount();
    boolean containsEmots(
            String key);
    @Deprecated
    Map<String, Emoji>
    getEmots();
    Map<String, Emoji>
    getEmotsMap();
    Emoji getEmotsOrDefault(
            String key,
            Emoji defaultValue);
    Emoji getEmotsOrThrow(
            String key);

    long getTime();

    String getIdStr();
    ByteString
    getIdStrBytes();

    int getAreaId();

    int getParentAreaId();

    int getMsgType();
}
