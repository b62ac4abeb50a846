package com.bilibili.lib.deviceconfig;

import com.fenrafen.bilibili.app.playurl.v1.CloudConf;
import com.fenrafen.bilibili.app.playurl.v1.CloudConfOrBuilder;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ConfCache extends
        GeneratedMessageLite<ConfCache, ConfCache.Builder> implements
        MessageLiteOrBuilder {
    private ConfCache() {
    }
    public static final int CONFS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<CloudConf> confs_ = emptyProtobufList();
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    public List<CloudConf> getConfsList() {
        return confs_;
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    public java.util.List<? extends CloudConfOrBuilder>
    getConfsOrBuilderList() {
        return confs_;
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    public int getConfsCount() {
        return confs_.size();
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    public CloudConf getConfs(int index) {
        return confs_.get(index);
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    public CloudConfOrBuilder getConfsOrBuilder(
            int index) {
        return confs_.get(index);
    }
    private void ensureConfsIsMutable() {
        Internal.ProtobufList<CloudConf> tmp = confs_;
        if (!tmp.isModifiable()) {
            confs_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void setConfs(
            int index, CloudConf value) {
        value.getClass();
        ensureConfsIsMutable();
        confs_.set(index, value);
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void addConfs(CloudConf value) {
        value.getClass();
        ensureConfsIsMutable();
        confs_.add(value);
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void addConfs(
            int index, CloudConf value) {
        value.getClass();
        ensureConfsIsMutable();
        confs_.add(index, value);
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void addAllConfs(
            Iterable<? extends CloudConf> values) {
        ensureConfsIsMutable();
        AbstractMessageLite.addAll(
                values, confs_);
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void clearConfs() {
        confs_ = emptyProtobufList();
    }
    /**
     * <pre>
     *cloud conf
     * </pre>
     */
    private void removeConfs(int index) {
        ensureConfsIsMutable();
        confs_.remove(index);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.bilibili.lib.deviceconfig.ConfCache parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.bilibili.lib.deviceconfig.ConfCache prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.bilibili.lib.deviceconfig.ConfCache, Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.bilibili.lib.deviceconfig.ConfCache.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        
        
    }
    
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.bilibili.lib.deviceconfig.ConfCache();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "confs_",
                        CloudConf.class,
                };
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b",
                        objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<com.bilibili.lib.deviceconfig.ConfCache> tmp = PARSER;
                if (tmp == null) {
                    synchronized (com.bilibili.lib.deviceconfig.ConfCache.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp =
                                    new DefaultInstanceBasedParser<com.bilibili.lib.deviceconfig.ConfCache>(
                                            DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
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
    private static final com.bilibili.lib.deviceconfig.ConfCache DEFAULT_INSTANCE;
    static {
        com.bilibili.lib.deviceconfig.ConfCache defaultInstance = new com.bilibili.lib.deviceconfig.ConfCache();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                com.bilibili.lib.deviceconfig.ConfCache.class, defaultInstance);
    }
    
    public static com.bilibili.lib.deviceconfig.ConfCache getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    private static volatile Parser<com.bilibili.lib.deviceconfig.ConfCache> PARSER;
    
    public static Parser<com.bilibili.lib.deviceconfig.ConfCache> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
