package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class TargetPath extends GeneratedMessageLite<TargetPath, TargetPath.Builder> implements TargetPathOrBuilder {
    private static final TargetPath DEFAULT_INSTANCE;
    private static volatile Parser<TargetPath> PARSER = null;
    public static final int TARGET_PATHS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<String> targetPaths_ = GeneratedMessageLite.emptyProtobufList();

    private void addAllTargetPaths(Iterable<String> iterable) {
        ensureTargetPathsIsMutable();
        AbstractMessageLite.addAll(iterable, this.targetPaths_);
    }

    private void addTargetPaths(String str) {
        str.getClass();
        ensureTargetPathsIsMutable();
        this.targetPaths_.add(str);
    }

    private void addTargetPathsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureTargetPathsIsMutable();
        this.targetPaths_.add(byteString.toStringUtf8());
    }

    private void clearTargetPaths() {
        this.targetPaths_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureTargetPathsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.targetPaths_;
        if (!protobufList.isModifiable()) {
            this.targetPaths_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static TargetPath getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TargetPath parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<TargetPath> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setTargetPaths(int i, String str) {
        str.getClass();
        ensureTargetPathsIsMutable();
        this.targetPaths_.set(i, str);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TargetPath();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a", new Object[]{"targetPaths_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TargetPath> parser = PARSER;
                if (parser == null) {
                    synchronized (TargetPath.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public String getTargetPaths(int i) {
        return this.targetPaths_.get(i);
    }

    @Override
    public ByteString getTargetPathsBytes(int i) {
        return ByteString.copyFromUtf8(this.targetPaths_.get(i));
    }

    @Override
    public int getTargetPathsCount() {
        return this.targetPaths_.size();
    }

    @Override
    public List<String> getTargetPathsList() {
        return this.targetPaths_;
    }

    public static Builder newBuilder(TargetPath targetPath) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(targetPath);
    }

    public static TargetPath parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TargetPath parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TargetPath parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TargetPath parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TargetPath parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TargetPath parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TargetPath parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static TargetPath parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TargetPath parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static TargetPath parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static TargetPath parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TargetPath, Builder> implements TargetPathOrBuilder {
        public Builder addAllTargetPaths(Iterable<String> iterable) {
            copyOnWrite();
            ((TargetPath) this.instance).addAllTargetPaths(iterable);
            return this;
        }

        public Builder addTargetPaths(String str) {
            copyOnWrite();
            ((TargetPath) this.instance).addTargetPaths(str);
            return this;
        }

        public Builder addTargetPathsBytes(ByteString byteString) {
            copyOnWrite();
            ((TargetPath) this.instance).addTargetPathsBytes(byteString);
            return this;
        }

        public Builder clearTargetPaths() {
            copyOnWrite();
            ((TargetPath) this.instance).clearTargetPaths();
            return this;
        }

        @Override
        public String getTargetPaths(int i) {
            return this.instance.getTargetPaths(i);
        }

        @Override
        public ByteString getTargetPathsBytes(int i) {
            return this.instance.getTargetPathsBytes(i);
        }

        @Override
        public int getTargetPathsCount() {
            return this.instance.getTargetPathsCount();
        }

        @Override
        public List<String> getTargetPathsList() {
            return Collections.unmodifiableList(((TargetPath) this.instance).getTargetPathsList());
        }

        public Builder setTargetPaths(int i, String str) {
            copyOnWrite();
            ((TargetPath) this.instance).setTargetPaths(i, str);
            return this;
        }

        private Builder() {
            super(TargetPath.DEFAULT_INSTANCE);
        }
    }

    static {
        TargetPath targetPath = new TargetPath();
        DEFAULT_INSTANCE = targetPath;
        GeneratedMessageLite.registerDefaultInstance(TargetPath.class, targetPath);
    }

    private TargetPath() {
    }
}
