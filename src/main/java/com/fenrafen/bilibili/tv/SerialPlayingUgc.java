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

public final class SerialPlayingUgc extends GeneratedMessageLite<SerialPlayingUgc, SerialPlayingUgc.Builder> implements SerialPlayingUgcOrBuilder {
    public static final int AVID_FIELD_NUMBER = 1;
    private static final SerialPlayingUgc DEFAULT_INSTANCE = new SerialPlayingUgc();
    public static final int FAVORITES_FIELD_NUMBER = 3;
    public static final int LIKES_FIELD_NUMBER = 2;
    private static volatile Parser<SerialPlayingUgc> PARSER;
    private int avid_;
    private String favorites_ = "";
    private String likes_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SerialPlayingUgc, Builder> implements SerialPlayingUgcOrBuilder {
        private Builder() {
            super(SerialPlayingUgc.DEFAULT_INSTANCE);
        }

        @Override
        public int getAvid() {
            return this.instance.getAvid();
        }

        public Builder setAvid(int value) {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).setAvid(value);
            return this;
        }

        public Builder clearAvid() {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).clearAvid();
            return this;
        }

        @Override
        public String getLikes() {
            return this.instance.getLikes();
        }

        @Override
        public ByteString getLikesBytes() {
            return this.instance.getLikesBytes();
        }

        public Builder setLikes(String value) {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).setLikes(value);
            return this;
        }

        public Builder clearLikes() {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).clearLikes();
            return this;
        }

        public Builder setLikesBytes(ByteString value) {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).setLikesBytes(value);
            return this;
        }

        @Override
        public String getFavorites() {
            return this.instance.getFavorites();
        }

        @Override
        public ByteString getFavoritesBytes() {
            return this.instance.getFavoritesBytes();
        }

        public Builder setFavorites(String value) {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).setFavorites(value);
            return this;
        }

        public Builder clearFavorites() {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).clearFavorites();
            return this;
        }

        public Builder setFavoritesBytes(ByteString value) {
            copyOnWrite();
            ((SerialPlayingUgc) this.instance).setFavoritesBytes(value);
            return this;
        }
    }

    private SerialPlayingUgc() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SerialPlayingUgc parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SerialPlayingUgc.class, DEFAULT_INSTANCE);
    }

    public int getAvid() {
        return this.avid_;
    }

    private void setAvid(int value) {
        this.avid_ = value;
    }

    private void clearAvid() {
        this.avid_ = 0;
    }

    public String getLikes() {
        return this.likes_;
    }

    public ByteString getLikesBytes() {
        return ByteString.copyFromUtf8(this.likes_);
    }

    private void setLikes(String value) {
        value.getClass();
        this.likes_ = value;
    }

    private void clearLikes() {
        this.likes_ = getDefaultInstance().getLikes();
    }

    private void setLikesBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.likes_ = value.toStringUtf8();
    }

    public String getFavorites() {
        return this.favorites_;
    }

    public ByteString getFavoritesBytes() {
        return ByteString.copyFromUtf8(this.favorites_);
    }

    private void setFavorites(String value) {
        value.getClass();
        this.favorites_ = value;
    }

    private void clearFavorites() {
        this.favorites_ = getDefaultInstance().getFavorites();
    }

    private void setFavoritesBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.favorites_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SerialPlayingUgc();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002Ȉ\u0003Ȉ", new Object[]{"avid_", "likes_", "favorites_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SerialPlayingUgc> parser = PARSER;
                if (parser == null) {
                    synchronized (SerialPlayingUgc.class) {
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

    public static Builder newBuilder(SerialPlayingUgc prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SerialPlayingUgc parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SerialPlayingUgc parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialPlayingUgc parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialPlayingUgc parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialPlayingUgc parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialPlayingUgc parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialPlayingUgc parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialPlayingUgc parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialPlayingUgc parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialPlayingUgc parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialPlayingUgc parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialPlayingUgc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SerialPlayingUgc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
