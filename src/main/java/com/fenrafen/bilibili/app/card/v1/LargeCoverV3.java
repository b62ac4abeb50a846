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
import java.util.Objects;

public final class LargeCoverV3 extends GeneratedMessageLite<LargeCoverV3, LargeCoverV3.Builder> implements LargeCoverV3OrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 3;
    public static final int BASE_FIELD_NUMBER = 1;
    public static final int BOTTOM_RCMD_REASON_STYLE_FIELD_NUMBER = 5;
    private static final LargeCoverV3 DEFAULT_INSTANCE = new LargeCoverV3();
    public static final int COVER_GIF_FIELD_NUMBER = 2;
    public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 7;
    public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 9;
    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 6;
    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 8;
    public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 10;
    public static final int DESC_FIELD_NUMBER = 11;
    public static final int OFFICIAL_ICON_FIELD_NUMBER = 12;
    private static volatile Parser<LargeCoverV3> PARSER = null;
    public static final int TOP_RCMD_REASON_STYLE_FIELD_NUMBER = 4;
    private Avatar avatar_;
    private Base base_;
    private ReasonStyle bottomRcmdReasonStyle_;
    private int coverLeftIcon1_;
    private int coverLeftIcon2_;
    private int officialIcon_;
    private ReasonStyle topRcmdReasonStyle_;
    private String coverGif_ = "";
    private String coverLeftText1_ = "";
    private String coverLeftText2_ = "";
    private String coverRightText_ = "";
    private String desc_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(LargeCoverV3.class, DEFAULT_INSTANCE);
    }

    private LargeCoverV3() {
    }

    private void clearAvatar() {
        this.avatar_ = null;
    }

    private void clearBase() {
        this.base_ = null;
    }

    private void clearBottomRcmdReasonStyle() {
        this.bottomRcmdReasonStyle_ = null;
    }

    private void clearCoverGif() {
        this.coverGif_ = getDefaultInstance().getCoverGif();
    }

    private void clearCoverLeftIcon1() {
        this.coverLeftIcon1_ = 0;
    }

    private void clearCoverLeftIcon2() {
        this.coverLeftIcon2_ = 0;
    }

    private void clearCoverLeftText1() {
        this.coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }

    private void clearCoverLeftText2() {
        this.coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }

    private void clearCoverRightText() {
        this.coverRightText_ = getDefaultInstance().getCoverRightText();
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    private void clearOfficialIcon() {
        this.officialIcon_ = 0;
    }

    private void clearTopRcmdReasonStyle() {
        this.topRcmdReasonStyle_ = null;
    }

    public static LargeCoverV3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAvatar(Avatar value) {
        Avatar other = value;
        Objects.requireNonNull(other);
        Avatar current = this.avatar_;
        if (current == null || current == Avatar.getDefaultInstance()) {
            this.avatar_ = other;
        } else {
            this.avatar_ = (Avatar) ((Avatar.Builder) Avatar.newBuilder(this.avatar_).mergeFrom(other)).buildPartial();
        }
    }

    private void mergeBase(Base value) {
        Base other = value;
        Objects.requireNonNull(other);
        Base current = this.base_;
        if (current == null || current == Base.getDefaultInstance()) {
            this.base_ = other;
        } else {
            this.base_ = (Base) ((Base.Builder) Base.newBuilder(this.base_).mergeFrom(other)).buildPartial();
        }
    }

    private void mergeBottomRcmdReasonStyle(ReasonStyle value) {
        ReasonStyle other = value;
        Objects.requireNonNull(other);
        ReasonStyle current = this.bottomRcmdReasonStyle_;
        if (current == null || current == ReasonStyle.getDefaultInstance()) {
            this.bottomRcmdReasonStyle_ = other;
        } else {
            this.bottomRcmdReasonStyle_ = (ReasonStyle) ((ReasonStyle.Builder) ReasonStyle.newBuilder(this.bottomRcmdReasonStyle_).mergeFrom(other)).buildPartial();
        }
    }

    private void mergeTopRcmdReasonStyle(ReasonStyle value) {
        ReasonStyle other = value;
        Objects.requireNonNull(other);
        ReasonStyle current = this.topRcmdReasonStyle_;
        if (current == null || current == ReasonStyle.getDefaultInstance()) {
            this.topRcmdReasonStyle_ = other;
        } else {
            this.topRcmdReasonStyle_ = (ReasonStyle) ((ReasonStyle.Builder) ReasonStyle.newBuilder(this.topRcmdReasonStyle_).mergeFrom(other)).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LargeCoverV3 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LargeCoverV3 parseDelimitedFrom(InputStream input) throws IOException {
        return (LargeCoverV3) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LargeCoverV3 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LargeCoverV3) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LargeCoverV3 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LargeCoverV3 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LargeCoverV3 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LargeCoverV3 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LargeCoverV3 parseFrom(CodedInputStream input) throws IOException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LargeCoverV3 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LargeCoverV3 parseFrom(InputStream input) throws IOException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LargeCoverV3 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LargeCoverV3 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LargeCoverV3 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LargeCoverV3) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<LargeCoverV3> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAvatar(Avatar value) {
        Objects.requireNonNull(value);
        this.avatar_ = value;
    }

    private void setBase(Base value) {
        Objects.requireNonNull(value);
        this.base_ = value;
    }

    private void setBottomRcmdReasonStyle(ReasonStyle value) {
        Objects.requireNonNull(value);
        this.bottomRcmdReasonStyle_ = value;
    }

    private void setCoverGif(String value) {
        Objects.requireNonNull(value);
        this.coverGif_ = value;
    }

    private void setCoverGifBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverGif_ = value.toStringUtf8();
    }

    private void setCoverLeftIcon1(int value) {
        this.coverLeftIcon1_ = value;
    }

    private void setCoverLeftIcon2(int value) {
        this.coverLeftIcon2_ = value;
    }

    private void setCoverLeftText1(String value) {
        Objects.requireNonNull(value);
        this.coverLeftText1_ = value;
    }

    private void setCoverLeftText1Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText1_ = value.toStringUtf8();
    }

    private void setCoverLeftText2(String value) {
        Objects.requireNonNull(value);
        this.coverLeftText2_ = value;
    }

    private void setCoverLeftText2Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverLeftText2_ = value.toStringUtf8();
    }

    private void setCoverRightText(String value) {
        Objects.requireNonNull(value);
        this.coverRightText_ = value;
    }

    private void setCoverRightTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverRightText_ = value.toStringUtf8();
    }

    private void setDesc(String value) {
        Objects.requireNonNull(value);
        this.desc_ = value;
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    private void setOfficialIcon(int value) {
        this.officialIcon_ = value;
    }

    private void setTopRcmdReasonStyle(ReasonStyle value) {
        Objects.requireNonNull(value);
        this.topRcmdReasonStyle_ = value;
    }

    public Avatar getAvatar() {
        Avatar avatar = this.avatar_;
        return avatar == null ? Avatar.getDefaultInstance() : avatar;
    }

    public Base getBase() {
        Base base = this.base_;
        return base == null ? Base.getDefaultInstance() : base;
    }

    public ReasonStyle getBottomRcmdReasonStyle() {
        ReasonStyle reasonStyle = this.bottomRcmdReasonStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    public String getCoverGif() {
        return this.coverGif_;
    }

    public ByteString getCoverGifBytes() {
        return ByteString.copyFromUtf8(this.coverGif_);
    }

    public int getCoverLeftIcon1() {
        return this.coverLeftIcon1_;
    }

    public int getCoverLeftIcon2() {
        return this.coverLeftIcon2_;
    }

    public String getCoverLeftText1() {
        return this.coverLeftText1_;
    }

    public ByteString getCoverLeftText1Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText1_);
    }

    public String getCoverLeftText2() {
        return this.coverLeftText2_;
    }

    public ByteString getCoverLeftText2Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText2_);
    }

    public String getCoverRightText() {
        return this.coverRightText_;
    }

    public ByteString getCoverRightTextBytes() {
        return ByteString.copyFromUtf8(this.coverRightText_);
    }

    public String getDesc() {
        return this.desc_;
    }

    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    public int getOfficialIcon() {
        return this.officialIcon_;
    }

    public ReasonStyle getTopRcmdReasonStyle() {
        ReasonStyle reasonStyle = this.topRcmdReasonStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    public boolean hasAvatar() {
        return this.avatar_ != null;
    }

    public boolean hasBase() {
        return this.base_ != null;
    }

    public boolean hasBottomRcmdReasonStyle() {
        return this.bottomRcmdReasonStyle_ != null;
    }

    public boolean hasTopRcmdReasonStyle() {
        return this.topRcmdReasonStyle_ != null;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LargeCoverV3();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"base_", "coverGif_", "avatar_", "topRcmdReasonStyle_", "bottomRcmdReasonStyle_", "coverLeftText1_", "coverLeftIcon1_", "coverLeftText2_", "coverLeftIcon2_", "coverRightText_", "desc_", "officialIcon_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\t\u0002Ȉ\u0003\t\u0004\t\u0005\t\u0006Ȉ\u0007\u0004\bȈ\t\u0004\nȈ\u000bȈ\f\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LargeCoverV3> parser = PARSER;
                if (parser == null) {
                    synchronized (LargeCoverV3.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<LargeCoverV3, Builder> implements LargeCoverV3OrBuilder {
        private Builder() {
            super(LargeCoverV3.DEFAULT_INSTANCE);
        }

        public Builder clearAvatar() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearAvatar();
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearBase();
            return this;
        }

        public Builder clearBottomRcmdReasonStyle() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearBottomRcmdReasonStyle();
            return this;
        }

        public Builder clearCoverGif() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverGif();
            return this;
        }

        public Builder clearCoverLeftIcon1() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverLeftIcon1();
            return this;
        }

        public Builder clearCoverLeftIcon2() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverLeftIcon2();
            return this;
        }

        public Builder clearCoverLeftText1() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverLeftText1();
            return this;
        }

        public Builder clearCoverLeftText2() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverLeftText2();
            return this;
        }

        public Builder clearCoverRightText() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearCoverRightText();
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearDesc();
            return this;
        }

        public Builder clearOfficialIcon() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearOfficialIcon();
            return this;
        }

        public Builder clearTopRcmdReasonStyle() {
            copyOnWrite();
            ((LargeCoverV3) this.instance).clearTopRcmdReasonStyle();
            return this;
        }

        public Avatar getAvatar() {
            return ((LargeCoverV3) this.instance).getAvatar();
        }

        public Base getBase() {
            return ((LargeCoverV3) this.instance).getBase();
        }

        public ReasonStyle getBottomRcmdReasonStyle() {
            return ((LargeCoverV3) this.instance).getBottomRcmdReasonStyle();
        }

        public String getCoverGif() {
            return ((LargeCoverV3) this.instance).getCoverGif();
        }

        public ByteString getCoverGifBytes() {
            return ((LargeCoverV3) this.instance).getCoverGifBytes();
        }

        public int getCoverLeftIcon1() {
            return ((LargeCoverV3) this.instance).getCoverLeftIcon1();
        }

        public int getCoverLeftIcon2() {
            return ((LargeCoverV3) this.instance).getCoverLeftIcon2();
        }

        public String getCoverLeftText1() {
            return ((LargeCoverV3) this.instance).getCoverLeftText1();
        }

        public ByteString getCoverLeftText1Bytes() {
            return ((LargeCoverV3) this.instance).getCoverLeftText1Bytes();
        }

        public String getCoverLeftText2() {
            return ((LargeCoverV3) this.instance).getCoverLeftText2();
        }

        public ByteString getCoverLeftText2Bytes() {
            return ((LargeCoverV3) this.instance).getCoverLeftText2Bytes();
        }

        public String getCoverRightText() {
            return ((LargeCoverV3) this.instance).getCoverRightText();
        }

        public ByteString getCoverRightTextBytes() {
            return ((LargeCoverV3) this.instance).getCoverRightTextBytes();
        }

        public String getDesc() {
            return ((LargeCoverV3) this.instance).getDesc();
        }

        public ByteString getDescBytes() {
            return ((LargeCoverV3) this.instance).getDescBytes();
        }

        public int getOfficialIcon() {
            return ((LargeCoverV3) this.instance).getOfficialIcon();
        }

        public ReasonStyle getTopRcmdReasonStyle() {
            return ((LargeCoverV3) this.instance).getTopRcmdReasonStyle();
        }

        public boolean hasAvatar() {
            return ((LargeCoverV3) this.instance).hasAvatar();
        }

        public boolean hasBase() {
            return ((LargeCoverV3) this.instance).hasBase();
        }

        public boolean hasBottomRcmdReasonStyle() {
            return ((LargeCoverV3) this.instance).hasBottomRcmdReasonStyle();
        }

        public boolean hasTopRcmdReasonStyle() {
            return ((LargeCoverV3) this.instance).hasTopRcmdReasonStyle();
        }

        public Builder mergeAvatar(Avatar value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).mergeAvatar(value);
            return this;
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).mergeBase(value);
            return this;
        }

        public Builder mergeBottomRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).mergeBottomRcmdReasonStyle(value);
            return this;
        }

        public Builder mergeTopRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).mergeTopRcmdReasonStyle(value);
            return this;
        }

        public Builder setAvatar(Avatar.Builder builderForValue) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setAvatar((Avatar) builderForValue.build());
            return this;
        }

        public Builder setAvatar(Avatar value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setAvatar(value);
            return this;
        }

        public Builder setBase(Base.Builder builderForValue) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setBase((Base) builderForValue.build());
            return this;
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setBase(value);
            return this;
        }

        public Builder setBottomRcmdReasonStyle(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setBottomRcmdReasonStyle((ReasonStyle) builderForValue.build());
            return this;
        }

        public Builder setBottomRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setBottomRcmdReasonStyle(value);
            return this;
        }

        public Builder setCoverGif(String value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverGif(value);
            return this;
        }

        public Builder setCoverGifBytes(ByteString value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverGifBytes(value);
            return this;
        }

        public Builder setCoverLeftIcon1(int value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftIcon1(value);
            return this;
        }

        public Builder setCoverLeftIcon2(int value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftIcon2(value);
            return this;
        }

        public Builder setCoverLeftText1(String value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftText1(value);
            return this;
        }

        public Builder setCoverLeftText1Bytes(ByteString value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftText1Bytes(value);
            return this;
        }

        public Builder setCoverLeftText2(String value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftText2(value);
            return this;
        }

        public Builder setCoverLeftText2Bytes(ByteString value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverLeftText2Bytes(value);
            return this;
        }

        public Builder setCoverRightText(String value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverRightText(value);
            return this;
        }

        public Builder setCoverRightTextBytes(ByteString value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setCoverRightTextBytes(value);
            return this;
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setDescBytes(value);
            return this;
        }

        public Builder setOfficialIcon(int value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setOfficialIcon(value);
            return this;
        }

        public Builder setTopRcmdReasonStyle(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setTopRcmdReasonStyle((ReasonStyle) builderForValue.build());
            return this;
        }

        public Builder setTopRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            ((LargeCoverV3) this.instance).setTopRcmdReasonStyle(value);
            return this;
        }
    }
}
