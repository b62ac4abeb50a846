package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface AutoPlayOrBuilder extends MessageLiteOrBuilder {
    long getCidCount();

    List<CidList> getCidListList();

    int getCidListCount();

    CidList getCidList(int index);
}
