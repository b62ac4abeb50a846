package com.fenrafen.bilibili.tv;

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
    public static final int ACTIVITY_META_FIELD_NUMBER = 14;
    public static final int AI_FLAG_FIELD_NUMBER = 5;
    public static final int ALLOW_FIELD_NUMBER = 8;
    public static final int CHECK_BOX_FIELD_NUMBER = 9;
    public static final int CHECK_BOX_SHOW_MSG_FIELD_NUMBER = 10;
    public static final int CLOSED_FIELD_NUMBER = 1;
    public static final int COMMAND_CLOSE_FIELD_NUMBER = 13;
    public static final int COMMAND_FIELD_NUMBER = 16;
    private static final DmViewReply DEFAULT_INSTANCE;
    public static final int DM_HERD_FIELD_NUMBER = 15;
    public static final int INPUT_PLACEHOLDER_FIELD_NUMBER = 12;
    public static final int KV_FIELD_NUMBER = 17;
    public static final int LIVE_DM_ACTIVITY_FIELD_NUMBER = 19;
    public static final int LIVE_DM_EXTRA_FIELD_NUMBER = 20;
    public static final int MASK_FIELD_NUMBER = 2;
    private static volatile Parser<DmViewReply> PARSER = null;
    public static final int PLAYER_CONFIG_FIELD_NUMBER = 6;
    public static final int QOE_FIELD_NUMBER = 18;
    public static final int SEND_BOX_STYLE_FIELD_NUMBER = 7;
    public static final int SPECIAL_DMS_FIELD_NUMBER = 4;
    public static final int SUBTITLE_FIELD_NUMBER = 3;
    public static final int TEXT_PLACEHOLDER_FIELD_NUMBER = 11;
    private Internal.ProtobufList<String> activityMeta_ = GeneratedMessageLite.emptyProtobufList();
    private DanmakuFlagConfig aiFlag_;
    private boolean allow_;
    private boolean checkBox_;
    private String checkBoxShowMsg_ = "";
    private boolean closed_;
    private boolean commandClose_;
    private Command command_;
    private DmHerdView dmHerd_;
    private String inputPlaceholder_ = "";
    private String kv_ = "";
    private LiveDmActivity liveDmActivity_;
    private LiveDmExtra liveDmExtra_;
    private VideoMask mask_;
    private DanmuPlayerViewConfig playerConfig_;
    private QoeInfo qoe_;
    private int sendBoxStyle_;
    private Internal.ProtobufList<String> specialDms_ = GeneratedMessageLite.emptyProtobufList();
    private VideoSubtitle subtitle_;
    private String textPlaceholder_ = "";

    private void clearActivityMeta() {
        this.activityMeta_ = emptyProtobufList();
    }

    private void clearAiFlag() {
        this.aiFlag_ = null;
    }

    private void clearAllow() {
        this.allow_ = false;
    }

    private void clearCheckBox() {
        this.checkBox_ = false;
    }

    private void clearCheckBoxShowMsg() {
        this.checkBoxShowMsg_ = getDefaultInstance().getCheckBoxShowMsg();
    }

    private void clearClosed() {
        this.closed_ = false;
    }

    private void clearCommand() {
        this.command_ = null;
    }

    private void clearCommandClose() {
        this.commandClose_ = false;
    }

    private void clearDmHerd() {
        this.dmHerd_ = null;
    }

    private void clearInputPlaceholder() {
        this.inputPlaceholder_ = getDefaultInstance().getInputPlaceholder();
    }

    private void clearKv() {
        this.kv_ = getDefaultInstance().getKv();
    }

    private void clearLiveDmActivity() {
        this.liveDmActivity_ = null;
    }

    private void clearLiveDmExtra() {
        this.liveDmExtra_ = null;
    }

    private void clearMask() {
        this.mask_ = null;
    }

    private void clearPlayerConfig() {
        this.playerConfig_ = null;
    }

    private void clearQoe() {
        this.qoe_ = null;
    }

    private void clearSendBoxStyle() {
        this.sendBoxStyle_ = 0;
    }

    private void clearSpecialDms() {
        this.specialDms_ = emptyProtobufList();
    }

    private void clearSubtitle() {
        this.subtitle_ = null;
    }

    private void clearTextPlaceholder() {
        this.textPlaceholder_ = getDefaultInstance().getTextPlaceholder();
    }

    private void ensureActivityMetaIsMutable() {
        Internal.ProtobufList<String> protobufList = this.activityMeta_;
        if (!protobufList.isModifiable()) {
            this.activityMeta_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureSpecialDmsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.specialDms_;
        if (!protobufList.isModifiable()) {
            this.specialDms_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static DmViewReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAiFlag(DanmakuFlagConfig danmakuFlagConfig) {
        danmakuFlagConfig.getClass();
        DanmakuFlagConfig danmakuFlagConfig2 = this.aiFlag_;
        if (danmakuFlagConfig2 == null || danmakuFlagConfig2 == DanmakuFlagConfig.getDefaultInstance()) {
            this.aiFlag_ = danmakuFlagConfig;
        } else {
            this.aiFlag_ = DanmakuFlagConfig.newBuilder(this.aiFlag_).mergeFrom(danmakuFlagConfig).buildPartial();
        }
    }

    private void mergeCommand(Command command) {
        command.getClass();
        Command command2 = this.command_;
        if (command2 == null || command2 == Command.getDefaultInstance()) {
            this.command_ = command;
        } else {
            this.command_ = Command.newBuilder(this.command_).mergeFrom(command).buildPartial();
        }
    }

    private void mergeDmHerd(DmHerdView dmHerdView) {
        dmHerdView.getClass();
        DmHerdView dmHerdView2 = this.dmHerd_;
        if (dmHerdView2 == null || dmHerdView2 == DmHerdView.getDefaultInstance()) {
            this.dmHerd_ = dmHerdView;
        } else {
            this.dmHerd_ = DmHerdView.newBuilder(this.dmHerd_).mergeFrom(dmHerdView).buildPartial();
        }
    }

    private void mergeLiveDmActivity(LiveDmActivity liveDmActivity) {
        liveDmActivity.getClass();
        LiveDmActivity liveDmActivity2 = this.liveDmActivity_;
        if (liveDmActivity2 == null || liveDmActivity2 == LiveDmActivity.getDefaultInstance()) {
            this.liveDmActivity_ = liveDmActivity;
        } else {
            this.liveDmActivity_ = LiveDmActivity.newBuilder(this.liveDmActivity_).mergeFrom(liveDmActivity).buildPartial();
        }
    }

    private void mergeLiveDmExtra(LiveDmExtra liveDmExtra) {
        liveDmExtra.getClass();
        LiveDmExtra liveDmExtra2 = this.liveDmExtra_;
        if (liveDmExtra2 == null || liveDmExtra2 == LiveDmExtra.getDefaultInstance()) {
            this.liveDmExtra_ = liveDmExtra;
        } else {
            this.liveDmExtra_ = LiveDmExtra.newBuilder(this.liveDmExtra_).mergeFrom(liveDmExtra).buildPartial();
        }
    }

    private void mergeMask(VideoMask videoMask) {
        videoMask.getClass();
        VideoMask videoMask2 = this.mask_;
        if (videoMask2 == null || videoMask2 == VideoMask.getDefaultInstance()) {
            this.mask_ = videoMask;
        } else {
            this.mask_ = VideoMask.newBuilder(this.mask_).mergeFrom(videoMask).buildPartial();
        }
    }

    private void mergePlayerConfig(DanmuPlayerViewConfig danmuPlayerViewConfig) {
        danmuPlayerViewConfig.getClass();
        DanmuPlayerViewConfig danmuPlayerViewConfig2 = this.playerConfig_;
        if (danmuPlayerViewConfig2 == null || danmuPlayerViewConfig2 == DanmuPlayerViewConfig.getDefaultInstance()) {
            this.playerConfig_ = danmuPlayerViewConfig;
        } else {
            this.playerConfig_ = DanmuPlayerViewConfig.newBuilder(this.playerConfig_).mergeFrom(danmuPlayerViewConfig).buildPartial();
        }
    }

    private void mergeQoe(QoeInfo qoeInfo) {
        qoeInfo.getClass();
        QoeInfo qoeInfo2 = this.qoe_;
        if (qoeInfo2 == null || qoeInfo2 == QoeInfo.getDefaultInstance()) {
            this.qoe_ = qoeInfo;
        } else {
            this.qoe_ = QoeInfo.newBuilder(this.qoe_).mergeFrom(qoeInfo).buildPartial();
        }
    }

    private void mergeSubtitle(VideoSubtitle videoSubtitle) {
        videoSubtitle.getClass();
        VideoSubtitle videoSubtitle2 = this.subtitle_;
        if (videoSubtitle2 == null || videoSubtitle2 == VideoSubtitle.getDefaultInstance()) {
            this.subtitle_ = videoSubtitle;
        } else {
            this.subtitle_ = VideoSubtitle.newBuilder(this.subtitle_).mergeFrom(videoSubtitle).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setActivityMeta(int i, String str) {
        str.getClass();
        ensureActivityMetaIsMutable();
        this.activityMeta_.set(i, str);
    }

    private void setAiFlag(DanmakuFlagConfig danmakuFlagConfig) {
        danmakuFlagConfig.getClass();
        this.aiFlag_ = danmakuFlagConfig;
    }

    private void setAllow(boolean value) {
        this.allow_ = value;
    }

    private void setCheckBox(boolean value) {
        this.checkBox_ = value;
    }

    private void setCheckBoxShowMsg(String value) {
        value.getClass();
        this.checkBoxShowMsg_ = value;
    }

    private void setCheckBoxShowMsgBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.checkBoxShowMsg_ = value.toStringUtf8();
    }

    private void setClosed(boolean value) {
        this.closed_ = value;
    }

    private void setCommand(Command command) {
        command.getClass();
        this.command_ = command;
    }

    private void setCommandClose(boolean value) {
        this.commandClose_ = value;
    }

    private void setDmHerd(DmHerdView dmHerdView) {
        dmHerdView.getClass();
        this.dmHerd_ = dmHerdView;
    }

    private void setInputPlaceholder(String value) {
        value.getClass();
        this.inputPlaceholder_ = value;
    }

    private void setInputPlaceholderBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.inputPlaceholder_ = value.toStringUtf8();
    }

    private void setKv(String value) {
        value.getClass();
        this.kv_ = value;
    }

    private void setKvBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.kv_ = value.toStringUtf8();
    }

    private void setLiveDmActivity(LiveDmActivity liveDmActivity) {
        liveDmActivity.getClass();
        this.liveDmActivity_ = liveDmActivity;
    }

    private void setLiveDmExtra(LiveDmExtra liveDmExtra) {
        liveDmExtra.getClass();
        this.liveDmExtra_ = liveDmExtra;
    }

    private void setMask(VideoMask videoMask) {
        videoMask.getClass();
        this.mask_ = videoMask;
    }

    private void setPlayerConfig(DanmuPlayerViewConfig danmuPlayerViewConfig) {
        danmuPlayerViewConfig.getClass();
        this.playerConfig_ = danmuPlayerViewConfig;
    }

    private void setQoe(QoeInfo qoeInfo) {
        qoeInfo.getClass();
        this.qoe_ = qoeInfo;
    }

    private void setSendBoxStyle(int value) {
        this.sendBoxStyle_ = value;
    }

    private void setSpecialDms(int i, String str) {
        str.getClass();
        ensureSpecialDmsIsMutable();
        this.specialDms_.set(i, str);
    }

    private void setSubtitle(VideoSubtitle videoSubtitle) {
        videoSubtitle.getClass();
        this.subtitle_ = videoSubtitle;
    }

    private void setTextPlaceholder(String value) {
        value.getClass();
        this.textPlaceholder_ = value;
    }

    private void setTextPlaceholderBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.textPlaceholder_ = value.toStringUtf8();
    }

    private DmViewReply() {
    }

    private void addActivityMeta(String str) {
        str.getClass();
        ensureActivityMetaIsMutable();
        this.activityMeta_.add(str);
    }

    private void addActivityMetaBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensureActivityMetaIsMutable();
        this.activityMeta_.add(byteString.toStringUtf8());
    }

    private void addAllActivityMeta(Iterable<String> iterable) {
        ensureActivityMetaIsMutable();
        AbstractMessageLite.addAll(iterable, this.activityMeta_);
    }

    private void addAllSpecialDms(Iterable<String> iterable) {
        ensureSpecialDmsIsMutable();
        AbstractMessageLite.addAll(iterable, this.specialDms_);
    }

    private void addSpecialDms(String str) {
        str.getClass();
        ensureSpecialDmsIsMutable();
        this.specialDms_.add(str);
    }

    private void addSpecialDmsBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensureSpecialDmsIsMutable();
        this.specialDms_.add(byteString.toStringUtf8());
    }

    @Override
    public String getActivityMeta(int i) {
        return this.activityMeta_.get(i);
    }

    @Override
    public ByteString getActivityMetaBytes(int i) {
        return ByteString.copyFromUtf8(this.activityMeta_.get(i));
    }

    @Override
    public int getActivityMetaCount() {
        return this.activityMeta_.size();
    }

    @Override
    public List<String> getActivityMetaList() {
        return this.activityMeta_;
    }

    @Override
    public DanmakuFlagConfig getAiFlag() {
        DanmakuFlagConfig danmakuFlagConfig = this.aiFlag_;
        return danmakuFlagConfig == null ? DanmakuFlagConfig.getDefaultInstance() : danmakuFlagConfig;
    }

    @Override
    public boolean getAllow() {
        return this.allow_;
    }

    @Override
    public boolean getCheckBox() {
        return this.checkBox_;
    }

    @Override
    public String getCheckBoxShowMsg() {
        return this.checkBoxShowMsg_;
    }

    @Override
    public ByteString getCheckBoxShowMsgBytes() {
        return ByteString.copyFromUtf8(this.checkBoxShowMsg_);
    }

    @Override
    public boolean getClosed() {
        return this.closed_;
    }

    @Override
    public Command getCommand() {
        Command command = this.command_;
        return command == null ? Command.getDefaultInstance() : command;
    }

    @Override
    public boolean getCommandClose() {
        return this.commandClose_;
    }

    @Override
    public DmHerdView getDmHerd() {
        DmHerdView dmHerdView = this.dmHerd_;
        return dmHerdView == null ? DmHerdView.getDefaultInstance() : dmHerdView;
    }

    @Override
    public String getInputPlaceholder() {
        return this.inputPlaceholder_;
    }

    @Override
    public ByteString getInputPlaceholderBytes() {
        return ByteString.copyFromUtf8(this.inputPlaceholder_);
    }

    @Override
    public String getKv() {
        return this.kv_;
    }

    @Override
    public ByteString getKvBytes() {
        return ByteString.copyFromUtf8(this.kv_);
    }

    @Override
    public LiveDmActivity getLiveDmActivity() {
        LiveDmActivity liveDmActivity = this.liveDmActivity_;
        return liveDmActivity == null ? LiveDmActivity.getDefaultInstance() : liveDmActivity;
    }

    @Override
    public LiveDmExtra getLiveDmExtra() {
        LiveDmExtra liveDmExtra = this.liveDmExtra_;
        return liveDmExtra == null ? LiveDmExtra.getDefaultInstance() : liveDmExtra;
    }

    @Override
    public VideoMask getMask() {
        VideoMask videoMask = this.mask_;
        return videoMask == null ? VideoMask.getDefaultInstance() : videoMask;
    }

    @Override
    public DanmuPlayerViewConfig getPlayerConfig() {
        DanmuPlayerViewConfig danmuPlayerViewConfig = this.playerConfig_;
        return danmuPlayerViewConfig == null ? DanmuPlayerViewConfig.getDefaultInstance() : danmuPlayerViewConfig;
    }

    @Override
    public QoeInfo getQoe() {
        QoeInfo qoeInfo = this.qoe_;
        return qoeInfo == null ? QoeInfo.getDefaultInstance() : qoeInfo;
    }

    @Override
    public int getSendBoxStyle() {
        return this.sendBoxStyle_;
    }

    @Override
    public String getSpecialDms(int i) {
        return this.specialDms_.get(i);
    }

    @Override
    public ByteString getSpecialDmsBytes(int i) {
        return ByteString.copyFromUtf8(this.specialDms_.get(i));
    }

    @Override
    public int getSpecialDmsCount() {
        return this.specialDms_.size();
    }

    @Override
    public List<String> getSpecialDmsList() {
        return this.specialDms_;
    }

    @Override
    public VideoSubtitle getSubtitle() {
        VideoSubtitle videoSubtitle = this.subtitle_;
        return videoSubtitle == null ? VideoSubtitle.getDefaultInstance() : videoSubtitle;
    }

    @Override
    public String getTextPlaceholder() {
        return this.textPlaceholder_;
    }

    @Override
    public ByteString getTextPlaceholderBytes() {
        return ByteString.copyFromUtf8(this.textPlaceholder_);
    }

    @Override
    public boolean hasAiFlag() {
        return this.aiFlag_ != null;
    }

    @Override
    public boolean hasCommand() {
        return this.command_ != null;
    }

    @Override
    public boolean hasDmHerd() {
        return this.dmHerd_ != null;
    }

    @Override
    public boolean hasLiveDmActivity() {
        return this.liveDmActivity_ != null;
    }

    @Override
    public boolean hasLiveDmExtra() {
        return this.liveDmExtra_ != null;
    }

    @Override
    public boolean hasMask() {
        return this.mask_ != null;
    }

    @Override
    public boolean hasPlayerConfig() {
        return this.playerConfig_ != null;
    }

    @Override
    public boolean hasQoe() {
        return this.qoe_ != null;
    }

    @Override
    public boolean hasSubtitle() {
        return this.subtitle_ != null;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DmViewReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0002\u0000\u0001\u0007\u0002\t\u0003\t\u0004\u021a\u0005\t\u0006\t\u0007\u0004\b\u0007\t\u0007\n\u0208\u000b\u0208\f\u0208\r\u0007\u000e\u021a\u000f\t\u0010\t\u0011\u0208\u0012\t\u0013\t\u0014\t", new Object[]{"closed_", "mask_", "subtitle_", "specialDms_", "aiFlag_", "playerConfig_", "sendBoxStyle_", "allow_", "checkBox_", "checkBoxShowMsg_", "textPlaceholder_", "inputPlaceholder_", "commandClose_", "activityMeta_", "dmHerd_", "command_", "kv_", "qoe_", "liveDmActivity_", "liveDmExtra_"});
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

    public static final class Builder extends GeneratedMessageLite.Builder<DmViewReply, Builder> implements DmViewReplyOrBuilder {
        private Builder() {
            super(DmViewReply.DEFAULT_INSTANCE);
        }

        @Override
        public List<String> getActivityMetaList() {
            return Collections.unmodifiableList(((DmViewReply) this.instance).getActivityMetaList());
        }

        @Override
        public int getActivityMetaCount() {
            return ((DmViewReply) this.instance).getActivityMetaCount();
        }

        @Override
        public String getActivityMeta(int i) {
            return ((DmViewReply) this.instance).getActivityMeta(i);
        }

        @Override
        public ByteString getActivityMetaBytes(int i) {
            return ((DmViewReply) this.instance).getActivityMetaBytes(i);
        }

        public Builder setActivityMeta(int i, String str) {
            copyOnWrite();
            ((DmViewReply) this.instance).setActivityMeta(i, str);
            return this;
        }

        public Builder addActivityMeta(String str) {
            copyOnWrite();
            ((DmViewReply) this.instance).addActivityMeta(str);
            return this;
        }

        public Builder addAllActivityMeta(Iterable<String> iterable) {
            copyOnWrite();
            ((DmViewReply) this.instance).addAllActivityMeta(iterable);
            return this;
        }

        public Builder addActivityMetaBytes(ByteString byteString) {
            copyOnWrite();
            ((DmViewReply) this.instance).addActivityMetaBytes(byteString);
            return this;
        }

        public Builder clearActivityMeta() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearActivityMeta();
            return this;
        }

        @Override
        public boolean hasAiFlag() {
            return ((DmViewReply) this.instance).hasAiFlag();
        }

        @Override
        public DanmakuFlagConfig getAiFlag() {
            return ((DmViewReply) this.instance).getAiFlag();
        }

        public Builder setAiFlag(DanmakuFlagConfig danmakuFlagConfig) {
            copyOnWrite();
            ((DmViewReply) this.instance).setAiFlag(danmakuFlagConfig);
            return this;
        }

        public Builder setAiFlag(DanmakuFlagConfig.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setAiFlag(builder.build());
            return this;
        }

        public Builder mergeAiFlag(DanmakuFlagConfig danmakuFlagConfig) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeAiFlag(danmakuFlagConfig);
            return this;
        }

        public Builder clearAiFlag() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearAiFlag();
            return this;
        }

        @Override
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

        @Override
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

        @Override
        public String getCheckBoxShowMsg() {
            return ((DmViewReply) this.instance).getCheckBoxShowMsg();
        }

        @Override
        public ByteString getCheckBoxShowMsgBytes() {
            return ((DmViewReply) this.instance).getCheckBoxShowMsgBytes();
        }

        public Builder setCheckBoxShowMsg(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCheckBoxShowMsg(value);
            return this;
        }

        public Builder setCheckBoxShowMsgBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCheckBoxShowMsgBytes(value);
            return this;
        }

        public Builder clearCheckBoxShowMsg() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearCheckBoxShowMsg();
            return this;
        }

        @Override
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

        @Override
        public boolean hasCommand() {
            return ((DmViewReply) this.instance).hasCommand();
        }

        @Override
        public Command getCommand() {
            return ((DmViewReply) this.instance).getCommand();
        }

        public Builder setCommand(Command command) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCommand(command);
            return this;
        }

        public Builder setCommand(Command.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setCommand(builder.build());
            return this;
        }

        public Builder mergeCommand(Command command) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeCommand(command);
            return this;
        }

        public Builder clearCommand() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearCommand();
            return this;
        }

        @Override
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

        @Override
        public boolean hasDmHerd() {
            return ((DmViewReply) this.instance).hasDmHerd();
        }

        @Override
        public DmHerdView getDmHerd() {
            return ((DmViewReply) this.instance).getDmHerd();
        }

        public Builder setDmHerd(DmHerdView dmHerdView) {
            copyOnWrite();
            ((DmViewReply) this.instance).setDmHerd(dmHerdView);
            return this;
        }

        public Builder setDmHerd(DmHerdView.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setDmHerd(builder.build());
            return this;
        }

        public Builder mergeDmHerd(DmHerdView dmHerdView) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeDmHerd(dmHerdView);
            return this;
        }

        public Builder clearDmHerd() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearDmHerd();
            return this;
        }

        @Override
        public String getInputPlaceholder() {
            return ((DmViewReply) this.instance).getInputPlaceholder();
        }

        @Override
        public ByteString getInputPlaceholderBytes() {
            return ((DmViewReply) this.instance).getInputPlaceholderBytes();
        }

        public Builder setInputPlaceholder(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setInputPlaceholder(value);
            return this;
        }

        public Builder setInputPlaceholderBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setInputPlaceholderBytes(value);
            return this;
        }

        public Builder clearInputPlaceholder() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearInputPlaceholder();
            return this;
        }

        @Override
        public String getKv() {
            return ((DmViewReply) this.instance).getKv();
        }

        @Override
        public ByteString getKvBytes() {
            return ((DmViewReply) this.instance).getKvBytes();
        }

        public Builder setKv(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setKv(value);
            return this;
        }

        public Builder setKvBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setKvBytes(value);
            return this;
        }

        public Builder clearKv() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearKv();
            return this;
        }

        @Override
        public boolean hasLiveDmActivity() {
            return ((DmViewReply) this.instance).hasLiveDmActivity();
        }

        @Override
        public LiveDmActivity getLiveDmActivity() {
            return ((DmViewReply) this.instance).getLiveDmActivity();
        }

        public Builder setLiveDmActivity(LiveDmActivity liveDmActivity) {
            copyOnWrite();
            ((DmViewReply) this.instance).setLiveDmActivity(liveDmActivity);
            return this;
        }

        public Builder setLiveDmActivity(LiveDmActivity.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setLiveDmActivity(builder.build());
            return this;
        }

        public Builder mergeLiveDmActivity(LiveDmActivity liveDmActivity) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeLiveDmActivity(liveDmActivity);
            return this;
        }

        public Builder clearLiveDmActivity() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearLiveDmActivity();
            return this;
        }

        @Override
        public boolean hasLiveDmExtra() {
            return ((DmViewReply) this.instance).hasLiveDmExtra();
        }

        @Override
        public LiveDmExtra getLiveDmExtra() {
            return ((DmViewReply) this.instance).getLiveDmExtra();
        }

        public Builder setLiveDmExtra(LiveDmExtra liveDmExtra) {
            copyOnWrite();
            ((DmViewReply) this.instance).setLiveDmExtra(liveDmExtra);
            return this;
        }

        public Builder setLiveDmExtra(LiveDmExtra.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setLiveDmExtra(builder.build());
            return this;
        }

        public Builder mergeLiveDmExtra(LiveDmExtra liveDmExtra) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeLiveDmExtra(liveDmExtra);
            return this;
        }

        public Builder clearLiveDmExtra() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearLiveDmExtra();
            return this;
        }

        @Override
        public boolean hasMask() {
            return ((DmViewReply) this.instance).hasMask();
        }

        @Override
        public VideoMask getMask() {
            return ((DmViewReply) this.instance).getMask();
        }

        public Builder setMask(VideoMask videoMask) {
            copyOnWrite();
            ((DmViewReply) this.instance).setMask(videoMask);
            return this;
        }

        public Builder setMask(VideoMask.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setMask(builder.build());
            return this;
        }

        public Builder mergeMask(VideoMask videoMask) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeMask(videoMask);
            return this;
        }

        public Builder clearMask() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearMask();
            return this;
        }

        @Override
        public boolean hasPlayerConfig() {
            return ((DmViewReply) this.instance).hasPlayerConfig();
        }

        @Override
        public DanmuPlayerViewConfig getPlayerConfig() {
            return ((DmViewReply) this.instance).getPlayerConfig();
        }

        public Builder setPlayerConfig(DanmuPlayerViewConfig danmuPlayerViewConfig) {
            copyOnWrite();
            ((DmViewReply) this.instance).setPlayerConfig(danmuPlayerViewConfig);
            return this;
        }

        public Builder setPlayerConfig(DanmuPlayerViewConfig.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setPlayerConfig(builder.build());
            return this;
        }

        public Builder mergePlayerConfig(DanmuPlayerViewConfig danmuPlayerViewConfig) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergePlayerConfig(danmuPlayerViewConfig);
            return this;
        }

        public Builder clearPlayerConfig() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearPlayerConfig();
            return this;
        }

        @Override
        public boolean hasQoe() {
            return ((DmViewReply) this.instance).hasQoe();
        }

        @Override
        public QoeInfo getQoe() {
            return ((DmViewReply) this.instance).getQoe();
        }

        public Builder setQoe(QoeInfo qoeInfo) {
            copyOnWrite();
            ((DmViewReply) this.instance).setQoe(qoeInfo);
            return this;
        }

        public Builder setQoe(QoeInfo.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setQoe(builder.build());
            return this;
        }

        public Builder mergeQoe(QoeInfo qoeInfo) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeQoe(qoeInfo);
            return this;
        }

        public Builder clearQoe() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearQoe();
            return this;
        }

        @Override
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

        @Override
        public List<String> getSpecialDmsList() {
            return Collections.unmodifiableList(((DmViewReply) this.instance).getSpecialDmsList());
        }

        @Override
        public int getSpecialDmsCount() {
            return ((DmViewReply) this.instance).getSpecialDmsCount();
        }

        @Override
        public String getSpecialDms(int i) {
            return ((DmViewReply) this.instance).getSpecialDms(i);
        }

        @Override
        public ByteString getSpecialDmsBytes(int i) {
            return ((DmViewReply) this.instance).getSpecialDmsBytes(i);
        }

        public Builder setSpecialDms(int i, String str) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSpecialDms(i, str);
            return this;
        }

        public Builder addSpecialDms(String str) {
            copyOnWrite();
            ((DmViewReply) this.instance).addSpecialDms(str);
            return this;
        }

        public Builder addAllSpecialDms(Iterable<String> iterable) {
            copyOnWrite();
            ((DmViewReply) this.instance).addAllSpecialDms(iterable);
            return this;
        }

        public Builder addSpecialDmsBytes(ByteString byteString) {
            copyOnWrite();
            ((DmViewReply) this.instance).addSpecialDmsBytes(byteString);
            return this;
        }

        public Builder clearSpecialDms() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearSpecialDms();
            return this;
        }

        @Override
        public boolean hasSubtitle() {
            return ((DmViewReply) this.instance).hasSubtitle();
        }

        @Override
        public VideoSubtitle getSubtitle() {
            return ((DmViewReply) this.instance).getSubtitle();
        }

        public Builder setSubtitle(VideoSubtitle videoSubtitle) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSubtitle(videoSubtitle);
            return this;
        }

        public Builder setSubtitle(VideoSubtitle.Builder builder) {
            copyOnWrite();
            ((DmViewReply) this.instance).setSubtitle(builder.build());
            return this;
        }

        public Builder mergeSubtitle(VideoSubtitle videoSubtitle) {
            copyOnWrite();
            ((DmViewReply) this.instance).mergeSubtitle(videoSubtitle);
            return this;
        }

        public Builder clearSubtitle() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearSubtitle();
            return this;
        }

        @Override
        public String getTextPlaceholder() {
            return ((DmViewReply) this.instance).getTextPlaceholder();
        }

        @Override
        public ByteString getTextPlaceholderBytes() {
            return ((DmViewReply) this.instance).getTextPlaceholderBytes();
        }

        public Builder setTextPlaceholder(String value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setTextPlaceholder(value);
            return this;
        }

        public Builder setTextPlaceholderBytes(ByteString value) {
            copyOnWrite();
            ((DmViewReply) this.instance).setTextPlaceholderBytes(value);
            return this;
        }

        public Builder clearTextPlaceholder() {
            copyOnWrite();
            ((DmViewReply) this.instance).clearTextPlaceholder();
            return this;
        }
    }

    public static Builder newBuilder(DmViewReply dmViewReply) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dmViewReply);
    }

    public static DmViewReply parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DmViewReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DmViewReply parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DmViewReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DmViewReply parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DmViewReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DmViewReply parseFrom(InputStream inputStream) throws IOException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmViewReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmViewReply parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (DmViewReply) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DmViewReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DmViewReply) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DmViewReply parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DmViewReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DmViewReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<DmViewReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        DmViewReply dmViewReply = new DmViewReply();
        DEFAULT_INSTANCE = dmViewReply;
        GeneratedMessageLite.registerDefaultInstance(DmViewReply.class, dmViewReply);
    }
}
