package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Dimension extends GeneratedMessageLite<Dimension, Dimension.Builder> implements DimensionOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<Dimension, Builder> implements DimensionOrBuilder {
        private Builder() {
            super(Dimension.DEFAULT_INSTANCE);
        }

        public long getHeight() {
            return ((Dimension) this.instance).getHeight();
        }

        public Builder setHeight(long value) {
            copyOnWrite();
            ((Dimension) this.instance).setHeight(value);
            return this;
        }

        public Builder clearHeight() {
            copyOnWrite();
            ((Dimension) this.instance).clearHeight();
            return this;
        }

        public long getWidth() {
            return ((Dimension) this.instance).getWidth();
        }

        public Builder setWidth(long value) {
            copyOnWrite();
            ((Dimension) this.instance).setWidth(value);
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            ((Dimension) this.instance).clearWidth();
            return this;
        }

        public long getRotate() {
            return ((Dimension) this.instance).getRotate();
        }

        public Builder setRotate(long value) {
            copyOnWrite();
            ((Dimension) this.instance).setRotate(value);
            return this;
        }

        public Builder clearRotate() {
            copyOnWrite();
            ((Dimension) this.instance).clearRotate();
            return this;
        }
    }

    public static final int HEIGHT_FIELD_NUMBER = 1;
    public static final int ROTATE_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 2;
    private static final Dimension DEFAULT_INSTANCE = new Dimension();
    private static volatile Parser<Dimension> PARSER;
    private long height_;
    private long rotate_;
    private long width_;

    private Dimension() {
    }

    public long getHeight() {
        return this.height_;
    }

    private void setHeight(long value) {
        this.height_ = value;
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    public long getWidth() {
        return this.width_;
    }

    private void setWidth(long value) {
        this.width_ = value;
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public long getRotate() {
        return this.rotate_;
    }

    private void setRotate(long value) {
        this.rotate_ = value;
    }

    private void clearRotate() {
        this.rotate_ = 0;
    }

    public static Dimension parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Dimension parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Dimension parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Dimension parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Dimension parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Dimension parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Dimension parseFrom(InputStream input) throws IOException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Dimension parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Dimension parseDelimitedFrom(InputStream input) throws IOException {
        return (Dimension) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Dimension parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Dimension) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Dimension parseFrom(CodedInputStream input) throws IOException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Dimension parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Dimension) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Dimension prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Dimension();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002", new Object[]{"height_", "width_", "rotate_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Dimension> parser = PARSER;
                if (parser == null) {
                    synchronized (Dimension.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Dimension.class, DEFAULT_INSTANCE);
    }

    public static Dimension getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Dimension> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
