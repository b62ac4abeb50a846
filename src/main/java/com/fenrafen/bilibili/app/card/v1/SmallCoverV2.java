package com.fenrafen.bilibili.app.card.v1;

/**
 * Protobuf lite message for a small cover card.
 */
public final class SmallCoverV2 extends
        com.google.protobuf.GeneratedMessageLite<
                SmallCoverV2, SmallCoverV2.Builder> implements
        SmallCoverV2OrBuilder {
    private SmallCoverV2() {
        coverGif_ = "";
        coverLeftText1_ = "";
        coverLeftText2_ = "";
        coverRightText_ = "";
        coverRightBackgroundColor_ = "";
        subtitle_ = "";
        badge_ = "";
        rcmdReason_ = "";
        desc_ = "";
    }

    public static final int BASE_FIELD_NUMBER = 1;
    private Base base_;

    @Override
    public boolean hasBase() {
        return base_ != null;
    }

    @Override
    public Base getBase() {
        return base_ == null ? Base.getDefaultInstance() : base_;
    }

    private void setBase(Base value) {
        value.getClass();
        base_ = value;
    }

    @SuppressWarnings("ReferenceEquality")
    private void mergeBase(Base value) {
        value.getClass();
        if (base_ != null &&
                base_ != Base.getDefaultInstance()) {
            base_ =
                    Base.newBuilder(base_).mergeFrom(value).buildPartial();
        } else {
            base_ = value;
        }
    }

    private void clearBase() {
        base_ = null;
    }

    public static final int COVER_GIF_FIELD_NUMBER = 2;
    private String coverGif_;

    @Override
    public String getCoverGif() {
        return coverGif_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverGifBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(coverGif_);
    }

    private void setCoverGif(
            String value) {
        value.getClass();
        coverGif_ = value;
    }

    private void clearCoverGif() {

        coverGif_ = getDefaultInstance().getCoverGif();
    }

    private void setCoverGifBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        coverGif_ = value.toStringUtf8();

    }

    public static final int COVER_BLUR_FIELD_NUMBER = 3;
    private int coverBlur_;

    @Override
    public int getCoverBlur() {
        return coverBlur_;
    }

    private void setCoverBlur(int value) {

        coverBlur_ = value;
    }

    private void clearCoverBlur() {

        coverBlur_ = 0;
    }

    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 4;
    private String coverLeftText1_;

    @Override
    public String getCoverLeftText1() {
        return coverLeftText1_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverLeftText1Bytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText1_);
    }

    private void setCoverLeftText1(
            String value) {
        value.getClass();
        coverLeftText1_ = value;
    }

    private void clearCoverLeftText1() {

        coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }

    private void setCoverLeftText1Bytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        coverLeftText1_ = value.toStringUtf8();

    }

    public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 5;
    private int coverLeftIcon1_;

    @Override
    public int getCoverLeftIcon1() {
        return coverLeftIcon1_;
    }

    private void setCoverLeftIcon1(int value) {

        coverLeftIcon1_ = value;
    }

    private void clearCoverLeftIcon1() {

        coverLeftIcon1_ = 0;
    }

    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 6;
    private String coverLeftText2_;

    @Override
    public String getCoverLeftText2() {
        return coverLeftText2_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverLeftText2Bytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText2_);
    }

    private void setCoverLeftText2(
            String value) {
        value.getClass();
        coverLeftText2_ = value;
    }

    private void clearCoverLeftText2() {

        coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }

    private void setCoverLeftText2Bytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        coverLeftText2_ = value.toStringUtf8();

    }

    public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 7;
    private int coverLeftIcon2_;

    @Override
    public int getCoverLeftIcon2() {
        return coverLeftIcon2_;
    }

    private void setCoverLeftIcon2(int value) {

        coverLeftIcon2_ = value;
    }

    private void clearCoverLeftIcon2() {

        coverLeftIcon2_ = 0;
    }

    public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 8;
    private String coverRightText_;

    @Override
    public String getCoverRightText() {
        return coverRightText_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverRightTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(coverRightText_);
    }

    private void setCoverRightText(
            String value) {
        value.getClass();
        coverRightText_ = value;
    }

    private void clearCoverRightText() {

        coverRightText_ = getDefaultInstance().getCoverRightText();
    }

    private void setCoverRightTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        coverRightText_ = value.toStringUtf8();

    }

    public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 9;
    private int coverRightIcon_;

    @Override
    public int getCoverRightIcon() {
        return coverRightIcon_;
    }

    private void setCoverRightIcon(int value) {

        coverRightIcon_ = value;
    }

    private void clearCoverRightIcon() {

        coverRightIcon_ = 0;
    }

    public static final int COVER_RIGHT_BACKGROUND_COLOR_FIELD_NUMBER = 10;
    private String coverRightBackgroundColor_;

    @Override
    public String getCoverRightBackgroundColor() {
        return coverRightBackgroundColor_;
    }

    @Override
    public com.google.protobuf.ByteString
    getCoverRightBackgroundColorBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(coverRightBackgroundColor_);
    }

    private void setCoverRightBackgroundColor(
            String value) {
        value.getClass();
        coverRightBackgroundColor_ = value;
    }

    private void clearCoverRightBackgroundColor() {

        coverRightBackgroundColor_ = getDefaultInstance().getCoverRightBackgroundColor();
    }

    private void setCoverRightBackgroundColorBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        coverRightBackgroundColor_ = value.toStringUtf8();

    }

    public static final int SUBTITLE_FIELD_NUMBER = 11;
    private String subtitle_;

    @Override
    public String getSubtitle() {
        return subtitle_;
    }

    @Override
    public com.google.protobuf.ByteString
    getSubtitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(subtitle_);
    }

    private void setSubtitle(
            String value) {
        value.getClass();
        subtitle_ = value;
    }

    private void clearSubtitle() {

        subtitle_ = getDefaultInstance().getSubtitle();
    }

    private void setSubtitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        subtitle_ = value.toStringUtf8();

    }

    public static final int BADGE_FIELD_NUMBER = 12;
    private String badge_;

    @Override
    public String getBadge() {
        return badge_;
    }

    @Override
    public com.google.protobuf.ByteString
    getBadgeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(badge_);
    }

    private void setBadge(
            String value) {
        value.getClass();
        badge_ = value;
    }

    private void clearBadge() {

        badge_ = getDefaultInstance().getBadge();
    }

    private void setBadgeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        badge_ = value.toStringUtf8();

    }

    public static final int RCMD_REASON_FIELD_NUMBER = 13;
    private String rcmdReason_;

    @Override
    public String getRcmdReason() {
        return rcmdReason_;
    }

    @Override
    public com.google.protobuf.ByteString
    getRcmdReasonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(rcmdReason_);
    }

    private void setRcmdReason(
            String value) {
        value.getClass();
        rcmdReason_ = value;
    }

    private void clearRcmdReason() {

        rcmdReason_ = getDefaultInstance().getRcmdReason();
    }

    private void setRcmdReasonBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        rcmdReason_ = value.toStringUtf8();

    }

    public static final int DESC_FIELD_NUMBER = 14;
    private String desc_;

    @Override
    public String getDesc() {
        return desc_;
    }

    @Override
    public com.google.protobuf.ByteString
    getDescBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }

    private void setDesc(
            String value) {
        value.getClass();
        desc_ = value;
    }

    private void clearDesc() {

        desc_ = getDefaultInstance().getDesc();
    }

    private void setDescBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        desc_ = value.toStringUtf8();

    }

    public static final int AVATAR_FIELD_NUMBER = 15;
    private Avatar avatar_;

    @Override
    public boolean hasAvatar() {
        return avatar_ != null;
    }

    @Override
    public Avatar getAvatar() {
        return avatar_ == null ? Avatar.getDefaultInstance() : avatar_;
    }

    private void setAvatar(Avatar value) {
        value.getClass();
        avatar_ = value;
    }

    @SuppressWarnings("ReferenceEquality")
    private void mergeAvatar(Avatar value) {
        value.getClass();
        if (avatar_ != null &&
                avatar_ != Avatar.getDefaultInstance()) {
            avatar_ =
                    Avatar.newBuilder(avatar_).mergeFrom(value).buildPartial();
        } else {
            avatar_ = value;
        }
    }

    private void clearAvatar() {
        avatar_ = null;
    }

    public static final int OFFICIAL_ICON_FIELD_NUMBER = 16;
    private int officialIcon_;

    @Override
    public int getOfficialIcon() {
        return officialIcon_;
    }

    private void setOfficialIcon(int value) {

        officialIcon_ = value;
    }

    private void clearOfficialIcon() {

        officialIcon_ = 0;
    }

    public static final int CAN_PLAY_FIELD_NUMBER = 17;
    private int canPlay_;

    @Override
    public int getCanPlay() {
        return canPlay_;
    }

    private void setCanPlay(int value) {

        canPlay_ = value;
    }

    private void clearCanPlay() {

        canPlay_ = 0;
    }

    public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 18;
    private ReasonStyle rcmdReasonStyle_;

    @Override
    public boolean hasRcmdReasonStyle() {
        return rcmdReasonStyle_ != null;
    }

    @Override
    public ReasonStyle getRcmdReasonStyle() {
        return rcmdReasonStyle_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
    }

    private void setRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        rcmdReasonStyle_ = value;
    }

    @SuppressWarnings("ReferenceEquality")
    private void mergeRcmdReasonStyle(ReasonStyle value) {
        value.getClass();
        if (rcmdReasonStyle_ != null &&
                rcmdReasonStyle_ != ReasonStyle.getDefaultInstance()) {
            rcmdReasonStyle_ =
                    ReasonStyle.newBuilder(rcmdReasonStyle_).mergeFrom(value).buildPartial();
        } else {
            rcmdReasonStyle_ = value;
        }
    }

    private void clearRcmdReasonStyle() {
        rcmdReasonStyle_ = null;
    }

    public static final int RCMD_REASON_STYLE_V2_FIELD_NUMBER = 19;
    private ReasonStyle rcmdReasonStyleV2_;

    @Override
    public boolean hasRcmdReasonStyleV2() {
        return rcmdReasonStyleV2_ != null;
    }

    @Override
    public ReasonStyle getRcmdReasonStyleV2() {
        return rcmdReasonStyleV2_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyleV2_;
    }

    private void setRcmdReasonStyleV2(ReasonStyle value) {
        value.getClass();
        rcmdReasonStyleV2_ = value;
    }

    @SuppressWarnings("ReferenceEquality")
    private void mergeRcmdReasonStyleV2(ReasonStyle value) {
        value.getClass();
        if (rcmdReasonStyleV2_ != null &&
                rcmdReasonStyleV2_ != ReasonStyle.getDefaultInstance()) {
            rcmdReasonStyleV2_ =
                    ReasonStyle.newBuilder(rcmdReasonStyleV2_).mergeFrom(value).buildPartial();
        } else {
            rcmdReasonStyleV2_ = value;
        }
    }

    private void clearRcmdReasonStyleV2() {
        rcmdReasonStyleV2_ = null;
    }

    public static final int LIKE_BUTTON_FIELD_NUMBER = 20;
    private LikeButton likeButton_;

    @Override
    public boolean hasLikeButton() {
        return likeButton_ != null;
    }

    @Override
    public LikeButton getLikeButton() {
        return likeButton_ == null ? LikeButton.getDefaultInstance() : likeButton_;
    }

    private void setLikeButton(LikeButton value) {
        value.getClass();
        likeButton_ = value;
    }

    @SuppressWarnings("ReferenceEquality")
    private void mergeLikeButton(LikeButton value) {
        value.getClass();
        if (likeButton_ != null &&
                likeButton_ != LikeButton.getDefaultInstance()) {
            likeButton_ =
                    LikeButton.newBuilder(likeButton_).mergeFrom(value).buildPartial();
        } else {
            likeButton_ = value;
        }
    }

    private void clearLikeButton() {
        likeButton_ = null;
    }

    public static SmallCoverV2 parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV2 parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV2 parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV2 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV2 parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SmallCoverV2 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SmallCoverV2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV2 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV2 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SmallCoverV2 parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SmallCoverV2 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SmallCoverV2 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SmallCoverV2, Builder> implements
            SmallCoverV2OrBuilder {
        // Construct using com.fenrafen.bilibili.app.card.v1.SmallCoverV2.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasBase() {
            return instance.hasBase();
        }

        @Override
        public Base getBase() {
            return instance.getBase();
        }

        public Builder setBase(Base value) {
            copyOnWrite();
            instance.setBase(value);
            return this;
        }

        public Builder setBase(
                Base.Builder builderForValue) {
            copyOnWrite();
            instance.setBase(builderForValue.build());
            return this;
        }

        public Builder mergeBase(Base value) {
            copyOnWrite();
            instance.mergeBase(value);
            return this;
        }

        public Builder clearBase() {
            copyOnWrite();
            instance.clearBase();
            return this;
        }

        @Override
        public String getCoverGif() {
            return instance.getCoverGif();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverGifBytes() {
            return instance.getCoverGifBytes();
        }

        public Builder setCoverGif(
                String value) {
            copyOnWrite();
            instance.setCoverGif(value);
            return this;
        }

        public Builder clearCoverGif() {
            copyOnWrite();
            instance.clearCoverGif();
            return this;
        }

        public Builder setCoverGifBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverGifBytes(value);
            return this;
        }

        @Override
        public int getCoverBlur() {
            return instance.getCoverBlur();
        }

        public Builder setCoverBlur(int value) {
            copyOnWrite();
            instance.setCoverBlur(value);
            return this;
        }

        public Builder clearCoverBlur() {
            copyOnWrite();
            instance.clearCoverBlur();
            return this;
        }

        @Override
        public String getCoverLeftText1() {
            return instance.getCoverLeftText1();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverLeftText1Bytes() {
            return instance.getCoverLeftText1Bytes();
        }

        public Builder setCoverLeftText1(
                String value) {
            copyOnWrite();
            instance.setCoverLeftText1(value);
            return this;
        }

        public Builder clearCoverLeftText1() {
            copyOnWrite();
            instance.clearCoverLeftText1();
            return this;
        }

        public Builder setCoverLeftText1Bytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverLeftText1Bytes(value);
            return this;
        }

        @Override
        public int getCoverLeftIcon1() {
            return instance.getCoverLeftIcon1();
        }

        public Builder setCoverLeftIcon1(int value) {
            copyOnWrite();
            instance.setCoverLeftIcon1(value);
            return this;
        }

        public Builder clearCoverLeftIcon1() {
            copyOnWrite();
            instance.clearCoverLeftIcon1();
            return this;
        }

        @Override
        public String getCoverLeftText2() {
            return instance.getCoverLeftText2();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverLeftText2Bytes() {
            return instance.getCoverLeftText2Bytes();
        }

        public Builder setCoverLeftText2(
                String value) {
            copyOnWrite();
            instance.setCoverLeftText2(value);
            return this;
        }

        public Builder clearCoverLeftText2() {
            copyOnWrite();
            instance.clearCoverLeftText2();
            return this;
        }

        public Builder setCoverLeftText2Bytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverLeftText2Bytes(value);
            return this;
        }

        @Override
        public int getCoverLeftIcon2() {
            return instance.getCoverLeftIcon2();
        }

        public Builder setCoverLeftIcon2(int value) {
            copyOnWrite();
            instance.setCoverLeftIcon2(value);
            return this;
        }

        public Builder clearCoverLeftIcon2() {
            copyOnWrite();
            instance.clearCoverLeftIcon2();
            return this;
        }

        @Override
        public String getCoverRightText() {
            return instance.getCoverRightText();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverRightTextBytes() {
            return instance.getCoverRightTextBytes();
        }

        public Builder setCoverRightText(
                String value) {
            copyOnWrite();
            instance.setCoverRightText(value);
            return this;
        }

        public Builder clearCoverRightText() {
            copyOnWrite();
            instance.clearCoverRightText();
            return this;
        }

        public Builder setCoverRightTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverRightTextBytes(value);
            return this;
        }

        @Override
        public int getCoverRightIcon() {
            return instance.getCoverRightIcon();
        }

        public Builder setCoverRightIcon(int value) {
            copyOnWrite();
            instance.setCoverRightIcon(value);
            return this;
        }

        public Builder clearCoverRightIcon() {
            copyOnWrite();
            instance.clearCoverRightIcon();
            return this;
        }

        @Override
        public String getCoverRightBackgroundColor() {
            return instance.getCoverRightBackgroundColor();
        }

        @Override
        public com.google.protobuf.ByteString
        getCoverRightBackgroundColorBytes() {
            return instance.getCoverRightBackgroundColorBytes();
        }

        public Builder setCoverRightBackgroundColor(
                String value) {
            copyOnWrite();
            instance.setCoverRightBackgroundColor(value);
            return this;
        }

        public Builder clearCoverRightBackgroundColor() {
            copyOnWrite();
            instance.clearCoverRightBackgroundColor();
            return this;
        }

        public Builder setCoverRightBackgroundColorBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverRightBackgroundColorBytes(value);
            return this;
        }

        @Override
        public String getSubtitle() {
            return instance.getSubtitle();
        }

        @Override
        public com.google.protobuf.ByteString
        getSubtitleBytes() {
            return instance.getSubtitleBytes();
        }

        public Builder setSubtitle(
                String value) {
            copyOnWrite();
            instance.setSubtitle(value);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            instance.clearSubtitle();
            return this;
        }

        public Builder setSubtitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSubtitleBytes(value);
            return this;
        }

        @Override
        public String getBadge() {
            return instance.getBadge();
        }

        @Override
        public com.google.protobuf.ByteString
        getBadgeBytes() {
            return instance.getBadgeBytes();
        }

        public Builder setBadge(
                String value) {
            copyOnWrite();
            instance.setBadge(value);
            return this;
        }

        public Builder clearBadge() {
            copyOnWrite();
            instance.clearBadge();
            return this;
        }

        public Builder setBadgeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBadgeBytes(value);
            return this;
        }

        @Override
        public String getRcmdReason() {
            return instance.getRcmdReason();
        }

        @Override
        public com.google.protobuf.ByteString
        getRcmdReasonBytes() {
            return instance.getRcmdReasonBytes();
        }

        public Builder setRcmdReason(
                String value) {
            copyOnWrite();
            instance.setRcmdReason(value);
            return this;
        }

        public Builder clearRcmdReason() {
            copyOnWrite();
            instance.clearRcmdReason();
            return this;
        }

        public Builder setRcmdReasonBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRcmdReasonBytes(value);
            return this;
        }

        @Override
        public String getDesc() {
            return instance.getDesc();
        }

        @Override
        public com.google.protobuf.ByteString
        getDescBytes() {
            return instance.getDescBytes();
        }

        public Builder setDesc(
                String value) {
            copyOnWrite();
            instance.setDesc(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            instance.clearDesc();
            return this;
        }

        public Builder setDescBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescBytes(value);
            return this;
        }

        @Override
        public boolean hasAvatar() {
            return instance.hasAvatar();
        }

        @Override
        public Avatar getAvatar() {
            return instance.getAvatar();
        }

        public Builder setAvatar(Avatar value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }

        public Builder setAvatar(
                Avatar.Builder builderForValue) {
            copyOnWrite();
            instance.setAvatar(builderForValue.build());
            return this;
        }

        public Builder mergeAvatar(Avatar value) {
            copyOnWrite();
            instance.mergeAvatar(value);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            instance.clearAvatar();
            return this;
        }

        @Override
        public int getOfficialIcon() {
            return instance.getOfficialIcon();
        }

        public Builder setOfficialIcon(int value) {
            copyOnWrite();
            instance.setOfficialIcon(value);
            return this;
        }

        public Builder clearOfficialIcon() {
            copyOnWrite();
            instance.clearOfficialIcon();
            return this;
        }

        @Override
        public int getCanPlay() {
            return instance.getCanPlay();
        }

        public Builder setCanPlay(int value) {
            copyOnWrite();
            instance.setCanPlay(value);
            return this;
        }

        public Builder clearCanPlay() {
            copyOnWrite();
            instance.clearCanPlay();
            return this;
        }

        @Override
        public boolean hasRcmdReasonStyle() {
            return instance.hasRcmdReasonStyle();
        }

        @Override
        public ReasonStyle getRcmdReasonStyle() {
            return instance.getRcmdReasonStyle();
        }

        public Builder setRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            instance.setRcmdReasonStyle(value);
            return this;
        }

        public Builder setRcmdReasonStyle(
                ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            instance.setRcmdReasonStyle(builderForValue.build());
            return this;
        }

        public Builder mergeRcmdReasonStyle(ReasonStyle value) {
            copyOnWrite();
            instance.mergeRcmdReasonStyle(value);
            return this;
        }

        public Builder clearRcmdReasonStyle() {
            copyOnWrite();
            instance.clearRcmdReasonStyle();
            return this;
        }

        @Override
        public boolean hasRcmdReasonStyleV2() {
            return instance.hasRcmdReasonStyleV2();
        }

        @Override
        public ReasonStyle getRcmdReasonStyleV2() {
            return instance.getRcmdReasonStyleV2();
        }

        public Builder setRcmdReasonStyleV2(ReasonStyle value) {
            copyOnWrite();
            instance.setRcmdReasonStyleV2(value);
            return this;
        }

        public Builder setRcmdReasonStyleV2(
                ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            instance.setRcmdReasonStyleV2(builderForValue.build());
            return this;
        }

        public Builder mergeRcmdReasonStyleV2(ReasonStyle value) {
            copyOnWrite();
            instance.mergeRcmdReasonStyleV2(value);
            return this;
        }

        public Builder clearRcmdReasonStyleV2() {
            copyOnWrite();
            instance.clearRcmdReasonStyleV2();
            return this;
        }

        @Override
        public boolean hasLikeButton() {
            return instance.hasLikeButton();
        }

        @Override
        public LikeButton getLikeButton() {
            return instance.getLikeButton();
        }

        public Builder setLikeButton(LikeButton value) {
            copyOnWrite();
            instance.setLikeButton(value);
            return this;
        }

        public Builder setLikeButton(
                LikeButton.Builder builderForValue) {
            copyOnWrite();
            instance.setLikeButton(builderForValue.build());
            return this;
        }

        public Builder mergeLikeButton(LikeButton value) {
            copyOnWrite();
            instance.mergeLikeButton(value);
            return this;
        }

        public Builder clearLikeButton() {
            copyOnWrite();
            instance.clearLikeButton();
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SmallCoverV2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "base_",
                        "coverGif_",
                        "coverBlur_",
                        "coverLeftText1_",
                        "coverLeftIcon1_",
                        "coverLeftText2_",
                        "coverLeftIcon2_",
                        "coverRightText_",
                        "coverRightIcon_",
                        "coverRightBackgroundColor_",
                        "subtitle_",
                        "badge_",
                        "rcmdReason_",
                        "desc_",
                        "avatar_",
                        "officialIcon_",
                        "canPlay_",
                        "rcmdReasonStyle_",
                        "rcmdReasonStyleV2_",
                        "likeButton_",
                };
                // Field layout descriptor read by the protobuf lite runtime.
                String info =
                        "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\t\u0002" +
                                "\u0208\u0003\u0004\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0004\b\u0208\t\u0004" +
                                "\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\t\u0010\u0004\u0011" +
                                "\u0004\u0012\t\u0013\t\u0014\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SmallCoverV2> parser = PARSER;
                if (parser == null) {
                    synchronized (SmallCoverV2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SmallCoverV2>(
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


    private static final SmallCoverV2 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SmallCoverV2();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SmallCoverV2.class, DEFAULT_INSTANCE);
    }

    public static SmallCoverV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SmallCoverV2> PARSER;

    public static com.google.protobuf.Parser<SmallCoverV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
