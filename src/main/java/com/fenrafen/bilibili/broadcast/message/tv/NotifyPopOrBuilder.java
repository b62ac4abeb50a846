/*
 * Read-only accessors for a message with string fields and their UTF-8 byte forms, int and long
 * fields, and a repeated NotifyPopBtn list.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NotifyPopOrBuilder extends MessageLiteOrBuilder {
    String getBottomText();

    ByteString getBottomTextBytes();

    long getId();

    String getImg();

    ByteString getImgBytes();

    /**
     * The index must be from zero to below getNotifyBtnListCount().
     */
    NotifyPopBtn getNotifyBtnList(int i);

    int getNotifyBtnListCount();

    List<NotifyPopBtn> getNotifyBtnListList();

    int getStyle();

    String getTextBottom();

    ByteString getTextBottomBytes();

    int getTextType();

    int getExpire();

    int getExpireNew();

    String getTextTop();

    ByteString getTextTopBytes();
}
