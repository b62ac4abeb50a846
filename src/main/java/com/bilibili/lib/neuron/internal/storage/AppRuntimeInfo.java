package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runtime part of a stored event: network, oid, tag, versions, ab test and ff version.
 */
public final class AppRuntimeInfo extends GeneratedMessageLite<AppRuntimeInfo, AppRuntimeInfo.Builder> implements AppRuntimeInfoOrBuilder {
    public static final int ABTEST_FIELD_NUMBER = 6;
    public static final int FF_VERSION_FIELD_NUMBER = 7;
    public static final int NETWORK_FIELD_NUMBER = 1;
    public static final int OID_FIELD_NUMBER = 2;
    public static final int RUNTIME_TAG_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 5;
    public static final int VERSION_CODE_FIELD_NUMBER = 4;
    private static final AppRuntimeInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppRuntimeInfo> PARSER;
    private int network_;
    private String oid_ = "";
    private String runtimeTag_ = "";
    private String versionCode_ = "";
    private String version_ = "";
    private String abtest_ = "";
    private String ffVersion_ = "";

    private AppRuntimeInfo() {
    }

    @Override
    public int getNetworkValue() {
        return network_;
    }

    @Override
    public RuntimeNetWork getNetwork() {
        RuntimeNetWork result = RuntimeNetWork.forNumber(network_);
        return result == null ? RuntimeNetWork.UNRECOGNIZED : result;
    }

    private void setNetworkValue(int value) {
        network_ = value;
    }

    private void setNetwork(RuntimeNetWork value) {
        network_ = value.getNumber();
    }

    private void clearNetwork() {
        network_ = 0;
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

    @Override
    public String getRuntimeTag() {
        return runtimeTag_;
    }

    @Override
    public ByteString getRuntimeTagBytes() {
        return ByteString.copyFromUtf8(runtimeTag_);
    }

    private void setRuntimeTag(String value) {
        value.getClass();
        runtimeTag_ = value;
    }

    private void clearRuntimeTag() {
        runtimeTag_ = getDefaultInstance().getRuntimeTag();
    }

    @Override
    public String getVersionCode() {
        return versionCode_;
    }

    @Override
    public ByteString getVersionCodeBytes() {
        return ByteString.copyFromUtf8(versionCode_);
    }

    private void setVersionCode(String value) {
        value.getClass();
        versionCode_ = value;
    }

    private void clearVersionCode() {
        versionCode_ = getDefaultInstance().getVersionCode();
    }

    @Override
    public String getVersion() {
        return version_;
    }

    @Override
    public ByteString getVersionBytes() {
        return ByteString.copyFromUtf8(version_);
    }

    private void setVersion(String value) {
        value.getClass();
        version_ = value;
    }

    private void clearVersion() {
        version_ = getDefaultInstance().getVersion();
    }

    @Override
    public String getAbtest() {
        return abtest_;
    }

    @Override
    public ByteString getAbtestBytes() {
        return ByteString.copyFromUtf8(abtest_);
    }

    private void setAbtest(String value) {
        value.getClass();
        abtest_ = value;
    }

    private void clearAbtest() {
        abtest_ = getDefaultInstance().getAbtest();
    }

    @Override
    public String getFfVersion() {
        return ffVersion_;
    }

    @Override
    public ByteString getFfVersionBytes() {
        return ByteString.copyFromUtf8(ffVersion_);
    }

    private void setFfVersion(String value) {
        value.getClass();
        ffVersion_ = value;
    }

    private void clearFfVersion() {
        ffVersion_ = getDefaultInstance().getFfVersion();
    }

    public static AppRuntimeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppRuntimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppRuntimeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppRuntimeInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppRuntimeInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppRuntimeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppRuntimeInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppRuntimeInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"network_", "oid_", "runtimeTag_", "versionCode_", "version_", "abtest_", "ffVersion_"};
                String info = "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u000c\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppRuntimeInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppRuntimeInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AppRuntimeInfo, Builder> implements AppRuntimeInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getNetworkValue() {
            return instance.getNetworkValue();
        }

        @Override
        public RuntimeNetWork getNetwork() {
            return instance.getNetwork();
        }

        public Builder setNetworkValue(int value) {
            copyOnWrite();
            instance.setNetworkValue(value);
            return this;
        }

        public Builder setNetwork(RuntimeNetWork value) {
            copyOnWrite();
            instance.setNetwork(value);
            return this;
        }

        public Builder clearNetwork() {
            copyOnWrite();
            instance.clearNetwork();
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

        @Override
        public String getRuntimeTag() {
            return instance.getRuntimeTag();
        }

        @Override
        public ByteString getRuntimeTagBytes() {
            return instance.getRuntimeTagBytes();
        }

        public Builder setRuntimeTag(String value) {
            copyOnWrite();
            instance.setRuntimeTag(value);
            return this;
        }

        public Builder clearRuntimeTag() {
            copyOnWrite();
            instance.clearRuntimeTag();
            return this;
        }

        @Override
        public String getVersionCode() {
            return instance.getVersionCode();
        }

        @Override
        public ByteString getVersionCodeBytes() {
            return instance.getVersionCodeBytes();
        }

        public Builder setVersionCode(String value) {
            copyOnWrite();
            instance.setVersionCode(value);
            return this;
        }

        public Builder clearVersionCode() {
            copyOnWrite();
            instance.clearVersionCode();
            return this;
        }

        @Override
        public String getVersion() {
            return instance.getVersion();
        }

        @Override
        public ByteString getVersionBytes() {
            return instance.getVersionBytes();
        }

        public Builder setVersion(String value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        @Override
        public String getAbtest() {
            return instance.getAbtest();
        }

        @Override
        public ByteString getAbtestBytes() {
            return instance.getAbtestBytes();
        }

        public Builder setAbtest(String value) {
            copyOnWrite();
            instance.setAbtest(value);
            return this;
        }

        public Builder clearAbtest() {
            copyOnWrite();
            instance.clearAbtest();
            return this;
        }

        @Override
        public String getFfVersion() {
            return instance.getFfVersion();
        }

        @Override
        public ByteString getFfVersionBytes() {
            return instance.getFfVersionBytes();
        }

        public Builder setFfVersion(String value) {
            copyOnWrite();
            instance.setFfVersion(value);
            return this;
        }

        public Builder clearFfVersion() {
            copyOnWrite();
            instance.clearFfVersion();
            return this;
        }
    }

    static {
        AppRuntimeInfo defaultInstance = new AppRuntimeInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppRuntimeInfo.class, defaultInstance);
    }
}
