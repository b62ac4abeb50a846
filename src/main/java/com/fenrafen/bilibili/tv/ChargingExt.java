package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class ChargingExt extends
        GeneratedMessageLite<ChargingExt, ChargingExt.Builder> implements
        ChargingExtOrBuilder {
    private ChargingExt() {
        hideButtons_ = emptyProtobufList();
        hideMenus_ = emptyProtobufList();
    }

    public static final int HIDE_BUTTONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> hideButtons_;
    
    @Override
    public List<String>
        getHideButtonsList() {
        return hideButtons_;
    }
    
    @Override
    public int getHideButtonsCount() {
        return hideButtons_.size();
    }
    
    @Override
    public String getHideButtons(int index) {
        return hideButtons_.get(index);
    }
    
    @Override
    public ByteString
        getHideButtonsBytes(int index) {
        return ByteString.copyFromUtf8(
                hideButtons_.get(index));
    }
    private void ensureHideButtonsIsMutable() {
        Internal.ProtobufList<String> tmp = hideButtons_;
        if (!tmp.isModifiable()) {
            hideButtons_ =
                GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setHideButtons(
        int index, String value) {
        Objects.requireNonNull(value);
        ensureHideButtonsIsMutable();
        hideButtons_.set(index, value);
    }
    private void addHideButtons(
        String value) {
        Objects.requireNonNull(value);
        ensureHideButtonsIsMutable();
        hideButtons_.add(value);
    }
    private void addAllHideButtons(
        Iterable<String> values) {
        ensureHideButtonsIsMutable();
        AbstractMessageLite.addAll(
            values, hideButtons_);
    }
    private void clearHideButtons() {
        hideButtons_ = emptyProtobufList();
    }
    private void addHideButtonsBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        ensureHideButtonsIsMutable();
        hideButtons_.add(value.toStringUtf8());
    }

    public static final int HIDE_MENUS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<String> hideMenus_;
    
    @Override
    public List<String>
        getHideMenusList() {
        return hideMenus_;
    }
    
    @Override
    public int getHideMenusCount() {
        return hideMenus_.size();
    }
    
    @Override
    public String getHideMenus(int index) {
        return hideMenus_.get(index);
    }
    
    @Override
    public ByteString
        getHideMenusBytes(int index) {
        return ByteString.copyFromUtf8(
                hideMenus_.get(index));
    }
    private void ensureHideMenusIsMutable() {
        Internal.ProtobufList<String> tmp = hideMenus_;
        if (!tmp.isModifiable()) {
            hideMenus_ =
                GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setHideMenus(
        int index, String value) {
        Objects.requireNonNull(value);
        ensureHideMenusIsMutable();
        hideMenus_.set(index, value);
    }
    private void addHideMenus(
        String value) {
        Objects.requireNonNull(value);
        ensureHideMenusIsMutable();
        hideMenus_.add(value);
    }
    private void addAllHideMenus(
        Iterable<String> values) {
        ensureHideMenusIsMutable();
        AbstractMessageLite.addAll(
            values, hideMenus_);
    }
    private void clearHideMenus() {
        hideMenus_ = emptyProtobufList();
    }
    private void addHideMenusBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        ensureHideMenusIsMutable();
        hideMenus_.add(value.toStringUtf8());
    }

    public static final int END_PAGE_FIELD_NUMBER = 3;
    private ChargingEndPage endPage_;
    
    @Override
    public boolean hasEndPage() {
        return endPage_ != null;
    }
    
    @Override
    public ChargingEndPage getEndPage() {
        return endPage_ == null ? ChargingEndPage.getDefaultInstance() : endPage_;
    }
    private void setEndPage(ChargingEndPage value) {
        Objects.requireNonNull(value);
        endPage_ = value;
        
    }
    private void mergeEndPage(ChargingEndPage value) {
        Objects.requireNonNull(value);
        if (endPage_ != null &&
            endPage_ != ChargingEndPage.getDefaultInstance()) {
            endPage_ =
                ChargingEndPage.newBuilder(endPage_).mergeFrom(value).buildPartial();
        } else {
            endPage_ = value;
        }
        
    }
    private void clearEndPage() {  endPage_ = null;
        
    }

    public static final int IS_CHARGING_FIELD_NUMBER = 4;
    private boolean isCharging_;
    
    @Override
    public boolean getIsCharging() {
        return isCharging_;
    }
    private void setIsCharging(boolean value) {
        
        isCharging_ = value;
    }
    private void clearIsCharging() {
        
        isCharging_ = false;
    }

    public static ChargingExt parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingExt parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingExt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingExt parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingExt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingExt parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingExt parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingExt parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChargingExt parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingExt parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChargingExt parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingExt parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChargingExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                ChargingExt, Builder> implements
            ChargingExtOrBuilder {
        
        @Override
        public List<String>
            getHideButtonsList() {
            return java.util.Collections.unmodifiableList(
                instance.getHideButtonsList());
        }
        
        @Override
        public int getHideButtonsCount() {
            return instance.getHideButtonsCount();
        }
        @Override
        public String getHideButtons(int index) {
            return instance.getHideButtons(index);
        }
        @Override
        public ByteString
            getHideButtonsBytes(int index) {
            return instance.getHideButtonsBytes(index);
        }
        
        public Builder setHideButtons(
            int index, String value) {
            copyOnWrite();
            instance.setHideButtons(index, value);
            return this;
        }
        
        public Builder addHideButtons(
            String value) {
            copyOnWrite();
            instance.addHideButtons(value);
            return this;
        }
        
        public Builder addAllHideButtons(
            Iterable<String> values) {
            copyOnWrite();
            instance.addAllHideButtons(values);
            return this;
        }
        
        public Builder clearHideButtons() {
            copyOnWrite();
            instance.clearHideButtons();
            return this;
        }
        
        public Builder addHideButtonsBytes(
            ByteString value) {
            copyOnWrite();
            instance.addHideButtonsBytes(value);
            return this;
        }

        
        @Override
        public List<String>
            getHideMenusList() {
            return java.util.Collections.unmodifiableList(
                instance.getHideMenusList());
        }
        
        @Override
        public int getHideMenusCount() {
            return instance.getHideMenusCount();
        }
        @Override
        public String getHideMenus(int index) {
            return instance.getHideMenus(index);
        }
        @Override
        public ByteString
            getHideMenusBytes(int index) {
            return instance.getHideMenusBytes(index);
        }
        
        public Builder setHideMenus(
            int index, String value) {
            copyOnWrite();
            instance.setHideMenus(index, value);
            return this;
        }
        
        public Builder addHideMenus(
            String value) {
            copyOnWrite();
            instance.addHideMenus(value);
            return this;
        }
        
        public Builder addAllHideMenus(
            Iterable<String> values) {
            copyOnWrite();
            instance.addAllHideMenus(values);
            return this;
        }
        
        public Builder clearHideMenus() {
            copyOnWrite();
            instance.clearHideMenus();
            return this;
        }
        
        public Builder addHideMenusBytes(
            ByteString value) {
            copyOnWrite();
            instance.addHideMenusBytes(value);
            return this;
        }

        
        @Override
        public boolean hasEndPage() {
            return instance.hasEndPage();
        }
        
        @Override
        public ChargingEndPage getEndPage() {
            return instance.getEndPage();
        }
        
        public Builder setEndPage(ChargingEndPage value) {
            copyOnWrite();
            instance.setEndPage(value);
            return this;
        }
        
        public Builder setEndPage(
                ChargingEndPage.Builder builderForValue) {
            copyOnWrite();
            instance.setEndPage(builderForValue.build());
            return this;
        }
        
        public Builder mergeEndPage(ChargingEndPage value) {
            copyOnWrite();
            instance.mergeEndPage(value);
            return this;
        }
        
        public Builder clearEndPage() {  copyOnWrite();
            instance.clearEndPage();
            return this;
        }

        
        @Override
        public boolean getIsCharging() {
            return instance.getIsCharging();
        }
        
        public Builder setIsCharging(boolean value) {
            copyOnWrite();
            instance.setIsCharging(value);
            return this;
        }
        
        public Builder clearIsCharging() {
            copyOnWrite();
            instance.clearIsCharging();
            return this;
        }

        
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new ChargingExt();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "hideButtons_",
                "hideMenus_",
                "endPage_",
                "isCharging_",
            };
            String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u021a\u0002" +
                "\u021a\u0003\t\u0004\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        
        case GET_PARSER: {
            com.google.protobuf.Parser<ChargingExt> parser = PARSER;
            if (parser == null) {
                synchronized (ChargingExt.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser =
                            new DefaultInstanceBasedParser<ChargingExt>(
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

    
    private static final ChargingExt DEFAULT_INSTANCE;
    static {
        ChargingExt defaultInstance = new ChargingExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          ChargingExt.class, defaultInstance);
    }

    public static ChargingExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChargingExt> PARSER;

    public static com.google.protobuf.Parser<ChargingExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
