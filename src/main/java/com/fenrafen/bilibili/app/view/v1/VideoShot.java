package com.fenrafen.bilibili.app.view.v1;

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
 * The preview-thumbnail sheets of a video: index file, grid size, thumbnail size and sheet images.
 */
public final class VideoShot extends GeneratedMessageLite<VideoShot, VideoShot.Builder> implements VideoShotOrBuilder {
    public static final int IMAGE_FIELD_NUMBER = 6;
    public static final int IMG_XLEN_FIELD_NUMBER = 2;
    public static final int IMG_XSIZE_FIELD_NUMBER = 4;
    public static final int IMG_YLEN_FIELD_NUMBER = 3;
    public static final int IMG_YSIZE_FIELD_NUMBER = 5;
    public static final int PV_DATA_FIELD_NUMBER = 1;
    private static final VideoShot DEFAULT_INSTANCE;
    private static volatile Parser<VideoShot> PARSER;
    private String pvData_ = "";
    private int imgXLen_;
    private int imgYLen_;
    private int imgXSize_;
    private int imgYSize_;
    private Internal.ProtobufList<String> image_ = emptyProtobufList();

    private VideoShot() {
    }

    @Override
    public String getPvData() {
        return pvData_;
    }

    @Override
    public ByteString getPvDataBytes() {
        return ByteString.copyFromUtf8(pvData_);
    }

    private void setPvData(String value) {
        value.getClass();
        pvData_ = value;
    }

    private void clearPvData() {
        pvData_ = getDefaultInstance().getPvData();
    }

    @Override
    public int getImgXLen() {
        return imgXLen_;
    }

    private void setImgXLen(int value) {
        imgXLen_ = value;
    }

    private void clearImgXLen() {
        imgXLen_ = 0;
    }

    @Override
    public int getImgYLen() {
        return imgYLen_;
    }

    private void setImgYLen(int value) {
        imgYLen_ = value;
    }

    private void clearImgYLen() {
        imgYLen_ = 0;
    }

    @Override
    public int getImgXSize() {
        return imgXSize_;
    }

    private void setImgXSize(int value) {
        imgXSize_ = value;
    }

    private void clearImgXSize() {
        imgXSize_ = 0;
    }

    @Override
    public int getImgYSize() {
        return imgYSize_;
    }

    private void setImgYSize(int value) {
        imgYSize_ = value;
    }

    private void clearImgYSize() {
        imgYSize_ = 0;
    }

    @Override
    public List<String> getImageList() {
        return image_;
    }

    @Override
    public int getImageCount() {
        return image_.size();
    }

    @Override
    public String getImage(int index) {
        return image_.get(index);
    }

    @Override
    public ByteString getImageBytes(int index) {
        return ByteString.copyFromUtf8(image_.get(index));
    }

    private void ensureImageIsMutable() {
        Internal.ProtobufList<String> list = image_;
        if (!list.isModifiable()) {
            image_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void addImage(String value) {
        value.getClass();
        ensureImageIsMutable();
        image_.add(value);
    }

    private void addAllImage(Iterable<String> values) {
        ensureImageIsMutable();
        AbstractMessageLite.addAll(values, image_);
    }

    private void clearImage() {
        image_ = emptyProtobufList();
    }

    public static VideoShot parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoShot parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoShot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoShot parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoShot prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoShot getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoShot> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoShot();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"pvData_", "imgXLen_", "imgYLen_", "imgXSize_", "imgYSize_", "image_"};
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u021a";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<VideoShot> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoShot.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<VideoShot, Builder> implements VideoShotOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getPvData() {
            return instance.getPvData();
        }

        @Override
        public ByteString getPvDataBytes() {
            return instance.getPvDataBytes();
        }

        public Builder setPvData(String value) {
            copyOnWrite();
            instance.setPvData(value);
            return this;
        }

        public Builder clearPvData() {
            copyOnWrite();
            instance.clearPvData();
            return this;
        }

        @Override
        public int getImgXLen() {
            return instance.getImgXLen();
        }

        public Builder setImgXLen(int value) {
            copyOnWrite();
            instance.setImgXLen(value);
            return this;
        }

        public Builder clearImgXLen() {
            copyOnWrite();
            instance.clearImgXLen();
            return this;
        }

        @Override
        public int getImgYLen() {
            return instance.getImgYLen();
        }

        public Builder setImgYLen(int value) {
            copyOnWrite();
            instance.setImgYLen(value);
            return this;
        }

        public Builder clearImgYLen() {
            copyOnWrite();
            instance.clearImgYLen();
            return this;
        }

        @Override
        public int getImgXSize() {
            return instance.getImgXSize();
        }

        public Builder setImgXSize(int value) {
            copyOnWrite();
            instance.setImgXSize(value);
            return this;
        }

        public Builder clearImgXSize() {
            copyOnWrite();
            instance.clearImgXSize();
            return this;
        }

        @Override
        public int getImgYSize() {
            return instance.getImgYSize();
        }

        public Builder setImgYSize(int value) {
            copyOnWrite();
            instance.setImgYSize(value);
            return this;
        }

        public Builder clearImgYSize() {
            copyOnWrite();
            instance.clearImgYSize();
            return this;
        }

        @Override
        public List<String> getImageList() {
            return java.util.Collections.unmodifiableList(instance.getImageList());
        }

        @Override
        public int getImageCount() {
            return instance.getImageCount();
        }

        @Override
        public String getImage(int index) {
            return instance.getImage(index);
        }

        @Override
        public ByteString getImageBytes(int index) {
            return instance.getImageBytes(index);
        }

        public Builder addImage(String value) {
            copyOnWrite();
            instance.addImage(value);
            return this;
        }

        public Builder addAllImage(Iterable<String> values) {
            copyOnWrite();
            instance.addAllImage(values);
            return this;
        }

        public Builder clearImage() {
            copyOnWrite();
            instance.clearImage();
            return this;
        }
    }

    static {
        VideoShot defaultInstance = new VideoShot();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VideoShot.class, defaultInstance);
    }
}
