package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The exposed items of an exposure event.
 */
public final class AppExposureInfo extends GeneratedMessageLite<AppExposureInfo, AppExposureInfo.Builder> implements AppExposureInfoOrBuilder {
    public static final int CONTENT_INFOS_FIELD_NUMBER = 1;
    private static final AppExposureInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppExposureInfo> PARSER;
    private Internal.ProtobufList<AppExposureContentInfo> contentInfos_ = emptyProtobufList();

    private AppExposureInfo() {
    }

    @Override
    public List<AppExposureContentInfo> getContentInfosList() {
        return contentInfos_;
    }

    @Override
    public int getContentInfosCount() {
        return contentInfos_.size();
    }

    @Override
    public AppExposureContentInfo getContentInfos(int index) {
        return contentInfos_.get(index);
    }

    private void ensureContentInfosIsMutable() {
        Internal.ProtobufList<AppExposureContentInfo> list = contentInfos_;
        if (!list.isModifiable()) {
            contentInfos_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setContentInfos(int index, AppExposureContentInfo value) {
        value.getClass();
        ensureContentInfosIsMutable();
        contentInfos_.set(index, value);
    }

    private void addContentInfos(AppExposureContentInfo value) {
        value.getClass();
        ensureContentInfosIsMutable();
        contentInfos_.add(value);
    }

    private void addAllContentInfos(Iterable<? extends AppExposureContentInfo> values) {
        ensureContentInfosIsMutable();
        AbstractMessageLite.addAll(values, contentInfos_);
    }

    private void clearContentInfos() {
        contentInfos_ = emptyProtobufList();
    }

    public static AppExposureInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppExposureInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppExposureInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppExposureInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppExposureInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppExposureInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppExposureInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppExposureInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"contentInfos_", AppExposureContentInfo.class};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppExposureInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppExposureInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AppExposureInfo, Builder> implements AppExposureInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<AppExposureContentInfo> getContentInfosList() {
            return java.util.Collections.unmodifiableList(instance.getContentInfosList());
        }

        @Override
        public int getContentInfosCount() {
            return instance.getContentInfosCount();
        }

        @Override
        public AppExposureContentInfo getContentInfos(int index) {
            return instance.getContentInfos(index);
        }

        public Builder setContentInfos(int index, AppExposureContentInfo value) {
            copyOnWrite();
            instance.setContentInfos(index, value);
            return this;
        }

        public Builder addContentInfos(AppExposureContentInfo value) {
            copyOnWrite();
            instance.addContentInfos(value);
            return this;
        }

        public Builder addContentInfos(AppExposureContentInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addContentInfos(builderForValue.build());
            return this;
        }

        public Builder addAllContentInfos(Iterable<? extends AppExposureContentInfo> values) {
            copyOnWrite();
            instance.addAllContentInfos(values);
            return this;
        }

        public Builder clearContentInfos() {
            copyOnWrite();
            instance.clearContentInfos();
            return this;
        }
    }

    static {
        AppExposureInfo defaultInstance = new AppExposureInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppExposureInfo.class, defaultInstance);
    }
}
