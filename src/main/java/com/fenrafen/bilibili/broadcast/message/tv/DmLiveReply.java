package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.AbstractMessageLite;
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

public final class DmLiveReply extends GeneratedMessageLite<DmLiveReply, DmLiveReply.Builder> implements DmLiveReplyOrBuilder {
    private static final DmLiveReply DEFAULT_INSTANCE;
    public static final int ELEMS_FIELD_NUMBER = 1;
    private static volatile Parser<DmLiveReply> PARSER = null;
    public static final int SOURCE_FIELD_NUMBER = 3;
    public static final int STATE_FIELD_NUMBER = 2;
    private Internal.ProtobufList<DmLiveElem> elems_ = GeneratedMessageLite.emptyProtobufList();
    private int source_;
    private int state_;

    private DmLiveReply() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmLiveReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"elems_", DmLiveElem.class, "state_", "source_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\u0004\u0003\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmLiveReply> parser = PARSER;
                if (parser == null) {
                    synchronized (DmLiveReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DmLiveReply defaultInstance = new DmLiveReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DmLiveReply.class, defaultInstance);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
    public List<DmLiveElem> getElemsList() {
        return this.elems_;
    }

    public List<? extends DmLiveElemOrBuilder> getElemsOrBuilderList() {
        return this.elems_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
    public int getElemsCount() {
        return this.elems_.size();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
    public DmLiveElem getElems(int index) {
        return this.elems_.get(index);
    }

    public DmLiveElemOrBuilder getElemsOrBuilder(int index) {
        return this.elems_.get(index);
    }

    private void ensureElemsIsMutable() {
        Internal.ProtobufList<DmLiveElem> tmp = this.elems_;
        if (!tmp.isModifiable()) {
            this.elems_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setElems(int index, DmLiveElem value) {
        value.getClass();
        ensureElemsIsMutable();
        this.elems_.set(index, value);
    }

    private void addElems(DmLiveElem value) {
        value.getClass();
        ensureElemsIsMutable();
        this.elems_.add(value);
    }

    private void addElems(int index, DmLiveElem value) {
        value.getClass();
        ensureElemsIsMutable();
        this.elems_.add(index, value);
    }

    private void addAllElems(Iterable<? extends DmLiveElem> values) {
        ensureElemsIsMutable();
        AbstractMessageLite.addAll(values, this.elems_);
    }

    private void clearElems() {
        this.elems_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeElems(int index) {
        ensureElemsIsMutable();
        this.elems_.remove(index);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
    public int getState() {
        return this.state_;
    }

    private void setState(int value) {
        this.state_ = value;
    }

    private void clearState() {
        this.state_ = 0;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
    public int getSource() {
        return this.source_;
    }

    private void setSource(int value) {
        this.source_ = value;
    }

    private void clearSource() {
        this.source_ = 0;
    }

    public static DmLiveReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveReply parseFrom(InputStream input) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmLiveReply parseDelimitedFrom(InputStream input) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmLiveReply parseFrom(CodedInputStream input) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmLiveReply prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DmLiveReply, Builder> implements DmLiveReplyOrBuilder {
        private Builder() {
            super(DmLiveReply.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
        public List<DmLiveElem> getElemsList() {
            return Collections.unmodifiableList(((DmLiveReply) this.instance).getElemsList());
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
        public int getElemsCount() {
            return ((DmLiveReply) this.instance).getElemsCount();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
        public DmLiveElem getElems(int index) {
            return ((DmLiveReply) this.instance).getElems(index);
        }

        public Builder setElems(int index, DmLiveElem value) {
            copyOnWrite();
            ((DmLiveReply) this.instance).setElems(index, value);
            return this;
        }

        public Builder setElems(int index, DmLiveElem.Builder builderForValue) {
            copyOnWrite();
            ((DmLiveReply) this.instance).setElems(index, (DmLiveElem) builderForValue.build());
            return this;
        }

        public Builder addElems(DmLiveElem value) {
            copyOnWrite();
            ((DmLiveReply) this.instance).addElems(value);
            return this;
        }

        public Builder addElems(int index, DmLiveElem value) {
            copyOnWrite();
            ((DmLiveReply) this.instance).addElems(index, value);
            return this;
        }

        public Builder addElems(DmLiveElem.Builder builderForValue) {
            copyOnWrite();
            ((DmLiveReply) this.instance).addElems((DmLiveElem) builderForValue.build());
            return this;
        }

        public Builder addElems(int index, DmLiveElem.Builder builderForValue) {
            copyOnWrite();
            ((DmLiveReply) this.instance).addElems(index, (DmLiveElem) builderForValue.build());
            return this;
        }

        public Builder addAllElems(Iterable<? extends DmLiveElem> values) {
            copyOnWrite();
            ((DmLiveReply) this.instance).addAllElems(values);
            return this;
        }

        public Builder clearElems() {
            copyOnWrite();
            ((DmLiveReply) this.instance).clearElems();
            return this;
        }

        public Builder removeElems(int index) {
            copyOnWrite();
            ((DmLiveReply) this.instance).removeElems(index);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
        public int getState() {
            return ((DmLiveReply) this.instance).getState();
        }

        public Builder setState(int value) {
            copyOnWrite();
            ((DmLiveReply) this.instance).setState(value);
            return this;
        }

        public Builder clearState() {
            copyOnWrite();
            ((DmLiveReply) this.instance).clearState();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveReplyOrBuilder
        public int getSource() {
            return ((DmLiveReply) this.instance).getSource();
        }

        public Builder setSource(int value) {
            copyOnWrite();
            ((DmLiveReply) this.instance).setSource(value);
            return this;
        }

        public Builder clearSource() {
            copyOnWrite();
            ((DmLiveReply) this.instance).clearSource();
            return this;
        }
    }

    public static DmLiveReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DmLiveReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
