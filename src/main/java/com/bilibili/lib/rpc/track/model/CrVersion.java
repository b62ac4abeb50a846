package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The versions of the cronet library.
 */
public final class CrVersion extends GeneratedMessageLite<CrVersion, CrVersion.Builder> implements CrVersionOrBuilder {
    public static final int BILI_CR_VERSION_FIELD_NUMBER = 1;
    public static final int BILI_LAST_CHANGE_FIELD_NUMBER = 3;
    public static final int LAST_CHANGE_FIELD_NUMBER = 2;
    private static final CrVersion DEFAULT_INSTANCE;
    private static volatile Parser<CrVersion> PARSER;
    private String biliCrVersion_ = "";
    private String lastChange_ = "";
    private String biliLastChange_ = "";

    private CrVersion() {
    }

    @Override
    public String getBiliCrVersion() {
        return biliCrVersion_;
    }

    @Override
    public ByteString getBiliCrVersionBytes() {
        return ByteString.copyFromUtf8(biliCrVersion_);
    }

    private void setBiliCrVersion(String value) {
        value.getClass();
        biliCrVersion_ = value;
    }

    private void clearBiliCrVersion() {
        biliCrVersion_ = getDefaultInstance().getBiliCrVersion();
    }

    @Override
    public String getLastChange() {
        return lastChange_;
    }

    @Override
    public ByteString getLastChangeBytes() {
        return ByteString.copyFromUtf8(lastChange_);
    }

    private void setLastChange(String value) {
        value.getClass();
        lastChange_ = value;
    }

    private void clearLastChange() {
        lastChange_ = getDefaultInstance().getLastChange();
    }

    @Override
    public String getBiliLastChange() {
        return biliLastChange_;
    }

    @Override
    public ByteString getBiliLastChangeBytes() {
        return ByteString.copyFromUtf8(biliLastChange_);
    }

    private void setBiliLastChange(String value) {
        value.getClass();
        biliLastChange_ = value;
    }

    private void clearBiliLastChange() {
        biliLastChange_ = getDefaultInstance().getBiliLastChange();
    }

    public static CrVersion parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CrVersion parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CrVersion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CrVersion parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CrVersion prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CrVersion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CrVersion> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CrVersion();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"biliCrVersion_", "lastChange_", "biliLastChange_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CrVersion> parser = PARSER;
                if (parser == null) {
                    synchronized (CrVersion.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<CrVersion, Builder> implements CrVersionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getBiliCrVersion() {
            return instance.getBiliCrVersion();
        }

        @Override
        public ByteString getBiliCrVersionBytes() {
            return instance.getBiliCrVersionBytes();
        }

        public Builder setBiliCrVersion(String value) {
            copyOnWrite();
            instance.setBiliCrVersion(value);
            return this;
        }

        public Builder clearBiliCrVersion() {
            copyOnWrite();
            instance.clearBiliCrVersion();
            return this;
        }

        @Override
        public String getLastChange() {
            return instance.getLastChange();
        }

        @Override
        public ByteString getLastChangeBytes() {
            return instance.getLastChangeBytes();
        }

        public Builder setLastChange(String value) {
            copyOnWrite();
            instance.setLastChange(value);
            return this;
        }

        public Builder clearLastChange() {
            copyOnWrite();
            instance.clearLastChange();
            return this;
        }

        @Override
        public String getBiliLastChange() {
            return instance.getBiliLastChange();
        }

        @Override
        public ByteString getBiliLastChangeBytes() {
            return instance.getBiliLastChangeBytes();
        }

        public Builder setBiliLastChange(String value) {
            copyOnWrite();
            instance.setBiliLastChange(value);
            return this;
        }

        public Builder clearBiliLastChange() {
            copyOnWrite();
            instance.clearBiliLastChange();
            return this;
        }
    }

    static {
        CrVersion defaultInstance = new CrVersion();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CrVersion.class, defaultInstance);
    }
}
