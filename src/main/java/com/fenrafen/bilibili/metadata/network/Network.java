package com.fenrafen.bilibili.metadata.network;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Network header: network kind, free-traffic type and operator id.
 */
public final class Network extends GeneratedMessageLite<Network, Network.Builder> implements NetworkOrBuilder {
    public static final int OID_FIELD_NUMBER = 3;
    public static final int TF_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final Network DEFAULT_INSTANCE;
    private static volatile Parser<Network> PARSER;
    private int type_;
    private int tf_;
    private String oid_ = "";

    private Network() {
    }

    @Override
    public int getTypeValue() {
        return type_;
    }

    @Override
    public NetworkType getType() {
        NetworkType result = NetworkType.forNumber(type_);
        return result == null ? NetworkType.UNRECOGNIZED : result;
    }

    private void setTypeValue(int value) {
        type_ = value;
    }

    private void setType(NetworkType value) {
        type_ = value.getNumber();
    }

    private void clearType() {
        type_ = 0;
    }

    @Override
    public int getTfValue() {
        return tf_;
    }

    @Override
    public TFType getTf() {
        TFType result = TFType.forNumber(tf_);
        return result == null ? TFType.UNRECOGNIZED : result;
    }

    private void setTfValue(int value) {
        tf_ = value;
    }

    private void setTf(TFType value) {
        tf_ = value.getNumber();
    }

    private void clearTf() {
        tf_ = 0;
    }

    @Override
    public String getOid() {
        return oid_;
    }

    @Override
    public ByteString getOidBytes() {
        return ByteString.copyFromUtf8(oid_);
    }

    private void setOid(String value) {
        value.getClass();
        oid_ = value;
    }

    private void clearOid() {
        oid_ = getDefaultInstance().getOid();
    }

    public static Network parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Network parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Network parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Network parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Network prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Network getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Network> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Network();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"type_", "tf_", "oid_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u000c\u0002\u000c\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Network> parser = PARSER;
                if (parser == null) {
                    synchronized (Network.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Network, Builder> implements NetworkOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }

        @Override
        public NetworkType getType() {
            return instance.getType();
        }

        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }

        public Builder setType(NetworkType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public int getTfValue() {
            return instance.getTfValue();
        }

        @Override
        public TFType getTf() {
            return instance.getTf();
        }

        public Builder setTfValue(int value) {
            copyOnWrite();
            instance.setTfValue(value);
            return this;
        }

        public Builder setTf(TFType value) {
            copyOnWrite();
            instance.setTf(value);
            return this;
        }

        public Builder clearTf() {
            copyOnWrite();
            instance.clearTf();
            return this;
        }

        @Override
        public String getOid() {
            return instance.getOid();
        }

        @Override
        public ByteString getOidBytes() {
            return instance.getOidBytes();
        }

        public Builder setOid(String value) {
            copyOnWrite();
            instance.setOid(value);
            return this;
        }

        public Builder clearOid() {
            copyOnWrite();
            instance.clearOid();
            return this;
        }
    }

    static {
        Network defaultInstance = new Network();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Network.class, defaultInstance);
    }
}
