/*
 * Read accessors shared by DmLiveReply and its Builder for elems, state and source.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DmLiveReplyOrBuilder extends MessageLiteOrBuilder {
    /**
     * Index must be below getElemsCount().
     */
    DmLiveElem getElems(int i);

    int getElemsCount();

    List<DmLiveElem> getElemsList();

    int getSource();

    int getState();
}
