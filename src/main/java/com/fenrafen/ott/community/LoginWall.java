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

public final class LoginWall extends GeneratedMessageLite<LoginWall, LoginWall.Builder> implements LoginWallOrBuilder {
    public static final int BG_URL_FIELD_NUMBER = 1;
    public static final int BUTTONTEXT_FIELD_NUMBER = 4;
    private static final LoginWall DEFAULT_INSTANCE = new LoginWall();
    public static final int FOCUS_FIELD_NUMBER = 6;
    public static final int MASKBUTTONTEXT_FIELD_NUMBER = 7;
    public static final int MASKURL_FIELD_NUMBER = 5;
    private static volatile Parser<LoginWall> PARSER = null;
    public static final int SUBTITLE_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    private String bgUrl_;
    private String buttonText_;
    private int focus_;
    private String maskButtonText_;
    private String maskUrl_;
    private String subtitle_;
    private String title_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LoginWall.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LoginWall, Builder> implements LoginWallOrBuilder {
        private Builder() {
            super(LoginWall.DEFAULT_INSTANCE);
        }

        @Override
        public String getBgUrl() {
            return this.instance.getBgUrl();
        }

        @Override
        public ByteString getBgUrlBytes() {
            return this.instance.getBgUrlBytes();
        }

        public Builder setBgUrl(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setBgUrl(value);
            return this;
        }

        public Builder setBgUrlBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setBgUrlBytes(value);
            return this;
        }

        public Builder clearBgUrl() {
            copyOnWrite();
            ((LoginWall) this.instance).clearBgUrl();
            return this;
        }

        @Override
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((LoginWall) this.instance).clearTitle();
            return this;
        }

        @Override
        public String getSubtitle() {
            return this.instance.getSubtitle();
        }

        @Override
        public ByteString getSubtitleBytes() {
            return this.instance.getSubtitleBytes();
        }

        public Builder setSubtitle(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setSubtitle(value);
            return this;
        }

        public Builder setSubtitleBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setSubtitleBytes(value);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            ((LoginWall) this.instance).clearSubtitle();
            return this;
        }

        @Override
        public String getButtonText() {
            return this.instance.getButtonText();
        }

        @Override
        public ByteString getButtonTextBytes() {
            return this.instance.getButtonTextBytes();
        }

        public Builder setButtonText(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setButtonText(value);
            return this;
        }

        public Builder setButtonTextBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setButtonTextBytes(value);
            return this;
        }

        public Builder clearButtonText() {
            copyOnWrite();
            ((LoginWall) this.instance).clearButtonText();
            return this;
        }

        @Override
        public String getMaskUrl() {
            return this.instance.getMaskUrl();
        }

        @Override
        public ByteString getMaskUrlBytes() {
            return this.instance.getMaskUrlBytes();
        }

        public Builder setMaskUrl(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setMaskUrl(value);
            return this;
        }

        public Builder setMaskUrlBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setMaskUrlBytes(value);
            return this;
        }

        public Builder clearMaskUrl() {
            copyOnWrite();
            ((LoginWall) this.instance).clearMaskUrl();
            return this;
        }

        @Override
        public int getFocus() {
            return this.instance.getFocus();
        }

        public Builder setFocus(int value) {
            copyOnWrite();
            ((LoginWall) this.instance).setFocus(value);
            return this;
        }

        public Builder clearFocus() {
            copyOnWrite();
            ((LoginWall) this.instance).clearFocus();
            return this;
        }

        @Override
        public String getMaskButtonText() {
            return this.instance.getMaskButtonText();
        }

        @Override
        public ByteString getMaskButtonTextBytes() {
            return this.instance.getMaskButtonTextBytes();
        }

        public Builder setMaskButtonText(String value) {
            copyOnWrite();
            ((LoginWall) this.instance).setMaskButtonText(value);
            return this;
        }

        public Builder setMaskButtonTextBytes(ByteString value) {
            copyOnWrite();
            ((LoginWall) this.instance).setMaskButtonTextBytes(value);
            return this;
        }

        public Builder clearMaskButtonText() {
            copyOnWrite();
            ((LoginWall) this.instance).clearMaskButtonText();
            return this;
        }
    }

    private LoginWall() {
        String str = "";
        this.bgUrl_ = str;
        this.title_ = str;
        this.subtitle_ = str;
        this.buttonText_ = str;
        this.maskUrl_ = str;
        this.maskButtonText_ = str;
    }

    @Override
    public String getBgUrl() {
        return this.bgUrl_;
    }

    @Override
    public ByteString getBgUrlBytes() {
        return ByteString.copyFromUtf8(this.bgUrl_);
    }

    private void setBgUrl(String value) {
        if (value != null) {
            this.bgUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBgUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.bgUrl_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearBgUrl() {
        this.bgUrl_ = getDefaultInstance().getBgUrl();
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTitleBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.title_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override
    public String getSubtitle() {
        return this.subtitle_;
    }

    @Override
    public ByteString getSubtitleBytes() {
        return ByteString.copyFromUtf8(this.subtitle_);
    }

    private void setSubtitle(String value) {
        if (value != null) {
            this.subtitle_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSubtitleBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.subtitle_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearSubtitle() {
        this.subtitle_ = getDefaultInstance().getSubtitle();
    }

    @Override
    public String getButtonText() {
        return this.buttonText_;
    }

    @Override
    public ByteString getButtonTextBytes() {
        return ByteString.copyFromUtf8(this.buttonText_);
    }

    private void setButtonText(String value) {
        if (value != null) {
            this.buttonText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setButtonTextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.buttonText_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearButtonText() {
        this.buttonText_ = getDefaultInstance().getButtonText();
    }

    @Override
    public String getMaskUrl() {
        return this.maskUrl_;
    }

    @Override
    public ByteString getMaskUrlBytes() {
        return ByteString.copyFromUtf8(this.maskUrl_);
    }

    private void setMaskUrl(String value) {
        if (value != null) {
            this.maskUrl_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMaskUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.maskUrl_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearMaskUrl() {
        this.maskUrl_ = getDefaultInstance().getMaskUrl();
    }

    @Override
    public int getFocus() {
        return this.focus_;
    }

    private void setFocus(int value) {
        this.focus_ = value;
    }

    private void clearFocus() {
        this.focus_ = 0;
    }

    @Override
    public String getMaskButtonText() {
        return this.maskButtonText_;
    }

    @Override
    public ByteString getMaskButtonTextBytes() {
        return ByteString.copyFromUtf8(this.maskButtonText_);
    }

    private void setMaskButtonText(String value) {
        if (value != null) {
            this.maskButtonText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMaskButtonTextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.maskButtonText_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearMaskButtonText() {
        this.maskButtonText_ = getDefaultInstance().getMaskButtonText();
    }

    public static LoginWall parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginWall parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginWall parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginWall parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginWall parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LoginWall parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LoginWall parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginWall parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoginWall parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginWall parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LoginWall parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LoginWall parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LoginWall prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LoginWall();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208", new Object[]{"bgUrl_", "title_", "subtitle_", "buttonText_", "maskUrl_", "focus_", "maskButtonText_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LoginWall> parser = PARSER;
                if (parser == null) {
                    synchronized (LoginWall.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    public static LoginWall getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LoginWall> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
