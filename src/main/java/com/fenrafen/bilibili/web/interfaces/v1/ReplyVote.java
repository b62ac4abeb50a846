package com.fenrafen.bilibili.web.interfaces.v1;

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

public final class ReplyVote extends GeneratedMessageLite<ReplyVote, ReplyVote.Builder> implements ReplyVoteOrBuilder {
    public static final int CNT_FIELD_NUMBER = 3;
    public static final int DELETED_FIELD_NUMBER = 5;
    public static final int DESC_FIELD_NUMBER = 4;
    public static final int ID_FIELD_NUMBER = 1;
    private static final ReplyVote DEFAULT_INSTANCE = new ReplyVote();
    private static volatile Parser<ReplyVote> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 2;
    private int cnt_;
    private boolean deleted_;
    private String desc_ = "";
    private long id_;
    private String title_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ReplyVote.class, DEFAULT_INSTANCE);
    }

    private ReplyVote() {
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public long getId() {
        return this.id_;
    }

    private void setId(long value) {
        this.id_ = value;
    }

    private void clearId() {
        this.id_ = 0;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public int getCnt() {
        return this.cnt_;
    }

    private void setCnt(int value) {
        this.cnt_ = value;
    }

    private void clearCnt() {
        this.cnt_ = 0;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public String getDesc() {
        return this.desc_;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    private void setDesc(String value) {
        value.getClass();
        this.desc_ = value;
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
    public boolean getDeleted() {
        return this.deleted_;
    }

    private void setDeleted(boolean value) {
        this.deleted_ = value;
    }

    private void clearDeleted() {
        this.deleted_ = false;
    }

    public static ReplyVote parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ReplyVote parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ReplyVote parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ReplyVote parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ReplyVote parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ReplyVote parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ReplyVote parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReplyVote parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ReplyVote parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ReplyVote parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ReplyVote parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ReplyVote parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReplyVote replyVote) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(replyVote);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReplyVote, Builder> implements ReplyVoteOrBuilder {
        private Builder() {
            super(ReplyVote.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public long getId() {
            return ((ReplyVote) this.instance).getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((ReplyVote) this.instance).clearId();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public String getTitle() {
            return ((ReplyVote) this.instance).getTitle();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public ByteString getTitleBytes() {
            return ((ReplyVote) this.instance).getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((ReplyVote) this.instance).clearTitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public int getCnt() {
            return ((ReplyVote) this.instance).getCnt();
        }

        public Builder setCnt(int value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setCnt(value);
            return this;
        }

        public Builder clearCnt() {
            copyOnWrite();
            ((ReplyVote) this.instance).clearCnt();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public String getDesc() {
            return ((ReplyVote) this.instance).getDesc();
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public ByteString getDescBytes() {
            return ((ReplyVote) this.instance).getDescBytes();
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setDescBytes(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((ReplyVote) this.instance).clearDesc();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyVoteOrBuilder
        public boolean getDeleted() {
            return ((ReplyVote) this.instance).getDeleted();
        }

        public Builder setDeleted(boolean value) {
            copyOnWrite();
            ((ReplyVote) this.instance).setDeleted(value);
            return this;
        }

        public Builder clearDeleted() {
            copyOnWrite();
            ((ReplyVote) this.instance).clearDeleted();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ReplyVote();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002Ȉ\u0003\u0004\u0004Ȉ\u0005\u0007", new Object[]{"id_", "title_", "cnt_", "desc_", "deleted_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReplyVote> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyVote.class) {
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

    public static ReplyVote getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReplyVote> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
