package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetHistoryReq extends GeneratedMessageLite<GetHistoryReq, GetHistoryReq.Builder> implements GetHistoryReqOrBuilder {
    public static final int BUSINESS_FIELD_NUMBER = 7;
    private static final GetHistoryReq DEFAULT_INSTANCE = new GetHistoryReq();
    public static final int DEVICE_FIELD_NUMBER = 3;
    public static final int EIGHTK_FIELD_NUMBER = 6;
    public static final int FOURK_FIELD_NUMBER = 5;
    public static final int FROM_FIELD_NUMBER = 4;
    public static final int GUEST_ID_FIELD_NUMBER = 2;
    public static final int MID_FIELD_NUMBER = 1;
    private static volatile Parser<GetHistoryReq> PARSER;
    private String business_ = "";
    private Device device_;
    private long eightk_;
    private int fourk_;
    private String from_ = "";
    private long guestId_;
    private long mid_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<GetHistoryReq, Builder> implements GetHistoryReqOrBuilder {
        private Builder() {
            super(GetHistoryReq.DEFAULT_INSTANCE);
        }

        public long getMid() {
            return ((GetHistoryReq) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearMid();
            return this;
        }

        public long getGuestId() {
            return ((GetHistoryReq) this.instance).getGuestId();
        }

        public Builder setGuestId(long value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setGuestId(value);
            return this;
        }

        public Builder clearGuestId() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearGuestId();
            return this;
        }

        public boolean hasDevice() {
            return ((GetHistoryReq) this.instance).hasDevice();
        }

        public Device getDevice() {
            return ((GetHistoryReq) this.instance).getDevice();
        }

        public Builder setDevice(Device value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setDevice(value);
            return this;
        }

        public Builder setDevice(com.fenrafen.ott.community.Device.Builder builderForValue) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setDevice((Device) builderForValue.build());
            return this;
        }

        public Builder mergeDevice(Device value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).mergeDevice(value);
            return this;
        }

        public Builder clearDevice() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearDevice();
            return this;
        }

        public String getFrom() {
            return ((GetHistoryReq) this.instance).getFrom();
        }

        public ByteString getFromBytes() {
            return ((GetHistoryReq) this.instance).getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearFrom();
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setFromBytes(value);
            return this;
        }

        public int getFourk() {
            return ((GetHistoryReq) this.instance).getFourk();
        }

        public Builder setFourk(int value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setFourk(value);
            return this;
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearFourk();
            return this;
        }

        public long getEightk() {
            return ((GetHistoryReq) this.instance).getEightk();
        }

        public Builder setEightk(long value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setEightk(value);
            return this;
        }

        public Builder clearEightk() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearEightk();
            return this;
        }

        public String getBusiness() {
            return ((GetHistoryReq) this.instance).getBusiness();
        }

        public ByteString getBusinessBytes() {
            return ((GetHistoryReq) this.instance).getBusinessBytes();
        }

        public Builder setBusiness(String value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setBusiness(value);
            return this;
        }

        public Builder clearBusiness() {
            copyOnWrite();
            ((GetHistoryReq) this.instance).clearBusiness();
            return this;
        }

        public Builder setBusinessBytes(ByteString value) {
            copyOnWrite();
            ((GetHistoryReq) this.instance).setBusinessBytes(value);
            return this;
        }
    }

    private GetHistoryReq() {
    }

    public long getMid() {
        return this.mid_;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    public long getGuestId() {
        return this.guestId_;
    }

    private void setGuestId(long value) {
        this.guestId_ = value;
    }

    private void clearGuestId() {
        this.guestId_ = 0;
    }

    public boolean hasDevice() {
        return this.device_ != null;
    }

    public Device getDevice() {
        return this.device_ == null ? Device.getDefaultInstance() : this.device_;
    }

    private void setDevice(Device value) {
        if (value != null) {
            this.device_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeDevice(Device value) {
        if (value == null) {
            throw new NullPointerException();
        } else if (this.device_ == null || this.device_ == Device.getDefaultInstance()) {
            this.device_ = value;
        } else {
            this.device_ = (Device) Device.newBuilder(this.device_).mergeFrom(value).buildPartial();
        }
    }

    private void clearDevice() {
        this.device_ = null;
    }

    public String getFrom() {
        return this.from_;
    }

    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    private void setFrom(String value) {
        if (value != null) {
            this.from_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void setFromBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.from_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public int getFourk() {
        return this.fourk_;
    }

    private void setFourk(int value) {
        this.fourk_ = value;
    }

    private void clearFourk() {
        this.fourk_ = 0;
    }

    public long getEightk() {
        return this.eightk_;
    }

    private void setEightk(long value) {
        this.eightk_ = value;
    }

    private void clearEightk() {
        this.eightk_ = 0;
    }

    public String getBusiness() {
        return this.business_;
    }

    public ByteString getBusinessBytes() {
        return ByteString.copyFromUtf8(this.business_);
    }

    private void setBusiness(String value) {
        if (value != null) {
            this.business_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearBusiness() {
        this.business_ = getDefaultInstance().getBusiness();
    }

    private void setBusinessBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.business_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public static GetHistoryReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetHistoryReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetHistoryReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetHistoryReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetHistoryReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetHistoryReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetHistoryReq parseFrom(InputStream input) throws IOException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetHistoryReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetHistoryReq parseDelimitedFrom(InputStream input) throws IOException {
        return (GetHistoryReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GetHistoryReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetHistoryReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GetHistoryReq parseFrom(CodedInputStream input) throws IOException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static GetHistoryReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (GetHistoryReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetHistoryReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetHistoryReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0002\u0002\u0002\u0003\t\u0004\u0208\u0005\u0004\u0006\u0002\u0007\u0208", new Object[]{"mid_", "guestId_", "device_", "from_", "fourk_", "eightk_", "business_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetHistoryReq> parser = PARSER;
                if (parser == null) {
                    synchronized (GetHistoryReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GetHistoryReq.class, DEFAULT_INSTANCE);
    }

    public static GetHistoryReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetHistoryReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
