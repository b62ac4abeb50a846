package com.fenrafen.bilibili.tv.interfaces.dm.v1;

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

public final class DmViewReply extends GeneratedMessageLite<DmViewReply, DmViewReply.Builder> implements DmViewReplyOrBuilder {
    public static final int AI_FLAG_FIELD_NUMBER = 5;
    public static final int ALLOW_FIELD_NUMBER = 8;
    public static final int CHECK_BOX_FIELD_NUMBER = 9;
    public static final int CHECK_BOX_SHOW_MSG_FIELD_NUMBER = 10;
    public static final int CLOSED_FIELD_NUMBER = 1;
    public static final int COMMAND_CLOSE_FIELD_NUMBER = 13;
    private static final DmViewReply DEFAULT_INSTANCE = new DmViewReply();
    public static final int INPUT_PLACEHOLDER_FIELD_NUMBER = 12;
    public static final int MASK_FIELD_NUMBER = 2;
    private static volatile Parser<DmViewReply> PARSER = null;
    public static final int PLAYER_CONFIG_FIELD_NUMBER = 6;
    public static final int SEND_BOX_STYLE_FIELD_NUMBER = 7;
    public static final int SPECIAL_DMS_FIELD_NUMBER = 4;
    public static final int SUBTITLE_FIELD_NUMBER = 3;
    public static final int TEXT_PLACEHOLDER_FIELD_NUMBER = 11;
    private DanmakuFlagConfig aiFlag_;
    private boolean allow_;
    private boolean checkBox_;
    private String checkBoxShowMsg_ = "";
    private boolean closed_;
    private boolean commandClose_;
    private String inputPlaceholder_ = "";
    private VideoMask mask_;
    private DanmuPlayerViewConfig playerConfig_;
    private int sendBoxStyle_;
    private Internal.ProtobufList<String> specialDms_ = emptyProtobufList();
    private VideoSubtitle subtitle_;
    private String textPlaceholder_ = "";

    private DmViewReply() {
    }

    public boolean getClosed() {
        return this.closed_;
    }

    private void setClosed(boolean value) {
        this.closed_ = value;
    }

    private void clearClosed() {
        this.closed_ = false;
    }

    public boolean hasMask() {
        return this.mask_ != null;
    }

    public VideoMask getMask() {
        VideoMask videoMask = this.mask_;
        return videoMask == null ? VideoMask.getDefaultInstance() : videoMask;
    }

    private void setMask(VideoMask value) {
        value.getClass();
        this.mask_ = value;
    }

    private void mergeMask(VideoMask value) {
        value.getClass();
        VideoMask videoMask = this.mask_;
        if (videoMask == null || videoMask == VideoMask.getDefaultInstance()) {
            this.mask_ = value;
        } else {
            this.mask_ = VideoMask.newBuilder(this.mask_).mergeFrom(value).buildPartial();
        }
    }

    private void clearMask() {
        this.mask_ = null;
    }

    public boolean hasSubtitle() {
        return this.subtitle_ != null;
    }

    public VideoSubtitle getSubtitle() {
        VideoSubtitle videoSubtitle = this.subtitle_;
        return videoSubtitle == null ? VideoSubtitle.getDefaultInstance() : videoSubtitle;
    }

    private void setSubtitle(VideoSubtitle value) {
        value.getClass();
        this.subtitle_ = value;
    }

    private void mergeSubtitle(VideoSubtitle value) {
        value.getClass();
        VideoSubtitle videoSubtitle = this.subtitle_;
        if (videoSubtitle == null || videoSubtitle == VideoSubtitle.getDefaultInstance()) {
            this.subtitle_ = value;
        } else {
            this.subtitle_ = VideoSubtitle.newBuilder(this.subtitle_).mergeFrom(value).buildPartial();
        }
    }

    private void clearSubtitle() {
        this.subtitle_ = null;
    }

    public List<String> getSpecialDmsList() {
        return this.specialDms_;
    }

    public int getSpecialDmsCount() {
        return this.specialDms_.size();
    }

    public String getSpecialDms(int index) {
        return this.specialDms_.get(index);
    }

    public ByteString getSpecialDmsBytes(int index) {
        return ByteString.copyFromUtf8(this.specialDms_.get(index));
    }

    private void ensureSpecialDmsIsMutable() {
        Internal.ProtobufList<String> tmp = this.specialDms_;
        if (!tmp.isModifiable()) {
            this.specialDms_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSpecialDms(int index, String value) {
        value.getClass();
        ensureSpecialDmsIsMutable();
        this.specialDms_.set(index, value);
    }

    private void addSpecialDms(String value) {
        value.getClass();
        ensureSpecialDmsIsMutable();
        this.specialDms_.add(value);
    }

    private void addAllSpecialDms(Iterable<String> values) {
        ensureSpecialDmsIsMutable();
        AbstractMessageLite.addAll(values, this.specialDms_);
    }

    private void clearSpecialDms() {
        this.specialDms_ = emptyProtobufList();
    }

    private void addSpecialDmsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureSpecialDmsIsMutable();
        this.specialDms_.add(value.toStringUtf8());
    }

    public boolean hasAiFlag() {
        return this.aiFlag_ != null;
    }

    public DanmakuFlagConfig getAiFlag() {
        DanmakuFlagConfig danmakuFlagConfig = this.aiFlag_;
        return danmakuFlagConfig == null ? DanmakuFlagConfig.getDefaultInstance() : danmakuFlagConfig;
    }

    private void setAiFlag(DanmakuFlagConfig value) {
        value.getClass();
        this.aiFlag_ = value;
    }

    private void mergeAiFlag(DanmakuFlagConfig value) {
        value.getClass();
        DanmakuFlagConfig danmakuFlagConfig = this.aiFlag_;
        if (danmakuFlagConfig == null || danmakuFlagConfig == DanmakuFlagConfig.getDefaultInstance()) {
            this.aiFlag_ = value;
        } else {
            this.aiFlag_ = DanmakuFlagConfig.newBuilder(this.aiFlag_).mergeFrom(value).buildPartial();
        }
    }

    private void clearAiFlag() {
        this.aiFlag_ = null;
    }

    public boolean hasPlayerConfig() {
        return this.playerConfig_ != null;
    }

    public DanmuPlayerViewConfig getPlayerConfig() {
        DanmuPlayerViewConfig danmuPlayerViewConfig = this.playerConfig_;
        return danmuPlayerViewConfig == null ? DanmuPlayerViewConfig.getDefaultInstance() : danmuPlayerViewConfig;
    }

    private void setPlayerConfig(DanmuPlayerViewConfig value) {
        value.getClass();
        this.playerConfig_ = value;
    }

    private void mergePlayerConfig(DanmuPlayerViewConfig value) {
        value.getClass();
        DanmuPlayerViewConfig danmuPlayerViewConfig = this.playerConfig_;
        if (danmuPlayerViewConfig == null || danmuPlayerViewConfig == DanmuPlayerViewConfig.getDefaultInstance()) {
            this.playerConfig_ = value;
        } else {
            this.playerConfig_ = DanmuPlayerViewConfig.newBuilder(this.playerConfig_).mergeFrom(value).buildPartial();
        }
    }

    private void clearPlayerConfig() {
        this.playerConfig_ = null;
    }

    public int getSendBoxStyle() {
        return this.sendBoxStyle_;
    }

    private void setSendBoxStyle(int value) {
        this.sendBoxStyle_ = value;
    }

    private void clearSendBoxStyle() {
        this.sendBoxStyle_ = 0;
    }

    public boolean getAllow() {
        return this.allow_;
    }

    private void setAllow(boolean value) {
        this.allow_ = value;
    }

    private void clearAllow() {
        this.allow_ = false;
    }

    public boolean getCheckBox() {
        return this.checkBox_;
    }

    private void setCheckBox(boolean value) {
        this.checkBox_ = value;
    }

    private void clearCheckBox() {
        this.checkBox_ = false;
    }

    public String getCheckBoxShowMsg() {
        return this.checkBoxShowMsg_;
    }

    public ByteString getCheckBoxShowMsgBytes() {
        return ByteString.copyFromUtf8(this.checkBoxShowMsg_);
    }

    private void setCheckBoxShowMsg(String value) {
        value.getClass();
        this.checkBoxShowMsg_ = value;
    }

    private void clearCheckBoxShowMsg() {
        this.checkBoxShowMsg_ = getDefaultInstance().getCheckBoxShowMsg();
    }

    private void setCheckBoxShowMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.checkBoxShowMsg_ = value.toStringUtf8();
    }

    public String getTextPlaceholder() {
        return this.textPlaceholder_;
    }

    public ByteString getTextPlaceholderBytes() {
        return ByteString.copyFromUtf8(this.textPlaceholder_);
    }

    private void setTextPlaceholder(String value) {
        value.getClass();
        this.textPlaceholder_ = value;
    }

    private void clearTextPlaceholder() {
        this.textPlaceholder_ = getDefaultInstance().getTextPlaceholder();
    }

    private void setTextPlaceholderBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.textPlaceholder_ = value.toStringUtf8();
    }

    public String getInputPlaceholder() {
        return this.inputPlaceholder_;
    }

    public ByteString getInputPlaceholderBytes() {
        return ByteString.copyFromUtf8(this.inputPlaceholder_);
    }

    private void setInputPlaceholder(String value) {
        value.getClass();
        this.inputPlaceholder_ = value;
    }

    private void clearInputPlaceholder() {
        this.inputPlaceholder_ = getDefaultInstance().getInputPlaceholder();
    }

    private void setInputPlaceholderBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.inputPlaceholder_ = value.toStringUtf8();
    }

    public boolean getCommandClose() {
        return this.commandClose_;
    }

    private void setCommandClose(boolean value) {
        this.commandClose_ = value;
    }

    private void clearCommandClose() {
        this.commandClose_ = false;
    }

    public static DmViewReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmViewReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmViewReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmViewReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmViewReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmViewReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmViewReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmViewReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmViewReply parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DmViewReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmViewReply parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmViewReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmViewReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<DmViewReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DmViewReply, Builder> implements DmViewReplyOrBuilder {
        private Builder() {
            super(DmViewReply.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean getClosed() {
            return ((DmViewReply) this.instance).getClosed();
        }

        public Builder setClosed(boolean value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setClosed(value);
            return this;
        }

        public Builder clearClosed() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearClosed();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean hasMask() {
            return ((DmViewReply) this.instance).hasMask();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public VideoMask getMask() {
            return ((DmViewReply) this.instance).getMask();
        }

        public Builder setMask(VideoMask value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setMask(value);
            return this;
        }

        public Builder setMask(VideoMask.Builder builderForValue) {
            copyOnWrite();
            ((DmViewReply) this.instance).setMask(builderForValue.build());
            return this;
        }

        public Builder mergeMask(VideoMask value) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeMask(value);
            return this;
        }

        public Builder clearMask() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearMask();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean hasSubtitle() {
            return ((DmViewReply) this.instance).hasSubtitle();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public VideoSubtitle getSubtitle() {
            return ((DmViewReply) this.instance).getSubtitle();
        }

        public Builder setSubtitle(VideoSubtitle value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSubtitle(value);
            return this;
        }

        public Builder setSubtitle(VideoSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSubtitle(builderForValue.build());
            return this;
        }

        public Builder mergeSubtitle(VideoSubtitle value) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeSubtitle(value);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearSubtitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public List<String> getSpecialDmsList() {
            return Collections.unmodifiableList(((DmViewReply) this.instance).getSpecialDmsList());
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public int getSpecialDmsCount() {
            return ((DmViewReply) this.instance).getSpecialDmsCount();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public String getSpecialDms(int index) {
            return ((DmViewReply) this.instance).getSpecialDms(index);
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public ByteString getSpecialDmsBytes(int index) {
            return ((DmViewReply) this.instance).getSpecialDmsBytes(index);
        }

        public Builder setSpecialDms(int index, String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSpecialDms(index, value);
            return this;
        }

        public Builder addSpecialDms(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).addSpecialDms(value);
            return this;
        }

        public Builder addAllSpecialDms(Iterable<String> values) {
            copyOnWrite();
            ((DmViewReply) this.instance).addAllSpecialDms(values);
            return this;
        }

        public Builder clearSpecialDms() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearSpecialDms();
            return this;
        }

        public Builder addSpecialDmsBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).addSpecialDmsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean hasAiFlag() {
            return ((DmViewReply) this.instance).hasAiFlag();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public DanmakuFlagConfig getAiFlag() {
            return ((DmViewReply) this.instance).getAiFlag();
        }

        public Builder setAiFlag(DanmakuFlagConfig value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setAiFlag(value);
            return this;
        }

        public Builder setAiFlag(DanmakuFlagConfig.Builder builderForValue) {
            copyOnWrite();
            ((DmViewReply) this.instance).setAiFlag(builderForValue.build());
            return this;
        }

        public Builder mergeAiFlag(DanmakuFlagConfig value) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeAiFlag(value);
            return this;
        }

        public Builder clearAiFlag() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearAiFlag();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean hasPlayerConfig() {
            return ((DmViewReply) this.instance).hasPlayerConfig();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public DanmuPlayerViewConfig getPlayerConfig() {
            return ((DmViewReply) this.instance).getPlayerConfig();
        }

        public Builder setPlayerConfig(DanmuPlayerViewConfig value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setPlayerConfig(value);
            return this;
        }

        public Builder setPlayerConfig(DanmuPlayerViewConfig.Builder builderForValue) {
            copyOnWrite();
            ((DmViewReply) this.instance).setPlayerConfig(builderForValue.build());
            return this;
        }

        public Builder mergePlayerConfig(DanmuPlayerViewConfig value) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergePlayerConfig(value);
            return this;
        }

        public Builder clearPlayerConfig() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearPlayerConfig();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public int getSendBoxStyle() {
            return ((DmViewReply) this.instance).getSendBoxStyle();
        }

        public Builder setSendBoxStyle(int value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSendBoxStyle(value);
            return this;
        }

        public Builder clearSendBoxStyle() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearSendBoxStyle();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean getAllow() {
            return ((DmViewReply) this.instance).getAllow();
        }

        public Builder setAllow(boolean value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setAllow(value);
            return this;
        }

        public Builder clearAllow() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearAllow();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean getCheckBox() {
            return ((DmViewReply) this.instance).getCheckBox();
        }

        public Builder setCheckBox(boolean value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCheckBox(value);
            return this;
        }

        public Builder clearCheckBox() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearCheckBox();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public String getCheckBoxShowMsg() {
            return ((DmViewReply) this.instance).getCheckBoxShowMsg();
        }

        public ByteString getCheckBoxShowMsgBytes() {
            return ((DmViewReply) this.instance).getCheckBoxShowMsgBytes();
        }

        public Builder setCheckBoxShowMsg(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCheckBoxShowMsg(value);
            return this;
        }

        public Builder clearCheckBoxShowMsg() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearCheckBoxShowMsg();
            return this;
        }

        public Builder setCheckBoxShowMsgBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCheckBoxShowMsgBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public String getTextPlaceholder() {
            return ((DmViewReply) this.instance).getTextPlaceholder();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public ByteString getTextPlaceholderBytes() {
            return ((DmViewReply) this.instance).getTextPlaceholderBytes();
        }

        public Builder setTextPlaceholder(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setTextPlaceholder(value);
            return this;
        }

        public Builder clearTextPlaceholder() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearTextPlaceholder();
            return this;
        }

        public Builder setTextPlaceholderBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setTextPlaceholderBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public String getInputPlaceholder() {
            return ((DmViewReply) this.instance).getInputPlaceholder();
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public ByteString getInputPlaceholderBytes() {
            return ((DmViewReply) this.instance).getInputPlaceholderBytes();
        }

        public Builder setInputPlaceholder(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setInputPlaceholder(value);
            return this;
        }

        public Builder clearInputPlaceholder() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearInputPlaceholder();
            return this;
        }

        public Builder setInputPlaceholderBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setInputPlaceholderBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.interfaces.dm.v1.DmViewReplyOrBuilder
        public boolean getCommandClose() {
            return ((DmViewReply) this.instance).getCommandClose();
        }

        public Builder setCommandClose(boolean value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCommandClose(value);
            return this;
        }

        public Builder clearCommandClose() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearCommandClose();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmViewReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"closed_", "mask_", "subtitle_", "specialDms_", "aiFlag_", "playerConfig_", "sendBoxStyle_", "allow_", "checkBox_", "checkBoxShowMsg_", "textPlaceholder_", "inputPlaceholder_", "commandClose_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0000\u0001\r\r\u0000\u0001\u0000\u0001\u0007\u0002\t\u0003\t\u0004\u021a\u0005\t\u0006\t\u0007\u0004\b\u0007\t\u0007\n\u0208\u000b\u0208\f\u0208\r\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmViewReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmViewReply.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(DmViewReply.class, DEFAULT_INSTANCE);
    }

    public static DmViewReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
