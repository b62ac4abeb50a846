package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChargingEndPage extends
        GeneratedMessageLite<ChargingEndPage, ChargingEndPage.Builder> implements
        ChargingEndPageOrBuilder {
    private ChargingEndPage() {
        text_ = "";
    }

    public static final int NO_LIST_FIELD_NUMBER = 1;
    private boolean noList_;
    public boolean getNoList() {
        return noList_;
    }
    private void setNoList(boolean value) {
        
        noList_ = value;
    }
    private void clearNoList() {
        
        noList_ = false;
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private String text_;
    public String getText() {
        return text_;
    }
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }
    private void setText(
            String value) {
        Objects.requireNonNull(value);
        
        text_ = value;
    }
    private void clearText() {
        
        text_ = getDefaultInstance().getText();
    }
    private void setTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
        
    }

    public static ChargingEndPage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingEndPage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingEndPage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingEndPage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingEndPage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ChargingEndPage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ChargingEndPage parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingEndPage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChargingEndPage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingEndPage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ChargingEndPage parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ChargingEndPage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ChargingEndPage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                ChargingEndPage, Builder> implements
            ChargingEndPageOrBuilder {
        
        @Override
        public boolean getNoList() {
            return instance.getNoList();
        }
        
        public Builder setNoList(boolean value) {
            copyOnWrite();
            instance.setNoList(value);
            return this;
        }
        
        public Builder clearNoList() {
            copyOnWrite();
            instance.clearNoList();
            return this;
        }

        
        @Override
        public String getText() {
            return instance.getText();
        }
        @Override
        public ByteString getTextBytes() {
            return instance.getTextBytes();
        }
        
        public Builder setText(
                String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }
        
        public Builder setTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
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
            return new ChargingEndPage();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "noList_",
                "text_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        
        case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
        }
        
        case GET_PARSER: {
            com.google.protobuf.Parser<ChargingEndPage> parser = PARSER;
            if (parser == null) {
                synchronized (ChargingEndPage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser =
                            new DefaultInstanceBasedParser<ChargingEndPage>(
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

    
    private static final ChargingEndPage DEFAULT_INSTANCE;
    static {
        ChargingEndPage defaultInstance = new ChargingEndPage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
          ChargingEndPage.class, defaultInstance);
    }

    public static ChargingEndPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ChargingEndPage> PARSER;

    public static com.google.protobuf.Parser<ChargingEndPage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
