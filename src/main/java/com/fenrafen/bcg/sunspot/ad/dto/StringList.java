package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StringList extends
        GeneratedMessageLite<StringList, StringList.Builder> implements
        StringListOrBuilder {
    private StringList() {
        data_ = emptyProtobufList();
    }

    public static final int DATA_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> data_;

    /**
     * <code>repeated string data = 1;</code>
     *
     * @return A list containing the data.
     */
    @Override
    public java.util.List<String>
    getDataList() {
        return data_;
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @return The count of data.
     */
    @Override
    public int getDataCount() {
        return data_.size();
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param index The index of the element to return.
     * @return The data at the given index.
     */
    @Override
    public String getData(int index) {
        return data_.get(index);
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the data at the given index.
     */
    @Override
    public com.google.protobuf.ByteString
    getDataBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                data_.get(index));
    }

    private void ensureDataIsMutable() {
        com.google.protobuf.Internal.ProtobufList<String> tmp = data_;
        if (!tmp.isModifiable()) {
            data_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param index The index to set the value at.
     * @param value The data to set.
     */
    private void setData(
            int index, String value) {
        value.getClass();
        ensureDataIsMutable();
        data_.set(index, value);
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param value The data to add.
     */
    private void addData(
            String value) {
        value.getClass();
        ensureDataIsMutable();
        data_.add(value);
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param values The data to add.
     */
    private void addAllData(
            Iterable<String> values) {
        ensureDataIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, data_);
    }

    private void clearData() {
        data_ = emptyProtobufList();
    }

    /**
     * <code>repeated string data = 1;</code>
     *
     * @param value The bytes of the data to add.
     */
    private void addDataBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureDataIsMutable();
        data_.add(value.toStringUtf8());
    }

    public static StringList parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StringList parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringList parseFrom(ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StringList parseFrom(
            ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringList parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static StringList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringList parseFrom(InputStream input)
            throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static StringList parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringList parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringList parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static StringList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StringList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    StringList, Builder> implements
            StringListOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.ad.dto.StringList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated string data = 1;</code>
         *
         * @return A list containing the data.
         */
        @Override
        public java.util.List<String>
        getDataList() {
            return java.util.Collections.unmodifiableList(
                    instance.getDataList());
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @return The count of data.
         */
        @Override
        public int getDataCount() {
            return instance.getDataCount();
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param index The index of the element to return.
         * @return The data at the given index.
         */
        @Override
        public String getData(int index) {
            return instance.getData(index);
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param index The index of the value to return.
         * @return The bytes of the data at the given index.
         */
        @Override
        public com.google.protobuf.ByteString
        getDataBytes(int index) {
            return instance.getDataBytes(index);
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param index The index to set the value at.
         * @param value The data to set.
         * @return This builder for chaining.
         */
        public Builder setData(
                int index, String value) {
            copyOnWrite();
            instance.setData(index, value);
            return this;
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param value The data to add.
         * @return This builder for chaining.
         */
        public Builder addData(
                String value) {
            copyOnWrite();
            instance.addData(value);
            return this;
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param values The data to add.
         * @return This builder for chaining.
         */
        public Builder addAllData(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllData(values);
            return this;
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }

        /**
         * <code>repeated string data = 1;</code>
         *
         * @param value The bytes of the data to add.
         * @return This builder for chaining.
         */
        public Builder addDataBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addDataBytes(value);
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
                return new StringList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "data_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000" +
                                "\u0001\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<StringList> parser = PARSER;
                if (parser == null) {
                    synchronized (StringList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<StringList>(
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


    private static final StringList DEFAULT_INSTANCE;

    static {
        StringList defaultInstance = new StringList();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                StringList.class, defaultInstance);
    }

    public static StringList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StringList> PARSER;

    public static com.google.protobuf.Parser<StringList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
