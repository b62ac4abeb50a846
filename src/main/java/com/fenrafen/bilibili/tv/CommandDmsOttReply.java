package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class CommandDmsOttReply extends
        GeneratedMessageLite<CommandDmsOttReply, CommandDmsOttReply.Builder> implements
        CommandDmsOttReplyOrBuilder {
    private CommandDmsOttReply() {
        commandDmsOtt_ = emptyProtobufList();
    }

    public static final int COMMANDDMSOTT_FIELD_NUMBER = 1;
    private static final CommandDmsOttReply DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CommandDmsOttReply();
        GeneratedMessageLite.registerDefaultInstance(CommandDmsOttReply.class, DEFAULT_INSTANCE);
    }

    private com.google.protobuf.Internal.ProtobufList<CommandDmOtt> commandDmsOtt_;
    private static volatile com.google.protobuf.Parser<CommandDmsOttReply> PARSER;

    public static CommandDmsOttReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<CommandDmsOttReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static CommandDmsOttReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CommandDmsOttReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmsOttReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CommandDmsOttReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmsOttReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static CommandDmsOttReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CommandDmsOttReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CommandDmsOttReply parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommandDmsOttReply parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CommandDmsOttReply parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CommandDmsOttReply parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static CommandDmsOttReply parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CommandDmsOttReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    public List<CommandDmOtt> getCommandDmsOttList() {
        return commandDmsOtt_;
    }

    public List<? extends CommandDmOttOrBuilder> getCommandDmsOttOrBuilderList() {
        return commandDmsOtt_;
    }

    @Override
    public int getCommandDmsOttCount() {
        return commandDmsOtt_.size();
    }

    @Override
    public CommandDmOtt getCommandDmsOtt(int index) {
        return commandDmsOtt_.get(index);
    }

    public CommandDmOttOrBuilder getCommandDmsOttOrBuilder(
            int index) {
        return commandDmsOtt_.get(index);
    }

    private void ensureCommandDmsOttIsMutable() {
        com.google.protobuf.Internal.ProtobufList<CommandDmOtt> tmp = commandDmsOtt_;
        if (!tmp.isModifiable()) {
            commandDmsOtt_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setCommandDmsOtt(
            int index, CommandDmOtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCommandDmsOttIsMutable();
        commandDmsOtt_.set(index, value);
    }

    private void addCommandDmsOtt(CommandDmOtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCommandDmsOttIsMutable();
        commandDmsOtt_.add(value);
    }

    private void addCommandDmsOtt(
            int index, CommandDmOtt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCommandDmsOttIsMutable();
        commandDmsOtt_.add(index, value);
    }

    private void addAllCommandDmsOtt(
            Iterable<? extends CommandDmOtt> values) {
        ensureCommandDmsOttIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, commandDmsOtt_);
    }

    private void clearCommandDmsOtt() {
        commandDmsOtt_ = emptyProtobufList();
    }

    private void removeCommandDmsOtt(int index) {
        ensureCommandDmsOttIsMutable();
        commandDmsOtt_.remove(index);
    }

    // Hook through which the protobuf-lite runtime creates, describes and parses this message.
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommandDmsOttReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {"commandDmsOtt_", CommandDmOtt.class};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (CommandDmsOttReply.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CommandDmsOttReply, Builder> implements
            CommandDmsOttReplyOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.CommandDmsOttReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public List<CommandDmOtt> getCommandDmsOttList() {
            return Collections.unmodifiableList(
                    instance.getCommandDmsOttList());
        }

        @Override
        public int getCommandDmsOttCount() {
            return instance.getCommandDmsOttCount();
        }

        @Override
        public CommandDmOtt getCommandDmsOtt(int index) {
            return instance.getCommandDmsOtt(index);
        }

        public Builder setCommandDmsOtt(
                int index, CommandDmOtt value) {
            copyOnWrite();
            instance.setCommandDmsOtt(index, value);
            return this;
        }

        public Builder setCommandDmsOtt(
                int index, CommandDmOtt.Builder builderForValue) {
            copyOnWrite();
            instance.setCommandDmsOtt(index,
                    builderForValue.build());
            return this;
        }

        public Builder addCommandDmsOtt(CommandDmOtt value) {
            copyOnWrite();
            instance.addCommandDmsOtt(value);
            return this;
        }

        public Builder addCommandDmsOtt(
                int index, CommandDmOtt value) {
            copyOnWrite();
            instance.addCommandDmsOtt(index, value);
            return this;
        }

        public Builder addCommandDmsOtt(
                CommandDmOtt.Builder builderForValue) {
            copyOnWrite();
            instance.addCommandDmsOtt(builderForValue.build());
            return this;
        }

        public Builder addCommandDmsOtt(
                int index, CommandDmOtt.Builder builderForValue) {
            copyOnWrite();
            instance.addCommandDmsOtt(index, builderForValue.build());
            return this;
        }

        public Builder addAllCommandDmsOtt(
                Iterable<? extends CommandDmOtt> values) {
            copyOnWrite();
            instance.addAllCommandDmsOtt(values);
            return this;
        }

        public Builder clearCommandDmsOtt() {
            copyOnWrite();
            instance.clearCommandDmsOtt();
            return this;
        }

        public Builder removeCommandDmsOtt(int index) {
            copyOnWrite();
            instance.removeCommandDmsOtt(index);
            return this;
        }
    }
}
