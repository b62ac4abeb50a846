package com.fenrafen.bilibili.app.show.region.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

/**
 * 分区信息
 *
 * Protobuf type {@code com.fenrafen.bilibili.app.show.region.v1.RegionReply}
 */
public final class RegionReply extends
        GeneratedMessageLite<RegionReply, RegionReply.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.show.region.v1.RegionReply)
        RegionReplyOrBuilder {
    private RegionReply() {
        regions_ = emptyProtobufList();
    }
    public static final int REGIONS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<com.fenrafen.bilibili.app.show.region.v1.RegionInfo> regions_;
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    @Override
    public java.util.List<com.fenrafen.bilibili.app.show.region.v1.RegionInfo> getRegionsList() {
        return regions_;
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    public java.util.List<? extends com.fenrafen.bilibili.app.show.region.v1.RegionInfoOrBuilder>
    getRegionsOrBuilderList() {
        return regions_;
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    @Override
    public int getRegionsCount() {
        return regions_.size();
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    @Override
    public com.fenrafen.bilibili.app.show.region.v1.RegionInfo getRegions(int index) {
        return regions_.get(index);
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    public com.fenrafen.bilibili.app.show.region.v1.RegionInfoOrBuilder getRegionsOrBuilder(
            int index) {
        return regions_.get(index);
    }
    private void ensureRegionsIsMutable() {
        Internal.ProtobufList<com.fenrafen.bilibili.app.show.region.v1.RegionInfo> tmp = regions_;
        if (!tmp.isModifiable()) {
            regions_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void setRegions(
            int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
        value.getClass();
        ensureRegionsIsMutable();
        regions_.set(index, value);
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void addRegions(com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
        value.getClass();
        ensureRegionsIsMutable();
        regions_.add(value);
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void addRegions(
            int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
        value.getClass();
        ensureRegionsIsMutable();
        regions_.add(index, value);
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void addAllRegions(
            Iterable<? extends com.fenrafen.bilibili.app.show.region.v1.RegionInfo> values) {
        ensureRegionsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, regions_);
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void clearRegions() {
        regions_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 区域信息
     * </pre>
     *
     * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
     */
    private void removeRegions(int index) {
        ensureRegionsIsMutable();
        regions_.remove(index);
    }

    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.fenrafen.bilibili.app.show.region.v1.RegionReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 分区信息
     * </pre>
     *
     * Protobuf type {@code com.fenrafen.bilibili.app.show.region.v1.RegionReply}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.fenrafen.bilibili.app.show.region.v1.RegionReply, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.show.region.v1.RegionReply)
            com.fenrafen.bilibili.app.show.region.v1.RegionReplyOrBuilder {
        // Construct using com.fenrafen.bilibili.app.show.region.v1.RegionReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        @Override
        public java.util.List<com.fenrafen.bilibili.app.show.region.v1.RegionInfo> getRegionsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getRegionsList());
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        @Override
        public int getRegionsCount() {
            return instance.getRegionsCount();
        }/**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        @Override
        public com.fenrafen.bilibili.app.show.region.v1.RegionInfo getRegions(int index) {
            return instance.getRegions(index);
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder setRegions(
                int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
            copyOnWrite();
            instance.setRegions(index, value);
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder setRegions(
                int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setRegions(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder addRegions(com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
            copyOnWrite();
            instance.addRegions(value);
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder addRegions(
                int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo value) {
            copyOnWrite();
            instance.addRegions(index, value);
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder addRegions(
                com.fenrafen.bilibili.app.show.region.v1.RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addRegions(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder addRegions(
                int index, com.fenrafen.bilibili.app.show.region.v1.RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addRegions(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder addAllRegions(
                Iterable<? extends com.fenrafen.bilibili.app.show.region.v1.RegionInfo> values) {
            copyOnWrite();
            instance.addAllRegions(values);
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder clearRegions() {
            copyOnWrite();
            instance.clearRegions();
            return this;
        }
        /**
         * <pre>
         * 区域信息
         * </pre>
         *
         * <code>repeated .bilibili.app.show.region.v1.RegionInfo regions = 1;</code>
         */
        public Builder removeRegions(int index) {
            copyOnWrite();
            instance.removeRegions(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.show.region.v1.RegionReply)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fenrafen.bilibili.app.show.region.v1.RegionReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "regions_",
                        com.fenrafen.bilibili.app.show.region.v1.RegionInfo.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bilibili.app.show.region.v1.RegionReply> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.app.show.region.v1.RegionReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.show.region.v1.RegionReply>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.show.region.v1.RegionReply)
    private static final com.fenrafen.bilibili.app.show.region.v1.RegionReply DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.fenrafen.bilibili.app.show.region.v1.RegionReply();
        GeneratedMessageLite.registerDefaultInstance(
                com.fenrafen.bilibili.app.show.region.v1.RegionReply.class, DEFAULT_INSTANCE);
    }

    public static com.fenrafen.bilibili.app.show.region.v1.RegionReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RegionReply> PARSER;

    public static com.google.protobuf.Parser<RegionReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
