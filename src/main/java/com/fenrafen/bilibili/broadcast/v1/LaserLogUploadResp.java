package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A log upload command: the task id and the date whose logs are asked for.
 */
public final class LaserLogUploadResp extends GeneratedMessageLite<LaserLogUploadResp, LaserLogUploadResp.Builder> implements LaserLogUploadRespOrBuilder {
    public static final int DATE_FIELD_NUMBER = 2;
    public static final int TASKID_FIELD_NUMBER = 1;
    private static final LaserLogUploadResp DEFAULT_INSTANCE;
    private static volatile Parser<LaserLogUploadResp> PARSER;
    private long taskid_;
    private String date_ = "";

    private LaserLogUploadResp() {
    }

    @Override
    public long getTaskid() {
        return taskid_;
    }

    private void setTaskid(long value) {
        taskid_ = value;
    }

    private void clearTaskid() {
        taskid_ = 0L;
    }

    @Override
    public String getDate() {
        return date_;
    }

    @Override
    public ByteString getDateBytes() {
        return ByteString.copyFromUtf8(date_);
    }

    private void setDate(String value) {
        value.getClass();
        date_ = value;
    }

    private void clearDate() {
        date_ = getDefaultInstance().getDate();
    }

    public static LaserLogUploadResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LaserLogUploadResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LaserLogUploadResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LaserLogUploadResp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LaserLogUploadResp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LaserLogUploadResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LaserLogUploadResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LaserLogUploadResp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"taskid_", "date_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<LaserLogUploadResp> parser = PARSER;
                if (parser == null) {
                    synchronized (LaserLogUploadResp.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<LaserLogUploadResp, Builder> implements LaserLogUploadRespOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getTaskid() {
            return instance.getTaskid();
        }

        public Builder setTaskid(long value) {
            copyOnWrite();
            instance.setTaskid(value);
            return this;
        }

        public Builder clearTaskid() {
            copyOnWrite();
            instance.clearTaskid();
            return this;
        }

        @Override
        public String getDate() {
            return instance.getDate();
        }

        @Override
        public ByteString getDateBytes() {
            return instance.getDateBytes();
        }

        public Builder setDate(String value) {
            copyOnWrite();
            instance.setDate(value);
            return this;
        }

        public Builder clearDate() {
            copyOnWrite();
            instance.clearDate();
            return this;
        }
    }

    static {
        LaserLogUploadResp defaultInstance = new LaserLogUploadResp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LaserLogUploadResp.class, defaultInstance);
    }
}
