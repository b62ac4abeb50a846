/*
 * Read-only accessors for a video record: numeric ids and flags, single strings with UTF-8 byte
 * forms, and five repeated URL lists.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface FeedAdExtraVideoOrBuilder extends
        MessageLiteOrBuilder {
    boolean getAutoPlay();

    long getAutoPlayValue();

    long getAvid();

    long getBizId();

    boolean getBtnDycColor();

    long getBtnDycTime();

    long getCid();

    int getContentType();

    String getCover();

    ByteString getCoverBytes();

    long getEpId();

    String getFrom();

    ByteString getFromBytes();

    long getOrientation();

    long getPage();

    /**
     * Each repeated URL list has four getters: the whole list, its size, the element at index i,
     * and that element's UTF-8 bytes, with i from 0 to count minus one.
     */
    String getPlay3SUrls(int i);

    ByteString getPlay3SUrlsBytes(int i);

    int getPlay3SUrlsCount();

    List<String> getPlay3SUrlsList();

    String getPlay5SUrls(int i);

    ByteString getPlay5SUrlsBytes(int i);

    int getPlay5SUrlsCount();

    List<String> getPlay5SUrlsList();

    String getPlay7SUrls(int i);

    ByteString getPlay7SUrlsBytes(int i);

    int getPlay7SUrlsCount();

    List<String> getPlay7SUrlsList();

    String getProcess0Urls(int i);

    ByteString getProcess0UrlsBytes(int i);

    int getProcess0UrlsCount();

    List<String> getProcess0UrlsList();

    String getProcess4Urls(int i);

    ByteString getProcess4UrlsBytes(int i);

    int getProcess4UrlsCount();

    List<String> getProcess4UrlsList();

    long getRoomId();

    long getSeasonId();

    /**
     * Like cover and from, the URL has both a String form and a ByteString form of the same text.
     */
    String getUrl();

    ByteString getUrlBytes();
}
