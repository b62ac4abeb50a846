package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Arguments of a play-url request: kind, object id, cid, highlight and section.
 */
public final class PlayurlArgs extends GeneratedMessageLite<PlayurlArgs, PlayurlArgs.Builder> implements PlayurlArgsOrBuilder {
    public static final int CID_FIELD_NUMBER = 3;
    public static final int HIGHLIGHT_FIELD_NUMBER = 4;
    public static final int OBJECT_ID_FIELD_NUMBER = 2;
    public static final int PLAYURL_TYPE_FIELD_NUMBER = 1;
    public static final int SECTION_ID_FIELD_NUMBER = 5;
    private static final PlayurlArgs DEFAULT_INSTANCE;
    private static volatile Parser<PlayurlArgs> PARSER;
    private long playurlType_;
    private long objectId_;
    private long cid_;
    private long highlight_;
    private String sectionId_ = "";

    private PlayurlArgs() {
    }

    @Override
    public long getPlayurlType() {
        return playurlType_;
    }

    private void setPlayurlType(long value) {
        playurlType_ = value;
    }

    private void clearPlayurlType() {
        playurlType_ = 0L;
    }

    @Override
    public long getObjectId() {
        return objectId_;
    }

    private void setObjectId(long value) {
        objectId_ = value;
    }

    private void clearObjectId() {
        objectId_ = 0L;
    }

    @Override
    public long getCid() {
        return cid_;
    }

    private void setCid(long value) {
        cid_ = value;
    }

    private void clearCid() {
        cid_ = 0L;
    }

    @Override
    public long getHighlight() {
        return highlight_;
    }

    private void setHighlight(long value) {
        highlight_ = value;
    }

    private void clearHighlight() {
        highlight_ = 0L;
    }

    @Override
    public String getSectionId() {
        return sectionId_;
    }

    @Override
    public ByteString getSectionIdBytes() {
        return ByteString.copyFromUtf8(sectionId_);
    }

    private void setSectionId(String value) {
        value.getClass();
        sectionId_ = value;
    }

    private void clearSectionId() {
        sectionId_ = getDefaultInstance().getSectionId();
    }

    public static PlayurlArgs parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayurlArgs parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayurlArgs parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayurlArgs parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayurlArgs prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlayurlArgs getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlayurlArgs> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayurlArgs();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"playurlType_", "objectId_", "cid_", "highlight_", "sectionId_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PlayurlArgs> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayurlArgs.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PlayurlArgs, Builder> implements PlayurlArgsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getPlayurlType() {
            return instance.getPlayurlType();
        }

        public Builder setPlayurlType(long value) {
            copyOnWrite();
            instance.setPlayurlType(value);
            return this;
        }

        public Builder clearPlayurlType() {
            copyOnWrite();
            instance.clearPlayurlType();
            return this;
        }

        @Override
        public long getObjectId() {
            return instance.getObjectId();
        }

        public Builder setObjectId(long value) {
            copyOnWrite();
            instance.setObjectId(value);
            return this;
        }

        public Builder clearObjectId() {
            copyOnWrite();
            instance.clearObjectId();
            return this;
        }

        @Override
        public long getCid() {
            return instance.getCid();
        }

        public Builder setCid(long value) {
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
        public long getHighlight() {
            return instance.getHighlight();
        }

        public Builder setHighlight(long value) {
            copyOnWrite();
            instance.setHighlight(value);
            return this;
        }

        public Builder clearHighlight() {
            copyOnWrite();
            instance.clearHighlight();
            return this;
        }

        @Override
        public String getSectionId() {
            return instance.getSectionId();
        }

        @Override
        public ByteString getSectionIdBytes() {
            return instance.getSectionIdBytes();
        }

        public Builder setSectionId(String value) {
            copyOnWrite();
            instance.setSectionId(value);
            return this;
        }

        public Builder clearSectionId() {
            copyOnWrite();
            instance.clearSectionId();
            return this;
        }
    }

    static {
        PlayurlArgs defaultInstance = new PlayurlArgs();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayurlArgs.class, defaultInstance);
    }
}
