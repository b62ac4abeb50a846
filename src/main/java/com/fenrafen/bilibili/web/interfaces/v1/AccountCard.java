package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 *账户卡片
 * </pre>
 */
public final class AccountCard extends
        GeneratedMessageLite<AccountCard, AccountCard.Builder> implements
        AccountCardOrBuilder {
    private AccountCard() {
        mid_ = "";
        name_ = "";
        sex_ = "";
        rank_ = "";
        face_ = "";
        sign_ = "";
    }

    public static final int MID_FIELD_NUMBER = 1;
    private String mid_;

    /**
     * <pre>
     *mid
     * </pre>
     *
     * @return The mid.
     */
    @Override
    public String getMid() {
        return mid_;
    }

    /**
     * <pre>
     *mid
     * </pre>
     *
     * @return The bytes for mid.
     */
    @Override
    public ByteString
    getMidBytes() {
        return ByteString.copyFromUtf8(mid_);
    }

    /**
     * <pre>
     *mid
     * </pre>
     *
     * @param value The mid to set.
     */
    private void setMid(
            String value) {
        value.getClass();

        mid_ = value;
    }

    /**
     * <pre>
     *mid
     * </pre>
     */
    private void clearMid() {

        mid_ = getDefaultInstance().getMid();
    }

    /**
     * <pre>
     *mid
     * </pre>
     *
     * @param value The bytes for mid to set.
     */
    private void setMidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        mid_ = value.toStringUtf8();

    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_;

    /**
     * <pre>
     *名称
     * </pre>
     *
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }

    /**
     * <pre>
     *名称
     * </pre>
     *
     * @return The bytes for name.
     */
    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    /**
     * <pre>
     *名称
     * </pre>
     *
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    /**
     * <pre>
     *名称
     * </pre>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }

    /**
     * <pre>
     *名称
     * </pre>
     *
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int SEX_FIELD_NUMBER = 3;
    private String sex_;

    /**
     * <pre>
     *性别
     * </pre>
     *
     * @return The sex.
     */
    @Override
    public String getSex() {
        return sex_;
    }

    /**
     * <pre>
     *性别
     * </pre>
     *
     * @return The bytes for sex.
     */
    @Override
    public ByteString
    getSexBytes() {
        return ByteString.copyFromUtf8(sex_);
    }

    /**
     * <pre>
     *性别
     * </pre>
     *
     * @param value The sex to set.
     */
    private void setSex(
            String value) {
        value.getClass();

        sex_ = value;
    }

    /**
     * <pre>
     *性别
     * </pre>
     */
    private void clearSex() {

        sex_ = getDefaultInstance().getSex();
    }

    /**
     * <pre>
     *性别
     * </pre>
     *
     * @param value The bytes for sex to set.
     */
    private void setSexBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        sex_ = value.toStringUtf8();

    }

    public static final int RANK_FIELD_NUMBER = 4;
    private String rank_;

    /**
     * <pre>
     *排名
     * </pre>
     *
     * @return The rank.
     */
    @Override
    public String getRank() {
        return rank_;
    }

    /**
     * <pre>
     *排名
     * </pre>
     *
     * @return The bytes for rank.
     */
    @Override
    public ByteString
    getRankBytes() {
        return ByteString.copyFromUtf8(rank_);
    }

    /**
     * <pre>
     *排名
     * </pre>
     *
     * @param value The rank to set.
     */
    private void setRank(
            String value) {
        value.getClass();

        rank_ = value;
    }

    /**
     * <pre>
     *排名
     * </pre>
     */
    private void clearRank() {

        rank_ = getDefaultInstance().getRank();
    }

    /**
     * <pre>
     *排名
     * </pre>
     *
     * @param value The bytes for rank to set.
     */
    private void setRankBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        rank_ = value.toStringUtf8();

    }

    public static final int FACE_FIELD_NUMBER = 5;
    private String face_;

    /**
     * <pre>
     *头像
     * </pre>
     *
     * @return The face.
     */
    @Override
    public String getFace() {
        return face_;
    }

    /**
     * <pre>
     *头像
     * </pre>
     *
     * @return The bytes for face.
     */
    @Override
    public ByteString
    getFaceBytes() {
        return ByteString.copyFromUtf8(face_);
    }

    /**
     * <pre>
     *头像
     * </pre>
     *
     * @param value The face to set.
     */
    private void setFace(
            String value) {
        value.getClass();

        face_ = value;
    }

    /**
     * <pre>
     *头像
     * </pre>
     */
    private void clearFace() {

        face_ = getDefaultInstance().getFace();
    }

    /**
     * <pre>
     *头像
     * </pre>
     *
     * @param value The bytes for face to set.
     */
    private void setFaceBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        face_ = value.toStringUtf8();

    }

    public static final int SPACESTA_FIELD_NUMBER = 6;
    private int spacesta_;

    /**
     * @return The spacesta.
     */
    @Override
    public int getSpacesta() {
        return spacesta_;
    }

    /**
     * @param value The spacesta to set.
     */
    private void setSpacesta(int value) {

        spacesta_ = value;
    }

    private void clearSpacesta() {

        spacesta_ = 0;
    }

    public static final int SIGN_FIELD_NUMBER = 7;
    private String sign_;

    /**
     * <pre>
     *个性签名
     * </pre>
     *
     * @return The sign.
     */
    @Override
    public String getSign() {
        return sign_;
    }

    /**
     * <pre>
     *个性签名
     * </pre>
     *
     * @return The bytes for sign.
     */
    @Override
    public ByteString
    getSignBytes() {
        return ByteString.copyFromUtf8(sign_);
    }

    /**
     * <pre>
     *个性签名
     * </pre>
     *
     * @param value The sign to set.
     */
    private void setSign(
            String value) {
        value.getClass();

        sign_ = value;
    }

    /**
     * <pre>
     *个性签名
     * </pre>
     */
    private void clearSign() {

        sign_ = getDefaultInstance().getSign();
    }

    /**
     * <pre>
     *个性签名
     * </pre>
     *
     * @param value The bytes for sign to set.
     */
    private void setSignBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        sign_ = value.toStringUtf8();

    }

    public static final int LEVEL_INFO_FIELD_NUMBER = 8;
    private CardLevelInfo levelInfo_;

    /**
     * <pre>
     *等级信息
     * </pre>
     */
    @Override
    public boolean hasLevelInfo() {
        return levelInfo_ != null;
    }

    /**
     * <pre>
     *等级信息
     * </pre>
     */
    @Override
    public CardLevelInfo getLevelInfo() {
        return levelInfo_ == null ? CardLevelInfo.getDefaultInstance() : levelInfo_;
    }

    /**
     * <pre>
     *等级信息
     * </pre>
     */
    private void setLevelInfo(CardLevelInfo value) {
        value.getClass();
        levelInfo_ = value;

    }

    /**
     * <pre>
     *等级信息
     * </pre>
     */
    private void mergeLevelInfo(CardLevelInfo value) {
        value.getClass();
        if (levelInfo_ != null &&
                levelInfo_ != CardLevelInfo.getDefaultInstance()) {
            levelInfo_ =
                    CardLevelInfo.newBuilder(levelInfo_).mergeFrom(value).buildPartial();
        } else {
            levelInfo_ = value;
        }

    }

    /**
     * <pre>
     *等级信息
     * </pre>
     */
    private void clearLevelInfo() {
        levelInfo_ = null;

    }

    public static final int PENDANT_FIELD_NUMBER = 9;
    private PendantInfo pendant_;

    /**
     * <pre>
     *挂件
     * </pre>
     */
    @Override
    public boolean hasPendant() {
        return pendant_ != null;
    }

    /**
     * <pre>
     *挂件
     * </pre>
     */
    @Override
    public PendantInfo getPendant() {
        return pendant_ == null ? PendantInfo.getDefaultInstance() : pendant_;
    }

    /**
     * <pre>
     *挂件
     * </pre>
     */
    private void setPendant(PendantInfo value) {
        value.getClass();
        pendant_ = value;

    }

    /**
     * <pre>
     *挂件
     * </pre>
     */
    private void mergePendant(PendantInfo value) {
        value.getClass();
        if (pendant_ != null &&
                pendant_ != PendantInfo.getDefaultInstance()) {
            pendant_ =
                    PendantInfo.newBuilder(pendant_).mergeFrom(value).buildPartial();
        } else {
            pendant_ = value;
        }

    }

    /**
     * <pre>
     *挂件
     * </pre>
     */
    private void clearPendant() {
        pendant_ = null;

    }

    public static final int NAMEPLATE_FIELD_NUMBER = 10;
    private NameplateInfo nameplate_;

    /**
     * <pre>
     *勋章
     * </pre>
     */
    @Override
    public boolean hasNameplate() {
        return nameplate_ != null;
    }

    /**
     * <pre>
     *勋章
     * </pre>
     */
    @Override
    public NameplateInfo getNameplate() {
        return nameplate_ == null ? NameplateInfo.getDefaultInstance() : nameplate_;
    }

    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void setNameplate(NameplateInfo value) {
        value.getClass();
        nameplate_ = value;

    }

    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void mergeNameplate(NameplateInfo value) {
        value.getClass();
        if (nameplate_ != null &&
                nameplate_ != NameplateInfo.getDefaultInstance()) {
            nameplate_ =
                    NameplateInfo.newBuilder(nameplate_).mergeFrom(value).buildPartial();
        } else {
            nameplate_ = value;
        }

    }

    /**
     * <pre>
     *勋章
     * </pre>
     */
    private void clearNameplate() {
        nameplate_ = null;

    }

    public static final int OFFICIAL_FIELD_NUMBER = 11;
    private OfficialInfo official_;

    /**
     * <pre>
     *Official verify info
     * </pre>
     */
    @Override
    public boolean hasOfficial() {
        return official_ != null;
    }

    /**
     * <pre>
     *Official verify info
     * </pre>
     */
    @Override
    public OfficialInfo getOfficial() {
        return official_ == null ? OfficialInfo.getDefaultInstance() : official_;
    }

    /**
     * <pre>
     *Official verify info
     * </pre>
     */
    private void setOfficial(OfficialInfo value) {
        value.getClass();
        official_ = value;

    }

    /**
     * <pre>
     *Official verify info
     * </pre>
     */
    private void mergeOfficial(OfficialInfo value) {
        value.getClass();
        if (official_ != null &&
                official_ != OfficialInfo.getDefaultInstance()) {
            official_ =
                    OfficialInfo.newBuilder(official_).mergeFrom(value).buildPartial();
        } else {
            official_ = value;
        }

    }

    /**
     * <pre>
     *Official verify info
     * </pre>
     */
    private void clearOfficial() {
        official_ = null;

    }

    public static final int OFFICIAL_VERIFY_FIELD_NUMBER = 12;
    private OfficialVerify officialVerify_;

    /**
     * <pre>
     *认证信息
     * </pre>
     */
    @Override
    public boolean hasOfficialVerify() {
        return officialVerify_ != null;
    }

    /**
     * <pre>
     *认证信息
     * </pre>
     */
    @Override
    public OfficialVerify getOfficialVerify() {
        return officialVerify_ == null ? OfficialVerify.getDefaultInstance() : officialVerify_;
    }

    /**
     * <pre>
     *认证信息
     * </pre>
     */
    private void setOfficialVerify(OfficialVerify value) {
        value.getClass();
        officialVerify_ = value;

    }

    /**
     * <pre>
     *认证信息
     * </pre>
     */
    private void mergeOfficialVerify(OfficialVerify value) {
        value.getClass();
        if (officialVerify_ != null &&
                officialVerify_ != OfficialVerify.getDefaultInstance()) {
            officialVerify_ =
                    OfficialVerify.newBuilder(officialVerify_).mergeFrom(value).buildPartial();
        } else {
            officialVerify_ = value;
        }

    }

    /**
     * <pre>
     *认证信息
     * </pre>
     */
    private void clearOfficialVerify() {
        officialVerify_ = null;

    }

    public static final int VIP_FIELD_NUMBER = 13;
    private CardVip vip_;

    /**
     * <pre>
     *会员样式
     * </pre>
     */
    @Override
    public boolean hasVip() {
        return vip_ != null;
    }

    /**
     * <pre>
     *会员样式
     * </pre>
     */
    @Override
    public CardVip getVip() {
        return vip_ == null ? CardVip.getDefaultInstance() : vip_;
    }

    /**
     * <pre>
     *会员样式
     * </pre>
     */
    private void setVip(CardVip value) {
        value.getClass();
        vip_ = value;

    }

    /**
     * <pre>
     *会员样式
     * </pre>
     */
    private void mergeVip(CardVip value) {
        value.getClass();
        if (vip_ != null &&
                vip_ != CardVip.getDefaultInstance()) {
            vip_ =
                    CardVip.newBuilder(vip_).mergeFrom(value).buildPartial();
        } else {
            vip_ = value;
        }

    }

    /**
     * <pre>
     *会员样式
     * </pre>
     */
    private void clearVip() {
        vip_ = null;

    }

    public static final int FANS_FIELD_NUMBER = 14;
    private long fans_;

    /**
     * <pre>
     *粉丝数
     * </pre>
     *
     * @return The fans.
     */
    @Override
    public long getFans() {
        return fans_;
    }

    /**
     * <pre>
     *粉丝数
     * </pre>
     *
     * @param value The fans to set.
     */
    private void setFans(long value) {

        fans_ = value;
    }

    /**
     * <pre>
     *粉丝数
     * </pre>
     */
    private void clearFans() {

        fans_ = 0L;
    }

    public static final int FRIEND_FIELD_NUMBER = 15;
    private long friend_;

    /**
     * @return The friend.
     */
    @Override
    public long getFriend() {
        return friend_;
    }

    /**
     * @param value The friend to set.
     */
    private void setFriend(long value) {

        friend_ = value;
    }

    private void clearFriend() {

        friend_ = 0L;
    }

    public static final int ATTENTION_FIELD_NUMBER = 16;
    private long attention_;

    /**
     * @return The attention.
     */
    @Override
    public long getAttention() {
        return attention_;
    }

    /**
     * @param value The attention to set.
     */
    private void setAttention(long value) {

        attention_ = value;
    }

    private void clearAttention() {

        attention_ = 0L;
    }

    public static AccountCard parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AccountCard parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountCard parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AccountCard parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountCard parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AccountCard parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountCard parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AccountCard parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccountCard parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AccountCard parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccountCard parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AccountCard parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AccountCard prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AccountCard, Builder> implements
            AccountCardOrBuilder {
        // Construct using com.fenrafen.bilibili.web.interfaces.v1.AccountCard.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *mid
         * </pre>
         *
         * @return The mid.
         */
        @Override
        public String getMid() {
            return instance.getMid();
        }

        /**
         * <pre>
         *mid
         * </pre>
         *
         * @return The bytes for mid.
         */
        @Override
        public ByteString
        getMidBytes() {
            return instance.getMidBytes();
        }

        /**
         * <pre>
         *mid
         * </pre>
         *
         * @param value The mid to set.
         * @return This builder for chaining.
         */
        public Builder setMid(
                String value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        /**
         * <pre>
         *mid
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        /**
         * <pre>
         *mid
         * </pre>
         *
         * @param value The bytes for mid to set.
         * @return This builder for chaining.
         */
        public Builder setMidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMidBytes(value);
            return this;
        }

        /**
         * <pre>
         *名称
         * </pre>
         *
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }

        /**
         * <pre>
         *名称
         * </pre>
         *
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        /**
         * <pre>
         *名称
         * </pre>
         *
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        /**
         * <pre>
         *名称
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }

        /**
         * <pre>
         *名称
         * </pre>
         *
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <pre>
         *性别
         * </pre>
         *
         * @return The sex.
         */
        @Override
        public String getSex() {
            return instance.getSex();
        }

        /**
         * <pre>
         *性别
         * </pre>
         *
         * @return The bytes for sex.
         */
        @Override
        public ByteString
        getSexBytes() {
            return instance.getSexBytes();
        }

        /**
         * <pre>
         *性别
         * </pre>
         *
         * @param value The sex to set.
         * @return This builder for chaining.
         */
        public Builder setSex(
                String value) {
            copyOnWrite();
            instance.setSex(value);
            return this;
        }

        /**
         * <pre>
         *性别
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearSex() {
            copyOnWrite();
            instance.clearSex();
            return this;
        }

        /**
         * <pre>
         *性别
         * </pre>
         *
         * @param value The bytes for sex to set.
         * @return This builder for chaining.
         */
        public Builder setSexBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSexBytes(value);
            return this;
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * @return The rank.
         */
        @Override
        public String getRank() {
            return instance.getRank();
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * @return The bytes for rank.
         */
        @Override
        public ByteString
        getRankBytes() {
            return instance.getRankBytes();
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * @param value The rank to set.
         * @return This builder for chaining.
         */
        public Builder setRank(
                String value) {
            copyOnWrite();
            instance.setRank(value);
            return this;
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearRank() {
            copyOnWrite();
            instance.clearRank();
            return this;
        }

        /**
         * <pre>
         *排名
         * </pre>
         *
         * @param value The bytes for rank to set.
         * @return This builder for chaining.
         */
        public Builder setRankBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRankBytes(value);
            return this;
        }

        /**
         * <pre>
         *头像
         * </pre>
         *
         * @return The face.
         */
        @Override
        public String getFace() {
            return instance.getFace();
        }

        /**
         * <pre>
         *头像
         * </pre>
         *
         * @return The bytes for face.
         */
        @Override
        public ByteString
        getFaceBytes() {
            return instance.getFaceBytes();
        }

        /**
         * <pre>
         *头像
         * </pre>
         *
         * @param value The face to set.
         * @return This builder for chaining.
         */
        public Builder setFace(
                String value) {
            copyOnWrite();
            instance.setFace(value);
            return this;
        }

        /**
         * <pre>
         *头像
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearFace() {
            copyOnWrite();
            instance.clearFace();
            return this;
        }

        /**
         * <pre>
         *头像
         * </pre>
         *
         * @param value The bytes for face to set.
         * @return This builder for chaining.
         */
        public Builder setFaceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFaceBytes(value);
            return this;
        }

        /**
         * @return The spacesta.
         */
        @Override
        public int getSpacesta() {
            return instance.getSpacesta();
        }

        /**
         * @param value The spacesta to set.
         * @return This builder for chaining.
         */
        public Builder setSpacesta(int value) {
            copyOnWrite();
            instance.setSpacesta(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearSpacesta() {
            copyOnWrite();
            instance.clearSpacesta();
            return this;
        }

        /**
         * <pre>
         *个性签名
         * </pre>
         *
         * @return The sign.
         */
        @Override
        public String getSign() {
            return instance.getSign();
        }

        /**
         * <pre>
         *个性签名
         * </pre>
         *
         * @return The bytes for sign.
         */
        @Override
        public ByteString
        getSignBytes() {
            return instance.getSignBytes();
        }

        /**
         * <pre>
         *个性签名
         * </pre>
         *
         * @param value The sign to set.
         * @return This builder for chaining.
         */
        public Builder setSign(
                String value) {
            copyOnWrite();
            instance.setSign(value);
            return this;
        }

        /**
         * <pre>
         *个性签名
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearSign() {
            copyOnWrite();
            instance.clearSign();
            return this;
        }

        /**
         * <pre>
         *个性签名
         * </pre>
         *
         * @param value The bytes for sign to set.
         * @return This builder for chaining.
         */
        public Builder setSignBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSignBytes(value);
            return this;
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        @Override
        public boolean hasLevelInfo() {
            return instance.hasLevelInfo();
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        @Override
        public CardLevelInfo getLevelInfo() {
            return instance.getLevelInfo();
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        public Builder setLevelInfo(CardLevelInfo value) {
            copyOnWrite();
            instance.setLevelInfo(value);
            return this;
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        public Builder setLevelInfo(
                CardLevelInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setLevelInfo(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        public Builder mergeLevelInfo(CardLevelInfo value) {
            copyOnWrite();
            instance.mergeLevelInfo(value);
            return this;
        }

        /**
         * <pre>
         *等级信息
         * </pre>
         */
        public Builder clearLevelInfo() {
            copyOnWrite();
            instance.clearLevelInfo();
            return this;
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        @Override
        public boolean hasPendant() {
            return instance.hasPendant();
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        @Override
        public PendantInfo getPendant() {
            return instance.getPendant();
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        public Builder setPendant(PendantInfo value) {
            copyOnWrite();
            instance.setPendant(value);
            return this;
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        public Builder setPendant(
                PendantInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setPendant(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        public Builder mergePendant(PendantInfo value) {
            copyOnWrite();
            instance.mergePendant(value);
            return this;
        }

        /**
         * <pre>
         *挂件
         * </pre>
         */
        public Builder clearPendant() {
            copyOnWrite();
            instance.clearPendant();
            return this;
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        @Override
        public boolean hasNameplate() {
            return instance.hasNameplate();
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        @Override
        public NameplateInfo getNameplate() {
            return instance.getNameplate();
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder setNameplate(NameplateInfo value) {
            copyOnWrite();
            instance.setNameplate(value);
            return this;
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder setNameplate(
                NameplateInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setNameplate(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder mergeNameplate(NameplateInfo value) {
            copyOnWrite();
            instance.mergeNameplate(value);
            return this;
        }

        /**
         * <pre>
         *勋章
         * </pre>
         */
        public Builder clearNameplate() {
            copyOnWrite();
            instance.clearNameplate();
            return this;
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        @Override
        public boolean hasOfficial() {
            return instance.hasOfficial();
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        @Override
        public OfficialInfo getOfficial() {
            return instance.getOfficial();
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        public Builder setOfficial(OfficialInfo value) {
            copyOnWrite();
            instance.setOfficial(value);
            return this;
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        public Builder setOfficial(
                OfficialInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setOfficial(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        public Builder mergeOfficial(OfficialInfo value) {
            copyOnWrite();
            instance.mergeOfficial(value);
            return this;
        }

        /**
         * <pre>
         *Official verify info
         * </pre>
         */
        public Builder clearOfficial() {
            copyOnWrite();
            instance.clearOfficial();
            return this;
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        @Override
        public boolean hasOfficialVerify() {
            return instance.hasOfficialVerify();
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        @Override
        public OfficialVerify getOfficialVerify() {
            return instance.getOfficialVerify();
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        public Builder setOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            instance.setOfficialVerify(value);
            return this;
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        public Builder setOfficialVerify(
                OfficialVerify.Builder builderForValue) {
            copyOnWrite();
            instance.setOfficialVerify(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        public Builder mergeOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            instance.mergeOfficialVerify(value);
            return this;
        }

        /**
         * <pre>
         *认证信息
         * </pre>
         */
        public Builder clearOfficialVerify() {
            copyOnWrite();
            instance.clearOfficialVerify();
            return this;
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        @Override
        public boolean hasVip() {
            return instance.hasVip();
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        @Override
        public CardVip getVip() {
            return instance.getVip();
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        public Builder setVip(CardVip value) {
            copyOnWrite();
            instance.setVip(value);
            return this;
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        public Builder setVip(
                CardVip.Builder builderForValue) {
            copyOnWrite();
            instance.setVip(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        public Builder mergeVip(CardVip value) {
            copyOnWrite();
            instance.mergeVip(value);
            return this;
        }

        /**
         * <pre>
         *会员样式
         * </pre>
         */
        public Builder clearVip() {
            copyOnWrite();
            instance.clearVip();
            return this;
        }

        /**
         * <pre>
         *粉丝数
         * </pre>
         *
         * @return The fans.
         */
        @Override
        public long getFans() {
            return instance.getFans();
        }

        /**
         * <pre>
         *粉丝数
         * </pre>
         *
         * @param value The fans to set.
         * @return This builder for chaining.
         */
        public Builder setFans(long value) {
            copyOnWrite();
            instance.setFans(value);
            return this;
        }

        /**
         * <pre>
         *粉丝数
         * </pre>
         *
         * @return This builder for chaining.
         */
        public Builder clearFans() {
            copyOnWrite();
            instance.clearFans();
            return this;
        }

        /**
         * @return The friend.
         */
        @Override
        public long getFriend() {
            return instance.getFriend();
        }

        /**
         * @param value The friend to set.
         * @return This builder for chaining.
         */
        public Builder setFriend(long value) {
            copyOnWrite();
            instance.setFriend(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearFriend() {
            copyOnWrite();
            instance.clearFriend();
            return this;
        }

        /**
         * @return The attention.
         */
        @Override
        public long getAttention() {
            return instance.getAttention();
        }

        /**
         * @param value The attention to set.
         * @return This builder for chaining.
         */
        public Builder setAttention(long value) {
            copyOnWrite();
            instance.setAttention(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearAttention() {
            copyOnWrite();
            instance.clearAttention();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AccountCard();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "mid_",
                        "name_",
                        "sex_",
                        "rank_",
                        "face_",
                        "spacesta_",
                        "sign_",
                        "levelInfo_",
                        "pendant_",
                        "nameplate_",
                        "official_",
                        "officialVerify_",
                        "vip_",
                        "fans_",
                        "friend_",
                        "attention_",
                };
                String info =
                        "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\b\t\t\t" +
                                "\n\t\u000b\t\f\t\r\t\u000e\u0002\u000f\u0002\u0010\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<AccountCard> parser = PARSER;
                if (parser == null) {
                    synchronized (AccountCard.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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


    private static final AccountCard DEFAULT_INSTANCE;

    static {
        AccountCard defaultInstance = new AccountCard();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AccountCard.class, defaultInstance);
    }

    public static AccountCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AccountCard> PARSER;

    public static com.google.protobuf.Parser<AccountCard> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
