package com.fenrafen.ott.community;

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
 * UGC extra of a history item: its subtitle lines.
 */
public final class HisUgcExt extends GeneratedMessageLite<HisUgcExt, HisUgcExt.Builder> implements HisUgcExtOrBuilder {
    public static final int LIST_SUBTITLES_FIELD_NUMBER = 1;
    private static final HisUgcExt DEFAULT_INSTANCE;
    private static volatile Parser<HisUgcExt> PARSER;
    private Internal.ProtobufList<UGCCardSubtitle> listSubtitles_ = emptyProtobufList();

    private HisUgcExt() {
    }

    @Override
    public List<UGCCardSubtitle> getListSubtitlesList() {
        return listSubtitles_;
    }

    @Override
    public int getListSubtitlesCount() {
        return listSubtitles_.size();
    }

    @Override
    public UGCCardSubtitle getListSubtitles(int index) {
        return listSubtitles_.get(index);
    }

    private void ensureListSubtitlesIsMutable() {
        Internal.ProtobufList<UGCCardSubtitle> list = listSubtitles_;
        if (!list.isModifiable()) {
            listSubtitles_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setListSubtitles(int index, UGCCardSubtitle value) {
        value.getClass();
        ensureListSubtitlesIsMutable();
        listSubtitles_.set(index, value);
    }

    private void addListSubtitles(UGCCardSubtitle value) {
        value.getClass();
        ensureListSubtitlesIsMutable();
        listSubtitles_.add(value);
    }

    private void addAllListSubtitles(Iterable<? extends UGCCardSubtitle> values) {
        ensureListSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, listSubtitles_);
    }

    private void clearListSubtitles() {
        listSubtitles_ = emptyProtobufList();
    }

    public static HisUgcExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisUgcExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisUgcExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisUgcExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HisUgcExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HisUgcExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisUgcExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HisUgcExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"listSubtitles_", UGCCardSubtitle.class};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HisUgcExt> parser = PARSER;
                if (parser == null) {
                    synchronized (HisUgcExt.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HisUgcExt, Builder> implements HisUgcExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<UGCCardSubtitle> getListSubtitlesList() {
            return java.util.Collections.unmodifiableList(instance.getListSubtitlesList());
        }

        @Override
        public int getListSubtitlesCount() {
            return instance.getListSubtitlesCount();
        }

        @Override
        public UGCCardSubtitle getListSubtitles(int index) {
            return instance.getListSubtitles(index);
        }

        public Builder setListSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            instance.setListSubtitles(index, value);
            return this;
        }

        public Builder addListSubtitles(UGCCardSubtitle value) {
            copyOnWrite();
            instance.addListSubtitles(value);
            return this;
        }

        public Builder addListSubtitles(UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            instance.addListSubtitles(builderForValue.build());
            return this;
        }

        public Builder addAllListSubtitles(Iterable<? extends UGCCardSubtitle> values) {
            copyOnWrite();
            instance.addAllListSubtitles(values);
            return this;
        }

        public Builder clearListSubtitles() {
            copyOnWrite();
            instance.clearListSubtitles();
            return this;
        }
    }

    static {
        HisUgcExt defaultInstance = new HisUgcExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HisUgcExt.class, defaultInstance);
    }
}
