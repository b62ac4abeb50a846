package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class UserAppInfoDto extends GeneratedMessageLite<UserAppInfoDto, UserAppInfoDto.Builder> implements UserAppInfoDtoOrBuilder {
    private static final UserAppInfoDto DEFAULT_INSTANCE;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<UserAppInfoDto> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 2;
    private int id_;
    private int type_;

    private void clearId() {
        this.id_ = 0;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public static UserAppInfoDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserAppInfoDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setId(int value) {
        this.id_ = value;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.UserAppInfoDtoOrBuilder
    public int getId() {
        return this.id_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.UserAppInfoDtoOrBuilder
    public int getType() {
        return this.type_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UserAppInfoDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", new Object[]{"id_", "type_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserAppInfoDto> parser = PARSER;
                if (parser == null) {
                    synchronized (UserAppInfoDto.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<UserAppInfoDto, Builder> implements UserAppInfoDtoOrBuilder {
        private Builder() {
            super(UserAppInfoDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.UserAppInfoDtoOrBuilder
        public int getId() {
            return ((UserAppInfoDto) this.instance).getId();
        }

        public Builder setId(int value) {
            copyOnWrite();
            ((UserAppInfoDto) this.instance).setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((UserAppInfoDto) this.instance).clearId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.UserAppInfoDtoOrBuilder
        public int getType() {
            return ((UserAppInfoDto) this.instance).getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((UserAppInfoDto) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((UserAppInfoDto) this.instance).clearType();
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        UserAppInfoDto userAppInfoDto = new UserAppInfoDto();
        DEFAULT_INSTANCE = userAppInfoDto;
        GeneratedMessageLite.registerDefaultInstance(UserAppInfoDto.class, userAppInfoDto);
    }

    public static Builder newBuilder(UserAppInfoDto userAppInfoDto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(userAppInfoDto);
    }

    public static UserAppInfoDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UserAppInfoDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UserAppInfoDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UserAppInfoDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UserAppInfoDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UserAppInfoDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UserAppInfoDto parseFrom(InputStream inputStream) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserAppInfoDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserAppInfoDto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserAppInfoDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserAppInfoDto parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UserAppInfoDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (UserAppInfoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
