/*
 * Read accessors for a token search popup: an id, an image, top and bottom text, and a repeated
 * list of button messages.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface TokenSearchResPopupOrBuilder extends MessageLiteOrBuilder {
    long getActId();

    String getImg();

    ByteString getImgBytes();

    /**
     * Valid indexes run from zero to getNotifyBtnListCount() minus one.
     */
    TokenSearchResPopupButton getNotifyBtnList(int i);

    int getNotifyBtnListCount();

    List<TokenSearchResPopupButton> getNotifyBtnListList();

    String getTextBottom();

    ByteString getTextBottomBytes();

    String getTextTop();

    ByteString getTextTopBytes();
}
