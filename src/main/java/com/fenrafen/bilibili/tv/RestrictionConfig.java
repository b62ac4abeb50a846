package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Link-ad limits: close threshold, days window and block days.
 */
public final class RestrictionConfig extends GeneratedMessageLite<RestrictionConfig, RestrictionConfig.Builder> implements RestrictionConfigOrBuilder {
    public static final int BLOCK_DAYS_FIELD_NUMBER = 3;
    public static final int CLOSE_THRESHOLD_FIELD_NUMBER = 1;
    public static final int DAYS_WINDOW_FIELD_NUMBER = 2;
    private static final RestrictionConfig DEFAULT_INSTANCE;
    private static volatile Parser<RestrictionConfig> PARSER;
    private long closeThreshold_;
    private long daysWindow_;
    private long blockDays_;

    private RestrictionConfig() {
    }

    @Override
    public long getCloseThreshold() {
        return closeThreshold_;
    }

    private void setCloseThreshold(long value) {
        closeThreshold_ = value;
    }

    private void clearCloseThreshold() {
        closeThreshold_ = 0L;
    }

    @Override
    public long getDaysWindow() {
        return daysWindow_;
    }

    private void setDaysWindow(long value) {
        daysWindow_ = value;
    }

    private void clearDaysWindow() {
        daysWindow_ = 0L;
    }

    @Override
    public long getBlockDays() {
        return blockDays_;
    }

    private void setBlockDays(long value) {
        blockDays_ = value;
    }

    private void clearBlockDays() {
        blockDays_ = 0L;
    }

    public static RestrictionConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RestrictionConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RestrictionConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RestrictionConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RestrictionConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RestrictionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RestrictionConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RestrictionConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"closeThreshold_", "daysWindow_", "blockDays_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RestrictionConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (RestrictionConfig.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RestrictionConfig, Builder> implements RestrictionConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getCloseThreshold() {
            return instance.getCloseThreshold();
        }

        public Builder setCloseThreshold(long value) {
            copyOnWrite();
            instance.setCloseThreshold(value);
            return this;
        }

        public Builder clearCloseThreshold() {
            copyOnWrite();
            instance.clearCloseThreshold();
            return this;
        }

        @Override
        public long getDaysWindow() {
            return instance.getDaysWindow();
        }

        public Builder setDaysWindow(long value) {
            copyOnWrite();
            instance.setDaysWindow(value);
            return this;
        }

        public Builder clearDaysWindow() {
            copyOnWrite();
            instance.clearDaysWindow();
            return this;
        }

        @Override
        public long getBlockDays() {
            return instance.getBlockDays();
        }

        public Builder setBlockDays(long value) {
            copyOnWrite();
            instance.setBlockDays(value);
            return this;
        }

        public Builder clearBlockDays() {
            copyOnWrite();
            instance.clearBlockDays();
            return this;
        }
    }

    static {
        RestrictionConfig defaultInstance = new RestrictionConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RestrictionConfig.class, defaultInstance);
    }
}
