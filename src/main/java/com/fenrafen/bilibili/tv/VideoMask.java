package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The anti-occlusion mask of a video: cid, platform, frame rate, time and the mask file address.
 */
public final class VideoMask extends GeneratedMessageLite<VideoMask, VideoMask.Builder> implements VideoMaskOrBuilder {
    public static final int CID_FIELD_NUMBER = 1;
    public static final int FPS_FIELD_NUMBER = 3;
    public static final int MASK_URL_FIELD_NUMBER = 5;
    public static final int PLAT_FIELD_NUMBER = 2;
    public static final int TIME_FIELD_NUMBER = 4;
    private static final VideoMask DEFAULT_INSTANCE;
    private static volatile Parser<VideoMask> PARSER;
    private long cid_;
    private int plat_;
    private int fps_;
    private long time_;
    private String maskUrl_ = "";

    private VideoMask() {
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
    public int getPlat() {
        return plat_;
    }

    private void setPlat(int value) {
        plat_ = value;
    }

    private void clearPlat() {
        plat_ = 0;
    }

    @Override
    public int getFps() {
        return fps_;
    }

    private void setFps(int value) {
        fps_ = value;
    }

    private void clearFps() {
        fps_ = 0;
    }

    @Override
    public long getTime() {
        return time_;
    }

    private void setTime(long value) {
        time_ = value;
    }

    private void clearTime() {
        time_ = 0L;
    }

    @Override
    public String getMaskUrl() {
        return maskUrl_;
    }

    @Override
    public ByteString getMaskUrlBytes() {
        return ByteString.copyFromUtf8(maskUrl_);
    }

    private void setMaskUrl(String value) {
        value.getClass();
        maskUrl_ = value;
    }

    private void clearMaskUrl() {
        maskUrl_ = getDefaultInstance().getMaskUrl();
    }

    public static VideoMask parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoMask parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoMask parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoMask parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoMask prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoMask getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoMask> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoMask();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"cid_", "plat_", "fps_", "time_", "maskUrl_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0004\u0004\u0002\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VideoMask> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoMask.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<VideoMask, Builder> implements VideoMaskOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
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
        public int getPlat() {
            return instance.getPlat();
        }

        public Builder setPlat(int value) {
            copyOnWrite();
            instance.setPlat(value);
            return this;
        }

        public Builder clearPlat() {
            copyOnWrite();
            instance.clearPlat();
            return this;
        }

        @Override
        public int getFps() {
            return instance.getFps();
        }

        public Builder setFps(int value) {
            copyOnWrite();
            instance.setFps(value);
            return this;
        }

        public Builder clearFps() {
            copyOnWrite();
            instance.clearFps();
            return this;
        }

        @Override
        public long getTime() {
            return instance.getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            instance.setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            instance.clearTime();
            return this;
        }

        @Override
        public String getMaskUrl() {
            return instance.getMaskUrl();
        }

        @Override
        public ByteString getMaskUrlBytes() {
            return instance.getMaskUrlBytes();
        }

        public Builder setMaskUrl(String value) {
            copyOnWrite();
            instance.setMaskUrl(value);
            return this;
        }

        public Builder clearMaskUrl() {
            copyOnWrite();
            instance.clearMaskUrl();
            return this;
        }
    }

    static {
        VideoMask defaultInstance = new VideoMask();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoMask.class, defaultInstance);
    }
}
