package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BroadcastFrame extends GeneratedMessageLite<BroadcastFrame, BroadcastFrame.Builder> implements BroadcastFrameOrBuilder {
    public static final int BODY_FIELD_NUMBER = 3;
    private static final BroadcastFrame DEFAULT_INSTANCE = new BroadcastFrame();
    public static final int OPTIONS_FIELD_NUMBER = 1;
    private static volatile Parser<BroadcastFrame> PARSER = null;
    public static final int TARGET_PATH_FIELD_NUMBER = 2;
    private Any body_;
    private FrameOption options_;
    private String targetPath_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(BroadcastFrame.class, DEFAULT_INSTANCE);
    }

    private BroadcastFrame() {
    }

    private void clearBody() {
        this.body_ = null;
    }

    private void clearOptions() {
        this.options_ = null;
    }

    private void clearTargetPath() {
        this.targetPath_ = getDefaultInstance().getTargetPath();
    }

    public static BroadcastFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBody(Any value) {
        value.getClass();
        Any any = this.body_;
        if (any == null || any == Any.getDefaultInstance()) {
            this.body_ = value;
        } else {
            this.body_ = Any.newBuilder(this.body_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeOptions(FrameOption value) {
        value.getClass();
        FrameOption frameOption = this.options_;
        if (frameOption == null || frameOption == FrameOption.getDefaultInstance()) {
            this.options_ = value;
        } else {
            this.options_ = FrameOption.newBuilder(this.options_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BroadcastFrame prototype) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BroadcastFrame parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static BroadcastFrame parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BroadcastFrame parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BroadcastFrame parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BroadcastFrame parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BroadcastFrame parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BroadcastFrame parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BroadcastFrame parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BroadcastFrame parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static BroadcastFrame parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static BroadcastFrame parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BroadcastFrame parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<BroadcastFrame> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBody(Any value) {
        value.getClass();
        this.body_ = value;
    }

    private void setOptions(FrameOption value) {
        value.getClass();
        this.options_ = value;
    }

    private void setTargetPath(String value) {
        value.getClass();
        this.targetPath_ = value;
    }

    private void setTargetPathBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.targetPath_ = value.toStringUtf8();
    }

    public Any getBody() {
        Any any = this.body_;
        return any == null ? Any.getDefaultInstance() : any;
    }

    public FrameOption getOptions() {
        FrameOption frameOption = this.options_;
        return frameOption == null ? FrameOption.getDefaultInstance() : frameOption;
    }

    public String getTargetPath() {
        return this.targetPath_;
    }

    public ByteString getTargetPathBytes() {
        return ByteString.copyFromUtf8(this.targetPath_);
    }

    public boolean hasBody() {
        return this.body_ != null;
    }

    public boolean hasOptions() {
        return this.options_ != null;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BroadcastFrame();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"options_", "targetPath_", "body_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002Ȉ\u0003\t", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Lazily create the parser with double-checked locking
                Parser<BroadcastFrame> parser = PARSER;
                if (parser == null) {
                    synchronized (BroadcastFrame.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<BroadcastFrame, Builder> implements BroadcastFrameOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearBody() {
            copyOnWrite();
            this.instance.clearBody();
            return this;
        }

        public Builder clearOptions() {
            copyOnWrite();
            this.instance.clearOptions();
            return this;
        }

        public Builder clearTargetPath() {
            copyOnWrite();
            this.instance.clearTargetPath();
            return this;
        }

        public Builder mergeBody(Any value) {
            copyOnWrite();
            this.instance.mergeBody(value);
            return this;
        }

        public Builder mergeOptions(FrameOption value) {
            copyOnWrite();
            this.instance.mergeOptions(value);
            return this;
        }

        public Builder setBody(Any value) {
            copyOnWrite();
            this.instance.setBody(value);
            return this;
        }

        public Builder setBody(Any.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBody(builderForValue.build());
            return this;
        }

        public Builder setOptions(FrameOption value) {
            copyOnWrite();
            this.instance.setOptions(value);
            return this;
        }

        public Builder setOptions(FrameOption.Builder builderForValue) {
            copyOnWrite();
            this.instance.setOptions(builderForValue.build());
            return this;
        }

        public Builder setTargetPath(String value) {
            copyOnWrite();
            this.instance.setTargetPath(value);
            return this;
        }

        public Builder setTargetPathBytes(ByteString value) {
            copyOnWrite();
            this.instance.setTargetPathBytes(value);
            return this;
        }

        public Any getBody() {
            return this.instance.getBody();
        }

        public FrameOption getOptions() {
            return this.instance.getOptions();
        }

        public String getTargetPath() {
            return this.instance.getTargetPath();
        }

        public ByteString getTargetPathBytes() {
            return this.instance.getTargetPathBytes();
        }

        public boolean hasBody() {
            return this.instance.hasBody();
        }

        public boolean hasOptions() {
            return this.instance.hasOptions();
        }
    }
}
