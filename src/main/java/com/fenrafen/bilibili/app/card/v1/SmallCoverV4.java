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

public final class SmallCoverV4 extends GeneratedMessageLite<SmallCoverV4, SmallCoverV4.Builder> implements SmallCoverV4OrBuilder {
    public static final int BASE_FIELD_NUMBER = 1;
    public static final int COVER_BADGE_FIELD_NUMBER = 2;
    private static final SmallCoverV4 DEFAULT_INSTANCE = new SmallCoverV4();
    public static final int DESC_FIELD_NUMBER = 3;
    private static volatile Parser<SmallCoverV4> PARSER = null;
    public static final int TITLE_RIGHT_PIC_FIELD_NUMBER = 5;
    public static final int TITLE_RIGHT_TEXT_FIELD_NUMBER = 4;
    private Base base_;
    private String coverBadge_ = "";
    private String desc_ = "";
    private int titleRightPic_;
    private String titleRightText_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<SmallCoverV4, Builder> implements SmallCoverV4OrBuilder {
        private Builder() {
            super(SmallCoverV4.DEFAULT_INSTANCE);
        }

        public Base getBase() {
            return ((SmallCoverV4) this.instance).getBase();
        }

        public boolean hasBase() {
            return ((SmallCoverV4) this.instance).hasBase();
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setBase(value);
            return this;
        }

        public Builder setBase(Base.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setBase((Base) builderForValue.build());
            return this;
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).mergeBase(value);
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((SmallCoverV4) this.instance).clearBase();
            return this;
        }

        public String getCoverBadge() {
            return ((SmallCoverV4) this.instance).getCoverBadge();
        }

        public ByteString getCoverBadgeBytes() {
            return ((SmallCoverV4) this.instance).getCoverBadgeBytes();
        }

        public Builder setCoverBadge(String value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setCoverBadge(value);
            return this;
        }

        public Builder clearCoverBadge() {
            copyOnWrite();
            ((SmallCoverV4) this.instance).clearCoverBadge();
            return this;
        }

        public Builder setCoverBadgeBytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setCoverBadgeBytes(value);
            return this;
        }

        public String getDesc() {
            return ((SmallCoverV4) this.instance).getDesc();
        }

        public ByteString getDescBytes() {
            return ((SmallCoverV4) this.instance).getDescBytes();
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setDesc(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((SmallCoverV4) this.instance).clearDesc();
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setDescBytes(value);
            return this;
        }

        public String getTitleRightText() {
            return ((SmallCoverV4) this.instance).getTitleRightText();
        }

        public ByteString getTitleRightTextBytes() {
            return ((SmallCoverV4) this.instance).getTitleRightTextBytes();
        }

        public Builder setTitleRightText(String value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setTitleRightText(value);
            return this;
        }

        public Builder clearTitleRightText() {
            copyOnWrite();
            ((SmallCoverV4) this.instance).clearTitleRightText();
            return this;
        }

        public Builder setTitleRightTextBytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setTitleRightTextBytes(value);
            return this;
        }

        public int getTitleRightPic() {
            return ((SmallCoverV4) this.instance).getTitleRightPic();
        }

        public Builder setTitleRightPic(int value) {
            copyOnWrite();
            ((SmallCoverV4) this.instance).setTitleRightPic(value);
            return this;
        }

        public Builder clearTitleRightPic() {
            copyOnWrite();
            ((SmallCoverV4) this.instance).clearTitleRightPic();
            return this;
        }
    }

    private SmallCoverV4() {
    }

    public boolean hasBase() {
        return this.base_ != null;
    }

    public Base getBase() {
        return this.base_ == null ? Base.getDefaultInstance() : this.base_;
    }

    private void setBase(Base value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.base_ = value;
    }

    private void mergeBase(Base value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.base_ == null || this.base_ == Base.getDefaultInstance()) {
            this.base_ = value;
        } else {
            this.base_ = Base.newBuilder(this.base_).mergeFrom(value).buildPartial();
        }
    }

    private void clearBase() {
        this.base_ = null;
    }

    public String getCoverBadge() {
        return this.coverBadge_;
    }

    public ByteString getCoverBadgeBytes() {
        return ByteString.copyFromUtf8(this.coverBadge_);
    }

    private void setCoverBadge(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.coverBadge_ = value;
    }

    private void clearCoverBadge() {
        this.coverBadge_ = getDefaultInstance().getCoverBadge();
    }

    private void setCoverBadgeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverBadge_ = value.toStringUtf8();
    }

    public String getDesc() {
        return this.desc_;
    }

    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    private void setDesc(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.desc_ = value;
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    public String getTitleRightText() {
        return this.titleRightText_;
    }

    public ByteString getTitleRightTextBytes() {
        return ByteString.copyFromUtf8(this.titleRightText_);
    }

    private void setTitleRightText(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.titleRightText_ = value;
    }

    private void clearTitleRightText() {
        this.titleRightText_ = getDefaultInstance().getTitleRightText();
    }

    private void setTitleRightTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.titleRightText_ = value.toStringUtf8();
    }

    public int getTitleRightPic() {
        return this.titleRightPic_;
    }

    private void setTitleRightPic(int value) {
        this.titleRightPic_ = value;
    }

    private void clearTitleRightPic() {
        this.titleRightPic_ = 0;
    }

    public static SmallCoverV4 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV4 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV4 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV4 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV4 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV4 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV4 parseFrom(InputStream input) throws IOException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV4 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV4 parseDelimitedFrom(InputStream input) throws IOException {
        return (SmallCoverV4) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV4 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SmallCoverV4) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV4 parseFrom(CodedInputStream input) throws IOException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV4 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SmallCoverV4) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SmallCoverV4 prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SmallCoverV4();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\t\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004", new Object[]{"base_", "coverBadge_", "desc_", "titleRightText_", "titleRightPic_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SmallCoverV4> parser = PARSER;
                if (parser == null) {
                    synchronized (SmallCoverV4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SmallCoverV4>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(SmallCoverV4.class, DEFAULT_INSTANCE);
    }

    public static SmallCoverV4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SmallCoverV4> parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }
}
