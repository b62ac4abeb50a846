/*
 * Read-only accessors for an auto-play video ad message, in the protobuf-lite message-or-builder
 * style. It exposes scalar fields, string fields with their byte forms, and three repeated string
 * lists, each readable as a whole list, as a count or by index.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdAutoPlayVideoDtoOrBuilder extends
        MessageLiteOrBuilder {

    String getUrl();

    /**
     * Each Bytes variant returns the matching string field as a ByteString, without converting it
     * to a Java String.
     */
    ByteString
    getUrlBytes();

    String getCover();

    ByteString
    getCoverBytes();

    long getAvid();

    long getCid();

    long getPage();

    int getOrientation();

    String getFrom();

    ByteString
    getFromBytes();

    boolean getAutoPlay();

    /**
     * Each repeated field comes as a list, its size and an indexed getter, and the index runs from
     * zero to count minus one.
     */
    List<String>
    getPlay3SUrlsList();

    int getPlay3SUrlsCount();

    String getPlay3SUrls(int index);

    ByteString
    getPlay3SUrlsBytes(int index);

    List<String>
    getPlay5SUrlsList();

    int getPlay5SUrlsCount();

    String getPlay5SUrls(int index);

    ByteString
    getPlay5SUrlsBytes(int index);

    List<String>
    getProcess0UrlsList();

    int getProcess0UrlsCount();

    String getProcess0Urls(int index);

    ByteString
    getProcess0UrlsBytes(int index);

    int getBtnDycTime();

    boolean getBtnDycColor();

    long getBizId();
}
