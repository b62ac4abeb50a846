package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Episode part of a history item: episode id, cover, titles and where the resource comes from.
 */
public final class HisEP extends GeneratedMessageLite<HisEP, HisEP.Builder> implements HisEPOrBuilder {
    public static final int COVER_FIELD_NUMBER = 2;
    public static final int EP_ID_FIELD_NUMBER = 1;
    public static final int LONG_TITLE_FIELD_NUMBER = 4;
    public static final int RESOURCE_FROM_FIELD_NUMBER = 5;
    public static final int TITLE_FIELD_NUMBER = 3;
    private static final HisEP DEFAULT_INSTANCE;
    private static volatile Parser<HisEP> PARSER;
    private long epId_;
    private String cover_ = "";
    private String title_ = "";
    private String longTitle_ = "";
    private String resourceFrom_ = "";

    private HisEP() {
    }

    @Override
    public long getEpId() {
        return epId_;
    }

    private void setEpId(long value) {
        epId_ = value;
    }

    private void clearEpId() {
        epId_ = 0L;
    }

    @Override
    public String getCover() {
        return cover_;
    }

    @Override
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(cover_);
    }

    private void setCover(String value) {
        value.getClass();
        cover_ = value;
    }

    private void clearCover() {
        cover_ = getDefaultInstance().getCover();
    }

    @Override
    public String getTitle() {
        return title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void setTitle(String value) {
        value.getClass();
        title_ = value;
    }

    private void clearTitle() {
        title_ = getDefaultInstance().getTitle();
    }

    @Override
    public String getLongTitle() {
        return longTitle_;
    }

    @Override
    public ByteString getLongTitleBytes() {
        return ByteString.copyFromUtf8(longTitle_);
    }

    private void setLongTitle(String value) {
        value.getClass();
        longTitle_ = value;
    }

    private void clearLongTitle() {
        longTitle_ = getDefaultInstance().getLongTitle();
    }

    @Override
    public String getResourceFrom() {
        return resourceFrom_;
    }

    @Override
    public ByteString getResourceFromBytes() {
        return ByteString.copyFromUtf8(resourceFrom_);
    }

    private void setResourceFrom(String value) {
        value.getClass();
        resourceFrom_ = value;
    }

    private void clearResourceFrom() {
        resourceFrom_ = getDefaultInstance().getResourceFrom();
    }

    public static HisEP parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisEP parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisEP parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisEP parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HisEP prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HisEP getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisEP> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HisEP();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"epId_", "cover_", "title_", "longTitle_", "resourceFrom_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HisEP> parser = PARSER;
                if (parser == null) {
                    synchronized (HisEP.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HisEP, Builder> implements HisEPOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getEpId() {
            return instance.getEpId();
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            instance.clearEpId();
            return this;
        }

        @Override
        public String getCover() {
            return instance.getCover();
        }

        @Override
        public ByteString getCoverBytes() {
            return instance.getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            instance.setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            instance.clearCover();
            return this;
        }

        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return instance.getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        @Override
        public String getLongTitle() {
            return instance.getLongTitle();
        }

        @Override
        public ByteString getLongTitleBytes() {
            return instance.getLongTitleBytes();
        }

        public Builder setLongTitle(String value) {
            copyOnWrite();
            instance.setLongTitle(value);
            return this;
        }

        public Builder clearLongTitle() {
            copyOnWrite();
            instance.clearLongTitle();
            return this;
        }

        @Override
        public String getResourceFrom() {
            return instance.getResourceFrom();
        }

        @Override
        public ByteString getResourceFromBytes() {
            return instance.getResourceFromBytes();
        }

        public Builder setResourceFrom(String value) {
            copyOnWrite();
            instance.setResourceFrom(value);
            return this;
        }

        public Builder clearResourceFrom() {
            copyOnWrite();
            instance.clearResourceFrom();
            return this;
        }
    }

    static {
        HisEP defaultInstance = new HisEP();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HisEP.class, defaultInstance);
    }
}
