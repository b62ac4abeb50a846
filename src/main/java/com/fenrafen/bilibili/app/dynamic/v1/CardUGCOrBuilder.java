/*
 * Read-only accessors shared by the CardUGC message and its Builder, so either can be read the
 * same way.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CardUGCOrBuilder extends MessageLiteOrBuilder {
    long getAvid();

    VideoBadge getBadge(int i);

    int getBadgeCount();

    List<VideoBadge> getBadgeList();

    int getCanPlay();

    long getCid();

    String getCover();

    ByteString getCoverBytes();

    String getCoverLeftText1();

    ByteString getCoverLeftText1Bytes();

    String getCoverLeftText2();

    ByteString getCoverLeftText2Bytes();

    String getCoverLeftText3();

    ByteString getCoverLeftText3Bytes();

    Dimension getDimension();

    /**
     * Unknown stored numbers come back as MediaType.UNRECOGNIZED; getMediaTypeValue keeps the raw
     * number.
     */
    MediaType getMediaType();

    int getMediaTypeValue();

    String getTitle();

    ByteString getTitleBytes();

    String getUri();

    ByteString getUriBytes();

    /**
     * Tells an unset dimension apart, since getDimension then returns the default instance, not
     * null.
     */
    boolean hasDimension();
}
