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

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.SubtitleItem}
 */
public final class SubtitleItem extends
        GeneratedMessageLite<SubtitleItem, SubtitleItem.Builder> implements
        SubtitleItemOrBuilder {
    private SubtitleItem() {
        idStr_ = "";
        lan_ = "";
        lanDoc_ = "";
        subtitleUrl_ = "";
        lanDocBrief_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;

    /**
     * <code>int64 id = 1;</code>
     */
    @Override
    public long getId() {
        return id_;
    }

    /**
     * <code>int64 id = 1;</code>
     */
    private void setId(long value) {
        id_ = value;
    }

    /**
     * <code>int64 id = 1;</code>
     */
    private void clearId() {
        id_ = 0L;
    }

    public static final int ID_STR_FIELD_NUMBER = 2;
    private String idStr_;

    /**
     * <code>string id_str = 2;</code>
     */
    @Override
    public String getIdStr() {
        return idStr_;
    }

    /**
     * <code>string id_str = 2;</code>
     */
    @Override
    public ByteString getIdStrBytes() {
        return ByteString.copyFromUtf8(idStr_);
    }

    /**
     * <code>string id_str = 2;</code>
     */
    private void setIdStr(String value) {
        value.getClass();
        idStr_ = value;
    }

    /**
     * <code>string id_str = 2;</code>
     */
    private void clearIdStr() {
        idStr_ = getDefaultInstance().getIdStr();
    }

    /**
     * <code>string id_str = 2;</code>
     */
    private void setIdStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        idStr_ = value.toStringUtf8();
    }

    public static final int LAN_FIELD_NUMBER = 3;
    private String lan_;

    /**
     * <code>string lan = 3;</code>
     */
    @Override
    public String getLan() {
        return lan_;
    }

    /**
     * <code>string lan = 3;</code>
     */
    @Override
    public ByteString getLanBytes() {
        return ByteString.copyFromUtf8(lan_);
    }

    /**
     * <code>string lan = 3;</code>
     */
    private void setLan(String value) {
        value.getClass();
        lan_ = value;
    }

    /**
     * <code>string lan = 3;</code>
     */
    private void clearLan() {
        lan_ = getDefaultInstance().getLan();
    }

    /**
     * <code>string lan = 3;</code>
     */
    private void setLanBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        lan_ = value.toStringUtf8();
    }

    public static final int LAN_DOC_FIELD_NUMBER = 4;
    private String lanDoc_;

    /**
     * <code>string lan_doc = 4;</code>
     */
    @Override
    public String getLanDoc() {
        return lanDoc_;
    }

    /**
     * <code>string lan_doc = 4;</code>
     */
    @Override
    public ByteString getLanDocBytes() {
        return ByteString.copyFromUtf8(lanDoc_);
    }

    /**
     * <code>string lan_doc = 4;</code>
     */
    private void setLanDoc(String value) {
        value.getClass();
        lanDoc_ = value;
    }

    /**
     * <code>string lan_doc = 4;</code>
     */
    private void clearLanDoc() {
        lanDoc_ = getDefaultInstance().getLanDoc();
    }

    /**
     * <code>string lan_doc = 4;</code>
     */
    private void setLanDocBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        lanDoc_ = value.toStringUtf8();
    }

    public static final int SUBTITLE_URL_FIELD_NUMBER = 5;
    private String subtitleUrl_;

    /**
     * <code>string subtitle_url = 5;</code>
     */
    @Override
    public String getSubtitleUrl() {
        return subtitleUrl_;
    }

    /**
     * <code>string subtitle_url = 5;</code>
     */
    @Override
    public ByteString getSubtitleUrlBytes() {
        return ByteString.copyFromUtf8(subtitleUrl_);
    }

    /**
     * <code>string subtitle_url = 5;</code>
     */
    private void setSubtitleUrl(String value) {
        value.getClass();
        subtitleUrl_ = value;
    }

    /**
     * <code>string subtitle_url = 5;</code>
     */
    private void clearSubtitleUrl() {
        subtitleUrl_ = getDefaultInstance().getSubtitleUrl();
    }

    /**
     * <code>string subtitle_url = 5;</code>
     */
    private void setSubtitleUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        subtitleUrl_ = value.toStringUtf8();
    }

    public static final int AUTHOR_FIELD_NUMBER = 6;
    private UserInfo author_;

    /**
     * <code>.bilibili.tv.UserInfo author = 6;</code>
     */
    @Override
    public boolean hasAuthor() {
        return author_ != null;
    }

    /**
     * <code>.bilibili.tv.UserInfo author = 6;</code>
     */
    @Override
    public UserInfo getAuthor() {
        return author_ == null ? UserInfo.getDefaultInstance() : author_;
    }

    /**
     * <code>.bilibili.tv.UserInfo author = 6;</code>
     */
    private void setAuthor(UserInfo value) {
        value.getClass();
        author_ = value;
    }

    /**
     * <code>.bilibili.tv.UserInfo author = 6;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeAuthor(UserInfo value) {
        value.getClass();
        if (author_ != null &&
                author_ != UserInfo.getDefaultInstance()) {
            author_ =
                    UserInfo.newBuilder(author_).mergeFrom(value).buildPartial();
        } else {
            author_ = value;
        }
    }

    /**
     * <code>.bilibili.tv.UserInfo author = 6;</code>
     */
    private void clearAuthor() {
        author_ = null;
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    private int type_;

    /**
     * <code>.bilibili.tv.SubtitleType type = 7;</code>
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <code>.bilibili.tv.SubtitleType type = 7;</code>
     */
    @Override
    public SubtitleType getType() {
        SubtitleType result = SubtitleType.forNumber(type_);
        return result == null ? SubtitleType.UNRECOGNIZED : result;
    }

    /**
     * <code>.bilibili.tv.SubtitleType type = 7;</code>
     */
    private void setTypeValue(int value) {
        type_ = value;
    }

    /**
     * <code>.bilibili.tv.SubtitleType type = 7;</code>
     */
    private void setType(SubtitleType value) {
        type_ = value.getNumber();
    }

    /**
     * <code>.bilibili.tv.SubtitleType type = 7;</code>
     */
    private void clearType() {
        type_ = 0;
    }

    public static final int LAN_DOC_BRIEF_FIELD_NUMBER = 8;
    private String lanDocBrief_;

    /**
     * <code>string lan_doc_brief = 8;</code>
     */
    @Override
    public String getLanDocBrief() {
        return lanDocBrief_;
    }

    /**
     * <code>string lan_doc_brief = 8;</code>
     */
    @Override
    public ByteString getLanDocBriefBytes() {
        return ByteString.copyFromUtf8(lanDocBrief_);
    }

    /**
     * <code>string lan_doc_brief = 8;</code>
     */
    private void setLanDocBrief(String value) {
        value.getClass();
        lanDocBrief_ = value;
    }

    /**
     * <code>string lan_doc_brief = 8;</code>
     */
    private void clearLanDocBrief() {
        lanDocBrief_ = getDefaultInstance().getLanDocBrief();
    }

    /**
     * <code>string lan_doc_brief = 8;</code>
     */
    private void setLanDocBriefBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        lanDocBrief_ = value.toStringUtf8();
    }

    public static final int AI_TYPE_FIELD_NUMBER = 9;
    private int aiType_;

    /**
     * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
     */
    @Override
    public int getAiTypeValue() {
        return aiType_;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
     */
    @Override
    public SubtitleAiType getAiType() {
        SubtitleAiType result = SubtitleAiType.forNumber(aiType_);
        return result == null ? SubtitleAiType.UNRECOGNIZED : result;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
     */
    private void setAiTypeValue(int value) {
        aiType_ = value;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
     */
    private void setAiType(SubtitleAiType value) {
        aiType_ = value.getNumber();
    }

    /**
     * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
     */
    private void clearAiType() {
        aiType_ = 0;
    }

    public static final int AI_STATUS_FIELD_NUMBER = 10;
    private int aiStatus_;

    /**
     * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
     */
    @Override
    public int getAiStatusValue() {
        return aiStatus_;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
     */
    @Override
    public SubtitleAiStatus getAiStatus() {
        SubtitleAiStatus result = SubtitleAiStatus.forNumber(aiStatus_);
        return result == null ? SubtitleAiStatus.UNRECOGNIZED : result;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
     */
    private void setAiStatusValue(int value) {
        aiStatus_ = value;
    }

    /**
     * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
     */
    private void setAiStatus(SubtitleAiStatus value) {
        aiStatus_ = value.getNumber();
    }

    /**
     * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
     */
    private void clearAiStatus() {
        aiStatus_ = 0;
    }

    public static final int ROLE_FIELD_NUMBER = 11;
    private int role_;

    /**
     * <code>.bilibili.tv.SubtitleRole role = 11;</code>
     */
    @Override
    public int getRoleValue() {
        return role_;
    }

    /**
     * <code>.bilibili.tv.SubtitleRole role = 11;</code>
     */
    @Override
    public SubtitleRole getRole() {
        SubtitleRole result = SubtitleRole.forNumber(role_);
        return result == null ? SubtitleRole.UNRECOGNIZED : result;
    }

    /**
     * <code>.bilibili.tv.SubtitleRole role = 11;</code>
     */
    private void setRoleValue(int value) {
        role_ = value;
    }

    /**
     * <code>.bilibili.tv.SubtitleRole role = 11;</code>
     */
    private void setRole(SubtitleRole value) {
        role_ = value.getNumber();
    }

    /**
     * <code>.bilibili.tv.SubtitleRole role = 11;</code>
     */
    private void clearRole() {
        role_ = 0;
    }

    public static SubtitleItem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubtitleItem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubtitleItem parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubtitleItem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubtitleItem parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SubtitleItem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SubtitleItem parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SubtitleItem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubtitleItem parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SubtitleItem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SubtitleItem parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SubtitleItem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SubtitleItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bilibili.tv.SubtitleItem}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SubtitleItem, Builder> implements
            SubtitleItemOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.SubtitleItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>int64 id = 1;</code>
         */
        @Override
        public long getId() {
            return instance.getId();
        }

        /**
         * <code>int64 id = 1;</code>
         */
        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>int64 id = 1;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string id_str = 2;</code>
         */
        @Override
        public String getIdStr() {
            return instance.getIdStr();
        }

        /**
         * <code>string id_str = 2;</code>
         */
        @Override
        public ByteString getIdStrBytes() {
            return instance.getIdStrBytes();
        }

        /**
         * <code>string id_str = 2;</code>
         */
        public Builder setIdStr(
                String value) {
            copyOnWrite();
            instance.setIdStr(value);
            return this;
        }

        /**
         * <code>string id_str = 2;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearIdStr() {
            copyOnWrite();
            instance.clearIdStr();
            return this;
        }

        /**
         * <code>string id_str = 2;</code>
         */
        public Builder setIdStrBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdStrBytes(value);
            return this;
        }

        /**
         * <code>string lan = 3;</code>
         */
        @Override
        public String getLan() {
            return instance.getLan();
        }

        /**
         * <code>string lan = 3;</code>
         */
        @Override
        public ByteString getLanBytes() {
            return instance.getLanBytes();
        }

        /**
         * <code>string lan = 3;</code>
         */
        public Builder setLan(
                String value) {
            copyOnWrite();
            instance.setLan(value);
            return this;
        }

        /**
         * <code>string lan = 3;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearLan() {
            copyOnWrite();
            instance.clearLan();
            return this;
        }

        /**
         * <code>string lan = 3;</code>
         */
        public Builder setLanBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLanBytes(value);
            return this;
        }

        /**
         * <code>string lan_doc = 4;</code>
         */
        @Override
        public String getLanDoc() {
            return instance.getLanDoc();
        }

        /**
         * <code>string lan_doc = 4;</code>
         */
        @Override
        public ByteString getLanDocBytes() {
            return instance.getLanDocBytes();
        }

        /**
         * <code>string lan_doc = 4;</code>
         */
        public Builder setLanDoc(
                String value) {
            copyOnWrite();
            instance.setLanDoc(value);
            return this;
        }

        /**
         * <code>string lan_doc = 4;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearLanDoc() {
            copyOnWrite();
            instance.clearLanDoc();
            return this;
        }

        /**
         * <code>string lan_doc = 4;</code>
         */
        public Builder setLanDocBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLanDocBytes(value);
            return this;
        }

        /**
         * <code>string subtitle_url = 5;</code>
         */
        @Override
        public String getSubtitleUrl() {
            return instance.getSubtitleUrl();
        }

        /**
         * <code>string subtitle_url = 5;</code>
         */
        @Override
        public ByteString getSubtitleUrlBytes() {
            return instance.getSubtitleUrlBytes();
        }

        /**
         * <code>string subtitle_url = 5;</code>
         */
        public Builder setSubtitleUrl(
                String value) {
            copyOnWrite();
            instance.setSubtitleUrl(value);
            return this;
        }

        /**
         * <code>string subtitle_url = 5;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearSubtitleUrl() {
            copyOnWrite();
            instance.clearSubtitleUrl();
            return this;
        }

        /**
         * <code>string subtitle_url = 5;</code>
         */
        public Builder setSubtitleUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSubtitleUrlBytes(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        @Override
        public boolean hasAuthor() {
            return instance.hasAuthor();
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        @Override
        public UserInfo getAuthor() {
            return instance.getAuthor();
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        public Builder setAuthor(UserInfo value) {
            copyOnWrite();
            instance.setAuthor(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        public Builder setAuthor(
                UserInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setAuthor(builderForValue.build());
            return this;
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        @SuppressWarnings("unused")
        public Builder mergeAuthor(UserInfo value) {
            copyOnWrite();
            instance.mergeAuthor(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.UserInfo author = 6;</code>
         */
        public Builder clearAuthor() {
            copyOnWrite();
            instance.clearAuthor();
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleType type = 7;</code>
         */
        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        /**
         * <code>.bilibili.tv.SubtitleType type = 7;</code>
         */
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleType type = 7;</code>
         */
        @SuppressWarnings("unused")
        @Override
        public SubtitleType getType() {
            return instance.getType();
        }

        /**
         * <code>.bilibili.tv.SubtitleType type = 7;</code>
         */
        public Builder setType(SubtitleType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleType type = 7;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string lan_doc_brief = 8;</code>
         */
        @Override
        public String getLanDocBrief() {
            return instance.getLanDocBrief();
        }

        /**
         * <code>string lan_doc_brief = 8;</code>
         */
        @Override
        public ByteString getLanDocBriefBytes() {
            return instance.getLanDocBriefBytes();
        }

        /**
         * <code>string lan_doc_brief = 8;</code>
         */
        public Builder setLanDocBrief(
                String value) {
            copyOnWrite();
            instance.setLanDocBrief(value);
            return this;
        }

        /**
         * <code>string lan_doc_brief = 8;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearLanDocBrief() {
            copyOnWrite();
            instance.clearLanDocBrief();
            return this;
        }

        /**
         * <code>string lan_doc_brief = 8;</code>
         */
        public Builder setLanDocBriefBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLanDocBriefBytes(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
         */
        @SuppressWarnings("unused")
        @Override
        public int getAiTypeValue() {
            return instance.getAiTypeValue();
        }

        /**
         * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
         */
        @SuppressWarnings("unused")
        public Builder setAiTypeValue(int value) {
            copyOnWrite();
            instance.setAiTypeValue(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
         */
        @SuppressWarnings("unused")
        @Override
        public SubtitleAiType getAiType() {
            return instance.getAiType();
        }

        /**
         * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
         */
        @SuppressWarnings("unused")
        public Builder setAiType(SubtitleAiType value) {
            copyOnWrite();
            instance.setAiType(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiType ai_type = 9;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearAiType() {
            copyOnWrite();
            instance.clearAiType();
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
         */
        @Override
        public int getAiStatusValue() {
            return instance.getAiStatusValue();
        }

        /**
         * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
         */
        @SuppressWarnings("unused")
        public Builder setAiStatusValue(int value) {
            copyOnWrite();
            instance.setAiStatusValue(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
         */
        @SuppressWarnings("unused")
        @Override
        public SubtitleAiStatus getAiStatus() {
            return instance.getAiStatus();
        }

        /**
         * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
         */
        @SuppressWarnings("unused")
        public Builder setAiStatus(SubtitleAiStatus value) {
            copyOnWrite();
            instance.setAiStatus(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleAiStatus ai_status = 10;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearAiStatus() {
            copyOnWrite();
            instance.clearAiStatus();
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleRole role = 11;</code>
         */
        @Override
        public int getRoleValue() {
            return instance.getRoleValue();
        }

        /**
         * <code>.bilibili.tv.SubtitleRole role = 11;</code>
         */
        public Builder setRoleValue(int value) {
            copyOnWrite();
            instance.setRoleValue(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleRole role = 11;</code>
         */
        @Override
        public SubtitleRole getRole() {
            return instance.getRole();
        }

        /**
         * <code>.bilibili.tv.SubtitleRole role = 11;</code>
         */
        public Builder setRole(SubtitleRole value) {
            copyOnWrite();
            instance.setRole(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SubtitleRole role = 11;</code>
         */
        @SuppressWarnings("unused")
        public Builder clearRole() {
            copyOnWrite();
            instance.clearRole();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SubtitleItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "idStr_",
                        "lan_",
                        "lanDoc_",
                        "subtitleUrl_",
                        "author_",
                        "type_",
                        "lanDocBrief_",
                        "aiType_",
                        "aiStatus_",
                        "role_",
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0002\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t\u0007\f\b\u0208\t\f\n\f\u000b\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SubtitleItem> parser = PARSER;
                if (parser == null) {
                    synchronized (SubtitleItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SubtitleItem>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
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


    private static final SubtitleItem DEFAULT_INSTANCE;

    static {
        SubtitleItem defaultInstance = new SubtitleItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SubtitleItem.class, defaultInstance);
    }

    public static SubtitleItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SubtitleItem> PARSER;

    public static com.google.protobuf.Parser<SubtitleItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

}
