package com.bilibili.lib.p2p;

import app.core.ManuscriptType;
import app.core.NatType;
import app.core.PlaySourceType;
import app.core.StreamType;
import app.core.UploadPriority;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GetPeerInfoRequest extends GeneratedMessageLite<GetPeerInfoRequest, GetPeerInfoRequest.Builder> implements MessageLiteOrBuilder {
    public static final int BITRATE_FIELD_NUMBER = 6;
    private static final GetPeerInfoRequest DEFAULT_INSTANCE = new GetPeerInfoRequest();
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    public static final int EPISODE_ID_FIELD_NUMBER = 15;
    public static final int LIVE_SEGMENT_FIELD_NUMBER = 13;
    public static final int MANUSCRIPT_TYPE_FIELD_NUMBER = 18;
    public static final int NAT_TYPE_FIELD_NUMBER = 11;
    private static volatile Parser<GetPeerInfoRequest> PARSER = null;
    public static final int PEER_NEED_COUNT_FIELD_NUMBER = 20;
    public static final int PLAY_TYPE_FIELD_NUMBER = 10;
    public static final int RESOURCE_AVID_FIELD_NUMBER = 9;
    public static final int RESOURCE_ID_FIELD_NUMBER = 2;
    public static final int RESOURCE_SIZE_FIELD_NUMBER = 4;
    public static final int RESOURCE_TYPE_FIELD_NUMBER = 3;
    public static final int RESOURCE_URL_FIELD_NUMBER = 12;
    public static final int SEASON_ID_FIELD_NUMBER = 14;
    public static final int SEGMENT_ID_FIELD_NUMBER = 8;
    public static final int SESSION_ID_FIELD_NUMBER = 5;
    public static final int SUB_SEGMENT_FIELD_NUMBER = 7;
    public static final int TRANS_ID_FIELD_NUMBER = 19;
    public static final int UPLOAD_PRIORITY_FIELD_NUMBER = 21;
    public static final int UPLOAD_UTC_TIMESTAMP_FIELD_NUMBER = 17;
    public static final int UP_MID_FIELD_NUMBER = 16;
    private int bitrate_;
    private long episodeId_;
    private int liveSegment_;
    private int manuscriptType_;
    private int natType_;
    private int peerNeedCount_;
    private int playType_;
    private long resourceSize_;
    private int resourceType_;
    private long seasonId_;
    private int segmentId_;
    private int sessionId_;
    private int subSegmentMemoizedSerializedSize = -1;
    private long upMid_;
    private int uploadPriority_;
    private long uploadUtcTimestamp_;
    private String deviceId_ = "";
    private String resourceId_ = "";
    private Internal.IntList subSegment_ = GeneratedMessageLite.emptyIntList();
    private String resourceAvid_ = "";
    private String resourceUrl_ = "";
    private String transId_ = "";

    private GetPeerInfoRequest() {
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        if (value != null) {
            this.deviceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    public String getResourceId() {
        return this.resourceId_;
    }

    public ByteString getResourceIdBytes() {
        return ByteString.copyFromUtf8(this.resourceId_);
    }

    private void setResourceId(String value) {
        if (value != null) {
            this.resourceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setResourceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.resourceId_ = value.toStringUtf8();
    }

    private void clearResourceId() {
        this.resourceId_ = getDefaultInstance().getResourceId();
    }

    public int getResourceTypeValue() {
        return this.resourceType_;
    }

    public StreamType getResourceType() {
        StreamType result = StreamType.forNumber(this.resourceType_);
        if (result == null) {
            return StreamType.UNRECOGNIZED;
        }
        return result;
    }

    private void setResourceTypeValue(int value) {
        this.resourceType_ = value;
    }

    private void setResourceType(StreamType value) {
        if (value != null) {
            this.resourceType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearResourceType() {
        this.resourceType_ = 0;
    }

    public long getResourceSize() {
        return this.resourceSize_;
    }

    private void setResourceSize(long value) {
        this.resourceSize_ = value;
    }

    private void clearResourceSize() {
        this.resourceSize_ = 0;
    }

    public int getSessionId() {
        return this.sessionId_;
    }

    private void setSessionId(int value) {
        this.sessionId_ = value;
    }

    private void clearSessionId() {
        this.sessionId_ = 0;
    }

    public int getBitrate() {
        return this.bitrate_;
    }

    private void setBitrate(int value) {
        this.bitrate_ = value;
    }

    private void clearBitrate() {
        this.bitrate_ = 0;
    }

    public List<Integer> getSubSegmentList() {
        return this.subSegment_;
    }

    public int getSubSegmentCount() {
        return this.subSegment_.size();
    }

    public int getSubSegment(int index) {
        return this.subSegment_.getInt(index);
    }

    private void ensureSubSegmentIsMutable() {
        Internal.IntList tmp = this.subSegment_;
        if (!tmp.isModifiable()) {
            this.subSegment_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSubSegment(int index, int value) {
        ensureSubSegmentIsMutable();
        this.subSegment_.setInt(index, value);
    }

    private void addSubSegment(int value) {
        ensureSubSegmentIsMutable();
        this.subSegment_.addInt(value);
    }

    private void addAllSubSegment(Iterable<? extends Integer> values) {
        ensureSubSegmentIsMutable();
        AbstractMessageLite.addAll(values, this.subSegment_);
    }

    private void clearSubSegment() {
        this.subSegment_ = GeneratedMessageLite.emptyIntList();
    }

    public int getSegmentId() {
        return this.segmentId_;
    }

    private void setSegmentId(int value) {
        this.segmentId_ = value;
    }

    private void clearSegmentId() {
        this.segmentId_ = 0;
    }

    public String getResourceAvid() {
        return this.resourceAvid_;
    }

    public ByteString getResourceAvidBytes() {
        return ByteString.copyFromUtf8(this.resourceAvid_);
    }

    private void setResourceAvid(String value) {
        if (value != null) {
            this.resourceAvid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setResourceAvidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.resourceAvid_ = value.toStringUtf8();
    }

    private void clearResourceAvid() {
        this.resourceAvid_ = getDefaultInstance().getResourceAvid();
    }

    public int getPlayTypeValue() {
        return this.playType_;
    }

    public PlaySourceType getPlayType() {
        PlaySourceType result = PlaySourceType.forNumber(this.playType_);
        if (result == null) {
            return PlaySourceType.UNRECOGNIZED;
        }
        return result;
    }

    private void setPlayTypeValue(int value) {
        this.playType_ = value;
    }

    private void setPlayType(PlaySourceType value) {
        if (value != null) {
            this.playType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearPlayType() {
        this.playType_ = 0;
    }

    public int getNatTypeValue() {
        return this.natType_;
    }

    public NatType getNatType() {
        NatType result = NatType.forNumber(this.natType_);
        if (result == null) {
            return NatType.UNRECOGNIZED;
        }
        return result;
    }

    private void setNatTypeValue(int value) {
        this.natType_ = value;
    }

    private void setNatType(NatType value) {
        if (value != null) {
            this.natType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearNatType() {
        this.natType_ = 0;
    }

    public String getResourceUrl() {
        return this.resourceUrl_;
    }

    public ByteString getResourceUrlBytes() {
        return ByteString.copyFromUtf8(this.resourceUrl_);
    }

    private void setResourceUrl(String value) {
        if (value != null) {
            this.resourceUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setResourceUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.resourceUrl_ = value.toStringUtf8();
    }

    private void clearResourceUrl() {
        this.resourceUrl_ = getDefaultInstance().getResourceUrl();
    }

    public int getLiveSegment() {
        return this.liveSegment_;
    }

    private void setLiveSegment(int value) {
        this.liveSegment_ = value;
    }

    private void clearLiveSegment() {
        this.liveSegment_ = 0;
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

    public long getEpisodeId() {
        return this.episodeId_;
    }

    private void setEpisodeId(long value) {
        this.episodeId_ = value;
    }

    private void clearEpisodeId() {
        this.episodeId_ = 0;
    }

    public long getUpMid() {
        return this.upMid_;
    }

    private void setUpMid(long value) {
        this.upMid_ = value;
    }

    private void clearUpMid() {
        this.upMid_ = 0;
    }

    public long getUploadUtcTimestamp() {
        return this.uploadUtcTimestamp_;
    }

    private void setUploadUtcTimestamp(long value) {
        this.uploadUtcTimestamp_ = value;
    }

    private void clearUploadUtcTimestamp() {
        this.uploadUtcTimestamp_ = 0;
    }

    public int getManuscriptTypeValue() {
        return this.manuscriptType_;
    }

    public ManuscriptType getManuscriptType() {
        ManuscriptType result = ManuscriptType.forNumber(this.manuscriptType_);
        if (result == null) {
            return ManuscriptType.UNRECOGNIZED;
        }
        return result;
    }

    private void setManuscriptTypeValue(int value) {
        this.manuscriptType_ = value;
    }

    private void setManuscriptType(ManuscriptType value) {
        if (value != null) {
            this.manuscriptType_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearManuscriptType() {
        this.manuscriptType_ = 0;
    }

    public String getTransId() {
        return this.transId_;
    }

    public ByteString getTransIdBytes() {
        return ByteString.copyFromUtf8(this.transId_);
    }

    private void setTransId(String value) {
        if (value != null) {
            this.transId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTransIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.transId_ = value.toStringUtf8();
    }

    private void clearTransId() {
        this.transId_ = getDefaultInstance().getTransId();
    }

    public int getPeerNeedCount() {
        return this.peerNeedCount_;
    }

    private void setPeerNeedCount(int value) {
        this.peerNeedCount_ = value;
    }

    private void clearPeerNeedCount() {
        this.peerNeedCount_ = 0;
    }

    public int getUploadPriorityValue() {
        return this.uploadPriority_;
    }

    public UploadPriority getUploadPriority() {
        UploadPriority result = UploadPriority.forNumber(this.uploadPriority_);
        if (result == null) {
            return UploadPriority.UNRECOGNIZED;
        }
        return result;
    }

    private void setUploadPriorityValue(int value) {
        this.uploadPriority_ = value;
    }

    private void setUploadPriority(UploadPriority value) {
        if (value != null) {
            this.uploadPriority_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    private void clearUploadPriority() {
        this.uploadPriority_ = 0;
    }

    public static GetPeerInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPeerInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPeerInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPeerInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPeerInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetPeerInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetPeerInfoRequest parseFrom(InputStream input) throws IOException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPeerInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetPeerInfoRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (GetPeerInfoRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPeerInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetPeerInfoRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetPeerInfoRequest parseFrom(CodedInputStream input) throws IOException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetPeerInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetPeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetPeerInfoRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GetPeerInfoRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(GetPeerInfoRequest.DEFAULT_INSTANCE);
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setDeviceId(value);
            return this;
        }

        public Builder setResourceId(String value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setResourceId(value);
            return this;
        }

        public Builder setResourceType(StreamType value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setResourceType(value);
            return this;
        }

        public Builder setResourceSize(long value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setResourceSize(value);
            return this;
        }

        public Builder setSessionId(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setSessionId(value);
            return this;
        }

        public Builder setBitrate(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setBitrate(value);
            return this;
        }

        public Builder addSubSegment(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).addSubSegment(value);
            return this;
        }

        public Builder setSegmentId(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setSegmentId(value);
            return this;
        }

        public Builder setResourceAvid(String value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setResourceAvid(value);
            return this;
        }

        public Builder setPlayType(PlaySourceType value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setPlayType(value);
            return this;
        }

        public Builder setNatType(NatType value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setNatType(value);
            return this;
        }

        public Builder setResourceUrl(String value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setResourceUrl(value);
            return this;
        }

        public Builder setLiveSegment(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setLiveSegment(value);
            return this;
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setSeasonId(value);
            return this;
        }

        public Builder setEpisodeId(long value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setEpisodeId(value);
            return this;
        }

        public Builder setUpMid(long value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setUpMid(value);
            return this;
        }

        public Builder setUploadUtcTimestamp(long value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setUploadUtcTimestamp(value);
            return this;
        }

        public Builder setManuscriptType(ManuscriptType value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setManuscriptType(value);
            return this;
        }

        public Builder setTransId(String value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setTransId(value);
            return this;
        }

        public Builder setPeerNeedCount(int value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setPeerNeedCount(value);
            return this;
        }

        public Builder setUploadPriority(UploadPriority value) {
            copyOnWrite();
            ((GetPeerInfoRequest) this.instance).setUploadPriority(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPeerInfoRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0015\0\0\u0001\u0015\u0015\0\u0001\0\u0001\u0208\u0002\u0208\u0003\f\u0004\u0002\u0005\u0004\u0006\u0004\u0007'\b\u0004\t\u0208\n\f\u000b\f\f\u0208\r\u0004\u000e\u0002\u000f\u0002\u0010\u0002\u0011\u0002\u0012\f\u0013\u0208\u0014\u0004\u0015\f", new Object[]{"deviceId_", "resourceId_", "resourceType_", "resourceSize_", "sessionId_", "bitrate_", "subSegment_", "segmentId_", "resourceAvid_", "playType_", "natType_", "resourceUrl_", "liveSegment_", "seasonId_", "episodeId_", "upMid_", "uploadUtcTimestamp_", "manuscriptType_", "transId_", "peerNeedCount_", "uploadPriority_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetPeerInfoRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (GetPeerInfoRequest.class) {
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
        GeneratedMessageLite.registerDefaultInstance(GetPeerInfoRequest.class, DEFAULT_INSTANCE);
    }

    public static GetPeerInfoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetPeerInfoRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
