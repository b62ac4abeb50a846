package com.fenrafen.ott.community;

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

public final class HisCheese extends GeneratedMessageLite<HisCheese, HisCheese.Builder> implements HisCheeseOrBuilder {
    public static final int COVER_FIELD_NUMBER = 2;
    public static final int EP_ID_FIELD_NUMBER = 1;
    private static final HisCheese DEFAULT_INSTANCE = new HisCheese();
    public static final int LONG_TITLE_FIELD_NUMBER = 4;
    private static volatile Parser<HisCheese> PARSER = null;
    public static final int SECTION_TYPE_FIELD_NUMBER = 5;
    public static final int TITLE_FIELD_NUMBER = 3;
    private String cover_ = "";
    private long epId_;
    private String longTitle_ = "";
    private int sectionType_;
    private String title_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(HisCheese.class, DEFAULT_INSTANCE);
    }

    private HisCheese() {
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public long getEpId() {
        return this.epId_;
    }

    private void setEpId(long value) {
        this.epId_ = value;
    }

    private void clearEpId() {
        this.epId_ = 0L;
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public String getCover() {
        return this.cover_;
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public String getLongTitle() {
        return this.longTitle_;
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public ByteString getLongTitleBytes() {
        return ByteString.copyFromUtf8(this.longTitle_);
    }

    private void setLongTitle(String value) {
        value.getClass();
        this.longTitle_ = value;
    }

    private void setLongTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.longTitle_ = value.toStringUtf8();
    }

    private void clearLongTitle() {
        this.longTitle_ = getDefaultInstance().getLongTitle();
    }

    @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
    public int getSectionType() {
        return this.sectionType_;
    }

    private void setSectionType(int value) {
        this.sectionType_ = value;
    }

    private void clearSectionType() {
        this.sectionType_ = 0;
    }

    public static HisCheese parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static HisCheese parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static HisCheese parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HisCheese parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static HisCheese parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisCheese parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static HisCheese parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HisCheese parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<HisCheese, Builder> implements HisCheeseOrBuilder {
        private Builder() {
            super(HisCheese.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public long getEpId() {
            return this.instance.getEpId();
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            ((HisCheese) this.instance).setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            ((HisCheese) this.instance).clearEpId();
            return this;
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public String getCover() {
            return this.instance.getCover();
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public ByteString getCoverBytes() {
            return this.instance.getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((HisCheese) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((HisCheese) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((HisCheese) this.instance).clearCover();
            return this;
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((HisCheese) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((HisCheese) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((HisCheese) this.instance).clearTitle();
            return this;
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public String getLongTitle() {
            return this.instance.getLongTitle();
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public ByteString getLongTitleBytes() {
            return this.instance.getLongTitleBytes();
        }

        public Builder setLongTitle(String value) {
            copyOnWrite();
            ((HisCheese) this.instance).setLongTitle(value);
            return this;
        }

        public Builder setLongTitleBytes(ByteString value) {
            copyOnWrite();
            ((HisCheese) this.instance).setLongTitleBytes(value);
            return this;
        }

        public Builder clearLongTitle() {
            copyOnWrite();
            ((HisCheese) this.instance).clearLongTitle();
            return this;
        }

        @Override // com.fenrafen.ott.community.HisCheeseOrBuilder
        public int getSectionType() {
            return this.instance.getSectionType();
        }

        public Builder setSectionType(int value) {
            copyOnWrite();
            ((HisCheese) this.instance).setSectionType(value);
            return this;
        }

        public Builder clearSectionType() {
            copyOnWrite();
            ((HisCheese) this.instance).clearSectionType();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HisCheese();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005\u0004", new Object[]{"epId_", "cover_", "title_", "longTitle_", "sectionType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HisCheese> parser = PARSER;
                if (parser == null) {
                    synchronized (HisCheese.class) {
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

    public static Builder newBuilder(HisCheese hisCheese) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(hisCheese);
    }

    public static HisCheese parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HisCheese parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HisCheese parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static HisCheese parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static HisCheese getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisCheese> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
