package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A command danmaku (an interactive item shown at a play position): ids, command name, content, times and its JSON extra.
 */
public final class CommandDm extends GeneratedMessageLite<CommandDm, CommandDm.Builder> implements CommandDmOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 4;
    public static final int CONTENT_FIELD_NUMBER = 5;
    public static final int CTIME_FIELD_NUMBER = 7;
    public static final int EXTRA_FIELD_NUMBER = 9;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int ID_STR_FIELD_NUMBER = 10;
    public static final int MID_FIELD_NUMBER = 3;
    public static final int MTIME_FIELD_NUMBER = 8;
    public static final int OID_FIELD_NUMBER = 2;
    public static final int PROGRESS_FIELD_NUMBER = 6;
    private static final CommandDm DEFAULT_INSTANCE;
    private static volatile Parser<CommandDm> PARSER;
    private long id_;
    private long oid_;
    private long mid_;
    private String command_ = "";
    private String content_ = "";
    private int progress_;
    private String ctime_ = "";
    private String mtime_ = "";
    private String extra_ = "";
    private String idStr_ = "";

    private CommandDm() {
    }

    @Override
    public long getId() {
        return id_;
    }

    private void setId(long value) {
        id_ = value;
    }

    private void clearId() {
        id_ = 0L;
    }

    @Override
    public long getOid() {
        return oid_;
    }

    private void setOid(long value) {
        oid_ = value;
    }

    private void clearOid() {
        oid_ = 0L;
    }

    @Override
    public long getMid() {
        return mid_;
    }

    private void setMid(long value) {
        mid_ = value;
    }

    private void clearMid() {
        mid_ = 0L;
    }

    @Override
    public String getCommand() {
        return command_;
    }

    @Override
    public ByteString getCommandBytes() {
        return ByteString.copyFromUtf8(command_);
    }

    private void setCommand(String value) {
        value.getClass();
        command_ = value;
    }

    private void clearCommand() {
        command_ = getDefaultInstance().getCommand();
    }

    @Override
    public String getContent() {
        return content_;
    }

    @Override
    public ByteString getContentBytes() {
        return ByteString.copyFromUtf8(content_);
    }

    private void setContent(String value) {
        value.getClass();
        content_ = value;
    }

    private void clearContent() {
        content_ = getDefaultInstance().getContent();
    }

    @Override
    public int getProgress() {
        return progress_;
    }

    private void setProgress(int value) {
        progress_ = value;
    }

    private void clearProgress() {
        progress_ = 0;
    }

    @Override
    public String getCtime() {
        return ctime_;
    }

    @Override
    public ByteString getCtimeBytes() {
        return ByteString.copyFromUtf8(ctime_);
    }

    private void setCtime(String value) {
        value.getClass();
        ctime_ = value;
    }

    private void clearCtime() {
        ctime_ = getDefaultInstance().getCtime();
    }

    @Override
    public String getMtime() {
        return mtime_;
    }

    @Override
    public ByteString getMtimeBytes() {
        return ByteString.copyFromUtf8(mtime_);
    }

    private void setMtime(String value) {
        value.getClass();
        mtime_ = value;
    }

    private void clearMtime() {
        mtime_ = getDefaultInstance().getMtime();
    }

    @Override
    public String getExtra() {
        return extra_;
    }

    @Override
    public ByteString getExtraBytes() {
        return ByteString.copyFromUtf8(extra_);
    }

    private void setExtra(String value) {
        value.getClass();
        extra_ = value;
    }

    private void clearExtra() {
        extra_ = getDefaultInstance().getExtra();
    }

    @Override
    public String getIdStr() {
        return idStr_;
    }

    @Override
    public ByteString getIdStrBytes() {
        return ByteString.copyFromUtf8(idStr_);
    }

    private void setIdStr(String value) {
        value.getClass();
        idStr_ = value;
    }

    private void clearIdStr() {
        idStr_ = getDefaultInstance().getIdStr();
    }

    public static CommandDm parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandDm parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CommandDm parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDm parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CommandDm prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CommandDm getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CommandDm> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CommandDm();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"id_", "oid_", "mid_", "command_", "content_", "progress_", "ctime_", "mtime_", "extra_", "idStr_"};
                String info = "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\u0008\u0208\u0009\u0208\n\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CommandDm> parser = PARSER;
                if (parser == null) {
                    synchronized (CommandDm.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CommandDm, Builder> implements CommandDmOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getId() {
            return instance.getId();
        }

        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        @Override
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

        @Override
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

        @Override
        public String getCommand() {
            return instance.getCommand();
        }

        @Override
        public ByteString getCommandBytes() {
            return instance.getCommandBytes();
        }

        public Builder setCommand(String value) {
            copyOnWrite();
            instance.setCommand(value);
            return this;
        }

        public Builder clearCommand() {
            copyOnWrite();
            instance.clearCommand();
            return this;
        }

        @Override
        public String getContent() {
            return instance.getContent();
        }

        @Override
        public ByteString getContentBytes() {
            return instance.getContentBytes();
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public Builder clearContent() {
            copyOnWrite();
            instance.clearContent();
            return this;
        }

        @Override
        public int getProgress() {
            return instance.getProgress();
        }

        public Builder setProgress(int value) {
            copyOnWrite();
            instance.setProgress(value);
            return this;
        }

        public Builder clearProgress() {
            copyOnWrite();
            instance.clearProgress();
            return this;
        }

        @Override
        public String getCtime() {
            return instance.getCtime();
        }

        @Override
        public ByteString getCtimeBytes() {
            return instance.getCtimeBytes();
        }

        public Builder setCtime(String value) {
            copyOnWrite();
            instance.setCtime(value);
            return this;
        }

        public Builder clearCtime() {
            copyOnWrite();
            instance.clearCtime();
            return this;
        }

        @Override
        public String getMtime() {
            return instance.getMtime();
        }

        @Override
        public ByteString getMtimeBytes() {
            return instance.getMtimeBytes();
        }

        public Builder setMtime(String value) {
            copyOnWrite();
            instance.setMtime(value);
            return this;
        }

        public Builder clearMtime() {
            copyOnWrite();
            instance.clearMtime();
            return this;
        }

        @Override
        public String getExtra() {
            return instance.getExtra();
        }

        @Override
        public ByteString getExtraBytes() {
            return instance.getExtraBytes();
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }

        public Builder clearExtra() {
            copyOnWrite();
            instance.clearExtra();
            return this;
        }

        @Override
        public String getIdStr() {
            return instance.getIdStr();
        }

        @Override
        public ByteString getIdStrBytes() {
            return instance.getIdStrBytes();
        }

        public Builder setIdStr(String value) {
            copyOnWrite();
            instance.setIdStr(value);
            return this;
        }

        public Builder clearIdStr() {
            copyOnWrite();
            instance.clearIdStr();
            return this;
        }
    }

    static {
        CommandDm defaultInstance = new CommandDm();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CommandDm.class, defaultInstance);
    }
}
