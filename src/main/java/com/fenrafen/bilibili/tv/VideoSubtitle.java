package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The subtitle tracks of a video and whether viewers may add one.
 */
public final class VideoSubtitle extends GeneratedMessageLite<VideoSubtitle, VideoSubtitle.Builder> implements VideoSubtitleOrBuilder {
    public static final int LAN_FIELD_NUMBER = 1;
    public static final int LAN_DOC_FIELD_NUMBER = 2;
    public static final int SUBTITLES_FIELD_NUMBER = 3;
    private static final VideoSubtitle DEFAULT_INSTANCE;
    private static volatile Parser<VideoSubtitle> PARSER;
    private String lan_ = "";
    private String lanDoc_ = "";
    private Internal.ProtobufList<SubtitleItem> subtitles_ = emptyProtobufList();

    private VideoSubtitle() {
    }

    @Override
    public String getLan() {
        return lan_;
    }

    @Override
    public ByteString getLanBytes() {
        return ByteString.copyFromUtf8(lan_);
    }

    private void setLan(String value) {
        value.getClass();
        lan_ = value;
    }

    private void clearLan() {
        lan_ = getDefaultInstance().getLan();
    }

    @Override
    public String getLanDoc() {
        return lanDoc_;
    }

    @Override
    public ByteString getLanDocBytes() {
        return ByteString.copyFromUtf8(lanDoc_);
    }

    private void setLanDoc(String value) {
        value.getClass();
        lanDoc_ = value;
    }

    private void clearLanDoc() {
        lanDoc_ = getDefaultInstance().getLanDoc();
    }

    @Override
    public List<SubtitleItem> getSubtitlesList() {
        return subtitles_;
    }

    @Override
    public int getSubtitlesCount() {
        return subtitles_.size();
    }

    @Override
    public SubtitleItem getSubtitles(int index) {
        return subtitles_.get(index);
    }

    private void ensureSubtitlesIsMutable() {
        Internal.ProtobufList<SubtitleItem> list = subtitles_;
        if (!list.isModifiable()) {
            subtitles_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setSubtitles(int index, SubtitleItem value) {
        value.getClass();
        ensureSubtitlesIsMutable();
        subtitles_.set(index, value);
    }

    private void addSubtitles(SubtitleItem value) {
        value.getClass();
        ensureSubtitlesIsMutable();
        subtitles_.add(value);
    }

    private void addAllSubtitles(Iterable<? extends SubtitleItem> values) {
        ensureSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, subtitles_);
    }

    private void clearSubtitles() {
        subtitles_ = emptyProtobufList();
    }

    public static VideoSubtitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSubtitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSubtitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSubtitle parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoSubtitle prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoSubtitle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoSubtitle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoSubtitle();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"lan_", "lanDoc_", "subtitles_", SubtitleItem.class};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VideoSubtitle> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSubtitle.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<VideoSubtitle, Builder> implements VideoSubtitleOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getLan() {
            return instance.getLan();
        }

        @Override
        public ByteString getLanBytes() {
            return instance.getLanBytes();
        }

        public Builder setLan(String value) {
            copyOnWrite();
            instance.setLan(value);
            return this;
        }

        public Builder clearLan() {
            copyOnWrite();
            instance.clearLan();
            return this;
        }

        @Override
        public String getLanDoc() {
            return instance.getLanDoc();
        }

        @Override
        public ByteString getLanDocBytes() {
            return instance.getLanDocBytes();
        }

        public Builder setLanDoc(String value) {
            copyOnWrite();
            instance.setLanDoc(value);
            return this;
        }

        public Builder clearLanDoc() {
            copyOnWrite();
            instance.clearLanDoc();
            return this;
        }

        @Override
        public List<SubtitleItem> getSubtitlesList() {
            return java.util.Collections.unmodifiableList(instance.getSubtitlesList());
        }

        @Override
        public int getSubtitlesCount() {
            return instance.getSubtitlesCount();
        }

        @Override
        public SubtitleItem getSubtitles(int index) {
            return instance.getSubtitles(index);
        }

        public Builder setSubtitles(int index, SubtitleItem value) {
            copyOnWrite();
            instance.setSubtitles(index, value);
            return this;
        }

        public Builder addSubtitles(SubtitleItem value) {
            copyOnWrite();
            instance.addSubtitles(value);
            return this;
        }

        public Builder addSubtitles(SubtitleItem.Builder builderForValue) {
            copyOnWrite();
            instance.addSubtitles(builderForValue.build());
            return this;
        }

        public Builder addAllSubtitles(Iterable<? extends SubtitleItem> values) {
            copyOnWrite();
            instance.addAllSubtitles(values);
            return this;
        }

        public Builder clearSubtitles() {
            copyOnWrite();
            instance.clearSubtitles();
            return this;
        }
    }

    static {
        VideoSubtitle defaultInstance = new VideoSubtitle();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoSubtitle.class, defaultInstance);
    }
}
