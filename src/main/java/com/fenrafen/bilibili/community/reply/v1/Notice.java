package com.fenrafen.bilibili.community.reply.v1;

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

public final class Notice extends GeneratedMessageLite<Notice, Notice.Builder> implements NoticeOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 1;
    private static final Notice DEFAULT_INSTANCE = new Notice();
    public static final int LINK_FIELD_NUMBER = 2;
    private static volatile Parser<Notice> PARSER;
    private String content_ = "";
    private String link_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Notice, Builder> implements NoticeOrBuilder {
        private Builder() {
            super(Notice.DEFAULT_INSTANCE);
        }

        public ByteString getContentBytes() {
            return ((Notice) this.instance).getContentBytes();
        }

        public String getContent() {
            return ((Notice) this.instance).getContent();
        }

        public Builder clearLink() {
            copyOnWrite();
            ((Notice) this.instance).clearLink();
            return this;
        }

        public Builder setLinkBytes(ByteString value) {
            copyOnWrite();
            ((Notice) this.instance).setLinkBytes(value);
            return this;
        }

        public Builder setLink(String value) {
            copyOnWrite();
            ((Notice) this.instance).setLink(value);
            return this;
        }

        public Builder setContentBytes(ByteString value) {
            copyOnWrite();
            ((Notice) this.instance).setContentBytes(value);
            return this;
        }

        public ByteString getLinkBytes() {
            return ((Notice) this.instance).getLinkBytes();
        }

        public String getLink() {
            return ((Notice) this.instance).getLink();
        }

        public Builder clearContent() {
            copyOnWrite();
            ((Notice) this.instance).clearContent();
            return this;
        }

        public Builder setContent(String value) {
            copyOnWrite();
            ((Notice) this.instance).setContent(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Notice.class, DEFAULT_INSTANCE);
    }

    private Notice() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Notice parseDelimitedFrom(InputStream input) throws IOException {
        return (Notice) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Notice parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setContent(String value) {
        value.getClass();
        this.content_ = value;
    }

    private void setContentBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    private void setLink(String value) {
        value.getClass();
        this.link_ = value;
    }

    private void setLinkBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.link_ = value.toStringUtf8();
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Notice();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"content_", "link_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Notice> parser = PARSER;
                if (parser == null) {
                    synchronized (Notice.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static Builder newBuilder(Notice prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Notice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Notice) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Notice parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Notice parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Notice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Notice parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Notice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Notice parseFrom(InputStream input) throws IOException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Notice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Notice parseFrom(CodedInputStream input) throws IOException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Notice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearContent() {
        this.content_ = getDefaultInstance().getContent();
    }

    private void clearLink() {
        this.link_ = getDefaultInstance().getLink();
    }

    public static Notice getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Notice> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    public String getContent() {
        return this.content_;
    }

    public ByteString getLinkBytes() {
        return ByteString.copyFromUtf8(this.link_);
    }

    public String getLink() {
        return this.link_;
    }
}
