package com.fenrafen.ott.community;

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
 * A page of the viewer's play history.
 */
public final class GetHistoryReply extends GeneratedMessageLite<GetHistoryReply, GetHistoryReply.Builder> implements GetHistoryReplyOrBuilder {
    public static final int HIS_RES_FIELD_NUMBER = 1;
    public static final int LOGIN_WALL_FIELD_NUMBER = 2;
    private static final GetHistoryReply DEFAULT_INSTANCE;
    private static volatile Parser<GetHistoryReply> PARSER;
    private Internal.ProtobufList<HisRes> hisRes_ = emptyProtobufList();
    private LoginWall loginWall_;

    private GetHistoryReply() {
    }

    @Override
    public List<HisRes> getHisResList() {
        return hisRes_;
    }

    @Override
    public int getHisResCount() {
        return hisRes_.size();
    }

    @Override
    public HisRes getHisRes(int index) {
        return hisRes_.get(index);
    }

    @Override
    public boolean hasLoginWall() {
        return loginWall_ != null;
    }

    @Override
    public LoginWall getLoginWall() {
        LoginWall loginWall = loginWall_;
        return loginWall == null ? LoginWall.getDefaultInstance() : loginWall;
    }

    private void ensureHisResIsMutable() {
        Internal.ProtobufList<HisRes> list = hisRes_;
        if (!list.isModifiable()) {
            hisRes_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setHisRes(int index, HisRes value) {
        value.getClass();
        ensureHisResIsMutable();
        hisRes_.set(index, value);
    }

    private void addHisRes(HisRes value) {
        value.getClass();
        ensureHisResIsMutable();
        hisRes_.add(value);
    }

    private void addAllHisRes(Iterable<? extends HisRes> values) {
        ensureHisResIsMutable();
        AbstractMessageLite.addAll(values, hisRes_);
    }

    private void clearHisRes() {
        hisRes_ = emptyProtobufList();
    }

    public static GetHistoryReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetHistoryReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static GetHistoryReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GetHistoryReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetHistoryReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static GetHistoryReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetHistoryReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GetHistoryReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"hisRes_", HisRes.class, "loginWall_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u001b\u0002\t";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<GetHistoryReply> parser = PARSER;
                if (parser == null) {
                    synchronized (GetHistoryReply.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<GetHistoryReply, Builder> implements GetHistoryReplyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<HisRes> getHisResList() {
            return java.util.Collections.unmodifiableList(instance.getHisResList());
        }

        @Override
        public int getHisResCount() {
            return instance.getHisResCount();
        }

        @Override
        public HisRes getHisRes(int index) {
            return instance.getHisRes(index);
        }

        @Override
        public boolean hasLoginWall() {
            return instance.hasLoginWall();
        }

        @Override
        public LoginWall getLoginWall() {
            return instance.getLoginWall();
        }

        public Builder setHisRes(int index, HisRes value) {
            copyOnWrite();
            instance.setHisRes(index, value);
            return this;
        }

        public Builder addHisRes(HisRes value) {
            copyOnWrite();
            instance.addHisRes(value);
            return this;
        }

        public Builder addHisRes(HisRes.Builder builderForValue) {
            copyOnWrite();
            instance.addHisRes(builderForValue.build());
            return this;
        }

        public Builder addAllHisRes(Iterable<? extends HisRes> values) {
            copyOnWrite();
            instance.addAllHisRes(values);
            return this;
        }

        public Builder clearHisRes() {
            copyOnWrite();
            instance.clearHisRes();
            return this;
        }
    }

    static {
        GetHistoryReply defaultInstance = new GetHistoryReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(GetHistoryReply.class, defaultInstance);
    }
}
