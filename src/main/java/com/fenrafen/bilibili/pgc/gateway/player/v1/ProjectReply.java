package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.PlayURLReply;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ProjectReply extends GeneratedMessageLite<ProjectReply, ProjectReply.Builder> implements com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReplyOrBuilder {
    private static volatile Parser<ProjectReply> PARSER;
    public static final int PROJECT_FIELD_NUMBER = 1;
    private static final ProjectReply DEFAULT_INSTANCE = new ProjectReply();
    private PlayURLReply project_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProjectReply.class, DEFAULT_INSTANCE);
    }

    private ProjectReply() {
    }

    public static ProjectReply parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ProjectReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    private void clearProject() {
        this.project_ = null;
    }

    public static ProjectReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReplyOrBuilder
    public PlayURLReply getProject() {
        PlayURLReply playURLReply = this.project_;
        return playURLReply == null ? PlayURLReply.getDefaultInstance() : playURLReply;
    }

    private void setProject(PlayURLReply playURLReply) {
        if (playURLReply != null) {
            this.project_ = playURLReply;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeProject(PlayURLReply playURLReply) {
        if (playURLReply != null) {
            PlayURLReply playURLReply2 = this.project_;
            if (playURLReply2 == null || playURLReply2 == PlayURLReply.getDefaultInstance()) {
                this.project_ = playURLReply;
            } else {
                this.project_ = PlayURLReply.newBuilder(this.project_).mergeFrom(playURLReply).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReplyOrBuilder
    public boolean hasProject() {
        if (this.project_ != null) {
            return true;
        }
        return false;
    }

    public static ProjectReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ProjectReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ProjectReply parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ProjectReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ProjectReply parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ProjectReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ProjectReply parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ProjectReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ProjectReply parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ProjectReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ProjectReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"project_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProjectReply> parser = PARSER;
                if (parser == null) {
                    synchronized (ProjectReply.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ProjectReply, Builder> implements ProjectReplyOrBuilder {
        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReplyOrBuilder
        public PlayURLReply getProject() {
            return this.instance.getProject();
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReplyOrBuilder
        public boolean hasProject() {
            return this.instance.hasProject();
        }

        public Builder setProject(PlayURLReply playURLReply) {
            copyOnWrite();
            ((ProjectReply) this.instance).setProject(playURLReply);
            return this;
        }

        public Builder setProject(PlayURLReply.Builder builder) {
            copyOnWrite();
            ((ProjectReply) this.instance).setProject(builder.build());
            return this;
        }

        public Builder mergeProject(PlayURLReply playURLReply) {
            copyOnWrite();
            ((ProjectReply) this.instance).mergeProject(playURLReply);
            return this;
        }

        public Builder clearProject() {
            copyOnWrite();
            ((ProjectReply) this.instance).clearProject();
            return this;
        }

        private Builder() {
            super(ProjectReply.DEFAULT_INSTANCE);
        }
    }

    public static Builder newBuilder(ProjectReply projectReply) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(projectReply);
    }

    public static Parser<ProjectReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
