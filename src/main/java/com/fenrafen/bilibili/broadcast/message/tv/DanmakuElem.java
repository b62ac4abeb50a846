package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

public final class DanmakuElem extends
        GeneratedMessageLite<DanmakuElem, DanmakuElem.Builder> implements
        DanmakuElemOrBuilder {
    private DanmakuElem() {
        midHash_ = "";

        content_ = "";

        action_ = "";

        idStr_ = "";

    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;
    public long getId() {
        return id_;
    }
    private void setId(long value) {

        id_ = value;
    }
    private void clearId() {

        id_ = 0L;
    }

    public static final int PROGRESS_FIELD_NUMBER = 2;
    private int progress_;
    public int getProgress() {
        return progress_;
    }
    private void setProgress(int value) {

        progress_ = value;
    }
    private void clearProgress() {

        progress_ = 0;
    }

    public static final int MODE_FIELD_NUMBER = 3;
    private int mode_;
    public int getMode() {
        return mode_;
    }
    private void setMode(int value) {

        mode_ = value;
    }
    private void clearMode() {

        mode_ = 0;
    }

    public static final int FONTSIZE_FIELD_NUMBER = 4;
    private int fontsize_;
    public int getFontsize() {
        return fontsize_;
    }
    private void setFontsize(int value) {

        fontsize_ = value;
    }
    private void clearFontsize() {

        fontsize_ = 0;
    }

    public static final int COLOR_FIELD_NUMBER = 5;
    private int color_;
    public int getColor() {
        return color_;
    }
    private void setColor(int value) {

        color_ = value;
    }
    private void clearColor() {

        color_ = 0;
    }

    public static final int MID_HASH_FIELD_NUMBER = 6;
    private String midHash_;
    public String getMidHash() {
        return midHash_;
    }

    public com.google.protobuf.ByteString getMidHashBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(midHash_);
    }
    private void setMidHash(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        midHash_ = value;
    }
    private void clearMidHash() {

        midHash_ = getDefaultInstance().getMidHash();
    }
    private void setMidHashBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        midHash_ = value.toStringUtf8();

    }

    public static final int CONTENT_FIELD_NUMBER = 7;
    private String content_;
    public String getContent() {
        return content_;
    }

    public com.google.protobuf.ByteString getContentBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
    }
    private void setContent(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        content_ = value;
    }
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }
    private void setContentBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();

    }

    public static final int CTIME_FIELD_NUMBER = 8;
    private long ctime_;
    public long getCtime() {
        return ctime_;
    }
    private void setCtime(long value) {

        ctime_ = value;
    }
    private void clearCtime() {

        ctime_ = 0L;
    }

    public static final int WEIGHT_FIELD_NUMBER = 9;
    private int weight_;
    public int getWeight() {
        return weight_;
    }
    private void setWeight(int value) {

        weight_ = value;
    }
    private void clearWeight() {

        weight_ = 0;
    }

    public static final int ACTION_FIELD_NUMBER = 10;
    private String action_;
    public String getAction() {
        return action_;
    }

    public com.google.protobuf.ByteString getActionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(action_);
    }
    private void setAction(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        action_ = value;
    }
    private void clearAction() {

        action_ = getDefaultInstance().getAction();
    }
    private void setActionBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        action_ = value.toStringUtf8();

    }

    public static final int POOL_FIELD_NUMBER = 11;
    private int pool_;
    public int getPool() {
        return pool_;
    }
    private void setPool(int value) {

        pool_ = value;
    }
    private void clearPool() {

        pool_ = 0;
    }

    public static final int ID_STR_FIELD_NUMBER = 12;
    private String idStr_;
    public String getIdStr() {
        return idStr_;
    }

    public com.google.protobuf.ByteString getIdStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(idStr_);
    }
    private void setIdStr(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        idStr_ = value;
    }
    private void clearIdStr() {

        idStr_ = getDefaultInstance().getIdStr();
    }
    private void setIdStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        idStr_ = value.toStringUtf8();

    }

    public static final int ATTR_FIELD_NUMBER = 13;
    private int attr_;
    public int getAttr() {
        return attr_;
    }
    private void setAttr(int value) {

        attr_ = value;
    }
    private void clearAttr() {

        attr_ = 0;
    }

    public static DanmakuElem parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DanmakuElem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DanmakuElem parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static DanmakuElem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DanmakuElem parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DanmakuElem parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DanmakuElem parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DanmakuElem parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DanmakuElem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DanmakuElem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DanmakuElem parseFrom(ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {

        DanmakuElem object = GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        return object;
    }

    public static DanmakuElem parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {

        DanmakuElem object = GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE,buffer, extensionRegistry);
        return object;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DanmakuElem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DanmakuElem, Builder> implements
            DanmakuElemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        public long getId() {
            return instance.getId();
        }
        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        public int getProgress() {
            return instance.getProgress();
        }
        public Builder setProgress(int value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }
        public Builder clearProgress() {
            copyOnWrite();
            instance.clearProgress();
            return this;
        }

        public int getMode() {
            return instance.getMode();
        }
        public Builder setMode(int value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }
        public Builder clearMode() {
            copyOnWrite();
            instance.clearMode();
            return this;
        }

        public int getFontsize() {
            return instance.getFontsize();
        }
        public Builder setFontsize(int value) {
            copyOnWrite();
            instance.setFontsize(value);
            return this;
        }
        public Builder clearFontsize() {
            copyOnWrite();
            instance.clearFontsize();
            return this;
        }

        public int getColor() {
            return instance.getColor();
        }
        public Builder setColor(int value) {
            copyOnWrite();
            instance.setColor(value);
            return this;
        }
        public Builder clearColor() {
            copyOnWrite();
            instance.clearColor();
            return this;
        }

        public String getMidHash() {
            return instance.getMidHash();
        }
        public com.google.protobuf.ByteString
        getMidHashBytes() {
            return instance.getMidHashBytes();
        }
        public Builder setMidHash(
                String value) {
            copyOnWrite();
            instance.setMidHash(value);
            return this;
        }
        public Builder clearMidHash() {
            copyOnWrite();
            instance.clearMidHash();
            return this;
        }
        public Builder setMidHashBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMidHashBytes(value);
            return this;
        }

        public String getContent() {
            return instance.getContent();
        }
        public com.google.protobuf.ByteString
        getContentBytes() {
            return instance.getContentBytes();
        }
        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }
        public Builder setContentBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        public long getCtime() {
            return instance.getCtime();
        }
        public Builder setCtime(long value) {
            copyOnWrite();
            instance.setCtime(value);
            return this;
        }
        public Builder clearCtime() {
            copyOnWrite();
            instance.clearCtime();
            return this;
        }

        public int getWeight() {
            return instance.getWeight();
        }
        public Builder setWeight(int value) {
            copyOnWrite();
            instance.setWeight(value);
            return this;
        }
        public Builder clearWeight() {
            copyOnWrite();
            instance.clearWeight();
            return this;
        }

        public String getAction() {
            return instance.getAction();
        }
        public com.google.protobuf.ByteString
        getActionBytes() {
            return instance.getActionBytes();
        }
        public Builder setAction(
                String value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }
        public Builder setActionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setActionBytes(value);
            return this;
        }

        public int getPool() {
            return instance.getPool();
        }
        public Builder setPool(int value) {
            copyOnWrite();
            instance.setPool(value);
            return this;
        }
        public Builder clearPool() {
            copyOnWrite();
            instance.clearPool();
            return this;
        }

        public String getIdStr() {
            return instance.getIdStr();
        }
        public com.google.protobuf.ByteString
        getIdStrBytes() {
            return instance.getIdStrBytes();
        }
        public Builder setIdStr(
                String value) {
            copyOnWrite();
            instance.setIdStr(value);
            return this;
        }
        public Builder clearIdStr() {
            copyOnWrite();
            instance.clearIdStr();
            return this;
        }
        public Builder setIdStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdStrBytes(value);
            return this;
        }

        public int getAttr() {
            return instance.getAttr();
        }
        public Builder setAttr(int value) {
            copyOnWrite();
            instance.setAttr(value);
            return this;
        }
        public Builder clearAttr() {
            copyOnWrite();
            instance.clearAttr();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DanmakuElem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "id_",
                        "progress_",
                        "mode_",
                        "fontsize_",
                        "color_",
                        "midHash_",
                        "content_",
                        "ctime_",
                        "weight_",
                        "action_",
                        "pool_",
                        "idStr_",
                        "attr_",
                };
                String info =
                        "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0002\u0002" +
                                "\u0004\u0003\u0004\u0004\u0004\u0005\u000b\u0006\u0208\u0007\u0208\b\u0002" +
                                "\t\u0004\n\u0208\u000b\u0004\f\u0208\r\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DanmakuElem> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmakuElem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DanmakuElem>(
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


    private static final DanmakuElem DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DanmakuElem();
        GeneratedMessageLite.registerDefaultInstance(
                DanmakuElem.class, DEFAULT_INSTANCE);
    }

    public static DanmakuElem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DanmakuElem> PARSER;

    public static com.google.protobuf.Parser<DanmakuElem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
