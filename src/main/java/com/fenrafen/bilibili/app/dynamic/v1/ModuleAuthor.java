package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleAuthor extends GeneratedMessageLite<ModuleAuthor, ModuleAuthor.Builder> implements ModuleAuthorOrBuilder {
    public static final int AUTHOR_FIELD_NUMBER = 3;
    public static final int DECORATE_CARD_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    private static volatile Parser<ModuleAuthor> PARSER;
    public static final int PTIME_LABEL_TEXT_FIELD_NUMBER = 2;
    private static final ModuleAuthor DEFAULT_INSTANCE = new ModuleAuthor();

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public long getId() {
        return this.id_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public String getPtimeLabelText() {
        return this.ptimeLabelText_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public ByteString getPtimeLabelTextBytes() {
        return ByteString.copyFromUtf8(this.ptimeLabelText_);
    }

    private ModuleAuthor() {
    }

    private long id_;
    private String ptimeLabelText_ = "";
    private UserInfo author_;
    private DecorateCard decorateCard_;

    private void setId(long value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    private void setPtimeLabelText(String value) {
        value.getClass();
        this.ptimeLabelText_ = value;
    }

    private void clearPtimeLabelText() {
        this.ptimeLabelText_ = getDefaultInstance().getPtimeLabelText();
    }

    private void setPtimeLabelTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ptimeLabelText_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public boolean hasAuthor() {
        return this.author_ != null;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public UserInfo getAuthor() {
        return this.author_ == null ? UserInfo.getDefaultInstance() : this.author_;
    }

    private void setAuthor(UserInfo value) {
        value.getClass();
        this.author_ = value;
    }

    private void mergeAuthor(UserInfo value) {
        value.getClass();
        UserInfo userInfo = this.author_;
        if (userInfo == null || userInfo == UserInfo.getDefaultInstance()) {
            this.author_ = value;
        } else {
            this.author_ = UserInfo.newBuilder(this.author_).mergeFrom(value).buildPartial();
        }
    }

    private void clearAuthor() {
        this.author_ = null;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public boolean hasDecorateCard() {
        return this.decorateCard_ != null;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
    public DecorateCard getDecorateCard() {
        return this.decorateCard_ == null ? DecorateCard.getDefaultInstance() : this.decorateCard_;
    }

    private void setDecorateCard(DecorateCard value) {
        value.getClass();
        this.decorateCard_ = value;
    }

    private void mergeDecorateCard(DecorateCard value) {
        value.getClass();
        DecorateCard decorateCard = this.decorateCard_;
        if (decorateCard == null || decorateCard == DecorateCard.getDefaultInstance()) {
            this.decorateCard_ = value;
        } else {
            this.decorateCard_ = DecorateCard.newBuilder(this.decorateCard_).mergeFrom(value).buildPartial();
        }
    }

    private void clearDecorateCard() {
        this.decorateCard_ = null;
    }

    public static ModuleAuthor parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleAuthor parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleAuthor parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleAuthor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleAuthor parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleAuthor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleAuthor parseFrom(InputStream input) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleAuthor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleAuthor parseDelimitedFrom(InputStream input) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleAuthor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleAuthor parseFrom(CodedInputStream input) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleAuthor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModuleAuthor prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ModuleAuthor, Builder> implements ModuleAuthorOrBuilder {
        private Builder() {
            super(ModuleAuthor.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public long getId() {
            return ((ModuleAuthor) this.instance).getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((ModuleAuthor) this.instance).clearId();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public String getPtimeLabelText() {
            return ((ModuleAuthor) this.instance).getPtimeLabelText();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public ByteString getPtimeLabelTextBytes() {
            return ((ModuleAuthor) this.instance).getPtimeLabelTextBytes();
        }

        public Builder setPtimeLabelText(String value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setPtimeLabelText(value);
            return this;
        }

        public Builder clearPtimeLabelText() {
            copyOnWrite();
            ((ModuleAuthor) this.instance).clearPtimeLabelText();
            return this;
        }

        public Builder setPtimeLabelTextBytes(ByteString value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setPtimeLabelTextBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public boolean hasAuthor() {
            return ((ModuleAuthor) this.instance).hasAuthor();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public UserInfo getAuthor() {
            return ((ModuleAuthor) this.instance).getAuthor();
        }

        public Builder setAuthor(UserInfo value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setAuthor(value);
            return this;
        }

        public Builder setAuthor(UserInfo.Builder builderForValue) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setAuthor((UserInfo) builderForValue.build());
            return this;
        }

        public Builder mergeAuthor(UserInfo value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).mergeAuthor(value);
            return this;
        }

        public Builder clearAuthor() {
            copyOnWrite();
            ((ModuleAuthor) this.instance).clearAuthor();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public boolean hasDecorateCard() {
            return ((ModuleAuthor) this.instance).hasDecorateCard();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.ModuleAuthorOrBuilder
        public DecorateCard getDecorateCard() {
            return ((ModuleAuthor) this.instance).getDecorateCard();
        }

        public Builder setDecorateCard(DecorateCard value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setDecorateCard(value);
            return this;
        }

        public Builder setDecorateCard(DecorateCard.Builder builderForValue) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).setDecorateCard((DecorateCard) builderForValue.build());
            return this;
        }

        public Builder mergeDecorateCard(DecorateCard value) {
            copyOnWrite();
            ((ModuleAuthor) this.instance).mergeDecorateCard(value);
            return this;
        }

        public Builder clearDecorateCard() {
            copyOnWrite();
            ((ModuleAuthor) this.instance).clearDecorateCard();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModuleAuthor();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\t\u0004\t", new Object[]{"id_", "ptimeLabelText_", "author_", "decorateCard_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<ModuleAuthor> parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleAuthor.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ModuleAuthor.class, DEFAULT_INSTANCE);
    }

    public static ModuleAuthor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ModuleAuthor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
