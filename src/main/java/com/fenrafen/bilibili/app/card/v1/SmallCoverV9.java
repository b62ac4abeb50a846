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

public final class SmallCoverV9 extends GeneratedMessageLite<SmallCoverV9, SmallCoverV9.Builder> implements SmallCoverV9OrBuilder {
    public static final int BASE_FIELD_NUMBER = 1;
    public static final int CAN_PLAY_FIELD_NUMBER = 8;
    public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 3;
    public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 5;
    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 2;
    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 4;
    public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 7;
    public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 6;
    private static final SmallCoverV9 DEFAULT_INSTANCE = new SmallCoverV9();
    public static final int LEFT_BOTTOM_RCMD_REASON_STYLE_FIELD_NUMBER = 12;
    public static final int LEFT_COVER_BADGE_STYLE_FIELD_NUMBER = 11;
    private static volatile Parser<SmallCoverV9> PARSER = null;
    public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 9;
    public static final int UP_FIELD_NUMBER = 10;
    private Base base_;
    private int canPlay_;
    private String coverLeftText1_ = "";
    private int coverLeftIcon1_;
    private String coverLeftText2_ = "";
    private int coverLeftIcon2_;
    private int coverRightIcon_;
    private String coverRightText_ = "";
    private ReasonStyle leftBottomRcmdReasonStyle_;
    private ReasonStyle leftCoverBadgeStyle_;
    private ReasonStyle rcmdReasonStyle_;
    private Up up_;

    private SmallCoverV9() {
    }

    @Override
    public String getCoverLeftText1() {
        return this.coverLeftText1_;
    }

    @Override
    public ByteString getCoverLeftText1Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText1_);
    }

    private void setCoverLeftText1(String value) {
        value.getClass();
        this.coverLeftText1_ = value;
    }

    private void clearCoverLeftText1() {
        this.coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }

    private void setCoverLeftText1Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText1_ = value.toStringUtf8();
    }

    @Override
    public int getCoverLeftIcon1() {
        return this.coverLeftIcon1_;
    }

    private void setCoverLeftIcon1(int value) {
        this.coverLeftIcon1_ = value;
    }

    private void clearCoverLeftIcon1() {
        this.coverLeftIcon1_ = 0;
    }

    @Override
    public String getCoverLeftText2() {
        return this.coverLeftText2_;
    }

    @Override
    public ByteString getCoverLeftText2Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText2_);
    }

    private void setCoverLeftText2(String value) {
        value.getClass();
        this.coverLeftText2_ = value;
    }

    private void clearCoverLeftText2() {
        this.coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }

    private void setCoverLeftText2Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText2_ = value.toStringUtf8();
    }

    @Override
    public int getCoverLeftIcon2() {
        return this.coverLeftIcon2_;
    }

    private void setCoverLeftIcon2(int value) {
        this.coverLeftIcon2_ = value;
    }

    private void clearCoverLeftIcon2() {
        this.coverLeftIcon2_ = 0;
    }

    @Override
    public String getCoverRightText() {
        return this.coverRightText_;
    }

    @Override
    public ByteString getCoverRightTextBytes() {
        return ByteString.copyFromUtf8(this.coverRightText_);
    }

    private void setCoverRightText(String value) {
        value.getClass();
        this.coverRightText_ = value;
    }

    private void clearCoverRightText() {
        this.coverRightText_ = getDefaultInstance().getCoverRightText();
    }

    private void setCoverRightTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverRightText_ = value.toStringUtf8();
    }

    @Override
    public int getCoverRightIcon() {
        return this.coverRightIcon_;
    }

    private void setCoverRightIcon(int value) {
        this.coverRightIcon_ = value;
    }

    private void clearCoverRightIcon() {
        this.coverRightIcon_ = 0;
    }

    @Override
    public int getCanPlay() {
        return this.canPlay_;
    }

    private void setCanPlay(int value) {
        this.canPlay_ = value;
    }

    private void clearCanPlay() {
        this.canPlay_ = 0;
    }

    @Override
    public ReasonStyle getRcmdReasonStyle() {
        ReasonStyle reasonStyle = this.rcmdReasonStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    private void setRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        this.rcmdReasonStyle_ = value;
    }

    private void mergeRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        this.rcmdReasonStyle_ = (this.rcmdReasonStyle_ == null || this.rcmdReasonStyle_ == ReasonStyle.getDefaultInstance()) ? value : ReasonStyle.newBuilder(this.rcmdReasonStyle_).mergeFrom(value).buildPartial();
    }

    private void clearRcmdReasonStyle() {
        this.rcmdReasonStyle_ = null;
    }

    @Override
    public boolean hasRcmdReasonStyle() {
        return this.rcmdReasonStyle_ != null;
    }

    @Override
    public Up getUp() {
        Up up = this.up_;
        return up == null ? Up.getDefaultInstance() : up;
    }

    private void setUp(Up value) {
        value.getClass();
        this.up_ = value;
    }

    private void mergeUp(Up value) {
        value.getClass();
        this.up_ = (this.up_ == null || this.up_ == Up.getDefaultInstance()) ? value : Up.newBuilder(this.up_).mergeFrom(value).buildPartial();
    }

    private void clearUp() {
        this.up_ = null;
    }

    @Override
    public boolean hasUp() {
        return this.up_ != null;
    }

    @Override
    public ReasonStyle getLeftCoverBadgeStyle() {
        ReasonStyle reasonStyle = this.leftCoverBadgeStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    private void setLeftCoverBadgeStyle(ReasonStyle value) {
        value.getClass();
        this.leftCoverBadgeStyle_ = value;
    }

    private void mergeLeftCoverBadgeStyle(ReasonStyle value) {
        value.getClass();
        this.leftCoverBadgeStyle_ = (this.leftCoverBadgeStyle_ == null || this.leftCoverBadgeStyle_ == ReasonStyle.getDefaultInstance()) ? value : ReasonStyle.newBuilder(this.leftCoverBadgeStyle_).mergeFrom(value).buildPartial();
    }

    private void clearLeftCoverBadgeStyle() {
        this.leftCoverBadgeStyle_ = null;
    }

    @Override
    public boolean hasLeftCoverBadgeStyle() {
        return this.leftCoverBadgeStyle_ != null;
    }

    @Override
    public ReasonStyle getLeftBottomRcmdReasonStyle() {
        ReasonStyle reasonStyle = this.leftBottomRcmdReasonStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    private void setLeftBottomRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        this.leftBottomRcmdReasonStyle_ = value;
    }

    private void mergeLeftBottomRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        this.leftBottomRcmdReasonStyle_ = (this.leftBottomRcmdReasonStyle_ == null || this.leftBottomRcmdReasonStyle_ == ReasonStyle.getDefaultInstance()) ? value : ReasonStyle.newBuilder(this.leftBottomRcmdReasonStyle_).mergeFrom(value).buildPartial();
    }

    private void clearLeftBottomRcmdReasonStyle() {
        this.leftBottomRcmdReasonStyle_ = null;
    }

    @Override
    public boolean hasLeftBottomRcmdReasonStyle() {
        return this.leftBottomRcmdReasonStyle_ != null;
    }

    @Override
    public Base getBase() {
        Base base = this.base_;
        return base == null ? Base.getDefaultInstance() : base;
    }

    private void setBase(Base value) {
        value.getClass();
        this.base_ = value;
    }

    private void mergeBase(Base value) {
        value.getClass();
        this.base_ = (this.base_ == null || this.base_ == Base.getDefaultInstance()) ? value : Base.newBuilder(this.base_).mergeFrom(value).buildPartial();
    }

    private void clearBase() {
        this.base_ = null;
    }

    @Override
    public boolean hasBase() {
        return this.base_ != null;
    }

    public static SmallCoverV9 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV9 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV9 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV9 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV9 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV9 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV9 parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV9 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV9 parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV9 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV9 parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV9 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SmallCoverV9 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SmallCoverV9, Builder> implements SmallCoverV9OrBuilder {
        private Builder() {
            super(SmallCoverV9.DEFAULT_INSTANCE);
        }

        @Override
        public String getCoverLeftText1() {
            return this.instance.getCoverLeftText1();
        }

        @Override
        public ByteString getCoverLeftText1Bytes() {
            return this.instance.getCoverLeftText1Bytes();
        }

        public Builder setCoverLeftText1(String value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftText1(value);
            return this;
        }

        public Builder clearCoverLeftText1() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverLeftText1();
            return this;
        }

        public Builder setCoverLeftText1Bytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftText1Bytes(value);
            return this;
        }

        @Override
        public int getCoverLeftIcon1() {
            return this.instance.getCoverLeftIcon1();
        }

        public Builder setCoverLeftIcon1(int value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftIcon1(value);
            return this;
        }

        public Builder clearCoverLeftIcon1() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverLeftIcon1();
            return this;
        }

        @Override
        public String getCoverLeftText2() {
            return this.instance.getCoverLeftText2();
        }

        @Override
        public ByteString getCoverLeftText2Bytes() {
            return this.instance.getCoverLeftText2Bytes();
        }

        public Builder setCoverLeftText2(String value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftText2(value);
            return this;
        }

        public Builder clearCoverLeftText2() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverLeftText2();
            return this;
        }

        public Builder setCoverLeftText2Bytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftText2Bytes(value);
            return this;
        }

        @Override
        public int getCoverLeftIcon2() {
            return this.instance.getCoverLeftIcon2();
        }

        public Builder setCoverLeftIcon2(int value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverLeftIcon2(value);
            return this;
        }

        public Builder clearCoverLeftIcon2() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverLeftIcon2();
            return this;
        }

        @Override
        public String getCoverRightText() {
            return this.instance.getCoverRightText();
        }

        @Override
        public ByteString getCoverRightTextBytes() {
            return this.instance.getCoverRightTextBytes();
        }

        public Builder setCoverRightText(String value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverRightText(value);
            return this;
        }

        public Builder clearCoverRightText() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverRightText();
            return this;
        }

        public Builder setCoverRightTextBytes(ByteString value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverRightTextBytes(value);
            return this;
        }

        @Override
        public int getCoverRightIcon() {
            return this.instance.getCoverRightIcon();
        }

        public Builder setCoverRightIcon(int value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCoverRightIcon(value);
            return this;
        }

        public Builder clearCoverRightIcon() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCoverRightIcon();
            return this;
        }

        @Override
        public int getCanPlay() {
            return this.instance.getCanPlay();
        }

        public Builder setCanPlay(int value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setCanPlay(value);
            return this;
        }

        public Builder clearCanPlay() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearCanPlay();
            return this;
        }

        @Override
        public ReasonStyle getRcmdReasonStyle() {
            return this.instance.getRcmdReasonStyle();
        }

        public Builder setRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setRcmdReasonStyle(value);
            return this;
        }

        public Builder setRcmdReasonStyle(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setRcmdReasonStyle(builderForValue.build());
            return this;
        }

        public Builder mergeRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).mergeRcmdReasonStyle(value);
            return this;
        }

        public Builder clearRcmdReasonStyle() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearRcmdReasonStyle();
            return this;
        }

        @Override
        public boolean hasRcmdReasonStyle() {
            return this.instance.hasRcmdReasonStyle();
        }

        @Override
        public Up getUp() {
            return this.instance.getUp();
        }

        public Builder setUp(Up value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setUp(value);
            return this;
        }

        public Builder setUp(Up.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setUp(builderForValue.build());
            return this;
        }

        public Builder mergeUp(Up value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).mergeUp(value);
            return this;
        }

        public Builder clearUp() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearUp();
            return this;
        }

        @Override
        public boolean hasUp() {
            return this.instance.hasUp();
        }

        @Override
        public ReasonStyle getLeftCoverBadgeStyle() {
            return this.instance.getLeftCoverBadgeStyle();
        }

        public Builder setLeftCoverBadgeStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setLeftCoverBadgeStyle(value);
            return this;
        }

        public Builder setLeftCoverBadgeStyle(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setLeftCoverBadgeStyle(builderForValue.build());
            return this;
        }

        public Builder mergeLeftCoverBadgeStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).mergeLeftCoverBadgeStyle(value);
            return this;
        }

        public Builder clearLeftCoverBadgeStyle() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearLeftCoverBadgeStyle();
            return this;
        }

        @Override
        public boolean hasLeftCoverBadgeStyle() {
            return this.instance.hasLeftCoverBadgeStyle();
        }

        @Override
        public ReasonStyle getLeftBottomRcmdReasonStyle() {
            return this.instance.getLeftBottomRcmdReasonStyle();
        }

        public Builder setLeftBottomRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setLeftBottomRcmdReasonStyle(value);
            return this;
        }

        public Builder setLeftBottomRcmdReasonStyle(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setLeftBottomRcmdReasonStyle(builderForValue.build());
            return this;
        }

        public Builder mergeLeftBottomRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).mergeLeftBottomRcmdReasonStyle(value);
            return this;
        }

        public Builder clearLeftBottomRcmdReasonStyle() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearLeftBottomRcmdReasonStyle();
            return this;
        }

        @Override
        public boolean hasLeftBottomRcmdReasonStyle() {
            return this.instance.hasLeftBottomRcmdReasonStyle();
        }

        @Override
        public Base getBase() {
            return this.instance.getBase();
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setBase(value);
            return this;
        }

        public Builder setBase(Base.Builder builderForValue) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).setBase(builderForValue.build());
            return this;
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            ((SmallCoverV9) this.instance).mergeBase(value);
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((SmallCoverV9) this.instance).clearBase();
            return this;
        }

        @Override
        public boolean hasBase() {
            return this.instance.hasBase();
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SmallCoverV9();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"base_", "coverLeftText1_", "coverLeftIcon1_", "coverLeftText2_", "coverLeftIcon2_", "coverRightText_", "coverRightIcon_", "canPlay_", "rcmdReasonStyle_", "up_", "leftCoverBadgeStyle_", "leftBottomRcmdReasonStyle_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0004\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0004\b\u0004\t\t\n\t\u000b\t\f\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SmallCoverV9> parser = PARSER;
                if (parser == null) {
                    synchronized (SmallCoverV9.class) {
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
        GeneratedMessageLite.registerDefaultInstance(SmallCoverV9.class, DEFAULT_INSTANCE);
    }

    public static SmallCoverV9 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SmallCoverV9> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
