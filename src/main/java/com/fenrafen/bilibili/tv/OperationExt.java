package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OperationExt extends GeneratedMessageLite<OperationExt, OperationExt.Builder> implements OperationExtOrBuilder {
    public static final int BUTTON_COVERMARK_FIELD_NUMBER = 3;
    public static final int BUTTON_PIC_FIELD_NUMBER = 2;
    private static final OperationExt DEFAULT_INSTANCE = new OperationExt();
    private static volatile Parser<OperationExt> PARSER = null;
    public static final int TOP_BAR_FIELD_NUMBER = 1;
    private ButtonCovermark buttonCovermark_;
    private ButtonPic buttonPic_;
    private TopBar topBar_;

    static {
        GeneratedMessageLite.registerDefaultInstance(OperationExt.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<OperationExt, Builder> implements OperationExtOrBuilder {
        private Builder() {
            super(OperationExt.DEFAULT_INSTANCE);
        }

        public Builder clearButtonCovermark() {
            copyOnWrite();
            ((OperationExt) this.instance).clearButtonCovermark();
            return this;
        }

        public Builder clearButtonPic() {
            copyOnWrite();
            ((OperationExt) this.instance).clearButtonPic();
            return this;
        }

        public Builder clearTopBar() {
            copyOnWrite();
            ((OperationExt) this.instance).clearTopBar();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public ButtonCovermark getButtonCovermark() {
            return ((OperationExt) this.instance).getButtonCovermark();
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public ButtonPic getButtonPic() {
            return ((OperationExt) this.instance).getButtonPic();
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public TopBar getTopBar() {
            return ((OperationExt) this.instance).getTopBar();
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public boolean hasButtonCovermark() {
            return ((OperationExt) this.instance).hasButtonCovermark();
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public boolean hasButtonPic() {
            return ((OperationExt) this.instance).hasButtonPic();
        }

        @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
        public boolean hasTopBar() {
            return ((OperationExt) this.instance).hasTopBar();
        }

        public Builder mergeButtonCovermark(ButtonCovermark value) {
            copyOnWrite();
            ((OperationExt) this.instance).mergeButtonCovermark(value);
            return this;
        }

        public Builder mergeButtonPic(ButtonPic value) {
            copyOnWrite();
            ((OperationExt) this.instance).mergeButtonPic(value);
            return this;
        }

        public Builder mergeTopBar(TopBar value) {
            copyOnWrite();
            ((OperationExt) this.instance).mergeTopBar(value);
            return this;
        }

        public Builder setButtonCovermark(ButtonCovermark.Builder builderForValue) {
            copyOnWrite();
            ((OperationExt) this.instance).setButtonCovermark(builderForValue.build());
            return this;
        }

        public Builder setButtonPic(ButtonPic.Builder builderForValue) {
            copyOnWrite();
            ((OperationExt) this.instance).setButtonPic(builderForValue.build());
            return this;
        }

        public Builder setTopBar(TopBar.Builder builderForValue) {
            copyOnWrite();
            ((OperationExt) this.instance).setTopBar(builderForValue.build());
            return this;
        }

        public Builder setButtonCovermark(ButtonCovermark value) {
            copyOnWrite();
            ((OperationExt) this.instance).setButtonCovermark(value);
            return this;
        }

        public Builder setButtonPic(ButtonPic value) {
            copyOnWrite();
            ((OperationExt) this.instance).setButtonPic(value);
            return this;
        }

        public Builder setTopBar(TopBar value) {
            copyOnWrite();
            ((OperationExt) this.instance).setTopBar(value);
            return this;
        }
    }

    private OperationExt() {
    }

    private void mergeButtonCovermark(ButtonCovermark value) {
        value.getClass();
        if (this.buttonCovermark_ == null || this.buttonCovermark_ == ButtonCovermark.getDefaultInstance()) {
            this.buttonCovermark_ = value;
        } else {
            this.buttonCovermark_ = ButtonCovermark.newBuilder(this.buttonCovermark_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeButtonPic(ButtonPic value) {
        value.getClass();
        if (this.buttonPic_ == null || this.buttonPic_ == ButtonPic.getDefaultInstance()) {
            this.buttonPic_ = value;
        } else {
            this.buttonPic_ = ButtonPic.newBuilder(this.buttonPic_).mergeFrom(value).buildPartial();
        }
    }

    private void mergeTopBar(TopBar value) {
        value.getClass();
        if (this.topBar_ == null || this.topBar_ == TopBar.getDefaultInstance()) {
            this.topBar_ = value;
        } else {
            this.topBar_ = TopBar.newBuilder(this.topBar_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static OperationExt parseDelimitedFrom(InputStream input) throws IOException {
        return (OperationExt) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OperationExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OperationExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"topBar_", "buttonPic_", "buttonCovermark_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OperationExt> parser = PARSER;
                if (parser == null) {
                    synchronized (OperationExt.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<OperationExt> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder(OperationExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OperationExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OperationExt) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OperationExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OperationExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OperationExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OperationExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OperationExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OperationExt parseFrom(InputStream input) throws IOException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OperationExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OperationExt parseFrom(CodedInputStream input) throws IOException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OperationExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OperationExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearButtonCovermark() {
        this.buttonCovermark_ = null;
    }

    private void clearButtonPic() {
        this.buttonPic_ = null;
    }

    private void clearTopBar() {
        this.topBar_ = null;
    }

    public static OperationExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OperationExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setButtonCovermark(ButtonCovermark value) {
        value.getClass();
        this.buttonCovermark_ = value;
    }

    private void setButtonPic(ButtonPic value) {
        value.getClass();
        this.buttonPic_ = value;
    }

    private void setTopBar(TopBar value) {
        value.getClass();
        this.topBar_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public ButtonCovermark getButtonCovermark() {
        return this.buttonCovermark_ == null ? ButtonCovermark.getDefaultInstance() : this.buttonCovermark_;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public ButtonPic getButtonPic() {
        return this.buttonPic_ == null ? ButtonPic.getDefaultInstance() : this.buttonPic_;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public TopBar getTopBar() {
        return this.topBar_ == null ? TopBar.getDefaultInstance() : this.topBar_;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public boolean hasButtonCovermark() {
        return this.buttonCovermark_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public boolean hasButtonPic() {
        return this.buttonPic_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.OperationExtOrBuilder
    public boolean hasTopBar() {
        return this.topBar_ != null;
    }
}
