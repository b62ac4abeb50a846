package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The command danmakus of a video.
 */
public final class Command extends GeneratedMessageLite<Command, Command.Builder> implements CommandOrBuilder {
    public static final int COMMAND_DMS_FIELD_NUMBER = 1;
    private static final Command DEFAULT_INSTANCE;
    private static volatile Parser<Command> PARSER;
    private Internal.ProtobufList<CommandDm> commandDms_ = emptyProtobufList();

    private Command() {
    }

    @Override
    public List<CommandDm> getCommandDmsList() {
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

    private void ensureCommandDmsIsMutable() {
        Internal.ProtobufList<CommandDm> list = commandDms_;
        if (!list.isModifiable()) {
            commandDms_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setCommandDms(int index, CommandDm value) {
        value.getClass();
        ensureCommandDmsIsMutable();
        commandDms_.set(index, value);
    }

    private void addCommandDms(CommandDm value) {
        value.getClass();
        ensureCommandDmsIsMutable();
        commandDms_.add(value);
    }

    private void addAllCommandDms(Iterable<? extends CommandDm> values) {
        ensureCommandDmsIsMutable();
        AbstractMessageLite.addAll(values, commandDms_);
    }

    private void clearCommandDms() {
        commandDms_ = emptyProtobufList();
    }

    public static Command parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Command parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Command parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Command parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Command prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Command getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Command> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Command();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"commandDms_", CommandDm.class};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Command> parser = PARSER;
                if (parser == null) {
                    synchronized (Command.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Command, Builder> implements CommandOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<CommandDm> getCommandDmsList() {
            return java.util.Collections.unmodifiableList(instance.getCommandDmsList());
        }

        @Override
        public int getCommandDmsCount() {
            return instance.getCommandDmsCount();
        }

        @Override
        public CommandDm getCommandDms(int index) {
            return instance.getCommandDms(index);
        }

        public Builder setCommandDms(int index, CommandDm value) {
            copyOnWrite();
            instance.setCommandDms(index, value);
            return this;
        }

        public Builder addCommandDms(CommandDm value) {
            copyOnWrite();
            instance.addCommandDms(value);
            return this;
        }

        public Builder addCommandDms(CommandDm.Builder builderForValue) {
            copyOnWrite();
            instance.addCommandDms(builderForValue.build());
            return this;
        }

        public Builder addAllCommandDms(Iterable<? extends CommandDm> values) {
            copyOnWrite();
            instance.addAllCommandDms(values);
            return this;
        }

        public Builder clearCommandDms() {
            copyOnWrite();
            instance.clearCommandDms();
            return this;
        }
    }

    static {
        Command defaultInstance = new Command();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Command.class, defaultInstance);
    }
}
