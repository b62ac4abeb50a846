package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * A stored (and uploaded) event: the shared fields, the runtime info and the part of its category.
 */
public final class AppEvent extends GeneratedMessageLite<AppEvent, AppEvent.Builder> implements AppEventOrBuilder {
    public static final int APP_EXPOSURE_INFO_FIELD_NUMBER = 16;
    public static final int APP_PAGE_VIEW_INFO_FIELD_NUMBER = 17;
    public static final int APP_PLAYER_INFO_FIELD_NUMBER = 18;
    public static final int CTIME_FIELD_NUMBER = 3;
    public static final int EVENT_CATEGORY_FIELD_NUMBER = 10;
    public static final int EVENT_ID_FIELD_NUMBER = 1;
    public static final int EXTENDED_FIELDS_FIELD_NUMBER = 12;
    public static final int EXTRA_FIELD_NUMBER = 13;
    public static final int FILE_PATH_FIELD_NUMBER = 14;
    public static final int FORCE_FIELD_NUMBER = 9;
    public static final int LOG_ID_FIELD_NUMBER = 4;
    public static final int MID_FIELD_NUMBER = 2;
    public static final int PAGE_TYPE_FIELD_NUMBER = 11;
    public static final int POLICY_FIELD_NUMBER = 8;
    public static final int RETRY_SEND_COUNT_FIELD_NUMBER = 5;
    public static final int RUNTIME_INFO_FIELD_NUMBER = 15;
    public static final int SN_FIELD_NUMBER = 6;
    public static final int SN_GEN_TIME_FIELD_NUMBER = 7;
    private static final AppEvent DEFAULT_INSTANCE;
    private static volatile Parser<AppEvent> PARSER;
    private String eventId_ = "";
    private String mid_ = "";
    private long ctime_;
    private String logId_ = "";
    private int retrySendCount_;
    private long sn_;
    private long snGenTime_;
    private int policy_;
    private boolean force_;
    private int eventCategory_;
    private int pageType_;
    private MapFieldLite<String, String> extendedFields_ = MapFieldLite.emptyMapField();
    private MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();
    private String filePath_ = "";
    private AppRuntimeInfo runtimeInfo_;
    private AppExposureInfo appExposureInfo_;
    private AppPageViewInfo appPageViewInfo_;
    private AppPlayerInfo appPlayerInfo_;

    private AppEvent() {
    }

    @Override
    public String getEventId() {
        return eventId_;
    }

    @Override
    public ByteString getEventIdBytes() {
        return ByteString.copyFromUtf8(eventId_);
    }

    private void setEventId(String value) {
        value.getClass();
        eventId_ = value;
    }

    private void clearEventId() {
        eventId_ = getDefaultInstance().getEventId();
    }

    @Override
    public String getMid() {
        return mid_;
    }

    @Override
    public ByteString getMidBytes() {
        return ByteString.copyFromUtf8(mid_);
    }

    private void setMid(String value) {
        value.getClass();
        mid_ = value;
    }

    private void clearMid() {
        mid_ = getDefaultInstance().getMid();
    }

    @Override
    public long getCtime() {
        return ctime_;
    }

    private void setCtime(long value) {
        ctime_ = value;
    }

    private void clearCtime() {
        ctime_ = 0L;
    }

    @Override
    public String getLogId() {
        return logId_;
    }

    @Override
    public ByteString getLogIdBytes() {
        return ByteString.copyFromUtf8(logId_);
    }

    private void setLogId(String value) {
        value.getClass();
        logId_ = value;
    }

    private void clearLogId() {
        logId_ = getDefaultInstance().getLogId();
    }

    @Override
    public int getRetrySendCount() {
        return retrySendCount_;
    }

    private void setRetrySendCount(int value) {
        retrySendCount_ = value;
    }

    private void clearRetrySendCount() {
        retrySendCount_ = 0;
    }

    @Override
    public long getSn() {
        return sn_;
    }

    private void setSn(long value) {
        sn_ = value;
    }

    private void clearSn() {
        sn_ = 0L;
    }

    @Override
    public long getSnGenTime() {
        return snGenTime_;
    }

    private void setSnGenTime(long value) {
        snGenTime_ = value;
    }

    private void clearSnGenTime() {
        snGenTime_ = 0L;
    }

    @Override
    public int getPolicy() {
        return policy_;
    }

    private void setPolicy(int value) {
        policy_ = value;
    }

    private void clearPolicy() {
        policy_ = 0;
    }

    @Override
    public boolean getForce() {
        return force_;
    }

    private void setForce(boolean value) {
        force_ = value;
    }

    private void clearForce() {
        force_ = false;
    }

    @Override
    public int getEventCategoryValue() {
        return eventCategory_;
    }

    @Override
    public EventCategory getEventCategory() {
        EventCategory result = EventCategory.forNumber(eventCategory_);
        return result == null ? EventCategory.UNRECOGNIZED : result;
    }

    private void setEventCategoryValue(int value) {
        eventCategory_ = value;
    }

    private void setEventCategory(EventCategory value) {
        eventCategory_ = value.getNumber();
    }

    private void clearEventCategory() {
        eventCategory_ = 0;
    }

    @Override
    public int getPageType() {
        return pageType_;
    }

    private void setPageType(int value) {
        pageType_ = value;
    }

    private void clearPageType() {
        pageType_ = 0;
    }

    private static final class ExtendedFieldsDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private MapFieldLite<String, String> internalGetMutableExtendedFields() {
        if (!extendedFields_.isMutable()) {
            extendedFields_ = extendedFields_.mutableCopy();
        }
        return extendedFields_;
    }

    @Override
    public int getExtendedFieldsCount() {
        return extendedFields_.size();
    }

    @Override
    public boolean containsExtendedFields(String key) {
        key.getClass();
        return extendedFields_.containsKey(key);
    }

    @Override
    public Map<String, String> getExtendedFieldsMap() {
        return Collections.unmodifiableMap(extendedFields_);
    }

    @Override
    public String getExtendedFieldsOrDefault(String key, String defaultValue) {
        key.getClass();
        Map<String, String> map = extendedFields_;
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    private Map<String, String> getMutableExtendedFieldsMap() {
        return internalGetMutableExtendedFields();
    }

    private static final class ExtraDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private MapFieldLite<String, String> internalGetMutableExtra() {
        if (!extra_.isMutable()) {
            extra_ = extra_.mutableCopy();
        }
        return extra_;
    }

    @Override
    public int getExtraCount() {
        return extra_.size();
    }

    @Override
    public boolean containsExtra(String key) {
        key.getClass();
        return extra_.containsKey(key);
    }

    @Override
    public Map<String, String> getExtraMap() {
        return Collections.unmodifiableMap(extra_);
    }

    @Override
    public String getExtraOrDefault(String key, String defaultValue) {
        key.getClass();
        Map<String, String> map = extra_;
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    private Map<String, String> getMutableExtraMap() {
        return internalGetMutableExtra();
    }

    @Override
    public String getFilePath() {
        return filePath_;
    }

    @Override
    public ByteString getFilePathBytes() {
        return ByteString.copyFromUtf8(filePath_);
    }

    private void setFilePath(String value) {
        value.getClass();
        filePath_ = value;
    }

    private void clearFilePath() {
        filePath_ = getDefaultInstance().getFilePath();
    }

    @Override
    public boolean hasRuntimeInfo() {
        return runtimeInfo_ != null;
    }

    @Override
    public AppRuntimeInfo getRuntimeInfo() {
        return runtimeInfo_ == null ? AppRuntimeInfo.getDefaultInstance() : runtimeInfo_;
    }

    private void setRuntimeInfo(AppRuntimeInfo value) {
        value.getClass();
        runtimeInfo_ = value;
    }

    private void mergeRuntimeInfo(AppRuntimeInfo value) {
        value.getClass();
        if (runtimeInfo_ != null && runtimeInfo_ != AppRuntimeInfo.getDefaultInstance()) {
            runtimeInfo_ = AppRuntimeInfo.newBuilder(runtimeInfo_).mergeFrom(value).buildPartial();
        } else {
            runtimeInfo_ = value;
        }
    }

    private void clearRuntimeInfo() {
        runtimeInfo_ = null;
    }

    @Override
    public boolean hasAppExposureInfo() {
        return appExposureInfo_ != null;
    }

    @Override
    public AppExposureInfo getAppExposureInfo() {
        return appExposureInfo_ == null ? AppExposureInfo.getDefaultInstance() : appExposureInfo_;
    }

    private void setAppExposureInfo(AppExposureInfo value) {
        value.getClass();
        appExposureInfo_ = value;
    }

    private void mergeAppExposureInfo(AppExposureInfo value) {
        value.getClass();
        if (appExposureInfo_ != null && appExposureInfo_ != AppExposureInfo.getDefaultInstance()) {
            appExposureInfo_ = AppExposureInfo.newBuilder(appExposureInfo_).mergeFrom(value).buildPartial();
        } else {
            appExposureInfo_ = value;
        }
    }

    private void clearAppExposureInfo() {
        appExposureInfo_ = null;
    }

    @Override
    public boolean hasAppPageViewInfo() {
        return appPageViewInfo_ != null;
    }

    @Override
    public AppPageViewInfo getAppPageViewInfo() {
        return appPageViewInfo_ == null ? AppPageViewInfo.getDefaultInstance() : appPageViewInfo_;
    }

    private void setAppPageViewInfo(AppPageViewInfo value) {
        value.getClass();
        appPageViewInfo_ = value;
    }

    private void mergeAppPageViewInfo(AppPageViewInfo value) {
        value.getClass();
        if (appPageViewInfo_ != null && appPageViewInfo_ != AppPageViewInfo.getDefaultInstance()) {
            appPageViewInfo_ = AppPageViewInfo.newBuilder(appPageViewInfo_).mergeFrom(value).buildPartial();
        } else {
            appPageViewInfo_ = value;
        }
    }

    private void clearAppPageViewInfo() {
        appPageViewInfo_ = null;
    }

    @Override
    public boolean hasAppPlayerInfo() {
        return appPlayerInfo_ != null;
    }

    @Override
    public AppPlayerInfo getAppPlayerInfo() {
        return appPlayerInfo_ == null ? AppPlayerInfo.getDefaultInstance() : appPlayerInfo_;
    }

    private void setAppPlayerInfo(AppPlayerInfo value) {
        value.getClass();
        appPlayerInfo_ = value;
    }

    private void mergeAppPlayerInfo(AppPlayerInfo value) {
        value.getClass();
        if (appPlayerInfo_ != null && appPlayerInfo_ != AppPlayerInfo.getDefaultInstance()) {
            appPlayerInfo_ = AppPlayerInfo.newBuilder(appPlayerInfo_).mergeFrom(value).buildPartial();
        } else {
            appPlayerInfo_ = value;
        }
    }

    private void clearAppPlayerInfo() {
        appPlayerInfo_ = null;
    }

    public static AppEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"eventId_", "mid_", "ctime_", "logId_", "retrySendCount_", "sn_", "snGenTime_", "policy_", "force_", "eventCategory_", "pageType_", "extendedFields_", ExtendedFieldsDefaultEntryHolder.defaultEntry, "extra_", ExtraDefaultEntryHolder.defaultEntry, "filePath_", "runtimeInfo_", "appExposureInfo_", "appPageViewInfo_", "appPlayerInfo_"};
                String info = "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0002\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002\u0004\u0208\u0005\u0004\u0006\u0002\u0007\u0002\u0008\u0004\u0009\u0007\n\u000c\u000b\u0004\u000c\u0032\r\u0032\u000e\u0208\u000f\u0009\u0010\u0009\u0011\u0009\u0012\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (AppEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppEvent, Builder> implements AppEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getEventId() {
            return instance.getEventId();
        }

        @Override
        public ByteString getEventIdBytes() {
            return instance.getEventIdBytes();
        }

        public Builder setEventId(String value) {
            copyOnWrite();
            instance.setEventId(value);
            return this;
        }

        public Builder clearEventId() {
            copyOnWrite();
            instance.clearEventId();
            return this;
        }

        @Override
        public String getMid() {
            return instance.getMid();
        }

        @Override
        public ByteString getMidBytes() {
            return instance.getMidBytes();
        }

        public Builder setMid(String value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        @Override
        public long getCtime() {
            return instance.getCtime();
        }

        public Builder setCtime(long value) {
            copyOnWrite();
            instance.setCtime(value);
            return this;
        }

        public Builder clearCtime() {
            copyOnWrite();
            instance.clearCtime();
            return this;
        }

        @Override
        public String getLogId() {
            return instance.getLogId();
        }

        @Override
        public ByteString getLogIdBytes() {
            return instance.getLogIdBytes();
        }

        public Builder setLogId(String value) {
            copyOnWrite();
            instance.setLogId(value);
            return this;
        }

        public Builder clearLogId() {
            copyOnWrite();
            instance.clearLogId();
            return this;
        }

        @Override
        public int getRetrySendCount() {
            return instance.getRetrySendCount();
        }

        public Builder setRetrySendCount(int value) {
            copyOnWrite();
            instance.setRetrySendCount(value);
            return this;
        }

        public Builder clearRetrySendCount() {
            copyOnWrite();
            instance.clearRetrySendCount();
            return this;
        }

        @Override
        public long getSn() {
            return instance.getSn();
        }

        public Builder setSn(long value) {
            copyOnWrite();
            instance.setSn(value);
            return this;
        }

        public Builder clearSn() {
            copyOnWrite();
            instance.clearSn();
            return this;
        }

        @Override
        public long getSnGenTime() {
            return instance.getSnGenTime();
        }

        public Builder setSnGenTime(long value) {
            copyOnWrite();
            instance.setSnGenTime(value);
            return this;
        }

        public Builder clearSnGenTime() {
            copyOnWrite();
            instance.clearSnGenTime();
            return this;
        }

        @Override
        public int getPolicy() {
            return instance.getPolicy();
        }

        public Builder setPolicy(int value) {
            copyOnWrite();
            instance.setPolicy(value);
            return this;
        }

        public Builder clearPolicy() {
            copyOnWrite();
            instance.clearPolicy();
            return this;
        }

        @Override
        public boolean getForce() {
            return instance.getForce();
        }

        public Builder setForce(boolean value) {
            copyOnWrite();
            instance.setForce(value);
            return this;
        }

        public Builder clearForce() {
            copyOnWrite();
            instance.clearForce();
            return this;
        }

        @Override
        public int getEventCategoryValue() {
            return instance.getEventCategoryValue();
        }

        @Override
        public EventCategory getEventCategory() {
            return instance.getEventCategory();
        }

        public Builder setEventCategoryValue(int value) {
            copyOnWrite();
            instance.setEventCategoryValue(value);
            return this;
        }

        public Builder setEventCategory(EventCategory value) {
            copyOnWrite();
            instance.setEventCategory(value);
            return this;
        }

        public Builder clearEventCategory() {
            copyOnWrite();
            instance.clearEventCategory();
            return this;
        }

        @Override
        public int getPageType() {
            return instance.getPageType();
        }

        public Builder setPageType(int value) {
            copyOnWrite();
            instance.setPageType(value);
            return this;
        }

        public Builder clearPageType() {
            copyOnWrite();
            instance.clearPageType();
            return this;
        }

        @Override
        public int getExtendedFieldsCount() {
            return instance.getExtendedFieldsCount();
        }

        @Override
        public boolean containsExtendedFields(String key) {
            return instance.containsExtendedFields(key);
        }

        @Override
        public Map<String, String> getExtendedFieldsMap() {
            return instance.getExtendedFieldsMap();
        }

        @Override
        public String getExtendedFieldsOrDefault(String key, String defaultValue) {
            return instance.getExtendedFieldsOrDefault(key, defaultValue);
        }

        public Builder putExtendedFields(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().put(key, value);
            return this;
        }

        public Builder putAllExtendedFields(Map<String, String> values) {
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().putAll(values);
            return this;
        }

        public Builder removeExtendedFields(String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().remove(key);
            return this;
        }

        public Builder clearExtendedFields() {
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().clear();
            return this;
        }

        @Override
        public int getExtraCount() {
            return instance.getExtraCount();
        }

        @Override
        public boolean containsExtra(String key) {
            return instance.containsExtra(key);
        }

        @Override
        public Map<String, String> getExtraMap() {
            return instance.getExtraMap();
        }

        @Override
        public String getExtraOrDefault(String key, String defaultValue) {
            return instance.getExtraOrDefault(key, defaultValue);
        }

        public Builder putExtra(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableExtraMap().put(key, value);
            return this;
        }

        public Builder putAllExtra(Map<String, String> values) {
            copyOnWrite();
            instance.getMutableExtraMap().putAll(values);
            return this;
        }

        public Builder removeExtra(String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableExtraMap().remove(key);
            return this;
        }

        public Builder clearExtra() {
            copyOnWrite();
            instance.getMutableExtraMap().clear();
            return this;
        }

        @Override
        public String getFilePath() {
            return instance.getFilePath();
        }

        @Override
        public ByteString getFilePathBytes() {
            return instance.getFilePathBytes();
        }

        public Builder setFilePath(String value) {
            copyOnWrite();
            instance.setFilePath(value);
            return this;
        }

        public Builder clearFilePath() {
            copyOnWrite();
            instance.clearFilePath();
            return this;
        }

        @Override
        public boolean hasRuntimeInfo() {
            return instance.hasRuntimeInfo();
        }

        @Override
        public AppRuntimeInfo getRuntimeInfo() {
            return instance.getRuntimeInfo();
        }

        public Builder setRuntimeInfo(AppRuntimeInfo value) {
            copyOnWrite();
            instance.setRuntimeInfo(value);
            return this;
        }

        public Builder setRuntimeInfo(AppRuntimeInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setRuntimeInfo(builderForValue.build());
            return this;
        }

        public Builder mergeRuntimeInfo(AppRuntimeInfo value) {
            copyOnWrite();
            instance.mergeRuntimeInfo(value);
            return this;
        }

        public Builder clearRuntimeInfo() {
            copyOnWrite();
            instance.clearRuntimeInfo();
            return this;
        }

        @Override
        public boolean hasAppExposureInfo() {
            return instance.hasAppExposureInfo();
        }

        @Override
        public AppExposureInfo getAppExposureInfo() {
            return instance.getAppExposureInfo();
        }

        public Builder setAppExposureInfo(AppExposureInfo value) {
            copyOnWrite();
            instance.setAppExposureInfo(value);
            return this;
        }

        public Builder setAppExposureInfo(AppExposureInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setAppExposureInfo(builderForValue.build());
            return this;
        }

        public Builder mergeAppExposureInfo(AppExposureInfo value) {
            copyOnWrite();
            instance.mergeAppExposureInfo(value);
            return this;
        }

        public Builder clearAppExposureInfo() {
            copyOnWrite();
            instance.clearAppExposureInfo();
            return this;
        }

        @Override
        public boolean hasAppPageViewInfo() {
            return instance.hasAppPageViewInfo();
        }

        @Override
        public AppPageViewInfo getAppPageViewInfo() {
            return instance.getAppPageViewInfo();
        }

        public Builder setAppPageViewInfo(AppPageViewInfo value) {
            copyOnWrite();
            instance.setAppPageViewInfo(value);
            return this;
        }

        public Builder setAppPageViewInfo(AppPageViewInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setAppPageViewInfo(builderForValue.build());
            return this;
        }

        public Builder mergeAppPageViewInfo(AppPageViewInfo value) {
            copyOnWrite();
            instance.mergeAppPageViewInfo(value);
            return this;
        }

        public Builder clearAppPageViewInfo() {
            copyOnWrite();
            instance.clearAppPageViewInfo();
            return this;
        }

        @Override
        public boolean hasAppPlayerInfo() {
            return instance.hasAppPlayerInfo();
        }

        @Override
        public AppPlayerInfo getAppPlayerInfo() {
            return instance.getAppPlayerInfo();
        }

        public Builder setAppPlayerInfo(AppPlayerInfo value) {
            copyOnWrite();
            instance.setAppPlayerInfo(value);
            return this;
        }

        public Builder setAppPlayerInfo(AppPlayerInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setAppPlayerInfo(builderForValue.build());
            return this;
        }

        public Builder mergeAppPlayerInfo(AppPlayerInfo value) {
            copyOnWrite();
            instance.mergeAppPlayerInfo(value);
            return this;
        }

        public Builder clearAppPlayerInfo() {
            copyOnWrite();
            instance.clearAppPlayerInfo();
            return this;
        }
    }

    static {
        AppEvent defaultInstance = new AppEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppEvent.class, defaultInstance);
    }
}
