package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * <pre>
 * 回复内容
 * </pre>
 *
 * Protobuf type {@code com.fenrafen.bilibili.web.interfaces.v1.ReplyContent}
 */
public final class ReplyContent extends
        GeneratedMessageLite<ReplyContent, ReplyContent.Builder> implements
        ReplyContentOrBuilder {
    private ReplyContent() {
        ats_ = emptyLongList();
        topics_ = GeneratedMessageLite.emptyProtobufList();
        device_ = "";
        version_ = "";
        members_ = emptyProtobufList();
    }

    public static final int RP_ID_FIELD_NUMBER = 1;
    private long rpId_;

    /**
     * <pre>
     * root id
     * </pre>
     *
     * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
     *
     * @return The rpId.
     */
    @Override
    public long getRpId() {
        return rpId_;
    }

    /**
     * <pre>
     * root id
     * </pre>
     *
     * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
     *
     * @param value The rpId to set.
     */
    private void setRpId(long value) {

        rpId_ = value;
    }

    /**
     * <pre>
     * root id
     * </pre>
     *
     * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
     */
    private void clearRpId() {

        rpId_ = 0L;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private String message_ = "";

    /**
     * <pre>
     * 信息
     * </pre>
     *
     * <code>string message = 2 [json_name = "message"];</code>
     *
     * @return The message.
     */
    @Override
    public String getMessage() {
        return message_;
    }

    /**
     * <pre>
     * 信息
     * </pre>
     *
     * <code>string message = 2 [json_name = "message"];</code>
     *
     * @return The bytes for message.
     */
    @Override
    public ByteString
    getMessageBytes() {
        return ByteString.copyFromUtf8(message_);
    }

    /**
     * <pre>
     * 信息
     * </pre>
     *
     * <code>string message = 2 [json_name = "message"];</code>
     *
     * @param value The message to set.
     */
    private void setMessage(
            String value) {
        Objects.requireNonNull(value);

        message_ = value;
    }

    /**
     * <pre>
     * 信息
     * </pre>
     *
     * <code>string message = 2 [json_name = "message"];</code>
     */
    private void clearMessage() {

        message_ = getDefaultInstance().getMessage();
    }

    /**
     * <pre>
     * 信息
     * </pre>
     *
     * <code>string message = 2 [json_name = "message"];</code>
     *
     * @param value The bytes for message to set.
     */
    private void setMessageBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        message_ = value.toStringUtf8();
    }

    public static final int VOTE_FIELD_NUMBER = 3;
    private ReplyVote vote_;

    /**
     * <pre>
     * 投票
     * </pre>
     *
     * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
     *
     * @return Whether the vote field is set.
     */
    @Override
    public boolean hasVote() {
        return vote_ != null;
    }

    /**
     * <pre>
     * 投票
     * </pre>
     *
     * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
     *
     * @return The vote.
     */
    @Override
    public ReplyVote getVote() {
        return vote_ == null ? ReplyVote.getDefaultInstance() : vote_;
    }

    /**
     * <pre>
     * 投票
     * </pre>
     *
     * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
     *
     * @param value The vote to set.
     */
    private void setVote(ReplyVote value) {
        Objects.requireNonNull(value);
        vote_ = value;
    }

    /**
     * <pre>
     * 投票
     * </pre>
     *
     * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
     */
    private void clearVote() {
        vote_ = null;
    }

    /**
     * <pre>
     * 投票
     * </pre>
     *
     * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
     */
    private void mergeVote(ReplyVote value) {
        Objects.requireNonNull(value);
        if (vote_ != null &&
                vote_ != ReplyVote.getDefaultInstance()) {
            vote_ =
                    ReplyVote.newBuilder(vote_).mergeFrom(value).buildPartial();
        } else {
            vote_ = value;
        }
    }

    public static final int ATS_FIELD_NUMBER = 4;
    private Internal.LongList ats_;

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @return A list containing the ats.
     */
    @Override
    public List<Long>
    getAtsList() {
        return ats_;
    }

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @return The count of ats.
     */
    @Override
    public int getAtsCount() {
        return ats_.size();
    }

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @param index The index of the element to return.
     * @return The ats at the given index.
     */
    @Override
    public long getAts(int index) {
        return ats_.getLong(index);
    }

    private int atsMemoizedSerializedSize = -1;

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @param index The index to set the value at.
     * @param value The ats to set.
     */
    private void setAts(
            int index, long value) {
        ensureAtsIsMutable();
        ats_.setLong(index, value);
    }

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @param value The ats to add.
     */
    private void addAts(long value) {
        ensureAtsIsMutable();
        ats_.addLong(value);
    }

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     *
     * @param values The ats to add.
     */
    private void addAllAts(
            Iterable<? extends Long> values) {
        ensureAtsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, ats_);
    }

    /**
     * <pre>
     * at信息
     * </pre>
     *
     * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
     */
    private void clearAts() {
        ats_ = emptyLongList();
    }

    private void ensureAtsIsMutable() {
        Internal.LongList tmp = ats_;
        if (!tmp.isModifiable()) {
            ats_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static final int TOPICS_FIELD_NUMBER = 5;
    private Internal.ProtobufList<String> topics_;

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @return A list containing the topics.
     */
    @Override
    public List<String>
    getTopicsList() {
        return topics_;
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @return The count of topics.
     */
    @Override
    public int getTopicsCount() {
        return topics_.size();
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param index The index of the element to return.
     * @return The topics at the given index.
     */
    @Override
    public String getTopics(
            int index) {
        return topics_.get(index);
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param index The index of the element to return.
     * @return The bytes for topics at the given index.
     */
    @Override
    public ByteString
    getTopicsBytes(int index) {
        return ByteString.copyFromUtf8(topics_.get(index));
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param index The index to set the value at.
     * @param value The topics to set.
     */
    private void setTopics(
            int index,
            String value) {
        Objects.requireNonNull(value);
        ensureTopicsIsMutable();
        topics_.set(index, value);
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param value The topics to add.
     */
    private void addTopics(
            String value) {
        Objects.requireNonNull(value);
        ensureTopicsIsMutable();
        topics_.add(value);
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param values The topics to add.
     */
    private void addAllTopics(
            Iterable<String> values) {
        ensureTopicsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, topics_);
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     */
    private void clearTopics() {
        topics_ = emptyProtobufList();
    }

    /**
     * <pre>
     * topic信息
     * </pre>
     *
     * <code>repeated string topics = 5 [json_name = "topics"];</code>
     *
     * @param value The bytes of the topics to add.
     */
    private void addTopicsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ensureTopicsIsMutable();
        topics_.add(value.toStringUtf8());
    }

    private void ensureTopicsIsMutable() {
        Internal.ProtobufList<String> tmp = topics_;
        if (!tmp.isModifiable()) {
            topics_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static final int IP_FIELD_NUMBER = 6;
    private int ip_;

    /**
     * <pre>
     * ip地址
     * </pre>
     *
     * <code>uint32 ip = 6 [json_name = "ip"];</code>
     *
     * @return The ip.
     */

    @Override
    public int getIp() {
        return ip_;
    }

    /**
     * <pre>
     * ip地址
     * </pre>
     *
     * <code>uint32 ip = 6 [json_name = "ip"];</code>
     *
     * @param value The ip to set.
     */
    private void setIp(int value) {

        ip_ = value;
    }

    /**
     * <pre>
     * ip地址
     * </pre>
     *
     * <code>uint32 ip = 6 [json_name = "ip"];</code>
     */
    private void clearIp() {

        ip_ = 0;
    }

    public static final int PLAT_FIELD_NUMBER = 7;
    private int plat_;

    /**
     * <pre>
     * 客户端平台id
     * </pre>
     *
     * <code>int32 plat = 7 [json_name = "plat"];</code>
     *
     * @return The plat.
     */
    @Override
    public int getPlat() {
        return plat_;
    }

    /**
     * <pre>
     * 客户端平台id
     * </pre>
     *
     * <code>int32 plat = 7 [json_name = "plat"];</code>
     *
     * @param value The plat to set.
     */
    private void setPlat(int value) {

        plat_ = value;
    }

    /**
     * <pre>
     * 客户端平台id
     * </pre>
     *
     * <code>int32 plat = 7 [json_name = "plat"];</code>
     */
    private void clearPlat() {

        plat_ = 0;
    }

    public static final int DEVICE_FIELD_NUMBER = 8;
    private String device_;

    /**
     * <pre>
     * 客户端信息
     * </pre>
     *
     * <code>string device = 8 [json_name = "device"];</code>
     *
     * @return The device.
     */
    @Override
    public String getDevice() {
        return device_;
    }

    /**
     * <pre>
     * 客户端信息
     * </pre>
     *
     * <code>string device = 8 [json_name = "device"];</code>
     *
     * @return The bytes for device.
     */
    @Override
    public ByteString
    getDeviceBytes() {
        return ByteString.copyFromUtf8(device_);
    }

    /**
     * <pre>
     * 客户端信息
     * </pre>
     *
     * <code>string device = 8 [json_name = "device"];</code>
     *
     * @param value The device to set.
     */
    private void setDevice(
            String value) {
        Objects.requireNonNull(value);

        device_ = value;
    }

    /**
     * <pre>
     * 客户端信息
     * </pre>
     *
     * <code>string device = 8 [json_name = "device"];</code>
     */
    private void clearDevice() {

        device_ = getDefaultInstance().getDevice();
    }

    /**
     * <pre>
     * 客户端信息
     * </pre>
     *
     * <code>string device = 8 [json_name = "device"];</code>
     *
     * @param value The bytes for device to set.
     */
    private void setDeviceBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        device_ = value.toStringUtf8();
    }

    public static final int VERSION_FIELD_NUMBER = 9;
    private String version_;

    /**
     * <pre>
     * build信息
     * </pre>
     *
     * <code>string version = 9 [json_name = "version"];</code>
     *
     * @return The version.
     */
    @Override
    public String getVersion() {
        return version_;
    }

    /**
     * <pre>
     * build信息
     * </pre>
     *
     * <code>string version = 9 [json_name = "version"];</code>
     *
     * @return The bytes for version.
     */
    @Override
    public ByteString
    getVersionBytes() {
        return ByteString.copyFromUtf8(version_);
    }

    /**
     * <pre>
     * build信息
     * </pre>
     *
     * <code>string version = 9 [json_name = "version"];</code>
     *
     * @param value The version to set.
     */
    private void setVersion(
            String value) {
        Objects.requireNonNull(value);

        version_ = value;
    }

    /**
     * <pre>
     * build信息
     * </pre>
     *
     * <code>string version = 9 [json_name = "version"];</code>
     */
    private void clearVersion() {

        version_ = getDefaultInstance().getVersion();
    }

    /**
     * <pre>
     * build信息
     * </pre>
     *
     * <code>string version = 9 [json_name = "version"];</code>
     *
     * @param value The bytes for version to set.
     */
    private void setVersionBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        version_ = value.toStringUtf8();
    }

    public static final int MEMBERS_FIELD_NUMBER = 10;
    private Internal.ProtobufList<ReplyMemberInfo> members_;

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    @Override
    public List<ReplyMemberInfo> getMembersList() {
        return members_;
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    public List<? extends ReplyMemberInfoOrBuilder>
    getMembersOrBuilderList() {
        return members_;
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    @Override
    public int getMembersCount() {
        return members_.size();
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    @Override
    public ReplyMemberInfo getMembers(int index) {
        return members_.get(index);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    public ReplyMemberInfoOrBuilder getMembersOrBuilder(
            int index) {
        return members_.get(index);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void ensureMembersIsMutable() {
        Internal.ProtobufList<ReplyMemberInfo> tmp = members_;
        if (!tmp.isModifiable()) {
            members_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void setMembers(
            int index, ReplyMemberInfo value) {
        Objects.requireNonNull(value);
        ensureMembersIsMutable();
        members_.set(index, value);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void addMembers(ReplyMemberInfo value) {
        Objects.requireNonNull(value);
        ensureMembersIsMutable();
        members_.add(value);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void addMembers(
            int index, ReplyMemberInfo value) {
        Objects.requireNonNull(value);
        ensureMembersIsMutable();
        members_.add(index, value);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void addAllMembers(
            Iterable<? extends ReplyMemberInfo> values) {
        ensureMembersIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, members_);
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void clearMembers() {
        members_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 列表回复成员信息
     * </pre>
     *
     * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
     */
    private void removeMembers(int index) {
        ensureMembersIsMutable();
        members_.remove(index);
    }

    public static final int EMOTE_FIELD_NUMBER = 11;

    private static final class EmoteDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<
                String, ReplyEmote> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<String, ReplyEmote>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                                ReplyEmote.getDefaultInstance());
    }

    private com.google.protobuf.MapFieldLite<
            String, ReplyEmote> emote_ =
            MapFieldLite.emptyMapField();

    private com.google.protobuf.MapFieldLite<String, ReplyEmote>
    internalGetEmote() {
        return emote_;
    }

    private com.google.protobuf.MapFieldLite<String, ReplyEmote>
    internalGetMutableEmote() {
        if (!emote_.isMutable()) {
            emote_ = emote_.mutableCopy();
        }
        return emote_;
    }

    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */
    @Override
    public int getEmoteCount() {
        return internalGetEmote().size();
    }

    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */
    @Override
    public boolean containsEmote(
            String key) {
        Objects.requireNonNull(key);
        return internalGetEmote().containsKey(key);
    }


    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */

    @Override
    @Deprecated
    public Map<String, ReplyEmote> getEmote() {
        return getEmoteMap();
    }

    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */

    @Override
    public Map<String, ReplyEmote> getEmoteMap() {
        return Collections.unmodifiableMap(
                internalGetEmote());
    }

    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */

    @Override
    public ReplyEmote getEmoteOrDefault(
            String key,
            ReplyEmote defaultValue) {
        Objects.requireNonNull(key);
        Map<String, ReplyEmote> map =
                internalGetEmote();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * <pre>
     * emoji
     * </pre>
     *
     * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
     */

    @Override
    public ReplyEmote getEmoteOrThrow(
            String key) {
        Objects.requireNonNull(key);
        Map<String, ReplyEmote> map =
                internalGetEmote();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private Map<String, ReplyEmote>
    getMutableEmoteMap() {
        return internalGetMutableEmote();
    }

    public static ReplyContent parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyContent parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyContent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyContent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyContent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyContent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyContent parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyContent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyContent parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyContent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyContent parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyContent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReplyContent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 回复内容
     * </pre>
     * <p>
     * Protobuf type {@code com.fenrafen.bilibili.web.interfaces.v1.ReplyContent}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReplyContent, Builder> implements
            ReplyContentOrBuilder {
        // Construct using ReplyContent.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * root id
         * </pre>
         *
         * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
         *
         * @return The rpId.
         */
        @Override
        public long getRpId() {
            return instance.getRpId();
        }

        /**
         * <pre>
         * root id
         * </pre>
         *
         * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
         *
         * @param value The rpId to set.
         * @return This builder for chaining.
         */
        public Builder setRpId(long value) {
            copyOnWrite();
            instance.setRpId(value);
            return this;
        }

        /**
         * <pre>
         * root id
         * </pre>
         *
         * <code>uint64 rp_id = 1 [json_name = "rpId"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRpId() {
            copyOnWrite();
            instance.clearRpId();
            return this;
        }

        /**
         * <pre>
         * 信息
         * </pre>
         *
         * <code>string message = 2 [json_name = "message"];</code>
         *
         * @return The message.
         */
        @Override
        public String getMessage() {
            return instance.getMessage();
        }

        /**
         * <pre>
         * 信息
         * </pre>
         *
         * <code>string message = 2 [json_name = "message"];</code>
         *
         * @return The bytes for message.
         */
        @Override
        public ByteString
        getMessageBytes() {
            return instance.getMessageBytes();
        }

        /**
         * <pre>
         * 信息
         * </pre>
         *
         * <code>string message = 2 [json_name = "message"];</code>
         *
         * @param value The message to set.
         * @return This builder for chaining.
         */
        public Builder setMessage(
                String value) {
            copyOnWrite();
            instance.setMessage(value);
            return this;
        }

        /**
         * <pre>
         * 信息
         * </pre>
         *
         * <code>string message = 2 [json_name = "message"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMessage() {
            copyOnWrite();
            instance.clearMessage();
            return this;
        }

        /**
         * <pre>
         * 信息
         * </pre>
         *
         * <code>string message = 2 [json_name = "message"];</code>
         *
         * @param value The bytes for message to set.
         * @return This builder for chaining.
         */
        public Builder setMessageBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMessageBytes(value);
            return this;
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         *
         * @return Whether the vote field is set.
         */
        @Override
        public boolean hasVote() {
            return instance.hasVote();
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         *
         * @return The vote.
         */
        @Override
        public ReplyVote getVote() {
            return instance.getVote();
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         */
        public Builder setVote(ReplyVote value) {
            copyOnWrite();
            instance.setVote(value);
            return this;
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         */
        public Builder setVote(
                ReplyVote.Builder builderForValue) {
            copyOnWrite();
            instance.setVote(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         */
        public Builder mergeVote(ReplyVote value) {
            copyOnWrite();
            instance.mergeVote(value);
            return this;
        }

        /**
         * <pre>
         * 投票
         * </pre>
         *
         * <code>.bilibili.web.interfaces.v1.ReplyVote vote = 3 [json_name = "vote"];</code>
         */
        public Builder clearVote() {
            copyOnWrite();
            instance.clearVote();
            return this;
        }


        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @return A list containing the ats.
         */
        @Override
        public List<Long>
        getAtsList() {
            return Collections.unmodifiableList(
                    instance.getAtsList());
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @return The count of ats.
         */
        @Override
        public int getAtsCount() {
            return instance.getAtsCount();
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @param index The index of the element to return.
         * @return The ats at the given index.
         */
        @Override
        public long getAts(int index) {
            return instance.getAts(index);
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @param index The index to set the value at.
         * @param value The ats to set.
         * @return This builder for chaining.
         */
        public Builder setAts(
                int index, long value) {
            copyOnWrite();
            instance.setAts(index, value);
            return this;
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @param value The ats to add.
         * @return This builder for chaining.
         */
        public Builder addAts(long value) {
            copyOnWrite();
            instance.addAts(value);
            return this;
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @param values The ats to add.
         * @return This builder for chaining.
         */
        public Builder addAllAts(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllAts(values);
            return this;
        }

        /**
         * <pre>
         * at信息
         * </pre>
         *
         * <code>repeated int64 ats = 4 [json_name = "ats"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAts() {
            copyOnWrite();
            instance.clearAts();
            return this;
        }


        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @return A list containing the topics.
         */
        @Override
        public List<String>
        getTopicsList() {
            return Collections.unmodifiableList(
                    instance.getTopicsList());
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @return The count of topics.
         */
        @Override
        public int getTopicsCount() {
            return instance.getTopicsCount();
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param index The index of the element to return.
         * @return The topics at the given index.
         */
        @Override
        public String getTopics(
                int index) {
            return instance.getTopics(index);
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param index The index of the element to return.
         * @return The bytes for topics at the given index.
         */
        @Override
        public ByteString
        getTopicsBytes(int index) {
            return instance.getTopicsBytes(index);
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param index The index to set the value at.
         * @param value The topics to set.
         * @return This builder for chaining.
         */
        public Builder setTopics(
                int index,
                String value) {
            copyOnWrite();
            instance.setTopics(index, value);
            return this;
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param value The topics to add.
         * @return This builder for chaining.
         */
        public Builder addTopics(
                String value) {
            copyOnWrite();
            instance.addTopics(value);
            return this;
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param values The topics to add.
         * @return This builder for chaining.
         */
        public Builder addAllTopics(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllTopics(values);
            return this;
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTopics() {
            copyOnWrite();
            instance.clearTopics();
            return this;
        }

        /**
         * <pre>
         * topic信息
         * </pre>
         *
         * <code>repeated string topics = 5 [json_name = "topics"];</code>
         *
         * @param value The bytes of the topics to add.
         * @return This builder for chaining.
         */
        public Builder addTopicsBytes(
                ByteString value) {
            copyOnWrite();
            instance.addTopicsBytes(value);
            return this;
        }

        /**
         * <pre>
         * ip地址
         * </pre>
         *
         * <code>uint32 ip = 6 [json_name = "ip"];</code>
         *
         * @return The ip.
         */

        @Override
        public int getIp() {
            return instance.getIp();
        }

        /**
         * <pre>
         * ip地址
         * </pre>
         *
         * <code>uint32 ip = 6 [json_name = "ip"];</code>
         *
         * @param value The ip to set.
         * @return This builder for chaining.
         */
        public Builder setIp(int value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        /**
         * <pre>
         * ip地址
         * </pre>
         *
         * <code>uint32 ip = 6 [json_name = "ip"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }

        /**
         * <pre>
         * 客户端平台id
         * </pre>
         *
         * <code>int32 plat = 7 [json_name = "plat"];</code>
         *
         * @return The plat.
         */
        @Override
        public int getPlat() {
            return instance.getPlat();
        }

        /**
         * <pre>
         * 客户端平台id
         * </pre>
         *
         * <code>int32 plat = 7 [json_name = "plat"];</code>
         *
         * @param value The plat to set.
         * @return This builder for chaining.
         */
        public Builder setPlat(int value) {
            copyOnWrite();
            instance.setPlat(value);
            return this;
        }

        /**
         * <pre>
         * 客户端平台id
         * </pre>
         *
         * <code>int32 plat = 7 [json_name = "plat"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearPlat() {
            copyOnWrite();
            instance.clearPlat();
            return this;
        }

        /**
         * <pre>
         * 客户端信息
         * </pre>
         *
         * <code>string device = 8 [json_name = "device"];</code>
         *
         * @return The device.
         */
        @Override
        public String getDevice() {
            return instance.getDevice();
        }

        /**
         * <pre>
         * 客户端信息
         * </pre>
         *
         * <code>string device = 8 [json_name = "device"];</code>
         *
         * @return The bytes for device.
         */
        @Override
        public ByteString
        getDeviceBytes() {
            return instance.getDeviceBytes();
        }

        /**
         * <pre>
         * 客户端信息
         * </pre>
         *
         * <code>string device = 8 [json_name = "device"];</code>
         *
         * @param value The device to set.
         * @return This builder for chaining.
         */
        public Builder setDevice(
                String value) {
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }

        /**
         * <pre>
         * 客户端信息
         * </pre>
         *
         * <code>string device = 8 [json_name = "device"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDevice() {
            copyOnWrite();
            instance.clearDevice();
            return this;
        }

        /**
         * <pre>
         * 客户端信息
         * </pre>
         *
         * <code>string device = 8 [json_name = "device"];</code>
         *
         * @param value The bytes for device to set.
         * @return This builder for chaining.
         */
        public Builder setDeviceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDeviceBytes(value);
            return this;
        }

        /**
         * <pre>
         * build信息
         * </pre>
         *
         * <code>string version = 9 [json_name = "version"];</code>
         *
         * @return The version.
         */
        @Override
        public String getVersion() {
            return instance.getVersion();
        }

        /**
         * <pre>
         * build信息
         * </pre>
         *
         * <code>string version = 9 [json_name = "version"];</code>
         *
         * @return The bytes for version.
         */
        @Override
        public ByteString
        getVersionBytes() {
            return instance.getVersionBytes();
        }

        /**
         * <pre>
         * build信息
         * </pre>
         *
         * <code>string version = 9 [json_name = "version"];</code>
         *
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(
                String value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        /**
         * <pre>
         * build信息
         * </pre>
         *
         * <code>string version = 9 [json_name = "version"];</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        /**
         * <pre>
         * build信息
         * </pre>
         *
         * <code>string version = 9 [json_name = "version"];</code>
         *
         * @param value The bytes for version to set.
         * @return This builder for chaining.
         */
        public Builder setVersionBytes(
                ByteString value) {
            copyOnWrite();
            instance.setVersionBytes(value);
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        @Override
        public List<ReplyMemberInfo> getMembersList() {
            return Collections.unmodifiableList(
                    instance.getMembersList());
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        @Override
        public int getMembersCount() {
            return instance.getMembersCount();
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        @Override
        public ReplyMemberInfo getMembers(int index) {
            return instance.getMembers(index);
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder setMembers(
                int index, ReplyMemberInfo value) {
            copyOnWrite();
            instance.setMembers(index, value);
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder setMembers(
                int index, ReplyMemberInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setMembers(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder addMembers(ReplyMemberInfo value) {
            copyOnWrite();
            instance.addMembers(value);
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder addMembers(
                int index, ReplyMemberInfo value) {
            copyOnWrite();
            instance.addMembers(index, value);
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder addMembers(
                ReplyMemberInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addMembers(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder addMembers(
                int index, ReplyMemberInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addMembers(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder addAllMembers(
                Iterable<? extends ReplyMemberInfo> values) {
            copyOnWrite();
            instance.addAllMembers(values);
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder clearMembers() {
            copyOnWrite();
            instance.clearMembers();
            return this;
        }

        /**
         * <pre>
         * 列表回复成员信息
         * </pre>
         *
         * <code>repeated .bilibili.web.interfaces.v1.ReplyMemberInfo members = 10 [json_name = "members"];</code>
         */
        public Builder removeMembers(int index) {
            copyOnWrite();
            instance.removeMembers(index);
            return this;
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */
        @Override
        public int getEmoteCount() {
            return instance.getEmoteMap().size();
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */
        @Override
        public boolean containsEmote(
                String key) {
            Objects.requireNonNull(key);
            return instance.getEmoteMap().containsKey(key);
        }


        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */

        @Override
        @Deprecated
        public Map<String, ReplyEmote> getEmote() {
            return getEmoteMap();
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */

        @Override
        public Map<String, ReplyEmote> getEmoteMap() {
            return Collections.unmodifiableMap(
                    instance.getEmoteMap());
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */

        @Override
        public ReplyEmote getEmoteOrDefault(
                String key,
                ReplyEmote defaultValue) {
            Objects.requireNonNull(key);
            Map<String, ReplyEmote> map =
                    instance.getEmoteMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */

        @Override
        public ReplyEmote getEmoteOrThrow(
                String key) {
            Objects.requireNonNull(key);
            Map<String, ReplyEmote> map =
                    instance.getEmoteMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearEmote() {
            copyOnWrite();
            instance.getMutableEmoteMap().clear();
            return this;
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */
        public Builder removeEmote(
                String key) {
            Objects.requireNonNull(key);
            copyOnWrite();
            instance.getMutableEmoteMap().remove(key);
            return this;
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */
        public Builder putEmote(
                String key,
                ReplyEmote value) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(value);
            copyOnWrite();
            instance.getMutableEmoteMap().put(key, value);
            return this;
        }

        /**
         * <pre>
         * emoji
         * </pre>
         *
         * <code>map&lt;string, .bilibili.web.interfaces.v1.ReplyEmote&gt; emote = 11 [json_name = "emote"];</code>
         */
        public Builder putAllEmote(
                Map<String, ReplyEmote> values) {
            copyOnWrite();
            instance.getMutableEmoteMap().putAll(values);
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
                return new ReplyContent();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "rpId_",
                        "message_",
                        "vote_",
                        "ats_",
                        "topics_",
                        "ip_",
                        "plat_",
                        "device_",
                        "version_",
                        "members_",
                        ReplyMemberInfo.class,
                        "emote_",
                        EmoteDefaultEntryHolder.defaultEntry,
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0001\u0003\u0000\u0001" +
                                "\u0002\u0002\u0208\u0003\t\u0004%\u0005\u021a\u0006\u000b\u0007\u0004" +
                                "\b\u0208\t\u0208\n\u001b\u000b2";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ReplyContent> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyContent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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


    private static final ReplyContent DEFAULT_INSTANCE;

    static {
        ReplyContent defaultInstance = new ReplyContent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ReplyContent.class, defaultInstance);
    }

    public static ReplyContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ReplyContent> PARSER;

    public static Parser<ReplyContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
