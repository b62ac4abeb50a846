/*
 * Read-only accessors for a protobuf-lite message, in the same shape as PaymentV2OrBuilder: scalar
 * getters, string getters paired with ByteString forms, indexed, count and list getters for the
 * two repeated fields, and has methods for the six nested-message fields.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PgcExtOrBuilder extends MessageLiteOrBuilder {
    String getArchiveView();

    ByteString getArchiveViewBytes();

    String getButtonText();

    ByteString getButtonTextBytes();

    BuyButton getBuyButton();

    /**
     * Reads one element by position; getDemandNoPayEpidsCount gives the list size.
     */
    int getDemandNoPayEpids(int i);

    int getDemandNoPayEpidsCount();

    List<Integer> getDemandNoPayEpidsList();

    Entrance getEntrance();

    String getFavorites();

    ByteString getFavoritesBytes();

    /**
     * Typed WatchProgressV2, not HighLight; the HighLight value comes from getHighlightV2.
     */
    WatchProgressV2 getHighlight();

    HighLight getHighlightV2();

    int getIsFinish();

    boolean getIsFourk();

    String getMarqueeDesc(int i);

    ByteString getMarqueeDescBytes(int i);

    int getMarqueeDescCount();

    List<String> getMarqueeDescList();

    long getPayTime();

    long getPlaylistEpid();

    String getRecord();

    ByteString getRecordBytes();

    String getResourceFrom();

    ByteString getResourceFromBytes();

    Rights getRights();

    float getScore();

    String getScoreStr();

    ByteString getScoreStrBytes();

    String getShowIndex();

    ByteString getShowIndexBytes();

    String getStyle();

    ByteString getStyleBytes();

    String getTitleCover();

    ByteString getTitleCoverBytes();

    UserStatus getUserStatus();

    boolean getViewCloseUploader();

    /**
     * The has methods report whether a nested message is set, which its getter alone does not
     * show.
     */
    boolean hasBuyButton();

    boolean hasEntrance();

    boolean hasHighlight();

    boolean hasHighlightV2();

    boolean hasRights();

    boolean hasUserStatus();
}
