package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AvoidObstruction extends GeneratedMessageLite<AvoidObstruction, AvoidObstruction.Builder> implements AvoidObstructionOrBuilder {
    private static final AvoidObstruction DEFAULT_INSTANCE;
    public static final int IGNORE_LOCAL_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<AvoidObstruction> PARSER = null;
    public static final int SHOW_OPTION_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 3;
    private boolean ignoreLocalValue_;
    private boolean showOption_;
    private int value_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AvoidObstruction, Builder> implements AvoidObstructionOrBuilder {
        public Builder clearIgnoreLocalValue() {
            copyOnWrite();
            ((AvoidObstruction) this.instance).clearIgnoreLocalValue();
            return this;
        }

        public Builder clearShowOption() {
            copyOnWrite();
            ((AvoidObstruction) this.instance).clearShowOption();
            return this;
        }

        public Builder clearValue() {
            copyOnWrite();
            ((AvoidObstruction) this.instance).clearValue();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
        public boolean getIgnoreLocalValue() {
            return this.instance.getIgnoreLocalValue();
        }

        @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
        public boolean getShowOption() {
            return this.instance.getShowOption();
        }

        @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
        public int getValue() {
            return this.instance.getValue();
        }

        public Builder setIgnoreLocalValue(boolean value) {
            copyOnWrite();
            ((AvoidObstruction) this.instance).setIgnoreLocalValue(value);
            return this;
        }

        public Builder setShowOption(boolean value) {
            copyOnWrite();
            ((AvoidObstruction) this.instance).setShowOption(value);
            return this;
        }

        public Builder setValue(int value) {
            copyOnWrite();
            ((AvoidObstruction) this.instance).setValue(value);
            return this;
        }

        private Builder() {
            super(AvoidObstruction.DEFAULT_INSTANCE);
        }
    }

    static {
        AvoidObstruction avoidObstruction = new AvoidObstruction();
        DEFAULT_INSTANCE = avoidObstruction;
        GeneratedMessageLite.registerDefaultInstance(AvoidObstruction.class, avoidObstruction);
    }

    private AvoidObstruction() {
    }

    private void clearIgnoreLocalValue() {
        this.ignoreLocalValue_ = false;
    }

    private void clearShowOption() {
        this.showOption_ = false;
    }

    private void clearValue() {
        this.value_ = 0;
    }

    public static AvoidObstruction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<AvoidObstruction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIgnoreLocalValue(boolean value) {
        this.ignoreLocalValue_ = value;
    }

    private void setShowOption(boolean value) {
        this.showOption_ = value;
    }

    private void setValue(int value) {
        this.value_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
    public boolean getIgnoreLocalValue() {
        return this.ignoreLocalValue_;
    }

    @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
    public boolean getShowOption() {
        return this.showOption_;
    }

    @Override // com.fenrafen.bilibili.tv.AvoidObstructionOrBuilder
    public int getValue() {
        return this.value_;
    }

    public static Builder newBuilder(AvoidObstruction avoidObstruction) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(avoidObstruction);
    }

    public static AvoidObstruction parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AvoidObstruction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AvoidObstruction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\u0004", new Object[]{"showOption_", "ignoreLocalValue_", "value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AvoidObstruction> parser = PARSER;
                if (parser == null) {
                    synchronized (AvoidObstruction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static AvoidObstruction parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AvoidObstruction parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static AvoidObstruction parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AvoidObstruction parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static AvoidObstruction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AvoidObstruction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static AvoidObstruction parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AvoidObstruction parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static AvoidObstruction parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AvoidObstruction parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
