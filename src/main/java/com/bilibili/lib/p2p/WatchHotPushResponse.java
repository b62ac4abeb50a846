package com.bilibili.lib.p2p;

import app.core.DownloadType;
import app.core.ResourceEventType;
import app.core.SegmentSectionOrBuilder;
import app.core.StreamType;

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

public final class WatchHotPushResponse extends GeneratedMessageLite<WatchHotPushResponse, WatchHotPushResponse.Builder> implements MessageLiteOrBuilder {
    public static final int BITRATE_FIELD_NUMBER = 6;
    private static final WatchHotPushResponse DEFAULT_INSTANCE;
    public static final int DOWNLOAD_TYPE_FIELD_NUMBER = 8;
    public static final int HOTPUSH_TYPE_FIELD_NUMBER = 10;
    private static volatile Parser<WatchHotPushResponse> PARSER = null;
    public static final int RESOURCE_AVID_FIELD_NUMBER = 2;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    public static final int RESOURCE_URL_FIELD_NUMBER = 7;
    public static final int RID_POINT_FIELD_NUMBER = 9;
    public static final int SEGMENT_SECTIONS_FIELD_NUMBER = 4;
    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int bitrate_;
    private int downloadType_;
    private int hotpushType_;
    private int ridPoint_;
    private Internal.ProtobufList<SegmentSection> segmentSections_ = GeneratedMessageLite.emptyProtobufList();
    private long timestamp_;
    private int type_;
    private String resourceId_ = "";
    private String resourceAvid_ = "";
    private String resourceUrl_ = "";

    private WatchHotPushResponse() {
    }

    private void addAllSegmentSections(Iterable<? extends SegmentSection> iterable) {
        ensureSegmentSectionsIsMutable();
        AbstractMessageLite.addAll(iterable, this.segmentSections_);
    }

    private void addSegmentSections(SegmentSection segmentSection) {
        segmentSection.getClass();
        ensureSegmentSectionsIsMutable();
        this.segmentSections_.add(segmentSection);
    }

    private void addSegmentSections(int i, SegmentSection segmentSection) {
        segmentSection.getClass();
        ensureSegmentSectionsIsMutable();
        this.segmentSections_.add(i, segmentSection);
    }

    private void clearBitrate() {
        this.bitrate_ = 0;
    }

    private void clearDownloadType() {
        this.downloadType_ = 0;
    }

    private void clearHotpushType() {
        this.hotpushType_ = 0;
    }

    private void clearResourceAvid() {
        this.resourceAvid_ = getDefaultInstance().getResourceAvid();
    }

    private void clearResourceId() {
        this.resourceId_ = getDefaultInstance().getResourceId();
    }

    private void clearResourceUrl() {
        this.resourceUrl_ = getDefaultInstance().getResourceUrl();
    }

    private void clearRidPoint() {
        this.ridPoint_ = 0;
    }

    private void clearSegmentSections() {
        this.segmentSections_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearTimestamp() {
        this.timestamp_ = 0L;
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void ensureSegmentSectionsIsMutable() {
        Internal.ProtobufList<SegmentSection> protobufList = this.segmentSections_;
        if (!protobufList.isModifiable()) {
            this.segmentSections_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static WatchHotPushResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchHotPushResponse watchHotPushResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(watchHotPushResponse);
    }

    public static WatchHotPushResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchHotPushResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchHotPushResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static WatchHotPushResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static WatchHotPushResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static WatchHotPushResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static WatchHotPushResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static WatchHotPushResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static WatchHotPushResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static WatchHotPushResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static WatchHotPushResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static WatchHotPushResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<WatchHotPushResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeSegmentSections(int i) {
        ensureSegmentSectionsIsMutable();
        this.segmentSections_.remove(i);
    }

    private void setBitrate(int i) {
        this.bitrate_ = i;
    }

    private void setDownloadType(DownloadType downloadType) {
        this.downloadType_ = downloadType.getNumber();
    }

    private void setDownloadTypeValue(int i) {
        this.downloadType_ = i;
    }

    private void setHotpushType(ResourceEventType resourceEventType) {
        this.hotpushType_ = resourceEventType.getNumber();
    }

    private void setHotpushTypeValue(int i) {
        this.hotpushType_ = i;
    }

    private void setResourceAvid(String str) {
        str.getClass();
        this.resourceAvid_ = str;
    }

    private void setResourceAvidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.resourceAvid_ = byteString.toStringUtf8();
    }

    private void setResourceId(String str) {
        str.getClass();
        this.resourceId_ = str;
    }

    private void setResourceIdBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.resourceId_ = byteString.toStringUtf8();
    }

    private void setResourceUrl(String str) {
        str.getClass();
        this.resourceUrl_ = str;
    }

    private void setResourceUrlBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.resourceUrl_ = byteString.toStringUtf8();
    }

    private void setRidPoint(int i) {
        this.ridPoint_ = i;
    }

    private void setSegmentSections(int i, SegmentSection segmentSection) {
        segmentSection.getClass();
        ensureSegmentSectionsIsMutable();
        this.segmentSections_.set(i, segmentSection);
    }

    private void setTimestamp(long j) {
        this.timestamp_ = j;
    }

    private void setType(StreamType streamType) {
        this.type_ = streamType.getNumber();
    }

    private void setTypeValue(int i) {
        this.type_ = i;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchHotPushResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\f\u0004\u001b\u0005\u0002\u0006\u0004\u0007\u0208\b\f\t\u0004\n\f", new Object[]{"resourceId_", "resourceAvid_", "type_", "segmentSections_", SegmentSection.class, "timestamp_", "bitrate_", "resourceUrl_", "downloadType_", "ridPoint_", "hotpushType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchHotPushResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchHotPushResponse.class) {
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

    public int getBitrate() {
        return this.bitrate_;
    }

    public DownloadType getDownloadType() {
        DownloadType forNumber = DownloadType.forNumber(this.downloadType_);
        return forNumber == null ? DownloadType.UNRECOGNIZED : forNumber;
    }

    public int getDownloadTypeValue() {
        return this.downloadType_;
    }

    public ResourceEventType getHotpushType() {
        ResourceEventType forNumber = ResourceEventType.forNumber(this.hotpushType_);
        return forNumber == null ? ResourceEventType.UNRECOGNIZED : forNumber;
    }

    public int getHotpushTypeValue() {
        return this.hotpushType_;
    }

    public String getResourceAvid() {
        return this.resourceAvid_;
    }

    public ByteString getResourceAvidBytes() {
        return ByteString.copyFromUtf8(this.resourceAvid_);
    }

    public String getResourceId() {
        return this.resourceId_;
    }

    public ByteString getResourceIdBytes() {
        return ByteString.copyFromUtf8(this.resourceId_);
    }

    public String getResourceUrl() {
        return this.resourceUrl_;
    }

    public ByteString getResourceUrlBytes() {
        return ByteString.copyFromUtf8(this.resourceUrl_);
    }

    public int getRidPoint() {
        return this.ridPoint_;
    }

    public SegmentSection getSegmentSections(int i) {
        return this.segmentSections_.get(i);
    }

    public int getSegmentSectionsCount() {
        return this.segmentSections_.size();
    }

    public List<SegmentSection> getSegmentSectionsList() {
        return this.segmentSections_;
    }

    public SegmentSectionOrBuilder getSegmentSectionsOrBuilder(int i) {
        return this.segmentSections_.get(i);
    }

    public List<? extends SegmentSectionOrBuilder> getSegmentSectionsOrBuilderList() {
        return this.segmentSections_;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public StreamType getType() {
        StreamType forNumber = StreamType.forNumber(this.type_);
        return forNumber == null ? StreamType.UNRECOGNIZED : forNumber;
    }

    public int getTypeValue() {
        return this.type_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchHotPushResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(WatchHotPushResponse.DEFAULT_INSTANCE);
        }
    }

    static {
        WatchHotPushResponse watchHotPushResponse = new WatchHotPushResponse();
        DEFAULT_INSTANCE = watchHotPushResponse;
        GeneratedMessageLite.registerDefaultInstance(WatchHotPushResponse.class, watchHotPushResponse);
    }
}
