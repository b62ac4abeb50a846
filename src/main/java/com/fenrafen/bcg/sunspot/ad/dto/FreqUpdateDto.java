package com.fenrafen.bcg.sunspot.ad.dto;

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
import java.util.Objects;

public final class FreqUpdateDto extends GeneratedMessageLite<FreqUpdateDto, FreqUpdateDto.Builder> implements FreqUpdateDtoOrBuilder {
    public static final int ETA_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<FreqUpdateDto> PARSER;
    private static final FreqUpdateDto DEFAULT_INSTANCE;
    private long eta_;
    private String name_ = "";
    private String id_ = "";

    private FreqUpdateDto() {
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
    public String getId() {
        return this.id_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    private void setId(String value) {
        Objects.requireNonNull(value);
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
    public long getEta() {
        return this.eta_;
    }

    private void setEta(long value) {
        this.eta_ = value;
    }

    private void clearEta() {
        this.eta_ = 0L;
    }

    public static FreqUpdateDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static FreqUpdateDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static FreqUpdateDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FreqUpdateDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static FreqUpdateDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static FreqUpdateDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static FreqUpdateDto parseFrom(InputStream inputStream) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FreqUpdateDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FreqUpdateDto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FreqUpdateDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FreqUpdateDto parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static FreqUpdateDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqUpdateDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FreqUpdateDto freqUpdateDto) {
        return DEFAULT_INSTANCE.createBuilder(freqUpdateDto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FreqUpdateDto, Builder> implements FreqUpdateDtoOrBuilder {
        private Builder() {
            super(FreqUpdateDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
        public String getName() {
            return ((FreqUpdateDto) this.instance).getName();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
        public ByteString getNameBytes() {
            return ((FreqUpdateDto) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).setNameBytes(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).clearName();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
        public String getId() {
            return ((FreqUpdateDto) this.instance).getId();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
        public ByteString getIdBytes() {
            return ((FreqUpdateDto) this.instance).getIdBytes();
        }

        public Builder setId(String value) {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).setId(value);
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).setIdBytes(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).clearId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqUpdateDtoOrBuilder
        public long getEta() {
            return ((FreqUpdateDto) this.instance).getEta();
        }

        public Builder setEta(long value) {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).setEta(value);
            return this;
        }

        public Builder clearEta() {
            copyOnWrite();
            ((FreqUpdateDto) this.instance).clearEta();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FreqUpdateDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002", new Object[]{"name_", "id_", "eta_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FreqUpdateDto> parser = PARSER;
                if (parser == null) {
                    synchronized (FreqUpdateDto.class) {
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

    static {
        FreqUpdateDto freqUpdateDto = new FreqUpdateDto();
        DEFAULT_INSTANCE = freqUpdateDto;
        GeneratedMessageLite.registerDefaultInstance(FreqUpdateDto.class, freqUpdateDto);
    }

    public static FreqUpdateDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FreqUpdateDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
