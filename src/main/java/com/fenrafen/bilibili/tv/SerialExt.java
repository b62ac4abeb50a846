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

public final class SerialExt extends
        GeneratedMessageLite<SerialExt, SerialExt.Builder> implements
        SerialExtOrBuilder {
    private SerialExt() {
        totalDesc_ = "";
    }

    public static final int LIST_SUBTITLE_FIELD_NUMBER = 3;
    public static final int PLAYING_UGC_FIELD_NUMBER = 5;
    public static final int RIGHTS_FIELD_NUMBER = 4;
    public static final int SHOW_EP_INDEX_FIELD_NUMBER = 2;
    public static final int SHOW_EP_TITLE_FIELD_NUMBER = 1;
    public static final int SHOW_NEW_STYLE_FIELD_NUMBER = 7;
    public static final int TOTAL_DESC_FIELD_NUMBER = 8;
    public static final int UP_EXT_FIELD_NUMBER = 6;
    private static final SerialExt DEFAULT_INSTANCE;
    private static volatile Parser<SerialExt> PARSER;

    private SerialListSubtitle listSubtitle_;
    private SerialPlayingUgc playingUgc_;
    private SerialRights rights_;
    private boolean showEpIndex_;
    private boolean showEpTitle_;
    private boolean showNewStyle_;
    private UpExtInfo upExt_;
    private String totalDesc_;

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SerialExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"showEpTitle_", "showEpIndex_", "listSubtitle_", "rights_", "playingUgc_", "upExt_", "showNewStyle_", "totalDesc_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003\t\u0004\t\u0005\t\u0006\t\u0007\u0007\b\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SerialExt> tempParser = PARSER;
                if (tempParser == null) {
                    synchronized (SerialExt.class) {
                        tempParser = PARSER;
                        if (tempParser == null) {
                            tempParser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tempParser;
                        }
                    }
                }
                return tempParser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean getShowEpTitle() {
        return this.showEpTitle_;
    }

    private void setShowEpTitle(boolean value) {
        this.showEpTitle_ = value;
    }

    private void clearShowEpTitle() {
        this.showEpTitle_ = false;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean getShowEpIndex() {
        return this.showEpIndex_;
    }

    private void setShowEpIndex(boolean value) {
        this.showEpIndex_ = value;
    }

    private void clearShowEpIndex() {
        this.showEpIndex_ = false;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean hasListSubtitle() {
        return this.listSubtitle_ != null;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public SerialListSubtitle getListSubtitle() {
        SerialListSubtitle serialListSubtitle = this.listSubtitle_;
        return serialListSubtitle == null ? SerialListSubtitle.getDefaultInstance() : serialListSubtitle;
    }

    private void setListSubtitle(SerialListSubtitle value) {
        value.getClass();
        this.listSubtitle_ = value;
    }

    private void clearListSubtitle() {
        this.listSubtitle_ = null;
    }

    private void mergeListSubtitle(SerialListSubtitle value) {
        value.getClass();
        SerialListSubtitle serialListSubtitle = this.listSubtitle_;
        if (serialListSubtitle == null || serialListSubtitle == SerialListSubtitle.getDefaultInstance()) {
            this.listSubtitle_ = value;
        } else {
            this.listSubtitle_ = SerialListSubtitle.newBuilder(this.listSubtitle_).mergeFrom(value).buildPartial();
        }
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean hasRights() {
        return this.rights_ != null;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public SerialRights getRights() {
        SerialRights serialRights = this.rights_;
        return serialRights == null ? SerialRights.getDefaultInstance() : serialRights;
    }

    private void setRights(SerialRights value) {
        value.getClass();
        this.rights_ = value;
    }

    private void clearRights() {
        this.rights_ = null;
    }

    private void mergeRights(SerialRights value) {
        value.getClass();
        SerialRights serialRights = this.rights_;
        if (serialRights == null || serialRights == SerialRights.getDefaultInstance()) {
            this.rights_ = value;
        } else {
            this.rights_ = SerialRights.newBuilder(this.rights_).mergeFrom(value).buildPartial();
        }
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean hasPlayingUgc() {
        return this.playingUgc_ != null;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public SerialPlayingUgc getPlayingUgc() {
        SerialPlayingUgc serialPlayingUgc = this.playingUgc_;
        return serialPlayingUgc == null ? SerialPlayingUgc.getDefaultInstance() : serialPlayingUgc;
    }

    private void setPlayingUgc(SerialPlayingUgc value) {
        value.getClass();
        this.playingUgc_ = value;
    }

    private void clearPlayingUgc() {
        this.playingUgc_ = null;
    }

    private void mergePlayingUgc(SerialPlayingUgc value) {
        value.getClass();
        SerialPlayingUgc serialPlayingUgc = this.playingUgc_;
        if (serialPlayingUgc == null || serialPlayingUgc == SerialPlayingUgc.getDefaultInstance()) {
            this.playingUgc_ = value;
        } else {
            this.playingUgc_ = SerialPlayingUgc.newBuilder(this.playingUgc_).mergeFrom(value).buildPartial();
        }
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean hasUpExt() {
        return this.upExt_ != null;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public UpExtInfo getUpExt() {
        UpExtInfo upExtInfo = this.upExt_;
        return upExtInfo == null ? UpExtInfo.getDefaultInstance() : upExtInfo;
    }

    private void setUpExt(UpExtInfo value) {
        value.getClass();
        this.upExt_ = value;
    }

    private void clearUpExt() {
        this.upExt_ = null;
    }

    private void mergeUpExt(UpExtInfo value) {
        value.getClass();
        UpExtInfo upExtInfo = this.upExt_;
        if (upExtInfo == null || upExtInfo == UpExtInfo.getDefaultInstance()) {
            this.upExt_ = value;
        } else {
            this.upExt_ = UpExtInfo.newBuilder(this.upExt_).mergeFrom(value).buildPartial();
        }
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public boolean getShowNewStyle() {
        return this.showNewStyle_;
    }

    private void setShowNewStyle(boolean value) {
        this.showNewStyle_ = value;
    }

    private void clearShowNewStyle() {
        this.showNewStyle_ = false;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public String getTotalDesc() {
        return this.totalDesc_;
    }

    @Override
    // com.fenrafen.bilibili.tv.SerialExtOrBuilder
    public ByteString getTotalDescBytes() {
        return ByteString.copyFromUtf8(this.totalDesc_);
    }

    private void setTotalDesc(String value) {
        value.getClass();
        this.totalDesc_ = value;
    }

    private void clearTotalDesc() {
        this.totalDesc_ = getDefaultInstance().getTotalDesc();
    }

    private void setTotalDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.totalDesc_ = value.toStringUtf8();
    }

    public static SerialExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialExt parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialExt parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SerialExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SerialExt, Builder> implements SerialExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setShowEpTitle(boolean value) {
            copyOnWrite();
            ((SerialExt) this.instance).setShowEpTitle(value);
            return this;
        }

        public Builder clearShowEpTitle() {
            copyOnWrite();
            ((SerialExt) this.instance).clearShowEpTitle();
            return this;
        }

        public Builder setShowEpIndex(boolean value) {
            copyOnWrite();
            ((SerialExt) this.instance).setShowEpIndex(value);
            return this;
        }

        public Builder clearShowEpIndex() {
            copyOnWrite();
            ((SerialExt) this.instance).clearShowEpIndex();
            return this;
        }

        public Builder setListSubtitle(SerialListSubtitle value) {
            copyOnWrite();
            ((SerialExt) this.instance).setListSubtitle(value);
            return this;
        }

        public Builder setListSubtitle(SerialListSubtitle.Builder value) {
            copyOnWrite();
            ((SerialExt) this.instance).setListSubtitle(value.build());
            return this;
        }

        public Builder mergeListSubtitle(SerialListSubtitle value) {
            copyOnWrite();
            ((SerialExt) this.instance).mergeListSubtitle(value);
            return this;
        }

        public Builder clearListSubtitle() {
            copyOnWrite();
            ((SerialExt) this.instance).clearListSubtitle();
            return this;
        }

        public Builder setRights(SerialRights value) {
            copyOnWrite();
            ((SerialExt) this.instance).setRights(value);
            return this;
        }

        public Builder setRights(SerialRights.Builder value) {
            copyOnWrite();
            ((SerialExt) this.instance).setRights(value.build());
            return this;
        }

        public Builder mergeRights(SerialRights value) {
            copyOnWrite();
            ((SerialExt) this.instance).mergeRights(value);
            return this;
        }

        public Builder clearRights() {
            copyOnWrite();
            ((SerialExt) this.instance).clearRights();
            return this;
        }

        public Builder setPlayingUgc(SerialPlayingUgc value) {
            copyOnWrite();
            ((SerialExt) this.instance).setPlayingUgc(value);
            return this;
        }

        public Builder setPlayingUgc(SerialPlayingUgc.Builder value) {
            copyOnWrite();
            ((SerialExt) this.instance).setPlayingUgc(value.build());
            return this;
        }

        public Builder mergePlayingUgc(SerialPlayingUgc value) {
            copyOnWrite();
            ((SerialExt) this.instance).mergePlayingUgc(value);
            return this;
        }

        public Builder clearPlayingUgc() {
            copyOnWrite();
            ((SerialExt) this.instance).clearPlayingUgc();
            return this;
        }

        public Builder setUpExt(UpExtInfo value) {
            copyOnWrite();
            ((SerialExt) this.instance).setUpExt(value);
            return this;
        }

        public Builder setUpExt(UpExtInfo.Builder value) {
            copyOnWrite();
            ((SerialExt) this.instance).setUpExt(value.build());
            return this;
        }

        public Builder mergeUpExt(UpExtInfo value) {
            copyOnWrite();
            ((SerialExt) this.instance).mergeUpExt(value);
            return this;
        }

        public Builder clearUpExt() {
            copyOnWrite();
            ((SerialExt) this.instance).clearUpExt();
            return this;
        }

        public Builder setShowNewStyle(boolean value) {
            copyOnWrite();
            ((SerialExt) this.instance).setShowNewStyle(value);
            return this;
        }

        public Builder clearShowNewStyle() {
            copyOnWrite();
            ((SerialExt) this.instance).clearShowNewStyle();
            return this;
        }

        public Builder setTotalDesc(String value) {
            copyOnWrite();
            ((SerialExt) this.instance).setTotalDesc(value);
            return this;
        }

        public Builder clearTotalDesc() {
            copyOnWrite();
            ((SerialExt) this.instance).clearTotalDesc();
            return this;
        }

        public Builder setTotalDescBytes(ByteString value) {
            copyOnWrite();
            ((SerialExt) this.instance).setTotalDescBytes(value);
            return this;
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean hasListSubtitle() {
            return ((SerialExt) this.instance).hasListSubtitle();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public SerialListSubtitle getListSubtitle() {
            return ((SerialExt) this.instance).getListSubtitle();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean getShowEpTitle() {
            return ((SerialExt) this.instance).getShowEpTitle();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean getShowEpIndex() {
            return ((SerialExt) this.instance).getShowEpIndex();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean hasRights() {
            return ((SerialExt) this.instance).hasRights();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public SerialRights getRights() {
            return ((SerialExt) this.instance).getRights();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean hasPlayingUgc() {
            return ((SerialExt) this.instance).hasPlayingUgc();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public SerialPlayingUgc getPlayingUgc() {
            return ((SerialExt) this.instance).getPlayingUgc();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean hasUpExt() {
            return ((SerialExt) this.instance).hasUpExt();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public UpExtInfo getUpExt() {
            return ((SerialExt) this.instance).getUpExt();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public boolean getShowNewStyle() {
            return ((SerialExt) this.instance).getShowNewStyle();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public String getTotalDesc() {
            return ((SerialExt) this.instance).getTotalDesc();
        }

        @Override
        // com.fenrafen.bilibili.tv.SerialExtOrBuilder
        public ByteString getTotalDescBytes() {
            return ((SerialExt) this.instance).getTotalDescBytes();
        }
    }

    static {
        SerialExt defaultInstance = new SerialExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SerialExt.class, defaultInstance);
    }

    public static SerialExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SerialExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
