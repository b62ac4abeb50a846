package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class QualityDescription extends GeneratedMessageLite<QualityDescription, QualityDescription.Builder> implements QualityDescriptionOrBuilder {
    private static final QualityDescription DEFAULT_INSTANCE = new QualityDescription();
    public static final int DESC_FIELD_NUMBER = 2;
    private static volatile Parser<QualityDescription> PARSER = null;
    public static final int QN_FIELD_NUMBER = 1;
    private String desc_ = "";
    private int qn_;

    static {
        GeneratedMessageLite.registerDefaultInstance(QualityDescription.class, DEFAULT_INSTANCE);
    }

    private QualityDescription() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<QualityDescription, Builder> implements QualityDescriptionOrBuilder {
        private Builder() {
            super(QualityDescription.DEFAULT_INSTANCE);
        }

        public int getQn() {
            return ((QualityDescription) this.instance).getQn();
        }

        public Builder setQn(int value) {
            copyOnWrite();
            ((QualityDescription) this.instance).setQn(value);
            return this;
        }

        public Builder clearQn() {
            copyOnWrite();
            ((QualityDescription) this.instance).clearQn();
            return this;
        }

        public String getDesc() {
            return ((QualityDescription) this.instance).getDesc();
        }

        public ByteString getDescBytes() {
            return ((QualityDescription) this.instance).getDescBytes();
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((QualityDescription) this.instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((QualityDescription) this.instance).setDescBytes(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((QualityDescription) this.instance).clearDesc();
            return this;
        }
    }

    private void setQn(int value) {
        this.qn_ = value;
    }

    private void clearQn() {
        this.qn_ = 0;
    }

    public int getQn() {
        return this.qn_;
    }

    public String getDesc() {
        return this.desc_;
    }

    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    private void setDesc(String value) {
        if (value != null) {
            this.desc_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    private void setDescBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.desc_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public static QualityDescription parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static QualityDescription parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static QualityDescription parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static QualityDescription parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static QualityDescription parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static QualityDescription parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static QualityDescription parseFrom(InputStream input) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static QualityDescription parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static QualityDescription parseDelimitedFrom(InputStream input) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static QualityDescription parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static QualityDescription parseFrom(CodedInputStream input) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static QualityDescription parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (QualityDescription) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(QualityDescription prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new QualityDescription();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002Ȉ", new Object[]{"qn_", "desc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<QualityDescription> parser = PARSER;
                if (parser == null) {
                    synchronized (QualityDescription.class) {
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

    public static QualityDescription getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<QualityDescription> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
