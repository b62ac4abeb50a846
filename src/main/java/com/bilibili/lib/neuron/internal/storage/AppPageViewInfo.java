package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Page-view part of a stored event.
 */
public final class AppPageViewInfo extends GeneratedMessageLite<AppPageViewInfo, AppPageViewInfo.Builder> implements AppPageViewInfoOrBuilder {
    public static final int DURATION_FIELD_NUMBER = 3;
    public static final int EVENT_ID_FROM_FIELD_NUMBER = 1;
    public static final int LOAD_TYPE_FIELD_NUMBER = 2;
    public static final int PVEND_FIELD_NUMBER = 5;
    public static final int PVSTART_FIELD_NUMBER = 4;
    private static final AppPageViewInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppPageViewInfo> PARSER;
    private String eventIdFrom_ = "";
    private int loadType_;
    private long duration_;
    private long pvstart_;
    private long pvend_;

    private AppPageViewInfo() {
    }

    @Override
    public String getEventIdFrom() {
        return eventIdFrom_;
    }

    @Override
    public ByteString getEventIdFromBytes() {
        return ByteString.copyFromUtf8(eventIdFrom_);
    }

    private void setEventIdFrom(String value) {
        value.getClass();
        eventIdFrom_ = value;
    }

    private void clearEventIdFrom() {
        eventIdFrom_ = getDefaultInstance().getEventIdFrom();
    }

    @Override
    public int getLoadType() {
        return loadType_;
    }

    private void setLoadType(int value) {
        loadType_ = value;
    }

    private void clearLoadType() {
        loadType_ = 0;
    }

    @Override
    public long getDuration() {
        return duration_;
    }

    private void setDuration(long value) {
        duration_ = value;
    }

    private void clearDuration() {
        duration_ = 0L;
    }

    @Override
    public long getPvstart() {
        return pvstart_;
    }

    private void setPvstart(long value) {
        pvstart_ = value;
    }

    private void clearPvstart() {
        pvstart_ = 0L;
    }

    @Override
    public long getPvend() {
        return pvend_;
    }

    private void setPvend(long value) {
        pvend_ = value;
    }

    private void clearPvend() {
        pvend_ = 0L;
    }

    public static AppPageViewInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppPageViewInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppPageViewInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppPageViewInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppPageViewInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppPageViewInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppPageViewInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppPageViewInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"eventIdFrom_", "loadType_", "duration_", "pvstart_", "pvend_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0002\u0004\u0002\u0005\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppPageViewInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppPageViewInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AppPageViewInfo, Builder> implements AppPageViewInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getEventIdFrom() {
            return instance.getEventIdFrom();
        }

        @Override
        public ByteString getEventIdFromBytes() {
            return instance.getEventIdFromBytes();
        }

        public Builder setEventIdFrom(String value) {
            copyOnWrite();
            instance.setEventIdFrom(value);
            return this;
        }

        public Builder clearEventIdFrom() {
            copyOnWrite();
            instance.clearEventIdFrom();
            return this;
        }

        @Override
        public int getLoadType() {
            return instance.getLoadType();
        }

        public Builder setLoadType(int value) {
            copyOnWrite();
            instance.setLoadType(value);
            return this;
        }

        public Builder clearLoadType() {
            copyOnWrite();
            instance.clearLoadType();
            return this;
        }

        @Override
        public long getDuration() {
            return instance.getDuration();
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }

        @Override
        public long getPvstart() {
            return instance.getPvstart();
        }

        public Builder setPvstart(long value) {
            copyOnWrite();
            instance.setPvstart(value);
            return this;
        }

        public Builder clearPvstart() {
            copyOnWrite();
            instance.clearPvstart();
            return this;
        }

        @Override
        public long getPvend() {
            return instance.getPvend();
        }

        public Builder setPvend(long value) {
            copyOnWrite();
            instance.setPvend(value);
            return this;
        }

        public Builder clearPvend() {
            copyOnWrite();
            instance.clearPvend();
            return this;
        }
    }

    static {
        AppPageViewInfo defaultInstance = new AppPageViewInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppPageViewInfo.class, defaultInstance);
    }
}
