package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The interactive-overlay package: file address, checksum and signature.
 */
public final class Chronos extends GeneratedMessageLite<Chronos, Chronos.Builder> implements ChronosOrBuilder {
    public static final int FILE_FIELD_NUMBER = 2;
    public static final int MD5_FIELD_NUMBER = 1;
    public static final int SIGN_FIELD_NUMBER = 3;
    private static final Chronos DEFAULT_INSTANCE;
    private static volatile Parser<Chronos> PARSER;
    private String md5_ = "";
    private String file_ = "";
    private String sign_ = "";

    private Chronos() {
    }

    @Override
    public String getMd5() {
        return md5_;
    }

    @Override
    public ByteString getMd5Bytes() {
        return ByteString.copyFromUtf8(md5_);
    }

    private void setMd5(String value) {
        value.getClass();
        md5_ = value;
    }

    private void clearMd5() {
        md5_ = getDefaultInstance().getMd5();
    }

    @Override
    public String getFile() {
        return file_;
    }

    @Override
    public ByteString getFileBytes() {
        return ByteString.copyFromUtf8(file_);
    }

    private void setFile(String value) {
        value.getClass();
        file_ = value;
    }

    private void clearFile() {
        file_ = getDefaultInstance().getFile();
    }

    @Override
    public String getSign() {
        return sign_;
    }

    @Override
    public ByteString getSignBytes() {
        return ByteString.copyFromUtf8(sign_);
    }

    private void setSign(String value) {
        value.getClass();
        sign_ = value;
    }

    private void clearSign() {
        sign_ = getDefaultInstance().getSign();
    }

    public static Chronos parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Chronos parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Chronos parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Chronos parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Chronos prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Chronos getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Chronos> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Chronos();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"md5_", "file_", "sign_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Chronos> parser = PARSER;
                if (parser == null) {
                    synchronized (Chronos.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Chronos, Builder> implements ChronosOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getMd5() {
            return instance.getMd5();
        }

        @Override
        public ByteString getMd5Bytes() {
            return instance.getMd5Bytes();
        }

        public Builder setMd5(String value) {
            copyOnWrite();
            instance.setMd5(value);
            return this;
        }

        public Builder clearMd5() {
            copyOnWrite();
            instance.clearMd5();
            return this;
        }

        @Override
        public String getFile() {
            return instance.getFile();
        }

        @Override
        public ByteString getFileBytes() {
            return instance.getFileBytes();
        }

        public Builder setFile(String value) {
            copyOnWrite();
            instance.setFile(value);
            return this;
        }

        public Builder clearFile() {
            copyOnWrite();
            instance.clearFile();
            return this;
        }

        @Override
        public String getSign() {
            return instance.getSign();
        }

        @Override
        public ByteString getSignBytes() {
            return instance.getSignBytes();
        }

        public Builder setSign(String value) {
            copyOnWrite();
            instance.setSign(value);
            return this;
        }

        public Builder clearSign() {
            copyOnWrite();
            instance.clearSign();
            return this;
        }
    }

    static {
        Chronos defaultInstance = new Chronos();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Chronos.class, defaultInstance);
    }
}
