package com.fenrafen.bilibili.community.service.dm.v1;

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
import java.util.Objects;

public final class DmMaskWallContent extends GeneratedMessageLite<DmMaskWallContent, DmMaskWallContent.Builder> implements DmMaskWallContentOrBuilder {
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int CONTENT_FIELD_NUMBER = 2;

    private static final DmMaskWallContent DEFAULT_INSTANCE;
    private static volatile Parser<DmMaskWallContent> PARSER;

    private int type_;
    private String content_ = "";

    private DmMaskWallContent() {
    }

    /**
     * <code>DmMaskWallContentType type = 1;</code>
     */
    @Override
    public int getTypeValue() {
        return this.type_;
    }

    /**
     * <code>DmMaskWallContentType type = 1;</code>
     */
    @Override
    public DmMaskWallContentType getType() {
        DmMaskWallContentType v = DmMaskWallContentType.forNumber(this.type_);
        return v == null ? DmMaskWallContentType.UNRECOGNIZED : v;
    }

    /**
     * <code>DmMaskWallContentType type = 1;</code>
     */
    private void setTypeValue(int value) {
        this.type_ = value;
    }

    /**
     * <code>DmMaskWallContentType type = 1;</code>
     */
    private void setType(DmMaskWallContentType value) {
        this.type_ = value.getNumber();
    }

    /**
     * <code>DmMaskWallContentType type = 1;</code>
     */
    private void clearType() {

        this.type_ = 0;
    }

    /**
     * <code>string content = 2;</code>
     */
    @Override
    public String getContent() {
        return this.content_;
    }

    /**
     * <code>string content = 2;</code>
     */
    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(this.content_);
    }

    /**
     * <code>string content = 2;</code>
     */
    private void setContent(
            String value) {
        Objects.requireNonNull(value);

        this.content_ = value;
    }

    /**
     * <code>string content = 2;</code>
     */
    private void clearContent() {

        this.content_ = getDefaultInstance().getContent();
    }

    /**
     * <code>string content = 2;</code>
     */
    private void setContentBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.content_ = value.toStringUtf8();
    }

    public static DmMaskWallContent parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmMaskWallContent parseFrom(ByteBuffer data,
                                              ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmMaskWallContent parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmMaskWallContent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmMaskWallContent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmMaskWallContent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmMaskWallContent parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmMaskWallContent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmMaskWallContent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DmMaskWallContent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmMaskWallContent parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmMaskWallContent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmMaskWallContent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DmMaskWallContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DmMaskWallContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
                                         Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DmMaskWallContent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "type_",
                        "content_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DmMaskWallContent> parser = PARSER;
                if (parser == null) {
                    synchronized (DmMaskWallContent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<DmMaskWallContent>(
                                            DEFAULT_INSTANCE);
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    DmMaskWallContent, Builder> implements
            DmMaskWallContentOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>DmMaskWallContentType type = 1;</code>
         */
        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        /**
         * <code>DmMaskWallContentType type = 1;</code>
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        /**
         * <code>DmMaskWallContentType type = 1;</code>
         */
        @Override
        public DmMaskWallContentType getType() {
            return instance.getType();
        }

        /**
         * <code>DmMaskWallContentType type = 1;</code>
         */
        public Builder setType(DmMaskWallContentType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>DmMaskWallContentType type = 1;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string content = 2;</code>
         */
        @Override
        public String getContent() {
            return instance.getContent();
        }

        /**
         * <code>string content = 2;</code>
         */
        @Override
        public ByteString getContentBytes() {
            return instance.getContentBytes();
        }

        /**
         * <code>string content = 2;</code>
         */
        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <code>string content = 2;</code>
         */
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        /**
         * <code>string content = 2;</code>
         */
        public Builder setContentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }
    }

    static {
        DEFAULT_INSTANCE = new DmMaskWallContent();
        GeneratedMessageLite.registerDefaultInstance(DmMaskWallContent.class, DEFAULT_INSTANCE);
    }

}
