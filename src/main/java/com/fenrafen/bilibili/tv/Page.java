package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paging of one result type: number of results, total and pages.
 */
public final class Page extends GeneratedMessageLite<Page, Page.Builder> implements PageOrBuilder {
    public static final int NUM_RESULT_FIELD_NUMBER = 1;
    public static final int PAGES_FIELD_NUMBER = 3;
    public static final int TOTAL_FIELD_NUMBER = 2;
    private static final Page DEFAULT_INSTANCE;
    private static volatile Parser<Page> PARSER;
    private int numResult_;
    private int total_;
    private int pages_;

    private Page() {
    }

    @Override
    public int getNumResult() {
        return numResult_;
    }

    private void setNumResult(int value) {
        numResult_ = value;
    }

    private void clearNumResult() {
        numResult_ = 0;
    }

    @Override
    public int getTotal() {
        return total_;
    }

    private void setTotal(int value) {
        total_ = value;
    }

    private void clearTotal() {
        total_ = 0;
    }

    @Override
    public int getPages() {
        return pages_;
    }

    private void setPages(int value) {
        pages_ = value;
    }

    private void clearPages() {
        pages_ = 0;
    }

    public static Page parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Page parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Page parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Page parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Page prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Page getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Page> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Page();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"numResult_", "total_", "pages_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Page> parser = PARSER;
                if (parser == null) {
                    synchronized (Page.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Page, Builder> implements PageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getNumResult() {
            return instance.getNumResult();
        }

        public Builder setNumResult(int value) {
            copyOnWrite();
            instance.setNumResult(value);
            return this;
        }

        public Builder clearNumResult() {
            copyOnWrite();
            instance.clearNumResult();
            return this;
        }

        @Override
        public int getTotal() {
            return instance.getTotal();
        }

        public Builder setTotal(int value) {
            copyOnWrite();
            instance.setTotal(value);
            return this;
        }

        public Builder clearTotal() {
            copyOnWrite();
            instance.clearTotal();
            return this;
        }

        @Override
        public int getPages() {
            return instance.getPages();
        }

        public Builder setPages(int value) {
            copyOnWrite();
            instance.setPages(value);
            return this;
        }

        public Builder clearPages() {
            copyOnWrite();
            instance.clearPages();
            return this;
        }
    }

    static {
        Page defaultInstance = new Page();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Page.class, defaultInstance);
    }
}
