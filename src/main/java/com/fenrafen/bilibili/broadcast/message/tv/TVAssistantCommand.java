package com.fenrafen.bilibili.broadcast.message.tv;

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

public final class TVAssistantCommand extends GeneratedMessageLite<TVAssistantCommand, TVAssistantCommand.Builder> implements TVAssistantCommandOrBuilder {
    public static final int AID_FIELD_NUMBER = 9;
    public static final int CID_FIELD_NUMBER = 10;
    public static final int CMD_FIELD_NUMBER = 3;
    private static final TVAssistantCommand DEFAULT_INSTANCE = new TVAssistantCommand();
    public static final int EP_ID_FIELD_NUMBER = 12;
    public static final int MOBILE_BUVID_FIELD_NUMBER = 7;
    public static final int MOBILE_MID_FIELD_NUMBER = 6;
    private static volatile Parser<TVAssistantCommand> PARSER = null;
    public static final int PAYLOAD_FIELD_NUMBER = 14;
    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    public static final int ROOM_ID_FIELD_NUMBER = 13;
    public static final int SEASON_ID_FIELD_NUMBER = 11;
    public static final int TS_FIELD_NUMBER = 15;
    public static final int TV_ASSISTANT_SESSION_ID_FIELD_NUMBER = 1;
    public static final int TV_BUVID_FIELD_NUMBER = 5;
    public static final int TV_MID_FIELD_NUMBER = 4;
    public static final int VIDEO_TYPE_FIELD_NUMBER = 8;
    private long aid_;
    private long cid_;
    private String cmd_ = "";
    private long epId_;
    private String mobileBuvid_ = "";
    private long mobileMid_;
    private String payload_ = "";
    private String requestId_ = "";
    private long roomId_;
    private long seasonId_;
    private long ts_;
    private String tvAssistantSessionId_ = "";
    private String tvBuvid_ = "";
    private long tvMid_;
    private long videoType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(TVAssistantCommand.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<TVAssistantCommand, Builder> implements TVAssistantCommandOrBuilder {
        private Builder() {
            super(TVAssistantCommand.DEFAULT_INSTANCE);
        }

        public long getTs() {
            return ((TVAssistantCommand) this.instance).getTs();
        }

        public Builder clearTs() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearTs();
            return this;
        }

        public Builder setTs(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTs(value);
            return this;
        }

        public long getEpId() {
            return ((TVAssistantCommand) this.instance).getEpId();
        }

        public long getRoomId() {
            return ((TVAssistantCommand) this.instance).getRoomId();
        }

        public String getPayload() {
            return ((TVAssistantCommand) this.instance).getPayload();
        }

        public ByteString getPayloadBytes() {
            return ((TVAssistantCommand) this.instance).getPayloadBytes();
        }

        public Builder setPayload(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setPayload(value);
            return this;
        }

        public Builder setPayloadBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setPayloadBytes(value);
            return this;
        }

        public Builder clearPayload() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearPayload();
            return this;
        }

        public long getAid() {
            return ((TVAssistantCommand) this.instance).getAid();
        }

        public long getCid() {
            return ((TVAssistantCommand) this.instance).getCid();
        }

        public long getSeasonId() {
            return ((TVAssistantCommand) this.instance).getSeasonId();
        }

        public long getTvMid() {
            return ((TVAssistantCommand) this.instance).getTvMid();
        }

        public Builder clearCid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearCid();
            return this;
        }

        public Builder setCmd(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setCmd(value);
            return this;
        }

        public Builder setTvMid(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTvMid(value);
            return this;
        }

        public Builder clearTvMid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearTvMid();
            return this;
        }

        public String getTvBuvid() {
            return ((TVAssistantCommand) this.instance).getTvBuvid();
        }

        public ByteString getTvBuvidBytes() {
            return ((TVAssistantCommand) this.instance).getTvBuvidBytes();
        }

        public Builder setTvBuvid(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTvBuvid(value);
            return this;
        }

        public Builder setTvBuvidBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTvBuvidBytes(value);
            return this;
        }

        public Builder clearTvBuvid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearTvBuvid();
            return this;
        }

        public long getMobileMid() {
            return ((TVAssistantCommand) this.instance).getMobileMid();
        }

        public Builder clearMobileMid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearMobileMid();
            return this;
        }

        public Builder setMobileMid(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setMobileMid(value);
            return this;
        }

        public String getMobileBuvid() {
            return ((TVAssistantCommand) this.instance).getMobileBuvid();
        }

        public ByteString getMobileBuvidBytes() {
            return ((TVAssistantCommand) this.instance).getMobileBuvidBytes();
        }

        public Builder setMobileBuvid(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setMobileBuvid(value);
            return this;
        }

        public Builder setMobileBuvidBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setMobileBuvidBytes(value);
            return this;
        }

        public Builder clearMobileBuvid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearMobileBuvid();
            return this;
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setAid(value);
            return this;
        }

        public long getVideoType() {
            return ((TVAssistantCommand) this.instance).getVideoType();
        }

        public Builder setVideoType(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setVideoType(value);
            return this;
        }

        public Builder clearVideoType() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearVideoType();
            return this;
        }

        public Builder clearAid() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearAid();
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setCid(value);
            return this;
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearEpId();
            return this;
        }

        public Builder clearCmd() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearCmd();
            return this;
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearRoomId();
            return this;
        }

        public String getRequestId() {
            return ((TVAssistantCommand) this.instance).getRequestId();
        }

        public ByteString getRequestIdBytes() {
            return ((TVAssistantCommand) this.instance).getRequestIdBytes();
        }

        public Builder setRequestId(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setRequestId(value);
            return this;
        }

        public Builder setRequestIdBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setRequestIdBytes(value);
            return this;
        }

        public Builder clearRequestId() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearRequestId();
            return this;
        }

        public String getCmd() {
            return ((TVAssistantCommand) this.instance).getCmd();
        }

        public ByteString getCmdBytes() {
            return ((TVAssistantCommand) this.instance).getCmdBytes();
        }

        public Builder setCmdBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setCmdBytes(value);
            return this;
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearSeasonId();
            return this;
        }

        public String getTvAssistantSessionId() {
            return ((TVAssistantCommand) this.instance).getTvAssistantSessionId();
        }

        public ByteString getTvAssistantSessionIdBytes() {
            return ((TVAssistantCommand) this.instance).getTvAssistantSessionIdBytes();
        }

        public Builder setTvAssistantSessionId(String value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTvAssistantSessionId(value);
            return this;
        }

        public Builder setTvAssistantSessionIdBytes(ByteString value) {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).setTvAssistantSessionIdBytes(value);
            return this;
        }

        public Builder clearTvAssistantSessionId() {
            copyOnWrite();
            ((TVAssistantCommand) this.instance).clearTvAssistantSessionId();
            return this;
        }
    }

    private TVAssistantCommand() {
    }

    public String getTvAssistantSessionId() {
        return this.tvAssistantSessionId_;
    }

    public ByteString getTvAssistantSessionIdBytes() {
        return ByteString.copyFromUtf8(this.tvAssistantSessionId_);
    }

    private void setTvAssistantSessionId(String value) {
        if (value != null) {
            this.tvAssistantSessionId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTvAssistantSessionIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.tvAssistantSessionId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearTvAssistantSessionId() {
        this.tvAssistantSessionId_ = getDefaultInstance().getTvAssistantSessionId();
    }

    public String getRequestId() {
        return this.requestId_;
    }

    public ByteString getRequestIdBytes() {
        return ByteString.copyFromUtf8(this.requestId_);
    }

    private void setRequestId(String value) {
        if (value != null) {
            this.requestId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setRequestIdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.requestId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearRequestId() {
        this.requestId_ = getDefaultInstance().getRequestId();
    }

    public String getCmd() {
        return this.cmd_;
    }

    public ByteString getCmdBytes() {
        return ByteString.copyFromUtf8(this.cmd_);
    }

    private void setCmd(String value) {
        if (value != null) {
            this.cmd_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCmdBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.cmd_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearCmd() {
        this.cmd_ = getDefaultInstance().getCmd();
    }

    public long getTvMid() {
        return this.tvMid_;
    }

    private void setTvMid(long value) {
        this.tvMid_ = value;
    }

    private void clearTvMid() {
        this.tvMid_ = 0;
    }

    public String getTvBuvid() {
        return this.tvBuvid_;
    }

    public ByteString getTvBuvidBytes() {
        return ByteString.copyFromUtf8(this.tvBuvid_);
    }

    private void setTvBuvid(String value) {
        if (value != null) {
            this.tvBuvid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTvBuvidBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.tvBuvid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearTvBuvid() {
        this.tvBuvid_ = getDefaultInstance().getTvBuvid();
    }

    public long getMobileMid() {
        return this.mobileMid_;
    }

    private void setMobileMid(long value) {
        this.mobileMid_ = value;
    }

    private void clearMobileMid() {
        this.mobileMid_ = 0;
    }

    public String getMobileBuvid() {
        return this.mobileBuvid_;
    }

    public ByteString getMobileBuvidBytes() {
        return ByteString.copyFromUtf8(this.mobileBuvid_);
    }

    private void setMobileBuvid(String value) {
        if (value != null) {
            this.mobileBuvid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMobileBuvidBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.mobileBuvid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearMobileBuvid() {
        this.mobileBuvid_ = getDefaultInstance().getMobileBuvid();
    }

    public long getVideoType() {
        return this.videoType_;
    }

    private void setVideoType(long value) {
        this.videoType_ = value;
    }

    private void clearVideoType() {
        this.videoType_ = 0;
    }

    public long getAid() {
        return this.aid_;
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    public long getSeasonId() {
        return this.seasonId_;
    }

    private void setSeasonId(long value) {
        this.seasonId_ = value;
    }

    private void clearSeasonId() {
        this.seasonId_ = 0;
    }

    public long getEpId() {
        return this.epId_;
    }

    private void setEpId(long value) {
        this.epId_ = value;
    }

    private void clearEpId() {
        this.epId_ = 0;
    }

    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    public String getPayload() {
        return this.payload_;
    }

    public ByteString getPayloadBytes() {
        return ByteString.copyFromUtf8(this.payload_);
    }

    private void setPayload(String value) {
        if (value != null) {
            this.payload_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPayloadBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.payload_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearPayload() {
        this.payload_ = getDefaultInstance().getPayload();
    }

    public long getTs() {
        return this.ts_;
    }

    private void setTs(long value) {
        this.ts_ = value;
    }

    private void clearTs() {
        this.ts_ = 0;
    }

    public static TVAssistantCommand parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TVAssistantCommand parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TVAssistantCommand parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TVAssistantCommand parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TVAssistantCommand parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TVAssistantCommand parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TVAssistantCommand parseFrom(InputStream input) throws IOException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TVAssistantCommand parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TVAssistantCommand parseDelimitedFrom(InputStream input) throws IOException {
        return (TVAssistantCommand) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TVAssistantCommand parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TVAssistantCommand) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TVAssistantCommand parseFrom(CodedInputStream input) throws IOException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TVAssistantCommand parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TVAssistantCommand) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TVAssistantCommand prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TVAssistantCommand();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0000\u0001\u000f\u000f\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0002\u0005Ȉ\u0006\u0002\u0007Ȉ\b\u0002\t\u0002\n\u0002\u000b\u0002\f\u0002\r\u0002\u000eȈ\u000f\u0002", new Object[]{"tvAssistantSessionId_", "requestId_", "cmd_", "tvMid_", "tvBuvid_", "mobileMid_", "mobileBuvid_", "videoType_", "aid_", "cid_", "seasonId_", "epId_", "roomId_", "payload_", "ts_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TVAssistantCommand> parser = PARSER;
                if (parser == null) {
                    synchronized (TVAssistantCommand.class) {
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

    public static TVAssistantCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TVAssistantCommand> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
