package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DynVideoReq extends GeneratedMessageLite<DynVideoReq, DynVideoReq.Builder> implements DynVideoReqOrBuilder {
    public static final int FNVAL_FIELD_NUMBER = 8;
    public static final int FNVER_FIELD_NUMBER = 7;
    public static final int FORCE_HOST_FIELD_NUMBER = 9;
    public static final int FOURK_FIELD_NUMBER = 10;
    public static final int OFFSET_FIELD_NUMBER = 3;
    public static final int PAGE_FIELD_NUMBER = 4;
    private static volatile Parser<DynVideoReq> PARSER = null;
    public static final int QN_FIELD_NUMBER = 6;
    public static final int REFRESH_TYPE_FIELD_NUMBER = 5;
    public static final int TEENAGERS_MODE_FIELD_NUMBER = 1;
    public static final int UPDATE_BASELINE_FIELD_NUMBER = 2;
    private static final DynVideoReq DEFAULT_INSTANCE;
    private int fnval_;
    private int fnver_;
    private int forceHost_;
    private int fourk_;
    private String offset_ = "";
    private int page_;
    private int qn_;
    private int refreshType_;
    private int teenagersMode_;
    private String updateBaseline_ = "";

    private DynVideoReq() {
    }

    @Override
    public int getTeenagersMode() {
        return this.teenagersMode_;
    }

    private void setTeenagersMode(int value) {
        this.teenagersMode_ = value;
    }

    private void clearTeenagersMode() {
        this.teenagersMode_ = 0;
    }

    @Override
    public String getUpdateBaseline() {
        return this.updateBaseline_;
    }

    @Override
    public ByteString getUpdateBaselineBytes() {
        return ByteString.copyFromUtf8(this.updateBaseline_);
    }

    private void setUpdateBaseline(String value) {
        value.getClass();
        this.updateBaseline_ = value;
    }

    private void clearUpdateBaseline() {
        this.updateBaseline_ = getDefaultInstance().getUpdateBaseline();
    }

    private void setUpdateBaselineBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.updateBaseline_ = value.toStringUtf8();
    }

    @Override
    public String getOffset() {
        return this.offset_;
    }

    @Override
    public ByteString getOffsetBytes() {
        return ByteString.copyFromUtf8(this.offset_);
    }

    private void setOffset(String value) {
        value.getClass();
        this.offset_ = value;
    }

    private void clearOffset() {
        this.offset_ = getDefaultInstance().getOffset();
    }

    private void setOffsetBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.offset_ = value.toStringUtf8();
    }

    @Override
    public int getPage() {
        return this.page_;
    }

    private void setPage(int value) {
        this.page_ = value;
    }

    private void clearPage() {
        this.page_ = 0;
    }

    @Override
    public int getRefreshType() {
        return this.refreshType_;
    }

    private void setRefreshType(int value) {
        this.refreshType_ = value;
    }

    private void clearRefreshType() {
        this.refreshType_ = 0;
    }

    @Override
    public int getQn() {
        return this.qn_;
    }

    private void setQn(int value) {
        this.qn_ = value;
    }

    private void clearQn() {
        this.qn_ = 0;
    }

    @Override
    public int getFnver() {
        return this.fnver_;
    }

    private void setFnver(int value) {
        this.fnver_ = value;
    }

    private void clearFnver() {
        this.fnver_ = 0;
    }

    @Override
    public int getFnval() {
        return this.fnval_;
    }

    private void setFnval(int value) {
        this.fnval_ = value;
    }

    private void clearFnval() {
        this.fnval_ = 0;
    }

    @Override
    public int getForceHost() {
        return this.forceHost_;
    }

    private void setForceHost(int value) {
        this.forceHost_ = value;
    }

    private void clearForceHost() {
        this.forceHost_ = 0;
    }

    @Override
    public int getFourk() {
        return this.fourk_;
    }

    private void setFourk(int value) {
        this.fourk_ = value;
    }

    private void clearFourk() {
        this.fourk_ = 0;
    }

    public static DynVideoReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynVideoReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynVideoReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynVideoReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynVideoReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynVideoReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynVideoReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynVideoReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynVideoReq parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DynVideoReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynVideoReq parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynVideoReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DynVideoReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DynVideoReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"teenagersMode_", "updateBaseline_", "offset_", "page_", "refreshType_", "qn_", "fnver_", "fnval_", "forceHost_", "fourk_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\n\0\0\u0001\n\n\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0004\n\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DynVideoReq> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (DynVideoReq.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DynVideoReq defaultInstance = new DynVideoReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DynVideoReq.class, defaultInstance);
    }

    public static DynVideoReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DynVideoReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DynVideoReq, Builder> implements DynVideoReqOrBuilder {
        private Builder() {
            super(DynVideoReq.DEFAULT_INSTANCE);
        }

        @Override
        public int getTeenagersMode() {
            return this.instance.getTeenagersMode();
        }

        public Builder setTeenagersMode(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setTeenagersMode(value);
            return this;
        }

        public Builder clearTeenagersMode() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearTeenagersMode();
            return this;
        }

        @Override
        public String getUpdateBaseline() {
            return this.instance.getUpdateBaseline();
        }

        @Override
        public ByteString getUpdateBaselineBytes() {
            return this.instance.getUpdateBaselineBytes();
        }

        public Builder setUpdateBaseline(String value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setUpdateBaseline(value);
            return this;
        }

        public Builder clearUpdateBaseline() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearUpdateBaseline();
            return this;
        }

        public Builder setUpdateBaselineBytes(ByteString value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setUpdateBaselineBytes(value);
            return this;
        }

        @Override
        public String getOffset() {
            return this.instance.getOffset();
        }

        @Override
        public ByteString getOffsetBytes() {
            return this.instance.getOffsetBytes();
        }

        public Builder setOffset(String value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setOffset(value);
            return this;
        }

        public Builder clearOffset() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearOffset();
            return this;
        }

        public Builder setOffsetBytes(ByteString value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setOffsetBytes(value);
            return this;
        }

        @Override
        public int getPage() {
            return this.instance.getPage();
        }

        public Builder setPage(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setPage(value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearPage();
            return this;
        }

        @Override
        public int getRefreshType() {
            return this.instance.getRefreshType();
        }

        public Builder setRefreshType(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setRefreshType(value);
            return this;
        }

        public Builder clearRefreshType() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearRefreshType();
            return this;
        }

        @Override
        public int getQn() {
            return this.instance.getQn();
        }

        public Builder setQn(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setQn(value);
            return this;
        }

        public Builder clearQn() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearQn();
            return this;
        }

        @Override
        public int getFnver() {
            return this.instance.getFnver();
        }

        public Builder setFnver(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setFnver(value);
            return this;
        }

        public Builder clearFnver() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearFnver();
            return this;
        }

        @Override
        public int getFnval() {
            return this.instance.getFnval();
        }

        public Builder setFnval(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setFnval(value);
            return this;
        }

        public Builder clearFnval() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearFnval();
            return this;
        }

        @Override
        public int getForceHost() {
            return this.instance.getForceHost();
        }

        public Builder setForceHost(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setForceHost(value);
            return this;
        }

        public Builder clearForceHost() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearForceHost();
            return this;
        }

        @Override
        public int getFourk() {
            return this.instance.getFourk();
        }

        public Builder setFourk(int value) {
            copyOnWrite();
            ((DynVideoReq) this.instance).setFourk(value);
            return this;
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((DynVideoReq) this.instance).clearFourk();
            return this;
        }
    }
}
