package com.fenrafen.bilibili.tv;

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

public final class OgvIndexEntry extends GeneratedMessageLite<OgvIndexEntry, OgvIndexEntry.Builder> implements OgvIndexEntryOrBuilder {
    private static final OgvIndexEntry DEFAULT_INSTANCE;
    public static final int PGC_GOTO_FIELD_NUMBER = 2;
    private static volatile Parser<OgvIndexEntry> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 1;
    private OgvIndexGoto pgcGoto_;
    private String title_ = "";

    private OgvIndexEntry() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<OgvIndexEntry, Builder> implements OgvIndexEntryOrBuilder {
        private Builder() {
            super(OgvIndexEntry.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
        public String getTitle() {
            return this.instance.getTitle();
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
        public ByteString getTitleBytes() {
            return this.instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).setTitleBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
        public boolean hasPgcGoto() {
            return this.instance.hasPgcGoto();
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
        public OgvIndexGoto getPgcGoto() {
            return this.instance.getPgcGoto();
        }

        public Builder setPgcGoto(OgvIndexGoto value) {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).setPgcGoto(value);
            return this;
        }

        public Builder setPgcGoto(OgvIndexGoto.Builder builderForValue) {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).setPgcGoto(builderForValue.build());
            return this;
        }

        public Builder mergePgcGoto(OgvIndexGoto value) {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).mergePgcGoto(value);
            return this;
        }

        public Builder clearPgcGoto() {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).clearPgcGoto();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((OgvIndexEntry) this.instance).clearTitle();
            return this;
        }
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
    public boolean hasPgcGoto() {
        return this.pgcGoto_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexEntryOrBuilder
    public OgvIndexGoto getPgcGoto() {
        OgvIndexGoto ogvIndexGoto = this.pgcGoto_;
        return ogvIndexGoto == null ? OgvIndexGoto.getDefaultInstance() : ogvIndexGoto;
    }

    private void setPgcGoto(OgvIndexGoto value) {
        if (value != null) {
            this.pgcGoto_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergePgcGoto(OgvIndexGoto value) {
        if (value != null) {
            OgvIndexGoto ogvIndexGoto = this.pgcGoto_;
            if (ogvIndexGoto == null || ogvIndexGoto == OgvIndexGoto.getDefaultInstance()) {
                this.pgcGoto_ = value;
            } else {
                this.pgcGoto_ = OgvIndexGoto.newBuilder(this.pgcGoto_).mergeFrom(value).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearPgcGoto() {
        this.pgcGoto_ = null;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static OgvIndexEntry parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexEntry parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexEntry parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OgvIndexEntry parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexEntry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OgvIndexEntry parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OgvIndexEntry prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OgvIndexEntry();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\t", new Object[]{"title_", "pgcGoto_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OgvIndexEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (OgvIndexEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        OgvIndexEntry defaultInstance = new OgvIndexEntry();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OgvIndexEntry.class, defaultInstance);
    }

    public static OgvIndexEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OgvIndexEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
