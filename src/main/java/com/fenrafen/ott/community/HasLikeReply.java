package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class HasLikeReply extends GeneratedMessageLite<HasLikeReply, HasLikeReply.Builder> implements HasLikeReplyOrBuilder {
    private static final HasLikeReply DEFAULT_INSTANCE = new HasLikeReply();
    private static volatile Parser<HasLikeReply> PARSER = null;
    public static final int STATES_FIELD_NUMBER = 1;
    private MapFieldLite<Long, UserLikeState> states_ = MapFieldLite.emptyMapField();

    private static final class StatesDefaultEntryHolder {
        static final MapEntryLite<Long, UserLikeState> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT64, Long.valueOf(0), WireFormat.FieldType.MESSAGE, UserLikeState.getDefaultInstance());

        private StatesDefaultEntryHolder() {
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HasLikeReply, Builder> implements HasLikeReplyOrBuilder {
        public int getStatesCount() {
            return ((HasLikeReply) this.instance).getStatesMap().size();
        }

        public boolean containsStates(long key) {
            return ((HasLikeReply) this.instance).getStatesMap().containsKey(Long.valueOf(key));
        }

        public Builder clearStates() {
            copyOnWrite();
            ((HasLikeReply) this.instance).getMutableStatesMap().clear();
            return this;
        }

        public Builder removeStates(long key) {
            copyOnWrite();
            ((HasLikeReply) this.instance).getMutableStatesMap().remove(Long.valueOf(key));
            return this;
        }

        @Deprecated
        public Map<Long, UserLikeState> getStates() {
            return getStatesMap();
        }

        public Map<Long, UserLikeState> getStatesMap() {
            return Collections.unmodifiableMap(((HasLikeReply) this.instance).getStatesMap());
        }

        public UserLikeState getStatesOrDefault(long key, UserLikeState defaultValue) {
            Map<Long, UserLikeState> map = ((HasLikeReply) this.instance).getStatesMap();
            return map.containsKey(Long.valueOf(key)) ? (UserLikeState) map.get(Long.valueOf(key)) : defaultValue;
        }

        public UserLikeState getStatesOrThrow(long key) {
            Map<Long, UserLikeState> map = ((HasLikeReply) this.instance).getStatesMap();
            if (map.containsKey(Long.valueOf(key))) {
                return (UserLikeState) map.get(Long.valueOf(key));
            }
            throw new IllegalArgumentException();
        }

        public Builder putStates(long key, UserLikeState value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            ((HasLikeReply) this.instance).getMutableStatesMap().put(Long.valueOf(key), value);
            return this;
        }

        public Builder putAllStates(Map<Long, UserLikeState> values) {
            copyOnWrite();
            ((HasLikeReply) this.instance).getMutableStatesMap().putAll(values);
            return this;
        }

        private Builder() {
            super(HasLikeReply.DEFAULT_INSTANCE);
        }
    }

    private MapFieldLite<Long, UserLikeState> internalGetStates() {
        return this.states_;
    }

    private MapFieldLite<Long, UserLikeState> internalGetMutableStates() {
        if (!this.states_.isMutable()) {
            this.states_ = this.states_.mutableCopy();
        }
        return this.states_;
    }

    public int getStatesCount() {
        return internalGetStates().size();
    }

    public boolean containsStates(long key) {
        return internalGetStates().containsKey(Long.valueOf(key));
    }

    @Deprecated
    public Map<Long, UserLikeState> getStates() {
        return getStatesMap();
    }

    public Map<Long, UserLikeState> getStatesMap() {
        return Collections.unmodifiableMap(internalGetStates());
    }

    public UserLikeState getStatesOrDefault(long key, UserLikeState defaultValue) {
        MapFieldLite<Long, UserLikeState> map = internalGetStates();
        return map.containsKey(Long.valueOf(key)) ? (UserLikeState) map.get(Long.valueOf(key)) : defaultValue;
    }

    public UserLikeState getStatesOrThrow(long key) {
        MapFieldLite<Long, UserLikeState> map = internalGetStates();
        if (map.containsKey(Long.valueOf(key))) {
            return (UserLikeState) map.get(Long.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    private HasLikeReply() {
    }

    private Map<Long, UserLikeState> getMutableStatesMap() {
        return internalGetMutableStates();
    }

    public static HasLikeReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HasLikeReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HasLikeReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HasLikeReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HasLikeReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HasLikeReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HasLikeReply parseFrom(InputStream input) throws IOException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HasLikeReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HasLikeReply parseDelimitedFrom(InputStream input) throws IOException {
        return (HasLikeReply) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HasLikeReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (HasLikeReply) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HasLikeReply parseFrom(CodedInputStream input) throws IOException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HasLikeReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (HasLikeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HasLikeReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HasLikeReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\u0001\0\0\u00012", new Object[]{"states_", StatesDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HasLikeReply> parser = PARSER;
                if (parser == null) {
                    synchronized (HasLikeReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(HasLikeReply.class, DEFAULT_INSTANCE);
    }

    public static HasLikeReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HasLikeReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
