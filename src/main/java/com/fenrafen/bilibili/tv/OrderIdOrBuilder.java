/*
 * Read access shared by OrderId and its Builder to a long list, two ints and text.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface OrderIdOrBuilder extends MessageLiteOrBuilder {
    long getOrder(int i);

    int getOrderCount();

    List<Long> getOrderList();

    int getSelected();

    String getText();

    /**
     * Same text, encoded as UTF-8 bytes.
     */
    ByteString getTextBytes();

    int getType();
}
