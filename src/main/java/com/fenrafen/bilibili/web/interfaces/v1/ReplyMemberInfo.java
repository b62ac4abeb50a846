package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ReplyMemberInfo extends GeneratedMessageLite<ReplyMemberInfo, ReplyMemberInfo.Builder> implements ReplyMemberInfoOrBuilder {
    public static final int AVATAR_FIELD_NUMBER = 6;
    private static final ReplyMemberInfo DEFAULT_INSTANCE = new ReplyMemberInfo();
    public static final int DISPLAY_RANK_FIELD_NUMBER = 8;
    public static final int LEVEL_INFO_FIELD_NUMBER = 9;
    public static final int MID_FIELD_NUMBER = 2;
    public static final int NAMEPLATE_FIELD_NUMBER = 11;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int OFFICIAL_VERIFY_FIELD_NUMBER = 12;
    private static volatile Parser<ReplyMemberInfo> PARSER = null;
    public static final int PENDANT_FIELD_NUMBER = 10;
    public static final int RANK_FIELD_NUMBER = 7;
    public static final int ROLE_FIELD_NUMBER = 1;
    public static final int SEX_FIELD_NUMBER = 4;
    public static final int SIGN_FIELD_NUMBER = 5;
    public static final int VIP_FIELD_NUMBER = 13;
    private String avatar_ = "";
    private String displayRank_ = "";
    private ReplyLevelInfo levelInfo_;
    private String mid_ = "";
    private String name_ = "";
    private NameplateInfo nameplate_;
    private OfficialVerify officialVerify_;
    private PendantInfo pendant_;
    private String rank_ = "";
    private int role_;
    private String sex_ = "";
    private String sign_ = "";
    private ReplyVip vip_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ReplyMemberInfo, Builder> implements ReplyMemberInfoOrBuilder {
        private Builder() {
            super(ReplyMemberInfo.DEFAULT_INSTANCE);
        }

        public int getRole() {
            return ((ReplyMemberInfo) this.instance).getRole();
        }

        public Builder setRole(int value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setRole(value);
            return this;
        }

        public Builder clearRole() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearRole();
            return this;
        }

        public String getMid() {
            return ((ReplyMemberInfo) this.instance).getMid();
        }

        public ByteString getMidBytes() {
            return ((ReplyMemberInfo) this.instance).getMidBytes();
        }

        public Builder setMid(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearMid();
            return this;
        }

        public Builder setMidBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setMidBytes(value);
            return this;
        }

        public String getName() {
            return ((ReplyMemberInfo) this.instance).getName();
        }

        public ByteString getNameBytes() {
            return ((ReplyMemberInfo) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setNameBytes(value);
            return this;
        }

        public String getSex() {
            return ((ReplyMemberInfo) this.instance).getSex();
        }

        public ByteString getSexBytes() {
            return ((ReplyMemberInfo) this.instance).getSexBytes();
        }

        public Builder setSex(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setSex(value);
            return this;
        }

        public Builder clearSex() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearSex();
            return this;
        }

        public Builder setSexBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setSexBytes(value);
            return this;
        }

        public String getSign() {
            return ((ReplyMemberInfo) this.instance).getSign();
        }

        public ByteString getSignBytes() {
            return ((ReplyMemberInfo) this.instance).getSignBytes();
        }

        public Builder setSign(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setSign(value);
            return this;
        }

        public Builder clearSign() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearSign();
            return this;
        }

        public Builder setSignBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setSignBytes(value);
            return this;
        }

        public String getAvatar() {
            return ((ReplyMemberInfo) this.instance).getAvatar();
        }

        public ByteString getAvatarBytes() {
            return ((ReplyMemberInfo) this.instance).getAvatarBytes();
        }

        public Builder setAvatar(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setAvatar(value);
            return this;
        }

        public Builder clearAvatar() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearAvatar();
            return this;
        }

        public Builder setAvatarBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setAvatarBytes(value);
            return this;
        }

        public String getRank() {
            return ((ReplyMemberInfo) this.instance).getRank();
        }

        public ByteString getRankBytes() {
            return ((ReplyMemberInfo) this.instance).getRankBytes();
        }

        public Builder setRank(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setRank(value);
            return this;
        }

        public Builder clearRank() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearRank();
            return this;
        }

        public Builder setRankBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setRankBytes(value);
            return this;
        }

        public String getDisplayRank() {
            return ((ReplyMemberInfo) this.instance).getDisplayRank();
        }

        public ByteString getDisplayRankBytes() {
            return ((ReplyMemberInfo) this.instance).getDisplayRankBytes();
        }

        public Builder setDisplayRank(String value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setDisplayRank(value);
            return this;
        }

        public Builder clearDisplayRank() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearDisplayRank();
            return this;
        }

        public Builder setDisplayRankBytes(ByteString value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setDisplayRankBytes(value);
            return this;
        }

        public ReplyLevelInfo getLevelInfo() {
            return ((ReplyMemberInfo) this.instance).getLevelInfo();
        }

        public Builder setLevelInfo(ReplyLevelInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setLevelInfo(value);
            return this;
        }

        public Builder setLevelInfo(com.fenrafen.bilibili.web.interfaces.v1.ReplyLevelInfo.Builder builderForValue) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setLevelInfo((ReplyLevelInfo) builderForValue.build());
            return this;
        }

        public Builder mergeLevelInfo(ReplyLevelInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).mergeLevelInfo(value);
            return this;
        }

        public Builder clearLevelInfo() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearLevelInfo();
            return this;
        }

        public boolean hasLevelInfo() {
            return ((ReplyMemberInfo) this.instance).hasLevelInfo();
        }

        public PendantInfo getPendant() {
            return ((ReplyMemberInfo) this.instance).getPendant();
        }

        public Builder setPendant(PendantInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setPendant(value);
            return this;
        }

        public Builder setPendant(com.fenrafen.bilibili.web.interfaces.v1.PendantInfo.Builder builderForValue) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setPendant((PendantInfo) builderForValue.build());
            return this;
        }

        public Builder mergePendant(PendantInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).mergePendant(value);
            return this;
        }

        public Builder clearPendant() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearPendant();
            return this;
        }

        public boolean hasPendant() {
            return ((ReplyMemberInfo) this.instance).hasPendant();
        }

        public NameplateInfo getNameplate() {
            return ((ReplyMemberInfo) this.instance).getNameplate();
        }

        public Builder setNameplate(NameplateInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setNameplate(value);
            return this;
        }

        public Builder setNameplate(com.fenrafen.bilibili.web.interfaces.v1.NameplateInfo.Builder builderForValue) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setNameplate((NameplateInfo) builderForValue.build());
            return this;
        }

        public Builder mergeNameplate(NameplateInfo value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).mergeNameplate(value);
            return this;
        }

        public Builder clearNameplate() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearNameplate();
            return this;
        }

        public boolean hasNameplate() {
            return ((ReplyMemberInfo) this.instance).hasNameplate();
        }

        public OfficialVerify getOfficialVerify() {
            return ((ReplyMemberInfo) this.instance).getOfficialVerify();
        }

        public Builder setOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setOfficialVerify(value);
            return this;
        }

        public Builder setOfficialVerify(com.fenrafen.bilibili.web.interfaces.v1.OfficialVerify.Builder builderForValue) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setOfficialVerify((OfficialVerify) builderForValue.build());
            return this;
        }

        public Builder mergeOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).mergeOfficialVerify(value);
            return this;
        }

        public Builder clearOfficialVerify() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearOfficialVerify();
            return this;
        }

        public boolean hasOfficialVerify() {
            return ((ReplyMemberInfo) this.instance).hasOfficialVerify();
        }

        public ReplyVip getVip() {
            return ((ReplyMemberInfo) this.instance).getVip();
        }

        public Builder setVip(ReplyVip value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setVip(value);
            return this;
        }

        public Builder setVip(com.fenrafen.bilibili.web.interfaces.v1.ReplyVip.Builder builderForValue) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).setVip((ReplyVip) builderForValue.build());
            return this;
        }

        public Builder mergeVip(ReplyVip value) {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).mergeVip(value);
            return this;
        }

        public Builder clearVip() {
            copyOnWrite();
            ((ReplyMemberInfo) this.instance).clearVip();
            return this;
        }

        public boolean hasVip() {
            return ((ReplyMemberInfo) this.instance).hasVip();
        }
    }

    private ReplyMemberInfo() {
    }

    public int getRole() {
        return this.role_;
    }

    private void setRole(int value) {
        this.role_ = value;
    }

    private void clearRole() {
        this.role_ = 0;
    }

    public String getMid() {
        return this.mid_;
    }

    public ByteString getMidBytes() {
        return ByteString.copyFromUtf8(this.mid_);
    }

    private void setMid(String value) {
        value.getClass();
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = getDefaultInstance().getMid();
    }

    private void setMidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mid_ = value.toStringUtf8();
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    public String getSex() {
        return this.sex_;
    }

    public ByteString getSexBytes() {
        return ByteString.copyFromUtf8(this.sex_);
    }

    private void setSex(String value) {
        value.getClass();
        this.sex_ = value;
    }

    private void clearSex() {
        this.sex_ = getDefaultInstance().getSex();
    }

    private void setSexBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sex_ = value.toStringUtf8();
    }

    public String getSign() {
        return this.sign_;
    }

    public ByteString getSignBytes() {
        return ByteString.copyFromUtf8(this.sign_);
    }

    private void setSign(String value) {
        value.getClass();
        this.sign_ = value;
    }

    private void clearSign() {
        this.sign_ = getDefaultInstance().getSign();
    }

    private void setSignBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sign_ = value.toStringUtf8();
    }

    public String getAvatar() {
        return this.avatar_;
    }

    public ByteString getAvatarBytes() {
        return ByteString.copyFromUtf8(this.avatar_);
    }

    private void setAvatar(String value) {
        value.getClass();
        this.avatar_ = value;
    }

    private void clearAvatar() {
        this.avatar_ = getDefaultInstance().getAvatar();
    }

    private void setAvatarBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.avatar_ = value.toStringUtf8();
    }

    public String getRank() {
        return this.rank_;
    }

    public ByteString getRankBytes() {
        return ByteString.copyFromUtf8(this.rank_);
    }

    private void setRank(String value) {
        value.getClass();
        this.rank_ = value;
    }

    private void clearRank() {
        this.rank_ = getDefaultInstance().getRank();
    }

    private void setRankBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.rank_ = value.toStringUtf8();
    }

    public String getDisplayRank() {
        return this.displayRank_;
    }

    public ByteString getDisplayRankBytes() {
        return ByteString.copyFromUtf8(this.displayRank_);
    }

    private void setDisplayRank(String value) {
        value.getClass();
        this.displayRank_ = value;
    }

    private void clearDisplayRank() {
        this.displayRank_ = getDefaultInstance().getDisplayRank();
    }

    private void setDisplayRankBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.displayRank_ = value.toStringUtf8();
    }

    public ReplyLevelInfo getLevelInfo() {
        ReplyLevelInfo replyLevelInfo = this.levelInfo_;
        return replyLevelInfo == null ? ReplyLevelInfo.getDefaultInstance() : replyLevelInfo;
    }

    private void setLevelInfo(ReplyLevelInfo value) {
        value.getClass();
        this.levelInfo_ = value;
    }

    private void mergeLevelInfo(ReplyLevelInfo value) {
        value.getClass();
        ReplyLevelInfo replyLevelInfo = this.levelInfo_;
        if (replyLevelInfo == null || replyLevelInfo == ReplyLevelInfo.getDefaultInstance()) {
            this.levelInfo_ = value;
        } else {
            this.levelInfo_ = (ReplyLevelInfo) ((com.fenrafen.bilibili.web.interfaces.v1.ReplyLevelInfo.Builder) ReplyLevelInfo.newBuilder(this.levelInfo_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearLevelInfo() {
        this.levelInfo_ = null;
    }

    public boolean hasLevelInfo() {
        if (this.levelInfo_ != null) {
            return true;
        }
        return false;
    }

    public PendantInfo getPendant() {
        PendantInfo pendantInfo = this.pendant_;
        return pendantInfo == null ? PendantInfo.getDefaultInstance() : pendantInfo;
    }

    private void setPendant(PendantInfo value) {
        value.getClass();
        this.pendant_ = value;
    }

    private void mergePendant(PendantInfo value) {
        value.getClass();
        PendantInfo pendantInfo = this.pendant_;
        if (pendantInfo == null || pendantInfo == PendantInfo.getDefaultInstance()) {
            this.pendant_ = value;
        } else {
            this.pendant_ = (PendantInfo) ((com.fenrafen.bilibili.web.interfaces.v1.PendantInfo.Builder) PendantInfo.newBuilder(this.pendant_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearPendant() {
        this.pendant_ = null;
    }

    public boolean hasPendant() {
        if (this.pendant_ != null) {
            return true;
        }
        return false;
    }

    public NameplateInfo getNameplate() {
        NameplateInfo nameplateInfo = this.nameplate_;
        return nameplateInfo == null ? NameplateInfo.getDefaultInstance() : nameplateInfo;
    }

    private void setNameplate(NameplateInfo value) {
        value.getClass();
        this.nameplate_ = value;
    }

    private void mergeNameplate(NameplateInfo value) {
        value.getClass();
        NameplateInfo nameplateInfo = this.nameplate_;
        if (nameplateInfo == null || nameplateInfo == NameplateInfo.getDefaultInstance()) {
            this.nameplate_ = value;
        } else {
            this.nameplate_ = (NameplateInfo) ((com.fenrafen.bilibili.web.interfaces.v1.NameplateInfo.Builder) NameplateInfo.newBuilder(this.nameplate_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearNameplate() {
        this.nameplate_ = null;
    }

    public boolean hasNameplate() {
        if (this.nameplate_ != null) {
            return true;
        }
        return false;
    }

    public OfficialVerify getOfficialVerify() {
        OfficialVerify officialVerify = this.officialVerify_;
        return officialVerify == null ? OfficialVerify.getDefaultInstance() : officialVerify;
    }

    private void setOfficialVerify(OfficialVerify value) {
        value.getClass();
        this.officialVerify_ = value;
    }

    private void mergeOfficialVerify(OfficialVerify value) {
        value.getClass();
        OfficialVerify officialVerify = this.officialVerify_;
        if (officialVerify == null || officialVerify == OfficialVerify.getDefaultInstance()) {
            this.officialVerify_ = value;
        } else {
            this.officialVerify_ = (OfficialVerify) ((com.fenrafen.bilibili.web.interfaces.v1.OfficialVerify.Builder) OfficialVerify.newBuilder(this.officialVerify_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearOfficialVerify() {
        this.officialVerify_ = null;
    }

    public boolean hasOfficialVerify() {
        if (this.officialVerify_ != null) {
            return true;
        }
        return false;
    }

    public ReplyVip getVip() {
        ReplyVip replyVip = this.vip_;
        return replyVip == null ? ReplyVip.getDefaultInstance() : replyVip;
    }

    private void setVip(ReplyVip value) {
        value.getClass();
        this.vip_ = value;
    }

    private void mergeVip(ReplyVip value) {
        value.getClass();
        ReplyVip replyVip = this.vip_;
        if (replyVip == null || replyVip == ReplyVip.getDefaultInstance()) {
            this.vip_ = value;
        } else {
            this.vip_ = (ReplyVip) ((com.fenrafen.bilibili.web.interfaces.v1.ReplyVip.Builder) ReplyVip.newBuilder(this.vip_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearVip() {
        this.vip_ = null;
    }

    public boolean hasVip() {
        if (this.vip_ != null) {
            return true;
        }
        return false;
    }

    public static ReplyMemberInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyMemberInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyMemberInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyMemberInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyMemberInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyMemberInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyMemberInfo parseFrom(InputStream input) throws IOException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyMemberInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyMemberInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (ReplyMemberInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyMemberInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyMemberInfo) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyMemberInfo parseFrom(CodedInputStream input) throws IOException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyMemberInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyMemberInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReplyMemberInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReplyMemberInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0004\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\t\t\n\t\u000b\t\f\t\r\t", new Object[]{"role_", "mid_", "name_", "sex_", "sign_", "avatar_", "rank_", "displayRank_", "levelInfo_", "pendant_", "nameplate_", "officialVerify_", "vip_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReplyMemberInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyMemberInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        GeneratedMessageLite.registerDefaultInstance(ReplyMemberInfo.class, DEFAULT_INSTANCE);
    }

    public static ReplyMemberInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReplyMemberInfo> parser() {
        return (Parser) DEFAULT_INSTANCE.getParserForType();
    }
}
