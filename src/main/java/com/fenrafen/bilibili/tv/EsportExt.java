package com.fenrafen.bilibili.tv;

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

public final class EsportExt extends GeneratedMessageLite<EsportExt, EsportExt.Builder> implements EsportExtOrBuilder {
    public static final int AWAY_TEAM_FIELD_NUMBER = 2;
    private static final EsportExt DEFAULT_INSTANCE = new EsportExt();
    public static final int ESPORT_ID_FIELD_NUMBER = 3;
    public static final int GAME_STAGE_FIELD_NUMBER = 5;
    public static final int GAME_TYPE_FIELD_NUMBER = 6;
    public static final int HOME_TEAM_FIELD_NUMBER = 1;
    public static final int LIVE_KEY_FIELD_NUMBER = 9;
    public static final int MESSAGE_FIELD_NUMBER = 7;
    private static volatile Parser<EsportExt> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 4;
    public static final int STATUS_FIELD_NUMBER = 8;
    public static final int SUB_SESSION_KEY_FIELD_NUMBER = 10;
    private Team awayTeam_;
    private long esportId_;
    private long gameType_;
    private Team homeTeam_;
    private long roomId_;
    private int status_;
    private String gameStage_ = "";
    private String message_ = "";
    private String liveKey_ = "";
    private String subSessionKey_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(EsportExt.class, DEFAULT_INSTANCE);
    }

    private EsportExt() {
    }

    private void clearAwayTeam() {
        this.awayTeam_ = null;
    }

    private void clearEsportId() {
        this.esportId_ = 0;
    }

    private void clearGameStage() {
        this.gameStage_ = getDefaultInstance().getGameStage();
    }

    private void clearGameType() {
        this.gameType_ = 0;
    }

    private void clearHomeTeam() {
        this.homeTeam_ = null;
    }

    private void clearLiveKey() {
        this.liveKey_ = getDefaultInstance().getLiveKey();
    }

    private void clearMessage() {
        this.message_ = getDefaultInstance().getMessage();
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    private void clearSubSessionKey() {
        this.subSessionKey_ = getDefaultInstance().getSubSessionKey();
    }

    public static EsportExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAwayTeam(Team value) {
        value.getClass();
        Team team = this.awayTeam_;
        if (team == null || team == Team.getDefaultInstance()) {
            this.awayTeam_ = value;
        } else {
            this.awayTeam_ = Team.newBuilder(this.awayTeam_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeHomeTeam(Team value) {
        value.getClass();
        Team team = this.homeTeam_;
        if (team == null || team == Team.getDefaultInstance()) {
            this.homeTeam_ = value;
        } else {
            this.homeTeam_ = Team.newBuilder(this.homeTeam_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EsportExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EsportExt parseDelimitedFrom(InputStream input) throws IOException {
        return (EsportExt) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportExt) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EsportExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EsportExt parseFrom(CodedInputStream input) throws IOException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportExt parseFrom(InputStream input) throws IOException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<EsportExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAwayTeam(Team value) {
        value.getClass();
        this.awayTeam_ = value;
    }

    private void setEsportId(long value) {
        this.esportId_ = value;
    }

    private void setGameStage(String value) {
        value.getClass();
        this.gameStage_ = value;
    }

    private void setGameStageBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.gameStage_ = bytes.toStringUtf8();
    }

    private void setGameType(long value) {
        this.gameType_ = value;
    }

    private void setHomeTeam(Team value) {
        value.getClass();
        this.homeTeam_ = value;
    }

    private void setLiveKey(String value) {
        value.getClass();
        this.liveKey_ = value;
    }

    private void setLiveKeyBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.liveKey_ = bytes.toStringUtf8();
    }

    private void setMessage(String value) {
        value.getClass();
        this.message_ = value;
    }

    private void setMessageBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.message_ = bytes.toStringUtf8();
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void setStatus(int value) {
        this.status_ = value;
    }

    private void setSubSessionKey(String value) {
        value.getClass();
        this.subSessionKey_ = value;
    }

    private void setSubSessionKeyBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.subSessionKey_ = bytes.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EsportExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0002\u0004\u0002\u0005Ȉ\u0006\u0002\u0007Ȉ\b\u0004\tȈ\nȈ", new Object[]{"homeTeam_", "awayTeam_", "esportId_", "roomId_", "gameStage_", "gameType_", "message_", "status_", "liveKey_", "subSessionKey_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EsportExt> parser = PARSER;
                if (parser == null) {
                    synchronized (EsportExt.class) {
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

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public Team getAwayTeam() {
        Team team = this.awayTeam_;
        return team == null ? Team.getDefaultInstance() : team;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public long getEsportId() {
        return this.esportId_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public String getGameStage() {
        return this.gameStage_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public ByteString getGameStageBytes() {
        return ByteString.copyFromUtf8(this.gameStage_);
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public long getGameType() {
        return this.gameType_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public Team getHomeTeam() {
        Team team = this.homeTeam_;
        return team == null ? Team.getDefaultInstance() : team;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public String getLiveKey() {
        return this.liveKey_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public ByteString getLiveKeyBytes() {
        return ByteString.copyFromUtf8(this.liveKey_);
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public String getMessage() {
        return this.message_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(this.message_);
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public int getStatus() {
        return this.status_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public String getSubSessionKey() {
        return this.subSessionKey_;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public ByteString getSubSessionKeyBytes() {
        return ByteString.copyFromUtf8(this.subSessionKey_);
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public boolean hasAwayTeam() {
        return this.awayTeam_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
    public boolean hasHomeTeam() {
        return this.homeTeam_ != null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<EsportExt, Builder> implements EsportExtOrBuilder {
        private Builder() {
            super(EsportExt.DEFAULT_INSTANCE);
        }

        public Builder clearAwayTeam() {
            copyOnWrite();
            ((EsportExt) this.instance).clearAwayTeam();
            return this;
        }

        public Builder clearEsportId() {
            copyOnWrite();
            ((EsportExt) this.instance).clearEsportId();
            return this;
        }

        public Builder clearGameStage() {
            copyOnWrite();
            ((EsportExt) this.instance).clearGameStage();
            return this;
        }

        public Builder clearGameType() {
            copyOnWrite();
            ((EsportExt) this.instance).clearGameType();
            return this;
        }

        public Builder clearHomeTeam() {
            copyOnWrite();
            ((EsportExt) this.instance).clearHomeTeam();
            return this;
        }

        public Builder clearLiveKey() {
            copyOnWrite();
            ((EsportExt) this.instance).clearLiveKey();
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            ((EsportExt) this.instance).clearMessage();
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((EsportExt) this.instance).clearRoomId();
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            ((EsportExt) this.instance).clearStatus();
            return this;
        }

        public Builder clearSubSessionKey() {
            copyOnWrite();
            ((EsportExt) this.instance).clearSubSessionKey();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public Team getAwayTeam() {
            return ((EsportExt) this.instance).getAwayTeam();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public long getEsportId() {
            return ((EsportExt) this.instance).getEsportId();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public String getGameStage() {
            return ((EsportExt) this.instance).getGameStage();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public ByteString getGameStageBytes() {
            return ((EsportExt) this.instance).getGameStageBytes();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public long getGameType() {
            return ((EsportExt) this.instance).getGameType();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public Team getHomeTeam() {
            return ((EsportExt) this.instance).getHomeTeam();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public String getLiveKey() {
            return ((EsportExt) this.instance).getLiveKey();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public ByteString getLiveKeyBytes() {
            return ((EsportExt) this.instance).getLiveKeyBytes();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public String getMessage() {
            return ((EsportExt) this.instance).getMessage();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public ByteString getMessageBytes() {
            return ((EsportExt) this.instance).getMessageBytes();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public long getRoomId() {
            return ((EsportExt) this.instance).getRoomId();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public int getStatus() {
            return ((EsportExt) this.instance).getStatus();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public String getSubSessionKey() {
            return ((EsportExt) this.instance).getSubSessionKey();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public ByteString getSubSessionKeyBytes() {
            return ((EsportExt) this.instance).getSubSessionKeyBytes();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public boolean hasAwayTeam() {
            return ((EsportExt) this.instance).hasAwayTeam();
        }

        @Override // com.fenrafen.bilibili.tv.EsportExtOrBuilder
        public boolean hasHomeTeam() {
            return ((EsportExt) this.instance).hasHomeTeam();
        }

        public Builder mergeAwayTeam(Team value) {
            copyOnWrite();
            ((EsportExt) this.instance).mergeAwayTeam(value);
            return this;
        }

        public Builder mergeHomeTeam(Team value) {
            copyOnWrite();
            ((EsportExt) this.instance).mergeHomeTeam(value);
            return this;
        }

        public Builder setAwayTeam(Team.Builder builderForValue) {
            copyOnWrite();
            ((EsportExt) this.instance).setAwayTeam((Team) builderForValue.build());
            return this;
        }

        public Builder setAwayTeam(Team value) {
            copyOnWrite();
            ((EsportExt) this.instance).setAwayTeam(value);
            return this;
        }

        public Builder setEsportId(long value) {
            copyOnWrite();
            ((EsportExt) this.instance).setEsportId(value);
            return this;
        }

        public Builder setGameStage(String value) {
            copyOnWrite();
            ((EsportExt) this.instance).setGameStage(value);
            return this;
        }

        public Builder setGameStageBytes(ByteString value) {
            copyOnWrite();
            ((EsportExt) this.instance).setGameStageBytes(value);
            return this;
        }

        public Builder setGameType(long value) {
            copyOnWrite();
            ((EsportExt) this.instance).setGameType(value);
            return this;
        }

        public Builder setHomeTeam(Team.Builder builderForValue) {
            copyOnWrite();
            ((EsportExt) this.instance).setHomeTeam((Team) builderForValue.build());
            return this;
        }

        public Builder setHomeTeam(Team value) {
            copyOnWrite();
            ((EsportExt) this.instance).setHomeTeam(value);
            return this;
        }

        public Builder setLiveKey(String value) {
            copyOnWrite();
            ((EsportExt) this.instance).setLiveKey(value);
            return this;
        }

        public Builder setLiveKeyBytes(ByteString value) {
            copyOnWrite();
            ((EsportExt) this.instance).setLiveKeyBytes(value);
            return this;
        }

        public Builder setMessage(String value) {
            copyOnWrite();
            ((EsportExt) this.instance).setMessage(value);
            return this;
        }

        public Builder setMessageBytes(ByteString value) {
            copyOnWrite();
            ((EsportExt) this.instance).setMessageBytes(value);
            return this;
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((EsportExt) this.instance).setRoomId(value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            ((EsportExt) this.instance).setStatus(value);
            return this;
        }

        public Builder setSubSessionKey(String value) {
            copyOnWrite();
            ((EsportExt) this.instance).setSubSessionKey(value);
            return this;
        }

        public Builder setSubSessionKeyBytes(ByteString value) {
            copyOnWrite();
            ((EsportExt) this.instance).setSubSessionKeyBytes(value);
            return this;
        }
    }
}
