package com.fenrafen.bilibili.community.service.dm.v1;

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

public final class DmWebViewReply extends
        GeneratedMessageLite<DmWebViewReply, DmWebViewReply.Builder> implements DmWebViewReplyOrBuilder {
    private DmWebViewReply() {
        text_ = "";
        textSide_ = "";
        specialDms_ = emptyProtobufList();
        commandDms_ = emptyProtobufList();
        reportFilterContent_ = emptyProtobufList();
        expressions_ = emptyProtobufList();
        postPanel_ = emptyProtobufList();
        activityMeta_ = emptyProtobufList();
        postPanel2_ = emptyProtobufList();
        subViews_ = emptyProtobufList();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<DmWebViewReply, Builder> implements DmWebViewReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setState(int value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setState(value);
            return this;
        }

        public int getState() {
            return instance.getState();
        }

        public Builder clearState() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearState();
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setText(value);
            return this;
        }

        public String getText() {
            return instance.getText();
        }

        public ByteString getTextBytes() {
            return instance.getTextBytes();
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setTextBytes(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearText();
            return this;
        }

        public Builder setTextSide(String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setTextSide(value);
            return this;
        }

        public String getTextSide() {
            return instance.getTextSide();
        }

        public ByteString getTextSideBytes() {
            return instance.getTextSideBytes();
        }

        public Builder setTextSideBytes(ByteString value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setTextSideBytes(value);
            return this;
        }

        public Builder clearTextSide() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearTextSide();
            return this;
        }

        public boolean hasDmSge() {
            return instance.hasDmSge();
        }

        public Builder setDmSge(DmSegConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setDmSge(value);
            return this;
        }

        public Builder setDmSge(DmSegConfig.Builder value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setDmSge(value.build());
            return this;
        }

        public DmSegConfig getDmSge() {
            return instance.getDmSge();
        }

        public Builder mergeDmSge(DmSegConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).mergeDmSge(value);
            return this;
        }

        public Builder clearDmSge() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearDmSge();
            return this;
        }

        public boolean hasFlag() {
            return instance.hasFlag();
        }

        public Builder setFlag(DanmakuFlagConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setFlag(value);
            return this;
        }

        public Builder setFlag(DanmakuFlagConfig.Builder value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setFlag(value.build());
            return this;
        }

        public DanmakuFlagConfig getFlag() {
            return instance.getFlag();
        }

        public Builder mergeFlag(DanmakuFlagConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).mergeFlag(value);
            return this;
        }

        public Builder clearFlag() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearFlag();
            return this;
        }

        public List<String> getSpecialDmsList() {
            return Collections.unmodifiableList(
                    instance.getSpecialDmsList());
        }

        public int getSpecialDmsCount() {
            return instance.getSpecialDmsCount();
        }

        public String getSpecialDms(int index) {
            return instance.getSpecialDms(index);
        }

        public ByteString getSpecialDmsBytes(int index) {
            return instance.getSpecialDmsBytes(index);
        }

        public Builder setSpecialDms(
                int index, String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setSpecialDms(index, value);
            return this;
        }

        public Builder addSpecialDms(String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSpecialDms(value);
            return this;
        }

        public Builder addAllSpecialDms(
                Iterable<String> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllSpecialDms(values);
            return this;
        }

        public Builder clearSpecialDms() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearSpecialDms();
            return this;
        }

        public Builder addSpecialDmsBytes(ByteString value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSpecialDmsBytes(value);
            return this;
        }

        public Builder setCheckBox(boolean value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setCheckBox(value);
            return this;
        }

        public boolean getCheckBox() {
            return instance.getCheckBox();
        }

        public Builder clearCheckBox() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearCheckBox();
            return this;
        }

        public Builder setCount(long value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setCount(value);
            return this;
        }

        public long getCount() {
            return instance.getCount();
        }

        public Builder clearCount() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearCount();
            return this;
        }

        public List<CommandDm> getCommandDmsList() {
            return Collections.unmodifiableList(
                    instance.getCommandDmsList());
        }

        public int getCommandDmsCount() {
            return instance.getCommandDmsCount();
        }

        public CommandDm getCommandDms(int index) {
            return instance.getCommandDms(index);
        }

        public Builder setCommandDms(
                int index, CommandDm value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setCommandDms(index, value);
            return this;
        }

        public Builder setCommandDms(
                int index, CommandDm.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).setCommandDms(index, builderForValue.build());
            return this;
        }

        public Builder addCommandDms(CommandDm value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addCommandDms(value);
            return this;
        }

        public Builder addCommandDms(
                int index, CommandDm value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addCommandDms(index, value);
            return this;
        }

        public Builder addCommandDms(
                CommandDm.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addCommandDms(builderForValue.build());
            return this;
        }

        public Builder addCommandDms(
                int index, CommandDm.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addCommandDms(index, builderForValue.build());
            return this;
        }

        public Builder addAllCommandDms(
                Iterable<? extends CommandDm> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllCommandDms(values);
            return this;
        }

        public Builder clearCommandDms() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearCommandDms();
            return this;
        }

        public Builder removeCommandDms(int index) {
            copyOnWrite();
            ((DmWebViewReply)instance).removeCommandDms(index);
            return this;
        }

        public boolean hasPlayerConfig() {
            return instance.hasPlayerConfig();
        }

        public Builder setPlayerConfig(DanmuWebPlayerConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPlayerConfig(value);
            return this;
        }

        public Builder setPlayerConfig(DanmuWebPlayerConfig.Builder value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPlayerConfig(value.build());
            return this;
        }

        public DanmuWebPlayerConfig getPlayerConfig() {
            return instance.getPlayerConfig();
        }

        public Builder mergePlayerConfig(DanmuWebPlayerConfig value) {
            copyOnWrite();
            ((DmWebViewReply)instance).mergePlayerConfig(value);
            return this;
        }

        public Builder clearPlayerConfig() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearPlayerConfig();
            return this;
        }

        public List<String> getReportFilterContentList() {
            return Collections.unmodifiableList(
                    instance.getReportFilterContentList());
        }

        public int getReportFilterContentCount() {
            return instance.getReportFilterContentCount();
        }

        public String getReportFilterContent(int index) {
            return instance.getReportFilterContent(index);
        }

        public ByteString getReportFilterContentBytes(int index) {
            return instance.getReportFilterContentBytes(index);
        }

        public Builder setReportFilterContent(
                int index, String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setReportFilterContent(index, value);
            return this;
        }

        public Builder addReportFilterContent(String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addReportFilterContent(value);
            return this;
        }

        public Builder addAllReportFilterContent(
                Iterable<String> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllReportFilterContent(values);
            return this;
        }

        public Builder clearReportFilterContent() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearReportFilterContent();
            return this;
        }

        public Builder addReportFilterContentBytes(ByteString value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addReportFilterContentBytes(value);
            return this;
        }

        public List<Expressions> getExpressionsList() {
            return Collections.unmodifiableList(
                    instance.getExpressionsList());
        }

        public int getExpressionsCount() {
            return instance.getExpressionsCount();
        }

        public Expressions getExpressions(int index) {
            return instance.getExpressions(index);
        }

        public Builder setExpressions(
                int index, Expressions value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setExpressions(index, value);
            return this;
        }

        public Builder setExpressions(
                int index, Expressions.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).setExpressions(index, builderForValue.build());
            return this;
        }

        public Builder addExpressions(Expressions value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addExpressions(value);
            return this;
        }

        public Builder addExpressions(
                int index, Expressions value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addExpressions(index, value);
            return this;
        }

        public Builder addExpressions(
                Expressions.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addExpressions(builderForValue.build());
            return this;
        }

        public Builder addExpressions(
                int index, Expressions.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addExpressions(index, builderForValue.build());
            return this;
        }

        public Builder addAllExpressions(
                Iterable<? extends Expressions> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllExpressions(values);
            return this;
        }

        public Builder clearExpressions() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearExpressions();
            return this;
        }

        public Builder removeExpressions(int index) {
            copyOnWrite();
            ((DmWebViewReply)instance).removeExpressions(index);
            return this;
        }

        public List<PostPanel> getPostPanelList() {
            return Collections.unmodifiableList(
                    instance.getPostPanelList());
        }

        public int getPostPanelCount() {
            return instance.getPostPanelCount();
        }

        public PostPanel getPostPanel(int index) {
            return instance.getPostPanel(index);
        }

        public Builder setPostPanel(
                int index, PostPanel value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPostPanel(index, value);
            return this;
        }

        public Builder setPostPanel(
                int index, PostPanel.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPostPanel(index, builderForValue.build());
            return this;
        }

        public Builder addPostPanel(PostPanel value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel(value);
            return this;
        }

        public Builder addPostPanel(
                int index, PostPanel value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel(index, value);
            return this;
        }

        public Builder addPostPanel(
                PostPanel.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel(builderForValue.build());
            return this;
        }

        public Builder addPostPanel(
                int index, PostPanel.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel(index, builderForValue.build());
            return this;
        }

        public Builder addAllPostPanel(
                Iterable<? extends PostPanel> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllPostPanel(values);
            return this;
        }

        public Builder clearPostPanel() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearPostPanel();
            return this;
        }

        public Builder removePostPanel(int index) {
            copyOnWrite();
            ((DmWebViewReply)instance).removePostPanel(index);
            return this;
        }

        public List<String> getActivityMetaList() {
            return Collections.unmodifiableList(
                    instance.getActivityMetaList());
        }

        public int getActivityMetaCount() {
            return instance.getActivityMetaCount();
        }

        public String getActivityMeta(int index) {
            return instance.getActivityMeta(index);
        }

        public ByteString getActivityMetaBytes(int index) {
            return instance.getActivityMetaBytes(index);
        }

        public Builder setActivityMeta(
                int index, String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setActivityMeta(index, value);
            return this;
        }

        public Builder addActivityMeta(String value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addActivityMeta(value);
            return this;
        }

        public Builder addAllActivityMeta(
                Iterable<String> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllActivityMeta(values);
            return this;
        }

        public Builder clearActivityMeta() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearActivityMeta();
            return this;
        }

        public Builder addActivityMetaBytes(ByteString value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addActivityMetaBytes(value);
            return this;
        }

        public List<PostPanelV2> getPostPanel2List() {
            return Collections.unmodifiableList(
                    instance.getPostPanel2List());
        }

        public int getPostPanel2Count() {
            return instance.getPostPanel2Count();
        }

        public PostPanelV2 getPostPanel2(int index) {
            return instance.getPostPanel2(index);
        }

        public Builder setPostPanel2(
                int index, PostPanelV2 value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPostPanel2(index, value);
            return this;
        }

        public Builder setPostPanel2(
                int index, PostPanelV2.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).setPostPanel2(index, builderForValue.build());
            return this;
        }

        public Builder addPostPanel2(PostPanelV2 value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel2(value);
            return this;
        }

        public Builder addPostPanel2(
                int index, PostPanelV2 value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel2(index, value);
            return this;
        }

        public Builder addPostPanel2(
                PostPanelV2.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel2(builderForValue.build());
            return this;
        }

        public Builder addPostPanel2(
                int index, PostPanelV2.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addPostPanel2(index, builderForValue.build());
            return this;
        }

        public Builder addAllPostPanel2(
                Iterable<? extends PostPanelV2> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllPostPanel2(values);
            return this;
        }

        public Builder clearPostPanel2() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearPostPanel2();
            return this;
        }

        public Builder removePostPanel2(int index) {
            copyOnWrite();
            ((DmWebViewReply)instance).removePostPanel2(index);
            return this;
        }

        public List<DmSubView> getSubViewsList() {
            return Collections.unmodifiableList(
                    instance.getSubViewsList());
        }

        public int getSubViewsCount() {
            return instance.getSubViewsCount();
        }

        public DmSubView getSubViews(int index) {
            return instance.getSubViews(index);
        }

        public Builder setSubViews(
                int index, DmSubView value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setSubViews(index, value);
            return this;
        }

        public Builder setSubViews(
                int index, DmSubView.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).setSubViews(index, builderForValue.build());
            return this;
        }

        public Builder addSubViews(DmSubView value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSubViews(value);
            return this;
        }

        public Builder addSubViews(
                int index, DmSubView value) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSubViews(index, value);
            return this;
        }

        public Builder addSubViews(
                DmSubView.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSubViews(builderForValue.build());
            return this;
        }

        public Builder addSubViews(
                int index, DmSubView.Builder builderForValue) {
            copyOnWrite();
            ((DmWebViewReply)instance).addSubViews(index, builderForValue.build());
            return this;
        }

        public Builder addAllSubViews(
                Iterable<? extends DmSubView> values) {
            copyOnWrite();
            ((DmWebViewReply)instance).addAllSubViews(values);
            return this;
        }

        public Builder clearSubViews() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearSubViews();
            return this;
        }

        public Builder removeSubViews(int index) {
            copyOnWrite();
            ((DmWebViewReply)instance).removeSubViews(index);
            return this;
        }

        public boolean hasQoe() {
            return instance.hasQoe();
        }

        public Builder setQoe(QoeInfo value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setQoe(value);
            return this;
        }

        public Builder setQoe(QoeInfo.Builder value) {
            copyOnWrite();
            ((DmWebViewReply)instance).setQoe(value.build());
            return this;
        }

        public QoeInfo getQoe() {
            return instance.getQoe();
        }

        public Builder mergeQoe(QoeInfo value) {
            copyOnWrite();
            ((DmWebViewReply)instance).mergeQoe(value);
            return this;
        }

        public Builder clearQoe() {
            copyOnWrite();
            ((DmWebViewReply)instance).clearQoe();
            return this;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DmWebViewReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "state_",
                        "text_",
                        "textSide_",
                        "dmSge_",
                        "flag_",
                        "specialDms_",
                        "checkBox_",
                        "count_",
                        "commandDms_",
                        CommandDm.class,
                        "playerConfig_",
                        "reportFilterContent_",
                        "expressions_",
                        Expressions.class,
                        "postPanel_",
                        PostPanel.class,
                        "activityMeta_",
                        "postPanel2_",
                        PostPanelV2.class,
                        "subViews_",
                        DmSubView.class,
                        "qoe_",
                };
                String info =
                        "\0\u0011\0\0\u0001\u0011\u0011\0\b\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\t\u0005\t\u0006\u021a\u0007\u0007\b\u0002\t\u001b\n\t\u000b\u021a\f\u001b\r\u001b\u000e\u021a\u000f\u001b\u0010\u001b\u0011\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DmWebViewReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmWebViewReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DmWebViewReply>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte)1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    public static final int STATE_FIELD_NUMBER = 1;
    private int state_;
    @Override
    public int getState() {
        return state_;
    }
    private void setState(int value) {

        state_ = value;
    }
    private void clearState() {

        state_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private String text_;
    @Override
    public String getText() {
        return text_;
    }
    private void setText(
            String value) {
        value.getClass();

        text_ = value;
    }
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }
    @Override
    public ByteString
    getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }
    private void setTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
    }

    public static final int TEXT_SIDE_FIELD_NUMBER = 3;
    private String textSide_;
    @Override
    public String getTextSide() {
        return textSide_;
    }
    private void setTextSide(
            String value) {
        value.getClass();

        textSide_ = value;
    }
    private void clearTextSide() {

        textSide_ = getDefaultInstance().getTextSide();
    }
    @Override
    public ByteString
    getTextSideBytes() {
        return ByteString.copyFromUtf8(textSide_);
    }
    private void setTextSideBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        textSide_ = value.toStringUtf8();
    }

    public static final int DM_SGE_FIELD_NUMBER = 4;
    private DmSegConfig dmSge_;
    @Override
    public boolean hasDmSge() {
        return dmSge_ != null;
    }
    @Override
    public DmSegConfig getDmSge() {
        return dmSge_ == null ? DmSegConfig.getDefaultInstance() : dmSge_;
    }
    private void setDmSge(DmSegConfig value) {
        value.getClass();  dmSge_ = value;

    }
    private void mergeDmSge(DmSegConfig value) {
        value.getClass();
        if (dmSge_ != null &&
                dmSge_ != DmSegConfig.getDefaultInstance()) {
            dmSge_ =
                    DmSegConfig.newBuilder(dmSge_).mergeFrom(value).buildPartial();
        } else {
            dmSge_ = value;
        }

    }
    private void clearDmSge() {  dmSge_ = null;

    }

    public static final int FLAG_FIELD_NUMBER = 5;
    private DanmakuFlagConfig flag_;
    @Override
    public boolean hasFlag() {
        return flag_ != null;
    }
    @Override
    public DanmakuFlagConfig getFlag() {
        return flag_ == null ? DanmakuFlagConfig.getDefaultInstance() : flag_;
    }
    private void setFlag(DanmakuFlagConfig value) {
        value.getClass();  flag_ = value;

    }
    private void mergeFlag(DanmakuFlagConfig value) {
        value.getClass();
        if (flag_ != null &&
                flag_ != DanmakuFlagConfig.getDefaultInstance()) {
            flag_ =
                    DanmakuFlagConfig.newBuilder(flag_).mergeFrom(value).buildPartial();
        } else {
            flag_ = value;
        }

    }
    private void clearFlag() {  flag_ = null;

    }

    public static final int SPECIAL_DMS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<String> specialDms_;
    @Override

    public List<String>
    getSpecialDmsList() {
        return specialDms_;
    }
    @Override
    public int getSpecialDmsCount() {
        return specialDms_.size();
    }
    @Override
    public String getSpecialDms(int index) {
        return specialDms_.get(index);
    }
    @Override
    public ByteString
    getSpecialDmsBytes(int index) {
        return ByteString.copyFromUtf8(specialDms_.get(index));
    }
    private void ensureSpecialDmsIsMutable() {

        Internal.ProtobufList<String> tmp = specialDms_;
        if (!tmp.isModifiable()) {
            specialDms_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setSpecialDms(
            int index, String value) {
        value.getClass();
        ensureSpecialDmsIsMutable();
        specialDms_.set(index, value);
    }
    private void addSpecialDms(
            String value) {
        value.getClass();
        ensureSpecialDmsIsMutable();
        specialDms_.add(value);
    }
    private void addAllSpecialDms(
            Iterable<String> values) {
        ensureSpecialDmsIsMutable();
        GeneratedMessageLite.addAll(
                values, specialDms_);
    }
    private void clearSpecialDms() {
        specialDms_ = emptyProtobufList();
    }
    private void addSpecialDmsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureSpecialDmsIsMutable();
        specialDms_.add(value.toStringUtf8());
    }

    public static final int CHECK_BOX_FIELD_NUMBER = 7;
    private boolean checkBox_;
    @Override
    public boolean getCheckBox() {
        return checkBox_;
    }
    private void setCheckBox(boolean value) {

        checkBox_ = value;
    }
    private void clearCheckBox() {

        checkBox_ = false;
    }

    public static final int COUNT_FIELD_NUMBER = 8;
    private long count_;
    @Override
    public long getCount() {
        return count_;
    }
    private void setCount(long value) {

        count_ = value;
    }
    private void clearCount() {

        count_ = 0L;
    }

    public static final int COMMANDDMS_FIELD_NUMBER = 9;
    private Internal.ProtobufList<CommandDm> commandDms_;
    @Override

    public List<CommandDm> getCommandDmsList() {
        return commandDms_;
    }

    public List<? extends CommandDmOrBuilder>
    getCommandDmsOrBuilderList() {
        return commandDms_;
    }
    @Override
    public int getCommandDmsCount() {
        return commandDms_.size();
    }
    @Override
    public CommandDm getCommandDms(int index) {
        return commandDms_.get(index);
    }

    public CommandDmOrBuilder getCommandDmsOrBuilder(
            int index) {
        return commandDms_.get(index);
    }
    private void ensureCommandDmsIsMutable() {

        Internal.ProtobufList<CommandDm> tmp = commandDms_;
        if (!tmp.isModifiable()) {
            commandDms_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setCommandDms(
            int index, CommandDm value) {
        value.getClass();
        ensureCommandDmsIsMutable();
        commandDms_.set(index, value);
    }
    private void addCommandDms(CommandDm value) {
        value.getClass();
        ensureCommandDmsIsMutable();
        commandDms_.add(value);
    }
    private void addCommandDms(
            int index, CommandDm value) {
        value.getClass();
        ensureCommandDmsIsMutable();
        commandDms_.add(index, value);
    }
    private void addAllCommandDms(
            Iterable<? extends CommandDm> values) {
        ensureCommandDmsIsMutable();
        GeneratedMessageLite.addAll(
                values, commandDms_);
    }
    private void clearCommandDms() {
        commandDms_ = emptyProtobufList();
    }
    private void removeCommandDms(int index) {
        ensureCommandDmsIsMutable();
        commandDms_.remove(index);
    }

    public static final int PLAYER_CONFIG_FIELD_NUMBER = 10;
    private DanmuWebPlayerConfig playerConfig_;
    @Override
    public boolean hasPlayerConfig() {
        return playerConfig_ != null;
    }
    @Override
    public DanmuWebPlayerConfig getPlayerConfig() {
        return playerConfig_ == null ? DanmuWebPlayerConfig.getDefaultInstance() : playerConfig_;
    }
    private void setPlayerConfig(DanmuWebPlayerConfig value) {
        value.getClass();  playerConfig_ = value;

    }
    private void mergePlayerConfig(DanmuWebPlayerConfig value) {
        value.getClass();
        if (playerConfig_ != null &&
                playerConfig_ != DanmuWebPlayerConfig.getDefaultInstance()) {
            playerConfig_ =
                    DanmuWebPlayerConfig.newBuilder(playerConfig_).mergeFrom(value).buildPartial();
        } else {
            playerConfig_ = value;
        }

    }
    private void clearPlayerConfig() {  playerConfig_ = null;

    }

    public static final int REPORT_FILTER_CONTENT_FIELD_NUMBER = 11;
    private Internal.ProtobufList<String> reportFilterContent_;
    @Override

    public List<String>
    getReportFilterContentList() {
        return reportFilterContent_;
    }
    @Override
    public int getReportFilterContentCount() {
        return reportFilterContent_.size();
    }
    @Override
    public String getReportFilterContent(int index) {
        return reportFilterContent_.get(index);
    }
    @Override
    public ByteString
    getReportFilterContentBytes(int index) {
        return ByteString.copyFromUtf8(reportFilterContent_.get(index));
    }
    private void ensureReportFilterContentIsMutable() {

        Internal.ProtobufList<String> tmp = reportFilterContent_;
        if (!tmp.isModifiable()) {
            reportFilterContent_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setReportFilterContent(
            int index, String value) {
        value.getClass();
        ensureReportFilterContentIsMutable();
        reportFilterContent_.set(index, value);
    }
    private void addReportFilterContent(
            String value) {
        value.getClass();
        ensureReportFilterContentIsMutable();
        reportFilterContent_.add(value);
    }
    private void addAllReportFilterContent(
            Iterable<String> values) {
        ensureReportFilterContentIsMutable();
        GeneratedMessageLite.addAll(
                values, reportFilterContent_);
    }
    private void clearReportFilterContent() {
        reportFilterContent_ = emptyProtobufList();
    }
    private void addReportFilterContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureReportFilterContentIsMutable();
        reportFilterContent_.add(value.toStringUtf8());
    }

    public static final int EXPRESSIONS_FIELD_NUMBER = 12;
    private Internal.ProtobufList<Expressions> expressions_;
    @Override

    public List<Expressions> getExpressionsList() {
        return expressions_;
    }

    public List<? extends ExpressionsOrBuilder>
    getExpressionsOrBuilderList() {
        return expressions_;
    }
    @Override
    public int getExpressionsCount() {
        return expressions_.size();
    }
    @Override
    public Expressions getExpressions(int index) {
        return expressions_.get(index);
    }

    public ExpressionsOrBuilder getExpressionsOrBuilder(
            int index) {
        return expressions_.get(index);
    }
    private void ensureExpressionsIsMutable() {

        Internal.ProtobufList<Expressions> tmp = expressions_;
        if (!tmp.isModifiable()) {
            expressions_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setExpressions(
            int index, Expressions value) {
        value.getClass();
        ensureExpressionsIsMutable();
        expressions_.set(index, value);
    }
    private void addExpressions(Expressions value) {
        value.getClass();
        ensureExpressionsIsMutable();
        expressions_.add(value);
    }
    private void addExpressions(
            int index, Expressions value) {
        value.getClass();
        ensureExpressionsIsMutable();
        expressions_.add(index, value);
    }
    private void addAllExpressions(
            Iterable<? extends Expressions> values) {
        ensureExpressionsIsMutable();
        GeneratedMessageLite.addAll(
                values, expressions_);
    }
    private void clearExpressions() {
        expressions_ = emptyProtobufList();
    }
    private void removeExpressions(int index) {
        ensureExpressionsIsMutable();
        expressions_.remove(index);
    }

    public static final int POST_PANEL_FIELD_NUMBER = 13;
    private Internal.ProtobufList<PostPanel> postPanel_;
    @Override

    public List<PostPanel> getPostPanelList() {
        return postPanel_;
    }

    public List<? extends PostPanelOrBuilder>
    getPostPanelOrBuilderList() {
        return postPanel_;
    }
    @Override
    public int getPostPanelCount() {
        return postPanel_.size();
    }
    @Override
    public PostPanel getPostPanel(int index) {
        return postPanel_.get(index);
    }

    public PostPanelOrBuilder getPostPanelOrBuilder(
            int index) {
        return postPanel_.get(index);
    }
    private void ensurePostPanelIsMutable() {

        Internal.ProtobufList<PostPanel> tmp = postPanel_;
        if (!tmp.isModifiable()) {
            postPanel_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setPostPanel(
            int index, PostPanel value) {
        value.getClass();
        ensurePostPanelIsMutable();
        postPanel_.set(index, value);
    }
    private void addPostPanel(PostPanel value) {
        value.getClass();
        ensurePostPanelIsMutable();
        postPanel_.add(value);
    }
    private void addPostPanel(
            int index, PostPanel value) {
        value.getClass();
        ensurePostPanelIsMutable();
        postPanel_.add(index, value);
    }
    private void addAllPostPanel(
            Iterable<? extends PostPanel> values) {
        ensurePostPanelIsMutable();
        GeneratedMessageLite.addAll(
                values, postPanel_);
    }
    private void clearPostPanel() {
        postPanel_ = emptyProtobufList();
    }
    private void removePostPanel(int index) {
        ensurePostPanelIsMutable();
        postPanel_.remove(index);
    }

    public static final int ACTIVITY_META_FIELD_NUMBER = 14;
    private Internal.ProtobufList<String> activityMeta_;
    @Override

    public List<String>
    getActivityMetaList() {
        return activityMeta_;
    }
    @Override
    public int getActivityMetaCount() {
        return activityMeta_.size();
    }
    @Override
    public String getActivityMeta(int index) {
        return activityMeta_.get(index);
    }
    @Override
    public ByteString
    getActivityMetaBytes(int index) {
        return ByteString.copyFromUtf8(activityMeta_.get(index));
    }
    private void ensureActivityMetaIsMutable() {

        Internal.ProtobufList<String> tmp = activityMeta_;
        if (!tmp.isModifiable()) {
            activityMeta_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setActivityMeta(
            int index, String value) {
        value.getClass();
        ensureActivityMetaIsMutable();
        activityMeta_.set(index, value);
    }
    private void addActivityMeta(
            String value) {
        value.getClass();
        ensureActivityMetaIsMutable();
        activityMeta_.add(value);
    }
    private void addAllActivityMeta(
            Iterable<String> values) {
        ensureActivityMetaIsMutable();
        GeneratedMessageLite.addAll(
                values, activityMeta_);
    }
    private void clearActivityMeta() {
        activityMeta_ = emptyProtobufList();
    }
    private void addActivityMetaBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureActivityMetaIsMutable();
        activityMeta_.add(value.toStringUtf8());
    }

    public static final int POST_PANEL_2_FIELD_NUMBER = 15;
    private Internal.ProtobufList<PostPanelV2> postPanel2_;
    @Override

    public List<PostPanelV2> getPostPanel2List() {
        return postPanel2_;
    }

    public List<? extends PostPanelV2OrBuilder>
    getPostPanel2OrBuilderList() {
        return postPanel2_;
    }
    @Override
    public int getPostPanel2Count() {
        return postPanel2_.size();
    }
    @Override
    public PostPanelV2 getPostPanel2(int index) {
        return postPanel2_.get(index);
    }

    public PostPanelV2OrBuilder getPostPanel2OrBuilder(
            int index) {
        return postPanel2_.get(index);
    }
    private void ensurePostPanel2IsMutable() {

        Internal.ProtobufList<PostPanelV2> tmp = postPanel2_;
        if (!tmp.isModifiable()) {
            postPanel2_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setPostPanel2(
            int index, PostPanelV2 value) {
        value.getClass();
        ensurePostPanel2IsMutable();
        postPanel2_.set(index, value);
    }
    private void addPostPanel2(PostPanelV2 value) {
        value.getClass();
        ensurePostPanel2IsMutable();
        postPanel2_.add(value);
    }
    private void addPostPanel2(
            int index, PostPanelV2 value) {
        value.getClass();
        ensurePostPanel2IsMutable();
        postPanel2_.add(index, value);
    }
    private void addAllPostPanel2(
            Iterable<? extends PostPanelV2> values) {
        ensurePostPanel2IsMutable();
        GeneratedMessageLite.addAll(
                values, postPanel2_);
    }
    private void clearPostPanel2() {
        postPanel2_ = emptyProtobufList();
    }
    private void removePostPanel2(int index) {
        ensurePostPanel2IsMutable();
        postPanel2_.remove(index);
    }

    public static final int SUB_VIEWS_FIELD_NUMBER = 16;
    private Internal.ProtobufList<DmSubView> subViews_;
    @Override

    public List<DmSubView> getSubViewsList() {
        return subViews_;
    }

    public List<? extends DmSubViewOrBuilder>
    getSubViewsOrBuilderList() {
        return subViews_;
    }
    @Override
    public int getSubViewsCount() {
        return subViews_.size();
    }
    @Override
    public DmSubView getSubViews(int index) {
        return subViews_.get(index);
    }

    public DmSubViewOrBuilder getSubViewsOrBuilder(
            int index) {
        return subViews_.get(index);
    }
    private void ensureSubViewsIsMutable() {

        Internal.ProtobufList<DmSubView> tmp = subViews_;
        if (!tmp.isModifiable()) {
            subViews_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setSubViews(
            int index, DmSubView value) {
        value.getClass();
        ensureSubViewsIsMutable();
        subViews_.set(index, value);
    }
    private void addSubViews(DmSubView value) {
        value.getClass();
        ensureSubViewsIsMutable();
        subViews_.add(value);
    }
    private void addSubViews(
            int index, DmSubView value) {
        value.getClass();
        ensureSubViewsIsMutable();
        subViews_.add(index, value);
    }
    private void addAllSubViews(
            Iterable<? extends DmSubView> values) {
        ensureSubViewsIsMutable();
        GeneratedMessageLite.addAll(
                values, subViews_);
    }
    private void clearSubViews() {
        subViews_ = emptyProtobufList();
    }
    private void removeSubViews(int index) {
        ensureSubViewsIsMutable();
        subViews_.remove(index);
    }

    public static final int QOE_FIELD_NUMBER = 17;
    private QoeInfo qoe_;
    @Override
    public boolean hasQoe() {
        return qoe_ != null;
    }
    @Override
    public QoeInfo getQoe() {
        return qoe_ == null ? QoeInfo.getDefaultInstance() : qoe_;
    }
    private void setQoe(QoeInfo value) {
        value.getClass();  qoe_ = value;

    }
    private void mergeQoe(QoeInfo value) {
        value.getClass();
        if (qoe_ != null &&
                qoe_ != QoeInfo.getDefaultInstance()) {
            qoe_ =
                    QoeInfo.newBuilder(qoe_).mergeFrom(value).buildPartial();
        } else {
            qoe_ = value;
        }

    }
    private void clearQoe() {  qoe_ = null;

    }

    public static DmWebViewReply parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DmWebViewReply parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DmWebViewReply parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DmWebViewReply parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DmWebViewReply parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DmWebViewReply parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DmWebViewReply parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static DmWebViewReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmWebViewReply parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DmWebViewReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DmWebViewReply parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DmWebViewReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(DmWebViewReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }


    private static final DmWebViewReply DEFAULT_INSTANCE;
    static {
        DmWebViewReply defaultInstance = new DmWebViewReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                DmWebViewReply.class, defaultInstance);
    }

    public static DmWebViewReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DmWebViewReply> PARSER;

    public static com.google.protobuf.Parser<DmWebViewReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
