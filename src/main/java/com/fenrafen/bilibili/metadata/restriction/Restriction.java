package com.fenrafen.bilibili.metadata.restriction;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Restriction header: teenagers and lessons modes.
 */
public final class Restriction extends GeneratedMessageLite<Restriction, Restriction.Builder> implements RestrictionOrBuilder {
    public static final int LESSONS_MODE_FIELD_NUMBER = 2;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int TEENAGERS_MODE_FIELD_NUMBER = 1;
    private static final Restriction DEFAULT_INSTANCE;
    private static volatile Parser<Restriction> PARSER;
    private boolean teenagersMode_;
    private boolean lessonsMode_;
    private int mode_;

    private Restriction() {
    }

    @Override
    public boolean getTeenagersMode() {
        return teenagersMode_;
    }

    private void setTeenagersMode(boolean value) {
        teenagersMode_ = value;
    }

    private void clearTeenagersMode() {
        teenagersMode_ = false;
    }

    @Override
    public boolean getLessonsMode() {
        return lessonsMode_;
    }

    private void setLessonsMode(boolean value) {
        lessonsMode_ = value;
    }

    private void clearLessonsMode() {
        lessonsMode_ = false;
    }

    @Override
    public int getModeValue() {
        return mode_;
    }

    @Override
    public ModeType getMode() {
        ModeType result = ModeType.forNumber(mode_);
        return result == null ? ModeType.UNRECOGNIZED : result;
    }

    private void setModeValue(int value) {
        mode_ = value;
    }

    private void setMode(ModeType value) {
        mode_ = value.getNumber();
    }

    private void clearMode() {
        mode_ = 0;
    }

    public static Restriction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Restriction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Restriction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Restriction parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Restriction prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Restriction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Restriction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Restriction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"teenagersMode_", "lessonsMode_", "mode_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u000c";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Restriction> parser = PARSER;
                if (parser == null) {
                    synchronized (Restriction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Restriction, Builder> implements RestrictionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getTeenagersMode() {
            return instance.getTeenagersMode();
        }

        public Builder setTeenagersMode(boolean value) {
            copyOnWrite();
            instance.setTeenagersMode(value);
            return this;
        }

        public Builder clearTeenagersMode() {
            copyOnWrite();
            instance.clearTeenagersMode();
            return this;
        }

        @Override
        public boolean getLessonsMode() {
            return instance.getLessonsMode();
        }

        public Builder setLessonsMode(boolean value) {
            copyOnWrite();
            instance.setLessonsMode(value);
            return this;
        }

        public Builder clearLessonsMode() {
            copyOnWrite();
            instance.clearLessonsMode();
            return this;
        }

        @Override
        public int getModeValue() {
            return instance.getModeValue();
        }

        @Override
        public ModeType getMode() {
            return instance.getMode();
        }

        public Builder setModeValue(int value) {
            copyOnWrite();
            instance.setModeValue(value);
            return this;
        }

        public Builder setMode(ModeType value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        public Builder clearMode() {
            copyOnWrite();
            instance.clearMode();
            return this;
        }
    }

    static {
        Restriction defaultInstance = new Restriction();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Restriction.class, defaultInstance);
    }
}
