package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public final class MixSourceContentDto extends
        GeneratedMessageLite<MixSourceContentDto, MixSourceContentDto.Builder> implements
        MixSourceContentDtoOrBuilder {

    private int cardIndex_;
    public static final int CARD_INDEX_FIELD_NUMBER = 2;
    private long avId_;
    public static final int AV_ID_FIELD_NUMBER = 3;
    private int cardType_;
    public static final int CARD_TYPE_FIELD_NUMBER = 4;
    private com.google.protobuf.Any sourceContent_;
    public static final int SOURCE_CONTENT_FIELD_NUMBER = 1;
    private String jumpUrl_ = "";
    public static final int JUMP_URL_FIELD_NUMBER = 5;
    private boolean isAd_;
    public static final int IS_AD_FIELD_NUMBER = 6;

    private static final MixSourceContentDto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MixSourceContentDto();
        GeneratedMessageLite.registerDefaultInstance(MixSourceContentDto.class, DEFAULT_INSTANCE);
    }

    private MixSourceContentDto() {
    }

    public boolean hasSourceContent() {
        return sourceContent_ != null;
    }

    public com.google.protobuf.Any getSourceContent() {
        return sourceContent_ == null ? com.google.protobuf.Any.getDefaultInstance()
                : sourceContent_;
    }

    public int getCardIndex() {
        return cardIndex_;
    }

    private void setSourceContent(com.google.protobuf.Any value) {
        value.getClass();
        sourceContent_ = value;
    }

    public long getAvId() {
        return avId_;
    }

    private void mergeSourceContent(com.google.protobuf.Any value) {
        value.getClass();
        if (sourceContent_ != null && sourceContent_ != com.google.protobuf.Any.getDefaultInstance()) {
            sourceContent_ = com.google.protobuf.Any.newBuilder(sourceContent_).mergeFrom(value).buildPartial();
        } else {
            sourceContent_ = value;
        }
    }

    public int getCardType() {
        return cardType_;
    }

    private void clearSourceContent() {
        sourceContent_ = null;
    }

    public String getJumpUrl() {
        return jumpUrl_;
    }

    public com.google.protobuf.ByteString getJumpUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
    }

    private void setCardIndex(int value) {

        cardIndex_ = value;
    }

    private void setJumpUrl(String value) {
        value.getClass();

        jumpUrl_ = value;
    }

    private void setJumpUrlBytes(com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();
    }

    public boolean getIsAd() {
        return isAd_;
    }

    private void setAvId(long value) {

        avId_ = value;
    }

    private void clearCardIndex() {

        cardIndex_ = 0;
    }

    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }

    private void setCardType(int value) {

        cardType_ = value;
    }

    private void setIsAd(boolean value) {

        isAd_ = value;
    }

    private void clearAvId() {

        avId_ = 0L;
    }

    private void clearCardType() {

        cardType_ = 0;
    }

    private void clearIsAd() {

        isAd_ = false;
    }

    public static MixSourceContentDto parseFrom(java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixSourceContentDto parseFrom(java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixSourceContentDto parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixSourceContentDto parseFrom(com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixSourceContentDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixSourceContentDto parseFrom(byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixSourceContentDto parseFrom(java.io.InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MixSourceContentDto parseFrom(java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MixSourceContentDto parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MixSourceContentDto parseDelimitedFrom(java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MixSourceContentDto parseFrom(
            com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MixSourceContentDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MixSourceContentDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MixSourceContentDto, Builder> implements
            MixSourceContentDtoOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public boolean hasSourceContent() {
            return instance.hasSourceContent();
        }

        public com.google.protobuf.Any getSourceContent() {
            return instance.getSourceContent();
        }

        public Builder setSourceContent(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.setSourceContent(value);
            return this;
        }

        public Builder setSourceContent(
                com.google.protobuf.Any.Builder builderForValue) {
            copyOnWrite();
            instance.setSourceContent(builderForValue.build());
            return this;
        }

        public Builder mergeSourceContent(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.mergeSourceContent(value);
            return this;
        }

        public Builder clearSourceContent() {
            copyOnWrite();
            instance.clearSourceContent();
            return this;
        }

        public int getCardIndex() {
            return instance.getCardIndex();
        }

        public Builder setCardIndex(int value) {
            copyOnWrite();
            instance.setCardIndex(value);
            return this;
        }

        public Builder clearCardIndex() {
            copyOnWrite();
            instance.clearCardIndex();
            return this;
        }

        public long getAvId() {
            return instance.getAvId();
        }

        public Builder setAvId(long value) {
            copyOnWrite();
            instance.setAvId(value);
            return this;
        }

        public Builder clearAvId() {
            copyOnWrite();
            instance.clearAvId();
            return this;
        }

        public int getCardType() {
            return instance.getCardType();
        }

        public Builder setCardType(int value) {
            copyOnWrite();
            instance.setCardType(value);
            return this;
        }

        public Builder clearCardType() {
            copyOnWrite();
            instance.clearCardType();
            return this;
        }

        public String getJumpUrl() {
            return instance.getJumpUrl();
        }

        public com.google.protobuf.ByteString getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }

        public Builder setJumpUrl(String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }

        public Builder setJumpUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }

        public boolean getIsAd() {
            return instance.getIsAd();
        }

        public Builder setIsAd(boolean value) {
            copyOnWrite();
            instance.setIsAd(value);
            return this;
        }

        public Builder clearIsAd() {
            copyOnWrite();
            instance.clearIsAd();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "unused"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MixSourceContentDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "sourceContent_",
                        "cardIndex_",
                        "avId_",
                        "cardType_",
                        "jumpUrl_",
                        "isAd_",
                };
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001"
                        + "\t\u0002\u0004\u0003\u0002\u0004\u0004\u0005\u0208\u0006\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MixSourceContentDto> parser = PARSER;
                if (parser == null) {
                    synchronized (MixSourceContentDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MixSourceContentDto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static MixSourceContentDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MixSourceContentDto> PARSER;

    public static com.google.protobuf.Parser<MixSourceContentDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
