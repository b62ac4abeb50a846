package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.CodeType;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class PlayViewReq extends
        GeneratedMessageLite<PlayViewReq, PlayViewReq.Builder> implements
        PlayViewReqOrBuilder {
    private PlayViewReq() {
        spmid_ = "";
        fromSpmid_ = "";
    }

    public static final int DOWNLOAD_FIELD_NUMBER = 6;
    private int download_;
    public static final int EP_ID_FIELD_NUMBER = 1;
    private long epId_;
    public static final int CID_FIELD_NUMBER = 2;
    private long cid_;
    public static final int QN_FIELD_NUMBER = 3;
    private long qn_;
    public static final int FNVER_FIELD_NUMBER = 4;
    private int fnver_;
    public static final int FNVAL_FIELD_NUMBER = 5;
    private int fnval_;
    public static final int FOURK_FIELD_NUMBER = 8;
    private boolean fourk_;
    public static final int SPMID_FIELD_NUMBER = 9;
    private String spmid_;
    public static final int FROM_SPMID_FIELD_NUMBER = 10;
    private String fromSpmid_;
    public static final int PREFER_CODEC_TYPE_FIELD_NUMBER = 12;
    private int preferCodecType_;
    public static final int FORCE_HOST_FIELD_NUMBER = 7;
    private int forceHost_;
    public static final int TEENAGERS_MODE_FIELD_NUMBER = 11;
    private int teenagersMode_;
    public static final int IS_PREVIEW_FIELD_NUMBER = 13;
    private boolean isPreview_;

    @Override
    public long getEpId() {
        return epId_;
    }

    private void setEpId(long value) {

        epId_ = value;
    }

    private void clearEpId() {

        epId_ = 0L;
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
    public long getQn() {
        return qn_;
    }

    private void setQn(long value) {

        qn_ = value;
    }

    private void clearQn() {

        qn_ = 0L;
    }

    @Override
    public int getFnver() {
        return fnver_;
    }

    private void setFnver(int value) {

        fnver_ = value;
    }

    private void clearFnver() {

        fnver_ = 0;
    }

    @Override
    public int getFnval() {
        return fnval_;
    }

    private void setFnval(int value) {

        fnval_ = value;
    }

    private void clearFnval() {

        fnval_ = 0;
    }

    @Override
    public int getDownload() {
        return download_;
    }

    private void setDownload(int value) {

        download_ = value;
    }

    private void clearDownload() {

        download_ = 0;
    }

    @Override
    public int getForceHost() {
        return forceHost_;
    }

    private void setForceHost(int value) {

        forceHost_ = value;
    }

    private void clearForceHost() {

        forceHost_ = 0;
    }

    @Override
    public boolean getFourk() {
        return fourk_;
    }

    private void setFourk(boolean value) {

        fourk_ = value;
    }

    private void clearFourk() {

        fourk_ = false;
    }

    @Override
    public String getSpmid() {
        return spmid_;
    }

    @Override
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(spmid_);
    }

    private void setSpmid(String value) {
        value.getClass();

        spmid_ = value;
    }

    private void clearSpmid() {

        spmid_ = getDefaultInstance().getSpmid();
    }

    private void setSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        spmid_ = value.toStringUtf8();

    }

    @Override
    public String getFromSpmid() {
        return fromSpmid_;
    }

    @Override
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(fromSpmid_);
    }

    private void setFromSpmid(String value) {
        value.getClass();

        fromSpmid_ = value;
    }

    private void clearFromSpmid() {

        fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void setFromSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        fromSpmid_ = value.toStringUtf8();

    }

    @Override
    public int getTeenagersMode() {
        return teenagersMode_;
    }

    private void setTeenagersMode(int value) {

        teenagersMode_ = value;
    }

    private void clearTeenagersMode() {

        teenagersMode_ = 0;
    }

    @Override
    public int getPreferCodecTypeValue() {
        return preferCodecType_;
    }

    @Override
    
    public CodeType getPreferCodecType() {
        CodeType result = CodeType.forNumber(preferCodecType_);
        return result == null ? CodeType.UNRECOGNIZED : result;
    }

    private void setPreferCodecTypeValue(int value) {
        this.preferCodecType_ = value;

    }

    private void setPreferCodecType(CodeType value) {

        preferCodecType_ = value.getNumber();

    }

    private void clearPreferCodecType() {

        preferCodecType_ = 0;
    }

    @Override
    public boolean getIsPreview() {
        return isPreview_;
    }

    private void setIsPreview(boolean value) {

        isPreview_ = value;
    }

    private void clearIsPreview() {

        isPreview_ = false;
    }

    public static PlayViewReq parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PlayViewReq parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayViewReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static PlayViewReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PlayViewReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static PlayViewReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PlayViewReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PlayViewReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PlayViewReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PlayViewReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PlayViewReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static PlayViewReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PlayViewReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PlayViewReq, Builder> implements
            PlayViewReqOrBuilder {
        
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        

        
        
        @Override
        public long getEpId() {
            return instance.getEpId();
        }

        
        
        public Builder setEpId(long value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }

        
        
        public Builder clearEpId() {
            copyOnWrite();
            instance.clearEpId();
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
        public long getQn() {
            return instance.getQn();
        }

        
        
        public Builder setQn(long value) {
            copyOnWrite();
            instance.setQn(value);
            return this;
        }

        
        
        public Builder clearQn() {
            copyOnWrite();
            instance.clearQn();
            return this;
        }

        
        
        @Override
        public int getFnver() {
            return instance.getFnver();
        }

        
        
        public Builder setFnver(int value) {
            copyOnWrite();
            instance.setFnver(value);
            return this;
        }

        
        
        public Builder clearFnver() {
            copyOnWrite();
            instance.clearFnver();
            return this;
        }

        
        
        @Override
        public int getFnval() {
            return instance.getFnval();
        }

        
        
        public Builder setFnval(int value) {
            copyOnWrite();
            instance.setFnval(value);
            return this;
        }

        
        
        public Builder clearFnval() {
            copyOnWrite();
            instance.clearFnval();
            return this;
        }

        
        
        @Override
        public int getDownload() {
            return instance.getDownload();
        }

        
        
        public Builder setDownload(int value) {
            copyOnWrite();
            instance.setDownload(value);
            return this;
        }

        
        
        public Builder clearDownload() {
            copyOnWrite();
            instance.clearDownload();
            return this;
        }

        
        
        @Override
        public int getForceHost() {
            return instance.getForceHost();
        }

        
        
        public Builder setForceHost(int value) {
            copyOnWrite();
            instance.setForceHost(value);
            return this;
        }

        
        
        public Builder clearForceHost() {
            copyOnWrite();
            instance.clearForceHost();
            return this;
        }

        
        
        @Override
        public boolean getFourk() {
            return instance.getFourk();
        }

        
        
        public Builder setFourk(boolean value) {
            copyOnWrite();
            instance.setFourk(value);
            return this;
        }

        
        
        public Builder clearFourk() {
            copyOnWrite();
            instance.clearFourk();
            return this;
        }

        
        
        @Override
        public String getSpmid() {
            return instance.getSpmid();
        }

        
        
        @Override
        public ByteString getSpmidBytes() {
            return instance.getSpmidBytes();
        }

        
        
        public Builder setSpmid(String value) {
            copyOnWrite();
            instance.setSpmid(value);
            return this;
        }

        
        
        public Builder clearSpmid() {
            copyOnWrite();
            instance.clearSpmid();
            return this;
        }

        
        
        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            instance.setSpmidBytes(value);
            return this;
        }

        
        
        @Override
        public String getFromSpmid() {
            return instance.getFromSpmid();
        }

        
        
        @Override
        public ByteString getFromSpmidBytes() {
            return instance.getFromSpmidBytes();
        }

        
        
        public Builder setFromSpmid(String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }

        
        
        public Builder clearFromSpmid() {
            copyOnWrite();
            instance.clearFromSpmid();
            return this;
        }

        
        
        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            instance.setFromSpmidBytes(value);
            return this;
        }

        
        
        @Override
        public int getTeenagersMode() {
            return instance.getTeenagersMode();
        }

        
        
        public Builder setTeenagersMode(int value) {
            copyOnWrite();
            instance.setTeenagersMode(value);
            return this;
        }

        
        
        public Builder clearTeenagersMode() {
            copyOnWrite();
            instance.clearTeenagersMode();
            return this;
        }

        
        
        @Override
        public int getPreferCodecTypeValue() {
            return instance.getPreferCodecTypeValue();
        }

        
        
        public Builder setPreferCodecTypeValue(int value) {
            copyOnWrite();
            instance.setPreferCodecTypeValue(value);
            return this;
        }

        
        
        @Override
        public CodeType getPreferCodecType() {
            return instance.getPreferCodecType();
        }

        
        
        public Builder setPreferCodecType(CodeType value) {
            copyOnWrite();
            instance.setPreferCodecType(value);
            return this;
        }

        
        
        public Builder clearPreferCodecType() {
            copyOnWrite();
            instance.clearPreferCodecType();
            return this;
        }

        
        
        @Override
        public boolean getIsPreview() {
            return instance.getIsPreview();
        }

        
        
        public Builder setIsPreview(boolean value) {
            copyOnWrite();
            instance.setIsPreview(value);
            return this;
        }

        
        
        public Builder clearIsPreview() {
            copyOnWrite();
            instance.clearIsPreview();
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
                return new PlayViewReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "epId_",
                        "cid_",
                        "qn_",
                        "fnver_",
                        "fnval_",
                        "download_",
                        "forceHost_",
                        "fourk_",
                        "spmid_",
                        "fromSpmid_",
                        "teenagersMode_",
                        "preferCodecType_",
                        "isPreview_",
                };
                String info =
                        "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0000\u0000\u0001\u0002\u0002\u0002"
                                + "\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u000b\u0007\u0004\b\u0007\t\u0208"
                                + "\n\u0208\u000b\u0004\f\f\r\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }

            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PlayViewReq> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayViewReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PlayViewReq>(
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

    private static final PlayViewReq DEFAULT_INSTANCE;
    static {
        PlayViewReq defaultInstance = new PlayViewReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PlayViewReq.class, defaultInstance);
    }

    public static PlayViewReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PlayViewReq> PARSER;

    public static com.google.protobuf.Parser<PlayViewReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
