package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PgcIndexEntry extends GeneratedMessageLite<PgcIndexEntry, PgcIndexEntry.Builder> implements PgcIndexEntryOrBuilder {
    public static final int COVER_FIELD_NUMBER = 3;
    public static final int FOCUS_COVER_FIELD_NUMBER = 6;
    public static final int OVERLAY_IMG_FIELD_NUMBER = 4;
    private static volatile Parser<PgcIndexEntry> PARSER = null;
    public static final int PGC_GOTO_FIELD_NUMBER = 5;
    public static final int SUBTITLE_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final PgcIndexEntry DEFAULT_INSTANCE = new PgcIndexEntry();
    private PgcIndexGoto pgcGoto_;
    private String title_ = "";
    private String subtitle_ = "";
    private String cover_ = "";
    private String overlayImg_ = "";
    private String focusCover_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(PgcIndexEntry.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PgcIndexEntry, Builder> implements PgcIndexEntryOrBuilder {
        public Builder clearCover() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearCover();
            return this;
        }

        public Builder clearFocusCover() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearFocusCover();
            return this;
        }

        public Builder clearOverlayImg() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearOverlayImg();
            return this;
        }

        public Builder clearPgcGoto() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearPgcGoto();
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearSubtitle();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).clearTitle();
            return this;
        }

        public String getCover() {
            return ((PgcIndexEntry) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((PgcIndexEntry) this.instance).getCoverBytes();
        }

        public String getFocusCover() {
            return ((PgcIndexEntry) this.instance).getFocusCover();
        }

        public ByteString getFocusCoverBytes() {
            return ((PgcIndexEntry) this.instance).getFocusCoverBytes();
        }

        public String getOverlayImg() {
            return ((PgcIndexEntry) this.instance).getOverlayImg();
        }

        public ByteString getOverlayImgBytes() {
            return ((PgcIndexEntry) this.instance).getOverlayImgBytes();
        }

        public PgcIndexGoto getPgcGoto() {
            return ((PgcIndexEntry) this.instance).getPgcGoto();
        }

        public String getSubtitle() {
            return ((PgcIndexEntry) this.instance).getSubtitle();
        }

        public ByteString getSubtitleBytes() {
            return ((PgcIndexEntry) this.instance).getSubtitleBytes();
        }

        public String getTitle() {
            return ((PgcIndexEntry) this.instance).getTitle();
        }

        public ByteString getTitleBytes() {
            return ((PgcIndexEntry) this.instance).getTitleBytes();
        }

        public boolean hasPgcGoto() {
            return ((PgcIndexEntry) this.instance).hasPgcGoto();
        }

        public Builder mergePgcGoto(PgcIndexGoto value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).mergePgcGoto(value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder setFocusCover(String value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setFocusCover(value);
            return this;
        }

        public Builder setFocusCoverBytes(ByteString value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setFocusCoverBytes(value);
            return this;
        }

        public Builder setOverlayImg(String value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setOverlayImg(value);
            return this;
        }

        public Builder setOverlayImgBytes(ByteString value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setOverlayImgBytes(value);
            return this;
        }

        public Builder setPgcGoto(PgcIndexGoto value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setPgcGoto(value);
            return this;
        }

        public Builder setPgcGoto(PgcIndexGoto.Builder builderForValue) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setPgcGoto(builderForValue.build());
            return this;
        }

        public Builder setSubtitle(String value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setSubtitle(value);
            return this;
        }

        public Builder setSubtitleBytes(ByteString value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setSubtitleBytes(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((PgcIndexEntry) this.instance).setTitleBytes(value);
            return this;
        }

        private Builder() {
            super(PgcIndexEntry.DEFAULT_INSTANCE);
        }
    }

    private PgcIndexEntry() {
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void clearFocusCover() {
        this.focusCover_ = getDefaultInstance().getFocusCover();
    }

    private void clearOverlayImg() {
        this.overlayImg_ = getDefaultInstance().getOverlayImg();
    }

    private void clearPgcGoto() {
        this.pgcGoto_ = null;
    }

    private void clearSubtitle() {
        this.subtitle_ = getDefaultInstance().getSubtitle();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static PgcIndexEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergePgcGoto(PgcIndexGoto value) {
        value.getClass();
        if (this.pgcGoto_ == null || this.pgcGoto_ == PgcIndexGoto.getDefaultInstance()) {
            this.pgcGoto_ = value;
        } else {
            this.pgcGoto_ = PgcIndexGoto.newBuilder(this.pgcGoto_).mergeFrom(value).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PgcIndexEntry prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PgcIndexEntry parseDelimitedFrom(InputStream input) throws IOException {
        return (PgcIndexEntry) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexEntry parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcIndexEntry) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcIndexEntry parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexEntry parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcIndexEntry parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexEntry parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcIndexEntry parseFrom(CodedInputStream input) throws IOException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexEntry parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcIndexEntry parseFrom(InputStream input) throws IOException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexEntry parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcIndexEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexEntry parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcIndexEntry) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<PgcIndexEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void setFocusCover(String value) {
        value.getClass();
        this.focusCover_ = value;
    }

    private void setFocusCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.focusCover_ = value.toStringUtf8();
    }

    private void setOverlayImg(String value) {
        value.getClass();
        this.overlayImg_ = value;
    }

    private void setOverlayImgBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.overlayImg_ = value.toStringUtf8();
    }

    private void setPgcGoto(PgcIndexGoto value) {
        value.getClass();
        this.pgcGoto_ = value;
    }

    private void setSubtitle(String value) {
        value.getClass();
        this.subtitle_ = value;
    }

    private void setSubtitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.subtitle_ = value.toStringUtf8();
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PgcIndexEntry();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\t\u0006\u0208", new Object[]{"title_", "subtitle_", "cover_", "overlayImg_", "pgcGoto_", "focusCover_"});
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PgcIndexEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (PgcIndexEntry.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    public String getFocusCover() {
        return this.focusCover_;
    }

    public ByteString getFocusCoverBytes() {
        return ByteString.copyFromUtf8(this.focusCover_);
    }

    public String getOverlayImg() {
        return this.overlayImg_;
    }

    public ByteString getOverlayImgBytes() {
        return ByteString.copyFromUtf8(this.overlayImg_);
    }

    public PgcIndexGoto getPgcGoto() {
        return this.pgcGoto_ == null ? PgcIndexGoto.getDefaultInstance() : this.pgcGoto_;
    }

    public String getSubtitle() {
        return this.subtitle_;
    }

    public ByteString getSubtitleBytes() {
        return ByteString.copyFromUtf8(this.subtitle_);
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public boolean hasPgcGoto() {
        return this.pgcGoto_ != null;
    }
}
