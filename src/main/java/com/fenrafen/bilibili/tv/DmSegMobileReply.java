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
 * One six-minute segment of a video's danmakus.
 */
public final class DmSegMobileReply extends GeneratedMessageLite<DmSegMobileReply, DmSegMobileReply.Builder> implements DmSegMobileReplyOrBuilder {
    public static final int ELEMS_FIELD_NUMBER = 1;
    public static final int STATE_FIELD_NUMBER = 2;
    private static final DmSegMobileReply DEFAULT_INSTANCE;
    private static volatile Parser<DmSegMobileReply> PARSER;
    private Internal.ProtobufList<DanmakuElem> elems_ = emptyProtobufList();
    private int state_;

    private DmSegMobileReply() {
    }

    @Override
    public List<DanmakuElem> getElemsList() {
        return elems_;
    }

    @Override
    public int getElemsCount() {
        return elems_.size();
    }

    @Override
    public DanmakuElem getElems(int index) {
        return elems_.get(index);
    }

    private void ensureElemsIsMutable() {
        Internal.ProtobufList<DanmakuElem> list = elems_;
        if (!list.isModifiable()) {
            elems_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setElems(int index, DanmakuElem value) {
        value.getClass();
        ensureElemsIsMutable();
        elems_.set(index, value);
    }

    private void addElems(DanmakuElem value) {
        value.getClass();
        ensureElemsIsMutable();
        elems_.add(value);
    }

    private void addAllElems(Iterable<? extends DanmakuElem> values) {
        ensureElemsIsMutable();
        AbstractMessageLite.addAll(values, elems_);
    }

    private void clearElems() {
        elems_ = emptyProtobufList();
    }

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

    public static DmSegMobileReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmSegMobileReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmSegMobileReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmSegMobileReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmSegMobileReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DmSegMobileReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DmSegMobileReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmSegMobileReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"elems_", DanmakuElem.class, "state_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DmSegMobileReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmSegMobileReply.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DmSegMobileReply, Builder> implements DmSegMobileReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<DanmakuElem> getElemsList() {
            return java.util.Collections.unmodifiableList(instance.getElemsList());
        }

        @Override
        public int getElemsCount() {
            return instance.getElemsCount();
        }

        @Override
        public DanmakuElem getElems(int index) {
            return instance.getElems(index);
        }

        public Builder setElems(int index, DanmakuElem value) {
            copyOnWrite();
            instance.setElems(index, value);
            return this;
        }

        public Builder addElems(DanmakuElem value) {
            copyOnWrite();
            instance.addElems(value);
            return this;
        }

        public Builder addElems(DanmakuElem.Builder builderForValue) {
            copyOnWrite();
            instance.addElems(builderForValue.build());
            return this;
        }

        public Builder addAllElems(Iterable<? extends DanmakuElem> values) {
            copyOnWrite();
            instance.addAllElems(values);
            return this;
        }

        public Builder clearElems() {
            copyOnWrite();
            instance.clearElems();
            return this;
        }

        @Override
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
    }

    static {
        DmSegMobileReply defaultInstance = new DmSegMobileReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DmSegMobileReply.class, defaultInstance);
    }
}
