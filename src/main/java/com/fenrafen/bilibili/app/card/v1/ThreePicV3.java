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

public final class ThreePicV3 extends GeneratedMessageLite<ThreePicV3, ThreePicV3.Builder> implements ThreePicV3OrBuilder {
    public static final int BADGE_FIELD_NUMBER = 12;
    public static final int BASE_FIELD_NUMBER = 1;
    private static final ThreePicV3 DEFAULT_INSTANCE;
    public static final int LEFT_COVER_FIELD_NUMBER = 2;
    private static volatile Parser<ThreePicV3> PARSER = null;
    public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 13;
    public static final int RIGHT_COVER_1_FIELD_NUMBER = 3;
    public static final int RIGHT_COVER_2_FIELD_NUMBER = 4;
    public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 6;
    public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 8;
    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 5;
    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 7;
    public static final int COVER_RIGHT_BACKGROUND_COLOR_FIELD_NUMBER = 11;
    public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 10;
    public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 9;
    private Base base_;
    private int coverLeftIcon1_;
    private int coverLeftIcon2_;
    private int coverRightIcon_;
    private ReasonStyle rcmdReasonStyle_;
    private String leftCover_ = "";
    private String rightCover1_ = "";
    private String rightCover2_ = "";
    private String coverLeftText1_ = "";
    private String coverLeftText2_ = "";
    private String coverRightText_ = "";
    private String coverRightBackgroundColor_ = "";
    private String badge_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ThreePicV3, ThreePicV3.Builder> implements ThreePicV3OrBuilder {
        private Builder() {
            super(ThreePicV3.DEFAULT_INSTANCE);
        }

        public String getLeftCover() {
            return ((ThreePicV3) this.instance).getLeftCover();
        }

        public ByteString getLeftCoverBytes() {
            return ((ThreePicV3) this.instance).getLeftCoverBytes();
        }

        public Builder setLeftCover(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setLeftCover(value);
            return this;
        }

        public Builder setLeftCoverBytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setLeftCoverBytes(value);
            return this;
        }

        public Builder clearLeftCover() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearLeftCover();
            return this;
        }

        public String getRightCover1() {
            return ((ThreePicV3) this.instance).getRightCover1();
        }

        public ByteString getRightCover1Bytes() {
            return ((ThreePicV3) this.instance).getRightCover1Bytes();
        }

        public Builder setRightCover1(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRightCover1(value);
            return this;
        }

        public Builder setRightCover1Bytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRightCover1Bytes(value);
            return this;
        }

        public Builder clearRightCover1() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearRightCover1();
            return this;
        }

        public String getRightCover2() {
            return ((ThreePicV3) this.instance).getRightCover2();
        }

        public ByteString getRightCover2Bytes() {
            return ((ThreePicV3) this.instance).getRightCover2Bytes();
        }

        public Builder setRightCover2(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRightCover2(value);
            return this;
        }

        public Builder setRightCover2Bytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRightCover2Bytes(value);
            return this;
        }

        public Builder clearRightCover2() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearRightCover2();
            return this;
        }

        public String getCoverLeftText1() {
            return ((ThreePicV3) this.instance).getCoverLeftText1();
        }

        public ByteString getCoverLeftText1Bytes() {
            return ((ThreePicV3) this.instance).getCoverLeftText1Bytes();
        }

        public Builder setCoverLeftText1(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftText1(value);
            return this;
        }

        public Builder setCoverLeftText1Bytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftText1Bytes(value);
            return this;
        }

        public Builder clearCoverLeftText1() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverLeftText1();
            return this;
        }

        public int getCoverLeftIcon1() {
            return ((ThreePicV3) this.instance).getCoverLeftIcon1();
        }

        public Builder setCoverLeftIcon1(int value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftIcon1(value);
            return this;
        }

        public Builder clearCoverLeftIcon1() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverLeftIcon1();
            return this;
        }

        public String getCoverLeftText2() {
            return ((ThreePicV3) this.instance).getCoverLeftText2();
        }

        public ByteString getCoverLeftText2Bytes() {
            return ((ThreePicV3) this.instance).getCoverLeftText2Bytes();
        }

        public Builder setCoverLeftText2(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftText2(value);
            return this;
        }

        public Builder setCoverLeftText2Bytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftText2Bytes(value);
            return this;
        }

        public Builder clearCoverLeftText2() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverLeftText2();
            return this;
        }

        public int getCoverLeftIcon2() {
            return ((ThreePicV3) this.instance).getCoverLeftIcon2();
        }

        public Builder setCoverLeftIcon2(int value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverLeftIcon2(value);
            return this;
        }

        public Builder clearCoverLeftIcon2() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverLeftIcon2();
            return this;
        }

        public String getCoverRightText() {
            return ((ThreePicV3) this.instance).getCoverRightText();
        }

        public ByteString getCoverRightTextBytes() {
            return ((ThreePicV3) this.instance).getCoverRightTextBytes();
        }

        public Builder setCoverRightText(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverRightText(value);
            return this;
        }

        public Builder setCoverRightTextBytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverRightTextBytes(value);
            return this;
        }

        public Builder clearCoverRightText() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverRightText();
            return this;
        }

        public int getCoverRightIcon() {
            return ((ThreePicV3) this.instance).getCoverRightIcon();
        }

        public Builder setCoverRightIcon(int value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverRightIcon(value);
            return this;
        }

        public Builder clearCoverRightIcon() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverRightIcon();
            return this;
        }

        public String getCoverRightBackgroundColor() {
            return ((ThreePicV3) this.instance).getCoverRightBackgroundColor();
        }

        public ByteString getCoverRightBackgroundColorBytes() {
            return ((ThreePicV3) this.instance).getCoverRightBackgroundColorBytes();
        }

        public Builder setCoverRightBackgroundColor(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverRightBackgroundColor(value);
            return this;
        }

        public Builder setCoverRightBackgroundColorBytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setCoverRightBackgroundColorBytes(value);
            return this;
        }

        public Builder clearCoverRightBackgroundColor() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearCoverRightBackgroundColor();
            return this;
        }

        public String getBadge() {
            return ((ThreePicV3) this.instance).getBadge();
        }

        public ByteString getBadgeBytes() {
            return ((ThreePicV3) this.instance).getBadgeBytes();
        }

        public Builder setBadge(String value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setBadge(value);
            return this;
        }

        public Builder setBadgeBytes(ByteString value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setBadgeBytes(value);
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearBadge();
            return this;
        }

        public boolean hasBase() {
            return ((ThreePicV3) this.instance).hasBase();
        }

        public Base getBase() {
            return ((ThreePicV3) this.instance).getBase();
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setBase(value);
            return this;
        }

        public Builder setBase(com.fenrafen.bilibili.app.card.v1.Base.Builder builderForValue) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setBase(builderForValue.build());
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearBase();
            return this;
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).mergeBase(value);
            return this;
        }

        public boolean hasRcmdReasonStyle() {
            return ((ThreePicV3) this.instance).hasRcmdReasonStyle();
        }

        public ReasonStyle getRcmdReasonStyle() {
            return ((ThreePicV3) this.instance).getRcmdReasonStyle();
        }

        public Builder setRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRcmdReasonStyle(value);
            return this;
        }

        public Builder setRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((ThreePicV3) this.instance).setRcmdReasonStyle(builderForValue.build());
            return this;
        }

        public Builder clearRcmdReasonStyle() {
            copyOnWrite();
            ((ThreePicV3) this.instance).clearRcmdReasonStyle();
            return this;
        }

        public Builder mergeRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((ThreePicV3) this.instance).mergeRcmdReasonStyle(value);
            return this;
        }
    }

    private ThreePicV3() {
    }

    public String getLeftCover() {
        return this.leftCover_;
    }

    public ByteString getLeftCoverBytes() {
        return ByteString.copyFromUtf8(this.leftCover_);
    }

    private void setLeftCover(String value) {
        if (value != null) {
            this.leftCover_ = value;
            return;
        }
        throw null;
    }

    private void setLeftCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.leftCover_ = value.toStringUtf8();
    }

    private void clearLeftCover() {
        this.leftCover_ = getDefaultInstance().getLeftCover();
    }

    public String getRightCover1() {
        return this.rightCover1_;
    }

    public ByteString getRightCover1Bytes() {
        return ByteString.copyFromUtf8(this.rightCover1_);
    }

    private void setRightCover1(String value) {
        if (value != null) {
            this.rightCover1_ = value;
            return;
        }
        throw null;
    }

    private void setRightCover1Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.rightCover1_ = value.toStringUtf8();
    }

    private void clearRightCover1() {
        this.rightCover1_ = getDefaultInstance().getRightCover1();
    }

    public String getRightCover2() {
        return this.rightCover2_;
    }

    public ByteString getRightCover2Bytes() {
        return ByteString.copyFromUtf8(this.rightCover2_);
    }

    private void setRightCover2(String value) {
        if (value != null) {
            this.rightCover2_ = value;
            return;
        }
        throw null;
    }

    private void setRightCover2Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.rightCover2_ = value.toStringUtf8();
    }

    private void clearRightCover2() {
        this.rightCover2_ = getDefaultInstance().getRightCover2();
    }

    public String getCoverLeftText1() {
        return this.coverLeftText1_;
    }

    public ByteString getCoverLeftText1Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText1_);
    }

    private void setCoverLeftText1(String value) {
        if (value != null) {
            this.coverLeftText1_ = value;
            return;
        }
        throw null;
    }

    private void setCoverLeftText1Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText1_ = value.toStringUtf8();
    }

    private void clearCoverLeftText1() {
        this.coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }

    public int getCoverLeftIcon1() {
        return this.coverLeftIcon1_;
    }

    private void setCoverLeftIcon1(int value) {
        this.coverLeftIcon1_ = value;
    }

    private void clearCoverLeftIcon1() {
        this.coverLeftIcon1_ = 0;
    }

    public String getCoverLeftText2() {
        return this.coverLeftText2_;
    }

    public ByteString getCoverLeftText2Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText2_);
    }

    private void setCoverLeftText2(String value) {
        if (value != null) {
            this.coverLeftText2_ = value;
            return;
        }
        throw null;
    }

    private void setCoverLeftText2Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText2_ = value.toStringUtf8();
    }

    private void clearCoverLeftText2() {
        this.coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }

    public int getCoverLeftIcon2() {
        return this.coverLeftIcon2_;
    }

    private void setCoverLeftIcon2(int value) {
        this.coverLeftIcon2_ = value;
    }

    private void clearCoverLeftIcon2() {
        this.coverLeftIcon2_ = 0;
    }

    public String getCoverRightText() {
        return this.coverRightText_;
    }

    public ByteString getCoverRightTextBytes() {
        return ByteString.copyFromUtf8(this.coverRightText_);
    }

    private void setCoverRightText(String value) {
        if (value != null) {
            this.coverRightText_ = value;
            return;
        }
        throw null;
    }

    private void setCoverRightTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverRightText_ = value.toStringUtf8();
    }

    private void clearCoverRightText() {
        this.coverRightText_ = getDefaultInstance().getCoverRightText();
    }

    public int getCoverRightIcon() {
        return this.coverRightIcon_;
    }

    private void setCoverRightIcon(int value) {
        this.coverRightIcon_ = value;
    }

    private void clearCoverRightIcon() {
        this.coverRightIcon_ = 0;
    }

    public String getCoverRightBackgroundColor() {
        return this.coverRightBackgroundColor_;
    }

    public ByteString getCoverRightBackgroundColorBytes() {
        return ByteString.copyFromUtf8(this.coverRightBackgroundColor_);
    }

    private void setCoverRightBackgroundColor(String value) {
        if (value != null) {
            this.coverRightBackgroundColor_ = value;
            return;
        }
        throw null;
    }

    private void setCoverRightBackgroundColorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverRightBackgroundColor_ = value.toStringUtf8();
    }

    private void clearCoverRightBackgroundColor() {
        this.coverRightBackgroundColor_ = getDefaultInstance().getCoverRightBackgroundColor();
    }

    public String getBadge() {
        return this.badge_;
    }

    public ByteString getBadgeBytes() {
        return ByteString.copyFromUtf8(this.badge_);
    }

    private void setBadge(String value) {
        if (value != null) {
            this.badge_ = value;
            return;
        }
        throw null;
    }

    private void setBadgeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.badge_ = value.toStringUtf8();
    }

    private void clearBadge() {
        this.badge_ = getDefaultInstance().getBadge();
    }

    public boolean hasBase() {
        return this.base_ != null;
    }

    public Base getBase() {
        return this.base_ == null ? Base.getDefaultInstance() : this.base_;
    }

    private void setBase(Base value) {
        if (value != null) {
            this.base_ = value;
            return;
        }
        throw null;
    }

    private void clearBase() {
        this.base_ = null;
    }

    private void mergeBase(Base value) {
        if (value != null) {
            Base base = this.base_;
            if (base == null || base == Base.getDefaultInstance()) {
                this.base_ = value;
            } else {
                this.base_ = Base.newBuilder(this.base_).mergeFrom(value).buildPartial();
            }
        } else {
            throw null;
        }
    }

    public boolean hasRcmdReasonStyle() {
        return this.rcmdReasonStyle_ != null;
    }

    public ReasonStyle getRcmdReasonStyle() {
        return this.rcmdReasonStyle_ == null ? ReasonStyle.getDefaultInstance() : this.rcmdReasonStyle_;
    }

    private void setRcmdReasonStyle(ReasonStyle value) {
        if (value != null) {
            this.rcmdReasonStyle_ = value;
            return;
        }
        throw null;
    }

    private void clearRcmdReasonStyle() {
        this.rcmdReasonStyle_ = null;
    }

    private void mergeRcmdReasonStyle(ReasonStyle value) {
        if (value != null) {
            ReasonStyle reasonStyle = this.rcmdReasonStyle_;
            if (reasonStyle == null || reasonStyle == ReasonStyle.getDefaultInstance()) {
                this.rcmdReasonStyle_ = value;
            } else {
                this.rcmdReasonStyle_ = ReasonStyle.newBuilder(this.rcmdReasonStyle_).mergeFrom(value).buildPartial();
            }
        } else {
            throw null;
        }
    }

    public static ThreePicV3 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ThreePicV3 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ThreePicV3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ThreePicV3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ThreePicV3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ThreePicV3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ThreePicV3 parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ThreePicV3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ThreePicV3 parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ThreePicV3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ThreePicV3 parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ThreePicV3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ThreePicV3 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ThreePicV3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ThreePicV3> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ThreePicV3();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Schema of the thirteen fields, in field-number order, for the lite runtime
                return newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\0\0\u0001\t\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\b\u0004\t\u0208\n\u0004\u000b\u0208\f\u0208\r\t", new Object[]{"base_", "leftCover_", "rightCover1_", "rightCover2_", "coverLeftText1_", "coverLeftIcon1_", "coverLeftText2_", "coverLeftIcon2_", "coverRightText_", "coverRightIcon_", "coverRightBackgroundColor_", "badge_", "rcmdReasonStyle_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ThreePicV3> parser = PARSER;
                if (parser == null) {
                    synchronized (ThreePicV3.class) {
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
        ThreePicV3 defaultInstance = new ThreePicV3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ThreePicV3.class, defaultInstance);
    }
}
