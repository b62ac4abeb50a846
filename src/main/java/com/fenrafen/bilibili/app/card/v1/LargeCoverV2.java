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

public final class LargeCoverV2 extends GeneratedMessageLite<LargeCoverV2, LargeCoverV2.Builder> implements LargeCoverV2OrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 2;
    public static final int BADGE_FIELD_NUMBER = 3;
    public static final int BASE_FIELD_NUMBER = 1;
    public static final int CAN_PLAY_FIELD_NUMBER = 11;
    public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 6;
    public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 8;
    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 5;
    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 7;
    public static final int COVER_RIGHT_BUTTON_FIELD_NUMBER = 4;
    private static final LargeCoverV2 DEFAULT_INSTANCE = new LargeCoverV2();
    public static final int OFFICIAL_ICON_FIELD_NUMBER = 10;
    private static volatile Parser<LargeCoverV2> PARSER = null;
    public static final int RCMD_REASON_FIELD_NUMBER = 9;
    public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 12;
    public static final int SHOW_BOTTOM_FIELD_NUMBER = 14;
    public static final int SHOW_TOP_FIELD_NUMBER = 13;
    private Avatar avatar_;
    private Base base_;
    private int canPlay_;
    private int coverLeftIcon1_;
    private int coverLeftIcon2_;
    private Button coverRightButton_;
    private int officialIcon_;
    private ReasonStyle rcmdReasonStyle_;
    private int showBottom_;
    private int showTop_;
    private String badge_ = "";
    private String coverLeftText1_ = "";
    private String coverLeftText2_ = "";
    private String rcmdReason_ = "";

    private LargeCoverV2() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LargeCoverV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\t\u0002\t\u0003Ȉ\u0004\t\u0005Ȉ\u0006\u0004\u0007Ȉ\b\u0004\t\u0208\n\u0004\u000b\u0004\f\t\r\u0004\u000e\u0004", new Object[]{"base_", "avatar_", "badge_", "coverRightButton_", "coverLeftText1_", "coverLeftIcon1_", "coverLeftText2_", "coverLeftIcon2_", "rcmdReason_", "officialIcon_", "canPlay_", "rcmdReasonStyle_", "showTop_", "showBottom_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LargeCoverV2> parser = PARSER;
                if (parser == null) {
                    synchronized (LargeCoverV2.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(LargeCoverV2.class, DEFAULT_INSTANCE);
    }

    @Override
    public Base getBase() {
        Base base = this.base_;
        return base == null ? Base.getDefaultInstance() : base;
    }

    private void setBase(Base base) {
        base.getClass();
        this.base_ = base;
    }

    private void mergeBase(Base base) {
        base.getClass();
        Base base2 = this.base_;
        if (base2 == null || base2 == Base.getDefaultInstance()) {
            this.base_ = base;
        } else {
            this.base_ = Base.newBuilder(this.base_).mergeFrom(base).buildPartial();
        }
    }

    @Override
    public boolean hasBase() {
        return this.base_ != null;
    }

    private void clearBase() {
        this.base_ = null;
    }

    @Override
    public Avatar getAvatar() {
        Avatar avatar = this.avatar_;
        return avatar == null ? Avatar.getDefaultInstance() : avatar;
    }

    private void setAvatar(Avatar avatar) {
        avatar.getClass();
        this.avatar_ = avatar;
    }

    private void mergeAvatar(Avatar avatar) {
        avatar.getClass();
        Avatar avatar2 = this.avatar_;
        if (avatar2 == null || avatar2 == Avatar.getDefaultInstance()) {
            this.avatar_ = avatar;
        } else {
            this.avatar_ = Avatar.newBuilder(this.avatar_).mergeFrom(avatar).buildPartial();
        }
    }

    @Override
    public boolean hasAvatar() {
        return this.avatar_ != null;
    }

    private void clearAvatar() {
        this.avatar_ = null;
    }

    @Override
    public String getBadge() {
        return this.badge_;
    }

    @Override
    public ByteString getBadgeBytes() {
        return ByteString.copyFromUtf8(this.badge_);
    }

    private void setBadge(String str) {
        str.getClass();
        this.badge_ = str;
    }

    private void clearBadge() {
        this.badge_ = getDefaultInstance().getBadge();
    }

    private void setBadgeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.badge_ = byteString.toStringUtf8();
    }

    @Override
    public Button getCoverRightButton() {
        Button button = this.coverRightButton_;
        return button == null ? Button.getDefaultInstance() : button;
    }

    private void setCoverRightButton(Button button) {
        button.getClass();
        this.coverRightButton_ = button;
    }

    private void mergeCoverRightButton(Button button) {
        button.getClass();
        Button button2 = this.coverRightButton_;
        if (button2 == null || button2 == Button.getDefaultInstance()) {
            this.coverRightButton_ = button;
        } else {
            this.coverRightButton_ = Button.newBuilder(this.coverRightButton_).mergeFrom(button).buildPartial();
        }
    }

    @Override
    public boolean hasCoverRightButton() {
        return this.coverRightButton_ != null;
    }

    private void clearCoverRightButton() {
        this.coverRightButton_ = null;
    }

    @Override
    public String getCoverLeftText1() {
        return this.coverLeftText1_;
    }

    @Override
    public ByteString getCoverLeftText1Bytes() {
        return ByteString.copyFromUtf8(this.coverLeftText1_);
    }

    private void setCoverLeftText1(String str) {
        str.getClass();
        this.coverLeftText1_ = str;
    }

    private void clearCoverLeftText1() {
        this.coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }

    private void setCoverLeftText1Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.coverLeftText1_ = byteString.toStringUtf8();
    }

    @Override
    public int getCoverLeftIcon1() {
        return this.coverLeftIcon1_;
    }

    private void setCoverLeftIcon1(int i) {
        this.coverLeftIcon1_ = i;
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

    private void setCoverLeftText2(String str) {
        str.getClass();
        this.coverLeftText2_ = str;
    }

    private void clearCoverLeftText2() {
        this.coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }

    private void setCoverLeftText2Bytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.coverLeftText2_ = byteString.toStringUtf8();
    }

    @Override
    public int getCoverLeftIcon2() {
        return this.coverLeftIcon2_;
    }

    private void setCoverLeftIcon2(int i) {
        this.coverLeftIcon2_ = i;
    }

    private void clearCoverLeftIcon2() {
        this.coverLeftIcon2_ = 0;
    }

    @Override
    public String getRcmdReason() {
        return this.rcmdReason_;
    }

    @Override
    public ByteString getRcmdReasonBytes() {
        return ByteString.copyFromUtf8(this.rcmdReason_);
    }

    private void setRcmdReason(String str) {
        str.getClass();
        this.rcmdReason_ = str;
    }

    private void clearRcmdReason() {
        this.rcmdReason_ = getDefaultInstance().getRcmdReason();
    }

    private void setRcmdReasonBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.rcmdReason_ = byteString.toStringUtf8();
    }

    @Override
    public int getOfficialIcon() {
        return this.officialIcon_;
    }

    private void setOfficialIcon(int i) {
        this.officialIcon_ = i;
    }

    private void clearOfficialIcon() {
        this.officialIcon_ = 0;
    }

    @Override
    public int getCanPlay() {
        return this.canPlay_;
    }

    private void setCanPlay(int i) {
        this.canPlay_ = i;
    }

    private void clearCanPlay() {
        this.canPlay_ = 0;
    }

    @Override
    public ReasonStyle getRcmdReasonStyle() {
        ReasonStyle reasonStyle = this.rcmdReasonStyle_;
        return reasonStyle == null ? ReasonStyle.getDefaultInstance() : reasonStyle;
    }

    private void setRcmdReasonStyle(ReasonStyle reasonStyle) {
        reasonStyle.getClass();
        this.rcmdReasonStyle_ = reasonStyle;
    }

    private void mergeRcmdReasonStyle(ReasonStyle reasonStyle) {
        reasonStyle.getClass();
        ReasonStyle reasonStyle2 = this.rcmdReasonStyle_;
        if (reasonStyle2 == null || reasonStyle2 == ReasonStyle.getDefaultInstance()) {
            this.rcmdReasonStyle_ = reasonStyle;
        } else {
            this.rcmdReasonStyle_ = ReasonStyle.newBuilder(this.rcmdReasonStyle_).mergeFrom(reasonStyle).buildPartial();
        }
    }

    @Override
    public boolean hasRcmdReasonStyle() {
        return this.rcmdReasonStyle_ != null;
    }

    private void clearRcmdReasonStyle() {
        this.rcmdReasonStyle_ = null;
    }

    @Override
    public int getShowTop() {
        return this.showTop_;
    }

    private void setShowTop(int i) {
        this.showTop_ = i;
    }

    private void clearShowTop() {
        this.showTop_ = 0;
    }

    @Override
    public int getShowBottom() {
        return this.showBottom_;
    }

    private void setShowBottom(int i) {
        this.showBottom_ = i;
    }

    private void clearShowBottom() {
        this.showBottom_ = 0;
    }

    public static LargeCoverV2 parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LargeCoverV2 parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LargeCoverV2 parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LargeCoverV2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LargeCoverV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LargeCoverV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static LargeCoverV2 parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LargeCoverV2 parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LargeCoverV2 parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LargeCoverV2 parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LargeCoverV2 parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LargeCoverV2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LargeCoverV2 largeCoverV2) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(largeCoverV2);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LargeCoverV2, Builder> implements LargeCoverV2OrBuilder {
        @Override
        public Avatar getAvatar() {
            return this.instance.getAvatar();
        }

        @Override
        public boolean hasAvatar() {
            return this.instance.hasAvatar();
        }

        public Builder setAvatar(Avatar avatar) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setAvatar(avatar);
            return this;
        }

        public Builder setAvatar(Avatar.Builder builder) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setAvatar(builder.build());
            return this;
        }

        public Builder mergeAvatar(Avatar avatar) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).mergeAvatar(avatar);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearAvatar();
            return this;
        }

        @Override
        public String getBadge() {
            return this.instance.getBadge();
        }

        @Override
        public ByteString getBadgeBytes() {
            return this.instance.getBadgeBytes();
        }

        public Builder setBadge(String str) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setBadge(str);
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearBadge();
            return this;
        }

        public Builder setBadgeBytes(ByteString byteString) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setBadgeBytes(byteString);
            return this;
        }

        @Override
        public Button getCoverRightButton() {
            return this.instance.getCoverRightButton();
        }

        @Override
        public boolean hasCoverRightButton() {
            return this.instance.hasCoverRightButton();
        }

        public Builder setCoverRightButton(Button button) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverRightButton(button);
            return this;
        }

        public Builder setCoverRightButton(Button.Builder builder) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverRightButton(builder.build());
            return this;
        }

        public Builder mergeCoverRightButton(Button button) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).mergeCoverRightButton(button);
            return this;
        }

        public Builder clearCoverRightButton() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCoverRightButton();
            return this;
        }

        @Override
        public String getCoverLeftText1() {
            return this.instance.getCoverLeftText1();
        }

        @Override
        public ByteString getCoverLeftText1Bytes() {
            return this.instance.getCoverLeftText1Bytes();
        }

        public Builder setCoverLeftText1(String str) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftText1(str);
            return this;
        }

        public Builder clearCoverLeftText1() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCoverLeftText1();
            return this;
        }

        public Builder setCoverLeftText1Bytes(ByteString byteString) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftText1Bytes(byteString);
            return this;
        }

        @Override
        public int getCoverLeftIcon1() {
            return this.instance.getCoverLeftIcon1();
        }

        public Builder setCoverLeftIcon1(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftIcon1(i);
            return this;
        }

        public Builder clearCoverLeftIcon1() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCoverLeftIcon1();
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

        public Builder setCoverLeftText2(String str) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftText2(str);
            return this;
        }

        public Builder clearCoverLeftText2() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCoverLeftText2();
            return this;
        }

        public Builder setCoverLeftText2Bytes(ByteString byteString) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftText2Bytes(byteString);
            return this;
        }

        @Override
        public int getCoverLeftIcon2() {
            return this.instance.getCoverLeftIcon2();
        }

        public Builder setCoverLeftIcon2(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCoverLeftIcon2(i);
            return this;
        }

        public Builder clearCoverLeftIcon2() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCoverLeftIcon2();
            return this;
        }

        @Override
        public String getRcmdReason() {
            return this.instance.getRcmdReason();
        }

        @Override
        public ByteString getRcmdReasonBytes() {
            return this.instance.getRcmdReasonBytes();
        }

        public Builder setRcmdReason(String str) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setRcmdReason(str);
            return this;
        }

        public Builder clearRcmdReason() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearRcmdReason();
            return this;
        }

        public Builder setRcmdReasonBytes(ByteString byteString) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setRcmdReasonBytes(byteString);
            return this;
        }

        @Override
        public int getOfficialIcon() {
            return this.instance.getOfficialIcon();
        }

        public Builder setOfficialIcon(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setOfficialIcon(i);
            return this;
        }

        public Builder clearOfficialIcon() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearOfficialIcon();
            return this;
        }

        @Override
        public int getCanPlay() {
            return this.instance.getCanPlay();
        }

        public Builder setCanPlay(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setCanPlay(i);
            return this;
        }

        public Builder clearCanPlay() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearCanPlay();
            return this;
        }

        @Override
        public ReasonStyle getRcmdReasonStyle() {
            return this.instance.getRcmdReasonStyle();
        }

        @Override
        public boolean hasRcmdReasonStyle() {
            return this.instance.hasRcmdReasonStyle();
        }

        public Builder setRcmdReasonStyle(ReasonStyle reasonStyle) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setRcmdReasonStyle(reasonStyle);
            return this;
        }

        public Builder setRcmdReasonStyle(ReasonStyle.Builder builder) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setRcmdReasonStyle(builder.build());
            return this;
        }

        public Builder mergeRcmdReasonStyle(ReasonStyle reasonStyle) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).mergeRcmdReasonStyle(reasonStyle);
            return this;
        }

        public Builder clearRcmdReasonStyle() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearRcmdReasonStyle();
            return this;
        }

        @Override
        public int getShowTop() {
            return this.instance.getShowTop();
        }

        public Builder setShowTop(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setShowTop(i);
            return this;
        }

        public Builder clearShowTop() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearShowTop();
            return this;
        }

        @Override
        public int getShowBottom() {
            return this.instance.getShowBottom();
        }

        public Builder setShowBottom(int i) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setShowBottom(i);
            return this;
        }

        public Builder clearShowBottom() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearShowBottom();
            return this;
        }

        private Builder() {
            super(LargeCoverV2.DEFAULT_INSTANCE);
        }

        @Override
        public Base getBase() {
            return this.instance.getBase();
        }

        @Override
        public boolean hasBase() {
            return this.instance.hasBase();
        }

        public Builder setBase(Base base) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setBase(base);
            return this;
        }

        public Builder setBase(Base.Builder builder) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).setBase(builder.build());
            return this;
        }

        public Builder mergeBase(Base base) {
            copyOnWrite();
            ((LargeCoverV2) this.instance).mergeBase(base);
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            ((LargeCoverV2) this.instance).clearBase();
            return this;
        }
    }

    public static LargeCoverV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LargeCoverV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
