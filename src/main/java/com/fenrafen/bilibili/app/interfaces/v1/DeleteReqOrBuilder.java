/*
 * Read accessors for a sequence of HisInfo entries: one by index, their count, or the whole list.
 */
package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DeleteReqOrBuilder extends MessageLiteOrBuilder {
    HisInfo getHisInfo(int i);

    int getHisInfoCount();

    List<HisInfo> getHisInfoList();
}
