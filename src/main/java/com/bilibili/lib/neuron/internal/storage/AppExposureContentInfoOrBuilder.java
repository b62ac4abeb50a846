package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Map;

public interface AppExposureContentInfoOrBuilder extends MessageLiteOrBuilder {
    String getEventId();

    ByteString getEventIdBytes();

    int getExtendedFieldsCount();

    boolean containsExtendedFields(String key);

    Map<String, String> getExtendedFieldsMap();

    String getExtendedFieldsOrDefault(String key, String defaultValue);
}
