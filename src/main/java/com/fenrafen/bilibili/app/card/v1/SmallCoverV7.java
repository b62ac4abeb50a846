package com.fenrafen.bilibili.app.card.v1;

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

public final class SmallCoverV7 extends GeneratedMessageLite<SmallCoverV7, SmallCoverV7.Builder> implements SmallCoverV7OrBuilder {
    public static final int BASE_FIELD_NUMBER = 1;
    public static final int DESC_FIELD_NUMBER = 2;
    private static final SmallCoverV7 DEFAULT_INSTANCE;
    private static volatile Parser<SmallCoverV7> PARSER;
    private Base base_;
    private String desc_ = "";

    static {
        SmallCoverV7 smallCoverV7 = new SmallCoverV7();
        DEFAULT_INSTANCE = smallCoverV7;
        GeneratedMessageLite.registerDefaultInstance(SmallCoverV7.class, smallCoverV7);
    }

    private SmallCoverV7() {
    }

    private void clearBase() {
        this.base_ = null;
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    public static SmallCoverV7 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBase(Base value) {
        value.getClass();
        Base base = this.base_;
        if (base == null || base == Base.getDefaultInstance()) {
            this.base_ = value;
        } else {
            this.base_ = Base.newBuilder(this.base_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SmallCoverV7 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmallCoverV7 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setBase(Base value) {
        value.getClass();
        this.base_ = value;
    }

    private void setDesc(String value) {
        value.getClass();
        this.desc_ = value;
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SmallCoverV7();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\u0208", new Object[]{"base_", "desc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SmallCoverV7> parser = PARSER;
                if (parser == null) {
                    synchronized (SmallCoverV7.class) {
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

    public static Builder newBuilder(SmallCoverV7 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SmallCoverV7 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmallCoverV7 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SmallCoverV7 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV7 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SmallCoverV7 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV7 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static SmallCoverV7 parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SmallCoverV7 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SmallCoverV7 parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV7 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static Parser<SmallCoverV7> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
    public Base getBase() {
        Base base = this.base_;
        return base == null ? Base.getDefaultInstance() : base;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
    public String getDesc() {
        return this.desc_;
    }

    @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
    public boolean hasBase() {
        return this.base_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SmallCoverV7, Builder> implements SmallCoverV7OrBuilder {
        private Builder() {
            super(SmallCoverV7.DEFAULT_INSTANCE);
        }

        public Builder clearBase() {
            copyOnWrite();
            ((SmallCoverV7) instance).clearBase();
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((SmallCoverV7) instance).clearDesc();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
        public Base getBase() {
            return ((SmallCoverV7) instance).getBase();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
        public String getDesc() {
            return ((SmallCoverV7) instance).getDesc();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
        public ByteString getDescBytes() {
            return ((SmallCoverV7) instance).getDescBytes();
        }

        @Override // com.fenrafen.bilibili.app.card.v1.SmallCoverV7OrBuilder
        public boolean hasBase() {
            return ((SmallCoverV7) instance).hasBase();
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            ((SmallCoverV7) instance).mergeBase(value);
            return this;
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            ((SmallCoverV7) instance).setBase(value);
            return this;
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((SmallCoverV7) instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV7) instance).setDescBytes(value);
            return this;
        }

        public Builder setBase(Base.Builder builder) {
            copyOnWrite();
            ((SmallCoverV7) instance).setBase(builder.build());
            return this;
        }
    }
}
