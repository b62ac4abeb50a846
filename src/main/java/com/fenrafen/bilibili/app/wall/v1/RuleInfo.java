package com.fenrafen.bilibili.app.wall.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class RuleInfo extends
        GeneratedMessageLite<RuleInfo, RuleInfo.Builder> implements
        RuleInfoOrBuilder {

    private RuleInfo() {}

    private boolean tf_;
    public static final int TF_FIELD_NUMBER = 1;

    private String m_ = "";
    public static final int M_FIELD_NUMBER = 2;

    private String a_ = "";
    public static final int A_FIELD_NUMBER = 3;

    private String p_ = "";
    public static final int P_FIELD_NUMBER = 4;

    /**
     * @return The tf.
     */
    @Override
    public boolean getTf() {
        return tf_;
    }

    private void setTf(
            boolean value) {

        tf_ = value;
    }

    private void clearTf() {

        tf_ = false;
    }

    /**
     * @return The m.
     */
    @Override
    public String getM() {
        return m_;
    }

    /**
     * @return The bytes for m.
     */
    @Override
    public ByteString
    getMBytes() {
        return ByteString.copyFromUtf8(m_);
    }

    /**
     * @param value The m to set.
     */
    private void setM(
            String value) {
        value.getClass();

        m_ = value;
    }

    private void clearM() {

        m_ = getDefaultInstance().getM();
    }

    /**
     * @param value The bytes for m to set.
     */
    private void setMBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        m_ = value.toStringUtf8();
    }

    /**
     * @return The a.
     */
    @Override
    public String getA() {
        return a_;
    }

    /**
     * @return The bytes for a.
     */
    @Override
    public ByteString
    getABytes() {
        return ByteString.copyFromUtf8(a_);
    }

    /**
     * @param value The a to set.
     */
    private void setA(
            String value) {
        value.getClass();

        a_ = value;
    }

    private void clearA() {

        a_ = getDefaultInstance().getA();
    }

    /**
     * @param value The bytes for a to set.
     */
    private void setABytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        a_ = value.toStringUtf8();
    }

    /**
     * @return The p.
     */
    @Override
    public String getP() {
        return p_;
    }

    /**
     * @return The bytes for p.
     */
    @Override
    public ByteString
    getPBytes() {
        return ByteString.copyFromUtf8(p_);
    }

    /**
     * @param value The p to set.
     */
    private void setP(
            String value) {
        value.getClass();

        p_ = value;
    }

    private void clearP() {

        p_ = getDefaultInstance().getP();
    }

    /**
     * @param value The bytes for p to set.
     */
    private void setPBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);

        p_ = value.toStringUtf8();
    }

    public static RuleInfo parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleInfo parseFrom(
            ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RuleInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RuleInfo parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RuleInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static RuleInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RuleInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    RuleInfo, Builder> implements
            RuleInfoOrBuilder {
        // Construct using com.fenrafen.bilibili.app.wall.v1.RuleInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * @return The tf.
         */
        @Override
        public boolean getTf() {
            return instance.getTf();
        }

        public Builder setTf(boolean value) {
            copyOnWrite();
            instance.setTf(value);
            return this;
        }

        public Builder clearTf() {
            copyOnWrite();
            instance.clearTf();
            return this;
        }

        /**
         * @return The m.
         */
        @Override
        public String getM() {
            return instance.getM();
        }

        /**
         * @return The bytes for m.
         */
        @Override
        public ByteString
        getMBytes() {
            return instance.getMBytes();
        }

        /**
         * @param value The m to set.
         */
        public Builder setM(
                String value) {
            copyOnWrite();
            instance.setM(value);
            return this;
        }

        public Builder clearM() {
            copyOnWrite();
            instance.clearM();
            return this;
        }

        /**
         * @param value The bytes for m to set.
         */
        public Builder setMBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMBytes(value);
            return this;
        }

        /**
         * @return The a.
         */
        @Override
        public String getA() {
            return instance.getA();
        }

        /**
         * @return The bytes for a.
         */
        @Override
        public ByteString
        getABytes() {
            return instance.getABytes();
        }

        /**
         * @param value The a to set.
         */
        public Builder setA(
                String value) {
            copyOnWrite();
            instance.setA(value);
            return this;
        }

        public Builder clearA() {
            copyOnWrite();
            instance.clearA();
            return this;
        }

        /**
         * @param value The bytes for a to set.
         */
        public Builder setABytes(
                ByteString value) {
            copyOnWrite();
            instance.setABytes(value);
            return this;
        }

        /**
         * @return The p.
         */
        @Override
        public String getP() {
            return instance.getP();
        }

        /**
         * @return The bytes for p.
         */
        @Override
        public ByteString
        getPBytes() {
            return instance.getPBytes();
        }

        /**
         * @param value The p to set.
         */
        public Builder setP(
                String value) {
            copyOnWrite();
            instance.setP(value);
            return this;
        }

        public Builder clearP() {
            copyOnWrite();
            instance.clearP();
            return this;
        }

        /**
         * @param value The bytes for p to set.
         */
        public Builder setPBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPBytes(value);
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
                return new RuleInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "tf_",
                        "m_",
                        "a_",
                        "p_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002\u0208" +
                                "\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RuleInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RuleInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RuleInfo>(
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


    private static final RuleInfo DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new RuleInfo();
        GeneratedMessageLite.registerDefaultInstance(
                RuleInfo.class, DEFAULT_INSTANCE);
    }

    public static RuleInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RuleInfo> PARSER;

    public static Parser<RuleInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
