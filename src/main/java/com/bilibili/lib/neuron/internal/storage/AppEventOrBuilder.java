package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.Map;

public interface AppEventOrBuilder extends MessageLiteOrBuilder {
    String getEventId();

    ByteString getEventIdBytes();

    String getMid();

    ByteString getMidBytes();

    long getCtime();

    String getLogId();

    ByteString getLogIdBytes();

    int getRetrySendCount();

    long getSn();

    long getSnGenTime();

    int getPolicy();

    boolean getForce();

    int getEventCategoryValue();

    EventCategory getEventCategory();

    int getPageType();

    int getExtendedFieldsCount();

    boolean containsExtendedFields(String key);

    Map<String, String> getExtendedFieldsMap();

    String getExtendedFieldsOrDefault(String key, String defaultValue);

    int getExtraCount();

    boolean containsExtra(String key);

    Map<String, String> getExtraMap();

    String getExtraOrDefault(String key, String defaultValue);

    String getFilePath();

    ByteString getFilePathBytes();

    boolean hasRuntimeInfo();

    AppRuntimeInfo getRuntimeInfo();

    boolean hasAppExposureInfo();

    AppExposureInfo getAppExposureInfo();

    boolean hasAppPageViewInfo();

    AppPageViewInfo getAppPageViewInfo();

    boolean hasAppPlayerInfo();

    AppPlayerInfo getAppPlayerInfo();
}
