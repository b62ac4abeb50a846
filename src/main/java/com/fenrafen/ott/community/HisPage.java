package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Page part of a history item: cid, page title and page number.
 */
public final class HisPage extends GeneratedMessageLite<HisPage, HisPage.Builder> implements HisPageOrBuilder {
    public static final int CID_FIELD_NUMBER = 1;
    public static final int PAGE_FIELD_NUMBER = 3;
    public static final int PART_FIELD_NUMBER = 2;
    private static final HisPage DEFAULT_INSTANCE;
    private static volatile Parser<HisPage> PARSER;
    private long cid_;
    private String part_ = "";
    private int page_;

    private HisPage() {
    }

    @Override
    public long getCid() {
        return cid_;
    }

    private void setCid(long value) {
        cid_ = value;
    }

    private void clearCid() {
        cid_ = 0L;
    }

    @Override
    public String getPart() {
        return part_;
    }

    @Override
    public ByteString getPartBytes() {
        return ByteString.copyFromUtf8(part_);
    }

    private void setPart(String value) {
        value.getClass();
        part_ = value;
    }

    private void clearPart() {
        part_ = getDefaultInstance().getPart();
    }

    @Override
    public int getPage() {
        return page_;
    }

    private void setPage(int value) {
        page_ = value;
    }

    private void clearPage() {
        page_ = 0;
    }

    public static HisPage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisPage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisPage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisPage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HisPage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HisPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisPage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HisPage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"cid_", "part_", "page_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HisPage> parser = PARSER;
                if (parser == null) {
                    synchronized (HisPage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HisPage, Builder> implements HisPageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getCid() {
            return instance.getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        @Override
        public String getPart() {
            return instance.getPart();
        }

        @Override
        public ByteString getPartBytes() {
            return instance.getPartBytes();
        }

        public Builder setPart(String value) {
            copyOnWrite();
            instance.setPart(value);
            return this;
        }

        public Builder clearPart() {
            copyOnWrite();
            instance.clearPart();
            return this;
        }

        @Override
        public int getPage() {
            return instance.getPage();
        }

        public Builder setPage(int value) {
            copyOnWrite();
            instance.setPage(value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            instance.clearPage();
            return this;
        }
    }

    static {
        HisPage defaultInstance = new HisPage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HisPage.class, defaultInstance);
    }
}
