package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Player part of a stored event.
 */
public final class AppPlayerInfo extends GeneratedMessageLite<AppPlayerInfo, AppPlayerInfo.Builder> implements AppPlayerInfoOrBuilder {
    public static final int AVID_FIELD_NUMBER = 7;
    public static final int CID_FIELD_NUMBER = 8;
    public static final int DANMAKU_FIELD_NUMBER = 10;
    public static final int EP_ID_FIELD_NUMBER = 5;
    public static final int IS_AUTOPLAY_FIELD_NUMBER = 17;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 9;
    public static final int PLAYER_CLARITY_FIELD_NUMBER = 16;
    public static final int PLAYER_SESSION_ID_FIELD_NUMBER = 14;
    public static final int PLAY_FROM_SPMID_FIELD_NUMBER = 1;
    public static final int PLAY_METHOD_FIELD_NUMBER = 12;
    public static final int PLAY_TYPE_FIELD_NUMBER = 13;
    public static final int PROGRESS_FIELD_NUMBER = 6;
    public static final int SEASON_ID_FIELD_NUMBER = 2;
    public static final int SPEED_FIELD_NUMBER = 15;
    public static final int STATUS_FIELD_NUMBER = 11;
    public static final int SUB_TYPE_FIELD_NUMBER = 4;
    public static final int TYPE_FIELD_NUMBER = 3;
    public static final int VIDEO_FORMAT_FIELD_NUMBER = 18;
    private static final AppPlayerInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppPlayerInfo> PARSER;
    private String playFromSpmid_ = "";
    private String seasonId_ = "";
    private int type_;
    private int subType_;
    private String epId_ = "";
    private String progress_ = "";
    private String avid_ = "";
    private String cid_ = "";
    private int networkType_;
    private int danmaku_;
    private int status_;
    private int playMethod_;
    private int playType_;
    private String playerSessionId_ = "";
    private String speed_ = "";
    private String playerClarity_ = "";
    private int isAutoplay_;
    private int videoFormat_;

    private AppPlayerInfo() {
    }

    @Override
    public String getPlayFromSpmid() {
        return playFromSpmid_;
    }

    @Override
    public ByteString getPlayFromSpmidBytes() {
        return ByteString.copyFromUtf8(playFromSpmid_);
    }

    private void setPlayFromSpmid(String value) {
        value.getClass();
        playFromSpmid_ = value;
    }

    private void clearPlayFromSpmid() {
        playFromSpmid_ = getDefaultInstance().getPlayFromSpmid();
    }

    @Override
    public String getSeasonId() {
        return seasonId_;
    }

    @Override
    public ByteString getSeasonIdBytes() {
        return ByteString.copyFromUtf8(seasonId_);
    }

    private void setSeasonId(String value) {
        value.getClass();
        seasonId_ = value;
    }

    private void clearSeasonId() {
        seasonId_ = getDefaultInstance().getSeasonId();
    }

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    private void clearType() {
        type_ = 0;
    }

    @Override
    public int getSubType() {
        return subType_;
    }

    private void setSubType(int value) {
        subType_ = value;
    }

    private void clearSubType() {
        subType_ = 0;
    }

    @Override
    public String getEpId() {
        return epId_;
    }

    @Override
    public ByteString getEpIdBytes() {
        return ByteString.copyFromUtf8(epId_);
    }

    private void setEpId(String value) {
        value.getClass();
        epId_ = value;
    }

    private void clearEpId() {
        epId_ = getDefaultInstance().getEpId();
    }

    @Override
    public String getProgress() {
        return progress_;
    }

    @Override
    public ByteString getProgressBytes() {
        return ByteString.copyFromUtf8(progress_);
    }

    private void setProgress(String value) {
        value.getClass();
        progress_ = value;
    }

    private void clearProgress() {
        progress_ = getDefaultInstance().getProgress();
    }

    @Override
    public String getAvid() {
        return avid_;
    }

    @Override
    public ByteString getAvidBytes() {
        return ByteString.copyFromUtf8(avid_);
    }

    private void setAvid(String value) {
        value.getClass();
        avid_ = value;
    }

    private void clearAvid() {
        avid_ = getDefaultInstance().getAvid();
    }

    @Override
    public String getCid() {
        return cid_;
    }

    @Override
    public ByteString getCidBytes() {
        return ByteString.copyFromUtf8(cid_);
    }

    private void setCid(String value) {
        value.getClass();
        cid_ = value;
    }

    private void clearCid() {
        cid_ = getDefaultInstance().getCid();
    }

    @Override
    public int getNetworkType() {
        return networkType_;
    }

    private void setNetworkType(int value) {
        networkType_ = value;
    }

    private void clearNetworkType() {
        networkType_ = 0;
    }

    @Override
    public int getDanmaku() {
        return danmaku_;
    }

    private void setDanmaku(int value) {
        danmaku_ = value;
    }

    private void clearDanmaku() {
        danmaku_ = 0;
    }

    @Override
    public int getStatus() {
        return status_;
    }

    private void setStatus(int value) {
        status_ = value;
    }

    private void clearStatus() {
        status_ = 0;
    }

    @Override
    public int getPlayMethod() {
        return playMethod_;
    }

    private void setPlayMethod(int value) {
        playMethod_ = value;
    }

    private void clearPlayMethod() {
        playMethod_ = 0;
    }

    @Override
    public int getPlayType() {
        return playType_;
    }

    private void setPlayType(int value) {
        playType_ = value;
    }

    private void clearPlayType() {
        playType_ = 0;
    }

    @Override
    public String getPlayerSessionId() {
        return playerSessionId_;
    }

    @Override
    public ByteString getPlayerSessionIdBytes() {
        return ByteString.copyFromUtf8(playerSessionId_);
    }

    private void setPlayerSessionId(String value) {
        value.getClass();
        playerSessionId_ = value;
    }

    private void clearPlayerSessionId() {
        playerSessionId_ = getDefaultInstance().getPlayerSessionId();
    }

    @Override
    public String getSpeed() {
        return speed_;
    }

    @Override
    public ByteString getSpeedBytes() {
        return ByteString.copyFromUtf8(speed_);
    }

    private void setSpeed(String value) {
        value.getClass();
        speed_ = value;
    }

    private void clearSpeed() {
        speed_ = getDefaultInstance().getSpeed();
    }

    @Override
    public String getPlayerClarity() {
        return playerClarity_;
    }

    @Override
    public ByteString getPlayerClarityBytes() {
        return ByteString.copyFromUtf8(playerClarity_);
    }

    private void setPlayerClarity(String value) {
        value.getClass();
        playerClarity_ = value;
    }

    private void clearPlayerClarity() {
        playerClarity_ = getDefaultInstance().getPlayerClarity();
    }

    @Override
    public int getIsAutoplay() {
        return isAutoplay_;
    }

    private void setIsAutoplay(int value) {
        isAutoplay_ = value;
    }

    private void clearIsAutoplay() {
        isAutoplay_ = 0;
    }

    @Override
    public int getVideoFormat() {
        return videoFormat_;
    }

    private void setVideoFormat(int value) {
        videoFormat_ = value;
    }

    private void clearVideoFormat() {
        videoFormat_ = 0;
    }

    public static AppPlayerInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppPlayerInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppPlayerInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppPlayerInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppPlayerInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppPlayerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppPlayerInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppPlayerInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"playFromSpmid_", "seasonId_", "type_", "subType_", "epId_", "progress_", "avid_", "cid_", "networkType_", "danmaku_", "status_", "playMethod_", "playType_", "playerSessionId_", "speed_", "playerClarity_", "isAutoplay_", "videoFormat_"};
                String info = "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0004\n\u0004\u000b\u0004\u000c\u0004\r\u0004\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0004\u0012\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppPlayerInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppPlayerInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppPlayerInfo, Builder> implements AppPlayerInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getPlayFromSpmid() {
            return instance.getPlayFromSpmid();
        }

        @Override
        public ByteString getPlayFromSpmidBytes() {
            return instance.getPlayFromSpmidBytes();
        }

        public Builder setPlayFromSpmid(String value) {
            copyOnWrite();
            instance.setPlayFromSpmid(value);
            return this;
        }

        public Builder clearPlayFromSpmid() {
            copyOnWrite();
            instance.clearPlayFromSpmid();
            return this;
        }

        @Override
        public String getSeasonId() {
            return instance.getSeasonId();
        }

        @Override
        public ByteString getSeasonIdBytes() {
            return instance.getSeasonIdBytes();
        }

        public Builder setSeasonId(String value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            instance.clearSeasonId();
            return this;
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public int getSubType() {
            return instance.getSubType();
        }

        public Builder setSubType(int value) {
            copyOnWrite();
            instance.setSubType(value);
            return this;
        }

        public Builder clearSubType() {
            copyOnWrite();
            instance.clearSubType();
            return this;
        }

        @Override
        public String getEpId() {
            return instance.getEpId();
        }

        @Override
        public ByteString getEpIdBytes() {
            return instance.getEpIdBytes();
        }

        public Builder setEpId(String value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            instance.clearEpId();
            return this;
        }

        @Override
        public String getProgress() {
            return instance.getProgress();
        }

        @Override
        public ByteString getProgressBytes() {
            return instance.getProgressBytes();
        }

        public Builder setProgress(String value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }

        public Builder clearProgress() {
            copyOnWrite();
            instance.clearProgress();
            return this;
        }

        @Override
        public String getAvid() {
            return instance.getAvid();
        }

        @Override
        public ByteString getAvidBytes() {
            return instance.getAvidBytes();
        }

        public Builder setAvid(String value) {
            copyOnWrite();
            instance.setAvid(value);
            return this;
        }

        public Builder clearAvid() {
            copyOnWrite();
            instance.clearAvid();
            return this;
        }

        @Override
        public String getCid() {
            return instance.getCid();
        }

        @Override
        public ByteString getCidBytes() {
            return instance.getCidBytes();
        }

        public Builder setCid(String value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        @Override
        public int getNetworkType() {
            return instance.getNetworkType();
        }

        public Builder setNetworkType(int value) {
            copyOnWrite();
            instance.setNetworkType(value);
            return this;
        }

        public Builder clearNetworkType() {
            copyOnWrite();
            instance.clearNetworkType();
            return this;
        }

        @Override
        public int getDanmaku() {
            return instance.getDanmaku();
        }

        public Builder setDanmaku(int value) {
            copyOnWrite();
            instance.setDanmaku(value);
            return this;
        }

        public Builder clearDanmaku() {
            copyOnWrite();
            instance.clearDanmaku();
            return this;
        }

        @Override
        public int getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        @Override
        public int getPlayMethod() {
            return instance.getPlayMethod();
        }

        public Builder setPlayMethod(int value) {
            copyOnWrite();
            instance.setPlayMethod(value);
            return this;
        }

        public Builder clearPlayMethod() {
            copyOnWrite();
            instance.clearPlayMethod();
            return this;
        }

        @Override
        public int getPlayType() {
            return instance.getPlayType();
        }

        public Builder setPlayType(int value) {
            copyOnWrite();
            instance.setPlayType(value);
            return this;
        }

        public Builder clearPlayType() {
            copyOnWrite();
            instance.clearPlayType();
            return this;
        }

        @Override
        public String getPlayerSessionId() {
            return instance.getPlayerSessionId();
        }

        @Override
        public ByteString getPlayerSessionIdBytes() {
            return instance.getPlayerSessionIdBytes();
        }

        public Builder setPlayerSessionId(String value) {
            copyOnWrite();
            instance.setPlayerSessionId(value);
            return this;
        }

        public Builder clearPlayerSessionId() {
            copyOnWrite();
            instance.clearPlayerSessionId();
            return this;
        }

        @Override
        public String getSpeed() {
            return instance.getSpeed();
        }

        @Override
        public ByteString getSpeedBytes() {
            return instance.getSpeedBytes();
        }

        public Builder setSpeed(String value) {
            copyOnWrite();
            instance.setSpeed(value);
            return this;
        }

        public Builder clearSpeed() {
            copyOnWrite();
            instance.clearSpeed();
            return this;
        }

        @Override
        public String getPlayerClarity() {
            return instance.getPlayerClarity();
        }

        @Override
        public ByteString getPlayerClarityBytes() {
            return instance.getPlayerClarityBytes();
        }

        public Builder setPlayerClarity(String value) {
            copyOnWrite();
            instance.setPlayerClarity(value);
            return this;
        }

        public Builder clearPlayerClarity() {
            copyOnWrite();
            instance.clearPlayerClarity();
            return this;
        }

        @Override
        public int getIsAutoplay() {
            return instance.getIsAutoplay();
        }

        public Builder setIsAutoplay(int value) {
            copyOnWrite();
            instance.setIsAutoplay(value);
            return this;
        }

        public Builder clearIsAutoplay() {
            copyOnWrite();
            instance.clearIsAutoplay();
            return this;
        }

        @Override
        public int getVideoFormat() {
            return instance.getVideoFormat();
        }

        public Builder setVideoFormat(int value) {
            copyOnWrite();
            instance.setVideoFormat(value);
            return this;
        }

        public Builder clearVideoFormat() {
            copyOnWrite();
            instance.clearVideoFormat();
            return this;
        }
    }

    static {
        AppPlayerInfo defaultInstance = new AppPlayerInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppPlayerInfo.class, defaultInstance);
    }
}
