package com.bilibili.lib.rpc.track.model.flowcontrol;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A flow-control event of one path: blocked for ttl ms after count calls, a call refused, or unblocked.
 */
public final class FlowControlEvent extends GeneratedMessageLite<FlowControlEvent, FlowControlEvent.Builder> implements FlowControlEventOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 6;
    public static final int HOST_FIELD_NUMBER = 3;
    public static final int PATH_FIELD_NUMBER = 4;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int TTL_FIELD_NUMBER = 5;
    private static final FlowControlEvent DEFAULT_INSTANCE;
    private static volatile Parser<FlowControlEvent> PARSER;
    private int action_;
    private String sessionId_ = "";
    private String host_ = "";
    private String path_ = "";
    private long ttl_;
    private int count_;

    private FlowControlEvent() {
    }

    @Override
    public int getActionValue() {
        return action_;
    }

    @Override
    public FlowControlAction getAction() {
        FlowControlAction result = FlowControlAction.forNumber(action_);
        return result == null ? FlowControlAction.UNRECOGNIZED : result;
    }

    private void setActionValue(int value) {
        action_ = value;
    }

    private void setAction(FlowControlAction value) {
        action_ = value.getNumber();
    }

    private void clearAction() {
        action_ = 0;
    }

    @Override
    public String getSessionId() {
        return sessionId_;
    }

    @Override
    public ByteString getSessionIdBytes() {
        return ByteString.copyFromUtf8(sessionId_);
    }

    private void setSessionId(String value) {
        value.getClass();
        sessionId_ = value;
    }

    private void clearSessionId() {
        sessionId_ = getDefaultInstance().getSessionId();
    }

    @Override
    public String getHost() {
        return host_;
    }

    @Override
    public ByteString getHostBytes() {
        return ByteString.copyFromUtf8(host_);
    }

    private void setHost(String value) {
        value.getClass();
        host_ = value;
    }

    private void clearHost() {
        host_ = getDefaultInstance().getHost();
    }

    @Override
    public String getPath() {
        return path_;
    }

    @Override
    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(path_);
    }

    private void setPath(String value) {
        value.getClass();
        path_ = value;
    }

    private void clearPath() {
        path_ = getDefaultInstance().getPath();
    }

    @Override
    public long getTtl() {
        return ttl_;
    }

    private void setTtl(long value) {
        ttl_ = value;
    }

    private void clearTtl() {
        ttl_ = 0L;
    }

    @Override
    public int getCount() {
        return count_;
    }

    private void setCount(int value) {
        count_ = value;
    }

    private void clearCount() {
        count_ = 0;
    }

    public static FlowControlEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FlowControlEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FlowControlEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FlowControlEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FlowControlEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FlowControlEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FlowControlEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FlowControlEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"action_", "sessionId_", "host_", "path_", "ttl_", "count_"};
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u000c\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FlowControlEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (FlowControlEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<FlowControlEvent, Builder> implements FlowControlEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getActionValue() {
            return instance.getActionValue();
        }

        @Override
        public FlowControlAction getAction() {
            return instance.getAction();
        }

        public Builder setActionValue(int value) {
            copyOnWrite();
            instance.setActionValue(value);
            return this;
        }

        public Builder setAction(FlowControlAction value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        @Override
        public String getSessionId() {
            return instance.getSessionId();
        }

        @Override
        public ByteString getSessionIdBytes() {
            return instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            instance.clearSessionId();
            return this;
        }

        @Override
        public String getHost() {
            return instance.getHost();
        }

        @Override
        public ByteString getHostBytes() {
            return instance.getHostBytes();
        }

        public Builder setHost(String value) {
            copyOnWrite();
            instance.setHost(value);
            return this;
        }

        public Builder clearHost() {
            copyOnWrite();
            instance.clearHost();
            return this;
        }

        @Override
        public String getPath() {
            return instance.getPath();
        }

        @Override
        public ByteString getPathBytes() {
            return instance.getPathBytes();
        }

        public Builder setPath(String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }

        @Override
        public long getTtl() {
            return instance.getTtl();
        }

        public Builder setTtl(long value) {
            copyOnWrite();
            instance.setTtl(value);
            return this;
        }

        public Builder clearTtl() {
            copyOnWrite();
            instance.clearTtl();
            return this;
        }

        @Override
        public int getCount() {
            return instance.getCount();
        }

        public Builder setCount(int value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }

        public Builder clearCount() {
            copyOnWrite();
            instance.clearCount();
            return this;
        }
    }

    static {
        FlowControlEvent defaultInstance = new FlowControlEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FlowControlEvent.class, defaultInstance);
    }
}
