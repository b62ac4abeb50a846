package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * One danmaku: id, play position (ms), mode, font size, colour, sender hash, text, time sent, weight, pool, attributes and source.
 */
public final class DanmakuElem extends GeneratedMessageLite<DanmakuElem, DanmakuElem.Builder> implements DanmakuElemOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 10;
    public static final int ATTR_FIELD_NUMBER = 13;
    public static final int COLOR_FIELD_NUMBER = 5;
    public static final int CONTENT_FIELD_NUMBER = 7;
    public static final int CTIME_FIELD_NUMBER = 8;
    public static final int DM_FROM_FIELD_NUMBER = 14;
    public static final int FONTSIZE_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ID_STR_FIELD_NUMBER = 12;
    public static final int MID_HASH_FIELD_NUMBER = 6;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int POOL_FIELD_NUMBER = 11;
    public static final int PROGRESS_FIELD_NUMBER = 2;
    public static final int WEIGHT_FIELD_NUMBER = 9;
    private static final DanmakuElem DEFAULT_INSTANCE;
    private static volatile Parser<DanmakuElem> PARSER;
    private long id_;
    private int progress_;
    private int mode_;
    private int fontsize_;
    private int color_;
    private String midHash_ = "";
    private String content_ = "";
    private long ctime_;
    private int weight_;
    private String action_ = "";
    private int pool_;
    private String idStr_ = "";
    private int attr_;
    private int dmFrom_;

    private DanmakuElem() {
    }

    @Override
    public long getId() {
        return id_;
    }

    private void setId(long value) {
        id_ = value;
    }

    private void clearId() {
        id_ = 0L;
    }

    @Override
    public int getProgress() {
        return progress_;
    }

    private void setProgress(int value) {
        progress_ = value;
    }

    private void clearProgress() {
        progress_ = 0;
    }

    @Override
    public int getMode() {
        return mode_;
    }

    private void setMode(int value) {
        mode_ = value;
    }

    private void clearMode() {
        mode_ = 0;
    }

    @Override
    public int getFontsize() {
        return fontsize_;
    }

    private void setFontsize(int value) {
        fontsize_ = value;
    }

    private void clearFontsize() {
        fontsize_ = 0;
    }

    @Override
    public int getColor() {
        return color_;
    }

    private void setColor(int value) {
        color_ = value;
    }

    private void clearColor() {
        color_ = 0;
    }

    @Override
    public String getMidHash() {
        return midHash_;
    }

    @Override
    public ByteString getMidHashBytes() {
        return ByteString.copyFromUtf8(midHash_);
    }

    private void setMidHash(String value) {
        value.getClass();
        midHash_ = value;
    }

    private void clearMidHash() {
        midHash_ = getDefaultInstance().getMidHash();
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
    public long getCtime() {
        return ctime_;
    }

    private void setCtime(long value) {
        ctime_ = value;
    }

    private void clearCtime() {
        ctime_ = 0L;
    }

    @Override
    public int getWeight() {
        return weight_;
    }

    private void setWeight(int value) {
        weight_ = value;
    }

    private void clearWeight() {
        weight_ = 0;
    }

    @Override
    public String getAction() {
        return action_;
    }

    @Override
    public ByteString getActionBytes() {
        return ByteString.copyFromUtf8(action_);
    }

    private void setAction(String value) {
        value.getClass();
        action_ = value;
    }

    private void clearAction() {
        action_ = getDefaultInstance().getAction();
    }

    @Override
    public int getPool() {
        return pool_;
    }

    private void setPool(int value) {
        pool_ = value;
    }

    private void clearPool() {
        pool_ = 0;
    }

    @Override
    public String getIdStr() {
        return idStr_;
    }

    @Override
    public ByteString getIdStrBytes() {
        return ByteString.copyFromUtf8(idStr_);
    }

    private void setIdStr(String value) {
        value.getClass();
        idStr_ = value;
    }

    private void clearIdStr() {
        idStr_ = getDefaultInstance().getIdStr();
    }

    @Override
    public int getAttr() {
        return attr_;
    }

    private void setAttr(int value) {
        attr_ = value;
    }

    private void clearAttr() {
        attr_ = 0;
    }

    @Override
    public int getDmFromValue() {
        return dmFrom_;
    }

    @Override
    public DmFromType getDmFrom() {
        DmFromType result = DmFromType.forNumber(dmFrom_);
        return result == null ? DmFromType.UNRECOGNIZED : result;
    }

    private void setDmFromValue(int value) {
        dmFrom_ = value;
    }

    private void setDmFrom(DmFromType value) {
        dmFrom_ = value.getNumber();
    }

    private void clearDmFrom() {
        dmFrom_ = 0;
    }

    public static DanmakuElem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmakuElem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmakuElem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DanmakuElem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DanmakuElem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DanmakuElem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DanmakuElem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DanmakuElem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"id_", "progress_", "mode_", "fontsize_", "color_", "midHash_", "content_", "ctime_", "weight_", "action_", "pool_", "idStr_", "attr_", "dmFrom_"};
                String info = "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u000b\u0006\u0208\u0007\u0208\u0008\u0002\u0009\u0004\n\u0208\u000b\u0004\u000c\u0208\r\u0004\u000e\u000c";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DanmakuElem> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmakuElem.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DanmakuElem, Builder> implements DanmakuElemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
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

        @Override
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

        @Override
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

        @Override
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

        @Override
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

        @Override
        public String getMidHash() {
            return instance.getMidHash();
        }

        @Override
        public ByteString getMidHashBytes() {
            return instance.getMidHashBytes();
        }

        public Builder setMidHash(String value) {
            copyOnWrite();
            instance.setMidHash(value);
            return this;
        }

        public Builder clearMidHash() {
            copyOnWrite();
            instance.clearMidHash();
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

        @Override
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

        @Override
        public String getAction() {
            return instance.getAction();
        }

        @Override
        public ByteString getActionBytes() {
            return instance.getActionBytes();
        }

        public Builder setAction(String value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        @Override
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

        @Override
        public String getIdStr() {
            return instance.getIdStr();
        }

        @Override
        public ByteString getIdStrBytes() {
            return instance.getIdStrBytes();
        }

        public Builder setIdStr(String value) {
            copyOnWrite();
            instance.setIdStr(value);
            return this;
        }

        public Builder clearIdStr() {
            copyOnWrite();
            instance.clearIdStr();
            return this;
        }

        @Override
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

        @Override
        public int getDmFromValue() {
            return instance.getDmFromValue();
        }

        @Override
        public DmFromType getDmFrom() {
            return instance.getDmFrom();
        }

        public Builder setDmFromValue(int value) {
            copyOnWrite();
            instance.setDmFromValue(value);
            return this;
        }

        public Builder setDmFrom(DmFromType value) {
            copyOnWrite();
            instance.setDmFrom(value);
            return this;
        }

        public Builder clearDmFrom() {
            copyOnWrite();
            instance.clearDmFrom();
            return this;
        }
    }

    static {
        DanmakuElem defaultInstance = new DanmakuElem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DanmakuElem.class, defaultInstance);
    }
}
