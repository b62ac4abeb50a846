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
 * Auto-play list of a card: cid count and the cids.
 */
public final class AutoPlay extends GeneratedMessageLite<AutoPlay, AutoPlay.Builder> implements AutoPlayOrBuilder {
    public static final int CID_COUNT_FIELD_NUMBER = 1;
    public static final int CID_LIST_FIELD_NUMBER = 2;
    private static final AutoPlay DEFAULT_INSTANCE;
    private static volatile Parser<AutoPlay> PARSER;
    private long cidCount_;
    private Internal.ProtobufList<CidList> cidList_ = emptyProtobufList();

    private AutoPlay() {
    }

    @Override
    public long getCidCount() {
        return cidCount_;
    }

    private void setCidCount(long value) {
        cidCount_ = value;
    }

    private void clearCidCount() {
        cidCount_ = 0L;
    }

    @Override
    public List<CidList> getCidListList() {
        return cidList_;
    }

    @Override
    public int getCidListCount() {
        return cidList_.size();
    }

    @Override
    public CidList getCidList(int index) {
        return cidList_.get(index);
    }

    private void ensureCidListIsMutable() {
        Internal.ProtobufList<CidList> list = cidList_;
        if (!list.isModifiable()) {
            cidList_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setCidList(int index, CidList value) {
        value.getClass();
        ensureCidListIsMutable();
        cidList_.set(index, value);
    }

    private void addCidList(CidList value) {
        value.getClass();
        ensureCidListIsMutable();
        cidList_.add(value);
    }

    private void addAllCidList(Iterable<? extends CidList> values) {
        ensureCidListIsMutable();
        AbstractMessageLite.addAll(values, cidList_);
    }

    private void clearCidList() {
        cidList_ = emptyProtobufList();
    }

    public static AutoPlay parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AutoPlay parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AutoPlay parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AutoPlay parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AutoPlay prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AutoPlay getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AutoPlay> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AutoPlay();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"cidCount_", "cidList_", CidList.class};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0002\u0002\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AutoPlay> parser = PARSER;
                if (parser == null) {
                    synchronized (AutoPlay.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AutoPlay, Builder> implements AutoPlayOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getCidCount() {
            return instance.getCidCount();
        }

        public Builder setCidCount(long value) {
            copyOnWrite();
            instance.setCidCount(value);
            return this;
        }

        public Builder clearCidCount() {
            copyOnWrite();
            instance.clearCidCount();
            return this;
        }

        @Override
        public List<CidList> getCidListList() {
            return java.util.Collections.unmodifiableList(instance.getCidListList());
        }

        @Override
        public int getCidListCount() {
            return instance.getCidListCount();
        }

        @Override
        public CidList getCidList(int index) {
            return instance.getCidList(index);
        }

        public Builder setCidList(int index, CidList value) {
            copyOnWrite();
            instance.setCidList(index, value);
            return this;
        }

        public Builder addCidList(CidList value) {
            copyOnWrite();
            instance.addCidList(value);
            return this;
        }

        public Builder addCidList(CidList.Builder builderForValue) {
            copyOnWrite();
            instance.addCidList(builderForValue.build());
            return this;
        }

        public Builder addAllCidList(Iterable<? extends CidList> values) {
            copyOnWrite();
            instance.addAllCidList(values);
            return this;
        }

        public Builder clearCidList() {
            copyOnWrite();
            instance.clearCidList();
            return this;
        }
    }

    static {
        AutoPlay defaultInstance = new AutoPlay();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AutoPlay.class, defaultInstance);
    }
}
