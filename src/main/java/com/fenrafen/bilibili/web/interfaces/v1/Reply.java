package com.fenrafen.bilibili.web.interfaces.v1;

public final class Reply extends
        com.google.protobuf.GeneratedMessageLite<Reply, Reply.Builder> implements
        ReplyOrBuilder {
    private Reply() {
        rpidStr_ = "";
        rootStr_ = "";
        parentStr_ = "";
        dialogStr_ = "";
        replies_ = emptyProtobufList();
        rawInput_ = "";
    }

    public static final int RPID_FIELD_NUMBER = 1;
    private long rpid_;

    @java.lang.Override
    public long getRpid() {
        return rpid_;
    }

    private void setRpid(long value) {

        rpid_ = value;
    }

    private void clearRpid() {

        rpid_ = 0L;
    }

    public static final int OID_FIELD_NUMBER = 2;
    private long oid_;

    @java.lang.Override
    public long getOid() {
        return oid_;
    }

    private void setOid(long value) {

        oid_ = value;
    }

    private void clearOid() {

        oid_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;

    @java.lang.Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {

        type_ = value;
    }

    private void clearType() {

        type_ = 0;
    }

    public static final int MID_FIELD_NUMBER = 4;
    private long mid_;

    @java.lang.Override
    public long getMid() {
        return mid_;
    }

    private void setMid(long value) {

        mid_ = value;
    }

    private void clearMid() {

        mid_ = 0L;
    }

    public static final int ROOT_FIELD_NUMBER = 5;
    private long root_;

    @java.lang.Override
    public long getRoot() {
        return root_;
    }

    private void setRoot(long value) {

        root_ = value;
    }

    private void clearRoot() {

        root_ = 0L;
    }

    public static final int PARENT_FIELD_NUMBER = 6;
    private long parent_;

    @java.lang.Override
    public long getParent() {
        return parent_;
    }

    private void setParent(long value) {

        parent_ = value;
    }

    private void clearParent() {

        parent_ = 0L;
    }

    public static final int DIALOG_FIELD_NUMBER = 7;
    private long dialog_;

    @java.lang.Override
    public long getDialog() {
        return dialog_;
    }

    private void setDialog(long value) {

        dialog_ = value;
    }

    private void clearDialog() {

        dialog_ = 0L;
    }

    public static final int COUNT_FIELD_NUMBER = 8;
    private int count_;

    @java.lang.Override
    public int getCount() {
        return count_;
    }

    private void setCount(int value) {

        count_ = value;
    }

    private void clearCount() {

        count_ = 0;
    }

    public static final int RCOUNT_FIELD_NUMBER = 9;
    private int rcount_;

    @java.lang.Override
    public int getRcount() {
        return rcount_;
    }

    private void setRcount(int value) {

        rcount_ = value;
    }

    private void clearRcount() {

        rcount_ = 0;
    }

    public static final int FLOOR_FIELD_NUMBER = 10;
    private int floor_;

    @java.lang.Override
    public int getFloor() {
        return floor_;
    }

    private void setFloor(int value) {

        floor_ = value;
    }

    private void clearFloor() {

        floor_ = 0;
    }

    public static final int STATE_FIELD_NUMBER = 11;
    private int state_;

    @java.lang.Override
    public int getState() {
        return state_;
    }

    private void setState(int value) {

        state_ = value;
    }

    private void clearState() {

        state_ = 0;
    }

    public static final int FANS_GRADE_FIELD_NUMBER = 12;
    private int fansGrade_;

    @java.lang.Override
    public int getFansGrade() {
        return fansGrade_;
    }

    private void setFansGrade(int value) {

        fansGrade_ = value;
    }

    private void clearFansGrade() {

        fansGrade_ = 0;
    }

    public static final int ATTR_FIELD_NUMBER = 13;
    private int attr_;

    @java.lang.Override
    public int getAttr() {
        return attr_;
    }

    private void setAttr(int value) {

        attr_ = value;
    }

    private void clearAttr() {

        attr_ = 0;
    }

    public static final int CTIME_FIELD_NUMBER = 14;
    private long ctime_;

    @java.lang.Override
    public long getCtime() {
        return ctime_;
    }

    private void setCtime(long value) {

        ctime_ = value;
    }

    private void clearCtime() {

        ctime_ = 0L;
    }

    public static final int RPID_STR_FIELD_NUMBER = 15;
    private java.lang.String rpidStr_;

    @java.lang.Override
    public java.lang.String getRpidStr() {
        return rpidStr_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getRpidStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(rpidStr_);
    }

    private void setRpidStr(
            java.lang.String value) {
        value.getClass();

        rpidStr_ = value;
    }

    private void clearRpidStr() {

        rpidStr_ = getDefaultInstance().getRpidStr();
    }

    private void setRpidStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        rpidStr_ = value.toStringUtf8();

    }

    public static final int ROOT_STR_FIELD_NUMBER = 16;
    private java.lang.String rootStr_;

    @java.lang.Override
    public java.lang.String getRootStr() {
        return rootStr_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getRootStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(rootStr_);
    }

    private void setRootStr(
            java.lang.String value) {
        value.getClass();

        rootStr_ = value;
    }

    private void clearRootStr() {

        rootStr_ = getDefaultInstance().getRootStr();
    }

    private void setRootStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        rootStr_ = value.toStringUtf8();

    }

    public static final int PARENT_STR_FIELD_NUMBER = 17;
    private java.lang.String parentStr_;

    @java.lang.Override
    public java.lang.String getParentStr() {
        return parentStr_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getParentStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(parentStr_);
    }

    private void setParentStr(
            java.lang.String value) {
        value.getClass();

        parentStr_ = value;
    }

    private void clearParentStr() {

        parentStr_ = getDefaultInstance().getParentStr();
    }

    private void setParentStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        parentStr_ = value.toStringUtf8();

    }

    public static final int DIALOG_STR_FIELD_NUMBER = 18;
    private java.lang.String dialogStr_;

    @java.lang.Override
    public java.lang.String getDialogStr() {
        return dialogStr_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getDialogStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dialogStr_);
    }

    private void setDialogStr(
            java.lang.String value) {
        value.getClass();

        dialogStr_ = value;
    }

    private void clearDialogStr() {

        dialogStr_ = getDefaultInstance().getDialogStr();
    }

    private void setDialogStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        dialogStr_ = value.toStringUtf8();

    }

    public static final int LIKE_FIELD_NUMBER = 19;
    private int like_;

    @java.lang.Override
    public int getLike() {
        return like_;
    }

    private void setLike(int value) {

        like_ = value;
    }

    private void clearLike() {

        like_ = 0;
    }

    public static final int HATE_FIELD_NUMBER = 20;
    private int hate_;

    @java.lang.Override
    public int getHate() {
        return hate_;
    }

    private void setHate(int value) {

        hate_ = value;
    }

    private void clearHate() {

        hate_ = 0;
    }

    public static final int ACTION_FIELD_NUMBER = 21;
    private int action_;

    @java.lang.Override
    public int getAction() {
        return action_;
    }

    private void setAction(int value) {

        action_ = value;
    }

    private void clearAction() {

        action_ = 0;
    }

    public static final int MEMBER_FIELD_NUMBER = 22;
    private ReplyMember member_;

    @java.lang.Override
    public boolean hasMember() {
        return member_ != null;
    }

    @java.lang.Override
    public ReplyMember getMember() {
        return member_ == null ? ReplyMember.getDefaultInstance() : member_;
    }

    private void setMember(ReplyMember value) {
        value.getClass();
        member_ = value;
    }

    private void mergeMember(ReplyMember value) {
        value.getClass();
        if (member_ != null &&
                member_ != ReplyMember.getDefaultInstance()) {
            member_ =
                    ReplyMember.newBuilder(member_).mergeFrom(value).buildPartial();
        } else {
            member_ = value;
        }
    }

    private void clearMember() {
        member_ = null;
    }

    public static final int CONTENT_FIELD_NUMBER = 23;
    private ReplyContent content_;

    @java.lang.Override
    public boolean hasContent() {
        return content_ != null;
    }

    @java.lang.Override
    public ReplyContent getContent() {
        return content_ == null ? ReplyContent.getDefaultInstance() : content_;
    }

    private void setContent(ReplyContent value) {
        value.getClass();
        content_ = value;
    }

    private void mergeContent(ReplyContent value) {
        value.getClass();
        if (content_ != null &&
                content_ != ReplyContent.getDefaultInstance()) {
            content_ =
                    ReplyContent.newBuilder(content_).mergeFrom(value).buildPartial();
        } else {
            content_ = value;
        }
    }

    private void clearContent() {
        content_ = null;
    }

    public static final int REPLIES_FIELD_NUMBER = 24;
    private com.google.protobuf.Internal.ProtobufList<Reply> replies_;

    @java.lang.Override
    public java.util.List<Reply> getRepliesList() {
        return replies_;
    }

    public java.util.List<? extends ReplyOrBuilder>
    getRepliesOrBuilderList() {
        return replies_;
    }

    @java.lang.Override
    public int getRepliesCount() {
        return replies_.size();
    }

    @java.lang.Override
    public Reply getReplies(int index) {
        return replies_.get(index);
    }

    public ReplyOrBuilder getRepliesOrBuilder(
            int index) {
        return replies_.get(index);
    }

    private void ensureRepliesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Reply> tmp = replies_;
        if (!tmp.isModifiable()) {
            replies_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setReplies(
            int index, Reply value) {
        value.getClass();
        ensureRepliesIsMutable();
        replies_.set(index, value);
    }

    private void addReplies(Reply value) {
        value.getClass();
        ensureRepliesIsMutable();
        replies_.add(value);
    }

    private void addReplies(
            int index, Reply value) {
        value.getClass();
        ensureRepliesIsMutable();
        replies_.add(index, value);
    }

    private void addAllReplies(
            java.lang.Iterable<? extends Reply> values) {
        ensureRepliesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, replies_);
    }

    private void clearReplies() {
        replies_ = emptyProtobufList();
    }

    private void removeReplies(
            int index) {
        ensureRepliesIsMutable();
        replies_.remove(index);
    }

    public static final int ASSIST_FIELD_NUMBER = 25;
    private int assist_;

    @java.lang.Override
    public int getAssist() {
        return assist_;
    }

    private void setAssist(int value) {

        assist_ = value;
    }

    private void clearAssist() {

        assist_ = 0;
    }

    public static final int FOLDER_FIELD_NUMBER = 26;
    private ReplyFolder folder_;

    @java.lang.Override
    public boolean hasFolder() {
        return folder_ != null;
    }

    @java.lang.Override
    public ReplyFolder getFolder() {
        return folder_ == null ? ReplyFolder.getDefaultInstance() : folder_;
    }

    private void setFolder(ReplyFolder value) {
        value.getClass();
        folder_ = value;
    }

    private void mergeFolder(ReplyFolder value) {
        value.getClass();
        if (folder_ != null &&
                folder_ != ReplyFolder.getDefaultInstance()) {
            folder_ =
                    ReplyFolder.newBuilder(folder_).mergeFrom(value).buildPartial();
        } else {
            folder_ = value;
        }
    }

    private void clearFolder() {
        folder_ = null;
    }

    public static final int UP_ACTION_FIELD_NUMBER = 27;
    private ReplyUpAction upAction_;

    @java.lang.Override
    public boolean hasUpAction() {
        return upAction_ != null;
    }

    @java.lang.Override
    public ReplyUpAction getUpAction() {
        return upAction_ == null ? ReplyUpAction.getDefaultInstance() : upAction_;
    }

    private void setUpAction(ReplyUpAction value) {
        value.getClass();
        upAction_ = value;
    }

    private void mergeUpAction(ReplyUpAction value) {
        value.getClass();
        if (upAction_ != null &&
                upAction_ != ReplyUpAction.getDefaultInstance()) {
            upAction_ =
                    ReplyUpAction.newBuilder(upAction_).mergeFrom(value).buildPartial();
        } else {
            upAction_ = value;
        }
    }

    private void clearUpAction() {
        upAction_ = null;
    }

    public static final int LABEL_FIELD_NUMBER = 28;
    private ReplyLabel label_;

    @java.lang.Override
    public boolean hasLabel() {
        return label_ != null;
    }

    @java.lang.Override
    public ReplyLabel getLabel() {
        return label_ == null ? ReplyLabel.getDefaultInstance() : label_;
    }

    private void setLabel(ReplyLabel value) {
        value.getClass();
        label_ = value;
    }

    private void mergeLabel(ReplyLabel value) {
        value.getClass();
        if (label_ != null &&
                label_ != ReplyLabel.getDefaultInstance()) {
            label_ =
                    ReplyLabel.newBuilder(label_).mergeFrom(value).buildPartial();
        } else {
            label_ = value;
        }
    }

    private void clearLabel() {
        label_ = null;
    }

    public static final int RAW_INPUT_FIELD_NUMBER = 29;
    private java.lang.String rawInput_;

    @java.lang.Override
    public java.lang.String getRawInput() {
        return rawInput_;
    }

    @java.lang.Override
    public com.google.protobuf.ByteString
    getRawInputBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(rawInput_);
    }

    private void setRawInput(
            java.lang.String value) {
        value.getClass();

        rawInput_ = value;
    }

    private void clearRawInput() {

        rawInput_ = getDefaultInstance().getRawInput();
    }

    private void setRawInputBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        rawInput_ = value.toStringUtf8();

    }

    public static final int SHOW_FOLLOW_FIELD_NUMBER = 30;
    private boolean showFollow_;

    @java.lang.Override
    public boolean getShowFollow() {
        return showFollow_;
    }

    private void setShowFollow(boolean value) {

        showFollow_ = value;
    }

    private void clearShowFollow() {

        showFollow_ = false;
    }

    public static Reply parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Reply parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Reply parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Reply parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Reply parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Reply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Reply parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Reply parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Reply parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Reply parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Reply parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Reply parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Reply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Reply, Builder> implements
            ReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public long getRpid() {
            return instance.getRpid();
        }

        public Builder setRpid(long value) {
            copyOnWrite();
            instance.setRpid(value);
            return this;
        }

        public Builder clearRpid() {
            copyOnWrite();
            instance.clearRpid();
            return this;
        }

        @java.lang.Override
        public long getOid() {
            return instance.getOid();
        }

        public Builder setOid(long value) {
            copyOnWrite();
            instance.setOid(value);
            return this;
        }

        public Builder clearOid() {
            copyOnWrite();
            instance.clearOid();
            return this;
        }

        @java.lang.Override
        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @java.lang.Override
        public long getMid() {
            return instance.getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        @java.lang.Override
        public long getRoot() {
            return instance.getRoot();
        }

        public Builder setRoot(long value) {
            copyOnWrite();
            instance.setRoot(value);
            return this;
        }

        public Builder clearRoot() {
            copyOnWrite();
            instance.clearRoot();
            return this;
        }

        @java.lang.Override
        public long getParent() {
            return instance.getParent();
        }

        public Builder setParent(long value) {
            copyOnWrite();
            instance.setParent(value);
            return this;
        }

        public Builder clearParent() {
            copyOnWrite();
            instance.clearParent();
            return this;
        }

        @java.lang.Override
        public long getDialog() {
            return instance.getDialog();
        }

        public Builder setDialog(long value) {
            copyOnWrite();
            instance.setDialog(value);
            return this;
        }

        public Builder clearDialog() {
            copyOnWrite();
            instance.clearDialog();
            return this;
        }

        @java.lang.Override
        public int getCount() {
            return instance.getCount();
        }

        public Builder setCount(int value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }

        public Builder clearCount() {
            copyOnWrite();
            instance.clearCount();
            return this;
        }

        @java.lang.Override
        public int getRcount() {
            return instance.getRcount();
        }

        public Builder setRcount(int value) {
            copyOnWrite();
            instance.setRcount(value);
            return this;
        }

        public Builder clearRcount() {
            copyOnWrite();
            instance.clearRcount();
            return this;
        }

        @java.lang.Override
        public int getFloor() {
            return instance.getFloor();
        }

        public Builder setFloor(int value) {
            copyOnWrite();
            instance.setFloor(value);
            return this;
        }

        public Builder clearFloor() {
            copyOnWrite();
            instance.clearFloor();
            return this;
        }

        @java.lang.Override
        public int getState() {
            return instance.getState();
        }

        public Builder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }

        public Builder clearState() {
            copyOnWrite();
            instance.clearState();
            return this;
        }

        @java.lang.Override
        public int getFansGrade() {
            return instance.getFansGrade();
        }

        public Builder setFansGrade(int value) {
            copyOnWrite();
            instance.setFansGrade(value);
            return this;
        }

        public Builder clearFansGrade() {
            copyOnWrite();
            instance.clearFansGrade();
            return this;
        }

        @java.lang.Override
        public int getAttr() {
            return instance.getAttr();
        }

        public Builder setAttr(int value) {
            copyOnWrite();
            instance.setAttr(value);
            return this;
        }

        public Builder clearAttr() {
            copyOnWrite();
            instance.clearAttr();
            return this;
        }

        @java.lang.Override
        public long getCtime() {
            return instance.getCtime();
        }

        public Builder setCtime(long value) {
            copyOnWrite();
            instance.setCtime(value);
            return this;
        }

        public Builder clearCtime() {
            copyOnWrite();
            instance.clearCtime();
            return this;
        }

        @java.lang.Override
        public java.lang.String getRpidStr() {
            return instance.getRpidStr();
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getRpidStrBytes() {
            return instance.getRpidStrBytes();
        }

        public Builder setRpidStr(
                java.lang.String value) {
            copyOnWrite();
            instance.setRpidStr(value);
            return this;
        }

        public Builder clearRpidStr() {
            copyOnWrite();
            instance.clearRpidStr();
            return this;
        }

        public Builder setRpidStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRpidStrBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getRootStr() {
            return instance.getRootStr();
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getRootStrBytes() {
            return instance.getRootStrBytes();
        }

        public Builder setRootStr(
                java.lang.String value) {
            copyOnWrite();
            instance.setRootStr(value);
            return this;
        }

        public Builder clearRootStr() {
            copyOnWrite();
            instance.clearRootStr();
            return this;
        }

        public Builder setRootStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRootStrBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getParentStr() {
            return instance.getParentStr();
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getParentStrBytes() {
            return instance.getParentStrBytes();
        }

        public Builder setParentStr(
                java.lang.String value) {
            copyOnWrite();
            instance.setParentStr(value);
            return this;
        }

        public Builder clearParentStr() {
            copyOnWrite();
            instance.clearParentStr();
            return this;
        }

        public Builder setParentStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setParentStrBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getDialogStr() {
            return instance.getDialogStr();
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getDialogStrBytes() {
            return instance.getDialogStrBytes();
        }

        public Builder setDialogStr(
                java.lang.String value) {
            copyOnWrite();
            instance.setDialogStr(value);
            return this;
        }

        public Builder clearDialogStr() {
            copyOnWrite();
            instance.clearDialogStr();
            return this;
        }

        public Builder setDialogStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDialogStrBytes(value);
            return this;
        }

        @java.lang.Override
        public int getLike() {
            return instance.getLike();
        }

        public Builder setLike(int value) {
            copyOnWrite();
            instance.setLike(value);
            return this;
        }

        public Builder clearLike() {
            copyOnWrite();
            instance.clearLike();
            return this;
        }

        @java.lang.Override
        public int getHate() {
            return instance.getHate();
        }

        public Builder setHate(int value) {
            copyOnWrite();
            instance.setHate(value);
            return this;
        }

        public Builder clearHate() {
            copyOnWrite();
            instance.clearHate();
            return this;
        }

        @java.lang.Override
        public int getAction() {
            return instance.getAction();
        }

        public Builder setAction(int value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        @java.lang.Override
        public boolean hasMember() {
            return instance.hasMember();
        }

        @java.lang.Override
        public ReplyMember getMember() {
            return instance.getMember();
        }

        public Builder setMember(ReplyMember value) {
            copyOnWrite();
            instance.setMember(value);
            return this;
        }

        public Builder setMember(
                ReplyMember.Builder builderForValue) {
            copyOnWrite();
            instance.setMember(builderForValue.build());
            return this;
        }

        public Builder mergeMember(ReplyMember value) {
            copyOnWrite();
            instance.mergeMember(value);
            return this;
        }

        public Builder clearMember() {
            copyOnWrite();
            instance.clearMember();
            return this;
        }

        @java.lang.Override
        public boolean hasContent() {
            return instance.hasContent();
        }

        @java.lang.Override
        public ReplyContent getContent() {
            return instance.getContent();
        }

        public Builder setContent(ReplyContent value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder setContent(
                ReplyContent.Builder builderForValue) {
            copyOnWrite();
            instance.setContent(builderForValue.build());
            return this;
        }

        public Builder mergeContent(ReplyContent value) {
            copyOnWrite();
            instance.mergeContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        @java.lang.Override
        public java.util.List<Reply> getRepliesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getRepliesList());
        }

        @java.lang.Override
        public int getRepliesCount() {
            return instance.getRepliesCount();
        }

        @java.lang.Override
        public Reply getReplies(int index) {
            return instance.getReplies(index);
        }

        public Builder setReplies(
                int index, Reply value) {
            copyOnWrite();
            instance.setReplies(index, value);
            return this;
        }

        public Builder setReplies(
                int index, Reply.Builder builderForValue) {
            copyOnWrite();
            instance.setReplies(index, builderForValue.build());
            return this;
        }

        public Builder addReplies(Reply value) {
            copyOnWrite();
            instance.addReplies(value);
            return this;
        }

        public Builder addReplies(
                int index, Reply value) {
            copyOnWrite();
            instance.addReplies(index, value);
            return this;
        }

        public Builder addReplies(
                Reply.Builder builderForValue) {
            copyOnWrite();
            instance.addReplies(builderForValue.build());
            return this;
        }

        public Builder addReplies(
                int index, Reply.Builder builderForValue) {
            copyOnWrite();
            instance.addReplies(index, builderForValue.build());
            return this;
        }

        public Builder addAllReplies(
                java.lang.Iterable<? extends Reply> values) {
            copyOnWrite();
            instance.addAllReplies(values);
            return this;
        }

        public Builder clearReplies() {
            copyOnWrite();
            instance.clearReplies();
            return this;
        }

        public Builder removeReplies(
                int index) {
            copyOnWrite();
            instance.removeReplies(index);
            return this;
        }

        @java.lang.Override
        public int getAssist() {
            return instance.getAssist();
        }

        public Builder setAssist(int value) {
            copyOnWrite();
            instance.setAssist(value);
            return this;
        }

        public Builder clearAssist() {
            copyOnWrite();
            instance.clearAssist();
            return this;
        }

        @java.lang.Override
        public boolean hasFolder() {
            return instance.hasFolder();
        }

        @java.lang.Override
        public ReplyFolder getFolder() {
            return instance.getFolder();
        }

        public Builder setFolder(ReplyFolder value) {
            copyOnWrite();
            instance.setFolder(value);
            return this;
        }

        public Builder setFolder(
                ReplyFolder.Builder builderForValue) {
            copyOnWrite();
            instance.setFolder(builderForValue.build());
            return this;
        }

        public Builder mergeFolder(ReplyFolder value) {
            copyOnWrite();
            instance.mergeFolder(value);
            return this;
        }

        public Builder clearFolder() {
            copyOnWrite();
            instance.clearFolder();
            return this;
        }

        @java.lang.Override
        public boolean hasUpAction() {
            return instance.hasUpAction();
        }

        @java.lang.Override
        public ReplyUpAction getUpAction() {
            return instance.getUpAction();
        }

        public Builder setUpAction(ReplyUpAction value) {
            copyOnWrite();
            instance.setUpAction(value);
            return this;
        }

        public Builder setUpAction(
                ReplyUpAction.Builder builderForValue) {
            copyOnWrite();
            instance.setUpAction(builderForValue.build());
            return this;
        }

        public Builder mergeUpAction(ReplyUpAction value) {
            copyOnWrite();
            instance.mergeUpAction(value);
            return this;
        }

        public Builder clearUpAction() {
            copyOnWrite();
            instance.clearUpAction();
            return this;
        }

        @java.lang.Override
        public boolean hasLabel() {
            return instance.hasLabel();
        }

        @java.lang.Override
        public ReplyLabel getLabel() {
            return instance.getLabel();
        }

        public Builder setLabel(ReplyLabel value) {
            copyOnWrite();
            instance.setLabel(value);
            return this;
        }

        public Builder setLabel(
                ReplyLabel.Builder builderForValue) {
            copyOnWrite();
            instance.setLabel(builderForValue.build());
            return this;
        }

        public Builder mergeLabel(ReplyLabel value) {
            copyOnWrite();
            instance.mergeLabel(value);
            return this;
        }

        public Builder clearLabel() {
            copyOnWrite();
            instance.clearLabel();
            return this;
        }

        @java.lang.Override
        public java.lang.String getRawInput() {
            return instance.getRawInput();
        }

        @java.lang.Override
        public com.google.protobuf.ByteString
        getRawInputBytes() {
            return instance.getRawInputBytes();
        }

        public Builder setRawInput(
                java.lang.String value) {
            copyOnWrite();
            instance.setRawInput(value);
            return this;
        }

        public Builder clearRawInput() {
            copyOnWrite();
            instance.clearRawInput();
            return this;
        }

        public Builder setRawInputBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRawInputBytes(value);
            return this;
        }

        @java.lang.Override
        public boolean getShowFollow() {
            return instance.getShowFollow();
        }

        public Builder setShowFollow(boolean value) {
            copyOnWrite();
            instance.setShowFollow(value);
            return this;
        }

        public Builder clearShowFollow() {
            copyOnWrite();
            instance.clearShowFollow();
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Reply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "rpid_",
                        "oid_",
                        "type_",
                        "mid_",
                        "root_",
                        "parent_",
                        "dialog_",
                        "count_",
                        "rcount_",
                        "floor_",
                        "state_",
                        "fansGrade_",
                        "attr_",
                        "ctime_",
                        "rpidStr_",
                        "rootStr_",
                        "parentStr_",
                        "dialogStr_",
                        "like_",
                        "hate_",
                        "action_",
                        "member_",
                        "content_",
                        "replies_",
                        Reply.class,
                        "assist_",
                        "folder_",
                        "upAction_",
                        "label_",
                        "rawInput_",
                        "showFollow_",
                };
                // Encoded schema for the lite runtime: field numbers and wire types, in the order of objects above
                java.lang.String info =
                        "\u0000\u001e\u0000\u0000\u0001\u001e\u001e\u0000\u0001\u0000\u0001\u0002\u0002" +
                                "\u0002\u0003\u0004\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0004" +
                                "\t\u0004\n\u0004\u000b\u0004\f\u0004\r\u000b\u000e\u0002\u000f\u0208\u0010" +
                                "\u0208\u0011\u0208\u0012\u0208\u0013\u0004\u0014\u0004\u0015\u0004\u0016" +
                                "\t\u0017\t\u0018\u001b\u0019\u0004\u001a\t\u001b\t\u001c\t\u001d\u0208\u001e" +
                                "\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Reply> parser = PARSER;
                if (parser == null) {
                    synchronized (Reply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser =
                                            new DefaultInstanceBasedParser<Reply>(
                                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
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


    private static final Reply DEFAULT_INSTANCE;

    static {
        Reply defaultInstance = new Reply();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Reply.class, defaultInstance);
    }

    public static Reply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Reply> PARSER;

    public static com.google.protobuf.Parser<Reply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
