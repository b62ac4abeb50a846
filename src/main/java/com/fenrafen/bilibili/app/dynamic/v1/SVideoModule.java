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

public final class SVideoModule extends GeneratedMessageLite<SVideoModule, SVideoModule.Builder> implements SVideoModuleOrBuilder {
    public static final int MODULE_AUTHOR_FIELD_NUMBER = 2;
    public static final int MODULE_DESC_FIELD_NUMBER = 4;
    public static final int MODULE_PLAYER_FIELD_NUMBER = 3;
    public static final int MODULE_STAT_FIELD_NUMBER = 5;
    public static final int MODULE_TYPE_FIELD_NUMBER = 1;
    private static final SVideoModule DEFAULT_INSTANCE = new SVideoModule();
    private static volatile Parser<SVideoModule> PARSER;
    private Object moduleItem_;
    private int moduleItemCase_ = 0;
    private String moduleType_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(SVideoModule.class, DEFAULT_INSTANCE);
    }

    private SVideoModule() {
    }

    private void clearModuleAuthor() {
        if (this.moduleItemCase_ == 2) {
            this.moduleItemCase_ = 0;
            this.moduleItem_ = null;
        }
    }

    private void clearModuleDesc() {
        if (this.moduleItemCase_ == 4) {
            this.moduleItemCase_ = 0;
            this.moduleItem_ = null;
        }
    }

    private void clearModuleItem() {
        this.moduleItemCase_ = 0;
        this.moduleItem_ = null;
    }

    private void clearModulePlayer() {
        if (this.moduleItemCase_ == 3) {
            this.moduleItemCase_ = 0;
            this.moduleItem_ = null;
        }
    }

    private void clearModuleStat() {
        if (this.moduleItemCase_ == 5) {
            this.moduleItemCase_ = 0;
            this.moduleItem_ = null;
        }
    }

    private void clearModuleType() {
        this.moduleType_ = getDefaultInstance().getModuleType();
    }

    public static SVideoModule getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeModuleAuthor(SVideoModuleAuthor sVideoModuleAuthor) {
        sVideoModuleAuthor.getClass();
        if (this.moduleItemCase_ == 2 && this.moduleItem_ != SVideoModuleAuthor.getDefaultInstance()) {
            this.moduleItem_ = SVideoModuleAuthor.newBuilder((SVideoModuleAuthor) this.moduleItem_).mergeFrom(sVideoModuleAuthor).buildPartial();
        } else {
            this.moduleItem_ = sVideoModuleAuthor;
        }
        this.moduleItemCase_ = 2;
    }

    private void mergeModuleDesc(SVideoModuleDesc sVideoModuleDesc) {
        sVideoModuleDesc.getClass();
        if (this.moduleItemCase_ == 4 && this.moduleItem_ != SVideoModuleDesc.getDefaultInstance()) {
            this.moduleItem_ = SVideoModuleDesc.newBuilder((SVideoModuleDesc) this.moduleItem_).mergeFrom(sVideoModuleDesc).buildPartial();
        } else {
            this.moduleItem_ = sVideoModuleDesc;
        }
        this.moduleItemCase_ = 4;
    }

    private void mergeModulePlayer(SVideoModulePlayer sVideoModulePlayer) {
        sVideoModulePlayer.getClass();
        if (this.moduleItemCase_ == 3 && this.moduleItem_ != SVideoModulePlayer.getDefaultInstance()) {
            this.moduleItem_ = SVideoModulePlayer.newBuilder((SVideoModulePlayer) this.moduleItem_).mergeFrom(sVideoModulePlayer).buildPartial();
        } else {
            this.moduleItem_ = sVideoModulePlayer;
        }
        this.moduleItemCase_ = 3;
    }

    private void mergeModuleStat(SVideoModuleStat sVideoModuleStat) {
        sVideoModuleStat.getClass();
        if (this.moduleItemCase_ == 5 && this.moduleItem_ != SVideoModuleStat.getDefaultInstance()) {
            this.moduleItem_ = SVideoModuleStat.newBuilder((SVideoModuleStat) this.moduleItem_).mergeFrom(sVideoModuleStat).buildPartial();
        } else {
            this.moduleItem_ = sVideoModuleStat;
        }
        this.moduleItemCase_ = 5;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SVideoModule sVideoModule) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(sVideoModule);
    }

    public static SVideoModule parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModule parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SVideoModule parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SVideoModule parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SVideoModule parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SVideoModule parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SVideoModule parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static SVideoModule parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static SVideoModule parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SVideoModule parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SVideoModule parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModule parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Parser<SVideoModule> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setModuleAuthor(SVideoModuleAuthor sVideoModuleAuthor) {
        sVideoModuleAuthor.getClass();
        this.moduleItem_ = sVideoModuleAuthor;
        this.moduleItemCase_ = 2;
    }

    private void setModuleDesc(SVideoModuleDesc sVideoModuleDesc) {
        sVideoModuleDesc.getClass();
        this.moduleItem_ = sVideoModuleDesc;
        this.moduleItemCase_ = 4;
    }

    private void setModulePlayer(SVideoModulePlayer sVideoModulePlayer) {
        sVideoModulePlayer.getClass();
        this.moduleItem_ = sVideoModulePlayer;
        this.moduleItemCase_ = 3;
    }

    private void setModuleStat(SVideoModuleStat sVideoModuleStat) {
        sVideoModuleStat.getClass();
        this.moduleItem_ = sVideoModuleStat;
        this.moduleItemCase_ = 5;
    }

    private void setModuleType(String str) {
        str.getClass();
        this.moduleType_ = str;
    }

    private void setModuleTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.moduleType_ = byteString.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SVideoModule();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[7];
                objArr[0] = "moduleItem_";
                objArr[1] = "moduleItemCase_";
                objArr[2] = "moduleType_";
                objArr[3] = SVideoModuleAuthor.class;
                objArr[4] = SVideoModulePlayer.class;
                objArr[5] = SVideoModuleDesc.class;
                objArr[6] = SVideoModuleStat.class;
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SVideoModule> parser = PARSER;
                if (parser == null) {
                    synchronized (SVideoModule.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public ModuleItemCase getModuleItemCase() {
        return ModuleItemCase.forNumber(this.moduleItemCase_);
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public SVideoModuleAuthor getModuleAuthor() {
        return this.moduleItemCase_ == 2 ? (SVideoModuleAuthor) this.moduleItem_ : SVideoModuleAuthor.getDefaultInstance();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public SVideoModuleDesc getModuleDesc() {
        return this.moduleItemCase_ == 4 ? (SVideoModuleDesc) this.moduleItem_ : SVideoModuleDesc.getDefaultInstance();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public SVideoModulePlayer getModulePlayer() {
        return this.moduleItemCase_ == 3 ? (SVideoModulePlayer) this.moduleItem_ : SVideoModulePlayer.getDefaultInstance();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public SVideoModuleStat getModuleStat() {
        return this.moduleItemCase_ == 5 ? (SVideoModuleStat) this.moduleItem_ : SVideoModuleStat.getDefaultInstance();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public String getModuleType() {
        return this.moduleType_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public ByteString getModuleTypeBytes() {
        return ByteString.copyFromUtf8(this.moduleType_);
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public boolean hasModuleAuthor() {
        return this.moduleItemCase_ == 2;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public boolean hasModuleDesc() {
        return this.moduleItemCase_ == 4;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public boolean hasModulePlayer() {
        return this.moduleItemCase_ == 3;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
    public boolean hasModuleStat() {
        return this.moduleItemCase_ == 5;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SVideoModule, Builder> implements SVideoModuleOrBuilder {
        private Builder() {
            super(SVideoModule.DEFAULT_INSTANCE);
        }

        public Builder clearModuleAuthor() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModuleAuthor();
            return this;
        }

        public Builder clearModuleDesc() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModuleDesc();
            return this;
        }

        public Builder clearModuleItem() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModuleItem();
            return this;
        }

        public Builder clearModulePlayer() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModulePlayer();
            return this;
        }

        public Builder clearModuleStat() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModuleStat();
            return this;
        }

        public Builder clearModuleType() {
            copyOnWrite();
            ((SVideoModule) this.instance).clearModuleType();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public SVideoModuleAuthor getModuleAuthor() {
            return ((SVideoModule) this.instance).getModuleAuthor();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public SVideoModuleDesc getModuleDesc() {
            return ((SVideoModule) this.instance).getModuleDesc();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public ModuleItemCase getModuleItemCase() {
            return ((SVideoModule) this.instance).getModuleItemCase();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public SVideoModulePlayer getModulePlayer() {
            return ((SVideoModule) this.instance).getModulePlayer();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public SVideoModuleStat getModuleStat() {
            return ((SVideoModule) this.instance).getModuleStat();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public String getModuleType() {
            return ((SVideoModule) this.instance).getModuleType();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public ByteString getModuleTypeBytes() {
            return ((SVideoModule) this.instance).getModuleTypeBytes();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public boolean hasModuleAuthor() {
            return ((SVideoModule) this.instance).hasModuleAuthor();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public boolean hasModuleDesc() {
            return ((SVideoModule) this.instance).hasModuleDesc();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public boolean hasModulePlayer() {
            return ((SVideoModule) this.instance).hasModulePlayer();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.SVideoModuleOrBuilder
        public boolean hasModuleStat() {
            return ((SVideoModule) this.instance).hasModuleStat();
        }

        public Builder mergeModuleAuthor(SVideoModuleAuthor sVideoModuleAuthor) {
            copyOnWrite();
            ((SVideoModule) this.instance).mergeModuleAuthor(sVideoModuleAuthor);
            return this;
        }

        public Builder mergeModuleDesc(SVideoModuleDesc sVideoModuleDesc) {
            copyOnWrite();
            ((SVideoModule) this.instance).mergeModuleDesc(sVideoModuleDesc);
            return this;
        }

        public Builder mergeModulePlayer(SVideoModulePlayer sVideoModulePlayer) {
            copyOnWrite();
            ((SVideoModule) this.instance).mergeModulePlayer(sVideoModulePlayer);
            return this;
        }

        public Builder mergeModuleStat(SVideoModuleStat sVideoModuleStat) {
            copyOnWrite();
            ((SVideoModule) this.instance).mergeModuleStat(sVideoModuleStat);
            return this;
        }

        public Builder setModuleAuthor(SVideoModuleAuthor.Builder builder) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleAuthor(builder.build());
            return this;
        }

        public Builder setModuleDesc(SVideoModuleDesc.Builder builder) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleDesc(builder.build());
            return this;
        }

        public Builder setModulePlayer(SVideoModulePlayer.Builder builder) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModulePlayer(builder.build());
            return this;
        }

        public Builder setModuleStat(SVideoModuleStat.Builder builder) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleStat(builder.build());
            return this;
        }

        public Builder setModuleType(String str) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleType(str);
            return this;
        }

        public Builder setModuleTypeBytes(ByteString byteString) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleTypeBytes(byteString);
            return this;
        }

        public Builder setModuleAuthor(SVideoModuleAuthor sVideoModuleAuthor) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleAuthor(sVideoModuleAuthor);
            return this;
        }

        public Builder setModuleDesc(SVideoModuleDesc sVideoModuleDesc) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleDesc(sVideoModuleDesc);
            return this;
        }

        public Builder setModulePlayer(SVideoModulePlayer sVideoModulePlayer) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModulePlayer(sVideoModulePlayer);
            return this;
        }

        public Builder setModuleStat(SVideoModuleStat sVideoModuleStat) {
            copyOnWrite();
            ((SVideoModule) this.instance).setModuleStat(sVideoModuleStat);
            return this;
        }
    }

    public enum ModuleItemCase {
        MODULE_AUTHOR(2),
        MODULE_PLAYER(3),
        MODULE_DESC(4),
        MODULE_STAT(5),
        MODULEITEM_NOT_SET(0);
        
        private final int value;

        private ModuleItemCase(int i) {
            this.value = i;
        }

        @Deprecated
        public static ModuleItemCase valueOf(int i) {
            return forNumber(i);
        }

        public static ModuleItemCase forNumber(int i) {
            switch (i) {
                case 0:
                    return MODULEITEM_NOT_SET;
                case 2:
                    return MODULE_AUTHOR;
                case 3:
                    return MODULE_PLAYER;
                case 4:
                    return MODULE_DESC;
                case 5:
                    return MODULE_STAT;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }
}
