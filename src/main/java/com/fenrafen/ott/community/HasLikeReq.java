package com.fenrafen.ott.community;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class HasLikeReq extends GeneratedMessageLite<HasLikeReq, HasLikeReq.Builder> implements HasLikeReqOrBuilder {
    public static final int AIDS_FIELD_NUMBER = 2;
    public static final int CHANNEL_FIELD_NUMBER = 3;
    private static final HasLikeReq DEFAULT_INSTANCE = new HasLikeReq();
    public static final int MID_FIELD_NUMBER = 1;
    private static volatile Parser<HasLikeReq> PARSER;
    private int aidsMemoizedSerializedSize = -1;
    private Internal.LongList aids_ = emptyLongList();
    private String channel_ = "";
    private long mid_;

    static {
        GeneratedMessageLite.registerDefaultInstance(HasLikeReq.class, DEFAULT_INSTANCE);
    }

    private HasLikeReq() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HasLikeReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0002\u0002%\u0003Ȉ", new Object[]{"mid_", "aids_", "channel_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HasLikeReq> parser = PARSER;
                if (parser == null) {
                    synchronized (HasLikeReq.class) {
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

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public long getMid() {
        return this.mid_;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = 0L;
    }

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public List<Long> getAidsList() {
        return this.aids_;
    }

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public int getAidsCount() {
        return this.aids_.size();
    }

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public long getAids(int index) {
        return this.aids_.getLong(index);
    }

    private void ensureAidsIsMutable() {
        Internal.LongList longList = this.aids_;
        if (!longList.isModifiable()) {
            this.aids_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    private void setAids(int index, long value) {
        ensureAidsIsMutable();
        this.aids_.setLong(index, value);
    }

    private void addAids(long value) {
        ensureAidsIsMutable();
        this.aids_.addLong(value);
    }

    private void addAllAids(Iterable<? extends Long> iterable) {
        ensureAidsIsMutable();
        AbstractMessageLite.addAll(iterable, this.aids_);
    }

    private void clearAids() {
        this.aids_ = emptyLongList();
    }

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public String getChannel() {
        return this.channel_;
    }

    @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    private void setChannel(String value) {
        value.getClass();
        this.channel_ = value;
    }

    private void setChannelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.channel_ = value.toStringUtf8();
    }

    private void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    public static HasLikeReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static HasLikeReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static HasLikeReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HasLikeReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static HasLikeReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HasLikeReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static HasLikeReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HasLikeReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HasLikeReq, Builder> implements HasLikeReqOrBuilder {
        private Builder() {
            super(HasLikeReq.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public long getMid() {
            return this.instance.getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((HasLikeReq) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((HasLikeReq) this.instance).clearMid();
            return this;
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public List<Long> getAidsList() {
            return Collections.unmodifiableList(((HasLikeReq) this.instance).getAidsList());
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public int getAidsCount() {
            return this.instance.getAidsCount();
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public long getAids(int index) {
            return this.instance.getAids(index);
        }

        public Builder setAids(int index, long value) {
            copyOnWrite();
            ((HasLikeReq) this.instance).setAids(index, value);
            return this;
        }

        public Builder addAids(long value) {
            copyOnWrite();
            ((HasLikeReq) this.instance).addAids(value);
            return this;
        }

        public Builder addAllAids(Iterable<? extends Long> iterable) {
            copyOnWrite();
            ((HasLikeReq) this.instance).addAllAids(iterable);
            return this;
        }

        public Builder clearAids() {
            copyOnWrite();
            ((HasLikeReq) this.instance).clearAids();
            return this;
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public String getChannel() {
            return this.instance.getChannel();
        }

        @Override // com.fenrafen.ott.community.HasLikeReqOrBuilder
        public ByteString getChannelBytes() {
            return this.instance.getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            ((HasLikeReq) this.instance).setChannel(value);
            return this;
        }

        public Builder setChannelBytes(ByteString value) {
            copyOnWrite();
            ((HasLikeReq) this.instance).setChannelBytes(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            ((HasLikeReq) this.instance).clearChannel();
            return this;
        }
    }

    public static Builder newBuilder(HasLikeReq hasLikeReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(hasLikeReq);
    }

    public static HasLikeReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HasLikeReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HasLikeReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static HasLikeReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static HasLikeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HasLikeReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
