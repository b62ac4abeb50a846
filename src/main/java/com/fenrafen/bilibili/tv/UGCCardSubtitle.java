package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Subtitle line of a UGC card: icon, text and jump link.
 */
public final class UGCCardSubtitle extends GeneratedMessageLite<UGCCardSubtitle, UGCCardSubtitle.Builder> implements UGCCardSubtitleOrBuilder {
    public static final int ICON_FIELD_NUMBER = 1;
    public static final int JUMP_TO_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 2;
    private static final UGCCardSubtitle DEFAULT_INSTANCE;
    private static volatile Parser<UGCCardSubtitle> PARSER;
    private String icon_ = "";
    private String text_ = "";
    private String jumpTo_ = "";

    private UGCCardSubtitle() {
    }

    @Override
    public String getIcon() {
        return icon_;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(icon_);
    }

    private void setIcon(String value) {
        value.getClass();
        icon_ = value;
    }

    private void clearIcon() {
        icon_ = getDefaultInstance().getIcon();
    }

    @Override
    public String getText() {
        return text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    private void setText(String value) {
        value.getClass();
        text_ = value;
    }

    private void clearText() {
        text_ = getDefaultInstance().getText();
    }

    @Override
    public String getJumpTo() {
        return jumpTo_;
    }

    @Override
    public ByteString getJumpToBytes() {
        return ByteString.copyFromUtf8(jumpTo_);
    }

    private void setJumpTo(String value) {
        value.getClass();
        jumpTo_ = value;
    }

    private void clearJumpTo() {
        jumpTo_ = getDefaultInstance().getJumpTo();
    }

    public static UGCCardSubtitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UGCCardSubtitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UGCCardSubtitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UGCCardSubtitle parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UGCCardSubtitle prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UGCCardSubtitle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UGCCardSubtitle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UGCCardSubtitle();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"icon_", "text_", "jumpTo_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UGCCardSubtitle> parser = PARSER;
                if (parser == null) {
                    synchronized (UGCCardSubtitle.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<UGCCardSubtitle, Builder> implements UGCCardSubtitleOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getIcon() {
            return instance.getIcon();
        }

        @Override
        public ByteString getIconBytes() {
            return instance.getIconBytes();
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            instance.setIcon(value);
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            instance.clearIcon();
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

        public Builder setText(String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }

        @Override
        public String getJumpTo() {
            return instance.getJumpTo();
        }

        @Override
        public ByteString getJumpToBytes() {
            return instance.getJumpToBytes();
        }

        public Builder setJumpTo(String value) {
            copyOnWrite();
            instance.setJumpTo(value);
            return this;
        }

        public Builder clearJumpTo() {
            copyOnWrite();
            instance.clearJumpTo();
            return this;
        }
    }

    static {
        UGCCardSubtitle defaultInstance = new UGCCardSubtitle();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UGCCardSubtitle.class, defaultInstance);
    }
}
