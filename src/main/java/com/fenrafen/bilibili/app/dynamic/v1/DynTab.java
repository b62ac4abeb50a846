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

public final class DynTab extends GeneratedMessageLite<DynTab, DynTab.Builder> implements DynTabOrBuilder {
    public static final int ANCHOR_FIELD_NUMBER = 10;
    public static final int BUBBLE_FIELD_NUMBER = 3;
    public static final int CITY_ID_FIELD_NUMBER = 5;
    public static final int DEFAULTTAB_FIELD_NUMBER = 8;
    private static final DynTab DEFAULT_INSTANCE = new DynTab();
    public static final int IS_POPUP_FIELD_NUMBER = 6;
    private static volatile Parser<DynTab> PARSER = null;
    public static final int POPUP_FIELD_NUMBER = 7;
    public static final int RED_POINT_FIELD_NUMBER = 4;
    public static final int SUB_TITLE_FIELD_NUMBER = 9;
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int URI_FIELD_NUMBER = 2;
    private long cityId_;
    private boolean defaultTab_;
    private int isPopup_;
    private Popup popup_;
    private int redPoint_;
    private String title_ = "";
    private String uri_ = "";
    private String bubble_ = "";
    private String subTitle_ = "";
    private String anchor_ = "";

    private DynTab() {
    }

    public static DynTab parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynTab parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynTab parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynTab parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynTab parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynTab parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynTab parseFrom(InputStream input) throws IOException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynTab parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynTab parseFrom(CodedInputStream input) throws IOException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynTab parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynTab) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynTab parseDelimitedFrom(InputStream input) throws IOException {
        return (DynTab) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DynTab parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynTab) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    private void setUriBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    private void clearBubble() {
        this.bubble_ = getDefaultInstance().getBubble();
    }

    private void setBubble(String value) {
        value.getClass();
        this.bubble_ = value;
    }

    public String getBubble() {
        return this.bubble_;
    }

    public ByteString getBubbleBytes() {
        return ByteString.copyFromUtf8(this.bubble_);
    }

    private void setBubbleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.bubble_ = value.toStringUtf8();
    }

    private void clearRedPoint() {
        this.redPoint_ = 0;
    }

    private void setRedPoint(int value) {
        this.redPoint_ = value;
    }

    public int getRedPoint() {
        return this.redPoint_;
    }

    private void clearCityId() {
        this.cityId_ = 0;
    }

    private void setCityId(long value) {
        this.cityId_ = value;
    }

    public long getCityId() {
        return this.cityId_;
    }

    private void clearIsPopup() {
        this.isPopup_ = 0;
    }

    private void setIsPopup(int value) {
        this.isPopup_ = value;
    }

    public int getIsPopup() {
        return this.isPopup_;
    }

    private void clearPopup() {
        this.popup_ = null;
    }

    private void setPopup(Popup value) {
        value.getClass();
        this.popup_ = value;
    }

    private void mergePopup(Popup value) {
        value.getClass();
        Popup popup = this.popup_;
        if (popup == null || popup == Popup.getDefaultInstance()) {
            this.popup_ = value;
        } else {
            this.popup_ = (Popup) ((Popup.Builder) Popup.newBuilder(this.popup_).mergeFrom(value)).buildPartial();
        }
    }

    public boolean hasPopup() {
        return this.popup_ != null;
    }

    public Popup getPopup() {
        Popup popup = this.popup_;
        return popup == null ? Popup.getDefaultInstance() : popup;
    }

    private void clearDefaultTab() {
        this.defaultTab_ = false;
    }

    private void setDefaultTab(boolean value) {
        this.defaultTab_ = value;
    }

    public boolean getDefaultTab() {
        return this.defaultTab_;
    }

    private void clearSubTitle() {
        this.subTitle_ = getDefaultInstance().getSubTitle();
    }

    private void setSubTitle(String value) {
        value.getClass();
        this.subTitle_ = value;
    }

    public String getSubTitle() {
        return this.subTitle_;
    }

    public ByteString getSubTitleBytes() {
        return ByteString.copyFromUtf8(this.subTitle_);
    }

    private void setSubTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.subTitle_ = value.toStringUtf8();
    }

    private void clearAnchor() {
        this.anchor_ = getDefaultInstance().getAnchor();
    }

    private void setAnchor(String value) {
        value.getClass();
        this.anchor_ = value;
    }

    public String getAnchor() {
        return this.anchor_;
    }

    public ByteString getAnchorBytes() {
        return ByteString.copyFromUtf8(this.anchor_);
    }

    private void setAnchorBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.anchor_ = value.toStringUtf8();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DynTab prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DynTab, Builder> implements DynTabOrBuilder {
        private Builder() {
            super(DynTab.DEFAULT_INSTANCE);
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((DynTab) this.instance).setUri(value);
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((DynTab) this.instance).setUriBytes(value);
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((DynTab) this.instance).clearUri();
            return this;
        }

        public long getCityId() {
            return ((DynTab) this.instance).getCityId();
        }

        public Builder setCityId(long value) {
            copyOnWrite();
            ((DynTab) this.instance).setCityId(value);
            return this;
        }

        public Builder clearCityId() {
            copyOnWrite();
            ((DynTab) this.instance).clearCityId();
            return this;
        }

        public String getBubble() {
            return ((DynTab) this.instance).getBubble();
        }

        public ByteString getBubbleBytes() {
            return ((DynTab) this.instance).getBubbleBytes();
        }

        public Builder setBubble(String value) {
            copyOnWrite();
            ((DynTab) this.instance).setBubble(value);
            return this;
        }

        public Builder setBubbleBytes(ByteString value) {
            copyOnWrite();
            ((DynTab) this.instance).setBubbleBytes(value);
            return this;
        }

        public Builder clearBubble() {
            copyOnWrite();
            ((DynTab) this.instance).clearBubble();
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((DynTab) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((DynTab) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((DynTab) this.instance).clearTitle();
            return this;
        }

        public Builder setRedPoint(int value) {
            copyOnWrite();
            ((DynTab) this.instance).setRedPoint(value);
            return this;
        }

        public Builder clearRedPoint() {
            copyOnWrite();
            ((DynTab) this.instance).clearRedPoint();
            return this;
        }

        public Builder setIsPopup(int value) {
            copyOnWrite();
            ((DynTab) this.instance).setIsPopup(value);
            return this;
        }

        public Builder clearIsPopup() {
            copyOnWrite();
            ((DynTab) this.instance).clearIsPopup();
            return this;
        }

        public Builder setPopup(Popup value) {
            copyOnWrite();
            ((DynTab) this.instance).setPopup(value);
            return this;
        }

        public Builder setPopup(Popup.Builder builderForValue) {
            copyOnWrite();
            ((DynTab) this.instance).setPopup((Popup) builderForValue.build());
            return this;
        }

        public Builder mergePopup(Popup value) {
            copyOnWrite();
            ((DynTab) this.instance).mergePopup(value);
            return this;
        }

        public Builder clearPopup() {
            copyOnWrite();
            ((DynTab) this.instance).clearPopup();
            return this;
        }

        public Builder setDefaultTab(boolean value) {
            copyOnWrite();
            ((DynTab) this.instance).setDefaultTab(value);
            return this;
        }

        public Builder clearDefaultTab() {
            copyOnWrite();
            ((DynTab) this.instance).clearDefaultTab();
            return this;
        }

        public Builder setSubTitle(String value) {
            copyOnWrite();
            ((DynTab) this.instance).setSubTitle(value);
            return this;
        }

        public Builder setSubTitleBytes(ByteString value) {
            copyOnWrite();
            ((DynTab) this.instance).setSubTitleBytes(value);
            return this;
        }

        public Builder clearSubTitle() {
            copyOnWrite();
            ((DynTab) this.instance).clearSubTitle();
            return this;
        }

        public Builder clearAnchor() {
            copyOnWrite();
            ((DynTab) this.instance).clearAnchor();
            return this;
        }

        public Builder setAnchor(String value) {
            copyOnWrite();
            ((DynTab) this.instance).setAnchor(value);
            return this;
        }

        public Builder setAnchorBytes(ByteString value) {
            copyOnWrite();
            ((DynTab) this.instance).setAnchorBytes(value);
            return this;
        }

        public String getTitle() {
            return ((DynTab) this.instance).getTitle();
        }

        public ByteString getTitleBytes() {
            return ((DynTab) this.instance).getTitleBytes();
        }

        public String getUri() {
            return ((DynTab) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((DynTab) this.instance).getUriBytes();
        }

        public int getRedPoint() {
            return ((DynTab) this.instance).getRedPoint();
        }

        public int getIsPopup() {
            return ((DynTab) this.instance).getIsPopup();
        }

        public boolean hasPopup() {
            return ((DynTab) this.instance).hasPopup();
        }

        public Popup getPopup() {
            return ((DynTab) this.instance).getPopup();
        }

        public boolean getDefaultTab() {
            return ((DynTab) this.instance).getDefaultTab();
        }

        public String getSubTitle() {
            return ((DynTab) this.instance).getSubTitle();
        }

        public ByteString getSubTitleBytes() {
            return ((DynTab) this.instance).getSubTitleBytes();
        }

        public String getAnchor() {
            return ((DynTab) this.instance).getAnchor();
        }

        public ByteString getAnchorBytes() {
            return ((DynTab) this.instance).getAnchorBytes();
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DynTab();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0004\u0005\u0002\u0006\u0004\u0007\t\b\u0007\tȈ\nȈ", new Object[]{"title_", "uri_", "bubble_", "redPoint_", "cityId_", "isPopup_", "popup_", "defaultTab_", "subTitle_", "anchor_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DynTab> parser = PARSER;
                if (parser == null) {
                    synchronized (DynTab.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(DynTab.class, DEFAULT_INSTANCE);
    }

    public static DynTab getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DynTab> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
