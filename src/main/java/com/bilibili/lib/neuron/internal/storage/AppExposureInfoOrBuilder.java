package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface AppExposureInfoOrBuilder extends MessageLiteOrBuilder {
    List<AppExposureContentInfo> getContentInfosList();

    int getContentInfosCount();

    AppExposureContentInfo getContentInfos(int index);
}
