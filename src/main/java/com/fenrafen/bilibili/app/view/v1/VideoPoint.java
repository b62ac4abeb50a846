package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A marked point of a video (highlight or chapter): kind, start and end (s), text, cover and logo.
 */
public final class VideoPoint extends GeneratedMessageLite<VideoPoint, VideoPoint.Builder> implements VideoPointOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 4;
    public static final int COVER_FIELD_NUMBER = 5;
    public static final int FROM_FIELD_NUMBER = 2;
    public static final int LOGO_URL_FIELD_NUMBER = 6;
    public static final int TO_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final VideoPoint DEFAULT_INSTANCE;
    private static volatile Parser<VideoPoint> PARSER;
    private int type_;
    private long from_;
    private long to_;
    private String content_ = "";
    private String cover_ = "";
    private String logoUrl_ = "";

    private VideoPoint() {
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
    public long getFrom() {
        return from_;
    }

    private void setFrom(long value) {
        from_ = value;
    }

    private void clearFrom() {
        from_ = 0L;
    }

    @Override
    public long getTo() {
        return to_;
    }

    private void setTo(long value) {
        to_ = value;
    }

    private void clearTo() {
        to_ = 0L;
    }

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    private void setContent(String value) {
        value.getClass();
        content_ = value;
    }

    private void clearContent() {
        content_ = getDefaultInstance().getContent();
    }

    @Override
    public String getCover() {
        return cover_;
    }

    @Override
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(cover_);
    }

    private void setCover(String value) {
        value.getClass();
        cover_ = value;
    }

    private void clearCover() {
        cover_ = getDefaultInstance().getCover();
    }

    @Override
    public String getLogoUrl() {
        return logoUrl_;
    }

    @Override
    public ByteString getLogoUrlBytes() {
        return ByteString.copyFromUtf8(logoUrl_);
    }

    private void setLogoUrl(String value) {
        value.getClass();
        logoUrl_ = value;
    }

    private void clearLogoUrl() {
        logoUrl_ = getDefaultInstance().getLogoUrl();
    }

    public static VideoPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoPoint parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoPoint prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoPoint> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoPoint();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"type_", "from_", "to_", "content_", "cover_", "logoUrl_"};
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VideoPoint> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoPoint.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<VideoPoint, Builder> implements VideoPointOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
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
        public long getFrom() {
            return instance.getFrom();
        }

        public Builder setFrom(long value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            instance.clearFrom();
            return this;
        }

        @Override
        public long getTo() {
            return instance.getTo();
        }

        public Builder setTo(long value) {
            copyOnWrite();
            instance.setTo(value);
            return this;
        }

        public Builder clearTo() {
            copyOnWrite();
            instance.clearTo();
            return this;
        }

        @Override
        public String getContent() {
            return instance.getContent();
        }

        @Override
        public ByteString getContentBytes() {
            return instance.getContentBytes();
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        @Override
        public String getCover() {
            return instance.getCover();
        }

        @Override
        public ByteString getCoverBytes() {
            return instance.getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            instance.setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            instance.clearCover();
            return this;
        }

        @Override
        public String getLogoUrl() {
            return instance.getLogoUrl();
        }

        @Override
        public ByteString getLogoUrlBytes() {
            return instance.getLogoUrlBytes();
        }

        public Builder setLogoUrl(String value) {
            copyOnWrite();
            instance.setLogoUrl(value);
            return this;
        }

        public Builder clearLogoUrl() {
            copyOnWrite();
            instance.clearLogoUrl();
            return this;
        }
    }

    static {
        VideoPoint defaultInstance = new VideoPoint();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoPoint.class, defaultInstance);
    }
}
