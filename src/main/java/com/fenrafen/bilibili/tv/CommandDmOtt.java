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
import java.util.Objects;

public final class CommandDmOtt extends
        GeneratedMessageLite<CommandDmOtt, CommandDmOtt.Builder> implements
        CommandDmOttOrBuilder {
    private CommandDmOtt() {
        command_ = "";
        content_ = "";
        ctime_ = "";
        mtime_ = "";
        extra_ = "";
        idStr_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    private long id_;

    /**
     * <code>int64 id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public long getId() {
        return id_;
    }

    /**
     * <code>int64 id = 1;</code>
     *
     * @param value The id to set.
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

    public static final int OID_FIELD_NUMBER = 2;
    private long oid_;

    /**
     * <code>int64 oid = 2;</code>
     *
     * @return The oid.
     */
    @Override
    public long getOid() {
        return oid_;
    }

    /**
     * <code>int64 oid = 2;</code>
     *
     * @param value The oid to set.
     */
    private void setOid(long value) {

        oid_ = value;
    }

    /**
     * <code>int64 oid = 2;</code>
     */
    private void clearOid() {

        oid_ = 0L;
    }

    public static final int MID_FIELD_NUMBER = 3;
    private long mid_;

    /**
     * <code>int64 mid = 3;</code>
     *
     * @return The mid.
     */
    @Override
    public long getMid() {
        return mid_;
    }

    /**
     * <code>int64 mid = 3;</code>
     *
     * @param value The mid to set.
     */
    private void setMid(long value) {

        mid_ = value;
    }

    /**
     * <code>int64 mid = 3;</code>
     */
    private void clearMid() {

        mid_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 4;
    private int type_;

    /**
     * <code>int32 type = 4;</code>
     *
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }

    /**
     * <code>int32 type = 4;</code>
     *
     * @param value The type to set.
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <code>int32 type = 4;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int COMMAND_FIELD_NUMBER = 5;
    private String command_;

    /**
     * <code>string command = 5;</code>
     *
     * @return The command.
     */
    @Override
    public String getCommand() {
        return command_;
    }

    /**
     * <code>string command = 5;</code>
     *
     * @return The bytes for command.
     */
    @Override
    public ByteString
    getCommandBytes() {
        return ByteString.copyFromUtf8(command_);
    }

    /**
     * <code>string command = 5;</code>
     *
     * @param value The command to set.
     */
    private void setCommand(
            String value) {
        Objects.requireNonNull(value);

        command_ = value;
    }

    /**
     * <code>string command = 5;</code>
     */
    private void clearCommand() {

        command_ = getDefaultInstance().getCommand();
    }

    /**
     * <code>string command = 5;</code>
     *
     * @param value The bytes for command to set.
     */
    private void setCommandBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        command_ = value.toStringUtf8();

    }

    public static final int CONTENT_FIELD_NUMBER = 6;
    private String content_;

    /**
     * <code>string content = 6;</code>
     *
     * @return The content.
     */
    @Override
    public String getContent() {
        return content_;
    }

    /**
     * <code>string content = 6;</code>
     *
     * @return The bytes for content.
     */
    @Override
    public ByteString
    getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    /**
     * <code>string content = 6;</code>
     *
     * @param value The content to set.
     */
    private void setContent(
            String value) {
        Objects.requireNonNull(value);

        content_ = value;
    }

    /**
     * <code>string content = 6;</code>
     */
    private void clearContent() {

        content_ = getDefaultInstance().getContent();
    }

    /**
     * <code>string content = 6;</code>
     *
     * @param value The bytes for content to set.
     */
    private void setContentBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();

    }

    public static final int STATE_FIELD_NUMBER = 7;
    private int state_;

    /**
     * <code>int32 state = 7;</code>
     *
     * @return The state.
     */
    @Override
    public int getState() {
        return state_;
    }

    /**
     * <code>int32 state = 7;</code>
     *
     * @param value The state to set.
     */
    private void setState(int value) {

        state_ = value;
    }

    /**
     * <code>int32 state = 7;</code>
     */
    private void clearState() {

        state_ = 0;
    }

    public static final int PROGRESS_FIELD_NUMBER = 8;
    private int progress_;

    /**
     * <code>int32 progress = 8;</code>
     *
     * @return The progress.
     */
    @Override
    public int getProgress() {
        return progress_;
    }

    /**
     * <code>int32 progress = 8;</code>
     *
     * @param value The progress to set.
     */
    private void setProgress(int value) {

        progress_ = value;
    }

    /**
     * <code>int32 progress = 8;</code>
     */
    private void clearProgress() {

        progress_ = 0;
    }

    public static final int CTIME_FIELD_NUMBER = 9;
    private String ctime_;

    /**
     * <code>string ctime = 9;</code>
     *
     * @return The ctime.
     */
    @Override
    public String getCtime() {
        return ctime_;
    }

    /**
     * <code>string ctime = 9;</code>
     *
     * @return The bytes for ctime.
     */
    @Override
    public ByteString
    getCtimeBytes() {
        return ByteString.copyFromUtf8(ctime_);
    }

    /**
     * <code>string ctime = 9;</code>
     *
     * @param value The ctime to set.
     */
    private void setCtime(
            String value) {
        Objects.requireNonNull(value);

        ctime_ = value;
    }

    /**
     * <code>string ctime = 9;</code>
     */
    private void clearCtime() {

        ctime_ = getDefaultInstance().getCtime();
    }

    /**
     * <code>string ctime = 9;</code>
     *
     * @param value The bytes for ctime to set.
     */
    private void setCtimeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ctime_ = value.toStringUtf8();

    }

    public static final int MTIME_FIELD_NUMBER = 10;
    private String mtime_;

    /**
     * <code>string mtime = 10;</code>
     *
     * @return The mtime.
     */
    @Override
    public String getMtime() {
        return mtime_;
    }

    /**
     * <code>string mtime = 10;</code>
     *
     * @return The bytes for mtime.
     */
    @Override
    public ByteString
    getMtimeBytes() {
        return ByteString.copyFromUtf8(mtime_);
    }

    /**
     * <code>string mtime = 10;</code>
     *
     * @param value The mtime to set.
     */
    private void setMtime(
            String value) {
        Objects.requireNonNull(value);

        mtime_ = value;
    }

    /**
     * <code>string mtime = 10;</code>
     */
    private void clearMtime() {

        mtime_ = getDefaultInstance().getMtime();
    }

    /**
     * <code>string mtime = 10;</code>
     *
     * @param value The bytes for mtime to set.
     */
    private void setMtimeBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        mtime_ = value.toStringUtf8();

    }

    public static final int EXTRA_FIELD_NUMBER = 11;
    private String extra_;

    /**
     * <code>string extra = 11;</code>
     *
     * @return The extra.
     */
    @Override
    public String getExtra() {
        return extra_;
    }

    /**
     * <code>string extra = 11;</code>
     *
     * @return The bytes for extra.
     */
    @Override
    public ByteString
    getExtraBytes() {
        return ByteString.copyFromUtf8(extra_);
    }

    /**
     * <code>string extra = 11;</code>
     *
     * @param value The extra to set.
     */
    private void setExtra(
            String value) {
        Objects.requireNonNull(value);

        extra_ = value;
    }

    /**
     * <code>string extra = 11;</code>
     */
    private void clearExtra() {

        extra_ = getDefaultInstance().getExtra();
    }

    /**
     * <code>string extra = 11;</code>
     *
     * @param value The bytes for extra to set.
     */
    private void setExtraBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        extra_ = value.toStringUtf8();

    }

    public static final int IDSTR_FIELD_NUMBER = 12;
    private String idStr_;

    /**
     * <code>string idStr = 12;</code>
     *
     * @return The idStr.
     */
    @Override
    public String getIdStr() {
        return idStr_;
    }

    /**
     * <code>string idStr = 12;</code>
     *
     * @return The bytes for idStr.
     */
    @Override
    public ByteString
    getIdStrBytes() {
        return ByteString.copyFromUtf8(idStr_);
    }

    /**
     * <code>string idStr = 12;</code>
     *
     * @param value The idStr to set.
     */
    private void setIdStr(
            String value) {
        Objects.requireNonNull(value);

        idStr_ = value;
    }

    /**
     * <code>string idStr = 12;</code>
     */
    private void clearIdStr() {

        idStr_ = getDefaultInstance().getIdStr();
    }

    /**
     * <code>string idStr = 12;</code>
     *
     * @param value The bytes for idStr to set.
     */
    private void setIdStrBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        idStr_ = value.toStringUtf8();

    }

    public static CommandDmOtt parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandDmOtt parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmOtt parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandDmOtt parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmOtt parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandDmOtt parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmOtt parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommandDmOtt parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommandDmOtt parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CommandDmOtt parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommandDmOtt parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CommandDmOtt parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CommandDmOtt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CommandDmOtt, Builder> implements
            CommandDmOttOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.CommandDmOtt.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public long getId() {
            return instance.getId();
        }

        /**
         * <code>int64 id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>int64 id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>int64 oid = 2;</code>
         *
         * @return The oid.
         */
        @Override
        public long getOid() {
            return instance.getOid();
        }

        /**
         * <code>int64 oid = 2;</code>
         *
         * @param value The oid to set.
         * @return This builder for chaining.
         */
        public Builder setOid(long value) {
            copyOnWrite();
            instance.setOid(value);
            return this;
        }

        /**
         * <code>int64 oid = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOid() {
            copyOnWrite();
            instance.clearOid();
            return this;
        }

        /**
         * <code>int64 mid = 3;</code>
         *
         * @return The mid.
         */
        @Override
        public long getMid() {
            return instance.getMid();
        }

        /**
         * <code>int64 mid = 3;</code>
         *
         * @param value The mid to set.
         * @return This builder for chaining.
         */
        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        /**
         * <code>int64 mid = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        /**
         * <code>int32 type = 4;</code>
         *
         * @return The type.
         */
        @Override
        public int getType() {
            return instance.getType();
        }

        /**
         * <code>int32 type = 4;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>int32 type = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>string command = 5;</code>
         *
         * @return The command.
         */
        @Override
        public String getCommand() {
            return instance.getCommand();
        }

        /**
         * <code>string command = 5;</code>
         *
         * @return The bytes for command.
         */
        @Override
        public ByteString
        getCommandBytes() {
            return instance.getCommandBytes();
        }

        /**
         * <code>string command = 5;</code>
         *
         * @param value The command to set.
         * @return This builder for chaining.
         */
        public Builder setCommand(
                String value) {
            copyOnWrite();
            instance.setCommand(value);
            return this;
        }

        /**
         * <code>string command = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCommand() {
            copyOnWrite();
            instance.clearCommand();
            return this;
        }

        /**
         * <code>string command = 5;</code>
         *
         * @param value The bytes for command to set.
         * @return This builder for chaining.
         */
        public Builder setCommandBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCommandBytes(value);
            return this;
        }

        /**
         * <code>string content = 6;</code>
         *
         * @return The content.
         */
        @Override
        public String getContent() {
            return instance.getContent();
        }

        /**
         * <code>string content = 6;</code>
         *
         * @return The bytes for content.
         */
        @Override
        public ByteString
        getContentBytes() {
            return instance.getContentBytes();
        }

        /**
         * <code>string content = 6;</code>
         *
         * @param value The content to set.
         * @return This builder for chaining.
         */
        public Builder setContent(
                String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        /**
         * <code>string content = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        /**
         * <code>string content = 6;</code>
         *
         * @param value The bytes for content to set.
         * @return This builder for chaining.
         */
        public Builder setContentBytes(
                ByteString value) {
            copyOnWrite();
            instance.setContentBytes(value);
            return this;
        }

        /**
         * <code>int32 state = 7;</code>
         *
         * @return The state.
         */
        @Override
        public int getState() {
            return instance.getState();
        }

        /**
         * <code>int32 state = 7;</code>
         *
         * @param value The state to set.
         * @return This builder for chaining.
         */
        public Builder setState(int value) {
            copyOnWrite();
            instance.setState(value);
            return this;
        }

        /**
         * <code>int32 state = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearState() {
            copyOnWrite();
            instance.clearState();
            return this;
        }

        /**
         * <code>int32 progress = 8;</code>
         *
         * @return The progress.
         */
        @Override
        public int getProgress() {
            return instance.getProgress();
        }

        /**
         * <code>int32 progress = 8;</code>
         *
         * @param value The progress to set.
         * @return This builder for chaining.
         */
        public Builder setProgress(int value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }

        /**
         * <code>int32 progress = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearProgress() {
            copyOnWrite();
            instance.clearProgress();
            return this;
        }

        /**
         * <code>string ctime = 9;</code>
         *
         * @return The ctime.
         */
        @Override
        public String getCtime() {
            return instance.getCtime();
        }

        /**
         * <code>string ctime = 9;</code>
         *
         * @return The bytes for ctime.
         */
        @Override
        public ByteString
        getCtimeBytes() {
            return instance.getCtimeBytes();
        }

        /**
         * <code>string ctime = 9;</code>
         *
         * @param value The ctime to set.
         * @return This builder for chaining.
         */
        public Builder setCtime(
                String value) {
            copyOnWrite();
            instance.setCtime(value);
            return this;
        }

        /**
         * <code>string ctime = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCtime() {
            copyOnWrite();
            instance.clearCtime();
            return this;
        }

        /**
         * <code>string ctime = 9;</code>
         *
         * @param value The bytes for ctime to set.
         * @return This builder for chaining.
         */
        public Builder setCtimeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCtimeBytes(value);
            return this;
        }

        /**
         * <code>string mtime = 10;</code>
         *
         * @return The mtime.
         */
        @Override
        public String getMtime() {
            return instance.getMtime();
        }

        /**
         * <code>string mtime = 10;</code>
         *
         * @return The bytes for mtime.
         */
        @Override
        public ByteString
        getMtimeBytes() {
            return instance.getMtimeBytes();
        }

        /**
         * <code>string mtime = 10;</code>
         *
         * @param value The mtime to set.
         * @return This builder for chaining.
         */
        public Builder setMtime(
                String value) {
            copyOnWrite();
            instance.setMtime(value);
            return this;
        }

        /**
         * <code>string mtime = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMtime() {
            copyOnWrite();
            instance.clearMtime();
            return this;
        }

        /**
         * <code>string mtime = 10;</code>
         *
         * @param value The bytes for mtime to set.
         * @return This builder for chaining.
         */
        public Builder setMtimeBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMtimeBytes(value);
            return this;
        }

        /**
         * <code>string extra = 11;</code>
         *
         * @return The extra.
         */
        @Override
        public String getExtra() {
            return instance.getExtra();
        }

        /**
         * <code>string extra = 11;</code>
         *
         * @return The bytes for extra.
         */
        @Override
        public ByteString
        getExtraBytes() {
            return instance.getExtraBytes();
        }

        /**
         * <code>string extra = 11;</code>
         *
         * @param value The extra to set.
         * @return This builder for chaining.
         */
        public Builder setExtra(
                String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }

        /**
         * <code>string extra = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExtra() {
            copyOnWrite();
            instance.clearExtra();
            return this;
        }

        /**
         * <code>string extra = 11;</code>
         *
         * @param value The bytes for extra to set.
         * @return This builder for chaining.
         */
        public Builder setExtraBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExtraBytes(value);
            return this;
        }

        /**
         * <code>string idStr = 12;</code>
         *
         * @return The idStr.
         */
        @Override
        public String getIdStr() {
            return instance.getIdStr();
        }

        /**
         * <code>string idStr = 12;</code>
         *
         * @return The bytes for idStr.
         */
        @Override
        public ByteString
        getIdStrBytes() {
            return instance.getIdStrBytes();
        }

        /**
         * <code>string idStr = 12;</code>
         *
         * @param value The idStr to set.
         * @return This builder for chaining.
         */
        public Builder setIdStr(
                String value) {
            copyOnWrite();
            instance.setIdStr(value);
            return this;
        }

        /**
         * <code>string idStr = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIdStr() {
            copyOnWrite();
            instance.clearIdStr();
            return this;
        }

        /**
         * <code>string idStr = 12;</code>
         *
         * @param value The bytes for idStr to set.
         * @return This builder for chaining.
         */
        public Builder setIdStrBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdStrBytes(value);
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
                return new CommandDmOtt();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "oid_",
                        "mid_",
                        "type_",
                        "command_",
                        "content_",
                        "state_",
                        "progress_",
                        "ctime_",
                        "mtime_",
                        "extra_",
                        "idStr_",
                };
                String info =
                        "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0208" +
                                "\u0006\u0208\u0007\u0004\b\u0004\t\u0208\n\u0208\u000b\u0208\f\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CommandDmOtt> parser = PARSER;
                if (parser == null) {
                    synchronized (CommandDmOtt.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CommandDmOtt>(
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


    private static final CommandDmOtt DEFAULT_INSTANCE;

    static {
        CommandDmOtt defaultInstance = new CommandDmOtt();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CommandDmOtt.class, defaultInstance);
    }

    public static CommandDmOtt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CommandDmOtt> PARSER;

    public static Parser<CommandDmOtt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
