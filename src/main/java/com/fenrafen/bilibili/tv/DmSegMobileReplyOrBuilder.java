package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface DmSegMobileReplyOrBuilder extends MessageLiteOrBuilder {
    List<DanmakuElem> getElemsList();

    int getElemsCount();

    DanmakuElem getElems(int index);

    int getState();
}
