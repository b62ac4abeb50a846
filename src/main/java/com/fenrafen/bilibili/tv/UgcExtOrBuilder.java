/*
 * Read-only accessors for a message of card details: counts, flags, duration, text fields and
 * nested messages. Repeated fields come as a list, a count and an indexed getter, while the
 * message fields read by getListSubtitle, getRights and getUpExt each pair with a has-method.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface UgcExtOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run from zero to getActionsCount() minus one.
     */
    UgcCardAction getActions(int i);

    int getActionsCount();

    List<UgcCardAction> getActionsList();

    String getArchiveView();

    ByteString getArchiveViewBytes();

    long getDuration();

    String getFavorites();

    ByteString getFavoritesBytes();

    boolean getHasLike();

    String getLikes();

    ByteString getLikesBytes();

    /**
     * Single value, separate from the repeated getListSubtitles below; hasListSubtitle tells
     * whether it is set.
     */
    UGCCardSubtitle getListSubtitle();

    UGCCardSubtitle getListSubtitles(int i);

    int getListSubtitlesCount();

    List<UGCCardSubtitle> getListSubtitlesList();

    UgcRights getRights();

    UGCCardSubtitle getSearchSubtitles(int i);

    int getSearchSubtitlesCount();

    List<UGCCardSubtitle> getSearchSubtitlesList();

    UgcInteractionInfo getUgcInteraction(int i);

    int getUgcInteractionCount();

    List<UgcInteractionInfo> getUgcInteractionList();

    UpExtInfo getUpExt();

    boolean getViewCloseUploader();

    UGCCardSubtitle getViewSubtitles(int i);

    int getViewSubtitlesCount();

    List<UGCCardSubtitle> getViewSubtitlesList();

    boolean hasListSubtitle();

    boolean hasRights();

    boolean hasUpExt();
}
