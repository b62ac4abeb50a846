package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public  final class VideoInfo extends
        GeneratedMessageLite<VideoInfo,
        VideoInfo.Builder> implements
        VideoInfoOrBuilder {
    private VideoInfo() {
        format_ = "";
        streamList_ = emptyProtobufList();
        dashAudio_ = emptyProtobufList();
    }
    public static final int QUALITY_FIELD_NUMBER = 1;
    private int quality_;
    @Override
    public int getQuality() {
        return quality_;
    }
    private void setQuality(int value) {
        
        quality_ = value;
    }
    private void clearQuality() {
        
        quality_ = 0;
    }

    public static final int FORMAT_FIELD_NUMBER = 2;
    private String format_;
    @Override
    public String getFormat() {
        return format_;
    }
    @Override
    public ByteString
        getFormatBytes() {
        return ByteString.copyFromUtf8(format_);
    }
    private void setFormat(
            String value) {
        value.getClass();
  
        format_ = value;
    }
    private void clearFormat() {
        
        format_ = getDefaultInstance().getFormat();
    }
    private void setFormatBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        format_ = value.toStringUtf8();
        
    }

    public static final int TIMELENGTH_FIELD_NUMBER = 3;
    private long timelength_;
    @Override
    public long getTimelength() {
        return timelength_;
    }
    private void setTimelength(long value) {
        
        timelength_ = value;
    }
    private void clearTimelength() {
        
        timelength_ = 0L;
    }

    public static final int VIDEO_CODECID_FIELD_NUMBER = 4;
    private int videoCodecid_;
    @Override
    public int getVideoCodecid() {
        return videoCodecid_;
    }
    private void setVideoCodecid(int value) {
        
        videoCodecid_ = value;
    }
    private void clearVideoCodecid() {
        
        videoCodecid_ = 0;
    }

    public static final int STREAM_LIST_FIELD_NUMBER = 5;
    private Internal.ProtobufList<Stream> streamList_;
    @Override
    public List<Stream> getStreamListList() {
        return streamList_;
    }
    public List<? extends StreamOrBuilder>
            getStreamListOrBuilderList() {
        return streamList_;
    }
    @Override
    public int getStreamListCount() {
        return streamList_.size();
    }
    @Override
    public Stream getStreamList(int index) {
        return streamList_.get(index);
    }
    public StreamOrBuilder getStreamListOrBuilder(
            int index) {
        return streamList_.get(index);
    }
    private void ensureStreamListIsMutable() {
        Internal.ProtobufList<Stream> tmp = streamList_;
        if (!tmp.isModifiable()) {
            streamList_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setStreamList(
            int index, Stream value) {
        value.getClass();
        ensureStreamListIsMutable();
        streamList_.set(index, value);
    }
    private void addStreamList(Stream value) {
        value.getClass();
        ensureStreamListIsMutable();
        streamList_.add(value);
    }
    private void addStreamList(
            int index, Stream value) {
        value.getClass();
        ensureStreamListIsMutable();
        streamList_.add(index, value);
    }
    private void addAllStreamList(
            Iterable<? extends Stream> values) {
        ensureStreamListIsMutable();
        AbstractMessageLite.addAll(
                values, streamList_);
    }
    private void clearStreamList() {
        streamList_ = emptyProtobufList();
    }
    private void removeStreamList(int index) {
        ensureStreamListIsMutable();
        streamList_.remove(index);
    }

    public static final int DASH_AUDIO_FIELD_NUMBER = 6;
    private Internal.ProtobufList<DashItem> dashAudio_;
    @Override
    public List<DashItem> getDashAudioList() {
        return dashAudio_;
    }
    public List<? extends DashItemOrBuilder>
            getDashAudioOrBuilderList() {
        return dashAudio_;
    }
    @Override
    public int getDashAudioCount() {
        return dashAudio_.size();
    }
    @Override
    public DashItem getDashAudio(int index) {
        return dashAudio_.get(index);
    }
    public DashItemOrBuilder getDashAudioOrBuilder(
            int index) {
        return dashAudio_.get(index);
    }
    private void ensureDashAudioIsMutable() {
        Internal.ProtobufList<DashItem> tmp = dashAudio_;
        if (!tmp.isModifiable()) {
            dashAudio_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setDashAudio(
            int index, DashItem value) {
        value.getClass();
        ensureDashAudioIsMutable();
        dashAudio_.set(index, value);
    }
    private void addDashAudio(DashItem value) {
        value.getClass();
        ensureDashAudioIsMutable();
        dashAudio_.add(value);
    }
    private void addDashAudio(
            int index, DashItem value) {
        value.getClass();
        ensureDashAudioIsMutable();
        dashAudio_.add(index, value);
    }
    private void addAllDashAudio(
            Iterable<? extends DashItem> values) {
        ensureDashAudioIsMutable();
        AbstractMessageLite.addAll(
                values, dashAudio_);
    }
    private void clearDashAudio() {
        dashAudio_ = emptyProtobufList();
    }
    private void removeDashAudio(int index) {
        ensureDashAudioIsMutable();
        dashAudio_.remove(index);
    }

    public static VideoInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static VideoInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static VideoInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static VideoInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static VideoInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static VideoInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(VideoInfo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    VideoInfo, Builder>
            implements
            VideoInfoOrBuilder {
        // Construct using com.fenrafen.bilibili.app.playurl.v1.VideoInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getQuality() {
            return instance.getQuality();
        }
        public Builder setQuality(int value) {
            copyOnWrite();
            instance.setQuality(value);
            return this;
        }
        public Builder clearQuality() {
            copyOnWrite();
            instance.clearQuality();
            return this;
        }

        @Override
        public String getFormat() {
            return instance.getFormat();
        }
        @Override
        public ByteString
            getFormatBytes() {
            return instance.getFormatBytes();
        }
        public Builder setFormat(
                String value) {
            copyOnWrite();
            instance.setFormat(value);
            return this;
        }
        public Builder clearFormat() {
            copyOnWrite();
            instance.clearFormat();
            return this;
        }
        public Builder setFormatBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFormatBytes(value);
            return this;
        }

        @Override
        public long getTimelength() {
            return instance.getTimelength();
        }
        public Builder setTimelength(long value) {
            copyOnWrite();
            instance.setTimelength(value);
            return this;
        }
        public Builder clearTimelength() {
            copyOnWrite();
            instance.clearTimelength();
            return this;
        }

        @Override
        public int getVideoCodecid() {
            return instance.getVideoCodecid();
        }
        public Builder setVideoCodecid(int value) {
            copyOnWrite();
            instance.setVideoCodecid(value);
            return this;
        }
        public Builder clearVideoCodecid() {
            copyOnWrite();
            instance.clearVideoCodecid();
            return this;
        }

        @Override
        public List<Stream> getStreamListList() {
            return Collections.unmodifiableList(
                    instance.getStreamListList());
        }
        @Override
        public int getStreamListCount() {
            return instance.getStreamListCount();
        }
        @Override
        public Stream getStreamList(int index) {
            return instance.getStreamList(index);
        }
        public Builder setStreamList(
                int index, Stream value) {
            copyOnWrite();
            instance.setStreamList(index, value);
            return this;
        }
        public Builder setStreamList(
                int index, Stream.Builder builderForValue) {
            copyOnWrite();
            instance.setStreamList(index,
                    builderForValue.build());
            return this;
        }
        public Builder addStreamList(Stream value) {
            copyOnWrite();
            instance.addStreamList(value);
            return this;
        }
        public Builder addStreamList(
                int index, Stream value) {
            copyOnWrite();
            instance.addStreamList(index, value);
            return this;
        }
        public Builder addStreamList(
                Stream.Builder builderForValue) {
            copyOnWrite();
            instance.addStreamList(builderForValue.build());
            return this;
        }
        public Builder addStreamList(
                int index, Stream.Builder builderForValue) {
            copyOnWrite();
            instance.addStreamList(index,
                    builderForValue.build());
            return this;
        }
        public Builder addAllStreamList(
                Iterable<? extends Stream> values) {
            copyOnWrite();
            instance.addAllStreamList(values);
            return this;
        }
        public Builder clearStreamList() {
            copyOnWrite();
            instance.clearStreamList();
            return this;
        }
        public Builder removeStreamList(int index) {
            copyOnWrite();
            instance.removeStreamList(index);
            return this;
        }

        @Override
        public List<DashItem> getDashAudioList() {
            return Collections.unmodifiableList(
                    instance.getDashAudioList());
        }
        @Override
        public int getDashAudioCount() {
            return instance.getDashAudioCount();
        }
        @Override
        public DashItem getDashAudio(int index) {
            return instance.getDashAudio(index);
        }
        public Builder setDashAudio(
                int index, DashItem value) {
            copyOnWrite();
            instance.setDashAudio(index, value);
            return this;
        }
        public Builder setDashAudio(
                int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            instance.setDashAudio(index,
                    builderForValue.build());
            return this;
        }
        public Builder addDashAudio(DashItem value) {
            copyOnWrite();
            instance.addDashAudio(value);
            return this;
        }
        public Builder addDashAudio(
                int index, DashItem value) {
            copyOnWrite();
            instance.addDashAudio(index, value);
            return this;
        }
        public Builder addDashAudio(
                DashItem.Builder builderForValue) {
            copyOnWrite();
            instance.addDashAudio(builderForValue.build());
            return this;
        }
        public Builder addDashAudio(
                int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            instance.addDashAudio(index,
                    builderForValue.build());
            return this;
        }
        public Builder addAllDashAudio(
                Iterable<? extends DashItem> values) {
            copyOnWrite();
            instance.addAllDashAudio(values);
            return this;
        }
        public Builder clearDashAudio() {
            copyOnWrite();
            instance.clearDashAudio();
            return this;
        }
        public Builder removeDashAudio(int index) {
            copyOnWrite();
            instance.removeDashAudio(index);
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
                return new VideoInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names and the encoded schema describing them
                Object[] objects = new Object[] {
                        "quality_",
                        "format_",
                        "timelength_",
                        "videoCodecid_",
                        "streamList_",
                        Stream.class,
                        "dashAudio_",
                        DashItem.class,
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0002\u0000\u0001\u000b\u0002\u0208"
                                + "\u0003\u0003\u0004\u000b\u0005\u001b\u0006\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<VideoInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VideoInfo>(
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


    private static final VideoInfo DEFAULT_INSTANCE;
    static {
        VideoInfo
                defaultInstance = new VideoInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                VideoInfo.class, defaultInstance);
    }

    public static VideoInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VideoInfo> PARSER;

    public static Parser<VideoInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
